/*
 * Keeps the Tab definition a tab was built from, plus two lists: one of tables and one of nested
 * tabs. Subclasses fill these lists through addTable and addTab. The getters return the lists held
 * in the fields, so callers see and change the tab's own lists.
 */
package com.seldelor.proxy.api.presentation.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of a detail panel, made from its definition.
 */
public class DetailPanelTabImpl implements DetailPanelTab {

    private static final long serialVersionUID = 1L;

    private Tab tab_;
    private List tables_ = new ArrayList();
    private List tabs_ = new ArrayList();

    public DetailPanelTabImpl(Tab tab) {
        tab_ = tab;
    }

    public void addTable(DetailTableModel table) {
        tables_.add(table);
    }

    public void addTab(DetailPanelTab tab) {
        tabs_.add(tab);
    }

    public List getTables() {
        return tables_;
    }

    public List getTabs() {
        return tabs_;
    }

    /**
     * The definition given to the constructor, unchanged; subclasses read its name when they title
     * their table content.
     */
    public Tab getTabType() {
        return tab_;
    }
}
