package com.pellatra.bean;

import lombok.Data;

/**
 * One application on a fertilising card: which fertiliser, how much, when.
 */
@Data
public class FertilizeCardRecord {
    private Integer id;
    private Integer cardId;
    private String fertilizer;
    private Double amount;
    private String period;
}
