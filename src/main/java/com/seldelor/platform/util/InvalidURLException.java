package com.seldelor.platform.util;

/**
 * Thrown when a JDBC driver URL cannot be split into its parts.
 */
public class InvalidURLException extends Exception
{
    public InvalidURLException(String message)
    {
        super(message);
    }
}
