package com.ibm.dl.production;

/**
 * One attribute of a managed element: its qualified name, such as cdm:Name, and its value.
 */
public class IDMLAttribute {

    private final String name;
    private final Object value;

    public IDMLAttribute(final String name, final Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
