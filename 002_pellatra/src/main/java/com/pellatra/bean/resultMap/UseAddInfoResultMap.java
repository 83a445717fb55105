package com.pellatra.bean.resultMap;

import lombok.Data;

/**
 * A role a user has bound (type 1: cooperative / shop owner).
 */
@Data
public class UseAddInfoResultMap {
    private Integer id;
    private String phone;
    private Integer type;
}
