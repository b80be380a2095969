package com.lanremex.hryfine.utils;

import java.util.Locale;

public class StringUtils {

    /**
     * String.format with a point as the decimal separator, whatever the phone's language.
     */
    public static String formatStr(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
