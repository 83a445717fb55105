/*
 * Checks the recycle summary endpoints against a live database. Point and form rows are written
 * straight through JdbcTemplate, then the JSON "data" that MockMvc returns is read back. Every row
 * a test writes carries the random suffix u as its owner, name suffix and region code prefix, so
 * filters by region or point id see only this run's rows. point has to be called before form,
 * because forms refer to the point ids it returns.
 */
package com.pellatra.controller.recycle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

@SpringBootTest
@AutoConfigureMockMvc
class RecycleInfoSummaryControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Math.random() lies in [0, 1), so the number runs from 100000 to 899999 and u is "rs" plus
     * six digits, e.g. "rs523817". JUnit makes a new instance for each test, so each test draws
     * its own u.
     */
    private final String u = "rs" + (100000 + (int) (Math.random() * 800000));

    /**
     * Reads the body explicitly as UTF-8 so Chinese text decodes, then keeps only the "data"
     * object of the response envelope.
     */
    private JSONObject data(RequestBuilder rb) throws Exception {
        return JSONObject.parseObject(mvc.perform(rb).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8)).getJSONObject("data");
    }

    /**
     * All four now_ stock columns get the same value, and every point of a test gets the region
     * code u + "01". The id is read back as the highest id owned by u, which is the row just
     * inserted as long as ids grow with each insert.
     */
    private int point(int type, double stock) {
        jdbc.update("insert into recycle_point_info (name, type, user_id, region_code, now_glass_bottle, now_plastic_bottle, now_tin_foil_bag, now_membrane) "
                + "values (?, ?, ?, ?, ?, ?, ?, ?)", "点" + u, type, u, u + "01", stock, stock, stock, stock);
        return jdbc.queryForObject("select max(id) from recycle_point_info where user_id = ?", Integer.class, u);
    }

    /**
     * Each form moves one unit each of glass, plastic and tin foil, plus a variable membrane
     * amount, from point from to point to. storageTime may be null for forms that are not yet
     * stored.
     */
    private void form(int from, int to, int status, double membrane, String storageTime) {
        jdbc.update("insert into recycle_form_info (user_id, point_id, des_point_id, glass_bottle, plastic_bottle, tin_foil_bag, membrane, status, storage_time, create_time) "
                + "values (?, ?, ?, 1, 1, 1, ?, ?, ?, now())", u, from, to, membrane, status, storageTime);
    }

    @Test
    void realTimeGivesEachPointOfThePageItsLitterToCollect() throws Exception {
        // Two type 1 points and one type 0 point; c serves only as the source of the forms.
        int a = point(1, 0), b = point(1, 0), c = point(0, 0);
        form(c, a, 1, 2, null);
        form(c, a, 1, 3, null);
        // The status 0 form must not count, so the membrane to collect at a is 2 + 3 = 5, not 12.
        form(c, a, 0, 7, null);
        JSONObject page = data(get("/recycle-info-summary/realTime").param("type", "1").param("regionCodeList", u + "01"));
        // c is in the same region but is type 0, so only a and b are counted.
        assertEquals(2, page.getIntValue("count"));
        JSONArray list = page.getJSONArray("list");
        assertEquals(a, list.getJSONObject(0).getIntValue("pointId"));
        assertEquals(5.0, list.getJSONObject(0).getJSONObject("toCollectLitterInfo").getDoubleValue("membrane"));
        // b has no forms, so its toCollectLitterInfo is absent rather than zero.
        assertNull(list.getJSONObject(1).get("toCollectLitterInfo"));
        // The type filter still applies when filtering by point ids: of b and c, only b is type 1.
        page = data(get("/recycle-info-summary/realTime").param("type", "1").param("pointIdList", b + "," + c));
        assertEquals(1, page.getIntValue("count"));
        assertEquals(b, page.getJSONArray("list").getJSONObject(0).getIntValue("pointId"));
    }

    @Test
    void storageAmountSumsStoredFormsPerMonthOrYear() throws Exception {
        int to = point(1, 0), from = point(0, 0);
        form(from, to, 2, 2, "2025-03-05 10:00:00");
        form(from, to, 2, 3, "2025-03-20 10:00:00");
        form(from, to, 2, 4, "2025-04-01 10:00:00");
        // This status 1 form is not stored, so it stays out of every sum even though its time
        // falls in March.
        form(from, to, 1, 9, "2025-03-01 10:00:00");
        JSONObject months = data(get("/recycle-info-summary/storageAmount").param("type", "1").param("timeType", "1")
                .param("pointIdList", "" + to).param("timeList", "2025-03,2025-04"));
        // Only the two stored March forms go into "2025-03", giving 2 + 3 = 5; April holds 4.
        assertEquals(2, months.getIntValue("count"));
        assertEquals("2025-03", months.getJSONArray("list").getJSONObject(0).getString("time"));
        assertEquals(5.0, months.getJSONArray("list").getJSONObject(0).getDoubleValue("membrane"));
        JSONObject years = data(get("/recycle-info-summary/storageAmount").param("type", "1").param("timeType", "2")
                .param("pointIdList", "" + to).param("timeList", "2025"));
        assertEquals(1, years.getIntValue("count"));
        // Grouping by year folds all three stored forms together: 2 + 3 + 4 = 9.
        assertEquals(9.0, years.getJSONArray("list").getJSONObject(0).getDoubleValue("membrane"));
        // The point is type 1, so asking for type 3 gives an empty result.
        assertEquals(0, data(get("/recycle-info-summary/storageAmount").param("type", "3").param("timeType", "1")
                .param("pointIdList", "" + to)).getIntValue("count"));
    }

    @Test
    void pointDetailReadsTodaysStockOrThatDaysSnapshot() throws Exception {
        int p = point(1, 8), src = point(0, 0), dest = point(1, 0);
        // This rate row covers all of 2025 and is expected in the detail's rate list.
        jdbc.update("insert into recycle_litter_attrition_rate (point_id, rate, start_time, end_time) values (?, 0.1, '2025-01-01', '2025-12-31')", p);
        form(src, p, 1, 2, null);
        form(src, p, 2, 3, "2025-05-05 09:00:00");
        // This form was stored in 2024, before startTime, so it is left out of the collected
        // total.
        form(src, p, 2, 4, "2024-05-05 09:00:00");
        form(p, dest, 0, 5, null);
        // The status 3 form leaving p is not counted as out; only the status 0 form's 5 is.
        form(p, dest, 3, 6, null);
        // Snapshot of p for 2025-06-30 with membrane 7, read when endTime is that past day.
        jdbc.update("insert into recycle_point_statistics (point_id, glass_bottle, plastic_bottle, tin_foil_bag, membrane, statistics_date) values (?, 1, 1, 1, 7, '2025-06-30')", p);

        // With endTime set to today, the stock is the live now_membrane of 8 set by point(1, 8).
        JSONObject today = data(get("/recycle-info-summary/pointDetail").param("pointId", "" + p)
                .param("startTime", "2025-01-01").param("endTime", LocalDate.now().toString()));
        assertEquals(1, today.getJSONArray("recycleLitterAttritionRateList").size());
        assertEquals(2.0, today.getJSONObject("toCollectLitterInfo").getDoubleValue("membrane"));
        assertEquals(3.0, today.getJSONObject("collectedLitterInfo").getDoubleValue("membrane"));
        assertEquals(5.0, today.getJSONObject("outLitterInfo").getDoubleValue("membrane"));
        assertEquals(8.0, today.getJSONObject("stockLitterInfo").getDoubleValue("membrane"));

        // For a past endTime the stock is the snapshot's 7 instead of the live 8. The collected 7
        // equals both the snapshot and 3 + 4 from the forms stored up to that day, so this
        // assertion cannot tell the two sources apart.
        JSONObject past = data(get("/recycle-info-summary/pointDetail").param("pointId", "" + p).param("endTime", "2025-06-30"));
        assertEquals(7.0, past.getJSONObject("stockLitterInfo").getDoubleValue("membrane"));
        assertEquals(7.0, past.getJSONObject("collectedLitterInfo").getDoubleValue("membrane"));
    }
}
