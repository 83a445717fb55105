package com.pellatra.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signing of the requests to the province's agricultural-waste (Nf) API: the base is apiId, appKey,
 * time and the request parameters as key=value pairs sorted by key, joined by "&", followed by the
 * app secret; the signature is its MD5 in lower-case hex.
 */
public class NfApiUtils {

    /**
     * The text to sign, or "" when apiId, appKey, time or appSecret is missing.
     */
    public static String formatSignatureParam(String apiId, String appKey, Long time, String appSecret,
                                              Map<String, Object> param) throws Exception {
        if (StringUtils.isEmpty(apiId) || StringUtils.isEmpty(appKey) || time == null || StringUtils.isEmpty(appSecret)) {
            return "";
        }
        Map<String, Object> sorted = new TreeMap<>();
        if (param != null) {
            sorted.putAll(param);
        }
        sorted.put("apiId", apiId);
        sorted.put("appKey", appKey);
        sorted.put("time", time);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : sorted.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("appSecret=").append(appSecret);
        return sb.toString();
    }

    public static String getMD5String(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
