/* Stand-in for a logging toolkit that no package registry serves: only the members the
 * certification tool calls, writing through java.util.logging. */
package com.ibm.logging.icl;

public class LoggerFactory {
    public static Logger getLogger(String name) {
        return new Logger(java.util.logging.Logger.getLogger(name));
    }
}
