package com.lanremex.hryfine.ble.utils;

import android.content.Context;

import java.util.Locale;

public class DateShowUtils {

    /**
     * A time of day as HH:mm.
     */
    public static String show24Time(Context context, int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
