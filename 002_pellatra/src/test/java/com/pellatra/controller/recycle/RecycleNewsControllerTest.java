/*
 * Drives the news API through HTTP only. Items are added by POST and found again through the page
 * endpoint, filtered by this run's suffix u; they are then edited, pinned, disabled and deleted.
 * Every title contains u, so the title filter keeps news from other runs out of the counts and
 * lists.
 */
package com.pellatra.controller.recycle;

import com.alibaba.fastjson.JSONArray;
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
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class RecycleNewsControllerTest {
    @Autowired
    private MockMvc mvc;

    /**
     * "rn" plus a six digit number from 100000 to 899999, drawn anew for each test instance.
     */
    private final String u = "rn" + (100000 + (int) (Math.random() * 800000));

    private JSONObject call(RequestBuilder rb) throws Exception {
        return JSONObject.parseObject(mvc.perform(rb).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * Returns the whole page of this run's news, not just the item added. The title filter matches
     * u inside titles such as "公告" + u.
     */
    private JSONObject add(String body) throws Exception {
        call(post("/recycle-news").contentType(MediaType.APPLICATION_JSON).content(body));
        return call(get("/recycle-news/page").param("title", u)).getJSONObject("data");
    }

    private JSONObject byId(int id) throws Exception {
        return call(get("/recycle-news").param("id", "" + id)).getJSONObject("data");
    }

    @Test
    void addThenEditByItsId() throws Exception {
        int id = add("{\"title\":\"公告" + u + "\",\"content\":\"回收\"}").getJSONArray("list").getJSONObject(0).getIntValue("id");
        // No status was sent, so a new item starts with status 1.
        assertEquals(1, byId(id).getIntValue("status"));
        // The body carries the id and only content; the title check below shows that omitted
        // fields are left unchanged.
        call(post("/recycle-news").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + ",\"content\":\"改过\"}"));
        assertEquals("改过", byId(id).getString("content"));
        assertEquals("公告" + u, byId(id).getString("title"));
    }

    @Test
    void pageFiltersByTitleAndStatusAndPutsPinnedFirst() throws Exception {
        add("{\"title\":\"甲" + u + "\"}");
        // Status 0 is sent explicitly so the status filter below has something to drop.
        add("{\"title\":\"乙" + u + "\",\"status\":0}");
        JSONObject page = add("{\"title\":\"丙" + u + "\"}");
        assertEquals(3, page.getIntValue("count"));
        // Index 2 of the three is 甲, the first one added, as the title check below confirms.
        // Disable with type 1 and status 1 pins it.
        int first = page.getJSONArray("list").getJSONObject(2).getIntValue("id");
        call(post("/recycle-news/disable").param("id", "" + first).param("type", "1").param("status", "1"));
        JSONArray list = call(get("/recycle-news/page").param("title", u).param("status", "1")).getJSONObject("data").getJSONArray("list");
        // 乙 has status 0 and drops out, leaving 甲 and 丙, with the pinned 甲 first.
        assertEquals(2, list.size());
        assertEquals("甲" + u, list.getJSONObject(0).getString("title"));
        assertEquals(1, list.getJSONObject(0).getIntValue("topFlag"));
    }

    @Test
    void disableThenDelete() throws Exception {
        int id = add("{\"title\":\"停" + u + "\"}").getJSONArray("list").getJSONObject(0).getIntValue("id");
        // Type 0 with status 0 turns the item off and leaves it unpinned.
        call(post("/recycle-news/disable").param("id", "" + id).param("type", "0").param("status", "0"));
        assertEquals(0, byId(id).getIntValue("status"));
        assertEquals(0, byId(id).getIntValue("topFlag"));
        call(delete("/recycle-news").param("id", "" + id));
        // After the delete, a lookup by id returns no data.
        assertNull(byId(id));
    }
}
