/*
 * Verifies that the reminder page and detail replies expand the stored id lists into full pest and
 * field records. Rows are seeded straight into the tables with JdbcTemplate, tagged by a nanoTime
 * user id, and read back through MockMvc as UTF-8 JSON.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

@SpringBootTest
@AutoConfigureMockMvc
class PestRemindControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    private JSONObject call(RequestBuilder request) throws Exception {
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** Inserts a row named name into table and answers its id. */
    private Integer insert(String table, String name) {
        // The table name is concatenated into the SQL; each caller below passes a fixed name. The
        // table needs id and name columns, and the name must match a single row for the lookup to
        // succeed.
        jdbc.update("insert into " + table + " (name) values (?)", name);
        return jdbc.queryForObject("select id from " + table + " where name = ?", Integer.class, name);
    }

    @Test
    void pageAndDetailExpandPestsAndFields() throws Exception {
        String user = "u" + System.nanoTime();
        Integer pest1 = insert("pest_control_info", "稻瘟" + user);
        Integer pest2 = insert("pest_control_info", "螟虫" + user);
        Integer field = insert("field_double_status", "田" + user);
        // pest_info_id holds both pest ids joined by a comma, and field_id holds one id as text.
        jdbc.update("insert into pest_control_remind (user_id, pest_info_id, field_id, create_time) values (?, ?, ?, now())",
                user, pest1 + "," + pest2, field.toString());
        Integer remind = jdbc.queryForObject("select id from pest_control_remind where user_id = ?", Integer.class, user);
        JSONObject page = call(get("/pest-remind/page").param("userId", user)).getJSONObject("data");
        assertEquals(1, page.getIntValue("count"));
        // The two ids in pest_info_id become two entries in pestControlInfoList.
        assertEquals(2, page.getJSONArray("list").getJSONObject(0).getJSONArray("pestControlInfoList").size());
        JSONObject detail = call(get("/pest-remind/detail").param("id", remind.toString())).getJSONObject("data");
        // Detail resolves field_id to the field row, whose name comes back.
        assertEquals("田" + user, detail.getJSONArray("fieldDoubleStatusList").getJSONObject(0).getString("name"));
    }
}
