/* Stand-in for a logging toolkit that no package registry serves: only the members the
 * certification tool calls, writing through java.util.logging. */
package com.ibm.logging.icl;

public class Logger {
    private final java.util.logging.Logger logger;

    Logger(java.util.logging.Logger logger) {
        this.logger = logger;
    }

    public boolean isEnabled(Level level) {
        return logger.isLoggable(level.julLevel);
    }

    public void trace(TraceType type, Level level, Class cls, String method, Object data) {
        trace(type, level, cls, method, null, data);
    }

    public void trace(TraceType type, Level level, Class cls, String method, String msg, Object data) {
        if (!isEnabled(level)) {
            return;
        }
        String text = type + (msg == null ? "" : " " + msg) + (data == null || data instanceof Throwable ? "" : " " + data);
        logger.logp(level.julLevel, cls.getName(), method, text, data instanceof Throwable ? (Throwable) data : null);
    }
}
