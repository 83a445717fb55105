package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FarmCropPlan;
import com.pellatra.bean.FarmResourceClassify;
import com.pellatra.bean.LabelResultMap;

import java.util.List;

/**
 *
 * FarmCropPlanService
 *
 */
public interface FarmCropPlanService {

    void insert(FarmCropPlan farmCropPlan);

    void update(FarmCropPlan farmCropPlan);


    /**
     * 农事类别查询
     * @param cropType
     * @return
     */
    FarmCropPlan queryCropPlanByCropType(Integer cropType);

    JSONObject queryCropPlanPage(Integer start, Integer pageSize, Integer type);

    void deleteCropPlanById(Integer id);

    /**
     * regionCode is an Integer here, while the other methods take region codes as Strings; convert
     * before calling.
     */
    JSONObject queryCropRecordSystem(Integer start, Integer pageSize, Integer regionCode);

    FarmCropPlan queryCropPlanDetail(Integer id);

    void disableCropPlan(Integer id, Integer status);

    /**
     * userIdList holds String ids, while systemId and landInfoId are single Integer values.
     */
    void useCropRecord(List<String> userIdList, Integer systemId, Integer landInfoId);

    JSONObject queryFieldRecordList(Integer start, Integer pageSize, Integer fieldId, String userId, Integer typeId);

    JSONObject queryFieldRecordCalendar(Integer fieldId, String day);

    List<FarmResourceClassify> queryResourceClassifyList();

    /**
     * start and end are Strings, so their format must match whatever the query compares them
     * against.
     */
    List<LabelResultMap> queryClassifyUseRatio(Integer typeId, String start, String end);

    List<LabelResultMap> queryFarmTypeUseRatio(String start, String end);

    List<LabelResultMap> queryFarmCountByStat(Integer typeId);

    List<LabelResultMap> queryFarmClassifyUseOrder(String start, Integer typeId);

    boolean batchAdd(String buffer);
}
