/*
 * Holds the band's state and parses every frame it sends. payload checks each frame's head, length
 * and checksum. parse then either reports a setting answer to every registered callback or, by
 * command, handles battery, version, step records, band events and alarm lists. Battery and
 * version land in static fields, followed by callUserUpdate; step records go to StepServiceImpl.
 * The heart-rate and sedentary beans are rebuilt when the class first loads, from the commands
 * DeviceRowsHandler saves as hex. saved decodes those commands with the same payload check.
 */
package com.lanremex.hryfine.ble.infoutils;

import com.lanremex.hryfine.Constans;
import com.lanremex.hryfine.ble.SettingIssuedUtils;
import com.lanremex.hryfine.ble.bean.AlarmClockBean;
import com.lanremex.hryfine.ble.bean.HeartAutoTestBean;
import com.lanremex.hryfine.ble.bean.SedentaryRemindBean;
import com.lanremex.hryfine.ble.callback.BleInfoCallback;
import com.lanremex.hryfine.ble.enums.DeviceContro;
import com.lanremex.hryfine.ble.enums.SettingSuccess;
import com.lanremex.hryfine.ble.utils.SoundPlayUtil;
import com.lanremex.hryfine.databaseMoudle.step.StepServiceImpl;
import com.lanremex.hryfine.observerModule.DataSyncHelper;
import com.lanremex.hryfine.sharedpreferences.SpUtils;
import com.ys.module.log.LogUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import ycble.runchinaup.util.BleUtil;

/**
 * What the band knows and says: its settings as last confirmed (restored from the saved commands),
 * its battery and firmware version, and the parsing of every frame it sends.
 */
public class BleDataUtils {
    /**
     * Both beans are built on first use of the class, from the saved command or else from the
     * bean's defaults.
     */
    public static HeartAutoTestBean autoBean = restoreHeartAuto();
    public static SedentaryRemindBean remindBean = restoreSedentaryRemind();
    /**
     * Stays -1 until the band reports; DeviceRowsHandler shows an empty battery while it is
     * negative.
     */
    public static int battery = -1;
    public static String firmwareVersion = "";
    /**
     * A copy-on-write list, so a callback may add or remove callbacks while a loop over the list
     * runs.
     */
    private static final List<BleInfoCallback> callBacks = new CopyOnWriteArrayList<>();

