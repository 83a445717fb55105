package com.pellatra.bean.vo;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;

/**
 * Screen data (or one of its rows) as answered.
 */
@Data
public class DpDataVo {

    private Integer id;

    private String uuid;

    private Integer typeCode;

    private String businessId;

    private JSONObject data;

    private JSONObject dataJson;

    private String createTime;
}
