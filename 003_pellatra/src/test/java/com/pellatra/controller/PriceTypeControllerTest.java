/*
 * Exercises the price-type endpoints through MockMvc against the full Spring context. The test
 * posts a batch of new price types and reads them back by company. It then posts a second batch
 * that mixes an update with an insert, and checks the status filter and row positions. The type
 * helper builds each request item. The assertions index rows by position, so they depend on the
 * order the list endpoint answers in.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Api;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;

@SpringBootTest
@AutoConfigureMockMvc
class PriceTypeControllerTest {
    @Autowired
    private MockMvc mvc;

    /**
     * Builds one price-type item. A null id marks it as new. A null status leaves the status to
     * the server, and the first check below expects that status to be 1.
     */
    private static JSONObject type(Integer id, String name, int companyId, Integer status, int sort) {
        JSONObject t = new JSONObject();
        t.put("id", id);
        t.put("priceName", name);
        t.put("companyId", companyId);
        t.put("status", status);
        t.put("sort", sort);
        return t;
    }

    @Test
    void savesNewTypesUpdatesExistingOnesAndFiltersByStatus() throws Exception {
        int company = Api.uid();
        Api.json(mvc, "/priceType/saveOrUpdatePriceType", Arrays.asList(type(null, "批发价", company, null, 1), type(null, "零售价", company, null, 2)));
        JSONArray saved = Api.get(mvc, "/priceType/queryPriceTypeList?companyId=" + company).getJSONArray("data");
        assertEquals(2, saved.size());
        // Neither item sent a status, so this checks the value the save path fills in.
        assertEquals(1, saved.getJSONObject(0).getIntValue("status"));
        Integer first = saved.getJSONObject(0).getInteger("id");
        // Renames the first saved row and sets its status to 2, and adds a new row with status 1.
        // The call answers 1 in data for this two-item batch.
        JSONObject answer = Api.json(mvc, "/priceType/saveOrUpdatePriceType",
                Arrays.asList(type(first, "出厂价", company, 2, 1), type(null, "收购价", company, 1, 3)));
        assertEquals(1, answer.getIntValue("data"));
        JSONArray enabled = Api.get(mvc, "/priceType/queryPriceTypeList?companyId=" + company + "&status=1").getJSONArray("data");
        // With status=1, only the untouched second row and the new row match. The renamed row now
        // has status 2 and drops out.
        assertEquals(Arrays.asList("零售价", "收购价"), Arrays.asList(enabled.getJSONObject(0).getString("priceName"), enabled.getJSONObject(1).getString("priceName")));
        JSONArray all = Api.get(mvc, "/priceType/queryPriceTypeList?companyId=" + company).getJSONArray("data");
        // The renamed row keeps its id and appears first in the unfiltered list. The count of 3
        // shows the update changed a row without adding one.
        assertEquals("出厂价", all.getJSONObject(0).getString("priceName"));
        assertEquals(3, all.size());
    }
}
