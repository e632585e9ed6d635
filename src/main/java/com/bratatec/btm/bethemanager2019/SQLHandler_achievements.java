/*
 * Keeps its own SQLite database whose single table holds three integer flags. createAchievements
 * inserts a row of zeros, and each unlock method sets its column to 1 through unlock. An update on
 * an empty table changes nothing, so callers seed the row once, using getCount to see whether it
 * exists, before any unlock.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Records which Division 1 title achievements were unlocked and rewarded, shared by every
 * savegame. The table is a single row of 0/1 flags.
 */
public class SQLHandler_achievements extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_achievements_db";
    private static final String TABLE_ACHIEVEMENTS = "achievements";

    private static final String KEY_DIV1_1 = "div1_1";
    private static final String KEY_DIV1_5 = "div1_5";
    private static final String KEY_DIV1_10 = "div1_10";

    public SQLHandler_achievements(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it empty, so every stored flag is lost and the
        // row must be seeded again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACHIEVEMENTS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_ACHIEVEMENTS + "("
                + KEY_DIV1_1 + " INTEGER,"
                + KEY_DIV1_5 + " INTEGER,"
                + KEY_DIV1_10 + " INTEGER)");
    }

    public int getCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts every row. 0 means createAchievements has not run yet.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_ACHIEVEMENTS, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public void createAchievements() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_DIV1_1, 0);
        values.put(KEY_DIV1_5, 0);
        values.put(KEY_DIV1_10, 0);
        // Each call inserts another row, so calling it twice leaves two rows, and unlock then sets
        // the flag in both.
        db.insert(TABLE_ACHIEVEMENTS, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void unlockDiv1_1() {
        unlock(KEY_DIV1_1);
    }

    public void unlockDiv1_5() {
        unlock(KEY_DIV1_5);
    }

    public void unlockDiv1_10() {
        unlock(KEY_DIV1_10);
    }

    private void unlock(String key) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(key, 1);
        // There is no WHERE clause, so the update reaches every row. On the single seeded row it
        // raises just this flag, and calling it again leaves it at 1. Nothing in this class sets a
        // flag back to 0 except recreating the table.
        db.update(TABLE_ACHIEVEMENTS, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
