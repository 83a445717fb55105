/*
 * Turns parsed Excel rows into fertilization-plan entities and saves them in one batch, giving
 * every imported row the same order number, one above the highest order_num already stored.
 */
package com.pellatra.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.pellatra.bean.FertilizationPlan;
import com.pellatra.bean.FertilizationPlanExcel;
import com.pellatra.mapper.FertilizationPlanMapper;
import com.pellatra.service.FertilizationPlanService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ImportExcelService {

    private static final Logger log = LoggerFactory.getLogger(ImportExcelService.class);
    @Resource
    private FertilizationPlanMapper mapper;

    @Resource
    private FertilizationPlanService fertilizationPlanService;

    public void importExcel(List<FertilizationPlanExcel> list) {
        // BeanUtil copies properties by matching names, so an Excel-row field with no same-named
        // entity property is not carried over.
        List<FertilizationPlan> fertilizationPlans = BeanUtil.copyToList(list, FertilizationPlan.class);
        // An empty result skips both the max query and the save.
        if (CollUtil.isNotEmpty(fertilizationPlans)) {
            // With no stored rows or a null max, every new row gets 1; with a stored max of 7,
            // every new row gets 8.
            int max = 1;
            FertilizationPlan entity = mapper.selectOne(new QueryWrapper<FertilizationPlan>().
                    select("max(order_num) as orderNum"));
            if (entity != null && entity.getOrderNum() != null) {
                max += entity.getOrderNum();
            }
            // The lambda below needs an effectively final copy of the computed order number.
            int finalMax = max;
            fertilizationPlans.forEach(it -> {
                it.setOrderNum(finalMax);
            });
            fertilizationPlanService.saveBatch(fertilizationPlans);
        }
    }
}
