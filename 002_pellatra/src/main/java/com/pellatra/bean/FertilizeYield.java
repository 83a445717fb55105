package com.pellatra.bean;

import lombok.Data;

import java.util.List;

/**
 * A target yield level of a crop plan.
 */
@Data
public class FertilizeYield {
    private Integer id;
    private Integer cropPlanId;
    private String yield;
    private List<FertilizePlan> fertilizePlanList;
}
