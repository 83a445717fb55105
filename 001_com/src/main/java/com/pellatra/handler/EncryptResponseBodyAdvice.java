/*
 * Wraps every controller response body in an encrypted envelope before it is written. The body is
 * serialized to JSON and encrypted with AESUtil, then returned as a JSON object whose only key is
 * data. If encryption throws, the plain JSON string is sent instead.
 */
package com.pellatra.handler;

import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.util.AESUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

@ControllerAdvice
public class EncryptResponseBodyAdvice implements ResponseBodyAdvice<Object> {

    private static final Logger log = LoggerFactory.getLogger(EncryptResponseBodyAdvice.class);

    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        // Returning true applies the advice to every controller method and every converter.
        return true;
    }

    @Override
    public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType selectedContentType, Class<? extends HttpMessageConverter<?>> selectedConverterType, ServerHttpRequest request, ServerHttpResponse response) {
        String jsonStr = JSONUtil.toJsonStr(body);
        log.info("原本的返回值:{}", jsonStr);
        try {
            String encryptStr = AESUtil.encrypt(jsonStr);
            log.info("加密后的hex:{}", encryptStr);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", encryptStr);
            return jsonObject;
        } catch (Exception e) {
            log.error("加密失败", e);
            // On failure the caller gets the unencrypted JSON string instead of the data wrapper,
            // so clients must accept both shapes.
            return jsonStr;
        }
    }
}
