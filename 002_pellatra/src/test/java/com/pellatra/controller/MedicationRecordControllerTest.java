/*
 * Exercises the medication record endpoints through the inherited HTTP helpers and checks stored
 * rows with JdbcTemplate. Each test adds uid() to its type name so that listing by type sees only
 * its own records. records() is the read path that both tests use after each write.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.MvcCalls;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MedicationRecordControllerTest extends MvcCalls {
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Lists one type within a fixed 2022 window; a record dated outside it is left out, and the
     * first test relies on that.
     */
    private JSONArray records(String type) throws Exception {
        return get("/record/queryAllRecords", "type", type, "startTime", "2022-01-01", "endTime", "2022-12-31").getJSONObject("data").getJSONArray("list");
    }

    @Test
    void addEditListAndSoftDelete() throws Exception {
        String type = "诱剂" + uid();
        json("/record/upsert", "{\"type\":\"" + type + "\",\"operate\":\"更换\",\"address\":\"东村\",\"recordTime\":\"2022-05-01\"}");
        // Dated 2023-05-01, outside the window that records() asks for, so the list must hold only
        // the first record.
        json("/record/upsert", "{\"type\":\"" + type + "\",\"operate\":\"更换\",\"address\":\"西村\",\"recordTime\":\"2023-05-01\"}");
        JSONArray list = records(type);
        assertEquals(1, list.size());
        int id = list.getJSONObject(0).getIntValue("id");
        // The edit sends only id and operate; the address check below shows that fields missing
        // from the body keep their stored values.
        json("/record/upsert", "{\"id\":" + id + ",\"operate\":\"添加\"}");
        assertEquals("添加", records(type).getJSONObject(0).getString("operate"));
        assertEquals("东村", records(type).getJSONObject(0).getString("address"));

        form("/record/deleteRecords", "list", "" + id);
        assertEquals(0, records(type).size());
        // Deletion is soft: the list is empty, yet the row remains with del set to 1.
        assertEquals(1, jdbc.queryForObject("SELECT del FROM medication_record WHERE id = ?", Integer.class, id));
    }

    @Test
    void typeAndAddressOptions() throws Exception {
        String type = "类型" + uid(), site = "站点" + uid();
        // Address options come from monitor site names, so a site row is inserted directly.
        jdbc.update("INSERT INTO device_monitor_site (name) VALUES (?)", site);
        json("/record/upsert", "{\"type\":\"" + type + "\",\"recordTime\":\"2022-06-01\"}");
        JSONObject data = get("/record/queryTypeAndAddress").getJSONObject("data");
        assertTrue(data.getJSONArray("type").contains(type));
        assertTrue(data.getJSONArray("address").contains(site));
        form("/record/deleteRecords", "list", records(type).getJSONObject(0).getString("id"));
        // Once the record is soft-deleted, its type no longer appears among the options.
        assertFalse(get("/record/queryTypeAndAddress").getJSONObject("data").getJSONArray("type").contains(type));
    }
}
