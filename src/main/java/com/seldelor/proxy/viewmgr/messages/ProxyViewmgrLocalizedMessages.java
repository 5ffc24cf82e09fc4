package com.seldelor.proxy.viewmgr.messages;

import com.seldelor.platform.util.LocalizedMessagesDelegate;

/**
 * Texts of the view manager's interface (ProxyViewmgrUIMessages). A missing key comes back as !key!.
 */
public class ProxyViewmgrLocalizedMessages
{
    private static final LocalizedMessagesDelegate UI =
        new LocalizedMessagesDelegate("com.seldelor.proxy.viewmgr.messages.ProxyViewmgrUIMessages");

    public static String getUIString(String key)
    {
        return UI.getString(key);
    }
}
