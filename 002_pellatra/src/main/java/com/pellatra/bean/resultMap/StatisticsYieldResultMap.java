/*
 * Holds one user's name, phone, area and yield, with yield kept as text.
 */
package com.pellatra.bean.resultMap;

import lombok.Data;

/*用户产量统计结果*/
@Data
public class StatisticsYieldResultMap {
    private String userName;
    private String phone;
    private Double area;
    private String yield;
}
