/*
 * Lombok @Data holder for one depot role, carrying its permission list and the users it is granted
 * to.
 */
package com.pellatra.bean;

import java.util.List;

import lombok.Data;

/**
 * 果库角色：把果库的权限授予用户
 */
@Data
public class DepotRole {
    private Integer id;

    private String name;

    private String createTime;

    private String updateTime;

    private List<DepotRolePermission> depotRolePermissionList;

    private List<DepotRoleUser> depotRoleUserList;
}
