/*
 * Checks the industrial resource list and detail endpoints against a row inserted directly with
 * JdbcTemplate. The row's generated id is read back by its unique name and used for the detail
 * request. The detail response must carry both the name and the content field.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Api;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
@AutoConfigureMockMvc
class IndustrialResourceControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void listsResourcesAndShowsOneWithItsContent() throws Exception {
        String name = "冷库" + Api.uid();
        jdbc.update("INSERT INTO industrial_resource (name, type, introduction, content) VALUES (?, '仓储', '简介', '详情')", name);
        // queryForObject throws unless exactly one row matches; the Api.uid suffix on the name
        // keeps the match unique.
        Integer id = jdbc.queryForObject("SELECT id FROM industrial_resource WHERE name = ?", Integer.class, name);
        JSONArray list = Api.get(mvc, "/industrial-resource/list").getJSONArray("data");
        assertTrue(list.stream().anyMatch(o -> name.equals(((JSONObject) o).getString("name"))));
        JSONObject detail = Api.get(mvc, "/industrial-resource/detail?id=" + id).getJSONObject("data");
        assertEquals(name, detail.getString("name"));
        // content is checked only on the detail response; the list is checked for the name alone.
        assertEquals("详情", detail.getString("content"));
    }
}
