/*
 * Trades a ticket for user info by sending it to the getuserinfo_bycode path through
 * ConfigService.sendDingTalkPostReq and returning that JSON reply unchanged.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.service.ConfigService;
import com.pellatra.service.ZZDService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 浙政钉：ticket 换取用户身份，经浙政钉网关（带应用 access_token）
 */
@Service
public class ZZDServiceImpl implements ZZDService {

    @Autowired
    private ConfigService configService;

    @Override
    public JSONObject ticketCertification(String ticketNo) {
        Map<String, String> paramMap = new HashMap<>();
        // The ticket travels under the key code, not ticket.
        paramMap.put("code", ticketNo);
        return configService.sendDingTalkPostReq("/rpc/oauth2/getuserinfo_bycode.json", paramMap);
    }
}
