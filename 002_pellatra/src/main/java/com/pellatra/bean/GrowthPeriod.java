/*
 * Plain Lombok bean; @Data generates getters, setters, equals, hashCode and toString.
 */
package com.pellatra.bean;

import lombok.Data;

@Data
public class GrowthPeriod {
    private Integer id;
    // 作物种类
    private Integer cropType;
    // 生长期名称
    private String growthPeriodName;
    // 生长期天数
    private Integer growthPeriodDay;
}
