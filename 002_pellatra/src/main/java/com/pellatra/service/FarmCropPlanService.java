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

    JSONObject queryCropPlanPage(Integer cropType, Integer start, Integer pageSize);

    void deleteCropPlanById(Integer planId);

    /**
     * Takes an Integer fieldId rather than a region code; start and pageSize page the records of
     * the field's crop type.
     */
    JSONObject queryCropRecordSystem(Integer fieldId, Integer start, Integer pageSize);

    FarmCropPlan queryCropPlanDetail(Integer id);

    void disableCropPlan(Integer id, Integer status);

    /**
     * recordIdList holds String ids, while fieldId and type are single Integer values.
     */
    void useCropRecord(List<String> recordIdList, Integer fieldId, Integer type);

    JSONObject queryFieldRecordList(Integer fieldId, Integer start, Integer pageSize, String date, Integer farmType);

    JSONObject queryFieldRecordCalendar(Integer fieldId, String date);

    List<FarmResourceClassify> queryResourceClassifyList();

    /**
     * startTime and endTime are Strings, so their format must match whatever the query compares
     * them against.
     */
    List<LabelResultMap> queryClassifyUseRatio(Integer classifyId, String startTime, String endTime);

    List<LabelResultMap> queryFarmTypeUseRatio(String startTime, String endTime);

    List<LabelResultMap> queryFarmCountByStat(Integer type);

    List<LabelResultMap> queryFarmClassifyUseOrder(String time, Integer classifyId);

    boolean batchAdd(String body);
}
