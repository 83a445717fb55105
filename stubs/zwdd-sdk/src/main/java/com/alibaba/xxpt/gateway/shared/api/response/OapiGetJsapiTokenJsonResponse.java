package com.alibaba.xxpt.gateway.shared.api.response;

/** Stand-in (zwdd SDK): answer of the gateway API of the same name. */
public class OapiGetJsapiTokenJsonResponse extends OapiResponse {
    private OapiContent content;

    public OapiContent getContent() {
        return content;
    }

    public void setContent(OapiContent content) {
        this.content = content;
    }
}
