/*
 * Tests the "/govern" endpoints that fetch organizations, roles, users and areas for a tenant and
 * copy them into local tables. Most tests draw a new lessee code, so every row they count belongs
 * only to that tenant. The tests call the endpoints in the order their names give: the tree first,
 * then its users, then the user sync. They check row counts in lyt_organization,
 * organization_user, lyt_role, lyt_role_user, lyt_user and lyt_user_area. fullSync instead uses
 * the configured lessee code and clears its rows before running the full sync.
 */
package com.pellatra.controller.zzd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Bodies;
import com.pellatra.Tokens;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/** Everything here reads the LYT stand-in, whose directory of a tenant follows from its lesseeCode. */
@SpringBootTest
@AutoConfigureMockMvc
class GovernmentUserControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate db;

    private JSONObject call(RequestBuilder request) throws Exception {
        return Bodies.json(mvc.perform(request).andReturn());
    }

    private String lessee() {
        // "t" plus the first eight characters of a random UUID, so each call yields a new tenant.
        return "t" + UUID.randomUUID().toString().substring(0, 8);
    }

    private int count(String sql, Object... args) {
        return db.queryForObject(sql, Integer.class, args);
    }

    @Test
    void dingTalkProxies() throws Exception {
        assertEquals("ddabc", call(get("/govern/ddUser").param("authCode", "abc").with(Tokens.auth())).getJSONObject("data").getString("userId"));
        assertNotNull(call(get("/govern/jsApiToken").with(Tokens.auth())).getJSONObject("data").getString("jsapiToken"));
    }

    @Test
    void readOnlyLookups() throws Exception {
        String l = lessee();
        assertEquals(l + "用户1", call(get("/govern/userInfo").param("userId", l + "-u1").with(Tokens.auth())).getJSONObject("data").getString("userName"));
        assertEquals(1, call(get("/govern/orgRoleList").param("lesseeCode", "7").with(Tokens.auth())).getJSONArray("data").size());
        assertEquals(200, call(get("/govern/userByOrgTree").param("orgId", "1").with(Tokens.auth())).getIntValue("code"));
    }

    @Test
    void orgTreeThenOrgUsersThenUsers() throws Exception {
        String l = lessee();
        // Stores the tenant's three organizations. The same lessee code then drives the
        // organization-user fetch (4 rows) and the user sync, which reads back user "-u2" with one
        // area link and one role link.
        call(get("/govern/orgTree").param("lesseeCode", l).with(Tokens.auth()));
        assertEquals(3, count("SELECT COUNT(*) FROM lyt_organization WHERE lessee_code = ?", l));
        mvc.perform(get("/govern/userByOrgId").param("code", l).with(Tokens.auth()));
        assertEquals(4, count("SELECT COUNT(*) FROM organization_user WHERE lessee_code = ?", l));
        call(get("/govern/sync-userInfo").param("code", l).with(Tokens.auth()));
        assertEquals(l + "用户2", db.queryForObject("SELECT user_name FROM lyt_user WHERE user_id = ?", String.class, l + "-u2"));
        assertEquals(1, count("SELECT COUNT(*) FROM lyt_user_area WHERE user_id = ?", l + "-u2"));
        assertEquals(1, count("SELECT COUNT(*) FROM lyt_role_user WHERE user_id = ?", l + "-u2"));
    }

    @Test
    void syncUsersOneOfEachRole() throws Exception {
        String l = lessee();
        // The role link is inserted directly, so the by-role sync has a role whose user "-u1" it
        // must fetch and store in lyt_user.
        db.update("INSERT INTO lyt_role_user (user_id, role_id) VALUES (?, ?)", l + "-u1", "role-" + l);
        call(get("/govern/sync-userInfoByRole").with(Tokens.auth()));
        assertEquals(l + "用户1", db.queryForObject("SELECT user_name FROM lyt_user WHERE user_id = ?", String.class, l + "-u1"));
    }

    @Test
    void roleTreeThenRoleUsers() throws Exception {
        String l = lessee();
        call(get("/govern/orgRoleTreeList").param("lesseeCode", l).with(Tokens.auth()));
        assertEquals(3, count("SELECT COUNT(*) FROM lyt_role WHERE lessee_code = ?", l));
        call(get("/govern/userInfoListByRoleId").param("code", l).with(Tokens.auth()));
        assertEquals(2, count("SELECT COUNT(*) FROM lyt_role_user WHERE lessee_code = ?", l));
        // one role, without the optional type
        String role = db.queryForObject("SELECT MAX(role_id) FROM lyt_role WHERE lessee_code = ?", String.class, l);
        assertEquals(200, call(get("/govern/userInfoListByRoleId").param("code", l).param("roleId", role).with(Tokens.auth())).getIntValue("code"));
    }

    /**
     * Reads the area tree as a plain-text JSON array and returns the regionCode of the first child
     * of the first root node.
     */
    private String town(String lessee) throws Exception {
        return JSON.parseArray(Bodies.text(mvc.perform(get("/govern/busi/administration/area/tree").param("code", lessee).with(Tokens.auth())).andReturn()))
                .getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("regionCode");
    }

    @Test
    void areaTreeOfTheTenant() throws Exception {
        String l = lessee(), a = town(l + "a"), b = town(l + "b");
        assertNotEquals(a, b);
        // Two lessee codes must give different towns. The town's stored adm_name is "镇" followed
        // by characters 6 to 8 of its region code.
        assertEquals("镇" + b.substring(6, 9), db.queryForObject("SELECT adm_name FROM lyt_district WHERE region_code = ?", String.class, b));
    }

    @Test
    void userByPhoneSyncedAndReadBack() throws Exception {
        String phone = "16" + System.nanoTime() % 1_000_000_000L;
        JSONObject user = call(get("/govern/userInfoByPhone").param("phone", phone).with(Tokens.auth())).getJSONObject("data");
        assertEquals("lyt" + phone, user.getString("userId"));
        // This response is parsed directly, and its mobile is read from the top level rather than
        // from "data".
        JSONObject again = Bodies.json(mvc.perform(get("/govern/dduserInfoByPhone").param("phone", phone).with(Tokens.auth())).andReturn());
        assertEquals(phone, again.getString("mobile"));
    }

    @Test
    void fullSync(@Value("${lyt.lesseeCode}") String l) throws Exception {
        db.update("DELETE FROM lyt_organization WHERE lessee_code = ?", l);
        db.update("DELETE FROM organization_user WHERE lessee_code = ?", l);
        db.update("DELETE FROM lyt_user WHERE user_id = ?", l + "-u2");
        assertEquals("同步用户数据完成", call(get("/govern/all").with(Tokens.auth())).getString("data"));
        assertEquals(4, count("SELECT COUNT(*) FROM organization_user WHERE lessee_code = ?", l));
        assertEquals(l + "用户2", db.queryForObject("SELECT user_name FROM lyt_user WHERE user_id = ?", String.class, l + "-u2"));
    }
}
