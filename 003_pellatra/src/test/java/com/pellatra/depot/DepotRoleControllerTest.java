/*
 * Takes one depot role through create, detail, replace, paged search and delete. The role id is
 * read from depot_role by its unique name, because the upsert answers are not inspected. Every
 * later call targets that id.
 */
package com.pellatra.depot;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
class DepotRoleControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void aRoleIsSavedReplacedShownAndDeleted() throws Exception {
        String name = Depots.unique("role-");
        int d1 = Depots.create(mvc, name + "a", "o", 10, 0);
        int d2 = Depots.create(mvc, name + "b", "o", 10, 0);
        // Sends two permission rows for the same depot, with types 1 and 2, plus one user.
        mvc.perform(post("/depot-role/upsert").contentType("application/json").content("{\"name\":\"" + name + "\","
            + "\"depotRolePermissionList\":[{\"depotId\":" + d1 + ",\"type\":\"1\"},{\"depotId\":" + d1 + ",\"type\":\"2\"}],"
            + "\"depotRoleUserList\":[{\"userId\":\"u-" + name + "\"}]}"));
        int id = jdbc.queryForObject("SELECT id FROM depot_role WHERE name = ?", Integer.class, name);
        // Detail merges the two permission rows of depot d1 into one entry with type "1,2".
        mvc.perform(get("/depot-role/detail").param("id", "" + id))
            .andExpect(jsonPath("$.data.depotRolePermissionList[0].type").value("1,2"))
            .andExpect(jsonPath("$.data.depotRoleUserList[0].userId").value("u-" + name));
        // Upsert with the id replaces the permissions with d2 alone and sends an empty user list.
        mvc.perform(post("/depot-role/upsert").contentType("application/json").content("{\"id\":" + id + ",\"name\":\"" + name + "\","
            + "\"depotRolePermissionList\":[{\"depotId\":" + d2 + ",\"type\":\"1\"}],\"depotRoleUserList\":[]}"));
        // depotIdString takes comma-separated depot ids. The role matches, and its permission now
        // names d2 together with that depot's name.
        mvc.perform(get("/depot-role/page").param("name", name).param("depotIdString", d1 + "," + d2))
            .andExpect(jsonPath("$.data.count").value(1))
            .andExpect(jsonPath("$.data.list[0].depotRolePermissionList[0].depotId").value(d2))
            .andExpect(jsonPath("$.data.list[0].depotRolePermissionList[0].depotName").value(name + "b"));
        // d1 is used by no other role, so a count of 0 shows the replace dropped the old d1
        // permissions.
        mvc.perform(get("/depot-role/page").param("depotIdString", "" + d1)).andExpect(jsonPath("$.data.count").value(0));
        mvc.perform(post("/depot-role/del").param("id", "" + id));
        // After del, searching by name finds nothing.
        mvc.perform(get("/depot-role/page").param("name", name)).andExpect(jsonPath("$.data.count").value(0));
    }
}
