package com.seldelor.proxy.api.presentation.detail.generator;

/**
 * A cell that shows its value as text.
 */
public class TextGenerator extends IGenerator {

    private static final long serialVersionUID = 1L;

    public TextGenerator() {
        super();
    }

    /** The text a cell shows for the value. */
    public static String getComponent(String value) {
        return value;
    }

    public String toString() {
        return value == null ? "" : value.toString();
    }
}
