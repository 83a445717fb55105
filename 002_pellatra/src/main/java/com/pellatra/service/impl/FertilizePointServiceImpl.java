/*
 * Passes fertilizer point reads and writes straight to FertilizePointMapper, with no checks,
 * caching or transactions of its own. Only the paged query combines two mapper calls.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FertilizePoint;
import com.pellatra.bean.FertilizePointImport;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.mapper.FertilizePointMapper;
import com.pellatra.service.FertilizePointService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("fertilizePointService")
public class FertilizePointServiceImpl implements FertilizePointService {

    @Autowired
    private FertilizePointMapper fertilizePointMapper;

    @Override
    public void insert(FertilizePoint fertilizePoint) {
        // No transaction is declared here, so each insert or update mapper call stands on its own.
        fertilizePointMapper.insert(fertilizePoint);
    }

    @Override
    public void update(FertilizePoint fertilizePoint) {
        fertilizePointMapper.update(fertilizePoint);
    }

    @Override
    public FertilizePoint queryFertilizePointDetail(Integer id) {
        return fertilizePointMapper.queryFertilizePointDetail(id);
    }

    @Override
    public JSONObject queryFertilizePointPage(List<String> regionCodeList, Integer start, Integer pageSize) {
        // Total and page come from two separate queries with the same region filter, so the count
        // covers all matching rows.
        Integer count = fertilizePointMapper.queryFertilizePointCount(regionCodeList);
        List<FertilizePoint> fertilizePointList = fertilizePointMapper.queryFertilizePointPage(regionCodeList, start, pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", count);
        jsonObject.put("list", fertilizePointList);
        return jsonObject;
    }


    @Override
    public void deleteFertilizePoint(Integer id) {
        fertilizePointMapper.deleteFertilizePoint(id);
    }

    @Override
    public void disableFertilizePoint(Integer id, Integer status) {
        fertilizePointMapper.disableFertilizePoint(id,status);
    }

    @Override
    public void batchInsert(List<FertilizePointImport> fertilizePointImports) {
        // The whole list is written in one mapper call on the caller's thread. Unlike the
        // new-point import, no region codes or sample numbers are filled in first.
        fertilizePointMapper.batchInsert(fertilizePointImports);
    }

    @Override
    public List<FertilizePoint> queryFertilizePointList() {
        return fertilizePointMapper.queryFertilizePointList();
    }

    @Override
    public List<LabelResultMap> queryFertilizePointCountByRegionCode() {
        return fertilizePointMapper.queryFertilizePointCountByRegionCode();
    }
}
