/*
 * Pushes local data to the service at farm.serverUrl and writes back the ids it returns; one
 * method also runs a daily statistics job. Organizations, users and fields are each read as
 * unsynced and posted with the configured companyId, and each returned pair stores a remote id
 * against a local id. The user and field loops read from offset zero on every pass, so their
 * progress depends on that write-back. User-organization relations are posted only when a Redis
 * snapshot of their count and latest update time has changed. updateDailyDataStatistics reads
 * per-region area sums for three area types and upserts them together.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FieldDoubleStatus;
import com.pellatra.bean.LytOrganization;
import com.pellatra.bean.LytUser;
import com.pellatra.bean.OrganizationUser;
import com.pellatra.bean.RegionStatusArea;
import com.pellatra.mapper.FieldDoubleStatusMapper;
import com.pellatra.mapper.LytOrganizationMapper;
import com.pellatra.mapper.RegionStatusAreaMapper;
import com.pellatra.service.LytUserService;
import com.pellatra.service.OrganService;
import com.pellatra.service.TaskService;
import com.pellatra.util.HttpSendUtil;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class TaskServiceImpl implements TaskService {

    private static final Logger log = LoggerFactory.getLogger(TaskServiceImpl.class);

    @Autowired
    private LytOrganizationMapper organizationMapper;

    @Value("${farm.serverUrl}")
    private String farmServerUrl;

    /**
     * Sent as companyId in every sync request body.
     */
    @Value("${farm.companyId}")
    private String companyId;

    /**
     * Scopes the unsynced-data and relation queries to one lessee.
     */
    @Value("${lyt.lesseeCode}")
    private String lesseeCode;

    @Autowired
    private OrganService organService;

    @Autowired
    private LytUserService userService;

    /**
     * Holds the snapshot that syncUserOrganInfoToSx reads and writes.
     */
    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private FieldDoubleStatusMapper fieldDoubleStatusMapper;

    @Autowired
    private RegionStatusAreaMapper regionStatusAreaMapper;

    /**
     * 同步组织架构到farm_server
     */
    @Override
    public void syncOrganizationToSx() {
        //查询出所有未同步的组织架构
        List<LytOrganization> list = organService.queryAllEmptySxOrgIdList(lesseeCode);
        // With nothing unsynced, no request is made.
        if(list.size() == 0){
            return;
        }
        //将组织架构同步给farm_server
        JSONObject body = new JSONObject();
        // The whole unsynced list goes in one request, with no paging.
        body.put("array", list);
        body.put("companyId", companyId);
        try {
            String response = HttpSendUtil.sendHttpPost(farmServerUrl,"/organ/syncLyt","",body.toString());
            // resData.array is expected to hold orgId/sxOrgId pairs, and each pair updates one
            // local organization. A missing resData or array is only logged and an IOException
            // only printed, so the caller is never told of a failure.
            JSONObject resJson = JSONObject.parseObject(response).getJSONObject("resData");
            //更新我们端的对方组织架构id
            if (resJson != null && resJson.containsKey("array")) {
                JSONArray orgList = resJson.getJSONArray("array");
                for (int i = 0; i < orgList.size(); i++) {
                    JSONObject itJson = orgList.getJSONObject(i);
                    organizationMapper.updateSxOrgId(itJson.getString("orgId"), itJson.getString("sxOrgId"));
                }
            } else {
                log.error("farm_server接口更新组织架构报错了：{}", response);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步用户到farm_server
     */
    @Override
    public void syncUserInfoToSx(int pageSize) {
        //查询出未同步的用户数量
        Integer count = organService.queryAllEmptyUserIdCount(lesseeCode);
        if (count == 0) {
            return;
        }
        //将用户信息同步给farm_server
        JSONObject body = new JSONObject();
        // With count 250 and pageSize 100, page is 250/100 + 1 = 3, and the loop below runs for p
        // = 0 to 3: four passes, each reading up to 100 users from offset 0. A pageSize of 0
        // throws ArithmeticException.
        Integer page = count / pageSize + 1;
        for (int p = 0; p < page + 1; p++) {
            //分页查,lyt user
            // Always from offset 0: users synced on an earlier page have left the unsynced set.
            List<LytUser> list = organService.queryAllEmptyUserIdList(lesseeCode, 0, pageSize);
            body.put("array", list);
            body.put("companyId", companyId);
            try {
                String response = HttpSendUtil.sendHttpPost(farmServerUrl, "/organ/syncLytUser", "", body.toString());
                JSONObject resJson = JSONObject.parseObject(response).getJSONObject("resData");
                //更新我们端的对方用户id
                if (resJson != null && resJson.containsKey("array")) {
                    JSONArray orgList = resJson.getJSONArray("array");
                    JSONObject itJson = new JSONObject();
                    // Each returned pair becomes a LytUser carrying only userId and sxUserId, and
                    // the whole page is updated in one batch call.
                    List<LytUser> userList = new ArrayList<>();
                    for (int i = 0; i < orgList.size(); i++) {
                        itJson = orgList.getJSONObject(i);
                        LytUser lytUser = new LytUser();
                        lytUser.setSxUserId(itJson.getString("sxUserId"));
                        lytUser.setUserId(itJson.getString("userId"));
                        userList.add(lytUser);
                    }
                    //批量更新用户的对方id
                    userService.updateSxUserId(userList);
                } else {
                    log.error("farm_server接口 同步用户信息报错了：{}", response);
                }
            } catch (IOException e) {
                // An error only ends the current pass; the loop goes on, so the endpoint is still
                // called on every remaining pass.
                e.printStackTrace();
            }
        }
    }

    /**
     * 同步用户和组织的关系
     */
    @Override
    public Integer syncUserOrganInfoToSx() {
        //上次同步时的数量和最大更新时间，无变化则跳过
        String key ="syncUserOrgan-lastOperate";
        // The stored value has the form count,seconds; for example "42,1000" splits into 42 and
        // 1000. Both must equal the current database values for the early return.
        String lastOperateData = redisTemplate.opsForValue().get(key);
        Integer count = organizationMapper.queryUserOrganNoEmptyCount(lesseeCode);
        Long timeSecond = organizationMapper.queryMaxUpdateTimeSecond(lesseeCode);
        if(StringUtils.isNotBlank(lastOperateData)){
            Integer redisCount = Integer.parseInt(lastOperateData.split(",")[0]);
            Long redisTimeSecond = Long.valueOf(lastOperateData.split(",")[1]);
            if(count.equals(redisCount) && timeSecond.equals(redisTimeSecond)){
                // Returns 1 for an unchanged snapshot with no request sent; every other path
                // returns 0, whether or not a request was sent or succeeded.
                return 1;
            }
        }
        //查询符合条件的数据
        List<OrganizationUser> list = organizationMapper.queryUserOrganNotSyncList(lesseeCode);
        if (list != null && list.size() > 0) {
            //将用户和组织的关系同步给farm_server
            JSONObject requestBody = new JSONObject();
            requestBody.put("array", list);
            requestBody.put("companyId", companyId);
            try {
                log.error("日志：{}", requestBody.toString());
                String response = HttpSendUtil.sendHttpPost(farmServerUrl, "/organ/syncLytUser-organ", "", requestBody.toString());
                Integer resCode = JSONObject.parseObject(response).getInteger("resCode");
                // The snapshot is written only on resCode 0, so a failed post keeps the old
                // snapshot, and the next call posts again.
                if(resCode == 0){
                    redisTemplate.opsForValue().set(key,count + "," + timeSecond);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 同步田块到farm_server
     */
    @Override
    public Integer syncFieldInfoToSx(int pageSize) {
        // Status 0 selects the unsynced fields both for the count and for each page.
        Integer status = 0;
        //查询出所有还没有同步的田块
        Integer count = fieldDoubleStatusMapper.countByStatus(status);
        if (count>0) {
            // With count 250 and pageSize 100 this gives 3 passes of up to 100 rows each; a
            // pageSize of 0 throws ArithmeticException.
            Integer page = count / pageSize+1;
            for (int i = 0; i < page; i++) {
                // Always from offset 0: fields synced on an earlier page have left status 0.
                List<FieldDoubleStatus> list = fieldDoubleStatusMapper.queryListByStatus(status,0,pageSize);
                // The page list is wrapped as the single element of the array, so the posted JSON
                // is an array containing one array of fields.
                JSONArray fieldArray = new JSONArray(Collections.singletonList(list));
                JSONObject itField = new JSONObject();
                try{
                    System.out.println(fieldArray.toJSONString());
                    String response = HttpSendUtil.sendHttpPost(farmServerUrl, "/importData/field", "", fieldArray.toJSONString());
                    // resData pairs fieldId with id, and each pair is written back through
                    // updateSxFieldId.
                    JSONArray array = JSONObject.parseObject(response).getJSONArray("resData");
                    for (int j = 0; j < array.size(); j++) {
                        itField = array.getJSONObject(j);
                        fieldDoubleStatusMapper.updateSxFieldId(itField.getInteger("fieldId"), itField.getInteger("id"));
                    }
                } catch (Exception e) {
                    log.error("同步田块数据报错{}", e.getMessage());
                    // Any exception, including a response without resData, stops all remaining
                    // passes; it is logged and not rethrown.
                    break;
                }
            }
        }
        // Returns the unsynced count read at the start, not the number actually synced.
        return count;
    }

    @Override
    public void updateDailyDataStatistics() {
        //年：yyyy 月：yyyy-MM 天：yyyy-MM-dd
        String date = LocalDate.now().toString();
        List<RegionStatusArea> list0 = regionStatusAreaMapper.queryAllSumByStatusAreaType(date, 0);
        // Each list is stamped with the area type it was queried for, because the rows are merged
        // before saving.
        list0.stream().forEach(it -> it.setAreaType(0));
        List<RegionStatusArea> list1 = regionStatusAreaMapper.queryAllSumByStatusAreaType(date, 1);
        list1.stream().forEach(it -> it.setAreaType(1));
        List<RegionStatusArea> list2 = regionStatusAreaMapper.queryAllSumByStatusAreaType(date, 2);
        list2.stream().forEach(it -> it.setAreaType(2));

        // list1 and list2 are appended into list0, which therefore must be mutable; all three
        // types go to insertOrUpdateBatch in one call.
        list0.addAll(list1);
        list0.addAll(list2);
        regionStatusAreaMapper.insertOrUpdateBatch(list0);
    }
}
