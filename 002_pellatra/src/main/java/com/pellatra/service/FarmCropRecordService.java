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
     * userId is an Integer here, while the other services take user ids as Strings.
     */
    List<FarmCropRecord> queryCropRecordListByFieldId(Integer fieldId, Integer userId);

    void deleteCropRecordById(Integer id);

    FarmCropRecord queryCropRecordDetail(Integer id);

    Integer queryFarmCropRecordByPhoneAndTodayCount(String day);

    /**
     * Paged form of queryFarmCropRecordByPhoneAndTodayCount; pass the same day to both.
     */
    List<FarmCropRecord> queryFarmCropRecordByPhoneAndToday(String day,Integer start,Integer pageSize);


    boolean batchAdd(String buffer);
}
