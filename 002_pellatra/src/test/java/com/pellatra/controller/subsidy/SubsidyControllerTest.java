/*
 * Covers subsidy projects, summaries, project details and consults through MockMvc, using helpers
 * and the tag string from SubsidyTestSupport. Names and searches carry tag, so filters by tag see
 * only this run's rows. Some states are set straight in the database with jdbc to skip the audit
 * flow. Exports are checked by opening the returned docx or xlsx with zipText and searching its
 * text.
 */
package com.pellatra.controller.subsidy;

import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletResponse;

import java.io.ByteArrayInputStream;
import java.util.zip.ZipInputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class SubsidyControllerTest extends SubsidyTestSupport {

    /** The text of a docx or xlsx part. */
    static String zipText(byte[] zip, String part) throws Exception {
        // docx and xlsx files are zip packages, so entries are read one by one until the named
        // part turns up.
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (java.util.zip.ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().equals(part)) {
                    // The part is read as UTF-8 and every XML tag is replaced by a space, so
                    // "<w:t>300.0</w:t>" becomes " 300.0 " and tag contents become space separated
                    // text.
                    return new String(in.readAllBytes(), "UTF-8").replaceAll("<[^>]+>", " ");
                }
            }
        }
        // A missing part gives "", so any contains check on it fails.
        return "";
    }

    @Test
    void projectListFiltersByTypeAndName() throws Exception {
        // Two projects of types 2 and 4; filtering by type 4 and the tag leaves one.
        project(2, 50);
        project(4, 1000);
        JSONObject data = ok(get("/subsidy/project/list").param("types", "4").param("search", tag)).getJSONObject("data");
        assertEquals(1, data.getIntValue("count"));
        assertEquals(4, data.getJSONArray("list").getJSONObject(0).getIntValue("type"));
    }

    @Test
    void projectUpdateAndDelSetOnlyStateAndStatus() throws Exception {
        int id = project(2, 50);
        JSONObject p = new JSONObject();
        p.put("id", id);
        p.put("name", "改名" + tag);
        p.put("type", 2);
        p.put("subsidyMoney", 80);
        // An upsert with the id changes the name and money of the existing project.
        postJson("/subsidy/project/upsert", p);
        JSONObject del = new JSONObject();
        del.put("id", id);
        del.put("state", 1);
        // del sets state 1 here; the checks below show it leaves the upserted name and money in
        // place.
        postJson("/subsidy/project/del", del);
        assertEquals("改名" + tag, jdbc.queryForObject("select name from subsidy_project where id = ?", String.class, id));
        assertEquals(1, jdbc.queryForObject("select state from subsidy_project where id = ?", Integer.class, id));
        assertEquals(80.0, jdbc.queryForObject("select subsidy_money from subsidy_project where id = ?", Double.class, id));
    }

    @Test
    void summarySumsPassedFormsAndExports() throws Exception {
        // The phone is "1390" plus the last seven characters of tag, eleven characters in all.
        String u = user("汇总", "1390" + tag.substring(tag.length() - 7));
        int pid = project(0, 100);
        int form = fieldForm(u, pid, 1.0, 2.0);
        fieldForm(u, pid, 5.0);
        // Only the first form is marked passed (status 2); the 5.0 form stays pending.
        jdbc.update("update subsidy_form_info set status = 2 where id = ?", form);
        JSONObject row = ok(get("/subsidy/summary").param("name", tag)).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // One passed form is counted with a total of 300; the pending form adds to neither the
        // count nor the amount.
        assertEquals(1, row.getIntValue("totalCount"));
        assertEquals(300.0, row.getDoubleValue("totalAmount"));
        MockHttpServletResponse xlsx = raw(get("/subsidy/summary/export").param("name", tag));
        // The summary sheet lists the project name "项目0-" + tag.
        assertTrue(zipText(xlsx.getContentAsByteArray(), "xl/worksheets/sheet1.xml").contains("项目0-" + tag));
    }

    @Test
    void projectDetailListsPassedFormsAndExportsWord() throws Exception {
        String u = user("详情", "1391" + tag.substring(tag.length() - 7));
        int pid = project(0, 100);
        int form = fieldForm(u, pid, 2.0);
        fieldForm(u, pid, 4.0);
        jdbc.update("update subsidy_form_info set status = 2 where id = ?", form);
        // an imported form has no plan amount
        jdbc.update("update subsidy_form_info set status = 2, plan_amount = null where id = ?", fieldForm(u, pid, 1.0));
        JSONObject data = ok(get("/subsidy/project/detail").param("id", String.valueOf(pid))).getJSONObject("data");
        // Two passed forms are listed, including the one with no plan amount; the pending 4.0 form
        // is not.
        assertEquals(2, data.getJSONArray("auditPassSubsidyList").size());
        // With the null plan amount form present, the project total asserted is 300.
        assertEquals(300.0, data.getJSONObject("obj").getDoubleValue("totalAmount"));
        MockHttpServletResponse docx = raw(get("/subsidy/project/detail/export").param("id", String.valueOf(pid)).param("fileName", "p"));
        String text = zipText(docx.getContentAsByteArray(), "word/document.xml");
        // The text is passed as the failure message, so a failed check shows the document.
        assertTrue(text.contains("项目0-" + tag) && text.contains("详情" + tag) && text.contains("300.0"), text);
    }

    @Test
    void projectNamesAreSearched() throws Exception {
        project(2, 1);
        project(3, 1);
        // Both projects match the name search, whatever their types.
        JSONObject data = ok(get("/subsidy/project/name").param("name", tag)).getJSONObject("data");
        assertEquals(2, data.getIntValue("count"));
    }

    @Test
    void consultsAreAddedListedAndShown() throws Exception {
        JSONObject c = new JSONObject();
        c.put("name", "咨询" + tag);
        c.put("phone", "0570-" + tag);
        // A consult with only a name and phone; no status is sent.
        ok(post("/subsidy/consult/upsert").contentType("application/json").content(c.toJSONString()));
        int id = jdbc.queryForObject("select id from subsidy_consult where name = ?", Integer.class, "咨询" + tag);
        // A new consult has status 0.
        assertEquals(0, ok(get("/subsidy/consult/detail").param("id", String.valueOf(id))).getJSONObject("data").getIntValue("status"));
        // The plain consult list includes it.
        assertTrue(ok(get("/subsidy/consult")).getJSONArray("data").toJSONString().contains("咨询" + tag));
        // Page 1 with page size 1000; only a lower bound is checked, because consults from other
        // runs share the table.
        assertTrue(ok(get("/subsidy/consult/page").param("page", "1").param("pageSize", "1000")).getJSONObject("data").getIntValue("count") >= 1);
    }

    @Test
    void consultsAreEditedDisabledAndDeleted() throws Exception {
        jdbc.update("insert into subsidy_consult (name, status) values (?, 0)", "咨询" + tag);
        int id = jdbc.queryForObject("select id from subsidy_consult where name = ?", Integer.class, "咨询" + tag);
        ok(post("/subsidy/consult/upsert").contentType("application/json").content("{\"id\":" + id + ",\"name\":\"新" + tag + "\"}"));
        // Disable with status 1.
        ok(post("/subsidy/consult/disable").param("id", String.valueOf(id)).param("status", "1"));
        // Reading by the new name shows that the upsert renamed the row.
        assertEquals(1, jdbc.queryForObject("select status from subsidy_consult where name = ?", Integer.class, "新" + tag));
        // Consults with status 1 are left out of the plain list.
        assertTrue(!ok(get("/subsidy/consult")).getJSONArray("data").toJSONString().contains("新" + tag));
        ok(post("/subsidy/consult/del").param("id", String.valueOf(id)));
        // del removes the row outright.
        assertEquals(0, jdbc.queryForObject("select count(*) from subsidy_consult where id = ?", Integer.class, id));
    }
}
