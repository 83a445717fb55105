package com.pellatra.bean.bo;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;

/**
 * A data-platform record to save: the type code's data (type 0), one of its rows (other types), or
 * the data of a business (businessId given).
 */
@Data
public class DpDataBo {

    private Integer typeCode;

    private String businessId;

    private Integer type;

    private JSONObject jsonData;
}
