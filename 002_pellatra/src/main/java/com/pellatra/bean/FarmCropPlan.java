/*
 * Lombok @Data bean for a planting plan; status and type are Integers and the times are strings.
 * farmCropRecordList holds the plan's records and is null until filled.
 */
package com.pellatra.bean;

import java.util.List;

import lombok.Data;

/**
 * farm_crop_plan (FarmCropPlan)实体：种植方案，含其农事记录
 */
@Data
public class FarmCropPlan {

    private Integer id;

    /**
     * 方案名称
     */
    private String name;

    /**
     * 作物类型（子作物 id）
     */
    private Integer cropType;

    /**
     * 方案类型
     */
    private Integer type;

    /**
     * 状态 1=发布 0=停用
     */
    private Integer status;

    /**
     * 方案说明
     */
    private String description;

    private String createTime;

    private String updateTime;

    private List<FarmCropRecord> farmCropRecordList;
}
