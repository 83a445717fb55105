/*
 * Stand-in for the main farm platform's disease/insect/pest detail lookup
 * (${farm.serverUrl}crop/queryDisInsPesDetailByPdId), under /farm/crop/queryDisInsPesDetailByPdId:
 *   GET ?pdId&cropId&hash -> {"resCode":0,"resData":{name, type, cropId, pdId, harm and control texts}}
 *   (resCode 1 without pdId)
 */
package stubs.servers.http;

import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class FarmDiseaseDetail {

    private FarmDiseaseDetail() {
    }

    public static void register(HttpStandIn s) {
        s.route("/farm/crop/queryDisInsPesDetailByPdId", r -> {
            String pdId = r.param("pdId");
            String cropId = r.param("cropId");
            JSONObject answer = new JSONObject(true);
            if (pdId == null || pdId.trim().isEmpty() || pdId.equals("null")) {
                answer.put("resCode", 1);
                answer.put("resMsg", "pdId is required");
                return Response.json(answer);
            }
            JSONObject data = new JSONObject(true);
            data.put("pdId", pdId);
            data.put("cropId", cropId);
            data.put("name", "病虫害" + pdId);
            data.put("type", Math.abs(pdId.hashCode()) % 2 + 1);
            data.put("harmShape", "病虫害" + pdId + "危害" + cropId + "的叶片与果实");
            data.put("occurrenceLaw", "病虫害" + pdId + "多发于高温高湿季节");
            data.put("agriculturalControl", "清除" + cropId + "病残体，合理密植");
            data.put("chemicalControl", "发病初期喷施防治剂-" + pdId);
            answer.put("resCode", 0);
            answer.put("resMsg", "success");
            answer.put("resData", data);
            return Response.json(answer);
        });
    }
}
