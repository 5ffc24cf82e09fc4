package com.seldelor.platform.logger;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.SimpleFormatter;

/**
 * Hands out the platform's loggers, which write through java.util.logging. When the first logger
 * is made and the system property com.seldelor.LogFile names a file, every record goes to that
 * file instead of the console.
 */
public class LogFactory
{
    /** System property naming the log file; unset means the console. */
    public static final String LOG_FILE_PROPERTY = "com.seldelor.LogFile";

    private static boolean configured_ = false;

    public static Logger getLogger(Class cls)
    {
        return getLogger(cls.getName());
    }

    public static Logger getLogger(String name)
    {
        configure();
        return new Logger(java.util.logging.Logger.getLogger(name));
    }

    /** A logger for code that wants no more than plain messages; the same as getLogger. */
    public static Logger getSimpleLogger(Class cls)
    {
        return getLogger(cls);
    }

    private static synchronized void configure()
    {
        if (configured_)
            return;
        configured_ = true;
        String logFile = System.getProperty(LOG_FILE_PROPERTY);
        if (logFile == null)
            return;
        try
        {
            File parent = new File(logFile).getAbsoluteFile().getParentFile();
            if (parent != null)
                parent.mkdirs();
            FileHandler handler = new FileHandler(logFile, true);
            handler.setFormatter(new SimpleFormatter());
            java.util.logging.Logger root = java.util.logging.Logger.getLogger("");
            for (Handler h : root.getHandlers())
                root.removeHandler(h);
            root.addHandler(handler);
        }
        catch (IOException e)
        {
            System.err.println("Cannot log to " + logFile + ": " + e.getMessage());
        }
    }
}
