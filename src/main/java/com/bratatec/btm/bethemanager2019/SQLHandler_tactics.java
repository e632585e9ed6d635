/*
 * Stores the user's match tactics in a one-table SQLite database and reads them back one column at
 * a time. A new game calls deleteAll and then the no-argument addTactic to insert the default row.
 * setFormation later rewrites the formation in place, and each getter runs a fresh full-table
 * query through getValue. Nothing is cached in the object, so every call reads the database.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's tactics, kept as a single row. The four styles run 0 to 100 with 50 as neutral,
 * exploreFlanks and offsideTrap are 0 or 1, setPieces is the id of the taker (0 none) and
 * formation a formation code. Getters return the value of the last row read.
 */
public class SQLHandler_tactics extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_tactics_db";
    private static final String TABLE_TACTICS = "tactics";

    // Columns
    private static final String KEY_PLAYINGSTYLE = "playingStyle";
    private static final String KEY_PASSINGSTYLE = "passingStyle";
    private static final String KEY_PRESSURE = "pressure";
    private static final String KEY_SHOOTING = "shooting";
    private static final String KEY_EXPLOREFLANKS = "exploreFlanks";
    private static final String KEY_OFFSIDETRAP = "offsideTrap";
    private static final String KEY_SETPIECES = "setPieces";
    private static final String KEY_FORMATION = "formation";

    public SQLHandler_tactics(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards the saved tactics, and onCreate only rebuilds an empty
        // table, so a row has to be added again with addTactic.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TACTICS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TACTICS_TABLE = "CREATE TABLE " + TABLE_TACTICS + "("
                + KEY_PLAYINGSTYLE + " INTEGER,"
                + KEY_PASSINGSTYLE + " INTEGER,"
                + KEY_PRESSURE + " INTEGER,"
                + KEY_SHOOTING + " INTEGER,"
                + KEY_EXPLOREFLANKS + " INTEGER,"
                + KEY_OFFSIDETRAP + " INTEGER,"
                + KEY_SETPIECES + " INTEGER,"
                + KEY_FORMATION + " INTEGER)";
        db.execSQL(CREATE_TACTICS_TABLE);
    }

    void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause removes every row, so the getters answer 0 until addTactic runs
        // again.
        db.delete(TABLE_TACTICS, null, null);
    }

    /**
     * New game: neutral styles, no flags, no set-piece taker, formation 0.
     */
    void addTactic() {
        // The arguments follow the parameter order below: the four styles at 50, then flanks,
        // offside trap, set-piece taker and formation at 0.
        addTactic(50, 50, 50, 50, 0, 0, 0, 0);
    }

    /**
     * Appends a row and never replaces one; calling it twice without deleteAll leaves two rows,
     * and the getters then report the second.
     */
    void addTactic(int playingStyle, int passingStyle, int pressure, int shooting, int exploreFlanks,
                   int offsideTrap, int setPieces, int formation) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_PLAYINGSTYLE, playingStyle);
        values.put(KEY_PASSINGSTYLE, passingStyle);
        values.put(KEY_PRESSURE, pressure);
        values.put(KEY_SHOOTING, shooting);
        values.put(KEY_EXPLOREFLANKS, exploreFlanks);
        values.put(KEY_OFFSIDETRAP, offsideTrap);
        values.put(KEY_SETPIECES, setPieces);
        values.put(KEY_FORMATION, formation);
        db.insert(TABLE_TACTICS, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void setFormation(int formation) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FORMATION, formation);
        // No where clause, so every row's formation changes; on an empty table nothing is written
        // and getFormation still returns 0.
        db.update(TABLE_TACTICS, values, null, null);
    }

    private int getValue(String key) {
        // Stays 0 when the table has no row, so a getter called before addTactic answers 0 rather
        // than failing.
        int value = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TACTICS, null);
        while (cursor.moveToNext()) {
            value = cursor.getInt(cursor.getColumnIndex(key));
        }
        cursor.close();
        return value;
    }

    public int getPlayingStyle() {
        return getValue(KEY_PLAYINGSTYLE);
    }

    public int getPassingStyle() {
        return getValue(KEY_PASSINGSTYLE);
    }

    public int getPressure() {
        return getValue(KEY_PRESSURE);
    }

    public int getShooting() {
        return getValue(KEY_SHOOTING);
    }

    public int getExploreFlanks() {
        return getValue(KEY_EXPLOREFLANKS);
    }

    public int getOffsideTrap() {
        return getValue(KEY_OFFSIDETRAP);
    }

    public int getSetPieces() {
        return getValue(KEY_SETPIECES);
    }

    public int getFormation() {
        return getValue(KEY_FORMATION);
    }
}
