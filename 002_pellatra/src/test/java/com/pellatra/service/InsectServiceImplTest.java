/*
 * Seeds rows through JdbcTemplate and a field document through MongoTemplate, then checks what
 * InsectService returns for them. Names and ids come from System.nanoTime so repeated runs against
 * the same databases do not collide.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

import java.time.LocalDate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The insect jobs that reach outside: the farm platform's growth period, the pest history and
 * prediction model, and the field document in MongoDB.
 */
@SpringBootTest
class InsectServiceImplTest {
    @Autowired
    private InsectService insectService;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private MongoTemplate mongo;

    /**
     * The name must be unique, since queryForObject fails when more than one row matches it.
     */
    private Integer field(String name) {
        jdbc.update("insert into field_double_status (name, lng, lat, duty_man) values (?, 120.1, 28.5, '')", name);
        return jdbc.queryForObject("select id from field_double_status where name = ?", Integer.class, name);
    }

    @Test
    void cropDiscernAsksTheGrowthPeriodAtTheDevice() {
        // nanoTime modulo one billion keeps the id within int; the unseeded device + 1 then yields
        // an empty result.
        int device = (int) (System.nanoTime() % 1_000_000_000);
        jdbc.update("insert into insect_device (wlw_device_id, device_type, lng, lat, crop_discern, crop_sub_name) values (?, 1, 120.1, 28.5, 1, '水稻')", String.valueOf(device));
        // The answer sits under result as a JSON string, so it is parsed a second time.
        JSONObject result = JSONObject.parseObject(insectService.queryDeviceCropDiscern(device).getString("result"));
        assertEquals("水稻", result.getJSONObject("resData").getString("cropSubName"));
        assertEquals("28.5", result.getJSONObject("resData").getString("yAxis"));
        assertTrue(insectService.queryDeviceCropDiscern(device + 1).isEmpty());
    }

    @Test
    void historyListAndFieldDetailUseTheModelAndTheFieldDocument() throws Exception {
        Integer fieldId = field("虫情田" + System.nanoTime());
        assertEquals(3, insectService.queryInsectHistoryList(fieldId, null, "2024-05-01", "2024-05-03", 1).getJSONArray("list").size());
        // queryFieldDetail reads this document, keyed by field_double_status_id, and the history
        // row below, whose type 2 comes back as cropType.
        mongo.getCollection("t_field_double_status").insertOne(new org.bson.Document("field_double_status_id", fieldId).append("name", "虫情田"));
        jdbc.update("insert into field_double_history (field_double_status_id, type) values (?, 2)", fieldId);
        JSONObject detail = insectService.queryFieldDetail(fieldId, "2024-05-01", "2024-05-02", 1);
        JSONObject fieldInfo = detail.getJSONObject("fieldInfo");
        // The field was inserted with an empty duty_man, so the expected name comes from outside
        // the seeded row.
        assertEquals("张明", fieldInfo.getString("dutyMan"));
        assertEquals(2, fieldInfo.getIntValue("cropType"));
        assertNotNull(LocalDate.parse(fieldInfo.getString("recommendInterveneDate")));
        // Two days in the range give two history entries, as the three-day range above gave three
        // list entries.
        assertEquals(2, detail.getJSONArray("historyList").size());
    }
}
