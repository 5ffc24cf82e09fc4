package com.seldelor.proxy.api.client;

/**
 * The API server refused the user name and password, or the session could not be opened.
 */
public class ApiLoginException extends ApiException {

    public ApiLoginException(String message) {
        super(message);
    }

    public ApiLoginException(Throwable cause) {
        super(cause);
    }
}
