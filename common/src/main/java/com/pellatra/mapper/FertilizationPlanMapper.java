/*
 * MyBatis-Plus mapper for FertilizationPlan with the BaseMapper CRUD methods and one lookup by lon
 * and lat, both passed as strings.
 */
package com.pellatra.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pellatra.bean.FertilizationPlan;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FertilizationPlanMapper extends BaseMapper<FertilizationPlan> {
    FertilizationPlan selectByLonAndLat(@Param("lon") String lon, @Param("lat") String lat);
}
