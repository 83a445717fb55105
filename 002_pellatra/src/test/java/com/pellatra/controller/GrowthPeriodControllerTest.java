/*
 * Tests growth period create, partial update, paging, detail and batch delete through the
 * inherited MvcCalls helpers, each under a crop type from uid() so counts cover only this test's
 * rows.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.MvcCalls;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class GrowthPeriodControllerTest extends MvcCalls {

    @Test
    void upsertListDetailDelete() throws Exception {
        // The value goes into the JSON unquoted, as a number.
        String crop = "" + uid();
        JSONArray saved = json("/growth-period/upsert", "[{\"cropType\":" + crop + ",\"growthPeriodName\":\"苗期\",\"growthPeriodDay\":20},"
                + "{\"cropType\":" + crop + ",\"growthPeriodName\":\"分蘖期\",\"growthPeriodDay\":30}]").getJSONArray("data");
        int id = saved.getJSONObject(0).getIntValue("id");
        // Posts only the id and a new name; the detail below still shows 20 days, so fields left
        // out keep their values.
        json("/growth-period/upsert", "[{\"id\":" + id + ",\"growthPeriodName\":\"出苗期\"}]");

        // pageSize 1 limits the list to one row, while count still reports both.
        JSONObject page = get("/growth-period/list", "cropType", crop, "pageSize", "1").getJSONObject("data");
        assertEquals(2, page.getIntValue("count"));
        assertEquals(1, page.getJSONArray("list").size());
        JSONObject detail = get("/growth-period/detail", "id", "" + id).getJSONObject("data");
        assertEquals("出苗期", detail.getString("growthPeriodName"));
        assertEquals(20, detail.getIntValue("growthPeriodDay"));

        // idString takes both ids, separated by a comma.
        form("/growth-period/del", "idString", id + "," + saved.getJSONObject(1).getIntValue("id"));
        assertEquals(0, get("/growth-period/list", "cropType", crop).getJSONObject("data").getIntValue("count"));
    }

    @Test
    void deleteWithoutIdsDeletesNothing() throws Exception {
        String crop = "" + uid();
        json("/growth-period/upsert", "[{\"cropType\":" + crop + ",\"growthPeriodName\":\"成熟期\",\"growthPeriodDay\":15}]");
        // A delete with no idString still answers 200, and the count below shows it removed
        // nothing.
        assertEquals(200, form("/growth-period/del").getIntValue("code"));
        assertEquals(1, get("/growth-period/list", "cropType", crop).getJSONObject("data").getIntValue("count"));
        // An unknown id answers null data.
        assertNull(get("/growth-period/detail", "id", "-1").get("data"));
    }
}
