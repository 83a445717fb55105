/*
 * Checks that /fqwhs/queryWarningScale counts, for one day, the warnings of module 7 at each
 * warning_type level. Four rows are inserted on a random day in the 1800s: two of level 0 and one
 * of level 1 in module 7, and one of level 1 in module 2, which must be ignored.
 */
package com.pellatra.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.Bodies;
import com.pellatra.Tokens;

import java.util.Random;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class FQWHSControllerTest {

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void warningScaleCountsTheRecyclingWarningsOfEachLevelInThePeriod() throws Exception {
        Random random = new Random();
        // A random day in the 1800s, so rows from other tests or runs are unlikely to share it.
        String day = String.format("18%02d-%02d-%02d", random.nextInt(100), 1 + random.nextInt(12), 1 + random.nextInt(28));
        // rule is always 2 here; only module, level and time vary between the rows.
        String sql = "INSERT INTO warning (module, rule, warning_type, warning_date) VALUES (?, 2, ?, ?)";
        jdbc.update(sql, 7, 0, day + " 01:00:00");
        jdbc.update(sql, 7, 0, day + " 02:00:00");
        jdbc.update(sql, 7, 1, day + " 03:00:00");
        // Module 2 is not a recycling warning, so type1 must stay 1, not 2.
        jdbc.update(sql, 2, 1, day + " 04:00:00");
        // dateType 3 with the day as date; the expected counts 2, 1 and 0 match only the module 7
        // rows.
        JSONObject scale = Bodies.json(mvc.perform(get("/fqwhs/queryWarningScale").param("dateType", "3").param("date", day).with(Tokens.auth())).andReturn())
                .getJSONObject("data");
        assertEquals(2, scale.getIntValue("type0"));
        assertEquals(1, scale.getIntValue("type1"));
        assertEquals(0, scale.getIntValue("type2"));
    }
}
