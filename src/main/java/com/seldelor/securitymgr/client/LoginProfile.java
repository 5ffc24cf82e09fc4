/*
 * Holds the session that a sign-in returns; the constructor stores it and getSession hands the
 * same reference back.
 */
package com.seldelor.securitymgr.client;

/**
 * What a sign-in gives: the session.
 */
public class LoginProfile implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private SessionContext session_;

    public LoginProfile(SessionContext session) {
        session_ = session;
    }

    public SessionContext getSession() {
        return session_;
    }
}
