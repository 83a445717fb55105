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
     * Takes all ids as a single String rather than as a list.
     */
    Integer batchDelete(String ids);

    JSONObject queryMarketPrice(MarketPriceCase marketPriceCase);

    /**
     * Despite its name, this returns a MarketPrice.
     */
    MarketPrice queryCropManageDetails(@Param("id")Integer id);

    JSONObject queryReportDetails(String type,Integer page,Integer limit);

    ReportPrice queryReportPrice(String quality);

    /**
     * The three quality values are Long, unlike the Integer ids used elsewhere in this interface.
     */
    Integer updateReportPrice(String agricultural,Long quality1,Long quality2,Long quality3);

    Integer revocation(String username);

    List<PriceGroup> priceGroup(Integer typeId, Integer areaId, Integer area, Integer chanel);

    /**
     * The channel id is a String here, while priceGroup takes the channel as an Integer.
     */
    List<PriceGroupData> priceGroupDate(Integer level, Integer minusNum, Integer cropId, String chanelId);

    Integer savePriceGroup(MarketPriceGroup marketPriceGroup);

    List<PriceGroup> priceGroupAll(Integer levelType,Integer day);

    List<PriceGroupAll> priceGroupDateAll(Integer cropId, String chanelId);

    JSONObject cropPriceAll(Integer cropId);

    List<PriceGroup> priceGroupNew(Integer typeId, Integer areaId, Integer area, Integer chanel,Integer levelType);

    List<PriceType> queryPriceList(Integer parentId);

    List<RegionVo> queryRegionAll();
}
