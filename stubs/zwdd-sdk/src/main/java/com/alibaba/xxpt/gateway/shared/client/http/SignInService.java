/*
 * Routes each call by its trimmed API path to one handler, and any unknown path gets a "404"
 * refusal; each handler returns an Answer that the clients turn into a typed response with
 * toResponse or into JSON text with toJson. Tokens carry their own expiry and an HMAC keyed by
 * "accessKey:secretKey", so no token table is kept, and a token only checks out under the same
 * client keys. NAMES is static and shared by all calls and threads: an employee lookup shows a
 * name only after an app-user call for that mobile has stored it. toResponse fills the subclass's
 * setContent by reflection, passing the content as it is when its type fits and as JSON text
 * otherwise.
 */
package com.alibaba.xxpt.gateway.shared.client.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.xxpt.gateway.shared.api.response.OapiContent;
import com.alibaba.xxpt.gateway.shared.api.response.OapiResponse;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in (zwdd SDK): the platform-DingTalk sign-in service, answered in process. Every answer is
 * computed from the call:
 * <ul>
 * <li>{@code /gettoken.json}: an access token for the app key and secret the client was set up
 *     with (a signed expiry, valid 7200 s; any other key or secret is refused).</li>
 * <li>{@code /get_jsapi_token.json}: a JSAPI token derived from a valid access token.</li>
 * <li>{@code /mozi/employee/get_by_mobiles}: the employee of each 11-digit mobile of the tenant:
 *     employee code {@code GE_<mobile>}, account id = the mobile's last nine digits.</li>
 * <li>{@code /mozi/employee/getEmployeeByCode}: the employee of a {@code GE_<mobile>} code.</li>
 * <li>{@code /rpc/oauth2/dingtalk_app_user.json} (and {@code /rpc/oauth2/getuserinfo_bycode.json}
 *     with {@code code}): the user an auth code stands for. The DingTalk client would hand the page
 *     an opaque code; here the code is {@code <tenantId>:<mobile>:<nickName>}, the employee who
 *     signs in.</li>
 * <li>{@code /media/download}: the media file of an id (a small text PGM image drawn from the id).</li>
 * <li>{@code /message/workNotification}: accepts a notification to the listed receivers.</li>
 * </ul>
 */
final class SignInService {

    static final long TOKEN_SECONDS = 7200;

    /** Names of employees who signed in, by mobile, so an employee lookup can give the name. */
    private static final Map<String, String> NAMES = new ConcurrentHashMap<>();

    private SignInService() {
    }

    static Answer answer(ExecutableClient client, String api, Map<String, String> p) {
        String path = api == null ? "" : api.trim();
        switch (path) {
            case "/gettoken.json":
                return getToken(client, p);
            case "/get_jsapi_token.json":
                return jsapiToken(client, p);
            case "/mozi/employee/get_by_mobiles":
                return employeesByMobiles(p);
            case "/mozi/employee/getEmployeeByCode":
                return employeeByCode(p);
            case "/rpc/oauth2/dingtalk_app_user.json":
                return appUser(client, p.get("access_token"), p.get("auth_code"));
            case "/rpc/oauth2/getuserinfo_bycode.json":
                return appUser(client, p.get("access_token"), p.get("code"));
            case "/media/download":
                return media(client, p);
            case "/message/workNotification":
                return workNotification(p);
            default:
                return Answer.refused("404", "api not found: " + path);
        }
    }

    private static Answer getToken(ExecutableClient client, Map<String, String> p) {
        if (!client.getAccessKey().equals(p.get("appkey")) || !client.getSecretKey().equals(p.get("appsecret"))) {
            return Answer.refused("15001", "appkey or appsecret invalid");
        }
        long expiry = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
        String token = expiry + "." + sign(client, "token:" + expiry);
        JSONObject data = new JSONObject();
        data.put("accessToken", token);
        data.put("expiresIn", TOKEN_SECONDS);
        return Answer.data(data.toJSONString());
    }

