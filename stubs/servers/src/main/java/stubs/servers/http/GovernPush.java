/*
 * Stand-in for the LYT government app's notice push (${lyt.governUrl}, farm-lym's shop demand push):
 *   GET /govern/farm_lyt/notice/push?content&resourceUrl&title&mobiles=a,b
 *       -> {"code":200,"message":"success","data":{"title":..,"mobiles":[..],"count":n}}
 *   GET /govern/farm_lyt/notice/list?mobile=a  -> the notices pushed to that mobile, oldest first
 * The base URL ends with "/" and the caller adds "/farm_lyt/...", so repeated slashes are ignored.
 * Pushed notices are kept in memory.
 */
package stubs.servers.http;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class GovernPush {

    private static final List<JSONObject> PUSHED = new CopyOnWriteArrayList<>();

    private GovernPush() {
    }

    public static void register(HttpStandIn s) {
        s.route("/govern", r -> {
            String path = r.path.replaceAll("/+", "/");
            if (path.equals("/farm_lyt/notice/push")) {
                String mobiles = r.param("mobiles");
                if (mobiles == null || mobiles.trim().isEmpty()) {
                    return Response.json(400, error("mobiles is empty"));
                }
                List<String> mobileList = Arrays.stream(mobiles.split(",")).map(String::trim)
                        .filter(m -> !m.isEmpty()).collect(Collectors.toList());
                JSONObject notice = new JSONObject(true);
                notice.put("title", r.param("title"));
                notice.put("content", r.param("content"));
                notice.put("resourceUrl", r.param("resourceUrl"));
                notice.put("mobiles", new JSONArray(new ArrayList<>(mobileList)));
                notice.put("count", mobileList.size());
                PUSHED.add(notice);
                JSONObject answer = new JSONObject(true);
                answer.put("code", 200);
                answer.put("message", "success");
                answer.put("data", notice);
                return Response.json(answer);
            }
            if (path.equals("/farm_lyt/notice/list")) {
                String mobile = r.param("mobile");
                JSONArray list = new JSONArray();
                for (JSONObject n : PUSHED) {
                    if (n.getJSONArray("mobiles").contains(mobile)) {
                        list.add(n);
                    }
                }
                JSONObject answer = new JSONObject(true);
                answer.put("code", 200);
                answer.put("data", list);
                return Response.json(answer);
            }
            return null;
        });
    }

    static JSONObject error(String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", 400);
        answer.put("message", message);
        return answer;
    }
}
