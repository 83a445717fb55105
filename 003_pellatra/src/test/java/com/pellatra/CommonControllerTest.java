/*
 * Checks the pass-through endpoints under /api/common, which forward a call to the given url with
 * params passed as URL-encoded JSON text. Each test runs against a full Spring context through
 * MockMvc and asserts on the forwarded answer.
 */
package com.pellatra;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
class CommonControllerTest {
    @Autowired
    private MockMvc mvc;

    @Test
    void getForwardsTheEncodedQueryAndTurnsHistorySecondsIntoMillis() throws Exception {
        // params decodes to {"startTime":1700000000,"size":2}. The expected 1700003600000 is
        // startTime plus 3600 seconds, times 1000, so the test relies on the second history entry
        // falling one hour after startTime.
        mvc.perform(get("/api/common/get").param("url", "device/queryDetailHistoryList")
                .param("params", "%7B%22startTime%22%3A1700000000%2C%22size%22%3A2%7D"))
            .andExpect(jsonPath("$.resData.list[1].datatime").value(1700003600000L));
    }

    @Test
    void getNoEncodeForwardsTheValuesAsTheyAre() throws Exception {
        // params decodes to {"fieldIdString":"a,b"}. The answer is expected as bare text, not
        // wrapped in a JSON result.
        mvc.perform(get("/api/common/get-noencode").param("url", "field/queryFieldListName")
                .param("params", "%7B%22fieldIdString%22%3A%22a%2Cb%22%7D"))
            .andExpect(content().string("地块a,地块b"));
    }

    @Test
    void postForwardsTheBodyWithTheQuery() throws Exception {
        // params decodes to {"a":"x y"}. The test expects a count of 2 from the two-element body
        // list, the query echoed back with a as an array holding "x y", and a hash entry of "x".
        mvc.perform(post("/api/common/post").param("url", "device/queryDetailHistoryList").param("params", "%7B%22a%22%3A%22x%20y%22%7D")
                .contentType("application/json").content("{\"list\":[{\"v\":1},{\"v\":2}]}"))
            .andExpect(jsonPath("$.resData.count").value(2))
            .andExpect(jsonPath("$.query.a[0]").value("x y"))
            .andExpect(jsonPath("$.query.hash[0]").value("x"));
    }

    @Test
    void postArrayForwardsOnlyTheArray() throws Exception {
        // Only the body's array is forwarded: count 1 and the first element's v of 1 show the
        // forwarded list, while other is not part of it.
        mvc.perform(post("/api/common/post-array").param("url", "device/queryDetailHistoryList")
                .contentType("application/json").content("{\"array\":[{\"v\":1}],\"other\":1}"))
            .andExpect(jsonPath("$.resData.list[0].v").value(1))
            .andExpect(jsonPath("$.resData.count").value(1));
    }
}
