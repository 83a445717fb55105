/*
 * Handles fertilizer subsidy reports. Insert, lookup, update, delete and audit go straight to
 * SubsidyReportFertilizerMapper by id. The paged listing instead goes through
 * SubsidyFormInfoService with form type 6 and flattens each form into a SubsidyReportDTO.
 * queryFertilizerPassCompany returns the mapper's list of company strings unchanged.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyFormInfo;
import com.pellatra.bean.SubsidyReportFertilizer;
import com.pellatra.bean.resultMap.SubsidyReportDTO;
import com.pellatra.mapper.SubsidyReportFertilizerMapper;
import com.pellatra.service.SubsidyFormInfoService;
import com.pellatra.service.SubsidyReportFertilizerService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("subsidyReportFertilizerService")
public class SubsidyReportFertilizerServiceImpl implements SubsidyReportFertilizerService {
    @Autowired
    private SubsidyReportFertilizerMapper subsidyReportFertilizerMapper;
    @Autowired
    private SubsidyFormInfoService subsidyFormInfoService;

    @Override
    public void insertSubsidyReportFertilizer(SubsidyReportFertilizer subsidyReportFertilizer) {
        this.subsidyReportFertilizerMapper.insertSubsidyReportFertilizer(subsidyReportFertilizer);
    }

    @Override
    public JSONObject querySubsidyReportFertilizerByCondAndPage(String userId, Integer auditStatus, String name, Integer offset, Integer limit) {
        // Count and page use the same user, audit status, name and type 6 filters; the count
        // ignores paging.
        Integer count = this.subsidyFormInfoService.querySubsidyReportCount(userId, auditStatus, name, 6);
        List<SubsidyFormInfo> subsidyFormInfoList = subsidyFormInfoService.querySubsidyReportByCondAndPage(userId, auditStatus, name, 6, offset, limit);
        List<SubsidyReportDTO> subsidyReportDTOList = new ArrayList<>();
        // Expects each form to carry its company and fertilizer report objects. The DTO takes the
        // form id, company name, certificate number, highest price and report creation time.
        subsidyFormInfoList.forEach(subsidyFormInfo ->
                subsidyReportDTOList.add(new SubsidyReportDTO(subsidyFormInfo.getId(),
                        subsidyFormInfo.getCompany().getCompanyName(),
                        subsidyFormInfo.getReportFertilizer().getFertilizerCertificateNumber(),
                        subsidyFormInfo.getReportFertilizer().getHighestPrice(),
                        subsidyFormInfo.getReportFertilizer().getCreateTime())));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", count);
        jsonObject.put("list", subsidyReportDTOList);
        return jsonObject;
    }

    /**
     * Declared to return Object, so callers get whatever the mapper query yields, with no typed
     * result.
     */
    @Override
    public Object querySubsidyReportFertilizerById(Integer id) {
        return this.subsidyReportFertilizerMapper.querySubsidyReportFertilizerById(id);
    }

    @Override
    public void deleteSubsidyReportFertilizerById(Integer id) {
        this.subsidyReportFertilizerMapper.deleteSubsidyReportFertilizerById(id);
    }

    @Override
    public void updateSubsidyReportFertilizer(SubsidyReportFertilizer subsidyReportFertilizer) {
        this.subsidyReportFertilizerMapper.updateSubsidyReportFertilizer(subsidyReportFertilizer);
    }

    /**
     * Writes the audit comment and status for the given id in one mapper call, with no check of
     * the current status here.
     */
    @Override
    public void auditSubsidyReportFertilizer(Integer id, String auditComment, Integer auditStatus) {
        this.subsidyReportFertilizerMapper.auditSubsidyReportFertilizer(id, auditComment, auditStatus);
    }

    @Override
    public List<String> queryFertilizerPassCompany() {
        return subsidyReportFertilizerMapper.queryFertilizerPassCompany();
    }
}
