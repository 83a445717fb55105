/*
 * Declares the service for sample points: create, update, detail, status change, delete and a
 * region-filtered page, plus batch import, lookup by sampleNo, region averages, crop plans per
 * point and a data refresh. Some methods return JSONObject, and insert, getPlanFromData and
 * saveCropPlanFromDataService declare checked exceptions.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FertilizeCropPlan;
import com.pellatra.bean.FertilizePointNewImport;
import com.pellatra.bean.fertilize.FertilizePointNew;
import com.pellatra.bean.LabelResultMap;

import java.net.URISyntaxException;
import java.util.List;

public interface FertilizePointNewService {


    /**
     * Declares throws Exception, unlike update, so callers must catch or rethrow it.
     */
    public void insert(FertilizePointNew fertilizeNewPoint) throws Exception;

    public void update(FertilizePointNew fertilizeNewPoint);

    public FertilizePointNew queryFertilizePointDetail(Integer id);

    JSONObject queryFertilizePointPage(List<String> regionCodeList, Integer start, Integer pageSize);

    void deleteFertilizePoint(Integer id);

    void disableFertilizePoint(Integer id,Integer status);

    void batchInsert(List<FertilizePointNewImport> fertilizePointImports);

    List<FertilizePointNew> queryFertilizePointList();

    FertilizePointNew queryFertilizePointBySampleNo(String sampleNo);

    /**
     * All four selectors, TN, AP, AK and crop, are Strings.
     */
    String getPlanInfoBySampleNo(String TN,String AP,String AK,String crop);

    List<LabelResultMap> queryFertilizePointCountByRegionCode();

    FertilizePointNew queryFertilizePointAvgByRegionCode(String code);

    List<FertilizePointNew> queryAvgListByRegionCode(String code);

    List<FertilizePointNew> queryAvgListByRegionCodePeriod(String code,String type,String period);

    /**
     * Returns a boolean, letting callers tell whether the refresh succeeded.
     */
    boolean refreshData();

    /**
     * Returns a list of plans for a point id, while getPlanInfoByCropPlanId returns one plan by
     * its own id.
     */
    List<FertilizeCropPlan> getPlanByPoint(Integer pointId);

    FertilizeCropPlan getPlanInfoByCropPlanId(Integer cropPlanId);

    /**
     * Takes and returns a JSONObject and may throw URISyntaxException, which callers must handle.
     */
    JSONObject getPlanFromData(JSONObject jsonObject) throws URISyntaxException;

    void saveCropPlanFromDataService(FertilizePointNew fertilizePointNew) throws Exception;
}
