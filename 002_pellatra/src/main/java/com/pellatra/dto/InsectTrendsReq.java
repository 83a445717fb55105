/*
 * Request body for insect trend data over a time range and area type, carrying level, prevention
 * and formula lists alongside the required ids.
 */
package com.pellatra.dto;

import com.pellatra.bean.insect.InsectArticleDetailDis;
import com.pellatra.bean.insect.InsectArticleFormula;
import com.pellatra.bean.insect.InsectArticlePrevention;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class InsectTrendsReq {

    @NotNull
    private Integer id;

    @NotNull
    private Integer articleDetailId;

    /**
     * Both times stay plain strings, so only their presence is validated, not their format or
     * which one comes first.
     */
    @NotNull
    private String startTime;
    @NotNull
    private String endTime;
    @NotNull
    private int areaType;

    List<InsectArticleDetailDis> insectLevel;

    List<InsectArticlePrevention> insectPrevention;
    List<InsectArticleFormula> insectFormula;
}
