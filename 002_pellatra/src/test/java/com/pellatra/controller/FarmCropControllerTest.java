/*
 * Covers the farm-crop endpoints for plans, field records, record copying, and resource
 * statistics, against a live Spring context and database. JdbcTemplate seeds fields and resource
 * classes directly and reads back ids and row counts that the JSON answers do not show. Crop ids,
 * field names, and plan names are made unique with nanoTime, so queries filtered by them see only
 * the current test's rows. Several tests chain calls: they create a plan, copy its records to a
 * field, then list or count them, and each later check depends on the earlier writes.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The full application context runs with a MockMvc client, so requests go through the real
 * controllers and the same database that jdbc reads.
 */
@SpringBootTest
@AutoConfigureMockMvc
class FarmCropControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    private JSONObject call(RequestBuilder request) throws Exception {
        // The body is decoded as UTF-8 explicitly, so the Chinese names and messages compare equal
        // to the literals in the assertions.
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    private JSONObject postJson(String path, String body) throws Exception {
        return call(post(path).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * nanoTime modulo 1_000_000_000 fits in an int, for example 1234567890123 becomes 567890123.
     * The result keeps the sign of nanoTime, and it serves as a crop id that no other test shares.
     */
    private int uniqueCrop() {
        return (int) (System.nanoTime() % 1_000_000_000);
    }

    /** A field sown on the given day with the crop; answers its id. */
    private Integer field(int crop, String sowTime) {
        // The timestamped name is the only way to find the new row again, because the insert does
        // not return its generated id.
        String name = "田" + System.nanoTime();
        jdbc.update("insert into field_double_status (name, sow_time, crop_sub_id) values (?, ?, ?)", name, sowTime, crop);
        return jdbc.queryForObject("select id from field_double_status where name = ?", Integer.class, name);
    }

    /** A plan of the crop with a sowing record (one resource) on day 0 and a fertilising record on day 30; answers its id. */
    private Integer plan(int crop, Integer classifyId) throws Exception {
        String name = "方案" + System.nanoTime();
        // The plan is of type 2. The sowing record at day 0 has type 2 and one urea resource under
        // the given classifyId, and the day-30 fertilising record has type 1 and no resources.
        postJson("/farm-crop/plan-upsert", "{\"name\":\"" + name + "\",\"cropType\":" + crop + ",\"type\":2,\"farmCropRecordList\":["
                + "{\"farmType\":1,\"days\":0,\"type\":2,\"farmInfoRecordList\":[{\"classifyId\":" + classifyId + ",\"resourceName\":\"尿素\",\"amount\":5}]},"
                + "{\"farmType\":2,\"days\":30,\"type\":1,\"farmInfoRecordList\":[]}]}");
        return jdbc.queryForObject("select id from farm_crop_plan where name = ?", Integer.class, name);
    }

    @Test
    void planUpsertSavesRecordsWithResourcesAndEditReplacesThem() throws Exception {
        int crop = uniqueCrop();
        Integer id = plan(crop, 1);
        // Records come back in the order they were posted: sowing first, then fertilising.
        JSONArray records = call(get("/farm-crop/plan-detail").param("id", id.toString())).getJSONObject("data").getJSONArray("farmCropRecordList");
        assertEquals(2, records.size());
        // Here the expected useFlag follows the record's own type: the type 2 record reads 1 and
        // the type 1 record reads 0.
        assertEquals(1, records.getJSONObject(0).getIntValue("useFlag"));
        assertEquals(0, records.getJSONObject(1).getIntValue("useFlag"));
        assertEquals("尿素", records.getJSONObject(0).getJSONArray("farmInfoRecordList").getJSONObject(0).getString("resourceName"));
        // Posting with an id edits the plan. The test expects the old two records to be replaced
        // by this single one, not added to.
        postJson("/farm-crop/plan-upsert", "{\"id\":" + id + ",\"farmCropRecordList\":[{\"farmType\":3,\"days\":9,\"type\":2,\"farmInfoRecordList\":[]}]}");
        // plan-type looks the plan up by cropType, which is unique to this test, so the single
        // record it returns must be the edited one.
        records = call(get("/farm-crop/plan-type").param("cropType", String.valueOf(crop))).getJSONObject("data").getJSONArray("farmCropRecordList");
        assertEquals(1, records.size());
        assertEquals(9, records.getJSONObject(0).getIntValue("days"));
    }

    @Test
    void planBatchAddGivesEachPlanItsRecords() throws Exception {
        int crop = uniqueCrop();
        // Both plans share one crop. Their records carry no type of their own, only farmType,
        // days, and one named resource each.
        postJson("/farm-crop/plan-batchAdd", "{\"list\":[{\"name\":\"甲\",\"cropType\":" + crop + ",\"type\":1,\"farmCropRecordList\":[{\"farmType\":1,\"days\":1,\"farmInfoRecordList\":[{\"resourceName\":\"a\"}]}]},"
                + "{\"name\":\"乙\",\"cropType\":" + crop + ",\"type\":2,\"farmCropRecordList\":[{\"farmType\":2,\"days\":2,\"farmInfoRecordList\":[{\"resourceName\":\"b\"}]}]}]}");
        JSONObject page = call(get("/farm-crop/plan-page").param("cropType", String.valueOf(crop))).getJSONObject("data");
        // The crop id is unique, so exactly the two batch-added plans are expected on the page.
        assertEquals(2, page.getIntValue("count"));
        for (int i = 0; i < 2; i++) {
            JSONObject plan = call(get("/farm-crop/plan-detail").param("id", page.getJSONArray("list").getJSONObject(i).getString("id"))).getJSONObject("data");
            JSONObject record = plan.getJSONArray("farmCropRecordList").getJSONObject(0);
            // With no record type posted, the expected useFlag is 0 under a type 1 plan and 1
            // under a type 2 plan.
            assertEquals(plan.getIntValue("type") == 1 ? 0 : 1, record.getIntValue("useFlag"));
            assertEquals(1, record.getJSONArray("farmInfoRecordList").size());
        }
    }

    @Test
    void planDisableAndDelete() throws Exception {
        int crop = uniqueCrop();
        Integer id = plan(crop, 1);
        // A status of 0 is expected to show as status 0 in the plan's detail afterwards.
        call(post("/farm-crop/plan-disable").param("id", id.toString()).param("status", "0"));
        assertEquals(0, call(get("/farm-crop/plan-detail").param("id", id.toString())).getJSONObject("data").getIntValue("status"));
        // plan-del takes the id in a parameter named "plan", not "id".
        call(post("/farm-crop/plan-del").param("plan", id.toString()));
        assertEquals(0, call(get("/farm-crop/plan-page").param("cropType", String.valueOf(crop))).getJSONObject("data").getIntValue("count"));
        // Deleting the plan is expected to remove its records as well, so no farm_crop_record row
        // may still point at it.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from farm_crop_record where plan_id = ?", Integer.class, id));
    }

    @Test
    void recordUpsertBatchAddDetailFieldListAndDelete() throws Exception {
        // Two separate fields are needed so that the batch add below can be checked on a field the
        // single upsert never touched.
        Integer fieldA = field(1, "2024-03-01");
        Integer fieldB = field(1, "2024-03-01");
        postJson("/farm-crop/record-upsert", "{\"fieldId\":" + fieldA + ",\"farmType\":3,\"type\":2,\"startTime\":\"2024-04-01\",\"endTime\":\"2024-04-03\","
                + "\"farmInfoRecordList\":[{\"resourceName\":\"磷肥\",\"amount\":2}]}");
        // max(id) picks the record just created, because fieldA is new and has only this one
        // record.
        Integer id = jdbc.queryForObject("select max(id) from farm_crop_record where field_id = ?", Integer.class, fieldA);
        JSONObject detail = call(get("/farm-crop/record-detail").param("id", id.toString())).getJSONObject("data");
        // The record detail embeds the owning field, so its id must equal the fieldId that was
        // posted.
        assertEquals(fieldA, detail.getJSONObject("fieldDoubleStatus").getInteger("id"));
        assertEquals("磷肥", detail.getJSONArray("farmInfoRecordList").getJSONObject(0).getString("resourceName"));
        // fieldIds is a comma-separated string. One record with its own resource copy is expected
        // per listed field.
        postJson("/farm-crop/record-batchAdd", "{\"fieldIds\":\"" + fieldA + "," + fieldB + "\",\"farmType\":4,\"type\":1,\"startTime\":\"2024-05-01\",\"endTime\":\"2024-05-01\","
                + "\"farmInfoRecordList\":[{\"resourceName\":\"杀虫剂\"}]}");
        JSONArray typeOne = call(get("/farm-crop/record-field").param("fieldId", fieldB.toString()).param("type", "1")).getJSONArray("data");
        assertEquals(1, typeOne.size());
        // record-field filters by field and type. fieldB holds only the batch record, whose type 1
        // is expected to give useFlag 0.
        assertEquals(0, typeOne.getJSONObject(0).getIntValue("useFlag"));
        Integer batched = typeOne.getJSONObject(0).getInteger("id");
        assertEquals("杀虫剂", call(get("/farm-crop/record-detail").param("id", batched.toString())).getJSONObject("data")
                .getJSONArray("farmInfoRecordList").getJSONObject(0).getString("resourceName"));
        call(post("/farm-crop/record-del").param("recordId", id.toString()));
        // After the single record on fieldA is deleted, no type 2 record is left on that field.
        assertEquals(0, call(get("/farm-crop/record-field").param("fieldId", fieldA.toString()).param("type", "2")).getJSONArray("data").size());
    }

    @Test
    void systemRecordsAreDatedFromSowingAndUseCopiesThePlanToTheField() throws Exception {
        int crop = uniqueCrop();
        Integer planId = plan(crop, 1);
        Integer field = field(crop, "2024-03-01");
        // The field uses the plan's crop, so record-system lists the plan's two records. Each is
        // dated from the sowing day: 2024-03-01 plus 30 days gives 2024-03-31.
        JSONObject system = call(get("/farm-crop/record-system").param("field", field.toString())).getJSONObject("data");
        assertEquals(2, system.getIntValue("count"));
        assertEquals("2024-03-31", system.getJSONArray("list").getJSONObject(1).getString("startTime"));
        // The plan's own records have no field_id. List.toString gives "[12, 13]", and the regex
        // strips the brackets and spaces to leave "12,13", the form recordIdString expects.
        String ids = jdbc.queryForList("select id from farm_crop_record where plan_id = ? and field_id is null", String.class, planId).toString().replaceAll("[\\[\\] ]", "");
        // Type 1 is expected to copy each plan record onto the field, dated as record-system
        // showed.
        call(post("/farm-crop/use-record").param("recordIdString", ids).param("fieldId", field.toString()).param("type", "1"));
        JSONArray diary = call(get("/farm-crop/record-list").param("fieldId", field.toString()).param("date", "2024-03")).getJSONObject("data").getJSONArray("list");
        assertEquals(2, diary.size());
        // The copy of the sowing record is expected to carry its one urea resource along with it.
        assertEquals(1, call(get("/farm-crop/record-detail").param("id", diary.getJSONObject(0).getString("id"))).getJSONObject("data").getJSONArray("farmInfoRecordList").size());
        JSONObject calendar = call(get("/farm-crop/record-calendar").param("fieldId", field.toString()).param("date", "2024-03")).getJSONObject("data").getJSONObject("calendar");
        // A month value yields one calendar entry per day: 31 for March. A day is true only when a
        // record falls on it, so the 31st is true and the 15th is false.
        assertEquals(31, calendar.size());
        assertTrue(calendar.getBoolean("2024-03-31"));
        assertFalse(calendar.getBoolean("2024-03-15"));
        // applying again replaces the copies and their resources, not the resources of other records
        Integer copy = jdbc.queryForObject("select min(id) from farm_crop_record where field_id = ?", Integer.class, field);
        // The extra resource row belongs to no copied record. It shows whether re-applying deletes
        // only the resources of the copies it replaces.
        jdbc.update("insert into farm_info_record (record_id) values (?)", -crop);
        call(post("/farm-crop/use-record").param("recordIdString", ids).param("fieldId", field.toString()).param("type", "1"));
        // Re-applying is expected to drop the old copy together with its resource, leaving only
        // the unrelated row, so the count is 1.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from farm_info_record where record_id in (?, ?)", Integer.class, copy, -crop));
        // A full date narrows the list to that day, which holds only the day-30 copy.
        assertEquals(1, call(get("/farm-crop/record-list").param("fieldId", field.toString()).param("date", "2024-03-31")).getJSONObject("data").getJSONArray("list").size());
    }

    @Test
    void useSingleRecordMarksItUsed() throws Exception {
        Integer field = field(1, "2024-03-01");
        postJson("/farm-crop/record-upsert", "{\"fieldId\":" + field + ",\"farmType\":1,\"type\":1,\"startTime\":\"2024-06-01\",\"endTime\":\"2024-06-01\",\"farmInfoRecordList\":[]}");
        String id = jdbc.queryForObject("select max(id) from farm_crop_record where field_id = ?", String.class, field);
        // A record created directly is expected to stay out of record-list until it is used, even
        // though the year filter covers its date.
        assertEquals(0, call(get("/farm-crop/record-list").param("fieldId", field.toString()).param("date", "2024")).getJSONObject("data").getJSONArray("list").size());
        // Type 2 marks the one given record as used instead of copying plan records.
        call(post("/farm-crop/use-record").param("recordIdString", id).param("fieldId", field.toString()).param("type", "2"));
        assertEquals(1, call(get("/farm-crop/record-list").param("fieldId", field.toString()).param("date", "2024")).getJSONObject("data").getJSONArray("list").size());
        // With no date given, the list is expected to show the used record as well.
        assertEquals(1, call(get("/farm-crop/record-list").param("fieldId", field.toString())).getJSONObject("data").getJSONArray("list").size());
    }

    /**
     * Returns the count of the first row whose label matches, and 0 when no row does, so "before"
     * totals work even when the label is not there yet.
     */
    private int countOf(JSONArray rows, String label) {
        for (int i = 0; i < rows.size(); i++) {
            if (label.equals(rows.getJSONObject(i).getString("label"))) {
                return rows.getJSONObject(i).getIntValue("count");
            }
        }
        return 0;
    }

    @Test
    void resourceStatisticsCountTheRecordsOnFields() throws Exception {
        String name = "统计" + System.nanoTime();
        // Builds a two-level class tree, a parent and one child with a single named resource, so
        // the statistics can be queried by either level.
        jdbc.update("insert into farm_resource_classify (classify_name, status, state) values (?, 0, 1)", name);
        Integer parent = jdbc.queryForObject("select id from farm_resource_classify where classify_name = ?", Integer.class, name);
        jdbc.update("insert into farm_resource_classify (classify_name, parent_id, status, state) values (?, ?, 0, 1)", name + "-1", parent);
        Integer child = jdbc.queryForObject("select id from farm_resource_classify where classify_name = ?", Integer.class, name + "-1");
        jdbc.update("insert into farm_resource_info (classify_id, name) values (?, ?)", child, name + "肥");
        // LocalDate.toString gives yyyy-MM-dd, so the first 7 characters are the month and the
        // first 4 the year.
        String month = LocalDate.now().toString().substring(0, 7);
        String year = month.substring(0, 4);
        // parseInt drops a leading zero, so a month part of "07" gives 7 and the label "7月".
        int monthIndex = Integer.parseInt(month.substring(5));
        int yearBefore = countOf(call(get("/farm-crop/type/count").param("type", "1")).getJSONArray("data"), year);
        int monthBefore = countOf(call(get("/farm-crop/type/count").param("type", "2")).getJSONArray("data"), monthIndex + "月");
        Integer field = field(1, "2024-03-01");
        // The same field id is listed twice. Each entry still produces a record, so every count
        // below is expected to rise by 2, not 1.
        String record = "{\"fieldIds\":\"" + field + "," + field + "\",\"farmType\":5,\"type\":2,\"startTime\":\"" + month + "-01\",\"endTime\":\"" + month + "-02\","
                + "\"farmInfoRecordList\":[{\"classifyId\":" + child + ",\"resourceName\":\"" + name + "肥\"}]}";
        postJson("/farm-crop/record-batchAdd", record);
        assertEquals(yearBefore + 2, countOf(call(get("/farm-crop/type/count").param("type", "1")).getJSONArray("data"), year));
        assertEquals(monthBefore + 2, countOf(call(get("/farm-crop/type/count").param("type", "2")).getJSONArray("data"), monthIndex + "月"));
        // Ratios asked for the parent class are expected to include the records that used the
        // child class's resource.
        JSONArray ratio = call(get("/farm-crop/classify/use-ratio").param("classifyId", parent.toString()).param("startTime", month + "-01").param("endTime", month + "-31")).getJSONArray("data");
        assertEquals(2, countOf(ratio, name + "肥"));
        assertEquals(2, countOf(call(get("/farm-crop/classify/use-order").param("time", month).param("classifyId", child.toString())).getJSONArray("data"), name + "肥"));
        // The totals for farmType 5 include records from other tests or earlier runs, so only a
        // lower bound is checked.
        assertTrue(countOf(call(get("/farm-crop/type/use-ratio").param("startTime", month + "-01").param("endTime", month + "-31")).getJSONArray("data"), "5") >= 2);
        JSONArray classified = call(get("/farm-crop/classify-list")).getJSONArray("data");
        // classify-list is expected to include the child class created above.
        assertTrue(classified.stream().anyMatch(c -> child.equals(((JSONObject) c).getInteger("id"))));
    }
}
