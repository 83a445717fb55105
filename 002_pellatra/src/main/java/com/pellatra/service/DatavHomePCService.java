/*
 * Declares the service behind dashboard data sections. Most reads are keyed by a String
 * regionCode, and each upsert takes the same bean type, single or list, that its section's read
 * returns. Two methods return JSONObject results instead of beans: a paged user yield list and a
 * detail view.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DatavFoodProduct;
import com.pellatra.bean.DatavIndustrialResources;
import com.pellatra.bean.DatavIndustryPercentage;
import com.pellatra.bean.DatavOutputValue;
import com.pellatra.bean.DatavYieldArea;
import com.pellatra.bean.resultMap.RegionResultMap;

import java.util.List;

public interface DatavHomePCService {

    /**
     * The region code parameter is a String named regionCode, as in the other methods.
     */
    List<DatavFoodProduct> queryFoodProductOverviewByRegionCode(String regionCode);

    void upsertFoodProductOverview(List<DatavFoodProduct> list);

    DatavIndustrialResources queryResourceStatisticsByRegionCode(String regionCode);

    /**
     * Returns the same DatavIndustrialResources type as queryResourceStatisticsByRegionCode, and
     * upsertIndustrialResources takes that type.
     */
    DatavIndustrialResources queryIndustrialResourcesByRegionCode(String regionCode);

    void upsertIndustrialResources(DatavIndustrialResources resources);

    /**
     * The only read in this interface that takes no argument at all.
     */
    List<DatavYieldArea> queryYieldAreaStatistics();

    void upsertYieldAreaStatistics(List<DatavYieldArea> yieldAreas);

    /**
     * The only paged method here; start and pageSize follow regionCode.
     */
    JSONObject queryUserYieldAreaStatistics(String regionCode, Integer start, Integer pageSize);

    List<DatavOutputValue> queryOutputTrendByRegionCode(String regionCode);

    void upsertOutputTrend(List<DatavOutputValue> outputs);

    DatavIndustryPercentage queryIndustryPercentageByRegionCode(String regionCode);

    void upsertIndustryPercentage(DatavIndustryPercentage percentage);

    /**
     * This section has a read but no matching upsert here.
     */
    List<RegionResultMap> queryLandlordAgribusinessByRegionCode(String regionCode);

    /**
     * Keyed by an Integer id and type rather than a region code, and returns a JSONObject rather
     * than a bean.
     */
    JSONObject queryLandlordAgribusinessDetail(Integer id, Integer type);
}
