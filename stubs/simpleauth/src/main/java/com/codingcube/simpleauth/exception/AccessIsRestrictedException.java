package com.codingcube.simpleauth.exception;

/**
 * Stand-in for the simpleauth library's exception raised when a caller is rate-limited
 * (the library is not served by any registry reached here). Only what the project uses.
 */
public class AccessIsRestrictedException extends RuntimeException {
    public AccessIsRestrictedException(String message) {
        super(message);
    }
}
