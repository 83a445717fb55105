/*
 * Checks the read-only sale-circulation endpoints. Each test inserts one row straight into a
 * backing table with JdbcTemplate and then looks for that row in the endpoint's data array. Every
 * test owns one table and one endpoint, and has is the shared lookup. A test therefore needs a
 * value distinctive enough that finding it proves its own row came through.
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
class SalesCirculationControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * True when any element of the data array has the field equal to value as text. getString
     * turns numeric fields such as year into strings, which makes the String.valueOf comparison
     * below work.
     */
    private boolean has(String url, String field, String value) throws Exception {
        return Api.get(mvc, url).getJSONArray("data").stream().anyMatch(o -> value.equals(((JSONObject) o).getString(field)));
    }

    @Test
    void listsImportsAndExportsByYear() throws Exception {
        // For a non-negative Api.uid this gives a four-digit year from 1000 to 8999 that still
        // varies between runs.
        int year = 1000 + Api.uid() % 8000;
        jdbc.update("INSERT INTO apple_import_export (year, import_amount, export_amount) VALUES (?, 1.5, 2.5)", year);
        assertTrue(has("/sale-circulate/import-export", "year", String.valueOf(year)));
    }

    @Test
    void listsMarketPricesOfTheAskedTypeOnly() throws Exception {
        String market = "北京" + Api.uid();
        // The row has type_code 2. It must show up for type=2 and stay out of the type=1 list,
        // which checks the filter and not just the row's presence.
        jdbc.update("INSERT INTO apple_price_market (type_code, market_name, date, price) VALUES (2, ?, '2026-12', 8.5)", market);
        assertTrue(has("/sale-circulate/price-market?type=2", "marketName", market));
        assertTrue(!has("/sale-circulate/price-market?type=1", "marketName", market));
    }

    @Test
    void listsVarietyShares() throws Exception {
        String name = "嘎啦" + Api.uid();
        jdbc.update("INSERT INTO apple_variety (variety_name, percent) VALUES (?, 12.5)", name);
        // Snake_case columns come back as camelCase fields, so variety_name is looked up as
        // varietyName; the same holds for the area and channel tests below.
        assertTrue(has("/sale-circulate/variety", "varietyName", name));
    }

    @Test
    void listsAreaShares() throws Exception {
        String name = "城关镇" + Api.uid();
        jdbc.update("INSERT INTO apple_area (area_name, area, percent) VALUES (?, 300, 20)", name);
        assertTrue(has("/sale-circulate/area", "areaName", name));
    }

    @Test
    void listsSaleChannels() throws Exception {
        String name = "批发" + Api.uid();
        jdbc.update("INSERT INTO apple_sale_channel (channel_name, amount) VALUES (?, 1200)", name);
        assertTrue(has("/sale-circulate/sale-channel", "channelName", name));
    }

    @Test
    void listsSaleChannelShares() throws Exception {
        String name = "电商" + Api.uid();
        jdbc.update("INSERT INTO apple_sale_channel_percent (channel_name, percent) VALUES (?, 40)", name);
        assertTrue(has("/sale-circulate/sale-channel-percent", "channelName", name));
    }
}
