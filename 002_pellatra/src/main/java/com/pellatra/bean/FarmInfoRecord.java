/*
 * Lombok @Data bean for one input used in a record; the three ids are plain Integers, and
 * resourceName is kept alongside resourceId.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * farm_info_record (FarmInfoRecord)实体：一条农事记录用到的农资
 */
@Data
public class FarmInfoRecord {

    private Integer id;

    /**
     * 农事记录id
     */
    private Integer recordId;

    /**
     * 农资分类id
     */
    private Integer classifyId;

    /**
     * 农资id
     */
    private Integer resourceId;

    /**
     * 农资名称
     */
    private String resourceName;

    /**
     * 用量
     */
    private Double amount;

    /**
     * 单位
     */
    private String unit;
}
