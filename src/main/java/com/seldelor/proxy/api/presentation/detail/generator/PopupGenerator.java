package com.seldelor.proxy.api.presentation.detail.generator;

/**
 * A cell that shows its value and opens the details of its object in the version.
 */
public class PopupGenerator extends IGenerator {

    private static final long serialVersionUID = 1L;

    private long version_;

    public PopupGenerator(long version) {
        version_ = version;
    }

    public long getVersion() {
        return version_;
    }

    public com.seldelor.proxy.api.presentation.detail.DetailListener getListener() {
        return listener;
    }

    public String toString() {
        return value == null ? "" : value.toString();
    }
}
