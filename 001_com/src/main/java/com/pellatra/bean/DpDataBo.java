package com.pellatra.bean;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;

/**
 * Screen data to save for a type code: type 0 only the record, other types also a list row; with
 * businessId a node of that business.
 */
@Data
public class DpDataBo {

    private String businessId;

    private Integer type;

    private Integer typeCode;

    private JSONObject jsonData;
}
