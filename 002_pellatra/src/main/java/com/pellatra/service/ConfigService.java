package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.Configuration;

import java.util.List;

public interface ConfigService {

    Configuration queryByCode(String code);

    void upsertDataMaintenance(Configuration configuration);

    /**
     * Modules arrive as a String array rather than a List, and date is a String.
     */
    JSONObject queryUserActivities(String[] moduleArray,String date);

    JSONObject queryModuleActivities(String[] moduleArray,String date);

    void postUserActivities(String module, String phone);

    JSONObject queryChildModuleActivities(String[] moduleArray,String date);

    /**
     * subject, content and occurDate are single Strings, while attachFiles is a list.
     */
    JSONObject postPreDealCenterInfo(String subject,String content,String occurDate, List<String> attachFiles);
}
