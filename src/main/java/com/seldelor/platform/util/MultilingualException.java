package com.seldelor.platform.util;

/**
 * An exception whose message is an InterMessage marker string (see InterMessageUtils), so that
 * each receiver can show it in its own locale.
 */
public class MultilingualException extends Exception
{
    public MultilingualException(String intactMessage)
    {
        super(intactMessage);
    }

    /** The message as the receiver's default locale shows it. */
    public String getMessage()
    {
        return InterMessageUtils.getMessage(super.getMessage());
    }

    /** The marker string, not localized. */
    public String getIntactMessage()
    {
        return super.getMessage();
    }
}
