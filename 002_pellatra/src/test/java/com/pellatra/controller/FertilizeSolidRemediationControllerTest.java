/*
 * Builds a soil sheet in memory with Apache POI, imports it through MockMvc, and checks the list,
 * the range-count endpoints and the Excel export for that batch. Each test first registers two
 * villages in the shared static region list, because the import matches each row's village against
 * that list and refuses rows it cannot match. The second test imports a good sheet, then a sheet
 * with a malformed time, and checks that the refused import left the earlier batch's two rows in
 * place.
 */
package com.pellatra.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.vo.RegionVo;
import com.pellatra.config.MonitorConfig;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

/**
 * The soil-remediation jobs run on one imported sheet, since an import replaces all rows.
 */
@SpringBootTest
@AutoConfigureMockMvc
class FertilizeSolidRemediationControllerTest {
    /**
     * Header row of the import sheet, twenty columns: two sets of soil measures in the same order,
     * then the time at index 19, which the bad-time test overwrites.
     */
    private static final String[] HEAD = {"批次", "采样编码", "乡镇", "村名", "作物", "经度", "纬度", "pH", "有机质（g/kg）", "全氮（g/kg）",
            "有效磷（mg/kg)", "速效钾（mg/kg)", "缓效钾（mg/kg)", "pH2", "有机质2（g/kg）", "全氮2（g/kg）", "有效磷2（mg/kg)", "速效钾2（mg/kg)",
            "缓效钾2（mg/kg)", "时间"};
    @Autowired
    private MockMvc mvc;

