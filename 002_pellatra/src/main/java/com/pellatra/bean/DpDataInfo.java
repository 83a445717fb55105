package com.pellatra.bean;

import lombok.Data;

/**
 * 大屏数据集(dp_data)，typeCode 区分数据类型，如 60001 回收调运
 */
@Data
public class DpDataInfo {

    private Integer id;

    private Integer typeCode;

    private String data;

    private String createTime;
}
