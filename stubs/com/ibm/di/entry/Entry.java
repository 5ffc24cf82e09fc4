/* Stand-in for the directory-integration host program that runs the adapter: only the members the
 * adapter calls, and what a host needs to drive them (parameters, a reader). */
package com.ibm.di.entry;

import java.util.LinkedHashMap;
import java.util.Map;

public class Entry {
    private final Map<String, Attribute> attributes = new LinkedHashMap<String, Attribute>();

    public int size() {
        return attributes.size();
    }

    /** @return the attribute, or null when the entry has none of that name */
    public Attribute getAttribute(String name) {
        return attributes.get(name);
    }

    public void addAttributeValue(String name, Object value) {
        Attribute a = attributes.get(name);
        if (a == null) {
            attributes.put(name, a = new Attribute());
        }
        a.addValue(value);
    }

    /** @return the first value as text, or null when the entry has no such attribute */
    public String getString(String name) {
        Attribute a = attributes.get(name);
        return a == null ? null : String.valueOf(a.getValue(0));
    }

    public String[] getAttributeNames() {
        return attributes.keySet().toArray(new String[0]);
    }
}
