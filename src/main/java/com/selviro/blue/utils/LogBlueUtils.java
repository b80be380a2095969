/*
 * Writes error-level messages to the Android log under a tag that callers can change, unless the
 * static switch turns logging off.
 */
package com.selviro.blue.utils;

import android.util.Log;

public class LogBlueUtils {
    private static boolean isLog = true;
    private static String tag = "BLE";

    public static void setLog(boolean log, String logTag) {
        isLog = log;
        tag = logTag;
    }

    public static void e(String msg) {
        if (isLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
