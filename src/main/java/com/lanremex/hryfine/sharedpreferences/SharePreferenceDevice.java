/*
 * Reads and writes the bound band through SpUtils, using Gson.
 */
package com.lanremex.hryfine.sharedpreferences;

import android.content.Context;

import com.google.gson.Gson;
import com.lanremex.hryfine.Constans;

/**
 * The bound band, kept as JSON under Constans.SHAREDPREFERENCES_KEY_DEVICE_NAME; null when none.
 */
public class SharePreferenceDevice {

    public static DeviceBean readShareDevice(Context context) {
        // With nothing stored, SpUtils gives an empty string, which Gson turns into null. The same
        // happens with the empty string that a null save writes.
        return new Gson().fromJson(SpUtils.readData(Constans.SHAREDPREFERENCES_KEY_DEVICE_NAME), DeviceBean.class);
    }

    public static void saveShareDevice(Context context, DeviceBean device) {
        SpUtils.saveData(Constans.SHAREDPREFERENCES_KEY_DEVICE_NAME, device == null ? "" : new Gson().toJson(device));
    }
}
