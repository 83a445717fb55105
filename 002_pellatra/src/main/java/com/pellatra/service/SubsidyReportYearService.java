package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;

/**
 * (SubsidyReportYear)表服务接口
 *
 */
public interface SubsidyReportYearService {


    void insertSubsidyReportYear(String userId, Integer count, Integer year);

    JSONObject querySubsidyReportYearByCondAndPage(String userId, Integer auditStatus, String companyName, Integer offset, Integer limit);

    /**
     * Declared to return Object, so callers must cast the result.
     */
    Object querySubsidyReportYearById(Integer id);

    /**
     * Identifies the row by the formId of its form, while delete and query take the report's own
     * id.
     */
    void updateSubsidyReportYear(Integer formId, Integer count, Integer year);

    void deleteSubsidyReportYearById(Integer id);

    void auditSubsidyReportYear(Integer id, String auditComment, Integer auditStatus);
}
