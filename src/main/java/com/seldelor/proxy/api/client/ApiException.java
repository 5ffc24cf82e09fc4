package com.seldelor.proxy.api.client;

/**
 * A call of the API client that failed; the message says why, the cause is kept.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
