package com.pellatra.bean;

import lombok.Data;

/**
 * 缺素信息 nutrient_miss：作物缺素症状与防治
 */
@Data
public class NutrientMiss {

    private Integer id;

    /**
     * 缺素名称
     */
    private String name;

    /**
     * 作物
     */
    private String crop;

    /**
     * 症状
     */
    private String symptom;

    /**
     * 原因
     */
    private String cause;

    /**
     * 防治措施
     */
    private String prevention;

    /**
     * 图片 多张逗号分割
     */
    private String pics;

    /**
     * 状态 1=启用 0=停用
     */
    private Integer status;

    /**
     * 是否置顶
     */
    private Integer topFlag;

    private String topTime;

    private String createTime;

    private String updateTime;
}
