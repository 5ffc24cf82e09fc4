/*
 * Holds the screen layout of one model class as plain serializable data: the name, sub-name and
 * display name, the tabs and dependencies in the order they were added, and one flag per fixed
 * tab. Nothing is computed here; the lists start empty and every flag starts false until a setter
 * changes it.
 */
package com.seldelor.proxy.api.presentation.detail.data;

import java.util.ArrayList;
import java.util.List;

import com.seldelor.proxy.api.presentation.common.Tab;

/**
 * The screen layout of a model class (and subtype): its tabs, the related objects its tables
 * read, and the fixed tabs it has.
 */
public class Layout implements java.io.Serializable {

    /**
     * Fixed at 1, so serialized layouts stay readable only while the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * SCTab and VirtualSystemsTab copy this name into their table content as its class name.
     */
    private String name;
    private String subName;
    private String displayName;
    /**
     * Raw lists of Tab and Dependency objects; nothing checks the element type, and duplicates are
     * kept.
     */
    private List tabList = new ArrayList();
    private List dependencyList = new ArrayList();
    private boolean hasVirtualSystems;
    private boolean hasLPARs;
    private boolean hasDSDs;
    private boolean hasHMCs;
    private boolean hasSCs;
    private boolean hasBoards;
    private boolean hasBoardsGeneral;
    private boolean hasAdminInfo;
    private boolean hasMssInfo;
    private boolean hasArtifactInfo;
    private boolean hasExtAttrs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it alter the layout.
     */
    public List getTabList() {
        return tabList;
    }

    /**
     * Appends in call order, which is the order getTabList returns.
     */
    public void addTab(Tab tab) {
        tabList.add(tab);
    }

    /**
     * Also the live list; addDependency appends to the end, after any dependency already there.
     */
    public List getDependencyList() {
        return dependencyList;
    }

    public void addDependency(Dependency dependency) {
        dependencyList.add(dependency);
    }

    /**
     * Under JavaBeans naming, this getter and its setter form the property hasVirtualSystems, and
     * the other flags follow the same pattern.
     */
    public boolean isHasVirtualSystems() {
        return hasVirtualSystems;
    }

    public void setHasVirtualSystems(boolean hasVirtualSystems) {
        this.hasVirtualSystems = hasVirtualSystems;
    }

    public boolean isHasLPARs() {
        return hasLPARs;
    }

    public void setHasLPARs(boolean hasLPARs) {
        this.hasLPARs = hasLPARs;
    }

    public boolean isHasDSDs() {
        return hasDSDs;
    }

    public void setHasDSDs(boolean hasDSDs) {
        this.hasDSDs = hasDSDs;
    }

    public boolean isHasHMCs() {
        return hasHMCs;
    }

    public void setHasHMCs(boolean hasHMCs) {
        this.hasHMCs = hasHMCs;
    }

    public boolean isHasSCs() {
        return hasSCs;
    }

    public void setHasSCs(boolean hasSCs) {
        this.hasSCs = hasSCs;
    }

    public boolean isHasBoards() {
        return hasBoards;
    }

    public void setHasBoards(boolean hasBoards) {
        this.hasBoards = hasBoards;
    }

    public boolean isHasBoardsGeneral() {
        return hasBoardsGeneral;
    }

    public void setHasBoardsGeneral(boolean hasBoardsGeneral) {
        this.hasBoardsGeneral = hasBoardsGeneral;
    }

    public boolean isHasAdminInfo() {
        return hasAdminInfo;
    }

    public void setHasAdminInfo(boolean hasAdminInfo) {
        this.hasAdminInfo = hasAdminInfo;
    }

    public boolean isHasMssInfo() {
        return hasMssInfo;
    }

    public void setHasMssInfo(boolean hasMssInfo) {
        this.hasMssInfo = hasMssInfo;
    }

    public boolean isHasArtifactInfo() {
        return hasArtifactInfo;
    }

    public void setHasArtifactInfo(boolean hasArtifactInfo) {
        this.hasArtifactInfo = hasArtifactInfo;
    }

    public boolean isHasExtAttrs() {
        return hasExtAttrs;
    }

    public void setHasExtAttrs(boolean hasExtAttrs) {
        this.hasExtAttrs = hasExtAttrs;
    }
}
