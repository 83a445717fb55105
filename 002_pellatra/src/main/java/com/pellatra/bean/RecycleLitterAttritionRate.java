/*
 * Holds one attrition rate of a recycle point over the span from startTime to endTime.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 回收点某时段的废弃物损耗率
 */
@Data
public class RecycleLitterAttritionRate {

    private Integer id;

    private Integer pointId;

    private Double rate;

    private String startTime;

    private String endTime;

    private String createTime;
}
