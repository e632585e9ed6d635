/*
 * Stores a per-player history in a local SQLite table, with one row for each player, team and
 * season stint, holding goals, appearances, value, position id and a flag marking the player's
 * current row. Insert methods open new rows with the flag at 1 and zero stats, and the
 * setActualToZero methods and endSeasonAddHistory close rows by setting the flag to 0. The stat
 * writers setGoals, setAppearances and updatePlayersHistoryWithHashMatch touch only rows whose
 * flag is 1. Read methods aggregate over all rows into totals, records and rankings. New row ids
 * come from the current row count, so the next id is count plus one.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one database and one table and builds every query by joining column names and int
 * arguments into SQL text.
 */
public class SQLHandler_player_history extends SQLiteOpenHelper {

    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_player_history_db";

    // db version
    private static final int DATABASE_VERSION = 1;

    // Table Name
    private static final String TABLE_PLAYER_HISTORY = "player_history";

    // table column names
    private static final String KEY_ID = "id";
    /**
     * Player id. Most lookups and all stat updates select rows by this column.
     */
    private static final String KEY_ID_JOG = "id_jog";
    private static final String KEY_ID_TEAM = "id_team";
    /**
     * Position id. Goal rankings and records split rows into position id 0 and position id above
     * 0.
     */
    private static final String KEY_ID_POS = "id_pos";
    private static final String KEY_SEASON = "season";
    private static final String KEY_APPEARANCES = "appearances";
    private static final String KEY_VALUE = "value";
    /**
     * 1 marks a player's current row and 0 a closed one. Every insert path here writes 1, while
     * endSeasonAddHistory and the setActualToZero methods write 0.
     */
    private static final String KEY_ACTUAL = "actual";
    private static final String KEY_GOALS = "goals";


    /**
     * Passes no cursor factory and version 1, so onCreate runs the first time the database is
     * opened and onUpgrade runs only after the version constant is raised.
     */
    public SQLHandler_player_history(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table with all its history and rebuilds it empty, so no rows carry
        // over between schema versions.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER_HISTORY);
        onCreate(db);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No column is declared a key or given a default, so the table itself allows repeated id
        // values; the id each row gets is set by the insert methods.
        String CREATE_RANKING_TABLE_CMD = "CREATE TABLE " + TABLE_PLAYER_HISTORY + "("
                + KEY_ID + " INTEGER,"
                + KEY_ID_JOG + " INTEGER,"
                + KEY_ID_TEAM + " INTEGER,"
                + KEY_SEASON + " INTEGER,"
                + KEY_APPEARANCES + " INTEGER,"
                + KEY_VALUE + " INTEGER,"
                + KEY_ACTUAL + " INTEGER,"
                + KEY_GOALS + " INTEGER,"
                + KEY_ID_POS + " INTEGER" +")";
        db.execSQL(CREATE_RANKING_TABLE_CMD);
    }


