package com.seldelor.platform.logger;

import java.util.logging.Level;

/**
 * The platform's logger: debug, info, warning, error and fatal over a java.util.logging logger
 * (FINE, INFO, WARNING, SEVERE and SEVERE).
 */
public class Logger
{
    private final java.util.logging.Logger log_;

    Logger(java.util.logging.Logger log)
    {
        log_ = log;
    }

    public void debug(String message)
    {
        log_.log(Level.FINE, message);
    }

    public void debug(String message, Throwable t)
    {
        log_.log(Level.FINE, message, t);
    }

    public void info(String message)
    {
        log_.log(Level.INFO, message);
    }

    public void warning(String message)
    {
        log_.log(Level.WARNING, message);
    }

    public void warning(String message, Throwable t)
    {
        log_.log(Level.WARNING, message, t);
    }

    /** Logs a message, or a Throwable with its stack trace. */
    public void error(Object message)
    {
        if (message instanceof Throwable)
            log_.log(Level.SEVERE, String.valueOf(message), (Throwable) message);
        else
            log_.log(Level.SEVERE, String.valueOf(message));
    }

    public void error(String message, Throwable t)
    {
        log_.log(Level.SEVERE, message, t);
    }

    public void fatal(String message)
    {
        log_.log(Level.SEVERE, message);
    }
}
