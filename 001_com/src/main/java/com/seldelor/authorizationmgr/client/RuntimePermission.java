package com.seldelor.authorizationmgr.client;

/**
 * A permission to run an operation, rather than to see data.
 */
public class RuntimePermission implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
