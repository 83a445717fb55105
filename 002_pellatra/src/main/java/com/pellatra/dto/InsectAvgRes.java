/*
 * One insect-count row; Lombok's @Data generates getters, setters, equals and toString.
 */
package com.pellatra.dto;

import lombok.Data;

/**
 * 虫量年度/均值结果：年份、记录时间、月日与数量
 */
@Data
public class InsectAvgRes {

    private String year;

    private String recordTime;

    /**
     * 月-日
     */
    private String subStrDate;

    private Double count;
}
