/*
 * Runs a save, list, update and delete round trip for expert courses through the HTTP endpoints.
 * The find helper scans the full list for a course name, and each step uses it to read back what
 * the previous one wrote. The object returned by find is sent back with only its name changed, so
 * update and delete carry the stored id.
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
class ExpertCouresControllerTest {
    @Autowired
    private MockMvc mvc;

    /**
     * Returns the first listed course with that name, or null when none matches; the last
     * assertion relies on null to confirm the delete.
     */
    private JSONObject find(String courseName) throws Exception {
        JSONArray list = Api.get(mvc, "/expertCoures/list").getJSONArray("data");
        return list.stream().map(o -> (JSONObject) o).filter(o -> courseName.equals(o.getString("courseName"))).findFirst().orElse(null);
    }

    @Test
    void savesListsUpdatesAndDeletes() throws Exception {
        String courseName = "课程" + Api.uid();
        JSONObject bean = new JSONObject();
        bean.put("courseName", courseName);
        bean.put("expertId", 7);
        assertEquals(1, Api.json(mvc, "/expertCoures/save", bean).getIntValue("data"));
        JSONObject saved = find(courseName);
        assertEquals(7, saved.getIntValue("expertId"));
        saved.put("courseName", courseName + "b");
        assertEquals(1, Api.json(mvc, "/expertCoures/update", saved).getIntValue("data"));
        // Finding the renamed course under the same id shows the update changed the row in place
        // instead of adding one.
        assertEquals(saved.getInteger("id"), find(courseName + "b").getInteger("id"));
        assertEquals(1, Api.json(mvc, "/expertCoures/delete", saved).getIntValue("data"));
        assertNull(find(courseName + "b"));
    }
}
