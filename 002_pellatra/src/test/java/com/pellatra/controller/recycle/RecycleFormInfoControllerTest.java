/*
 * Tests the recycle form flow under /recycle-form: submitting and updating, auditing, storing into
 * a warehouse, deleting and the history lists. It also checks the stock that forms move between
 * points. The class sets up its own MockMvc and JSON helpers instead of extending MvcCalls. A
 * random user id u names each test's points, region and forms, so the max(id) lookups see only
 * that test's rows. Points start with 10 of each kind and every form carries 1, 2, 3 and 4 of the
 * four kinds, so membrane stock moves by 4.
 */
package com.pellatra.controller.recycle;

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

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class RecycleFormInfoControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * JUnit builds a fresh instance per test method, so each test draws its own value, from
     * rf100000 to rf899999.
     */
    private final String u = "rf" + (100000 + (int) (Math.random() * 800000));

    private JSONObject call(RequestBuilder rb) throws Exception {
        // Decodes the body as UTF-8 explicitly, so that Chinese messages parse correctly whatever
        // encoding the mock response defaults to.
        return JSONObject.parseObject(mvc.perform(rb).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    private JSONObject postJson(String url, String body) throws Exception {
        return call(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /** a point of the given type holding 10 of each kind */
    private int point(int type) {
        // Every point of a test shares the region rc plus u, which the detail test below checks
        // for.
        jdbc.update("insert into recycle_point_info (name, type, user_id, region_code, now_glass_bottle, now_plastic_bottle, now_tin_foil_bag, now_membrane) "
                + "values (?, ?, ?, ?, 10, 10, 10, 10)", "点" + u, type, u, "rc" + u);
        return jdbc.queryForObject("select max(id) from recycle_point_info where user_id = ?", Integer.class, u);
    }

    private int form(int from, int to, String extra) throws Exception {
        // extra is spliced in just before the closing brace, so it must begin with a comma or be
        // empty.
        postJson("/recycle-form/upsert", "{\"userId\":\"" + u + "\",\"pointId\":" + from + ",\"desPointId\":" + to
                + ",\"glassBottle\":1,\"plasticBottle\":2,\"tinFoilBag\":3,\"membrane\":4" + extra + "}");
        return jdbc.queryForObject("select max(id) from recycle_form_info where user_id = ?", Integer.class, u);
    }

    private double stock(int point) {
        // Only membrane stock is read, because each form moves 4 of it.
        return jdbc.queryForObject("select now_membrane from recycle_point_info where id = ?", Double.class, point);
    }

    @Test
    void submitTakesTheDestinationRegionAndDetailShowsThePoints() throws Exception {
        int from = point(0), to = point(1);
        // The posted regionCode "sent" must be replaced by the points' region. Both points share
        // that region, so this does not tell source from destination.
        int id = form(from, to, ",\"regionCode\":\"sent\"");
        JSONObject f = call(get("/recycle-form/detail").param("id", "" + id)).getJSONObject("data");
        assertEquals(0, f.getIntValue("status"));
        assertEquals("rc" + u, f.getString("regionCode"));
        assertEquals("点" + u, f.getString("desPointName"));
        // A type 0 source keeps all its stock at submission.
        assertEquals(10.0, stock(from), "a collection point keeps its stock until the form is stored");
    }

    @Test
    void aFormOfACompanyIsStoredAtOnce() throws Exception {
        // With a recycleCompanyId set and a type 3 destination, the form comes back already
        // stored: status 2 with a storage time.
        int id = form(point(0), point(3), ",\"recycleCompanyId\":1");
        JSONObject f = call(get("/recycle-form/detail").param("id", "" + id)).getJSONObject("data");
        assertEquals(2, f.getIntValue("status"));
        assertNotNull(f.getString("storageTime"));
    }

    @Test
    void aRejectedFormIsResubmittedByItsUpdate() throws Exception {
        int to = point(1);
        int id = form(point(0), to, "");
        // The audit rejects the form with status 3 and a comment.
        postJson("/recycle-form/audit", "{\"id\":" + id + ",\"status\":3,\"desPointId\":" + to + ",\"auditComment\":\"少填\"}");
        // Updating the rejected form with status 3 and a new membrane amount sends it back to
        // status 0 and saves the 9.
        postJson("/recycle-form/upsert", "{\"id\":" + id + ",\"status\":3,\"membrane\":9}");
        JSONObject f = call(get("/recycle-form/detail").param("id", "" + id)).getJSONObject("data");
        assertEquals(0, f.getIntValue("status"));
        assertEquals(9.0, f.getDoubleValue("membrane"));
    }

    @Test
    void auditSetsStatusAndRefusesAMovedForm() throws Exception {
        int to = point(1);
        int id = form(point(0), to, "");
        // A destination id differing from the form's own is refused with the message that the
        // form's point has changed.
        JSONObject moved = postJson("/recycle-form/audit", "{\"id\":" + id + ",\"status\":1,\"desPointId\":" + (to + 1000000) + "}");
        assertEquals("申报单已变更站点", moved.getString("message"));
        assertEquals(200, postJson("/recycle-form/audit", "{\"id\":" + id + ",\"status\":1,\"desPointId\":" + to
                + ",\"auditComment\":\"通过\",\"recycleTime\":\"2026-12-20\"}").getIntValue("code"));
        JSONObject f = call(get("/recycle-form/detail").param("id", "" + id)).getJSONObject("data");
        assertEquals(1, f.getIntValue("status"));
        assertEquals("通过", f.getString("auditComment"));
        assertEquals("2026-12-20", f.getString("recycleTime"));
    }

    @Test
    void storingMovesTheStockFromSourceToDestination() throws Exception {
        int from = point(0), to = point(1);
        int id = form(from, to, "");
        // Storing moves the form's 4 membrane: the type 0 source drops from 10 to 6 and the
        // destination rises from 10 to 14.
        postJson("/recycle-form/submitWareHouse", "{\"id\":" + id + ",\"remarks\":\"已入库\"}");
        assertEquals(6.0, stock(from));
        assertEquals(14.0, stock(to));
        JSONObject f = call(get("/recycle-form/detail").param("id", "" + id)).getJSONObject("data");
        assertEquals(2, f.getIntValue("status"));
        assertEquals("已入库", f.getString("remarks"));
        // a stored form moves no stock again
        assertEquals("申报单已入库", postJson("/recycle-form/submitWareHouse", "{\"id\":" + id + "}").getString("message"));
        assertEquals(6.0, stock(from));
        assertEquals(14.0, stock(to));
        // a destination that is gone fails the store and leaves the source untouched
        int gone = point(1);
        int orphan = form(from, gone, "");
        jdbc.update("delete from recycle_point_info where id = ?", gone);
        // The failed store answers code 500 and the source stays at 6, so nothing is taken off it.
        assertEquals(500, postJson("/recycle-form/submitWareHouse", "{\"id\":" + orphan + "}").getIntValue("code"));
        assertEquals(6.0, stock(from));
    }

    @Test
    void aGarbageRoomLosesItsStockOnceWhenTheFormIsSubmitted() throws Exception {
        // A type 2 source loses its 4 membrane when the form is submitted, dropping from 10 to 6.
        // Storing later does not subtract again, while the destination still gains its 4.
        int room = point(2), to = point(1);
        int id = form(room, to, "");
        assertEquals(6.0, stock(room));
        postJson("/recycle-form/submitWareHouse", "{\"id\":" + id + "}");
        assertEquals(6.0, stock(room));
        assertEquals(14.0, stock(to));
    }

    @Test
    void deleteRemovesEveryListedForm() throws Exception {
        int from = point(0), to = point(1);
        int a = form(from, to, ""), b = form(from, to, "");
        // idList is a comma-separated list of ids; afterwards each detail call returns null data.
        call(post("/recycle-form").param("idList", a + "," + b));
        assertNull(call(get("/recycle-form/detail").param("id", "" + a)).get("data"));
        assertNull(call(get("/recycle-form/detail").param("id", "" + b)).get("data"));
    }

    @Test
    void historyListsOfAUserOrASourceAndOfADestination() throws Exception {
        int from = point(0), to = point(1);
        int first = form(from, to, "");
        form(from, to, "");
        // Only the first form is audited to status 1, while the second stays at 0.
        postJson("/recycle-form/audit", "{\"id\":" + first + ",\"status\":1,\"desPointId\":" + to + "}");

        // Listing by user counts both forms, while pageSize 1 cuts the page to one entry.
        JSONObject mine = call(get("/recycle-form/user-point/list").param("userId", u).param("pageSize", "1")).getJSONObject("data");
        assertEquals(2, mine.getIntValue("count"));
        assertEquals(1, mine.getJSONArray("list").size());
        // By source point with status 1, only the audited form is counted.
        assertEquals(1, call(get("/recycle-form/user-point/list").param("pointId", "" + from).param("status", "1"))
                .getJSONObject("data").getIntValue("count"));
        // With neither a user nor a point given, the list comes back empty instead of listing
        // every form.
        assertEquals(0, call(get("/recycle-form/user-point/list")).getJSONObject("data").getIntValue("count"));

        // The destination's status 0 list holds only the unaudited form, and its pointId is the
        // source point.
        JSONArray brought = call(get("/recycle-form/point/list").param("pointId", "" + to).param("status", "0"))
                .getJSONObject("data").getJSONArray("list");
        assertEquals(1, brought.size());
        assertEquals(from, brought.getJSONObject(0).getIntValue("pointId"));
    }
}
