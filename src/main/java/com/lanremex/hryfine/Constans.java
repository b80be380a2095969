/*
 * Shared constants: a compile-time debug switch, a mutable flag for the networked build, and the
 * shared preferences file name and keys used to store user and device settings.
 */
package com.lanremex.hryfine;

public class Constans {
    /**
     * 是否是debug模式
     */
    public static final boolean isDebug = true;

    /**
     * 如果是联网版本
     */
    public static boolean isNetVersion = false;

    /**
     * These string values are the stored keys, so changing one leaves values saved under the old
     * key unread.
     */
    public static final String SHAREDPREFERENCES_USERINFO = "user";
    /**
     * Renaming this file name would open an empty preferences store and leave previously saved
     * settings behind.
     */
    public static final String SHAREDPREFERENCES_FILENAME = "selviro_small_shar";
    public static final String SHAREDPREFERENCES_KEY_SET_LANGUAGE = "key_set_language";
    public static final String SHAREDPREFERENCES_KEY_DEVICE_NAME = "key_device_name";
    public static final String SHAREDPREFERENCES_KEY_HAND_BRIGHT = "key_hand_bright";
    public static final String SHAREDPREFERENCES_SETTING_DEVICE_BASIS = "setting_device_basis";
    public static final String SHAREDPREFERENCES_KEY_HEART_AUTO = "key_heart_auto";
    public static final String SHAREDPREFERENCES_USERID_CODE = "userid_code";
    public static final String SHAREDPREFERENCES_KEY_SEDENTARY_REMIND = "key_sedentary_remind";
    public static final String SHAREDPREFERENCES_KEY_NOTIFY_REMIND = "key_notify_remind";
    public static final String SHAREDPREFERENCES_KEY_DISTURB_MODE = "key_disturb_mode";

    public static final String SHAREDPREFERENCES_WEARING_WAY = "wearing_way";
    public static final String SHAREDPREFERENCES_ALARM_CLOCK = "alarm_clock";
    public static final String SHAREDPREFERENCES_KEY_SLEEP_MONITORING = "key_sleep_monitoring";

}
