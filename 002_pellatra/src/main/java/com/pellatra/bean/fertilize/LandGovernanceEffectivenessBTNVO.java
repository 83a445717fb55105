/*
 * Plain data holder with a batch label, a total, and two parallel sets of six long counters whose
 * suffixes match.
 */
package com.pellatra.bean.fertilize;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, and unset counters stay zero.
 */
@Data
public class LandGovernanceEffectivenessBTNVO {
    private String batch;
    private long total;
    private long btnl30;
    private long btn60;
    private long btn90;
    private long btn120;
    private long btn150;
    private long btnm150;
    private long atnl30;
    private long atn60;
    private long atn90;
    private long atn120;
    private long atn150;
    private long atnm150;
}
