/*
 * Covers the depot info endpoints: create and edit through upsert, paging, the detail access flag,
 * disabling, deletion, rooms, and role-based visibility. Depots come from the Depots helper.
 * Results are checked partly through the HTTP responses and partly by reading depot_info and
 * depot_room_info with JdbcTemplate. The role test also posts to /depot-role/upsert, so it depends
 * on the permissions saved there being read by the list-role and page-role endpoints.
 */
package com.pellatra.depot;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
class DepotInfoControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void upsertStoresTheOwnerEncryptedAndPageAnswersItDecrypted() throws Exception {
        String name = Depots.unique("depot-");
        int id = Depots.create(mvc, name, "owner-" + name, 1000, 100);
        // No row holds the plain owner id, so the stored user_id differs from what was sent, yet
        // the page call below answers the plain value.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM depot_info WHERE user_id = ?", Integer.class, "owner-" + name));
        mvc.perform(get("/depot-info/page").param("name", name).param("town", "town-" + name))
            .andExpect(jsonPath("$.data.count").value(1))
            .andExpect(jsonPath("$.data.list[0].userId").value("owner-" + name));
        // Sends only id, name and phone. The list call then finds the new phone on the same id,
        // which shows the upsert edits in place.
        mvc.perform(post("/depot-info/upsert").contentType("application/json")
                .content("{\"id\":" + id + ",\"name\":\"" + name + "\",\"phone\":\"555\"}"));
        mvc.perform(get("/depot-info/list")).andExpect(jsonPath("$.data[?(@.id == " + id + ")].phone").value("555"));
    }

    @Test
    void detailGrantsStatisticsToTheOwnerOnly() throws Exception {
        String name = Depots.unique("detail-");
        int id = Depots.create(mvc, name, "owner-" + name, 10, 0);
        // The owner's userId gives statisticsFlag 1, and any other user gives 0.
        mvc.perform(get("/depot-info/detail").param("id", "" + id).param("userId", "owner-" + name))
            .andExpect(jsonPath("$.data.statisticsFlag").value(1));
        mvc.perform(get("/depot-info/detail").param("id", "" + id).param("userId", "stranger-" + name))
            .andExpect(jsonPath("$.data.statisticsFlag").value(0));
    }

    @Test
    void disableHidesTheDepotAndDeleteRemovesIt() throws Exception {
        String name = Depots.unique("del-");
        int id = Depots.create(mvc, name, "owner-" + name, 10, 0);
        // del with status 0 keeps the row. The page search with status=0 still finds the depot,
        // while page-role no longer lists it.
        mvc.perform(post("/depot-info/del").param("id", "" + id).param("status", "0"));
        mvc.perform(get("/depot-info/page").param("name", name).param("status", "0")).andExpect(jsonPath("$.data.count").value(1));
        mvc.perform(get("/depot-info/page-role").param("name", name)).andExpect(jsonPath("$.data.count").value(0));
        // Without status, the same endpoint removes the row, and detail then answers no data.
        mvc.perform(post("/depot-info/del").param("id", "" + id));
        mvc.perform(get("/depot-info/detail").param("id", "" + id)).andExpect(jsonPath("$.data").doesNotExist());
    }

    @Test
    void roomsAreAddedRenamedListedAndDeleted() throws Exception {
        String name = Depots.unique("room-");
        int id = Depots.create(mvc, name, "owner-" + name, 10, 0);
        // A room upsert without an id adds a room. Its id is read from the table because the
        // call's answer is not parsed.
        mvc.perform(post("/depot-info/upsert-room").param("depotId", "" + id).param("name", "r1"));
        int roomId = jdbc.queryForObject("SELECT id FROM depot_room_info WHERE depot_id = ?", Integer.class, id);
        // Passing the room id renames that same room instead of adding another.
        mvc.perform(post("/depot-info/upsert-room").param("id", "" + roomId).param("name", "r2"));
        mvc.perform(get("/depot-info/list-room").param("depotId", "" + id)).andExpect(jsonPath("$.data[0].name").value("r2"));
        mvc.perform(post("/depot-info/del-room").param("id", "" + roomId));
        mvc.perform(get("/depot-info/list-room").param("depotId", "" + id)).andExpect(jsonPath("$.data.length()").value(0));
    }

    @Test
    void aUserSeesOwnedAndRoleGrantedDepots() throws Exception {
        String name = Depots.unique("role-");
        String user = "user-" + name;
        int own = Depots.create(mvc, name + "a", user, 10, 0);
        int granted = Depots.create(mvc, name + "b", "other-" + name, 10, 0);
        int viewOnly = Depots.create(mvc, name + "c", "other-" + name, 10, 0);
        // Grants the role view (1) and statistics (2) on depot granted and view only on viewOnly,
        // and assigns the role to user. The user's own depot needs no grant.
        mvc.perform(post("/depot-role/upsert").contentType("application/json").content("{\"name\":\"" + name + "\","
            + "\"depotRolePermissionList\":[{\"depotId\":" + granted + ",\"type\":\"1\"},{\"depotId\":" + granted + ",\"type\":\"2\"},"
            + "{\"depotId\":" + viewOnly + ",\"type\":\"1\"}],\"depotRoleUserList\":[{\"userId\":\"" + user + "\"}]}"));
        // statistics right (type 2) for list-role, view right (type 1) for the app page
        mvc.perform(get("/depot-info/list-role").param("userId", user))
            .andExpect(jsonPath("$.data[*].id").value(hasItem(own)))
            .andExpect(jsonPath("$.data[*].id").value(hasItem(granted)))
            .andExpect(jsonPath("$.data[*].id").value(not(hasItem(viewOnly))));
        // With lng and lat, each row gets a numeric distance. A count of 3 means own, granted and
        // viewOnly are all visible.
        mvc.perform(get("/depot-info/page-role").param("userId", user).param("lng", "119.1").param("lat", "29.0"))
            .andExpect(jsonPath("$.data.count").value(3))
            .andExpect(jsonPath("$.data.list[0].distance").isNumber());
        // pageSize 2 trims the list to two rows, while count stays at the total of 3.
        mvc.perform(get("/depot-info/page-role").param("userId", user).param("pageSize", "2"))
            .andExpect(jsonPath("$.data.count").value(3))
            .andExpect(jsonPath("$.data.list.length()").value(2));
    }
}
