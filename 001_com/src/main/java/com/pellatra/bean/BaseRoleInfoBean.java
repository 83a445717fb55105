package com.pellatra.bean;

import lombok.Data;

import java.util.List;

/**
 * 角色列表的一行: a role with its child roles, the number of areas it holds and its permissions
 * (permissionId: the ids joined by commas, then the names the mapper builds from them).
 */
@Data
public class BaseRoleInfoBean {
    private Integer roleId;
    private String roleName;
    private Integer rolePid;
    private Integer isGroup;
    private Integer fromType;
    private String permissionId;
    private Integer areaNum;
    private List<BaseRoleInfoBean> childList;
}
