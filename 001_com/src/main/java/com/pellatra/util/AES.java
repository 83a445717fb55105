package com.pellatra.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * AES of the LYT platform's user-info reply: the key is the MD5 of the key text (any length),
 * AES/ECB/PKCS5Padding, the cipher text Base64.
 */
public class AES {

    private final SecretKeySpec keySpec;

    public AES(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        this.keySpec = new SecretKeySpec(digest, "AES");
    }

    public String Decrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return new String(cipher.doFinal(Base64.getDecoder().decode(content.trim())), StandardCharsets.UTF_8);
    }
}
