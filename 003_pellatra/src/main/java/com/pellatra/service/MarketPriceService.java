/*
 * Declares the market price operations: save or update a MarketPrice, batch delete and revoke by
 * id strings, and query through a MarketPriceCase filter. It also pages and updates report prices
 * by business id and builds price-group aggregations by company, crop, type and day or date.
 * Results come back as fastjson JSONObject, as beans or as lists.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.MarketPrice;
import com.pellatra.bean.MarketPriceCase;
import com.pellatra.bean.MarketPriceGroup;
import com.pellatra.bean.PriceGroup;
import com.pellatra.bean.PriceGroupAll;
import com.pellatra.bean.PriceGroupData;
import com.pellatra.bean.PriceType;
import com.pellatra.bean.RegionVo;
import com.pellatra.bean.ReportPrice;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MarketPriceService {

    Integer saveOrUpdateMarketPrice(MarketPrice marketPrice);

    /**
     * The ids arrive as one String, as do the businessIds given to revocation.
     */
    Integer batchDelete(String ids);

    JSONObject queryMarketPrice(MarketPriceCase marketPriceCase);

    MarketPrice queryCropManageDetails(@Param("id")Integer id);

    JSONObject queryReportDetails(String businessId,Integer pageNum,Integer pageSize);

    ReportPrice queryReportPrice(String businessId);

    /**
     * The three price values are Long, unlike the Integer ids used elsewhere in this interface.
     */
    Integer updateReportPrice(String businessId,Long maxPrice,Long minPrice,Long avgPrice);

    Integer revocation(String businessIds);

    /**
     * priceGroup, priceGroupNew and priceGroupAll all return PriceGroup lists; priceGroupNew adds
     * a priceType argument, and priceGroupAll takes neither company nor type.
     */
    List<PriceGroup> priceGroup(Integer companyId, Integer cropId, Integer type, Integer day);

    /**
     * The date is a String here, while priceGroup takes an Integer day.
     */
    List<PriceGroupData> priceGroupDate(Integer companyId, Integer cropId, Integer type, String date);

    Integer savePriceGroup(MarketPriceGroup marketPriceGroup);

    List<PriceGroup> priceGroupAll(Integer cropId,Integer day);

    List<PriceGroupAll> priceGroupDateAll(Integer cropId, String date);

    JSONObject cropPriceAll(Integer cropId);

    List<PriceGroup> priceGroupNew(Integer companyId, Integer cropId, Integer type, Integer day,Integer priceType);

    List<PriceType> queryPriceList(Integer companyId);

    List<RegionVo> queryRegionAll();
}
