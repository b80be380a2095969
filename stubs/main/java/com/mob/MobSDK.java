// Stand-in for ShareSDK (a sign-in and sharing service, not served): initialisation keeps the
// application context.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
