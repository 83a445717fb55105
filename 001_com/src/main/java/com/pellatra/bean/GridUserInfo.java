package com.pellatra.bean;

import lombok.Data;

/**
 * 网格员: a grid member, keyed by phone, with the region code of the grid it looks after.
 */
@Data
public class GridUserInfo {
    private Integer id;
    private String userName;
    private String phone;
    private String gridCode;
    private Integer companyId;
}
