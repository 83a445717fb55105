/*
 * Lombok data holder of seven boxed Double amounts, each null until set, with generated accessors
 * and equality.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class FieldDoubleStatistics {
    private Double likeAmount;
    private Double confirmAmount;
    private Double fixingAmount;
    private Double fixedAmount;
    private Double acceptingAmount;
    private Double normalAmount;
    private Double areaAmount;
}
