package com.seldelor.proxy.api.presentation.common;

/**
 * The detail panel of one topology object, as the API server sends it.
 */
public interface DetailPanelModel extends java.io.Serializable {

    public void setTabs(java.util.List tabs);

    public java.util.List getTabs();

    public void addTab(DetailPanelTab tab);

    public void addTab(DetailPanelTab tab, int position);
}
