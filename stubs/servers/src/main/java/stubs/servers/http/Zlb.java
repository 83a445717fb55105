/*
 * Stand-in for the ZLB ("浙里办") single sign-on (ZLBServiceImpl, setting zlb.host):
 *   POST /zlb/sso/ticket               {mobile, userName, loginType?}: signs a user in as the ZLB app
 *                                      would and hands out a one-time ticket (5 minutes)
 *   POST /zlb/sso/ticket/validation    {appKey, ticket, loginType}: ticket -> token (the ticket is used up)
 *   POST /zlb/sso/user/info            {appKey, token}: the signed-in user
 * Answers {"result": 0, ...}, or a non-zero result with "errmsg". Kept in memory.
 */
package stubs.servers.http;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class Zlb {

    static final long TICKET_MS = 5 * 60 * 1000L;

    private static final Map<String, JSONObject> TICKETS = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> TOKENS = new ConcurrentHashMap<>();

    private Zlb() {
    }

    public static void register(HttpStandIn s) {
        s.route("/zlb", Zlb::handle);
    }

    static Response handle(HttpStandIn.Request r) {
        if (!"POST".equals(r.method)) {
            return null;
        }
        JSONObject body = r.json();
        if (body == null) {
            body = new JSONObject();
            for (String k : new String[] {"mobile", "userName", "loginType", "appKey", "ticket", "token"}) {
                if (r.param(k) != null) {
                    body.put(k, r.param(k));
                }
            }
        }
        switch (r.path) {
            case "/sso/ticket":
                return Response.json(ticket(body));
            case "/sso/ticket/validation":
                return Response.json(validate(body));
            case "/sso/user/info":
                return Response.json(userInfo(body));
            default:
                return null;
        }
    }

    private static JSONObject ticket(JSONObject body) {
        String mobile = body.getString("mobile");
        String name = body.getString("userName");
        if (mobile == null || !mobile.matches("1\\d{10}") || name == null || name.trim().isEmpty()) {
            return error(6001, "mobile (11 digits) and userName required");
        }
        JSONObject user = new JSONObject(true);
        user.put("userid", "zlb" + Long.toString(Long.parseLong(mobile) * 31 + name.hashCode() & 0xffffffffL, 36));
        user.put("username", name.trim());
        user.put("mobile", mobile);
        user.put("loginType", body.getString("loginType") == null ? "" : body.getString("loginType"));
        user.put("expires", System.currentTimeMillis() + TICKET_MS);
        String ticket = "ST-" + UUID.randomUUID().toString().replace("-", "");
        TICKETS.put(ticket, user);
        JSONObject a = ok();
        a.put("ticket", ticket);
        return a;
    }

    private static JSONObject validate(JSONObject body) {
        if (isBlank(body.getString("appKey"))) {
            return error(6002, "appKey required");
        }
        String ticket = body.getString("ticket");
        JSONObject user = ticket == null ? null : TICKETS.remove(ticket);
        if (user == null || user.getLongValue("expires") < System.currentTimeMillis()) {
            return error(6003, "ticket invalid or used");
        }
        String loginType = body.getString("loginType") == null ? "" : body.getString("loginType");
        if (!loginType.equals(user.getString("loginType"))) {
            return error(6004, "ticket was not issued for loginType '" + loginType + "'");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, user);
        JSONObject a = ok();
        a.put("token", token);
        return a;
    }

    private static JSONObject userInfo(JSONObject body) {
        JSONObject user = body.getString("token") == null ? null : TOKENS.get(body.getString("token"));
        if (isBlank(body.getString("appKey")) || user == null) {
            return error(6005, "token invalid");
        }
        JSONObject a = ok();
        a.put("userid", user.getString("userid"));
        a.put("username", user.getString("username"));
        a.put("mobile", user.getString("mobile"));
        a.put("loginType", user.getString("loginType"));
        return a;
    }

    private static JSONObject ok() {
        JSONObject a = new JSONObject(true);
        a.put("result", 0);
        a.put("errmsg", "success");
        return a;
    }

    private static JSONObject error(int code, String msg) {
        JSONObject a = new JSONObject(true);
        a.put("result", code);
        a.put("errmsg", msg);
        return a;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
