/*
 * Checks the pest news endpoints: upsert for create and partial edit, detail, a page filtered by
 * title and status, and del, whose type parameter decides between topping, disabling and deleting.
 * save() posts an item with fixed content and finds its id by title. The nanoTime suffix keeps
 * each title and tag unique across runs.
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
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class PestNewsControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    private JSONObject call(RequestBuilder request) throws Exception {
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    private Integer save(String title) throws Exception {
        // The reply is ignored; the id comes from the table by title, and the unique title keeps
        // that to one row.
        call(post("/pest-news/upsert").contentType(MediaType.APPLICATION_JSON).content("{\"title\":\"" + title + "\",\"content\":\"稻飞虱发生\"}"));
        return jdbc.queryForObject("select id from pest_news where title = ?", Integer.class, title);
    }

    @Test
    void upsertSavesAndEditsNews() throws Exception {
        String title = "情报" + System.nanoTime();
        Integer id = save(title);
        // A partial edit changes only the content; the title must survive, and status shows the
        // insert default of 1.
        call(post("/pest-news/upsert").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + ",\"content\":\"已扩散\"}"));
        JSONObject detail = call(get("/pest-news/detail").param("id", id.toString())).getJSONObject("data");
        assertEquals(title, detail.getString("title"));
        assertEquals("已扩散", detail.getString("content"));
        assertEquals(1, detail.getIntValue("status"));
    }

    @Test
    void delTopsDisablesOrDeletesWhenTypeIsMissing() throws Exception {
        Integer id = save("情报" + System.nanoTime());
        // One type 1 call carrying both top and status applies both: topFlag becomes 1 and status
        // 0.
        call(post("/pest-news/del").param("id", id.toString()).param("type", "1").param("top", "1").param("status", "0"));
        JSONObject detail = call(get("/pest-news/detail").param("id", id.toString())).getJSONObject("data");
        assertEquals(1, detail.getIntValue("topFlag"));
        assertEquals(0, detail.getIntValue("status"));
        call(post("/pest-news/del").param("id", id.toString()));
        // With no type, del removes the row, and detail then answers with a null data field.
        assertNull(call(get("/pest-news/detail").param("id", id.toString())).get("data"));
    }

    @Test
    void pageFiltersByTitleAndStatus() throws Exception {
        String tag = "情报" + System.nanoTime();
        save(tag + "a");
        Integer b = save(tag + "b");
        // type 2 with status 0 disables b.
        call(post("/pest-news/del").param("id", b.toString()).param("type", "2").param("status", "0"));
        // The title filter matches both tagged titles; status 1 then leaves only a, so count is 1.
        JSONObject page = call(get("/pest-news/page").param("title", tag).param("status", "1")).getJSONObject("data");
        assertEquals(1, page.getIntValue("count"));
        assertEquals(tag + "a", page.getJSONArray("list").getJSONObject(0).getString("title"));
    }
}
