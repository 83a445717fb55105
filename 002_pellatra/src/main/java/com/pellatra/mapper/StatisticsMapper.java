/*
 * MyBatis read-only queries for historical statistics: planting area, planting mode shares, yield,
 * fertilizer, pests, land transfer and household counts, and systematic research. Some methods
 * filter by year, crop or region code; queryStatisticsYieldCount and queryStatisticsYieldListCount
 * form a count and page pair for one crop.
 */
package com.pellatra.mapper;

import com.pellatra.bean.resultMap.StatisticsFertilizerResultMap;
import com.pellatra.bean.resultMap.StatisticsFertilizerUsedResultMap;
import com.pellatra.bean.resultMap.StatisticsInsectResultMap;
import com.pellatra.bean.resultMap.StatisticsPMAreaResultMap;
import com.pellatra.bean.resultMap.StatisticsPlantModeResultMap;
import com.pellatra.bean.resultMap.StatisticsVillageAreaResultMap;
import com.pellatra.bean.resultMap.StatisticsYieldResultMap;
import com.pellatra.bean.resultMap.SystematicResearchResultMap;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 历史数据统计
 */
public interface StatisticsMapper {

    /**
     * 种植面积
     */
    List<StatisticsVillageAreaResultMap> queryStatisticsArea(@Param("year") Integer year, @Param("cropSubId") Integer cropSubId, @Param("regionCode") String regionCode, @Param("length") Integer length);

    /**
     * 种植模式 (pc端占比统计)
     */
    List<StatisticsPlantModeResultMap> queryStatisticsPlantMode(@Param("year") Integer year);

    /**
     * 历史产量统计total
     */
    Integer queryStatisticsYieldCount(@Param("cropSubId") Integer cropSubId);

    /**
     * 历史产量统计
     */
    List<StatisticsYieldResultMap> queryStatisticsYieldListCount(@Param("cropSubId") Integer cropSubId, @Param("begin") Integer begin, @Param("pageSize") Integer pageSize);

    /**
     * 化肥统计
     */
    List<StatisticsFertilizerResultMap> queryStatisticsFertilizer(@Param("year") Integer year);

    /**
     * 化肥使用统计
     */
    List<StatisticsFertilizerUsedResultMap> queryStatisticsFertilizerUsed();

    /**
     * 病虫害
     */
    List<StatisticsInsectResultMap> queryStatisticsInsect(@Param("year") Integer year);

    /**
     * 土地流转占比统计
     */
    Integer queryLandLordCount();

    /**
     * 散户占比统计
     */
    Integer queryUserCount();

    /**
     * 系统化研究
     */
    List<SystematicResearchResultMap> querySystematicResearch();

    /**
     * Each row arrives as a map from column name to value; the String value type is not checked at
     * runtime.
     */
    List<Map<String, String>> queryStatisticsFieldMemo(@Param("cropSubId") Integer cropSubId);

    /**
     * The Double is null when no row or a NULL value comes back, so unboxing it would throw.
     */
    Double queryDsArea(@Param("regionCode") String regionCode);

    /**
     * Takes the same year, regionCode and length arguments as queryStatisticsArea, without a crop
     * filter.
     */
    List<StatisticsPMAreaResultMap> queryPlantModeArea(@Param("year") Integer year, @Param("regionCode") String regionCode, @Param("length") Integer length);

}
