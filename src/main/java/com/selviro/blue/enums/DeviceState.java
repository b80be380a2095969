package com.selviro.blue.enums;

import android.content.Context;

import com.selviro.blue.R;

/**
 * The connection's states: DISCONNECT, then CONNECTING while the GATT connection is made and the
 * notify channels subscribed, then CONNECT.
 */
public enum DeviceState {
    DISCONNECT(R.string.blue_state_disconnect),
    CONNECTING(R.string.blue_state_connecting),
    CONNECT(R.string.blue_state_connect);

    private final int textId;

    DeviceState(int textId) {
        this.textId = textId;
    }

    public static String getDeviceState(Context context, DeviceState state) {
        return context.getString(state.textId);
    }
}