    /** Seconds the token has left, or -1 if this service did not issue it for this app or it expired. */
    private static long tokenSecondsLeft(ExecutableClient client, String token) {
        if (token == null) {
            return -1;
        }
        int dot = token.indexOf('.');
        if (dot < 1) {
            return -1;
        }
        long expiry;
        try {
            expiry = Long.parseLong(token.substring(0, dot));
        } catch (NumberFormatException e) {
            return -1;
        }
        if (!sign(client, "token:" + expiry).equals(token.substring(dot + 1))) {
            return -1;
        }
        long left = expiry - System.currentTimeMillis() / 1000;
        return left > 0 ? left : -1;
    }

    private static Answer jsapiToken(ExecutableClient client, Map<String, String> p) {
        String token = p.get("accessToken");
        long left = tokenSecondsLeft(client, token);
        if (left < 0) {
            return Answer.refused("15002", "access token invalid or expired");
        }
        JSONObject data = new JSONObject();
        data.put("accessToken", "js" + sign(client, "jsapi:" + token).substring(0, 32));
        data.put("expiresIn", left);
        return Answer.data(data.toJSONString());
    }

    private static Answer employeesByMobiles(Map<String, String> p) {
        String mobiles = p.get("mobiles");
        String tenantId = p.get("tenantId");
        if (isBlank(mobiles) || isBlank(tenantId)) {
            return Answer.refused("400", "mobiles and tenantId required");
        }
        JSONArray list = new JSONArray();
        for (String m : mobiles.split(",")) {
            String mobile = m.trim();
            if (isMobile(mobile)) {
                JSONObject e = employee(mobile, tenantId);
                e.put("areaCode", p.get("areaCode"));
                e.put("namespace", p.get("namespace"));
                list.add(e);
            }
        }
        return Answer.data(list.toJSONString());
    }

    private static Answer employeeByCode(Map<String, String> p) {
        String code = p.get("employeeCode");
        String tenantId = p.get("tenantId");
        String mobile = code != null && code.startsWith("GE_") ? code.substring(3) : null;
        if (!isMobile(mobile) || isBlank(tenantId)) {
            return Answer.dataFailure("EMPLOYEE_NOT_FOUND", "no employee with code " + code);
        }
        return Answer.data(employee(mobile, tenantId).toJSONString());
    }

    private static JSONObject employee(String mobile, String tenantId) {
        JSONObject e = new JSONObject(true);
        e.put("employeeCode", "GE_" + mobile);
        e.put("accountId", accountId(mobile));
        e.put("mobile", mobile);
        e.put("tenantId", Long.valueOf(tenantId));
        String name = NAMES.get(mobile);
        if (name != null) {
            e.put("employeeName", name);
        }
        return e;
    }

    private static Answer appUser(ExecutableClient client, String accessToken, String authCode) {
        JSONObject result = new JSONObject(true);
        if (tokenSecondsLeft(client, accessToken) < 0) {
            result.put("success", false);
            result.put("errorCode", "TOKEN_INVALID");
            result.put("errorMsg", "access_token invalid or expired");
            return Answer.text(result.toJSONString());
        }
        String[] parts = authCode == null ? new String[0] : authCode.split(":", 3);
        if (parts.length != 3 || !parts[0].matches("\\d{1,18}") || !isMobile(parts[1]) || isBlank(parts[2])) {
            result.put("success", false);
            result.put("errorCode", "AUTH_CODE_INVALID");
            result.put("errorMsg", "auth code invalid or expired");
            return Answer.text(result.toJSONString());
        }
        String mobile = parts[1];
        NAMES.put(mobile, parts[2]);
        JSONObject data = new JSONObject(true);
        data.put("accountId", accountId(mobile));
        data.put("nickNameCn", parts[2]);
        data.put("lastName", parts[2]);
        data.put("tenantId", Long.valueOf(parts[0]));
        data.put("employeeCode", "GE_" + mobile);
        data.put("namespace", "local");
        JSONObject content = new JSONObject();
        content.put("data", data);
        content.put("responseCode", "0");
        result.put("success", true);
        result.put("content", content);
        return Answer.text(result.toJSONString());
    }

