/*
 * toParameters passes employeeCode and tenantId by name, leaving out either while it is null.
 */
package com.alibaba.xxpt.gateway.shared.api.request;

import com.alibaba.xxpt.gateway.shared.api.response.OapiMoziEmployeeGetEmployeeByCodeResponse;

/** Stand-in (zwdd SDK): request of the platform-DingTalk gateway; only the fields the project sets. */
public class OapiMoziEmployeeGetEmployeeByCodeRequest extends OapiRequest<OapiMoziEmployeeGetEmployeeByCodeResponse> {
    private String employeeCode;
    private Long tenantId;

    @Override
    public Class<OapiMoziEmployeeGetEmployeeByCodeResponse> getResponseClass() {
        return OapiMoziEmployeeGetEmployeeByCodeResponse.class;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }
}
