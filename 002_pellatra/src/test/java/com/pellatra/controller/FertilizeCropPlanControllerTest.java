/*
 * Exercises the fertilize-plan endpoints end to end through MockMvc against the real database,
 * parsing every reply with fastjson. Each test builds its own plan through plan(), which seeds a
 * sample point by SQL, posts a tree of one yield, one plan and one card to the upsert endpoint,
 * and reads the new id back. Later calls fetch that tree through detail(), edit it and post it
 * again, so the upsert is tested both as insert and as update. Regions and crop names carry
 * System.nanoTime() so rows from earlier runs do not disturb counts.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class FertilizeCropPlanControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Decoding the body as UTF-8 keeps non-ASCII values such as the crop names intact for the
     * assertions.
     */
    private JSONObject call(RequestBuilder request) throws Exception {
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** A point in a fresh region with one early-rice plan of the given N; answers the plan id. */
    private Integer plan(String region, String crop, double n, double lng) throws Exception {
        // The point gets status 1 and latitude 29; the caller's longitude lets the near-list test
        // place points at known distances.
        jdbc.update("insert into fertilize_point_new (point_name, region_code, xaxis, yaxis, status) values ('P', ?, ?, 29, 1)", region, lng);
        // The region is fresh, so max(id) in it is the point just inserted.
        Integer point = jdbc.queryForObject("select max(id) from fertilize_point_new where region_code = ?", Integer.class, region);
        String body = "{\"pointId\":" + point + ",\"cropName\":\"" + crop + "\",\"fertilizeYieldList\":[{\"yield\":\"500kg\",\"fertilizePlanList\":"
                + "[{\"N\":" + n + ",\"P\":6,\"K\":8,\"fertilizeCardList\":[{\"name\":\"base\",\"fertilizeCardRecordList\":[{\"fertilizer\":\"NPK\",\"amount\":30}]}]}]}]}";
        // The endpoint reports its outcome in the body's code field, which is what is checked
        // here.
        assertEquals(200, call(post("/fertilize-plan/upsert").contentType(MediaType.APPLICATION_JSON).content(body)).getIntValue("code"));
        // queryForObject throws unless exactly one crop plan row exists for the point, so this
        // also checks that the upsert made a single plan.
        return jdbc.queryForObject("select id from fertilize_crop_plan where point_id = ?", Integer.class, point);
    }

    /** The first plan of the tree's first yield. */
    private static JSONObject firstPlan(JSONObject tree) {
        return tree.getJSONArray("fertilizeYieldList").getJSONObject(0).getJSONArray("fertilizePlanList").getJSONObject(0);
    }

    private JSONObject detail(Integer id) throws Exception {
        // Answers the data object, which the delete tests expect to be null once a plan is gone.
        return call(get("/fertilize-plan/detail").param("id", id.toString())).getJSONObject("data");
    }

    @Test
    void insertStoresTheTreeAndWarnsAboveTheCropLimit() throws Exception {
        // With N at 12 this plan must raise a warning; the second plan, with N at 1, must not.
        Integer id = plan("R" + System.nanoTime(), "早稻", 12, 119);
        JSONObject card = detail(id).getJSONArray("fertilizeYieldList").getJSONObject(0).getJSONArray("fertilizePlanList")
                .getJSONObject(0).getJSONArray("fertilizeCardList").getJSONObject(0);
        assertEquals("NPK", card.getJSONArray("fertilizeCardRecordList").getJSONObject(0).getString("fertilizer"));
        // rel_id is compared as text, so the id is passed as a string; exactly one matching
        // warning row must exist.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from warning where module = 4 and rule = 1 and rel_id = ?", Integer.class, id.toString()));
        Integer low = plan("R" + System.nanoTime(), "早稻", 1, 119);
        // No module 4 warning of any rule may exist for the low-N plan.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from warning where module = 4 and rel_id = ?", Integer.class, low.toString()));
    }

    @Test
    void updateReplacesCardsAndKeepsYieldAndPlanIds() throws Exception {
        Integer id = plan("R" + System.nanoTime(), "晚稻", 1, 119);
        // Posting this fetched tree back is what must update the existing yield and plan rather
        // than add new ones.
        JSONObject tree = detail(id);
        JSONObject plan = firstPlan(tree);
        plan.put("N", 5);
        // The single base card is replaced by a new card named top.
        plan.put("fertilizeCardList", JSON.parseArray("[{\"name\":\"top\",\"fertilizeCardRecordList\":[{\"fertilizer\":\"urea\",\"amount\":10}]}]"));
        tree.getJSONArray("fertilizeYieldList").getJSONObject(0).put("yield", "600kg");
        call(post("/fertilize-plan/upsert").contentType(MediaType.APPLICATION_JSON).content(tree.toJSONString()));
        JSONObject yield = detail(id).getJSONArray("fertilizeYieldList").getJSONObject(0);
        assertEquals("600kg", yield.getString("yield"));
        JSONObject updated = yield.getJSONArray("fertilizePlanList").getJSONObject(0);
        // The tree is posted with the key N, but detail answers the value under n.
        assertEquals(5.0, updated.getDoubleValue("n"));
        assertEquals("top", updated.getJSONArray("fertilizeCardList").getJSONObject(0).getString("name"));
        // A size of 1 proves the old base card was removed, not kept beside the new one.
        assertEquals(1, updated.getJSONArray("fertilizeCardList").size());

        // a card without records, then no card at all
        JSONObject again = detail(id);
        // A fresh tree is fetched so this round edits the state the first update left.
        JSONObject againPlan = firstPlan(again);
        againPlan.put("fertilizeCardList", JSON.parseArray("[{\"name\":\"bare\",\"fertilizeCardRecordList\":[]}]"));
        call(post("/fertilize-plan/upsert").contentType(MediaType.APPLICATION_JSON).content(again.toJSONString()));
        JSONObject bare = firstPlan(detail(id));
        assertEquals("bare", bare.getJSONArray("fertilizeCardList").getJSONObject(0).getString("name"));
        // The same tree is posted again with an empty card list, which must leave the plan with no
        // cards rather than keep the bare one.
        againPlan.put("fertilizeCardList", new JSONArray());
        call(post("/fertilize-plan/upsert").contentType(MediaType.APPLICATION_JSON).content(again.toJSONString()));
        JSONObject none = firstPlan(detail(id));
        assertTrue(none.getJSONArray("fertilizeCardList").isEmpty());
    }

    @Test
    void pageFiltersByRegionAndNearListTakesTheNearestPlanPerCrop() throws Exception {
        String region = "R" + System.nanoTime();
        // Longitude 150 puts this point 1 degree from the query at 151; the far plan at 170 has
        // the same crop but lies 19 degrees away.
        Integer id = plan(region, "C" + region, 1, 150);
        // The search string starts with the fresh region, and a count of 1 shows the filter keeps
        // only this region's plan.
        JSONObject page = call(get("/fertilize-plan/page").param("search", region + ",none")).getJSONObject("data");
        assertEquals(1, page.getIntValue("count"));
        assertEquals(id, page.getJSONArray("list").getJSONObject(0).getInteger("id"));
        Integer far = plan("R" + System.nanoTime(), "C" + region, 1, 170);
        JSONObject near = call(get("/fertilize-plan/near/list").param("lng", "151").param("lat", "29")).getJSONObject("data");
        // The near list also holds plans of other crops, so it is narrowed to this test's unique
        // crop name.
        JSONObject mine = near.getJSONArray("list").toJavaList(JSONObject.class).stream()
                .filter(p -> ("C" + region).equals(p.getString("cropName"))).findFirst().get();
        // Getting the plan at 150 rather than the one at 170 shows that only the nearest plan per
        // crop is kept.
        assertEquals(id, mine.getInteger("id"));
        assertEquals(1, mine.getJSONArray("fertilizeYieldList").size());
    }

    @Test
    void disableThenDeleteRemovesTheWholeTree() throws Exception {
        Integer id = plan("R" + System.nanoTime(), "单季稻", 1, 119);
        // With status 0 the del endpoint only disables the plan, and detail still finds it.
        call(post("/fertilize-plan/del").param("id", id.toString()).param("status", "0"));
        assertEquals(0, detail(id).getIntValue("status"));
        // Without a status the same endpoint deletes the plan, and the check below shows its
        // yields go with it.
        call(post("/fertilize-plan/del").param("id", id.toString()));
        assertNull(detail(id));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from fertilize_yield where crop_plan_id = ?", Integer.class, id));
    }

    @Test
    void aPlanWithoutPointShowsAndIsDeleted() throws Exception {
        String crop = "C" + System.nanoTime();
        // No pointId is sent, only an address, so the plan has no point.
        String body = "{\"cropName\":\"" + crop + "\",\"address\":\"a\",\"fertilizeYieldList\":[{\"yield\":\"100kg\",\"fertilizePlanList\":[{\"N\":1,\"P\":1,\"K\":1,\"fertilizeCardList\":[]}]}]}";
        assertEquals(200, call(post("/fertilize-plan/upsert").contentType(MediaType.APPLICATION_JSON).content(body)).getIntValue("code"));
        // Read back by its unique crop name, since no point links to it.
        Integer id = jdbc.queryForObject("select id from fertilize_crop_plan where crop_name = ?", Integer.class, crop);
        JSONObject shown = detail(id);
        assertEquals(crop, shown.getString("cropName"));
        // With no point, detail answers no fertilizePointNew.
        assertNull(shown.get("fertilizePointNew"));
        call(post("/fertilize-plan/del").param("id", id.toString()));
        assertNull(detail(id));
    }
}
