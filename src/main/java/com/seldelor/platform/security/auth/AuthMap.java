package com.seldelor.platform.security.auth;

/**
 * The map of the authorization settings of the API server.
 */
public class AuthMap implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
