/*
 * Handles market prices through MyBatis. It covers saves, batch delete and revocation by id
 * strings, filtered lists and counts driven by a MarketPriceCase bean, grouped views, report price
 * reads and updates, and groupings by date and region over price types. Each list has a count
 * method that takes the same MarketPriceCase, so one bean drives both a page and its total.
 */
package com.pellatra.mapper;

import com.pellatra.bean.MarketPrice;
import com.pellatra.bean.MarketPriceCase;
import com.pellatra.bean.MarketPriceGroup;
import com.pellatra.bean.PriceGroup;
import com.pellatra.bean.PriceGroupData;
import com.pellatra.bean.PriceType;
import com.pellatra.bean.RegionVo;
import com.pellatra.bean.ReportPrice;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MarketPriceMapper {
    Integer saveOrUpdateMarketPrice(MarketPrice marketPrice);

    /**
     * ids is one String, and any splitting into separate ids happens in the statement.
     */
    Integer batchDelete(@Param("ids") String ids);

    List<MarketPrice> queryMarketPriceList(MarketPriceCase marketPriceCase);

    /**
     * Takes the same MarketPriceCase as queryMarketPriceList, so the total matches that list's
     * filters.
     */
    Integer queryMarketPriceCount(MarketPriceCase marketPriceCase);

    /**
     * businessId reaches the statement as id. This returns null when no row comes back.
     */
    MarketPrice queryCropManageDetails(@Param("id") Integer businessId);

    List<MarketPriceGroup> queryMarketPriceListByGroup(MarketPriceCase marketPriceCase);

    Integer queryMarketPriceCountByGroup(MarketPriceCase marketPriceCase);

    List<MarketPriceGroup> queryMarketPriceListByGroup2(MarketPriceCase marketPriceCase);

    Integer queryMarketPriceCountByGroup2(MarketPriceCase marketPriceCase);

    /**
     * Its single unannotated String is the statement's only parameter.
     */
    ReportPrice queryReportPrice(String businessId);

    /**
     * The prices are Long values, and averagePrice reaches the statement as avgPrice.
     */
    Integer updateReportPrice(@Param("businessId") String businessId, @Param("maxPrice") Long maxPrice, @Param("minPrice") Long minPrice, @Param("avgPrice") Long averagePrice);

    Integer revocation(@Param("businessIds") String businessIds);

    /**
     * priceTypeList is bound as list, next to cropId, companyId, type and a range from startTime
     * to endTime.
     */
    List<PriceGroup> queryMarketPriceDateGroup(@Param("cropId") Integer cropId, @Param("companyId") Integer companyId, @Param("list") List<PriceType> priceTypeList, @Param("type") Integer type, @Param("startTime") String startTime, @Param("endTime") String endTime);

    List<PriceGroupData> priceGroupDate(@Param("cropId") Integer cropId, @Param("companyId") Integer companyId, @Param("list") List<PriceType> priceTypeList, @Param("type") Integer type, @Param("date") String finalTime);

    String queryMarketPriceBusinessId(@Param("id") String id);

    /**
     * groupId reaches the statement as businessId, as it does in checkDeleteGroupMark.
     */
    void deleteGroupMark(@Param("businessId") String groupId);

    List<String> checkDeleteGroupMark(@Param("businessId") String groupId);

    /**
     * priceDay reaches the statement as day, and regionCodeList as list.
     */
    List<PriceType> queryRegionCode(@Param("companyId") Integer companyId, @Param("cropId") Integer cropId, @Param("type") Integer type, @Param("day") Integer priceDay, @Param("priceType") Integer priceType, @Param("startTime") String startTime, @Param("endTime") String endTime,@Param("list") List<String> regionCodeList);

    /**
     * Takes the same arguments as queryMarketPriceDateGroup, plus priceType.
     */
    List<PriceGroup> queryMarketPriceDateGroupNew(@Param("cropId") Integer cropId, @Param("companyId") Integer companyId, @Param("list") List<PriceType> priceTypeList, @Param("type") Integer type, @Param("startTime") String startTime, @Param("endTime") String endTime, @Param("priceType") Integer priceType);

    Integer saveBatchMarketPriceGroup(@Param("list") List<MarketPriceGroup> marketPriceGroupList);

    List<RegionVo> queryRegionAll();
}
