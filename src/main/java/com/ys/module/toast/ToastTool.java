/*
 * Shows a toast at once, short or long, from text or from a string resource id. Each call builds
 * and shows a new toast.
 */
package com.ys.module.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastTool {

    public static void showNormalShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showNormalShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showNormalLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
