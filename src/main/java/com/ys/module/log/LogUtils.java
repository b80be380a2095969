/*
 * Writes error-level lines to the Android log under one fixed tag, unless the static switch has
 * turned logging off.
 */
package com.ys.module.log;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";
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
