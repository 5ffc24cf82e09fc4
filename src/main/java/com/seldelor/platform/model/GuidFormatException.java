package com.seldelor.platform.model;

/**
 * Thrown when text is not a GUID of 32 hexadecimal digits.
 */
public class GuidFormatException extends Exception
{
    public GuidFormatException(String message)
    {
        super(message);
    }
}
