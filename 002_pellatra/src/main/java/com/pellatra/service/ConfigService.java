package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.Configuration;

import java.util.List;

public interface ConfigService {

    Configuration queryByCode(String configCode);

    void upsertDataMaintenance(Configuration configuration);

    /**
     * Ids arrive as a String array rather than a List, and status is a String.
     */
    JSONObject queryUserActivities(String[] userIds,String status);

    JSONObject queryModuleActivities(String[] moduleIds,String moduleCode);

    void postUserActivities(String userId, String content);

    JSONObject queryChildModuleActivities(String[] childModulePids,String parentCode);

    /**
     * Takes type both as a single String and as the list types.
     */
    JSONObject postPreDealCenterInfo(String phone,String name,String type, List<String> types);
}
