/*
 * Stand-in for the message centre the services send through (SmsUtil's SMS and DingTalk hosts,
 * settings sms.host / sms.dingTalkHost, and the app push under lyt.serverUrl):
 *   POST /msg/msg-service/appMsgSms/send                {appNo, templateNo, msgNo, mobile, content}
 *   POST /msg/msg-service/appMsgDingTalk/workNotification {appNo, msgNo, receiverIds, content}
 *   POST /msg/msg-service/appMsgPush/push               {appNo, msgNo, title, content, mobiles|receiverIds}
 *   GET  /msg/msg-service/status?msgNo=...              what was stored for that message number
 * Each answer is {"msgNo", "msgStatus": "SUCCESS"|"FAIL", "reason"?, "count"}: SUCCESS when the
 * message has an app number, a message number, content and at least one valid addressee
 * (11-digit mobiles for SMS and push, ids for DingTalk). Sent messages are kept in memory.
 */
package stubs.servers.http;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class MessageCentre {

    private static final Map<String, JSONObject> SENT = new ConcurrentHashMap<>();

    private MessageCentre() {
    }

    public static void register(HttpStandIn s) {
        s.route("/msg", MessageCentre::handle);
    }

    static Response handle(HttpStandIn.Request r) {
        if ("GET".equals(r.method) && r.path.equals("/msg-service/status")) {
            JSONObject m = SENT.get(r.param("msgNo", ""));
            return m == null ? Response.error(404, "no message " + r.param("msgNo")) : Response.json(m);
        }
        if (!"POST".equals(r.method)) {
            return null;
        }
        JSONObject body = r.json();
        if (body == null) {
            return Response.json(400, answer(null, "FAIL", "JSON body required", 0));
        }
        switch (r.path) {
            case "/msg-service/appMsgSms/send":
                return send(body, "sms", split(body.getString("mobile"), true),
                    isBlank(body.getString("templateNo")) ? "templateNo required" : null);
            case "/msg-service/appMsgDingTalk/workNotification":
                return send(body, "dingtalk", split(body.getString("receiverIds"), false), null);
            case "/msg-service/appMsgPush/push":
                List<String> to = split(body.getString("mobiles"), true);
                to.addAll(split(body.getString("receiverIds"), false));
                return send(body, "push", to, isBlank(body.getString("title")) ? "title required" : null);
            default:
                return null;
        }
    }

    private static Response send(JSONObject body, String channel, List<String> to, String problem) {
        String msgNo = body.getString("msgNo");
        String reason = problem;
        if (isBlank(body.getString("appNo"))) {
            reason = "appNo required";
        } else if (isBlank(msgNo)) {
            reason = "msgNo required";
        } else if (isBlank(body.getString("content"))) {
            reason = "content required";
        } else if (to.isEmpty()) {
            reason = "no valid addressee";
        }
        String status = reason == null ? "SUCCESS" : "FAIL";
        JSONObject answer = answer(msgNo, status, reason, reason == null ? to.size() : 0);
        if (msgNo != null) {
            JSONObject stored = new JSONObject(true);
            stored.put("channel", channel);
            stored.put("to", to);
            stored.put("request", body);
            stored.putAll(answer);
            SENT.put(msgNo, stored);
        }
        return Response.json(answer);
    }

    private static JSONObject answer(String msgNo, String status, String reason, int count) {
        JSONObject a = new JSONObject(true);
        a.put("msgNo", msgNo);
        a.put("msgStatus", status);
        if (reason != null) {
            a.put("reason", reason);
        }
        a.put("count", count);
        return a;
    }

    private static List<String> split(String list, boolean mobiles) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (String x : list.split(",")) {
                String v = x.trim();
                if (!v.isEmpty() && (!mobiles || v.matches("1\\d{10}"))) {
                    out.add(v);
                }
            }
        }
        return out;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
