/* Stand-in for the directory-integration host program that runs the adapter: only the members the
 * adapter calls, and what a host needs to drive them (parameters, a reader). */
package com.ibm.di.server;

/** The log of a component: messages go to standard output. */
public class Log {
    public void logmsg(String message) {
        System.out.println(message);
    }
}
