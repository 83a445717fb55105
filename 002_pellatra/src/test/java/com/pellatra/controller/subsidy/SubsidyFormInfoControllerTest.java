/*
 * Runs subsidy forms of each kind through their life: apply and reapply, detail and Word export,
 * audit in one or two levels, batch audit, publicity, import from Excel, the field map, sync and
 * the audit counters. Rows are made with the helpers of SubsidyTestSupport, and where a state must
 * be forced they are updated straight through jdbc. Pushes to the data sync service are checked
 * afterwards by asking it what it received on a path. Phone numbers and region codes are built
 * from the tail of tag, so each run uses its own users and regions.
 */
package com.pellatra.controller.subsidy;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyImportDto;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.client.RestTemplate;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Map;

import static com.pellatra.controller.subsidy.SubsidyControllerTest.zipText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class SubsidyFormInfoControllerTest extends SubsidyTestSupport {

    /**
     * Base URL of the data sync service, read from the farm.datasync property. synced appends
     * "received?path=" to it directly, so it needs a trailing slash for the URL to be well formed.
     */
    @org.springframework.beans.factory.annotation.Value("${farm.datasync}")
    private String datasync;

    /**
     * "13", the digit n and the last eight characters of tag, e.g. n = 3 gives "133" plus eight
     * digits, eleven in all. Tests that pass the same n share the phone.
     */
    private String phone(int n) {
        return "13" + n + tag.substring(tag.length() - 8);
    }

    /** What the data-sync stand-in received on the path. */
    private JSONArray synced(String path) {
        // The answer's "data" is serialized back to JSON text and parsed with fastjson, which
        // turns the plain maps and lists from RestTemplate into a JSONArray.
        Map<?, ?> answer = new RestTemplate().getForObject(datasync + "received?path=" + path, Map.class);
        return JSONArray.parseArray(JSONObject.toJSONString(answer.get("data")));
    }

    /**
     * Builds a type 3 form. The tests below show the plan amount is (large + retail) times the
     * second argument given to project, e.g. (2 + 3) × 10 = 50.
     */
    private JSONObject business(String userId, int projectId, double large, double retail) {
        JSONObject f = new JSONObject();
        f.put("type", 3);
        f.put("projectId", projectId);
        f.put("userId", userId);
        f.put("cropName", "水稻");
        f.put("productName", "复合肥" + tag);
        f.put("largePurchaseAmount", large);
        f.put("retailPurchaseAmount", retail);
        return f;
    }

    /**
     * Posts a yearly or fertilizer report with fixed values and returns the user's newest form id,
     * which is the report just made as long as ids grow.
     */
    private int report(String path, String userId) throws Exception {
        ok(post("/subsidy-report/" + path).param("userId", userId).param("count", "30").param("year", "2026")
                .param("agentName", "经办" + tag).param("agentPhone", "1").param("fertilizerCertificateNumber", "C" + tag)
                .param("type", "2").param("fertilizerParam", "p").param("fertilizerScheme", "s").param("highestPrice", "3000"));
        return jdbc.queryForObject("select max(id) from subsidy_form_info where user_id = ?", Integer.class, userId);
    }

    @Test
    void detailCarriesTheFormsFieldsAndTheirPage() throws Exception {
        String u = user("详情", phone(0));
        int id = fieldForm(u, project(0, 100), 1.5, 2.5);
        JSONObject form = ok(get("/subsidy/detail").param("id", String.valueOf(id))).getJSONObject("data");
        // fieldArea is the sum of the two field areas, 1.5 + 2.5 = 4.0.
        assertEquals(4.0, form.getDoubleValue("fieldArea"));
        assertEquals(1, form.getJSONObject("formField").getIntValue("cropId"));
        assertEquals("详情" + tag, form.getJSONObject("userCenter").getJSONObject("lytUser").getString("userName"));
        // Page 2, at one row per page, holds the second field (area 2.5) out of 2.
        JSONObject page = ok(get("/subsidy/detail-field").param("id", String.valueOf(id)).param("page", "2").param("pageSize", "1")).getJSONObject("data");
        assertEquals(2, page.getIntValue("count"));
        assertEquals(2.5, page.getJSONArray("list").getJSONObject(0).getDoubleValue("area"));
    }

    @Test
    void detailExportFillsTheWordTemplateOfTheType() throws Exception {
        String u = user("导出", phone(1));
        int id = fieldForm(u, project(0, 100), 1.5, 2.5);
        // Type 0 selects the field form template; the text must show the form's kind, its crop,
        // the area 4.0 and the amount 300.0元.
        String text = zipText(raw(get("/subsidy/detail/export").param("id", String.valueOf(id)).param("fileName", "f").param("type", "0"))
                .getContentAsByteArray(), "word/document.xml");
        assertTrue(text.contains("规模种植") && text.contains("早稻") && text.contains("4.0") && text.contains("300.0元"), text);
        // The supplier is a company belonging to another user; its name "农资" + tag appears in the
        // farmer form's document.
        int company = company(user("供货", phone(2)));
        JSONObject farmer = new JSONObject();
        farmer.put("type", 2);
        farmer.put("projectId", project(2, 50));
        farmer.put("userId", u);
        farmer.put("supplierId", company);
        farmer.put("agriProduct", "有机肥" + tag);
        farmer.put("purchaseAmount", 2);
        farmer.put("applyArea", 5);
        int farmerForm = apply(farmer);
        // Type 2 selects the farmer template on the same export endpoint.
        text = zipText(raw(get("/subsidy/detail/export").param("id", String.valueOf(farmerForm)).param("fileName", "f").param("type", "2"))
                .getContentAsByteArray(), "word/document.xml");
        assertTrue(text.contains("有机肥" + tag) && text.contains("农资" + tag) && text.contains("100.0元"), text);
    }

    @Test
    void applyComputesThePlanAmountReapplyResetsAndRefusesNothingToPay() throws Exception {
        String u = user("申报", phone(3));
        company(u);
        // With a rate of 10, the first plan amount is (2 + 3) × 10 = 50.
        int pid = project(3, 10);
        int id = apply(business(u, pid, 2, 3));
        assertEquals(50.0, jdbc.queryForObject("select plan_amount from subsidy_form_info where id = ?", Double.class, id));
        // Forced to status 3 so the form can be reapplied.
        jdbc.update("update subsidy_form_info set status = 3 where id = ?", id);
        // reapplied under another project, whose rates give the amount
        JSONObject again = business(u, project(3, 20), 4, 1);
        // Sending the same id turns the apply into a reapply. The new project has a rate of 20, so
        // the plan is (4 + 1) × 20 = 100.
        again.put("id", id);
        postJson("/subsidy/upsert", again);
        // A reapply puts the form back to status 0, writes the new amounts to its business row and
        // logs status 7.
        assertEquals(0, status(id));
        assertEquals(100.0, jdbc.queryForObject("select plan_amount from subsidy_form_info where id = ?", Double.class, id));
        assertEquals(4.0, jdbc.queryForObject("select large_purchase_amount from subsidy_form_business b join subsidy_form_info i on i.relate_id = b.id where i.id = ?", Double.class, id));
        assertEquals(7, jdbc.queryForObject("select status from subsidy_audit_log where info_id = ?", Integer.class, id));
        // With both amounts at 0 there is nothing to pay, and the answer's data carries flag 1.
        assertEquals(1, postJson("/subsidy/upsert", business(u, pid, 0, 0)).getJSONObject("data").getIntValue("flag"));
        int field = fieldForm(u, project(0, 100), 1.0);
        // The comma after the id keeps, say, id 12 from matching 123.
        assertTrue(synced("/ly/subsidy/info/upsert").toJSONString().contains("\"id\":" + field + ","));
    }

    @Test
    void formsAreDeleted() throws Exception {
        String u = user("删除", phone(4));
        int pid = project(0, 100);
        // Three forms of one project: two are deleted through del by list, and one through
        // del-import by id.
        int a = fieldForm(u, pid, 1.0), b = fieldForm(u, pid, 1.0), c = fieldForm(u, pid, 1.0);
        ok(post("/subsidy/del").param("idList", a + "," + b));
        ok(post("/subsidy/del-import").param("id", String.valueOf(c)));
        // No form of the project remains.
        assertEquals(0, jdbc.queryForObject("select count(*) from subsidy_form_info where project_id = ?", Integer.class, pid));
    }

    @Test
    void userListHoldsTheUsersFormsAndProtectFormsNamingThem() throws Exception {
        String u = user("进度", phone(5));
        fieldForm(u, project(0, 100), 1.0);
        JSONObject protect = new JSONObject();
        protect.put("projectId", project(1, 10));
        protect.put("regionCode", "330825" + tag);
        // The protect form names u in its history, so it is also listed among u's forms.
        protect.put("protectHistory", Collections.singletonList(JSONObject.parseObject("{\"userId\":\"" + u + "\",\"confirmArea\":5,\"doubleArea\":1}")));
        postJson("/subsidy/insert/protect", protect);
        JSONArray list = ok(get("/subsidy/user/list").param("userId", u)).getJSONObject("data").getJSONArray("list");
        // Two forms come back: the protect form first, then the field form with crop 1.
        assertEquals(2, list.size());
        assertEquals(1, list.getJSONObject(0).getIntValue("type"));
        assertEquals(1, list.getJSONObject(1).getIntValue("cropId"));
    }

    @Test
    void auditOfAFieldFormGoesThroughTwoLevelsIntoPublicity() throws Exception {
        String u = user("审核", phone(6));
        int pid = project(0, 100);
        // Field ids 7001 and 7002, with areas 1.0 and 2.0.
        int id = fieldForm(u, pid, new int[]{7001, 7002}, 1.0, 2.0);
        // The first level (segStatus 0) passes with area 3 and plan 300 and drops field 7002, yet
        // the form stays at status 0.
        ok(post("/subsidy/audit").param("id", String.valueOf(id)).param("type", "0").param("status", "2").param("segStatus", "0")
                .param("userId", u).param("area", "3").param("planAmount", "300").param("delFieldIds", "7002"));
        assertEquals(0, status(id));
        // Role 606 now sees the form as waiting.
        assertEquals(1, ok(get("/subsidy/auditlist").param("type", "0").param("status", "0").param("roleId", "606").param("search", tag))
                .getJSONObject("data").getIntValue("count"));
        // The second level (segStatus 1) passes with area 1 and plan 100, and the form moves to
        // status 1.
        ok(post("/subsidy/audit").param("id", String.valueOf(id)).param("type", "0").param("status", "2").param("segStatus", "1")
                .param("userId", u).param("area", "1").param("planAmount", "100"));
        assertEquals(1, status(id));
        assertEquals(100.0, jdbc.queryForObject("select plan_amount from subsidy_form_info where id = ?", Double.class, id));
        // One log row for each pass, then a third row with status 4.
        assertEquals("[2, 2, 4]", jdbc.queryForList("select status from subsidy_audit_log where info_id = ? order by id", Integer.class, id).toString());
        // Only field 7001 is still linked after 7002 was dropped.
        assertEquals(1, jdbc.queryForObject("select count(*) from subsidy_form_field_field f join subsidy_form_info i on i.relate_id = f.form_id where i.id = ?", Integer.class, id));
        assertTrue(synced("/ly/subsidy/audit").toJSONString().contains("\"id\":" + id + ","));
    }

    @Test
    void batchAuditPassesEachFormAndAReviewedFormIsRefused() throws Exception {
        String u = user("批量", phone(7));
        company(u);
        int pid = project(3, 10);
        int a = apply(business(u, pid, 1, 1)), b = apply(business(u, pid, 2, 2));
        // One call passes both forms, and each ends at status 2.
        postJson("/subsidy/audit/batch", JSONObject.parseObject("{\"type\":3,\"status\":2,\"userId\":\"" + u + "\",\"subsidyFormInfoList\":[{\"id\":" + a + "},{\"id\":" + b + "}]}"));
        assertEquals(2, status(a));
        assertEquals(2, status(b));
        // Auditing a passed form again is refused with code 500 and the message checked below.
        JSONObject refused = JSONObject.parseObject(raw(post("/subsidy/audit").param("id", String.valueOf(a)).param("type", "3").param("status", "3")
                .param("userId", u)).getContentAsString(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(500, refused.getIntValue("code"));
        assertEquals("该补贴申报已被审核！", refused.getString("message"));
    }

    @Test
    void publicListShowsFormsInPublicityOfTheProject() throws Exception {
        String u = user("公示", phone(8));
        int pid = project(0, 100);
        int id = fieldForm(u, pid, 1.0);
        fieldForm(u, pid, 1.0);
        // Only this form is put into publicity, with status 1 and a public time.
        jdbc.update("update subsidy_form_info set status = 1, public_time = now() where id = ?", id);
        JSONObject data = ok(get("/subsidy/public/list").param("projectIds", String.valueOf(pid))).getJSONObject("data");
        // The project's other form is still pending and stays out.
        assertEquals(1, data.getIntValue("count"));
        assertEquals(id, data.getJSONArray("list").getJSONObject(0).getIntValue("id"));
    }

    @Test
    void auditListsAndTheirExportsHoldTheFormsOfEachKind() throws Exception {
        String u = user("列表", phone(9));
        company(u);
        int pid = project(4, 1000);
        JSONObject machine = new JSONObject();
        machine.put("type", 4);
        machine.put("projectId", pid);
        machine.put("userId", u);
        machine.put("machineName", "拖拉机" + tag);
        // A machine form, type 4.
        machine.put("buyTime", "2020-05-01");
        int m = apply(machine);
        assertEquals(1, ok(get("/subsidy/auditlist").param("type", "4").param("status", "0").param("projectIdStr", String.valueOf(pid)))
                .getJSONObject("data").getIntValue("count"));
        // The export of pending type 4 forms, searched by tag, lists the user name.
        assertTrue(zipText(raw(get("/subsidy/auditlist/export").param("type", "4").param("status", "0").param("search", tag)).getContentAsByteArray(),
                "xl/worksheets/sheet1.xml").contains("列表" + tag));
        // A company form, a yearly report and a fertilizer report, each expected exactly once in
        // its own list and export.
        apply(business(u, project(3, 10), 1, 1));
        report("year", u);
        report("fertilizer", u);
        // Pairs of list and export paths; each list and each sheet must show the company "农资" +
        // tag.
        String[][] kinds = {{"auditCompany/list", "auditCompany/list/export"}, {"auditReportYear/list", "auditReportYear/export"},
                {"auditReportFertilizer/list", "auditReportFertilizer/export"}};
        for (String[] kind : kinds) {
            JSONArray list = ok(get("/subsidy/" + kind[0]).param("status", "0").param("search", tag)).getJSONObject("data").getJSONArray("list");
            assertEquals(1, list.size(), kind[0]);
            assertEquals("农资" + tag, list.getJSONObject(0).getString("companyName"));
            assertTrue(zipText(raw(get("/subsidy/" + kind[1]).param("status", "0").param("search", tag)).getContentAsByteArray(),
                    "xl/worksheets/sheet1.xml").contains("农资" + tag), kind[1]);
        }
        assertTrue(m > 0);
    }

    @Test
    void protectFormIsAppliedShownListedAndItsVillagersFound() throws Exception {
        // Region "3308" plus the last eight characters of tag, unique to the run.
        String region = "3308" + tag.substring(tag.length() - 8);
        String u = user("农户", phone(1));
        // The field row carries u's phone and area 6, which the region's villager list returns as
        // confirmArea 6.0.
        jdbc.update("insert into field_double_status (name, region_code, phone, area) values (?, ?, ?, 6)", "田" + tag, region, phone(1));
        JSONArray villagers = ok(get("/subsidy/user-list").param("regionCode", region)).getJSONArray("data");
        assertEquals(6.0, villagers.getJSONObject(0).getDoubleValue("confirmArea"));
        JSONObject protect = new JSONObject();
        protect.put("projectId", project(1, 10));
        protect.put("regionCode", region);
        // Confirmed area 5.556 with a double area of 1, under a project with a rate of 10.
        protect.put("protectHistory", Collections.singletonList(JSONObject.parseObject("{\"userId\":\"" + u + "\",\"userName\":\"农户\",\"confirmArea\":5.556,\"doubleArea\":1}")));
        postJson("/subsidy/insert/protect", protect);
        int id = ok(get("/subsidy/protect/page").param("regionCodes", region)).getJSONObject("data").getJSONArray("list").getJSONObject(0).getIntValue("id");
        JSONObject history = ok(get("/subsidy/protect/detail").param("id", String.valueOf(id))).getJSONObject("data")
                .getJSONObject("formProtect").getJSONArray("formProtectHistoryList").getJSONObject(0);
        // The subsidy area is 5.556 - 1 = 4.556, shown rounded as 4.56. The amount 45.56 is 4.556
        // × 10, taken from the unrounded area, since 4.56 × 10 would give 45.6.
        assertEquals(4.56, history.getDoubleValue("subsidyArea"));
        assertEquals(45.56, history.getDoubleValue("amount"), 0.001);
        String text = zipText(raw(get("/subsidy/detail/export").param("id", String.valueOf(id)).param("fileName", "f").param("type", "1").param("address", "村" + tag))
                .getContentAsByteArray(), "word/document.xml");
        // The type 1 Word export prints the given address and the amount with one decimal, 45.6.
        // The space after it, left by zipText, rules out 45.56 and 45.60.
        assertTrue(text.contains("村" + tag) && text.contains("45.6 "), text);
    }

    @Test
    void importCreatesPublicFieldFormsOfTheNamedProject() throws Exception {
        project(0, 100);
        String u = user("导入", phone(2));
        String town = "镇" + tag;
        // adm_id is tag modulo 2000000000 so it fits an int; the level 3 town gets the region code
        // "330825" plus six tag characters.
        jdbc.update("insert into lyt_district (adm_id, parent_id, adm_name, region_code, level) values (?, 0, ?, ?, 3)",
                (int) (Long.parseLong(tag) % 2000000000), town, "330825" + tag.substring(tag.length() - 6));
        SubsidyImportDto row = new SubsidyImportDto();
        row.setProjectName("项目0-" + tag);
        row.setPhone(phone(2));
        row.setAddress(town);
        row.setArea("2.5");
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        // EasyExcel writes one SubsidyImportDto row into an in-memory xlsx.
        EasyExcel.write(xlsx, SubsidyImportDto.class).sheet().doWrite(Collections.singletonList(row));
        // The row names the project, u's phone and the town; the form read below belongs to u and
        // carries the town's region code.
        ok(multipart("/subsidy/import").file(new MockMultipartFile("file", "a.xlsx", null, xlsx.toByteArray())).param("type", "0"));
        Map<String, Object> form = jdbc.queryForMap("select i.status, i.region_code, f.circulate_area, f.crop_id from subsidy_form_info i "
                + "join subsidy_form_field f on f.id = i.relate_id where i.user_id = ?", u);
        // The imported form starts passed (status 2), with area 2.5 and crop 1.
        assertEquals(2, form.get("status"));
        assertEquals("330825" + tag.substring(tag.length() - 6), form.get("region_code"));
        assertEquals(2.5, form.get("circulate_area"));
        assertEquals(1, form.get("crop_id"));
    }

    @Test
    void fieldMapCountsPassedAndWaitingFieldsOfTheRegion() throws Exception {
        // Region "3307" plus eight tag characters, distinct from the protect test's "3308".
        String region = "3307" + tag.substring(tag.length() - 8);
        String u = user("地图", phone(3));
        int[] f = new int[2];
        for (int i = 0; i < 2; i++) {
            jdbc.update("insert into field_double_status (name, region_code, phone, area) values (?, ?, ?, ?)", "田" + i + tag, region, phone(3), 2.0 + i);
            // The region belongs to this run alone, so its highest id is the row just inserted.
            f[i] = jdbc.queryForObject("select max(id) from field_double_status where region_code = ?", Integer.class, region);
        }
        int pid = project(0, 100);
        int passed = fieldForm(u, pid, new int[]{f[0]}, 2.0);
        // The waiting form covers both fields, and f[0] is also in the passed form.
        fieldForm(u, pid, f, 2.0, 3.0);
        jdbc.update("update subsidy_form_info set status = 2 where id = ?", passed);
        JSONObject map = ok(get("/subsidy/field-map").param("type", "0").param("regionCode", region).param("projectIdStr", String.valueOf(pid))).getJSONObject("data");
        // Fields are counted one by one: f[0] counts only as passed, with 2.0, so waiting holds
        // just f[1] with 3.0, not 5.0.
        assertEquals(2, map.getIntValue("allCount"));
        assertEquals(1, map.getIntValue("passCount"));
        assertEquals(2.0, map.getDoubleValue("passArea"));
        assertEquals(1, map.getIntValue("waitCount"));
        assertEquals(3.0, map.getDoubleValue("waitArea"));
    }

    @Test
    void syncPushesEveryFieldFormWithItsFieldIds() throws Exception {
        // Field ids 8101 and 8102, expected back as "{8101,8102}".
        int id = fieldForm(user("同步", phone(4)), project(0, 100), new int[]{8101, 8102}, 1.0, 1.0);
        ok(get("/subsidy/sync"));
        // Each element of the answer is one batch; the form is looked for in the last batch
        // received.
        JSONArray batch = synced("/ly/subsidy/sync-batch");
        JSONArray last = batch.getJSONArray(batch.size() - 1);
        boolean found = false;
        for (int i = 0; i < last.size(); i++) {
            if (last.getJSONObject(i).getIntValue("id") == id) {
                assertEquals("{8101,8102}", last.getJSONObject(i).getString("fieldIds"));
                found = true;
            }
        }
        assertTrue(found);
    }

    @Test
    void auditCountCountsPendingFormsOfEachKind() throws Exception {
        // Counters are compared against this first reading, because other pending forms are
        // counted too.
        JSONObject before = ok(get("/subsidy/auditCount").param("roleId", "605")).getJSONObject("data");
        String u = user("计数", phone(5));
        company(u);
        apply(business(u, project(3, 10), 1, 1));
        fieldForm(u, project(0, 100), 1.0);
        report("year", u);
        JSONObject after = ok(get("/subsidy/auditCount").param("roleId", "605")).getJSONObject("data");
        // A company form adds one to subsidyAudit3, a field form adds one to subsidyAudit0 and a
        // yearly report adds one to subsidyAudit5.
        assertEquals(before.getIntValue("subsidyAudit3") + 1, after.getIntValue("subsidyAudit3"));
        assertEquals(before.getIntValue("subsidyAudit0") + 1, after.getIntValue("subsidyAudit0"));
        assertEquals(before.getIntValue("subsidyAudit5") + 1, after.getIntValue("subsidyAudit5"));
    }

    @Test
    void reapplyingAProtectFormUpdatesItsOwnProtectRow() throws Exception {
        int pid = project(1, 10);
        JSONObject protect = new JSONObject();
        protect.put("projectId", pid);
        protect.put("regionCode", "a" + tag);
        // A protect form with region "a" + tag and no history. It is the only form of its new
        // project, which the lookup below relies on.
        postJson("/subsidy/insert/protect", protect);
        int id = jdbc.queryForObject("select id from subsidy_form_info where project_id = ?", Integer.class, pid);
        JSONObject again = new JSONObject();
        again.put("id", id);
        again.put("type", 1);
        again.put("projectId", pid);
        again.put("regionCode", "b" + tag);
        // Reapply with the id and region "b" + tag.
        postJson("/subsidy/upsert", again);
        // The new region lands on the protect row that relate_id links to the form.
        assertEquals("b" + tag, jdbc.queryForObject("select p.region_code from subsidy_form_protect p join subsidy_form_info i on i.relate_id = p.id where i.id = ?", String.class, id));
    }
}
