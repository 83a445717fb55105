/*
 * Test helpers that run a request through MockMvc and parse the response body as a fastjson
 * JSONObject. They offer shortcuts for GET, JSON POST and form POST, plus a generator of id
 * numbers for test data.
 */
package com.pellatra;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.nio.charset.StandardCharsets;


/**
 * Calls farm-jingning's controllers and reads the ResultVo body as JSON.
 */
public final class Api {
    private Api() {
    }

    public static JSONObject call(MockMvc mvc, RequestBuilder request) throws Exception {
        // The body is read as UTF-8 whatever encoding the response declares, so Chinese text
        // parses correctly.
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    public static JSONObject get(MockMvc mvc, String url) throws Exception {
        return call(mvc, MockMvcRequestBuilders.get(url));
    }

    public static JSONObject json(MockMvc mvc, String url, Object body) throws Exception {
        // The body is serialized with fastjson before being sent as the JSON request content.
        return call(mvc, MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body)));
    }

    /** POST with request parameters given as name, value, name, value... */
    public static JSONObject form(MockMvc mvc, String url, String... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(url);
        // params must come in pairs. With an odd count, params[i + 1] runs past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(mvc, request);
    }

    /**
     * Gives a value from 100000 to 900099999, taken from the nanosecond clock in microseconds,
     * modulo 900000000. For example, a remainder of 5 gives 100005. Two calls within one
     * microsecond return the same value.
     */
    public static int uid() {
        return 100000 + (int) Math.abs(System.nanoTime() / 1000 % 900000000L);
    }
}
