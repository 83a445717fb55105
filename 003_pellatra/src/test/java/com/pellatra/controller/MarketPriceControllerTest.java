/*
 * Exercises the market price endpoints: reporting prices, grouping reports under a business id,
 * reviewing, publishing and revoking group prices, and charting prices per day. The report helper
 * posts a report and returns the business id the server is expected to derive. rows reads the
 * reports of one group, and search queries groups by status. The chart tests skip the controller
 * and insert groups and lookup rows into the tables directly. They use insert to get generated
 * keys so rows can point at each other.
 */
package com.pellatra.controller;

import cn.hutool.core.date.DateUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Api;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.test.web.servlet.MockMvc;

import java.sql.PreparedStatement;
import java.sql.Statement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
@AutoConfigureMockMvc
class MarketPriceControllerTest {
    /**
     * Computed once when the class loads as a yyyy-MM-dd string; the chart tests compare it with
     * the dates the endpoints return.
     */
    private static final String TODAY = DateUtil.today();

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Runs one insert with positional arguments and returns the key the database generated, so
     * chart rows can reference each other's ids. Arguments are bound in order from JDBC index 1.
     */
    private int insert(String sql, Object... args) {
        KeyHolder key = new GeneratedKeyHolder();
        jdbc.update(con -> {
            PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            return ps;
        }, key);
        // getKey expects a single generated key and intValue needs it to be non-null.
        return key.getKey().intValue();
    }

    /** Reports a price of crop 1, breed 2, serial 3 through the controller and returns its business id. */
    private String report(int company, Integer id, int priceId, long price, int unit, String date) throws Exception {
        JSONObject p = new JSONObject();
        p.put("id", id);
        p.put("cropId", 1);
        p.put("breedId", 2);
        p.put("serialId", 3);
        p.put("priceId", priceId);
        p.put("addressId", 9);
        p.put("companyId", company);
        p.put("reportTime", date);
        p.put("backupPrice", price);
        p.put("backupPriceUnit", unit);
        assertEquals(1, Api.json(mvc, "/marketPrice/saveOrUpdateMarketPrice", p).getIntValue("data"));
        // Rebuilds the server's business id: the date without dashes, then company, serial 3, the
        // price type and address 9, joined by underscores. For example, company 42 on 2026-03-05
        // with price type 5 gives 20260305_42_3_5_9.
        return date.replace("-", "") + "_" + company + "_3_" + priceId + "_9";
    }

    /**
     * In these tests type 1 returns groups not yet published and type 2 returns published ones.
     */
    private JSONObject search(int company, int type) throws Exception {
        JSONObject c = new JSONObject();
        c.put("companyId", company);
        c.put("type", type);
        return Api.json(mvc, "/marketPrice/queryMarketPrice", c).getJSONObject("data");
    }

    /**
     * The detail response nests the reports of one group under data.list.
     */
    private JSONArray rows(String businessId) throws Exception {
        return Api.get(mvc, "/marketPrice/queryReportDetails?businessId=" + businessId).getJSONObject("data").getJSONArray("list");
    }

    @Test
    void convertsReportedPricesAndAmountsAndGroupsThem() throws Exception {
        int company = Api.uid();
        JSONObject p = new JSONObject();
        p.putAll(JSONObject.parseObject("{cropId:1,breedId:2,serialId:3,priceId:5,addressId:9,reportTime:'2026-03-04',backupPrice:7,backupPriceUnit:2,backupNum:3,backupNumUnit:3}"));
        p.put("companyId", company);
        Api.json(mvc, "/marketPrice/saveOrUpdateMarketPrice", p);
        String businessId = "20260304_" + company + "_3_5_9";
        JSONObject saved = rows(businessId).getJSONObject(0);
        // The stored row holds price 4 and amount 6000, the converted values, not the reported 7
        // and 3.
        assertEquals(4, saved.getIntValue("price"));
        assertEquals(6000, saved.getIntValue("num"));
        // Passing the saved id makes this call update that report, while the next call without an
        // id adds a second report to the same business id.
        report(company, saved.getInteger("id"), 5, 3500, 3, "2026-03-04");
        report(company, null, 5, 2999, 3, "2026-03-04");
        JSONArray list = rows(businessId);
        assertEquals(2, list.size());
        assertEquals(1, list.getJSONObject(0).getIntValue("price"));
        assertEquals(2, list.getJSONObject(1).getIntValue("price"));
        // Two reports under one business id still make a single group.
        assertEquals(1, search(company, 1).getIntValue("count"));
    }

