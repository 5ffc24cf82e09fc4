package com.seldelor.proxy.api.presentation.common;

import java.util.List;

/**
 * The result of comparing an object with its versions: for each version, the names of the
 * attributes whose values differ from the object's.
 */
public class ComparisonResult implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private List differences_;

    /** @param differences a List of attribute names for each version, in the order given */
    public ComparisonResult(List differences) {
        differences_ = differences;
    }

    public List getDifferences() {
        return differences_;
    }
}
