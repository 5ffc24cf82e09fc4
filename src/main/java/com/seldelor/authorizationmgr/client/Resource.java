package com.seldelor.authorizationmgr.client;

/**
 * A resource that access is given to: an access collection, by name and id.
 */
public class Resource implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name_;
    private String id_;

    public Resource(String name, String id) {
        name_ = name;
        id_ = id;
    }

    public String getName() {
        return name_;
    }

    public String getId() {
        return id_;
    }
}
