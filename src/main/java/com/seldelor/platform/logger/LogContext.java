package com.seldelor.platform.logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Diagnostic values kept per thread, such as the name of the service a thread works for.
 */
public class LogContext
{
    private static final ThreadLocal<Map<String, String>> CONTEXT = ThreadLocal.withInitial(HashMap::new);

    /** The value stored under key for this thread, or null. */
    public static String get(String key)
    {
        return CONTEXT.get().get(key);
    }

    /** Stores value under key for this thread. */
    public static void create(String key, String value)
    {
        CONTEXT.get().put(key, value);
    }
}
