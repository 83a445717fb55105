/*
 * Carries the five notification fields as strings; toParameters passes only those set, keyed by
 * field name, so receiverIds and msg go unchanged.
 */
package com.alibaba.xxpt.gateway.shared.api.request;

import com.alibaba.xxpt.gateway.shared.api.response.OapiMessageWorkNotificationResponse;

/** Stand-in (zwdd SDK): request of the platform-DingTalk gateway; only the fields the project sets. */
public class OapiMessageWorkNotificationRequest extends OapiRequest<OapiMessageWorkNotificationResponse> {
    private String organizationCodes;
    private String receiverIds;
    private String tenantId;
    private String bizMsgId;
    private String msg;

    @Override
    public Class<OapiMessageWorkNotificationResponse> getResponseClass() {
        return OapiMessageWorkNotificationResponse.class;
    }

    public String getOrganizationCodes() {
        return organizationCodes;
    }

    public void setOrganizationCodes(String organizationCodes) {
        this.organizationCodes = organizationCodes;
    }

    public String getReceiverIds() {
        return receiverIds;
    }

    public void setReceiverIds(String receiverIds) {
        this.receiverIds = receiverIds;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getBizMsgId() {
        return bizMsgId;
    }

    public void setBizMsgId(String bizMsgId) {
        this.bizMsgId = bizMsgId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
