/*
 * Checks that the fertilization-plan lookup by point finds a plan only when both lon and lat
 * match. The test inserts a row at a longitude made unique per run, then queries it twice: once at
 * the stored latitude, expecting the user name and order number, and once at another latitude,
 * expecting null data.
 */
package com.pellatra.controller.datav;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.Bodies;
import com.pellatra.Tokens;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

@SpringBootTest
@AutoConfigureMockMvc
class FertilizationPlanControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void selectByLonAndLatFindsThePlanAtThatPoint() throws Exception {
        // Strips the non-digit characters from a random UUID and keeps six digits as the
        // longitude's fraction, so rows left by earlier runs at latitude 29.1 do not match.
        String lon = "119." + UUID.randomUUID().toString().replaceAll("\\D", "").substring(0, 6);
        jdbc.update("INSERT INTO fertilization_plan (user_name, lon, lat, order_num) VALUES (?,?,?,?)", "张农", lon, "29.1", 3);
        JSONObject data = Bodies.json(mvc.perform(get("/fertilizationPlan/selectByLonAndLat").param("lon", lon).param("lat", "29.1").with(Tokens.auth()))
                .andReturn()).getJSONObject("data");
        assertEquals("张农", data.getString("userName"));
        assertEquals(3, data.getIntValue("orderNum"));
        assertNull(Bodies.json(mvc.perform(get("/fertilizationPlan/selectByLonAndLat").param("lon", lon).param("lat", "0").with(Tokens.auth()))
                .andReturn()).get("data"));
    }
}
