package com.pellatra.bean;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 角色: a node of the LYT platform's role tree, or a role made here (fromType 2).
 * id is the role id as the LYT platform's user record lists it; roleId the id of the role table.
 */
@Data
public class LytRole implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer roleId;
    private Integer rolePid;
    private String roleName;
    private Integer isGroup;
    private Integer fromType;
    private String lesseeCode;

    //下级角色
    private List<LytRole> subList;
}
