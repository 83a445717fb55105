/*
 * Service for protect forms and their history rows. Most methods pass straight through to the
 * protect mapper. queryProtectDetail builds a full view: it loads the form info by id, adds the
 * project, follows the info's relateId to the protect record, loads that record's history rows
 * with a subsidy area computed for each, and finally attaches the audit log. The form-info mapper
 * and the project service are used only in that method.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.SubsidyFormInfo;
import com.pellatra.bean.SubsidyFormProtect;
import com.pellatra.bean.SubsidyFormProtectHistory;
import com.pellatra.mapper.SubsidyFormInfoMapper;
import com.pellatra.mapper.SubsidyFormProtectMapper;
import com.pellatra.service.SubsidyFormProtectService;
import com.pellatra.service.SubsidyProjectService;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("subsidyFormProtectService")
public class SubsidyFormProtectServiceImpl implements SubsidyFormProtectService {

    @Autowired
    private SubsidyFormProtectMapper subsidyFormProtectMapper;
    @Autowired
    private SubsidyFormInfoMapper subsidyFormInfoMapper;
    @Autowired
    private SubsidyProjectService subsidyProjectService;
    @Value("${farm.datasync}")
    private String datasyncUrl;

    @Override
    public void insert(SubsidyFormProtect subsidyFormProtect) {
        subsidyFormProtectMapper.insert(subsidyFormProtect);
    }

    @Override
    public void update(SubsidyFormProtect subsidyFormProtect) {
        subsidyFormProtectMapper.update(subsidyFormProtect);
    }

    @Override
    public SubsidyFormProtect queryById(Integer relateId) {
        // The parameter here is the protect record's own id; queryProtectDetail passes an info
        // row's relateId.
        return subsidyFormProtectMapper.queryById(relateId);
    }

    @Override
    public List<SubsidyFormProtect> queryList(Integer status) {
        return subsidyFormProtectMapper.queryList(status);
    }

    @Override
    public List<String> queryUserIdByFormProtectId(Integer formProtectId) {
        return subsidyFormProtectMapper.queryUserIdByFormProtectId(formProtectId);
    }

    /**
     * 查看关联表单详情
     *
     * @param id     表单id
     * @param userId 用户id
     * @return 表单详情
     */
    @Override
    public SubsidyFormInfo queryProtectDetail(Integer id, String userId) {
        // The id must match an existing info row, since its fields are read without a null check.
        SubsidyFormInfo formInfo = subsidyFormInfoMapper.queryById(id);
        //补贴关联表单id
        Integer relateId = formInfo.getRelateId();
        // The project is loaded through the project service rather than a mapper, so whatever that
        // service adds to the project is included.
        formInfo.setSubsidyProject(subsidyProjectService.queryById(formInfo.getProjectId()));
        // The protect record is found through the info row's relateId, not through the id
        // parameter.
        SubsidyFormProtect subsidyFormProtect = subsidyFormProtectMapper.queryById(relateId);
        // History is requested with null as the second filter argument.
        List<SubsidyFormProtectHistory> subsidyFormProtectHistoryList = subsidyFormProtectMapper.queryProtectHistoryListById(subsidyFormProtect.getId(), null);

        subsidyFormProtectHistoryList.forEach(subsidyFormProtectHistory -> {
            // subsidyArea is confirmArea minus doubleArea, computed with BigDecimal so the
            // difference uses the doubles' decimal string forms; for example 10.005 − 2.0 = 8.005,
            // which rounds half-up to 8.01.
            BigDecimal b=BigDecimal.valueOf(subsidyFormProtectHistory.getConfirmArea()).subtract(BigDecimal.valueOf(subsidyFormProtectHistory.getDoubleArea()));
            subsidyFormProtectHistory.setSubsidyArea(b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        });
        // The computed history list is attached to the protect record, and that record is then
        // attached to the info.
        subsidyFormProtect.setFormProtectHistoryList(subsidyFormProtectHistoryList);
        formInfo.setFormProtect(subsidyFormProtect);
        // Audit logs are looked up by the form-info id passed in, not by relateId.
        formInfo.setSubsidyAuditLogList(subsidyFormInfoMapper.queryAuditLogListByInfoId(id));
        return formInfo;
    }

    @Override
    public void insertProtectHistoryBatch(List<SubsidyFormProtectHistory> subsidyFormProtectHistoryList) {
        subsidyFormProtectMapper.insertProtectHistoryBatch(subsidyFormProtectHistoryList);
    }

    @Override
    public List<SubsidyFormProtectHistory> queryUserListByRegionCode(String regionCode) {
        return subsidyFormProtectMapper.queryUserListByRegionCode(regionCode);
    }

    @Override
    public void deleteProtectById(Integer id) {
        subsidyFormProtectMapper.deleteProtectById(id);
    }

    @Override
    public void deleteHistoryByProtectId(Integer protectId) {
        subsidyFormProtectMapper.deleteHistoryByProtectId(protectId);
    }

    @Override
    public SubsidyFormProtect queryProtectHistoryByUserId(Integer relateId, String userId) {
        return subsidyFormProtectMapper.queryProtectHistoryByUserId(relateId, userId);
    }

}
