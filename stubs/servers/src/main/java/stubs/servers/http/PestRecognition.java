/*
 * Stand-in for the in-house pest image recognition server (fixed address 203.0.113.10:8011 in
 * the code), under /pest-recognition:
 *   POST /pdc/uploadimg {crop, base64} -> {"status":"success","crop","url"}  (the image kept under /files/)
 *   POST /pdc/result    {crop, url}    -> {"status":"未计算"} the first time a url is asked for, then
 *        {"status":"已计算","crop","url","similarPDs":[{pdId,name,similarity}]} computed from crop and url
 */
package stubs.servers.http;

import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.servers.HttpStandIn;
import stubs.servers.HttpStandIn.Response;

public final class PestRecognition {

    /** Urls whose result has been asked for once (the model is then done with them). */
    private static final Set<String> ASKED = ConcurrentHashMap.newKeySet();

    private PestRecognition() {
    }

    public static void register(HttpStandIn s) {
        s.route("/pest-recognition", r -> {
            if (!r.method.equals("POST")) {
                return null;
            }
            JSONObject body = r.json();
            String crop = body.getString("crop");
            JSONObject answer = new JSONObject(true);
            if (r.path.equals("/pdc/uploadimg")) {
                byte[] image;
                try {
                    image = Base64.getDecoder().decode(String.valueOf(body.getString("base64")).replaceFirst("^data:[^,]*,", ""));
                } catch (IllegalArgumentException e) {
                    image = new byte[0];
                }
                if (image.length == 0) {
                    answer.put("status", "error");
                    answer.put("msg", "base64 is not an image");
                    return Response.json(answer);
                }
                String key = "pdc/" + Files.etag(image);
                Files.put(key, image, "image/jpeg");
                answer.put("status", "success");
                answer.put("crop", crop);
                answer.put("url", "http://" + r.header("Host") + "/files/" + key);
                return Response.json(answer);
            }
            if (r.path.equals("/pdc/result")) {
                String url = body.getString("url");
                if (url == null || ASKED.add(crop + "|" + url)) {
                    answer.put("status", "未计算");
                    return Response.json(answer);
                }
                int seed = Math.abs((crop + url).hashCode());
                JSONArray similar = new JSONArray();
                for (int i = 0; i < 3; i++) {
                    JSONObject pd = new JSONObject(true);
                    pd.put("pdId", crop + "-" + ((seed >> (i * 4)) % 100));
                    pd.put("name", crop + "病虫害" + ((seed >> (i * 4)) % 100));
                    pd.put("similarity", Math.round((0.9 - i * 0.2 - (seed % 10) / 100.0) * 100) / 100.0);
                    similar.add(pd);
                }
                answer.put("status", "已计算");
                answer.put("crop", crop);
                answer.put("url", url);
                answer.put("similarPDs", similar);
                return Response.json(answer);
            }
            return null;
        });
    }
}
