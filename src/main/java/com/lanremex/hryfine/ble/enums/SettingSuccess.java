/*
 * Names each setting by the command byte the band echoes in frame byte 1. BleDataUtils.parse uses
 * of to tell a setting answer from data. DeviceRowsHandler keys its pending writes by these
 * constants.
 */
package com.lanremex.hryfine.ble.enums;

/**
 * The settings the band answers, each with its command of SettingIssuedUtils.
 */
public enum SettingSuccess {
    SUCCESS_KEY_SETTING_SYSTEM_TIME(0x01),
    SUCCESS_KEY_SETTING_SET_HEART_AUTO(0x03),
    SUCCESS_KEY_SETTING_SEDENTARY_REMIND(0x04),
    SUCCESS_KEY_SETTING_ALARM_CLOCK(0x05),
    SUCCESS_KEY_SETTING_HAND_BRIGHT(0x06),
    SUCCESS_KEY_SETTING_SLEEP_MONITORING(0x07),
    SUCCESS_KEY_SETTING_DISTURB_MODE(0x08),
    SUCCESS_KEY_SETTING_VIBRATION(0x09),
    SUCCESS_KEY_SETTING_FIND_DEVICE(0x0A),
    SUCCESS_KEY_SETTING_RESTORE_FACTORY(0x0B),
    SUCCESS_KEY_SETTING_LANGUAGE(0x0C),
    SUCCESS_KEY_SETTING_WEARING_WAY(0x0D),
    SUCCESS_KEY_SETTING_UNIT(0x0E),
    SUCCESS_KEY_SETTING_POWER_SAVE(0x0F),
    /**
     * Camera mode is written by CameraSateReceiver, not through DeviceRowsHandler.write. Its
     * answer reaches the callbacks, but DeviceRowsHandler ignores it.
     */
    SUCCESS_KEY_SETTING_CAMERA_MODE(0x10),
    SUCCESS_KEY_SETTING_MESSAGE(0x11);

    public final int command;

    SettingSuccess(int command) {
        this.command = command;
    }

    /**
     * Linear search over the constants. It returns null for any command that is not a setting, and
     * parse then handles that command as data.
     */
    public static SettingSuccess of(int command) {
        for (SettingSuccess setting : values()) {
            if (setting.command == command) {
                return setting;
            }
        }
        return null;
    }
}
