/*
 * Tests the dp data endpoints. These cover Excel import keyed by a type code, reads of a single
 * row and of listed rows, export back to Excel, free-form save with delete by uuid, and the
 * crop-problem query. sheet builds an upload workbook from a bean class and rows, export downloads
 * and parses a type code's rows, and fertiliser fills one NZTR_13301 row. Each test works on its
 * own type code and marks its rows with a month, business or title value that carries Api.uid.
 */
package com.pellatra.dp;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Api;
import com.pellatra.bean.dpBean.NZTR_13301;
import com.pellatra.bean.dpBean.YFGYZT_14104;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

@SpringBootTest
@AutoConfigureMockMvc
class DpDataControllerTest {
    @Autowired
    private MockMvc mvc;

    /**
     * Writes the rows under the header of the given bean class into an in-memory workbook. It then
     * wraps the workbook as the multipart part named file.
     */
    private static MockMultipartFile sheet(Class<?> head, List<?> rows) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out, head).sheet().doWrite(rows);
        return new MockMultipartFile("file", "data.xlsx", "application/vnd.ms-excel", out.toByteArray());
    }

    /**
     * params are typeCode, type and businessId, in that order. An empty businessId is still sent
     * as a parameter.
     */
    private List<Map<Integer, String>> export(String... params) throws Exception {
        byte[] xlsx = mvc.perform(get("/dp/data/exportData").param("typeCode", params[0])
            .param("type", params[1]).param("businessId", params[2])).andReturn().getResponse().getContentAsByteArray();
        return EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().doReadSync();
    }

    private static NZTR_13301 fertiliser(String month, String n) {
        NZTR_13301 row = new NZTR_13301();
        row.setYf(month);
        row.setN(n);
        return row;
    }

    @Test
    void importReplacesTheCodesRowsAndExportWritesThemBack() throws Exception {
        String month = "m" + Api.uid();
        // Imports two rows for 13301 with type 1. The value 10.456 exercises rounding, and the
        // second row carries the unique month.
        mvc.perform(multipart("/dp/data/importData").file(sheet(NZTR_13301.class, Arrays.asList(fertiliser("1月", "10.456"), fertiliser(month, "7"))))
            .param("typeCode", "13301").param("type", "1"));
        // The single-row query answers the row with the unique month, which is the second one
        // imported.
        JSONObject parent = Api.get(mvc, "/dp/data/queryDataByTypeCode?typeCode=13301").getJSONObject("data");
        assertEquals(month, parent.getJSONObject("data").getString("yf"));
        JSONObject rows = Api.get(mvc, "/dp/data/queryDataListByTypeCode?typeCode=13301").getJSONObject("data");
        assertEquals(2, rows.getIntValue("count"));
        // The first listed row's n comes back rounded to two places: 10.456 becomes 10.46.
        assertEquals("10.46", rows.getJSONArray("list").getJSONObject(0).getJSONObject("data").getString("n"));
        List<Map<Integer, String>> sheet = export("13301", "1", "");
        assertEquals(2, sheet.size());
        assertEquals(month, sheet.get(1).get(0));
        // Exporting with type 0 yields no data rows, because the import used type 1.
        assertEquals(0, export("13301", "0", "").size());
    }

    @Test
    void importWithABusinessIdKeepsTheNodesOfThatBusiness() throws Exception {
        String business = "biz" + Api.uid();
        YFGYZT_14104 node = new YFGYZT_14104();
        node.setJdmc("选种");
        node.setZt("完成");
        YFGYZT_14104 next = new YFGYZT_14104();
        next.setJdmc("施肥");
        mvc.perform(multipart("/dp/data/importData").file(sheet(YFGYZT_14104.class, Arrays.asList(node, next)))
            .param("typeCode", "14104").param("businessId", business));
        // For 14104, the inner data object holds a list of the business's nodes in import order.
        JSONArray nodes = Api.get(mvc, "/dp/data/queryDataByTypeCode?typeCode=14104&businessId=" + business)
            .getJSONObject("data").getJSONObject("data").getJSONArray("list");
        assertEquals(2, nodes.size());
        assertEquals("选种", nodes.getJSONObject(0).getString("jdmc"));
        List<Map<Integer, String>> sheet = export("14104", "1", business);
        assertEquals(2, sheet.size());
        // Column 2 of the first exported node holds its zt value.
        assertEquals("完成", sheet.get(0).get(2));
    }

    @Test
    void savedRowsAreListedAndDeletedByUuid() throws Exception {
        String title = "t" + Api.uid();
        JSONObject body = JSONObject.parseObject("{typeCode:66666666,type:1,jsonData:{cqcbd:'3',sort:'1'}}");
        body.getJSONObject("jsonData").put("title", title);
        Api.json(mvc, "/dp/data/saveData", body);
        // A large pageSize keeps the saved row on the single page fetched, where it is found by
        // its unique title.
        JSONArray list = Api.get(mvc, "/dp/data/queryDataListByTypeCode?typeCode=66666666&pageSize=100000").getJSONObject("data").getJSONArray("list");
        String uuid = list.stream().map(o -> ((JSONObject) o).getJSONObject("data")).filter(d -> title.equals(d.getString("title")))
            .findFirst().get().getString("uuid");
        // delData takes comma-separated uuids. One existing uuid plus one unknown gives data 1,
        // counting only the row actually removed.
        assertEquals(1, Api.form(mvc, "/dp/data/delData", "uuids", uuid + ",none").getIntValue("data"));
        list = Api.get(mvc, "/dp/data/queryDataListByTypeCode?typeCode=66666666&pageSize=100000").getJSONObject("data").getJSONArray("list");
        assertFalse(list.toJSONString().contains(uuid));
    }

    @Test
    void cropProblemsComeFromTheQueryService() throws Exception {
        // Asks for crop problems by crop name and company with pageSize 2. The test expects
        // exactly two results, the first of which has a name starting with the crop name.
        String body = mvc.perform(get("/dp/data/queryCropProblem").param("cropName", "苹果").param("companyId", "7").param("pageSize", "2"))
            .andReturn().getResponse().getContentAsString();
        JSONObject data = JSONObject.parseObject(body).getJSONObject("data");
        assertEquals(2, data.getJSONArray("list").size());
        assertTrue(data.getJSONArray("list").getJSONObject(0).getString("problemName").startsWith("苹果"));
    }
}
