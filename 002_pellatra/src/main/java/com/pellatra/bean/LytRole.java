package com.pellatra.bean;

import lombok.Data;

/**
 * A role of the LYT platform (element of LytUser.roleList).
 */
@Data
public class LytRole {
    private Integer id;
    private String roleName;
}
