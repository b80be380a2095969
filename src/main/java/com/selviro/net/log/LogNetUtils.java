/*
 * Writes error-level lines to the Android log under a fixed tag, unless the static switch has
 * turned logging off.
 */
package com.selviro.net.log;

import android.util.Log;

public class LogNetUtils {
    private static final String TAG = "NET";
    private static boolean isLog = true;

    public static void setLog(boolean log) {
        isLog = log;
    }

    public static void e(String msg) {
        if (isLog) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
