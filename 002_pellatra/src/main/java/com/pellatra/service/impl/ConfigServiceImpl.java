/*
 * Stores configuration entries by code, records and queries per-user module activity, and forwards
 * issue reports to an external appeal endpoint. The configuration upsert first looks the code up.
 * Activity rows are keyed by phone, module and today's date: the first visit of the day inserts a
 * count of 1, and later visits increment it. Query methods wrap mapper results in a JSONObject
 * under "list". postPreDealCenterInfo builds a JSON payload with attachment descriptors and posts
 * it through HttpSendUtil.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.Configuration;
import com.pellatra.bean.LytUserActivity;
import com.pellatra.mapper.ConfigurationMapper;
import com.pellatra.mapper.LytUserActivityMapper;
import com.pellatra.service.ConfigService;
import com.pellatra.util.HttpSendUtil;

import java.time.LocalDate;
import java.util.List;

import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("configService")
public class ConfigServiceImpl implements ConfigService {
    @Autowired
    private ConfigurationMapper configurationMapper;
    @Autowired
    private LytUserActivityMapper activityMapper;

    @Override
    public Configuration queryByCode(String code) {
        Configuration configuration = configurationMapper.queryByCode(code);
        return configuration;
    }

    @Override
    public void upsertDataMaintenance(Configuration configuration) {
        // The code is the lookup key. No row with this code means insert; otherwise the passed
        // object is sent to update.
        Configuration itemConfig = configurationMapper.queryByCode(configuration.getCode());
        if(itemConfig == null){
            configurationMapper.insert(configuration);
        }else{
            configurationMapper.update(configuration);
        }
    }

    @Override
    public JSONObject queryUserActivities(String[] moduleArray, String date) {
        JSONObject json = new JSONObject();
        List<LytUserActivity> list = activityMapper.queryAllGroupLandlord(moduleArray, date);
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject queryModuleActivities(String[] moduleArray, String date) {
        JSONObject json = new JSONObject();
        List<LytUserActivity> list = activityMapper.queryAllGroupModule(moduleArray, date);
        json.put("list", list);
        return json;
    }

    @Override
    public void postUserActivities(String module, String phone) {
        LytUserActivity userActivity = new LytUserActivity();
        userActivity.setPhone(phone);
        // LocalDate.now() uses the server's default time zone and prints as yyyy-MM-dd, so daily
        // counts roll over at local midnight.
        userActivity.setDate(LocalDate.now().toString());
        userActivity.setModule(module);
        Integer count = activityMapper.queryAllCount(userActivity);
        // The first activity of the day for this phone and module inserts a row with count 1;
        // later calls go to addCount. A null count would throw on unboxing.
        if(count == 0){
            userActivity.setCount(1);
            activityMapper.insert(userActivity);
        }else{
            activityMapper.addCount(userActivity);
        }
    }

    @Override
    public JSONObject queryChildModuleActivities(String[] moduleArray, String date) {
        JSONObject json = new JSONObject();
        List<LytUserActivity> list = activityMapper.queryChildModuleActivities(moduleArray, date);
        String code = "module_function";
        // Returns the child-module rows together with the configuration stored under
        // module_function. The configuration entry is null when no row has that code.
        Configuration configuration = configurationMapper.queryByCode(code);
        json.put("list", list);
        json.put("configuration", configuration);
        return json;
    }

    @Override
    @SneakyThrows
    public JSONObject postPreDealCenterInfo(String subject, String content, String occurDate, List<String> attachFiles) {
        JSONObject json = new JSONObject();
        json.put("appKey","");
        json.put("sourcePlatformCode", "");
        json.put("departmentNo", "");
        json.put("oid", "");
        json.put("issueContent", content);
        json.put("occurDate", occurDate);
        json.put("subject", subject);
        json.put("dealUserMobile", "");
        json.put("createUser", "示例单位");
        json.put("important", false);
        json.put("isEmergency", false);
        json.put("issueRelevances", new JSONArray());
        json.put("lat", "");
        json.put("lon", "");
        json.put("addressCode", "");
        json.put("occurLocation", "");
        json.put("reportSerialNumber", "");
        json.put("categoryCode", "330100001001");
        JSONArray fileArray = new JSONArray();
        // For each URL, fileName runs from the last '/' and type from the last '.', both
        // characters included: "a/b/photo.jpg" gives "/photo.jpg" and ".jpg". A URL lacking either
        // character yields -1, and substring(-1) throws StringIndexOutOfBoundsException.
        if(attachFiles!=null && attachFiles.size()>0){
            for (int i = 0; i < attachFiles.size(); i++) {
                JSONObject itJson = new JSONObject();
                Integer pntIdx = attachFiles.get(i).lastIndexOf(".");
                Integer nameIdx = attachFiles.get(i).lastIndexOf("/");
                itJson.put("fileName", attachFiles.get(i).substring(nameIdx));
                itJson.put("fullUrl", attachFiles.get(i));
                itJson.put("type", attachFiles.get(i).substring(pntIdx));
                itJson.put("uri", "");
                fileArray.add(itJson);
            }
        }
        json.put("attachFileList", fileArray);
        // Sends the payload as the POST body. The response is not read, and the method returns
        // null whatever happens.
        HttpSendUtil.sendHttpPost("host", "/api/issue-business-server/issue/outside/create/appeal", "", json.toJSONString());
        return null;
    }
}
