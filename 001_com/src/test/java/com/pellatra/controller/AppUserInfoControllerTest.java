/*
 * Drives the user endpoints through MockMvc against the real database, unwraps each encrypted
 * reply with Bodies and checks the rows left behind through JdbcTemplate. Each test draws a fresh
 * random phone number and, where it needs a local user, seeds one with user(), so tests do not
 * collide on mobiles or ids. Guarded calls carry Tokens.auth, while login, login-pc, login-check
 * and loginFirstFlag are called without a token.
 */
package com.pellatra.controller;

import cn.hutool.core.codec.Base64;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Bodies;
import com.pellatra.Tokens;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.util.concurrent.ThreadLocalRandom;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class AppUserInfoControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate db;

    private JSONObject call(RequestBuilder request) throws Exception {
        return Bodies.json(mvc.perform(request).andReturn());
    }

    static String phone() {
        // nextInt(899999999) gives 0 to 899999998, so the suffix runs from 100000000 to 999999998
        // and the result is always 11 digits starting with 15; for example, 15 + 123456789 gives
        // 15123456789.
        return "15" + (100000000 + ThreadLocalRandom.current().nextInt(899999999));
    }

    /** a local user with an org, a role and a village, as the LYT sync would leave it */
    private String user(String phone) {
        String id = "t" + phone;
        // The org id is drawn from 100000000 to 199999999 so that seeded organizations rarely
        // clash.
        int org = ThreadLocalRandom.current().nextInt(100000000, 200000000);
        db.update("INSERT INTO lyt_user (user_id, user_name, mobile, origin) VALUES (?, ?, ?, 2)", id, "u" + phone, phone);
        db.update("INSERT INTO lyt_organization (org_id, org_pid, org_name) VALUES (?, 0, ?)", org, "org" + phone);
        db.update("INSERT INTO organization_user (org_id, user_id, lessee_code) VALUES (?, ?, 'x')", org, id);
        db.update("INSERT INTO lyt_role (role_pid, role_name) VALUES (1, ?)", "r" + phone);
        // role_id is assigned by the database, so it is looked up again by the role name, which is
        // unique per phone.
        Integer role = db.queryForObject("SELECT role_id FROM lyt_role WHERE role_name = ?", Integer.class, "r" + phone);
        db.update("INSERT INTO lyt_role_user (user_id, role_id) VALUES (?, ?)", id, String.valueOf(role));
        // INSERT IGNORE lets every call insert the same town 998101 and village 998102 without
        // failing once the rows exist.
        db.update("INSERT IGNORE INTO lyt_district (adm_id, adm_name, region_code) VALUES (998101, '测试镇', '330825998000'), (998102, '测试村', '330825998001')");
        db.update("INSERT INTO lyt_user_area (user_id, adm_id) VALUES (?, 998102)", id);
        return id;
    }

    @Test
    void tokenAndAppUserFromLyt() throws Exception {
        // The token endpoint returns its value already prefixed with "Bearer ".
        assertTrue(call(get("/user/token").with(Tokens.auth())).getJSONObject("data").getString("token").startsWith("Bearer "));
        String appUserId = "app" + phone();
        // An unknown app user id is created on demand with the name 龙游通 plus the id, and stored
        // with origin 1, whereas seeded users have origin 2.
        JSONObject user = call(get("/user/getUserInfo").param("appUserId", appUserId).with(Tokens.auth())).getJSONObject("data");
        assertEquals(appUserId, user.getString("userId"));
        assertEquals("龙游通" + appUserId, user.getString("userName"));
        assertEquals(1, db.queryForObject("SELECT origin FROM lyt_user WHERE user_id = ?", Integer.class, appUserId));
    }

    @Test
    void stringBodyIsEncryptedToo() throws Exception {
        assertEquals("hello", Bodies.text(mvc.perform(get("/user/test").param("name", "hello").with(Tokens.auth())).andReturn()));
    }

    @Test
    void pcLoginIssuesAJwtThatPasses() throws Exception {
        String phone = phone();
        String id = user(phone);
        // login-pc takes phone and userName Base64-encoded, so even the empty name is encoded.
        JSONObject data = call(post("/user/login-pc").param("phone", Base64.encode(phone)).param("userName", Base64.encode(""))).getJSONObject("data");
        assertEquals(id, data.getJSONObject("lytUser").getString("userId"));
        assertTrue(data.getJSONArray("regionCodes").contains("330825998001"));
        String jwt = data.getString("jwtToken");
        // jwtToken is sent as the Authorization header with no prefix added, so login-pc must
        // return it in the form the guard accepts.
        assertEquals("ok", Bodies.text(mvc.perform(get("/user/test").param("name", "ok").header("Authorization", jwt)).andReturn()));
    }

    @Test
    void loginCheckComparesTheStoredLoginToken() throws Exception {
        String phone = phone();
        user(phone);
        // Base64 of the empty string is itself empty, so this sends the same userName value as the
        // encoded one.
        String loginToken = call(post("/user/login-pc").param("phone", Base64.encode(phone)).param("userName", ""))
                .getJSONObject("data").getString("loginToken");
        String body = "{\"mobile\":\"" + phone + "\",\"loginToken\":\"" + loginToken + "\"}";
        // flag is 1 when the loginToken matches the one stored by the login; a wrong token gives
        // flag 0 together with a loginUrl.
        assertEquals(1, call(post("/user/login-check").contentType(MediaType.APPLICATION_JSON).content(body)).getJSONObject("data").getIntValue("flag"));
        JSONObject wrong = call(post("/user/login-check").contentType(MediaType.APPLICATION_JSON).content("{\"mobile\":\"" + phone + "\",\"loginToken\":\"x\"}")).getJSONObject("data");
        assertEquals(0, wrong.getIntValue("flag"));
        assertNotNull(wrong.getString("loginUrl"));
    }

    @Test
    void appLoginByPhoneLogsTheLogin() throws Exception {
        String phone = phone();
        String id = user(phone);
        JSONObject data = call(post("/user/login").param("phone", phone)).getJSONObject("data");
        assertEquals(id, data.getJSONObject("userInfo").getString("userId"));
        // its role's parent 1 is in lyt.config.roleP0: level 0, which adds the county
        assertEquals(0, data.getIntValue("roleLevel"));
        assertTrue(data.getJSONArray("recodeList").contains("330825"));
        assertEquals(2, data.getJSONObject("landlord").getIntValue("landlordType"));
        // Exactly one operation-log row mentions the phone, so one login writes one entry; the
        // random phone keeps other tests' rows out of the count.
        assertEquals(1, db.queryForObject("SELECT COUNT(*) FROM sys_oper_log WHERE oper_param LIKE ?", Integer.class, "%" + phone + "%"));
    }

    @Test
    void firstLoginFlagOnlyOnce() throws Exception {
        String phone = phone();
        // The first call returns true and also records the phone, so the second call returns
        // false.
        assertTrue(call(get("/user/loginFirstFlag").param("phone", phone)).getJSONObject("data").getBoolean("flag"));
        assertFalse(call(get("/user/loginFirstFlag").param("phone", phone)).getJSONObject("data").getBoolean("flag"));
    }

    @Test
    void gridUserAssignAndList() throws Exception {
        String phone = phone();
        // The grid code is "3308259" plus the phone's last five digits; for example, 15123456789
        // gives 330825956789.
        String grid = "3308259" + phone.substring(6);
        String body = "{\"userName\":\"g\",\"phone\":\"" + phone + "\",\"gridCode\":\"" + grid + "\"}";
        call(post("/user/gridUser").contentType(MediaType.APPLICATION_JSON).content(body).with(Tokens.auth()));
        // Posting the same phone again with a new name must update the grid user rather than add
        // one, hence a count of 1 and the name g2.
        call(post("/user/gridUser").contentType(MediaType.APPLICATION_JSON).content(body.replace("\"g\"", "\"g2\"")).with(Tokens.auth()));
        JSONObject data = call(get("/user/gridUser").param("regionCode", grid).with(Tokens.auth())).getJSONObject("data");
        assertEquals(1, data.getIntValue("count"));
        assertEquals("g2", data.getJSONArray("list").getJSONObject(0).getString("userName"));
    }

    @Test
    void userDetailNamesTheRegions() throws Exception {
        String id = user(phone());
        JSONObject data = call(get("/user/region/detail").param("userId", id).with(Tokens.auth())).getJSONObject("data");
        assertEquals(id, data.getJSONObject("user").getString("userId"));
        // A region's name joins the town and village names: 测试镇 followed by 测试村.
        assertEquals("测试镇测试村", data.getJSONArray("regionList").getJSONObject(0).getString("name"));
    }

    @Test
    void editUserReplacesRolesOrgsAndAreas() throws Exception {
        String phone = phone();
        String id = user(phone);
        String body = "{\"userId\":\"" + id + "\",\"userName\":\"新名\",\"roleUser\":[{\"roleId\":\"42\"}],"
                + "\"organization\":[{\"orgId\":\"77\"}],\"manageArea\":[{\"regionCode\":\"330825998\"}]}";
        call(post("/user/region/post").contentType(MediaType.APPLICATION_JSON).content(body).with(Tokens.auth()));
        assertEquals("新名", db.queryForObject("SELECT user_name FROM lyt_user WHERE user_id = ?", String.class, id));
        assertEquals("42", db.queryForObject("SELECT GROUP_CONCAT(role_id) FROM lyt_role_user WHERE user_id = ?", String.class, id));
        assertEquals("77", db.queryForObject("SELECT GROUP_CONCAT(org_id) FROM organization_user WHERE user_id = ?", String.class, id));
        // The code 330825998 is expected to resolve to the town row 998101, and queryForObject
        // needs exactly one row, so the seeded village area must have been removed.
        assertEquals(998101, db.queryForObject("SELECT adm_id FROM lyt_user_area WHERE user_id = ?", Integer.class, id));
    }

    @Test
    void addThenDeleteLocalUser() throws Exception {
        String phone = phone();
        String body = "{\"mobile\":\"" + phone + "\",\"userName\":\"n\",\"roleUser\":[{\"roleId\":\"5\"}],\"manageArea\":[{\"regionCode\":\"330825998001\"}]}";
        // success is 1 for a new mobile and 0 when the mobile already belongs to a user.
        assertEquals(1, call(post("/user/add").contentType(MediaType.APPLICATION_JSON).content(body).with(Tokens.auth())).getJSONObject("data").getIntValue("success"));
        String other = phone();
        user(other);
        assertEquals(0, call(post("/user/add").contentType(MediaType.APPLICATION_JSON).content(body.replace(phone, other)).with(Tokens.auth()))
                .getJSONObject("data").getIntValue("success"));
        // A user added through /user/add gets the id "sx" plus the mobile.
        call(post("/user/del").param("userId", "sx" + phone).with(Tokens.auth()));
        assertEquals(0, db.queryForObject("SELECT COUNT(*) FROM lyt_user WHERE mobile = ?", Integer.class, phone));
        // Deleting the user also removes its role links, not only the user row.
        assertEquals(0, db.queryForObject("SELECT COUNT(*) FROM lyt_role_user WHERE user_id = ?", Integer.class, "sx" + phone));
    }
}
