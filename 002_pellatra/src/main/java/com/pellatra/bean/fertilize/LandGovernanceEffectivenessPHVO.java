package com.pellatra.bean.fertilize;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals and hashCode over every field below.
 */
@Data
public class LandGovernanceEffectivenessPHVO {

    private String batch;//批次
    private long total;//总数

    /**
     * Unset counts stay 0, never null.
     */
    private long bphl5;//土地治理前样品有效土地数pH＜5.0
    private long bph65;//土地治理前样品有效土地数5.5≤pH＜6.5
    private long bph75;//土地治理前样品有效土地数6.5≤pH＜7.5
    private long bph85;//土地治理前样品有效土地数7.5≤pH＜8.5
    private long bphm85;//土地治理前样品有效土地数pH≥8.5

    private long aphl5;//土地治理后样品有效土地数pH＜5.0
    private long aph65;//土地治理后样品有效土地数5.5≤pH＜6.5
    private long aph75;//土地治理后样品有效土地数6.5≤pH＜7.5
    private long aph85;//土地治理后样品有效土地数7.5≤pH＜8.5
    private long aphm85;//土地治理后样品有效土地数pH≥8.5
}
