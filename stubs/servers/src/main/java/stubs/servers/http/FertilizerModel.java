// Stand-in for the fertiliser recommendation model API (GET .../api/ly_fer2024?TN&AP&AK&cropName):
// answers crop plans computed from the soil nutrients sent.
package stubs.servers.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class FertilizerModel {
    private FertilizerModel() {
    }

    public static void register(HttpStandIn s) {
        s.route("/data-service", r -> {
            if (!r.path.endsWith("/api/ly_fer2024")) {
                return null;
            }
            double tn = number(r.param("TN"));
            double ap = number(r.param("AP"));
            double ak = number(r.param("AK"));
            String crop = r.param("cropName", "");
            JSONArray plans = new JSONArray();
            for (String name : crop.isEmpty() ? new String[]{"早稻", "晚稻"} : new String[]{crop}) {
                JSONArray yields = new JSONArray();
                for (int target : new int[]{400, 500}) {
                    // nutrient need grows with the target yield and shrinks with what the soil holds
                    double n = round(Math.max(2, target * 0.03 - tn / 10));
                    double p = round(Math.max(1, target * 0.012 - ap / 5));
                    double k = round(Math.max(1, target * 0.02 - ak / 20));
                    JSONObject plan = new JSONObject();
                    plan.put("N", n);
                    plan.put("P", p);
                    plan.put("K", k);
                    plan.put("fertilizeCardList", new JSONArray()
                            .fluentAdd(card("基肥", "复合肥", round((n + p + k) * 0.6)))
                            .fluentAdd(card("追肥", "尿素", round(n * 0.4 / 0.46))));
                    JSONObject yield = new JSONObject();
                    yield.put("yield", target + "kg");
                    yield.put("fertilizePlanList", new JSONArray().fluentAdd(plan));
                    yields.add(yield);
                }
                JSONObject cropPlan = new JSONObject();
                cropPlan.put("cropName", name);
                cropPlan.put("fertilizeYieldList", yields);
                plans.add(cropPlan);
            }
            JSONObject answer = new JSONObject();
            answer.put("code", 200);
            answer.put("content", plans);
            return Response.json(answer);
        });
    }

    private static JSONObject card(String name, String fertilizer, double amount) {
        JSONObject record = new JSONObject();
        record.put("fertilizer", fertilizer);
        record.put("amount", amount);
        JSONObject card = new JSONObject();
        card.put("name", name);
        card.put("fertilizeCardRecordList", new JSONArray().fluentAdd(record));
        return card;
    }

    private static double number(String text) {
        return text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
