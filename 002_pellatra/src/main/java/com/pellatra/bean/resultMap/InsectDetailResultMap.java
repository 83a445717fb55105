/*
 * Collects one article detail for display: title, area type and time range, with levels, measures
 * and formulas kept as lists of untyped maps rather than typed beans.
 */
package com.pellatra.bean.resultMap;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 虫情大屏：文章详情（id）及其文章、时段、地区类型与等级、措施、配方
 */
@Data
public class InsectDetailResultMap {

    private Integer id;

    private Integer articleId;

    private String title;

    private Integer areaType;

    private String startTime;

    private String endTime;

    private List<Map<String, Object>> insectLevel;

    private List<Map<String, Object>> insectPrevention;

    private List<Map<String, Object>> insectFormula;
}
