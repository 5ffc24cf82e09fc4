package com.seldelor.securitymgr.client;

/**
 * A signed-in user of the security manager: the name, and the token the sign-in gave.
 */
public class SessionContext implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String user_;
    private String token_;

    public SessionContext(String user, String token) {
        user_ = user;
        token_ = token;
    }

    public String getUser() {
        return user_;
    }

    public String getToken() {
        return token_;
    }
}
