/*
 * Calls the /organ endpoints without a token: listing child organisations, paging, searching and
 * exporting the users of a subtree, adding, updating and deleting an organisation, and importing
 * users from a spreadsheet. tree() inserts a root and one child organisation with one user in
 * each. Ids come from a random range, so every test builds its own tree. sheet() builds the import
 * file with four fixed header columns. The import test sets the "branch" system property for one
 * call and clears it afterwards, since the role ids given depend on it.
 */
package com.pellatra.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Bodies;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** /organ/** is open: no token. */
@SpringBootTest
@AutoConfigureMockMvc
class OraganizationControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate db;

    /**
     * Sends the request as it is; unlike the other controller tests, nothing adds a token.
     */
    private JSONObject call(RequestBuilder request) throws Exception {
        return Bodies.json(mvc.perform(request).andReturn());
    }

    /** root org with a child org; a user in each */
    private int tree() {
        // Root ids from 300000000 to 399999999, with the child at root + 1, so both are fresh ids.
        int root = ThreadLocalRandom.current().nextInt(300000000, 400000000);
        db.update("INSERT INTO lyt_organization (org_id, org_pid, org_name) VALUES (?, 0, ?), (?, ?, ?)", root, "根" + root, root + 1, root, "子" + root);
        db.update("INSERT INTO lyt_user (user_id, user_name, mobile) VALUES (?, ?, '13812345678'), (?, ?, '13912345678')", "a" + root, "张" + root, "b" + root, "李" + root);
        db.update("INSERT INTO organization_user (org_id, user_id) VALUES (?, ?), (?, ?)", root, "a" + root, root + 1, "b" + root);
        return root;
    }

    @Test
    void childOrganisations() throws Exception {
        int root = tree();
        // Lists direct children only: the one child, with its single user and its parent's name.
        JSONArray list = call(get("/organ/list").param("orgId", String.valueOf(root))).getJSONArray("data");
        assertEquals(1, list.size());
        assertEquals(1, list.getJSONObject(0).getIntValue("userNum"));
        assertEquals("根" + root, list.getJSONObject(0).getString("orgPName"));
    }

    @Test
    void usersOfTheSubtreeMaskedAndExported() throws Exception {
        int root = tree();
        JSONObject data = call(get("/organ/queryUserList").param("orgId", String.valueOf(root))).getJSONObject("data");
        // The subtree holds the root's user and the child's user, so the count is 2.
        assertEquals(2, data.getIntValue("count"));
        // The first listed user's mobile is masked to its first three and last four digits.
        assertEquals("138****5678", data.getJSONArray("list").getJSONObject(0).getString("mobile"));
        assertEquals(1, call(get("/organ/queryUserList").param("orgId", String.valueOf(root)).param("search", "李" + root)).getJSONObject("data").getIntValue("count"));
        // The export carries the full mobile. A plain EasyExcel read takes the first row as the
        // header, so rows.get(0) is the first user.
        byte[] xlsx = mvc.perform(get("/organ/queryUserList/export").param("orgId", String.valueOf(root))).andReturn().getResponse().getContentAsByteArray();
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().doReadSync();
        assertEquals(Arrays.asList("张" + root, "13812345678"), Arrays.asList(rows.get(0).get(0), rows.get(0).get(1)));
    }

    @Test
    void addUpdateDeleteOrganisation() throws Exception {
        String name = "o" + System.nanoTime();
        // No orgId, so this call adds the organisation, found below by its nanoTime name.
        call(post("/organ/addOrUpdateOraganization").param("userId", "u").param("orgPid", "5").param("orgName", name).param("fromType", "2"));
        Integer id = db.queryForObject("SELECT org_id FROM lyt_organization WHERE org_name = ?", Integer.class, name);
        // With orgId given, the same endpoint updates the row, moving it under parent 6.
        call(post("/organ/addOrUpdateOraganization").param("userId", "u").param("orgId", id.toString()).param("orgPid", "6").param("orgName", name).param("fromType", "2"));
        assertEquals(6, db.queryForObject("SELECT org_pid FROM lyt_organization WHERE org_id = ?", Integer.class, id));
        call(post("/organ/del").param("String", id.toString()));
        assertEquals(0, db.queryForObject("SELECT COUNT(*) FROM lyt_organization WHERE org_id = ?", Integer.class, id));
    }

    /**
     * Header columns, in the order the importer reads them: user name, phone, location and remark.
     */
    private MockMultipartFile sheet(List<List<String>> rows) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<List<String>> head = Arrays.asList(Collections.singletonList("使用者姓名"), Collections.singletonList("手机号码"),
                Collections.singletonList("使用者所在地"), Collections.singletonList("备注"));
        EasyExcel.write(out).head(head).sheet().doWrite(rows);
        return new MockMultipartFile("file", "users.xlsx", "application/vnd.ms-excel", out.toByteArray());
    }

    @Test
    void importUsersLinksThemByOrganisationName() throws Exception {
        // INSERT IGNORE lets repeated runs reuse the organisations the import needs without
        // failing on existing ids.
        db.update("INSERT IGNORE INTO lyt_organization (org_id, org_pid, org_name) VALUES (1665213484, 0, '龙游县机关干部'), (38244358, 0, '龙游县')");
        // "17" plus nine random digits makes an eleven-digit phone that has probably not been
        // used.
        String phone = "17" + ThreadLocalRandom.current().nextInt(100000000, 999999999);
        JSONObject ok = call(multipart("/organ/import").file(sheet(Collections.singletonList(Arrays.asList("导入", phone, "龙游县", "网格员")))));
        assertEquals(200, ok.getIntValue("code"));
        // The imported user's id is "sx" followed by the phone, and it is given this role id when
        // branch is unset.
        assertEquals("1949398262", db.queryForObject("SELECT role_id FROM lyt_role_user WHERE user_id = ?", String.class, "sx" + phone));
        assertEquals("1665213484", db.queryForObject("SELECT org_id FROM organization_user WHERE user_id = ?", String.class, "sx" + phone));
        JSONObject bad = call(multipart("/organ/import").file(sheet(Collections.singletonList(Arrays.asList("导入", "", "龙游县", "网格员")))));
        // An empty phone stops the import with this message in place of a 200 code.
        assertEquals("手机号码不能为空;", bad.getString("message"));
        // rows read while the branch setting is prod take the production role ids
        String prodPhone = "17" + ThreadLocalRandom.current().nextInt(100000000, 999999999);
        System.setProperty("branch", "prod");
        try {
            call(multipart("/organ/import").file(sheet(Collections.singletonList(Arrays.asList("导入", prodPhone, "龙游县", "网格员")))));
        } finally {
            // Cleared in finally so later tests see no branch setting, even if the call throws.
            System.clearProperty("branch");
        }
        // The same row read under branch prod gets a different role id.
        assertEquals("1549398238", db.queryForObject("SELECT role_id FROM lyt_role_user WHERE user_id = ?", String.class, "sx" + prodPhone));
    }
}
