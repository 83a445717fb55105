/*
 * Verifies the depot statistics endpoints. These cover a real-time summary, capacity charts and
 * lists built from snapshot rows, and storage charts and lists built from stock movements. They
 * also cover Excel exports of those lists and a yearly series by town. Depots are created through
 * the controllers by the Depots helper, while snapshot inserts capacity snapshots straight into
 * depot_capacity_statistics. Each test scopes its queries by a fresh user, depot id or town so
 * that rows from other tests do not count. The exports are parsed back through sheet.
 */
package com.pellatra.depot;

import com.alibaba.excel.EasyExcel;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest
@AutoConfigureMockMvc
class DepotDataStatisticsControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Inserts one capacity snapshot for a depot. day is a yyyy-MM-dd string, and the charts below
     * group these snapshots by month or by day.
     */
    private void snapshot(int depot, double total, double now, String day) {
        jdbc.update("INSERT INTO depot_capacity_statistics (depot_id, total_capacity, now_capacity, statistics_time) VALUES (?, ?, ?, ?)",
            depot, total, now, day);
    }

    /**
     * Reads the first sheet of an exported workbook into rows that map column index to cell text.
     * EasyExcel treats the first row as the header, so size() counts data rows only.
     */
    private List<Map<Integer, String>> sheet(byte[] xlsx) {
        return EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().doReadSync();
    }

    @Test
    void realTimeSumsTheUsersDepots() throws Exception {
        String user = Depots.unique("rt-");
        Depots.create(mvc, user + "a", user, 1000, 100);
        int b = Depots.create(mvc, user + "b", user, 600, 300);
        // Sums both of the user's depots. The amount is 2, nowCapacity is 100 + 300 = 400, and 400
        // of 1000 + 600 = 1600 is 25 percent.
        mvc.perform(get("/depot-statistics/real-time").param("userId", user))
            .andExpect(jsonPath("$.data.amount").value(2))
            .andExpect(jsonPath("$.data.nowCapacity").value(400.0))
            .andExpect(jsonPath("$.data.capacityPercent").value(25.0));
        // With depotId, only depot b counts: 300 of 600 is 50 percent.
        mvc.perform(get("/depot-statistics/real-time").param("depotId", "" + b)).andExpect(jsonPath("$.data.capacityPercent").value(50.0));
    }

    @Test
    void capacityChartTakesEachMonthsLastSnapshot() throws Exception {
        int depot = Depots.create(mvc, Depots.unique("cap-"), "o", 1000, 0);
        snapshot(depot, 1000, 100, "2001-03-10");
        snapshot(depot, 1000, 150, "2001-03-31");
        snapshot(depot, 1000, 200, "2001-11-02");
        // timeType 1 with a year groups by month. March has two snapshots and the chart keeps the
        // later one, 150. November gives 200 of 1000, which is 20 percent.
        mvc.perform(get("/depot-statistics/capacity").param("timeType", "1").param("time", "2001").param("depotId", "" + depot))
            .andExpect(jsonPath("$.data.length()").value(2))
            .andExpect(jsonPath("$.data[0].time").value("2001-03"))
            .andExpect(jsonPath("$.data[0].nowCapacity").value(150.0))
            .andExpect(jsonPath("$.data[1].capacityPercent").value(20.0));
        // timeType 2 with a month groups by day, so the second point is the 31 March snapshot.
        mvc.perform(get("/depot-statistics/capacity").param("timeType", "2").param("time", "2001-03").param("depotId", "" + depot))
            .andExpect(jsonPath("$.data[1].time").value("2001-03-31"));
    }

    @Test
    void capacityListAndExportShowThePastPeriodsSnapshots() throws Exception {
        String user = Depots.unique("capl-");
        int a = Depots.create(mvc, user + "a", user, 1000, 0);
        int b = Depots.create(mvc, user + "b", user, 500, 0);
        snapshot(a, 1000, 100, "2001-12-01");
        snapshot(b, 500, 400, "2001-12-20");
        // Both depots of the user are counted. With nowSort 0, depot b at 400 comes ahead of depot
        // a at 100.
        mvc.perform(get("/depot-statistics/capacity-list").param("timeType", "1").param("time", "2001").param("userId", user).param("nowSort", "0"))
            .andExpect(jsonPath("$.data.count").value(2))
            .andExpect(jsonPath("$.data.list[0].id").value(b))
            .andExpect(jsonPath("$.data.list[0].nowCapacity").value(400.0));
        byte[] xlsx = mvc.perform(get("/depot-statistics/capacity-list/export").param("timeType", "2").param("time", "2001-12").param("userId", user))
            .andReturn().getResponse().getContentAsByteArray();
        List<Map<Integer, String>> rows = sheet(xlsx);
        assertEquals(2, rows.size());
        // Column 3 holds the depot type, which Depots.create always sets to "1,2". Here it comes
        // back as a single label.
        assertEquals("气调库/冷库", rows.get(0).get(3));
        // With an email parameter, the test checks only that the export still answers 200.
        mvc.perform(get("/depot-statistics/capacity-list/export").param("timeType", "2").param("time", "2001-12")
            .param("userId", user).param("email", "stat@example.com")).andExpect(status().isOk());
    }

    @Test
    void capacityListAndExportOfTheCurrentYearHoldTheUsersDepotsOnly() throws Exception {
        String user = Depots.unique("capn-");
        int a = Depots.create(mvc, user + "a", user, 1000, 10);
        // Depot b shares the name prefix but has another owner. The count of 1 shows the list
        // filters on userId, not on name.
        Depots.create(mvc, user + "b", "other-" + user, 1000, 10);
        // No snapshots are inserted for the current year, yet depot a is still listed, and the
        // export holds the same single row.
        String year = String.valueOf(java.time.Year.now().getValue());
        mvc.perform(get("/depot-statistics/capacity-list").param("timeType", "1").param("time", year).param("userId", user))
            .andExpect(jsonPath("$.data.count").value(1))
            .andExpect(jsonPath("$.data.list.length()").value(1))
            .andExpect(jsonPath("$.data.list[0].id").value(a));
        byte[] xlsx = mvc.perform(get("/depot-statistics/capacity-list/export").param("timeType", "1").param("time", year).param("userId", user))
            .andReturn().getResponse().getContentAsByteArray();
        assertEquals(1, sheet(xlsx).size());
    }

    @Test
    void storageChartAndListsSumTheMovements() throws Exception {
        String user = Depots.unique("sto-");
        int depot = Depots.create(mvc, user, user, 1000, 0);
        Depots.storage(mvc, depot, 1, 40, "2002-03-01 08:00");
        Depots.storage(mvc, depot, 1, 10, "2002-03-09 08:00");
        Depots.storage(mvc, depot, 2, 15, "2002-03-20 08:00");
        // Yearly storage chart for the user. The March inflows 40 + 10 = 50 show as totalCapacity,
        // and the outflow of 15 shows as nowCapacity.
        mvc.perform(get("/depot-statistics/storage").param("timeType", "1").param("time", "2002").param("userId", user))
            .andExpect(jsonPath("$.data[0].time").value("2002-03"))
            .andExpect(jsonPath("$.data[0].totalCapacity").value(50.0))
            .andExpect(jsonPath("$.data[0].nowCapacity").value(15.0));
        // The monthly list for March sums the same movements: 50 in and 15 out.
        mvc.perform(get("/depot-statistics/storage-list").param("timeType", "2").param("time", "2002-03").param("userId", user))
            .andExpect(jsonPath("$.data.list[0].totalCapacity").value(50.0))
            .andExpect(jsonPath("$.data.list[0].nowCapacity").value(15.0));
        // Per-movement list for the depot: three rows, with inSort 0 putting the 40 inflow first.
        // The last row's capacity of 35 is the running stock 40 + 10 − 15.
        mvc.perform(get("/depot-statistics/storage-list").param("timeType", "1").param("time", "2002").param("depotId", "" + depot).param("inSort", "0"))
            .andExpect(jsonPath("$.data.count").value(3))
            .andExpect(jsonPath("$.data.list[0].amount").value(40.0))
            .andExpect(jsonPath("$.data.list[2].capacity").value(35.0));
        byte[] xlsx = mvc.perform(get("/depot-statistics/storage-list/export").param("timeType", "1").param("time", "2002").param("depotId", "" + depot))
            .andReturn().getResponse().getContentAsByteArray();
        assertEquals(3, sheet(xlsx).size());
        mvc.perform(get("/depot-statistics/storage-list/export").param("timeType", "1").param("time", "2002")
            .param("userId", user).param("email", "stat@example.com")).andExpect(status().isOk());
    }

    @Test
    void changeYearSumsEachYearsLastSnapshotsOfTheTown() throws Exception {
        String name = Depots.unique("cy-");
        int depot = Depots.create(mvc, name, "o", 1000, 0);
        snapshot(depot, 1000, 100, "2003-05-01");
        snapshot(depot, 1000, 300, "2003-12-31");
        snapshot(depot, 800, 200, "2004-06-30");
        // The town is "town-" plus the depot name, as Depots.create sets it. Each year keeps its
        // last snapshot, so 2003 gives 300, and 2004 gives 200 of 800, which is 25 percent.
        mvc.perform(get("/depot-statistics/change-year").param("town", "town-" + name))
            .andExpect(jsonPath("$.data.length()").value(2))
            .andExpect(jsonPath("$.data[0].nowCapacity").value(300.0))
            .andExpect(jsonPath("$.data[1].capacityPercent").value(25.0));
    }
}