    @Test
    void deletesReportsAndTheirGroupWithTheLastOne() throws Exception {
        int company = Api.uid();
        String businessId = report(company, null, 5, 10, 1, "2026-03-05");
        report(company, null, 5, 12, 1, "2026-03-05");
        JSONArray list = rows(businessId);
        Api.form(mvc, "/marketPrice/batchDelete", "ids", list.getJSONObject(0).getString("id"));
        // Deleting one of two reports keeps the group, so the type 1 search still counts 1.
        assertEquals(1, rows(businessId).size());
        assertEquals(1, search(company, 1).getIntValue("count"));
        Api.form(mvc, "/marketPrice/batchDelete", "ids", list.getJSONObject(1).getString("id"));
        assertEquals(0, rows(businessId).size());
        // Removing the last report removes its group as well, dropping the count to 0.
        assertEquals(0, search(company, 1).getIntValue("count"));
    }

    @Test
    void searchesReportsByTimePageAndId() throws Exception {
        int company = Api.uid();
        report(company, null, 5, 10, 1, "2026-04-01");
        report(company, null, 5, 11, 1, "2026-04-02");
        String businessId = report(company, null, 5, 12, 1, "2026-04-03");
        // reportTime holds a start and an end date separated by a comma, covering two of the three
        // reports. count is 2, and page 2 of size 1 holds the 04-01 group, after 04-02.
        JSONObject c = JSONObject.parseObject("{type:0,pageNum:2,pageSize:1,reportTime:'2026-04-01,2026-04-02'}");
        c.put("companyId", company);
        JSONObject page = Api.json(mvc, "/marketPrice/queryMarketPrice", c).getJSONObject("data");
        assertEquals(2, page.getIntValue("count"));
        assertEquals("2026-04-01", page.getJSONArray("list").getJSONObject(0).getString("reportTime"));
        // Without pageNum the pageSize of 1 is not applied and both matching groups come back.
        c.remove("pageNum");
        assertEquals(2, Api.json(mvc, "/marketPrice/queryMarketPrice", c).getJSONObject("data").getJSONArray("list").size());
        c.put("type", 5);
        // Type 5 matches none of these groups.
        assertEquals(0, Api.json(mvc, "/marketPrice/queryMarketPrice", c).getJSONObject("data").getIntValue("count"));
        Integer id = rows(businessId).getJSONObject(0).getInteger("id");
        // The lookup by report id returns the reported 12 unchanged, as reports in unit 1 keep
        // their value throughout this class.
        assertEquals(12, Api.get(mvc, "/marketPrice/queryCropManageDetails?id=" + id).getJSONObject("data").getIntValue("price"));
    }

    @Test
    void publishesReviewedGroupPricesAndRevokesThem() throws Exception {
        int company = Api.uid();
        String businessId = report(company, null, 5, 10, 1, "2026-05-01");
        report(company, null, 5, 13, 1, "2026-05-01");
        JSONObject suggested = Api.get(mvc, "/marketPrice/queryReportPrice?businessId=" + businessId).getJSONObject("data");
        assertEquals(10, suggested.getIntValue("recommendMinPrice"));
        assertEquals(13, suggested.getIntValue("recommendMaxPrice"));
        // The suggested prices come from the group's two reports: minimum 10, maximum 13, and an
        // average of 11.5 reported as 12.
        assertEquals(12, suggested.getIntValue("recommendAvgPrice"));
        // Publishing with reviewed prices moves the group from the type 1 search to type 2 and
        // stores the reviewed average 11 instead of the suggested 12.
        Api.form(mvc, "/marketPrice/updateReportPrice", "businessId", businessId, "maxPrice", "14", "minPrice", "9", "avgPrice", "11");
        JSONObject published = search(company, 2);
        assertEquals(0, search(company, 1).getIntValue("count"));
        assertEquals(11, published.getJSONArray("list").getJSONObject(0).getIntValue("avgPrice"));
        // The list mixes a real business id with an unknown one, and data comes back as 1, the one
        // group that exists.
        assertEquals(1, Api.form(mvc, "/marketPrice/revocation", "businessIds", businessId + ",none").getIntValue("data"));
        assertEquals(0, search(company, 2).getIntValue("count"));
        // After revocation the group is back under type 1 and still holds the reviewed minimum 9.
        assertEquals(9, search(company, 1).getJSONArray("list").getJSONObject(0).getIntValue("minPrice"));
    }

    @Test
    void createsAPriceGroupOnceAndOnlyWithAllFields() throws Exception {
        int company = Api.uid();
        JSONObject g = JSONObject.parseObject("{cropId:1,breedId:2,serialId:3,priceId:5,reportTime:'2026-06-01'}");
        g.put("companyId", company);
        assertEquals(200, Api.json(mvc, "/marketPrice/savePriceGroup", g).getIntValue("code"));
        // A second save of the same fields is rejected with a duplicate message.
        assertEquals("已存在此次类型,无法添加", Api.json(mvc, "/marketPrice/savePriceGroup", g).getString("message"));
        g.remove("serialId");
        // Without serialId the group fails validation.
        assertEquals("请校验参数!", Api.json(mvc, "/marketPrice/savePriceGroup", g).getString("message"));
        // A group saved this way has a business id of date, company, serial and price type, with
        // no address part.
        assertEquals("20260601_" + company + "_3_5", search(company, 1).getJSONArray("list").getJSONObject(0).getString("businessId"));
    }

