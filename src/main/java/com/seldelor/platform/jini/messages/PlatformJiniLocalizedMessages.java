package com.seldelor.platform.jini.messages;

import com.seldelor.platform.util.LocalizedMessagesDelegate;

/**
 * Messages (PlatformJiniMessages) of the platform's Jini lookup. A missing key comes back as !key!.
 */
public class PlatformJiniLocalizedMessages
{
    private static final LocalizedMessagesDelegate MESSAGES =
        new LocalizedMessagesDelegate("com.seldelor.platform.jini.messages.PlatformJiniMessages");

    public static String getString(String key)
    {
        return MESSAGES.getString(key);
    }

    public static String getFormattedString(String key, Object[] parms)
    {
        return MESSAGES.getFormattedString(key, parms);
    }
}
