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
 * Soil remediation records: paged query, file import and export, upsert, and per-indicator
 * difference comparisons. getListPageCount and getListPage take the same search object, so the
 * total matches the page only when both get identical criteria. The two potassium comparisons
 * share one result type.
 */
public interface FertilizeSoilRemediationService {
    // 查询总条数
    long getListPageCount(SoilRemediationPage search);

    // 获取施肥治理数据列表
    List<SoilRemediation> getListPage(SoilRemediationPage search);

    // 从文件导入数据
    JSONObject importFileData(MultipartFile file) throws IOException;

    // 导出数据
    void exportSoilRemediationData(HttpServletResponse response, SoilRemediationPage search) throws IOException;

    // 新增/修改土壤数据
    void upsertSoilRemediation(List<SoilRemediation> soilRemediationList);

    // pH差值对比
    List<LandGovernanceEffectivenessPHVO> getLandGovernanceEffectivenessPh(SoilRemediationPage search);

    // 有机质差值对比
    List<LandGovernanceEffectivenessBOMVO> getLandGovernanceEffectivenessBOM(SoilRemediationPage search);

    // 全氮差值对比
    List<LandGovernanceEffectivenessBTNVO> getLandGovernanceEffectivenessBTN(SoilRemediationPage search);

    // 速效磷差值对比
    List<LandGovernanceEffectivenessBAPVO> getLandGovernanceEffectivenessBAP(SoilRemediationPage search);

    // 速效钾差值对比
    List<LandGovernanceEffectivenessBKVO> getLandGovernanceEffectivenessBK(SoilRemediationPage search);

    // 缓效钾差值对比
    List<LandGovernanceEffectivenessBKVO> getLandGovernanceEffectivenessBSK(SoilRemediationPage search);
}
