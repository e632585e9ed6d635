/*
 * Stores and restores the league results of each savegame slot by reusing the live result layout
 * from SQLHandler_result and adding an id_savegame column in front. The table name is held in a
 * field, which lets a subclass run the same create, insert, read and delete code against another
 * database file and table. Rows are turned into values and back only through SQLHandler_result's
 * static helpers.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The league results of every savegame: the columns of SQLHandler_result plus the slot (id_savegame).
 * SQLHandler_save_resultsCup keeps the cup's in the same layout in its own file.
 */
public class SQLHandler_save_results extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_results_db";
    private static final String TABLE_SAVE_RESULTS = "save_results";

    private static final String KEY_ID_SAVEGAME = "id_savegame";

    /**
     * The table that every statement targets; it is fixed at construction, so each instance works
     * on exactly one table.
     */
    private final String table;

    public SQLHandler_save_results(Context context) {
        this(context, DATABASE_NAME, TABLE_SAVE_RESULTS);
    }

    SQLHandler_save_results(Context context, String databaseName, String table) {
        // The helper does not open the file in its constructor; the file is opened on the first
        // getReadableDatabase or getWritableDatabase call, so onCreate runs only after table has
        // been assigned below.
        super(context, databaseName, null, DATABASE_VERSION);
        this.table = table;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column list comes from SQLHandler_result.COLUMNS, so a column added to the live
        // table also appears here for newly created files; id_savegame is always the first column.
        db.execSQL("CREATE TABLE " + table + "(" + KEY_ID_SAVEGAME + " INTEGER," + SQLHandler_result.COLUMNS + ")");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(table, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void addResults(ArrayList<Result> results, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        for (int i = 0; i < results.size(); i++) {
            // resultValues returns a fresh ContentValues for each result; the slot number is added
            // to it so the row can be found again by slot.
            ContentValues values = SQLHandler_result.resultValues(results.get(i));
            values.put(KEY_ID_SAVEGAME, id_savegame);
            db.insert(table, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    ArrayList<Result> getAllResultsData(int id_savegame) {
        ArrayList<Result> results = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // cursorToResult reads columns by name, so the extra id_savegame column in the row does
        // not get in its way.
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (cursor.moveToNext()) {
            results.add(SQLHandler_result.cursorToResult(cursor));
        }
        cursor.close();
        return results;
    }
}
