/*
 * Counts started activities across the app, so foreground and background changes are reported only
 * on the transitions 0→1 and 1→0, not on every screen switch.
 */
package com.lanremex.hryfine.appstatus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells AppStatusHelper when the app comes to the front (true) and goes to the background (false).
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Moving between screens starts the new activity before the old one stops, so the count stays
     * above zero during the switch.
     */
    private int started = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only a start from zero reports true.
        if (started++ == 0) {
            AppStatusHelper.getInstance().notify(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new value, so only the last stop reports false.
        if (--started == 0) {
            AppStatusHelper.getInstance().notify(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
