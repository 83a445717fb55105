/*
 * Fertilization-plan service on MyBatis-Plus ServiceImpl, adding a lookup by longitude and
 * latitude strings that delegates to the mapper.
 */
package com.pellatra.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pellatra.bean.FertilizationPlan;
import com.pellatra.mapper.FertilizationPlanMapper;
import com.pellatra.service.FertilizationPlanService;

import org.springframework.stereotype.Service;

/**
 *  服务实现类
 */
@Service
public class FertilizationPlanServiceImpl extends ServiceImpl<FertilizationPlanMapper, FertilizationPlan>
        implements FertilizationPlanService {

    /**
     * Constructor-injected mapper used by selectByLonAndLat.
     */
    private final FertilizationPlanMapper mapper;

    @Override
    public FertilizationPlan selectByLonAndLat(String lon, String lat) {
        return mapper.selectByLonAndLat(lon, lat);
    }

    public FertilizationPlanServiceImpl(final FertilizationPlanMapper mapper) {
        this.mapper = mapper;
    }

}
