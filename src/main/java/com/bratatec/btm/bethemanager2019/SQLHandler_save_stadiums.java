/*
 * Stores and restores the stadiums of each savegame slot in their own database file, using the
 * column list of the live stadium table plus an id_savegame column. addStadiums writes a list in
 * one transaction through SQLHandler_stadium.stadiumValues, getAllStadiumData rebuilds Stadium
 * objects through cursorToStadium, and deleteSave clears one slot.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The stadiums of every savegame: the columns of SQLHandler_stadium plus the slot (id_savegame).
 */
public class SQLHandler_save_stadiums extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_stadiums_db";
    private static final String TABLE_SAVE_STADIUMS = "save_stadiums";

    private static final String KEY_ID_SAVEGAME = "id_savegame";

    public SQLHandler_save_stadiums(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version bump drops the saved stadiums of every slot, not only the current one.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_STADIUMS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Sharing SQLHandler_stadium.COLUMNS keeps this table's layout the same as the live
        // table's, apart from the leading id_savegame column.
        db.execSQL("CREATE TABLE " + TABLE_SAVE_STADIUMS + "(" + KEY_ID_SAVEGAME + " INTEGER," + SQLHandler_stadium.COLUMNS + ")");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SAVE_STADIUMS, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void addStadiums(ArrayList<Stadium> stadiums, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        for (int i = 0; i < stadiums.size(); i++) {
            // stadiumValues already carries id_e and every other stadium column; only the slot
            // number is added here.
            ContentValues values = SQLHandler_stadium.stadiumValues(stadiums.get(i));
            values.put(KEY_ID_SAVEGAME, id_savegame);
            db.insert(TABLE_SAVE_STADIUMS, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    ArrayList<Stadium> getAllStadiumData(int id_savegame) {
        ArrayList<Stadium> stadiums = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // No ORDER BY here, unlike the live table's getAllStadiumData, which sorts by id_e, so
        // callers get rows in SQLite's return order.
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_SAVE_STADIUMS + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (c.moveToNext()) {
            stadiums.add(SQLHandler_stadium.cursorToStadium(c));
        }
        c.close();
        return stadiums;
    }
}
