package com.pellatra.bean;

import lombok.Data;

/**
 * A region of the price import: its code and name.
 */
@Data
public class Region {
    private String id;
    private String name;
}
