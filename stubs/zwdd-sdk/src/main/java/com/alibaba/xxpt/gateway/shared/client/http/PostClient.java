package com.alibaba.xxpt.gateway.shared.client.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in (zwdd SDK): calls one gateway API with loose parameters and returns the answer's JSON text. */
public class PostClient {
    private final ExecutableClient client;
    private final String api;
    private final Map<String, String> parameters = new LinkedHashMap<>();

    PostClient(ExecutableClient client, String api) {
        this.client = client;
        this.api = api;
    }

    public void addParameter(String name, String value) {
        parameters.put(name, value);
    }

    public String post() {
        return SignInService.answer(client, api, parameters).toJson();
    }
}
