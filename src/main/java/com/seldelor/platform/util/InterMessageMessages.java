package com.seldelor.platform.util;

import java.util.Locale;

/**
 * Messages that join the parameters of an InterMessage without a key of their own: the key for
 * n parameters is InterMessage.join.n, whose text is the n parameters one after another.
 */
public class InterMessageMessages
{
    private static final String KEY_PREFIX = "InterMessage.join.";

    public static String getKey(Object[] parms)
    {
        return KEY_PREFIX + parms.length;
    }

    public static String getFormattedString(String key, Object[] parms, Locale locale)
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < parms.length; i++)
            text.append(parms[i]);
        return text.toString();
    }
}
