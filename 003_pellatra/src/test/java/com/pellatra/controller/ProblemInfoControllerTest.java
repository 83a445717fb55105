/*
 * Runs one problem entry through save, list, update and delete over MockMvc, finding it each time
 * by title in the full list. Each write endpoint is expected to answer 1 in its data field.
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
class ProblemInfoControllerTest {
    @Autowired
    private MockMvc mvc;

    /**
     * Scans the whole /problem/list result for the first entry whose title matches exactly. It
     * answers null when none does, which is how the delete is confirmed.
     */
    private JSONObject find(String title) throws Exception {
        JSONArray list = Api.get(mvc, "/problem/list").getJSONArray("data");
        return list.stream().map(o -> (JSONObject) o).filter(o -> title.equals(o.getString("title"))).findFirst().orElse(null);
    }

    @Test
    void savesListsUpdatesAndDeletes() throws Exception {
        // The title is the only key the test uses to find its row, so it carries the Api.uid
        // value.
        String title = "问题" + Api.uid();
        JSONObject bean = new JSONObject();
        bean.put("title", title);
        bean.put("answer", "疏果");
        assertEquals(1, Api.json(mvc, "/problem/save", bean).getIntValue("data"));
        JSONObject saved = find(title);
        assertEquals("疏果", saved.getString("answer"));
        // Sends back the listed object itself, id included, with only the title changed.
        saved.put("title", title + "b");
        assertEquals(1, Api.json(mvc, "/problem/update", saved).getIntValue("data"));
        // The same id under the new title shows the row was changed in place, not copied.
        assertEquals(saved.getInteger("id"), find(title + "b").getInteger("id"));
        assertEquals(1, Api.json(mvc, "/problem/delete", saved).getIntValue("data"));
        assertNull(find(title + "b"));
    }
}
