/*
 * Holds one region's map entry: region code, name and value as text.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 补贴大屏地图数据
 */
@Data
public class SubsidyMapData {
    private Integer id;
    private String regionCode;
    private String name;
    private String value;
}
