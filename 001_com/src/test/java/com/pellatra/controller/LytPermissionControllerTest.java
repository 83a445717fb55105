/*
 * Tests the /permission endpoints. One test reads the detail of a child permission and then
 * deletes a parent and child, checking the rows are removed. The other checks that seeding the
 * big-screen menu twice adds its first child only once. permission() inserts a row and returns its
 * id by looking up the largest id with that name.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.Bodies;
import com.pellatra.Tokens;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class LytPermissionControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate db;

    /**
     * Callers pass a UUID as the name, so MAX(id) for that name is the row just inserted.
     */
    private int permission(String name, int parentId, int type) {
        db.update("INSERT INTO lyt_permission (name, parent_id, url, type, del_flag) VALUES (?, ?, '/x', ?, 0)", name, parentId, type);
        return db.queryForObject("SELECT MAX(id) FROM lyt_permission WHERE name = ?", Integer.class, name);
    }

    @Test
    void detailAndDelete() throws Exception {
        String name = UUID.randomUUID().toString();
        int a = permission(name, 0, 1);
        int b = permission(name, a, 1);
        JSONObject detail = Bodies.json(mvc.perform(get("/permission/detail").param("id", String.valueOf(b)).with(Tokens.auth())).andReturn());
        assertEquals(a, detail.getJSONObject("data").getIntValue("parentId"));
        // idList is comma-separated. A count of 0 below means the rows are removed, not just
        // flagged with del_flag.
        mvc.perform(post("/permission/del").param("idList", a + "," + b).with(Tokens.auth()));
        assertEquals(0, db.queryForObject("SELECT COUNT(*) FROM lyt_permission WHERE name = ?", Integer.class, name));
    }

    @Test
    void addPermissionSeedsTheBigScreenMenuOnce() throws Exception {
        // addPermission needs a top-level type 2 menu that is not deleted, so the test makes one
        // if the database has none.
        if (db.queryForObject("SELECT MIN(id) FROM lyt_permission WHERE type = 2 AND (parent_id IS NULL OR parent_id = 0) AND IFNULL(del_flag, 0) = 0", Integer.class) == null) {
            permission("大屏", 0, 2);
        }
        mvc.perform(get("/permission/addPermission").with(Tokens.auth()));
        // Called twice; the count of exactly one below shows the seeding does not repeat.
        mvc.perform(get("/permission/addPermission").with(Tokens.auth()));
        // The same lowest-id root that the endpoint is expected to attach its menu to.
        Integer parent = db.queryForObject("SELECT MIN(id) FROM lyt_permission WHERE type = 2 AND (parent_id IS NULL OR parent_id = 0) AND IFNULL(del_flag, 0) = 0", Integer.class);
        assertEquals(1, db.queryForObject("SELECT COUNT(*) FROM lyt_permission WHERE parent_id = ? AND name = '首页'", Integer.class, parent));
    }
}
