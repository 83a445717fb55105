/*
 * Integration tests of the machine endpoints: each test calls the controller through MockMvc and
 * then checks with JdbcTemplate the rows it wrote. Frame numbers are built from System.nanoTime,
 * so runs against a shared database don't trip the duplicate-frame check. addMachine is the common
 * setup, and the other tests work from the machine id it reads back.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class AgriculturalMachineControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Reads the body as UTF-8 so the Chinese messages compare correctly.
     */
    private JSONObject call(org.springframework.test.web.servlet.RequestBuilder request) throws Exception {
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** Registers a tractor and answers its machine id. */
    private Integer addMachine(String frame) throws Exception {
        // Type 0 with a frame number passes the add checks; the owner name owner-<frame> is what
        // readAll's searchWord later matches.
        JSONObject body = new JSONObject();
        body.put("type", 0);
        body.put("frameNumber", frame);
        body.put("name", "owner-" + frame);
        body.put("relUnit", "station");
        body.put("responsibility", "inspector");
        assertEquals(200, call(post("/machine/add").contentType(MediaType.APPLICATION_JSON).content(body.toJSONString())).getIntValue("code"));
        // The new machine's id is read back from the table by its frame number.
        return jdbc.queryForObject("select id from agriserve_machine where frame_number = ?", Integer.class, frame);
    }

    @Test
    void addWritesMachineInspectionWarningAndLog() throws Exception {
        String frame = "F" + System.nanoTime();
        Integer id = addMachine(frame);
        // One add must leave three linked rows: an inspect row with is_inspect 1, a module-6
        // warning whose rel_id is the machine id as text, and a log row under that warning with
        // this title.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select is_inspect from agriserve_machine_inspect where machine_id = ?", Integer.class, id));
        Integer warningId = jdbc.queryForObject("select id from warning where module = 6 and rel_id = ?", Integer.class, id.toString());
        assertEquals("第三方提交年检凭证", jdbc.queryForObject("select title from agriserve_machine_warning_log where rel_id = ?", String.class, warningId));
        // a machine of no type takes the last label
        String untyped = "F" + System.nanoTime();
        // A body holding only a frame number still saves with code 200.
        assertEquals(200, call(post("/machine/add").contentType(MediaType.APPLICATION_JSON).content("{\"frameNumber\":\"" + untyped + "\"}")).getIntValue("code"));
        // The warning content is that label, the frame number and the fixed overdue text, found by
        // LIKE on the frame number.
        assertEquals("无人机" + untyped + "已经超过一年未年检", jdbc.queryForObject("select content from warning where module = 6 and content like ?", String.class, "%" + untyped + "%"));
    }

    @Test
    void addRefusesDuplicateAndMissingNumbers() throws Exception {
        String frame = "F" + System.nanoTime();
        addMachine(frame);
        // Re-adding the same frame number is refused with a message instead of writing a second
        // row.
        JSONObject again = call(post("/machine/add").contentType(MediaType.APPLICATION_JSON).content("{\"type\":0,\"frameNumber\":\"" + frame + "\"}"));
        assertEquals("当前农机已经存在", again.getString("message"));
        // Type 1 requires an engine number, and this body has none.
        JSONObject noEngine = call(post("/machine/add").contentType(MediaType.APPLICATION_JSON).content("{\"type\":1}"));
        assertEquals("发动机号请填写", noEngine.getString("message"));
    }

    @Test
    void readAllFiltersAndCountsByStatus() throws Exception {
        String frame = "F" + System.nanoTime();
        addMachine(frame);
        // roleLevel 1 with searchWord owner-<frame> narrows the list to the machine just added;
        // map holds counts per acceptance status as strings.
        JSONObject data = call(get("/machine/readAll").param("roleLevel", "1").param("searchWord", "owner-" + frame)).getJSONObject("data");
        assertEquals(1, data.getIntValue("count"));
        assertEquals(frame, data.getJSONArray("list").getJSONObject(0).getString("frameNumber"));
        // A fresh machine counts as awaiting acceptance, and none as accepted.
        assertEquals("1", data.getJSONObject("map").getString("待验收"));
        assertEquals("0", data.getJSONObject("map").getString("已验收"));
        // the count takes the frame number filter as the list does
        addMachine("G" + System.nanoTime());
        // Another machine is added first, so a count that ignored the frame filter would be at
        // least 2.
        assertEquals(1, call(get("/machine/readAll").param("roleLevel", "1").param("frameNumber", frame)).getJSONObject("data").getIntValue("count"));
    }

    @Test
    void voucherThenSignOffMovesInspectionAndWarning() throws Exception {
        Integer id = addMachine("F" + System.nanoTime());
        // ids is sent as text; with a phone and voucher, the voucher lands on the inspect row.
        call(post("/machine/update").param("ids", id.toString()).param("phone", "139").param("voucher", "v.jpg"));
        assertEquals("v.jpg", jdbc.queryForObject("select voucher from agriserve_machine_inspect where machine_id = ?", String.class, id));
        // After sign-off, is_sign is 1, the warning's status is 1, and three log rows hang off
        // that warning.
        call(post("/machine/updateSign").param("ids", id.toString()).param("phone", "139"));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select is_sign from agriserve_machine_inspect where machine_id = ?", Integer.class, id));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select status from warning where module = 6 and rel_id = ?", Integer.class, id.toString()));
        assertEquals(Integer.valueOf(3), jdbc.queryForObject("select count(*) from agriserve_machine_warning_log l join warning w on w.id = l.rel_id where w.rel_id = ?", Integer.class, id.toString()));
    }

    @Test
    void updateInfoChangesMachineAndInspection() throws Exception {
        Integer id = addMachine("F" + System.nanoTime());
        // One JSON call with the machine id changes a field of the machine row and one of its
        // inspect row.
        call(post("/machine/updateInfo").contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + ",\"color\":\"red\",\"inspectTime\":\"2026-05-01\"}"));
        assertEquals("red", jdbc.queryForObject("select color from agriserve_machine where id = ?", String.class, id));
        // inspect_time is read back as text and must equal the submitted date string.
        assertEquals("2026-05-01", jdbc.queryForObject("select inspect_time from agriserve_machine_inspect where machine_id = ?", String.class, id));
    }
}
