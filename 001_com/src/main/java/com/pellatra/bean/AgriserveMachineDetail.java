/*
 * Carries a machine's registration date, manufacturer and energy type plus three String-to-Integer
 * statistics maps, with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.pellatra.bean;

import lombok.Data;

import java.util.Map;

@Data
public class AgriserveMachineDetail {

    private String registerDate;

    private String manufactor;

    private String energyType;

    private Map<String,Integer> ageStatistics;

    private Map<String,Integer> brandStatistics;

    private Map<String,Integer> energyStatistics;

}
