/*
 * Drives the message endpoints through MockMvc to check that reminders a user has confirmed are
 * dropped from that user's reminder list. The steps build on each other. Confirming ids 1 and 3
 * leaves 2 and 4 in a listing of types 1 and 2. A second confirm of 3 and 5 then leaves only even
 * ids in a type-1 listing.
 */
package com.pellatra;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
class MessageControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void confirmedRemindersAreLeftOutOfTheFarmPlatformsList() throws Exception {
        // A nanoTime suffix gives each run its own user, so confirmations left by earlier runs
        // cannot hide ids from this one.
        String user = "msg-" + System.nanoTime();
        mvc.perform(post("/message/confirm-remind").contentType("application/json")
            .content("{\"userId\":\"" + user + "\",\"messageIdList\":\"1,3\"}"));
        mvc.perform(post("/message/remind").contentType("application/json")
                .content("{\"userId\":\"" + user + "\",\"types\":\"1,2\",\"page\":\"1\",\"pageSize\":\"4\"}"))
            .andExpect(jsonPath("$.data[*].id", contains(2, 4)))
            .andExpect(jsonPath("$.data[0].userId").value(user));
        // only ids not yet confirmed are stored again
        mvc.perform(post("/message/confirm-remind").contentType("application/json")
            .content("{\"userId\":\"" + user + "\",\"messageIdList\":\"3,5\"}"));
        // Zero rows here means the exclusions seen in the next listing do not come from
        // message_confirm rows for this user.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM message_confirm WHERE user_id = ?", Integer.class, user));
        // With 1, 3 and 5 confirmed, a six-item page of type-1 reminders yields only 2, 4 and 6,
        // in that order.
        mvc.perform(post("/message/remind").contentType("application/json")
                .content("{\"userId\":\"" + user + "\",\"types\":\"1\",\"page\":\"1\",\"pageSize\":\"6\"}"))
            .andExpect(jsonPath("$.data[*].id", contains(2, 4, 6)));
    }
}
