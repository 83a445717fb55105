/*
 * Declares the service for crop fertilization plans: insert, update, detail, status change,
 * delete, a page filtered by region codes, and a page taking a coordinate.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FertilizeCropPlan;

import java.util.List;

/**
 *
 * FertilizeCropPlanService
 *
 */
public interface FertilizeCropPlanService {

    void insert(FertilizeCropPlan fertilizeCropPlan);

    void update(FertilizeCropPlan fertilizeCropPlan);

    FertilizeCropPlan queryFertilizeCropPlanDetail(Integer id);

    void disableFertilizeCropPlan(Integer id,Integer status);

    void deleteFertilizeCropPlan(Integer id);

    JSONObject queryFertilizeCropPlanPage(List<String> regionCodeList,Integer start,Integer pageSize);

    /**
     * Here lng comes before lat, so swapping the two Doubles still compiles but queries a
     * different point.
     */
    JSONObject queryFertilizeCropPlanNearList(Double lng,Double lat,Integer start,Integer pageSize);
}
