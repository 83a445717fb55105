/*
 * Drives the fertilize-point endpoints through MockMvc, checking replies with fastjson and the
 * database through JdbcTemplate. Tests that need a region first insert a square district polygon
 * into MongoDB, then upsert a point inside it, so the region lookup has exactly one match. The
 * main test then follows that point through its crop plans, pH warning, region averages, monthly
 * series and lookups by sample number. The other tests cover the live recommendation, disabling,
 * refresh and delete, and the Excel import, which is polled because its rows appear only later.
 */
package com.pellatra.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FertilizePointNewImport;
import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Sample points get their region from the district bounds in MongoDB and their crop plans from the
 * fertiliser model (the HTTP stand-in), which computes them from the nutrients sent.
 */
@SpringBootTest
@AutoConfigureMockMvc
class FertilizePointControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private MongoTemplate mongo;

    /**
     * Decoding as UTF-8 keeps the Chinese warning text and crop names intact for comparison.
     */
    private JSONObject call(RequestBuilder request) throws Exception {
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** A district square around (lng, 10) with this code. */
    private void district(String code, double lng) {
        // The ring repeats its first corner at the end because a GeoJSON polygon ring must be
        // closed; it spans lng ± 0.5 and latitude 9.5 to 10.5, so a point at (lng, 10) lies
        // inside.
        Document bound = new Document("type", "Polygon").append("coordinates", Collections.singletonList(Arrays.asList(
                Arrays.asList(lng - 0.5, 9.5), Arrays.asList(lng + 0.5, 9.5), Arrays.asList(lng + 0.5, 10.5), Arrays.asList(lng - 0.5, 10.5), Arrays.asList(lng - 0.5, 9.5))));
        // Stored in the district collection under adcode, the value the point's regionCode is
        // expected to take.
        mongo.insert(new Document("adcode", code).append("bound", bound), "district");
    }

    private Integer upsert(String sample, double lng, String ph) throws Exception {
        // The nutrients are fixed, and nitrogen 80 feeds the model's N worked out in the main
        // test; only the sample, longitude and pH vary between calls.
        String body = "{\"sampleNo\":\"" + sample + "\",\"address\":\"A\",\"xaxis\":" + lng + ",\"yaxis\":10,\"ph\":\"" + ph
                + "\",\"nitrogen\":\"80\",\"phosphorus\":\"10\",\"potassium\":\"100\",\"organicMatter\":\"20\"}";
        assertEquals(200, call(post("/fertilize-point/upsert").contentType(MediaType.APPLICATION_JSON).content(body)).getIntValue("code"));
        // The sample number is unique per test, so this returns the single point just saved.
        return jdbc.queryForObject("select id from fertilize_point_new where sample_no = ?", Integer.class, sample);
    }

    @Test
    void upsertFindsTheRegionSavesModelPlansAndWarns() throws Exception {
        // A code of up to nine digits starting with 9, different on each run, so region filters
        // and averages see only this test's points.
        String code = "9" + (System.nanoTime() % 100000000);
        // The longitude varies with the clock in steps of 0.1, so districts from different runs
        // seldom overlap.
        double lng = 40 + (System.nanoTime() % 1000) / 10.0;
        district(code, lng);
        // pH 3.2 is below the 3.5 threshold named in the warning text checked below.
        Integer id = upsert("S" + code, lng, "3.2");
        JSONObject point = call(get("/fertilize-point/detail").param("id", id.toString())).getJSONObject("data");
        assertEquals(code, point.getString("regionCode"));
        JSONArray plans = call(get("/fertilize-point/getPlanByPoint/" + id)).getJSONArray("data");
        // The model answers two crop plans for this point.
        assertEquals(2, plans.size());
        // the model's N for 400 kg: 400 * 0.03 - 80 / 10
        JSONObject plan = plans.getJSONObject(0).getJSONArray("fertilizeYieldList").getJSONObject(0).getJSONArray("fertilizePlanList").getJSONObject(0);
        // Worked: 400 × 0.03 = 12, 80 / 10 = 8, 12 − 8 = 4.0, read under the lowercase key n.
        assertEquals(4.0, plan.getDoubleValue("n"));
        Integer cropPlanId = plans.getJSONObject(0).getInteger("id");
        // The reverse lookup from the first crop plan leads back to this point.
        assertEquals(id, call(get("/fertilize-point/getPlanPointInfoByCropPlan/" + cropPlanId)).getJSONObject("data").getInteger("pointId"));
        // The warning text joins the address A, a fixed word, the sample number and the pH
        // threshold; rel_id holds the point id as text.
        assertEquals("A样点S" + code + "的pH低于3.5", jdbc.queryForObject("select content from warning where module = 3 and rel_id = ?", String.class, id.toString()));

        assertEquals(1, call(get("/fertilize-point/page").param("regionCodes", code)).getJSONObject("data").getIntValue("count"));
        // The point is alone in its region, so the average pH is its own 3.2, shown with two
        // decimals.
        assertEquals("3.20", call(get("/fertilize-point/avg").param("regionCode", code)).getJSONObject("data").getString("ph"));
        assertEquals(1, call(get("/fertilize-point/avgList").param("regionCode", code).param("type", "1")).getJSONArray("data").size());
        // Two bare rows in this region, dated March and July 2001, give the monthly series two
        // batches.
        jdbc.update("insert into fertilize_point_new (region_code, ph, phosphorus, organic_matter, nitrogen, potassium, create_time) values "
                + "(?, '5', '1', '1', '1', '1', '2001-03-01'), (?, '7', '1', '1', '1', '1', '2001-07-01')", code, code);
        // Type 2 with period 2001 groups by month, and July coming second shows the months are in
        // ascending order.
        JSONArray months = call(get("/fertilize-point/avgList").param("regionCode", code).param("type", "2").param("period", "2001")).getJSONArray("data");
        assertEquals(2, months.size());
        assertEquals("2001-07", months.getJSONObject(1).getString("batch"));
        // The count map is checked only for mentioning the new region code somewhere.
        assertTrue(call(get("/fertilize-point/count-map")).getJSONArray("data").toString().contains(code));
        assertEquals(id, call(get("/fertilize-point/queryFertilizePointBySampleNo").param("sampleNo", "S" + code)).getJSONObject("data").getInteger("id"));
        assertTrue(call(get("/fertilize-point/list")).getJSONArray("data").toString().contains("S" + code));
    }

    @Test
    void liveRecommendationAnswersTheModelsPlans() throws Exception {
        // The live call takes nutrient values directly rather than a stored point, and it answers
        // its plans as a JSON string that is parsed again.
        String plans = call(get("/fertilize-point/getPlanInfoBySampleNo").param("tn", "80").param("ap", "10").param("ak", "100").param("crop", "早稻")).getString("data");
        JSONArray list = JSON.parseArray(plans);
        // Asking for one crop gives exactly one plan, named after that crop.
        assertEquals(1, list.size());
        assertEquals("早稻", list.getJSONObject(0).getString("cropName"));
    }

    @Test
    void disableDeleteAndRefreshedWarnings() throws Exception {
        Integer id = upsert("S" + System.nanoTime(), 1, "9.9");
        call(post("/fertilize-point/del").param("id", id.toString()).param("status", "0"));
        assertEquals(0, call(get("/fertilize-point/detail").param("id", id.toString())).getJSONObject("data").getIntValue("status"));
        // Status is set back to 1 by SQL so the refresh treats the point as active again.
        jdbc.update("update fertilize_point_new set status = 1 where id = ?", id);
        assertTrue(call(get("/fertilize-point/refreshData")).getBooleanValue("data"));
        // After the refresh answers true, this point must have exactly two rule 2 warnings.
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("select count(*) from warning where module = 3 and rule = 2 and rel_id = ?", Integer.class, id.toString()));
        // Without a status, del removes the row itself.
        call(post("/fertilize-point/del").param("id", id.toString()));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from fertilize_point_new where id = ?", Integer.class, id));
    }

    @Test
    void importWritesThePointsInTheBackgroundAndRefusesMissingFields() throws Exception {
        FertilizePointNewImport row = new FertilizePointNewImport();
        String sample = "I" + System.nanoTime();
        row.setBatch("2026");
        row.setSampleNo(sample);
        row.setClientNo("C1");
        row.setXaxis(2.0);
        row.setYaxis(10.0);
        row.setPh("3.2");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // EasyExcel writes a header row taken from the bean class and one data row into an
        // in-memory workbook.
        EasyExcel.write(out, FertilizePointNewImport.class).sheet().doWrite(Collections.singletonList(row));
        // The upload is accepted at once with code 200, while the rows are written later.
        assertEquals(200, call(multipart("/fertilize-point/import").file(new MockMultipartFile("file", "p.xlsx", null, out.toByteArray()))).getIntValue("code"));
        Integer count = 0;
        // Polls every 200 ms for at most 50 rounds, about 10 seconds, until a warning appears; it
        // joins warning to point on rel_id because the new id is not known yet.
        for (int i = 0; i < 50 && count == 0; i++) {
            Thread.sleep(200);
            count = jdbc.queryForObject("select count(*) from warning w join fertilize_point_new p on w.rel_id = p.id where w.module = 3 and p.sample_no = ?", Integer.class, sample);
        }
        // Exactly one warning must exist once the background write has finished.
        assertEquals(Integer.valueOf(1), count);

        // The same sheet without a client number must be refused with code 500.
        row.setClientNo(null);
        out.reset();
        EasyExcel.write(out, FertilizePointNewImport.class).sheet().doWrite(Collections.singletonList(row));
        assertEquals(500, call(multipart("/fertilize-point/import").file(new MockMultipartFile("file", "p.xlsx", null, out.toByteArray()))).getIntValue("code"));
    }
}
