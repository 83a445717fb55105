/*
 * Checks only that handling the warning with id 7 and status 1 answers code 200.
 */
package com.pellatra.controller;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
class FarmlandMonitoringControllerTest {
    @Autowired
    private MockMvc mvc;

    @Test
    void dealWarnAnswersSuccess() throws Exception {
        // The id travels in the path and the new status as a request parameter.
        mvc.perform(get("/farmlandMonitorin/dealWarn/7").param("status", "1")).andExpect(jsonPath("$.code").value(200));
    }
}
