/*
 * Exchanges a single sign-on ticket for a user identity in two POSTs to the host set by zlb.host.
 * The ticket, app key and login type go to sso/ticket/validation, and the token it returns goes to
 * sso/user/info. Both calls go through the post helper, which logs each raw reply and turns an
 * IOException into an IllegalStateException naming the path. A non-zero result from the first call
 * is returned as it came, so callers read the outcome from the result field.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.service.ZLBService;
import com.pellatra.util.HttpSendUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 浙里办单点登录：ticket 换 token，再由 token 取用户身份
 */
@Service
public class ZLBServiceImpl implements ZLBService {
    private static final Logger log = LoggerFactory.getLogger(ZLBServiceImpl.class);

    @Value("${zlb.host}")
    private String zlbHost;

    @Value("${zlb.appKey}")
    private String zlbAppKey;

    @Override
    public JSONObject ticketCertification(String ticketNo, String orgCode) {
        JSONObject reqJson = new JSONObject();
        reqJson.put("appKey", zlbAppKey);
        reqJson.put("ticket", ticketNo);
        reqJson.put("loginType", orgCode);
        JSONObject ticketJson = post("sso/ticket/validation", reqJson);
        // result 0 是成功，其余把浙里办的错误原样返回
        if (ticketJson.getIntValue("result") != 0) {
            return ticketJson;
        }
        JSONObject userReq = new JSONObject();
        userReq.put("appKey", zlbAppKey);
        userReq.put("token", ticketJson.getString("token"));
        JSONObject userJson = post("sso/user/info", userReq);
        // On success the first call's token is copied onto the user reply, so the caller gets
        // identity and token in one object; a failed second reply is returned without it.
        if (userJson.getIntValue("result") == 0) {
            userJson.put("token", ticketJson.getString("token"));
        }
        return userJson;
    }

    private JSONObject post(String path, JSONObject body) {
        try {
            String result = HttpSendUtil.sendHttpPost(zlbHost, path, "", body.toJSONString());
            log.info("浙里办{}返回：{}", path, result);
            return JSONObject.parseObject(result);
        } catch (IOException e) {
            throw new IllegalStateException("浙里办接口调用失败：" + path, e);
        }
    }
}
