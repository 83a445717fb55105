/*
 * Checks three read-only apple model listings. Each test writes a row straight into a table with
 * JdbcTemplate, then looks for it in the JSON the matching endpoint returns. The has helper does
 * the lookup. Names carrying an Api.uid suffix keep rows from other runs from satisfying a check.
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
class AppleCropModelControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * True when any element of the response's data array has the given field equal to value; a
     * missing field reads as null and so never matches.
     */
    private boolean has(String url, String field, String value) throws Exception {
        return Api.get(mvc, url).getJSONArray("data").stream().anyMatch(o -> value.equals(((JSONObject) o).getString(field)));
    }

    @Test
    void listsVarietyQuality() throws Exception {
        String name = "富士" + Api.uid();
        jdbc.update("INSERT INTO apple_type_quality (type_name, weight, sugar) VALUES (?, 260, 14.5)", name);
        assertTrue(has("/apple-model/quality", "typeName", name));
    }

    @Test
    void listsGrowthPeriods() throws Exception {
        String name = "萌芽期" + Api.uid();
        jdbc.update("INSERT INTO apple_growth_period (period_name, start_date, end_date) VALUES (?, '03-10', '03-31')", name);
        assertTrue(has("/apple-model/growth-period", "periodName", name));
    }

    @Test
    void listsTheForecastOfTheAskedTypeOnly() throws Exception {
        String name = "花期" + Api.uid();
        // The row carries type_code 2, so it must show up under type=2 and stay out of type=1.
        // This shows the type parameter filters the forecast list.
        jdbc.update("INSERT INTO apple_growth_forecast (type_code, period_name, forecast_value) VALUES (2, ?, 35.5)", name);
        assertTrue(has("/apple-model/growth-forecast?type=2", "periodName", name));
        assertTrue(!has("/apple-model/growth-forecast?type=1", "periodName", name));
    }
}
