/*
 * Plain data holder where Lombok @Data generates getters, setters, equals, hashCode and toString
 * for a batch label, a total and twelve further long counts.
 */
package com.pellatra.bean.fertilize;

import lombok.Data;

/**
 * 土地治理成效，有效磷分级
 */
@Data
public class LandGovernanceEffectivenessBAPVO {
    private String batch;
    /**
     * Primitive long counts start at zero, so unset fields read as 0, never null.
     */
    private long total;
    private long bapl3;
    private long bap5;
    private long bap10;
    private long bap20;
    private long bap40;
    private long bapm40;
    private long aapl3;
    private long aap5;
    private long aap10;
    private long aap20;
    private long aap40;
    private long aapm40;
}
