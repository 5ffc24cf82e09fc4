package com.seldelor.platform.util;

/**
 * <BR>Exception thrown from the CommandLineParser class.
 * @see CommandLineParser
 */
public class CommandLineParserException extends Exception {

    public CommandLineParserException() {
    }

    /**
     * Carries only a message; no constructor takes a cause.
     */
    public CommandLineParserException(String msg) {
        super(msg);
    }
}
