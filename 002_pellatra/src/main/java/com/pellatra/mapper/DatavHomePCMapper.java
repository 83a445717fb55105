/*
 * MyBatis mapper for the big-data home dashboard. Each method runs the SQL statement with its own
 * name, and each @Param name is the placeholder that statement uses. The food-product, yield/area,
 * industrial-resource, output-trend and industry-percentage blocks each have a query method plus
 * insert and update methods. The two list blocks can also delete rows by id list within a region.
 * The remaining methods read landlords, agribusinesses, child regions and a landlord's field data
 * for drill-down views.
 */
package com.pellatra.mapper;

import com.pellatra.bean.AgriserveLandlord;
import com.pellatra.bean.Company;
import com.pellatra.bean.DatavFoodProduct;
import com.pellatra.bean.DatavIndustrialResources;
import com.pellatra.bean.DatavIndustryPercentage;
import com.pellatra.bean.DatavOutputValue;
import com.pellatra.bean.DatavYieldArea;
import com.pellatra.bean.FieldDoubleStatus;
import com.pellatra.bean.resultMap.RegionResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description 大数据平台首页
 */
public interface DatavHomePCMapper {

    List<DatavFoodProduct> queryFoodProductOverviewByRegionCode(@Param("regionCode") String regionCode);

    void deleteFoodProductOverviewByRegionCodeAndIdList(@Param("idList") List<Integer> idList,@Param("regionCode") String regionCode);

    void insertFoodProductOverview(DatavFoodProduct product);

    void updateFoodProductOverview(DatavFoodProduct product);

    Integer queryLandlordCount(@Param("regionCode") String regionCode);

    Integer queryAgribusinessCount(@Param("regionCode") String regionCode);

    /**
     * Takes no region or year argument, unlike the other statistics reads.
     */
    List<DatavYieldArea> queryYieldList();

    List<DatavYieldArea> queryAreaList();

    /**
     * regionCode is an Integer here, unlike the String codes elsewhere in this mapper. The year is
     * bound as years, so the statement must use #{years}.
     */
    DatavYieldArea queryYieldAreaStatisticsByRegionCode(@Param("regionCode") Integer regionCode, @Param("years") Integer year);

    void insertYieldAreaStatistics(DatavYieldArea yieldArea);

    void updateYieldAreaStatistics(DatavYieldArea yieldArea);

    DatavIndustrialResources queryIndustrialResourcesByRegionCode(@Param("regionCode") String regionCode);

    void insertIndustrialResources(DatavIndustrialResources resources);

    void updateIndustrialResources(DatavIndustrialResources resources);

    List<DatavOutputValue> queryOutputTrendByRegionCode(@Param("regionCode") String regionCode);

    void deleteOutputTrendByRegionCodeAndIdList(@Param("regionCode") String regionCode,@Param("idList") List<Integer> idList);

    void insertOutputTrend(DatavOutputValue trend);

    void updateOutputTrend(DatavOutputValue trend);

    DatavIndustryPercentage queryIndustryPercentageByRegionCode(@Param("regionCode") String regionCode);

    void insertIndustryPercentage(DatavIndustryPercentage percentage);

    void updateIndustryPercentage(DatavIndustryPercentage percentage);

    List<AgriserveLandlord> queryUserYieldAreaStatistics(@Param("regionCode") String regionCode);

    List<RegionResultMap> queryRegionCodeChildren(@Param("regionCode") String regionCode);

    List<AgriserveLandlord> queryLandlordListByRegionCode(@Param("regionCode") String regionCode);

    List<Company> queryAgribusinessListByRegionCode(@Param("regionCode") String regionCode);

    /**
     * For a single-object return, MyBatis gives null when no row matches and throws
     * TooManyResultsException when several rows match.
     */
    AgriserveLandlord queryLandlordById(@Param("id") Integer id);

    Company queryAgribusinessById(@Param("id") Integer id);

    List<FieldDoubleStatus> queryAgriserveLandlordFieldInfo(@Param("phone") String phone);

    /**
     * The province argument is bound under the name regionCode, not province, and the name list is
     * bound as list.
     */
    List<RegionResultMap> queryRegionCodeByName(@Param("regionCode") String province,@Param("list") List<String> list);
}
