/*
 * Runs a save, list, update and delete round trip for experts through the HTTP endpoints. The find
 * helper scans the full list for a name, and each step reads back what the previous one wrote. The
 * listed object is returned with only its name changed, so update and delete carry the stored id.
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
class ExpertInfoControllerTest {
    @Autowired
    private MockMvc mvc;

    /**
     * Returns the first listed expert with that name, or null when none matches, which is how the
     * final step confirms deletion.
     */
    private JSONObject find(String name) throws Exception {
        JSONArray list = Api.get(mvc, "/expert/list").getJSONArray("data");
        return list.stream().map(o -> (JSONObject) o).filter(o -> name.equals(o.getString("name"))).findFirst().orElse(null);
    }

    @Test
    void savesListsUpdatesAndDeletes() throws Exception {
        String name = "专家" + Api.uid();
        JSONObject bean = new JSONObject();
        bean.put("name", name);
        bean.put("title", "研究员");
        assertEquals(1, Api.json(mvc, "/expert/save", bean).getIntValue("data"));
        JSONObject saved = find(name);
        assertEquals("研究员", saved.getString("title"));
        saved.put("name", name + "b");
        assertEquals(1, Api.json(mvc, "/expert/update", saved).getIntValue("data"));
        // The same id under the new name shows the update changed the stored row rather than
        // adding one.
        assertEquals(saved.getInteger("id"), find(name + "b").getInteger("id"));
        assertEquals(1, Api.json(mvc, "/expert/delete", saved).getIntValue("data"));
        assertNull(find(name + "b"));
    }
}
