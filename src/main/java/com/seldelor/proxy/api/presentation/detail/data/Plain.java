package com.seldelor.proxy.api.presentation.detail.data;

/**
 * A field of a table content: the attribute it shows, and the generator of its cell (a class
 * name; the text of the value when none).
 */
public class Plain implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String fieldName;
    private String generator;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getGenerator() {
        return generator;
    }

    public void setGenerator(String generator) {
        this.generator = generator;
    }
}
