/*
 * Holds the module's single connection driver and scanner. Both getters return null until init has
 * run.
 */
package com.selviro.blue;

import android.content.Context;

/**
 * The module's entry: the connection driver and the scanner, set up by init.
 */
public class BleManage {
    private static final BleManage instance = new BleManage();
    private MySingleDriver singleDriver;
    private MyBleScannerDriver scannerDriver;

    public static BleManage getInstance() {
        return instance;
    }

    public void init(Context context, BleConfig config) {
        // The application context keeps the driver from holding an activity. Calling init again
        // replaces both drivers, and listeners added to the old ones are no longer reached.
        singleDriver = new MySingleDriver(context.getApplicationContext(), config);
        scannerDriver = new MyBleScannerDriver();
    }

    public MySingleDriver getMySingleDriver() {
        return singleDriver;
    }

    public MyBleScannerDriver getMyBleScannerDriver() {
        return scannerDriver;
    }
}
