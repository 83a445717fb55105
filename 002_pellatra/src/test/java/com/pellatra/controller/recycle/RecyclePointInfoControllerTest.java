/*
 * Exercises the recycle point API. Points are created or changed through upsert and read back
 * through detail, and the list, near, company and attrition rate endpoints are checked against
 * them. Region codes come from district polygons in MongoDB, so the first test puts its own square
 * into the district collection. Here u is an int and also sets the coordinates x and y, so each
 * run works at its own spot. Each point's owner id is "rp" + u + name.
 */
package com.pellatra.controller.recycle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class RecyclePointInfoControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private MongoTemplate mongo;

    /**
     * Runs from 100000 to 899999; with u = 123456 the spot below is x = 101.23456, y = 21.23456.
     */
    private final int u = 100000 + (int) (Math.random() * 800000);
    // a spot of its own (the tables and the districts are shared with other runs)
    private final double x = 100 + u / 100000.0, y = 20 + u / 100000.0;

    private JSONObject call(RequestBuilder rb) throws Exception {
        return JSONObject.parseObject(mvc.perform(rb).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * Posts the point and reads it back by owner id, since the upsert response is not used; the
     * returned detail carries the id the point was given. The owner id includes the name, so
     * points of one test never share an owner.
     */
    private JSONObject point(String name, int type, double px, double py) throws Exception {
        JSONObject p = new JSONObject();
        p.put("name", name);
        p.put("type", type);
        p.put("userId", "rp" + u + name);
        p.put("xaxis", px);
        p.put("yaxis", py);
        call(post("/recycle-point/upsert").contentType(MediaType.APPLICATION_JSON).content(p.toJSONString()));
        return call(get("/recycle-point/detail").param("userId", "rp" + u + name)).getJSONObject("data");
    }

    @Test
    void upsertTakesTheRegionOfItsPlaceAndDetailFindsItByIdOrOwner() throws Exception {
        // A square with sides of 0.001 degrees and corner (x, y). The ring ends on its first
        // corner, as GeoJSON polygons require, and adcode "rp" + u becomes the expected region
        // code.
        mongo.getCollection("district").insertOne(Document.parse("{adcode:'rp" + u + "', bound:{type:'Polygon', coordinates:[[["
                + x + "," + y + "],[" + (x + 0.001) + "," + y + "],[" + (x + 0.001) + "," + (y + 0.001) + "],[" + x + "," + (y + 0.001) + "],[" + x + "," + y + "]]]}}"));
        // Placed in the middle of the square, 0.0005 from each edge.
        JSONObject p = point("站" + u, 0, x + 0.0005, y + 0.0005);
        assertEquals("rp" + u, p.getString("regionCode"));
        // A new point starts with zero membrane stock.
        assertEquals(0.0, p.getDoubleValue("nowMembrane"));

        p.put("name", "改" + u);
        // The region code sent here is ignored: the assertion below still finds the polygon's code
        // after the update.
        p.put("regionCode", "sent");
        call(post("/recycle-point/upsert").contentType(MediaType.APPLICATION_JSON).content(p.toJSONString()));
        JSONObject byId = call(get("/recycle-point/detail").param("id", p.getString("id"))).getJSONObject("data");
        assertEquals("改" + u, byId.getString("name"));
        assertEquals("rp" + u, byId.getString("regionCode"));

        // an owner without a point gets back the probe holding only the user id
        JSONObject none = call(get("/recycle-point/detail").param("userId", "nobody" + u)).getJSONObject("data");
        assertEquals("nobody" + u, none.getString("userId"));
        assertNull(none.get("id"));
    }

    @Test
    void deleteRemovesEveryListedPoint() throws Exception {
        int a = point("删A" + u, 1, x, y).getIntValue("id");
        int b = point("删B" + u, 1, x, y).getIntValue("id");
        // Both ids go in one comma separated idList, and code 200 means the call succeeded.
        assertEquals(200, call(post("/recycle-point").param("idList", a + "," + b)).getIntValue("code"));
        // A deleted point has no detail, so "data" is null.
        assertNull(call(get("/recycle-point/detail").param("id", String.valueOf(a))).get("data"));
        assertNull(call(get("/recycle-point/detail").param("id", String.valueOf(b))).get("data"));
    }

    @Test
    void attritionRatesAreAddedListedAndDeleted() throws Exception {
        int id = point("率" + u, 0, x, y).getIntValue("id");
        call(post("/recycle-point/litterAttritionRate").param("pointId", "" + id).param("rate", "0.05")
                .param("startTime", "2026-01-01").param("endTime", "2026-06-30"));
        call(post("/recycle-point/litterAttritionRate").param("pointId", "" + id).param("rate", "0.08")
                .param("startTime", "2026-07-01").param("endTime", "2026-12-31"));
        // Rates come back in the order they were added, so index 0 is the 0.05 one.
        JSONArray rates = call(get("/recycle-point/litterAttritionRate").param("pointId", "" + id)).getJSONArray("data");
        assertEquals(2, rates.size());
        assertEquals(0.05, rates.getJSONObject(0).getDoubleValue("rate"));
        call(delete("/recycle-point/litterAttritionRate").param("id", rates.getJSONObject(0).getString("id")));
        rates = call(get("/recycle-point/litterAttritionRate").param("pointId", "" + id)).getJSONArray("data");
        assertEquals(1, rates.size());
        // Deleting the first rate leaves the one that starts on 2026-07-01.
        assertEquals("2026-07-01", rates.getJSONObject(0).getString("startTime"));
    }

    @Test
    void nearListPutsTheNearestFirstAndLeavesCompaniesOut() throws Exception {
        // A spot in the other hemisphere, far from x and y, so points of other tests are not near
        // it. With u = 123456 it is (-51.23456, -41.23456).
        double nx = -50 - u / 100000.0, ny = -40 - u / 100000.0;
        point("远" + u, 1, nx + 0.01, ny);
        point("近" + u, 2, nx + 0.001, ny);
        // The company point sits exactly on the spot, at distance 0, yet must not appear in the
        // list.
        point("企" + u, 3, nx, ny);
        // pageSize 2 leaves room only for the two non-company points, ordered 近 at 0.001 degrees
        // east, then 远 at 0.01.
        JSONObject near = call(get("/recycle-point/near/list").param("lng", "" + nx).param("lat", "" + ny).param("pageSize", "2")).getJSONObject("data");
        JSONArray list = near.getJSONArray("list");
        assertEquals("近" + u, list.getJSONObject(0).getString("name"));
        assertEquals("远" + u, list.getJSONObject(1).getString("name"));
        assertTrue(list.getJSONObject(0).getDoubleValue("distance") < list.getJSONObject(1).getDoubleValue("distance"));
        // Only a lower bound is checked, because points from other runs can also be counted.
        assertTrue(near.getIntValue("count") >= 2);
    }

    @Test
    void companyAndTypeListsPageTheirPoints() throws Exception {
        point("公司" + u, 3, x, y);
        point("房" + u, 2, x, y);
        // The assertion expects the company just added to be the one row of a one-row page.
        JSONObject companies = call(get("/recycle-point/company-list").param("pageSize", "1")).getJSONObject("data");
        assertEquals("公司" + u, companies.getJSONArray("list").getJSONObject(0).getString("name"));
        assertTrue(companies.getIntValue("count") >= 1);

        // The name filter matches u inside both names: types 2,3 lets both through, while type 2
        // alone keeps only 房.
        JSONObject typed = call(get("/recycle-point/list").param("types", "2,3").param("name", String.valueOf(u))).getJSONObject("data");
        assertEquals(2, typed.getIntValue("count"));
        typed = call(get("/recycle-point/list").param("types", "2").param("name", String.valueOf(u))).getJSONObject("data");
        assertEquals(1, typed.getIntValue("count"));
        assertEquals("房" + u, typed.getJSONArray("list").getJSONObject(0).getString("name"));
    }
}
