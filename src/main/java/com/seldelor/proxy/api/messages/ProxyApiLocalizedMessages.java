package com.seldelor.proxy.api.messages;

import com.seldelor.platform.util.LocalizedMessagesDelegate;

/**
 * Messages (ProxyApiMessages) and texts of the interface (ProxyApiUIMessages) of the API client.
 * A missing key comes back as !key!.
 */
public class ProxyApiLocalizedMessages
{
    private static final LocalizedMessagesDelegate MESSAGES =
        new LocalizedMessagesDelegate("com.seldelor.proxy.api.messages.ProxyApiMessages");
    private static final LocalizedMessagesDelegate UI =
        new LocalizedMessagesDelegate("com.seldelor.proxy.api.messages.ProxyApiUIMessages");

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
}
