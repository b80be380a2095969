/*
 * Receives the app's camera state broadcast and writes the band's camera-mode switch when the
 * state changes. DeviceRowsHandler sends open before starting the camera and closed when it
 * resumes.
 */
package com.lanremex.hryfine.cameraModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanremex.hryfine.ble.SettingIssuedUtils;
import com.lanremex.hryfine.ble.enums.SettingSuccess;
import com.lanremex.hryfine.ble.utils.NotifyOrWriteUtils;

/**
 * Turns the phone camera's state broadcast (EXTRA_OPEN) into the band's camera mode on or off.
 */
public class CameraSateReceiver extends BroadcastReceiver {
    public static final String ACTION_CAMERA_STATE = "com.lanremex.hryfine.CAMERA_STATE";
    public static final String EXTRA_OPEN = "open";
    /**
     * The last state that was written to the band.
     */
    private boolean cameraOpen;

    /**
     * Starts with the camera closed.
     */
    public void initSelf() {
        // Forgets any earlier state, so the next open broadcast is written.
        cameraOpen = false;
    }

    public static IntentFilter createIntentFilter() {
        return new IntentFilter(ACTION_CAMERA_STATE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean open = intent.getBooleanExtra(EXTRA_OPEN, false);
        // Only a change is written, and the state moves only when the write went out. A failed
        // write is therefore tried again on the next broadcast of the same state.
        if (open != cameraOpen && NotifyOrWriteUtils.writeData(null,
                SettingIssuedUtils.setSwitch(SettingSuccess.SUCCESS_KEY_SETTING_CAMERA_MODE, open))) {
            cameraOpen = open;
        }
    }
}
