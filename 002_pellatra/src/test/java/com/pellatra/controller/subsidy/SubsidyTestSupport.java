/*
 * Shares, with its subclasses, the MockMvc and JdbcTemplate injected by the Spring test context,
 * plus helpers that call endpoints and seed rows. ok parses each response as JSON and fails the
 * test unless its code is 200. postJson, project and apply are built on ok, so every helper that
 * posts also asserts success. user and company insert rows directly and return the keys that later
 * calls need, and fieldForm assembles a field-type form that apply then submits.
 */
package com.pellatra.controller.subsidy;

import com.alibaba.fastjson.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** Calls and rows the subsidy tests share; every value is unique to the run. */
abstract class SubsidyTestSupport {
    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * Set once per test instance. JUnit creates a new instance for each test method by default, so
     * each test gets its own tag.
     */
    protected final String tag = String.valueOf(System.nanoTime());

    /**
     * Answers the response without checking it, for callers that need bytes or a call that may
     * fail.
     */
    protected MockHttpServletResponse raw(RequestBuilder rb) throws Exception {
        return mvc.perform(rb).andReturn().getResponse();
    }

    /** The ResultVo of the call, which must be a success. */
    protected JSONObject ok(RequestBuilder rb) throws Exception {
        JSONObject body = JSONObject.parseObject(raw(rb).getContentAsString(StandardCharsets.UTF_8));
        // Checks the code field in the body, not the HTTP status, and uses the whole body as the
        // failure message.
        assertEquals(200, body.getIntValue("code"), body.toJSONString());
        return body;
    }

    protected JSONObject postJson(String url, Object body) throws Exception {
        return ok(post(url).contentType(MediaType.APPLICATION_JSON).content(JSONObject.toJSONString(body)));
    }

    protected String user(String name, String mobile) {
        // The name's hashCode keeps two users made in the same test apart, because they share the
        // tag but not the name.
        String userId = "u" + tag + name.hashCode();
        jdbc.update("insert into lyt_user (user_id, user_name, mobile) values (?, ?, ?)", userId, name + tag, mobile);
        return userId;
    }

    protected int company(String userId) {
        jdbc.update("insert into company (user_id, company_name, represent_name, represent_phone, address) values (?, ?, '王法人', '13900000000', '龙游')",
                userId, "农资" + tag);
        // max(id) for this user answers the row just inserted.
        return jdbc.queryForObject("select max(id) from company where user_id = ?", Integer.class, userId);
    }

    /** A project of the type; money is its subsidy money (large and retail purchase for type 3). */
    protected int project(int type, double money) throws Exception {
        JSONObject p = new JSONObject();
        p.put("name", "项目" + type + "-" + tag);
        p.put("type", type);
        p.put("years", "2026");
        p.put("subsidyMoney", money);
        p.put("largePurchase", money);
        p.put("retailPurchase", money);
        p.put("scrappedYears", 15);
        p.put("unit", "元/亩");
        p.put("cropName", "早稻");
        p.put("subsidyDetail", "说明" + tag);
        return postJson("/subsidy/project/upsert", p).getJSONObject("data").getIntValue("id");
    }

    /** Applies a form and answers its subsidy_form_info id. */
    protected int apply(JSONObject form) throws Exception {
        // flag must be 0 for the submission to count as accepted. form must hold projectId, which
        // the read-back below uses.
        assertEquals(0, postJson("/subsidy/upsert", form).getJSONObject("data").getIntValue("flag"));
        // Answers the newest form for the project, so forms applied one after another for the same
        // project are read back in turn.
        return jdbc.queryForObject("select max(id) from subsidy_form_info where project_id = ?", Integer.class, form.getInteger("projectId"));
    }

    protected int fieldForm(String userId, int projectId, double... areas) throws Exception {
        int[] ids = new int[areas.length];
        for (int i = 0; i < areas.length; i++) {
            // Field ids start at 900000 and rise with the index, so three areas get 900000, 900001
            // and 900002.
            ids[i] = 900000 + i;
        }
        return fieldForm(userId, projectId, ids, areas);
    }

    protected int fieldForm(String userId, int projectId, int[] fieldIds, double... areas) throws Exception {
        JSONObject f = new JSONObject();
        f.put("type", 0);
        f.put("projectId", projectId);
        f.put("userId", userId);
        f.put("cropId", 1);
        f.put("circulateArea", 3.0);
        // The region code is 330825 plus the tag's last three digits; a tag ending in 345 gives
        // 330825345.
        f.put("regionCode", "330825" + tag.substring(tag.length() - 3));
        f.put("regionName", "东华");
        // fieldIds and areas pair up by index, so fieldIds must be at least as long as areas.
        Object[] fields = new Object[areas.length];
        for (int i = 0; i < areas.length; i++) {
            JSONObject field = new JSONObject();
            field.put("fieldId", fieldIds[i]);
            field.put("area", areas[i]);
            fields[i] = field;
        }
        f.put("fieldArray", fields);
        return apply(f);
    }

    protected int status(int formId) {
        return jdbc.queryForObject("select status from subsidy_form_info where id = ?", Integer.class, formId);
    }
}
