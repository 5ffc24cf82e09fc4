package com.seldelor.platform.ip;

/**
 * A scope specification that is not written as addresses, ranges and networks.
 */
public class ScopeSyntaxException extends ScopeException {

    public ScopeSyntaxException(String message) {
        super(message);
    }
}
