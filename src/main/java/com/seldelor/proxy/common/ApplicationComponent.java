package com.seldelor.proxy.common;

import com.seldelor.platform.model.Guid;

/**
 * A component of an application: the object it is.
 */
public class ApplicationComponent implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Guid objectId_;

    public ApplicationComponent(Guid objectId) {
        objectId_ = objectId;
    }

    public Guid getObjectId() {
        return objectId_;
    }
}
