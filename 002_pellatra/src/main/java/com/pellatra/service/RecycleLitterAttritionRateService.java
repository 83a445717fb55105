/*
 * Stores and lists rates for recycle points: add a Double rate for a point over a String time
 * window, list a point's rates, and delete one rate by id.
 */
package com.pellatra.service;

import com.pellatra.bean.RecycleLitterAttritionRate;

import java.util.List;

public interface RecycleLitterAttritionRateService {

    /*** @Description: 添加回收系数*/
    void addRecycleLitterAttritionRate(Integer pointId, Double rate, String startTime, String endTime);

    /*** @Description: 获取回收点的所有回收系数*/
    List<RecycleLitterAttritionRate> selectRecycleLitterAttritionRateList(Integer pointId);

    /*** @Description: 删除回收系数*/
    void deleteRecycleLitterAttritionRateById(Integer id);
}
