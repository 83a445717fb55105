/*
 * Declares operations on fertilizer report records: insert, update, delete, paged query, lookup by
 * id, audit, and a listing of companies whose reports passed.
 */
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

    JSONObject querySubsidyReportFertilizerByCondAndPage(String userId, Integer auditStatus, String name, Integer offset, Integer limit);

    /**
     * Returns Object rather than SubsidyReportFertilizer, so callers get no typed result.
     */
    Object querySubsidyReportFertilizerById(Integer id);

    void deleteSubsidyReportFertilizerById(Integer id);

    void updateSubsidyReportFertilizer(SubsidyReportFertilizer subsidyReportFertilizer);

    void auditSubsidyReportFertilizer(Integer id, String auditComment, Integer auditStatus);

    List<String> queryFertilizerPassCompany();
}