    public static void addCallBack(BleInfoCallback callBack) {
        // Duplicates are skipped, so a callback gets each event once.
        if (!callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    public static void removeCallBack(BleInfoCallback callBack) {
        callBacks.remove(callBack);
    }

    public static void parse(byte[] frame) {
        byte[] payload = payload(frame);
        if (payload == null) {
            LogUtils.e("band frame dropped: " + (frame == null ? null : BleUtil.byte2HexStr(frame)));
            return;
        }
        // The command sits in byte 1, read unsigned.
        int command = frame[1] & 0xff;
        SettingSuccess setting = SettingSuccess.of(command);
        // Setting answers are checked before the switch. A command with a SettingSuccess code and
        // a one-byte payload never reaches the data cases, and a payload byte of 0 means success.
        if (setting != null && payload.length == 1) {
            for (BleInfoCallback callBack : callBacks) {
                callBack.callSettingSuccess(setting, payload[0] == 0);
            }
            return;
        }
        switch (command) {
            case SettingIssuedUtils.CMD_BATTERY:
                // Unsigned, so 0 to 255.
                battery = payload[0] & 0xff;
                userUpdate();
                break;
            case SettingIssuedUtils.CMD_VERSION:
                firmwareVersion = new String(payload, Charset.forName("UTF-8"));
                userUpdate();
                break;
            case SettingIssuedUtils.CMD_STEP:
                saveSteps(payload);
                DataSyncHelper.getInstance().syncSuccess(DataSyncHelper.TYPE_STEP);
                break;
            case SettingIssuedUtils.CMD_EVENT:
                // An unknown code gives null, which still goes to the callbacks; for a find
                // request the sound plays first.
                DeviceContro contro = DeviceContro.of(payload[0]);
                if (contro == DeviceContro.FIND_PHONE) {
                    SoundPlayUtil.play();
                }
                for (BleInfoCallback callBack : callBacks) {
                    callBack.callDeviceContro(contro);
                }
                break;
            case SettingIssuedUtils.CMD_ALARM_DATA:
                List<AlarmClockBean> alarms = new ArrayList<>();
                // Records are 4 bytes long and a trailing partial record is dropped; a 10-byte
                // payload gives 2 alarms. Switch, hour and minute stay signed, and the repeat mask
                // is read unsigned.
                for (int i = 0; i + 4 <= payload.length; i += 4) {
                    alarms.add(new AlarmClockBean(payload[i], payload[i + 1], payload[i + 2], payload[i + 3] & 0xff));
                }
                for (BleInfoCallback callBack : callBacks) {
                    callBack.callAlarmclock(alarms);
                }
                break;
            default:
                LogUtils.e("band frame of unknown command " + command);
        }
    }

    /**
     * The payload of a whole frame with the right head, length and checksum, or null.
     */
    public static byte[] payload(byte[] frame) {
        // Frame layout: head, command, payload length, payload, checksum. A 5-byte frame must
        // carry 1 in byte 2, and its payload is byte 3; any mismatch gives null.
        if (frame == null || frame.length < 4 || (frame[0] & 0xff) != SettingIssuedUtils.HEAD
                || (frame[2] & 0xff) != frame.length - 4 || frame[frame.length - 1] != SettingIssuedUtils.checksum(frame)) {
            return null;
        }
        // Returns a copy, so the caller's frame is left as it is.
        return Arrays.copyOfRange(frame, 3, frame.length - 1);
    }

    private static void userUpdate() {
        for (BleInfoCallback callBack : callBacks) {
            callBack.callUserUpdate();
        }
    }

    /**
     * Step records of 9 bytes: year since 2000, month, day, hour, minute, steps (2 bytes) and
     * distance in metres (2 bytes), stored for the current user.
     */
    private static void saveSteps(byte[] p) {
        // The user id is read once per frame; every record in the frame is stored under it.
        String userId = SpUtils.readData(Constans.SHAREDPREFERENCES_USERID_CODE);
        for (int i = 0; i + 9 <= p.length; i += 9) {
            // Year is 2000 plus the first byte; month and day are zero-padded.
            String date = String.format(Locale.US, "%04d-%02d-%02d", 2000 + p[i], p[i + 1], p[i + 2]);
            // Minute of day is hour*60 plus minute, so 12 and 30 give 750. Steps and distance are
            // big-endian, so 6 and 164 give 1700.
            StepServiceImpl.getInstance().saveMinuteData(userId, date, p[i + 3] * 60 + p[i + 4],
                    ((p[i + 5] & 0xff) << 8) | (p[i + 6] & 0xff), ((p[i + 7] & 0xff) << 8) | (p[i + 8] & 0xff));
        }
    }

    /**
     * The payload of the command saved under key, when it has that length; else null.
     */
    public static byte[] saved(String key, int length) {
        // The saved value is the hex of a whole frame, two characters per byte; an odd trailing
        // character is ignored.
        String hex = SpUtils.readData(key);
        byte[] frame = new byte[hex.length() / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        byte[] payload = payload(frame);
        // The length check rejects a saved command of another shape, so the caller falls back to
        // its defaults.
        return payload != null && payload.length == length ? payload : null;
    }

    public static HeartAutoTestBean restoreHeartAuto() {
        HeartAutoTestBean bean = new HeartAutoTestBean();
        byte[] p = saved(Constans.SHAREDPREFERENCES_KEY_HEART_AUTO, 7);
        if (p != null) {
            bean.setPowerSwitch(p[0]);
            bean.setHeartSleep(p[1]);
            bean.setStartHour(p[2]);
            bean.setStartMinute(p[3]);
            bean.setEndHour(p[4]);
            bean.setEndMinute(p[5]);
            // Only the cycle is read unsigned; the other fields take the signed byte as it is.
            bean.setCycle(p[6] & 0xff);
        }
        return bean;
    }

    public static SedentaryRemindBean restoreSedentaryRemind() {
        SedentaryRemindBean bean = new SedentaryRemindBean();
        byte[] p = saved(Constans.SHAREDPREFERENCES_KEY_SEDENTARY_REMIND, 7);
        if (p != null) {
            bean.setSwitchCtr(p[0]);
            bean.setLunchBreak(p[1]);
            // Minutes between reminders, the repeat mask and the threshold are read unsigned; the
            // hours stay signed.
            bean.setTime(p[2] & 0xff);
            bean.setStartTime(p[3]);
            bean.setEndTime(p[4]);
            bean.setRepeat(p[5] & 0xff);
            bean.setThreshold(p[6] & 0xff);
        }
        return bean;
    }
}
