/*
 * Keeps game-state values (player id, week, season, game mode and savegame id) in a one-table
 * SQLite database of its own. Rows are inserted by addInfo and changed by setters that update
 * every row. Each getter scans all rows and returns the value from the last one, or 0 if the table
 * is empty. Nothing limits the table to one row, so calling addInfo again without deleteAll adds
 * rows that the getters then read from the end.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHandler_info extends SQLiteOpenHelper {

    public SQLHandler_info(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Raising this triggers onUpgrade, which drops and recreates the table and so clears the
     * stored state.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_info_db";
    private static final String TABLE_INFO = "info";

    // Columns
    private static final String KEY_ID_PLAYER = "id_Player";
    private static final String KEY_WEEK = "week";
    private static final String KEY_SEASON = "season";
    private static final String KEY_GAME_MODE = "game_mode";
    private static final String KEY_ID_SAVEGAME = "id_savegame";


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table before rebuilding it, so stored state does not survive an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INFO);

        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Info table create query
        String CREATE_INFO_TABLE = "CREATE TABLE " + TABLE_INFO + "("
                + KEY_ID_PLAYER + " INTEGER,"
                + KEY_WEEK + " INTEGER,"
                + KEY_SEASON + " INTEGER,"
                + KEY_GAME_MODE + " INTEGER,"
                + KEY_ID_SAVEGAME + " INTEGER)";
        db.execSQL(CREATE_INFO_TABLE);
    }

    void deleteAll() {
        // Empties the table, then closes the connection; the next getter or setter reopens it.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_INFO, null, null);
        db.close();
    }


    /////////////////////////////////////////////////////////
    //// ADD INFO (PARAMS)
    /////////////////////////////////////////////////////////
    void addInfo(int id_savegame, int gameMode) {
        // Inserts a starting row with player id 0, week 1 and season 1; any existing rows are left
        // in place.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_GAME_MODE, gameMode);
        values.put(KEY_ID_PLAYER, 0);
        values.put(KEY_WEEK, 1);
        values.put(KEY_SEASON, 1);
        values.put(KEY_ID_SAVEGAME, id_savegame);

        db.insert(TABLE_INFO, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    void addInfo(int id_Player, int week, int season, int id_savegame, int gameMode) {
        // Inserts a row with every value given by the caller, again without removing earlier rows.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_GAME_MODE, gameMode);
        values.put(KEY_ID_PLAYER, id_Player);
        values.put(KEY_WEEK, week);
        values.put(KEY_SEASON, season);
        values.put(KEY_ID_SAVEGAME, id_savegame);

        db.insert(TABLE_INFO, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    public void changePlayerID(int id_team){
        SQLiteDatabase db = this.getWritableDatabase();

        // With no WHERE clause this changes every row. The id is concatenated into the SQL and run
        // with execSQL, outside any explicit transaction.
        db.execSQL("UPDATE "+TABLE_INFO+" SET "+KEY_ID_PLAYER+" = " +id_team  );
        return;
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public int getIdSavegame(){
        // Each row overwrites id, so the result is the savegame id of the last row the cursor
        // yields. An empty table leaves it at 0.
        int id = 0;
        String query = "SELECT * FROM " + TABLE_INFO;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            id = cursor.getInt((cursor.getColumnIndex(KEY_ID_SAVEGAME)));
        }
        cursor.close();

        return id;
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public int getPlayerId(){
        // Follows the same last-row-wins scan; 0 is returned both for an empty table and for a
        // stored player id of 0.
        int id = 0;
        String query = "SELECT * FROM " + TABLE_INFO;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            id = cursor.getInt((cursor.getColumnIndex(KEY_ID_PLAYER)));
        }
        cursor.close();

        return id;
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public int getWeek(){
        // Follows the same last-row-wins scan, so an empty table reports week 0 rather than the 1
        // that addInfo stores.
        int id = 0;
        String query = "SELECT * FROM " + TABLE_INFO;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            id = cursor.getInt((cursor.getColumnIndex(KEY_WEEK)));
        }
        cursor.close();

        return id;
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public int getSeason(){
        // Follows the same last-row-wins scan, giving 0 when no row exists.
        int id = 0;
        String query = "SELECT * FROM " + TABLE_INFO;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            id = cursor.getInt((cursor.getColumnIndex(KEY_SEASON)));
        }
        cursor.close();

        return id;
    }
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public int getGameMode(){
        // Follows the same last-row-wins scan over the game-mode column, giving 0 for an empty
        // table.
        int id = 0;
        String query = "SELECT * FROM " + TABLE_INFO;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            id = cursor.getInt((cursor.getColumnIndex(KEY_GAME_MODE)));
        }
        cursor.close();

        return id;
    }

    public void setWeek(int week){
        // Passing null as the where clause updates the week in every row. On an empty table
        // nothing changes and no error is raised.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_WEEK, week);
        db.update(TABLE_INFO, values, null, null);

        db.setTransactionSuccessful();
        db.endTransaction();

    }

    public void setSeason(int season){
        // Updates the season in every row. On an empty table it does nothing.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_SEASON, season);
        db.update(TABLE_INFO, values, null, null);

        db.setTransactionSuccessful();
        db.endTransaction();

    }

    public void setIdPlayer(int id_Player){
        // Does the same work as changePlayerID, but through update and inside a transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_ID_PLAYER, id_Player);
        db.update(TABLE_INFO, values, null, null);

        db.setTransactionSuccessful();
        db.endTransaction();

    }
}
