package com.seldelor.proxy.api.presentation.detail.xml;

import com.seldelor.platform.model.messages.PlatformModelLocalizedMessages;
import com.seldelor.platform.util.LocaleCoordinator;

/**
 * Names for people.
 */
public class Util {

    /**
     * The display string of the class's attribute (displaystring_<class>_<attribute> of the
     * model's bundle), else the attribute's name with its words apart: IpAddress gives
     * "Ip Address".
     */
    public static String convertAttributeNameToUserFriendly(String attribute, String className) {
        if (attribute == null) {
            return "";
        }
        if (className != null) {
            String key = "displaystring_" + className.substring(className.lastIndexOf('.') + 1).toLowerCase() + "_"
                + attribute.toLowerCase();
            String text = PlatformModelLocalizedMessages.getUIString(key, LocaleCoordinator.getCurrentLocale());
            if (!text.equals("!" + key + "!")) {
                return text;
            }
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < attribute.length(); i++) {
            char c = attribute.charAt(i);
            if (i == 0) {
                c = Character.toUpperCase(c);
            } else if (Character.isUpperCase(c) && Character.isLowerCase(attribute.charAt(i - 1))) {
                buf.append(' ');
            }
            buf.append(c);
        }
        return buf.toString();
    }
}
