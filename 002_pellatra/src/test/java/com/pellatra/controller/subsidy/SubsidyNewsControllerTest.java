/*
 * Drives the subsidy news endpoints through MockMvc and checks the results in the configured
 * database. Each test publishes news rows with the shared postJson helper and reads their ids back
 * by title through JdbcTemplate. It then checks editing, top-first listing, detail, disabling,
 * deletion and the per-type unread counts. Every title carries the run's tag, so page queries
 * filtered by that tag see only rows from this run.
 */
package com.pellatra.controller.subsidy;

import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;

@SpringBootTest
@AutoConfigureMockMvc
class SubsidyNewsControllerTest extends SubsidyTestSupport {

    /**
     * Posts a news item and answers its id by looking it up by title. The title must be unique in
     * subsidy_news, or queryForObject fails; callers make it unique by adding the tag.
     */
    private int publish(int type, String title) throws Exception {
        JSONObject news = new JSONObject();
        news.put("type", type);
        news.put("title", title);
        news.put("content", "正文");
        postJson("/subsidyNews", news);
        return jdbc.queryForObject("select id from subsidy_news where title = ?", Integer.class, title);
    }

    @Test
    void newsIsPublishedAndEdited() throws Exception {
        int id = publish(2, "政策" + tag);
        // Posting again with an id is expected to update that row rather than insert one. That is
        // why the new type is found under the changed title.
        postJson("/subsidyNews", JSONObject.parseObject("{\"id\":" + id + ",\"type\":3,\"title\":\"改" + tag + "\"}"));
        assertEquals(3, jdbc.queryForObject("select type from subsidy_news where title = ?", Integer.class, "改" + tag));
    }

    @Test
    void newsIsListedTopFirstAndShown() throws Exception {
        publish(2, "甲" + tag);
        int top = publish(2, "乙" + tag);
        // Both items share type and tag, so only marking the second one as top can explain why it
        // is listed first below.
        ok(patch("/subsidyNews/top").param("newsId", String.valueOf(top)).param("top", "1"));
        JSONObject page = ok(get("/subsidyNews/page").param("type", "2").param("title", tag)).getJSONObject("data");
        // The title filter is given just the tag, so a count of 2 expects the filter to match part
        // of each title.
        assertEquals(2, page.getIntValue("count"));
        assertEquals(top, page.getJSONArray("list").getJSONObject(0).getIntValue("id"));
        assertEquals("乙" + tag, ok(get("/subsidyNews/detail").param("newsId", String.valueOf(top))).getJSONObject("data").getString("title"));
    }

    @Test
    void newsIsDisabledAndDeleted() throws Exception {
        int id = publish(1, "停" + tag);
        ok(patch("/subsidyNews/status").param("newsId", String.valueOf(id)).param("status", "1"));
        // Once status is 1, the item must drop out of a status 0 listing, so the count is 0 rather
        // than 1.
        assertEquals(0, ok(get("/subsidyNews/page").param("title", tag).param("status", "0")).getJSONObject("data").getIntValue("count"));
        ok(delete("/subsidyNews").param("newsId", String.valueOf(id)));
        assertEquals(0, jdbc.queryForObject("select count(*) from subsidy_news where id = ?", Integer.class, id));
    }

    @Test
    void unreadCountsDropWhenTheUserConfirmsAType() throws Exception {
        String u = "reader" + tag;
        // The baseline is read first because the type 4 unread count can include news from other
        // runs. The check therefore compares against the baseline plus one, not an absolute
        // number; the data object is keyed by the type as text.
        JSONObject before = ok(get("/subsidyNews/insertInfo").param("userId", u)).getJSONObject("data");
        publish(4, "未读" + tag);
        assertEquals(before.getIntValue("4") + 1, ok(get("/subsidyNews/insertInfo").param("userId", u)).getJSONObject("data").getIntValue("4"));
        // Confirming type 4 is expected to reset only that type's unread count for this user to
        // zero.
        ok(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post("/subsidyNews/confirmNews").param("userId", u).param("type", "4"));
        assertEquals(0, ok(get("/subsidyNews/insertInfo").param("userId", u)).getJSONObject("data").getIntValue("4"));
    }
}
