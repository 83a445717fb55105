package com.pellatra.bean;

import lombok.Data;

/**
 * A soil sample point of the earlier point model.
 */
@Data
public class FertilizePoint {
    private Integer id;
}
