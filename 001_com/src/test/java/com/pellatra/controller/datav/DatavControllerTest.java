/*
 * MockMvc tests of the field, audit, statistics and map endpoints, run against a real JdbcTemplate
 * and MongoTemplate. Before each test, region() draws a fresh town and registers one village under
 * it in lyt_district. The helpers field() and log() insert status and history-log rows for that
 * village under company 77 and dated today. call() and data() send each request with Tokens.auth()
 * and read back the parsed JSON and its "data" member. Each test seeds rows, then checks counts,
 * areas and list entries that only its own rows can produce.
 */
package com.pellatra.controller.datav;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Bodies;
import com.pellatra.Tokens;
import org.bson.Document;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class DatavControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private MongoTemplate mongo;

    /** a town of its own (330825 + 3 characters) and a village in it; the counter keeps two tests of a run
     *  from drawing the same town, the "x" keeps it apart from the hex and numeric towns of other tests and the LYT stand-in */
    private static final AtomicInteger TOWNS = new AtomicInteger(new Random().nextInt(256));
    private String town;
    private String village;
    private final String today = LocalDate.now().toString();

    @BeforeEach
    void region() {
        // The counter is taken modulo 256 and printed as two lowercase hex digits, so the suffix
        // runs from "00" to "ff". For example, a counter of 200 gives "c8", the town "330825xc8"
        // and the village "330825xc8001".
        town = "330825x" + String.format("%02x", TOWNS.getAndIncrement() % 256);
        village = town + "001";
        // The adm_id is a random non-negative int, and adm_name is "村" followed by the village
        // code; several tests expect exactly that name back as a region name.
        jdbc.update("INSERT INTO lyt_district (adm_id, region_code, adm_name) VALUES (?,?,?)", Math.abs(UUID.randomUUID().hashCode()), village, "村" + village);
    }

    /**
     * Inserts one field_double_status row for the given region and returns its generated id, which
     * log(), the audit calls and the id checks refer to. status, auditFlag and type go through
     * setObject, so null leaves the column NULL. Both create_date and fix_date are set to today at
     * 09:00, which keeps the rows inside the "today" and date-range filters.
     */
    private int field(String region, Integer status, double area, Integer auditFlag, Integer type, String areaType) {
        GeneratedKeyHolder key = new GeneratedKeyHolder();
        jdbc.update(c -> {
            PreparedStatement ps = c.prepareStatement("INSERT INTO field_double_status (name, region_code, status, area, audit_flag, type, area_type, company_id, land_type, create_date, fix_date, grid_user_name) VALUES (?,?,?,?,?,?,?,77,3,?,?,'网格甲')", Statement.RETURN_GENERATED_KEYS);
            ps.setString(1, "田" + region);
            ps.setString(2, region);
            ps.setObject(3, status);
            ps.setDouble(4, area);
            ps.setObject(5, auditFlag);
            ps.setObject(6, type);
            ps.setString(7, areaType);
            ps.setString(8, today + " 09:00:00");
            ps.setString(9, today + " 09:00:00");
            return ps;
        }, key);
        return key.getKey().intValue();
    }

    /**
     * Adds one history-log row for a field, always under the current village and dated today at
     * 10:00, one hour after the field rows.
     */
    private void log(int fieldId, Integer status, double area, String pics, Integer auditFlag) {
        jdbc.update("INSERT INTO field_double_history_log (field_double_status_id, company_id, name, region_code, status, area, pics, audit_flag, user_name, create_date) VALUES (?,77,?,?,?,?,?,?,'网格甲',?)",
                fieldId, "田" + village, village, status, area, pics, auditFlag, today + " 10:00:00");
    }

    private JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        return Bodies.json(mvc.perform(request.with(Tokens.auth())).andReturn());
    }

    private Object data(MockHttpServletRequestBuilder request) throws Exception {
        return call(request).get("data");
    }

    @Test
    void fieldSummaryCountsTheFieldsOfEachVillage() throws Exception {
        field(village, 1, 1.0, null, 0, "1");
        field(village, 5, 2.0, null, 0, "1");
        // The query is by town while the rows carry the village code, so the endpoint must gather
        // the villages beneath the town. The areas 1.0 + 2.0 give the total of 3.0.
        JSONObject d = (JSONObject) data(get("/field/field-summary").param("companyId", "77").param("regionCode", town));
        assertEquals(2, d.getIntValue("counts"));
        assertEquals(3.0, d.getDoubleValue("area"), 1e-9);
        assertEquals("村" + village, d.getJSONArray("list").getJSONObject(0).getString("name"));
    }

    @Test
    void fieldRecordsListTheReportsAndThoseWithPictures() throws Exception {
        int id = field(village, 2, 1.0, null, 0, "1");
        log(id, 2, 1.0, "a.jpg", 2);
        // This log has an empty pics string. The pictures list leaves it out, so it reports a
        // total of 1 against the record list's 2.
        log(id, 5, 1.0, "", 2);
        assertEquals(2, ((JSONObject) data(get("/field/field-record").param("companyId", "77").param("regionCode", town))).getIntValue("total"));
        JSONObject pics = (JSONObject) data(get("/field/field-recordpics").param("companyId", "77").param("regionCode", town));
        assertEquals(1, pics.getIntValue("total"));
        assertEquals("a.jpg", pics.getJSONArray("list").getJSONObject(0).getString("pics"));
    }

    @Test
    void recordCountAndTodaySummary() throws Exception {
        int id = field(village, 1, 1.0, null, 0, "1");
        field(village, 5, 1.0, null, 0, "1");
        field(village, 11, 1.0, null, 0, "1");
        log(id, 2, 1.5, null, 2);
        // The count endpoint takes only the region code. The three fields, with statuses 1, 5 and
        // 11, make a total of 3.
        JSONObject count = (JSONObject) data(get("/field/field-record/count").param("regionCode", town));
        assertEquals(1, count.getIntValue("likeCount"));
        assertEquals(1, count.getIntValue("fixingCount"));
        assertEquals(3, count.getIntValue("total"));
        JSONObject summary = (JSONObject) data(get("/field/summary/log").param("companyId", "77").param("regionCode", town));
        // Every field here has an area of 1.0, so a likeArea of 1.5 can only come from the single
        // log row.
        assertEquals(1.5, summary.getDoubleValue("likeArea"), 1e-9);
        assertEquals(1, summary.getJSONObject("today").getIntValue("counts"));
    }

    @Test
    void doubleSummaryPerVillageAndCity() throws Exception {
        field(village, 2, 1.0, null, 0, "1");
        field(village, 11, 2.0, null, 0, "1");
        JSONArray array = ((JSONObject) data(get("/field/summary/double").param("regionCode", town))).getJSONArray("array");
        // One village yields one entry. Its area of 3.0 adds the status-2 and status-11 fields
        // together.
        assertEquals(1, array.size());
        assertEquals(village, array.getJSONObject(0).getString("label"));
        assertEquals(3.0, array.getJSONObject(0).getDoubleValue("area"), 1e-9);

        JSONArray before = ((JSONObject) data(get("/field/summary/double-city"))).getJSONArray("array");
        // The region code starts with "330825001" plus three random characters, so the row lands
        // in the first city entry. The test compares before and after rather than absolute values
        // because other rows share that entry.
        field("330825001" + UUID.randomUUID().toString().substring(0, 3), 4, 2.5, null, 0, "1");
        JSONArray after = ((JSONObject) data(get("/field/summary/double-city"))).getJSONArray("array");
        assertEquals(15, after.size());
        assertEquals(2.5, after.getJSONObject(0).getDoubleValue("area") - before.getJSONObject(0).getDoubleValue("area"), 1e-6);
    }

    @Test
    void manageAndPcLists() throws Exception {
        int user = Math.abs(UUID.randomUUID().hashCode());
        int id = field(village, 4, 1.0, null, 0, "2");
        // Ties the field to a random grid user, so the manage list for that user can only contain
        // this field.
        jdbc.update("UPDATE field_double_status SET grid_user_id = ? WHERE id = ?", user, id);
        JSONObject manage = (JSONObject) data(get("/field/manage/fieldList").param("userId", String.valueOf(user)));
        assertEquals(1, manage.getIntValue("total"));
        assertEquals(id, manage.getJSONArray("list").getJSONObject(0).getIntValue("id"));

        field(village, 5, 1.0, null, 0, "1");
        // The second field has status 5 and area type "1", and it is left out. Only the status-4
        // field passes statusType 1 and today's date range.
        JSONObject pc = (JSONObject) data(get("/field/list-pc").param("regionCode", town).param("statusType", "1")
                .param("beginDate", today).param("endDate", today));
        assertEquals(1, pc.getIntValue("total"));
        assertEquals(id, pc.getJSONArray("list").getJSONObject(0).getIntValue("id"));
    }

    @Test
    void functionAreaStatistics() throws Exception {
        field(village, 4, 1.0, null, 1, "1");
        field(village, 11, 2.0, null, 1, "1");
        field(village, 10, 4.0, null, 2, "1");
        JSONArray status = (JSONArray) data(get("/field/summary/func-status").param("regionCode", town));
        assertEquals(3, status.size());
        // The second of the three groups holds the status-4 field, whose area of 1.0 is its
        // confirmArea.
        JSONObject nonAgri = status.getJSONArray(1).getJSONObject(0);
        assertEquals(1.0, nonAgri.getDoubleValue("confirmArea"), 1e-9);
        JSONArray type = (JSONArray) data(get("/field/summary/func-type").param("regionCode", town).param("statusType", "1"));
        // With statusType 1, the third group starts with the status-10 field and the second group
        // with the status-11 field of area 2.0.
        assertEquals(10, type.getJSONArray(2).getJSONObject(0).getIntValue("status"));
        assertEquals(2.0, type.getJSONArray(1).getJSONObject(0).getDoubleValue("area"), 1e-9);
        JSONArray area = ((JSONObject) data(get("/field/summary/function-area").param("regionCode", town))).getJSONArray("list");
        assertEquals(3, area.size());
    }

    @Test
    void groupStatusTodayAndByDay() throws Exception {
        field(village, 1, 1.0, null, 0, "1");
        field(village, 7, 2.0, null, 0, "1");
        JSONObject ds = ((JSONObject) data(get("/field/summary/group-status").param("regionCode", town))).getJSONObject("dsMap");
        assertEquals(1, ds.getIntValue("likeCount"));
        assertEquals(2.0, ds.getDoubleValue("fixArea"), 1e-9);
        JSONArray down = ((JSONObject) data(get("/field/summary/group-status/down").param("regionCode", town))).getJSONArray("list");
        assertEquals("村" + village, down.getJSONObject(0).getString("regionName"));

        // A stored per-day row in region_status_area. Passing a date parameter makes both
        // group-status endpoints read these stored figures instead of the live fields, so the
        // count of 3 comes from this row.
        jdbc.update("INSERT INTO region_status_area (region_code, status, counts, area, area_type, date) VALUES (?,?,?,?,0,'2024-05-01')", village, 11, 3, 6.0);
        JSONObject past = ((JSONObject) data(get("/field/summary/group-status").param("regionCode", town).param("date", "2024-05-01"))).getJSONObject("dsMap");
        assertEquals(3, past.getIntValue("fixingCount"));
        JSONArray pastDown = ((JSONObject) data(get("/field/summary/group-status/down").param("regionCode", town)
                .param("date", "2024-05-01").param("statusType", "2"))).getJSONArray("list");
        assertEquals(3, pastDown.getJSONObject(0).getIntValue("fixingCount"));
    }

    @Test
    void auditPassesOnceAndAFailedFixGoesBackToFixing() throws Exception {
        int id = field(village, 8, 1.0, 2, 0, "1");
        // The audit works on the history row that field_double_status.history_id points to, so the
        // test inserts that row and links it before calling the endpoint.
        jdbc.update("INSERT INTO field_double_history (field_double_status_id, status, audit_flag) VALUES (?, 8, 2)", id);
        Integer historyId = jdbc.queryForObject("SELECT MAX(id) FROM field_double_history WHERE field_double_status_id = ?", Integer.class, id);
        jdbc.update("UPDATE field_double_status SET history_id = ? WHERE id = ?", historyId, id);
        assertEquals(1, ((JSONObject) data(get("/field/audit/list").param("regionCode", town))).getIntValue("total"));

        String body = "{\"id\":" + id + ",\"auditFlag\":3,\"userId\":\"u1\",\"msg\":\"未整改\"}";
        // With auditFlag 3, the field's status moves from 8 to 11 and the message is saved as
        // audit_msg on the linked history row.
        assertEquals("审核成功", ((JSONObject) data(post("/field/audit").contentType(MediaType.APPLICATION_JSON).content(body))).getString("msg"));
        assertEquals(11, jdbc.queryForObject("SELECT status FROM field_double_status WHERE id = ?", Integer.class, id));
        assertEquals("未整改", jdbc.queryForObject("SELECT audit_msg FROM field_double_history WHERE id = ?", String.class, historyId));
        // The same body sent again returns "重复审核" and changes nothing. The pending audit list then
        // drops to 0.
        assertEquals("重复审核", ((JSONObject) data(post("/field/audit").contentType(MediaType.APPLICATION_JSON).content(body))).getString("msg"));
        assertEquals(0, ((JSONObject) data(get("/field/audit/list").param("regionCode", town))).getIntValue("total"));

        int other = field(village, 11, 1.0, 2, 0, "1");
        JSONObject mult = (JSONObject) data(post("/field/audit/mult").contentType(MediaType.APPLICATION_JSON)
                .content("{\"idArray\":[" + id + "," + other + "],\"auditFlag\":1,\"userId\":\"u1\",\"msg\":\"ok\"}"));
        // flagList keeps the order of idArray. The already audited id yields 1, and the other
        // field yields 0 while its audit_flag becomes 1.
        assertEquals("[1,0]", mult.getJSONArray("flagList").toJSONString());
        assertEquals(1, jdbc.queryForObject("SELECT audit_flag FROM field_double_status WHERE id = ?", Integer.class, other));
    }

    @Test
    void auditButtonDefaultsOffAndSwitchingOnAuditsThePendingRegion() throws Exception {
        // When nothing is stored for the region, the endpoint returns two default entries, named
        // after the district.
        JSONArray defaults = (JSONArray) data(get("/field/audit-button").param("regionCode", village));
        assertEquals(2, defaults.size());
        assertEquals("村" + village, defaults.getJSONObject(0).getString("regionName"));

        int id = field(village, 2, 1.0, 2, 0, "1");
        log(id, 2, 1.0, null, 2);
        // A pending document in Mongo next to the pending SQL rows. Switching the button on must
        // set all three to 1.
        mongo.getCollection("t_field_double_status").insertOne(new Document("region_code", village).append("auditFlag", 2));
        call(post("/field/audit-button/update").contentType(MediaType.APPLICATION_JSON)
                .content("{\"regionCode\":\"" + village + "\",\"type\":1,\"flag\":true}"));

        assertEquals(1, jdbc.queryForObject("SELECT audit_flag FROM field_double_history_log WHERE field_double_status_id = ?", Integer.class, id));
        assertEquals(1, jdbc.queryForObject("SELECT audit_flag FROM field_double_status WHERE id = ?", Integer.class, id));
        assertEquals(1, mongo.findOne(Query.query(Criteria.where("region_code").is(village)), Document.class, "t_field_double_status").getInteger("auditFlag"));
        JSONArray stored = (JSONArray) data(get("/field/audit-button").param("regionCode", village));
        assertEquals(1, stored.size());
        assertTrue(stored.getJSONObject(0).getBooleanValue("flag"));
    }

    @Test
    void mapDatesComeSortedByDate() throws Exception {
        int fieldId = Math.abs(UUID.randomUUID().hashCode());
        // The two dates are inserted out of order to show that the endpoint sorts them ascending
        // and returns only the date field.
        mongo.getCollection("gs_double_status").insertOne(new Document("field_double_status_id", fieldId).append("date", "2024-06-02"));
        mongo.getCollection("gs_double_status").insertOne(new Document("field_double_status_id", fieldId).append("date", "2024-03-01"));
        JSONArray dates = (JSONArray) data(get("/field/map-date").param("fieldId", String.valueOf(fieldId)));
        assertEquals("[{\"date\":\"2024-03-01\"},{\"date\":\"2024-06-02\"}]", dates.toJSONString());
    }

    @Test
    void statisticsByAreaTypeParentAndDate() throws Exception {
        field(village, 11, 2.0, null, 0, "1");
        // The status-8 field is already audited (flag 1) and has area type "2". Filtering on that
        // type returns its area of 1.0 as fixedAmount.
        field(village, 8, 1.0, 1, 0, "2");
        JSONArray types = ((JSONObject) data(get("/field/area-type/statistics").param("regionCode", town))).getJSONArray("list");
        assertEquals(2, types.size());
        assertEquals(2.0, types.getJSONObject(0).getDoubleValue("fixingAmount"), 1e-9);
        assertEquals(1.0, ((JSONObject) data(get("/field/area-type/statistics").param("regionCode", town).param("areaType", "2")))
                .getJSONObject("data").getDoubleValue("fixedAmount"), 1e-9);

        // Two rows for the same village on two days. The per-parent query returns one entry
        // carrying the later amount of 7, while the per-date query picks the 5 of the requested
        // day.
        jdbc.update("INSERT INTO field_double_statistics_new (region_code, parent_id, area_amount, area_type, update_time) VALUES (?,?,5,0,'2024-05-01 23:30:00')", village, town);
        jdbc.update("INSERT INTO field_double_statistics_new (region_code, parent_id, area_amount, area_type, update_time) VALUES (?,?,7,0,'2024-05-02 23:30:00')", village, town);
        JSONArray byParent = (JSONArray) data(get("/field/regionCode/statistics").param("regionCode", town).param("areaType", "0"));
        assertEquals(1, byParent.size());
        assertEquals(7.0, byParent.getJSONObject(0).getDoubleValue("areaAmount"), 1e-9);
        JSONObject byDate = (JSONObject) data(get("/field/double-date/statistics").param("regionCode", town).param("dateTime", "2024-05-01").param("areaType", "0"));
        assertEquals(5.0, byDate.getJSONArray("list").getJSONObject(0).getDoubleValue("areaAmount"), 1e-9);
    }

    @Test
    void specialLandOfARegionAndType() throws Exception {
        // Both rows are stored under the village code and queried by town. The type filter "2"
        // keeps only the second row.
        jdbc.update("INSERT INTO field_special_land (name, region_code, type, area) VALUES ('林地', ?, '1', 3.0), ('水塘', ?, '2', 1.0)", village, village);
        JSONArray list = (JSONArray) data(get("/field/special/fieldinfo").param("regionCode", town).param("type", "2"));
        assertEquals(1, list.size());
        assertEquals("水塘", list.getJSONObject(0).getString("name"));
    }

    @Test
    void nonGrainDashboardFigures() throws Exception {
        int id = field(village, 11, 2.0, null, 0, "1");
        field(village, 0, 3.0, null, 0, "1");
        // ISO dates start with the four-digit year, so this gives the current year.
        String year = today.substring(0, 4);
        // Only one of the two fields counts here. The status-0 field shows up instead as the
        // normalAmount of 3.0, while both areas add up to 5.0.
        assertEquals(1, ((Number) data(get("/field/fieldDoubleStatusCount").param("regionCode", town).param("year", year))).intValue());
        JSONArray area = (JSONArray) data(get("/field/fieldDoubleStatusArea").param("regionCode", town));
        assertEquals(5.0, area.getJSONObject(0).getDoubleValue("areaAmount"), 1e-9);
        assertTrue(((JSONArray) data(get("/field/queryLotList").param("year", year))).contains("田" + village));
        assertEquals(3.0, ((JSONObject) data(get("/field/queryStatistics").param("regionCode", town).param("date", today))).getDoubleValue("normalAmount"), 1e-9);
        assertEquals(5.0, ((JSONObject) data(get("/field/queryAreaTypeStatistics").param("regionCode", town).param("type", "0").param("year", year))).getDoubleValue("cashCropsAmount"), 1e-9);
        // relId is the id of the status-11 field. The warning detail resolves it back to that
        // field's region code.
        assertEquals(village, ((JSONObject) data(get("/field/queryWarningDetail").param("id", "1").param("relId", String.valueOf(id)))).getString("regionCode"));
    }
}
