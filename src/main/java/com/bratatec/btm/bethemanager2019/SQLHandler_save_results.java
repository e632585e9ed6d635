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
    private static final String KEY_ID_HOME = "id_home";
    private static final String KEY_ID_AWAY = "id_away";
    private static final String KEY_SEASON = "season";
    private static final String KEY_DIVISION = "division";
    private static final String KEY_WEEK = "week";
    private static final String KEY_GOALS_HOME = "goalsHome";
    private static final String KEY_GOALS_AWAY = "goalsAway";
    private static final String KEY_ATTENDANCE = "attendance";
    private static final String KEY_IS_DONE = "isDone";
    private static final String KEY_PENALTIES_HOME = "penaltiesHome";
    private static final String KEY_PENALTIES_AWAY = "penaltiesAway";

    private final String table;

    public SQLHandler_save_results(Context context) {
        this(context, DATABASE_NAME, TABLE_SAVE_RESULTS);
    }

    SQLHandler_save_results(Context context, String databaseName, String table) {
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
        db.execSQL("CREATE TABLE " + table + "("
                + KEY_ID_SAVEGAME + " INTEGER,"
                + KEY_ID_HOME + " INTEGER,"
                + KEY_ID_AWAY + " INTEGER,"
                + KEY_SEASON + " INTEGER,"
                + KEY_DIVISION + " INTEGER,"
                + KEY_WEEK + " INTEGER,"
                + KEY_GOALS_HOME + " INTEGER,"
                + KEY_GOALS_AWAY + " INTEGER,"
                + KEY_ATTENDANCE + " INTEGER,"
                + KEY_IS_DONE + " INTEGER,"
                + KEY_PENALTIES_HOME + " INTEGER,"
                + KEY_PENALTIES_AWAY + " INTEGER)");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(table, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void addResults(ArrayList<Result> results, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < results.size(); i++) {
            values.put(KEY_ID_SAVEGAME, id_savegame);
            values.put(KEY_ID_HOME, results.get(i).getId_home());
            values.put(KEY_ID_AWAY, results.get(i).getId_away());
            values.put(KEY_SEASON, results.get(i).getSeason());
            values.put(KEY_DIVISION, results.get(i).getDivision());
            values.put(KEY_WEEK, results.get(i).getWeek());
            values.put(KEY_GOALS_HOME, results.get(i).getGoalsHome());
            values.put(KEY_GOALS_AWAY, results.get(i).getGoalsAway());
            values.put(KEY_ATTENDANCE, results.get(i).getAttendance());
            values.put(KEY_IS_DONE, results.get(i).isDone() ? 1 : 0);
            values.put(KEY_PENALTIES_HOME, results.get(i).getPenaltiesHome());
            values.put(KEY_PENALTIES_AWAY, results.get(i).getPenaltiesAway());
            db.insert(table, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    ArrayList<Result> getAllResultsData(int id_savegame) {
        ArrayList<Result> results = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (cursor.moveToNext()) {
            results.add(new Result(cursor.getInt(cursor.getColumnIndex(KEY_ID_HOME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_AWAY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(KEY_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALS_HOME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALS_AWAY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTENDANCE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_IS_DONE)) == 1,
                    cursor.getInt(cursor.getColumnIndex(KEY_PENALTIES_HOME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PENALTIES_AWAY))));
        }
        cursor.close();
        return results;
    }
}
