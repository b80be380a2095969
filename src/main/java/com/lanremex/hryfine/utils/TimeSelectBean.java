package com.lanremex.hryfine.utils;

import java.io.Serializable;

/**
 * A time picked in ChooserUtils' time dialog; type is the caller's own.
 */
public class TimeSelectBean implements Serializable {
    private final int type;
    private final int hour;
    private final int minutes;

    public TimeSelectBean(int type, int hour, int minutes) {
        this.type = type;
        this.hour = hour;
        this.minutes = minutes;
    }

    public int getType() {
        return type;
    }

    public int getHour() {
        return hour;
    }

    public int getMinutes() {
        return minutes;
    }
}
