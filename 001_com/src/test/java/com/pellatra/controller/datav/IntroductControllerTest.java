/*
 * Checks that the introduction detail endpoint answers an authorized GET with status 200 and a
 * completely empty body.
 */
package com.pellatra.controller.datav;

import com.pellatra.Tokens;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest
@AutoConfigureMockMvc
class IntroductControllerTest {
    @Autowired
    private MockMvc mvc;

    @Test
    void detailAnswersWithAnEmptyBody() throws Exception {
        mvc.perform(get("/introduct/detail").with(Tokens.auth())).andExpect(status().isOk()).andExpect(content().string(""));
    }
}
