/*
 * Stand-in for the insect-device cloud (gview, ${gview.url} = /gview/micros/api) that farm-lym's DataDealTask reads.
 * Every call is a form POST "param=<json>" with ?action=...; the answers are computed from the param:
 *   action=com.top.gview.ViewDevice.list {uuid} -> {"data":[2 light traps (type 1) and 1 pheromone trap (type 2)
 *          whose wlw_device_id, names and coordinates derive from the uuid]}
 *   action=com.top.gview.ViewApi.openApi, param.api =
 *     com.top.gview.ViewApi.device.insect.list {device_id,start_date,end_date yyyyMMdd}
 *          -> {"data":{"result":[2 insects {insect_type,insect_name,color,data:[{x: each day's epoch ms, y: count}]}]}}
 *     com.top.gview.ViewApi.trapper.listDailyCounts {trapper_id,start_date,end_date yyyy/MM/dd}
 *          -> {"data":{"result":[{date: yyyy-MM-dd, dayCount}] one per day}}
 *     com.top.gview.ViewApi.ly.getInfoByUserId {user_id} -> {"data":{"result":[2 articles {infoId,infoName,punishUnit,punishTime,...}]}}
 * Counts are (device id + day of month + insect type) % 20, so a run can be checked.
 */
package stubs.servers.http;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class Gview {

    private Gview() {
    }

    public static void register(HttpStandIn s) {
        s.route("/gview", r -> {
            String action = r.param("action");
            String p = r.param("param");
            if (action == null || p == null) {
                return Response.json(400, error("action and param are required"));
            }
            JSONObject param = JSONObject.parseObject(p);
            if (action.equals("com.top.gview.ViewDevice.list")) {
                int base = Math.abs(String.valueOf(param.getString("uuid")).hashCode() % 10000) * 10;
                JSONArray devices = new JSONArray();
                for (int i = 1; i <= 3; i++) {
                    JSONObject d = new JSONObject(true);
                    d.put("wlw_device_id", String.valueOf(base + i));
                    d.put("device_name", (i < 3 ? "测报灯" : "性诱器") + (base + i));
                    d.put("device_type", i < 3 ? 1 : 2);
                    d.put("area_code", "330825");
                    d.put("lng", String.valueOf(119.1 + i / 100.0));
                    d.put("lat", String.valueOf(29.0 + i / 100.0));
                    d.put("view_device_id", "v" + (base + i));
                    d.put("wlw_land_id", "l" + (base + i));
                    devices.add(d);
                }
                return Response.json(answer(devices));
            }
            if (!action.equals("com.top.gview.ViewApi.openApi")) {
                return null;
            }
            String api = param.getString("api");
            JSONArray result = new JSONArray();
            if ("com.top.gview.ViewApi.device.insect.list".equals(api)) {
                int device = Integer.parseInt(param.getString("device_id"));
                DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMMdd");
                LocalDate start = LocalDate.parse(param.getString("start_date"), f), end = LocalDate.parse(param.getString("end_date"), f);
                String[][] insects = {{"1", "稻飞虱", "#ff0000"}, {"2", "稻纵卷叶螟", "#00ff00"}};
                for (String[] insect : insects) {
                    JSONObject o = new JSONObject(true);
                    o.put("insect_type", Integer.valueOf(insect[0]));
                    o.put("insect_name", insect[1]);
                    o.put("color", insect[2]);
                    JSONArray data = new JSONArray();
                    for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                        JSONObject point = new JSONObject(true);
                        point.put("x", d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                        point.put("y", (device + d.getDayOfMonth() + Integer.parseInt(insect[0])) % 20);
                        data.add(point);
                    }
                    o.put("data", data);
                    result.add(o);
                }
            } else if ("com.top.gview.ViewApi.trapper.listDailyCounts".equals(api)) {
                int trap = Integer.parseInt(param.getString("trapper_id"));
                DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy/MM/dd");
                LocalDate start = LocalDate.parse(param.getString("start_date"), f), end = LocalDate.parse(param.getString("end_date"), f);
                for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                    JSONObject o = new JSONObject(true);
                    o.put("date", d.toString());
                    o.put("dayCount", (trap + d.getDayOfMonth()) % 20);
                    result.add(o);
                }
            } else if ("com.top.gview.ViewApi.ly.getInfoByUserId".equals(api)) {
                int user = Integer.parseInt(param.getString("user_id"));
                for (int i = 1; i <= 2; i++) {
                    JSONObject o = new JSONObject(true);
                    o.put("infoId", user * 10 + i);
                    o.put("infoName", "病虫情报第" + i + "期");
                    o.put("punishUnit", "龙游县植保站");
                    o.put("punishTime", LocalDate.now().minusDays(i).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                    o.put("happenTxt", "发生概况" + i);
                    o.put("happenUrls", "h" + i + ".png");
                    o.put("medicalTxt", "用药建议" + i);
                    o.put("medicalUrls", "m" + i + ".png");
                    o.put("preventTxt", "防控措施" + i);
                    o.put("preventUrls", "p" + i + ".png");
                    result.add(o);
                }
            } else {
                return Response.json(400, error("unknown api " + api));
            }
            JSONObject data = new JSONObject(true);
            data.put("result", result);
            return Response.json(answer(data));
        });
    }

    private static JSONObject answer(Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", 0);
        answer.put("data", data);
        return answer;
    }

    private static JSONObject error(String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", 400);
        answer.put("msg", message);
        return answer;
    }
}
