/*
 * Lombok data holder describing a pest with its name, pictures and descriptive texts.
 */
package com.pellatra.bean;

import java.util.List;

import lombok.Data;

@Data
public class PestInfo {

    private Integer id;
    private String name;
    private String pics;
    
    private String basicInfo;
    private String harmInfo;
    private String occurrenceLaw;
    private String preventionDate;

    /**
     * Nested control methods, which Lombok's generated equals and hashCode also compare.
     */
    private List<PestControl> pestControlList;
}
