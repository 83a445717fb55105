/*
 * Covers the home-page screen: key-value config, user activity tallies, food production and output
 * trend, industry resources and shares, yield and area with per-user field totals, and landlords
 * and agribusinesses grouped by town. Each test writes through an upsert endpoint or seeds tables
 * with JdbcTemplate. It then reads back through the matching query endpoint via the inherited
 * MvcCalls helpers. Region codes, names and years are built from uid() so the assertions pick out
 * this test's rows.
 */
package com.pellatra.controller.datav;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.MvcCalls;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.time.LocalDate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class DatavHomePControllerTest extends MvcCalls {
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void configByCode() throws Exception {
        String code = "cfg" + uid();
        // The value is a JSON string holding an object, which the json endpoint returns parsed, so
        // field a reads as the number 1.
        json("/homeP/upsert/config", "{\"code\":\"" + code + "\",\"value\":\"{\\\"a\\\":1}\"}");
        assertEquals(1, get("/homeP/json/" + code).getJSONObject("data").getIntValue("a"));
        // Upserting the same code again replaces the value, and the str endpoint returns it as
        // plain text both by path and by query param.
        json("/homeP/upsert/config", "{\"code\":\"" + code + "\",\"value\":\"text\"}");
        assertEquals("text", get("/homeP/str/" + code).getString("data"));
        assertEquals("text", get("/homeP/str", "code", code).getString("data"));
        assertEquals(code, get("/homeP/config", "code", code).getJSONObject("data").getString("code"));
        // an unknown code answers no value
        JSONObject none = get("/homeP/str/none" + code);
        assertEquals(200, none.getIntValue("code"));
        // The missing value comes back as a null data field under a normal 200 code.
        assertNull(none.get("data"));
    }

    @Test
    void activities() throws Exception {
        String module = "m" + uid(), phone = "1" + uid();
        // There are two hits on the module and one on its -sub module, all from the same phone.
        form("/homeP/user-activity", "module", module, "phone", phone);
        form("/homeP/user-activity", "module", module, "phone", phone);
        form("/homeP/user-activity", "module", module + "-sub", "phone", phone);
        JSONArray modules = get("/homeP/module-activity", "modules", module).getJSONObject("data").getJSONArray("list");
        // The module tally counts each hit, giving 2 for the two identical calls.
        assertEquals(2, modules.getJSONObject(0).getIntValue("count"));
        // The child listing asked for by the module name holds two entries, one more than the
        // module's own hits supply, and the -sub hit is the only other one written.
        assertEquals(2, get("/homeP/child/module-activity", "modules", module).getJSONObject("data").getJSONArray("list").size());
        JSONObject users = get("/homeP/user-activity", "modules", module + "," + module + "-sub", "date", LocalDate.now().toString()).getJSONObject("data");
        assertEquals(phone, users.getJSONArray("list").getJSONObject(0).getString("phone"));
        // Across both modules today the phone has 3 hits, the sum of 2 and 1.
        assertEquals(3, users.getJSONArray("list").getJSONObject(0).getIntValue("count"));
    }

    @Test
    void foodProductAndOutputTrend() throws Exception {
        String region = "" + uid();
        json("/homeP/upsert/food-product", "[{\"regionCode\":\"" + region + "\",\"cropName\":\"水稻\",\"yield\":\"12\"},{\"regionCode\":\"" + region + "\",\"cropName\":\"小麦\",\"yield\":\"5\"}]");
        JSONArray list = get("/homeP/food-product/overview", "regionCode", region).getJSONArray("data");
        // keeping only the first row (edited) removes the other
        json("/homeP/upsert/food-product", "[{\"id\":" + list.getJSONObject(0).getIntValue("id") + ",\"regionCode\":\"" + region + "\",\"cropName\":\"水稻\",\"yield\":\"13\"}]");
        list = get("/homeP/food-product/overview", "regionCode", region).getJSONArray("data");
        // Only the edited crop remains, and its yield is now 13.
        assertEquals(1, list.size());
        assertEquals("13", list.getJSONObject(0).getString("yield"));

        json("/homeP/upsert/output-trend", "[{\"regionCode\":\"" + region + "\",\"year\":\"2022\",\"outputValue\":3.5}]");
        // The output value is returned as the number stored, 3.5.
        assertEquals(3.5, get("/homeP/output/trend", "regionCode", region).getJSONArray("data").getJSONObject(0).getDoubleValue("outputValue"));
    }

    @Test
    void industrialResourcesAndPercentage() throws Exception {
        String region = "" + uid();
        // The landlord sits under a child code, the region plus 001, while the stored record below
        // claims 0 landlords.
        jdbc.update("INSERT INTO agriserve_landlord (name, phone, region_code) VALUES ('大户', '139', ?)", region + "001");
        json("/homeP/upsert/industrial-resources", "{\"regionCode\":\"" + region + "\",\"area\":100,\"landlord\":0}");
        JSONObject stored = get("/homeP/industrial-resources", "regionCode", region).getJSONObject("data");
        assertEquals(100.0, stored.getDoubleValue("area"));
        JSONObject counted = get("/homeP/resource-statistics", "regionCode", region).getJSONObject("data");
        // The statistics count the one landlord row under the region instead of the stored 0, and
        // find no agribusiness for it.
        assertEquals(1, counted.getIntValue("landlord"));
        assertEquals(0, counted.getIntValue("agribusiness"));

        json("/homeP/upsert/industry-percentage", "{\"regionCode\":\"" + region + "\",\"plant\":0.6}");
        int id = get("/homeP/industry-percentage", "regionCode", region).getJSONObject("data").getIntValue("id");
        // Passing the id from the first read makes the second call edit that row, so the share
        // moves from 0.6 to 0.7.
        json("/homeP/upsert/industry-percentage", "{\"id\":" + id + ",\"regionCode\":\"" + region + "\",\"plant\":0.7}");
        assertEquals(0.7, get("/homeP/industry-percentage", "regionCode", region).getJSONObject("data").getDoubleValue("plant"));
    }

    @Test
    void yieldArea() throws Exception {
        String region = "" + uid();
        // The year is 3000 plus a remainder below 5000, so it cannot clash with the rows of
        // ordinary years.
        int year = 3000 + uid() % 5000;
        json("/homeP/upsert/yield-area", "[{\"regionCode\":\"" + region + "\",\"years\":" + year + ",\"area\":10,\"yield\":50}]");
        // A second upsert for the same region and year replaces the values, so the row found for
        // the year reads area 20 and yield 60.
        json("/homeP/upsert/yield-area", "[{\"regionCode\":\"" + region + "\",\"years\":" + year + ",\"area\":20,\"yield\":60}]");
        JSONObject row = get("/homeP/yield-area").getJSONArray("data").stream().map(o -> (JSONObject) o)
                .filter(o -> o.getIntValue("years") == year).findFirst().get();
        assertEquals(20.0, row.getDoubleValue("area"));
        assertEquals(60.0, row.getDoubleValue("yield"));

        jdbc.update("INSERT INTO agriserve_landlord (name, phone, region_code) VALUES ('甲', ?, ?), ('乙', ?, ?)", "a" + region, region, "b" + region, region);
        // Both fields belong to the second landlord by phone, so that landlord's area is 5 + 7 =
        // 12 and the first landlord has none.
        jdbc.update("INSERT INTO field_double_status (phone, area) VALUES (?, 5), (?, 7)", "b" + region, "b" + region);
        JSONObject users = get("/homeP/yield-area/user", "regionCode", region, "pageSize", "1").getJSONObject("data");
        // With a page size of 1, the count still reports both landlords of the region, and the
        // single entry on the page shows the 12.
        assertEquals(2, users.getIntValue("count"));
        assertEquals(12.0, users.getJSONArray("list").getJSONObject(0).getDoubleValue("area"));
    }

    @Test
    void landlordsAndAgribusinessOfTowns() throws Exception {
        int adm = uid();
        // For a non-negative uid the county is a six-digit code from 100000 to 999999, and the
        // town adds 001 beneath it.
        String county = "" + (100000 + adm % 900000), town = county + "001";
        // RPAD fills both codes to twelve digits, so county 123456 becomes 123456000000 and town
        // 123456001 becomes 123456001000; the town's parent_id points at the county's adm_id.
        jdbc.update("INSERT INTO lyt_district (adm_id, parent_id, adm_name, region_code) VALUES (?, 0, '县', RPAD(?, 12, '0')), (?, ?, '镇', RPAD(?, 12, '0'))", adm, county, adm + 1, adm, town);
        // The landlord and the company carry the unpadded nine-digit town code.
        jdbc.update("INSERT INTO agriserve_landlord (name, phone, region_code) VALUES ('大户丙', ?, ?)", "p" + county, town);
        jdbc.update("INSERT INTO company (company_name, region_code) VALUES ('农资店', ?)", town);
        jdbc.update("INSERT INTO field_double_status (phone, area) VALUES (?, 3)", "p" + county);
        // Querying by the county returns rows for its towns, and the first row here is the seeded
        // town with its landlord and company lists.
        JSONObject townRow = get("/homeP/landlord-agribusiness", "regionCode", county).getJSONArray("data").getJSONObject(0);
        assertEquals("镇", townRow.getString("regionName"));
        JSONObject landlord = townRow.getJSONArray("landlordList").getJSONObject(0);
        assertEquals("农资店", townRow.getJSONArray("agribusinessList").getJSONObject(0).getString("companyName"));

        // Type 1 looks up a landlord, and its field list holds the one field seeded with the
        // landlord's phone.
        JSONObject detail = get("/homeP/landlord-agribusiness/detail", "id", landlord.getString("id"), "type", "1").getJSONObject("data");
        assertEquals(1, detail.getJSONArray("fieldList").size());
        int companyId = townRow.getJSONArray("agribusinessList").getJSONObject(0).getIntValue("id");
        // Type 2 looks up a company and nests it under detail.
        assertEquals("农资店", get("/homeP/landlord-agribusiness/detail", "id", "" + companyId, "type", "2").getJSONObject("data").getJSONObject("detail").getString("companyName"));
        // An id with no landlord yields data without a field list, under a normal reply code.
        assertNull(get("/homeP/landlord-agribusiness/detail", "id", "-1", "type", "1").getJSONObject("data").get("fieldList"));
    }
}
