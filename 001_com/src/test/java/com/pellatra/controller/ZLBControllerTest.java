/*
 * Checks single sign-on ticket certification. ticket asks the stub SSO service for a ticket,
 * sending the mobile, a user name built from the mobile's last four digits and a login type.
 * certify passes the ticket to /zlb/ticket/certification and returns the data object. The tests
 * expect result 0 with the user's details, 6004 when certified with a login type other than the
 * one issued, and 6003 when a ticket is certified a second time.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.Bodies;
import com.pellatra.util.HttpSendUtil;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

@SpringBootTest
@AutoConfigureMockMvc
class ZLBControllerTest {
    @Autowired
    private MockMvc mvc;
    @Value("${stub.http}")
    private String stubHttp;

    private String ticket(String mobile, String loginType) throws Exception {
        JSONObject req = new JSONObject();
        req.put("mobile", mobile);
        req.put("userName", "浙里办" + mobile.substring(7));
        req.put("loginType", loginType);
        return JSONObject.parseObject(HttpSendUtil.sendHttpPost(stubHttp, "/zlb/sso/ticket", "", req.toJSONString())).getString("ticket");
    }

    private JSONObject certify(String ticket, String loginType) throws Exception {
        return Bodies.json(mvc.perform(get("/zlb/ticket/certification").param("ticket", ticket).param("loginType", loginType))
                .andReturn()).getJSONObject("data");
    }

    @Test
    void ticketGivesTheSignedInUser() throws Exception {
        // "139" plus eight zero-padded digits from nanoTime makes an 11-digit mobile, so
        // substring(7) yields its last four digits.
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000);
        JSONObject user = certify(ticket(mobile, "1"), "1");
        assertEquals(0, user.getIntValue("result"));
        assertEquals(mobile, user.getString("mobile"));
        assertEquals("浙里办" + mobile.substring(7), user.getString("username"));
    }

    @Test
    void usedOrForeignTicketIsRefused() throws Exception {
        String t = ticket("13900000001", "");
        assertEquals(6004, certify(t, "2").getIntValue("result"));
        String t2 = ticket("13900000001", "");
        assertEquals(0, certify(t2, "").getIntValue("result"));
        assertEquals(6003, certify(t2, "").getIntValue("result"));
    }
}
