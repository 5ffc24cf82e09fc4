package com.seldelor.platform.ip;

/**
 * A discovery scope that cannot be read, built or converted.
 */
public class ScopeException extends Exception {

    public ScopeException() {
        super();
    }

    public ScopeException(String message) {
        super(message);
    }

    public ScopeException(String message, Throwable e) {
        super(message, e);
    }

    public ScopeException(Throwable e) {
        super(e);
    }
}
