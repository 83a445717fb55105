/*
 * Turns parsed Excel rows into entities and saves them in bulk. Each import method copies its row
 * list into the matching entity class with BeanUtil.copyToList. It skips the save when the copied
 * list is empty, and otherwise passes the list to that entity's IService.saveBatch. importExcel
 * also reads the current highest order_num through the mapper and gives every new plan that value
 * plus one, so all rows of one import share a single order number.
 */
package com.pellatra.service;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.pellatra.bean.BaseFertilizer;
import com.pellatra.bean.FarmInfo;
import com.pellatra.bean.FertilizationPlan;
import com.pellatra.bean.PlantInfo;
import com.pellatra.bean.Topdressing;
import com.pellatra.bean.excelEntrty.DiFei;
import com.pellatra.bean.excelEntrty.FertilizationPlanExcel;
import com.pellatra.bean.excelEntrty.NongHu;
import com.pellatra.bean.excelEntrty.ZhongZhi;
import com.pellatra.bean.excelEntrty.ZuiFei;
import com.pellatra.mapper.FertilizationPlanMapper;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ImportExcelService {
    private static final Logger log = LoggerFactory.getLogger(ImportExcelService.class);

    @Resource
    private FertilizationPlanService fertilizationPlanService;
    @Resource
    private FarmInfoService farmInfoService;
    @Resource
    private PlantInfoService plantInfoService;
    @Resource
    private BaseFertilizerService baseFertilizerService;
    @Resource
    private TopdressingService topdressingService;

    @Resource
    private FertilizationPlanMapper mapper;

    public void importExcel(List<FertilizationPlanExcel> list) {
        List<FertilizationPlan> list1 = BeanUtil.copyToList(list, FertilizationPlan.class);
        if (CollUtil.isNotEmpty(list1)) {
            int max = 1;
            // The query selects only max(order_num), aliased to the orderNum property, so the
            // returned entity carries just that aggregate. The check below covers both a null
            // entity and a null orderNum, and in either case max stays at 1.
            FertilizationPlan entity = mapper.selectOne(new QueryWrapper<FertilizationPlan>().select("max(order_num) as orderNum"));
            if (entity != null && entity.getOrderNum() != null) {
                max = max + entity.getOrderNum();
            }
            // The lambda needs an effectively final local, hence the copy. Example: a stored max
            // of 7 gives 8 on every row, and an empty table gives 1.
            int finalMax = max;
            list1.forEach(it -> it.setOrderNum(finalMax));
            fertilizationPlanService.saveBatch(list1);
        }
    }

    public void importFarmExcel(List<NongHu> list) {
        List<FarmInfo> list1 = BeanUtil.copyToList(list, FarmInfo.class);
        if (CollUtil.isNotEmpty(list1)) {
            farmInfoService.saveBatch(list1);
        }
    }

    public void importPlantExcel(List<ZhongZhi> list) {
        List<PlantInfo> list1 = BeanUtil.copyToList(list, PlantInfo.class);
        if (CollUtil.isNotEmpty(list1)) {
            plantInfoService.saveBatch(list1);
        }
    }

    public void importBaseFertilizerExcel(List<DiFei> list) {
        List<BaseFertilizer> list1 = BeanUtil.copyToList(list, BaseFertilizer.class);
        if (CollUtil.isNotEmpty(list1)) {
            baseFertilizerService.saveBatch(list1);
        }
    }


    public void importTopdressingExcel(List<ZuiFei> list) {
        List<Topdressing> list1 = BeanUtil.copyToList(list, Topdressing.class);
        if (CollUtil.isNotEmpty(list1)) {
            topdressingService.saveBatch(list1);
        }
    }
}
