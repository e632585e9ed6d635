/*
 * Stores and restores the teams of each savegame slot in their own database file, using
 * SQLHandler_team's column list with id_savegame in front. addTeams writes a list in one
 * transaction, getAllTeamData rebuilds Team objects for a slot, and deleteSave clears a slot.
 * Conversion in both directions goes through SQLHandler_team's static helpers.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The teams of every savegame: the columns of SQLHandler_team plus the slot (id_savegame).
 */
public class SQLHandler_save_teams extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_teams_db";
    private static final String TABLE_SAVE_TEAMS = "save_teams";

    private static final String KEY_ID_SAVEGAME = "id_savegame";

    public SQLHandler_save_teams(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_TEAMS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The layout follows SQLHandler_team.COLUMNS, so saved and live team rows share their
        // column names.
        db.execSQL("CREATE TABLE " + TABLE_SAVE_TEAMS + "(" + KEY_ID_SAVEGAME + " INTEGER," + SQLHandler_team.COLUMNS + ")");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SAVE_TEAMS, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void addTeams(ArrayList<Team> teams, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        for (int i = 0; i < teams.size(); i++) {
            // teamValues builds the row, and the team id is then put under SQLHandler_team.KEY_ID;
            // ContentValues.put replaces any value already stored under that key.
            ContentValues values = SQLHandler_team.teamValues(teams.get(i));
            values.put(SQLHandler_team.KEY_ID, teams.get(i).getId());
            values.put(KEY_ID_SAVEGAME, id_savegame);
            db.insert(TABLE_SAVE_TEAMS, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    ArrayList<Team> getAllTeamData(int id_savegame) {
        ArrayList<Team> teams = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Rows come back unordered, and cursorToTeam picks columns by name, so the extra
        // id_savegame column is ignored.
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_SAVE_TEAMS + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (c.moveToNext()) {
            teams.add(SQLHandler_team.cursorToTeam(c));
        }
        c.close();
        return teams;
    }
}
