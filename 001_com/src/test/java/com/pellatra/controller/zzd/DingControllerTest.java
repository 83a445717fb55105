/*
 * Tests the "/zzd" endpoints that carry tickets, auth codes, tokens, users, messages and media
 * between the client and the DingTalk-style backend. Each test instance builds an 11-digit mobile
 * number from the clock, and many request values are formed from it. The tests then find that
 * number back in the returned account id, employee code, phone, file or content. body() sends each
 * request with Tokens.auth() and parses the JSON reply. Only the ticket request is sent without
 * it.
 */
package com.pellatra.controller.zzd;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.Bodies;
import com.pellatra.Tokens;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

@SpringBootTest
@AutoConfigureMockMvc
class DingControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private StringRedisTemplate redis;

    /**
     * "137" plus the clock modulo 10^8, padded to eight digits. For example, a clock ending in
     * 23456789 gives 13723456789.
     */
    private final String mobile = "137" + String.format("%08d", System.nanoTime() % 100000000);

    private JSONObject body(MockHttpServletRequestBuilder req) throws Exception {
        return Bodies.json(mvc.perform(req.with(Tokens.auth())).andReturn());
    }

    private String accessToken() throws Exception {
        return body(get("/zzd/accessToken")).getJSONObject("data").getString("ddAccessToken");
    }

    @Test
    void ticketGivesTheUser() throws Exception {
        JSONObject res = Bodies.json(mvc.perform(get("/zzd/ticket/certification").param("ticket", "50197660:" + mobile + ":张三")).andReturn());
        JSONObject user = res.getJSONObject("data").getJSONObject("content").getJSONObject("content").getJSONObject("data");
        // The account id is the mobile modulo 10^9: 13723456789 gives 723456789.
        assertEquals(Long.parseLong(mobile) % 1000000000L, user.getLongValue("accountId"));
    }

    @Test
    void accessTokenIsKeptInRedis() throws Exception {
        // Removing the key first makes the first call fetch a new token and store it under
        // "ddAccessToken". The second call must then return that same cached value.
        redis.delete("ddAccessToken");
        String token = accessToken();
        assertEquals(token, redis.opsForValue().get("ddAccessToken"));
        assertEquals(token, accessToken());
    }

    @Test
    void jsApiTokenByAcToken() throws Exception {
        assertTrue(body(get("/zzd/jsApiTokenByAcToken").param("accessToken", accessToken())).getJSONObject("data").getString("accessToken").startsWith("js"));
        // A token the service never issued gives an empty data object.
        assertTrue(body(get("/zzd/jsApiTokenByAcToken").param("accessToken", "forged")).getJSONObject("data").isEmpty());
    }

    @Test
    void jsApiToken() throws Exception {
        assertTrue(body(get("/zzd/jsApiToken")).getJSONObject("data").getLongValue("expiresIn") > 0);
    }

    @Test
    void userDetailByEmployeeCode() throws Exception {
        assertTrue(body(get("/zzd/userDetailByEmployeeCode").param("employeeCode", "GE_" + mobile).param("tenantId", "1")).getString("data").contains(mobile));
    }

    @Test
    void userInfoByAuthCode() throws Exception {
        JSONObject res = body(get("/zzd/queryUserInfoByAuthCode").param("authCode", "1:" + mobile + ":李四")).getJSONObject("data");
        assertEquals("李四", res.getJSONObject("content").getJSONObject("data").getString("nickNameCn"));
    }

    @Test
    void userPhoneByAuthCodeMatchesTheLocalUserByName() throws Exception {
        String name = "钉" + Long.toString(System.nanoTime(), 36);
        // The local user_name is the auth code's name followed by "一". The lookup therefore finds
        // the user without the names being equal, then stores the phone in lyt_zzd_user_phone
        // under tenant 50197660 and the returned account id.
        jdbc.update("insert into lyt_user(user_id, user_name, mobile) values (?, ?, ?)", "zzd" + mobile, name + "一", mobile);
        JSONObject res = body(get("/zzd/queryUserPhoneByAuthCode").param("authCode", "50197660:" + mobile + ":" + name)).getJSONObject("data");
        assertEquals(mobile, res.getString("phone"));
        assertEquals(mobile, jdbc.queryForObject("select phone from lyt_zzd_user_phone where tenant_id = '50197660' and account_id = ?",
                String.class, res.getString("accountId")));
    }

    @Test
    void userPhoneByABadAuthCodeIsEmpty() throws Exception {
        assertTrue(body(get("/zzd/queryUserPhoneByAuthCode").param("authCode", "nonsense")).getJSONObject("data").isEmpty());
    }

    @Test
    void workNotification() throws Exception {
        JSONObject res = body(get("/zzd/message/workNotification").param("receiverIds", "771752,771753")).getJSONObject("data");
        assertTrue(res.getBooleanValue("success"));
        assertEquals(2, res.getJSONArray("receivers").size());
    }

    @Test
    void employeesByMobiles() throws Exception {
        // The list holds an invalid entry "x", yet the first result still maps the real mobile to
        // the employee code "GE_" plus the mobile.
        JSONObject e = body(get("/zzd/mozi/employee/get_by_mobiles").param("mobiles", mobile + ",x").param("tenantId", "9")).getJSONArray("data").getJSONObject(0);
        assertEquals("GE_" + mobile, e.getString("employeeCode"));
    }

    @Test
    void mediaDownloadWritesTheFile() throws Exception {
        body(get("/zzd/media/download").param("mediaId", "m" + mobile));
        // The download is written to a fixed path on disk. Its content starts with a "P2" header
        // followed by a comment naming the media id, so the file can be traced back to this
        // request.
        assertTrue(new String(Files.readAllBytes(Paths.get("/home/farm_lyt/dd.jpg")), StandardCharsets.UTF_8).startsWith("P2\n# media m" + mobile));
    }

    @Test
    void mediaSourceResponse() throws Exception {
        assertTrue(body(get("/zzd/media/downaaa").param("mediaId", "m" + mobile)).getString("content").contains("# media m" + mobile));
    }
}
