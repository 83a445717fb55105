/*
 * Carries access_token and auth_code; toParameters passes them under those snake_case names when
 * set.
 */
package com.alibaba.xxpt.gateway.shared.api.request;

import com.alibaba.xxpt.gateway.shared.api.response.OapiRpcOauth2DingtalkAppUserJsonResponse;

/** Stand-in (zwdd SDK): request of the platform-DingTalk gateway; only the fields the project sets. */
public class OapiRpcOauth2DingtalkAppUserJsonRequest extends OapiRequest<OapiRpcOauth2DingtalkAppUserJsonResponse> {
    private String access_token;
    private String auth_code;

    @Override
    public Class<OapiRpcOauth2DingtalkAppUserJsonResponse> getResponseClass() {
        return OapiRpcOauth2DingtalkAppUserJsonResponse.class;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }
}
