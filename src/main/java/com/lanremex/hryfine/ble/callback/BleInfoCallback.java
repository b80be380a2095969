package com.lanremex.hryfine.ble.callback;

import com.lanremex.hryfine.ble.bean.AlarmClockBean;
import com.lanremex.hryfine.ble.enums.DeviceContro;
import com.lanremex.hryfine.ble.enums.SettingSuccess;

import java.util.List;

/**
 * What the band reports, on the main thread.
 */
public interface BleInfoCallback {
    /**
     * The band's information (battery, firmware version in BleDataUtils) changed.
     */
    void callUserUpdate();

    void callAlarmclock(List<AlarmClockBean> alarmClockBean);

    void callDeviceContro(DeviceContro deviceContro);

    /**
     * The band's answer to a setting.
     */
    void callSettingSuccess(SettingSuccess settingSuccess, boolean isSuccess);

    /**
     * The band's settings in BleDataUtils changed.
     */
    void callSettingUpdate();
}
