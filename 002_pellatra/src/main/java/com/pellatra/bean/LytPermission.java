package com.pellatra.bean;

import lombok.Data;

/**
 * A permission of the LYT platform (element of LytUser.permissionList).
 */
@Data
public class LytPermission {
    private Integer id;
    private String name;
}
