package com.seldelor.platform.util;

/**
 * Indicates an error while port scanning.
 */
public class PortScannerException extends Exception {

    /**
     * Creates the exception.
     * @param nested the nested exception
     */
    public PortScannerException(Throwable nested) {
        // The nested exception is kept only here: getMessage and getCause stay null, and only
        // getNested returns it.
        nested_ = nested;
    }

    /**
     * Creates the exception.
     * @param msg the message to return
     */
    public PortScannerException(String msg) {
        super(msg);
    }

    /**
     * Creates the exception.
     * @param message the exception message
     * @param nested the nested exception
     */
    public PortScannerException(String message, Throwable nested) {
        // The nested exception becomes the cause and is also returned by getNested.
        super(message, nested);
        nested_ = nested;
    }

    /**
     * Returns the nested exception.
     */
    public Throwable getNested() {
        return nested_;
    }

    /** The nested exception. */
    private Throwable nested_;
}
