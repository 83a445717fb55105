/*
 * Exercises the user-center endpoints end to end through MockMvc. Rows are seeded straight into
 * the relational tables with JdbcTemplate, and district shapes go into MongoDB. Every seeded value
 * carries the per-instance tag, so a test can find its own rows among whatever the shared
 * databases already hold. Replies are read through ok, which fails the test as soon as an endpoint
 * answers with a code other than 200.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class UserCenterControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private MongoTemplate mongo;

    /**
     * JUnit creates a new instance for each test method by default, so each test gets its own
     * nanosecond tag and its own phone number.
     */
    private final String tag = String.valueOf(System.nanoTime());
    /**
     * The last eight digits of the tag after the 134 prefix give an 11-digit number; for tag
     * 123456789012345 the phone is 13489012345.
     */
    private final String mobile = "134" + tag.substring(tag.length() - 8);

    private JSONObject ok(RequestBuilder rb) throws Exception {
        // The body is decoded as UTF-8 because the payloads hold Chinese text, and the assertion
        // message carries the whole reply so a failing code shows the server's message.
        JSONObject body = JSONObject.parseObject(mvc.perform(rb).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
        assertEquals(200, body.getIntValue("code"), body.toJSONString());
        return body;
    }

    private String user() {
        String userId = "uc" + tag;
        // Each test calls this at most once, since a second call would insert the same user id
        // again.
        jdbc.update("insert into lyt_user (user_id, user_name, mobile) values (?, ?, ?)", userId, "用户" + tag, mobile);
        return userId;
    }

    private int company(String userId) {
        jdbc.update("insert into company (user_id, company_name) values (?, ?)", userId, "公司" + tag);
        // queryForObject expects exactly one row, so this relies on the user having a single
        // company.
        return jdbc.queryForObject("select id from company where user_id = ?", Integer.class, userId);
    }

    @Test
    void userInfoIsSavedAndRead() throws Exception {
        String u = user();
        ok(post("/user-center/upsert").param("name", "新" + tag).param("phone", mobile).param("card", "330825" + tag).param("address", "龙游")
                .param("accountBank", "农商行").param("bankCard", "6222" + tag).param("userId", u).param("avatar", "a.png"));
        JSONObject info = ok(get("/user-center/userInfo").param("userId", u)).getJSONObject("data");
        assertEquals("6222" + tag, info.getString("bankCard"));
        // The bank card is read from the top of the reply but the name from the nested lytUser,
        // showing that the upsert writes the name param through to the user record.
        assertEquals("新" + tag, info.getJSONObject("lytUser").getString("userName"));
    }

    private String saveCompany(String id, String u, String name) throws Exception {
        MockHttpServletRequestBuilder rb = post("/user-center/company/upsert").param("userId", u).param("companyName", name)
                .param("businessLicensePics", "p").param("socialCreditCode", "s").param("address", "龙游").param("representName", "法人")
                .param("representCard", "c").param("representPhone", mobile).param("accountBank", "b").param("bankCard", "1");
        // Without an id the request creates the company; with one it edits that row.
        ok(id == null ? rb : rb.param("id", id));
        return ok(get("/user-center/company/detail").param("userId", u)).getJSONObject("data").getString("companyName");
    }

    @Test
    void companyIsCreatedUpdatedAndShown() throws Exception {
        String u = user();
        assertEquals("新" + tag, saveCompany(null, u, "新" + tag));
        // The id is read back as a String because request params are strings; the second save
        // renames the same company, so the detail then shows the new name.
        assertEquals("改" + tag, saveCompany(jdbc.queryForObject("select id from company where user_id = ?", String.class, u), u, "改" + tag));
    }

    @Test
    void fieldListHoldsTheUsersFields() throws Exception {
        String u = user();
        // The field row has no user id, and its only link to the user is the shared phone number,
        // so a count of 1 shows the list is matched through the user's mobile.
        jdbc.update("insert into field_double_status (name, phone, area, lng, lat) values (?, ?, 3, 119.1, 29.0)", "田" + tag, mobile);
        JSONObject data = ok(get("/user-center/fieldList").param("userId", u).param("lng", "119.1").param("lat", "29.0")).getJSONObject("data");
        assertEquals(1, data.getIntValue("count"));
        assertEquals("田" + tag, data.getJSONArray("list").getJSONObject(0).getString("fieldName"));
    }

    @Test
    void regionCodeIsTheSmallestDistrictHoldingThePoint() throws Exception {
        String code = tag.substring(tag.length() - 12);
        // x lies between 100 and 199.999 and changes per run; for tag ...123456789, tag/1000 %
        // 100000 is 23456, so x is 123.456 and both squares sit around (123.456, 10).
        double x = 100 + (Long.parseLong(tag) / 1000 % 100000) / 1000.0, y = 10;
        // The six-digit prefix gets a square of half-width 0.0005 and the full twelve-digit code
        // one of 0.0002, both centred on the point; two districts contain it, and only the smaller
        // one's code is the expected answer.
        for (String c : new String[]{code.substring(0, 6), code}) {
            double d = c.length() == 6 ? 0.0005 : 0.0002;
            // The ring repeats its first corner at the end because a GeoJSON polygon ring must be
            // closed.
            mongo.getCollection("district").insertOne(org.bson.Document.parse("{\"adcode\":\"" + c + "\",\"bound\":{\"type\":\"Polygon\",\"coordinates\":[[["
                    + (x - d) + "," + (y - d) + "],[" + (x + d) + "," + (y - d) + "],[" + (x + d) + "," + (y + d) + "],[" + (x - d) + "," + (y + d) + "],["
                    + (x - d) + "," + (y - d) + "]]]}}"));
        }
        assertEquals(code, ok(get("/user-center/regionCode").param("lng", String.valueOf(x)).param("lat", String.valueOf(y))).getString("data"));
    }

    @Test
    void fertilizerPassCompaniesAreThoseWithAPassedReport() throws Exception {
        String u = user();
        company(u);
        ok(post("/subsidy-report/fertilizer").param("userId", u).param("fertilizerCertificateNumber", "C").param("type", "1")
                .param("fertilizerParam", "p").param("highestPrice", "1"));
        // Straight after submission, the report's company is not yet in the passed list.
        assertEquals(false, ok(get("/user-center/fertilizer/pass")).getJSONArray("data").toJSONString().contains("公司" + tag));
        // Setting status 2 directly is what marks the report passed, and the same listing must
        // then name the company.
        jdbc.update("update subsidy_report_fertilizer set status = 2 where user_id = ?", u);
        assertEquals(true, ok(get("/user-center/fertilizer/pass")).getJSONArray("data").toJSONString().contains("公司" + tag));
    }

    @Test
    void representedUsersAndSearchFindTheUserByName() throws Exception {
        user();
        // The full seeded name matches exactly one user.
        assertEquals(1, ok(get("/user-center/represented").param("name", "用户" + tag)).getJSONObject("data").getIntValue("count"));
        // Searching by the bare tag still finds the user, so the search matches part of the name.
        assertEquals(mobile, ok(get("/user-center/search").param("name", tag)).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getJSONObject("lytUser").getString("mobile"));
    }
}
