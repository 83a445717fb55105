package com.pellatra.bean;

import lombok.Data;

/**
 * A field with where it lies (region code and address).
 */
@Data
public class FieldAddrResultMap {

    private Integer id;

    private String name;

    private String regionCode;

    private String address;
}
