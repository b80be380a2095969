/*
 * Wraps Android logging under one fixed tag. Info output depends on a static debug flag, but error
 * output is written whatever that flag holds. Every call catches exceptions thrown by the logger
 * and prints their stack trace instead of passing them on.
 */
package bird.videoads.ads;

import android.text.TextUtils;
import android.util.Log;

public class SdkLog {
    public static final String TAG = "SDK_4023";
    /**
     * Starts as true, so info lines appear until setAppDebug(false) is called; the logError
     * methods ignore it.
     */
    public static boolean appDebug = true;


    public static void logInfo(String message) {
        if (appDebug) {
            if (!TextUtils.isEmpty(message)) {
                try {
                    Log.i(TAG, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void logMethodCall(String method) {
        if (appDebug) {
            logInfo("Method [" + method + "] called!");
        }
    }

    public static void logError(Throwable tr) {
        try {
            Log.e(TAG, "error:", tr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logError(String msg) {
        try {
            Log.e(TAG, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logError(String msg, Throwable tr) {
        try {
            if (TextUtils.isEmpty(msg)) {
                Log.e(TAG, "error:", tr);
            } else {
                // A non-empty message gets the current thread's name as a prefix, for example
                // "{Thread:main} load failed".
                Log.e(TAG, "{Thread:" + Thread.currentThread().getName() + "} " + msg, tr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setAppDebug(boolean appDebug) {
        // This is logged at debug level before the flag changes, so it appears even when logging
        // is being turned off.
        Log.d(TAG, "set appDebug = " + appDebug);
        SdkLog.appDebug = appDebug;
    }

}
