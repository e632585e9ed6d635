package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

/**
 * The nationalities of assets/nacionalities.txt (id, name, continent), rebuilt by
 * profileNationalityDialog each time it opens. A nationality's flag is the drawable named after
 * it, so getPNG needs no row.
 */
public class SQLHandler_nacionality extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_nacionality_db";
    private static final String TABLE_NACIONALITY = "nacionality";

    // Columns
    private static final String KEY_ID = "id";
    private static final String KEY_NACIONALITY = "nacionality";
    private static final String KEY_CONTINENT = "continent";

    public SQLHandler_nacionality(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NACIONALITY);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_NACIONALITY_TABLE = "CREATE TABLE " + TABLE_NACIONALITY + "("
                + KEY_ID + " INTEGER," + KEY_NACIONALITY + " TEXT," + KEY_CONTINENT + " TEXT)";
        db.execSQL(CREATE_NACIONALITY_TABLE);
    }

    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NACIONALITY, null, null);
    }

    public void addNacionality(int id, String nacionality, String continent) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, id);
        values.put(KEY_NACIONALITY, nacionality);
        values.put(KEY_CONTINENT, continent);
        db.insert(TABLE_NACIONALITY, null, values);
    }

    /** The flag's drawable name: "flag_" and the name in lower case, other signs as "_". */
    public String getPNG(String nacionality) {
        return "flag_" + nacionality.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "_");
    }
}
