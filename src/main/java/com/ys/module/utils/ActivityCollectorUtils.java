package com.ys.module.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, added as they are created and removed as they are destroyed.
 */
public class ActivityCollectorUtils {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static boolean isActivityExist(Class<?> clazz) {
        for (Activity activity : activities) {
            if (activity.getClass() == clazz) {
                return true;
            }
        }
        return false;
    }
}
