/*
 * Drives the /dp/temp endpoints: saving JSON records under a typeCode, paging, filtering and
 * deleting them, importing and exporting Excel sheets, refreshing machine and insect warnings, and
 * counting home-page totals. call() sends a request with the token from Tokens.auth() and parses
 * the JSON body. save() posts one record, and importSheet() writes rows to an in-memory xlsx with
 * EasyExcel and uploads it as the multipart field "file". Tests that need their own data use
 * random type codes in high ranges, random old dates or nanoTime suffixes. The recycling test runs
 * its imports in order because stock and rates are worked out from the rows already imported.
 */
package com.pellatra.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.hutool.core.date.DateUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Bodies;
import com.pellatra.Tokens;
import com.pellatra.bean.dpBean.CZL;
import com.pellatra.bean.dpBean.HSLY;
import com.pellatra.bean.dpBean.NQFZW;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * /dp/temp against the real database. The recycling codes 60001/60002 are replaced as a whole by
 * each import; other tests use type codes of their own.
 */
@SpringBootTest
@AutoConfigureMockMvc
class DpControllerTest {

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Unseeded, so each run picks different type codes and dates.
     */
    private final Random random = new Random();

    private JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        return Bodies.json(mvc.perform(request.with(Tokens.auth())).andReturn());
    }

    /**
     * jsonData is spliced into the body as raw text, so json must be a JSON object literal, not a
     * quoted string.
     */
    private void save(int typeCode, int type, String json) throws Exception {
        call(post("/dp/temp/saveData").contentType(MediaType.APPLICATION_JSON)
                .content("{\"typeCode\":" + typeCode + ",\"type\":" + type + ",\"jsonData\":" + json + "}"));
    }

    /**
     * kdr is fixed so the recycling test can check that a non-amount column survives the import.
     */
    private static HSLY recycled(String h, String time) {
        HSLY row = new HSLY();
        row.setH(h);
        row.setTime(time);
        row.setKdr("开单人");
        return row;
    }

    private static CZL disposed(String h, String time) {
        CZL row = new CZL();
        row.setH(h);
        row.setTime(time);
        return row;
    }

    /**
     * The head class gives the header row that the endpoint maps to fields; the response is not
     * checked here.
     */
    private void importSheet(String code, Class<?> head, List<?> rows) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out, head).sheet().doWrite(rows);
        mvc.perform(multipart("/dp/temp/importData").file(new MockMultipartFile("file", "data.xlsx", null, out.toByteArray()))
                .param("typeCode", code).with(Tokens.auth())).andReturn();
    }

    @Test
    void savedRowsArePagedFilteredAndDeleted() throws Exception {
        // Codes fall between 8000000 and 8999998, well away from the 600xx recycling codes.
        int code = 8000000 + random.nextInt(999999);
        save(code, 1, "{\"title\":\"甲\",\"sort\":\"1\",\"time\":\"2024-01-02\",\"year\":\"2024\"}");
        save(code, 1, "{\"title\":\"乙\",\"sort\":\"2\",\"time\":\"2025-03-04\",\"year\":\"2025\"}");
        JSONObject page = call(get("/dp/temp/queryDataByTypeCode").param("typeCode", "" + code).param("type", "1")
                .param("pageNum", "1").param("pageSize", "1")).getJSONObject("data");
        // count is the total number of matches (2), not the size of the one-row page.
        assertEquals(2, page.getIntValue("count"));
        JSONObject first = page.getJSONArray("data").getJSONObject(0).getJSONObject("data");
        assertEquals("甲", first.getString("title"));
        // The year filter keeps only the record whose year field is "2025".
        JSONArray of2025 = call(get("/dp/temp/queryDataByTypeCode").param("typeCode", "" + code).param("type", "1")
                .param("year", "2025")).getJSONObject("data").getJSONArray("data");
        assertEquals(1, of2025.size());
        assertEquals("乙", of2025.getJSONObject(0).getJSONObject("data").getString("title"));

        // Deletes by the uuid of the first record only, leaving the second one to be found.
        call(post("/dp/temp/delData").param("uuids", first.getString("uuid")));
        JSONArray left = call(get("/dp/temp/queryDataByTypeCode").param("typeCode", "" + code).param("type", "1"))
                .getJSONObject("data").getJSONArray("data");
        assertEquals(1, left.size());
        assertEquals("乙", left.getJSONObject(0).getJSONObject("data").getString("title"));

        // type 0: one record per code, replaced by the next save
        save(code, 0, "{\"total\":\"5\"}");
        // Type 0 keeps one record per code, so this save replaces the first and only "6" remains.
        save(code, 0, "{\"total\":\"6\"}");
        // Without a type parameter, the query returns the single type 0 record, nested one level
        // deeper than a page row.
        JSONObject record = call(get("/dp/temp/queryDataByTypeCode").param("typeCode", "" + code)).getJSONObject("data");
        assertEquals("6", record.getJSONObject("data").getJSONObject("data").getString("total"));
    }

    @Test
    void nodeSavedUnderABusinessIdIsReadBack() throws Exception {
        int code = 8000000 + random.nextInt(999999);
        // Saved under businessId "b" with no type; the payload comes back under dataJson rather
        // than data.
        call(post("/dp/temp/saveData").contentType(MediaType.APPLICATION_JSON)
                .content("{\"typeCode\":" + code + ",\"businessId\":\"b\",\"jsonData\":{\"list\":[\"甲\"]}}"));
        JSONObject node = call(get("/dp/temp/queryDataByTypeCode").param("typeCode", "" + code).param("businessId", "b")).getJSONObject("data");
        assertEquals("甲", node.getJSONObject("data").getJSONObject("dataJson").getJSONArray("list").getString(0));
    }

    @Test
    void importOfRecyclingRaisesTheStockWarningsAndFeedsTheYearlyRates() throws Exception {
        // The current year, so the yearly-rate query at the end covers the dates of the imported
        // rows.
        String year = String.valueOf(DateUtil.thisYear());
        // a disposal row with an empty amount counts as 0
        importSheet("60002", CZL.class, Arrays.asList(disposed("60", year + "-02-01"), disposed(null, year + "-02-02")));
        // Disposals are imported first. After this import, stock is 120 + 80 recycled minus 60 + 0
        // disposed, which is 140. That explains the 140.00kg content and, since 140 ≥ 50, the rule
        // 1 warning. The test expects exactly one of each across the whole warning table, so each
        // import must replace these warnings rather than add to them.
        importSheet("60001", HSLY.class, Arrays.asList(recycled("120", year + "-01-05"), recycled("80", year + "-02-05")));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject(
                "SELECT COUNT(*) FROM warning WHERE module = 7 AND rule = 7 AND content = '请注意，库容量已达140.00kg'", Integer.class));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject(
                "SELECT COUNT(*) FROM warning WHERE module = 7 AND rule = 1 AND content = '库容量≥50KG'", Integer.class));
        // Each import replaces the code's rows as a whole, so exactly the two rows just imported
        // remain, in sheet order.
        JSONArray rows = call(get("/dp/temp/queryDataByTypeCode").param("typeCode", "60001").param("type", "1"))
                .getJSONObject("data").getJSONArray("data");
        assertEquals(2, rows.size());
        assertEquals("开单人", rows.getJSONObject(0).getJSONObject("data").getString("kdr"));

        NQFZW target = new NQFZW();
        // The yearly target is 400, so hsliang 200.00 is the recycled sum, czliang 60.00 is the
        // disposed sum, hsl is 200 / 400 = 50.00 and czl is 60 / 200 = 30.00.
        target.setNdrwl("400");
        importSheet("60003", NQFZW.class, Arrays.asList(target));
        JSONObject rates = call(get("/dp/temp/queryDataByTypeCode").param("typeCode", "60003").param("dateType", "1").param("date", year))
                .getJSONObject("data").getJSONObject("data").getJSONObject("data");
        assertEquals("200.00", rates.getString("hsliang"));
        assertEquals("60.00", rates.getString("czliang"));
        assertEquals("50.00", rates.getString("hsl"));
        assertEquals("30.00", rates.getString("czl"));

        // stock back under 50: the stock warnings go
        importSheet("60002", CZL.class, Arrays.asList(disposed("170", year + "-02-01")));
        importSheet("60001", HSLY.class, Arrays.asList(recycled("200", year + "-01-05")));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM warning WHERE module = 7 AND rule IN (1, 7)", Integer.class));
    }

    @Test
    void exportWritesTheTemplateOrTheImportedRows() throws Exception {
        importSheet("60002", CZL.class, Arrays.asList(disposed("11", "2025-02-01"), disposed("12", "2025-02-02")));
        // Without a type, export returns the header-only template. A plain EasyExcel read treats
        // the first row as the header, leaving zero data rows.
        byte[] template = mvc.perform(get("/dp/temp/exportData").param("typeCode", "60002").with(Tokens.auth())).andReturn().getResponse().getContentAsByteArray();
        assertEquals(0, EasyExcel.read(new ByteArrayInputStream(template)).sheet().doReadSync().size());
        // With type 1, the export holds the imported rows in their original order.
        byte[] data = mvc.perform(get("/dp/temp/exportData").param("typeCode", "60002").param("type", "1").with(Tokens.auth())).andReturn().getResponse().getContentAsByteArray();
        List<CZL> rows = EasyExcel.read(new ByteArrayInputStream(data)).head(CZL.class).sheet().doReadSync();
        assertEquals(Arrays.asList("11", "12"), Arrays.asList(rows.get(0).getH(), rows.get(1).getH()));
    }

    @Test
    void refreshMachineWarningDataWarnsOnceOfOldAndUninspectedMachines() throws Exception {
        String u = Long.toString(System.nanoTime(), 36);
        // Registered 16 and 13 years ago. The two ages must get different warning levels, and the
        // unique suffix keeps their content apart from other rows.
        String old = DateUtil.format(DateUtil.offset(DateUtil.date(), cn.hutool.core.date.DateField.YEAR, -16), "yyyy-MM-dd");
        String older = DateUtil.format(DateUtil.offset(DateUtil.date(), cn.hutool.core.date.DateField.YEAR, -13), "yyyy-MM-dd");
        jdbc.update("INSERT INTO agriserve_machine (type, engine_number, register_date) VALUES (0, ?, ?), (0, ?, ?)", "R" + u, old, "Y" + u, older);
        mvc.perform(get("/dp/temp/refreshMachineWarningData").with(Tokens.auth())).andReturn();
        // A second refresh must not add duplicates; the count of 2 below depends on it.
        mvc.perform(get("/dp/temp/refreshMachineWarningData").with(Tokens.auth())).andReturn();
        // Ordered by content, so R's warning comes before Y's.
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT warning_type, content FROM warning WHERE module = 6 AND content LIKE ? ORDER BY content", "%" + u + "%");
        assertEquals(2, rows.size());
        assertEquals("机具R" + u + "年限已达16年", rows.get(0).get("content"));
        // The 16-year machine gets warning_type 0 and the 13-year one gets 1.
        assertEquals(0, ((Number) rows.get(0).get("warning_type")).intValue());
        assertEquals("机具Y" + u + "年限已达13年", rows.get(1).get("content"));
        assertEquals(1, ((Number) rows.get(1).get("warning_type")).intValue());
    }

    @Test
    void refreshInsectDataWarnsOfYesterdaysCounts() throws Exception {
        String u = Long.toString(System.nanoTime(), 36);
        // Both rows are stamped yesterday, since the refresh reads the previous day's counts.
        String now = DateUtil.formatDateTime(DateUtil.yesterday());
        // Type 1 row counting 150 of a named disease, and type 2 row counting 30 with no insect
        // name, so the two thresholds are tested separately.
        jdbc.update("INSERT INTO insect_data (id, type, device_name, insect_name, count, record_time) VALUES (?,1,?,'稻瘟病',150,?), (?,2,?,NULL,30,?)",
                "s" + u, "孢" + u, now, "i" + u, "灯" + u, now);
        mvc.perform(get("/dp/temp/refreshInsectData").with(Tokens.auth())).andReturn();
        // A count of 150 is given warning level 0, and the content names the device and the
        // disease.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT warning_type FROM warning WHERE module = 2 AND rel_id = ?", Integer.class, "s" + u));
        assertEquals("孢" + u + "发现【稻瘟病】超过150头", jdbc.queryForObject("SELECT content FROM warning WHERE rel_id = ?", String.class, "s" + u));
        // under 50 a warning is still kept, without a level
        assertNull(jdbc.queryForObject("SELECT warning_type FROM warning WHERE module = 2 AND rel_id = ?", Integer.class, "i" + u));
    }

    @Test
    void homeDataCountsTheRowsOfEachAreaInThePeriod() throws Exception {
        // A random day in the 1900s, so no other data is likely to fall on it.
        String day = String.format("19%02d-%02d-%02d", random.nextInt(100), 1 + random.nextInt(12), 1 + random.nextInt(28));
        // One code in 20000–29998 must count as fl, and two in 60000–69998 as fq. With nothing
        // saved in another range, nj stays 0, and the test checks only that the qt key exists.
        save(20000 + random.nextInt(9999), 1, "{\"time\":\"" + day + "\"}");
        save(60000 + random.nextInt(9999), 1, "{\"time\":\"" + day + "\"}");
        save(60000 + random.nextInt(9999), 1, "{\"time\":\"" + day + "\"}");
        JSONObject home = call(get("/dp/temp/getHomeData").param("dateType", "3").param("date", day)).getJSONObject("data");
        assertEquals(1, home.getIntValue("fl"));
        assertEquals(2, home.getIntValue("fq"));
        assertEquals(0, home.getIntValue("nj"));
        assertTrue(home.containsKey("qt"));
    }
}
