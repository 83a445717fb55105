/*
 * Exercises the /product-manage endpoints for fertilising trends, yield and fertilizer levels, and
 * landlords with their fields. Rows are seeded with JdbcTemplate under a uid()-based region and
 * read back through the MvcCalls helpers. The export test parses the returned workbook with
 * EasyExcel, and the import test writes DatavFieldYieldLevelImBo rows into an in-memory workbook
 * for the multipart upload helper.
 */
package com.pellatra.controller.datav;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.MvcCalls;
import com.pellatra.bean.DatavFieldYieldLevelImBo;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DatavPMControllerTest extends MvcCalls {
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void fertilizeTrendAndShare() throws Exception {
        String region = "" + uid();
        // In 2021, nitrogen 1, phosphorus 1 and potassium 2 total 4, so potassium's share is 2 / 4
        // = 50 percent, which the percent endpoint must report to within 0.01.
        jdbc.update("INSERT INTO datav_field_fertilize (region_code, record_year, nitrogen, phosphorus, potassium) VALUES (?, '2021', 1, 1, 2), (?, '2022', 2, 1, 1)", region, region);
        // The trend list must carry one entry per seeded year.
        assertEquals(2, get("/product-manage/fertilize-list", "regionCode", region).getJSONObject("data").getJSONArray("list").size());
        assertEquals(50.0, get("/product-manage/fertilize-percent", "regionCode", region, "year", "2021").getJSONObject("data").getDoubleValue("potassium"), 0.01);
    }

    @Test
    void yieldAndFertilizerLevelsOfVillages() throws Exception {
        String region = "" + uid();
        // One row sits under the region code itself and one under a child code with 01 appended.
        // The first entry returned for the region must be the village row under the child code.
        jdbc.update("INSERT INTO datav_field_yield_level (region_code, region_name, low_area) VALUES (?, ?, 1), (?, ?, 2)", region, "县" + region, region + "01", "村" + region);
        jdbc.update("INSERT INTO datav_field_fertilizer_level (region_code, field_name, phone, element, level) VALUES (?, '田', ?, 'N', '高'), (?, '田2', ?, 'P', '低')", region, "p" + region, region, "p" + region);
        assertEquals("村" + region, get("/product-manage/field/yield-level", "regionCode", region).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("regionName"));
        // The two fields carry different elements, so filtering by N leaves exactly one.
        assertEquals(1, get("/product-manage/field/fertilizer-level", "regionCode", region, "element", "N").getJSONObject("data").getJSONArray("list").size());
    }

    @Test
    void landlordsAndTheirFields() throws Exception {
        String region = "" + uid();
        jdbc.update("INSERT INTO agriserve_landlord (name, phone, region_code) VALUES ('主体', ?, ?)", "p" + region, region);
        // Both fields share the landlord's phone. With pageSize 1, page 2 must hold the second
        // field, b, while count still reports both.
        jdbc.update("INSERT INTO datav_field_fertilizer_level (region_code, field_name, phone) VALUES (?, 'a', ?), (?, 'b', ?)", region, "p" + region, region, "p" + region);
        assertEquals("p" + region, get("/product-manage/landlord/list", "regionCode", region).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("phone"));
        JSONObject fields = get("/product-manage/landlord/field-list", "phone", "p" + region, "page", "2", "pageSize", "1").getJSONObject("data");
        assertEquals(2, fields.getIntValue("count"));
        assertEquals("b", fields.getJSONArray("list").getJSONObject(0).getString("fieldName"));
    }

    @Test
    void exportFillsTheTemplateAndImportSaves() throws Exception {
        String region = "" + uid();
        jdbc.update("INSERT INTO datav_field_yield_level (region_code, region_name, low_area, mid_area, high_area) VALUES (?, ?, 1, 2, 3)", region, "镇" + region);
        // The request goes through mvc directly, because the response body is a workbook rather
        // than JSON.
        byte[] xlsx = mvc.perform(MockMvcRequestBuilders.get("/product-manage/exportYieldLevelData").param("regionCode", region).param("type", "1"))
                .andReturn().getResponse().getContentAsByteArray();
        // Read without a head class, each row comes back as a map from column index to cell text.
        // The default single header row is skipped, so row 0 is the first data row.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().doReadSync();
        assertEquals("镇" + region, rows.get(0).get(0));
        assertEquals(1, rows.size());

        DatavFieldYieldLevelImBo bo = new DatavFieldYieldLevelImBo();
        bo.setRegionName("乡" + region);
        // lowArea is given as text and must still reach the low_area column as the number 4.5.
        bo.setLowArea("4.5");
        bo.setMidArea(5);
        bo.setHighArea(6.0);
        assertEquals(Boolean.TRUE, upload(Collections.singletonList(bo)).getBoolean("data"));
        assertEquals(4.5, jdbc.queryForObject("SELECT low_area FROM datav_field_yield_level WHERE region_name = ?", Double.class, "乡" + region));
        // An upload with no data rows is refused with the message that the imported data must not
        // be empty.
        assertEquals("导入数据不能为空", upload(Collections.emptyList()).getString("message"));
    }

    /**
     * Writes the rows with the bean's column layout into an in-memory xlsx and posts it as the
     * multipart part named file.
     */
    private JSONObject upload(List<DatavFieldYieldLevelImBo> rows) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out, DatavFieldYieldLevelImBo.class).sheet().doWrite(rows);
        return call(MockMvcRequestBuilders.multipart("/product-manage/importYieldLevelData").file(new MockMultipartFile("file", "l.xlsx", null, out.toByteArray())));
    }
}
