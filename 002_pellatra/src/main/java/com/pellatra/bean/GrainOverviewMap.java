package com.pellatra.bean;

import lombok.Data;

/**
 * A region's grain-storage figure on the overview map.
 */
@Data
public class GrainOverviewMap {
    private Integer id;
    private String regionCode;
    private String name;
    private Double value;
}
