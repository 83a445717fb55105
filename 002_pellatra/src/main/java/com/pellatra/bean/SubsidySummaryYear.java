/*
 * Holds one region's yearly subsidy totals, with amount and people counts kept as strings.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 补贴年度总结
 */
@Data
public class SubsidySummaryYear {
    private Integer id;
    private String years;
    private String sumAmount;
    private String grantPeople;
    private String regionCode;
}
