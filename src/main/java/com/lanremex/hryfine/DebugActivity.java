/*
 * A debug screen that shows its layout and then runs the sport step-data test routine each time
 * the activity is created.
 */
package com.lanremex.hryfine;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanremex.hryfine.ble.datatest.BleDataSportTestUtils;

public class DebugActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        BleDataSportTestUtils.debugStepData();
    }
}
