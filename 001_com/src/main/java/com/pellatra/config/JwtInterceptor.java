/*
 * Guards handlers through Spring MVC's preHandle. A request goes on only when JwtUtil.verify
 * accepts the token from its header. Otherwise a 401 is sent and the chain stops.
 */
package com.pellatra.config;

import com.pellatra.util.JwtUtil;
import org.apache.commons.lang.StringUtils;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Lets a request through only with a valid token from /user/login-pc in the Authorization
 * header ("Bearer " before it is optional).
 */
@Component
public class JwtInterceptor implements HandlerInterceptor {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        String token = request.getHeader(HttpHeaders.AUTHORIZATION);
        // The prefix check is case-sensitive, so a header such as "bearer x" is passed to verify
        // whole.
        if (StringUtils.isNotBlank(token) && token.startsWith("Bearer ")) {
            token = token.substring("Bearer ".length());
        }
        // A header holding only "Bearer " leaves an empty token, which is refused here before
        // verify is reached.
        if (StringUtils.isBlank(token) || JwtUtil.verify(token.trim()) == null) {
            response.sendError(HttpStatus.UNAUTHORIZED.value(), "token missing or invalid");
            // Returning false tells Spring not to call the handler, since the error response has
            // already been sent.
            return false;
        }
        return true;
    }
}
