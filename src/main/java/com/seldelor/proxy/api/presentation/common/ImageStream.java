package com.seldelor.proxy.api.presentation.common;

/**
 * The picture of a graph view.
 */
public class ImageStream implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
