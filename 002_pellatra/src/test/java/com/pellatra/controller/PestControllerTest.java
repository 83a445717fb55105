/*
 * Tests the pest control endpoints: the local info library (save, partial edit, detail with read
 * counting, page filters, top and delete, read summary) and the calls that reach an outside
 * platform (recommend, file and base64 upload, identify, disease detail). Requests go through
 * MockMvc, and call() parses each UTF-8 JSON reply. JdbcTemplate seeds and inspects tables.
 * StringRedisTemplate clears and checks the platform token cached under PestController.KEY. Names
 * and crops carry System.nanoTime() so filters and counts see only this test's rows.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.controller.pest.PestController;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class PestControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private StringRedisTemplate redis;

    private JSONObject call(RequestBuilder request) throws Exception {
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * Takes the new id from the reply data rather than looking it up by name. Formulas travel as
     * one comma-separated string, and the crop travels as cropId.
     */
    private Integer save(String name, String crop, String formulas) throws Exception {
        String body = "{\"name\":\"" + name + "\",\"type\":1,\"cropId\":\"" + crop + "\",\"dangerLevel\":2,\"formulaList\":\"" + formulas + "\"}";
        return call(post("/pest-control/info/upsert").contentType(MediaType.APPLICATION_JSON).content(body)).getJSONObject("data").getInteger("id");
    }

    @Test
    void upsertSavesFormulasAndDetailCountsReads() throws Exception {
        Integer id = save("稻瘟" + System.nanoTime(), "SD", "三环唑,稻瘟灵");
        // Edits only the formula list; detail must show it replacing both earlier formulas while
        // dangerLevel 2 from the insert stays.
        call(post("/pest-control/info/upsert").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + ",\"formulaList\":\"春雷霉素\"}"));
        JSONObject detail = call(get("/pest-control/info/detail").param("id", id.toString())).getJSONObject("data");
        assertEquals("春雷霉素", detail.getString("formulaList"));
        assertEquals(2, detail.getIntValue("dangerLevel"));
        // The single detail call above leaves read_count at 1, so each detail read is counted.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select read_count from pest_control_info where id = ?", Integer.class, id));
    }

    @Test
    void pageFiltersByCropAndReminderAndDelTopsOrDeletes() throws Exception {
        String crop = "C" + System.nanoTime();
        // a lists this crop together with XM; the page count of 2 below shows that the crop filter
        // matches an entry whose crop list holds the crop among others.
        Integer a = save("病A" + crop, crop + ",XM", "");
        Integer b = save("病B" + crop, crop, "");
        String user = "u" + crop;
        // The reminder links this user to b alone, storing the pest id as text.
        jdbc.update("insert into pest_control_remind (user_id, pest_info_id, field_id) values (?, ?, '1')", user, b.toString());
        Integer remind = jdbc.queryForObject("select id from pest_control_remind where user_id = ?", Integer.class, user);
        assertEquals(2, call(get("/pest-control/info/page").param("cropIdString", crop)).getJSONObject("data").getIntValue("count"));
        // Adding remindId narrows the page to that reminder's pests, so only b remains.
        JSONObject byRemind = call(get("/pest-control/info/page").param("cropIdString", crop).param("remindId", remind.toString())).getJSONObject("data");
        assertEquals(b, byRemind.getJSONArray("list").getJSONObject(0).getInteger("id"));
        assertEquals(1, byRemind.getIntValue("count"));
        // type 1 with top 1 tops b, and the next page lists b first although a also matches.
        call(post("/pest-control/info/del").param("id", b.toString()).param("type", "1").param("top", "1"));
        assertEquals(b, call(get("/pest-control/info/page").param("cropIdString", crop)).getJSONObject("data").getJSONArray("list").getJSONObject(0).getInteger("id"));
        // Without a type, del removes a, leaving one entry for the crop.
        call(post("/pest-control/info/del").param("id", a.toString()));
        assertEquals(1, call(get("/pest-control/info/page").param("cropIdString", crop)).getJSONObject("data").getIntValue("count"));
        // a time range keeps the entries created within it
        Integer old = save("病C" + crop, crop, "");
        // Moves this entry's creation to 10:00 on a fixed day. With startTime and endTime both set
        // to that day, a count of 1 shows the end date covers the whole day, while the other
        // entry, created now, falls outside.
        jdbc.update("update pest_control_info set create_time = '2025-03-01 10:00:00' where id = ?", old);
        JSONObject inRange = call(get("/pest-control/info/page").param("cropIdString", crop).param("startTime", "2025-03-01").param("endTime", "2025-03-01")).getJSONObject("data");
        assertEquals(1, inRange.getIntValue("count"));
        assertEquals(old, inRange.getJSONArray("list").getJSONObject(0).getInteger("id"));
    }

    @Test
    void summaryCountsReadsSinceTheStartSnapshot() throws Exception {
        String crop = "S" + System.nanoTime();
        Integer id = save("病" + crop, crop, "");
        // A snapshot dated 2020-01-01 with read_count 0 lies just before the summary window, which
        // starts 2020-01-02.
        jdbc.update("insert into pest_control_statistics (info_id, read_count, stat_date) values (?, 0, '2020-01-01')", id);
        call(get("/pest-control/info/detail").param("id", id.toString()));
        call(get("/pest-control/info/detail").param("id", id.toString()));
        // The two detail reads raise read_count from 0 to 2, and the summary reports 2 against the
        // snapshot's 0.
        JSONObject summary = call(get("/pest-control/info/summary").param("cropIdString", crop).param("startTime", "2020-01-02").param("endTime", "2999-01-01")).getJSONObject("data");
        assertEquals(1, summary.getIntValue("count"));
        assertEquals(2, summary.getJSONArray("list").getJSONObject(0).getIntValue("readCount"));
    }

    @Test
    void recommendFetchesAndCachesTokenThenAsksForPesticides() throws Exception {
        // Removing the cached token makes the controller fetch a new one before asking for
        // pesticides; the final check shows it was stored again.
        redis.delete(PestController.KEY);
        // Two ids joined by a comma give one result per id, in order; the second result's name
        // ends in P2.
        JSONArray data = call(get("/pest-control/recommend").param("cropId", "SD").param("pdId", "P1,P2")).getJSONArray("data");
        assertEquals(2, data.size());
        assertEquals("防治剂-P2", data.getJSONObject(1).getString("pesticideName"));
        assertNotNull(redis.opsForValue().get(PestController.KEY));
    }

    @Test
    void uploadSendsTheFileWithTheToken() throws Exception {
        // The content leaf-bytes is 10 bytes long, which is the size the reply must report along
        // with the original file name.
        MockMultipartFile file = new MockMultipartFile("file", "leaf.jpg", "image/jpeg", "leaf-bytes".getBytes());
        JSONObject data = call(multipart("/pest-control/upload").file(file)).getJSONObject("data");
        assertEquals("leaf.jpg", data.getString("fileName"));
        assertEquals(10, data.getIntValue("size"));
    }

    @Test
    void uploadBase64ThenIdentifyStoresTheResult() throws Exception {
        // The nanoTime payload gives each run a different image.
        String image = Base64.getEncoder().encodeToString(("img" + System.nanoTime()).getBytes());
        JSONObject uploaded = call(post("/pest-control/uploadBase64").contentType(MediaType.APPLICATION_JSON)
                .content("{\"crop\":\"PG\",\"base64\":\"" + image + "\"}")).getJSONObject("data");
        String url = uploaded.getString("url");
        // The returned URL, under a /files/ path, is what identify receives as imageUrl.
        assertTrue(url.contains("/files/"));
        String user = "u" + System.nanoTime();
        JSONObject result = call(post("/pest-control/identify").param("cropType", "PG").param("cameraAngle", "top")
                .param("imageUrl", url).param("userId", user)).getJSONObject("data");
        assertEquals("苹果", result.getString("cropName"));
        assertEquals(3, result.getJSONArray("similarPDs").size());
        // identify stores its result per userId; a unique user lets queryForObject find the single
        // row, whose similarPDs must equal those returned.
        String stored = jdbc.queryForObject("select result from pest_control_identify where user_id = ?", String.class, user);
        assertEquals(result.getJSONArray("similarPDs"), JSON.parseObject(stored).getJSONArray("similarPDs"));
    }

    @Test
    void diseaseDetailCachesTheDetailInTheLibraryOnce() throws Exception {
        String pd = "PD" + System.nanoTime();
        // The first call saves the disease into pest_control_info; the second call with the same
        // pdIds returns the same id, so no second row is made.
        JSONObject first = call(get("/pest-control/diseaseDetail").param("cropId", "SD").param("pdIds", pd)).getJSONObject("data");
        JSONObject again = call(get("/pest-control/diseaseDetail").param("cropId", "SD").param("pdIds", pd)).getJSONObject("data");
        assertEquals(first.getInteger("id"), again.getInteger("id"));
        assertEquals("病虫害" + pd, jdbc.queryForObject("select name from pest_control_info where id = ?", String.class, first.getInteger("id")));
        // without pdIds the platform refuses and its answer comes back unsaved
        assertEquals(1, call(get("/pest-control/diseaseDetail").param("cropId", "SD")).getJSONObject("data").getIntValue("resCode"));
    }
}
