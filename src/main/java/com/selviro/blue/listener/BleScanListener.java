package com.selviro.blue.listener;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface BleScanListener {
    /**
     * The named devices the scan found, once each.
     */
    void onScanFinish(List<BluetoothDevice> devices);
}
