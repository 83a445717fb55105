/*
 * Checks the /excel endpoints that export field statuses and fertilization plans as xlsx, import
 * fertilization plans and farmers from uploaded sheets, and serve named templates. sheet() fetches
 * a file with the auth token, expects 200, and reads every row, headers included, as a map from
 * column index to cell text. importRows() builds an xlsx in memory from the given head class and
 * posts it with the type that picks the importer. Rows are marked with a per-instance nanoTime
 * suffix, and field-status tests filter by a fresh region code so only their own row comes back.
 */
package com.pellatra.controller;

import com.alibaba.excel.EasyExcel;
import com.pellatra.Tokens;
import com.pellatra.bean.excelEntrty.FertilizationPlanExcel;
import com.pellatra.bean.excelEntrty.NongHu;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest
@AutoConfigureMockMvc
class ExcelControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    private final String u = Long.toString(System.nanoTime(), 36);

    /** The sheet's rows as the cells' text, head rows included. */
    private List<Map<Integer, String>> sheet(MockHttpServletRequestBuilder req, int headRows) throws Exception {
        byte[] xlsx = mvc.perform(req.with(Tokens.auth())).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        return EasyExcel.read(new ByteArrayInputStream(xlsx)).headRowNumber(0).sheet().doReadSync();
    }

    private String region() {
        // "3308" followed by nanoTime modulo 10^8 padded to eight digits gives a twelve-character
        // code that is unlikely to exist already.
        return "3308" + String.format("%08d", System.nanoTime() % 100000000);
    }

    @Test
    void fieldStatusAllColumns() throws Exception {
        String code = region();
        jdbc.update("insert into field_double_status(name, region_code, area, status, area_type) values (?, ?, 2.5, 1, '0')", "田" + u, code);
        List<Map<Integer, String>> rows = sheet(get("/excel/out/field-status1").param("regionCode", code), 1);
        assertEquals("田名称", rows.get(0).get(0));
        // One header row plus the single row filtered by the fresh region code.
        assertEquals(2, rows.size());
        assertEquals("田" + u, rows.get(1).get(0));
    }

    @Test
    void fieldStatusChosenColumnsNameTheAreaType() throws Exception {
        String code = region();
        jdbc.update("insert into field_double_status(name, region_code, area, status, area_type) values (?, ?, 3, 2, '1')", "田" + u, code);
        // Columns are requested as areaType,name but exported name first, so the endpoint sets its
        // own column order. area_type '1' is exported as a text label, not the code.
        List<Map<Integer, String>> rows = sheet(get("/excel/out/field-status").param("regionCode", code).param("columns", "areaType,name"), 1);
        assertEquals(Arrays.asList("田名称", "田块所属区域"), Arrays.asList(rows.get(0).get(0), rows.get(0).get(1)));
        assertEquals(Arrays.asList("田" + u, "永久农田区"), Arrays.asList(rows.get(1).get(0), rows.get(1).get(1)));
        // a list that ends in a comma names the same columns
        assertEquals(rows, sheet(get("/excel/out/field-status").param("regionCode", code).param("columns", "areaType,name,"), 1));
    }

    private void importRows(String type, Class<?> head, List<?> rows) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out, head).sheet().doWrite(rows);
        // Only the 200 status is checked; the rows themselves are verified in the database.
        mvc.perform(multipart("/excel/importExcel").file(new MockMultipartFile("file", "a.xlsx", null, out.toByteArray()))
                .param("type", type).with(Tokens.auth())).andExpect(status().isOk());
    }

    private FertilizationPlanExcel plan(String name) {
        FertilizationPlanExcel p = new FertilizationPlanExcel();
        p.setUserName(name);
        p.setLon("119.1");
        p.setLat("29.0");
        return p;
    }

    @Test
    void importFertilizationPlansAsANewBatch() throws Exception {
        Integer before = jdbc.queryForObject("select coalesce(max(order_num), 0) from fertilization_plan", Integer.class);
        // A row with an empty name sits between the two named rows; the test checks only the named
        // ones.
        importRows("fertilizationPlan", FertilizationPlanExcel.class, Arrays.asList(plan("甲" + u), plan(""), plan("乙" + u)));
        List<Integer> batch = jdbc.queryForList("select order_num from fertilization_plan where user_name in (?, ?)", Integer.class, "甲" + u, "乙" + u);
        // Both rows share order_num before + 1, so one import forms one batch numbered one above
        // the table's previous maximum. The query is unordered, but the values are equal, so order
        // does not matter.
        assertEquals(Arrays.asList(before + 1, before + 1), batch);
    }

    @Test
    void importFarmers() throws Exception {
        NongHu n = new NongHu();
        n.setName("农户" + u);
        n.setLon("119.2");
        importRows("nongHu", NongHu.class, Arrays.asList(n));
        // The longitude is stored as the text given in the sheet.
        assertEquals("119.2", jdbc.queryForObject("select lon from t_dp_farm_info where name = ?", String.class, "农户" + u));
    }

    @Test
    void exportLatestBatchOnly() throws Exception {
        importRows("fertilizationPlan", FertilizationPlanExcel.class, Arrays.asList(plan("旧" + u)));
        // Two imports make two batches; the export below must hold only the second.
        importRows("fertilizationPlan", FertilizationPlanExcel.class, Arrays.asList(plan("新" + u)));
        List<Map<Integer, String>> rows = sheet(get("/excel/exportFertilizationPlan"), 1);
        assertEquals(Arrays.asList("农户姓名", "经度", "纬度"), Arrays.asList(rows.get(0).get(0), rows.get(0).get(1), rows.get(0).get(2)));
        // The header plus exactly one row, from the latest batch.
        assertEquals(2, rows.size());
        assertTrue(rows.get(1).containsValue("新" + u));
    }

    @Test
    void exportAllPlans() throws Exception {
        importRows("fertilizationPlan", FertilizationPlanExcel.class, Arrays.asList(plan("全" + u)));
        assertTrue(sheet(get("/excel/exportAllFertilizationPlan"), 1).stream().anyMatch(r -> r.containsValue("全" + u)));
    }

    @Test
    void templateDownload() throws Exception {
        List<Map<Integer, String>> rows = sheet(get("/excel/downInChargeOfTemplate").param("fileName", "fertilizationPlan"), 1);
        assertEquals("农户姓名", rows.get(0).get(0));
        // An unknown template name gets a 404 rather than an empty file.
        mvc.perform(get("/excel/downInChargeOfTemplate").param("fileName", "none").with(Tokens.auth())).andExpect(status().isNotFound());
    }
}
