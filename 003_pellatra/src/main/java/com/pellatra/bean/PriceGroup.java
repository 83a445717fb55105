/*
 * Holds the price data entries of one day under that day's date text.
 */
package com.pellatra.bean;

import java.util.List;

import lombok.Data;

/**
 * 一天的价格分组
 */
@Data
public class PriceGroup {
    /**
     * yyyy-MM-dd
     */
    private String date;
    private List<PriceGroupData> list;
}
