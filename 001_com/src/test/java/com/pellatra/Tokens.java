package com.pellatra;

import com.pellatra.bean.LytUser;
import com.pellatra.util.JwtUtil;
import org.springframework.http.HttpHeaders;
import org.springframework.test.web.servlet.request.RequestPostProcessor;

/**
 * A valid JWT for the paths JwtInterceptor guards, issued by the service's own JwtUtil (needs the
 * Spring context, which sets the secret):
 * {@code mvc.perform(get("/user/gridUser").with(Tokens.auth()))}.
 */
public final class Tokens {
    private Tokens() {
    }

    public static String token() {
        LytUser user = new LytUser("test", "", "13900000000");
        user.setUserId("test-user");
        return JwtUtil.createToken(user);
    }

    public static RequestPostProcessor auth() {
        return request -> {
            request.addHeader(HttpHeaders.AUTHORIZATION, "Bearer " + token());
            return request;
        };
    }
}
