package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyReportFertilizer;

import java.util.List;

/**
 * (SubsidyReportFertilizer)表服务接口
 *
 */
public interface SubsidyReportFertilizerService {


    void insertSubsidyReportFertilizer(SubsidyReportFertilizer subsidyReportFertilizer);

    JSONObject querySubsidyReportFertilizerByCondAndPage(String keyword, Integer year, String townCode, Integer status, Integer offset);

    /**
     * Declared to return Object, so callers must cast to the type the implementation returns.
     */
    Object querySubsidyReportFertilizerById(Integer keyword);

    void deleteSubsidyReportFertilizerById(Integer keyword);

    void updateSubsidyReportFertilizer(SubsidyReportFertilizer subsidyReportFertilizer);

    void auditSubsidyReportFertilizer(Integer formId, String remark, Integer status);

    /**
     * Returns strings, while UserCenterService's method of the same name returns Company objects.
     */
    List<String> queryFertilizerPassCompany();
}
