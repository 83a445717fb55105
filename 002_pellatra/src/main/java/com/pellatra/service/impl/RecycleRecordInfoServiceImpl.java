/*
 * Saves recycling records and, for each new one, posts a summary of it into a shared data table,
 * then raises a stock warning when a running total gets too high. A new record gets a time-based
 * code, is inserted, and is turned into one HSLYInfo whose JSON becomes a child row under the
 * single parent row with type code 60001. That parent is created on first use. After the child is
 * written, the "h" amounts of the 60001 and 60002 entries are summed, and a warning row is
 * inserted when the first total exceeds the second by 50 or more. Records that already have an id
 * are only updated.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DpChildrenDataInfo;
import com.pellatra.bean.DpDataInfo;
import com.pellatra.bean.HSLYInfo;
import com.pellatra.bean.RecycleRecordInfo;
import com.pellatra.bean.Warning;
import com.pellatra.mapper.RecycleRecordInfoMapper;
import com.pellatra.mapper.WarningMapper;
import com.pellatra.service.RecycleRecordInfoService;
import com.pellatra.util.ResultVo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RecycleRecordInfoServiceImpl implements RecycleRecordInfoService {
    @Autowired
    private RecycleRecordInfoMapper recycleRecordInfoMapper;
    @Autowired
    private WarningMapper warningMapper;

    /**
     * The whole insert path runs in one transaction, so a runtime exception from any later step
     * also rolls back the record insert. An example is a stored entry that has no numeric "h".
     */
    @Override
    @Transactional
    public ResultVo upsertRecycleRecord(RecycleRecordInfo recycleRecordInfo) {
        // A null id means a new record. Any non-null id is treated as an update, even if no row
        // has that id.
        if(Objects.isNull(recycleRecordInfo.getId())){
            //新增
            recycleRecordInfo.setRecycleCode(System.currentTimeMillis()+"");
            recycleRecordInfoMapper.insert(recycleRecordInfo);
            //将数据信息保存到data中
            List<HSLYInfo> collect = Stream.of(recycleRecordInfo).map(o -> {
                HSLYInfo hslyInfo = new HSLYInfo();
                hslyInfo.setL(o.getRecycleOrigin());
                Integer category = o.getRecycleCategory();
                if (!Objects.isNull(category)) {
                    // Category 1, 2 and 3 each get their own label, and any other non-null value
                    // gets the fourth label. A null category leaves j unset.
                    hslyInfo.setJ(category == 1 ? "塑料瓶" : category == 2 ? "锡箔袋" : category == 3 ? "玻璃瓶" : "地膜");
                }
                hslyInfo.setH(o.getNum());
                hslyInfo.setTime(o.getRecycleTime());
                return hslyInfo;
            }).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(collect) && collect.size() > 0) {
                DpChildrenDataInfo dateInfo = new DpChildrenDataInfo();
                dateInfo.setUuId(UUID.randomUUID().toString().replace("-", ""));
                dateInfo.setData(JSONObject.toJSONString(collect.get(0)));
                // The child row's time is copied only when the record's time is non-blank.
                // Otherwise it stays at whatever DpChildrenDataInfo defaults to.
                if (!Objects.isNull(collect.get(0).getTime()) && StringUtils.isNotBlank(collect.get(0).getTime())) {
                    dateInfo.setTime(collect.get(0).getTime());
                }
                // Looks for the existing parent row with type code 60001. A null result means no
                // parent exists yet.
                Integer id =  recycleRecordInfoMapper.judgeCode(60001);//固定的code
                if (Objects.isNull(id)) {
                    DpDataInfo data = new DpDataInfo();
                    data.setTypeCode(60001);
                    data.setData(CollectionUtils.isNotEmpty(collect)&& collect.size()>0 ? JSONObject.toJSONString(collect.get(0)) : "");
                    recycleRecordInfoMapper.insertData(data);
                    // data.getId() is read right after insertData, so this relies on the mapper
                    // writing the generated key back into data. If it doesn't, the child gets a
                    // null parent id.
                    dateInfo.setParentId(data.getId());
                } else {
                    dateInfo.setParentId(id);
                }
                recycleRecordInfoMapper.insertList(dateInfo);

                List<String> hList = warningMapper.queryListAllWarning("60001");
                List<String> cList = warningMapper.queryListAllWarning("60002");
                double hSum = getSum(hList);
                double cSum = getSum(cList);
                // Example: 60001 entries summing to 80 and 60002 entries summing to 25 give 55,
                // which is at least 50, so one warning is inserted. A sum of 70 against 25 gives
                // 45, so no warning is inserted. A warning is added on every qualifying insert, so
                // repeated inserts over the threshold each add another one.
                if(hSum-cSum >=50){
                    Warning warning = new Warning();
                    warning.setStatus(-1);
                    warning.setCompany("种植业中心");
                    warning.setLeader("李明");
                    warning.setWarningDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    warning.setWarningType(0);
                    warning.setContent("库容量≥50KG");
                    warning.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    warning.setModule(7);
                    warning.setRule(1);
                    warningMapper.batchInsert(Arrays.asList(warning));
                }
            }
            return ResultVo.success("新增成功");
        }
        //修改
        recycleRecordInfoMapper.update(recycleRecordInfo);
        return ResultVo.success("修改成功");
    }

    /**
     * Adds up the "h" field of each JSON string in the list. A null or empty list gives 0. A
     * missing "h" becomes the text "null", which makes Double.parseDouble throw
     * NumberFormatException, and a non-JSON string also throws. For example, {"h":30} and
     * {"h":"25.5"} give 55.5.
     */
    private double getSum(List<String> list){
        double sum = 0d;
        if (CollectionUtils.isNotEmpty(list) && list.size() > 0) {
            for (String s : list) {
                double h = Double.parseDouble(JSONObject.parseObject(s).get("h")+"");
                sum +=h;
            }
        }
        return sum;
    }

    @Override
    public ResultVo readAll(Integer recycleOrigin, Integer recycleCategory, String startTime, String endTime ) {
        // Passes the four filters unchanged to the mapper, so how null filters or the time strings
        // are handled is decided there.
        List<RecycleRecordInfo> list = recycleRecordInfoMapper.readAll(recycleOrigin, recycleCategory, startTime, endTime);
        return ResultVo.success(list);
    }
}
