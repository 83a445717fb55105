/*
 * Stand-in for the main farm platform (${farm.serverUrl}) paths that farm-jingning (003) calls:
 *   GET      /farm/messagecenter/phone/getMessageCenterList?types&userId&page&pageSize&remindTime
 *            -> {"resCode":0,"resData":{"list":[{id,type,userId,title,remindTime}...],"total"}}: one page
 *               of reminders for the user, ids (page-1)*pageSize+1.., types taken in turn from "types"
 *   GET      /farm/field/queryFieldListName?fieldIdString=a,b -> "地块a,地块b" (plain text)
 *   GET      /farm/device/queryDetailHistoryList?startTime(epoch s)&size -> {"resData":{"list":[{datatime,value}]}}
 *            (what CommonController's GET proxy reparses: datatime in seconds, one entry an hour)
 *   POST     /farm/device/queryDetailHistoryList with a JSON object or array -> {"resData":{"list": the
 *            posted items (an object's "list", or the object itself)}, "count"}
 */
package stubs.servers.http;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class FarmJingningPaths {

    private FarmJingningPaths() {
    }

    public static void register(HttpStandIn s) {
        s.route("/farm/messagecenter/phone/getMessageCenterList", r -> {
            int page = parseInt(r.param("page"), 1);
            int pageSize = parseInt(r.param("pageSize"), 10);
            String[] types = r.param("types", "").isEmpty() ? new String[] {"1"} : r.param("types").split(",");
            JSONArray list = new JSONArray();
            for (int i = 0; i < pageSize; i++) {
                JSONObject m = new JSONObject(true);
                int id = (page - 1) * pageSize + i + 1;
                m.put("id", id);
                m.put("type", types[i % types.length]);
                m.put("userId", r.param("userId"));
                m.put("title", "提醒" + id);
                m.put("remindTime", r.param("remindTime"));
                list.add(m);
            }
            return Response.json(resData("list", list, "total", list.size()));
        });
        s.route("/farm/field/queryFieldListName", r -> {
            List<String> names = new ArrayList<>();
            for (String id : r.param("fieldIdString", "").split(",")) {
                if (!id.isEmpty()) {
                    names.add("地块" + id);
                }
            }
            return Response.text(200, String.join(",", names));
        });
        s.route("/farm/device/queryDetailHistoryList", r -> {
            if (r.method.equals("POST")) {
                Object body = r.jsonValue();
                JSONArray list;
                if (body instanceof JSONArray) {
                    list = (JSONArray) body;
                } else if (body instanceof JSONObject && ((JSONObject) body).get("list") instanceof JSONArray) {
                    list = ((JSONObject) body).getJSONArray("list");
                } else {
                    list = new JSONArray();
                    if (body != null) {
                        list.add(body);
                    }
                }
                JSONObject answer = resData("list", list, "count", list.size());
                answer.put("query", r.query);
                return Response.json(answer);
            }
            long start = Long.parseLong(r.param("startTime", "0"));
            int size = parseInt(r.param("size"), 3);
            JSONArray list = new JSONArray();
            for (int i = 0; i < size; i++) {
                JSONObject e = new JSONObject(true);
                e.put("datatime", start + i * 3600L);
                e.put("value", i);
                list.add(e);
            }
            return Response.json(resData("list", list, "count", size));
        });
    }

    private static JSONObject resData(String k1, Object v1, String k2, Object v2) {
        JSONObject data = new JSONObject(true);
        data.put(k1, v1);
        data.put(k2, v2);
        JSONObject answer = new JSONObject(true);
        answer.put("resCode", 0);
        answer.put("resData", data);
        return answer;
    }

    private static int parseInt(String v, int fallback) {
        try {
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
