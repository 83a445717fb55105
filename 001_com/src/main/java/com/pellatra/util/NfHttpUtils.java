package com.pellatra.util;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Posts a signed request to the Nf API (host: setting nf.host) and returns its JSON answer.
 */
@Component
public class NfHttpUtils {

    /**
     * Static so the value injected by the setter below can be read without an instance.
     */
    public static String nfHost;

    @Value("${nf.host}")
    public void setNfHost(String nfHost) {
        NfHttpUtils.nfHost = nfHost;
    }

    /**
     * POSTs param as the JSON body to nfHost + path, with apiId, appKey, signature and time as
     * headers.
     */
    public static JSONObject doPostNf(String path, String param, String apiId, String appKey, String signature, Long time) throws Exception {
        HttpPost post = new HttpPost(nfHost + path);
        post.setHeader("apiId", apiId);
        post.setHeader("appKey", appKey);
        post.setHeader("signature", signature);
        post.setHeader("time", String.valueOf(time));
        post.setEntity(new StringEntity(param == null ? "" : param, ContentType.APPLICATION_JSON));
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(post)) {
            String body = EntityUtils.toString(response.getEntity(), "UTF-8");
            if (response.getStatusLine().getStatusCode() != 200) {
                throw new IOException("Nf API " + path + " answered " + response.getStatusLine().getStatusCode() + ": " + body);
            }
            return JSONObject.parseObject(body);
        }
    }
}
