package com.lanremex.hryfine.ble.utils;

import com.lanremex.hryfine.ble.infoutils.BleDataUtils;
import com.selviro.blue.BleManage;
import com.selviro.blue.MySingleDriver;
import com.selviro.blue.listener.BleNotifyListener;

/**
 * The app's link to the band: commands go out through the connected driver, and what the band
 * notifies goes to BleDataUtils.
 */
public class NotifyOrWriteUtils {

    /**
     * Writes a command to the connected band; mac names the band, null for the connected one.
     * False when that band is not connected.
     */
    public static boolean writeData(String mac, byte[] data) {
        MySingleDriver driver = BleManage.getInstance().getMySingleDriver();
        if (mac != null && !mac.equals(driver.getMac())) {
            return false;
        }
        return driver.write(data);
    }

    /**
     * Hands the band's notify data to BleDataUtils; called once BleManage is set up.
     */
    public static void listen() {
        BleManage.getInstance().getMySingleDriver().addBleNotifyListener(new BleNotifyListener() {
            @Override
            public void onNotify(String macAddress, String uuid, byte[] data) {
                BleDataUtils.parse(data);
            }
        });
    }
}
