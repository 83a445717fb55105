package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FertilizeCropPlan;
import com.pellatra.bean.FertilizePointNewImport;
import com.pellatra.bean.fertilize.FertilizePointNew;
import com.pellatra.bean.LabelResultMap;

import java.net.URISyntaxException;
import java.util.List;

/**
 * Runs parallel to FertilizePointService but works on FertilizePointNew and
 * FertilizePointNewImport, so a change to one interface does not carry over to the other.
 */
public interface FertilizePointNewService {


    /**
     * Declares throws Exception, unlike update, so callers must catch or propagate it.
     */
    public void insert(FertilizePointNew param) throws Exception;

    public void update(FertilizePointNew param);

    public FertilizePointNew queryFertilizePointDetail(Integer id);

    JSONObject queryFertilizePointPage(List<String> regionCodeList, Integer start, Integer pageSize);

    void deleteFertilizePoint(Integer id);

    void disableFertilizePoint(Integer id,Integer status);

    void batchInsert(List<FertilizePointNewImport> list);

    List<FertilizePointNew> queryFertilizePointList();

    FertilizePointNew queryFertilizePointBySampleNo(String sampleNo);

    /**
     * All four selectors are Strings, including year.
     */
    String getPlanInfoBySampleNo(String sampleNo,String crop,String year,String type);

    List<LabelResultMap> queryFertilizePointCountByRegionCode();

    FertilizePointNew queryFertilizePointAvgByRegionCode(String regionCode);

    List<FertilizePointNew> queryAvgListByRegionCode(String regionCode);

    List<FertilizePointNew> queryAvgListByRegionCodePeriod(String regionCode,String year,String crop);

    boolean refreshData();

    List<FertilizeCropPlan> getPlanByPoint(Integer id);

    FertilizeCropPlan getPlanInfoByCropPlanId(Integer id);

    /**
     * Declares the checked URISyntaxException, so callers must handle it.
     */
    JSONObject getPlanFromData(JSONObject param) throws URISyntaxException;

    /**
     * Declares throws Exception, so callers must catch or propagate it.
     */
    void saveCropPlanFromDataService(FertilizePointNew point) throws Exception;
}
