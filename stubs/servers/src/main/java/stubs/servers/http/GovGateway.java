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
 *        computed from its number (PD + year + serial, PD20200659 or the older PD90105; valid five years from the registration year).
 * Answers {"code": "00", "msg": "success", "datas": ...}, or code "1x" with msg on a refusal.
 * Secrets are derived from the app key and the time window (15 minutes for request secrets, a day for
 * refresh secrets) and live two windows, so they stay valid across restarts of the stand-in.
 */
package stubs.servers.http;

import java.time.Year;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class GovGateway {

    static final long REQUEST_MS = 15 * 60 * 1000L;
    static final long REFRESH_MS = 24 * 3600 * 1000L;

    private static final Pattern CERT = Pattern.compile("PD(\\d{5,})(-\\d+)?");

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
                if (!signedWithLive("refresh", REFRESH_MS, appKey, sign, time)) {
                    return Response.json(refused("13", "refresh secret invalid or expired"));
                }
                return Response.json(issue(appKey));
            case "/gateway/api/pesticide/certificate":
                if (!signedWithLive("request", REQUEST_MS, appKey, sign, time)) {
                    return Response.json(refused("14", "request secret invalid or expired"));
                }
                return Response.json(certificate(r.json()));
            default:
                return null;
        }
    }

    private static JSONObject issue(String appKey) throws Exception {
        long now = System.currentTimeMillis();
        long reqWindow = now / REQUEST_MS;
        long refWindow = now / REFRESH_MS;
        JSONObject datas = new JSONObject(true);
        datas.put("requestSecret", secret("request", appKey, reqWindow));
        datas.put("requestSecretEndTime", (reqWindow + 2) * REQUEST_MS);
        datas.put("refreshSecret", secret("refresh", appKey, refWindow));
        datas.put("refreshSecretEndTime", (refWindow + 2) * REFRESH_MS);
        return ok(datas);
    }

    /** The secret of a kind this gateway gives the app in a time window. */
    private static String secret(String kind, String appKey, long window) throws Exception {
        return Nf.md5("gov-gateway-stand-in:" + kind + ":" + appKey + ":" + window);
    }

    /** Whether sign = md5(appKey + secret + time) for a secret of the app that is still live. */
    private static boolean signedWithLive(String kind, long windowMs, String appKey, String sign, String time) throws Exception {
        long window = System.currentTimeMillis() / windowMs;
        for (long w = window; w >= window - 1; w--) {
            if (Nf.md5(appKey + secret(kind, appKey, w) + time).equals(sign)) {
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
        // PD + year + serial: PD20200659 (2020), or the older PD + two-digit year, PD90105 (1990)
        String digits = m.group(1);
        int year = digits.length() >= 8 && (digits.startsWith("19") || digits.startsWith("20"))
            ? Integer.parseInt(digits.substring(0, 4)) : 1900 + Integer.parseInt(digits.substring(0, 2));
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
}
