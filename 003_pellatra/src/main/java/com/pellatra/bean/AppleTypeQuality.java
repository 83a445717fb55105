/*
 * Lombok @Data holder for one variety's quality figures: fruit weight in grams, hardness, and
 * soluble solids and titratable acid in percent.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 苹果品种品质
 */
@Data
public class AppleTypeQuality {
    private Integer id;
    /**
     * 品种
     */
    private String typeName;
    /**
     * 单果重 g
     */
    private Double weight;
    /**
     * 硬度
     */
    private Double hardness;
    /**
     * 可溶性固形物 %
     */
    private Double sugar;
    /**
     * 可滴定酸 %
     */
    private Double acidity;
}
