/*
 * Exercises the crop tree endpoints, where a company's nodes nest in three levels, created here
 * with dataType 1, 2 and 3. The add helper posts a node and reads it back from its parent's child
 * list. Each test chains add calls, so one node's id and code feed the next call. Codes grow with
 * depth: two digits at the top level, two more at the second and three more at the third. The
 * company code puts the company id before the top-level code.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Api;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import java.time.Duration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

@SpringBootTest
@AutoConfigureMockMvc
class CropManageControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /** Adds a node through the controller and returns it as the tree lists it. */
    private JSONObject add(int company, String name, int parentId, int dataType, String parentCropNum) throws Exception {
        JSONObject node = new JSONObject();
        node.put("name", name);
        node.put("parentId", parentId);
        node.put("companyId", company);
        node.put("dataType", dataType);
        node.put("parentCropNum", parentCropNum);
        assertEquals(1, Api.json(mvc, "/cropManage/saveCropManage", node).getIntValue("data"));
        JSONArray children = Api.get(mvc, "/cropManage/queryCropManageByParentId?companyId=" + company + "&id=" + parentId).getJSONArray("data");
        // Taking the last child relies on the listing returning a parent's children in insertion
        // order, so the node just added comes last.
        return children.getJSONObject(children.size() - 1);
    }

    @Test
    void numbersNewNodesUnderTheirParent() throws Exception {
        int company = Api.uid();
        JSONObject crop = add(company, "苹果", 0, 1, "");
        // The first top-level node gets 01, and its company code joins the company id and that
        // code with an underscore.
        assertEquals("01", crop.getString("cropNum"));
        assertEquals(company + "_01", crop.getString("companyCropNum"));
        add(company, "梨", 0, 1, "");
        JSONObject breed = add(company, "富士", crop.getIntValue("id"), 2, "01");
        // A second-level code is the parent code 01 followed by its own two-digit number, giving
        // 0101.
        assertEquals("0101", breed.getString("cropNum"));
        JSONObject serial = add(company, "80mm", breed.getIntValue("id"), 3, "0101");
        // The third level appends three digits, so the first node under 0101 becomes 0101001.
        assertEquals("0101001", serial.getString("cropNum"));
        // num numbers the siblings under one parent, so the second third-level node gets 2.
        assertEquals(2, add(company, "85mm", breed.getIntValue("id"), 3, "0101").getIntValue("num"));
        // a variety number of two digits keeps the three-digit width
        jdbc.update("UPDATE crop_manage SET num = 11 WHERE company_id = ? AND name = '85mm'", company);
        // With the largest sibling num forced to 11, the next node takes 12, not the sibling count
        // plus one (3). Padding 12 to 012 gives 0101012.
        assertEquals("0101012", add(company, "90mm", breed.getIntValue("id"), 3, "0101").getString("cropNum"));
    }

    @Test
    void aTakenCodeMovesOnToTheNextNumber() throws Exception {
        int company = Api.uid();
        // The seeded row has parent -1, so it never appears among the root's children, yet it
        // already holds code 01 and company code company_01.
        jdbc.update("INSERT INTO crop_manage (name, parent_id, company_id, num, data_type, crop_num, company_crop_num) VALUES ('旧', -1, ?, 1, 1, '01', ?)",
                company, company + "_01");
        // The preemptive timeout fails the test if finding a free code stalls instead of moving
        // on; the new node ends up with 02.
        JSONObject crop = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> add(company, "苹果", 0, 1, ""));
        assertEquals("02", crop.getString("cropNum"));
    }

    @Test
    void browsesTheTreeAndNamesASerialsCropAndBreed() throws Exception {
        int company = Api.uid();
        JSONObject crop = add(company, "苹果", 0, 1, "");
        JSONObject breed = add(company, "富士", crop.getIntValue("id"), 2, "01");
        JSONObject serial = add(company, "80mm", breed.getIntValue("id"), 3, "0101");
        JSONObject all = new JSONObject();
        all.put("companyId", company);
        // With only companyId set, all three nodes of the new company come back.
        assertEquals(3, Api.json(mvc, "/cropManage/queryCropManageList", all).getJSONArray("data").size());
        all.put("cropType", 2);
        // Adding cropType 2 narrows the same company's list from three nodes to two.
        assertEquals(2, Api.json(mvc, "/cropManage/queryCropManageList", all).getJSONArray("data").size());
        // For a third-level node the name lookup climbs to its parent and grandparent, returning
        // their names as breedName and cropName.
        JSONObject names = Api.get(mvc, "/cropManage/queryCropManageCropName?id=" + serial.getIntValue("id")).getJSONObject("data");
        assertEquals("苹果", names.getString("cropName"));
        assertEquals("富士", names.getString("breedName"));
        // A top-level node has no ancestors, so cropName comes back as an empty string rather than
        // null.
        assertEquals("", Api.get(mvc, "/cropManage/queryCropManageCropName?id=" + crop.getIntValue("id")).getJSONObject("data").getString("cropName"));
    }

    @Test
    void renamesAndDeletesOnlyNodesWithoutChildren() throws Exception {
        int company = Api.uid();
        JSONObject crop = add(company, "苹果", 0, 1, "");
        JSONObject breed = add(company, "富士", crop.getIntValue("id"), 2, "01");
        // isDelete 2 sent to the update endpoint asks for a delete; it is refused with code 500
        // while the node still has a child.
        JSONObject refused = Api.form(mvc, "/cropManage/updateCropManage", "isDelete", "2", "id", crop.getString("id"));
        assertEquals(500, refused.getIntValue("code"));
        assertEquals("包含子级无法删除！", refused.getString("message"));
        assertEquals(1, Api.form(mvc, "/cropManage/updateCropManage", "name", "红富士", "id", breed.getString("id")).getIntValue("data"));
        assertEquals("红富士", Api.get(mvc, "/cropManage/queryCropManageByParentId?companyId=" + company + "&id=" + crop.getIntValue("id"))
                .getJSONArray("data").getJSONObject(0).getString("name"));
        // Deleting the child first leaves its parent childless, which is why the parent's delete
        // on the next line is accepted.
        assertEquals(1, Api.form(mvc, "/cropManage/updateCropManage", "isDelete", "2", "id", breed.getString("id")).getIntValue("data"));
        assertEquals(1, Api.form(mvc, "/cropManage/updateCropManage", "isDelete", "2", "id", crop.getString("id")).getIntValue("data"));
        JSONObject none = new JSONObject();
        none.put("companyId", company);
        // After both deletes the company's list is empty, so deleted nodes are left out of it.
        assertEquals(0, Api.json(mvc, "/cropManage/queryCropManageList", none).getJSONArray("data").size());
    }
}
