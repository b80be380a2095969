/*
 * Holds the band's automatic heart-rate test settings. The field values are the defaults that stay
 * when BleDataUtils.restoreHeartAuto finds no saved command. When a saved command is found, that
 * method fills the fields from the saved payload in field order.
 */
package com.lanremex.hryfine.ble.bean;

import java.io.Serializable;

/**
 * The band's automatic heart-rate test: on/off (1/0), also while asleep (1/0), the hours it runs
 * and the minutes between tests.
 */
public class HeartAutoTestBean implements Serializable {
    /**
     * The defaults leave the test off, and off while asleep, until a saved command says otherwise.
     */
    private int powerSwitch = 0;
    private int heartSleep = 0;
    /**
     * With the defaults the window runs from 08:00 to 22:00.
     */
    private int startHour = 8;
    private int startMinute = 0;
    private int endHour = 22;
    private int endMinute = 0;
    /**
     * A restored cycle comes from an unsigned byte, so it lies between 0 and 255 minutes.
     */
    private int cycle = 60;

    public int getPowerSwitch() {
        return powerSwitch;
    }

    public void setPowerSwitch(int powerSwitch) {
        this.powerSwitch = powerSwitch;
    }

    public int getHeartSleep() {
        return heartSleep;
    }

    public void setHeartSleep(int heartSleep) {
        this.heartSleep = heartSleep;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }
}
