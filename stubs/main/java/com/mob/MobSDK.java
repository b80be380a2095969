// Stand-in for ShareSDK (a sign-in and sharing service, not served): initialisation only, as the
// app calls nothing else of it.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context ctx) {
    }
}
