package com.seldelor.proxy.api.presentation.common;

/**
 * The detail panel of one topology object, as the API server sends it.
 */
public interface DetailPanelModel extends java.io.Serializable {
}
