/*
 * Stand-in for the LYT ("龙游通") platform under ${lyt.url}: OAuth2 client-credentials token, the
 * app's user info (AES-encrypted with token + appUserId, as com.pellatra.util.AES reads it), and the
 * tenant directory (organisation, role and area trees, users of an organisation or role, a user by
 * id or phone, DingTalk auth). The directory of a tenant is computed from its lesseeCode: root org,
 * role and two children each, county 330825 with two towns of the tenant's own and two villages
 * each, users "<lesseeCode>-u1/-u2" with one org, role and village each;
 * any other user id is a user with a name and mobile derived from the id.
 */
package stubs.servers.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Request;
import stubs.servers.HttpStandIn.Response;

public final class Lyt {

    private Lyt() {
    }

    public static void register(HttpStandIn s) {
        s.route("/lyt", Lyt::handle);
    }

    static Response handle(Request r) throws Exception {
        String path = r.path.replaceAll("/+", "/");
        if (path.equals("/oauth2/token") && r.method.equals("POST")) {
            JSONObject body = r.json();
            // Only grant_type and client_id are checked here, and client_secret is never read, so
            // any client name gets a token. A real OAuth2 client-credentials endpoint
            // authenticates the client with its secret before it issues one.
            if (!"client_credentials".equals(body.getString("grant_type")) || empty(body.getString("client_id"))) {
                return Response.json(400, ok(400, "invalid_client"));
            }
            // the token names its client, so tokens cached by the callers stay good across restarts
            String token = "lyt." + Base64.getUrlEncoder().withoutPadding().encodeToString(
                    body.getString("client_id").getBytes(StandardCharsets.UTF_8)) + "." + UUID.randomUUID().toString().replace("-", "");
            JSONObject answer = new JSONObject(true);
            answer.put("access_token", token);
            answer.put("token_type", "bearer");
            answer.put("expires_in", 7200);
            return Response.json(answer);
        }
        String auth = r.header("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer ", "");
        // Any bearer value of this shape passes, whether or not this stub issued it, and the
        // expires_in of 7200 seconds is never enforced. A real OAuth2 resource server accepts only
        // tokens its authorization server issued and that have not expired.
        if (!token.matches("lyt\\.[A-Za-z0-9_-]+\\.[0-9a-f]{32}")) {
            return Response.json(401, ok(401, "invalid token"));
        }
        String lessee = r.param("lesseeCode", r.header("lesseeCode"));
        switch (path) {
            case "/lytlhsrv/srv/oauth/getUserInfo": {
                String appUserId = r.param("appUserId", "");
                JSONObject plain = new JSONObject(true);
                if (appUserId.isEmpty()) {
                    plain.put("rt", 0);
                } else {
                    JSONObject o = new JSONObject(true);
                    o.put("appUserIcon", "https://lyt.example/icon/" + appUserId + ".png");
                    o.put("appUserPhone", phone(appUserId));
                    o.put("realName", "龙游通" + appUserId);
                    o.put("userRole", "1");
                    plain.put("rt", 1);
                    plain.put("object", o);
                }
                return Response.text(200, encrypt(token + appUserId, plain.toJSONString()));
            }
            case "/busi/organization/getOrgTree":
                return data(new JSONArray().fluentAdd(org(lessee, 0)));
            case "/busi/organization/getUserList": {
                int orgId = Integer.parseInt(r.param("orgId", "0"));
                JSONArray rows = new JSONArray();
                for (int n = 1; n <= 2; n++) {
                    if (orgId == base(lessee) + n || orgId == base(lessee)) {
                        rows.add(user(lessee, n));
                    }
                }
                return data(page(rows));
            }
            case "/busi/role/getRoleTree": {
                String parentId = r.param("parentId");
                JSONObject root = role(lessee, 0);
                return data(parentId == null ? new JSONArray().fluentAdd(root) : root.getJSONArray("subList"));
            }
            case "/busi/role/getRoleGroupList": {
                JSONObject root = role(lessee, 0);
                root.remove("subList");
                return data(new JSONArray().fluentAdd(root));
            }
            case "/busi/role/getUserInfoListByRoleId": {
                int roleId = Integer.parseInt(r.param("roleId", "0"));
                JSONArray rows = new JSONArray();
                for (int n = 1; n <= 2; n++) {
                    if (roleId == base(lessee) + n) {
                        JSONObject link = new JSONObject(true);
                        link.put("userId", userId(lessee, n));
                        link.put("roleId", String.valueOf(roleId));
                        rows.add(link);
                    }
                }
                return data(page(rows));
            }
            case "/busi/administration/area/tree":
                return data(new JSONArray().fluentAdd(area(lessee, "330825000000", 0)));
            case "/busi/user/getUserInfoByUserId": {
                String id = r.header("userId");
                int cut = id == null ? -1 : id.lastIndexOf("-u");
                if (id == null || id.isEmpty()) {
                    return Response.json(ok(400, "userId is empty"));
                }
                if (cut > 0 && id.substring(cut + 2).matches("[12]")) {
                    return data(user(id.substring(0, cut), Integer.parseInt(id.substring(cut + 2))));
                }
                // a user outside the computed directories: its id, a name and a mobile from the id
                JSONObject u = new JSONObject(true);
                u.put("userId", id);
                u.put("userName", "龙游通" + id);
                u.put("mobile", phone(id));
                return data(u);
            }
            case "/busi/user/getUserInfoByPhone": {
                String phone = r.param("phone", "");
                JSONObject u = user(lessee, 1);
                u.put("userId", "lyt" + phone);
                u.put("userName", "龙游通用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone));
                u.put("mobile", phone);
                return data(u);
            }
            case "/base/dingTalk/dingTalkAppUser": {
                String code = r.param("authCode", "");
                if (code.isEmpty()) {
                    return Response.json(ok(400, "authCode is empty"));
                }
                JSONObject u = new JSONObject(true);
                u.put("userId", "dd" + code);
                u.put("nickName", "钉钉" + code);
                u.put("mobile", phone(code));
                return data(u);
            }
            case "/base/dingTalk/getJsApiToken": {
                JSONObject t = new JSONObject(true);
                t.put("jsapiToken", "js" + token.substring(0, 16));
                t.put("expiresIn", 7200);
                return data(t);
            }
            default:
                return null;
        }
    }

    static int base(String lessee) {
        return 1_000_000 + Math.floorMod(String.valueOf(lessee).hashCode(), 100_000) * 10;
    }

    static String userId(String lessee, int n) {
        return lessee + "-u" + n;
    }

    static JSONObject org(String lessee, int n) {
        JSONObject o = new JSONObject(true);
        o.put("orgId", base(lessee) + n);
        o.put("orgPid", n == 0 ? 0 : base(lessee));
        o.put("orgName", lessee + (n == 0 ? "总部" : "部门" + n));
        o.put("fromType", 1);
        o.put("organizationType", "1");
        if (n == 0) {
            o.put("subList", new JSONArray().fluentAdd(org(lessee, 1)).fluentAdd(org(lessee, 2)));
        }
        return o;
    }

    static JSONObject role(String lessee, int n) {
        JSONObject o = new JSONObject(true);
        o.put("roleId", base(lessee) + n);
        o.put("rolePid", n == 0 ? 0 : base(lessee));
        o.put("roleName", lessee + (n == 0 ? "角色组" : "角色" + n));
        o.put("isGroup", n == 0 ? 1 : 0);
        o.put("fromType", 1);
        if (n == 0) {
            o.put("subList", new JSONArray().fluentAdd(role(lessee, 1)).fluentAdd(role(lessee, 2)));
        }
        return o;
    }

    /** The tenant's two towns of county 330825, from its lesseeCode. */
    static String[] towns(String lessee) {
        int t = 100 + Math.floorMod(String.valueOf(lessee).hashCode(), 450) * 2;
        return new String[]{"330825" + t + "000", "330825" + (t + 1) + "000"};
    }

    static JSONObject area(String lessee, String code, int parent) {
        JSONObject o = new JSONObject(true);
        o.put("admId", admId(code));
        o.put("parentId", parent);
        o.put("regionCode", code);
        o.put("admName", code.endsWith("000000") ? "龙游县" : code.endsWith("000") ? "镇" + code.substring(6, 9) : "村" + code.substring(9));
        o.put("level", code.endsWith("000000") ? 3 : code.endsWith("000") ? 4 : 5);
        JSONArray children = new JSONArray();
        if (code.endsWith("000000")) {
            for (String t : towns(lessee)) {
                children.add(area(lessee, t, admId(code)));
            }
        } else if (code.endsWith("000")) {
            for (int v = 1; v <= 2; v++) {
                children.add(area(lessee, code.substring(0, 9) + "00" + v, admId(code)));
            }
        }
        o.put("children", children);
        return o;
    }

    static int admId(String code) {
        return (int) (Long.parseLong(code) % 1_000_000_007L);
    }

    static JSONObject user(String lessee, int n) {
        JSONObject u = new JSONObject(true);
        String id = userId(lessee, n);
        u.put("userId", id);
        u.put("userName", lessee + "用户" + n);
        u.put("mobile", phone(id));
        u.put("avatar", "https://lyt.example/avatar/" + id + ".png");
        u.put("isActive", 1);
        JSONObject o = org(lessee, n);
        o.put("lesseeCode", lessee);
        u.put("orgList", new JSONArray().fluentAdd(o));
        JSONObject role = new JSONObject(true);
        role.put("id", base(lessee) + n);
        role.put("roleName", lessee + "角色" + n);
        u.put("roleList", new JSONArray().fluentAdd(role));
        String village = towns(lessee)[0].substring(0, 9) + "00" + n;
        JSONObject area = new JSONObject(true);
        area.put("admId", admId(village));
        area.put("regionCode", village);
        u.put("admAreaList", new JSONArray().fluentAdd(area));
        return u;
    }

    /** An 11-digit mobile derived from a text. */
    static String phone(String text) {
        return "13" + String.format("%09d", Math.floorMod(text.hashCode(), 1_000_000_000));
    }

    static JSONObject page(JSONArray rows) {
        JSONObject p = new JSONObject(true);
        p.put("rows", rows);
        p.put("total", rows.size());
        return p;
    }

    static JSONObject ok(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    static Response data(Object data) {
        JSONObject o = ok(200, "success");
        o.put("data", data);
        return Response.json(o);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** What com.pellatra.util.AES decrypts: AES/ECB/PKCS5Padding keyed by the MD5 of the key text, Base64. */
    static String encrypt(String key, String text) throws Exception {
        byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
