/*
 * Stores Player rows for each savegame slot, borrowing SQLHandler_player's column list, row
 * builder and row reader and adding an id_savegame column in front. addPlayer writes a slot's
 * players in one transaction, getPlayers reads them back, and deleteSave clears the slot.
 * addPlayer only inserts, so a slot saved twice without deleteSave holds both copies.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The players of every savegame: the columns of SQLHandler_player plus the slot (id_savegame).
 */
public class SQLHandler_save_players extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_players_db";
    private static final String TABLE_SAVE_PLAYERS = "save_players";

    private static final String KEY_ID_SAVEGAME = "id_savegame";

    public SQLHandler_save_players(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_PLAYERS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The columns follow SQLHandler_player.COLUMNS only at creation; an existing database
        // keeps its old schema until DATABASE_VERSION is raised, which drops every slot.
        db.execSQL("CREATE TABLE " + TABLE_SAVE_PLAYERS + "(" + KEY_ID_SAVEGAME + " INTEGER," + SQLHandler_player.COLUMNS + ")");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SAVE_PLAYERS, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void addPlayer(ArrayList<Player> players, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        for (int i = 0; i < players.size(); i++) {
            // Builds a fresh ContentValues for each player and tags it with the slot before the
            // insert.
            ContentValues values = SQLHandler_player.playerValues(players.get(i));
            values.put(KEY_ID_SAVEGAME, id_savegame);
            db.insert(TABLE_SAVE_PLAYERS, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    ArrayList<Player> getPlayers(int id_savegame) {
        ArrayList<Player> players = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // A slot with no rows gives an empty list.
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_SAVE_PLAYERS + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (c.moveToNext()) {
            players.add(SQLHandler_player.cursorToPlayer(c));
        }
        c.close();
        return players;
    }
}
