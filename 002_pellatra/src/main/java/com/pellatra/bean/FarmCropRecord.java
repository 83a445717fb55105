/*
 * Holds one farm-work record tied to a field and a planting plan, with a nested status object and
 * a list of info records; Lombok's @Data generates its accessors, equals, hashCode and toString.
 */
package com.pellatra.bean;

import lombok.Data;

import java.util.List;

/**
 * farm_crop_record (FarmCropRecord)实体
 */
@Data
public class FarmCropRecord {
    private Integer id;
    /**
     * 地块id
     */
    private Integer fieldId;
    /**
     * 种植计划id
     */
    private Integer planId;
    /**
     * 农事类型 1=播种，2=施肥,3=专业操作, 4=统防统治
     */
    private Integer farmType;
    /**
     * 执行标准
     */
    private String executiveStandard;
    /**
     * 天数
     */
    private Integer days;
    /**
     * 图片 多张逗号分割
     */
    private String pics;
    /**
     * 完成率
     */
    private Double finishRate;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 状态 1=待执行，2=进行中，3=完成
     */
    private Integer type;

    private Integer useFlag;

    /**
     * 插入时间
     */
    private String updateTime;

    private String fieldName;

    private FieldDoubleStatus fieldDoubleStatus;

    private List<FarmInfoRecord> farmInfoRecordList;

    private String fieldIds;

}
