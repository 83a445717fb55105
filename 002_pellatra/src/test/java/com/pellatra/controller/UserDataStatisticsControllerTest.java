/*
 * Checks the usage-statistics endpoints: recording a visit, and reading counts back as a
 * per-module list, a trend, an all-time total and an Excel export. Recording is verified by
 * comparing today's row before and after the calls, together with the Redis new-user counters and
 * the login table. Reading is verified against hand-inserted rows dated 2001 under a randomly
 * chosen type, so other data cannot mix in. Replies go through call, which parses the body but
 * does not check the reply code.
 */
package com.pellatra.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class UserDataStatisticsControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private JdbcTemplate jdbc;

    private JSONObject call(org.springframework.test.web.servlet.RequestBuilder rb) throws Exception {
        MvcResult r = mvc.perform(rb).andReturn();
        return JSONObject.parseObject(r.getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String today() {
        // ISO date in the JVM's default zone, the format the list endpoint takes for startTime and
        // endTime.
        return LocalDate.now().toString();
    }

    /**
     * Returns an empty object when today has no row for the module, so getIntValue on it gives 0
     * and the first visit of the day still compares correctly.
     */
    private JSONObject todayRow(int module, int type) throws Exception {
        JSONArray list = call(get("/user-statistics/list").param("startTime", today()).param("endTime", today())
                .param("type", String.valueOf(type))).getJSONArray("data");
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getIntValue("statModule") == module) {
                return list.getJSONObject(i);
            }
        }
        return new JSONObject();
    }

    @Test
    void insertCountsViewsUsersAndNewLoginsOnce() throws Exception {
        String user = "u7-" + UUID.randomUUID();
        JSONObject before = todayRow(0, 1);
        // Redis is read before the calls, and a missing key means the counter starts at 0.
        Object added = redis.opsForValue().get("user_login_add");
        call(post("/user-statistics/insert").param("userId", user).param("statModule", "0").param("type", "1"));
        // The same user is posted twice to tell page views, which count every call, from user
        // views and new logins, which count the user once.
        call(post("/user-statistics/insert").param("userId", user).param("statModule", "0").param("type", "1"));
        JSONObject after = todayRow(0, 1);
        // Two calls add 2 page views but only 1 user view; if the row held 10 and 4 before, it
        // must read 12 and 5.
        assertEquals(before.getIntValue("pageView") + 2, after.getIntValue("pageView"));
        assertEquals(before.getIntValue("userView") + 1, after.getIntValue("userView"));
        long addedBefore = added == null ? 0 : Long.parseLong(added.toString());
        // The counter is compared as a string because the template returns stored values as text.
        assertEquals(String.valueOf(addedBefore + 1), redis.opsForValue().get("user_login_add"));
        // One login row for the user shows that the repeat call did not record a second login.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from user_login_info where user_id = ?", Integer.class, user));
    }

    @Test
    void otherTypesCountNewUsersUnderZzd() throws Exception {
        Object added = redis.opsForValue().get("user_login_add_zzd");
        // Type 2 is counted under the separate user_login_add_zzd key rather than user_login_add.
        call(post("/user-statistics/insert").param("userId", "u7-" + UUID.randomUUID()).param("statModule", "0").param("type", "2"));
        long addedBefore = added == null ? 0 : Long.parseLong(added.toString());
        assertEquals(String.valueOf(addedBefore + 1), redis.opsForValue().get("user_login_add_zzd"));
    }

    /** Past days come from the daily rows; the type is a fresh one so other rows don't count. */
    @Test
    void listTrendGrandTotalAndExportReadTheDailyRows() throws Exception {
        // A type from 700000 to 799998 keeps the test's rows apart from the rows of ordinary
        // types.
        int type = 700000 + (int) (Math.random() * 99999);
        // Module 1 gets 5 and 7 page views on two days, and module 0 gets 4 on the second day with
        // one new user.
        jdbc.update("insert into user_data_statistics (stat_module, page_view, user_view, user_add_count, type, create_time) values (1, 5, 2, 0, ?, '2001-03-01 23:30:00'), (1, 7, 3, 0, ?, '2001-03-02 23:30:00'), (0, 4, 4, 1, ?, '2001-03-02 23:30:00')", type, type, type);
        JSONArray list = call(get("/user-statistics/list").param("startTime", "2001-03-01").param("endTime", "2001-03-02").param("type", String.valueOf(type))).getJSONArray("data");
        assertEquals(2, list.size());
        // The list sums each module over the range, so module 1's entry holds 5 + 7 = 12.
        assertEquals(12, list.getJSONObject(1).getIntValue("pageView"));
        JSONArray trend = call(get("/user-statistics/trend").param("startTime", "2001-03-02").param("endTime", "2001-03-02").param("type", String.valueOf(type))).getJSONArray("data");
        // A one-day range still returns two entries, matching the two rows stored for 2001-03-02.
        assertEquals(2, trend.size());
        assertEquals("2001-03-02", trend.getJSONObject(0).getString("createTime"));
        JSONObject total = call(get("/user-statistics/grand-total").param("type", String.valueOf(type))).getJSONObject("data");
        // The grand total ignores dates and adds all three rows: 5 + 7 + 4 = 16 page views and 1
        // new user.
        assertEquals(16, total.getIntValue("pageView"));
        assertEquals(1, total.getIntValue("userAddCount"));

        byte[] xlsx = mvc.perform(get("/user-statistics/export").param("type", String.valueOf(type))
                .param("startTime", "2001-03-01").param("endTime", "2001-03-02")).andReturn().getResponse().getContentAsByteArray();
        // EasyExcel treats the first sheet row as a header by default, so the two maps are the two
        // module rows.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().doReadSync();
        assertEquals(2, rows.size());
        assertEquals("生产管理服务", rows.get(1).get(0));
        // Column 4 of the second row shows the requested range with dots between the date parts.
        assertEquals("2001.03.01-2001.03.02", rows.get(1).get(4));
    }
}
