/*
 * Drives the nutrient deficiency endpoints through MockMvc and reads rows back with JdbcTemplate
 * to check insert defaults, partial edits, flag changes, filtering and paging. call() decodes each
 * reply as UTF-8 JSON. save() posts a new entry and looks up its id by name. Names, crops and
 * search tags carry System.nanoTime(), so lookups return one row and counts cover only this test's
 * entries in the shared database.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSON;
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
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class MissNutrientControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * The body is decoded as UTF-8 so that Chinese text in replies parses. The request is
     * performed without status expectations, so callers check the code field themselves.
     */
    private JSONObject call(RequestBuilder request) throws Exception {
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** Saves a new entry through /upsert and answers its id. */
    private Integer save(String name, String crop) throws Exception {
        // The body is built by concatenation, so name and crop must not contain quotes. The fixed
        // symptom is checked later to survive an edit.
        String body = "{\"name\":\"" + name + "\",\"crop\":\"" + crop + "\",\"symptom\":\"叶片发黄\"}";
        assertEquals(200, call(post("/nutrient/upsert").contentType(MediaType.APPLICATION_JSON).content(body)).getIntValue("code"));
        // queryForObject throws when the name matches zero rows or several, which the unique
        // suffix prevents.
        return jdbc.queryForObject("select id from nutrient_miss where name = ?", Integer.class, name);
    }

    @Test
    void upsertInsertsEnabledUntoppedAndEditsKeepingTheRest() throws Exception {
        String name = "缺氮" + System.nanoTime();
        Integer id = save(name, "水稻");
        // A partial edit carrying only id and cause. The assertions show that status 1, topFlag 0
        // and the original symptom from the insert all stay as they were.
        call(post("/nutrient/upsert").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + ",\"cause\":\"氮不足\"}"));
        JSONObject detail = call(get("/nutrient/detail").param("id", id.toString())).getJSONObject("data").getJSONObject("detail");
        assertEquals(1, detail.getIntValue("status"));
        assertEquals(0, detail.getIntValue("topFlag"));
        assertEquals("氮不足", detail.getString("cause"));
        assertEquals("叶片发黄", detail.getString("symptom"));
    }

    @Test
    void topStopChangesFlagsAndValidListShowsOnlyEnabled() throws Exception {
        String crop = "作物" + System.nanoTime();
        Integer a = save("缺钾" + System.nanoTime(), crop);
        Integer b = save("缺磷" + System.nanoTime(), crop);
        // Disables a and tops b, each call naming a single flag.
        call(post("/nutrient/top-stop").param("ids", a.toString()).param("status", "0"));
        call(post("/nutrient/top-stop").param("ids", b.toString()).param("topFlag", "1"));
        // validList returns enabled entries only, so of the two saved for this crop just b counts.
        JSONObject valid = call(get("/nutrient/validList").param("crops", crop)).getJSONObject("data");
        assertEquals(1, valid.getIntValue("count"));
        assertEquals(b, valid.getJSONArray("list").getJSONObject(0).getInteger("id"));
        // Filtering by topFlag 1 puts the topped entry b at the head of the list.
        JSONObject topped = call(get("/nutrient/list").param("crops", crop).param("topFlag", "1")).getJSONObject("data");
        assertEquals(b, topped.getJSONArray("list").getJSONObject(0).getInteger("id"));
        // without ids nothing changes
        assertEquals(200, call(post("/nutrient/top-stop").param("status", "0")).getIntValue("code"));
        // The top-stop call without ids still answers 200, and b keeps status 1.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select status from nutrient_miss where id = ?", Integer.class, b));
    }

    @Test
    void listPagesBySearchAndDelRemoves() throws Exception {
        String tag = "缺镁" + System.nanoTime();
        Integer a = save(tag + "a", "玉米");
        save(tag + "b", "玉米");
        // pageSize 1 limits the list, but count reports every match: both names share the tag, so
        // count is 2 and the list holds 1.
        JSONObject page = call(get("/nutrient/list").param("search", tag).param("pageSize", "1")).getJSONObject("data");
        assertEquals(2, page.getIntValue("count"));
        assertEquals(1, page.getJSONArray("list").size());
        call(post("/nutrient/del").param("ids", a.toString()));
        // After a is deleted, the same search counts only b.
        assertEquals(1, call(get("/nutrient/list").param("search", tag)).getJSONObject("data").getIntValue("count"));
    }
}
