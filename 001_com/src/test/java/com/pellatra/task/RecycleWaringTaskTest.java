/*
 * Before each test, sets up a year of recycling data through the /dp/temp endpoints. It then runs
 * the four yearly recycling warning checks and expects each of five rule and message pairs in
 * warning to gain exactly one row. Counts are taken before the run, so rows left by earlier runs
 * do not matter.
 */
package com.pellatra.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.hutool.core.date.DateUtil;

import com.alibaba.excel.EasyExcel;
import com.pellatra.Tokens;
import com.pellatra.bean.dpBean.CZL;
import com.pellatra.bean.dpBean.HSLY;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The yearly recycling checks over a target of 1000 kg, 100 kg recycled and 30 kg disposed this
 * year (set through /dp/temp).
 */
@SpringBootTest
@AutoConfigureMockMvc
class RecycleWaringTaskTest {

    @Autowired
    private RecycleWaringTask task;
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Writes one row under the header class with EasyExcel into memory and uploads it as d.xlsx
     * with the given type code and an auth token; the response is not checked.
     */
    private void importSheet(String code, Class<?> head, Object row) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out, head).sheet().doWrite(Collections.singletonList(row));
        mvc.perform(multipart("/dp/temp/importData").file(new MockMultipartFile("file", "d.xlsx", null, out.toByteArray()))
                .param("typeCode", code).with(Tokens.auth())).andReturn();
    }

    @BeforeEach
    void yearOfRecycling() throws Exception {
        // Dated in January of the current year so the data falls within this year.
        String january = DateUtil.thisYear() + "-01-10";
        CZL disposed = new CZL();
        disposed.setH("30");
        disposed.setTime(january);
        importSheet("60002", CZL.class, disposed);
        HSLY recycled = new HSLY();
        recycled.setH("100");
        recycled.setTime(january);
        importSheet("60001", HSLY.class, recycled);
        // The target goes through saveData as JSON rather than a sheet upload.
        mvc.perform(post("/dp/temp/saveData").contentType(MediaType.APPLICATION_JSON)
                .content("{\"typeCode\":60003,\"type\":0,\"jsonData\":{\"ndrwl\":\"1000\"}}").with(Tokens.auth())).andReturn();
    }

    /**
     * Counts warnings of module 7 with this rule and this exact text.
     */
    private int count(int rule, String content) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM warning WHERE module = 7 AND rule = ? AND content = ?", Integer.class, rule, content);
    }

    @Test
    void eachCheckWarnsBelowItsShare() {
        // 10.00% matches 100 recycled of the 1000 target, and 30.00% matches 30 disposed of the
        // 100 recycled.
        String recycled = "回收率年度任务仅完成10.00%";
        String disposed = "处置率年度任务仅完成30.00%";
        int june = count(2, recycled), september = count(3, recycled), disposal = count(5, disposed),
                december = count(4, recycled), yearEnd = count(6, disposed);
        // Only the four runs together are checked; which call writes which rule is not asserted.
        task.handleWaring0();
        task.handleWaring1();
        task.handleWaring2();
        task.handleWaring3();
        assertEquals(june + 1, count(2, recycled));
        assertEquals(september + 1, count(3, recycled));
        assertEquals(disposal + 1, count(5, disposed));
        assertEquals(december + 1, count(4, recycled));
        assertEquals(yearEnd + 1, count(6, disposed));
    }
}
