/* Stand-in for the directory-integration host program that runs the adapter: only the members the
 * adapter calls, and what a host needs to drive them (parameters, a reader). */
package com.ibm.di.entry;

import java.util.ArrayList;
import java.util.List;

public class Attribute {
    private final List<Object> values = new ArrayList<Object>();

    public void addValue(Object value) {
        values.add(value);
    }

    public Object getValue(int index) {
        return values.get(index);
    }
}
