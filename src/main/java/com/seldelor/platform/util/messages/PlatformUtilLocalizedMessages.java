package com.seldelor.platform.util.messages;

import com.seldelor.platform.util.LocalizedMessagesDelegate;

/**
 * Messages (PlatformUtilMessages) and user interface strings (PlatformUtilUIMessages) of the
 * platform utilities. A missing key comes back as !key!.
 */
public class PlatformUtilLocalizedMessages
{
    private static final LocalizedMessagesDelegate MESSAGES =
        new LocalizedMessagesDelegate("com.seldelor.platform.util.messages.PlatformUtilMessages");
    private static final LocalizedMessagesDelegate UI =
        new LocalizedMessagesDelegate("com.seldelor.platform.util.messages.PlatformUtilUIMessages");

    public static String getString(String key)
    {
        return MESSAGES.getString(key);
    }

    public static String getFormattedString(String key, Object[] parms)
    {
        return MESSAGES.getFormattedString(key, parms);
    }

    public static String getUIString(String key)
    {
        return UI.getString(key);
    }

    public static String getFormattedUIString(String key, Object[] parms)
    {
        return UI.getFormattedString(key, parms);
    }
}
