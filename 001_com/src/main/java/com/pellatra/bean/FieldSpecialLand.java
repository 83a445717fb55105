package com.pellatra.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 特殊用地(FieldSpecialLand): land of a special type inside a region.
 */
@Data
public class FieldSpecialLand implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;

    /**
     * 名称
     */
    private String name;

    /**
     * 行政区划
     */
    private String regionCode;

    /**
     * 类型
     */
    private String type;

    /**
     * 面积
     */
    private Double area;

    /**
     * 经度
     */
    private Double lng;

    /**
     * 纬度
     */
    private Double lat;

    /**
     * 边界线
     */
    private String boundary;

    private String createDate;
}
