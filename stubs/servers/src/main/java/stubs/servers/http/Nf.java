/*
 * Stand-in for the province's agricultural-waste (Nf) open API that farm-lyt's /zjxcdn calls
 * (NfHttpUtils, setting nf.host): signed POSTs with the headers apiId, appKey, signature, time and a
 * JSON body {page, size, queryParam}.
 *   POST /nf/fylz_nfgjdxx  (apiId 638) collection points of the unit queryParam.tyshxxdm
 *   POST /nf/fylz_nfhsdxx  (apiId 639) recycle points of the enterprise queryParam.qiYBH
 * The signature is checked as NfApiUtils builds it (MD5 of the sorted key=value pairs of apiId,
 * appKey, time and the body, then appSecret); a wrong one, or an apiId not of the path, is answered
 * with an error code. The records are computed from the queried code and paged by page/size.
 */
package stubs.servers.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class Nf {

    /** The app known to the API and its secret. */
    private static final Map<String, String> SECRETS = Map.of("YOUR_APP_KEY", "YOUR_APP_SECRET");

    private Nf() {
    }

    public static void register(HttpStandIn s) {
        s.route("/nf", r -> {
            if (!r.method.equals("POST")) {
                return null;
            }
            boolean gjd = r.path.equals("/fylz_nfgjdxx");
            if (!gjd && !r.path.equals("/fylz_nfhsdxx")) {
                return null;
            }
            String apiId = r.header("apiId");
            String appKey = r.header("appKey");
            String time = r.header("time");
            JSONObject body = r.json();
            if (body == null) {
                return Response.json(answer(400, "请求体不是JSON", null));
            }
            if (!(gjd ? "638" : "639").equals(apiId)) {
                return Response.json(answer(403, "apiId与接口不符", null));
            }
            String secret = appKey == null ? null : SECRETS.get(appKey);
            if (secret == null) {
                return Response.json(answer(401, "appKey无效", null));
            }
            Map<String, Object> sorted = new TreeMap<>(body);
            sorted.put("apiId", apiId);
            sorted.put("appKey", appKey);
            sorted.put("time", time);
            StringBuilder base = new StringBuilder();
            sorted.forEach((k, v) -> {
                if (v != null) {
                    base.append(k).append('=').append(v).append('&');
                }
            });
            base.append("appSecret=").append(secret);
            if (!md5(base.toString()).equals(r.header("signature"))) {
                return Response.json(answer(401, "签名校验失败", null));
            }
            int page = Math.max(1, body.getIntValue("page"));
            int size = Math.max(1, body.getIntValue("size"));
            JSONObject query = JSONObject.parseObject(body.getString("queryParam"));
            String code = query == null ? null : query.getString(gjd ? "tyshxxdm" : "qiYBH");
            if (code == null || code.isEmpty() || code.equals("null")) {
                return Response.json(answer(400, gjd ? "tyshxxdm不能为空" : "qiYBH不能为空", null));
            }
            int total = 1 + Math.floorMod(code.hashCode(), 23);
            JSONArray records = new JSONArray();
            for (int i = (page - 1) * size + 1; i <= Math.min(total, page * size); i++) {
                JSONObject rec = new JSONObject(true);
                if (gjd) {
                    rec.put("tyshxxdm", code);
                    rec.put("gjdbh", code + "-GJD" + i);
                    rec.put("gjdmc", "农废归集点" + i);
                } else {
                    rec.put("qiYBH", code);
                    rec.put("hsdbh", code + "-HSD" + i);
                    rec.put("hsdmc", "农废回收点" + i);
                }
                rec.put("xh", i);
                records.add(rec);
            }
            JSONObject data = new JSONObject(true);
            data.put("total", total);
            data.put("page", page);
            data.put("size", size);
            data.put("records", records);
            return Response.json(answer(200, "success", data));
        });
    }

    static JSONObject answer(int code, String msg, Object data) {
        JSONObject a = new JSONObject(true);
        a.put("code", code);
        a.put("msg", msg);
        a.put("data", data);
        return a;
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
