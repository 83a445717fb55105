/*
 * Exercises the subsidy report endpoints for year reports (form type 5), fertilizer reports (form
 * type 6) and fertilizer parameters. Each report test creates its own user and company through
 * SubsidyTestSupport and submits a report. It then takes the subsidy_form_info id from the page
 * listing or as the user's highest form id. With that id it checks updates, re-application, audit
 * and deletion, through the API and directly in the report tables joined on relate_id. Parameter
 * tests key every row on a crop name that carries the tag.
 */
package com.pellatra.controller.subsidy;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class SubsidyReportControllerTest extends SubsidyTestSupport {

    /**
     * Builds a fertilizer report request. idName lets one builder serve both creation (keyed by
     * userId) and update (keyed by the form id), and only the highest price changes between calls.
     */
    private MockHttpServletRequestBuilder fertilizer(String url, String idName, String id, String price) {
        return post(url).param(idName, id).param("agentName", "经办" + tag).param("agentPhone", "1").param("fertilizerCertificateNumber", "C" + tag)
                .param("type", "2").param("fertilizerParam", "N15").param("fertilizerScheme", "s").param("highestPrice", price);
    }

    /**
     * Answers the user's newest form id. The user is new in each test, so this is the form the
     * test just submitted.
     */
    private int form(String userId) {
        return jdbc.queryForObject("select max(id) from subsidy_form_info where user_id = ?", Integer.class, userId);
    }

    @Test
    void pageListsTheUsersReportsWithTheirCompany() throws Exception {
        // The mobile is 137 followed by the last eight digits of the tag, which gives eleven
        // digits. For a tag ending in 89012345, the mobile is 13789012345.
        String u = user("报备", "137" + tag.substring(tag.length() - 8));
        company(u);
        ok(post("/subsidy-report/year").param("userId", u).param("count", "30").param("year", "2026"));
        ok(fertilizer("/subsidy-report/fertilizer", "userId", u, "3000"));
        // Type 5 selects year reports. The single row must carry the company name that company(u)
        // stored, so the listing has to join the form to the user's company.
        JSONArray years = ok(get("/subsidy-report/page").param("type", "5").param("userId", u)).getJSONObject("data").getJSONArray("list");
        assertEquals(1, years.size());
        assertEquals("农资" + tag, years.getJSONObject(0).getString("companyName"));
        assertEquals(30, years.getJSONObject(0).getIntValue("count"));
        // Type 6 selects fertilizer reports, and the companyName filter finds them by the tag
        // inside the company name.
        JSONObject fert = ok(get("/subsidy-report/page").param("type", "6").param("companyName", tag)).getJSONObject("data");
        assertEquals(1, fert.getIntValue("count"));
        assertEquals(3000.0, fert.getJSONArray("list").getJSONObject(0).getDoubleValue("highestPrice"));
    }

    @Test
    void detailAndDeleteTakeTheListedFormId() throws Exception {
        String u = user("删除", "137" + tag.substring(tag.length() - 8));
        company(u);
        ok(post("/subsidy-report/year").param("userId", u).param("count", "12").param("year", "2025"));
        // The id read from the page listing is the one that detail and delete accept, together
        // with the type.
        int id = ok(get("/subsidy-report/page").param("type", "5").param("userId", u)).getJSONObject("data").getJSONArray("list").getJSONObject(0).getIntValue("id");
        assertEquals(12, ok(get("/subsidy-report/detail").param("id", String.valueOf(id)).param("type", "5")).getJSONObject("data").getIntValue("count"));
        ok(post("/subsidy-report/delete").param("id", String.valueOf(id)).param("type", "5"));
        assertEquals(0, ok(get("/subsidy-report/page").param("type", "5").param("userId", u)).getJSONObject("data").getIntValue("count"));
        // Detail of a deleted form still succeeds, but its data is null.
        assertNull(ok(get("/subsidy-report/detail").param("id", String.valueOf(id)).param("type", "5")).get("data"));
    }

    @Test
    void yearReportIsUpdatedReappliedAndAudited() throws Exception {
        String u = user("年度", "136" + tag.substring(tag.length() - 8));
        company(u);
        ok(post("/subsidy-report/year").param("userId", u).param("count", "30").param("year", "2026"));
        int id = form(u);
        // Setting status 3 directly in the table prepares the form for re-application without
        // going through an audit first.
        jdbc.update("update subsidy_form_info set status = 3 where id = ?", id);
        ok(post("/subsidy-report/year/update").param("id", String.valueOf(id)).param("count", "45").param("year", "2026"));
        // The update is expected to reset the form to status 0 and to write one audit log row with
        // status 7. queryForObject fails if that form has more than one log row.
        assertEquals(0, status(id));
        assertEquals(7, jdbc.queryForObject("select status from subsidy_audit_log where info_id = ?", Integer.class, id));
        ok(post("/subsidy-report/year/audit").param("id", String.valueOf(id)).param("status", "2").param("auditComment", "好"));
        // concat joins count, status and comment into one string, so a single query checks all
        // three values on the report row linked by relate_id.
        assertEquals("45 2 好", jdbc.queryForObject("select concat(r.count, ' ', r.status, ' ', r.audit_comment) from subsidy_report_year r "
                + "join subsidy_form_info i on i.relate_id = r.id where i.id = ?", String.class, id));
    }

    @Test
    void fertilizerReportIsUpdatedReappliedAndAudited() throws Exception {
        String u = user("化肥", "135" + tag.substring(tag.length() - 8));
        company(u);
        ok(fertilizer("/subsidy-report/fertilizer", "userId", u, "3000"));
        int id = form(u);
        // A fertilizer report's form row must have type 6.
        assertEquals(6, jdbc.queryForObject("select type from subsidy_form_info where id = ?", Integer.class, id));
        ok(fertilizer("/subsidy-report/fertilizer/update", "id", String.valueOf(id), "2500"));
        ok(post("/subsidy-report/fertilizer/audit").param("id", String.valueOf(id)).param("status", "3").param("auditComment", "价高"));
        // round drops the fraction of highest_price, so the updated price of 2500 compares as the
        // text 2500.
        assertEquals("2500 3 价高", jdbc.queryForObject("select concat(round(r.highest_price), ' ', r.status, ' ', r.audit_comment) from subsidy_report_fertilizer r "
                + "join subsidy_form_info i on i.relate_id = r.id where i.id = ?", String.class, id));
    }

    @Test
    void paramsAreGroupedByCropAndSecondName() throws Exception {
        String crop = "稻" + tag;
        // mainFormula holds two comma-separated formulas, and the detail below expects them as two
        // parameter rows.
        ok(post("/subsidy-report/param/upsert").param("cropName", crop).param("secondName", "早").param("years", "2026").param("mainFormula", "15-15-15,20-10-10").param("regionCode", "330825"));
        JSONArray tree = ok(get("/subsidy-report/param")).getJSONArray("data");
        String node = null;
        // The tree holds every crop, so the loop looks for this run's crop node and keeps its JSON
        // text for the substring checks.
        for (int i = 0; i < tree.size(); i++) {
            if (crop.equals(tree.getJSONObject(i).getString("cropName"))) {
                node = tree.getJSONObject(i).toJSONString();
            }
        }
        // Passing node as the message shows the found text, or null, when the check fails.
        assertTrue(node != null && node.contains("\"早\"") && node.contains("20-10-10"), node);
        JSONObject page = ok(get("/subsidy-report/param/page").param("cropName", crop)).getJSONObject("data");
        assertEquals(1, page.getIntValue("count"));
        int id = page.getJSONArray("list").getJSONObject(0).getIntValue("id");
        // Two entries are expected because each formula from the upsert became its own row.
        assertEquals(2, ok(get("/subsidy-report/param/detail").param("id", String.valueOf(id))).getJSONObject("data").getJSONArray("subsidyFertilizerParamList").size());
    }

    @Test
    void paramsAreReplacedDisabledAndDeleted() throws Exception {
        String crop = "麦" + tag;
        ok(post("/subsidy-report/param/upsert").param("cropName", crop).param("years", "2026").param("mainFormula", "a,b").param("regionCode", "330825"));
        // min(id) picks the first of the rows that the formulas a and b produced.
        int id = jdbc.queryForObject("select min(id) from subsidy_fertilizer_param where crop_name = ?", Integer.class, crop);
        ok(post("/subsidy-report/param/upsert").param("id", String.valueOf(id)).param("cropName", crop).param("years", "2026").param("mainFormula", "c").param("regionCode", "330825"));
        // Upserting with an id is expected to replace every row of the crop, so group_concat over
        // the crop leaves just c.
        assertEquals("c", jdbc.queryForObject("select group_concat(main_formula) from subsidy_fertilizer_param where crop_name = ?", String.class, crop));
        // This queryForObject needs exactly one row, which holds only if the replacement left a
        // single row.
        int now = jdbc.queryForObject("select id from subsidy_fertilizer_param where crop_name = ?", Integer.class, crop);
        // Given a status, del changes the row's status. The later call without a status removes
        // the row.
        ok(post("/subsidy-report/param/del").param("id", String.valueOf(now)).param("status", "1"));
        assertEquals(1, jdbc.queryForObject("select status from subsidy_fertilizer_param where id = ?", Integer.class, now));
        ok(post("/subsidy-report/param/del").param("id", String.valueOf(now)));
        assertEquals(0, jdbc.queryForObject("select count(*) from subsidy_fertilizer_param where crop_name = ?", Integer.class, crop));
    }
}
