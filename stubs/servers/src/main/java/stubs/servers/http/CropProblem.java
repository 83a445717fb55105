/*
 * Stand-in for the crop-problem query service (${cropProblem.url}) farm-jingning's DpDataController asks:
 *   GET /crop-problem/?cropName&companyId&pageNum&pageSize
 *       -> {"code":200,"data":{"list":[{id,cropName,companyId,problemName}...],"pageNum","pageSize","total"}}
 *          one page of problems of that crop and company
 */
package stubs.servers.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class CropProblem {

    private static final String[] PROBLEMS = {"炭疽病", "轮纹病", "红蜘蛛", "蚜虫", "腐烂病"};

    private CropProblem() {
    }

    public static void register(HttpStandIn s) {
        s.route("/crop-problem", r -> {
            int pageNum = Integer.parseInt(r.param("pageNum", "1"));
            int pageSize = Integer.parseInt(r.param("pageSize", "10"));
            String cropName = r.param("cropName", "");
            JSONArray list = new JSONArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(PROBLEMS.length, pageNum * pageSize); i++) {
                JSONObject p = new JSONObject(true);
                p.put("id", i + 1);
                p.put("cropName", cropName);
                p.put("companyId", r.param("companyId"));
                p.put("problemName", cropName + PROBLEMS[i]);
                list.add(p);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            data.put("pageNum", pageNum);
            data.put("pageSize", pageSize);
            data.put("total", PROBLEMS.length);
            JSONObject answer = new JSONObject(true);
            answer.put("code", 200);
            answer.put("data", data);
            return Response.json(answer);
        });
    }
}
