/*
 * Keeps the user's eight tactic settings for each savegame slot as one row of integers in a
 * separate database file. addTactic inserts a row for a slot, deleteSave removes it, and each
 * getter reads a single setting back through the shared getValue query. A slot with no row reads
 * back as 0 for every setting.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's tactics in every savegame: the columns of SQLHandler_tactics plus the slot
 * (id_savegame), one row per slot.
 */
public class SQLHandler_save_tactics extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_tactics_db";
    private static final String TABLE_SAVE_TACTICS = "save_tactics";

    private static final String KEY_ID_SAVEGAME = "id_savegame";
    private static final String KEY_PLAYING_STYLE = "playingStyle";
    private static final String KEY_PASSING_STYLE = "passingStyle";
    private static final String KEY_PRESSURE = "pressure";
    private static final String KEY_SHOOTING = "shooting";
    private static final String KEY_EXPLORE_FLANKS = "exploreFlanks";
    private static final String KEY_OFFSIDE_TRAP = "offsideTrap";
    private static final String KEY_SET_PIECES = "setPieces";
    private static final String KEY_FORMATION = "formation";

    public SQLHandler_save_tactics(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_TACTICS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No key or unique constraint on id_savegame, so the table itself does not stop a slot
        // from having several rows.
        db.execSQL("CREATE TABLE " + TABLE_SAVE_TACTICS + "("
                + KEY_ID_SAVEGAME + " INTEGER,"
                + KEY_PLAYING_STYLE + " INTEGER,"
                + KEY_PASSING_STYLE + " INTEGER,"
                + KEY_PRESSURE + " INTEGER,"
                + KEY_SHOOTING + " INTEGER,"
                + KEY_EXPLORE_FLANKS + " INTEGER,"
                + KEY_OFFSIDE_TRAP + " INTEGER,"
                + KEY_SET_PIECES + " INTEGER,"
                + KEY_FORMATION + " INTEGER)");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        // Run before addTactic when re-saving a slot; otherwise the old row stays beside the new
        // one.
        db.delete(TABLE_SAVE_TACTICS, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void addTactic(int playingStyle, int passingStyle, int pressure, int shooting, int exploreFlanks,
                   int offsideTrap, int setPieces, int formation, int id_savegame) {
        // The insert never replaces an existing row, so the one-row-per-slot layout holds only if
        // the slot was cleared with deleteSave first.
        SQLiteDatabase db = getWritableDatabase();
        // The transaction wraps a single insert, so it commits that one row at endTransaction.
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_ID_SAVEGAME, id_savegame);
        values.put(KEY_PLAYING_STYLE, playingStyle);
        values.put(KEY_PASSING_STYLE, passingStyle);
        values.put(KEY_PRESSURE, pressure);
        values.put(KEY_SHOOTING, shooting);
        values.put(KEY_EXPLORE_FLANKS, exploreFlanks);
        values.put(KEY_OFFSIDE_TRAP, offsideTrap);
        values.put(KEY_SET_PIECES, setPieces);
        values.put(KEY_FORMATION, formation);
        db.insert(TABLE_SAVE_TACTICS, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    int getPlayingStyle(int id_savegame) {
        // Each getter runs its own full-row query and keeps one column, so reading all eight
        // settings costs eight queries.
        return getValue(KEY_PLAYING_STYLE, id_savegame);
    }

    int getPassingStyle(int id_savegame) {
        return getValue(KEY_PASSING_STYLE, id_savegame);
    }

    int getPressure(int id_savegame) {
        return getValue(KEY_PRESSURE, id_savegame);
    }

    int getShooting(int id_savegame) {
        return getValue(KEY_SHOOTING, id_savegame);
    }

    int getExploreFlanks(int id_savegame) {
        return getValue(KEY_EXPLORE_FLANKS, id_savegame);
    }

    int getOffsideTrap(int id_savegame) {
        return getValue(KEY_OFFSIDE_TRAP, id_savegame);
    }

    int getSetPieces(int id_savegame) {
        return getValue(KEY_SET_PIECES, id_savegame);
    }

    int getFormation(int id_savegame) {
        return getValue(KEY_FORMATION, id_savegame);
    }

    // 0 when the slot has no row; otherwise the value from the last row read.
    private int getValue(String key, int id_savegame) {
        // The 0 default means a missing slot and a stored 0 look the same to the caller.
        int value = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SAVE_TACTICS + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (cursor.moveToNext()) {
            value = cursor.getInt(cursor.getColumnIndex(key));
        }
        cursor.close();
        return value;
    }
}
