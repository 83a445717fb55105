/*
 * Works with CropManageAll and MarketPriceAll rows through MyBatis. It covers crop lists, a serial
 * id lookup by crop, breed and diameter, single and batch saves, and price groupings by crop over
 * a time range or a single date.
 */
package com.pellatra.mapper;

import com.pellatra.bean.CropManageAll;
import com.pellatra.bean.DpEntityPrice;
import com.pellatra.bean.MarketPriceAll;
import com.pellatra.bean.PriceGroup;
import com.pellatra.bean.PriceGroupAll;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MarketPriceAllMapper {
    List<CropManageAll> queryCropAllList();

    /**
     * Returns the value as an unparsed String, or null if no row comes back.
     */
    String queryMarketPriceAllMaxTime();

    /**
     * Returns null when no row matches, so callers must check before unboxing.
     */
    Integer querySerialIdByName(@Param("cropId") Integer cropId, @Param("breedId") Integer breedId, @Param("diameter") String diameter);

    void saveCropAll(CropManageAll cropManageAll);

    void batchSaveCropAll(@Param("list") List<MarketPriceAll> instance);

    List<PriceGroup> priceGroupAll(@Param("cropId") Integer cropId,@Param("startTime") String startTime,@Param("endTime") String endTime);

    /**
     * finalTime reaches the statement as date.
     */
    List<PriceGroupAll> priceGroupDateAll(@Param("cropId") Integer cropId,@Param("date") String finalTime);

    List<DpEntityPrice> cropPriceAll(@Param("cropId") Integer cropId);
}
