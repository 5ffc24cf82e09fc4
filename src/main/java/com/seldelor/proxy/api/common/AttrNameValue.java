package com.seldelor.proxy.api.common;

/**
 * An extended attribute of a model object: its name and its value.
 */
public class AttrNameValue implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name_;
    private String value_;

    public AttrNameValue(String name, String value) {
        name_ = name;
        value_ = value;
    }

    public String getName() {
        return name_;
    }

    public String getValue() {
        return value_;
    }
}
