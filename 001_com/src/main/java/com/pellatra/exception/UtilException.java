/*
 * Checked exception for utility failures; GlobalExceptionHandler turns its message into an error
 * response.
 */
package com.pellatra.exception;

public class UtilException extends Exception {

    public UtilException() {
    }

    public UtilException(String message) {
        super(message);
    }
}
