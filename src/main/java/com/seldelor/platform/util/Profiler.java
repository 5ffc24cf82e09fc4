package com.seldelor.platform.util;

/**
 * Measures the time since it was made (or since the last statistics), for the log.
 */
public class Profiler
{
    private int level_;
    private long start_ = System.currentTimeMillis();

    public Profiler(int level)
    {
        level_ = level;
    }

    /** The time taken, as a line for the log; the clock starts again. */
    public String collectStats(String name)
    {
        long now = System.currentTimeMillis();
        String stats = name + ": " + (now - start_) + " ms";
        start_ = now;
        return stats;
    }
}
