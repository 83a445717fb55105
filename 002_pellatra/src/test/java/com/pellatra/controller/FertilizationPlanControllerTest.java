/*
 * Checks that the plan lookup by coordinate finds a row seeded straight into the
 * fertilization_plan table by exact lon and lat, and answers null data when only the latitude
 * differs.
 */
package com.pellatra.controller;

import com.pellatra.MvcCalls;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class FertilizationPlanControllerTest extends MvcCalls {
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void planOfACoordinate() throws Exception {
        // A longitude unique to this run keeps rows left by earlier runs from matching the lookup.
        String lon = "119." + uid();
        jdbc.update("INSERT INTO fertilization_plan (user_name, lon, lat, order_num) VALUES ('农户丁', ?, '28.5', 3)", lon);
        assertEquals(3, get("/fertilizationPlan/selectByLonAndLat", "lon", lon, "lat", "28.5").getJSONObject("data").getIntValue("orderNum"));
        assertNull(get("/fertilizationPlan/selectByLonAndLat", "lon", lon, "lat", "28.6").get("data"));
    }
}
