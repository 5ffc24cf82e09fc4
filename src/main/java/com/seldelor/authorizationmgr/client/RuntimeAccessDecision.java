package com.seldelor.authorizationmgr.client;

/**
 * The answer of the authorization manager for one runtime permission.
 */
public class RuntimeAccessDecision implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private boolean decision_;

    public RuntimeAccessDecision(boolean decision) {
        decision_ = decision;
    }

    public boolean getRuntimeAccessDecision() {
        return decision_;
    }
}
