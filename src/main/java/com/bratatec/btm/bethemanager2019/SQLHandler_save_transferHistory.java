/*
 * Stores and restores the completed transfers of each savegame slot, using
 * SQLHandler_transferHistory's column list with id_savegame in front. add writes a list in one
 * transaction through transferValues, getAllTransfers rebuilds TransferHistory objects through
 * cursorToTransfer, and deleteSave clears a slot.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The transfer history of every savegame: the columns of SQLHandler_transferHistory plus the
 * slot (id_savegame).
 */
public class SQLHandler_save_transferHistory extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_transferHistory_db";
    private static final String TABLE_SAVE_TRANSFER_HISTORY = "save_transferHistory";

    private static final String KEY_ID_SAVEGAME = "id_savegame";

    public SQLHandler_save_transferHistory(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_TRANSFER_HISTORY);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Sharing SQLHandler_transferHistory.COLUMNS keeps the saved layout the same as the live
        // one apart from the leading slot column.
        db.execSQL("CREATE TABLE " + TABLE_SAVE_TRANSFER_HISTORY + "(" + KEY_ID_SAVEGAME + " INTEGER," + SQLHandler_transferHistory.COLUMNS + ")");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SAVE_TRANSFER_HISTORY, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void add(ArrayList<TransferHistory> transfers, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        for (int i = 0; i < transfers.size(); i++) {
            // transferValues gives a fresh ContentValues per transfer, so adding the slot number
            // here never touches another row's values.
            ContentValues values = SQLHandler_transferHistory.transferValues(transfers.get(i));
            values.put(KEY_ID_SAVEGAME, id_savegame);
            db.insert(TABLE_SAVE_TRANSFER_HISTORY, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    ArrayList<TransferHistory> getAllTransfers(int id_savegame) {
        ArrayList<TransferHistory> transfers = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // No ORDER BY, so history rows return in SQLite's order rather than by season or transfer.
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_SAVE_TRANSFER_HISTORY + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (c.moveToNext()) {
            transfers.add(SQLHandler_transferHistory.cursorToTransfer(c));
        }
        c.close();
        return transfers;
    }
}
