/*
 * Exercises the posting endpoints end to end: create and edit through upsert, then list, detail,
 * star, reply, delete and the statistics views. Each instance draws a random phone and a random
 * service-type code, so its posts can be told apart from other rows in a shared database. newPost
 * creates one post and reads its id back from that phone's list. Detail calls count views, and
 * later assertions in pc-list and the summary depend on that count.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class AgriservePublishControllerTest {
    @Autowired
    private MockMvc mvc;

    private JSONObject call(RequestBuilder rb) throws Exception {
        return JSONObject.parseObject(mvc.perform(rb).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * Serialises any body to JSON and posts it.
     */
    private JSONObject postJson(String url, Object body) throws Exception {
        return call(post(url).contentType(MediaType.APPLICATION_JSON).content(JSONObject.toJSONString(body)));
    }

    /**
     * The phone is 137 followed by eight random digits; pType is a random 9- or 10-digit number
     * kept as text so it can be matched as a service-type code.
     */
    private final String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
    private final String pType = String.valueOf(100000000 + (int) (Math.random() * 2000000000));

    /** Creates a supply post of this test's phone with service types pType and 99; answers its id. */
    private int newPost(String title) throws Exception {
        JSONObject p = new JSONObject();
        p.put("phone", phone);
        p.put("type", 1);
        p.put("mark", 1);
        p.put("title", title);
        p.put("publishType", pType + ",99");
        assertEquals(200, postJson("/agriServe/publish/upsert", p).getIntValue("code"));
        // Each test creates one post for the instance's phone, so the first row of that phone's
        // list is the new post.
        JSONArray list = call(get("/agriServe/publish/list").param("phone", phone).param("mark", "1")).getJSONObject("data").getJSONArray("list");
        return list.getJSONObject(0).getIntValue("id");
    }

    @Test
    void postListDetailUpdateDelete() throws Exception {
        int id = newPost("出租拖拉机");
        // publishTypes set to pType matches a post whose publishType is "pType,99", so the filter
        // matches one code within the comma list.
        JSONObject page = call(get("/agriServe/publish/list").param("phone", phone).param("mark", "1").param("publishTypes", pType)).getJSONObject("data");
        assertEquals(1, page.getIntValue("count"));
        assertEquals(pType + ",99", page.getJSONArray("list").getJSONObject(0).getString("publishType"));
        // The same phone with mark 0 finds nothing, since the post was saved with mark 1.
        assertEquals(0, call(get("/agriServe/publish/list").param("phone", phone).param("mark", "0")).getJSONObject("data").getIntValue("count"));

        // The first detail call records one view; userStar is false because this phone has not
        // starred the post.
        JSONObject detail = call(get("/agriServe/publish/detail").param("id", String.valueOf(id)).param("phone", phone)).getJSONObject("data").getJSONObject("detail");
        assertEquals(1, detail.getIntValue("viewCount"));
        assertFalse(detail.getBoolean("userStar"));

        // An upsert that carries an id edits the existing post; only the title is sent.
        JSONObject change = new JSONObject();
        change.put("id", id);
        change.put("title", "出租收割机");
        postJson("/agriServe/publish/upsert", change);
        // pc-list searched by phone shows the new title and the view count from the detail call,
        // so the edit kept viewCount.
        JSONObject pc = call(get("/agriServe/publish/pc-list").param("search", phone).param("type", "1")).getJSONObject("data");
        assertEquals("出租收割机", pc.getJSONArray("list").getJSONObject(0).getString("title"));
        assertEquals(1, pc.getJSONArray("list").getJSONObject(0).getIntValue("viewCount"));

        // del takes the id as the text idStr, and afterwards the phone's list is empty.
        call(post("/agriServe/publish/del").param("idStr", String.valueOf(id)));
        assertEquals(0, call(get("/agriServe/publish/list").param("phone", phone).param("mark", "1")).getJSONObject("data").getIntValue("count"));
    }

    @Test
    void starTogglesAndRepliesList() throws Exception {
        int id = newPost("求购化肥");
        JSONObject star = new JSONObject();
        star.put("publishid", id);
        star.put("phone", "13900000007");
        // Starring toggles: the first call returns flag 1, and the detail then shows one star and
        // userStar true for that phone; the second call returns flag 0.
        assertEquals(1, postJson("/agriServe/star", star).getJSONObject("data").getIntValue("flag"));
        JSONObject detail = call(get("/agriServe/publish/detail").param("id", String.valueOf(id)).param("phone", "13900000007")).getJSONObject("data").getJSONObject("detail");
        assertEquals(1, detail.getIntValue("stars"));
        assertTrue(detail.getBoolean("userStar"));
        assertEquals(0, postJson("/agriServe/star", star).getJSONObject("data").getIntValue("flag"));
        // This detail call sends no phone, and stars is back at 0.
        assertEquals(0, call(get("/agriServe/publish/detail").param("id", String.valueOf(id))).getJSONObject("data").getJSONObject("detail").getIntValue("stars"));

        JSONObject reply = new JSONObject();
        reply.put("publishId", id);
        reply.put("phone", "13900000007");
        reply.put("content", "多少钱一亩");
        // reply/add answers with the new reply's id, which must be positive.
        assertTrue(postJson("/agriServe/reply/add", reply).getJSONObject("data").getInteger("id") > 0);
        JSONObject replies = call(get("/agriServe/reply/list").param("id", String.valueOf(id))).getJSONObject("data");
        assertEquals(1, replies.getIntValue("count"));
        assertEquals("多少钱一亩", replies.getJSONArray("list").getJSONObject(0).getString("content"));
    }

    @Test
    void statisticsCountPostsByTypeAndServiceType() throws Exception {
        // supply is read before and after, so other posts in the database don't matter; only the
        // increase of one is checked.
        int supplyBefore = call(get("/agriServe/publish/group-type")).getJSONObject("data").getIntValue("supply");
        int id = newPost("代耕");
        assertEquals(supplyBefore + 1, call(get("/agriServe/publish/group-type")).getJSONObject("data").getIntValue("supply"));
        // This single detail view is the source of the allReadCount of 1 checked in the summary.
        call(get("/agriServe/publish/detail").param("id", String.valueOf(id)));

        // group-pType gives one entry per service-type code; the loop looks for this instance's
        // code, and if no entry matches, mine stays null and the assert throws a
        // NullPointerException.
        JSONArray byPType = call(get("/agriServe/publish/group-pType").param("type", "1")).getJSONArray("data");
        JSONObject mine = null;
        for (int i = 0; i < byPType.size(); i++) {
            if (pType.equals(byPType.getJSONObject(i).getString("type"))) {
                mine = byPType.getJSONObject(i);
            }
        }
        assertEquals(1, mine.getIntValue("count"));

        // LocalDate.toString gives ISO yyyy-MM-dd, so a period of today alone holds the new post.
        String today = LocalDate.now().toString();
        JSONArray summary = call(get("/agriServe/publish/summary").param("type", "1").param("publishTypes", pType)
                .param("startTime", today).param("endTime", today)).getJSONObject("data").getJSONArray("list");
        // Filtering by pType leaves one row, and its total, read, period and today counts are all
        // 1 for the single post and its one view.
        assertEquals(1, summary.size());
        JSONObject row = summary.getJSONObject(0);
        assertEquals(1, row.getIntValue("allCount"));
        assertEquals(1, row.getIntValue("allReadCount"));
        assertEquals(1, row.getIntValue("curCount"));
        assertEquals(1, row.getIntValue("todayPublishCount"));
        // a period that ended yesterday holds no post of today
        String yesterday = LocalDate.now().minusDays(1).toString();
        // The period starts far back and ends yesterday, and the list comes back empty, with no
        // row of zeros.
        assertEquals(0, call(get("/agriServe/publish/summary").param("publishTypes", pType).param("startTime", "2001-01-01")
                .param("endTime", yesterday)).getJSONObject("data").getJSONArray("list").size());
    }
}
