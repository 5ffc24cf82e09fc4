package com.seldelor.securitymgr.client;

/**
 * The user name or the password is wrong, or the session is not known.
 */
public class AuthorizationException extends Exception {

    public AuthorizationException(String message) {
        super(message);
    }
}
