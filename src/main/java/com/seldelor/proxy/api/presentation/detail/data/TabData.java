package com.seldelor.proxy.api.presentation.detail.data;

/**
 * A table of a tab: the name of its screen content, and the title shown.
 */
public class TabData implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String displayName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
