/*
 * Runs a save, list, update and delete round trip for course chapters through the HTTP endpoints.
 * The find helper scans the full list for a title, and each step reads back what the previous one
 * wrote. The listed object is sent back with only its title changed, so update and delete carry
 * the stored id.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Api;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

@SpringBootTest
@AutoConfigureMockMvc
class ExpertCouresDetailControllerTest {
    @Autowired
    private MockMvc mvc;

    /**
     * Returns the first listed chapter with that title, or null when none matches; the last
     * assertion relies on null to confirm the delete.
     */
    private JSONObject find(String title) throws Exception {
        JSONArray list = Api.get(mvc, "/expertCouresDetail/list").getJSONArray("data");
        return list.stream().map(o -> (JSONObject) o).filter(o -> title.equals(o.getString("title"))).findFirst().orElse(null);
    }

    @Test
    void savesListsUpdatesAndDeletes() throws Exception {
        String title = "章节" + Api.uid();
        JSONObject bean = new JSONObject();
        bean.put("title", title);
        bean.put("courseId", 3);
        bean.put("sort", 2);
        assertEquals(1, Api.json(mvc, "/expertCouresDetail/save", bean).getIntValue("data"));
        JSONObject saved = find(title);
        assertEquals(3, saved.getIntValue("courseId"));
        saved.put("title", title + "b");
        assertEquals(1, Api.json(mvc, "/expertCouresDetail/update", saved).getIntValue("data"));
        // The renamed chapter keeps its id, so the update changed the existing row rather than
        // inserting another.
        assertEquals(saved.getInteger("id"), find(title + "b").getInteger("id"));
        assertEquals(1, Api.json(mvc, "/expertCouresDetail/delete", saved).getIntValue("data"));
        assertNull(find(title + "b"));
    }
}
