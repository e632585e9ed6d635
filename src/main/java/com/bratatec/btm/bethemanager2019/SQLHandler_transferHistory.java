/*
 * Records finished transfers in one seven-column SQLite table and answers season and career
 * statistics from it. Rows enter only through add, a transactional batch insert. Its callers are
 * the single direct-sale addTransfer and the bulk addTransfer for settled TransferCentre bids,
 * which reads each player's current value from SQLHandler_player. COLUMNS, transferValues and
 * cursorToTransfer are static and package-visible, so another table can share the row layout. The
 * statistics build SQL strings and read a single number through getLong, which falls back to 0
 * when no row comes back.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every completed transfer of the career: season and week, the old and the new team, the
 * player's value at the time, the fee and the player.
 */
public class SQLHandler_transferHistory extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_transferHistory_db";
    private static final String TABLE_TRANSFER_HISTORY = "transferHistory";

    // Columns
    private static final String KEY_SEASON = "season";
    private static final String KEY_WEEK = "week";
    private static final String KEY_ID_TEAM_OLD = "id_team_old";
    private static final String KEY_ID_TEAM_NEW = "id_team_new";
    private static final String KEY_PLAYER_VALUE = "playerValue";
    private static final String KEY_TRANSFER_VALUE = "transferValue";
    private static final String KEY_ID_PLAYER = "id_player";

    public SQLHandler_transferHistory(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions are ignored; the table is dropped and rebuilt, erasing the whole career
        // history.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANSFER_HISTORY);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // COLUMNS is a static field declared further down, but static initialisers run when the
        // class loads, so it is already set by the time onCreate runs.
        db.execSQL("CREATE TABLE " + TABLE_TRANSFER_HISTORY + "(" + COLUMNS + ")");
    }

    // The columns, shared with the save-slot table
    static final String COLUMNS = KEY_SEASON + " INTEGER," + KEY_WEEK + " INTEGER," + KEY_ID_TEAM_OLD + " INTEGER,"
            + KEY_ID_TEAM_NEW + " INTEGER," + KEY_PLAYER_VALUE + " INTEGER," + KEY_TRANSFER_VALUE + " INTEGER,"
            + KEY_ID_PLAYER + " INTEGER";

    /**
     * The keys must match the column names in COLUMNS; the order of the puts does not matter to
     * insert.
     */
    static ContentValues transferValues(TransferHistory t) {
        ContentValues values = new ContentValues();
        values.put(KEY_SEASON, t.getSeason());
        values.put(KEY_WEEK, t.getWeek());
        values.put(KEY_ID_TEAM_OLD, t.getOldTeamID());
        values.put(KEY_ID_TEAM_NEW, t.getNewTeamID());
        values.put(KEY_PLAYER_VALUE, t.getPlayerValue());
        values.put(KEY_TRANSFER_VALUE, t.getTransferValue());
        values.put(KEY_ID_PLAYER, t.getPlayerID());
        return values;
    }

    /**
     * Columns are found by name, so this works on any SELECT * over a table built from COLUMNS.
     */
    static TransferHistory cursorToTransfer(Cursor cursor) {
        return new TransferHistory(
                cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                cursor.getInt(cursor.getColumnIndex(KEY_WEEK)),
                cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM_OLD)),
                cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM_NEW)),
                cursor.getInt(cursor.getColumnIndex(KEY_PLAYER_VALUE)),
                cursor.getInt(cursor.getColumnIndex(KEY_TRANSFER_VALUE)),
                cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER)));
    }

    void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_TRANSFER_HISTORY, null, null);
    }

    /**
     * The whole batch commits together; without setTransactionSuccessful, endTransaction would
     * roll back every row.
     */
    void add(ArrayList<TransferHistory> transfers) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (int i = 0; i < transfers.size(); i++) {
            db.insert(TABLE_TRANSFER_HISTORY, null, transferValues(transfers.get(i)));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // A direct sale or purchase
    void addTransfer(int season, int week, int id_team_old, int id_team_new, int playerValue, int transferValue, int id_player) {
        ArrayList<TransferHistory> transfers = new ArrayList<>();
        transfers.add(new TransferHistory(season, week, id_team_old, id_team_new, playerValue, transferValue, id_player));
        add(transfers);
    }

    /**
     * The bids settled by the weekly update: seller to buyer for the bid, with the player's
     * current value.
     */
    void addTransfer(int season, int week, ArrayList<TransferCentre> transfers, Context context) {
        // A separate player database helper is opened just for the value lookups and closed before
        // the inserts.
        SQLHandler_player sqlHandler_player = new SQLHandler_player(context);
        ArrayList<TransferHistory> history = new ArrayList<>();
        for (int i = 0; i < transfers.size(); i++) {
            TransferCentre t = transfers.get(i);
            // The seller becomes the old team and the buyer the new team; the player value is read
            // now, so later changes to the player do not alter this row.
            history.add(new TransferHistory(season, week, t.getId_team_seller(), t.getId_team_buyer(),
                    sqlHandler_player.getPlayerValor(t.getId_player()), t.getofferValue(), t.getId_player()));
        }
        sqlHandler_player.close();
        add(history);
    }

    public ArrayList<TransferHistory> getAllTransfers() {
        ArrayList<TransferHistory> response = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_TRANSFER_HISTORY, null);
        while (cursor.moveToNext()) {
            response.add(cursorToTransfer(cursor));
        }
        cursor.close();
        return response;
    }

    // The first column of the first row, 0 when there is none
    private long getLong(String query, String... args) {
        // Aggregate queries always return a row, so the 0 fallback matters for the LIMIT 1 record
        // queries when a team has no matching transfer.
        long value = 0;
        Cursor cursor = getReadableDatabase().rawQuery(query, args);
        if (cursor.moveToFirst()) {
            value = cursor.getLong(0);
        }
        cursor.close();
        return value;
    }

    private int seasonTotal(String what, String teamKey, int id_team, int season) {
        // what is an SQL expression placed into the SELECT, and teamKey picks the buying or
        // selling side. Example: getNumSold(7, 2) runs SELECT COUNT(*) … WHERE id_team_old = 7 AND
        // season = 2.
        return (int) getLong("SELECT " + what + " FROM " + TABLE_TRANSFER_HISTORY + " WHERE " + teamKey
                + " = ? AND " + KEY_SEASON + " = ?", String.valueOf(id_team), String.valueOf(season));
    }

    public int getTotalValueBought(int id_team, int season) {
        // The team counts as buyer when it is the new team; the result is the sum of fees paid in
        // that season.
        return seasonTotal("IFNULL(SUM(" + KEY_TRANSFER_VALUE + "), 0)", KEY_ID_TEAM_NEW, id_team, season);
    }

    public int getTotalValueSold(int id_team, int season) {
        // The team counts as seller when it is the old team; the result is the sum of fees
        // received.
        return seasonTotal("IFNULL(SUM(" + KEY_TRANSFER_VALUE + "), 0)", KEY_ID_TEAM_OLD, id_team, season);
    }

    public int getNumBought(int id_team, int season) {
        return seasonTotal("COUNT(*)", KEY_ID_TEAM_NEW, id_team, season);
    }

    public int getNumSold(int id_team, int season) {
        return seasonTotal("COUNT(*)", KEY_ID_TEAM_OLD, id_team, season);
    }

    // The team's dearest transfer in or out: what (fee or player) of the row with the highest fee
    private int record(String what, String teamKey, int id_team) {
        // Rows are sorted by fee alone; equal fees are not ordered by any other column before
        // LIMIT 1 picks one.
        return (int) getLong("SELECT " + what + " FROM " + TABLE_TRANSFER_HISTORY + " WHERE " + teamKey
                + " = ? ORDER BY " + KEY_TRANSFER_VALUE + " DESC LIMIT 1", String.valueOf(id_team));
    }

    public int getRecordArrivalPlayerValue_byTeam(int id_team) {
        return record(KEY_TRANSFER_VALUE, KEY_ID_TEAM_NEW, id_team);
    }

    public int getRecordArrivalPlayerID_byTeam(int id_team) {
        return record(KEY_ID_PLAYER, KEY_ID_TEAM_NEW, id_team);
    }

    public int getRecordDeparturePlayerValue_byTeam(int id_team) {
        return record(KEY_TRANSFER_VALUE, KEY_ID_TEAM_OLD, id_team);
    }

    public int getRecordDeparturePlayerID_byTeam(int id_team) {
        return record(KEY_ID_PLAYER, KEY_ID_TEAM_OLD, id_team);
    }

    /**
     * Groups history by player and sums his fees. Column 0 is the player id and column 1 the
     * total. Example: a player sold for 300 and then 500 totals 800.
     */
    private static final String QUERY_PLAYER_TOTALS = "SELECT " + KEY_ID_PLAYER + ", SUM(" + KEY_TRANSFER_VALUE
            + ") AS total FROM " + TABLE_TRANSFER_HISTORY + " GROUP BY " + KEY_ID_PLAYER + " ORDER BY total DESC LIMIT 1";

    /**
     * The most money paid for one player over all his transfers.
     */
    public long getRecordTransfersValues() {
        Cursor cursor = getReadableDatabase().rawQuery(QUERY_PLAYER_TOTALS, null);
        // Reads column 1, the total; an empty history gives 0.
        long value = cursor.moveToFirst() ? cursor.getLong(1) : 0;
        cursor.close();
        return value;
    }

    public int getRecordTransfersValuesPlayerID() {
        // getLong reads column 0 of the same query, so this returns the player id instead of the
        // total, or 0 when history is empty.
        return (int) getLong(QUERY_PLAYER_TOTALS);
    }

    /**
     * Team to the number of transfers it took part in, buying or selling.
     */
    public Map<Integer, Integer> getRecordNumTransfs() {
        HashMap<Integer, Integer> response = new HashMap<>();
        for (TransferHistory t : getAllTransfers()) {
            // Each transfer counts once for the old team and once for the new one. Example: a move
            // from team 3 to team 5 adds 1 to both.
            for (int id_team : new int[]{t.getOldTeamID(), t.getNewTeamID()}) {
                Integer n = response.get(id_team);
                response.put(id_team, n == null ? 1 : n + 1);
            }
        }
        return response;
    }
}
