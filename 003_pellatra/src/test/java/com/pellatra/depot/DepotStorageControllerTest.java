/*
 * Checks how stock movements drive depot stock. Each movement row stores the running stock after
 * it in now_capacity, ordered by storage_time. Applied movements also move the depot's own
 * now_capacity. The helpers stock and depotNow read those two values straight from the tables
 * after calls made through the controllers. The tests cover back-dated inserts, future-dated
 * movements, edits and deletes that recompute the chain, the detail view of field ids, and paging
 * with export.
 */
package com.pellatra.depot;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import java.util.List;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
class DepotStorageControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Running stock stored on each movement of the depot, oldest storage_time first.
     */
    private List<Double> stock(int depotId) {
        return jdbc.queryForList("SELECT now_capacity FROM depot_storage WHERE depot_id = ? ORDER BY storage_time", Double.class, depotId);
    }

    private double depotNow(int depotId) {
        return jdbc.queryForObject("SELECT now_capacity FROM depot_info WHERE id = ?", Double.class, depotId);
    }

    @Test
    void pastMovementsChainTheStockAndMoveTheDepot() throws Exception {
        int depot = Depots.create(mvc, Depots.unique("st-"), "o", 1000, 100);
        // Inserted out of time order. The 30 inflow dated 1 January sorts first, so the chain
        // starts from 0: 30, then 30 + 50 = 80, then 80 − 20 = 60.
        Depots.storage(mvc, depot, 1, 50, "2020-01-02 10:00");
        Depots.storage(mvc, depot, 2, 20, "2020-01-05 10:00");
        Depots.storage(mvc, depot, 1, 30, "2020-01-01 10:00");
        assertEquals(List.of(30.0, 80.0, 60.0), stock(depot));
        // The depot started at 100 and gained the net 60, giving 160.
        assertEquals(160.0, depotNow(depot));
        // A movement dated 2099 is stored but not applied, so the depot stays at 160. The query
        // below finds it by is_execute = 0.
        Depots.storage(mvc, depot, 1, 5, "2099-01-01 10:00");
        assertEquals(160.0, depotNow(depot));
        int future = jdbc.queryForObject("SELECT id FROM depot_storage WHERE depot_id = ? AND amount = 5 AND is_execute = 0", Integer.class, depot);
        // a movement not yet applied leaves the stock as it is when deleted
        mvc.perform(post("/depot-storage/del").param("id", "" + future));
        assertEquals(160.0, depotNow(depot));
        assertEquals(List.of(30.0, 80.0, 60.0), stock(depot));
    }

    @Test
    void updateAndDeleteRedoTheStock() throws Exception {
        int depot = Depots.create(mvc, Depots.unique("up-"), "o", 1000, 0);
        Depots.storage(mvc, depot, 1, 50, "2020-01-01 10:00");
        Depots.storage(mvc, depot, 2, 20, "2020-01-05 10:00");
        int out = jdbc.queryForObject("SELECT id FROM depot_storage WHERE depot_id = ? AND type = 2", Integer.class, depot);
        // Raising the outflow from 20 to 25 recomputes the chain to 50 then 25. The depot, which
        // started at 0, also ends at 25.
        mvc.perform(post("/depot-storage/upsert").contentType("application/json").content(
            "{\"id\":" + out + ",\"depotId\":" + depot + ",\"type\":2,\"amount\":25,\"storageTime\":\"2020-01-05 10:00\"}"));
        assertEquals(List.of(50.0, 25.0), stock(depot));
        assertEquals(25.0, depotNow(depot));
        int in = jdbc.queryForObject("SELECT id FROM depot_storage WHERE depot_id = ? AND type = 1", Integer.class, depot);
        // Deleting the inflow leaves only the outflow. The chain restarts from 0 at −25, and the
        // depot follows to −25.
        mvc.perform(post("/depot-storage/del").param("id", "" + in));
        assertEquals(List.of(-25.0), stock(depot));
        assertEquals(-25.0, depotNow(depot));
    }

    @Test
    void turningAnInflowIntoAnOutflowTakesBackTheInflow() throws Exception {
        int depot = Depots.create(mvc, Depots.unique("io-"), "o", 1000, 0);
        Depots.storage(mvc, depot, 1, 50, "2020-01-01 10:00");
        Depots.storage(mvc, depot, 1, 10, "2020-01-05 10:00");
        Depots.storage(mvc, depot, 1, 5, "2020-01-09 10:00");
        int in = jdbc.queryForObject("SELECT id FROM depot_storage WHERE depot_id = ? AND amount = 10", Integer.class, depot);
        // Turning the 10 inflow into a 10 outflow swaps +10 for −10, which gives 50, 40, then 45.
        mvc.perform(post("/depot-storage/upsert").contentType("application/json").content(
            "{\"id\":" + in + ",\"depotId\":" + depot + ",\"type\":2,\"amount\":10,\"storageTime\":\"2020-01-05 10:00\"}"));
        assertEquals(List.of(50.0, 40.0, 45.0), stock(depot));
        assertEquals(45.0, depotNow(depot));
        // Moving the same row back to an inflow dated 2099 takes it out of the applied chain. It
        // sorts last with a stored stock of 0, the earlier rows become 50 and 55, and the depot
        // ends at 55.
        mvc.perform(post("/depot-storage/upsert").contentType("application/json").content(
            "{\"id\":" + in + ",\"depotId\":" + depot + ",\"type\":1,\"amount\":10,\"storageTime\":\"2099-01-05 10:00\"}"));
        assertEquals(List.of(50.0, 55.0, 0.0), stock(depot));
        assertEquals(55.0, depotNow(depot));
    }

    @Test
    void detailDecryptsFieldIdsAndAsksTheFarmPlatformForTheirNames() throws Exception {
        String name = Depots.unique("fd-");
        int depot = Depots.create(mvc, name, "owner-" + name, 10, 0);
        // fieldIds are sent as plain text, and the stored column is read back to build the
        // expected field names.
        mvc.perform(post("/depot-storage/upsert").contentType("application/json").content(
            "{\"depotId\":" + depot + ",\"type\":1,\"amount\":1,\"storageTime\":\"2020-01-01 10:00\",\"fieldIds\":\"f1,f2\"}"));
        int id = jdbc.queryForObject("SELECT id FROM depot_storage WHERE depot_id = ?", Integer.class, depot);
        String stored = jdbc.queryForObject("SELECT field_ids FROM depot_storage WHERE id = ?", String.class, id);
        // Detail answers the plain ids, the depot's owner and name, and a fieldName. The expected
        // fieldName is the stored value with each comma-separated part given the same leading
        // label.
        mvc.perform(get("/depot-storage/detail").param("id", "" + id))
            .andExpect(jsonPath("$.data.fieldIds").value("f1,f2"))
            .andExpect(jsonPath("$.data.userId").value("owner-" + name))
            .andExpect(jsonPath("$.data.depotName").value(name))
            .andExpect(jsonPath("$.data.fieldName").value("地块" + stored.replace(",", ",地块")));
    }

    @Test
    void pageFiltersAndExportWritesTheSameRows() throws Exception {
        String name = Depots.unique("pg-");
        int depot = Depots.create(mvc, name, "o", 10, 0);
        Depots.storage(mvc, depot, 1, 3, "2020-01-01 10:00");
        Depots.storage(mvc, depot, 2, 1, "2020-01-02 10:00");
        // Filtering by depot name and type 2 leaves only the outflow of 1.
        mvc.perform(get("/depot-storage/page").param("depotName", name).param("type", "2"))
            .andExpect(jsonPath("$.data.count").value(1))
            .andExpect(jsonPath("$.data.list[0].amount").value(1.0));
        // The export answers a Content-disposition header that names an .xlsx file.
        byte[] xlsx = mvc.perform(get("/depot-storage/export").param("depotName", name))
            .andExpect(header().string("Content-disposition", containsString(".xlsx")))
            .andReturn().getResponse().getContentAsByteArray();
        List<java.util.Map<Integer, String>> rows = com.alibaba.excel.EasyExcel.read(new java.io.ByteArrayInputStream(xlsx)).sheet().doReadSync();
        // Both movements appear in the export. Column 1 holds the depot name, and row 0 carries
        // the outflow's type label in column 2.
        assertEquals(2, rows.size());
        assertEquals(name, rows.get(0).get(1));
        assertEquals("出库", rows.get(0).get(2));
    }
}
