package com.seldelor.platform.model;

/**
 * Thrown by the getter of a model attribute that has no value.
 */
public class AttributeNotSetException extends Exception
{
    public AttributeNotSetException()
    {
        super();
    }

    public AttributeNotSetException(String message)
    {
        super(message);
    }
}
