package com.ibm.dl.production;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A managed element of an IdML book: its type (cdm:package.Class), its id, the id of its superior,
 * the token its source knows it by, its attributes in the order they were added, and its
 * extended attributes.
 */
public class IDMLManagedElement {

    private final String type;
    private String id;
    private String superiorId;
    private String sourceToken;
    private final List attributes = new ArrayList();
    private final Map extendedAttributes = new LinkedHashMap();

    public IDMLManagedElement(final String type, final String id) {
        this.type = type;
        this.id = id;
    }

    /** @param attributes the IDMLAttributes of the element */
    public IDMLManagedElement(final String type, final String id, final List attributes) {
        this(type, id);
        for (Iterator i = attributes.iterator(); i.hasNext(); ) {
            addAttribute((IDMLAttribute) i.next());
        }
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getSuperiorId() {
        return superiorId;
    }

    public void setSuperiorId(final String superiorId) {
        this.superiorId = superiorId;
    }

    public String getSourceToken() {
        return sourceToken;
    }

    public void setSourceToken(final String sourceToken) {
        this.sourceToken = sourceToken;
    }

    /** @return the IDMLAttributes, in the order they were first added */
    public List getAttributes() {
        return attributes;
    }

    /** @return the attribute with this qualified name, or null */
    public IDMLAttribute getAttribute(final String name) {
        for (Iterator i = attributes.iterator(); i.hasNext(); ) {
            IDMLAttribute a = (IDMLAttribute) i.next();
            if (a.getName().equals(name)) {
                return a;
            }
        }
        return null;
    }

    /** Sets the attribute, replacing an earlier value of the same name. */
    public void addAttribute(final String name, final Object value) {
        addAttribute(new IDMLAttribute(name, value));
    }

    public void addAttribute(final IDMLAttribute attribute) {
        IDMLAttribute old = getAttribute(attribute.getName());
        if (old == null) {
            attributes.add(attribute);
        } else {
            attributes.set(attributes.indexOf(old), attribute);
        }
    }

    /** @return the extended attributes, name to value, in the order they were added */
    public Map getExtendedAttributes() {
        return extendedAttributes;
    }

    public void addExtendedAttribute(final String name, final String value) {
        extendedAttributes.put(name, value);
    }

    public String toString() {
        return type + "[" + id + "]";
    }
}
