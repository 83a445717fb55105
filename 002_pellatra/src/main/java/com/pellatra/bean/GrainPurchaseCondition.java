package com.pellatra.bean;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * A large grain grower's declared planting against the depot's purchases (yield vs sales).
 */
@Data
public class GrainPurchaseCondition {
    private Integer id;
    private Integer year;
    /** the import's rows (GpCondition) carry it as name */
    @JSONField(alternateNames = "name")
    private String username;
    private String phone;
    private String idCode;
    private String regionCode;
    private Double declareArea;
    private Double yield;
    private Double saleNumber;
}
