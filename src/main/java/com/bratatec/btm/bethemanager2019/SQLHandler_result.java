/*
 * Stores one Result per row in a single SQLite table and converts in both directions: resultValues
 * turns a Result into a row, and cursorToResult turns a row back into a Result. Every read goes
 * through getResults, which the finder methods call with a where clause and bound arguments. The
 * two updateResult overloads write a played score into rows found by week and team. The table and
 * database names are instance state set by the constructor, so SQLHandler_resultCup runs all of
 * this on its own table in its own database file.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * League fixtures and results of the current season: 5 divisions x 26 weeks x 7 matches. A
 * fixture not yet played has goals and attendance -1 and isDone 0. SQLHandler_resultCup keeps the
 * cup in the same layout in its own file.
 */
public class SQLHandler_result extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade drop the table, so every stored fixture and result is lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_result_db";
    private static final String TABLE_RESULT = "result";

    // Columns
    static final String KEY_ID_HOME = "id_home";
    static final String KEY_ID_AWAY = "id_away";
    static final String KEY_SEASON = "season";
    static final String KEY_DIVISION = "division";
    static final String KEY_WEEK = "week";
    static final String KEY_GOALS_HOME = "goalsHome";
    static final String KEY_GOALS_AWAY = "goalsAway";
    static final String KEY_ATTENDANCE = "attendance";
    static final String KEY_ISDONE = "isDone";
    static final String KEY_PENALTIES_HOME = "penaltiesHome";
    static final String KEY_PENALTIES_AWAY = "penaltiesAway";

    /**
     * Has two placeholders, and callers bind the same team id to both. The parentheses keep an AND
     * placed before it applying to both tests; without them "week = ? AND id_home = ? OR id_away =
     * ?" would also match the team's away games of every week.
     */
    static final String WHERE_TEAM = "(" + KEY_ID_HOME + " = ? OR " + KEY_ID_AWAY + " = ?)";

    /**
     * The table that every method here writes and reads; it is fixed at construction.
     */
    final String table;

    public SQLHandler_result(Context context) {
        this(context, DATABASE_NAME, TABLE_RESULT);
    }

    /**
     * Lets a subclass point the same code at its own database file and table, as
     * SQLHandler_resultCup does.
     */
    SQLHandler_result(Context context, String databaseName, String table) {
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
        // The table has no key or unique constraint, so inserting the same fixture twice leaves
        // two rows.
        db.execSQL("CREATE TABLE " + table + "(" + COLUMNS + ")");
    }

    // The columns, shared with the save-slot tables
    static final String COLUMNS = KEY_ID_HOME + " INTEGER," + KEY_ID_AWAY + " INTEGER," + KEY_SEASON + " INTEGER,"
            + KEY_DIVISION + " INTEGER," + KEY_WEEK + " INTEGER," + KEY_GOALS_HOME + " INTEGER," + KEY_GOALS_AWAY + " INTEGER,"
            + KEY_ATTENDANCE + " INTEGER," + KEY_ISDONE + " INTEGER," + KEY_PENALTIES_HOME + " INTEGER,"
            + KEY_PENALTIES_AWAY + " INTEGER";

    /**
     * isDone is stored as 1 or 0 because SQLite has no boolean type; cursorToResult reads it back
     * as true only for exactly 1.
     */
    static ContentValues resultValues(Result r) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID_HOME, r.getId_home());
        values.put(KEY_ID_AWAY, r.getId_away());
        values.put(KEY_SEASON, r.getSeason());
        values.put(KEY_DIVISION, r.getDivision());
        values.put(KEY_WEEK, r.getWeek());
        values.put(KEY_GOALS_HOME, r.getGoalsHome());
        values.put(KEY_GOALS_AWAY, r.getGoalsAway());
        values.put(KEY_ATTENDANCE, r.getAttendance());
        values.put(KEY_ISDONE, r.isDone() ? 1 : 0);
        values.put(KEY_PENALTIES_HOME, r.getPenaltiesHome());
        values.put(KEY_PENALTIES_AWAY, r.getPenaltiesAway());
        return values;
    }

    /**
     * Columns are looked up by name, so column order does not matter, nor does an extra column
     * such as a save slot's id_savegame. The argument order must match the Result constructor.
     */
    static Result cursorToResult(Cursor cursor) {
        return new Result(
                cursor.getInt(cursor.getColumnIndex(KEY_ID_HOME)),
                cursor.getInt(cursor.getColumnIndex(KEY_ID_AWAY)),
                cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                cursor.getInt(cursor.getColumnIndex(KEY_DIVISION)),
                cursor.getInt(cursor.getColumnIndex(KEY_WEEK)),
                cursor.getInt(cursor.getColumnIndex(KEY_GOALS_HOME)),
                cursor.getInt(cursor.getColumnIndex(KEY_GOALS_AWAY)),
                cursor.getInt(cursor.getColumnIndex(KEY_ATTENDANCE)),
                cursor.getInt(cursor.getColumnIndex(KEY_ISDONE)) == 1,
                cursor.getInt(cursor.getColumnIndex(KEY_PENALTIES_HOME)),
                cursor.getInt(cursor.getColumnIndex(KEY_PENALTIES_AWAY)));
    }

    void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(table, null, null);
    }

    // Bulk insert of fixtures or results, every Result field included
    void addResult(ArrayList<Result> results) {
        SQLiteDatabase db = this.getWritableDatabase();
        // One transaction covers the whole list, so the inserts commit together at endTransaction
        // instead of one by one.
        db.beginTransaction();
        for (int i = 0; i < results.size(); i++) {
            db.insert(table, null, resultValues(results.get(i)));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The rows matching the where-clause (null for all), in insertion order.
     */
    ArrayList<Result> getResults(String where, String... args) {
        ArrayList<Result> response = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The where text is spliced in as written, and args fill its ? marks in order; no matching
        // row gives an empty list.
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + (where == null ? "" : " WHERE " + where), args);
        while (cursor.moveToNext()) {
            response.add(cursorToResult(cursor));
        }
        cursor.close();
        return response;
    }

    public ArrayList<Result> getAllResultsData() {
        return getResults(null);
    }

    public ArrayList<Result> getAllResultsByDivision(int division) {
        return getResults(KEY_DIVISION + " = ?", String.valueOf(division));
    }

    public ArrayList<Result> getAllResultsByID(int id_team) {
        return getResults(WHERE_TEAM, String.valueOf(id_team), String.valueOf(id_team));
    }

    public ArrayList<Result> getAllResultsChampWeek(int week) {
        return getResults(KEY_WEEK + " = ?", String.valueOf(week));
    }

    /**
     * The team's fixture of that week, home or away; null when it has none.
     */
    public Result getResult(int week, int id_team) {
        ArrayList<Result> results = getResults(KEY_WEEK + " = ? AND " + WHERE_TEAM,
                String.valueOf(week), String.valueOf(id_team), String.valueOf(id_team));
        // If several rows match, the last one read is returned.
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    public boolean isDone(int week, int id_team) {
        Result result = getResult(week, id_team);
        // A team with no fixture that week counts as not done here, unlike the cup's override,
        // which counts it as done.
        return result != null && result.isDone();
    }

    /**
     * Writes the score, penalties and attendance of each played match and marks it done.
     */
    void updateResult(int week, ArrayList<Match> matches) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // One ContentValues serves every match; each pass puts all six keys again, so nothing
        // carries over from the previous match.
        ContentValues values = new ContentValues();
        for (int i = 0; i < matches.size(); i++) {
            Match m = matches.get(i);
            values.put(KEY_GOALS_HOME, m.getHome_goals());
            values.put(KEY_GOALS_AWAY, m.getAway_goals());
            values.put(KEY_PENALTIES_HOME, m.getPenaltiesHome());
            values.put(KEY_PENALTIES_AWAY, m.getPenaltiesAway());
            values.put(KEY_ATTENDANCE, m.getAttendance());
            values.put(KEY_ISDONE, 1);
            // Identifies the row by week, home and away team; a match with no such row changes
            // nothing, and the affected count is not checked.
            db.update(table, values, KEY_WEEK + " = ? AND " + KEY_ID_HOME + " = ? AND " + KEY_ID_AWAY + " = ?",
                    new String[]{String.valueOf(week), String.valueOf(m.getId_home()), String.valueOf(m.getId_away())});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Finds the row by week and home team alone and leaves both penalty columns untouched; isDone
     * may set a played row back to 0.
     */
    void updateResult(int week, int goalsHome, int goalsAway, int id_home, boolean isDone, int attendance) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_GOALS_HOME, goalsHome);
        values.put(KEY_GOALS_AWAY, goalsAway);
        values.put(KEY_ATTENDANCE, attendance);
        values.put(KEY_ISDONE, isDone ? 1 : 0);
        db.update(table, values, KEY_WEEK + " = ? AND " + KEY_ID_HOME + " = ?",
                new String[]{String.valueOf(week), String.valueOf(id_home)});
    }
}
