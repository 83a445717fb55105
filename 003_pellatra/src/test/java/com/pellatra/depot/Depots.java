/*
 * Lets the depot tests set up state through the same endpoints the app uses. create posts a depot
 * and then looks up its id, and storage posts a stock movement. The other tests rely on the fixed
 * values create fills in, such as the type and the town.
 */
package com.pellatra.depot;

import com.alibaba.fastjson.JSONObject;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Makes the depots and records the depot tests need, through the controllers, with unique names.
 */
public final class Depots {

    private Depots() {
    }

    /** Creates a depot owned by userId and answers its id. */
    public static int create(MockMvc mvc, String name, String userId, double total, double now) throws Exception {
        JSONObject depot = new JSONObject();
        depot.put("name", name);
        // Every depot gets both types "1,2", and its town is "town-" plus the name, which the town
        // and export checks depend on.
        depot.put("type", "1,2");
        depot.put("address", "addr-" + name);
        depot.put("town", "town-" + name);
        depot.put("lng", 119.17);
        depot.put("lat", 29.03);
        depot.put("totalCapacity", total);
        depot.put("nowCapacity", now);
        depot.put("userId", userId);
        mvc.perform(post("/depot-info/upsert").contentType("application/json").content(depot.toJSONString()));
        // The upsert answer is not read. The id comes from the first row of a page search by name,
        // so the name must pick out this depot; that is why callers pass names built by unique.
        String page = mvc.perform(get("/depot-info/page").param("name", name)).andReturn().getResponse().getContentAsString();
        return JSONObject.parseObject(page).getJSONObject("data").getJSONArray("list").getJSONObject(0).getIntValue("id");
    }

    /** Records a stock movement (type 1 in, 2 out) at "yyyy-MM-dd HH:mm". */
    public static void storage(MockMvc mvc, int depotId, int type, double amount, String time) throws Exception {
        JSONObject s = new JSONObject();
        s.put("depotId", depotId);
        s.put("type", type);
        s.put("amount", amount);
        s.put("storageTime", time);
        // Each movement carries a variety derived from the depot id.
        s.put("variety", "v" + depotId);
        mvc.perform(post("/depot-storage/upsert").contentType("application/json").content(s.toJSONString()));
    }

    /**
     * Appends System.nanoTime to the prefix, so names from successive calls differ in practice.
     */
    public static String unique(String prefix) {
        return prefix + System.nanoTime();
    }
}
