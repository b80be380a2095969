package com.lanremex.hryfine.databaseMoudle.step;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanremex.hryfine.databaseMoudle.DbCfgUtil;

/**
 * The band's step data, a row a minute; dates are yyyy-MM-dd.
 */
public class StepServiceImpl {
    private static final StepServiceImpl instance = new StepServiceImpl();

    public static StepServiceImpl getInstance() {
        return instance;
    }

    /**
     * Stores a minute's data; the band sending the same minute again replaces it.
     */
    public void saveMinuteData(String userId, String date, int minute, int steps, int distance) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("date", date);
        values.put("minute", minute);
        values.put("steps", steps);
        values.put("distance", distance);
        DbCfgUtil.getDbCfgUtil().getDatabase().insertWithOnConflict("step_minute", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The steps and distance summed over the days from startDate to endDate, both included.
     */
    public String[] avgData(String userId, String startDate, String endDate) {
        try (Cursor cursor = DbCfgUtil.getDbCfgUtil().getDatabase().rawQuery(
                "SELECT IFNULL(SUM(steps), 0), IFNULL(SUM(distance), 0) FROM step_minute WHERE user_id = ? AND date BETWEEN ? AND ?",
                new String[]{userId, startDate, endDate})) {
            cursor.moveToFirst();
            return new String[]{String.valueOf(cursor.getLong(0)), String.valueOf(cursor.getLong(1))};
        }
    }

    /**
     * The day's totals, or null for a day without data.
     */
    public DayStepEntity totalDataByMinuteData(String userId, String date) {
        try (Cursor cursor = DbCfgUtil.getDbCfgUtil().getDatabase().rawQuery(
                "SELECT COUNT(*), IFNULL(SUM(steps), 0), IFNULL(SUM(distance), 0) FROM step_minute WHERE user_id = ? AND date = ?",
                new String[]{userId, date})) {
            cursor.moveToFirst();
            return cursor.getInt(0) == 0 ? null : new DayStepEntity(String.valueOf(cursor.getLong(1)), String.valueOf(cursor.getLong(2)));
        }
    }
}
