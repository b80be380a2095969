package com.lanremex.hryfine.ble.bean;

import java.io.Serializable;

/**
 * An alarm of the band: on/off (1/0), its time and its weekdays (bit 0 Sunday to bit 6 Saturday).
 */
public class AlarmClockBean implements Serializable {
    private int switchCtr;
    private int hour;
    private int minute;
    private int repeat;

    public AlarmClockBean(int switchCtr, int hour, int minute, int repeat) {
        this.switchCtr = switchCtr;
        this.hour = hour;
        this.minute = minute;
        this.repeat = repeat;
    }

    public int getSwitchCtr() {
        return switchCtr;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getRepeat() {
        return repeat;
    }
}
