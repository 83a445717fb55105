/*
 * toParameters passes each set field by name; the Long tenantId goes through String.valueOf, so 42
 * becomes "42".
 */
package com.alibaba.xxpt.gateway.shared.api.request;

import com.alibaba.xxpt.gateway.shared.api.response.OapiMoziEmployeeGetByMobilesResponse;

/** Stand-in (zwdd SDK): request of the platform-DingTalk gateway; only the fields the project sets. */
public class OapiMoziEmployeeGetByMobilesRequest extends OapiRequest<OapiMoziEmployeeGetByMobilesResponse> {
    private String areaCode;
    private String mobiles;
    private Long tenantId;
    private String namespace;

    @Override
    public Class<OapiMoziEmployeeGetByMobilesResponse> getResponseClass() {
        return OapiMoziEmployeeGetByMobilesResponse.class;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getMobiles() {
        return mobiles;
    }

    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }
}
