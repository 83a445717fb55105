/*
 * Tests the land transfer endpoints against the SQL database and MongoDB. Each instance draws a
 * random number n and builds from it the user id u and a tiny square district. district() stores
 * the square as a polygon in the Mongo district collection under adcode u, and offer places
 * listings at its centre. A listing's regionCode becoming u therefore shows that the service
 * resolved the point to that district. Listings are found again by titles that end in u, and the
 * list endpoints are searched by u.
 */
package com.pellatra.controller.transfer;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class TransferLandInfoControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private MongoTemplate mongo;

    /**
     * n falls between 100000 and 899999, so u is always tl followed by six digits.
     */
    private final int n = 100000 + (int) (Math.random() * 800000);
    private final String u = "tl" + n;
    // a district of its own (the districts are shared with other runs)
    private final double x = 60 + n / 100000.0, y = -30 - n / 100000.0;

    private JSONObject call(RequestBuilder rb) throws Exception {
        return JSONObject.parseObject(mvc.perform(rb).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    private JSONObject postJson(String url, String body) throws Exception {
        return call(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * The polygon is the 0.01-degree square whose corner is (x, y), closed by repeating its first
     * point as GeoJSON rings require. For n = 250000, x is 62.5 and y is -32.5, so the square
     * spans 62.5 to 62.51 by -32.5 to -32.49.
     */
    private void district() {
        mongo.getCollection("district").insertOne(Document.parse("{adcode:'" + u + "', bound:{type:'Polygon', coordinates:[[["
                + x + "," + y + "],[" + (x + 0.01) + "," + y + "],[" + (x + 0.01) + "," + (y + 0.01) + "],[" + x + "," + (y + 0.01) + "],[" + x + "," + y + "]]]}}"));
    }

    /** a supply listing (type 0) inside the district */
    private int offer(String title, int fieldType, int transferType, int useYear, double area, double price) throws Exception {
        // The point is offset 0.005 in both directions, which puts it at the centre of this test's
        // square.
        postJson("/transferLand/upsert", "{\"type\":0,\"userId\":\"" + u + "\",\"title\":\"" + title + u + "\",\"fieldType\":" + fieldType
                + ",\"transferType\":" + transferType + ",\"useYear\":" + useYear + ",\"transferArea\":" + area + ",\"price\":" + price
                + ",\"lng\":" + (x + 0.005) + ",\"lat\":" + (y + 0.005) + ",\"address\":\"村" + u + "\",\"status\":1}");
        // The title has u appended, which keeps the lookup by title down to this instance's row.
        return jdbc.queryForObject("select id from transfer_land_info where title = ?", Integer.class, title + u);
    }

    private JSONObject detail(int id) throws Exception {
        return call(get("/transferLand/detail").param("id", "" + id)).getJSONObject("data");
    }

    @Test
    void upsertPublishesWithFieldsAndEditReplacesThem() throws Exception {
        district();
        // Two fields share one name, so the edit can swap one for the other and the detail can
        // still check the field name.
        jdbc.update("insert into field_double_status (name, area) values (?, 3.5), (?, 4.5)", "地" + u, "地" + u);
        List<Integer> fields = jdbc.queryForList("select id from field_double_status where name = ? order by id", Integer.class, "地" + u);
        JSONObject sent = postJson("/transferLand/upsert", "{\"type\":0,\"userId\":\"" + u + "\",\"title\":\"发布" + u + "\",\"transferArea\":8,\"price\":500,"
                + "\"lng\":" + (x + 0.005) + ",\"lat\":" + (y + 0.005) + ",\"status\":1,\"fieldList\":[{\"fieldId\":" + fields.get(0) + ",\"area\":3.5}]}");
        // regionCode equal to u shows that the point was resolved to the district inserted above.
        assertEquals(u, sent.getJSONObject("data").getString("regionCode"));
        int id = sent.getJSONObject("data").getIntValue("id");
        // The edit sends only the id, a price and a new field list. The detail then expects status
        // 0, the new price, and the second field in place of the first.
        postJson("/transferLand/upsert", "{\"id\":" + id + ",\"price\":600,\"fieldList\":[{\"fieldId\":" + fields.get(1) + ",\"area\":4.5}]}");
        JSONObject d = detail(id);
        assertEquals(0, d.getIntValue("status"));
        assertEquals(600.0, d.getDoubleValue("price"));
        assertEquals(1, d.getJSONArray("fieldList").size());
        assertEquals("地" + u, d.getJSONArray("fieldList").getJSONObject(0).getString("fieldName"));
        assertEquals(4.5, d.getJSONArray("fieldList").getJSONObject(0).getDoubleValue("area"));
    }

    @Test
    void detailCountsReadsAndTotalsThePriceRangesOfADemand() throws Exception {
        jdbc.update("insert into lyt_user (user_id, user_name, mobile) values (?, '求租人', '13800000000')", u);
        postJson("/transferLand/upsert", "{\"type\":1,\"userId\":\"" + u + "\",\"title\":\"求租" + u + "\",\"lowPrice\":500,\"lowArea\":10,\"highPrice\":800,\"highArea\":20}");
        int id = jdbc.queryForObject("select id from transfer_land_info where title = ?", Integer.class, "求租" + u);
        // Detail is called twice, so a readTime of 2 shows that each detail call counts one read.
        detail(id);
        JSONObject d = detail(id);
        assertEquals(2, d.getIntValue("readTime"));
        // Each total is price times area: 500 × 10 gives 5000, and 800 × 20 gives 16000.
        assertEquals(5000.0, d.getDoubleValue("lowTotalPrice"));
        assertEquals(16000.0, d.getDoubleValue("highTotalPrice"));
        assertEquals("求租人", d.getJSONObject("userInfo").getString("userName"));
        // A demand sent without coordinates is expected to get no region code.
        assertNull(d.getString("regionCode"));
        // An unknown id still answers code 200, but with null data.
        JSONObject none = call(get("/transferLand/detail").param("id", "-1"));
        assertEquals(200, none.getIntValue("code"));
        assertNull(none.get("data"));
    }

    @Test
    void dealOnAListingRecordsTheTradeAndMarksItDealt() throws Exception {
        district();
        int id = offer("成交", 1, 0, 3, 10, 700);
        // The deal carries new listing fields. The detail expects status 1, the deal's area (9,
        // not the listing's 10), the trade's deal money and a region resolved again from the
        // point.
        postJson("/transferLand/deal", "{\"id\":" + id + ",\"dealMoney\":7000,\"transferee\":\"李" + u + "\",\"fieldType\":1,\"transferType\":0,"
                + "\"useYear\":4,\"transferArea\":9,\"lng\":" + (x + 0.005) + ",\"lat\":" + (y + 0.005) + ",\"address\":\"新址\"}");
        JSONObject d = detail(id);
        assertEquals(1, d.getIntValue("status"));
        assertEquals(9.0, d.getDoubleValue("transferArea"));
        assertEquals(7000.0, d.getJSONObject("transferLandTrade").getDoubleValue("dealMoney"));
        assertEquals(u, d.getString("regionCode"));
    }

    @Test
    void dealPcCreatesADealtListingPricedPerMu() throws Exception {
        // There is no listing id and no point, so the back-office deal must create the listing
        // itself. The price per mu is deal money over area, 12000 / 20 = 600, and the region code
        // is 330825 instead of a resolved one.
        postJson("/transferLand/deal-pc", "{\"userId\":\"" + u + "\",\"dealMoney\":12000,\"transferArea\":20,\"fieldType\":2,\"transferType\":1,\"useYear\":6,\"transferee\":\"后台" + u + "\"}");
        // The search matches the transferee name, which carries u.
        JSONObject trade = call(get("/transferLand/trade-list").param("search", "后台" + u)).getJSONObject("data");
        assertEquals(1, trade.getIntValue("count"));
        JSONObject land = trade.getJSONArray("list").getJSONObject(0);
        assertEquals(600.0, land.getDoubleValue("price"));
        assertEquals(1, land.getIntValue("status"));
        assertEquals("330825", land.getString("regionCode"));
        assertEquals(12000.0, land.getJSONObject("transferLandTrade").getDoubleValue("dealMoney"));
    }

    @Test
    void downUpThenDeleteWithItsTrades() throws Exception {
        int id = offer("下架", 0, 0, 1, 1, 1);
        // Status 2 takes the listing down, and the detail must show it.
        postJson("/transferLand/down-up", "{\"id\":" + id + ",\"status\":2}");
        assertEquals(2, detail(id).getIntValue("status"));
        // A trade is added before the delete, so the count checks below show that del also removes
        // the listing's trades.
        postJson("/transferLand/deal", "{\"id\":" + id + ",\"dealMoney\":1}");
        postJson("/transferLand/del", "{\"id\":" + id + "}");
        assertEquals(0, jdbc.queryForObject("select count(*) from transfer_land_info where id = ?", Integer.class, id));
        assertEquals(0, jdbc.queryForObject("select count(*) from transfer_land_trade where transfer_land_id = ?", Integer.class, id));
    }

    @Test
    void userListPagesTheUsersListings() throws Exception {
        offer("一", 0, 0, 1, 1, 1);
        offer("二", 0, 0, 1, 1, 1);
        // With pageSize 1 the count is still 2, and the one row shown is the later listing, so the
        // newest comes first.
        JSONObject page = call(post("/transferLand/user-list").param("userId", u).param("pageSize", "1")).getJSONObject("data");
        assertEquals(2, page.getIntValue("count"));
        assertEquals("二" + u, page.getJSONArray("list").getJSONObject(0).getString("title"));
    }

    @Test
    void supplyListTurnsYearAndAreaBucketsIntoConditions() throws Exception {
        offer("小短", 0, 0, 3, 5, 400);
        offer("中长", 0, 1, 8, 50, 900);
        offer("大久", 1, 2, 20, 2000, 1200);
        assertEquals(3, list0("", "", "").getIntValue("count"));
        // The counts below expect year bucket 0 to select the 3-year listing, bucket 1 the 8-year
        // one and bucket 2 the 20-year one. For area, bucket 1 lists the area 50 listing first,
        // and buckets 0 and 3 select areas 5 and 2000.
        assertEquals("小短" + u, list0("0", "", "").getJSONArray("list").getJSONObject(0).getString("title"));
        assertEquals(2, list0("1,2", "", "").getIntValue("count"));
        assertEquals(2, list0("0,2", "", "").getIntValue("count"));
        assertEquals("中长" + u, list0("", "1", "").getJSONArray("list").getJSONObject(0).getString("title"));
        assertEquals(2, list0("", "0,3", "").getIntValue("count"));
        assertEquals(3, list0("0,1,2", "0,1,2,3", "").getIntValue("count"));
        // a value with no bucket code filters nothing
        assertEquals(3, list0("all", "all", "").getIntValue("count"));
        // lowPrice 1000 leaves only the listing priced at 1200.
        assertEquals(1, list0("", "", "1000").getIntValue("count"));
        // The demand list finds nothing, because this test made only supply listings.
        JSONObject demand = call(get("/transferLand/all-list1").param("search", u).param("statusType", "0")).getJSONObject("data");
        assertEquals(0, demand.getIntValue("count"));
    }

    /**
     * Every call sends statusType 1, and blank filters are sent as empty strings rather than left
     * out.
     */
    private JSONObject list0(String yearTypes, String areaTypes, String lowPrice) throws Exception {
        return call(get("/transferLand/all-list0").param("search", u).param("yearTypes", yearTypes).param("areaTypes", areaTypes)
                .param("lowPrice", lowPrice).param("statusType", "1")).getJSONObject("data");
    }

    @Test
    void demandListFiltersByYearsAndFieldTypes() throws Exception {
        // Each string is the start of a JSON object that the loop completes. This gives three
        // demands: 2 years, 12 years, and 12 years with field type 3.
        for (String s : new String[]{"{\"useYear\":2,\"fieldType\":0", "{\"useYear\":12,\"fieldType\":0", "{\"useYear\":12,\"fieldType\":3"}) {
            postJson("/transferLand/upsert", s + ",\"type\":1,\"userId\":\"" + u + "\",\"title\":\"需" + u + "\",\"transferType\":1}");
        }
        JSONObject all = call(get("/transferLand/all-list1").param("search", u)).getJSONObject("data");
        assertEquals(3, all.getIntValue("count"));
        // Year bucket 2 with field type 0 leaves just the 12-year demand of field type 0.
        JSONObject longOnes = call(get("/transferLand/all-list1").param("search", u).param("yearTypes", "2").param("fieldTypes", "0")).getJSONObject("data");
        assertEquals(1, longOnes.getIntValue("count"));
        assertEquals(12, longOnes.getJSONArray("list").getJSONObject(0).getIntValue("useYear"));
    }

    @Test
    void statisticsSumOfferedAndDealtPerTypeAndExportThem() throws Exception {
        district();
        offer("统计一", 0, 0, 3, 10, 1000);
        offer("统计二", 0, 0, 3, 20, 1000);
        int dealt = offer("统计三", 0, 0, 3, 30, 1000);
        offer("统计四", 2, 1, 5, 40, 500);
        // Only the third listing is dealt, at 50000 for an area of 30.
        postJson("/transferLand/deal", "{\"id\":" + dealt + ",\"dealMoney\":50000,\"transferArea\":30}");
        JSONObject stats = call(get("/transferLand/statistics").param("regionCodes", u)).getJSONObject("data");
        // One row per pair of field type and transfer type: the three 0/0 listings form one row,
        // and the 2/1 listing forms the other.
        assertEquals(2, stats.getIntValue("count"));
        JSONObject first = stats.getJSONArray("list").getJSONObject(0);
        // The first row is the 0/0 group, labelled with the names the service gives those two
        // codes.
        assertEquals("水地", first.getString("fieldTypeName"));
        assertEquals("出租", first.getString("transferTypeName"));
        assertEquals(3, first.getIntValue("transferLandCount"));
        assertEquals(30.0, first.getDoubleValue("transferArea"));
        assertEquals(3.0, first.getDoubleValue("transferMoney"));
        assertEquals(30.0, first.getDoubleValue("dealArea"));
        // Money is reported in ten-thousands, so the 50000 deal shows as 5.0.
        assertEquals(5.0, first.getDoubleValue("dealMoney"));
        // Filtering by field type 2 leaves only the fourth listing's group.
        assertEquals(1, call(get("/transferLand/statistics").param("regionCodes", u).param("fieldTypes", "2")).getJSONObject("data").getIntValue("count"));

        byte[] xlsx = mvc.perform(get("/transferLand/statistics/export").param("regionCodes", u)).andReturn().getResponse().getContentAsByteArray();
        // With no head class, doReadSync gives each row as a map from column index to cell text.
        // The header row is skipped by default, so the two data rows remain, and row 1 is the
        // field type 2 group with a count of 1 in column 4.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().doReadSync();
        assertEquals(2, rows.size());
        assertEquals("旱地", rows.get(1).get(0));
        assertEquals("转包", rows.get(1).get(1));
        assertEquals("1", rows.get(1).get(4));
    }
}
