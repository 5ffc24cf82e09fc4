package com.seldelor.comparison.messages;

import com.seldelor.platform.util.LocalizedMessagesDelegate;

/**
 * Messages (ComparisonMessages) of the comparison server client. A missing key comes back as !key!.
 */
public class ComparisonLocalizedMessages
{
    private static final LocalizedMessagesDelegate MESSAGES =
        new LocalizedMessagesDelegate("com.seldelor.comparison.messages.ComparisonMessages");

    public static String getString(String key)
    {
        return MESSAGES.getString(key);
    }

    public static String getFormattedString(String key, Object[] parms)
    {
        return MESSAGES.getFormattedString(key, parms);
    }
}
