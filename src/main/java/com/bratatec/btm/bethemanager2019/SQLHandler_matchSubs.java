/*
 * Keeps one SQLite table holding a match's two team names and the substitutions each side has
 * left. addSubs appends a row and never replaces one, so a caller that wants only the current
 * match has to clear the table with deleteAll first. Each getter runs its own query through
 * lastRow, reads one column of the last row returned and closes the cursor. When the table is
 * empty, the getters fall back to "" or 0.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The match being played, handed between the match screen and the changes screen as a single
 * row: both team names and the substitutions each side has left. Getters return the last row.
 */
public class SQLHandler_matchSubs extends SQLiteOpenHelper {

    /**
     * onUpgrade drops the table, so raising this number loses any stored match.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_matchSubs_db";
    private static final String TABLE_SUBS = "matchSubs";

    // Columns
    private static final String KEY_NAME_HOME = "name_home";
    private static final String KEY_NAME_AWAY = "name_away";
    private static final String KEY_NSUBS_HOME = "nSubs_home";
    private static final String KEY_NSUBS_AWAY = "nSubs_away";

    public SQLHandler_matchSubs(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or uniqueness constraint, so repeated addSubs calls stack rows and only
        // the last one is read back.
        String CREATE_SUBS_TABLE = "CREATE TABLE " + TABLE_SUBS + "("
                + KEY_NAME_HOME + " TEXT,"
                + KEY_NAME_AWAY + " TEXT,"
                + KEY_NSUBS_HOME + " INTEGER,"
                + KEY_NSUBS_AWAY + " INTEGER)";
        db.execSQL(CREATE_SUBS_TABLE);
    }

    void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row.
        db.delete(TABLE_SUBS, null, null);
    }

    void addSubs(String name_home, String name_away, int nSubs_home, int nSubs_away) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME_HOME, name_home);
        values.put(KEY_NAME_AWAY, name_away);
        values.put(KEY_NSUBS_HOME, nSubs_home);
        values.put(KEY_NSUBS_AWAY, nSubs_away);
        // insert signals a failed write only through its return value, and that value is not
        // checked here.
        db.insert(TABLE_SUBS, null, values);
    }

    /**
     * The query has no ORDER BY, so the last row is the last one SQLite returns. On an empty table
     * moveToLast fails and the cursor holds no row, which is why every getter checks getCount
     * before reading. The caller has to close the cursor.
     */
    private Cursor lastRow() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_SUBS, null);
        cursor.moveToLast();
        return cursor;
    }

    public String getHomeName() {
        Cursor cursor = lastRow();
        String name = cursor.getCount() > 0 ? cursor.getString(cursor.getColumnIndex(KEY_NAME_HOME)) : "";
        cursor.close();
        return name;
    }

    public String getAwayName() {
        Cursor cursor = lastRow();
        String name = cursor.getCount() > 0 ? cursor.getString(cursor.getColumnIndex(KEY_NAME_AWAY)) : "";
        cursor.close();
        return name;
    }

    public int getSubsHome() {
        Cursor cursor = lastRow();
        // An empty table reads as 0, the same as a side with no substitutions left.
        int n = cursor.getCount() > 0 ? cursor.getInt(cursor.getColumnIndex(KEY_NSUBS_HOME)) : 0;
        cursor.close();
        return n;
    }

    public int getSubsAway() {
        Cursor cursor = lastRow();
        int n = cursor.getCount() > 0 ? cursor.getInt(cursor.getColumnIndex(KEY_NSUBS_AWAY)) : 0;
        cursor.close();
        return n;
    }
}
