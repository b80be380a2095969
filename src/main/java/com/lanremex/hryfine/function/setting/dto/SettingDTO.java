package com.lanremex.hryfine.function.setting.dto;

import java.io.Serializable;

/**
 * The newest version of the app, as the version check answers it.
 */
public class SettingDTO implements Serializable{
    private int versionCode;
    private String versionName;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
