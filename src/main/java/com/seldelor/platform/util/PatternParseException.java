package com.seldelor.platform.util;

/** 
 * Indicates an error parsing a token pattern.
 */
public class PatternParseException extends Exception {

    /** Creates the exception wrapping the given exception. */
    public PatternParseException(Exception nestedException) {
        // The wrapped exception is kept only in this field and is not passed to super, so getCause
        // returns null.
        nestedException_ = nestedException;
    }

    /** The exception being wrapped. */
    private Exception nestedException_;

}
