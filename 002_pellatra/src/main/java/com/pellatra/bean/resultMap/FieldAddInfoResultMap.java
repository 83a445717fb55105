/*
 * Carries extra details for one field: farmer contact, crop breed, density, sowing and planting
 * data, land code, leader, slope and altitude. Lombok @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.pellatra.bean.resultMap;

import lombok.Data;

@Data
public class FieldAddInfoResultMap {

    private Integer fieldDoubleStatusId;
    private Double perimeter;

    private String farmerName;
    private String farmerPhone;
    private String breed;
    private String density;
    private String sowTime;
    private String plantMode;
    private String landCode;

    private String leaderName;
    private String slope;
    private String altitude;
}
