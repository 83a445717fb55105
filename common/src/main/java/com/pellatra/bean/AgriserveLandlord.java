package com.pellatra.bean;

import lombok.Data;

/**
 * A landlord (farm service provider) of the agri-service platform.
 */
@Data
public class AgriserveLandlord {
    private Integer id;
    private String name;
    private String phone;
    private String address;
    private String regionCode;
    private Double lng;
    private Double lat;
    private Integer admId;
    private Integer type;
    /** Total area of the landlord's fields, in statistics. */
    private Double area;
}
