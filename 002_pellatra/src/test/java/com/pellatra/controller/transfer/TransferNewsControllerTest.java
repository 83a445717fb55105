/*
 * Drives the transfer-news endpoints through MockMvc on the full Spring context and reads every
 * answer as JSON with call. Each test adds rows whose titles contain the random tag u, so paging
 * by title u sees only that test's rows. upsert reads the new or edited row's id back from that
 * page; the tests then act through del or a second upsert and check the outcome with detail.
 */
package com.pellatra.controller.transfer;

import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class TransferNewsControllerTest {
    @Autowired
    private MockMvc mvc;

    /**
     * u is "tn" plus a number from 100000 to 899999, e.g. a random 0.5 gives "tn500000"; JUnit
     * builds a fresh instance per test, so each test gets its own tag.
     */
    private final String u = "tn" + (100000 + (int) (Math.random() * 800000));

    private JSONObject call(RequestBuilder rb) throws Exception {
        // Decodes the body as UTF-8 so the Chinese text compares equal; the HTTP status is never
        // checked.
        return JSONObject.parseObject(mvc.perform(rb).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * The upsert response is ignored; the id is the first listed row with the tag, which is the
     * right one only while that row is listed first, as when it is the only tagged row.
     */
    private int upsert(String body) throws Exception {
        call(post("/transfer-news/upsert").contentType(MediaType.APPLICATION_JSON).content(body));
        return call(get("/transfer-news/page").param("title", u)).getJSONObject("data").getJSONArray("list").getJSONObject(0).getIntValue("id");
    }

    private JSONObject detail(int id) throws Exception {
        return call(get("/transfer-news/detail").param("id", "" + id)).getJSONObject("data");
    }

    @Test
    void upsertAddsThenEditsByTheId() throws Exception {
        int id = upsert("{\"title\":\"政策" + u + "\",\"content\":\"流转\",\"type\":2}");
        assertEquals(1, detail(id).getIntValue("status"));
        // The edit sends only id and content, yet the type check below still sees 2, so fields
        // left out of the body stay unchanged.
        assertEquals(id, upsert("{\"id\":" + id + ",\"content\":\"改过\"}"));
        assertEquals("改过", detail(id).getString("content"));
        assertEquals(2, detail(id).getIntValue("type"));
    }

    @Test
    void delPinsOrDisablesWithATypeAndDeletesWithout() throws Exception {
        int id = upsert("{\"title\":\"置顶" + u + "\"}");
        call(post("/transfer-news/del").param("id", "" + id).param("type", "1").param("top", "1"));
        assertEquals(1, detail(id).getIntValue("top"));
        assertEquals(1, detail(id).getIntValue("status"));
        call(post("/transfer-news/del").param("id", "" + id).param("type", "2").param("status", "0"));
        assertEquals(0, detail(id).getIntValue("status"));
        call(post("/transfer-news/del").param("id", "" + id));
        // A del with no type removes the row, so detail's data becomes null.
        assertNull(detail(id));
    }

    @Test
    void pageCountsByTitleAndStatusWithPinnedFirst() throws Exception {
        int a = upsert("{\"title\":\"甲" + u + "\"}");
        upsert("{\"title\":\"乙" + u + "\"}");
        upsert("{\"title\":\"丙" + u + "\",\"status\":0}");
        call(post("/transfer-news/del").param("id", "" + a).param("type", "1").param("top", "1"));
        JSONObject page = call(get("/transfer-news/page").param("title", u).param("status", "1").param("pageSize", "1")).getJSONObject("data");
        // count is 2, the two status-1 tagged rows across all pages, although pageSize 1 lists
        // only one; that one is the pinned row a.
        assertEquals(2, page.getIntValue("count"));
        assertEquals(a, page.getJSONArray("list").getJSONObject(0).getIntValue("id"));
    }
}
