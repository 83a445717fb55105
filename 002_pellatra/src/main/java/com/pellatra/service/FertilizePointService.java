/*
 * Declares the same core point operations as FertilizePointService's sibling but on FertilizePoint
 * beans: create, update, detail, a region-filtered page, delete, status change, batch import, a
 * full list and counts per region code.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FertilizePoint;
import com.pellatra.bean.FertilizePointImport;
import com.pellatra.bean.LabelResultMap;

import java.util.List;

public interface FertilizePointService {


    /**
     * Unlike FertilizePointNewService.insert, declares no checked exception.
     */
    public void insert(FertilizePoint fertilizePoint);

    public void update(FertilizePoint fertilizePoint);

    public FertilizePoint queryFertilizePointDetail(Integer id);

    JSONObject queryFertilizePointPage(List<String> regionCodeList, Integer start, Integer pageSize);

    void deleteFertilizePoint(Integer id);

    void disableFertilizePoint(Integer id,Integer status);

    void batchInsert(List<FertilizePointImport> fertilizePointImports);

    List<FertilizePoint> queryFertilizePointList();

    List<LabelResultMap> queryFertilizePointCountByRegionCode();

}
