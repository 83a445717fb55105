package com.alibaba.xxpt.gateway.shared.client.http;

import com.alibaba.xxpt.gateway.shared.api.request.OapiRequest;
import com.alibaba.xxpt.gateway.shared.api.response.OapiResponse;

/** Stand-in (zwdd SDK): calls one gateway API with a typed request (HTTP POST); answered in process. */
public class IntelligentPostClient {
    private final ExecutableClient client;
    private final String api;

    IntelligentPostClient(ExecutableClient client, String api) {
        this.client = client;
        this.api = api;
    }

    public <T extends OapiResponse> T post(OapiRequest<T> request) {
        return SignInService.answer(client, api, request.toParameters()).toResponse(request.getResponseClass());
    }
}
