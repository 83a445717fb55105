package com.pellatra.bean;

import lombok.Data;

/**
 * 地块养分等级: the N/P/K level of one field.
 */
@Data
public class DatavFieldFertilizerLevel {
    private Integer id;
    // 区划
    private String regionCode;
    // 地块名称
    private String fieldName;
    // 经营主体手机号
    private String phone;
    // 元素 N/P/K
    private String element;
    // 等级
    private String level;
    // 面积
    private Double area;
    private Double lng;
    private Double lat;
}
