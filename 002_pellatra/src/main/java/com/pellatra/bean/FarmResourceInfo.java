/*
 * Lombok @Data bean; classifyId ties the item to its category by a plain Integer id, and
 * updateTime is kept as text.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * farm_resource_info (FarmResourceInfo)实体：分类下的农资
 */
@Data
public class FarmResourceInfo {

    private Integer id;

    /**
     * 分类id
     */
    private Integer classifyId;

    /**
     * 农资名称
     */
    private String name;

    /**
     * 规格
     */
    private String specification;

    /**
     * 单位
     */
    private String unit;

    private String updateTime;
}
