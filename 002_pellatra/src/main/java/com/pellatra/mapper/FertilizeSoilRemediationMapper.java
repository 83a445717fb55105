/*
 * MyBatis mapper for soil remediation records. The list, count and land-governance effectiveness
 * queries all take the same SoilRemediationPage filter, bound as "param". A caller can therefore
 * pair getListPageCount with getListPage to build one page, using the same filter for both.
 */
package com.pellatra.mapper;

import com.pellatra.bean.fertilize.LandGovernanceEffectivenessBAPVO;
import com.pellatra.bean.fertilize.LandGovernanceEffectivenessBKVO;
import com.pellatra.bean.fertilize.LandGovernanceEffectivenessBOMVO;
import com.pellatra.bean.fertilize.LandGovernanceEffectivenessBTNVO;
import com.pellatra.bean.fertilize.LandGovernanceEffectivenessPHVO;
import com.pellatra.bean.fertilize.SoilRemediation;
import com.pellatra.bean.fertilize.SoilRemediationPage;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @description: 土壤修复
 */
@Mapper
public interface FertilizeSoilRemediationMapper {

    /**
     * Returns a long total, so the page count query is not tied to the Integer totals used by
     * other mappers.
     */
    public long getListPageCount(@Param("param") SoilRemediationPage param);

    public List<SoilRemediation> getListPage(@Param("param") SoilRemediationPage param);

    public void batchInsert(List<SoilRemediation> soilRemediationList);

    /**
     * Returns the number of rows that the delete affected.
     */
    int deleteByIdList(List<String> idList);

    List<LandGovernanceEffectivenessPHVO> getLandGovernanceEffectivenessPh(@Param("param") SoilRemediationPage param);

    List<LandGovernanceEffectivenessBOMVO> getLandGovernanceEffectivenessBOM(@Param("param") SoilRemediationPage param);

    List<LandGovernanceEffectivenessBTNVO> getLandGovernanceEffectivenessBTN(@Param("param") SoilRemediationPage param);

    List<LandGovernanceEffectivenessBAPVO> getLandGovernanceEffectivenessBAP(@Param("param") SoilRemediationPage param);

    List<LandGovernanceEffectivenessBKVO> getLandGovernanceEffectivenessBK(@Param("param") SoilRemediationPage param);

    /**
     * Reuses the BK result type, so the BSK query must return the same columns.
     */
    List<LandGovernanceEffectivenessBKVO> getLandGovernanceEffectivenessBSK(@Param("param") SoilRemediationPage param);
}
