package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the flags that open Division 1 and Division 2 on the new-game team picker, shared by every
 * savegame. The table is a single row; 0 means locked.
 */
public class SQLHandler_unlocks extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_unlocks_db";
    private static final String TABLE_UNLOCKS = "unlocks";

    private static final String KEY_DIV1 = "div1";
    private static final String KEY_DIV2 = "div2";

    public SQLHandler_unlocks(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_UNLOCKS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_UNLOCKS + "("
                + KEY_DIV1 + " INTEGER,"
                + KEY_DIV2 + " INTEGER)");
    }

    public int getCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_UNLOCKS, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Seeds the single row with both divisions locked.
     */
    public void createUnlocks() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_DIV1, 0);
        values.put(KEY_DIV2, 0);
        db.insert(TABLE_UNLOCKS, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public int getDiv1() {
        return getFlag(KEY_DIV1);
    }

    public int getDiv2() {
        return getFlag(KEY_DIV2);
    }

    /**
     * Stores a division's flag (1 = unlocked); StoreOutside sells the unlock for coins.
     */
    public void setDiv1(int flag) {
        setFlag(KEY_DIV1, flag);
    }

    public void setDiv2(int flag) {
        setFlag(KEY_DIV2, flag);
    }

    private void setFlag(String key, int flag) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(key, flag);
        db.update(TABLE_UNLOCKS, values, null, null);
    }

    // 0 (locked) when the table is empty; otherwise the value from the last row read.
    private int getFlag(String key) {
        int flag = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_UNLOCKS, null);
        while (cursor.moveToNext()) {
            flag = cursor.getInt(cursor.getColumnIndex(key));
        }
        cursor.close();
        return flag;
    }
}
