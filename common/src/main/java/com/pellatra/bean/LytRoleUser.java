package com.pellatra.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A user's membership of a role, within a lessee.
 */
@Data
@NoArgsConstructor
public class LytRoleUser {
    private Integer id;
    private String userId;
    private String roleId;
    private String lesseeCode;

    public LytRoleUser(String userId, String roleId, String lesseeCode) {
        this.userId = userId;
        this.roleId = roleId;
        this.lesseeCode = lesseeCode;
    }
}
