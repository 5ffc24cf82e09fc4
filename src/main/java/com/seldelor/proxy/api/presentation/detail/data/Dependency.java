package com.seldelor.proxy.api.presentation.detail.data;

/**
 * Objects related to the one a layout shows, that its tables read: those the relationship of this
 * type joins it to (as its source, or as its target when source is false), of the target class,
 * kept under the name.
 */
public class Dependency implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String relationship;
    private String targetClass;
    private boolean source = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(String targetClass) {
        this.targetClass = targetClass;
    }

    public boolean isSource() {
        return source;
    }

    public void setSource(boolean source) {
        this.source = source;
    }
}
