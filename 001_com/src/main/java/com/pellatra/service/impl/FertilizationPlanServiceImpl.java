/*
 * Serves FertilizationPlan records through MyBatis-Plus, with a coordinate lookup and two exports
 * that go through the constructor-injected mapper.
 */
package com.pellatra.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.pellatra.bean.FertilizationPlan;
import com.pellatra.mapper.FertilizationPlanMapper;
import com.pellatra.service.FertilizationPlanService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class FertilizationPlanServiceImpl extends ServiceImpl<FertilizationPlanMapper, FertilizationPlan> implements FertilizationPlanService {

    private final FertilizationPlanMapper mapper;

    @Override
    public FertilizationPlan selectByLonAndLat(String lon, String lat) {
        return mapper.selectByLonAndLat(lon, lat);
    }

    /**
     * A null wrapper applies no conditions, so every row is returned.
     */
    @Override
    public List<FertilizationPlan> exportAllFertilizationPlan() {
        return mapper.selectList(null);
    }

    /**
     * Exports only the rows sharing the highest order_num. When the table is empty or every
     * order_num is null, max stays 0 and rows with order_num 0 are selected.
     */
    @Override
    public List<FertilizationPlan> exportFertilizationPlan() {
        int max = 0;
        // Aliasing the aggregate as orderNum lets the result map onto the entity's orderNum
        // property.
        FertilizationPlan entity = mapper.selectOne(new QueryWrapper<FertilizationPlan>().select("max(order_num) as orderNum"));
        if (entity != null && entity.getOrderNum() != null) {
            max = entity.getOrderNum();
        }
        return mapper.selectList(new QueryWrapper<FertilizationPlan>().eq("order_num", max));
    }

    /**
     * 构造方法依赖注入
     */
    public FertilizationPlanServiceImpl(final FertilizationPlanMapper mapper) {
        this.mapper = mapper;
    }
}
