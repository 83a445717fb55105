/*
 * Adds to MyBatis-Plus IService one FertilizationPlan lookup by String longitude and latitude.
 */
package com.pellatra.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pellatra.bean.FertilizationPlan;

public interface FertilizationPlanService extends IService<FertilizationPlan> {
    FertilizationPlan selectByLonAndLat(String lon, String lat);
}
