package com.pellatra.bean;

import lombok.Data;

/**
 * 权限项 of the permission catalogue
 */
@Data
public class PermissionBean {
    private Integer id;
    private String name;
    private Integer parentId;
    private String url;
}
