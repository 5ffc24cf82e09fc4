package com.seldelor.platform.xml.messages;

import com.seldelor.platform.util.LocalizedMessagesDelegate;

/**
 * Messages (PlatformXmlMessages) of the platform's XML helpers. A missing key comes back as !key!.
 */
public class PlatformXmlLocalizedMessages
{
    private static final LocalizedMessagesDelegate MESSAGES =
        new LocalizedMessagesDelegate("com.seldelor.platform.xml.messages.PlatformXmlMessages");

    public static String getString(String key)
    {
        return MESSAGES.getString(key);
    }

    public static String getFormattedString(String key, Object[] parms)
    {
        return MESSAGES.getFormattedString(key, parms);
    }
}
