/* Stand-in for the directory-integration host program that runs the adapter: only the members the
 * adapter calls, and what a host needs to drive them (parameters, a reader). */
package com.ibm.di.connector;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import com.ibm.di.entry.Entry;

public class Connector {
    private final Map<String, String> params = new HashMap<String, String>();
    private String name;
    private String[] modes;

    public void setName(String name) {
        this.name = name;
    }

    public void setModes(String[] modes) {
        this.modes = modes;
    }

    /** Host side: sets a parameter of the connector. */
    public void setParam(String name, String value) {
        params.put(name, value);
    }

    /** @return the parameter, or "" when it was not set */
    public String getParam(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public void initialize(Object config) throws Exception {
    }

    public void putEntry(Entry entry) throws Exception {
    }

    public Vector<Entry> querySchema(Object config) throws Exception {
        return new Vector<Entry>();
    }

    public void debug(String message) {
        System.out.println(name + ": " + message);
    }
}
