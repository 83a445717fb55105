/*
 * Drives the machinery dashboard endpoints under /social through the request helpers inherited
 * from MvcCalls. Rows are seeded directly with JdbcTemplate and the results are read back from the
 * JSON responses. Each test keys its data by a fresh uid()-based region code or engine number, so
 * exact counts only see that test's own rows. The machines helper seeds the grouping, list and
 * insurance tests. The import test instead builds an Excel workbook in memory with EasyExcel,
 * posts it as a multipart upload, and then checks the warning and inspection rows the import
 * wrote.
 */
package com.pellatra.controller.datav;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.MvcCalls;
import com.pellatra.bean.AgriserveMachineInspectImport;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DatavMachineControllerTest extends MvcCalls {
    @Autowired
    private JdbcTemplate jdbc;

    /** Two tractors and a drone of one cooperative (one out of use), in a region of their own. */
    private String machines(String region) {
        // The owner's phone is derived from the region, so it is unique per test and links the
        // landlord row to its machines; for region 123 it is m123.
        String phone = "m" + region;
        jdbc.update("INSERT INTO agriserve_landlord (name, phone, region_code) VALUES ('合作社', ?, ?)", phone, region);
        // The mix is two machines of type 0 and one of type 4, with two in state '1' and one in
        // state '3'. The grouping assertions below are built on exactly these counts.
        jdbc.update("INSERT INTO agriserve_machine (phone, name, type, state, region_code, engine_number) VALUES (?, '张', 0, '1', ?, 'e1'), (?, '张', 0, '3', ?, 'e2'), (?, '张', 4, '1', ?, 'e3')",
                phone, region, phone, region, phone, region);
        return phone;
    }

    @Test
    void groupedCountsListAndOwnerDetail() throws Exception {
        String region = "" + uid();
        String phone = machines(region);
        // The first type group must be type 0, labelled 拖拉机, counting both tractors; the second
        // must be the drone's group.
        JSONArray byType = get("/social/machine/group-type", "regionCode", region).getJSONObject("data").getJSONArray("list");
        assertEquals("拖拉机", byType.getJSONObject(0).getString("label"));
        assertEquals(2, byType.getJSONObject(0).getIntValue("count"));
        assertEquals("无人机", byType.getJSONObject(1).getString("label"));
        JSONArray byStatus = get("/social/machine/group-status", "regionCode", region).getJSONObject("data").getJSONArray("list");
        // The two state '1' machines form the first status group and the single state '3' machine
        // the second.
        assertEquals(2, byStatus.getJSONObject(0).getIntValue("count"));
        assertEquals(1, byStatus.getJSONObject(1).getIntValue("count"));
        assertEquals("合作社", get("/social/machine/group-landlord", "regionCode", region).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("label"));
        // All three machines belong to the one landlord, so the first landlord-type group counts
        // 3, while its nested list is expected to hold two entries.
        JSONObject group = get("/social/machine/group-landlordType", "regionCode", region).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(3, group.getIntValue("count"));
        assertEquals(2, group.getJSONArray("list").size());
        // With pageSize 2 against three machines, count still reports the full total of 3 while
        // the page itself is cut to 2 entries.
        JSONObject page = get("/social/machine/list", "regionCode", region, "pageSize", "2").getJSONObject("data");
        assertEquals(3, page.getIntValue("count"));
        assertEquals(2, page.getJSONArray("list").size());
        // The detail list is an object keyed by strings, and the entry under key "0" must hold two
        // of this owner's three machines.
        assertEquals(2, get("/social/machine/phone-detail", "phone", phone).getJSONObject("data").getJSONObject("list").getJSONArray("0").size());
        // Filtering by types=4 finds the one landlord owning the drone, while the same region
        // queried without types lists no landlord at all.
        assertEquals(1, get("/social/machine/landlord-list", "regionCode", region, "types", "4").getJSONObject("data").getJSONArray("list").size());
        assertEquals(0, get("/social/machine/landlord-list", "regionCode", region).getJSONObject("data").getJSONArray("list").size());
    }

    @Test
    void insureList() throws Exception {
        String region = "" + uid();
        machines(region);
        jdbc.update("INSERT INTO agriserve_machine_inspect (machine_id, inspect_company) SELECT id, '人保' FROM agriserve_machine WHERE region_code = ?", region);
        jdbc.update("INSERT INTO agriserve_machine_inspect (machine_id, inspect_company) SELECT id, '' FROM agriserve_machine WHERE region_code = ?", region);
        // Every machine has one inspection naming a company and one with an empty company name.
        // Only a single group comes back, counting all three machines.
        JSONArray list = get("/social/machine/insure-list", "regionCode", region).getJSONObject("data").getJSONArray("list");
        assertEquals(1, list.size());
        assertEquals(3, list.getJSONObject(0).getIntValue("count"));
    }

    @Test
    void socialMessageSummary() throws Exception {
        // The crop code is stored as text in crop_name; the summary must report it back as numeric
        // type 106 carrying the label 油菜.
        jdbc.update("INSERT INTO agriserve_publish (title, crop_name, type) VALUES ('t', '106', 1)");
        JSONObject data = get("/social/msg/list").getJSONObject("data");
        // The publish table is not scoped by region here, so other rows may be present and counts
        // are checked only as lower bounds.
        assertTrue(data.getIntValue("todayCount") >= 1);
        assertTrue(data.getIntValue("allCount") >= data.getIntValue("todayCount"));
        assertTrue(data.getJSONArray("list0").stream().map(o -> (JSONObject) o).anyMatch(o -> o.getIntValue("type") == 106 && "油菜".equals(o.getString("label"))));
    }

    @Test
    void workAreas() throws Exception {
        String region = "" + uid();
        // A single request carries two rows for one region, for 2022 and 2023, neither with an id.
        json("/social/upsert/machine-workArea", "[{\"regionCode\":\"" + region + "\",\"year\":2022,\"area\":10},{\"regionCode\":\"" + region + "\",\"year\":2023,\"area\":20}]");
        JSONArray list = get("/social/machine/workArea", "regionCode", region, "year", "2023").getJSONObject("data").getJSONArray("list");
        assertEquals(1, list.size());
        // Sending the 2023 row back with its id changes that row in place: the next query still
        // finds one row, now with area 25.
        json("/social/upsert/machine-workArea", "[{\"id\":" + list.getJSONObject(0).getIntValue("id") + ",\"regionCode\":\"" + region + "\",\"year\":2023,\"area\":25}]");
        list = get("/social/machine/workArea", "regionCode", region, "year", "2023").getJSONObject("data").getJSONArray("list");
        assertEquals(1, list.size());
        assertEquals(25.0, list.getJSONObject(0).getDoubleValue("area"));
        // The 2022 row sent in the first request must be absent once the second request, which
        // carried only the 2023 row, has been processed.
        assertEquals(0, get("/social/machine/workArea", "regionCode", region, "year", "2022").getJSONObject("data").getJSONArray("list").size());
    }

    @Test
    void importRaisesInspectionWarningsAndRefusesABadYear() throws Exception {
        String engine = "E" + uid();
        // An inspection year three years before the current one is more than a year old. The
        // upload must therefore succeed and also raise an overdue warning.
        AgriserveMachineInspectImport row = importRow(engine, String.valueOf(LocalDate.now().getYear() - 3));
        assertEquals(200, upload(row).getIntValue("code"));
        // The warning text is the car type, then the engine number, then the fixed overdue phrase,
        // stored under module 6 against the new machine's id.
        assertEquals("插秧机" + engine + "已经超过一年未年检",
                jdbc.queryForObject("SELECT w.content FROM warning w JOIN agriserve_machine m ON w.rel_id = m.id WHERE w.module = 6 AND m.engine_number = ?", String.class, engine));
        // queryForObject on COUNT(*) checks that exactly one inspection row is linked to the
        // imported machine.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM agriserve_machine_inspect i JOIN agriserve_machine m ON i.machine_id = m.id WHERE m.engine_number = ?", Integer.class, engine));
        String refused = "E" + uid();
        // A two-digit year is refused with a message asking for a four-digit year, and no machine
        // row is written for that engine number.
        assertEquals("年检时间请传入1999年样式的", upload(importRow(refused, "22")).getString("message"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM agriserve_machine WHERE engine_number = ?", Integer.class, refused));
    }

    /**
     * Sets every String field declared on the import bean to "x" by reflection, so each text
     * column of the sheet has a value. The car type, engine number, inspection year and register
     * date are then overwritten; fields of other types keep their defaults.
     */
    private AgriserveMachineInspectImport importRow(String engine, String inspection) throws Exception {
        AgriserveMachineInspectImport row = new AgriserveMachineInspectImport();
        for (Field f : AgriserveMachineInspectImport.class.getDeclaredFields()) {
            if (f.getType() == String.class) {
                f.setAccessible(true);
                f.set(row, "x");
            }
        }
        row.setCarType("插秧机");
        row.setEngineNumber(engine);
        row.setInspection(inspection);
        // LocalDate.toString gives yyyy-MM-dd, so the register date takes the form yyyy-MM-dd
        // 00:00:00 for today.
        row.setRegisterDate(LocalDate.now().toString() + " 00:00:00");
        return row;
    }

    /**
     * Writes the single row into an in-memory xlsx using the same bean class the import reads
     * into, then posts it as the multipart part named file.
     */
    private JSONObject upload(AgriserveMachineInspectImport row) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out, AgriserveMachineInspectImport.class).sheet().doWrite(Collections.singletonList(row));
        return call(MockMvcRequestBuilders.multipart("/social/import").file(new MockMultipartFile("file", "m.xlsx", null, out.toByteArray())));
    }
}
