package com.alibaba.xxpt.gateway.shared.api.request;

import com.alibaba.xxpt.gateway.shared.api.response.OapiGetJsapiTokenJsonResponse;

/** Stand-in (zwdd SDK): request of the platform-DingTalk gateway; only the fields the project sets. */
public class OapiGetJsapiTokenJsonRequest extends OapiRequest<OapiGetJsapiTokenJsonResponse> {
    private String accessToken;

    @Override
    public Class<OapiGetJsapiTokenJsonResponse> getResponseClass() {
        return OapiGetJsapiTokenJsonResponse.class;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
