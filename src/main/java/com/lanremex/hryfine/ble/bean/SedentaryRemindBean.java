package com.lanremex.hryfine.ble.bean;

import java.io.Serializable;

/**
 * The band's sedentary reminder: on/off (1/0), not during the lunch break (1/0), the minutes
 * between reminders, the start and end hours, the weekdays (bit 0 Sunday to bit 6 Saturday) and
 * the step threshold under which it reminds.
 */
public class SedentaryRemindBean implements Serializable {
    private int switchCtr = 0;
    private int lunchBreak = 0;
    private int time = 60;
    private int startTime = 9;
    private int endTime = 18;
    private int repeat = 127;
    private int threshold = 15;

    public int getSwitchCtr() {
        return switchCtr;
    }

    public void setSwitchCtr(int switchCtr) {
        this.switchCtr = switchCtr;
    }

    public int getLunchBreak() {
        return lunchBreak;
    }

    public void setLunchBreak(int lunchBreak) {
        this.lunchBreak = lunchBreak;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
