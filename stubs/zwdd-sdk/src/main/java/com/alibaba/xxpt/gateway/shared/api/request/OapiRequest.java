package com.alibaba.xxpt.gateway.shared.api.request;

import com.alibaba.xxpt.gateway.shared.api.response.OapiResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in (zwdd SDK): base of the gateway requests. A request names the response type the
 * gateway answers it with, and hands its fields over as the call's parameters.
 */
public abstract class OapiRequest<T extends OapiResponse> {

    public abstract Class<T> getResponseClass();

    /** The request's fields that are set, by name, as the parameters sent to the gateway. */
    public Map<String, String> toParameters() {
        Map<String, String> params = new LinkedHashMap<>();
        for (Field f : getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            f.setAccessible(true);
            try {
                Object v = f.get(this);
                if (v != null) {
                    params.put(f.getName(), String.valueOf(v));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }
}
