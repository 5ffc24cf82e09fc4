package com.seldelor.proxy.api.presentation.common;

import java.util.List;

/**
 * A table of a detail panel: its title and its rows (DetailTableData).
 */
public interface DetailTableModel extends java.io.Serializable {

    public String getTitle();

    public List getRows();
}
