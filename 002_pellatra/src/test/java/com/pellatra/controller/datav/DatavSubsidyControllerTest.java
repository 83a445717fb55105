/*
 * Tests the /subsidy endpoints: year, kind and type summaries that are upserted and read back,
 * town and region sums built from subsidy forms, the per-landlord form detail, and map data. The
 * form helper inserts a user plus a status 2 form created in 2019 under a town code with the fixed
 * prefix 330825. The 2019 and type filters can therefore find that form. The other tests key their
 * rows by a uid()-based region.
 */
package com.pellatra.controller.datav;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.MvcCalls;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DatavSubsidyControllerTest extends MvcCalls {
    @Autowired
    private JdbcTemplate jdbc;

    /** A user with a published form of the type in a town of its own; answers the user id. */
    private String form(int type, String town) {
        String user = "su" + uid();
        jdbc.update("insert into lyt_user (user_id, user_name, mobile) values (?, ?, '139')", user, "name-" + user);
        // The form plans 100 and pays 80; the town summary reports the 80 as confirmAmount.
        jdbc.update("insert into subsidy_form_info (type, user_id, plan_amount, actual_amount, region_code, region_name, status, create_time) values (?, ?, 100, 80, ?, ?, 2, '2019-05-01')",
                type, user, "330825" + town, "town-" + town);
        return user;
    }

    @Test
    void summaryByYearReplacesTheRegionsRows() throws Exception {
        String region = String.valueOf(uid());
        json("/subsidy/upsert/summary-project", "[{\"years\":\"2020\",\"sumAmount\":\"1\",\"regionCode\":\"" + region + "\"}]");
        Integer first = get("/subsidy/summary-project", "regionCode", region).getJSONArray("data").getJSONObject(0).getInteger("id");
        // The second request updates the 2020 row by its id to amount 2 and adds a 2021 row.
        json("/subsidy/upsert/summary-project", "[{\"id\":" + first + ",\"years\":\"2020\",\"sumAmount\":\"2\",\"regionCode\":\"" + region + "\"},{\"years\":\"2021\",\"sumAmount\":\"3\",\"regionCode\":\"" + region + "\"}]");
        assertEquals("2", get("/subsidy/summary-project", "regionCode", region).getJSONArray("data").getJSONObject(0).getString("sumAmount"));
        // The third request keeps 2020 and sends 2022 in place of 2021. Exactly two rows remain,
        // so the region's rows not named in this request are gone.
        json("/subsidy/upsert/summary-project", "[{\"id\":" + first + ",\"years\":\"2020\",\"sumAmount\":\"2\",\"regionCode\":\"" + region + "\"},{\"years\":\"2022\",\"regionCode\":\"" + region + "\"}]");
        assertEquals(2, get("/subsidy/summary-project", "regionCode", region).getJSONArray("data").size());
    }

    @Test
    void townAndRegionCountsAndApplyList() throws Exception {
        String town = String.valueOf(uid());
        String user = form(2, town);
        JSONObject row = get("/subsidy/summary-town", "regionCode", "330825" + town, "year", "2019", "type", "2").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(80.0, row.getDoubleValue("confirmAmount"));
        // The region-wide sum is checked only by searching the whole response text for the town
        // name.
        assertTrue(get("/subsidy/userSum-region", "year", "2019", "type", "2").toJSONString().contains("town-" + town));
        // years takes a comma-separated list, and 2019 covers the form's creation year.
        JSONObject apply = get("/subsidy/summary-apply", "type", "2", "regionCode", "330825" + town, "years", "2018,2019").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("name-" + user, apply.getString("name"));
    }

    @Test
    void landlordProtectForms() throws Exception {
        String user = form(1, String.valueOf(uid()));
        assertEquals(1, get("/subsidy/detail-landlord", "userId", user, "type", "1").getJSONObject("data").getJSONArray("list").size());
    }

    @Test
    void plantMachineAndAgriProductSummaries() throws Exception {
        int region = uid();
        for (String kind : new String[]{"plant", "machine", "agriProduct"}) {
            // The same upsert-and-read pair runs for each of the three kinds, with the kind used
            // as the row name and regionCode sent as a JSON number.
            json("/subsidy/upsert/summary-" + kind, "[{\"name\":\"" + kind + "\",\"counts\":2,\"regionCode\":" + region + "}]");
            JSONObject row = get("/subsidy/summary-" + kind, "regionCode", String.valueOf(region)).getJSONObject("data").getJSONArray("list").getJSONObject(0);
            assertEquals(kind, row.getString("name"));
        }
    }

    @Test
    void typeSummariesAndMapData() throws Exception {
        int region = uid();
        // The uid() value serves both as the type and as the region, so the summary-type query by
        // that type finds exactly this one row.
        json("/subsidy/upsert/summary-typeAll", "[{\"type\":" + region + ",\"years\":2019,\"sumAmount\":100,\"regionCode\":" + region + "}]");
        assertEquals(100.0, get("/subsidy/summary-typeAll", "year", "2019", "regionCode", String.valueOf(region)).getJSONObject("data").getJSONArray("list").getJSONObject(0).getDoubleValue("sumAmount"));
        assertEquals(1, get("/subsidy/summary-type", "type", String.valueOf(region), "year", "2019").getJSONObject("data").getJSONArray("list").size());
        // Map data is posted to the same path it is read from, under a region prefixed with m.
        json("/subsidy/map-data", "[{\"regionCode\":\"m" + region + "\",\"name\":\"n\",\"value\":\"7\"}]");
        assertEquals("7", get("/subsidy/map-data", "regionCode", "m" + region).getJSONArray("data").getJSONObject(0).getString("value"));
    }
}
