/*
 * Exercises the /dp/service endpoints end to end: each test seeds MySQL rows through JdbcTemplate,
 * calls the endpoint through MockMvc with Api.get, and checks fields of the JSON found under data.
 * Company and crop ids come from Api.uid(), and seeded names such as the region name are built
 * from that id so the assertions can tell this test's rows apart. The company helper builds the
 * shared fixture, with group prices of min 8, max 12 and avg 10, which the chart tests read back.
 */
package com.pellatra.dp;

import cn.hutool.core.date.DateUtil;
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
class DpServiceDataControllerTest {
    /**
     * A "yyyy-MM-dd" string, fixed once when the class loads; it is both the report_time written
     * into seeded rows and the reportTime text expected back.
     */
    private static final String TODAY = DateUtil.today();

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Runs the insert, then answers whatever LAST_INSERT_ID() gives, which callers take as the new
     * row's id.
     */
    private int id(String sql, Object... args) {
        jdbc.update(sql, args);
        return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Integer.class);
    }

    /** A company with an apple crop, one price type and one published group price of today; answers {crop, priceType}. */
    private int[] company(int company, int regionId) {
        int crop = id("INSERT INTO crop_manage (name, company_id, data_type, is_delete, company_crop_num) VALUES ('苹果', ?, 1, 1, ?)", company, company + "_01");
        int type = id("INSERT INTO price_type (price_name, company_id, status, sort) VALUES ('批发价', ?, 1, 1)", company);
        // Status 2 with prices 8/12/10: the tests later expect 10 as a day's price and 12 as
        // maxPrice.
        jdbc.update("INSERT INTO market_price_group (business_id, crop_id, price_id, report_time, status, min_price, max_price, avg_price, company_id, address_id)"
            + " VALUES (?, ?, ?, ?, 2, 8, 12, 10, ?, ?)", "dp_" + company, crop, type, TODAY, company, regionId);
        // Only priceGroupNew's test uses the price type id, as its priceType parameter.
        return new int[] {crop, type};
    }

    @Test
    void priceGroupChartsTheCompanysAppleFromDayDaysAgo() throws Exception {
        int company = Api.uid();
        company(company, 0);
        // day=3 spans today and the three days before it, so 4 entries, oldest first; only the
        // last has a seeded row.
        JSONArray days = Api.get(mvc, "/dp/service/priceGroup?companyId=" + company + "&day=3").getJSONArray("data");
        assertEquals(4, days.size());
        assertEquals(10, days.getJSONObject(3).getJSONArray("list").getJSONObject(0).getIntValue("price"));
        // Index 0 is three days back, where nothing was reported; the endpoint fills such a day
        // with -1 instead of leaving it out.
        assertEquals(-1, days.getJSONObject(0).getJSONArray("list").getJSONObject(0).getIntValue("price"));
    }

    @Test
    void priceGroupNewChartsPerRegionWithTheAverage() throws Exception {
        int company = Api.uid();
        // A region with a name unique to this company, so the entry for it can be recognised among
        // the answer's entries.
        int region = id("INSERT INTO market_region (region_name, region_code) VALUES (?, '330825')", "区" + company);
        int[] c = company(company, region);
        JSONArray list = Api.get(mvc, "/dp/service/priceGroupNew?companyId=" + company + "&day=2&priceType=" + c[1])
            .getJSONArray("data").getJSONObject(0).getJSONArray("list");
        // Two entries: one for the seeded region and one with regionId -1 holding the average;
        // with a single group row both carry maxPrice 12.
        assertEquals(2, list.size());
        for (Object o : list) {
            JSONObject entry = (JSONObject) o;
            assertTrue(entry.getString("regionName").equals("区" + company) || entry.getIntValue("regionId") == -1);
            assertEquals(12, entry.getIntValue("maxPrice"));
        }
    }

    @Test
    void queryPriceListAnswersTheCompanysPriceTypes() throws Exception {
        int company = Api.uid();
        company(company, 0);
        assertEquals("批发价", Api.get(mvc, "/dp/service/queryPriceList?companyId=" + company).getJSONArray("data").getJSONObject(0).getString("priceName"));
    }

    @Test
    void cropPriceAllAnswersTheLatestDayPerRegion() throws Exception {
        int crop = Api.uid();
        jdbc.update("INSERT INTO market_price_all (crop_id, serial_id, region_name, report_time, min_price, max_price, avg_price)"
            + " VALUES (?, 1, '城区', '2020-01-01', 1, 3, 2), (?, 1, '城区', ?, 4, 8, 6), (?, 2, '城区', ?, 2, 6, 4)", crop, crop, TODAY, crop, TODAY);
        JSONArray list = Api.get(mvc, "/dp/service/cropPriceAll?cropId=" + crop).getJSONObject("data").getJSONArray("list");
        // Only today's rows survive, folded into one entry: avg (6 + 4) / 2 = 5 and min of 4 and 2
        // = 2, while the old day is dropped.
        assertEquals(1, list.size());
        assertEquals(TODAY, list.getJSONObject(0).getString("reportTime"));
        assertEquals(5, list.getJSONObject(0).getIntValue("avgPrice"));
        assertEquals(2, list.getJSONObject(0).getIntValue("minPrice"));
    }
}
