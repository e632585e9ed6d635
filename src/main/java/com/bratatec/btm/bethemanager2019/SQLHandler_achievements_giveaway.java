/*
 * Keeps its own SQLite database with one table of twelve integer flags, listed in KEYS: two cup,
 * five victory and five match milestones. onCreate builds the table from KEYS,
 * createAchievements_giveway inserts a row of zeros, and each public unlock method passes its
 * column to unlock, which sets it to 1. An update on an empty table changes nothing, so callers
 * seed the row once, checking getCount, before unlocking.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Records which cup, victory and match achievements were unlocked and their coins given, shared
 * by every savegame. The table is a single row of 0/1 flags.
 */
public class SQLHandler_achievements_giveaway extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_achievements_giveaway_db";
    private static final String TABLE_ACHIEVEMENTS_GIVEAWAY = "achievements_giveaway";

    private static final String KEY_CUP_1 = "cup_1";
    private static final String KEY_CUP_5 = "cup_5";
    private static final String KEY_VICTORIES_10 = "victories_10";
    private static final String KEY_VICTORIES_50 = "victories_50";
    private static final String KEY_VICTORIES_150 = "victories_150";
    private static final String KEY_VICTORIES_250 = "victories_250";
    private static final String KEY_VICTORIES_500 = "victories_500";
    private static final String KEY_MATCHES_30 = "matches_30";
    private static final String KEY_MATCHES_100 = "matches_100";
    private static final String KEY_MATCHES_250 = "matches_250";
    private static final String KEY_MATCHES_500 = "matches_500";
    private static final String KEY_MATCHES_1000 = "matches_1000";

    /**
     * KEYS drives both the CREATE TABLE text and the zero row. A new flag needs its constant
     * listed here as well as its own unlock method. The array order sets the column order.
     */
    private static final String[] KEYS = {KEY_CUP_1, KEY_CUP_5, KEY_VICTORIES_10, KEY_VICTORIES_50,
            KEY_VICTORIES_150, KEY_VICTORIES_250, KEY_VICTORIES_500, KEY_MATCHES_30, KEY_MATCHES_100,
            KEY_MATCHES_250, KEY_MATCHES_500, KEY_MATCHES_1000};

    public SQLHandler_achievements_giveaway(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it empty, so all stored flags are lost and the
        // row must be seeded again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACHIEVEMENTS_GIVEAWAY);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder create = new StringBuilder("CREATE TABLE " + TABLE_ACHIEVEMENTS_GIVEAWAY + "(");
        // The comma goes before every column but the first, giving "cup_1 INTEGER,cup_5
        // INTEGER,..." with no trailing comma before the closing bracket.
        for (int i = 0; i < KEYS.length; i++) {
            create.append(i == 0 ? "" : ",").append(KEYS[i]).append(" INTEGER");
        }
        db.execSQL(create.append(")").toString());
    }

    public int getCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts every row. 0 means the zero row has not been inserted yet.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEAWAY, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public void createAchievements_giveway() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (String key : KEYS) {
            values.put(key, 0);
        }
        // One insert per call, so running it twice gives two rows, and each unlock then sets its
        // flag in both.
        db.insert(TABLE_ACHIEVEMENTS_GIVEAWAY, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void unlockCup_1() { unlock(KEY_CUP_1); }

    public void unlockCup_5() { unlock(KEY_CUP_5); }

    public void unlockCup_victories_10() { unlock(KEY_VICTORIES_10); }

    public void unlockCup_victories_50() { unlock(KEY_VICTORIES_50); }

    public void unlockCup_victories_150() { unlock(KEY_VICTORIES_150); }

    public void unlockCup_victories_250() { unlock(KEY_VICTORIES_250); }

    public void unlockCup_victories_500() { unlock(KEY_VICTORIES_500); }

    public void unlockCup_matches_30() { unlock(KEY_MATCHES_30); }

    public void unlockCup_matches_100() { unlock(KEY_MATCHES_100); }

    public void unlockCup_matches_250() { unlock(KEY_MATCHES_250); }

    public void unlockCup_matches_500() { unlock(KEY_MATCHES_500); }

    public void unlockCup_matches_1000() { unlock(KEY_MATCHES_1000); }

    private void unlock(String key) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(key, 1);
        // There is no WHERE clause, so every row is updated. With the single seeded row this
        // raises just this one flag, and a repeated call leaves it at 1.
        db.update(TABLE_ACHIEVEMENTS_GIVEAWAY, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
