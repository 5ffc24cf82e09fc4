/*
 * Carries one answer: the resource, the permission asked about and the boolean decision. All three
 * are assigned only in the constructor, stored as given, and returned unchanged by the getters,
 * since the class has no setters.
 */
package com.seldelor.authorizationmgr.client;

/**
 * The answer of the authorization manager for one resource and permission.
 */
public class AccessDecision implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Resource resource_;
    private String permission_;
    private boolean decision_;

    public AccessDecision(Resource resource, String permission, boolean decision) {
        resource_ = resource;
        permission_ = permission;
        decision_ = decision;
    }

    public Resource getResource() {
        return resource_;
    }

    public String getPermission() {
        return permission_;
    }

    public boolean getAccessDecision() {
        return decision_;
    }
}
