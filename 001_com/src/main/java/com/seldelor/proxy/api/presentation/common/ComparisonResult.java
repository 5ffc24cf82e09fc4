package com.seldelor.proxy.api.presentation.common;

/**
 * The result of comparing an object with its versions.
 */
public class ComparisonResult implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
