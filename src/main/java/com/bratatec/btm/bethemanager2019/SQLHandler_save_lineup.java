/*
 * Saves the user's lineup, a map from place to player id, for each savegame slot, with one row per
 * map entry. addLineup writes a slot's entries in one transaction, and getLineup rebuilds the map
 * from that slot's rows. addLineup only inserts, so rewriting a slot without calling deleteSave
 * first leaves the old rows beside the new ones.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's lineup in every savegame: the columns of SQLHandler_lineup (place, player) plus the
 * slot (id_savegame).
 */
public class SQLHandler_save_lineup extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_lineup_db";
    private static final String TABLE_SAVE_LINEUP = "save_lineup";

    private static final String KEY_ID_SAVEGAME = "id_savegame";
    private static final String KEY_PLACE = "place";
    private static final String KEY_ID_PLAYER = "id_player";

    public SQLHandler_save_lineup(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_LINEUP);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_SAVE_LINEUP + "("
                + KEY_ID_SAVEGAME + " INTEGER,"
                + KEY_PLACE + " INTEGER,"
                + KEY_ID_PLAYER + " INTEGER)");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SAVE_LINEUP, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    /**
     * All entries of one slot are inserted inside a single transaction.
     */
    void addLineup(HashMap<Integer, Integer> lineup, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        // HashMap iteration order is unspecified, so rows go in no particular order; the map
        // rebuilt on reading does not depend on it. For example, {1→42, 2→17} for slot 3 becomes
        // the rows (3, 1, 42) and (3, 2, 17).
        for (Map.Entry<Integer, Integer> place : lineup.entrySet()) {
            values.put(KEY_ID_SAVEGAME, id_savegame);
            values.put(KEY_PLACE, place.getKey());
            values.put(KEY_ID_PLAYER, place.getValue());
            db.insert(TABLE_SAVE_LINEUP, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    HashMap<Integer, Integer> getLineup(int id_savegame) {
        HashMap<Integer, Integer> lineup = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SAVE_LINEUP + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (cursor.moveToNext()) {
            // If a place occurs in more than one row, put keeps the player from the last row read;
            // a slot with no rows gives an empty map.
            lineup.put(cursor.getInt(cursor.getColumnIndex(KEY_PLACE)), cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER)));
        }
        cursor.close();
        return lineup;
    }
}
