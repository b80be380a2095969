/*
 * Null-tolerant string helpers: an emptiness check that treats null as empty, and conversion of a
 * parameter value to text, with null becoming "".
 */
package com.ys.module.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The text of a parameter, "" for null.
     */
    public static String nullTanst(String str) {
        return str == null ? "" : str;
    }

    public static String nullTanst(int value) {
        return String.valueOf(value);
    }
}
