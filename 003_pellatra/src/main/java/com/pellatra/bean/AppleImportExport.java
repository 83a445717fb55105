/*
 * Lombok @Data holder for one year's apple import and export amounts.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 苹果历年进出口
 */
@Data
public class AppleImportExport {
    private Integer id;
    /**
     * 年份
     */
    private Integer year;
    /**
     * 进口量
     */
    private Double importAmount;
    /**
     * 出口量
     */
    private Double exportAmount;
}
