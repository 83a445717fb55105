/*
 * Lombok-generated accessors hold recycle amounts per waste category plus handle and recycle
 * counts, all as strings.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class RecycleStatistics {
    private Integer id;
    private String glassBottle;
    private String plasticBottle;
    private String tinFoilBag;
    private String membrane;
    private String handleNumber;
    private String recycleNumber;
}
