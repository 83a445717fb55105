/*
 * Holds one point's stored amount for each waste category at a given time, as nullable Doubles.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class RecycleSummaryStorageAmount {
    private Integer pointId;
    private String pointName;
    private String time;
    private Double plasticBottle;
    private Double glassBottle;
    private Double tinFoilBag;
    private Double membrane;
}
