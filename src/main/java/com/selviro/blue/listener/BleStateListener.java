package com.selviro.blue.listener;

import com.selviro.blue.enums.DeviceState;

public interface BleStateListener {
    void deviceStateChange(String macAddress, DeviceState state);

    /**
     * A band of the reconnect list is being connected again.
     */
    void reConnected(String macAddress);

    /**
     * The notify channels are subscribed: the band can talk.
     */
    void onNotifySuccess(String macAddress);
}
