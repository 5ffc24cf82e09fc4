/* Stand-in for a logging toolkit that no package registry serves: only the members the
 * certification tool calls, writing through java.util.logging. */
package com.ibm.logging.icl;

public class TraceType {
    public static final TraceType ENTER = new TraceType("ENTER");
    public static final TraceType EXIT = new TraceType("EXIT");
    public static final TraceType NOTE = new TraceType("NOTE");

    private final String name;

    private TraceType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
