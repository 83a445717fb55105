package com.pellatra.bean.vo;

import lombok.Data;

/**
 * A grain-purchase warning with the grower it is about.
 */
@Data
public class GrainStorageWarnVo {
    private Integer id;
    private Integer warningType;
    private Integer status;
    private String content;
    private String createTime;
    private String username;
    private String phone;
    private String idCode;
    private Double declareArea;
    private Double yield;
    private Double saleNumber;
}
