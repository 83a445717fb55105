/*
 * Extends the generic IService for FertilizationPlan with a single-row lookup by lon and lat
 * strings, plus two list exports that take no arguments.
 */
package com.pellatra.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pellatra.bean.FertilizationPlan;

import java.util.List;

/**
 * (FertilizationPlan)表服务接口
 */
public interface FertilizationPlanService extends IService<FertilizationPlan> {
    FertilizationPlan selectByLonAndLat(String lon, String lat);

    List<FertilizationPlan> exportFertilizationPlan();

    List<FertilizationPlan> exportAllFertilizationPlan();
}
