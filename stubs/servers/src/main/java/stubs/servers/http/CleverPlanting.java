/*
 * Stand-in for the pesticide recommendation service of www.cleverplanting.com (client-credentials
 * token, pesticides for a disease, upload of a picture to identify), under /cleverplanting:
 *   POST /ndj-open-ai/oauth/token?client_id&grant_type=client_credentials&client_secret
 *        -> {"code":0,"data":{"access_token","expires_in"}}   (code 401 without client id/secret;
 *           the token is signed, so it holds across restarts until it expires)
 *   POST /ndj-open-ai/ndj-api/v1/pests-diseases/pestcideByPdId  {cropId, pdId}, Bearer token
 *        -> {"code":0,"data":[one pesticide per pdId]}          (code 401 for a token not issued)
 *   POST /ndj-open-ai/v1/img-upload/save-discern-img  multipart file, Bearer token
 *        -> {"code":0,"data":{"imgUrl","fileName","size"}}     (the file is kept under /files/)
 */
package stubs.servers.http;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Part;
import stubs.servers.HttpStandIn.Request;
import stubs.servers.HttpStandIn.Response;

public final class CleverPlanting {

    private static final int EXPIRES_IN = 7200;

    /** Signs the tokens, so a token stays valid across restarts until it expires. */
    private static final String SIGNING_KEY = "cleverplanting-stand-in";

    private CleverPlanting() {
    }

    public static void register(HttpStandIn s) {
        s.route("/cleverplanting", r -> {
            if (!r.method.equals("POST")) {
                return null;
            }
            switch (r.path) {
                case "/ndj-open-ai/oauth/token":
                    return token(r);
                case "/ndj-open-ai/ndj-api/v1/pests-diseases/pestcideByPdId":
                    return authorized(r) ? pesticides(r.json()) : unauthorized();
                case "/ndj-open-ai/v1/img-upload/save-discern-img":
                    return authorized(r) ? upload(r) : unauthorized();
                default:
                    return null;
            }
        });
    }

    private static Response token(Request r) {
        String clientId = r.param("client_id");
        if (!"client_credentials".equals(r.param("grant_type")) || isBlank(clientId) || isBlank(r.param("client_secret"))) {
            return answer(401, "invalid client", null);
        }
        long expiresAt = System.currentTimeMillis() / 1000 + EXPIRES_IN;
        String payload = Base64.getUrlEncoder().withoutPadding().encodeToString(clientId.getBytes(StandardCharsets.UTF_8)) + "." + expiresAt;
        String token = payload + "." + sign(payload);
        JSONObject data = new JSONObject(true);
        data.put("access_token", token);
        data.put("token_type", "bearer");
        data.put("expires_in", EXPIRES_IN);
        return answer(0, "success", data);
    }

    private static Response pesticides(JSONObject body) {
        String cropId = body.getString("cropId");
        String pdIds = body.getString("pdId");
        if (isBlank(pdIds)) {
            return answer(400, "pdId is required", null);
        }
        JSONArray data = new JSONArray();
        for (String pdId : pdIds.split(",")) {
            JSONObject one = new JSONObject(true);
            one.put("pdId", pdId.trim());
            one.put("cropId", cropId);
            one.put("pesticideName", "防治剂-" + pdId.trim());
            one.put("dosage", (Math.abs(pdId.trim().hashCode()) % 50 + 10) + "ml/亩");
            data.add(one);
        }
        return answer(0, "success", data);
    }

    private static Response upload(Request r) {
        Part part = r.anyFile("file");
        if (part == null || part.bytes.length == 0) {
            return answer(400, "file is empty", null);
        }
        String key = "discern/" + Files.etag(part.bytes);
        Files.put(key, part.bytes, part.contentType);
        JSONObject data = new JSONObject(true);
        data.put("imgUrl", "http://" + r.header("Host") + "/files/" + key);
        data.put("fileName", part.filename);
        data.put("size", part.bytes.length);
        return answer(0, "success", data);
    }

    private static boolean authorized(Request r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return false;
        }
        String[] parts = auth.substring(7).trim().split("\\.");
        return parts.length == 3 && parts[1].matches("\\d+") && parts[2].equals(sign(parts[0] + "." + parts[1]))
            && Long.parseLong(parts[1]) > System.currentTimeMillis() / 1000;
    }

    private static String sign(String payload) {
        return Files.etag((payload + SIGNING_KEY).getBytes(StandardCharsets.UTF_8));
    }

    private static Response unauthorized() {
        return answer(401, "invalid token", null);
    }

    private static Response answer(int code, String msg, Object data) {
        return Response.json(Nf.answer(code, msg, data));
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
