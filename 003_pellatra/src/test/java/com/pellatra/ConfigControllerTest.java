/*
 * Checks the /config/yun upload endpoint end to end. An uploaded file's answer must carry in
 * data.url an address ending in a digits-based name, and fetching that address over HTTP must
 * return the same text. An empty file must be refused.
 */
package com.pellatra;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.util.HttpSendUtil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
class ConfigControllerTest {
    @Autowired
    private MockMvc mvc;

    @Test
    void uploadStoresTheFileUnderItsKeyAndAnswersItsAddress() throws Exception {
        // nanoTime makes the content unique, so the fetched text proves this upload and not an
        // earlier one.
        String text = "upload-" + System.nanoTime();
        String body = mvc.perform(multipart("/config/yun").file(new MockMultipartFile("file", "a.b.txt", "text/plain", text.getBytes()))
                .param("path", "test"))
            .andReturn().getResponse().getContentAsString();
        String url = JSONObject.parseObject(body).getJSONObject("data").getString("url");
        // The stored name keeps .b.txt from a.b.txt behind a run of digits, and sits under
        // files/farm/jntest while the path sent was test.
        assertTrue(url.matches(".*/files/farm/jntest/\\d+\\.b\\.txt"), url);
        // Needs network access to the returned address, since the file is fetched back over real
        // HTTP.
        assertEquals(text, HttpSendUtil.sendHttpGet(url));
    }

    @Test
    void anEmptyFileIsRefused() throws Exception {
        // A zero-byte file with no path parameter. The refusal is read from code 500 in the JSON
        // body, not from the HTTP status.
        mvc.perform(multipart("/config/yun").file(new MockMultipartFile("file", "e.txt", "text/plain", new byte[0])))
            .andExpect(jsonPath("$.code").value(500));
    }
}
