package com.seldelor.platform.util;

import java.util.Locale;

/**
 * The locale the platform's messages are given in: this JVM's default.
 */
public class LocaleCoordinator {

    public static Locale getCurrentLocale() {
        return Locale.getDefault();
    }
}
