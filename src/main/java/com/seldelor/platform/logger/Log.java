package com.seldelor.platform.logger;

/**
 * Static logging for code that keeps no logger of its own.
 */
public class Log
{
    private static final Logger LOG = LogFactory.getLogger("com.seldelor.platform");

    public static void debug(String message)
    {
        LOG.debug(message);
    }

    public static void debug(String message, Throwable t)
    {
        LOG.debug(message, t);
    }
}
