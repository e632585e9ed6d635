/*
 * Stores Manager rows for each savegame slot, using SQLHandler_manager's column list, row builder
 * and row reader, with an id_savegame column in front. Writes go through addManagers in one
 * transaction, reads go through getManagers with a where clause, and deleteSave clears a slot.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The managers of every savegame: the columns of SQLHandler_manager plus the slot (id_savegame).
 */
public class SQLHandler_save_managers extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_managers_db";
    private static final String TABLE_SAVE_MANAGERS = "save_managers";

    private static final String KEY_ID_SAVEGAME = "id_savegame";

    public SQLHandler_save_managers(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_MANAGERS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema follows SQLHandler_manager.COLUMNS only when the table is created; an
        // existing database keeps its old columns until DATABASE_VERSION is raised and onUpgrade
        // rebuilds the table, dropping every slot.
        db.execSQL("CREATE TABLE " + TABLE_SAVE_MANAGERS + "(" + KEY_ID_SAVEGAME + " INTEGER," + SQLHandler_manager.COLUMNS + ")");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SAVE_MANAGERS, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void addManagers(ArrayList<Manager> managers, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        for (int i = 0; i < managers.size(); i++) {
            // managerValues builds a new ContentValues for each manager, and the slot id is then
            // added to it.
            ContentValues values = SQLHandler_manager.managerValues(managers.get(i));
            values.put(KEY_ID_SAVEGAME, id_savegame);
            db.insert(TABLE_SAVE_MANAGERS, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    ArrayList<Manager> getAllManagerData(int id_savegame) {
        return getManagers(KEY_ID_SAVEGAME + " = ?", String.valueOf(id_savegame));
    }

    /**
     * The manager of team id_team in that slot; a manager with every count at 0 when there is
     * none, since the callers sum the counts of every slot.
     */
    Manager getManagerDataByID(int id_savegame, int id_team) {
        // Binds the slot and the team id to the two ? marks, in that order.
        ArrayList<Manager> managers = getManagers(KEY_ID_SAVEGAME + " = ? AND " + SQLHandler_manager.KEY_ID_TEAM + " = ?", String.valueOf(id_savegame), String.valueOf(id_team));
        return managers.isEmpty() ? new Manager(id_team, "", "", 0, 0, 0, 0, 0, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
                : managers.get(managers.size() - 1);
    }

    private ArrayList<Manager> getManagers(String where, String... args) {
        ArrayList<Manager> managers = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // where must be non-null, since it is always appended after WHERE.
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_SAVE_MANAGERS + " WHERE " + where, args);
        while (c.moveToNext()) {
            // Each row is converted by SQLHandler_manager's reader, which is handed a cursor that
            // also holds the id_savegame column.
            managers.add(SQLHandler_manager.cursorToManager(c));
        }
        c.close();
        return managers;
    }
}
