/*
 * Stand-in for the government data gateway (ConfigServiceImpl's gateway host, setting
 * gov.gatewayHost) and the national component API behind it (setting component.url):
 *   GET  /gov-gateway/gateway/app/refreshTokenByKey.htm?appKey&sign&requestTime
 *        sign = md5(appKey + appSecret + requestTime): new request and refresh secrets
 *   GET  /gov-gateway/gateway/app/refreshTokenBySec.htm?appKey&sign&requestTime
 *        sign = md5(appKey + refreshSecret + requestTime), refreshSecret one this gateway issued
 *   POST /gov-gateway/gateway/api/pesticide/certificate?appKey&sign&requestTime
 *        sign = md5(appKey + requestSecret + requestTime) with a live requestSecret of that app;
 *        body {"paramJson": {"certificateNumber": "PD20200659"}}: the certificate's registration
 *        computed from its number (PD + year + serial; valid five years from the registration year).
 * Answers {"code": "00", "msg": "success", "datas": ...}, or code "1x" with msg on a refusal.
 * Secrets live 15 minutes (request) and 2 days (refresh), kept in memory.
 */
package stubs.servers.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Year;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class GovGateway {

    static final long REQUEST_MS = 15 * 60 * 1000L;
    static final long REFRESH_MS = 2 * 24 * 3600 * 1000L;

    /** secret -> {appKey, end time ms} */
    private static final Map<String, Object[]> REQUEST_SECRETS = new ConcurrentHashMap<>();
    private static final Map<String, Object[]> REFRESH_SECRETS = new ConcurrentHashMap<>();

    private static final Pattern CERT = Pattern.compile("PD(\\d{4})(\\d+)(-\\d+)?");

    private GovGateway() {
    }

    public static void register(HttpStandIn s) {
        s.route("/gov-gateway", GovGateway::handle);
    }

    static Response handle(HttpStandIn.Request r) throws Exception {
        String appKey = r.param("appKey");
        String sign = r.param("sign");
        String time = r.param("requestTime");
        if (appKey == null || sign == null || time == null || !time.matches("\\d{1,15}")) {
            return Response.json(refused("11", "appKey, sign and requestTime required"));
        }
        switch (r.path) {
            case "/gateway/app/refreshTokenByKey.htm":
                // The app secret is not known here: any well-formed signature of the app is taken.
                if (!sign.matches("[0-9a-f]{32}")) {
                    return Response.json(refused("12", "sign invalid"));
                }
                return Response.json(issue(appKey));
            case "/gateway/app/refreshTokenBySec.htm":
                if (!signedWithLive(REFRESH_SECRETS, appKey, sign, time)) {
                    return Response.json(refused("13", "refresh secret invalid or expired"));
                }
                return Response.json(issue(appKey));
            case "/gateway/api/pesticide/certificate":
                if (!signedWithLive(REQUEST_SECRETS, appKey, sign, time)) {
                    return Response.json(refused("14", "request secret invalid or expired"));
                }
                return Response.json(certificate(r.json()));
            default:
                return null;
        }
    }

    private static JSONObject issue(String appKey) {
        long now = System.currentTimeMillis();
        String req = UUID.randomUUID().toString().replace("-", "");
        String ref = UUID.randomUUID().toString().replace("-", "");
        REQUEST_SECRETS.put(req, new Object[] {appKey, now + REQUEST_MS});
        REFRESH_SECRETS.put(ref, new Object[] {appKey, now + REFRESH_MS});
        JSONObject datas = new JSONObject(true);
        datas.put("requestSecret", req);
        datas.put("requestSecretEndTime", now + REQUEST_MS);
        datas.put("refreshSecret", ref);
        datas.put("refreshSecretEndTime", now + REFRESH_MS);
        return ok(datas);
    }

    private static boolean signedWithLive(Map<String, Object[]> secrets, String appKey, String sign, String time) throws Exception {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Object[]> e : secrets.entrySet()) {
            Object[] v = e.getValue();
            if (appKey.equals(v[0]) && (Long) v[1] > now && md5(appKey + e.getKey() + time).equals(sign)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject certificate(JSONObject body) {
        JSONObject param = body == null ? null : body.getJSONObject("paramJson");
        String number = param == null ? null : param.getString("certificateNumber");
        Matcher m = number == null ? null : CERT.matcher(number.trim());
        if (m == null || !m.matches()) {
            return refused("15", "certificateNumber invalid: " + number);
        }
        int year = Integer.parseInt(m.group(1));
        JSONObject datas = new JSONObject(true);
        datas.put("certificateNumber", number.trim());
        datas.put("registrationYear", year);
        datas.put("validUntil", (year + 5) + "-12-31");
        datas.put("valid", year + 5 >= Year.now().getValue());
        return ok(datas);
    }

    private static JSONObject ok(Object datas) {
        JSONObject a = new JSONObject(true);
        a.put("code", "00");
        a.put("msg", "success");
        a.put("datas", datas);
        return a;
    }

    private static JSONObject refused(String code, String msg) {
        JSONObject a = new JSONObject(true);
        a.put("code", code);
        a.put("msg", msg);
        return a;
    }

    static String md5(String s) throws Exception {
        StringBuilder h = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            h.append(String.format("%02x", b));
        }
        return h.toString();
    }
}
