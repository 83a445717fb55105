package com.alibaba.xxpt.gateway.shared.api.response;

/** Stand-in (zwdd SDK): answer of the gateway API of the same name. */
public class OapiRpcOauth2DingtalkAppUserJsonResponse extends OapiResponse {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
