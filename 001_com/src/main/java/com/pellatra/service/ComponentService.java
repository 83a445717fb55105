package com.pellatra.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Most queries take an id and a helpId. subsidy, insectWarn and subsidySummary take a token and a
 * region identifier instead.
 */
public interface ComponentService {

    JSONArray queryRecycle(Integer id, Integer helpId);

    JSONArray queryUAV(Integer id, Integer helpId);

    JSONArray queryMachine(Integer id, Integer helpId, Integer type);

    JSONArray queryInsect(Integer id, Integer helpId);

    JSONArray subsidy(String token, String cityCode, Integer helpId);

    JSONArray subsidy1(Integer id, Integer helpId, Integer type);

    JSONArray userFarmer(Integer id, Integer helpId);

    JSONArray insectWarn(String token, String townId, Integer helpId);

    JSONArray subsidySummary(String token, String townId, Integer helpId);

    JSONArray agriSupervisory(Integer id, Integer helpId);

    JSONArray soil(Integer id, Integer helpId, String nitrogen, String phosphorous, String potassium, String potentialHydrogen, String organicMatter, String def);

    JSONObject soilAttr(JSONObject body);

    /**
     * soilAttr and httpproxy take a JSONObject body instead of typed parameters.
     */
    JSONObject httpproxy(JSONObject body);

    String getSecret(Long t);
}
