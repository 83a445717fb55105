/*
 * Checks the /recycle dashboard endpoints: paged points with per-type counts, summed amounts of
 * forms, and the county and town statistics that are upserted and read back. Points and forms are
 * seeded with JdbcTemplate in a uid()-based region. The statistics tests find their own rows by a
 * unique recycle number or town name.
 */
package com.pellatra.controller.datav;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.MvcCalls;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DatavRecycleControllerTest extends MvcCalls {
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void pointsWithCountsByType() throws Exception {
        String region = "" + uid();
        jdbc.update("INSERT INTO recycle_point_info (name, type, region_code) VALUES ('a', 1, ?), ('b', 1, ?), ('c', 2, ?)", region, region, region);
        // There are three points, two of them of type 1. pageSize 2 trims the list, but count
        // stays 3 and the first typeCount entry counts the two type-1 points.
        JSONObject data = get("/recycle/typePoints", "regionCode", region, "pageSize", "2").getJSONObject("data");
        assertEquals(3, data.getIntValue("count"));
        assertEquals(2, data.getJSONArray("list").size());
        assertEquals(2, data.getJSONArray("typeCount").getJSONObject(0).getIntValue("count"));
    }

    @Test
    void amountsByTypeOfTheRegionsStoredForms() throws Exception {
        String region = "" + uid();
        // Only status 2 forms under the region or a child code are summed: glass 1 + 4 = 5 and
        // membrane 2 + 0 = 2. The status 1 form with 8 bottles is left out.
        jdbc.update("INSERT INTO recycle_form_info (glass_bottle, membrane, status, region_code) VALUES (1, 2, 2, ?), (4, 0, 2, ?), (8, 0, 1, ?)", region, region + "001", region);
        JSONObject data = get("/recycle/typeAmount", "regionCode", region).getJSONObject("data");
        assertEquals(5.0, data.getDoubleValue("glassBottle"));
        assertEquals(2.0, data.getDoubleValue("membrane"));
    }

    @Test
    void countyStatistics() throws Exception {
        String n = "" + uid();
        json("/recycle/statistics/upsert", "{\"glassBottle\":\"1\",\"recycleNumber\":\"" + n + "\"}");
        JSONObject stats = get("/recycle/statistics").getJSONObject("data");
        assertEquals(n, stats.getString("recycleNumber"));
        // Posting again with the id just read updates that row, so glassBottle then reads "2".
        json("/recycle/statistics/upsert", "{\"id\":" + stats.getIntValue("id") + ",\"glassBottle\":\"2\",\"recycleNumber\":\"" + n + "\"}");
        assertEquals("2", get("/recycle/statistics").getJSONObject("data").getString("glassBottle"));
    }

    @Test
    void townStatistics() throws Exception {
        String town = "镇" + uid();
        json("/recycle/town-statistics/upsert", "[{\"townName\":\"" + town + "\",\"membrane\":\"5\"}]");
        JSONObject row = find(get("/recycle/town-statistics").getJSONArray("data"), town);
        // The second upsert carries the row's id and must change its membrane from 5 to 6.
        json("/recycle/town-statistics/upsert", "[{\"id\":" + row.getIntValue("id") + ",\"townName\":\"" + town + "\",\"membrane\":\"6\"}]");
        assertEquals("6", find(get("/recycle/town-statistics").getJSONArray("data"), town).getString("membrane"));
    }

    /**
     * Picks the row with the given town name; findFirst().get() throws when it is absent, which
     * fails the test.
     */
    private static JSONObject find(JSONArray rows, String town) {
        return rows.stream().map(o -> (JSONObject) o).filter(o -> town.equals(o.getString("townName"))).findFirst().get();
    }
}
