/*
 * Mutable holder for one pest-control record, with no logic of its own; every field is a boxed
 * number or a String, so any may be null, and times such as createTime are kept as plain Strings.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class PestControlInfo {

    private Integer id;

    private String name;

    private Integer type;

    private String cropId;

    private String growthPeriodId;

    private Integer dangerLevel;

    private String classificationAlias;

    private String harmCrop;

    private String harmShape;

    private String occurrenceLaw;

    private String agriculturalControl;

    private String physicalControl;

    private String biologicalControl;

    private String chemicalControl;

    private String pics;

    /*
    是否置顶
    */
    private Integer topFlag;

    /*
    置顶时间
    */
    private String topTime;

    private Integer status;

    /*
    阅读数量
     */
    private Integer readCount;

    /*
    创建时间
     */
    private String createTime;

    /*
    最近一次更新时间
     */
    private String updateTime;

    private String formulaList;

}
