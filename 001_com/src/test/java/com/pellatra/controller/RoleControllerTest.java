/*
 * Drives the role endpoints through MockMvc with the token from Tokens.auth(), seeds permission
 * rows straight into the tables with JdbcTemplate, and reads the tables back to check what each
 * request wrote. Each test names its rows with a random UUID, so it can find them in a shared
 * database without cleaning up. The helper permission inserts a row and returns its id. The helper
 * newRole posts the role form and then looks the role up by its name.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Bodies;
import com.pellatra.Tokens;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.util.Arrays;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class RoleControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate db;

    /**
     * Parses the response body with Bodies.json and never checks the HTTP status, so each test
     * asserts on returned data or on table contents instead.
     */
    private JSONObject call(RequestBuilder request) throws Exception {
        return Bodies.json(mvc.perform(request).andReturn());
    }

    private int permission(String name, int parentId) {
        db.update("INSERT INTO lyt_permission (name, parent_id, url, type, del_flag) VALUES (?, ?, '/x', 1, 0)", name, parentId);
        // Reads MAX(id) for the name because nothing returns the generated key. When two rows
        // share a name, as p1 and p2 do in the first test, the newest one, just inserted, is the
        // one picked.
        return db.queryForObject("SELECT MAX(id) FROM lyt_permission WHERE name = ?", Integer.class, name);
    }

    /**
     * An empty rolePid stands for a role with no parent. The creator id is "creator-" plus the
     * name, which later checks look for in lyt_role_user and lyt_user. permissionIds is a
     * comma-separated list of ids, and "" gives none.
     */
    private int newRole(String name, Integer pid, String permissionIds) throws Exception {
        call(post("/role/addOrUpdateUserRole").param("userId", "creator-" + name).param("group", "0").param("roleName", name)
                .param("rolePid", pid == null ? "" : pid.toString()).param("permissionIds", permissionIds).with(Tokens.auth()));
        // queryForObject throws unless exactly one role has this name, so every role name a test
        // passes in must be unique.
        return db.queryForObject("SELECT role_id FROM lyt_role WHERE role_name = ?", Integer.class, name);
    }

    @Test
    void createUpdateRoleAndItsPermissions() throws Exception {
        String name = UUID.randomUUID().toString();
        int p1 = permission(name, 0);
        int p2 = permission(name, p1);
        int role = newRole(name, null, p1 + "," + p2);
        // lyt_role_user.role_id is bound as a string here, while lyt_role_permission queries bind
        // the int.
        assertEquals("creator-" + name, db.queryForObject("SELECT user_id FROM lyt_role_user WHERE role_id = ?", String.class, String.valueOf(role)));
        assertEquals(2, db.queryForObject("SELECT COUNT(*) FROM lyt_role_permission WHERE role_id = ?", Integer.class, role));
        // The update sends roleId and no permissionIds, and the next assertion expects this to
        // drop every permission link of the role.
        call(post("/role/addOrUpdateUserRole").param("roleId", String.valueOf(role)).param("group", "1").param("roleName", name + "x").with(Tokens.auth()));
        assertEquals(0, db.queryForObject("SELECT COUNT(*) FROM lyt_role_permission WHERE role_id = ?", Integer.class, role));
        call(post("/role/addUserPermission").param("roleId", String.valueOf(role)).param("permissionIds", String.valueOf(p2)).with(Tokens.auth()));
        // Would throw if two links remained, so this also shows that addUserPermission with only
        // p2 leaves exactly one link.
        assertEquals(p2, db.queryForObject("SELECT permission_id FROM lyt_role_permission WHERE role_id = ?", Integer.class, role));
    }

    @Test
    void roleListWithChildrenAreasAndPermissionNames() throws Exception {
        String name = UUID.randomUUID().toString();
        int p = permission("perm-" + name, 0);
        int parent = newRole(name, null, String.valueOf(p));
        int child = newRole(name + "-child", parent, "");
        // Gives the child two region rows, so the child's entry in the parent's childList is
        // expected to report areaNum 2.
        db.update("INSERT INTO lyt_role_region (role_id, region_code) VALUES (?, '330825'), (?, '330825101')", child, child);
        JSONObject data = call(get("/role/queryRoleList").param("roleName", name).with(Tokens.auth())).getJSONObject("data");
        // The child's name also contains the searched text, yet count is 1, so the child is
        // expected to appear only nested inside its parent.
        assertEquals(1, data.getIntValue("count"));
        JSONObject role = data.getJSONArray("list").getJSONObject(0);
        // permissionId carries permission names here, not ids.
        assertEquals("perm-" + name, role.getString("permissionId"));
        assertEquals(2, role.getJSONArray("childList").getJSONObject(0).getIntValue("areaNum"));
    }

    @Test
    void permissionCatalogues() throws Exception {
        String name = UUID.randomUUID().toString();
        int parent = permission(name, 0);
        permission(name + "-child", parent);
        JSONArray tree = call(get("/role/queryUserPermissionList").with(Tokens.auth())).getJSONObject("data").getJSONArray("data");
        // Each node of the tree keeps its permission under the key "permison", spelled as the
        // response gives it.
        assertTrue(tree.stream().map(o -> ((JSONObject) o).getJSONObject("permison").getString("name")).anyMatch(name::equals));
        JSONArray all = call(get("/role/allPermissionList").with(Tokens.auth())).getJSONObject("data").getJSONArray("list");
        assertTrue(all.stream().map(o -> ((JSONObject) o).getString("name")).anyMatch((name + "-child")::equals));
    }

    @Test
    void deleteRoleRemovesItsLinks() throws Exception {
        String name = UUID.randomUUID().toString();
        int role = newRole(name, null, String.valueOf(permission(name, 0)));
        call(post("/role/delUserRole").param("roleId", String.valueOf(role)).with(Tokens.auth()));
        // Adds three counts in one query, binding lyt_role_user.role_id as a string and the other
        // two as ints, so a single 0 shows that the role, its user links and its permission links
        // are all gone.
        assertEquals(0, db.queryForObject("SELECT (SELECT COUNT(*) FROM lyt_role WHERE role_id = ?) + (SELECT COUNT(*) FROM lyt_role_user WHERE role_id = ?)"
                + " + (SELECT COUNT(*) FROM lyt_role_permission WHERE role_id = ?)", Integer.class, role, String.valueOf(role), role));
    }

    @Test
    void usersOfARole() throws Exception {
        String name = UUID.randomUUID().toString();
        int role = newRole(name, null, "");
        db.update("INSERT INTO lyt_user (user_id, user_name) VALUES (?, 'n')", "creator-" + name);
        JSONArray users = call(get("/role/userList").param("roleId", String.valueOf(role)).with(Tokens.auth())).getJSONArray("data");
        assertEquals("creator-" + name, users.getJSONObject(0).getString("userId"));
    }

    @Test
    void gridLeaderSummaryOfToday() throws Exception {
        String user = UUID.randomUUID().toString();
        // INSERT IGNORE keeps the district row across runs. The DELETE clears field rows left
        // under prefix 330825997 by earlier runs, so the counts come only from the three rows
        // inserted next.
        db.update("INSERT IGNORE INTO lyt_district (adm_id, adm_name, region_code) VALUES (997101, '汇总镇', '330825997000')");
        db.update("DELETE FROM field_double_status WHERE region_code LIKE '330825997%'");
        db.update("INSERT INTO field_double_status (region_code, status, area, area_type) VALUES ('330825997001', 2, 1.5, '0'), ('330825997002', 11, 2, '0'), ('330825997003', 1, 4, '0')");
        db.update("INSERT INTO lyt_user (user_id, user_name, mobile) VALUES (?, ?, '13700000000')", user, user);
        // Links the user to role '7777777' and, through lyt_user_area, to district 997101, whose
        // region code starts with the queried 330825997.
        db.update("INSERT INTO lyt_role_user (user_id, role_id) VALUES (?, '7777777')", user);
        db.update("INSERT INTO lyt_user_area (user_id, adm_id) VALUES (?, 997101)", user);
        JSONArray list = call(get("/role/gridLeaderList").param("regionCode", "330825997").with(Tokens.auth())).getJSONObject("data").getJSONArray("list");
        JSONObject leader = list.stream().map(o -> (JSONObject) o).filter(o -> user.equals(o.getString("userName"))).findFirst().get();
        assertEquals("330825997", leader.getString("regionCode"));
        assertEquals("汇总镇", leader.getString("regionName"));
        // The status-2 row is the "like" one, since likeArea equals its area of 1.5. Of the
        // status-11 and status-1 rows, one counts as fixing and the other in none of the four
        // counts.
        assertEquals(Arrays.asList(1, 1, 0, 0), Arrays.asList(leader.getIntValue("likeCount"), leader.getIntValue("fixingCount"), leader.getIntValue("fixCount"), leader.getIntValue("idenCount")));
        assertEquals(1.5, leader.getDoubleValue("likeArea"));
    }
}
