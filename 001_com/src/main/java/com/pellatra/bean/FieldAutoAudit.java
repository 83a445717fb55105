package com.pellatra.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 耕地自动审核(FieldAutoAudit): whether a region audits its fields automatically, per type
 * (1 辨识, 2 整治).
 */
@Data
@NoArgsConstructor
public class FieldAutoAudit implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;

    /**
     * 行政区划
     */
    private String regionCode;

    /**
     * 是否自动审核
     */
    private Boolean flag;

    /**
     * 类型 1辨识 2整治
     */
    private Integer type;

    /**
     * 行政区划名称
     */
    private String regionName;

    public FieldAutoAudit(String regionCode, Boolean flag, Integer type, String regionName) {
        this.regionCode = regionCode;
        this.flag = flag;
        this.type = type;
        this.regionName = regionName;
    }
}
