package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The user's lineup: one row per place, 1 the goalkeeper, 2 to 11 the other starters in the
 * order of the active pitch slots, 12 to 18 the bench. id_player 0 is an empty place.
 */
public class SQLHandler_lineup extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_lineup_db";
    private static final String TABLE_LINEUP = "lineup";

    // Columns
    private static final String KEY_PLACE = "place";
    private static final String KEY_ID_PLAYER = "id_player";

    private static final int PLACES = 18;

    public SQLHandler_lineup(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LINEUP);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_LINEUP_TABLE = "CREATE TABLE " + TABLE_LINEUP + "("
                + KEY_PLACE + " INTEGER,"
                + KEY_ID_PLAYER + " INTEGER)";
        db.execSQL(CREATE_LINEUP_TABLE);
    }

    void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_LINEUP, null, null);
    }

    /**
     * New game: the 18 places, all empty.
     */
    void createLineup() {
        HashMap<Integer, Integer> lineup = new HashMap<>();
        for (int place = 1; place <= PLACES; place++) {
            lineup.put(place, 0);
        }
        addLineup(lineup);
    }

    /**
     * Writes the whole lineup, place to id_player. The places in the map replace the stored ones,
     * so it may run without deleteAll.
     */
    void addLineup(HashMap<Integer, Integer> lineup) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
            db.delete(TABLE_LINEUP, KEY_PLACE + " = ?", new String[]{String.valueOf(entry.getKey())});
            values.put(KEY_PLACE, entry.getKey());
            values.put(KEY_ID_PLAYER, entry.getValue());
            db.insert(TABLE_LINEUP, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    void changeLineup(HashMap<Integer, Integer> lineup) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
            updatePlace(db, entry.getKey(), entry.getValue());
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    void changeLineupPlace(int place, int id_player) {
        updatePlace(getWritableDatabase(), place, id_player);
    }

    /**
     * Takes the pitch map of the formation screen: slot 0 (the goalkeeper) goes to place 1 and
     * the other slots, in ascending order, to places 2 to 11. The bench stays as it is.
     */
    void changeLineupStarters(HashMap<Integer, Integer> idsByPitchSlot) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        int place = 1;
        for (Map.Entry<Integer, Integer> entry : new TreeMap<>(idsByPitchSlot).entrySet()) {
            if (place > 11) break;
            updatePlace(db, place, entry.getValue());
            place++;
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private void updatePlace(SQLiteDatabase db, int place, int id_player) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID_PLAYER, id_player);
        db.update(TABLE_LINEUP, values, KEY_PLACE + " = ?", new String[]{String.valueOf(place)});
    }

    /**
     * Place to id_player for every stored place.
     */
    public HashMap<Integer, Integer> getLineup() {
        HashMap<Integer, Integer> lineup = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_LINEUP, null);
        while (cursor.moveToNext()) {
            lineup.put(cursor.getInt(cursor.getColumnIndex(KEY_PLACE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER)));
        }
        cursor.close();
        return lineup;
    }
}
