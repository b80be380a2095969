package com.selviro.blue.listener;

public interface BleNotifyListener {
    /**
     * Data the band sent on a notify channel.
     */
    void onNotify(String macAddress, String uuid, byte[] data);
}
