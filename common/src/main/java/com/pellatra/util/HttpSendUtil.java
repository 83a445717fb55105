package com.pellatra.util;

import cn.hutool.http.HttpRequest;
import com.alibaba.fastjson.JSONObject;
import org.springframework.web.multipart.MultipartFile;

import java.io.IOException;
import java.util.Map;

/**
 * The services' HTTP client: GET, JSON POST, form POST and file upload, answering the body text.
 */
public class HttpSendUtil {

    public static String sendHttpGet(String url) throws IOException {
        return sendHttpGet(url, null);
    }

    public static String sendHttpGet(String url, Map<String, String> headers) throws IOException {
        return send(HttpRequest.get(url), headers);
    }

    /** POSTs the JSON body to host + path + params (params is "" or a "?..." query). */
    public static String sendHttpPost(String host, String path, String params, String body) throws IOException {
        return sendHttpPost(host, path, params, body, null);
    }

    public static String sendHttpPost(String host, String path, String params, String body, Map<String, String> headers) throws IOException {
        return send(HttpRequest.post(host + path + params).body(body, "application/json;charset=UTF-8"), headers);
    }

    /** POSTs an already encoded form body ("a=1&b=2"). */
    public static String postFormUrlEncoded(String url, Map<String, String> headers, String body) {
        return send(HttpRequest.post(url).body(body, "application/x-www-form-urlencoded;charset=UTF-8"), headers);
    }

    /** Uploads the file as the multipart part "file" and answers the JSON reply. */
    public static JSONObject sendPostFile(String url, MultipartFile file, Map<String, String> headers) {
        try {
            HttpRequest request = HttpRequest.post(url).form("file", file.getBytes(), file.getOriginalFilename());
            return JSONObject.parseObject(send(request, headers));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String send(HttpRequest request, Map<String, String> headers) {
        if (headers != null) {
            request.addHeaders(headers);
        }
        return request.execute().body();
    }
}
