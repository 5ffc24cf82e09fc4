package com.seldelor.proxy.common;

import java.util.Map;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.util.BaseImpl;

/**
 * A light copy of a model object for the detail panels: its display name, class, guid, type,
 * collation type (as topology.sys.HMC) and subtype, and its attributes by name, the objects it
 * refers to by their guids.
 */
public class ModelObjectLite extends BaseImpl implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String displayName_;
    private String className_;
    private Map attributes_;
    private Guid guid_;
    private String type_;
    private String collationType_;
    private String subType_;
    private long lastModifiedTime_;

    public ModelObjectLite(String displayName, String className, Map attributes, Guid guid, String type,
        String collationType, String subType, long lastModifiedTime) {
        displayName_ = displayName;
        className_ = className;
        attributes_ = attributes;
        guid_ = guid;
        type_ = type;
        collationType_ = collationType;
        subType_ = subType;
        lastModifiedTime_ = lastModifiedTime;
    }

    /** The attribute's value; an object it refers to as its Guid (Guid[] for an array). */
    public Object get(String attribute) {
        return attributes_ == null ? null : attributes_.get(attribute);
    }

    public Map getAllAttributes() {
        return attributes_;
    }

    public String getClassName() {
        return className_;
    }

    public String getCollationType() {
        return collationType_;
    }

    public String getType() {
        return type_;
    }

    public String getSubType() {
        return subType_;
    }

    public boolean hasGuid() {
        return guid_ != null;
    }

    public Guid getGuid() throws AttributeNotSetException {
        if (guid_ == null) {
            throw new AttributeNotSetException(className_ + ".guid");
        }
        return guid_;
    }

    public void setGuid(Guid guid) {
        guid_ = guid;
    }

    public boolean hasDisplayName() {
        return displayName_ != null;
    }

    /** The display name; null when the object has none. */
    public String getDisplayName() {
        return displayName_;
    }

    public boolean hasLabel() {
        return get("label") != null;
    }

    public String getLabel() throws AttributeNotSetException {
        if (get("label") == null) {
            throw new AttributeNotSetException(className_ + ".label");
        }
        return String.valueOf(get("label"));
    }

    public long getLastModifiedTime() {
        return lastModifiedTime_;
    }

    public void setSourceToken(String token) {
    }

    public String toString() {
        return displayName_ != null ? displayName_ : String.valueOf(guid_);
    }
}
