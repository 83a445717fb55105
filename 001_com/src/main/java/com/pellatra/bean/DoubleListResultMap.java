package com.pellatra.bean;

import java.util.List;

import lombok.Data;

/**
 * A region's two-non summary: its rows, name, total area and code.
 */
@Data
public class DoubleListResultMap {
    private List<LabelResultMap> list;

    private String name;

    private Double area;

    private String label;

    public DoubleListResultMap(List<LabelResultMap> list, String name, double area, String label) {
        this.list = list;
        this.name = name;
        this.area = area;
        this.label = label;
    }
}
