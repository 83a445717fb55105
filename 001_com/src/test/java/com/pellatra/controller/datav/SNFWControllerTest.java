/*
 * Checks the land-transfer group counts, reading the four counters from the "data" object before
 * and after two rows are inserted and comparing the differences. Because only differences are
 * compared, rows already in transfer_land_info do not affect the result.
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

import java.time.LocalDate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

@SpringBootTest
@AutoConfigureMockMvc
class SNFWControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    private JSONObject counts() throws Exception {
        return Bodies.json(mvc.perform(get("/snfw/queryTransferLandGroup").with(Tokens.auth())).andReturn()).getJSONObject("data");
    }

    @Test
    void queryTransferLandGroupCountsAllTodayAndByType() throws Exception {
        JSONObject before = counts();
        // The type-0 row is dated today and the type-1 row three days back. One counter grows by
        // both rows, one only by today's row, and each of the other two by one row of one type.
        jdbc.update("INSERT INTO transfer_land_info (type, create_time) VALUES (0, ?)", LocalDate.now() + " 08:00:00");
        jdbc.update("INSERT INTO transfer_land_info (type, create_time) VALUES (1, ?)", LocalDate.now().minusDays(3) + " 08:00:00");
        JSONObject after = counts();
        assertEquals(2, after.getIntValue("ljfwts") - before.getIntValue("ljfwts"));
        assertEquals(1, after.getIntValue("jrfbts") - before.getIntValue("jrfbts"));
        assertEquals(1, after.getIntValue("czts") - before.getIntValue("czts"));
        assertEquals(1, after.getIntValue("xzts") - before.getIntValue("xzts"));
    }
}
