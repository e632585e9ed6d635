/*
 * Holds the pre-match strategy of both sides in one SQLite table of eighteen integer columns.
 * addStrategy inserts a full row: the user's team, the home flag stored as 1 or 0, and eight
 * settings for each side. setFormation_user later rewrites only the user's formation in place.
 * addStrategy always appends, so the table holds a single row only if deleteAll runs before each
 * insert.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Both sides' strategies for the match about to be played, as a single row written by the
 * pre-match screen: the user's team and side, then the user's settings, then the rival's.
 */
public class SQLhandler_matchStrategy extends SQLiteOpenHelper {

    /**
     * Raising the version makes onUpgrade drop the table and lose the stored row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLhandler_matchStrategy_db";
    private static final String TABLE_STRATEGY = "matchStrategy";

    // Columns
    private static final String KEY_ID_TEAM_USER = "id_team_user";
    private static final String KEY_USER_IS_HOME = "userIsHome";
    private static final String KEY_PASSINGSTYLE_USER = "passingStyle_user";
    private static final String KEY_PLAYINGSTYLE_USER = "playingStyle_user";
    private static final String KEY_PRESSURE_USER = "pressure_user";
    private static final String KEY_EXPLOREFLANKS_USER = "exploreFlanks_user";
    private static final String KEY_SHOOTING_USER = "shooting_user";
    private static final String KEY_OFFSIDETRAP_USER = "offsideTrap_user";
    private static final String KEY_SETPIECETAKER_USER = "setPieceTaker_user";
    private static final String KEY_FORMATION_USER = "formation_user";
    private static final String KEY_PASSINGSTYLE_RIVAL = "passingStyle_rival";
    private static final String KEY_PLAYINGSTYLE_RIVAL = "playingStyle_rival";
    private static final String KEY_PRESSURE_RIVAL = "pressure_rival";
    private static final String KEY_EXPLOREFLANKS_RIVAL = "exploreFlanks_rival";
    private static final String KEY_SHOOTING_RIVAL = "shooting_rival";
    private static final String KEY_OFFSIDETRAP_RIVAL = "offsideTrap_rival";
    private static final String KEY_SETPIECETAKER_RIVAL = "setPieceTaker_rival";
    private static final String KEY_FORMATION_RIVAL = "formation_rival";

    public SQLhandler_matchStrategy(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both version numbers are ignored; the table is recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STRATEGY);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is INTEGER, including the home flag, since SQLite has no boolean column
        // type.
        String CREATE_STRATEGY_TABLE = "CREATE TABLE " + TABLE_STRATEGY + "("
                + KEY_ID_TEAM_USER + " INTEGER,"
                + KEY_USER_IS_HOME + " INTEGER,"
                + KEY_PASSINGSTYLE_USER + " INTEGER,"
                + KEY_PLAYINGSTYLE_USER + " INTEGER,"
                + KEY_PRESSURE_USER + " INTEGER,"
                + KEY_EXPLOREFLANKS_USER + " INTEGER,"
                + KEY_SHOOTING_USER + " INTEGER,"
                + KEY_OFFSIDETRAP_USER + " INTEGER,"
                + KEY_SETPIECETAKER_USER + " INTEGER,"
                + KEY_FORMATION_USER + " INTEGER,"
                + KEY_PASSINGSTYLE_RIVAL + " INTEGER,"
                + KEY_PLAYINGSTYLE_RIVAL + " INTEGER,"
                + KEY_PRESSURE_RIVAL + " INTEGER,"
                + KEY_EXPLOREFLANKS_RIVAL + " INTEGER,"
                + KEY_SHOOTING_RIVAL + " INTEGER,"
                + KEY_OFFSIDETRAP_RIVAL + " INTEGER,"
                + KEY_SETPIECETAKER_RIVAL + " INTEGER,"
                + KEY_FORMATION_RIVAL + " INTEGER)";
        db.execSQL(CREATE_STRATEGY_TABLE);
    }

    /**
     * Clears the previous match's row so the next addStrategy leaves exactly one row.
     */
    void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_STRATEGY, null, null);
    }

    /**
     * The parameters follow the column order: team and side first, then the user's eight settings,
     * then the rival's eight. All are int, so swapping two arguments still compiles.
     */
    void addStrategy(int id_team_user, boolean userIsHome, int passingStyle_user, int playingStyle_user,
                     int pressure_user, int exploreFlanks_user, int shooting_user, int offsideTrap_user,
                     int setPieceTaker_user, int formation_user, int passingStyle_rival,
                     int playingStyle_rival, int pressure_rival, int exploreFlanks_rival,
                     int shooting_rival, int offsideTrap_rival, int setPieceTaker_rival,
                     int formation_rival) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_ID_TEAM_USER, id_team_user);
        // true is stored as 1 and false as 0; a reader must compare against 1 to get the boolean
        // back.
        values.put(KEY_USER_IS_HOME, userIsHome ? 1 : 0);
        values.put(KEY_PASSINGSTYLE_USER, passingStyle_user);
        values.put(KEY_PLAYINGSTYLE_USER, playingStyle_user);
        values.put(KEY_PRESSURE_USER, pressure_user);
        values.put(KEY_EXPLOREFLANKS_USER, exploreFlanks_user);
        values.put(KEY_SHOOTING_USER, shooting_user);
        values.put(KEY_OFFSIDETRAP_USER, offsideTrap_user);
        values.put(KEY_SETPIECETAKER_USER, setPieceTaker_user);
        values.put(KEY_FORMATION_USER, formation_user);
        // The rival's block mirrors the user's, setting for setting, in the same order.
        values.put(KEY_PASSINGSTYLE_RIVAL, passingStyle_rival);
        values.put(KEY_PLAYINGSTYLE_RIVAL, playingStyle_rival);
        values.put(KEY_PRESSURE_RIVAL, pressure_rival);
        values.put(KEY_EXPLOREFLANKS_RIVAL, exploreFlanks_rival);
        values.put(KEY_SHOOTING_RIVAL, shooting_rival);
        values.put(KEY_OFFSIDETRAP_RIVAL, offsideTrap_rival);
        values.put(KEY_SETPIECETAKER_RIVAL, setPieceTaker_rival);
        values.put(KEY_FORMATION_RIVAL, formation_rival);
        // Each call adds one more row; nothing here replaces an existing one.
        db.insert(TABLE_STRATEGY, null, values);
        // Marks the insert successful so endTransaction commits it instead of rolling it back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void setFormation_user(int formation) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FORMATION_USER, formation);
        // The update has no WHERE clause, so every row gets the new formation; on an empty table
        // nothing changes and no row is created.
        db.update(TABLE_STRATEGY, values, null, null);
    }
}
