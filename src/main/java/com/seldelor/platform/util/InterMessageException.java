package com.seldelor.platform.util;

/**
 * Thrown when a string is not an InterMessage marker string.
 */
public class InterMessageException extends Exception
{
    public InterMessageException(String message)
    {
        super(message);
    }
}
