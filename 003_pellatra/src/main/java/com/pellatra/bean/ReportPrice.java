/*
 * Lombok @Data supplies accessors for six nullable Long prices: min, max, average and their
 * recommended counterparts.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class ReportPrice {

    private Long minPrice;
    private Long maxPrice;
    private Long avgPrice;
    private Long recommendMinPrice;
    private Long recommendMaxPrice;
    private Long recommendAvgPrice;

}
