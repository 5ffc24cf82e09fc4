/*
 * Holds a panel's tabs in one list that addTab appends to or inserts into. setTabs puts the
 * caller's list in place of its own, so later additions go into that list, and getTabs returns
 * that same list.
 */
package com.seldelor.proxy.api.presentation.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail panel of one object: its tabs, in order.
 */
public class DetailPanelModelImpl implements DetailPanelModel {

    private static final long serialVersionUID = 1L;

    private List tabs_ = new ArrayList();

    public void setTabs(List tabs) {
        tabs_ = tabs;
    }

    public List getTabs() {
        return tabs_;
    }

    public void addTab(DetailPanelTab tab) {
        tabs_.add(tab);
    }

    public void addTab(DetailPanelTab tab, int position) {
        // A position past the end is clamped to the size, so addTab(tab, 10) on a two-tab list
        // puts the tab at index 2. A negative position is not clamped and still fails in List.add.
        tabs_.add(Math.min(position, tabs_.size()), tab);
    }
}
