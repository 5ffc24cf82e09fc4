/*
 * Returns a throwable's message, falling back to its toString when the message is null or blank.
 */
package com.seldelor.platform.util;

public class ExceptionUtils {
    public static String getErrorMessage(Throwable ex) {
        String msg_ = ex.getMessage();
        if(msg_ == null || msg_.trim().equals("")) {
            msg_ = ex.toString();
        }
        return msg_;
    }
}
