package com.seldelor.authorizationmgr.client;

/**
 * The access a role gives: the role, the resources and the permissions on them.
 */
public class AccessDefinition implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String role_;
    private Resource[] resources_;
    private String[] permissions_;

    public AccessDefinition(String role, Resource[] resources, String[] permissions) {
        role_ = role;
        resources_ = resources;
        permissions_ = permissions;
    }

    public String getRole() {
        return role_;
    }

    public Resource[] getResources() {
        return resources_;
    }

    public String[] getPermissions() {
        return permissions_;
    }
}
