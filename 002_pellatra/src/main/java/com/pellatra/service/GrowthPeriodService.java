/*
 * Covers growth-period records: single insert and update, paged lookup by crop type, detail by
 * Integer id, and a batch delete that takes String ids.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.GrowthPeriod;

import java.util.List;

public interface GrowthPeriodService {
    /*** 新增成长周期数据*/
    void insert(GrowthPeriod growthPeriod);

    /*** 编辑成长周期数据*/
    void update(GrowthPeriod growthPeriod);

    /*** 通过种类获取成长周期列表*/
    JSONObject queryGrowthPeriodByCropType(Integer cropType, Integer start, Integer pageSize);

    /*** 删除成长周期*/
    void deleteGrowthPeriod(List<String> idList);

    /*** 获取成长周期详情*/
    GrowthPeriod queryGrowthPeriodDetail(Integer id);
}
