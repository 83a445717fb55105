package com.pellatra.util;

import cn.hutool.crypto.SecureUtil;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import java.nio.charset.StandardCharsets;

/**
 * The reversible transform of user and field ids between the form clients send and the form stored:
 * AES keyed by the setting aes.paramKey, hex text. Mode 1 decrypts, mode 2 encrypts; null or empty
 * values pass through unchanged.
 */
@Component
public class ParamAESUtil {

    private static String key;

    @Value("${aes.paramKey}")
    public void setKey(String key) {ParamAESUtil.key = key;}

    public static String dealStr(String s, Integer type) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        if (type == 1) {
            return SecureUtil.aes(key.getBytes(StandardCharsets.UTF_8)).decryptStr(s);
        }
        return SecureUtil.aes(key.getBytes(StandardCharsets.UTF_8)).encryptHex(s);
    }
}
