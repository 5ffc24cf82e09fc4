package com.seldelor.proxy.api.presentation.detail.generator;

import java.text.DateFormat;
import java.util.Date;

import com.seldelor.platform.util.LocaleCoordinator;

/**
 * A time in milliseconds as a date.
 */
public class DateGenerator extends IGenerator {

    private static final long serialVersionUID = 1L;

    /** The date of the time, in the current locale; null for no time. */
    public static String getDate(String millis) {
        if (millis == null || millis.equals("null") || millis.trim().length() == 0) {
            return null;
        }
        try {
            return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, LocaleCoordinator.getCurrentLocale())
                .format(new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
