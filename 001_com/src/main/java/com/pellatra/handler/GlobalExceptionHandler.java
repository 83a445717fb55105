/*
 * Catches UtilException and ModelException thrown from controllers and logs the message at error
 * level. It returns ResultVo.error with that message as the response body.
 */
package com.pellatra.handler;

import com.pellatra.exception.ModelException;
import com.pellatra.exception.UtilException;
import com.pellatra.util.ResultVo;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class GlobalExceptionHandler {
    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    @ExceptionHandler(UtilException.class)
    @ResponseBody
    public ResultVo utilExceptionHandler(HttpServletRequest req, UtilException e){
        log.error("发生util异常！原因是：{}",e.getMessage());
        return ResultVo.error(e.getMessage());
    }

    /**
     * Exception types other than these two are not handled here and fall to Spring's default
     * handling.
     */
    @ExceptionHandler(ModelException.class)
    @ResponseBody
    public ResultVo modelExceptionHandler(HttpServletRequest req, ModelException e){
        log.error("发生业务异常！原因是：{}",e.getMessage());
        return ResultVo.error(e.getMessage());
    }
}
