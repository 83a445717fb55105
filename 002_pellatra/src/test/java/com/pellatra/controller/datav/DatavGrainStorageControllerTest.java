/*
 * Covers the grain-storage screens: map figures, overview counters, purchase conditions with their
 * deviation warnings, notices and generated news, and the Excel import and template export.
 * Requests go through helpers inherited from MvcCalls, which the tests use to send JSON bodies or
 * form fields and to read the parsed JSON reply. The JdbcTemplate seeds rows and inspects what the
 * endpoints wrote. Names and keys carry a uid() suffix so each assertion can pick out its own
 * rows.
 */
package com.pellatra.controller.datav;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.MvcCalls;
import com.pellatra.bean.vo.RegionVo;
import com.pellatra.config.MonitorConfig;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

class DatavGrainStorageControllerTest extends MvcCalls {
    @Autowired
    private JdbcTemplate jdbc;

    private JSONObject purchase(String name, int year, double yield, double sale) throws Exception {
        // Sends a one-element array, so each call writes one purchase row, then lists that year
        // with a page size of 200 to search in.
        json("/grainStorage/purchase-condition/upsert", "[{\"year\":" + year + ",\"username\":\"" + name + "\",\"regionCode\":\"330825" + "\",\"yield\":" + yield + ",\"saleNumber\":" + sale + "}]");
        return get("/grainStorage/purchase-condition", "year", String.valueOf(year), "pageSize", "200").getJSONObject("data");
    }

    private Integer purchaseId(String name) {
        // max(id) picks the newest row for the name and gives null when none is left, which the
        // delete test relies on.
        return jdbc.queryForObject("select max(id) from grain_purchase_condition where username = ?", Integer.class, name);
    }

    @Test
    void mapStatistics() throws Exception {
        String name = "map" + uid();
        json("/grainStorage/map/statistics/upsert", "[{\"regionCode\":\"330825\",\"name\":\"" + name + "\",\"value\":2.5}]");
        assertTrue(get("/grainStorage/map/statistics").getJSONArray("data").toJSONString().contains(name));
    }

    @Test
    void overviewAndCountPlus() throws Exception {
        int type = uid();
        // The type is unique to this run, so the first overview entry for it is the one just
        // stored.
        json("/grainStorage/overview/upsert", "[{\"type\":" + type + ",\"name\":\"rice\",\"value\":3}]");
        JSONObject item = get("/grainStorage/overview", "type", String.valueOf(type)).getJSONArray("data").getJSONObject(0);
        form("/grainStorage/countPlus", "id", item.getString("id"));
        // countPlus raises the value by one, so 3 stored becomes 4.0.
        assertEquals(4.0, get("/grainStorage/overview", "type", String.valueOf(type)).getJSONArray("data").getJSONObject(0).getDoubleValue("value"));
    }

