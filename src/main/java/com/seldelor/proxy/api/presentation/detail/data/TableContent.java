package com.seldelor.proxy.api.presentation.detail.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a table: its name, the class it shows, its layout (singleColumn: one row per
 * field; table: one row per element of the list attribute), the generator that builds it (a
 * CustomTableGenerator class name), and its fields.
 */
public class TableContent implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String className;
    private String layout;
    private String generator;
    private String attribute;
    private List plains = new ArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getGenerator() {
        return generator;
    }

    public void setGenerator(String generator) {
        this.generator = generator;
    }

    /** The list attribute whose elements are the rows of a table layout. */
    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public List getPlains() {
        return plains;
    }

    public void addPlain(Plain plain) {
        plains.add(plain);
    }
}
