/*
 * Stand-in for the pest history and prediction model (fixed address 203.0.113.10:8083 in the
 * code), under /pest-model:
 *   GET /lym/fieldpesthistory?lng&lat&startDate&endDate&insectType&cropType
 *        -> {"list":[{"date","count"}]} one count per day from startDate to endDate (at most 366),
 *           computed from the place, the day and the insect type
 *   GET /lym/fieldpestpredict?lng&lat&cropType
 *        -> {"recommendInterveneDate","recommendInterveneStartDate","recommendInterveneEndDate"}
 *           days from today computed from the place and crop
 */
package stubs.servers.http;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class PestModel {

    private PestModel() {
    }

    public static void register(HttpStandIn s) {
        s.route("/pest-model", r -> {
            String place = r.param("lng", "") + "," + r.param("lat", "");
            JSONObject answer = new JSONObject(true);
            if (r.path.equals("/lym/fieldpesthistory")) {
                JSONArray list = new JSONArray();
                try {
                    LocalDate day = LocalDate.parse(r.param("startDate", ""));
                    LocalDate end = LocalDate.parse(r.param("endDate", ""));
                    for (int i = 0; !day.isAfter(end) && i < 366; i++, day = day.plusDays(1)) {
                        JSONObject one = new JSONObject(true);
                        one.put("date", day.toString());
                        one.put("count", Math.abs((place + day + r.param("insectType", "")).hashCode()) % 120);
                        list.add(one);
                    }
                } catch (DateTimeParseException e) {
                    answer.put("msg", "startDate and endDate must be yyyy-MM-dd");
                }
                answer.put("list", list);
                return Response.json(answer);
            }
            if (r.path.equals("/lym/fieldpestpredict")) {
                int offset = Math.abs((place + r.param("cropType", "")).hashCode()) % 20;
                LocalDate date = LocalDate.now().plusDays(offset);
                answer.put("recommendInterveneDate", date.toString());
                answer.put("recommendInterveneStartDate", date.minusDays(3).toString());
                answer.put("recommendInterveneEndDate", date.plusDays(3).toString());
                return Response.json(answer);
            }
            return null;
        });
    }
}
