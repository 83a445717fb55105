/*
 * Plain data holder where Lombok @Data generates accessors, equals, hashCode and toString for a
 * batch label, a total and twelve long counts.
 */
package com.pellatra.bean.fertilize;

import lombok.Data;

/**
 * 土地治理成效，有机质分级
 *
 */
@Data
public class LandGovernanceEffectivenessBOMVO {
    /**
     * batch is the only reference-typed field, so it alone can be null, and the generated equals
     * and hashCode include it.
     */
    private String batch;
    private long total;
    private long boml6;
    private long bom10;
    private long bom20;
    private long bom30;
    private long bom40;
    private long bomm40;
    private long aoml6;
    private long aom10;
    private long aom20;
    private long aom30;
    private long aom40;
    private long aomm40;
}
