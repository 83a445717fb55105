/*
 * Turns exceptions thrown by controllers into a ResultVo error body instead of an error page.
 * Spring calls the handler whose declared exception type is the closest match.
 */
package com.pellatra.config;

import com.codingcube.simpleauth.exception.AccessIsRestrictedException;
import com.pellatra.util.ResultVo;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * @description  异常处理器
 */
@RestControllerAdvice
public class GlobalExceptionHandler
{
    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    /**
     * 兜底的异常处理
     */
    @ExceptionHandler(RuntimeException.class)
    public Object customException(RuntimeException e)
    {
        // The exception is passed as an argument but has no matching placeholder in the message.
        log.error("报错：{}", e);
        String msg = "系统错误";
        // The exception text goes straight to the client when there is one; a null message gets a
        // fixed fallback text.
        if (e.getMessage() != null)
        {
            msg = e.getMessage();
        }else
        {
            msg = "暂无数据";
        }
        return ResultVo.error(msg);
    }

    /**
     * 处理访问受限的异常
     */
    @ExceptionHandler(AccessIsRestrictedException.class)
    public ResultVo handleNotPermissionException(AccessIsRestrictedException e, HttpServletRequest request)
    {
        // The request URI is logged with the message, but the client gets only a fixed "try again
        // later" text.
        String requestURI = request.getRequestURI();
        log.error("请求地址'{}','{}'", requestURI, e.getMessage());
        return ResultVo.error( "频繁调用，请稍后再试");
    }
}
