package com.pellatra.bean;

import lombok.Data;

/**
 * An administrative area of a user (element of LytUser.admAreaList).
 */
@Data
public class LytDistrict {
    private Integer admId;
    private String admName;
}
