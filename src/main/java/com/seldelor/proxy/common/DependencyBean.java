package com.seldelor.proxy.common;

import com.seldelor.platform.model.ModelObject;

/**
 * A dependency between two objects: the one that depends, and the one that provides.
 */
public class DependencyBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private ModelObject dependent_;
    private ModelObject provider_;

    public DependencyBean(ModelObject dependent, ModelObject provider) {
        dependent_ = dependent;
        provider_ = provider;
    }

    public ModelObject getDependent() {
        return dependent_;
    }

    public ModelObject getProvider() {
        return provider_;
    }
}
