/* Stand-in for a logging toolkit that no package registry serves: only the members the
 * certification tool calls, writing through java.util.logging. */
package com.ibm.logging.icl;

public class Level {
    public static final Level FINE = new Level(java.util.logging.Level.FINE);
    public static final Level FINER = new Level(java.util.logging.Level.FINER);

    final java.util.logging.Level julLevel;

    private Level(java.util.logging.Level julLevel) {
        this.julLevel = julLevel;
    }
}
