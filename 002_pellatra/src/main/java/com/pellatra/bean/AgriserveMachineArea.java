package com.pellatra.bean;

import lombok.Data;

/**
 * The area machines worked in a region in a year.
 */
@Data
public class AgriserveMachineArea {
    private Integer id;
    private String regionCode;
    private Integer year;
    private Double area;
}
