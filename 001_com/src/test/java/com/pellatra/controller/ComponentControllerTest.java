/*
 * Exercises the /component endpoints through MockMvc against the real database, Redis and the
 * configured app key. Before each test, rows() inserts one row into each of five tables, with
 * every text value ending in u, so assertions can pick this run's rows out of a shared database.
 * text() sends a request carrying the token from Tokens.auth() and returns the body, and array()
 * parses that body as a JSON array. Most tests check that the array holds a marked value, or that
 * its first element echoes the request's parameters.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Bodies;
import com.pellatra.Tokens;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.util.DigestUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class ComponentControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private StringRedisTemplate redis;
    @Value("${component.appKey}")
    private String appKey;

    /**
     * JUnit 5 creates a new instance for each test method by default, so every test gets its own
     * base-36 nanoTime suffix, and the rows inserted for it.
     */
    private final String u = Long.toString(System.nanoTime(), 36);

    @BeforeEach
    void rows() {
        jdbc.update("insert into recycle_point_info(name) values (?)", "点" + u);
        // One machine of type 4 and one of type 0, each with its own phone, so
        // machine1GivesDronePhones can show that only the type 4 phone is returned.
        jdbc.update("insert into agriserve_machine(type, name, phone) values (4, ?, ?), (0, ?, ?)", "无人机" + u, "u4" + u, "拖拉机" + u, "u0" + u);
        jdbc.update("insert into insect_data(id, device_name) values (?, ?)", "c" + u, "虫情" + u);
        // Status 2 is the value subsidy1ByStatus asks for; its query with status 3 must leave this
        // field out.
        jdbc.update("insert into field_double_status(name, status) values (?, 2)", "田" + u);
        jdbc.update("insert into znm_farmer(farmer_name, phone) values (?, ?)", "农户" + u, "p" + u);
    }

    private String text(MockHttpServletRequestBuilder req) throws Exception {
        return Bodies.text(mvc.perform(req.with(Tokens.auth())).andReturn());
    }

    private JSONArray array(MockHttpServletRequestBuilder req) throws Exception {
        return JSON.parseArray(text(req));
    }

    @Test
    void recycle() throws Exception {
        // JSONArray.contains compares whole elements, so this passes only if the endpoint returns
        // a flat array of plain name strings.
        assertTrue(array(get("/component/recycle").param("pageSize", "5")).contains("点" + u));
    }

    @Test
    void machine1GivesDronePhones() throws Exception {
        JSONArray a = array(get("/component/machine1").param("pageSize", "5"));
        assertTrue(a.contains("u4" + u));
        assertTrue(!a.contains("u0" + u));
    }

    @Test
    void machineByType() throws Exception {
        assertTrue(array(get("/component/machine").param("type", "0").param("pageSize", "5")).contains("拖拉机" + u));
    }

    @Test
    void insect() throws Exception {
        assertTrue(array(get("/component/insect").param("pageSize", "1000")).contains("虫情" + u));
    }

    @Test
    void insectWarnCarriesTheWindow() throws Exception {
        JSONArray a = array(get("/component/insect-warn").param("startTime", "2024-01-01").param("endTime", "2024-01-31").param("number", "1000"));
        // findFirst().get() throws if no element's deviceId equals the inserted device name, so a
        // missing row fails the test instead of reaching the assertion.
        JSONObject mine = a.stream().map(o -> (JSONObject) o).filter(o -> ("虫情" + u).equals(o.getString("deviceId"))).findFirst().get();
        assertEquals("2024-01-31", mine.getString("endTime"));
    }

    @Test
    void subsidy() throws Exception {
        // With pageSize 1, the test needs the farmer just inserted to sort first. "s" and "e" are
        // not dates; the test only checks that startTime comes back unchanged.
        JSONObject first = array(get("/component/subsidy").param("startTime", "s").param("endTime", "e").param("pageSize", "1")).getJSONObject(0);
        assertEquals("农户" + u, first.getString("farmerName"));
        assertEquals("s", first.getString("startTime"));
    }

    @Test
    void subsidy1ByStatus() throws Exception {
        assertTrue(array(get("/component/subsidy1").param("status", "2").param("pageSize", "5")).contains("田" + u));
        // The same field queried with status 3 must be absent, so the endpoint filters on status
        // rather than returning every row.
        assertTrue(!array(get("/component/subsidy1").param("status", "3").param("pageSize", "5")).contains("田" + u));
    }

    @Test
    void subsidySummary() throws Exception {
        // As in subsidy, this relies on the farmer inserted by rows() being the first row of a
        // one-row page.
        assertEquals("p" + u, array(get("/component/subsidy-summary").param("startTime", "s").param("endTime", "e").param("pageSize", "1")).getJSONObject(0).getString("phone"));
    }

    @Test
    void userFarmer() throws Exception {
        assertTrue(array(get("/component/userFarmer").param("pageSize", "5")).contains("农户" + u));
    }

    @Test
    void agriSupervisory() throws Exception {
        assertTrue(array(get("/component/agri-supervisory").param("pageSize", "5")).contains("p" + u));
    }

    @Test
    void soil() throws Exception {
        // code, ak, sk and appCode are arbitrary; the test checks only the first row's field name
        // and that lng is echoed as given.
        JSONObject first = array(get("/component/soil").param("pageSize", "1").param("code", "c").param("lng", "119.1").param("lat", "29.0")
                .param("ak", "ak").param("sk", "sk").param("appCode", "ac")).getJSONObject(0);
        assertEquals("田" + u, first.getString("fieldName"));
        assertEquals("119.1", first.getString("lng"));
    }

    @Test
    void soilAttr() throws Exception {
        // Unlike the GET endpoints, soil_attr takes its parameters as a JSON body and wraps its
        // rows in an object under "list".
        JSONObject res = JSON.parseObject(text(post("/component/soil_attr").contentType(MediaType.APPLICATION_JSON)
                .content("{\"pageSize\":1,\"code\":\"c\",\"appCode\":\"ac\"}")));
        assertEquals("田" + u, res.getJSONArray("list").getJSONObject(0).getString("fieldName"));
    }

    @Test
    void refreshSignsWithTheGatewaySecret() throws Exception {
        JSONObject res = JSON.parseObject(text(post("/component/refresh").param("time", "1700000000000")));
        // The secret is read from Redis under lytGoveRequestSec at assertion time, so the endpoint
        // must sign with whatever value is stored there now.
        String secret = redis.opsForValue().get("lytGoveRequestSec");
        // The expected sign is the lowercase hex MD5 of appKey, the secret and the time
        // concatenated in that order; getBytes() uses the platform charset.
        assertEquals(DigestUtils.md5DigestAsHex((appKey + secret + "1700000000000").getBytes()), res.getString("sign"));
    }

    @Test
    void proxyAsksTheNationalComponent() throws Exception {
        // The proxy forwards paramJson and returns the remote reply, so this test needs that
        // service to be reachable.
        JSONObject res = JSON.parseObject(text(post("/component/proxy").contentType(MediaType.APPLICATION_JSON)
                .content("{\"paramJson\":{\"certificateNumber\":\"PD20200659\"}}")));
        assertEquals("00", res.getString("code"));
        assertEquals(2020, res.getJSONObject("datas").getIntValue("registrationYear"));
    }

    @Test
    void proxyPassesTheComponentsRefusal() throws Exception {
        JSONObject res = JSON.parseObject(text(post("/component/proxy").contentType(MediaType.APPLICATION_JSON)
                .content("{\"paramJson\":{\"certificateNumber\":\"X1\"}}")));
        // For an unknown certificate number, the reply's code "15" reaches the caller unchanged
        // rather than being turned into an error.
        assertEquals("15", res.getString("code"));
    }
}
