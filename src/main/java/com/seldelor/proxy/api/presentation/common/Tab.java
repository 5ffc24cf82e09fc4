package com.seldelor.proxy.api.presentation.common;

import java.util.ArrayList;
import java.util.List;

import com.seldelor.proxy.api.presentation.detail.data.Dependency;
import com.seldelor.proxy.api.presentation.detail.data.TabData;

/**
 * A tab of a screen layout: its name, how its tables are laid out (horizontalPanels,
 * twoOverTwoPanels, twoOverOnePanels), its tables (TabData) and the tabs inside it.
 */
public class Tab implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String layout;
    private List tabDataList = new ArrayList();
    private List tabList = new ArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public List getTabDataList() {
        return tabDataList;
    }

    public List getTabList() {
        return tabList;
    }

    public void addTab(Tab tab) {
        tabList.add(tab);
    }

    public void addTabData(TabData tabData) {
        tabDataList.add(tabData);
    }

    /** Dependencies belong to the layout; one inside a tab is not kept. */
    public void addDependency(Dependency dependency) {
    }
}
