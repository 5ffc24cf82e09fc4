package com.seldelor.platform.ip;

/**
 * A scope, or one of its elements, that lacks an attribute it needs.
 */
public class MalformedScopeException extends ScopeException {

    public MalformedScopeException(String message) {
        super(message);
    }
}
