package com.selviro.blue.app;

import android.app.Application;

/**
 * The base of an application that uses the BLE module; it calls BleManage.init with its config.
 */
public class BaseBlueApplication extends Application {
}
