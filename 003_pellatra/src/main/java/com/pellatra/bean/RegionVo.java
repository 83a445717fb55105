/*
 * A price reporting region with its numeric id, display name and code.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 价格上报区域
 */
@Data
public class RegionVo {
    private Integer id;
    private String regionName;
    private String regionCode;
}