    private static Answer media(ExecutableClient client, Map<String, String> p) {
        String mediaId = p.get("media_id");
        if (tokenSecondsLeft(client, p.get("access_token")) < 0) {
            return Answer.refused("15002", "access token invalid or expired");
        }
        if (isBlank(mediaId)) {
            return Answer.refused("400", "media_id required");
        }
        byte[] h = digest(mediaId);
        StringBuilder pgm = new StringBuilder("P2\n# media ").append(mediaId).append("\n8 4\n255\n");
        for (int i = 0; i < 32; i++) {
            pgm.append(h[i] & 0xff).append(i % 8 == 7 ? "\n" : " ");
        }
        return Answer.text(pgm.toString());
    }

    private static Answer workNotification(Map<String, String> p) {
        String receivers = p.get("receiverIds");
        String msg = p.get("msg");
        JSONObject message = new JSONObject(true);
        JSONObject parsed = null;
        try {
            parsed = msg == null ? null : JSON.parseObject(msg);
        } catch (RuntimeException e) {
            parsed = null;
        }
        if (isBlank(receivers) || isBlank(p.get("tenantId")) || parsed == null || isBlank(parsed.getString("msgtype"))) {
            message.put("success", false);
            message.put("errorMsg", "receiverIds, tenantId and a msg with msgtype are required");
            return Answer.refused("400", message.toJSONString());
        }
        JSONArray to = new JSONArray();
        for (String r : receivers.split(",")) {
            if (!r.trim().isEmpty()) {
                to.add(r.trim());
            }
        }
        String bizMsgId = isBlank(p.get("bizMsgId")) ? sha("msg:" + msg + receivers) : p.get("bizMsgId");
        message.put("success", true);
        message.put("msgId", "m" + sha("notify:" + bizMsgId).substring(0, 24));
        message.put("bizMsgId", bizMsgId);
        message.put("msgtype", parsed.getString("msgtype"));
        message.put("tenantId", p.get("tenantId"));
        message.put("receivers", to);
        Answer a = Answer.text(message.toJSONString());
        a.message = message.toJSONString();
        return a;
    }

    static Integer accountId(String mobile) {
        return (int) (Long.parseLong(mobile) % 1_000_000_000L);
    }

    private static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String sign(ExecutableClient client, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((client.getAccessKey() + ":" + client.getSecretKey()).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha(String text) {
        return hex(digest(text));
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** One answer of the gateway: the envelope and the API's content (an OapiContent or a text). */
    static final class Answer {
        boolean success = true;
        String code = "0";
        String message = "success";
        String bizErrorCode;
        Object content;

        static Answer refused(String code, String message) {
            Answer a = new Answer();
            a.success = false;
            a.code = code;
            a.bizErrorCode = code;
            a.message = message;
            return a;
        }

        static Answer data(String data) {
            OapiContent c = new OapiContent();
            c.setResponseCode("0");
            c.setResponseMessage("OK");
            c.setSuccess(true);
            c.setData(data);
            Answer a = new Answer();
            a.content = c;
            return a;
        }

        static Answer dataFailure(String code, String message) {
            OapiContent c = new OapiContent();
            c.setResponseCode(code);
            c.setResponseMessage(message);
            c.setSuccess(false);
            Answer a = new Answer();
            a.content = c;
            return a;
        }

        static Answer text(String text) {
            Answer a = new Answer();
            a.content = text;
            return a;
        }

        <T extends OapiResponse> T toResponse(Class<T> type) {
            try {
                T r = type.getDeclaredConstructor().newInstance();
                r.setSuccess(success);
                r.setCode(code);
                r.setMessage(message);
                r.setBizErrorCode(bizErrorCode);
                r.setHostId("127.0.0.1");
                if (content != null) {
                    Method set = null;
                    for (Method m : type.getMethods()) {
                        if (m.getName().equals("setContent")) {
                            set = m;
                        }
                    }
                    Class<?> want = set.getParameterTypes()[0];
                    set.invoke(r, want.isInstance(content) ? content : JSON.toJSONString(content));
                }
                return r;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        String toJson() {
            JSONObject j = new JSONObject(true);
            j.put("success", success);
            j.put("code", code);
            j.put("message", message);
            j.put("bizErrorCode", bizErrorCode);
            if (content instanceof String) {
                String s = (String) content;
                Object parsed;
                try {
                    parsed = JSON.parse(s);
                } catch (RuntimeException e) {
                    parsed = s;
                }
                j.put("content", parsed);
            } else {
                j.put("content", content);
            }
            return j.toJSONString();
        }
    }
}
