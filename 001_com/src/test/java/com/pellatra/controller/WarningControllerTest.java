/*
 * Exercises the warning endpoints: saving and listing warnings, group and home statistics, status
 * updates with their logs, machine inspection lists, voucher zip and Excel exports, machine
 * statistics, and the firstAdd job. The helpers warning, machine and inspect insert rows through
 * JdbcTemplate with a GeneratedKeyHolder and return the new id. Tests use these ids to link rows
 * by rel_id or machine_id before calling endpoints through call, which adds Tokens.auth(). A stub
 * HTTP server at stub.http both receives an uploaded voucher and hosts the voucher URLs that the
 * export fetches.
 */
package com.pellatra.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Bodies;
import com.pellatra.Tokens;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * /warn against the real database: each test makes its own rows, set apart by unique values
 * (a status, a day long past, a module number, a region code).
 */
@SpringBootTest
@AutoConfigureMockMvc
class WarningControllerTest {

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    /**
     * Base URL of the stub server. Files uploaded to its /files/upload are expected to be served
     * back under /files/ plus the form's key.
     */
    @Value("${stub.http}")
    private String stubHttp;

    private final Random random = new Random();

    private JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        return Bodies.json(mvc.perform(request.with(Tokens.auth())).andReturn());
    }

    /**
     * status is an Integer and is written with setObject, so tests can store a null status. The
     * same date string fills both warning_date and create_time. The generated key is read from the
     * "id" column.
     */
    private int warning(int module, int rule, int warningType, Integer status, String relId, String content, String date) {
        KeyHolder key = new GeneratedKeyHolder();
        jdbc.update(c -> {
            java.sql.PreparedStatement ps = c.prepareStatement("INSERT INTO warning (module, rule, warning_type, status, rel_id, content, warning_date, create_time) VALUES (?,?,?,?,?,?,?,?)", new String[]{"id"});
            ps.setInt(1, module);
            ps.setInt(2, rule);
            ps.setInt(3, warningType);
            ps.setObject(4, status);
            ps.setString(5, relId);
            ps.setString(6, content);
            ps.setString(7, date);
            ps.setString(8, date);
            return ps;
        }, key);
        return key.getKey().intValue();
    }

    /**
     * Derives the other columns from the frame number. Frame "Fabc" gives registration "RFabc",
     * engine "EFabc" and an owner name ending in the frame, which is how later queries search for
     * the machine.
     */
    private int machine(int type, String regionCode, String frame, String registerDate, String manufactor) {
        KeyHolder key = new GeneratedKeyHolder();
        jdbc.update(c -> {
            java.sql.PreparedStatement ps = c.prepareStatement("INSERT INTO agriserve_machine (type, name, phone, region_code, registration_number, engine_number, frame_number, register_date, manufactor) VALUES (?,?,?,?,?,?,?,?,?)", new String[]{"id"});
            ps.setInt(1, type);
            ps.setString(2, "机主" + frame);
            ps.setString(3, "138" + frame.hashCode());
            ps.setString(4, regionCode);
            ps.setString(5, "R" + frame);
            ps.setString(6, "E" + frame);
            ps.setString(7, frame);
            ps.setString(8, registerDate);
            ps.setString(9, manufactor);
            return ps;
        }, key);
        return key.getKey().intValue();
    }

    /**
     * voucher is null or a comma-separated list of file URLs. inspection is the date or year
     * string the inspection belongs to, and isInspect is 1 or 0.
     */
    private int inspect(int machineId, String inspection, int isInspect, String voucher, String company) {
        KeyHolder key = new GeneratedKeyHolder();
        jdbc.update(c -> {
            java.sql.PreparedStatement ps = c.prepareStatement("INSERT INTO agriserve_machine_inspect (machine_id, inspection, is_inspect, voucher, inspect_company) VALUES (?,?,?,?,?)", new String[]{"id"});
            ps.setInt(1, machineId);
            ps.setString(2, inspection);
            ps.setInt(3, isInspect);
            ps.setString(4, voucher);
            ps.setString(5, company);
            return ps;
        }, key);
        return key.getKey().intValue();
    }

    /** A day of the 1900s no other test uses. */
    private String pastDay() {
        // Days run from 1 to 28, so every month yields a valid date. Draws of 5, 2 and 9 give
        // "1905-03-10".
        return String.format("19%02d-%02d-%02d", random.nextInt(100), 1 + random.nextInt(12), 1 + random.nextInt(28));
    }

    private String unique() {
        // Base-36 nanosecond time followed by a random number from 0 to 999.
        return Long.toString(System.nanoTime(), 36) + random.nextInt(1000);
    }

    @Test
    void saveOrUpdateAndBatchSaveStoreWarningsTheListShows() throws Exception {
        // A random status from 100000 to 999999 tags this test's warnings, so a list filtered by
        // module 7 and this status sees only them.
        int status = 100000 + random.nextInt(900000);
        JSONObject saved = call(post("/warn/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"status\":" + status + ",\"content\":\"first\",\"module\":7,\"rule\":2,\"warningType\":0}]"));
        assertEquals(true, saved.get("data"));
        JSONObject list = call(get("/warn/queryWarningList").param("modules", "7").param("status", "" + status)).getJSONObject("data");
        assertEquals(1, list.getIntValue("count"));
        JSONObject w = list.getJSONArray("list").getJSONObject(0);
        assertEquals("first", w.getString("content"));

        // Sending the listed id makes batchSave change that row in place, so the count stays 1
        // while the content becomes "second".
        call(post("/warn/batchSave").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"id\":" + w.getIntValue("id") + ",\"status\":" + status + ",\"content\":\"second\",\"module\":7}]"));
        list = call(get("/warn/queryWarningList").param("modules", "7").param("status", "" + status)).getJSONObject("data");
        assertEquals(1, list.getIntValue("count"));
        assertEquals("second", list.getJSONArray("list").getJSONObject(0).getString("content"));
        // an empty batch saves nothing
        assertEquals(false, call(post("/warn/batchSave").contentType(MediaType.APPLICATION_JSON).content("[]")).get("data"));
    }

    @Test
    void machineAndFieldListsAddTheInspectingCompanyAndTheTownLeader() throws Exception {
        int status = 100000 + random.nextInt(900000);
        String u = unique();
        int machineId = machine(0, "330825101001", "F" + u, "2020-01-01", null);
        inspect(machineId, "2025-01-01", 1, null, "站" + u);
        // rel_id holds the machine id, and the nj list is expected to reach the inspection through
        // it to report inspect_company.
        warning(6, 1, 0, status, "" + machineId, "nj" + u, "2026-01-01 00:00:00");
        JSONObject nj = call(get("/warn/queryNjWarningList").param("modules", "6").param("status", "" + status)).getJSONObject("data");
        assertEquals(1, nj.getIntValue("count"));
        assertEquals("站" + u, nj.getJSONArray("list").getJSONObject(0).getString("inspectCompany"));

        // The town code is "9" plus eight digits. The field below sits at town + "001", and the
        // user holds role '7777777' with area_ids listing admId, so the fl list is expected to
        // name this town, this user as director and this mobile.
        String town = "9" + (10000000 + random.nextInt(89999999));
        int admId = 900000000 + random.nextInt(99999999);
        jdbc.update("INSERT INTO lyt_district (adm_id, adm_name, region_code) VALUES (?,?,?)", admId, "镇" + u, town);
        jdbc.update("INSERT INTO lyt_user (user_id, user_name, mobile, area_ids) VALUES (?,?,?,?)", "u" + u, "网格长" + u, "139" + admId, "1," + admId);
        jdbc.update("INSERT INTO lyt_role_user (user_id, role_id) VALUES (?, '7777777')", "u" + u);
        KeyHolder key = new GeneratedKeyHolder();
        jdbc.update(c -> {
            java.sql.PreparedStatement ps = c.prepareStatement("INSERT INTO field_double_status (name, region_code) VALUES (?,?)", new String[]{"id"});
            ps.setString(1, "田" + u);
            ps.setString(2, town + "001");
            return ps;
        }, key);
        // For a module 1 warning, rel_id holds the field id taken from the key holder.
        warning(1, 1, 0, status, "" + key.getKey().intValue(), "fl" + u, "2026-01-01 00:00:00");
        JSONObject fl = call(get("/warn/queryFlWarningList").param("modules", "1").param("status", "" + status)).getJSONObject("data");
        JSONObject row = fl.getJSONArray("list").getJSONObject(0);
        assertEquals("镇" + u, row.getString("townName"));
        assertEquals("网格长" + u, row.getString("townDirector"));
        assertEquals("139" + admId, row.getString("mobile"));
    }

    @Test
    void groupStatisticsCountTheWarningsOfTheModulesAndPeriod() throws Exception {
        // A random module from 1000 to 1000999 keeps the group counts to this test's four rows.
        int module = 1000 + random.nextInt(1000000);
        String day = pastDay();
        warning(module, 1, 0, -1, "a", "x", day + " 10:00:00");
        warning(module, 1, 0, 0, "b", "x", day + " 11:00:00");
        warning(module, 1, 1, 1, "c", "x", day + " 12:00:00");
        // Dated outside the queried day, so the day's counts cover three rows: type0 2, type1 1,
        // unhandled 2 (statuses -1 and 0) and handled 1. bdmx 4 shows that it counts this row as
        // well.
        warning(module, 1, 1, 1, "d", "x", "2001-01-01 12:00:00");
        JSONObject group = call(get("/warn/queryDataGroup").param("modules", "" + module).param("dateType", "3").param("date", day)).getJSONObject("data");
        assertEquals(2, group.getIntValue("type0"));
        assertEquals(1, group.getIntValue("type1"));
        assertEquals(3, group.getIntValue("total"));
        assertEquals(2, group.getIntValue("unhandled"));
        assertEquals(1, group.getIntValue("handled"));
        assertEquals(4, group.getIntValue("bdmx"));
        JSONObject result = call(get("/warn/queryDataGroupResult").param("modules", "" + module).param("dateType", "1").param("date", day)).getJSONObject("data");
        // Expected to be 1 handled out of the 3 warnings in the period, written with two decimals.
        // Counting the 2001 row as well would give 50.00.
        assertEquals("33.33", result.getString("rate"));
        JSONObject home = call(get("/warn/queryHomeDataGroup")).getJSONObject("data");
        // The home figures are not limited to a date: all four rows count, and the unhandled list
        // gives 2 for statuses -1 and 0.
        assertTrue(home.getJSONArray("all").toJavaList(JSONObject.class).stream()
                .anyMatch(m -> m.getIntValue("module") == module && m.getIntValue("count") == 4));
        assertTrue(home.getJSONArray("unhandled").toJavaList(JSONObject.class).stream()
                .anyMatch(m -> m.getIntValue("module") == module && m.getIntValue("count") == 2));

        String insect = "虫" + unique();
        jdbc.update("INSERT INTO insect_data (id, type, device_name, insect_name, count, record_time) VALUES (?,?,?,?,?,?)", insect, 2, "灯", insect, 120, day + " 08:00:00");
        // A module 2, rule 3 warning whose rel_id is the insect row's id. queryInsectWarnCount is
        // expected to count it once under the insect's name.
        warning(2, 3, 0, null, insect, "x", day + " 08:00:00");
        JSONArray insects = call(get("/warn/queryInsectWarnCount").param("warningType", "0").param("dateType", "3").param("date", day)).getJSONArray("data");
        assertTrue(insects.toJavaList(JSONObject.class).stream().anyMatch(i -> insect.equals(i.getString("insectName")) && i.getIntValue("count") == 1));
    }

    @Test
    void updateStatusKeepsALogTheDetailsShow() throws Exception {
        String u = unique();
        KeyHolder key = new GeneratedKeyHolder();
        jdbc.update(c -> {
            java.sql.PreparedStatement ps = c.prepareStatement("INSERT INTO field_double_status (name, region_code, address) VALUES (?,?,?)", new String[]{"id"});
            ps.setString(1, "田" + u);
            ps.setString(2, "330825101001");
            ps.setString(3, "地址" + u);
            return ps;
        }, key);
        int id = warning(1, 1, 0, -1, "" + key.getKey().intValue(), "land" + u, "2026-01-01 00:00:00");
        // updateStatus takes the ids together with the log fields title, solution and
        // responsibility, and answers true once it has changed something.
        JSONObject body = call(post("/warn/updateStatus").contentType(MediaType.APPLICATION_JSON)
                .content("{\"ids\":[" + id + "],\"status\":1,\"title\":\"已整改\",\"solution\":\"复耕\" ,\"responsibility\":\"王\"}"));
        assertEquals(true, body.get("data"));
        JSONObject logs = call(get("/warn/queryWarnLogs").param("id", "" + id)).getJSONObject("data");
        assertEquals(1, logs.getJSONObject("warning").getIntValue("status"));
        assertEquals("复耕", logs.getJSONArray("logs").getJSONObject(0).getString("solution"));
        // queryOne is expected to return exactly the same data object as queryWarnLogs for the
        // same id.
        assertEquals(logs, call(get("/warn/queryOne").param("id", "" + id)).getJSONObject("data"));
        // The land variant reaches the field through the warning's rel_id and returns it with the
        // logs.
        JSONObject land = call(get("/warn/getCultivatedLandWarnLogs").param("id", "" + id)).getJSONObject("data");
        assertEquals("地址" + u, land.getJSONObject("field").getString("address"));
        assertEquals(1, land.getJSONArray("logs").size());
        // no ids: nothing is changed
        assertEquals(false, call(post("/warn/updateStatus").contentType(MediaType.APPLICATION_JSON).content("{\"ids\":[],\"status\":1}")).get("data"));
    }

    @Test
    void machineInspectListAndMarkRectified() throws Exception {
        String u = unique();
        int machineId = machine(2, "330825101001", "F" + u, "2020-01-01", null);
        int inspectId = inspect(machineId, "2025-05-05", 0, null, null);
        // "RF" + u is the registration number that machine derived from the frame "F" + u. The
        // unrectified inspection is found under state 0.
        JSONObject page = call(get("/warn/queryMachineInspect").param("registrationNumber", "RF" + u)
                .param("status", "0").param("state", "0").param("type", "2")).getJSONObject("data");
        assertEquals(1, page.getIntValue("count"));
        assertEquals("EF" + u, page.getJSONArray("list").getJSONObject(0).getString("engineNumber"));
        // Posting the inspection id as relId is expected to move it from state 0 to state 1, where
        // the next query finds it.
        call(post("/warn/update").param("relId", "" + inspectId));
        page = call(get("/warn/queryMachineInspect").param("registrationNumber", "RF" + u)
                .param("status", "0").param("state", "1").param("type", "2")).getJSONObject("data");
        assertEquals(inspectId, page.getJSONArray("list").getJSONObject(0).getIntValue("id"));
    }

    @Test
    void exportZipsTheVouchersThatCanBeFetched() throws Exception {
        String u = unique();
        byte[] photo = ("photo " + u).getBytes(StandardCharsets.UTF_8);
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("key", "voucher-" + u + ".jpg");
        // Overrides getFilename so the part is sent as a file upload with a filename.
        // ByteArrayResource alone reports no filename.
        form.add("file", new ByteArrayResource(photo) {
            @Override
            public String getFilename() {
                return "v.jpg";
            }
        });
        new RestTemplate().postForObject(stubHttp + "/files/upload", form, String.class);
        int machineId = machine(0, "330825101001", "F" + u, "2020-01-01", null);
        // Lists two voucher URLs, one uploaded and one never uploaded. The zip is expected to hold
        // only the one that can be fetched.
        int inspectId = inspect(machineId, "2025-05-05", 1,
                stubHttp + "/files/voucher-" + u + ".jpg," + stubHttp + "/files/none-" + u + ".jpg", null);
        MvcResult result = mvc.perform(get("/warn/export").param("relId", "" + inspectId).with(Tokens.auth())).andReturn();
        List<String> names = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(result.getResponse().getContentAsByteArray()))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                names.add(e.getName());
                // Reads each entry to its end and checks that its bytes are the uploaded photo.
                assertEquals("photo " + u, new String(readAll(zip), StandardCharsets.UTF_8));
            }
        }
        assertEquals(1, names.size());
        // The entry name is the type name for type 0, an underscore, the frame number, then 1,
        // then the file extension.
        assertEquals("拖拉机_F" + u + "1.jpg", names.get(0));
    }

    private static byte[] readAll(ZipInputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[1024];
        // read on a ZipInputStream returns -1 at the end of the current entry, so this loop reads
        // one entry only.
        for (int r; (r = in.read(b)) != -1; ) {
            out.write(b, 0, r);
        }
        return out.toByteArray();
    }

    @Test
    void machineStatisticsCountTheMachines() throws Exception {
        // A fresh region code, "8" plus eight digits, with two type-4 machines in sub-area 001 and
        // one type-1 machine in 002. Areas are expected to come back with the fuller one first.
        String region = "8" + (10000000 + random.nextInt(89999999));
        String u = unique();
        machine(4, region + "001", "A" + u, "2010-01-01", null);
        machine(4, region + "001", "B" + u, "2025-01-01", "牌" + u);
        machine(1, region + "002", "C" + u, "2025-01-01", null);
        JSONArray areas = call(get("/warn/getAreaNum").param("date", "2026").param("regionCode", region)).getJSONArray("data");
        assertEquals(2, areas.size());
        assertEquals(2, areas.getJSONObject(0).getIntValue("num"));
        JSONArray owners = call(get("/warn/getAreaList").param("date", "2026").param("regionCode", region).param("types", "4")).getJSONArray("data");
        assertEquals(2, owners.size());
        // registered after 2024: not counted as of 2024
        assertEquals(1, call(get("/warn/getAreaNum").param("date", "2024").param("regionCode", region)).getJSONArray("data").size());

        JSONObject detail = call(get("/warn/getDetail").param("type", "4").param("date", "2026")).getJSONObject("data");
        // Brand statistics are keyed by manufactor, and only machine B carries "牌" + u.
        assertEquals(Integer.valueOf(1), detail.getJSONObject("brandStatistics").getInteger("牌" + u));
        long drones = call(get("/warn/getAllMachineNum").param("date", "2026")).getJSONArray("data").toJavaList(JSONObject.class)
                .stream().filter(m -> m.getIntValue("type") == 4).mapToLong(m -> m.getLongValue("num")).sum();
        // Other tests also add type-4 machines, so only a lower bound can be checked.
        assertTrue(drones >= 2);
        JSONArray proportion = call(get("/warn/getProportion").param("date", "2026")).getJSONArray("data");
        // The proportion list is expected to end with the entry named "未预警".
        assertEquals("未预警", proportion.getJSONObject(proportion.size() - 1).getString("name"));
    }

    @Test
    void insectAndRecycleWarningDetails() throws Exception {
        String day = pastDay();
        String insect = "虫" + unique();
        jdbc.update("INSERT INTO insect_data (id, type, device_name, insect_name, count, record_time) VALUES (?,?,?,?,?,?)", insect, 1, "孢子仪" + insect, insect, 70, day + " 08:00:00");
        // warningType 1 with rel_id set to the insect row's id. The single view is expected to
        // bring back that row's device name and count.
        int id = warning(2, 3, 1, null, insect, "insect", day + " 08:00:00");
        JSONObject one = call(get("/warn/getOneInsectWarning").param("id", "" + id)).getJSONObject("data");
        assertEquals("孢子仪" + insect, one.getString("deviceName"));
        assertEquals(70, one.getIntValue("count"));
        JSONArray detail = call(get("/warn/getOneInsectDetail").param("dateType", "3").param("date", day)).getJSONArray("data");
        assertTrue(detail.toJavaList(JSONObject.class).stream().anyMatch(d -> insect.equals(d.getString("insectName")) && d.getIntValue("count") == 70));

        // A module 7, rule 7 warning with no rel_id. getOneRecycleWarning returns it, while the
        // insect warning's id gives null data.
        int recycle = warning(7, 7, 0, 0, null, "库容量" + insect, day + " 09:00:00");
        assertEquals("库容量" + insect, call(get("/warn/getOneRecycleWarning").param("id", "" + recycle)).getJSONObject("data").getString("content"));
        // an insect warning is no recycling warning
        assertNull(call(get("/warn/getOneRecycleWarning").param("id", "" + id)).get("data"));
    }

    @Test
    void exportMachineInfoWritesTheMachinesOfTheDate() throws Exception {
        String u = unique();
        // A year of the 1800s, from 1810 to 1899, so the export covers few rows besides this
        // test's own.
        String year = "18" + (10 + random.nextInt(90));
        int machineId = machine(0, "330825101001", "F" + u, "2020-01-01", null);
        inspect(machineId, year + "-03-15", 1, null, null);
        MvcResult result = mvc.perform(get("/warn/exportMachineInfo").param("date", year).with(Tokens.auth())).andReturn();
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(result.getResponse().getContentAsByteArray()))
                .headRowNumber(2).sheet().doReadSync();
        assertTrue(rows.stream().anyMatch(r -> ("F" + u).equals(r.get(5)) && "拖拉机".equals(r.get(0)) && "是".equals(r.get(7))));
        // a status keeps only the machines of that inspection status
        inspect(machine(0, "330825101001", "G" + u, "2020-01-01", null), year + "-03-15", 0, null, null);
        result = mvc.perform(get("/warn/exportMachineInfo").param("date", year).param("status", "1").with(Tokens.auth())).andReturn();
        rows = EasyExcel.read(new ByteArrayInputStream(result.getResponse().getContentAsByteArray())).headRowNumber(2).sheet().doReadSync();
        assertTrue(rows.stream().anyMatch(r -> ("F" + u).equals(r.get(5))));
        assertTrue(rows.stream().noneMatch(r -> ("G" + u).equals(r.get(5))));
    }

    @Test
    void firstAddRaisesAnInspectionWarningAndRecordPerMachine() throws Exception {
        String u = unique();
        int machineId = machine(0, "330825101001", "F" + u, "2020-01-01", null);
        // Called with GET. It is expected to write one module 6 warning for the machine, whose
        // content is the type name plus the frame plus fixed text, and an inspection row for the
        // current year.
        call(get("/warn/firstAdd"));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM warning WHERE module = 6 AND rel_id = ? AND content = ?",
                Integer.class, "" + machineId, "拖拉机F" + u + "已经超过一年未年检"));
        // YEAR(CURDATE()) is the database's current year. The check allows more than one such row.
        assertTrue(jdbc.queryForObject("SELECT COUNT(*) FROM agriserve_machine_inspect WHERE machine_id = ? AND inspection = YEAR(CURDATE())",
                Integer.class, machineId) >= 1);
    }
}
