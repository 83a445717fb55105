/*
 * Works on fertilizer parameters: a full list returned as SubsidyFertilizerParamMap, a page
 * filtered by crop name, status and a String year, a batch insert, deletion by id and status, and
 * detail by id.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyFertilizerParam;
import com.pellatra.bean.resultMap.SubsidyFertilizerParamMap;

import java.util.List;

/**
 * 配肥参数
 */
public interface SubsidyFertilizerParamService  {

    /**
     * 获取配肥参数list
     */
    List<SubsidyFertilizerParamMap> queryFertilizerParamList();

    /**
     * 分页获取配肥参数list
     */
    JSONObject queryFertilizerParamPage(String cropName, Integer status, String year, Integer start, Integer pageSize);

    /**
     * Takes SubsidyFertilizerParam rows, the type that queryFertilizerParamDetail returns, not the
     * Map type of the list query.
     */
    void insertBatch(List<SubsidyFertilizerParam> subsidyFertilizerParamList);

    /**
     * 删除配肥参数
     */
    void deleteFertilizerParam(Integer id,Integer status);

    SubsidyFertilizerParam queryFertilizerParamDetail(Integer id);
}
