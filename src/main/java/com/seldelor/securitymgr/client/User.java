package com.seldelor.securitymgr.client;

/**
 * A user of the security manager, by name.
 */
public class User implements java.security.Principal, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name_;

    public User(String name) {
        name_ = name;
    }

    public String getName() {
        return name_;
    }
}
