/*
 * Stores and restores per-savegame player history rows in a table of their own database file, with
 * every row tagged by its slot number in id_savegame. addPlayersHistory writes a whole list in one
 * transaction, getAllPlayersHistory rebuilds Player_History objects for one slot, count reports
 * how many rows a slot holds, and deleteSave clears a slot. Every read, write and delete is
 * filtered by id_savegame, so slots never see each other's rows.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The player history of every savegame: the columns of SQLHandler_player_history plus the slot
 * (id_savegame).
 */
public class SQLHandler_save_players_history extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_players_history_db";
    private static final String TABLE_SAVE_PLAYERS_HISTORY = "save_players_history";

    private static final String KEY_ID_SAVEGAME = "id_savegame";
    private static final String KEY_ID = "id";
    private static final String KEY_ID_JOG = "id_jog";
    private static final String KEY_ID_TEAM = "id_team";
    private static final String KEY_ID_POS = "id_pos";
    private static final String KEY_SEASON = "season";
    private static final String KEY_APPEARANCES = "appearances";
    private static final String KEY_VALUE = "value";
    private static final String KEY_ACTUAL = "actual";
    private static final String KEY_GOALS = "goals";

    public SQLHandler_save_players_history(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping instead of migrating means any raise of DATABASE_VERSION erases the stored
        // history of every slot; onCreate then rebuilds the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_PLAYERS_HISTORY);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here differs from the order of the puts and of the constructor
        // arguments below; that does no harm, because writes go through ContentValues keys and
        // reads through getColumnIndex, both by name.
        db.execSQL("CREATE TABLE " + TABLE_SAVE_PLAYERS_HISTORY + "("
                + KEY_ID_SAVEGAME + " INTEGER,"
                + KEY_ID + " INTEGER,"
                + KEY_ID_JOG + " INTEGER,"
                + KEY_ID_TEAM + " INTEGER,"
                + KEY_SEASON + " INTEGER,"
                + KEY_APPEARANCES + " INTEGER,"
                + KEY_VALUE + " INTEGER,"
                + KEY_ACTUAL + " INTEGER,"
                + KEY_GOALS + " INTEGER,"
                + KEY_ID_POS + " INTEGER)");
    }

    /**
     * Rows of that slot only.
     */
    int count(int id_savegame) {
        // Opens a cursor over the slot's rows and takes its row count, so a slot that holds no
        // history gives 0.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SAVE_PLAYERS_HISTORY + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row carrying this slot number, duplicates included, and leaves other slots
        // alone.
        db.delete(TABLE_SAVE_PLAYERS_HISTORY, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void addPlayersHistory(ArrayList<Player_History> player_history, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        // All inserts commit together at endTransaction, and batching them in one transaction also
        // avoids a separate commit per row.
        db.beginTransaction();
        // One ContentValues is reused for every element; nothing leaks from the previous player
        // because all ten keys are put again on each pass.
        ContentValues values = new ContentValues();
        for (int i = 0; i < player_history.size(); i++) {
            values.put(KEY_ID_SAVEGAME, id_savegame);
            values.put(KEY_ID, player_history.get(i).getId_line());
            values.put(KEY_ID_TEAM, player_history.get(i).getId_team());
            values.put(KEY_ID_JOG, player_history.get(i).getId_jog());
            values.put(KEY_SEASON, player_history.get(i).getSeason());
            values.put(KEY_VALUE, player_history.get(i).getValue());
            values.put(KEY_GOALS, player_history.get(i).getGoals());
            values.put(KEY_APPEARANCES, player_history.get(i).getAppearances());
            values.put(KEY_ACTUAL, player_history.get(i).getActual());
            values.put(KEY_ID_POS, player_history.get(i).getPos_id());
            db.insert(TABLE_SAVE_PLAYERS_HISTORY, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    ArrayList<Player_History> getAllPlayersHistory(int id_savegame) {
        ArrayList<Player_History> players_history = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // No ORDER BY, so rows come back in whatever order SQLite returns them; the constructor
        // takes id, season, id_jog, id_team, appearances, goals, value, actual, pos in that order,
        // not the table's order.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SAVE_PLAYERS_HISTORY + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (cursor.moveToNext()) {
            players_history.add(new Player_History(cursor.getInt(cursor.getColumnIndex(KEY_ID)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
                    cursor.getInt(cursor.getColumnIndex(KEY_APPEARANCES)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALUE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ACTUAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_POS))));
        }
        cursor.close();
        return players_history;
    }
}