    @Test
    void purchaseConditionListsAndWarnsOnDeviation() throws Exception {
        String name = "gp" + uid();
        // Sales of 150 against a yield of 100 exceed the yield and raise a warning.
        assertTrue(purchase(name, 2030, 100, 150).getJSONArray("list").toJSONString().contains(name));
        Integer id = purchaseId(name);
        // The warning is filed under module 5 with the purchase id as text in rel_id, and rule 2
        // is the one this excess triggers.
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("select rule from warning where module = 5 and rel_id = ?", Integer.class, id.toString()));
    }

    @Test
    void noWarningAtExactlyAQuarterBelow() throws Exception {
        String name = "gp" + uid();
        // Sales of 80 against a yield of 100, which is 20 below, must leave no warning row.
        purchase(name, 2030, 100, 80);
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from warning where module = 5 and rel_id = ?", Integer.class, purchaseId(name).toString()));
    }

    @Test
    void noticeListAndDelData() throws Exception {
        String name = "nl" + uid();
        purchase(name, 2029, 1, 1);
        // The row is stored under 330825, and it shows up for region 330825000 but not for
        // 330825001.
        assertTrue(get("/grainStorage/noticeList", "regionCode", "330825000", "date", "2029", "pageSize", "500").getJSONObject("data").toJSONString().contains(name));
        assertFalse(get("/grainStorage/noticeList", "regionCode", "330825001", "date", "2029", "pageSize", "500").getJSONObject("data").toJSONString().contains(name));
        // delData answers 1 for the removed row, after which no row with the name remains.
        assertEquals(1, form("/grainStorage/delData", "id", purchaseId(name).toString()).getIntValue("data"));
        assertEquals(null, purchaseId(name));
    }

    @Test
    void noticeLifecycle() throws Exception {
        String title = "gn" + uid();
        json("/grainStorage/notice/upsert", "{\"title\":\"" + title + "\",\"content\":\"c\",\"type\":1}");
        JSONObject notice = get("/grainStorage/notice/page", "title", title).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        String id = notice.getString("id");
        // Opening the detail with a user id records that user's read in message_read with type 1.
        assertEquals(title, get("/grainStorage/notice/detail", "id", id, "userId", "reader" + id).getJSONObject("data").getString("title"));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from message_read where msg_id = ? and type = 1", Integer.class, Integer.valueOf(id)));
        // Two separate disable calls are made: the first sets the top flag and the second sets
        // status to 0.
        form("/grainStorage/notice/disable", "id", id, "top", "1");
        form("/grainStorage/notice/disable", "id", id, "status", "0");
        // With apiType 2 the disabled notice is hidden, while the isTop filter still finds it, so
        // disabling does not clear the top flag.
        assertEquals(0, get("/grainStorage/notice/page", "title", title, "apiType", "2").getJSONObject("data").getIntValue("count"));
        assertEquals(1, get("/grainStorage/notice/page", "title", title, "isTop", "1").getJSONObject("data").getIntValue("count"));
        form("/grainStorage/notice/delete", "id", id);
        assertEquals(0, get("/grainStorage/notice/page", "title", title).getJSONObject("data").getIntValue("count"));
    }

    @Test
    void noticeNewAndGenerateNews() throws Exception {
        String title = "pn" + uid();
        // The pest news is published with status 1, while the subsidy news has status 0 yet is
        // still expected in the fresh list.
        jdbc.update("insert into pest_news (title, content, status, create_time) values (?, 'p', 1, now())", title);
        jdbc.update("insert into subsidy_news (title, content, status) values (?, 's', 0)", "s" + title);
        form("/grainStorage/generate-news");
        JSONArray fresh = get("/grainStorage/notice/new").getJSONArray("data");
        assertTrue(fresh.toJSONString().contains(title));
        assertTrue(fresh.toJSONString().contains("s" + title));
        // Generated items are copied into grain_news, and the pest item gets type 7.
        assertEquals(Integer.valueOf(7), jdbc.queryForObject("select max(type) from grain_news where title = ?", Integer.class, title));
    }

    @Test
    void importKeepsValidRowsAndRejectsBadOnes() throws Exception {
        RegionVo region = new RegionVo();
        region.setId("330825999");
        region.setName("imp-region");
        // The import resolves the region name imp-region to id 330825999 through this static list.
        // Because the list is shared, the added region stays for later tests in the same JVM.
        MonitorConfig.regionList.add(region);
        // Taking uid() % 100000 keeps the name short.
        String name = "i" + (uid() % 100000);
        XSSFWorkbook book = new XSSFWorkbook();
        Sheet sheet = book.createSheet();
        String[] head = {"姓名", "区域名称", "产量（kg）", "收购量（kg）", "年份", "月份", "手机号", "身份证", "申报早稻面积（亩）"};
        // The two data rows differ only in the ID card, and the too-short one is expected to be
        // rejected.
        String[][] rows = {{name, "imp-region", "100", "70", "2028", "7", "13800000000", "330825199001011234", "5"},
                {name, "imp-region", "100", "70", "2028", "7", "13800000000", "short", "5"}};
        // The loop runs one past the data length: row 0 takes the header and row r takes data row
        // r - 1.
        for (int r = 0; r <= rows.length; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < head.length; c++) {
                row.createCell(c).setCellValue(r == 0 ? head[c] : rows[r - 1][c]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);
        JSONObject res = call(multipart("/grainStorage/importFileData").file(new MockMultipartFile("file", "o.xlsx", null, out.toByteArray())));
        JSONObject data = res.getJSONObject("data");
        // The code is checked before the lists so that a failed import reports the server's
        // message.
        assertEquals(200, res.getIntValue("code"), res.getString("message"));
        assertEquals(1, data.getJSONArray("success").size());
        assertEquals(1, data.getJSONArray("error").size());
        // Only the valid row is saved, with its region stored as the resolved code; queryForObject
        // would fail if both rows had been saved.
        assertEquals("330825999", jdbc.queryForObject("select region_code from grain_purchase_condition where username = ?", String.class, name));
    }

    @Test
    void exportSendsTheTemplate() throws Exception {
        byte[] body = mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get("/grainStorage/exportFileData")).andReturn().getResponse().getContentAsByteArray();
        // An xlsx file is a ZIP archive, and ZIP archives begin with the bytes P and K.
        assertEquals('P', body[0]);
        assertEquals('K', body[1]);
    }
}
