/*
 * Keeps the list of savegame slots shown on the load and save screens, one row per slot holding
 * the team name, manager name, week and season. addSavegameFile creates a slot's row,
 * updateSavegameFile overwrites its four display fields, getAllSaves lists every slot sorted by
 * number, and deleteSave removes a slot's row. The slot's game data lives in the other save
 * handlers, each keyed by the same id_savegame.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The savegame list: one row per slot, with the team, manager, week and season shown on the load
 * and save screens. Slots are numbered from 1.
 */
public class SQLHandler_savegamesInfo extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_savegamesInfo_db";
    private static final String TABLE_SAVEGAMES_INFO = "savegames_info";

    private static final String KEY_ID_SAVEGAME = "id_savegame";
    private static final String KEY_TEAM_NAME = "teamName";
    private static final String KEY_MANAGER_NAME = "managerName";
    private static final String KEY_WEEK = "week";
    private static final String KEY_SEASON = "season";

    public SQLHandler_savegamesInfo(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVEGAMES_INFO);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No unique constraint on id_savegame, so the table alone does not prevent two rows for
        // one slot.
        db.execSQL("CREATE TABLE " + TABLE_SAVEGAMES_INFO + "("
                + KEY_ID_SAVEGAME + " INTEGER,"
                + KEY_TEAM_NAME + " TEXT,"
                + KEY_MANAGER_NAME + " TEXT,"
                + KEY_WEEK + " INTEGER,"
                + KEY_SEASON + " INTEGER)");
    }

    /**
     * Every slot in slot order; the screens number them by list position.
     */
    public ArrayList<SavegameInfo> getAllSaves() {
        ArrayList<SavegameInfo> arr = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Sorting by id_savegame puts slot 1 first, which lets the screens use list position as
        // the slot's order.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SAVEGAMES_INFO + " ORDER BY " + KEY_ID_SAVEGAME, null);
        while (cursor.moveToNext()) {
            arr.add(new SavegameInfo(cursor.getInt(cursor.getColumnIndex(KEY_ID_SAVEGAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_TEAM_NAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_MANAGER_NAME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SEASON))));
        }
        cursor.close();
        return arr;
    }

    public void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        // Only the info row goes; the slot's teams, stadiums, results and other data stay until
        // each save handler's own deleteSave is called for the same id.
        db.delete(TABLE_SAVEGAMES_INFO, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    /**
     * A new game starts at season 1, week 1.
     */
    public void addSavegameFile(int id_savegame, String teamName, String managerName) {
        SQLiteDatabase db = this.getWritableDatabase();
        // A plain insert: calling this twice for the same slot leaves two rows, and both then show
        // up in getAllSaves.
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_ID_SAVEGAME, id_savegame);
        values.put(KEY_TEAM_NAME, teamName);
        values.put(KEY_MANAGER_NAME, managerName);
        values.put(KEY_WEEK, 1);
        values.put(KEY_SEASON, 1);
        db.insert(TABLE_SAVEGAMES_INFO, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void updateSavegameFile(int id_savegame, String teamName, String managerName, int week, int season) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_TEAM_NAME, teamName);
        values.put(KEY_MANAGER_NAME, managerName);
        values.put(KEY_WEEK, week);
        values.put(KEY_SEASON, season);
        // Update only touches rows already present; for a slot with no row nothing is written and
        // no row is created. id_savegame itself is never changed.
        db.update(TABLE_SAVEGAMES_INFO, values, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
