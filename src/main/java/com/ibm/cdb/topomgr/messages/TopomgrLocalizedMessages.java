package com.ibm.cdb.topomgr.messages;

import com.seldelor.platform.util.LocalizedMessagesDelegate;

/**
 * Messages (TopomgrMessages) of the topology-manager proxy factories. A missing key comes back as !key!.
 */
public class TopomgrLocalizedMessages
{
    private static final LocalizedMessagesDelegate MESSAGES =
        new LocalizedMessagesDelegate("com.ibm.cdb.topomgr.messages.TopomgrMessages");

    public static String getString(String key)
    {
        return MESSAGES.getString(key);
    }

    public static String getFormattedString(String key, Object[] parms)
    {
        return MESSAGES.getFormattedString(key, parms);
    }
}
