/*
 * Plain data holder where Lombok @Data generates accessors, equals, hashCode and toString for a
 * batch label, a total and twelve long counts.
 */
package com.pellatra.bean.fertilize;

import lombok.Data;

/**
 * 土地治理成效，速效钾分级
 *
 */
@Data
public class LandGovernanceEffectivenessBKVO {
    private String batch;
    private long total;
    /**
     * The six b-prefixed and six a-prefixed counts form two parallel groups with matching
     * suffixes.
     */
    private long bkl30;
    private long bk50;
    private long bk100;
    private long bk150;
    private long bk200;
    private long bkm200;
    private long akl30;
    private long ak50;
    private long ak100;
    private long ak150;
    private long ak200;
    private long akm200;
}
