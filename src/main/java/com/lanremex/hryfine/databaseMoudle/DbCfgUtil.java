/*
 * Single instance holding the application context and an SQLite helper. init must run before
 * getContext or getDatabase; until then both fields are null.
 */
package com.lanremex.hryfine.databaseMoudle;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database, and the application context its stores use.
 */
public class DbCfgUtil {
    private static final DbCfgUtil instance = new DbCfgUtil();
    private Context context;
    private SQLiteOpenHelper helper;

    public static DbCfgUtil getDbCfgUtil() {
        return instance;
    }

    public void init(Context ctx) {
        // Keeps the application context, so the helper does not hold on to an activity.
        context = ctx.getApplicationContext();
        // The database is at version 1. onCreate makes step_minute, whose primary key lets
        // StepServiceImpl replace a minute the band sends again.
        helper = new SQLiteOpenHelper(context, "hryfine.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Steps and distance (metres) of one minute of one day of one user.
                db.execSQL("CREATE TABLE step_minute (user_id TEXT NOT NULL, date TEXT NOT NULL, minute INTEGER NOT NULL,"
                        + " steps INTEGER NOT NULL, distance INTEGER NOT NULL, PRIMARY KEY (user_id, date, minute))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public Context getContext() {
        return context;
    }

    public SQLiteDatabase getDatabase() {
        // Each call opens the writable database or returns the one already open.
        return helper.getWritableDatabase();
    }
}
