/*
 * Turns a cell value into text, one collection element a line.
 */
package com.seldelor.proxy.api.presentation.detail.generator;

import java.util.Collection;

/**
 * A cell that shows a list of values, one a line.
 */
public class ListGenerator extends IGenerator {

    private static final long serialVersionUID = 1L;

    public ListGenerator() {
        super();
    }

    /**
     * Elements are joined by newlines with none at the end, so [a, b] gives a\nb; an empty
     * collection or a null value gives an empty string.
     */
    public String toString() {
        if (value instanceof Collection) {
            StringBuffer buf = new StringBuffer();
            for (java.util.Iterator it = ((Collection) value).iterator(); it.hasNext();) {
                buf.append(it.next());
                if (it.hasNext()) {
                    buf.append('\n');
                }
            }
            return buf.toString();
        }
        return value == null ? "" : value.toString();
    }
}
