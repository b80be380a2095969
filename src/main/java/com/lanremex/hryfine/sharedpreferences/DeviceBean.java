/*
 * Immutable record of the bound band's name, address and bound flag. SharePreferenceDevice stores
 * it as JSON, so the field names are the stored keys, and renaming them stops saved bands from
 * reading back.
 */
package com.lanremex.hryfine.sharedpreferences;

/**
 * The band the app is bound to.
 */
public class DeviceBean {
    private final String mName;
    private final String mMac;
    private final boolean bandle;

    public DeviceBean(String name, String mac, boolean bandle) {
        this.mName = name;
        this.mMac = mac;
        this.bandle = bandle;
    }

    public String getmName() {
        return mName;
    }

    public String getmMac() {
        return mMac;
    }

    public boolean isBandle() {
        return bandle;
    }
}
