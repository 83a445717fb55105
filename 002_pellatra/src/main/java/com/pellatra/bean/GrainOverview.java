package com.pellatra.bean;

import lombok.Data;

/**
 * A figure of the grain-storage overview.
 */
@Data
public class GrainOverview {
    private Integer id;
    private Integer type;
    private String name;
    private Double value;
}
