package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the coin balance, shared by every savegame. The table is a single row: setCoins updates
 * every row, and getCoins returns the value from the last row read.
 */
public class SQLHandler_coins extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_coins_db";
    private static final String TABLE_COINS = "coins";

    private static final String KEY_COINS = "coins";

    public SQLHandler_coins(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COINS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_COINS + "(" + KEY_COINS + " INTEGER)");
    }

    public int getCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_COINS, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Seeds the single row, with an empty balance: coins come only from the stores, ads and
     * achievements.
     */
    public void createCoins() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_COINS, 0);
        db.insert(TABLE_COINS, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public int getCoins() {
        int coins = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_COINS, null);
        while (cursor.moveToNext()) {
            coins = cursor.getInt(cursor.getColumnIndex(KEY_COINS));
        }
        cursor.close();
        return coins;
    }

    /**
     * Stores the new balance (not an increment).
     */
    public void setCoins(int coins) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_COINS, coins);
        db.update(TABLE_COINS, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
