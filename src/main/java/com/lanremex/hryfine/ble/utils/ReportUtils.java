/*
 * Turns a repeat mask into text. All seven bits set give the every-day string and none gives the
 * never string. Any other mask gives the short names of the set days, joined by spaces.
 */
package com.lanremex.hryfine.ble.utils;

import android.content.Context;

import com.lanremex.hryfine.R;

/**
 * Repeat days as text: bit 0 is Sunday, up to bit 6, Saturday.
 */
public class ReportUtils {

    public static String getReport(Context context, int repeat) {
        // Bits above 6 are masked off. For example, 34 sets bits 1 and 5 and gives days[1] and
        // days[5].
        if ((repeat & 127) == 127) {
            return context.getString(R.string.report_every_day);
        }
        if ((repeat & 127) == 0) {
            return context.getString(R.string.report_never);
        }
        String[] days = context.getResources().getStringArray(R.array.week_short);
        StringBuilder text = new StringBuilder();
        for (int day = 0; day < 7; day++) {
            if ((repeat & (1 << day)) != 0) {
                text.append(text.length() == 0 ? "" : " ").append(days[day]);
            }
        }
        return text.toString();
    }
}
