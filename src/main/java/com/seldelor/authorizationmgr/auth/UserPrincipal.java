package com.seldelor.authorizationmgr.auth;

/**
 * The user that an authorization call is about, by name.
 */
public class UserPrincipal implements java.security.Principal, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name_;

    public UserPrincipal(String name) {
        name_ = name;
    }

    public String getName() {
        return name_;
    }
}
