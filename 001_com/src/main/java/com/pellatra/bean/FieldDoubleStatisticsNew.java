/*
 * Lombok data holder pairing a region code, parent id and name with five Double amounts, an
 * integer type and an update time string.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class FieldDoubleStatisticsNew {
    private String regionCode;
    private String parentId;
    private String name;
    private Double fixingAmount;
    private Double acceptingAmount;
    private Double fixedAmount;
    private Double normalAmount;
    private Double areaAmount;
    private Integer areaType;
    private String updateTime;

    public FieldDoubleStatisticsNew() { }

    /**
     * Fills only the region code and four amounts, so parentId, name, areaAmount, areaType and
     * updateTime stay null.
     */
    public FieldDoubleStatisticsNew(String regionCode, Double fixingAmount, Double acceptingAmount, Double fixedAmount, Double normalAmount) {
        this.regionCode = regionCode;
        this.fixingAmount = fixingAmount;
        this.acceptingAmount = acceptingAmount;
        this.fixedAmount = fixedAmount;
        this.normalAmount = normalAmount;
    }

}
