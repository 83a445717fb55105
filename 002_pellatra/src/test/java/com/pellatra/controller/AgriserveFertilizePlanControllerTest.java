/*
 * Tests how fertilizer plans saved through the add and pcadd endpoints are found again by
 * location, phone and crop. Each instance gets a crop name made unique with System.nanoTime, and
 * near and list filter by it, so rows from other runs stay out of the results. The near test also
 * inserts a field row directly, so it can steer which phone the lookup starts from.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.nio.charset.StandardCharsets;
import java.sql.Statement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class AgriserveFertilizePlanControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * JUnit builds a new instance per test method, so each test has its own crop name.
     */
    private final String crop = "稻" + System.nanoTime();

    private JSONObject call(RequestBuilder rb) throws Exception {
        return JSONObject.parseObject(mvc.perform(rb).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * Posts one plan for the crop at [lng, lat] with target yield 600; phone is null for a plan
     * without a phone.
     */
    private void add(String url, double lng, double lat, String phone, String fertilizer) throws Exception {
        JSONObject plan = new JSONObject();
        plan.put("location", new double[]{lng, lat});
        plan.put("cropName", crop);
        plan.put("targetYield", "600");
        plan.put("userPhone", phone);
        plan.put("fertilizerName", fertilizer);
        assertEquals(200, call(post(url).contentType(MediaType.APPLICATION_JSON).content(plan.toJSONString())).getIntValue("code"));
    }

    /**
     * level 600 matches the plans' targetYield, and an empty fieldDoubleStatusId stands for no
     * field.
     */
    private JSONArray near(double lng, double lat, Integer fieldId) throws Exception {
        return call(get("/agriServe/fertilize/near").param("lng", String.valueOf(lng)).param("lat", String.valueOf(lat))
                .param("cropName", crop).param("level", "600").param("fieldDoubleStatusId", fieldId == null ? "" : fieldId.toString()))
                .getJSONObject("data").getJSONArray("list");
    }

    @Test
    void nearFindsTheNearestPlanOfTheFieldsPhoneElseOneWithoutPhone() throws Exception {
        add("/agriServe/fertilize/add", 120.10, 29.10, "13700000701", "尿素");
        add("/agriServe/fertilize/add", 120.10, 29.10, "13700000701", "钾肥");
        add("/agriServe/fertilize/pcadd", 120.30, 29.30, null, "复合肥");
        add("/agriServe/fertilize/pcadd", 120.20, 29.20, "13700000702", "磷肥");

        KeyHolder key = new GeneratedKeyHolder();
        // The field row carries the first phone, and its generated id is kept for the near calls.
        jdbc.update(c -> c.prepareStatement("insert into field_double_status (name, field_phone) values ('f7', '13700000701')", Statement.RETURN_GENERATED_KEYS), key);
        int fieldId = key.getKey().intValue();

        // the field's phone: both plans at that spot, in insert order
        JSONArray list = near(120.21, 29.21, fieldId);
        // The query point is only 0.01 per axis from the 磷肥 plan but 0.11 from the two returned
        // plans, so matching the field's phone takes priority over distance.
        assertEquals(2, list.size());
        assertEquals("尿素", list.getJSONObject(0).getString("fertilizerName"));
        assertEquals("钾肥", list.getJSONObject(1).getString("fertilizerName"));

        // no field: the nearest plan of any phone
        assertEquals("磷肥", near(120.21, 29.21, null).getJSONObject(0).getString("fertilizerName"));

        // a field whose phone has no plan: the nearest plan without a phone
        jdbc.update("update field_double_status set field_phone = '13700000709' where id = ?", fieldId);
        // The field's phone now has no plan, so the lookup falls back to phoneless plans: 复合肥,
        // 0.09 away per axis, is the only one, although 磷肥 is nearer.
        list = near(120.21, 29.21, fieldId);
        assertEquals(1, list.size());
        assertEquals("复合肥", list.getJSONObject(0).getString("fertilizerName"));
    }

    @Test
    void listFindsThePlansOfThePhoneAndCrop() throws Exception {
        add("/agriServe/fertilize/add", 120.10, 29.10, "13700000703", "尿素");
        add("/agriServe/fertilize/pcadd", 120.10, 29.10, "13700000704", "钾肥");
        // Both plans share the crop but differ in phone, so count 1 shows list filters on cropName
        // and phone whichever endpoint saved the plan.
        JSONObject data = call(get("/agriServe/fertilize/list").param("cropName", crop).param("phone", "13700000704")).getJSONObject("data");
        assertEquals(1, data.getIntValue("count"));
        assertEquals("钾肥", data.getJSONArray("list").getJSONObject(0).getString("fertilizerName"));
    }
}
