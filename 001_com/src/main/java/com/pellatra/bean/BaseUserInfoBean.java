package com.pellatra.bean;

import lombok.Data;

/**
 * 组织下的用户: a user with the organisations and roles it belongs to (names joined by commas).
 */
@Data
public class BaseUserInfoBean {
    private String userId;
    private String userName;
    private String mobile;
    private String orgName;
    private String roleName;
}
