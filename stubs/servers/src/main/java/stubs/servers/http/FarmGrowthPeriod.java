/*
 * Stand-in for the main farm platform's growth-period lookup
 * (${farm.serverUrl}field/queryGrowthPeriod), under /farm/field/queryGrowthPeriod:
 *   GET ?xAxis&yAxis&cropSubName -> {"resCode":0,"resData":{cropSubName, growthPeriod, dayOfYear, xAxis, yAxis}}
 *   the period follows today's day of the year (resCode 1 without cropSubName)
 */
package stubs.servers.http;

import java.time.LocalDate;

import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class FarmGrowthPeriod {

    private static final String[] PERIODS = {"播种期", "苗期", "分蘖期", "拔节期", "抽穗期", "灌浆期", "成熟期"};

    private FarmGrowthPeriod() {
    }

    public static void register(HttpStandIn s) {
        s.route("/farm/field/queryGrowthPeriod", r -> {
            String crop = r.param("cropSubName");
            JSONObject answer = new JSONObject(true);
            if (crop == null || crop.isEmpty() || crop.equals("null")) {
                answer.put("resCode", 1);
                answer.put("resMsg", "cropSubName is required");
                return Response.json(answer);
            }
            int day = LocalDate.now().getDayOfYear();
            JSONObject data = new JSONObject(true);
            data.put("cropSubName", crop);
            data.put("xAxis", r.param("xAxis"));
            data.put("yAxis", r.param("yAxis"));
            data.put("dayOfYear", day);
            data.put("growthPeriod", PERIODS[Math.min(PERIODS.length - 1, day * PERIODS.length / 366)]);
            answer.put("resCode", 0);
            answer.put("resData", data);
            return Response.json(answer);
        });
    }
}
