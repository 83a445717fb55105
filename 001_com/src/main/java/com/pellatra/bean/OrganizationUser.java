/*
 * Pairs one organisation id with one user id, both strings.
 */
package com.pellatra.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户与组织的关联
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrganizationUser {
    private String orgId;
    private String userId;
}
