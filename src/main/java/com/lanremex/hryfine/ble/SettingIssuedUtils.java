package com.lanremex.hryfine.ble;

import com.lanremex.hryfine.ble.bean.AlarmClockBean;
import com.lanremex.hryfine.ble.bean.HeartAutoTestBean;
import com.lanremex.hryfine.ble.bean.SedentaryRemindBean;
import com.lanremex.hryfine.ble.enums.SettingSuccess;

import java.nio.charset.Charset;
import java.util.Calendar;

/**
 * The commands of the band's protocol. Every frame, both ways, is
 * HEAD, command, payload length, payload, checksum (the low byte of the sum of command, length
 * and payload). The band answers a setting with its command and one byte, 0 for done.
 */
public class SettingIssuedUtils {
    public static final int HEAD = 0xA5;
    public static final int CMD_AUTO_UPDATE = 0x02;
    public static final int CMD_BATTERY = 0x20;
    public static final int CMD_VERSION = 0x21;
    public static final int CMD_STEP = 0x30;
    public static final int CMD_EVENT = 0x31;
    public static final int CMD_ALARM_DATA = 0x32;

    public static byte[] frame(int command, byte[] payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) HEAD;
        frame[1] = (byte) command;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        frame[frame.length - 1] = checksum(frame);
        return frame;
    }

    public static byte[] frame(int command, int... payload) {
        byte[] bytes = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) {
            bytes[i] = (byte) payload[i];
        }
        return frame(command, bytes);
    }

    /**
     * The checksum of a whole frame: the sum of the bytes between HEAD and the checksum.
     */
    public static byte checksum(byte[] frame) {
        int sum = 0;
        for (int i = 1; i < frame.length - 1; i++) {
            sum += frame[i] & 0xff;
        }
        return (byte) sum;
    }

    /**
     * True: the band sends its step data now and as it counts (the app is in front).
     */
    public static byte[] setAutoUpdate(boolean on) {
        return frame(CMD_AUTO_UPDATE, on ? 1 : 0);
    }

    public static byte[] setHeartAuto(HeartAutoTestBean bean) {
        return frame(SettingSuccess.SUCCESS_KEY_SETTING_SET_HEART_AUTO.command, bean.getPowerSwitch(), bean.getHeartSleep(),
                bean.getStartHour(), bean.getStartMinute(), bean.getEndHour(), bean.getEndMinute(), bean.getCycle());
    }

    public static byte[] settingSedentaryRemind(SedentaryRemindBean bean) {
        return frame(SettingSuccess.SUCCESS_KEY_SETTING_SEDENTARY_REMIND.command, bean.getSwitchCtr(), bean.getLunchBreak(),
                bean.getTime(), bean.getStartTime(), bean.getEndTime(), bean.getRepeat(), bean.getThreshold());
    }

    public static byte[] setSystemTime(Calendar now) {
        return frame(SettingSuccess.SUCCESS_KEY_SETTING_SYSTEM_TIME.command, now.get(Calendar.YEAR) - 2000,
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    public static byte[] setAlarmClock(AlarmClockBean alarm) {
        return frame(SettingSuccess.SUCCESS_KEY_SETTING_ALARM_CLOCK.command, alarm.getSwitchCtr(), alarm.getHour(),
                alarm.getMinute(), alarm.getRepeat());
    }

    /**
     * An on/off setting: hand bright, sleep monitoring, disturb mode, vibration or camera mode.
     */
    public static byte[] setSwitch(SettingSuccess setting, boolean on) {
        return frame(setting.command, on ? 1 : 0);
    }

    /**
     * A setting of one value: language, wearing way (0 left, 1 right) or unit (0 metric, 1
     * imperial).
     */
    public static byte[] setValue(SettingSuccess setting, int value) {
        return frame(setting.command, value);
    }

    /**
     * A command with no payload: find device or restore factory.
     */
    public static byte[] command(SettingSuccess setting) {
        return frame(setting.command);
    }

    public static byte[] setPowerSave(int switchCtr, int startHour, int startMinute, int endHour, int endMinute, int shake, int brightScreen) {
        return frame(SettingSuccess.SUCCESS_KEY_SETTING_POWER_SAVE.command, switchCtr, startHour, startMinute, endHour,
                endMinute, shake, brightScreen);
    }

    /**
     * A message for the band to show: its type, then its text in UTF-8, cut to fit a frame.
     */
    public static byte[] pushMessage(int type, String text) {
        byte[] utf8 = text.getBytes(Charset.forName("UTF-8"));
        byte[] payload = new byte[Math.min(utf8.length, 120) + 1];
        payload[0] = (byte) type;
        System.arraycopy(utf8, 0, payload, 1, payload.length - 1);
        return frame(SettingSuccess.SUCCESS_KEY_SETTING_MESSAGE.command, payload);
    }

    public static byte[] readBattery() {
        return frame(CMD_BATTERY);
    }

    public static byte[] readVersion() {
        return frame(CMD_VERSION);
    }
}
