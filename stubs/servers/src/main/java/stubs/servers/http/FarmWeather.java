/*
 * Stand-in for the main farm platform's (${farm.serverUrl}) regional message list that farm-lym's weather sync reads:
 *   GET /farm/messagecenter/list/region?regionName&type&createTime=yyyy-MM-dd HH:mm:ss
 *       -> {"resCode":0,"resData":[{id,type,title,content,regionName,createTime}]}: the warnings issued after createTime,
 *          one on each of the last three whole hours (all three when createTime is missing or "null"); ids are the
 *          hours' epoch seconds / 3600
 */
package stubs.servers.http;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class FarmWeather {

    private FarmWeather() {
    }

    public static void register(HttpStandIn s) {
        s.route("/farm/messagecenter/list/region", r -> {
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime after = LocalDateTime.MIN;
            String createTime = r.param("createTime");
            if (createTime != null && !createTime.isEmpty() && !createTime.equals("null")) {
                after = LocalDateTime.parse(createTime, f);
            }
            JSONArray list = new JSONArray();
            LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
            for (int i = 2; i >= 0; i--) {
                LocalDateTime t = hour.minusHours(i);
                if (t.isAfter(after)) {
                    JSONObject m = new JSONObject(true);
                    m.put("id", t.atZone(ZoneId.systemDefault()).toEpochSecond() / 3600);
                    m.put("type", Integer.valueOf(r.param("type", "20011")));
                    m.put("title", r.param("regionName", "") + "气象预警 " + t.format(f));
                    m.put("content", "预计未来24小时" + r.param("regionName", "") + "有强降雨");
                    m.put("regionName", r.param("regionName"));
                    m.put("createTime", t.format(f));
                    list.add(m);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("resCode", 0);
            answer.put("resData", list);
            return Response.json(answer);
        });
    }
}
