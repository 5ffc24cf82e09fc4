package com.seldelor.proxy.api.presentation.common;

/**
 * What a graph or tree view shows.
 */
public class ViewDefiner implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
