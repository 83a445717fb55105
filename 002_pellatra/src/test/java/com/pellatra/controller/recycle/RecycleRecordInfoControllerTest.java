/*
 * Writes recycle records through the upsert endpoint and checks their effects with JdbcTemplate: a
 * big screen child row under a dataset with type code 60001, a new warning row, and the filters of
 * readAll. Records are told apart by the random origin number, which each test instance draws
 * anew.
 */
package com.pellatra.controller.recycle;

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
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class RecycleRecordInfoControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    // the origin is a number (readAll filters it as one), unique to this run
    private final String origin = String.valueOf(100000000 + (int) (Math.random() * 800000000));

    /**
     * Parses the UTF-8 body as the whole response envelope, so callers pick "data" or other keys
     * themselves.
     */
    private JSONObject call(RequestBuilder rb) throws Exception {
        return JSONObject.parseObject(mvc.perform(rb).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    private JSONObject upsert(String body) throws Exception {
        return call(post("/recycle-record/upsert").contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * Counts every module 7, rule 1 warning. Tests compare counts before and after rather than
     * absolute numbers, because older rows stay in the table.
     */
    private int warnings() {
        return jdbc.queryForObject("select count(*) from warning where module = 7 and rule = 1", Integer.class);
    }

    @Test
    void aNewRecordFeedsTheBigScreenUnderTheDatasetAndWarnsOfAFullStore() throws Exception {
        int before = warnings();
        // Category 2 with num 100000000; a new record answers "新增成功".
        assertEquals("新增成功", upsert("{\"recycleOrigin\":\"" + origin + "\",\"recycleCategory\":2,\"num\":\"100000000\",\"recycleTime\":\"2026-05-01 08:00:00\"}").getString("data"));
        // Matching the origin inside quotes finds only a JSON value equal to the origin, not a
        // longer number that contains it.
        JSONObject child = JSONObject.parseObject(jdbc.queryForObject("select data from dp_children_data where data like ?", String.class, "%\"" + origin + "\"%"));
        // The child data stores the category name under "j" (category 2 is "锡箔袋") and the amount
        // under "h".
        assertEquals("锡箔袋", child.getString("j"));
        assertEquals("100000000", child.getString("h"));
        int parent = jdbc.queryForObject("select parent_id from dp_children_data where data like ?", Integer.class, "%\"" + origin + "\"%");
        assertEquals(Integer.valueOf(60001), jdbc.queryForObject("select type_code from dp_data where id = ?", Integer.class, parent));
        // This one record adds exactly one warning.
        assertEquals(before + 1, warnings());
    }

    @Test
    void readAllFiltersAndAnUpsertWithAnIdEdits() throws Exception {
        upsert("{\"recycleOrigin\":\"" + origin + "\",\"recycleCategory\":1,\"num\":\"1\",\"recycleTime\":\"2026-03-01 08:00:00\"}");
        upsert("{\"recycleOrigin\":\"" + origin + "\",\"recycleCategory\":3,\"num\":\"2\",\"recycleTime\":\"2026-04-01 08:00:00\"}");
        // Both records share the origin, so readAll by origin returns two.
        JSONArray all = call(get("/recycle-record/readAll").param("recycleOrigin", origin)).getJSONArray("data");
        assertEquals(2, all.size());
        // The range 2026-03-01 to 2026-03-31 keeps only the March record, which is category 1.
        JSONArray march = call(get("/recycle-record/readAll").param("recycleOrigin", origin)
                .param("startTime", "2026-03-01").param("endTime", "2026-03-31")).getJSONArray("data");
        assertEquals(1, march.size());
        // An upsert with an id edits the record and answers "修改成功"; only num is sent.
        assertEquals("修改成功", upsert("{\"id\":" + march.getJSONObject(0).getIntValue("id") + ",\"num\":\"5\"}").getString("data"));
        // The category 1 record is the one just edited, so it now reads "5".
        JSONArray glass = call(get("/recycle-record/readAll").param("recycleOrigin", origin).param("recycleCategory", "1")).getJSONArray("data");
        assertEquals("5", glass.getJSONObject(0).getString("num"));
    }
}
