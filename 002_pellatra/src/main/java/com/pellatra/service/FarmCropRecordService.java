package com.pellatra.service;

import com.pellatra.bean.FarmCropRecord;

import java.util.List;

/**
 *
 * FarmCropRecordService
 *
 */
public interface FarmCropRecordService {

    void insert(FarmCropRecord farmCropRecord);

    void update(FarmCropRecord farmCropRecord);

    /**
     * Filters by fieldId and an Integer type; no user id is taken.
     */
    List<FarmCropRecord> queryCropRecordListByFieldId(Integer fieldId, Integer type);

    void deleteCropRecordById(Integer recordId);

    FarmCropRecord queryCropRecordDetail(Integer id);

    Integer queryFarmCropRecordByPhoneAndTodayCount(String phone);

    /**
     * Paged form of queryFarmCropRecordByPhoneAndTodayCount; pass the same phone to both.
     */
    List<FarmCropRecord> queryFarmCropRecordByPhoneAndToday(String phone,Integer start,Integer pageSize);


    boolean batchAdd(String body);
}
