/*
 * Tests the /GPCWarning endpoints for warnings raised on grain purchase records: listing,
 * verifying and reading a warning's detail. The warning helper inserts a purchase row and a module
 * 5 warning pointing at it with status -1. The tests then post verify forms and read the warning
 * status and log rows straight from the database.
 */
package com.pellatra.controller.machine;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.MvcCalls;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GPConditionWarningControllerTest extends MvcCalls {
    @Autowired
    private JdbcTemplate jdbc;

    /** A grower's purchase row with a module 5 warning on it; answers the warning id. */
    private Integer warning(String username) {
        jdbc.update("insert into grain_purchase_condition (year, username, phone, id_code, yield, sale_number) values (2026, ?, '13800000001', '330100199001011234', 100, 70)", username);
        // max(id) for the unique username picks the row just inserted.
        Integer gpc = jdbc.queryForObject("select max(id) from grain_purchase_condition where username = ?", Integer.class, username);
        // rel_id is bound as text, so the purchase id is converted with toString, both here and in
        // the lookup below.
        jdbc.update("insert into warning (rel_id, module, rule, status, warning_type, content, create_time) values (?, 5, 1, -1, 0, 'low', now())", gpc.toString());
        return jdbc.queryForObject("select max(id) from warning where module = 5 and rel_id = ?", Integer.class, gpc.toString());
    }

    @Test
    void listFindsTheGrowersWarning() throws Exception {
        String name = "gpc" + uid();
        Integer id = warning(name);
        // Filtering by the unique username isolates this test's warning, so count must be exactly
        // 1.
        JSONObject data = get("/GPCWarning/list", "roleId", "1", "status", "0", "username", name).getJSONObject("data");
        assertEquals(1, data.getIntValue("count"));
        assertEquals(id, data.getJSONArray("list").getJSONObject(0).getInteger("id"));
    }

    @Test
    void verifyAndWarnDetail() throws Exception {
        Integer id = warning("gpc" + uid());
        // A successful verify answers 核实成功 as its data.
        assertEquals("核实成功", form("/GPCWarning/verify", "id", id.toString(), "relUnit", "2", "solution", "called", "userId", "u1").getString("data"));
        JSONObject detail = get("/GPCWarning/warnDetail", "id", id.toString(), "relUnit", "2").getJSONObject("data");
        assertEquals("called", detail.getString("solution"));
        // The detail joins in the purchase row, so yield shows that row's 100 as text.
        assertEquals("100", detail.getString("yield"));
    }

    @Test
    void warningCountsAsVerifiedOnlyOnceTwoUnitsHaveVerified() throws Exception {
        Integer id = warning("gpc" + uid());
        form("/GPCWarning/verify", "id", id.toString(), "relUnit", "1", "solution", "a", "userId", "u1");
        // A second verify by the same unit must leave a single log row holding the later solution,
        // since queryForObject fails on more than one row.
        form("/GPCWarning/verify", "id", id.toString(), "relUnit", "1", "solution", "b", "userId", "u1");
        // Two verifications by unit 1 alone leave the warning at status 0.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select status from warning where id = ?", Integer.class, id));
        assertEquals("b", jdbc.queryForObject("select solution from grain_warning_log where warning_id = ?", String.class, id));
        form("/GPCWarning/verify", "id", id.toString(), "relUnit", "2", "solution", "c", "userId", "u2");
        // Only once unit 2 also verifies does the status reach 1.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select status from warning where id = ?", Integer.class, id));
    }
}
