package com.pellatra;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.util.AESUtil;
import org.springframework.test.web.servlet.MvcResult;

import java.nio.charset.StandardCharsets;

/**
 * Reads a farm-lyt response as its clients do: {"data": hex} decrypted with the service's AESUtil.
 */
public final class Bodies {
    private Bodies() {
    }

    public static String text(MvcResult result) throws Exception {
        String body = result.getResponse().getContentAsString(StandardCharsets.UTF_8);
        return AESUtil.decrypt(JSON.parseObject(body).getString("data"));
    }

    public static JSONObject json(MvcResult result) throws Exception {
        return JSON.parseObject(text(result));
    }
}
