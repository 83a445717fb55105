/*
 * Checks the JWT guard through MockMvc on paths that have no handler, so the status alone tells
 * whether a request got past the guard: 401 means it was stopped, 404 means it reached dispatch.
 */
package com.pellatra;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest
@AutoConfigureMockMvc
class WebConfigTest {
    @Autowired
    private MockMvc mvc;

    @Test
    void guardedPathNeedsAValidToken() throws Exception {
        mvc.perform(get("/nothing/here")).andExpect(status().isUnauthorized());
        // Appending one character breaks the signature, so a well-formed but altered token is
        // refused just like a missing one.
        mvc.perform(get("/nothing/here").header("Authorization", "Bearer " + Tokens.token() + "x"))
                .andExpect(status().isUnauthorized());
        mvc.perform(get("/nothing/here").with(Tokens.auth())).andExpect(status().isNotFound());
    }

    @Test
    void excludedPathsStayOpen() throws Exception {
        // No token is sent here, so a 404 rather than a 401 shows that the /organ prefix bypasses
        // the guard.
        mvc.perform(get("/organ/nothing")).andExpect(status().isNotFound());
    }
}
