package com.seldelor.authorizationmgr.client;

/**
 * The answer of the authorization manager for one resource and permission.
 */
public class AccessDecision implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
