package com.lanremex.hryfine.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanremex.hryfine.Constans;
import com.lanremex.hryfine.databaseMoudle.DbCfgUtil;

/**
 * The app's settings file (Constans.SHAREDPREFERENCES_FILENAME), text values by key.
 */
public class SpUtils {

    private static SharedPreferences preferences() {
        return DbCfgUtil.getDbCfgUtil().getContext().getSharedPreferences(Constans.SHAREDPREFERENCES_FILENAME, Context.MODE_PRIVATE);
    }

    public static void saveData(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * The value saved under key, or "".
     */
    public static String readData(String key) {
        return preferences().getString(key, "");
    }
}
