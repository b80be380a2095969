package com.lanremex.hryfine.databaseMoudle.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static final SimpleDateFormat yyyyMMddSmp = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The date days later (earlier for a negative count), at the same time of day.
     */
    public static Date getTheDayAfterDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
