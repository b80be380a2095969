/*
 * Maps the code in a band event frame to what the band asks of the phone. of gives null for a code
 * with no constant, and BleDataUtils passes that null on to its callbacks.
 */
package com.lanremex.hryfine.ble.enums;

/**
 * What the band asks of the phone.
 */
public enum DeviceContro {
    FIND_PHONE(1);

    public final int code;

    DeviceContro(int code) {
        this.code = code;
    }

    public static DeviceContro of(int code) {
        for (DeviceContro contro : values()) {
            if (contro.code == code) {
                return contro;
            }
        }
        return null;
    }
}