    @Test
    void chartsACompanysPublishedPricesPerDayAndType() throws Exception {
        int company = Api.uid();
        // Sets up one crop, two active price types and one published group (status 2) for today on
        // the first type, linked by generated ids.
        int crop = insert("INSERT INTO crop_manage (name, company_id, data_type, is_delete, company_crop_num) VALUES ('苹果', ?, 1, 1, ?)", company, company + "_01");
        int wholesale = insert("INSERT INTO price_type (price_name, company_id, status, sort) VALUES ('批发价', ?, 1, 1)", company);
        insert("INSERT INTO price_type (price_name, company_id, status, sort) VALUES ('零售价', ?, 1, 2)", company);
        jdbc.update("INSERT INTO market_price_group (business_id, crop_id, price_id, report_time, status, min_price, max_price, avg_price, company_id) VALUES (?, ?, ?, ?, 2, 8, 12, 10, ?)",
                "chart_" + company, crop, wholesale, TODAY, company);
        JSONArray days = Api.get(mvc, "/marketPrice/app/priceGroup?companyId=" + company + "&cropId=-1&type=-1&day=2").getJSONArray("data");
        // With day=2 the chart holds three dates, oldest first and ending with today at index 2.
        assertEquals(3, days.size());
        assertEquals(TODAY, days.getJSONObject(2).getString("date"));
        assertEquals(10, days.getJSONObject(2).getJSONArray("list").getJSONObject(0).getIntValue("price"));
        // Each date lists one entry per price type: today shows the group's avg_price 10 for the
        // first type. The second type has no group, so it gets -1.
        assertEquals(-1, days.getJSONObject(2).getJSONArray("list").getJSONObject(1).getIntValue("price"));
        // The earliest day has no group at all, so even the first type reports -1.
        assertEquals(-1, days.getJSONObject(0).getJSONArray("list").getJSONObject(0).getIntValue("price"));
        JSONArray day = Api.get(mvc, "/marketPrice/app/priceGroupDate?companyId=" + company + "&cropId=" + crop + "&date=" + TODAY).getJSONArray("data");
        assertEquals(12, day.getJSONObject(0).getIntValue("maxPrice"));
        assertEquals("零售价", day.getJSONObject(1).getString("priceName"));
        // For one crop and date every price type is listed, and a type without a group gets -1
        // prices.
        assertEquals(-1, day.getJSONObject(1).getIntValue("minPrice"));
    }

    @Test
    void chartsAllMarketPricesPerDayAndRegion() throws Exception {
        // A fresh Api.uid as crop id means only the two rows inserted below feed the chart.
        int crop = Api.uid();
        int serial = insert("INSERT INTO crop_manage_all (name, crop_id, data_type) VALUES ('75mm', ?, 3)", crop);
        jdbc.update("INSERT INTO market_price_all (crop_id, serial_id, region_name, report_time, min_price, max_price, avg_price) VALUES (?, ?, '城区', ?, 4, 8, 6), (?, ?, '城区', ?, 2, 6, 4)",
                crop, serial, TODAY, crop, serial, TODAY);
        JSONArray days = Api.get(mvc, "/marketPrice/app/priceGroupAll?cropId=" + crop + "&day=1").getJSONArray("data");
        // With day=1 the chart holds yesterday and today.
        assertEquals(2, days.size());
        assertEquals(-1, days.getJSONObject(0).getJSONArray("list").getJSONObject(0).getIntValue("price"));
        JSONObject today = days.getJSONObject(1).getJSONArray("list").getJSONObject(0);
        // Today's entry averages the rows' avg_price values 6 and 4 into 5 and takes the larger
        // max_price, 8.
        assertEquals(5, today.getIntValue("price"));
        assertEquals(8, today.getIntValue("maxPrice"));
        JSONObject region = Api.get(mvc, "/marketPrice/app/priceGroupDateAll?cropId=" + crop + "&date=" + TODAY).getJSONArray("data").getJSONObject(0);
        assertEquals("75mm", region.getString("serialName"));
        // The region view carries the serial's name from crop_manage_all and the lowest min_price
        // of the two rows, 2.
        assertEquals(2, region.getIntValue("minPrice"));
    }

    @Test
    void listsRegions() throws Exception {
        String name = "区域" + Api.uid();
        jdbc.update("INSERT INTO market_region (region_name, region_code) VALUES (?, '330825')", name);
        JSONArray regions = Api.get(mvc, "/marketPrice/queryRegionAll").getJSONArray("data");
        // Only the unique region name is searched for; the region code is set but not checked.
        assertTrue(regions.stream().anyMatch(o -> name.equals(((JSONObject) o).getString("regionName"))));
    }
}
