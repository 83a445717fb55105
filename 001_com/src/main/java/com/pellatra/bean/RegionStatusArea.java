package com.pellatra.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 地区作业状态汇总表(RegionStatusArea): the count and area of one region's fields in one status on
 * one date.
 */
@Data
public class RegionStatusArea implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;

    /**
     * 行政区划
     */
    private String regionCode;

    /**
     * 田块状态
     */
    private Integer status;

    /**
     * 田块数量
     */
    private Integer counts;

    /**
     * 面积
     */
    private Double area;

    /**
     * 耕地类型
     */
    private Integer areaType;

    /**
     * 统计日期 yyyy-MM-dd
     */
    private String date;
}
