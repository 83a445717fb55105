/*
 * Carries the insect type, device and time-range filters of an insect-count query.
 */
package com.pellatra.dto;

import lombok.Data;

/**
 * 虫量年度/均值查询：needAvg "1" 时按月日求多年平均
 */
@Data
public class InsectAvgReq {

    private Integer insectType;

    private Integer deviceId;

    private String startTime;

    private String endTime;

    private String needAvg;
}
