/*
 * Covers the expert endpoints: creating and editing experts along with their user and role rows, a
 * question-and-answer thread with unread counts, administrator reports and pinning, and Excel
 * import. Each instance gets a random phone number and farmer id. JUnit creates a fresh instance
 * per test method by default, so the tests do not share experts or questions. The expert's user id
 * is "sx" plus the phone, and that id is used to read messages as the expert. Threads are linked
 * by parentId to the message being answered and by rootParentId to the opening question.
 */
package com.pellatra.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FarmserveExpertImport;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class FarmserveExpertControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * 10000000 plus a value in [0, 89999999) always has 8 digits, so the number always has 11
     * digits and starts with 137.
     */
    private final String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
    private final String farmer = "farmer-" + System.nanoTime();

    private JSONObject call(RequestBuilder rb) throws Exception {
        return JSONObject.parseObject(mvc.perform(rb).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    private JSONObject postJson(String url, Object body) throws Exception {
        return call(post(url).contentType(MediaType.APPLICATION_JSON).content(JSONObject.toJSONString(body)));
    }

    /**
     * Creates the expert from phone and name only, then reads the full record back through the
     * user id "sx" plus the phone, because the upsert answer does not give the expert's id.
     */
    private JSONObject newExpert() throws Exception {
        JSONObject e = new JSONObject();
        e.put("phone", phone);
        e.put("userName", "刘专家");
        assertEquals(200, postJson("/expert/upsert", e).getIntValue("code"));
        return call(get("/expert/detail/user").param("userId", "sx" + phone)).getJSONObject("data");
    }

    /**
     * Every message is filed under crop 3, which the hot-list cropIds filter relies on. The
     * answer's data carries the new message's id.
     */
    private int answer(String userId, String msg, int expertId, Integer parentId, Integer rootId) throws Exception {
        JSONObject qa = new JSONObject();
        qa.put("userId", userId);
        qa.put("msg", msg);
        qa.put("expertId", expertId);
        qa.put("parentId", parentId);
        qa.put("rootParentId", rootId);
        qa.put("cropId", 3);
        return postJson("/expert/qa/answer", qa).getJSONObject("data").getIntValue("id");
    }

    @Test
    void upsertMakesUserExpertRoleAndRejectsATakenPhone() throws Exception {
        JSONObject expert = newExpert();
        // Creating an expert is also expected to add one user row and one role row for the "sx"
        // user.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from lyt_user where user_id = ? and mobile = ?", Integer.class, "sx" + phone, phone));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from lyt_role_user where user_id = ?", Integer.class, "sx" + phone));
        JSONObject again = new JSONObject();
        again.put("phone", phone);
        // A second upsert with the same phone and no id is expected to be refused.
        assertEquals("该手机号" + phone + "已存在", postJson("/expert/upsert", again).getString("message"));

        expert.put("userName", "刘研究员");
        // Posting the fetched record again, id included, edits the expert in place.
        postJson("/expert/upsert", expert);
        assertEquals("刘研究员", call(get("/expert/detail").param("id", expert.getString("id"))).getJSONObject("data").getString("userName"));
        // A name change is expected to reach the linked user row as well.
        assertEquals("刘研究员", jdbc.queryForObject("select user_name from lyt_user where user_id = ?", String.class, "sx" + phone));
        assertEquals(1, call(get("/expert/page").param("search", phone)).getJSONObject("data").getIntValue("count"));
        // The large page size lets the new expert appear in the list whatever else the table
        // holds.
        JSONArray list = call(get("/expert/list").param("pageSize", "100000")).getJSONArray("data");
        assertTrue(list.stream().anyMatch(o -> phone.equals(((JSONObject) o).getString("phone"))));

        // With block=1 the delete call freezes the expert instead of removing them. The frozen
        // expert's question list then answers with a refusal message.
        call(post("/expert/del").param("id", expert.getString("id")).param("block", "1"));
        assertEquals("专家已被冻结！", call(get("/expert/qa/list").param("expertId", expert.getString("id"))).getString("message"));
        call(post("/expert/del").param("id", expert.getString("id")));
        assertEquals(0, call(get("/expert/page").param("search", phone)).getJSONObject("data").getIntValue("count"));
    }

    @Test
    void questionAnswersMessagesAndReadFlags() throws Exception {
        int expertId = newExpert().getIntValue("id");
        // A null parent and root make this an opening question addressed to the expert.
        int q = answer(farmer, "水稻黄叶怎么办", expertId, null, null);
        String expertUser = "sx" + phone;
        // The new question counts as one unread message for the expert.
        assertEquals(1, call(get("/expert/qa/msg-count").param("userId", expertUser)).getIntValue("data"));
        assertEquals(q, call(get("/expert/qa/msg-list").param("userId", expertUser).param("type", "0")).getJSONObject("data").getJSONArray("askList").getJSONObject(0).getIntValue("id"));

        int a = answer(expertUser, "追施氮肥", expertId, q, q);
        // Once the expert has answered, the question is expected to no longer count as unread for
        // them.
        assertEquals(0, call(get("/expert/qa/msg-count").param("userId", expertUser)).getIntValue("data"));
        JSONObject replies = call(get("/expert/qa/msg-list").param("userId", farmer).param("type", "1")).getJSONObject("data");
        assertEquals(1, replies.getIntValue("count"));
        // Each reply in the farmer's type 1 list carries the text of the message it answers.
        assertEquals("水稻黄叶怎么办", replies.getJSONArray("replyList").getJSONObject(0).getString("parentMsg"));
        call(post("/expert/qa/read").param("id", String.valueOf(a)));
        // Marking the reply read clears the farmer's one unread message.
        assertEquals(0, call(get("/expert/qa/msg-count").param("userId", farmer)).getIntValue("data"));

        // The follow-up answers the expert's reply a. Its root stays q, so it belongs to the same
        // thread.
        int follow = answer(farmer, "用多少", expertId, a, q);
        answer(expertUser, "每亩5公斤", expertId, follow, q);
        JSONObject page = call(get("/expert/qa/list").param("expertId", String.valueOf(expertId))).getJSONObject("data");
        // Only opening questions count on the expert's page, so the whole thread counts as 1.
        assertEquals(1, page.getIntValue("count"));
        JSONObject question = page.getJSONArray("list").getJSONObject(0);
        assertEquals(a, question.getJSONArray("expertAnswerList").getJSONObject(0).getIntValue("id"));
        // answerCount counts the expert's two answers, not the farmer's follow-up.
        assertEquals(2, question.getIntValue("answerCount"));

        JSONObject detail = call(get("/expert/qa/detail").param("id", String.valueOf(q))).getJSONObject("data");
        assertEquals(2, detail.getJSONObject("qa").getJSONArray("expertAnswerList").size());
        assertEquals(1, detail.getJSONArray("list").size());
        // Viewing the detail once is expected to leave lookTimes at 1.
        assertEquals(1, detail.getJSONObject("qa").getIntValue("lookTimes"));

        call(post("/expert/qa/delSelf").param("id", String.valueOf(follow)));
        // Deleting the follow-up is expected to take the expert's reply to it along, leaving only
        // the first answer under q.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from farmserve_expert_qa where root_parent_id = ?", Integer.class, q));
    }

    @Test
    void adminReportsPinsAndDeletesQuestions() throws Exception {
        int expertId = newExpert().getIntValue("id");
        String word = "稻瘟" + System.nanoTime();
        int q = answer(farmer, word, expertId, null, null);
        call(post("/expert/qa/tipOff").param("id", String.valueOf(q)));
        JSONObject reported = call(get("/expert/qa/page").param("tipOff", "1").param("search", word)).getJSONObject("data");
        assertEquals(1, reported.getIntValue("count"));
        // One report gives tipOffs 1. The tipOff filter then shows the question under 1 and hides
        // it under 0.
        assertEquals(1, reported.getJSONArray("list").getJSONObject(0).getIntValue("tipOffs"));
        assertEquals(0, call(get("/expert/qa/page").param("tipOff", "0").param("search", word)).getJSONObject("data").getIntValue("count"));

        // The pin limit counts every pinned question in the table, so all pins are cleared first
        // to keep rows from other runs from hitting the limit.
        jdbc.update("update farmserve_expert_qa set top_flag = 0 where top_flag = 1");
        // With a top value, del pins or unpins the question instead of deleting it.
        call(post("/expert/qa/del").param("id", String.valueOf(q)).param("top", "1"));
        JSONObject hot = call(get("/expert/qa/hot-list").param("search", word).param("cropIds", "3,4")).getJSONObject("data");
        assertEquals(1, hot.getJSONArray("list").getJSONObject(0).getIntValue("topFlag"));
        for (int i = 0; i < 4; i++) {
            // Four more questions are pinned directly, so together with q five are pinned.
            jdbc.update("update farmserve_expert_qa set top_flag = 1 where id = ?", answer(farmer, word + i, expertId, null, null));
        }
        int other = answer(farmer, word + "x", expertId, null, null);
        // A sixth pin is expected to be refused at the limit of five.
        assertEquals("最多置顶5个问题", call(post("/expert/qa/del").param("id", String.valueOf(other)).param("top", "1")).getString("message"));
        call(post("/expert/qa/del").param("id", String.valueOf(q)).param("top", "0"));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select top_flag from farmserve_expert_qa where id = ?", Integer.class, q));
        // The prefix match also covers q, so no question of this test stays pinned.
        jdbc.update("update farmserve_expert_qa set top_flag = 0 where msg like concat(?, '%')", word);

        call(post("/expert/qa/del").param("id", String.valueOf(q)));
        // With q deleted, the search still finds the four numbered questions and the "x" one, five
        // in all.
        assertEquals(5, call(get("/expert/qa/hot-list").param("search", word)).getJSONObject("data").getIntValue("count"));
    }

    @Test
    void importAddsExpertsAndRejectsTakenPhonesAndEmptyNames() throws Exception {
        // Keeps the random 8 digits but changes the prefix to 138, so the second phone differs
        // from the first.
        String second = "138" + phone.substring(3);
        FarmserveExpertImport a = new FarmserveExpertImport();
        a.setUserName("王专家");
        a.setPhone(phone);
        FarmserveExpertImport b = new FarmserveExpertImport();
        b.setUserName("李专家");
        b.setPhone(second);
        assertEquals(200, importRows(a, b).getIntValue("code"));
        // Imported experts get the same "sx" plus phone user id as those added through the upsert.
        assertEquals("sx" + second, call(get("/expert/page").param("search", second)).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("userId"));
        // Re-importing a phone that already exists is refused with a message that puts the phone
        // in brackets, unlike the upsert message.
        assertEquals("该手机号[" + phone + "]已存在", importRows(a).getString("message"));
        b.setUserName(null);
        // A row without a name is refused with its own message.
        assertEquals("姓名不能为空", importRows(b).getString("message"));
    }

    /**
     * Writes the rows to an in-memory workbook with the bean's columns and uploads it as the part
     * named "file". There is no type parameter, unlike the fertilization import.
     */
    private JSONObject importRows(FarmserveExpertImport... rows) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out, FarmserveExpertImport.class).sheet().doWrite(Arrays.asList(rows));
        return call(multipart("/expert/import").file(new MockMultipartFile("file", "e.xlsx", null, out.toByteArray())));
    }
}
