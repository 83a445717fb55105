package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.bean.ZnmFarmer;
import com.pellatra.bean.ZnmField;
import com.pellatra.bean.resultMap.ZnmFieldResultMap;

import java.util.List;
import java.util.Map;

/**
 * Covers region-code lookups, address building, znm_field and znm_farmer access, and outbound POST
 * sends. queryDownRegionsByLoop takes the result list as an argument next to the input list.
 * fieldId is an Integer in upsertZnmField, queryZnmByFieldId and queryFieldInfo alike, while
 * upsertZnmField takes the plot code dkbm as a String. queryZnmByFarmerId takes farmerId as a
 * String.
 */
public interface ConfigService {

    /**
     * 级联查询下级行政区划
     *
     * @param regionCode
     * @return
     */
    List<String> queryDownRegions(String regionCode);

    /**
     * 递归查询行政区划
     * @param firList
     * @param regionCodes
     * @return
     */
    List<String> queryDownRegionsByLoop(List<String> firList, List<String> regionCodes);

    /**
     * 级联查询下级行政区划名称
     *
     * @param regionCode
     * @return
     */
    List<LabelResultMap> queryDownRegionNames(String regionCode);

    /**
     * 查询豫农码token
     *
     * @return
     */
    String queryLyFieldToken(String appKey, String secretKey, Integer flag);

    /**
     * 根据行政区划查询上级行政区划
     *
     * @param regionCode
     * @return
     */
    JSONObject queryAreaByRegionLoop(String regionCode);

    /**
     * 拼接具体地址
     *
     * @param regionCode
     * @return
     */
    String queryDetailAddress(String regionCode);

    /**
     * 拼接乡镇地址
     *
     * @param regionCode
     * @return
     */
    String queryTownAddress(String regionCode);

    /**
     * 拼接乡村地址
     *
     * @param regionCode
     * @return
     */
    String queryHamletAddress(String regionCode);

    /**
     * 查询行政区划名称
     *
     * @param regionCode
     * @return
     */
    String queryRegionName(String regionCode);

    /**
     * 发送POST消息
     *
     * @param api
     * @param paramMap
     * @return
     */
    JSONObject sendDingTalkPostReq(String api, Map<String, String> paramMap);

    /**
     * 单个查询以及级联下级的行政区划
     *
     * @param regionCode
     * @return
     */
    JSONObject queryDownRegion(String regionCode);

    /**
     * 插入znm_field
     *
     * @param dkbm
     * @param znmBatchId
     * @param yunPicUrl
     * @param fieldId
     * @param farmerName
     * @param fieldName
     */
    void upsertZnmField(String dkbm, String znmBatchId, String yunPicUrl, Integer fieldId, String farmerName, String fieldName);

    /**
     * 根据fieldId查询znm_field
     *
     * @param fieldId
     * @return
     */
    ZnmField queryZnmByFieldId(Integer fieldId);

    /**
     * 级联查询地块信息
     *
     * @param fieldId
     * @return
     */
    List<ZnmFieldResultMap> queryFieldInfo(Integer fieldId);

    /**
     * 根据farmerId查询信息
     *
     * @param farmerId
     * @return
     */
    ZnmFarmer queryZnmByFarmerId(String farmerId);

    /**
     * 根据身份证号查询农户信息
     *
     * @param identityCard
     * @return
     */
    ZnmFarmer queryByIdentityCard(String identityCard);

    /**
     * 插入农户信息
     *
     * @param farmer
     * @return
     */
    Integer insertZnmFarmer(ZnmFarmer farmer);

    /**
     * 给平台四推送信息
     *
     * @param reqJson
     * @return
     */
    JSONObject sendPlatformFour(JSONObject reqJson);
}
