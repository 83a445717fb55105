/*
 * Issues and checks HS256 tokens that carry a user's id, mobile and name. The setters copy the
 * injected settings into static fields, so createToken and verify work without an instance, but
 * only after Spring has built this bean. Before that, secret is null: createToken throws, and
 * verify returns null.
 */
package com.pellatra.util;

import cn.hutool.jwt.JWT;
import cn.hutool.jwt.JWTValidator;
import cn.hutool.jwt.signers.JWTSignerUtil;
import com.pellatra.bean.LytUser;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * JWT of a logged-in user (hutool, HS256), signed with the setting jwt.secret and valid for
 * jwt.expireHours hours.
 */
@Component
public class JwtUtil {

    private static String secret;

    private static long expireHours;

    @Value("${jwt.secret}")
    public void setSecret(String secret) {
        JwtUtil.secret = secret;
    }

    @Value("${jwt.expireHours}")
    public void setExpireHours(long expireHours) {
        JwtUtil.expireHours = expireHours;
    }

    public static String createToken(LytUser lytUser) {
        Date now = new Date();
        return JWT.create()
                .setPayload("userId", lytUser.getUserId())
                .setPayload("mobile", lytUser.getMobile())
                .setPayload("userName", lytUser.getUserName())
                .setIssuedAt(now)
                .setExpiresAt(new Date(now.getTime() + expireHours * 3600_000L))
                .setKey(secret.getBytes(StandardCharsets.UTF_8))
                .sign();
    }

    /**
     * The token's claims when its signature and dates hold, else null.
     */
    public static JWT verify(String token) {
        try {
            JWT jwt = JWT.of(token).setSigner(JWTSignerUtil.hs256(secret.getBytes(StandardCharsets.UTF_8)));
            if (!jwt.verify()) {
                return null;
            }
            // validateDate throws when the token's dates do not hold against now; the catch turns
            // that into null, as it does for a malformed token string.
            JWTValidator.of(jwt).validateDate();
            return jwt;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
