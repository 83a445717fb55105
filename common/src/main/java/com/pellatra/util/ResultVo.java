/*
 * The body every controller answers: success() and success(data) give code 200 with "success", and
 * the error factories give code 500 with "error" or the given message and no data.
 */
package com.pellatra.util;

import lombok.Data;

/**
 * The body every controller answers with: a code, a message and the data.
 */
@Data
public class ResultVo {
    private Integer code;
    private String message;
    private Object data;

    public ResultVo() {
    }

    public ResultVo(Integer code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static ResultVo success() {
        return new ResultVo(200, "success", null);
    }

    public static ResultVo success(Object data) {
        return new ResultVo(200, "success", data);
    }

    public static ResultVo error() {
        return new ResultVo(500, "error", null);
    }

    public static ResultVo error(String message) {
        return new ResultVo(500, message, null);
    }
}
