/*
 * Gives a per-device identifier, falling back to a random UUID kept in settings when the system
 * reports no ANDROID_ID.
 */
package com.lanremex.hryfine.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.lanremex.hryfine.sharedpreferences.SpUtils;

import java.util.UUID;

public class GetDeviceId {

    /**
     * The device's ANDROID_ID; where it has none, an id made once and kept.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SpUtils.readData("device_id");
            // The UUID is made only once; later calls read it back from the device_id key.
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                SpUtils.saveData("device_id", id);
            }
        }
        return id;
    }
}
