/*
 * Lombok @Data holder for one apple variety and its percentage share.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 苹果品种占比
 */
@Data
public class AppleVariety {
    private Integer id;
    /**
     * 品种
     */
    private String varietyName;
    /**
     * 占比
     */
    private Double percent;
}
