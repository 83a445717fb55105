/*
 * Links one user id to one depot role by roleId.
 */
package com.pellatra.bean;

import lombok.Data;

/**
 * 果库角色下的用户
 */
@Data
public class DepotRoleUser {
    private Integer roleId;

    private String userId;
}
