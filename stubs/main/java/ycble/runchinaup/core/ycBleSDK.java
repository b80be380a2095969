// Stand-in for the YC BLE SDK (not served): initialisation keeps the application context for the
// SDK's helpers.
package ycble.runchinaup.core;

import android.content.Context;

public class ycBleSDK {
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
