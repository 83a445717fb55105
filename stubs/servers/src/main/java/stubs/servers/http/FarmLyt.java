/*
 * Stand-in for the main farm platform (farm_server, ${farm.serverUrl}) paths farm-lyt posts to:
 * the LYT user login sync and the organisation, user, user-organisation and field syncs. Each
 * answers with the farm_server ids it "assigns", computed from what was posted.
 *   POST /farm/user/lyt/login?companyId   {"data": user}              -> {"resCode":0,"resData":{...}}
 *   POST /farm/organ/syncLyt              {"array":[org],"companyId"}  -> resData.array [{orgId, sxOrgId}]
 *   POST /farm/organ/syncLytUser          {"array":[user],...}         -> resData.array [{userId, sxUserId}]
 *   POST /farm/organ/syncLytUser-organ    {"array":[{orgId,userId}]}   -> {"resCode":0,"resData":count}
 *   POST /farm/importData/field           [[field...]]                 -> resData [{id, fieldId}]
 */
package stubs.servers.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Request;
import stubs.servers.HttpStandIn.Response;

public final class FarmLyt {

    private FarmLyt() {
    }

    public static void register(HttpStandIn s) {
        // farm.serverUrl ends with "/" and the code adds "/path", so both spellings arrive
        for (String base : new String[]{"/farm", "/farm/"}) {
            s.route(base + "/user/lyt", FarmLyt::handle);
            s.route(base + "/organ/syncLyt", FarmLyt::handle);
            s.route(base + "/organ/syncLytUser", FarmLyt::handle);
            s.route(base + "/organ/syncLytUser-organ", FarmLyt::handle);
            s.route(base + "/importData/field", FarmLyt::handle);
        }
    }

    static Response handle(Request r) {
        if (!r.method.equals("POST")) {
            return null;
        }
        String what = r.prefix.replaceAll("/+", "/") + r.path.replaceAll("/+$", "");
        JSONObject answer = new JSONObject(true);
        answer.put("resCode", 0);
        switch (what) {
            case "/farm/user/lyt/login": {
                JSONObject user = r.json().getJSONObject("data");
                if (user == null || user.getString("userId") == null) {
                    answer.put("resCode", 1);
                    answer.put("resMsg", "no user");
                } else {
                    JSONObject res = new JSONObject(true);
                    res.put("userId", user.getString("userId"));
                    res.put("sxUserId", sxId(user.getString("userId")));
                    res.put("companyId", r.param("companyId"));
                    answer.put("resData", res);
                }
                return Response.json(answer);
            }
            case "/farm/organ/syncLyt":
                return Response.json(withIds(answer, r.json().getJSONArray("array"), "orgId", "sxOrgId"));
            case "/farm/organ/syncLytUser":
                return Response.json(withIds(answer, r.json().getJSONArray("array"), "userId", "sxUserId"));
            case "/farm/organ/syncLytUser-organ": {
                JSONArray links = r.json().getJSONArray("array");
                answer.put("resData", links == null ? 0 : links.size());
                return Response.json(answer);
            }
            case "/farm/importData/field": {
                JSONArray res = new JSONArray();
                Object posted = r.jsonValue();
                if (posted instanceof JSONArray) {
                    for (Object page : (JSONArray) posted) {
                        for (Object f : page instanceof JSONArray ? (JSONArray) page : new JSONArray().fluentAdd(page)) {
                            JSONObject field = (JSONObject) f;
                            JSONObject one = new JSONObject(true);
                            one.put("id", field.getInteger("id"));
                            one.put("fieldId", 500_000 + field.getIntValue("id"));
                            res.add(one);
                        }
                    }
                }
                answer.put("resData", res);
                return Response.json(answer);
            }
            default:
                return null;
        }
    }

    private static JSONObject withIds(JSONObject answer, JSONArray posted, String key, String sxKey) {
        JSONArray out = new JSONArray();
        if (posted != null) {
            for (int i = 0; i < posted.size(); i++) {
                String id = posted.getJSONObject(i).getString(key);
                JSONObject one = new JSONObject(true);
                one.put(key, id);
                one.put(sxKey, sxId(id));
                out.add(one);
            }
        }
        JSONObject res = new JSONObject(true);
        res.put("array", out);
        answer.put("resData", res);
        return answer;
    }

    /** The id farm_server gives a record: a number derived from the posted id. */
    static String sxId(String id) {
        return String.valueOf(100_000 + Math.floorMod(String.valueOf(id).hashCode(), 900_000));
    }
}
