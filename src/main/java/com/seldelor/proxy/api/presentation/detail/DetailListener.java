package com.seldelor.proxy.api.presentation.detail;

import com.seldelor.platform.model.ModelObject;

/**
 * What a cell does when it is opened: show the details (display type 3) of its object, in the
 * version.
 */
public class DetailListener implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private int displayType_;
    private ModelObject modelObject_;
    private long version_;

    public void setDisplayType(int displayType) {
        displayType_ = displayType;
    }

    public int getDisplayType() {
        return displayType_;
    }

    public void setModelObject(ModelObject modelObject) {
        modelObject_ = modelObject;
    }

    public ModelObject getModelObject() {
        return modelObject_;
    }

    public void setVersion(long version) {
        version_ = version;
    }

    public long getVersion() {
        return version_;
    }
}
