package com.seldelor.platform.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A message carried as a marker string (see InterMessageUtils): the message class, the key as a
 * message id (!IDM!) or a UI resource id (!IDR!), and the parameters, each after !MSG!. A
 * parameter that is itself a marker is localized too.
 */
public class InterMessage
{
    private final String className_;
    private final String key_;
    private final boolean resource_;
    private final List<String> parms_ = new ArrayList<String>();

    public InterMessage(String str) throws InterMessageException
    {
        if (str == null || !str.startsWith(InterMessageUtils.MESSAGE_SEPARATOR + InterMessageUtils.CLASS_NAME_PREFIX))
            throw new InterMessageException("Not a marker string: " + str);
        String[] parts = str.substring(InterMessageUtils.MESSAGE_SEPARATOR.length()).split(InterMessageUtils.MESSAGE_SEPARATOR, -1);
        String head = parts[0].substring(InterMessageUtils.CLASS_PREFIX_LENGTH);
        int idm = head.indexOf(InterMessageUtils.MESSAGE_ID_PREFIX);
        int idr = head.indexOf(InterMessageUtils.RESOURCE_ID_PREFIX);
        int at = idm >= 0 ? idm : idr;
        if (at < 0)
            throw new InterMessageException("No key in marker string: " + str);
        className_ = head.substring(0, at);
        key_ = head.substring(at + InterMessageUtils.KEY_PREFIX_LENGTH);
        resource_ = idm < 0;
        for (int i = 1; i < parts.length; i++)
            parms_.add(parts[i].startsWith(InterMessageUtils.CLASS_NAME_PREFIX) ? InterMessageUtils.MESSAGE_SEPARATOR + parts[i] : parts[i]);
    }

    /** The message text in the locale, or the default locale when it is null. */
    public String getLocalizedMessage(Locale locale)
    {
        Locale loc = locale == null ? Locale.getDefault() : locale;
        Object[] parms = new Object[parms_.size()];
        for (int i = 0; i < parms.length; i++)
            parms[i] = InterMessageUtils.getMessage(parms_.get(i), loc);
        try
        {
            Class cls = InterMessageUtils.loadClass(className_);
            if (parms.length == 0)
            {
                Method m = cls.getMethod(resource_ ? "getUIString" : "getString", String.class, Locale.class);
                return (String) m.invoke(null, key_, loc);
            }
            Method m = cls.getMethod(resource_ ? "getFormattedUIString" : "getFormattedString", String.class, Object[].class, Locale.class);
            return (String) m.invoke(null, key_, parms, loc);
        }
        catch (Exception e)
        {
            return '!' + key_ + '!';
        }
    }
}
