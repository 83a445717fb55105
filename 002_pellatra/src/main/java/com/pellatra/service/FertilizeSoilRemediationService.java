/*
 * Defines the soil-remediation service: a count and a list query, file import returning a
 * JSONObject, export written straight to an HttpServletResponse, a batch upsert, and six
 * comparison queries. The count, list, export and every comparison query all take a
 * SoilRemediationPage, so one page object can drive all of them. Only import and export declare
 * IOException.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.fertilize.LandGovernanceEffectivenessBAPVO;
import com.pellatra.bean.fertilize.LandGovernanceEffectivenessBKVO;
import com.pellatra.bean.fertilize.LandGovernanceEffectivenessBOMVO;
import com.pellatra.bean.fertilize.LandGovernanceEffectivenessBTNVO;
import com.pellatra.bean.fertilize.LandGovernanceEffectivenessPHVO;
import com.pellatra.bean.fertilize.SoilRemediation;
import com.pellatra.bean.fertilize.SoilRemediationPage;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * getLandGovernanceEffectivenessBK and getLandGovernanceEffectivenessBSK both return
 * LandGovernanceEffectivenessBKVO lists, so that type carries two result sets, while the other
 * four comparisons each have their own VO type.
 */
public interface FertilizeSoilRemediationService {
    // 查询总条数
    long getListPageCount(SoilRemediationPage page);

    // 获取施肥治理数据列表
    List<SoilRemediation> getListPage(SoilRemediationPage page);

    // 从文件导入数据
    JSONObject importFileData(MultipartFile file) throws IOException;

    // 导出数据
    void exportSoilRemediationData(HttpServletResponse response, SoilRemediationPage page) throws IOException;

    // 新增/修改土壤数据
    void upsertSoilRemediation(List<SoilRemediation> SoilRemediationList);

    // pH差值对比
    List<LandGovernanceEffectivenessPHVO> getLandGovernanceEffectivenessPh(SoilRemediationPage soilRemediationPage);

    // 有机质差值对比
    List<LandGovernanceEffectivenessBOMVO> getLandGovernanceEffectivenessBOM(SoilRemediationPage soilRemediationPage);

    // 全氮差值对比
    List<LandGovernanceEffectivenessBTNVO> getLandGovernanceEffectivenessBTN(SoilRemediationPage soilRemediationPage);

    // 速效磷差值对比
    List<LandGovernanceEffectivenessBAPVO> getLandGovernanceEffectivenessBAP(SoilRemediationPage soilRemediationPage);

    // 速效钾差值对比
    List<LandGovernanceEffectivenessBKVO> getLandGovernanceEffectivenessBK(SoilRemediationPage soilRemediationPage);

    // 缓效钾差值对比
    List<LandGovernanceEffectivenessBKVO> getLandGovernanceEffectivenessBSK(SoilRemediationPage soilRemediationPage);
}
