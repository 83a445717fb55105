package com.pellatra.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户与组织的关联
 */
@Data
@NoArgsConstructor
public class OrganizationUser {
    private String orgId;
    private String userId;

    public OrganizationUser(String orgId, String userId) {
        this.orgId = orgId;
        this.userId = userId;
    }
}