    /**
     * GETs the path with only the batch parameter and parses the UTF-8 body.
     */
    private JSONObject data(String path, String batch) throws Exception {
        String body = mvc.perform(get(path).param("batch", batch)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.parseObject(body);
    }

    /**
     * Builds a one-sheet workbook holding the header and three sample rows of the given batch.
     */
    private byte[] sheet(String batch) throws Exception {
        XSSFWorkbook book = new XSSFWorkbook();
        XSSFSheet sheet = book.createSheet();
        // S1 and S2 differ in every measure, so they fall into different ranges below; S3 names
        // the village nowhere, which is absent from the region list; only S1 has a time, given as
        // date and time.
        Object[][] rows = {HEAD,
                {batch, "S1", "town", "v1", "rice", "119.1", "29.1", "4.8", "5", "20", "2", "40", "40", "6.0", "12", "50", "4", "60", "60", "2026-01-02 10:00:00"},
                {batch, "S2", "town", "v2", "rice", "119.2", "29.2", "6.0", "25", "70", "8", "120", "120", "7.0", "45", "100", "12", "160", "160", ""},
                {batch, "S3", "town", "nowhere", "rice", "119.3", "29.3", "6.0", "25", "70", "8", "120", "120", "7.0", "45", "100", "12", "160", "160", ""}};
        for (int r = 0; r < rows.length; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                // toString turns every value, numbers included, into a text cell.
                row.createCell(c).setCellValue(rows[r][c].toString());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);
        return out.toByteArray();
    }

    /** v1 and v2 are villages of the region list; S3's village is not, so that row is refused */
    private void regions() {
        // The entries go into MonitorConfig.regionList, a static list, so they stay there for
        // later tests in the same JVM and are added again on each call.
        for (String[] village : new String[][]{{"330825998", "v1"}, {"330825997", "v2"}}) {
            RegionVo region = new RegionVo();
            region.setId(village[0]);
            region.setName(village[1]);
            MonitorConfig.regionList.add(region);
        }
    }

    @Test
    void importThenListEffectivenessAndExport() throws Exception {
        String batch = "B" + System.nanoTime();
        // Registered before the import, which looks villages up in that list.
        regions();
        MockMultipartFile file = new MockMultipartFile("file", "soil.xlsx", null, sheet(batch));
        JSONObject imported = JSON.parseObject(mvc.perform(multipart("/fertilize/soilRemediation/importFileData").file(file))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
        // The whole reply serves as the failure message, so a refused import shows why it failed.
        assertEquals(200, imported.getIntValue("code"), imported.toJSONString());
        // S1, in village v1, takes that village's code as its region.
        assertEquals("330825998", imported.getJSONObject("data").getJSONArray("success").getJSONObject(0).getString("regionCode"));
        // S3's unknown village puts it in the error list.
        assertEquals("S3", imported.getJSONObject("data").getJSONArray("error").getJSONObject(0).getString("sample"));

        // S3 was refused, so the batch holds two rows, with S1 first.
        JSONObject list = data("/fertilize/soilRemediation/getList", batch).getJSONObject("data");
        assertEquals(2, list.getIntValue("count"));
        assertEquals("S1", list.getJSONArray("list").getJSONObject(0).getString("sample"));

        // The before pH values are 4.8 and 6.0 and the after values are 6.0 and 7.0, so each of
        // the four keys checked counts one of the two rows.
        JSONObject ph = data("/fertilize/soilRemediation/getLGEph", batch).getJSONArray("data").getJSONObject(0);
        assertEquals(2, ph.getIntValue("total"));
        assertEquals(1, ph.getIntValue("bphl5"));
        assertEquals(1, ph.getIntValue("bph65"));
        assertEquals(1, ph.getIntValue("aph65"));
        assertEquals(1, ph.getIntValue("aph75"));
        // Organic matter is 5 and 25 before and 12 and 45 after, again giving one row per key.
        JSONObject om = data("/fertilize/soilRemediation/getLGEom", batch).getJSONArray("data").getJSONObject(0);
        assertEquals(1, om.getIntValue("boml6"));
        assertEquals(1, om.getIntValue("bom30"));
        assertEquals(1, om.getIntValue("aom20"));
        assertEquals(1, om.getIntValue("aomm40"));
        // The other four endpoints are checked only for totalling both rows; the path serves as
        // the failure message.
        for (String path : new String[]{"getLGEtn", "getLGEap", "getLGEk", "getLGEsk"}) {
            JSONArray rows = data("/fertilize/soilRemediation/" + path, batch).getJSONArray("data");
            assertEquals(2, rows.getJSONObject(0).getIntValue("total"), path);
        }
        assertEquals(1, data("/fertilize/soilRemediation/getLGEk", batch).getJSONArray("data").getJSONObject(0).getIntValue("bk50"));

        byte[] xlsx = mvc.perform(get("/fertilize/soilRemediation/export").param("batch", batch)).andReturn().getResponse().getContentAsByteArray();
        // doReadSync without a head class reads each row as a column-index map and skips the
        // header row, leaving the two data rows.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().doReadSync();
        assertEquals(2, rows.size());
        assertTrue(rows.toString().contains("S2"));
    }

    @Test
    void importOfABadTimeIsRefusedAndKeepsTheRows() throws Exception {
        String batch = "B" + System.nanoTime();
        regions();
        // The good batch is imported first, and its reply is not checked.
        mvc.perform(multipart("/fertilize/soilRemediation/importFileData").file(new MockMultipartFile("file", "soil.xlsx", null, sheet(batch))));
        // A different batch name keeps the two sheets apart.
        byte[] bad = sheet("X" + batch);
        XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(bad));
        // Row 1 is S1 and cell 19 is the time column; a date with no time of day replaces its full
        // timestamp.
        book.getSheetAt(0).getRow(1).getCell(19).setCellValue("2026-01-02");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);
        JSONObject answer = JSON.parseObject(mvc.perform(multipart("/fertilize/soilRemediation/importFileData")
                .file(new MockMultipartFile("file", "soil.xlsx", null, out.toByteArray()))).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
        // The bad time makes the whole import fail.
        assertEquals(500, answer.getIntValue("code"));
        // The first batch still has its two rows, so the refused import did not clear the data.
        assertEquals(2, data("/fertilize/soilRemediation/getList", batch).getJSONObject("data").getIntValue("count"));
    }
}
