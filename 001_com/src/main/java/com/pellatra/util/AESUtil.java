package com.pellatra.util;

import cn.hutool.crypto.SecureUtil;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import java.nio.charset.StandardCharsets;

/**
 * AES of the response bodies: the JSON text in, hex out, keyed by the setting aes.key.
 */
@Component
public class AESUtil {

  private static String key;

  @Value("${aes.key}")
  public void setKey(String key) {AESUtil.key = key;}

  public static String encrypt(String content) {
    return SecureUtil.aes(key.getBytes(StandardCharsets.UTF_8)).encryptHex(content);
  }

  public static String decrypt(String hex) {
    return SecureUtil.aes(key.getBytes(StandardCharsets.UTF_8)).decryptStr(hex);
  }
}
