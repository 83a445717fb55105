package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;

/**
 * (SubsidyReportYear)表服务接口
 *
 */
public interface SubsidyReportYearService {


    void insertSubsidyReportYear(String userId, Integer year, Integer status);

    JSONObject querySubsidyReportYearByCondAndPage(String keyword, Integer year, String townCode, Integer status, Integer offset);

    /**
     * Declared to return Object, so callers must cast the result.
     */
    Object querySubsidyReportYearById(Integer keyword);

    /**
     * Identifies the row by keyId, while delete and query use an Integer named keyword.
     */
    void updateSubsidyReportYear(Integer keyId, Integer year, Integer status);

    void deleteSubsidyReportYearById(Integer keyword);

    void auditSubsidyReportYear(Integer formId, String remark, Integer status);
}
