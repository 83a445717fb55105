/*
 * Thin service for growth-period records: inserts, updates, deletes and single-record lookups go
 * straight to GrowthPeriodMapper, and the crop-type query pairs a total count with one page of
 * rows in a JSON object.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.GrowthPeriod;
import com.pellatra.mapper.GrowthPeriodMapper;
import com.pellatra.service.GrowthPeriodService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 生产环节业务层
 */
@Service("growthPeriodService")
public class GrowthPeriodServiceImpl implements GrowthPeriodService {
    @Autowired
    private GrowthPeriodMapper growthPeriodMapper;

    @Override
    public void insert(GrowthPeriod growthPeriod) {
        growthPeriodMapper.insert(growthPeriod);
    }

    @Override
    public void update(GrowthPeriod growthPeriod) {
        growthPeriodMapper.update(growthPeriod);
    }

    @Override
    public JSONObject queryGrowthPeriodByCropType(Integer cropType, Integer start, Integer pageSize) {

        // The count query takes no paging arguments, so "count" is the total for the crop type,
        // while "list" holds only the page starting at offset start with at most pageSize rows.
        Integer count = growthPeriodMapper.queryGrowthPeriodByCropTypeCount(cropType);
        List<GrowthPeriod> growthPeriodList =
                growthPeriodMapper.queryGrowthPeriodByCropTypePage(cropType,start,pageSize);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count",count);
        jsonObject.put("list",growthPeriodList);
        return jsonObject;
    }

    @Override
    public void deleteGrowthPeriod(List<String> idList) {
        growthPeriodMapper.deleteGrowthPeriod(idList);
    }

    @Override
    public GrowthPeriod queryGrowthPeriodDetail(Integer id) {
        return growthPeriodMapper.queryGrowthPeriodDetail(id);
    }
}
