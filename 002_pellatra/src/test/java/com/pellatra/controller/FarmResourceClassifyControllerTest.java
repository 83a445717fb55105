/*
 * Exercises the resource-classification endpoints: saving a two-level tree of classes with their
 * resources, editing it, pinning and disabling it, deleting it, and searching it. Every tree is
 * named with nanoTime, so lookups by name and searches by tag reach only the tree that this test
 * saved. The saved id is read back with JdbcTemplate and then passed to the detail, page, and
 * delete calls.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSON;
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
class FarmResourceClassifyControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    private JSONObject call(RequestBuilder request) throws Exception {
        // Decodes the body as UTF-8, so the Chinese names compare equal to the literals.
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** Saves a classification with a child holding the resources and an empty child; answers its id. */
    private Integer save(String name, String... resources) throws Exception {
        // Each resource is posted with a name and the unit "kg". All of them go under the first
        // child.
        JSONArray infos = new JSONArray();
        for (String r : resources) {
            infos.add(new JSONObject().fluentPut("name", r).fluentPut("unit", "kg"));
        }
        // Top level: the given name. Children: name-1, which holds the resources, and name-2,
        // which is empty. The empty child checks that a class without resources is still saved.
        JSONObject body = new JSONObject().fluentPut("classifyName", name).fluentPut("childList", new JSONArray()
                .fluentAdd(new JSONObject().fluentPut("classifyName", name + "-1").fluentPut("farmResourceInfoList", infos))
                .fluentAdd(new JSONObject().fluentPut("classifyName", name + "-2").fluentPut("farmResourceInfoList", new JSONArray())));
        assertEquals(200, call(post("/farm-resource/upsert").contentType(MediaType.APPLICATION_JSON).content(body.toJSONString())).getIntValue("code"));
        // Only the top class carries the bare name, because the children have -1 and -2 appended,
        // so this lookup finds one row.
        return jdbc.queryForObject("select id from farm_resource_classify where classify_name = ?", Integer.class, name);
    }

    @Test
    void upsertSavesTreeAndEditReplacesChildren() throws Exception {
        String name = "肥料" + System.nanoTime();
        Integer id = save(name, "尿素");
        JSONObject detail = call(get("/farm-resource/detail").param("id", id.toString())).getJSONObject("data");
        // Both children are expected back, including the empty one, with the resources under the
        // first child.
        assertEquals(2, detail.getJSONArray("childList").size());
        assertEquals("尿素", detail.getJSONArray("childList").getJSONObject(0).getJSONArray("farmResourceInfoList").getJSONObject(0).getString("name"));
        // The edit posts the id with a single new child. The test expects the two original
        // children to be replaced by it, not merged with it.
        String edit = "{\"id\":" + id + ",\"classifyName\":\"" + name + "\",\"childList\":[{\"classifyName\":\"钾肥\",\"farmResourceInfoList\":[{\"name\":\"氯化钾\"}]}]}";
        call(post("/farm-resource/upsert").contentType(MediaType.APPLICATION_JSON).content(edit));
        JSONArray children = call(get("/farm-resource/detail").param("id", id.toString())).getJSONObject("data").getJSONArray("childList");
        assertEquals(1, children.size());
        assertEquals("氯化钾", children.getJSONObject(0).getJSONArray("farmResourceInfoList").getJSONObject(0).getString("name"));
    }

    @Test
    void disableTopAndDelete() throws Exception {
        String name = "农药" + System.nanoTime();
        Integer id = save(name, "吡虫啉");
        // One call sets topFlag and status together.
        call(post("/farm-resource/disable-top").param("id", id.toString()).param("topFlag", "1").param("status", "0"));
        JSONObject row = call(get("/farm-resource/page").param("name", name)).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(1, row.getIntValue("topFlag"));
        // The status of 0 that was posted reads back as the row's state field.
        assertEquals(0, row.getIntValue("state"));
        call(post("/farm-resource/del").param("id", id.toString()));
        // After deletion the name no longer matches any row, so count is 0.
        assertEquals(0, call(get("/farm-resource/page").param("name", name)).getJSONObject("data").getIntValue("count"));
    }

    @Test
    void listBuildsTreeOfMatchingResources() throws Exception {
        String tag = "药" + System.nanoTime();
        // Two resource names contain the tag and "其他" does not, so only those two are expected to
        // match.
        Integer id = save("分类" + tag, tag + "甲", tag + "乙", "其他");
        JSONArray list = call(get("/farm-resource/list").param("search", tag)).getJSONArray("data");
        // The search is expected to return the matching resources inside their top-level class, a
        // single tree node whose id is the saved one.
        assertEquals(1, list.size());
        assertEquals(id, list.getJSONObject(0).getInteger("id"));
        // The non-matching resource is expected to be filtered out of the child's list, leaving 2
        // of the 3.
        assertEquals(2, list.getJSONObject(0).getJSONArray("childList").getJSONObject(0).getJSONArray("farmResourceInfoList").size());
    }
}
