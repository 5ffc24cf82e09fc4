package com.seldelor.platform.xml;

/**
 * XML that can not be read or written, or model objects that can not be turned into XML.
 */
public class XMLException extends Exception
{
    public XMLException(String message)
    {
        super(message);
    }

    public XMLException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
