/*
 * Stores the login through SpUtils with Gson, under its own key.
 */
package com.lanremex.hryfine.sharedpreferences;

import android.content.Context;

import com.google.gson.Gson;

/**
 * The login, kept as JSON; null after logout.
 */
public class SharePreferenceLogin {
    private static final String KEY = "login_info";

    public static LoginInfo readShareMember(Context context) {
        return new Gson().fromJson(SpUtils.readData(KEY), LoginInfo.class);
    }

    public static void saveShareMember(Context context, LoginInfo info) {
        // Saving null writes an empty string, which the next read turns back into null.
        SpUtils.saveData(KEY, info == null ? "" : new Gson().toJson(info));
    }
}
