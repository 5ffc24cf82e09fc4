package com.seldelor.platform.xml;

/**
 * Thrown when a style sheet cannot be compiled or applied.
 */
public class TransformationException extends Exception
{
    public TransformationException(String message)
    {
        super(message);
    }

    public TransformationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
