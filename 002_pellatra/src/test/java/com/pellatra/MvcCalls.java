package com.pellatra;

import com.alibaba.fastjson.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.nio.charset.StandardCharsets;

import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Base of farm-lym's controller tests: calls a path through MockMvc and reads the ResultVo body as JSON.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class MvcCalls {
    @Autowired
    protected MockMvc mvc;

    protected JSONObject call(RequestBuilder request) throws Exception {
        return JSONObject.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** GET with request parameters given as name, value, name, value... */
    protected JSONObject get(String url, String... params) throws Exception {
        return call(withParams(MockMvcRequestBuilders.get(url), params));
    }

    /** POST with request parameters given as name, value, name, value... */
    protected JSONObject form(String url, String... params) throws Exception {
        return call(withParams(MockMvcRequestBuilders.post(url), params));
    }

    protected JSONObject json(String url, String body) throws Exception {
        return call(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    private static MockHttpServletRequestBuilder withParams(MockHttpServletRequestBuilder request, String... params) {
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return request;
    }

    /** A number no other run has used, for unique rows. */
    protected static int uid() {
        return 100000 + (int) Math.abs(System.nanoTime() / 1000 % 900000000L);
    }
}
