/*
 * Holds one town's totals of the four waste kinds; these totals are stored as strings, not
 * numbers.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 各乡镇废弃物统计
 */
@Data
public class RecycleTown {

    private Integer id;

    private String townName;

    private String regionCode;

    private String glassBottle;

    private String plasticBottle;

    private String tinFoilBag;

    private String membrane;
}
