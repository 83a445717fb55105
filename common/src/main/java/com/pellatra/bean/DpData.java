package com.pellatra.bean;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;

/**
 * The screen data of a type code (data as JSON text, or jsonData).
 */
@Data
public class DpData {

    private Integer id;

    private Integer typeCode;

    private String businessId;

    private Integer type;

    private String data;

    private JSONObject jsonData;
}
