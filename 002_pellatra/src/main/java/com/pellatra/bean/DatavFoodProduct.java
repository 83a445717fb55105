/*
 * Crop yield for one region code, with the yield kept as text.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class DatavFoodProduct {

    private Integer id;

    private String regionCode;

    private String cropName;

    private String yield;
}
