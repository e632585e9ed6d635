/*
 * Keeps one row per savegame slot with the user's team, week, season and game mode. addInfo
 * replaces a slot's row by deleting and inserting in one transaction, and updateInfo rewrites the
 * four values of an existing row. The getters each read one column through getValue.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The info row of every savegame: the columns of SQLHandler_info, one row per slot (id_savegame).
 */
public class SQLHandler_save_info extends SQLiteOpenHelper {

    /**
     * Raising this drops the table in onUpgrade, erasing the info of every slot.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_info_db";
    private static final String TABLE_SAVE_INFO = "save_info";

    private static final String KEY_ID_PLAYER = "id_Player";
    private static final String KEY_WEEK = "week";
    private static final String KEY_SEASON = "season";
    private static final String KEY_GAME_MODE = "game_mode";
    private static final String KEY_ID_SAVEGAME = "id_savegame";

    public SQLHandler_save_info(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_INFO);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no unique constraint on id_savegame; the one-row-per-slot rule rests on addInfo
        // deleting before it inserts.
        db.execSQL("CREATE TABLE " + TABLE_SAVE_INFO + "("
                + KEY_ID_PLAYER + " INTEGER,"
                + KEY_WEEK + " INTEGER,"
                + KEY_SEASON + " INTEGER,"
                + KEY_GAME_MODE + " INTEGER,"
                + KEY_ID_SAVEGAME + " INTEGER)");
    }

    /**
     * Writes the slot's row. A slot being overwritten by a new game has its old row replaced.
     */
    void addInfo(int id_Player, int week, int season, int id_savegame, int gameMode) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // The delete and the insert share a transaction, so they are committed together and a
        // reader does not find the slot emptied between them.
        db.delete(TABLE_SAVE_INFO, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        ContentValues values = new ContentValues();
        values.put(KEY_GAME_MODE, gameMode);
        values.put(KEY_ID_PLAYER, id_Player);
        values.put(KEY_WEEK, week);
        values.put(KEY_SEASON, season);
        values.put(KEY_ID_SAVEGAME, id_savegame);
        db.insert(TABLE_SAVE_INFO, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Changes only an existing row: if the slot has none, the update matches nothing and no row is
     * created, so addInfo must have run for that slot first.
     */
    void updateInfo(int id_Player, int week, int season, int id_savegame, int gameMode) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_GAME_MODE, gameMode);
        values.put(KEY_ID_PLAYER, id_Player);
        values.put(KEY_WEEK, week);
        values.put(KEY_SEASON, season);
        // id_savegame serves only as the filter here and is not written.
        db.update(TABLE_SAVE_INFO, values, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The user's team in that slot.
     */
    public int getIDplayer(int id_savegame) {
        return getValue(KEY_ID_PLAYER, id_savegame);
    }

    public int getWeek(int id_savegame) {
        return getValue(KEY_WEEK, id_savegame);
    }

    public int getSeason(int id_savegame) {
        return getValue(KEY_SEASON, id_savegame);
    }

    // 0 when the slot has no row; otherwise the value from the last row read.
    private int getValue(String key, int id_savegame) {
        int value = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads the whole row and then picks the requested column by name, so one query serves all
        // three getters; key must be one of this table's column names.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SAVE_INFO + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (cursor.moveToNext()) {
            value = cursor.getInt(cursor.getColumnIndex(key));
        }
        cursor.close();
        return value;
    }
}
