package com.seldelor.platform.ip.messages;

import com.seldelor.platform.util.LocalizedMessagesDelegate;

/**
 * Messages (PlatformIpMessages) of the platform's IP sets and discovery scopes. A missing key comes back as !key!.
 */
public class PlatformIpLocalizedMessages
{
    private static final LocalizedMessagesDelegate MESSAGES =
        new LocalizedMessagesDelegate("com.seldelor.platform.ip.messages.PlatformIpMessages");

    public static String getString(String key)
    {
        return MESSAGES.getString(key);
    }

    public static String getFormattedString(String key, Object[] parms)
    {
        return MESSAGES.getFormattedString(key, parms);
    }
}
