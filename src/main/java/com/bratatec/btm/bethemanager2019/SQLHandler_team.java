/*
 * Keeps one SQLite row per club and converts between those rows and Team objects. teamValues turns
 * a Team into column values without its id, and cursorToTeam builds a Team from a cursor by column
 * name; both are static and, with COLUMNS, can serve another handler's table. Reads go through
 * getTeams for whole teams, getColumn and getInt for single values, and getColumnHashMap for an
 * id-to-value map of every team. Writes go through update, which matches rows by id, either one
 * column per call or in bulk methods that wrap many updates in one transaction.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The live table of the 70 clubs, one row per team, keyed by id (1..70). Whole rewrites go through
 * deleteAll and add; the setters and update* methods change only the columns they name.
 */
public class SQLHandler_team extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_team_db";
    private static final String TABLE_TEAM = "team";

    // Columns
    static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_COLORPRINCIPAL = "colorPrincipal";
    private static final String KEY_COLORSECUNDARY = "colorSecundary";
    private static final String KEY_RANK = "rank";
    private static final String KEY_PLACE = "place";
    private static final String KEY_DIVISION = "division";
    private static final String KEY_GOALSCORED = "goalScored";
    private static final String KEY_GOALCONCEDED = "goalConceded";
    private static final String KEY_CHAMPIONSHIP_1DIV = "championship_1div";
    private static final String KEY_CHAMPIONSHIP_2DIV = "championship_2div";
    private static final String KEY_CHAMPIONSHIP_3DIV = "championship_3div";
    private static final String KEY_CHAMPIONSHIP_4DIV = "championship_4div";
    private static final String KEY_CHAMPIONSHIP_5DIV = "championship_5div";
    private static final String KEY_CUPS = "cups";
    private static final String KEY_POINTS = "points";
    private static final String KEY_WINS = "wins";
    private static final String KEY_DRAWS = "draws";
    private static final String KEY_LOSSES = "losses";
    private static final String KEY_ISCPU = "isCPU";
    private static final String KEY_ISCUP = "isCup";
    private static final String KEY_CASH = "cash";
    private static final String KEY_MERCHADISINGWEEK = "merchadisingWeek";
    private static final String KEY_MERCHADISINGYEAR = "merchadisingYear";
    private static final String KEY_SPONSORWEEK = "sponsorWeek";
    private static final String KEY_SPONSORYEAR = "sponsorYear";
    private static final String KEY_TVRIGHTSWEEK = "tvRightsWeek";
    private static final String KEY_TVRIGHTSYEAR = "tvRightsYear";
    private static final String KEY_BILHETEIRAWEEK = "bilheteiraWeek";
    private static final String KEY_BILHETEIRAYEAR = "bilheteiraYear";
    private static final String KEY_TRANSFERSIN = "transfersIn";
    private static final String KEY_TRANSFERSOUT = "transfersOut";
    private static final String KEY_SALARIESWEEK = "salariesWeek";
    private static final String KEY_SALARIESYEAR = "salariesYear";
    private static final String KEY_TOPTRANSFERIN = "topTransferIn";
    private static final String KEY_TOPTRANSFERIN_ID = "topTransferIn_id";
    private static final String KEY_TOPTRANSFEROUT = "topTransferOut";
    private static final String KEY_TOPTRANSFEROUT_ID = "topTransferOut_id";
    private static final String KEY_ALLTRANSFERIN = "allTransferIn";
    private static final String KEY_ALLTRANSFEROUT = "allTransferOut";
    private static final String KEY_ID_SPONSORSHIP = "id_sponsorship";
    private static final String KEY_ID_TVRIGHTS = "id_tvRights";
    private static final String KEY_NUMSEASONSLEFT_SPONSORSHIP = "numSeasonsLeft_sponsorship";
    private static final String KEY_NUMSEASONSLEFT_TVRIGHTS = "numSeasonsLeft_tvRights";
    private static final String KEY_TEAMVALUE = "teamValue";
    private static final String KEY_TEAMSALARIES = "teamSalaries";
    private static final String KEY_BADGE = "badge";
    private static final String KEY_INJECTIONWEEK = "injectionWeek";
    private static final String KEY_INJECTIONYEAR = "injectionYear";
    private static final String KEY_SPONSORWEEK_PERFORMANCE = "sponsorWeek_performance";
    private static final String KEY_SPONSORYEAR_PERFORMANCE = "sponsorYear_performance";
    private static final String KEY_TVRIGHTSWEEK_PRIZES = "tvRightsWeek_prizes";
    private static final String KEY_TVRIGHTSYEAR_PRIZES = "tvRightsYear_prizes";
    private static final String KEY_PRIZESWEEK = "prizesWeek";
    private static final String KEY_PRIZESYEAR = "prizesYear";
    private static final String KEY_UPGRADESWEEK = "upgradesWeek";
    private static final String KEY_UPGRADESYEAR = "upgradesYear";

    // The TV contract a team falls back to when it has none (EndOfSeason_Finances)
    private static final int DEFAULT_TV_CONTRACT = 20;

    // The columns, as CREATE TABLE lists them; the save-slot handler adds id_savegame before them
    static final String COLUMNS =
            KEY_ID + " INTEGER," + KEY_NAME + " TEXT," + KEY_COLORPRINCIPAL + " TEXT," + KEY_COLORSECUNDARY + " TEXT,"
            + KEY_RANK + " INTEGER," + KEY_PLACE + " INTEGER," + KEY_DIVISION + " INTEGER,"
            + KEY_GOALSCORED + " INTEGER," + KEY_GOALCONCEDED + " INTEGER,"
            + KEY_CHAMPIONSHIP_1DIV + " INTEGER," + KEY_CHAMPIONSHIP_2DIV + " INTEGER," + KEY_CHAMPIONSHIP_3DIV + " INTEGER,"
            + KEY_CHAMPIONSHIP_4DIV + " INTEGER," + KEY_CHAMPIONSHIP_5DIV + " INTEGER," + KEY_CUPS + " INTEGER,"
            + KEY_POINTS + " INTEGER," + KEY_WINS + " INTEGER," + KEY_DRAWS + " INTEGER," + KEY_LOSSES + " INTEGER,"
            + KEY_ISCPU + " INTEGER," + KEY_ISCUP + " INTEGER," + KEY_CASH + " INTEGER,"
            + KEY_MERCHADISINGWEEK + " INTEGER," + KEY_MERCHADISINGYEAR + " INTEGER,"
            + KEY_SPONSORWEEK + " INTEGER," + KEY_SPONSORYEAR + " INTEGER,"
            + KEY_TVRIGHTSWEEK + " INTEGER," + KEY_TVRIGHTSYEAR + " INTEGER,"
            + KEY_BILHETEIRAWEEK + " INTEGER," + KEY_BILHETEIRAYEAR + " INTEGER,"
            + KEY_TRANSFERSIN + " INTEGER," + KEY_TRANSFERSOUT + " INTEGER,"
            + KEY_SALARIESWEEK + " INTEGER," + KEY_SALARIESYEAR + " INTEGER,"
            + KEY_TOPTRANSFERIN + " INTEGER," + KEY_TOPTRANSFERIN_ID + " INTEGER,"
            + KEY_TOPTRANSFEROUT + " INTEGER," + KEY_TOPTRANSFEROUT_ID + " INTEGER,"
            + KEY_ALLTRANSFERIN + " REAL," + KEY_ALLTRANSFEROUT + " REAL,"
            + KEY_ID_SPONSORSHIP + " INTEGER," + KEY_ID_TVRIGHTS + " INTEGER,"
            + KEY_NUMSEASONSLEFT_SPONSORSHIP + " INTEGER," + KEY_NUMSEASONSLEFT_TVRIGHTS + " INTEGER,"
            + KEY_TEAMVALUE + " INTEGER," + KEY_TEAMSALARIES + " INTEGER," + KEY_BADGE + " TEXT,"
            + KEY_INJECTIONWEEK + " INTEGER," + KEY_INJECTIONYEAR + " INTEGER,"
            + KEY_SPONSORWEEK_PERFORMANCE + " INTEGER," + KEY_SPONSORYEAR_PERFORMANCE + " INTEGER,"
            + KEY_TVRIGHTSWEEK_PRIZES + " INTEGER," + KEY_TVRIGHTSYEAR_PRIZES + " INTEGER,"
            + KEY_PRIZESWEEK + " INTEGER," + KEY_PRIZESYEAR + " INTEGER,"
            + KEY_UPGRADESWEEK + " INTEGER," + KEY_UPGRADESYEAR + " INTEGER";

    public SQLHandler_team(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards every stored team; onCreate leaves it empty until add runs
        // again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEAM);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is a plain INTEGER column with no key or uniqueness rule, so nothing stops two rows
        // from sharing an id; the single-team reads then take the last match.
        db.execSQL("CREATE TABLE " + TABLE_TEAM + "(" + COLUMNS + ")");
    }

    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every team row; add and addTeam only insert, so this has to come first when a
        // whole league is rewritten.
        db.delete(TABLE_TEAM, null, null);
    }

    /////////////////////////////////////////////////////////
    //// ROWS <-> TEAMS
    /////////////////////////////////////////////////////////

    // Every column but the id, from a Team
    static ContentValues teamValues(Team t) {
        // The id is left out so the same values serve update, where the key is not to be
        // rewritten; add puts the id back for inserts.
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, t.getName());
        values.put(KEY_COLORPRINCIPAL, t.getColorPrincipal());
        values.put(KEY_COLORSECUNDARY, t.getColorSecundary());
        values.put(KEY_RANK, t.getRank());
        values.put(KEY_PLACE, t.getPlace());
        values.put(KEY_DIVISION, t.getDivision());
        values.put(KEY_GOALSCORED, t.getGoalScored());
        values.put(KEY_GOALCONCEDED, t.getGoalConceded());
        values.put(KEY_CHAMPIONSHIP_1DIV, t.getChampionship_1div());
        values.put(KEY_CHAMPIONSHIP_2DIV, t.getChampionship_2div());
        values.put(KEY_CHAMPIONSHIP_3DIV, t.getChampionship_3div());
        values.put(KEY_CHAMPIONSHIP_4DIV, t.getChampionship_4div());
        values.put(KEY_CHAMPIONSHIP_5DIV, t.getChampionship_5div());
        values.put(KEY_CUPS, t.getCups());
        values.put(KEY_POINTS, t.getPoints());
        values.put(KEY_WINS, t.getWins());
        values.put(KEY_DRAWS, t.getDraws());
        values.put(KEY_LOSSES, t.getLosses());
        // Both flags are stored as 1 or 0, and cursorToTeam reads them back as true only for
        // exactly 1.
        values.put(KEY_ISCPU, t.isCPU ? 1 : 0);
        values.put(KEY_ISCUP, t.isCup() ? 1 : 0);
        values.put(KEY_CASH, t.getCash());
        values.put(KEY_MERCHADISINGWEEK, t.getMerchadisingWeek());
        values.put(KEY_MERCHADISINGYEAR, t.getMerchadisingYear());
        values.put(KEY_SPONSORWEEK, t.getSponsorWeek());
        values.put(KEY_SPONSORYEAR, t.getSponsorYear());
        values.put(KEY_TVRIGHTSWEEK, t.getTvRightsWeek());
        values.put(KEY_TVRIGHTSYEAR, t.getTvRightsYear());
        values.put(KEY_BILHETEIRAWEEK, t.getBilheteiraWeek());
        values.put(KEY_BILHETEIRAYEAR, t.getBilheteiraYear());
        values.put(KEY_TRANSFERSIN, t.getTransfersIn());
        values.put(KEY_TRANSFERSOUT, t.getTransfersOut());
        values.put(KEY_SALARIESWEEK, t.getSalariesWeek());
        values.put(KEY_SALARIESYEAR, t.getSalariesYear());
        values.put(KEY_TOPTRANSFERIN, t.getTopTransferIn());
        values.put(KEY_TOPTRANSFERIN_ID, t.getTopTransferIn_id());
        values.put(KEY_TOPTRANSFEROUT, t.getTopTransferOut());
        values.put(KEY_TOPTRANSFEROUT_ID, t.getTopTransferOut_id());
        values.put(KEY_ALLTRANSFERIN, t.getAllTransferIn());
        values.put(KEY_ALLTRANSFEROUT, t.getAllTransferOut());
        values.put(KEY_ID_SPONSORSHIP, t.getId_sponsorship());
        values.put(KEY_ID_TVRIGHTS, t.getId_tvRights());
        values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP, t.getNumSeasonsLeft_sponsorship());
        values.put(KEY_NUMSEASONSLEFT_TVRIGHTS, t.getNumSeasonsLeft_tvRights());
        values.put(KEY_TEAMVALUE, t.getTeamValue());
        values.put(KEY_TEAMSALARIES, t.getTeamSalaries());
        values.put(KEY_BADGE, t.getBadge());
        values.put(KEY_INJECTIONWEEK, t.getInjectionWeek());
        values.put(KEY_INJECTIONYEAR, t.getInjectionYear());
        values.put(KEY_SPONSORWEEK_PERFORMANCE, t.getSponsorWeek_performance());
        values.put(KEY_SPONSORYEAR_PERFORMANCE, t.getSponsorYear_performance());
        values.put(KEY_TVRIGHTSWEEK_PRIZES, t.getTvRightsWeek_prizes());
        values.put(KEY_TVRIGHTSYEAR_PRIZES, t.getTvRightsYear_prizes());
        values.put(KEY_PRIZESWEEK, t.getPrizesWeek());
        values.put(KEY_PRIZESYEAR, t.getPrizesYear());
        values.put(KEY_UPGRADESWEEK, t.getUpgradesWeek());
        values.put(KEY_UPGRADESYEAR, t.getUpgradesYear());
        return values;
    }

    static Team cursorToTeam(Cursor c) {
        // Columns are found by name, so any cursor holding these columns works, whatever their
        // order or any extra columns. The Team constructor's order is not the table's: cash comes
        // right after rank, and sponsorWeek and sponsorYear after teamValue, so a new argument
        // must be placed by the constructor's order, not by COLUMNS.
        Team t = new Team(c.getInt(c.getColumnIndex(KEY_ID)), c.getString(c.getColumnIndex(KEY_NAME)),
                c.getString(c.getColumnIndex(KEY_COLORPRINCIPAL)), c.getString(c.getColumnIndex(KEY_COLORSECUNDARY)),
                c.getInt(c.getColumnIndex(KEY_RANK)), c.getLong(c.getColumnIndex(KEY_CASH)),
                c.getInt(c.getColumnIndex(KEY_PLACE)), c.getInt(c.getColumnIndex(KEY_DIVISION)),
                c.getInt(c.getColumnIndex(KEY_GOALSCORED)), c.getInt(c.getColumnIndex(KEY_GOALCONCEDED)),
                c.getInt(c.getColumnIndex(KEY_CHAMPIONSHIP_1DIV)), c.getInt(c.getColumnIndex(KEY_CHAMPIONSHIP_2DIV)),
                c.getInt(c.getColumnIndex(KEY_CHAMPIONSHIP_3DIV)), c.getInt(c.getColumnIndex(KEY_CHAMPIONSHIP_4DIV)),
                c.getInt(c.getColumnIndex(KEY_CHAMPIONSHIP_5DIV)), c.getInt(c.getColumnIndex(KEY_CUPS)),
                c.getInt(c.getColumnIndex(KEY_POINTS)), c.getInt(c.getColumnIndex(KEY_WINS)),
                c.getInt(c.getColumnIndex(KEY_DRAWS)), c.getInt(c.getColumnIndex(KEY_LOSSES)),
                c.getInt(c.getColumnIndex(KEY_ISCPU)) == 1, c.getInt(c.getColumnIndex(KEY_ISCUP)) == 1,
                c.getInt(c.getColumnIndex(KEY_MERCHADISINGWEEK)), c.getInt(c.getColumnIndex(KEY_MERCHADISINGYEAR)),
                c.getInt(c.getColumnIndex(KEY_TVRIGHTSWEEK)), c.getInt(c.getColumnIndex(KEY_TVRIGHTSYEAR)),
                c.getInt(c.getColumnIndex(KEY_BILHETEIRAWEEK)), c.getInt(c.getColumnIndex(KEY_BILHETEIRAYEAR)),
                c.getInt(c.getColumnIndex(KEY_TRANSFERSIN)), c.getInt(c.getColumnIndex(KEY_TRANSFERSOUT)),
                c.getInt(c.getColumnIndex(KEY_SALARIESWEEK)), c.getInt(c.getColumnIndex(KEY_SALARIESYEAR)),
                c.getInt(c.getColumnIndex(KEY_TOPTRANSFERIN)), c.getInt(c.getColumnIndex(KEY_TOPTRANSFERIN_ID)),
                c.getInt(c.getColumnIndex(KEY_TOPTRANSFEROUT)), c.getInt(c.getColumnIndex(KEY_TOPTRANSFEROUT_ID)),
                c.getDouble(c.getColumnIndex(KEY_ALLTRANSFERIN)), c.getDouble(c.getColumnIndex(KEY_ALLTRANSFEROUT)),
                c.getInt(c.getColumnIndex(KEY_ID_SPONSORSHIP)), c.getInt(c.getColumnIndex(KEY_ID_TVRIGHTS)),
                c.getInt(c.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP)), c.getInt(c.getColumnIndex(KEY_NUMSEASONSLEFT_TVRIGHTS)),
                c.getInt(c.getColumnIndex(KEY_TEAMVALUE)), c.getInt(c.getColumnIndex(KEY_SPONSORWEEK)),
                c.getInt(c.getColumnIndex(KEY_SPONSORYEAR)), c.getString(c.getColumnIndex(KEY_BADGE)),
                c.getInt(c.getColumnIndex(KEY_INJECTIONWEEK)), c.getInt(c.getColumnIndex(KEY_INJECTIONYEAR)),
                c.getInt(c.getColumnIndex(KEY_SPONSORWEEK_PERFORMANCE)), c.getInt(c.getColumnIndex(KEY_SPONSORYEAR_PERFORMANCE)),
                c.getInt(c.getColumnIndex(KEY_TVRIGHTSWEEK_PRIZES)), c.getInt(c.getColumnIndex(KEY_TVRIGHTSYEAR_PRIZES)),
                c.getInt(c.getColumnIndex(KEY_PRIZESWEEK)), c.getInt(c.getColumnIndex(KEY_PRIZESYEAR)),
                c.getInt(c.getColumnIndex(KEY_UPGRADESWEEK)), c.getInt(c.getColumnIndex(KEY_UPGRADESYEAR)));
        // teamSalaries is not a constructor argument, so it is set here; without this line the
        // stored salaries would not reach the Team.
        t.setTeamSalaries(c.getInt(c.getColumnIndex(KEY_TEAMSALARIES)));
        return t;
    }

    private ArrayList<Team> getTeams(String where, String... args) {
        ArrayList<Team> teams = new ArrayList<>();
        // where is pasted straight after the table name, so it must be empty or start with a
        // space, and args fill its ? marks in order. Rows come back sorted by id, so division 2,
        // for example, gives its teams in id order.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_TEAM + where + " ORDER BY " + KEY_ID, args);
        while (cursor.moveToNext()) {
            teams.add(cursorToTeam(cursor));
        }
        cursor.close();
        return teams;
    }

    // One column of one team; the last row wins, null when the team is unknown
    private String getColumn(String key, int id_team) {
        String value = null;
        // The value is read as text whatever the column type. key is pasted into the SQL, so it
        // must be one of this class's column names.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + key + " FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = ?",
                new String[]{String.valueOf(id_team)});
        while (cursor.moveToNext()) {
            // Each row overwrites the last, so the final matching row wins; with no match the
            // value stays null.
            value = cursor.getString(0);
        }
        cursor.close();
        return value;
    }

    private int getInt(String key, int id_team) {
        String value = getColumn(key, id_team);
        // Parsing through double accepts REAL values and text such as "3.0"; the cast drops the
        // fraction toward zero, so "7.9" becomes 7 and "-2.5" becomes -2. An unknown team gives 0.
        return value == null ? 0 : (int) Double.parseDouble(value);
    }

    private void update(ContentValues values, int id_team) {
        // Rows are matched by id only; an unknown id updates nothing and raises no error.
        getWritableDatabase().update(TABLE_TEAM, values, KEY_ID + " = ?", new String[]{String.valueOf(id_team)});
    }

    /**
     * Takes a long so both the int columns and cash share one path; int values widen without loss.
     */
    private void setInt(String key, long value, int id_team) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        update(values, id_team);
    }

    // id -> one column of every team
    private <T> HashMap<Integer, T> getColumnHashMap(String key, Class<T> type) {
        HashMap<Integer, T> map = new HashMap<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + KEY_ID + ", " + key + " FROM " + TABLE_TEAM, null);
        while (cursor.moveToNext()) {
            // Only Long and Integer get numeric reads; any other type reads text, so it must then
            // be String, or type.cast throws ClassCastException.
            Object value = type == Long.class ? (Object) cursor.getLong(1)
                    : type == Integer.class ? (Object) cursor.getInt(1) : cursor.getString(1);
            // If two rows share an id, they collapse to one entry, and the row read last supplies
            // the value.
            map.put(cursor.getInt(0), type.cast(value));
        }
        cursor.close();
        return map;
    }

    /////////////////////////////////////////////////////////
    //// ADD
    /////////////////////////////////////////////////////////

    /**
     * A new-game row (InsertName). The argument order is the caller's; the columns it does not get
     * (the performance, prizes and upgrades money) start at 0.
     */
    void addTeam(int id, String name, String colorPrincipal, String colorSecundary, int rank, int place, int division,
                 int goalScored, int goalConceded, int championship_1div, int championship_2div, int championship_3div,
                 int championship_4div, int championship_5div, int cups, int points, int wins, int draws, int losses,
                 boolean isCPU, boolean isCup, long cash, int merchadisingWeek, int merchadisingYear, int sponsorWeek,
                 int sponsorYear, int tvRightsWeek, int tvRightsYear, int bilheteiraWeek, int bilheteiraYear,
                 int transfersIn, int transfersOut, int salariesWeek, int salariesYear, int topTransferIn,
                 int topTransferIn_id, int topTransferOut, int topTransferOut_id, double allTransferIn,
                 double allTransferOut, int id_sponsorship, int id_tvRights, int numSeasonsLeft_sponsorship,
                 int numSeasonsLeft_tvRights, int teamValue, int teamSalaries, String badge, int injectionWeek,
                 int injectionYear) {
        // Builds a Team so that a single-row insert reuses add and teamValues instead of keeping a
        // second column list. cash, sponsorWeek and sponsorYear move to the constructor's
        // positions, and the eight trailing zeros fill the money the caller does not pass.
        Team t = new Team(id, name, colorPrincipal, colorSecundary, rank, cash, place, division, goalScored,
                goalConceded, championship_1div, championship_2div, championship_3div, championship_4div,
                championship_5div, cups, points, wins, draws, losses, isCPU, isCup, merchadisingWeek, merchadisingYear,
                tvRightsWeek, tvRightsYear, bilheteiraWeek, bilheteiraYear, transfersIn, transfersOut, salariesWeek,
                salariesYear, topTransferIn, topTransferIn_id, topTransferOut, topTransferOut_id, allTransferIn,
                allTransferOut, id_sponsorship, id_tvRights, numSeasonsLeft_sponsorship, numSeasonsLeft_tvRights,
                teamValue, sponsorWeek, sponsorYear, badge, injectionWeek, injectionYear, 0, 0, 0, 0, 0, 0, 0, 0);
        // As in cursorToTeam, salaries go in after construction.
        t.setTeamSalaries(teamSalaries);
        ArrayList<Team> teams = new ArrayList<>();
        teams.add(t);
        // The row is inserted through add in its own transaction; nothing checks for an existing
        // row with this id, so repeating the call adds a second row.
        add(teams);
    }

    // Bulk insert of whole teams in one transaction (callers run deleteAll first)
    public void add(ArrayList<Team> teams) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (int i = 0; i < teams.size(); i++) {
            ContentValues values = teamValues(teams.get(i));
            // teamValues omits the id, so it is put back here before the insert.
            values.put(KEY_ID, teams.get(i).getId());
            db.insert(TABLE_TEAM, null, values);
        }
        // Every insert of the list commits together at this point.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /////////////////////////////////////////////////////////
    //// READ
    /////////////////////////////////////////////////////////
    public ArrayList<Team> getAllTeamData() {
        // An empty where returns every team ordered by id, or an empty list when the table is
        // empty.
        return getTeams("");
    }

    public ArrayList<Team> getAllTeamDataByDiv(int division) {
        return getTeams(" WHERE " + KEY_DIVISION + " = ?", String.valueOf(division));
    }

    // Teams still alive in the cup
    public ArrayList<Team> getAllTeamDataToCup() {
        // The flag is stored as 1 or 0, so this picks the teams whose isCup is true.
        return getTeams(" WHERE " + KEY_ISCUP + " = 1");
    }

    /** Never null for a stored id; null for an unknown one. */
    public Team getTeamByID(int id_team) {
        ArrayList<Team> teams = getTeams(" WHERE " + KEY_ID + " = ?", String.valueOf(id_team));
        // With several rows sharing the id, the last one in id order is returned, matching
        // getColumn.
        return teams.isEmpty() ? null : teams.get(teams.size() - 1);
    }

    public int getTeamsCount() {
        // The query fetches every row only to count them; an empty table gives 0.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_TEAM, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** 0 when no team has this name, or no name (Choose_team left without a pick). */
    public int getId_byName(String name) {
        int id = 0;
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + KEY_ID + " FROM " + TABLE_TEAM + " WHERE " + KEY_NAME + " = ?",
                new String[]{String.valueOf(name)});
        while (cursor.moveToNext()) {
            // When two teams share a name, the id of the last row read is returned.
            id = cursor.getInt(0);
        }
        cursor.close();
        return id;
    }

    /** "" for an unknown team. */
    public String getTeamNameByID(int id_team) {
        String name = getColumn(KEY_NAME, id_team);
        return name == null ? "" : name;
    }

    /** The badge's drawable name, "" for an unknown team. */
    public String getTeamBadgeByID(int id_team) {
        String badge = getColumn(KEY_BADGE, id_team);
        // The badge is stored as a drawable's name, not a resource id; getTeamBadgesHashMap
        // resolves it at run time.
        return badge == null ? "" : badge;
    }

    public String getColorPrincipal(int id_team) {
        // Unlike the name and badge getters, the two colour getters return null, not "", for an
        // unknown team.
        return getColumn(KEY_COLORPRINCIPAL, id_team);
    }

    public String getColorSecundary(int id_team) {
        return getColumn(KEY_COLORSECUNDARY, id_team);
    }

    public int getDivByID(int id_team) {
        return getInt(KEY_DIVISION, id_team);
    }

    public int getTeamPlaceByID(int id_team) {
        return getInt(KEY_PLACE, id_team);
    }

    public int getTeamRankByID(int id_team) {
        return getInt(KEY_RANK, id_team);
    }

    public long getTeamCashByID(int id_team) {
        String cash = getColumn(KEY_CASH, id_team);
        // Read with Long.parseLong instead of getInt, so balances beyond the int range come back
        // whole; an unknown team gives 0.
        return cash == null ? 0 : Long.parseLong(cash);
    }

    public int getId_tvcontract(int id_team) {
        return getInt(KEY_ID_TVRIGHTS, id_team);
    }

    public int getSeasonsTVLeft(int id_team) {
        return getInt(KEY_NUMSEASONSLEFT_TVRIGHTS, id_team);
    }

    public int getSeasonsSponsorLeft(int id_team) {
        return getInt(KEY_NUMSEASONSLEFT_SPONSORSHIP, id_team);
    }

    public int getInjectionWeek(int id_team) {
        return getInt(KEY_INJECTIONWEEK, id_team);
    }

    public int getInjectionYear(int id_team) {
        return getInt(KEY_INJECTIONYEAR, id_team);
    }

    public int getTransferIn(int id_team) {
        return getInt(KEY_TRANSFERSIN, id_team);
    }

    public int getTransferOut(int id_team) {
        return getInt(KEY_TRANSFERSOUT, id_team);
    }

    public int getTopTransferIn(int id_team) {
        return getInt(KEY_TOPTRANSFERIN, id_team);
    }

    public int getTopTransferOut(int id_team) {
        return getInt(KEY_TOPTRANSFEROUT, id_team);
    }

    public double getAllTransferIn(int id_team) {
        String value = getColumn(KEY_ALLTRANSFERIN, id_team);
        // The REAL column is read at full precision, unlike getInt, which would truncate it.
        return value == null ? 0 : Double.parseDouble(value);
    }

    public double getAllTransferOut(int id_team) {
        String value = getColumn(KEY_ALLTRANSFEROUT, id_team);
        return value == null ? 0 : Double.parseDouble(value);
    }

    public HashMap<Integer, String> getTeamNamesHashMap() {
        return getColumnHashMap(KEY_NAME, String.class);
    }

    public HashMap<Integer, String> getTeamPrincipalColorsHashMap() {
        return getColumnHashMap(KEY_COLORPRINCIPAL, String.class);
    }

    public HashMap<Integer, String> getTeamSecundaryColorsHashMap() {
        return getColumnHashMap(KEY_COLORSECUNDARY, String.class);
    }

    public HashMap<Integer, Integer> getTeamDivsHashMap() {
        // Integer.class makes getColumnHashMap read each division with getInt.
        return getColumnHashMap(KEY_DIVISION, Integer.class);
    }

    public HashMap<Integer, Long> getCashHashMapTeams() {
        // Long.class keeps balances beyond the int range intact.
        return getColumnHashMap(KEY_CASH, Long.class);
    }

    public HashMap<Integer, Long> getTeamCashHashMap() {
        // Returns the same map as getCashHashMapTeams.
        return getCashHashMapTeams();
    }

    // id -> the badge drawable of every team
    public HashMap<Integer, Drawable> getTeamBadgesHashMap(Context context) {
        HashMap<Integer, Drawable> badges = new HashMap<>();
        for (Map.Entry<Integer, String> badge : getColumnHashMap(KEY_BADGE, String.class).entrySet()) {
            // Each stored badge name is looked up among the app's drawable resources at call time,
            // so the text must match a drawable's name in this package.
            int resource = context.getResources().getIdentifier(badge.getValue(), "drawable", context.getPackageName());
            badges.put(badge.getKey(), context.getResources().getDrawable(resource));
        }
        return badges;
    }

    /////////////////////////////////////////////////////////
    //// SET
    /////////////////////////////////////////////////////////
    public void setCash(long cash, int id_team) {
        setInt(KEY_CASH, cash, id_team);
    }

    public void setIsCPU(boolean isCPU, int id_team) {
        // Stored as 1 or 0 to match the == 1 test in cursorToTeam.
        setInt(KEY_ISCPU, isCPU ? 1 : 0, id_team);
    }

    public void setIsCup(boolean isCup, int id_team) {
        setInt(KEY_ISCUP, isCup ? 1 : 0, id_team);
    }

    // A team without a TV contract gets the default one
    public void setId_tvcontract(int id_team) {
        // Only the contract id changes; seasons left keep their value, unlike in updateTVcontract.
        setInt(KEY_ID_TVRIGHTS, DEFAULT_TV_CONTRACT, id_team);
    }

    // The TV prize for the league place, kept apart from the weekly TV money as for the CPU teams
    public void setTvrightsyear(int prize, int id_team) {
        // Writes tvRightsYear_prizes; the tvRightsYear column itself is untouched.
        setInt(KEY_TVRIGHTSYEAR_PRIZES, prize, id_team);
    }

    public void setInjectionWeek(int value, int id_team) {
        setInt(KEY_INJECTIONWEEK, value, id_team);
    }

    public void setInjectionYear(int value, int id_team) {
        setInt(KEY_INJECTIONYEAR, value, id_team);
    }

    /** Adds an upgrade paid by the team to its week's and season's upgrade expenses. */
    public void addUpgrades(int cost, int id_team) {
        // Both sums are added inside one UPDATE, so no read is needed and the week and season
        // totals move together; for example, a cost of 500 on 1200 and 8000 gives 1700 and 8500.
        // An unknown id changes nothing.
        getWritableDatabase().execSQL("UPDATE " + TABLE_TEAM + " SET " + KEY_UPGRADESWEEK + " = " + KEY_UPGRADESWEEK + " + ?, "
                + KEY_UPGRADESYEAR + " = " + KEY_UPGRADESYEAR + " + ? WHERE " + KEY_ID + " = ?", new Object[]{cost, cost, id_team});
    }

    public void setTransferIn(int value, int id_team) {
        setInt(KEY_TRANSFERSIN, value, id_team);
    }

    public void setTransferOut(int value, int id_team) {
        setInt(KEY_TRANSFERSOUT, value, id_team);
    }

    public void setTopTransferIn(int value, int id_team) {
        setInt(KEY_TOPTRANSFERIN, value, id_team);
    }

    public void setTopTransferIn_id(int id_player, int id_team) {
        setInt(KEY_TOPTRANSFERIN_ID, id_player, id_team);
    }

    public void setTopTransferOut(int value, int id_team) {
        setInt(KEY_TOPTRANSFEROUT, value, id_team);
    }

    public void setTopTransferOut_id(int id_player, int id_team) {
        setInt(KEY_TOPTRANSFEROUT_ID, id_player, id_team);
    }

    public void setAllTransferIn(double value, int id_team) {
        ContentValues values = new ContentValues();
        // Put as a double so the REAL column keeps its fraction.
        values.put(KEY_ALLTRANSFERIN, value);
        update(values, id_team);
    }

    public void setAllTransferOut(double value, int id_team) {
        ContentValues values = new ContentValues();
        values.put(KEY_ALLTRANSFEROUT, value);
        update(values, id_team);
    }

    public void updateTVcontract(int id_team, int id_contract, int seasons) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID_TVRIGHTS, id_contract);
        // Contract and seasons are written in one update, so after the call they always belong to
        // the same contract.
        values.put(KEY_NUMSEASONSLEFT_TVRIGHTS, seasons);
        update(values, id_team);
    }

    public void updateSponsorcontract(int id_team, int id_contract, int seasons) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID_SPONSORSHIP, id_contract);
        values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP, seasons);
        update(values, id_team);
    }

    /////////////////////////////////////////////////////////
    //// BULK UPDATES, one transaction each
    /////////////////////////////////////////////////////////

    // For every team in the maps: its new TV and sponsor contracts; the seasons left stay
    public void updateContracts(HashMap<Integer, Integer> idTeam_idContractTV, HashMap<Integer, Integer> idTeam_idContractSponsor) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Map.Entry<Integer, Integer> tv : idTeam_idContractTV.entrySet()) {
            // setInt calls getWritableDatabase, which returns the same open database, so these
            // updates join this transaction and commit together; teams missing from a map keep
            // their contract.
            setInt(KEY_ID_TVRIGHTS, tv.getValue(), tv.getKey());
        }
        for (Map.Entry<Integer, Integer> sponsor : idTeam_idContractSponsor.entrySet()) {
            setInt(KEY_ID_SPONSORSHIP, sponsor.getValue(), sponsor.getKey());
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void updateCashHashMapTeams(HashMap<Integer, Long> cash) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Map.Entry<Integer, Long> team : cash.entrySet()) {
            // Each entry is a separate update inside the shared transaction; teams absent from the
            // map keep their cash.
            setInt(KEY_CASH, team.getValue(), team.getKey());
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // id -> squad value (SQLHandler_player.getTotalTeamValueHash)
    public void setValueTeamsHash(HashMap<Integer, Integer> values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Map.Entry<Integer, Integer> team : values.entrySet()) {
            // Teams absent from the map keep their stored value; ids with no row are skipped
            // without error.
            setInt(KEY_TEAMVALUE, team.getValue(), team.getKey());
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Writes the given columns of every team in the list
    private void updateColumns(ArrayList<Team> teams, String... keys) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (int i = 0; i < teams.size(); i++) {
            ContentValues values = teamValues(teams.get(i));
            // With no keys, every column except id is written.
            if (keys.length > 0) {
                // retainAll on the key set strips every other column from values, so only the
                // named columns reach update; for example, updateTeamsCashWithArrayCup leaves only
                // cash.
                values.keySet().retainAll(Arrays.asList(keys));
            }
            update(values, teams.get(i).getId());
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // After a league week: every column of each team
    public void updateTeamssWithArrayMatch(ArrayList<Team> teams) {
        // No keys are passed, so every column except id is rewritten from the Team objects.
        updateColumns(teams);
    }

    // After a cup round: gate money and who is still in the cup
    public void updateTeamssWithArrayCup(ArrayList<Team> teams) {
        // Only these four columns are written, so league results stored since these Team objects
        // were read are left as they are.
        updateColumns(teams, KEY_CASH, KEY_BILHETEIRAWEEK, KEY_BILHETEIRAYEAR, KEY_ISCUP);
    }

    public void updateTeamsCashWithArrayCup(ArrayList<Team> teams) {
        // Only cash is written; gate money and the cup flag stay as stored.
        updateColumns(teams, KEY_CASH);
    }

    public void updateTeamsContractWithArrayMatch(ArrayList<Team> teams) {
        // Only the two contract ids and their seasons left are written; every other column of each
        // team stays as stored.
        updateColumns(teams, KEY_ID_TVRIGHTS, KEY_NUMSEASONSLEFT_TVRIGHTS, KEY_ID_SPONSORSHIP, KEY_NUMSEASONSLEFT_SPONSORSHIP);
    }
}
