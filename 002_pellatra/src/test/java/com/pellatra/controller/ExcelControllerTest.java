/*
 * Checks the Excel import of fertilization plans, the refusal of an unknown import type, and the
 * template download. Each import builds a workbook in memory with EasyExcel, posts it as a
 * multipart upload, and reads the stored plans back by coordinate. The first test expects all rows
 * of one upload to share an orderNum, and a later upload to get the next one.
 */
package com.pellatra.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.MvcCalls;
import com.pellatra.bean.FertilizationPlanExcel;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

/** /excel and the plan it imports, read back through /fertilizationPlan. */
class ExcelControllerTest extends MvcCalls {

    /**
     * Sets only the farmer name and the coordinates; every other column of the row stays empty.
     */
    private static FertilizationPlanExcel row(String name, String lon, String lat) {
        FertilizationPlanExcel r = new FertilizationPlanExcel();
        r.setUserName(name);
        r.setLon(lon);
        r.setLat(lat);
        return r;
    }

    /**
     * The bean class supplies the header row, and the part must be named "file". The type
     * parameter picks the template that the server maps the sheet with.
     */
    private JSONObject importRows(String type, FertilizationPlanExcel... rows) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out, FertilizationPlanExcel.class).sheet().doWrite(Arrays.asList(rows));
        return call(multipart("/excel/importExcel").file(new MockMultipartFile("file", "plan.xlsx", null, out.toByteArray())).param("type", type));
    }

    @Test
    void importedPlansAreFoundByCoordinateInOneBatch() throws Exception {
        // Each coordinate gets a uid() suffix, so the lookups below by coordinate aim at this
        // run's rows rather than rows left by earlier runs.
        String lon = "120." + uid(), lat = "29." + uid();
        // The middle row has a blank name and placeholder coordinates, yet the whole upload is
        // still expected to answer code 200.
        assertEquals(200, importRows("fertilizationPlan", row("农户甲", lon, lat), row("", "1", "1"), row("农户乙", lon + "1", lat)).getIntValue("code"));
        JSONObject first = get("/fertilizationPlan/selectByLonAndLat", "lon", lon, "lat", lat).getJSONObject("data");
        JSONObject second = get("/fertilizationPlan/selectByLonAndLat", "lon", lon + "1", "lat", lat).getJSONObject("data");
        assertEquals("农户甲", first.getString("userName"));
        // The two named rows came from the same upload, so they are expected to carry the same
        // batch number.
        assertEquals(first.getIntValue("orderNum"), second.getIntValue("orderNum"));

        importRows("fertilizationPlan", row("农户丙", lon + "2", lat));
        int next = get("/fertilizationPlan/selectByLonAndLat", "lon", lon + "2", "lat", lat).getJSONObject("data").getIntValue("orderNum");
        // A second upload is expected to get the first batch's orderNum plus one, for example 7
        // then 8.
        assertEquals(first.getIntValue("orderNum") + 1, next);
    }

    @Test
    void unknownTypeIsRefused() throws Exception {
        // "other" matches no template, so the server answers with the refusal message instead of
        // importing the row.
        assertEquals("未找到适配的模版！", importRows("other", row("农户", "1", "2")).getString("message"));
    }

    @Test
    void templateDownloads() throws Exception {
        // The body is a binary workbook rather than JSON, so this calls mvc directly instead of
        // the JSON-parsing helper.
        byte[] body = mvc.perform(MockMvcRequestBuilders.get("/excel/downInChargeOfTemplate").param("fileName", "fertilizationPlan"))
                .andReturn().getResponse().getContentAsByteArray();
        // headRowNumber(0) returns the header row as data, so cell 0 of row 0 is the template's
        // first column title.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(body)).sheet().headRowNumber(0).doReadSync();
        assertEquals("农户姓名", rows.get(0).get(0));
        // A file name with no template is expected to answer HTTP 404 rather than a JSON error.
        assertEquals(404, mvc.perform(MockMvcRequestBuilders.get("/excel/downInChargeOfTemplate").param("fileName", "none")).andReturn().getResponse().getStatus());
    }
}
