/*
 * Runs one timed BLE scan at a time. scan starts the system scanner and schedules stop on the main
 * thread after millis. stop, whether timed or called directly, ends the scan and hands the
 * collected devices to the listener exactly once.
 */
package com.selviro.blue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.selviro.blue.listener.BleScanListener;
import com.selviro.blue.utils.LogBlueUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Scans for BLE devices for a while, then hands the named ones found to the listener.
 */
public class MyBleScannerDriver {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by address, so repeated advertisements of one device are kept once, in the order first
     * seen.
     */
    private final Map<String, BluetoothDevice> found = new LinkedHashMap<>();
    private boolean scanning = false;
    private ScanCallback scanCallback;
    private BleScanListener listener;
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    public boolean isScanner() {
        return scanning;
    }

    public void scan(long millis, BleScanListener listener) {
        // A scan still running is ended first, and its own listener receives its results before
        // found is cleared.
        stop();
        found.clear();
        this.listener = listener;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            // With Bluetooth off or absent, stop is posted rather than called. The listener still
            // gets an empty list, but only after scan has returned.
            handler.post(finish);
            return;
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                // Devices that advertise no name are left out of the result.
                if (device.getName() != null) {
                    found.put(device.getAddress(), device);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                LogBlueUtils.e("scan failed " + errorCode);
            }
        };
        scanning = true;
        adapter.getBluetoothLeScanner().startScan(scanCallback);
        handler.postDelayed(finish, millis);
    }

    /**
     * Ends a running scan; its listener gets the devices found so far.
     */
    public void stop() {
        // Removing the pending timer keeps a direct stop from being followed by a second, timed
        // one.
        handler.removeCallbacks(finish);
        if (scanning) {
            scanning = false;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.getBluetoothLeScanner() != null) {
                adapter.getBluetoothLeScanner().stopScan(scanCallback);
            }
        }
        BleScanListener finished = listener;
        // The listener is cleared before it is called, so each scan reports once even if
        // onScanFinish starts a new scan.
        listener = null;
        if (finished != null) {
            finished.onScanFinish(new ArrayList<>(found.values()));
        }
    }
}
