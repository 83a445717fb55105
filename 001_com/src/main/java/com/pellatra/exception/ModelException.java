package com.pellatra.exception;

/**
 * A business error; GlobalExceptionHandler turns its message into a ResultVo error response.
 */
public class ModelException extends RuntimeException {

    public ModelException() {
    }

    public ModelException(String message) {
        super(message);
    }
}
