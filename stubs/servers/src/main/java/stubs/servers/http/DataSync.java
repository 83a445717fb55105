/*
 * Stand-in for the data-sync service (${farm.datasync}) that farm-lym's subsidy forms are pushed to:
 *   POST /datasync/ly/subsidy/info/upsert | info/status | info/delete | info/finish | info/field/relate
 *        | audit | cancel-public | field/del  (JSON object)   -> {"code":200,"data":{"id":..,"count":n}}
 *   POST /datasync/ly/subsidy/sync-batch  (JSON array of forms) -> {"code":200,"data":{"count":<array size>}}
 *   GET  /datasync/received?path=/ly/subsidy/info/upsert  -> what was posted to that path, oldest first
 * The callers join paths with and without a leading "/", so repeated slashes are ignored.
 * Posted bodies are kept in memory.
 */
package stubs.servers.http;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class DataSync {

    private static final Map<String, List<Object>> RECEIVED = new ConcurrentHashMap<>();

    private DataSync() {
    }

    public static void register(HttpStandIn s) {
        s.route("/datasync", r -> {
            String path = r.path.replaceAll("/+", "/");
            if (path.equals("/received")) {
                String wanted = r.param("path", "").replaceAll("/+", "/");
                return Response.json(answer(new JSONArray(RECEIVED.getOrDefault(wanted, new CopyOnWriteArrayList<>()))));
            }
            if (!path.startsWith("/ly/subsidy/") || !"POST".equals(r.method)) {
                return null;
            }
            Object body;
            try {
                body = r.jsonValue();
            } catch (RuntimeException e) {
                return Response.json(400, GovernPush.error("body is not JSON"));
            }
            if (body == null) {
                return Response.json(400, GovernPush.error("body is empty"));
            }
            RECEIVED.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(body);
            JSONObject data = new JSONObject(true);
            if (body instanceof JSONArray) {
                data.put("count", ((JSONArray) body).size());
            } else {
                JSONObject o = (JSONObject) body;
                data.put("id", o.containsKey("id") ? o.get("id") : o.get("infoId"));
                data.put("count", RECEIVED.get(path).size());
            }
            return Response.json(answer(data));
        });
    }

    private static JSONObject answer(Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", 200);
        answer.put("message", "success");
        answer.put("data", data);
        return answer;
    }
}
