/*
 * Carries one field's id, name, region code, address and coordinates as a query returns them.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * A field with its address.
 */
@Data
public class FieldAddrResultMap {
    private Integer id;

    private String name;

    private String regionCode;

    private String address;

    private Double lng;

    private Double lat;
}
