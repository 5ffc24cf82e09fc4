/* Stand-in for the directory-integration host program that runs the adapter: only the members the
 * adapter calls, and what a host needs to drive them (parameters, a reader). */
package com.ibm.di.fc;

import java.util.HashMap;
import java.util.Map;

import com.ibm.di.server.Log;

public class Function {
    private final Map<String, Object> params = new HashMap<String, Object>();
    private final Log log = new Log();

    /** Host side: sets a parameter of the component. */
    public void setParam(String name, Object value) {
        params.put(name, value);
    }

    /** @return the parameter, or "" when it was not set */
    public Object getParam(String name) {
        Object value = params.get(name);
        return value == null ? "" : value;
    }

    public void initialize(Object config) throws Exception {
    }

    public Object perform(Object input) throws Exception {
        return null;
    }

    public void terminate() throws Exception {
    }

    public Log getLog() {
        return log;
    }

    public void logmsg(String message) {
        log.logmsg(message);
    }

    public void debug(String message) {
        log.logmsg(message);
    }
}
