/*
 * Stores and restores the pending transfer offers of each savegame slot as rows of player, buyer,
 * offer value and seller in a separate database file. add writes a list in one transaction,
 * getAllTransfers rebuilds TransferCentre objects for one slot, and deleteSave clears it. Columns
 * are declared here rather than borrowed from another handler.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The transfer market of every savegame: the columns of SQLHandler_transferCentre plus the slot
 * (id_savegame).
 */
public class SQLHandler_save_transferCentre extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_transferCentre_db";
    private static final String TABLE_SAVE_TRANSFER_CENTRE = "save_transferCentre";

    private static final String KEY_ID_SAVEGAME = "id_savegame";
    private static final String KEY_ID_PLAYER = "id_player";
    private static final String KEY_ID_TEAM_BUYER = "id_team_buyer";
    private static final String KEY_OFFER_VALUE = "offerValue";
    private static final String KEY_ID_TEAM_SELLER = "id_team_seller";

    public SQLHandler_save_transferCentre(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_TRANSFER_CENTRE);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is INTEGER, including the offer value, so the amount is stored as a whole
        // number.
        db.execSQL("CREATE TABLE " + TABLE_SAVE_TRANSFER_CENTRE + "("
                + KEY_ID_SAVEGAME + " INTEGER,"
                + KEY_ID_PLAYER + " INTEGER,"
                + KEY_ID_TEAM_BUYER + " INTEGER,"
                + KEY_OFFER_VALUE + " INTEGER,"
                + KEY_ID_TEAM_SELLER + " INTEGER)");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SAVE_TRANSFER_CENTRE, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void add(ArrayList<TransferCentre> transfers, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // The ContentValues object is shared across the loop; each pass puts all five keys again,
        // so every insert carries only the current transfer's values.
        ContentValues values = new ContentValues();
        for (int i = 0; i < transfers.size(); i++) {
            TransferCentre t = transfers.get(i);
            // The slot number is put on each pass too, which keeps the set of keys complete for
            // every row.
            values.put(KEY_ID_SAVEGAME, id_savegame);
            values.put(KEY_ID_PLAYER, t.getId_player());
            values.put(KEY_ID_TEAM_BUYER, t.getId_team_buyer());
            values.put(KEY_OFFER_VALUE, t.getofferValue());
            values.put(KEY_ID_TEAM_SELLER, t.getId_team_seller());
            db.insert(TABLE_SAVE_TRANSFER_CENTRE, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    ArrayList<TransferCentre> getAllTransfers(int id_savegame) {
        ArrayList<TransferCentre> transfers = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_SAVE_TRANSFER_CENTRE + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (c.moveToNext()) {
            // The constructor gets player, buyer, offer value and seller in that order, read by
            // column name; no ORDER BY, so list order follows SQLite's return order.
            transfers.add(new TransferCentre(
                    c.getInt(c.getColumnIndex(KEY_ID_PLAYER)),
                    c.getInt(c.getColumnIndex(KEY_ID_TEAM_BUYER)),
                    c.getInt(c.getColumnIndex(KEY_OFFER_VALUE)),
                    c.getInt(c.getColumnIndex(KEY_ID_TEAM_SELLER))));
        }
        c.close();
        return transfers;
    }
}
