/*
 * Declares queries for this component that return fastjson JSONArray results. soilAttr and
 * httpproxy instead take a JSONObject body and return a JSONObject. getSecret takes a Long and
 * returns a String.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Most queries take start and pageSize. subsidy, insectWarn and subsidySummary take a startTime and
 * an endTime instead.
 */
public interface ComponentService {

    JSONArray queryRecycle(Integer start, Integer pageSize);

    JSONArray queryUAV(Integer start, Integer pageSize);

    /**
     * queryMachine is the only start/pageSize query that adds a filter, an Integer type passed
     * after the paging arguments.
     */
    JSONArray queryMachine(Integer start, Integer pageSize, Integer type);

    JSONArray queryInsect(Integer start, Integer pageSize);

    JSONArray subsidy(String startTime, String endTime, Integer pageSize);

    /**
     * subsidy1 puts an Integer status before start and pageSize, where subsidy takes a time range.
     */
    JSONArray subsidy1(Integer status, Integer start, Integer pageSize);

    JSONArray userFarmer(Integer start, Integer pageSize);

    JSONArray insectWarn(String startTime, String endTime, Integer number);

    JSONArray subsidySummary(String startTime, String endTime, Integer pageSize);

    JSONArray agriSupervisory(Integer start, Integer pageSize);

    /**
     * soil takes code, lng and lat as strings after the paging arguments, then ak, sk and appCode;
     * keep this order when calling.
     */
    JSONArray soil(Integer start, Integer pageSize, String code, String lng, String lat, String ak, String sk, String appCode);

    JSONObject soilAttr(JSONObject body);

    JSONObject httpproxy(JSONObject body);

    String getSecret(Long t);
}
