/*
 * Handles farmland production management: field lookups by distance or area with current and size
 * paging, field detail and edits, and insect, fertilizing, yield and fertility listings keyed by
 * areaCode. It also covers soil and weather queries and user field ranges. Most methods return a
 * JSONObject, but a few return a plain Object, a String or a boolean.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DatavFieldYieldLevelImBo;
import com.pellatra.bean.ZnmField;
import com.pellatra.bean.resultMap.FieldInfoResultMap;

import java.util.List;

/**
 * 农田生产管理
 */
public interface ProductManageService {


    /*** 按距离查询农田*/
    JSONObject queryFieldByDistance(String longitude, String latitude, String areaCode, String distance, Integer current, Integer size, String category, Integer cropYear, String farmerId);

    /*** 按区域查询农田*/
    JSONObject queryFieldByArea(String areaCode, Integer current, Integer size, String category, String categoryCode, Integer cropYear, String farmerId);

    /*** 农田详情*/
    JSONObject queryFieldDetailInfo(Integer fieldId, String userId);

    /*** 新增农田信息*/
    void addFieldInfo(FieldInfoResultMap fieldInfo);

    /*** 编辑农田信息*/
    void updateFieldInfo(FieldInfoResultMap fieldInfo);

    /*** 虫害列表*/
    JSONObject queryInsectList(Integer current, Integer size, String areaCode);

    /*** 虫害详情*/
    JSONObject queryInsectDetail(Integer id);

    /*** 农田施肥列表*/
    JSONObject queryFieldFertilizeList(String areaCode, String cropYear);

    /*** 农田施肥占比*/
    JSONObject queryFieldFertilizePercent(String areaCode, String cropYear);

    /*** 农田产量等级*/
    JSONObject queryFieldYieldLevelList(String areaCode);

    /*** 农区肥力等级*/
    JSONObject queryFieldFertilizerLevelList(String areaCode, String element);

    /*** 经营主体列表*/
    JSONObject queryLandlordList(String areaCode);

    /*** 经营主体土地列表*/
    JSONObject queryLandlordFieldList(String landlord, Integer current, Integer size);

    /*** 消息中心*/
    JSONObject queryMessageCenter(String userId, Integer current, Integer size, String startTime, String endTime);

    /*** 灾害天气统计*/
    JSONObject queryDisasterWeatherCount(Integer year);

    /*** 新增/编辑灾害天气统计*/
    void upsertDisasterWeatherCount(String type, Integer year, Integer count);

    /*** 农田土壤信息*/
    Object queryFieldSoilInfo(Integer fieldId, String time);

    /**
     * Takes a startTime and endTime window plus a type for one Integer fieldId, and returns a
     * plain Object.
     */
    Object querySolieSqTemp(String startTime, String endTime, Integer fieldId, Integer type);

    /**
     * Takes the coordinates as Strings and a day count, and returns a plain Object.
     */
    Object getAccuWeather(String longitude, String latitude, Integer days);

    /**
     * fieldId is a String here, while every other field-id parameter in this interface is an
     * Integer.
     */
    JSONObject queryInsectListByFieldId(String fieldId, Integer current, Integer size, String startTime, String endTime);

    /*** 用户农田范围*/
    JSONObject queryUserFieldRange(String userId, Integer fieldId);

    /**
     * Declares a bare Exception, so each caller must catch or rethrow it.
     */
    boolean validateFieldInArea(String range, Integer fieldId) throws Exception;

    /**
     * Returns a String for one Integer field id.
     */
    String queryFieldPhone(Integer fieldId);

    // 根据 坐标查询区域编号
    String queryRegionCodeInArea(Double longitude, Double latitude);

    /*** 删除用户农田*/
    void delUserField(String userId, Integer fieldId);

    /**
     * Looks up one ZnmField by the String znm.
     */
    ZnmField detailFieldIdByZnm(String znm);

    /**
     * Takes no arguments and returns a list of JSONObject values.
     */
    List<JSONObject> querySelectValue();

    /*** 农田产量等级全部数据*/
    JSONObject queryFieldYieldLevelListAll(String areaCode);

    /**
     * Reports the result of saving the imported DatavFieldYieldLevelImBo rows as a boolean, not as
     * a ResultVo.
     */
    boolean saveByFile(List<DatavFieldYieldLevelImBo> list);
}
