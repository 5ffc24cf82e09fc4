package com.seldelor.platform.model.messages;

import java.util.Locale;

import com.seldelor.platform.util.LocalizedMessagesDelegate;

/**
 * Messages (PlatformModelMessages) and user interface strings (PlatformModelUIMessages), such as
 * the display strings of the model classes. A missing key comes back as !key!.
 */
public class PlatformModelLocalizedMessages
{
    private static final LocalizedMessagesDelegate MESSAGES =
        new LocalizedMessagesDelegate("com.seldelor.platform.model.messages.PlatformModelMessages");
    private static final LocalizedMessagesDelegate UI =
        new LocalizedMessagesDelegate("com.seldelor.platform.model.messages.PlatformModelUIMessages");

    public static String getString(String key)
    {
        return MESSAGES.getString(key);
    }

    public static String getFormattedString(String key, Object[] parms)
    {
        return MESSAGES.getFormattedString(key, parms);
    }

    public static String getUIString(String key, Locale locale)
    {
        return UI.getString(key, locale);
    }
}
