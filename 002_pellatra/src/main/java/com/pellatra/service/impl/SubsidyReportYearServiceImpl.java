/*
 * Manages yearly subsidy reports. Each report is paired with a SubsidyFormInfo of type 5 whose
 * relate id points at the report row. Creation inserts the report and then the form, and listing
 * filters forms by type 5 and maps them to SubsidyReportDTO. Updating goes from the form id to the
 * report id, resets the form status, rewrites the report and logs an audit entry. Lookup, delete
 * and audit act on the report id directly.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyFormInfo;
import com.pellatra.bean.SubsidyReportYear;
import com.pellatra.bean.resultMap.SubsidyReportDTO;
import com.pellatra.mapper.SubsidyFormInfoMapper;
import com.pellatra.mapper.SubsidyReportYearMapper;
import com.pellatra.service.SubsidyFormInfoService;
import com.pellatra.service.SubsidyReportYearService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("subsidyReportYearService")
public class SubsidyReportYearServiceImpl implements SubsidyReportYearService {
    @Autowired
    private SubsidyReportYearMapper subsidyReportYearMapper;
    @Autowired
    private SubsidyFormInfoService subsidyFormInfoService;
    @Resource
    private SubsidyFormInfoMapper subsidyFormInfoMapper;
    @Override
    public void insertSubsidyReportYear(String userId, Integer count, Integer year) {
        // The report is inserted before the form is built, because the form's relate id is read
        // from the report object after the insert call.
        SubsidyReportYear subsidyReportYear = new SubsidyReportYear(count, year, userId);
        this.subsidyReportYearMapper.insertSubsidyReportYear(subsidyReportYear);
        this.subsidyFormInfoService.insert(new SubsidyFormInfo
                (userId, 0, 5, subsidyReportYear.getId()));
    }

    @Override
    public JSONObject querySubsidyReportYearByCondAndPage(String userId, Integer auditStatus, String companyName, Integer offset, Integer limit) {
        // Type 5 selects year-report forms; the count ignores paging.
        Integer count = this.subsidyFormInfoService.querySubsidyReportCount(userId, auditStatus, companyName, 5);
        List<SubsidyFormInfo> subsidyFormInfoList = subsidyFormInfoService.querySubsidyReportByCondAndPage(userId, auditStatus, companyName, 5, offset, limit);
        List<SubsidyReportDTO> subsidyReportDTOList = new ArrayList<>();
        // Expects each form to carry its company and year report. The DTO holds the form id,
        // company name, year, count and creation time.
        subsidyFormInfoList.forEach(subsidyFormInfo ->
                subsidyReportDTOList.add(new SubsidyReportDTO(subsidyFormInfo.getId(),
                        subsidyFormInfo.getCompany().getCompanyName(),
                        subsidyFormInfo.getReportYear().getYear(),
                        subsidyFormInfo.getReportYear().getCount(),
                        subsidyFormInfo.getReportYear().getCreateTime())));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", count);
        jsonObject.put("list", subsidyReportDTOList);
        return jsonObject;
    }

    @Override
    public SubsidyReportYear querySubsidyReportYearById(Integer id) {
        return this.subsidyReportYearMapper.querySubsidyReportYearById(id);
    }

    @Override
    public void updateSubsidyReportYear(Integer formId, Integer count, Integer year) {
        // 根据formId查询report的id
        SubsidyFormInfo subsidyFormInfo = subsidyFormInfoService.queryById(formId);
        // Runs after the lookup above and sets the form status to 0 before the report row is
        // rewritten.
        subsidyFormInfoService.updateFormStatus(formId, 0);
        // The report is found through the form's relate id, not by formId itself.
        this.subsidyReportYearMapper.updateSubsidyReportYear(subsidyFormInfo.getRelateId(), count, year);

        // Logs an audit entry for the form with the codes 7 and 0 and two null trailing arguments.
        subsidyFormInfoMapper.insertAuditLog(formId, 7, 0, null, null);
    }

    /**
     * Deletes only the report row by its id; the paired form is not touched here.
     */
    @Override
    public void deleteSubsidyReportYearById(Integer id) {
        this.subsidyReportYearMapper.deleteSubsidyReportYearById(id);
    }

    @Override
    public void auditSubsidyReportYear(Integer id, String auditComment, Integer auditStatus) {
        this.subsidyReportYearMapper.auditSubsidyReportYear(id, auditComment, auditStatus);
    }
}
