// Stand-in for the YC BLE SDK (not served): initialisation only, as the SDK's helpers here keep
// no state.
package ycble.runchinaup.core;

import android.content.Context;

public class ycBleSDK {

    public static void initSDK(Context ctx) {
    }
}
