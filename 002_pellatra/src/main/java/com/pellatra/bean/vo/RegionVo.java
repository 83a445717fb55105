package com.pellatra.bean.vo;

import lombok.Data;

/**
 * A region: its code (id) and name.
 */
@Data
public class RegionVo {
    private String id;
    private String name;
}
