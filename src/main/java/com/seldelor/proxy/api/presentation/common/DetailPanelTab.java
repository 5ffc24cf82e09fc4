package com.seldelor.proxy.api.presentation.common;

import java.util.List;

/**
 * A tab of a detail panel: its tables and the tabs inside it.
 */
public interface DetailPanelTab extends java.io.Serializable {

    public void addTable(DetailTableModel table);

    public void addTab(DetailPanelTab tab);

    public List getTables();

    public List getTabs();

    /** The definition the tab was made from. */
    public Tab getTabType();
}