    /**
     * Counts by selecting every row and reading the cursor size. Several insert methods add one to
     * this count to get the next row id, so 500 rows give a next id of 501.
     */
    int getPlayersHistoryCount() {
        String countQuery = "SELECT * FROM " + TABLE_PLAYER_HISTORY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Expects the map keys to be exactly 1 to size. The loop calls get(i) for each i in that
     * range, so a gap in the keys returns null and the getter call throws.
     */
    void newGameAddHistory(HashMap<Integer, Player> players){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // The same ContentValues is reused for every row. Each pass puts all nine columns again,
        // so no value leaks from one player into the next.
        ContentValues values = new ContentValues();
        for (int i = 1; i <= players.size(); i++) {
            values.put(KEY_ID, i);
            values.put(KEY_ID_TEAM, players.get(i).getId_team());
            values.put(KEY_ID_JOG, players.get(i).getId_jog());
            // Every starting row is season 1, with the flag at 1 and goals and appearances at
            // zero. The row id equals the map key.
            values.put(KEY_SEASON, 1);
            values.put(KEY_GOALS, 0);
            values.put(KEY_ACTUAL, 1);
            values.put(KEY_APPEARANCES, 0);
            values.put(KEY_VALUE, players.get(i).getValor());
            values.put(KEY_ID_POS, players.get(i).getPosicao_id());
            db.insert(TABLE_PLAYER_HISTORY, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Closes the season in two steps: first every current row gets its flag set to 0, then each
     * given player gets a fresh current row for the new season.
     */
    void endSeasonAddHistory(ArrayList<Player> players, int season){

        SQLiteDatabase db = getWritableDatabase();
        // The count is read before the flag update, which does not change the row count. With 500
        // rows and 3 players, the new ids are 501, 502 and 503.
        int next_id = getPlayersHistoryCount();

        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_ACTUAL, 0);
        // Clears the flag on all current rows of every player, not only those in the list, so a
        // player missing from the list is left with no current row.
        db.update(TABLE_PLAYER_HISTORY, values, KEY_ACTUAL + " = 1 ", null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        values = new ContentValues();
        for (int i = 0; i < players.size(); i++) {
            values.put(KEY_ID, next_id + i + 1);
            values.put(KEY_ID_TEAM, players.get(i).getId_team());
            values.put(KEY_ID_JOG, players.get(i).getId_jog());
            values.put(KEY_SEASON, season);
            values.put(KEY_GOALS, 0);
            values.put(KEY_ACTUAL, 1);
            values.put(KEY_APPEARANCES, 0);
            values.put(KEY_VALUE, players.get(i).getValor());
            values.put(KEY_ID_POS, players.get(i).getPosicao_id());
            db.insert(TABLE_PLAYER_HISTORY, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Adds a new current row with the buyer's team for each transfer entry, reading value and
     * position id through a separately opened player handler that is closed at the end. It does
     * not clear the old current row. If setActualToZero(list) ran after this method, it would also
     * clear the rows just inserted, because it matches every row with flag 1 for those player ids.
     */
    void addHistoryAfterTransfer(ArrayList<TransferCentre> ln, int season, Context context) {

        SQLHandler_player sqlHandler_player = new SQLHandler_player(context);
        SQLiteDatabase db = getWritableDatabase();
        int valor = 0;
        int next_id = getPlayersHistoryCount();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < ln.size(); i++) {

            valor = sqlHandler_player.getPlayerValor(ln.get(i).getId_player());
            // The id is raised before use, so with 40 rows the first transfer row gets 41 and the
            // next one 42.
            next_id = next_id + 1;
            values.put(KEY_ID, next_id);
            values.put(KEY_ID_TEAM, ln.get(i).getId_team_buyer());
            values.put(KEY_ID_JOG, ln.get(i).getId_player());
            values.put(KEY_SEASON, season);
            values.put(KEY_GOALS, 0);
            values.put(KEY_ACTUAL, 1);
            values.put(KEY_APPEARANCES, 0);
            values.put(KEY_VALUE, valor);
            values.put(KEY_ID_POS, sqlHandler_player.getPlayerPosId(ln.get(i).getId_player()));
            db.insert(TABLE_PLAYER_HISTORY, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        sqlHandler_player.close();
    }

    /**
     * Unlike the other insert paths, the row id here is the player id itself, not a count-based
     * number.
     */
    void addHistoryArray(ArrayList<Player> players, int season){

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < players.size(); i++) {
            values.put(KEY_ID, players.get(i).getId_jog());
            values.put(KEY_ID_TEAM, players.get(i).getId_team());
            values.put(KEY_ID_JOG, players.get(i).getId_jog());
            values.put(KEY_SEASON, season);
            values.put(KEY_GOALS, 0);
            values.put(KEY_ACTUAL, 1);
            values.put(KEY_APPEARANCES, 0);
            values.put(KEY_VALUE, players.get(i).getValor());
            values.put(KEY_ID_POS, players.get(i).getPosicao_id());
            db.insert(TABLE_PLAYER_HISTORY, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Single-transfer form with value and position supplied by the caller. The id is the row count
     * plus one, read inside the same transaction. As with the list form, the player's previous
     * current row stays at flag 1 unless it is cleared separately.
     */
    void addHistoryAfterTransfer(int id_team_buyer,int id_player,int season, int valor, int id_pos){

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, getPlayersHistoryCount()+1);
        values.put(KEY_ID_TEAM, id_team_buyer);
        values.put(KEY_ID_JOG, id_player);
        values.put(KEY_SEASON, season);
        values.put(KEY_GOALS, 0);
        values.put(KEY_ACTUAL, 1);
        values.put(KEY_APPEARANCES, 0);
        values.put(KEY_VALUE, valor);
        values.put(KEY_ID_POS, id_pos);
        db.insert(TABLE_PLAYER_HISTORY, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * Writes each given entry with all its stored fields, including its own row id and flag, so
     * rows read by getPlayersHistory can be written back unchanged after deleteAll.
     */
    void addPlayersHistory(ArrayList<Player_History> player_history) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();

        for (int i = 0; i < player_history.size(); i++) {
            values.put(KEY_ID_TEAM, player_history.get(i).getId_team());
            values.put(KEY_ID_JOG, player_history.get(i).getId_jog());
            values.put(KEY_ID, player_history.get(i).getId_line());
            values.put(KEY_SEASON, player_history.get(i).getSeason());
            values.put(KEY_VALUE, player_history.get(i).getValue());
            values.put(KEY_GOALS, player_history.get(i).getGoals());
            values.put(KEY_APPEARANCES, player_history.get(i).getAppearances());
            values.put(KEY_ACTUAL, player_history.get(i).getActual());
            values.put(KEY_ID_POS, player_history.get(i).getPos_id());
            db.insert(TABLE_PLAYER_HISTORY, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns every row in the order SQLite yields them, with no filter or sort.
     */
    ArrayList<Player_History> getPlayersHistory() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Player_History> players_history = new ArrayList<>();
        Player_History history = null;

        Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER_HISTORY, null);

        while (cursor.moveToNext()) {

            // The column order here must match the Player_History constructor: id, season, player,
            // team, appearances, goals, value, flag, position id.
            history = new Player_History(cursor.getInt(cursor.getColumnIndex(KEY_ID)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
                    cursor.getInt(cursor.getColumnIndex(KEY_APPEARANCES)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALUE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ACTUAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_POS)));
            players_history.add(history);
        }
        cursor.close();
        return players_history;
    }

    /**
     * Returns one row per season and team pair for the player, ordered by row id. With no
     * aggregate in the query, SQLite takes the other columns of each pair from one of that group's
     * rows, so stats are not summed across a repeated pair.
     */
    ArrayList<Player_History> getPlayerHistory_bySeasonTeam(int playerID){

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Player_History> players_history = new ArrayList<>();
        Player_History history = null;

        Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER_HISTORY +
                " WHERE " + KEY_ID_JOG + " = " +  playerID + " GROUP BY " + KEY_SEASON + ", " + KEY_ID_TEAM + " ORDER BY " + KEY_ID , null);
        while (cursor.moveToNext()) {

            history = new Player_History(cursor.getInt(cursor.getColumnIndex(KEY_ID)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
                    cursor.getInt(cursor.getColumnIndex(KEY_APPEARANCES)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALUE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ACTUAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_POS)));
            players_history.add(history);

        }
        cursor.close();
        return players_history;
    }


    /**
     * Collects the current rows of the given season, keyed by player id. If a player had two such
     * rows, the later one read replaces the earlier one in the map.
     */
    HashMap<Integer,Player_History> getPlayerHistory_bySeasonActual(int season){

        SQLiteDatabase db = this.getReadableDatabase();
        HashMap<Integer, Player_History> players_history = new HashMap<>();
        Player_History history = null;

        Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER_HISTORY +
                " WHERE " + KEY_SEASON + " = " +season + " AND " + KEY_ACTUAL + " = 1", null);

        while (cursor.moveToNext()) {
            history = new Player_History(cursor.getInt(cursor.getColumnIndex(KEY_ID)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
                    cursor.getInt(cursor.getColumnIndex(KEY_APPEARANCES)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALUE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ACTUAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_POS)));
            players_history.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),history);
        }
        cursor.close();
        return players_history;
    }

    /**
     * Same as the season form, further limited to one team, and keyed by player id.
     */
    HashMap<Integer,Player_History> getPlayerHistory_bySeasonActual(int season, int id_team){

        SQLiteDatabase db = this.getReadableDatabase();
        HashMap<Integer, Player_History> players_history = new HashMap<>();
        Player_History history = null;

        Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER_HISTORY +
                " WHERE " + KEY_SEASON + " = " +season + " AND " + KEY_ACTUAL + " = 1"
                + " AND " +KEY_ID_TEAM + " = " + id_team, null);

        while (cursor.moveToNext()){
            history = new Player_History(cursor.getInt(cursor.getColumnIndex(KEY_ID)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
                    cursor.getInt(cursor.getColumnIndex(KEY_APPEARANCES)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALUE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ACTUAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_POS)));
            players_history.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),history);
        }
        cursor.close();
        return players_history;
    }

    // current history row of a single player
    public Player_History getPlayerHistory(int id_jog) {
        SQLiteDatabase db = this.getReadableDatabase();
        Player_History player_history = new Player_History();
        Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog + " AND " + KEY_ACTUAL + " = 1", null);

        while (cursor.moveToNext()) {

            player_history = new Player_History(cursor.getInt(cursor.getColumnIndex(KEY_ID)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
                    cursor.getInt(cursor.getColumnIndex(KEY_APPEARANCES)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALUE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ACTUAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_POS)));
        }
        cursor.close();
        return player_history;
    }

    /**
     * Overwrites goals and appearances on each player's current row with the values given, rather
     * than adding to them. The update uses the player id inside each value; the map key is not
     * read.
     */
    public void updatePlayersHistoryWithHashMatch(HashMap<Integer, Player_History> hashMap) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (Map.Entry<Integer, Player_History> p : hashMap.entrySet()) {
            values.put(KEY_GOALS, p.getValue().getGoals());
            values.put(KEY_APPEARANCES, p.getValue().getAppearances());
            db.update(TABLE_PLAYER_HISTORY, values, KEY_ID_JOG + " = " + p.getValue().getId_jog() + " AND " + KEY_ACTUAL + " = 1 ", null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Counts the distinct seasons in which the player has any row for the team. Two rows in the
     * same season count once.
     */
    int getPlayerSeasons_byTeam(int id_jog, int id_team){

        String selectQuery = "select COUNT( distinct " + KEY_SEASON + ") from " + TABLE_PLAYER_HISTORY +
                " WHERE " + KEY_ID_JOG + " = " + id_jog + " AND " + KEY_ID_TEAM + " = " + id_team;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int seasons=0;

        while (cursor.moveToNext()) {
            seasons =  cursor.getInt(0);
        }
        cursor.close();
        return seasons;
    }

    /**
     * Adds appearances over all of the player's rows for the team. An aggregate with no GROUP BY
     * returns exactly one row, so the loop reads once; with no matching rows, SUM yields NULL.
     */
    int getPlayerAppearences_byTeam(int id_jog, int id_team){

        String selectQuery = "select SUM(" + KEY_APPEARANCES + ") from " + TABLE_PLAYER_HISTORY +
                " WHERE " + KEY_ID_JOG + " = " + id_jog + " AND " + KEY_ID_TEAM + " = " + id_team;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int apps=0;

        while (cursor.moveToNext()) {
            apps =  cursor.getInt(0);
        }
        cursor.close();
        return apps;
    }

    /**
     * Sums goals per player for the team, leaving out position id 0, and sorts ascending. The loop
     * keeps the last row, which is the highest total; a team with no rows returns 0.
     */
    int getRecordGoals_byTeam(int id_team){

        String selectQuery = "select id_jog, SUM("  + KEY_GOALS + ") AS GOALS from player_history WHERE " +
                KEY_ID_TEAM + " = " + id_team + " AND " + KEY_ID_POS + " > 0  GROUP BY id_jog ORDER BY GOALS ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int goals=0;

        // ascending order: the last row holds the record
        while (cursor.moveToNext()) {
            goals =  cursor.getInt(1);
        }
        cursor.close();
        return goals;
    }

    /**
     * Same query as getRecordGoals_byTeam, but reads column 0, so it returns the player id of the
     * top scorer rather than the goal count. The result is 0 when the team has no rows.
     */
    public int getRecordGoalsPlayer_byTeam(int id_team){

        String selectQuery = "select id_jog, SUM("  + KEY_GOALS + ") AS GOALS from player_history WHERE " +
                KEY_ID_TEAM + " = " + id_team + " AND " + KEY_ID_POS + " > 0  GROUP BY id_jog ORDER BY GOALS ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int goals=0;

        while (cursor.moveToNext()) {
            goals =  cursor.getInt(0);
        }
        cursor.close();
        return goals;
    }

    /**
     * Sorts descending and keeps one row, so the single value read is the highest career goal
     * total among players with position id above 0.
     */
    public int getRecordGoals_World(){

        String selectQuery = "select id_jog, SUM("  + KEY_GOALS + ") AS GOALS from player_history WHERE " +
                KEY_ID_POS + " > 0  GROUP BY id_jog ORDER BY GOALS DESC LIMIT 1 ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int goals=0;

        while (cursor.moveToNext()) {
            goals =  cursor.getInt(1);
        }
        cursor.close();
        return goals;
    }

    /**
     * Same query as getRecordGoals_World but returns the player id of that top scorer, or 0 if the
     * table has no qualifying rows.
     */
    public int getRecordGoalsPlayerID_World(){

        String selectQuery = "select id_jog, SUM("  + KEY_GOALS + ") AS GOALS from player_history WHERE " +
                KEY_ID_POS + " > 0  GROUP BY id_jog ORDER BY GOALS DESC LIMIT 1";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int goals_id=0;

        while (cursor.moveToNext()) {
            goals_id =  cursor.getInt(0);
        }
        cursor.close();
        return goals_id;
    }

    /**
     * Sums appearances per player for the team, with no position filter, and keeps the last row of
     * the ascending order, which is the highest total.
     */
    int getRecordAppearences_byTeam(int id_team){

        String selectQuery = "select id_jog, SUM("  + KEY_APPEARANCES + ") AS APPS from player_history WHERE " +
                KEY_ID_TEAM + " = " + id_team + " GROUP BY id_jog ORDER BY APPS ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int apps=0;

        while (cursor.moveToNext()) {
            apps=  cursor.getInt(1);
        }
        cursor.close();
        return apps;
    }

    /**
     * Same query as getRecordAppearences_byTeam, returning the player id from column 0 of the
     * highest row.
     */
    public int getRecordAppearencesPlayer_byTeam(int id_team){

        String selectQuery = "select id_jog, SUM("  + KEY_APPEARANCES + ") AS APPS from player_history WHERE " +
                KEY_ID_TEAM + " = " + id_team + " GROUP BY id_jog ORDER BY APPS ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int apps_id=0;

        while (cursor.moveToNext()) {
            apps_id=  cursor.getInt(0);
        }
        cursor.close();
        return apps_id;
    }

    /**
     * Sums the player's goals over every row for that team, across all seasons.
     */
    public int getPlayerGoals_byTeam(int id_jog, int id_team){

        String selectQuery = "select SUM(" + KEY_GOALS + ") from " + TABLE_PLAYER_HISTORY +
                " WHERE " + KEY_ID_JOG + " = " + id_jog + " AND " + KEY_ID_TEAM + " = " + id_team;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int goals=0;

        while (cursor.moveToNext()) {
            goals =  cursor.getInt(0);
        }
        cursor.close();
        return goals;
    }

    /**
     * Counts the distinct teams across all of the player's rows. A player who left a team and came
     * back counts that team once.
     */
    public int getPlayerTeamsCareer(int id_jog){

        String selectQuery = "select COUNT( distinct " + KEY_ID_TEAM + ") from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int seasons=0;

        while (cursor.moveToNext()) {
            seasons =  cursor.getInt(0);
        }
        cursor.close();
        return seasons;
    }

    /**
     * Sums appearances across the player's rows in one season. A mid-season transfer leaves two
     * rows, and both are added.
     */
    public int getPlayerAppearencesSeason(int id_jog, int season){

        String selectQuery = "select SUM(" + KEY_APPEARANCES + ") from " + TABLE_PLAYER_HISTORY +
                " WHERE " + KEY_ID_JOG + " = " + id_jog + " AND " + KEY_SEASON + " = " + season;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int result=0;

        while (cursor.moveToNext()) {
            result =  cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Sums appearances over all rows of the player, whatever the team or season.
     */
    public int getPlayerAppearencesCareer(int id_jog){

        String selectQuery = "select SUM(" + KEY_APPEARANCES + ") from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int result=0;

        while (cursor.moveToNext()) {
            result =  cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Sums goals over all rows of the player, with no position filter.
     */
    int getPlayerGoalsCareer(int id_jog){

        String selectQuery = "select SUM(" + KEY_GOALS + ") from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int result=0;

        while (cursor.moveToNext()) {
            result =  cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Read-then-write increment: it reads the current row's appearances and writes back that value
     * plus one. The read happens outside the transaction.
     */
    public void setAppearances(int playerID){

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "select " + KEY_APPEARANCES + " from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + playerID + " AND " + KEY_ACTUAL + " = 1";

        Cursor cursor = db.rawQuery(selectQuery, null);
        // The starting value of 1 only matters when no current row exists, and then the update
        // matches no row.
        int result=1;

        while (cursor.moveToNext()) {
            result =  cursor.getInt(0);
        }
        cursor.close();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_APPEARANCES, result+1);
        db.update(TABLE_PLAYER_HISTORY, values, KEY_ID_JOG + " = " + playerID + " AND " + KEY_ACTUAL + " = 1 ", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Clears the flag on the current row of each transferred player. It must run before the
     * matching addHistoryAfterTransfer, or it would also clear the newly added rows.
     */
    void setActualToZero(ArrayList<TransferCentre> transferCentreArrayList ){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for(int i = 0; i < transferCentreArrayList.size(); i++){
            values.put(KEY_ACTUAL, 0);
            db.update(TABLE_PLAYER_HISTORY, values, KEY_ID_JOG + " = " + transferCentreArrayList.get(i).getId_player() +
                    " AND " + KEY_ACTUAL + " = 1 ", null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Single-player form that sets any flag-1 rows of that player to 0.
     */
    void setActualToZero(int playerID ){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_ACTUAL, 0);
        db.update(TABLE_PLAYER_HISTORY, values, KEY_ID_JOG + " = " + playerID +
                " AND " + KEY_ACTUAL + " = 1 ", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Adds the given goals to the stored count on the current row. For example, 3 stored and 2
     * given writes 5. As in setAppearances, the read is outside the transaction and a missing row
     * means no update.
     */
    public void setGoals(int playerID, int goals){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "select " + KEY_GOALS + " from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + playerID + " AND " + KEY_ACTUAL + " = 1";

        Cursor cursor = db.rawQuery(selectQuery, null);
        int result=1;

        while (cursor.moveToNext()) {
            result =  cursor.getInt(0);
        }
        cursor.close();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_GOALS, result+goals);
        db.update(TABLE_PLAYER_HISTORY, values, KEY_ID_JOG + " = " + playerID + " AND " + KEY_ACTUAL + " = 1 ", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns up to three player ids mapped to season goal totals. The LinkedHashMap keeps them in
     * descending goal order.
     */
    public LinkedHashMap<Integer, Integer> getTopGoalscorersIds(int season) {

        String selectQuery = "select id_jog, SUM("  + KEY_GOALS + ") AS GOALS from player_history WHERE "
                + KEY_SEASON + " = " + season + " AND " + KEY_ID_POS + " > 0 GROUP BY id_jog ORDER BY GOALS DESC LIMIT 3";

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<Integer, Integer> result = new LinkedHashMap<>();

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            result.put(cursor.getInt(0), cursor.getInt(1));
        }
        cursor.close();
        return result;
    }

    /**
     * Keys the ranking by player name through getName, keeping descending order up to 60 entries.
     * Two players with the same name, or several ids not in the list, share one key: the later
     * total replaces the earlier one but stays at the first position.
     */
    public LinkedHashMap<String, Integer> getRankingGoalsThisSeason(int season, ArrayList<Player> players) {

        String selectQuery = "select id_jog, SUM("  + KEY_GOALS + ") AS GOALS from player_history WHERE "
                + KEY_SEASON + " = " + season + " AND " + KEY_ID_POS + " > 0 GROUP BY id_jog ORDER BY GOALS DESC LIMIT 60";

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, Integer> result = new LinkedHashMap<>();

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {

            result.put(getName(players, cursor.getInt(0)), cursor.getInt(1));
        }
        cursor.close();
        return result;
    }

    /**
     * Same ranking limited to rows whose position id is 0.
     */
    public LinkedHashMap<String, Integer> getRankingGoalsThisSeason_GK(int season, ArrayList<Player> players) {

        String selectQuery = "select id_jog, SUM("  + KEY_GOALS + ") AS GOALS from player_history WHERE "
                + KEY_SEASON + " = " + season + " AND " + KEY_ID_POS + " = 0 GROUP BY id_jog ORDER BY GOALS DESC LIMIT 60";

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, Integer> result = new LinkedHashMap<>();

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {

            result.put(getName(players, cursor.getInt(0)), cursor.getInt(1));
        }
        cursor.close();
        return result;
    }

    /**
     * Career ranking over all seasons above 0 for position ids above 0. Each player's rows across
     * teams are summed together.
     */
    public LinkedHashMap<String, Integer> getRankingGoalsEver( ArrayList<Player> players) {

        String selectQuery = "select id_jog, SUM("  + KEY_GOALS + ") AS GOALS from player_history WHERE "
                + KEY_SEASON + " > 0 AND " + KEY_ID_POS + " > 0 GROUP BY id_jog ORDER BY GOALS DESC LIMIT 60";

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, Integer> result = new LinkedHashMap<>();

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            result.put(getName(players, cursor.getInt(0)), cursor.getInt(1));
        }
        cursor.close();
        return result;
    }

    /**
     * Career ranking for rows whose position id is 0.
     */
    public LinkedHashMap<String, Integer> getRankingGoalsEver_GK( ArrayList<Player> players) {

        String selectQuery = "select id_jog, SUM("  + KEY_GOALS + ") AS GOALS from player_history WHERE "
                + KEY_SEASON + " > 0 AND " + KEY_ID_POS + " = 0 GROUP BY id_jog ORDER BY GOALS DESC LIMIT 60";

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, Integer> result = new LinkedHashMap<>();

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            result.put(getName(players, cursor.getInt(0)), cursor.getInt(1));
        }
        cursor.close();
        return result;
    }

    /**
     * Rows with zero appearances are filtered out before grouping, so each group's appearance sum
     * is above 0 and the division always has a nonzero divisor. Goals on such rows are also left
     * out. The float casts keep the fraction: 10 goals over 20 appearances plus 5 over 10 gives 15
     * divided by 30, or 0.5.
     */
    LinkedHashMap<String, Double> getRankingGoalsAVG(ArrayList<Player> players){

        String selectQuery = "select id_jog, CAST(SUM("  + KEY_GOALS + ") AS float) / CAST(SUM("+KEY_APPEARANCES+") AS float) AS GOALS from player_history WHERE "
                + KEY_APPEARANCES + " > 0 " + " AND " + KEY_ID_POS + " > 0 GROUP BY id_jog ORDER BY GOALS DESC LIMIT 60";

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, Double> result = new LinkedHashMap<>();

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            result.put(getName(players, cursor.getInt(0)), cursor.getDouble(1));
        }
        cursor.close();
        return result;
    }

    /**
     * Same goals-per-appearance ranking for rows whose position id is 0.
     */
    LinkedHashMap<String, Double> getRankingGoalsAVG_GK(ArrayList<Player> players){

        String selectQuery = "select id_jog, CAST(SUM("  + KEY_GOALS + ") AS float) / CAST(SUM("+KEY_APPEARANCES+") AS float) AS GOALS from player_history WHERE "
                + KEY_APPEARANCES + " > 0 " + " AND " + KEY_ID_POS + " = 0 GROUP BY id_jog ORDER BY GOALS DESC LIMIT 60";

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, Double> result = new LinkedHashMap<>();

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            result.put(getName(players, cursor.getInt(0)), cursor.getDouble(1));
        }
        cursor.close();
        return result;
    }

    /**
     * Deletes every row but keeps the table, so later inserts and count-based ids start again from
     * an empty table.
     */
    void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PLAYER_HISTORY, null, null);
    }

    /**
     * Scans the list linearly and stops at the first player with a matching id. It returns the
     * text "error" when no player matches.
     */
    private String getName(ArrayList<Player> players, int id_jog){
        String name = "error";
        for(int i = 0; i < players.size() && (name.equals("error")) ; i++){

            if(players.get(i).getId_jog() == id_jog){
                name = players.get(i).getName();
            }
        }
        return name;
    }
}
