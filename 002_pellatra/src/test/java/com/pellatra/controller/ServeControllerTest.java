/*
 * Tests the shop and service endpoints: cooperative landlords keep a shop and its products,
 * demands are matched to nearby shops and pushed to them, owned machines become products, and
 * administrators add, list and remove shops. Each test instance draws a random phone and a random
 * numeric product type, so filters by phone or type see this test's rows. cooperativeShop()
 * creates the landlord and shop that most tests start from, and addProduct() attaches products.
 * Outside effects are read back from the notice list at the stub.http address and from the Mongo
 * district collection.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.util.HttpSendUtil;
import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
class ServeControllerTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private MongoTemplate mongo;
    @Value("${stub.http}")
    private String stubHttp;

    /**
     * An 11-digit number beginning 137: 10000000 plus at most 89999998 stays within eight digits.
     * JUnit creates an instance per test method, so each test gets its own phone.
     */
    private final String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
    /**
     * A six-digit value from 100000 to 899999, used as a product type and, in the admin test, as a
     * district adcode and the source of its coordinates.
     */
    private final String type = String.valueOf(100000 + (int) (Math.random() * 800000));

    private JSONObject call(RequestBuilder rb) throws Exception {
        return JSONObject.parseObject(mvc.perform(rb).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    private JSONObject postJson(String url, Object body) throws Exception {
        return call(post(url).contentType(MediaType.APPLICATION_JSON).content(JSONObject.toJSONString(body)));
    }

    private int cooperativeShop() throws Exception {
        // Landlord type 1 is accepted for a shop, whereas type 2 is refused in
        // onlyCooperativesKeepAShop.
        jdbc.update("insert into agriserve_landlord (name, phone, type) values ('合作社', ?, 1)", phone);
        JSONObject shop = new JSONObject();
        shop.put("phone", phone);
        shop.put("shopName", "农机店");
        shop.put("xAxis", "121.5");
        shop.put("yAxis", "28.5");
        assertEquals(200, postJson("/serve/addOrUpdateShopInfo", shop).getIntValue("code"));
        // The shop id is read back by phone, because the add reply is used only for its code.
        return call(get("/serve/queryUserShopInfo").param("phone", phone)).getJSONObject("data").getJSONObject("shopInfo").getIntValue("id");
    }

    private void addProduct(int shopId, String title, String types) throws Exception {
        JSONObject p = new JSONObject();
        p.put("shopId", shopId);
        p.put("title", title);
        p.put("price", "80");
        p.put("shopProductType", types);
        postJson("/serve/addOrUpdateProduct", p);
    }

    @Test
    void onlyCooperativesKeepAShop() throws Exception {
        jdbc.update("insert into agriserve_landlord (name, phone, type) values ('大户', ?, 2)", phone);
        JSONObject shop = new JSONObject();
        shop.put("phone", phone);
        // Both writing and reading the shop give the same refusal for a type 2 landlord.
        assertEquals("用户不属于合作社，无权限", postJson("/serve/addOrUpdateShopInfo", shop).getString("message"));
        assertEquals("用户不属于合作社，无权限", call(get("/serve/queryUserShopInfo").param("phone", phone)).getString("message"));
    }

    @Test
    void shopProductsListFilterUpdateAndDelete() throws Exception {
        int shopId = cooperativeShop();
        JSONObject change = new JSONObject();
        change.put("id", shopId);
        change.put("phone", phone);
        change.put("shopName", "新名");
        // Sending the id edits the existing shop, and the new name is read back.
        postJson("/serve/addOrUpdateShopInfo", change);
        assertEquals("新名", call(get("/serve/queryUserShopInfo").param("phone", phone)).getJSONObject("data").getJSONObject("shopInfo").getString("shopName"));

        // shopProductType is a comma list: the first product carries the random type plus 1, the
        // second only 2, so filtering by the random type matches exactly one.
        addProduct(shopId, "旋耕", type + ",1");
        addProduct(shopId, "植保", "2");
        JSONObject page = call(get("/serve/queryShopProductList").param("shopId", String.valueOf(shopId)).param("productType", type)).getJSONObject("data");
        assertEquals(1, page.getIntValue("count"));
        JSONObject product = page.getJSONArray("list").getJSONObject(0);
        assertEquals(type + ",1", product.getString("shopProductType"));
        // The fetched product is posted back with its id, so it is updated, not added. Once its
        // types are 3, the by-phone list still counts 2 but finds none of the random type.
        product.put("shopProductType", "3");
        postJson("/serve/addOrUpdateProduct", product);
        assertEquals(2, call(get("/serve/queryShopProductListByPhone").param("phone", phone)).getJSONObject("data").getIntValue("count"));
        assertEquals(0, call(get("/serve/queryShopProductListByPhone").param("phone", phone).param("productType", type)).getJSONObject("data").getIntValue("count"));

        // delProduct needs both the shop and the product id; one product is left afterwards.
        call(post("/serve/delProduct").param("shopId", String.valueOf(shopId)).param("productId", product.getString("id")));
        assertEquals(1, call(get("/serve/queryShopProductList").param("shopId", String.valueOf(shopId))).getJSONObject("data").getIntValue("count"));
    }

    @Test
    void matchingShopsGetTheDemandPushedAndAsReminders() throws Exception {
        int shopId = cooperativeShop();
        addProduct(shopId, "收割", type);
        JSONArray shops = call(get("/serve/queryMatchingShop").param("types", type).param("xAxis", "121.5").param("yAxis", "28.6")).getJSONArray("data");
        assertEquals(1, shops.size());
        assertEquals(type, shops.getJSONObject(0).getString("productType"));
        // The shop is at (121.5, 28.5) and the demand at (121.5, 28.6). 0.1 degree of latitude on
        // a 6371 km sphere is 2π·6371000/3600 ≈ 11119.49 m, checked within 1 m.
        assertEquals(11119.49, shops.getJSONObject(0).getDoubleValue("distance"), 1.0);

        // The pushed text must contain 5678, the last four digits of the sender's phone.
        call(post("/serve/sendShopMsg").param("shopIds", String.valueOf(shopId)).param("sendUserPhone", "13912345678")
                .param("cropSubId", "5").param("productType", type));
        // Reads the notices sent to the shop's phone; there must be exactly one.
        JSONArray pushed = JSONObject.parseObject(HttpSendUtil.sendHttpGet(stubHttp + "/govern/farm_lyt/notice/list?mobile=" + phone)).getJSONArray("data");
        assertEquals(1, pushed.size());
        assertTrue(pushed.getJSONObject(0).getString("content").contains("5678"));

        // The demand is also kept as a shop message with status 0 until updateShopMsg sets it to
        // 1.
        JSONObject msgs = call(get("/serve/queryShopMsgList").param("phone", phone)).getJSONObject("data");
        assertEquals(1, msgs.getIntValue("count"));
        JSONObject msg = msgs.getJSONArray("list").getJSONObject(0);
        assertEquals(0, msg.getIntValue("status"));
        call(post("/serve/updateShopMsg").param("phone", phone).param("status", "1").param("id", msg.getString("id")));
        assertEquals(1, call(get("/serve/queryShopMsgList").param("phone", phone)).getJSONObject("data").getJSONArray("list").getJSONObject(0).getIntValue("status"));
    }

    @Test
    void machinesBecomeProductsOfTheirOwnersShop() throws Exception {
        int shopId = cooperativeShop();
        // Two machines of types 2 and 4 belong to this phone; updateShopAndProduct turns each one
        // into a product of the phone's shop.
        jdbc.update("insert into agriserve_machine (type, frame_number, phone) values (2, 'F7', ?), (4, 'F8', ?)", phone, phone);
        call(get("/serve/updateShopAndProduct").param("phone", phone));
        JSONArray list = call(get("/serve/queryShopProductList").param("shopId", String.valueOf(shopId))).getJSONObject("data").getJSONArray("list");
        assertEquals(2, list.size());
        // The titles are compared as sorted sets, so their order in the list does not matter.
        assertEquals(new java.util.TreeSet<>(Arrays.asList("收割机", "无人机")),
                list.stream().map(o -> ((JSONObject) o).getString("title")).collect(java.util.stream.Collectors.toCollection(java.util.TreeSet::new)));
    }

    @Test
    void adminAddsListsAndDeletesShops() throws Exception {
        // a district of its own around the shop (the stand-in keeps districts of earlier runs)
        double x = Integer.parseInt(type) / 10000.0, y = 10 + Integer.parseInt(type) / 100000.0;
        mongo.getCollection("district").insertOne(Document.parse("{adcode:'" + type + "', bound:{type:'Polygon', coordinates:[[["
                + x + "," + y + "],[" + (x + 0.001) + "," + y + "],[" + (x + 0.001) + "," + (y + 0.001) + "],[" + x + "," + (y + 0.001) + "],[" + x + "," + y + "]]]}}"));
        JSONObject shop = JSONObject.parseObject("{\"shopName\":\"管理店\",\"shopkeeper\":\"赵\",\"list\":[{\"title\":\"烘干\",\"shopProductType\":\"" + type + "\"}]}");
        // The shop sits at the square's centre, so the district lookup should yield this adcode as
        // region_code.
        shop.put("xAxis", String.valueOf(x + 0.0005));
        shop.put("yAxis", String.valueOf(y + 0.0005));
        shop.put("phone", phone);
        assertEquals(200, postJson("/serve/addShop", shop).getIntValue("code"));
        assertEquals(type, jdbc.queryForObject("select region_code from agriserve_landlord where phone = ?", String.class, phone));
        // A second addShop with the same phone is refused.
        assertEquals("用户手机号已存在", postJson("/serve/addShop", shop).getString("message"));

        JSONObject page = call(get("/serve/pc-list").param("search", phone)).getJSONObject("data");
        assertEquals(1, page.getIntValue("count"));
        int shopId = page.getJSONArray("list").getJSONObject(0).getIntValue("id");
        assertEquals(1, call(get("/serve/queryShopProductList").param("shopId", String.valueOf(shopId))).getJSONObject("data").getIntValue("count"));

        // del takes a JSON array of shop ids; afterwards neither the shop nor its product is
        // listed.
        postJson("/serve/del", Arrays.asList(shopId));
        assertEquals(0, call(get("/serve/pc-list").param("search", phone)).getJSONObject("data").getIntValue("count"));
        assertEquals(0, call(get("/serve/queryShopProductList").param("shopId", String.valueOf(shopId))).getJSONObject("data").getIntValue("count"));
    }
}
