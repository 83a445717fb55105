/*
 * Carries appkey and appsecret, passed by toParameters under those names when non-null.
 */
package com.alibaba.xxpt.gateway.shared.api.request;

import com.alibaba.xxpt.gateway.shared.api.response.OapiGettokenJsonResponse;

/** Stand-in (zwdd SDK): request of the platform-DingTalk gateway; only the fields the project sets. */
public class OapiGettokenJsonRequest extends OapiRequest<OapiGettokenJsonResponse> {
    private String appkey;
    private String appsecret;

    @Override
    public Class<OapiGettokenJsonResponse> getResponseClass() {
        return OapiGettokenJsonResponse.class;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getAppsecret() {
        return appsecret;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }
}
