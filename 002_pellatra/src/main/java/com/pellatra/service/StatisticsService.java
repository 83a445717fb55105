package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;

/**
 * Many statistics are filtered by year; queryStatisticsYield and queryStatisticsFieldMemo filter by
 * cropSubId instead. queryStatisticsFertilizerUsed, queryStatisticsUserGroup and
 * querySystematicResearch take no filter at all.
 */
public interface StatisticsService {
    /*** 统计种植面积*/
    JSONObject queryStatisticsArea(Integer year, Integer cropSubId, String regionCode);

    /*** 统计种植情况*/
    JSONObject queryStatisticsPlantMode(Integer year);

    /*** 统计产量*/
    JSONObject queryStatisticsYield(Integer cropSubId, Integer begin, Integer pageSize);

    /*** 统计肥力*/
    JSONObject queryStatisticsFertilizer(Integer year);

    /*** 统计施肥量*/
    JSONObject queryStatisticsFertilizerUsed();

    /*** 统计虫害*/
    JSONObject queryStatisticsInsect(Integer year);

    /*** 统计用户群体*/
    JSONObject queryStatisticsUserGroup();

    /*** 查询系统调研数据*/
    JSONObject querySystematicResearch();

    /*** 统计农田备忘*/
    JSONObject queryStatisticsFieldMemo(Integer cropSubId);

    /*** 首页统计*/
    JSONObject queryStatisticsZzdHome(String regionCode);

    /*** 种植模式面积*/
    JSONObject queryPlantModeArea(Integer year, String regionCode);
}
