/*
 * Stores the game's managers in one SQLite table whose rows are identified by their team id, not
 * by a unique key. addManagers writes rows in bulk after deleteAll. getManagers reads whole rows
 * and getColumn reads single values. The update and set helpers change every row of the given
 * team. COLUMNS, managerValues and cursorToManager are package-visible so other code can build and
 * read rows of the same shape. changeTeamID moves a manager between teams by parking a row at team
 * -1 inside one transaction.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The live table of managers. A manager is known by his team: id_team 1..70 for the employed,
 * 0 for the unemployed (several can share it, so the match update leaves team 0 alone).
 */
public class SQLHandler_manager extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_manager_db";
    private static final String TABLE_MANAGER = "manager";

    // Columns
    static final String KEY_ID_TEAM = "id_team";
    private static final String KEY_NAME = "name";
    private static final String KEY_NACIONALITY = "nacionality";
    private static final String KEY_STARS = "stars";
    private static final String KEY_STARS_INDICE = "stars_indice";
    private static final String KEY_TYPE = "type";
    private static final String KEY_FORMATION_STANDART = "formation_standart";
    private static final String KEY_FORMATION_OFFENSIVE = "formation_offensive";
    private static final String KEY_FORMATION_DEFENSIVE = "formation_defensive";
    private static final String KEY_M_MANOBRA = "m_manobra";
    private static final String KEY_DIVISION = "division";
    private static final String KEY_ACTIVE = "active";
    private static final String KEY_N_TEAMS = "n_teams";
    private static final String KEY_N_WINS = "n_wins";
    private static final String KEY_N_DRAWS = "n_draws";
    private static final String KEY_N_LOSSES = "n_losses";
    private static final String KEY_N_PROMOVIDO = "n_promovido";
    private static final String KEY_N_DESPROMOVIDO = "n_despromovido";
    private static final String KEY_N_FIRED = "n_fired";
    private static final String KEY_N_PLAYERSIN = "n_playersIn";
    private static final String KEY_N_PLAYERSOUT = "n_playersOut";
    private static final String KEY_ALLTRANSFERIN = "allTransferIn";
    private static final String KEY_ALLTRANSFEROUT = "allTransferOut";
    private static final String KEY_CAMPEONATOS_1DIV = "campeonatos_1div";
    private static final String KEY_CAMPEONATOS_2DIV = "campeonatos_2div";
    private static final String KEY_CAMPEONATOS_3DIV = "campeonatos_3div";
    private static final String KEY_CAMPEONATOS_4DIV = "campeonatos_4div";
    private static final String KEY_CAMPEONATOS_5DIV = "campeonatos_5div";
    private static final String KEY_TACAS = "tacas";

    // The columns, as CREATE TABLE lists them; the save-slot handler adds id_savegame before them
    static final String COLUMNS =
            KEY_ID_TEAM + " INTEGER," + KEY_NAME + " TEXT," + KEY_NACIONALITY + " TEXT,"
            + KEY_STARS + " INTEGER," + KEY_STARS_INDICE + " REAL," + KEY_TYPE + " INTEGER,"
            + KEY_FORMATION_STANDART + " INTEGER," + KEY_FORMATION_OFFENSIVE + " INTEGER," + KEY_FORMATION_DEFENSIVE + " INTEGER,"
            + KEY_M_MANOBRA + " INTEGER," + KEY_DIVISION + " INTEGER," + KEY_ACTIVE + " INTEGER,"
            + KEY_N_TEAMS + " INTEGER," + KEY_N_WINS + " INTEGER," + KEY_N_DRAWS + " INTEGER," + KEY_N_LOSSES + " INTEGER,"
            + KEY_N_PROMOVIDO + " INTEGER," + KEY_N_DESPROMOVIDO + " INTEGER," + KEY_N_FIRED + " INTEGER,"
            + KEY_N_PLAYERSIN + " INTEGER," + KEY_N_PLAYERSOUT + " INTEGER,"
            + KEY_ALLTRANSFERIN + " REAL," + KEY_ALLTRANSFEROUT + " REAL,"
            + KEY_CAMPEONATOS_1DIV + " INTEGER," + KEY_CAMPEONATOS_2DIV + " INTEGER," + KEY_CAMPEONATOS_3DIV + " INTEGER,"
            + KEY_CAMPEONATOS_4DIV + " INTEGER," + KEY_CAMPEONATOS_5DIV + " INTEGER," + KEY_TACAS + " INTEGER";

    public SQLHandler_manager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and every manager in it, and the empty table must then be
        // refilled with addManagers.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MANAGER);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key or unique constraint, so several rows may share an id_team;
        // the readers below resolve that by taking the last row.
        db.execSQL("CREATE TABLE " + TABLE_MANAGER + "(" + COLUMNS + ")");
    }

    /**
     * Runs outside a transaction and clears every row.
     */
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MANAGER, null, null);
    }

    // Bulk insert of whole managers in one transaction (callers run deleteAll first)
    public void addManagers(ArrayList<Manager> managers) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Rows are inserted in list order, so their rowids follow that order, which getManagers
        // uses to order rows within a team.
        for (int i = 0; i < managers.size(); i++) {
            db.insert(TABLE_MANAGER, null, managerValues(managers.get(i)));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // The new-game managers of Load_db: key 0 is the user's placeholder, then one per team
    public void addManager(HashMap<Integer, Manager> managers) {
        // Only the map's values are inserted, in the HashMap's iteration order. The keys are not
        // stored, because each Manager carries its own id_team.
        addManagers(new ArrayList<>(managers.values()));
    }

    static ContentValues managerValues(Manager m) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID_TEAM, m.getId_team());
        values.put(KEY_NAME, m.getName());
        values.put(KEY_NACIONALITY, m.getNacionality());
        values.put(KEY_STARS, m.getStars());
        values.put(KEY_STARS_INDICE, m.getStars_indice());
        values.put(KEY_TYPE, m.getType());
        values.put(KEY_FORMATION_STANDART, m.getFormation_standart());
        values.put(KEY_FORMATION_OFFENSIVE, m.getFormation_offensive());
        values.put(KEY_FORMATION_DEFENSIVE, m.getFormation_defensive());
        values.put(KEY_M_MANOBRA, m.getM_manobra());
        values.put(KEY_DIVISION, m.getDivision());
        // active is stored as 1 or 0, and cursorToManager reads it back as == 1, so any other
        // stored value would read as false.
        values.put(KEY_ACTIVE, m.isActive() ? 1 : 0);
        values.put(KEY_N_TEAMS, m.getN_teams());
        values.put(KEY_N_WINS, m.getN_wins());
        values.put(KEY_N_DRAWS, m.getN_draws());
        values.put(KEY_N_LOSSES, m.getN_losses());
        values.put(KEY_N_PROMOVIDO, m.getN_promovido());
        values.put(KEY_N_DESPROMOVIDO, m.getN_despromovido());
        values.put(KEY_N_FIRED, m.getN_fired());
        values.put(KEY_N_PLAYERSIN, m.getN_playersIn());
        values.put(KEY_N_PLAYERSOUT, m.getN_playersOut());
        values.put(KEY_ALLTRANSFERIN, m.getAllTransferIn());
        values.put(KEY_ALLTRANSFEROUT, m.getAllTransferOut());
        values.put(KEY_CAMPEONATOS_1DIV, m.getCampeonatos_1div());
        values.put(KEY_CAMPEONATOS_2DIV, m.getCampeonatos_2div());
        values.put(KEY_CAMPEONATOS_3DIV, m.getCampeonatos_3div());
        values.put(KEY_CAMPEONATOS_4DIV, m.getCampeonatos_4div());
        values.put(KEY_CAMPEONATOS_5DIV, m.getCampeonatos_5div());
        values.put(KEY_TACAS, m.getTacas());
        return values;
    }

    /**
     * Columns are looked up by name, so this works on any cursor that selects all these columns,
     * whatever their position or any extra columns it has.
     */
    static Manager cursorToManager(Cursor c) {
        return new Manager(c.getInt(c.getColumnIndex(KEY_ID_TEAM)), c.getString(c.getColumnIndex(KEY_NAME)),
                c.getString(c.getColumnIndex(KEY_NACIONALITY)), c.getInt(c.getColumnIndex(KEY_STARS)),
                c.getDouble(c.getColumnIndex(KEY_STARS_INDICE)), c.getInt(c.getColumnIndex(KEY_TYPE)),
                c.getInt(c.getColumnIndex(KEY_FORMATION_STANDART)), c.getInt(c.getColumnIndex(KEY_FORMATION_OFFENSIVE)),
                c.getInt(c.getColumnIndex(KEY_FORMATION_DEFENSIVE)), c.getInt(c.getColumnIndex(KEY_M_MANOBRA)),
                c.getInt(c.getColumnIndex(KEY_DIVISION)), c.getInt(c.getColumnIndex(KEY_ACTIVE)) == 1,
                c.getInt(c.getColumnIndex(KEY_N_TEAMS)), c.getInt(c.getColumnIndex(KEY_N_WINS)),
                c.getInt(c.getColumnIndex(KEY_N_DRAWS)), c.getInt(c.getColumnIndex(KEY_N_LOSSES)),
                c.getInt(c.getColumnIndex(KEY_N_PROMOVIDO)), c.getInt(c.getColumnIndex(KEY_N_DESPROMOVIDO)),
                c.getInt(c.getColumnIndex(KEY_N_FIRED)), c.getInt(c.getColumnIndex(KEY_N_PLAYERSIN)),
                c.getInt(c.getColumnIndex(KEY_N_PLAYERSOUT)), c.getDouble(c.getColumnIndex(KEY_ALLTRANSFERIN)),
                c.getDouble(c.getColumnIndex(KEY_ALLTRANSFEROUT)), c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_1DIV)),
                c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_2DIV)), c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_3DIV)),
                c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_4DIV)), c.getInt(c.getColumnIndex(KEY_CAMPEONATOS_5DIV)),
                c.getInt(c.getColumnIndex(KEY_TACAS)));
    }

    private ArrayList<Manager> getManagers(String where, String... args) {
        ArrayList<Manager> managers = new ArrayList<>();
        // where is appended straight after the table name, so it must be empty or start with a
        // space, and args fill its placeholders. Rows come sorted by id_team and then rowid, so
        // for a shared team id the newest row is last.
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_MANAGER + where + " ORDER BY " + KEY_ID_TEAM + ", rowid", args);
        while (c.moveToNext()) {
            managers.add(cursorToManager(c));
        }
        c.close();
        return managers;
    }

    /**
     * Every row, lowest team id first, and within a team in insertion order.
     */
    public ArrayList<Manager> getAllManagerData() {
        return getManagers("");
    }

    /** The manager of the team, null when there is none. */
    public Manager getManagerByID(int id_team) {
        ArrayList<Manager> managers = getManagers(" WHERE " + KEY_ID_TEAM + " = ?", String.valueOf(id_team));
        // When several rows share the team id, the last one in rowid order, the newest, is
        // returned.
        return managers.isEmpty() ? null : managers.get(managers.size() - 1);
    }

    // One column of the team's manager, null when there is none
    private String getColumn(String key, int id_team) {
        String value = null;
        // The value is read as text whatever the column type. When several rows match, the loop
        // keeps the last row the cursor returns, and there is no ORDER BY here.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + key + " FROM " + TABLE_MANAGER + " WHERE " + KEY_ID_TEAM + " = ?",
                new String[]{String.valueOf(id_team)});
        while (cursor.moveToNext()) {
            value = cursor.getString(0);
        }
        cursor.close();
        return value;
    }

    private double getDouble(String key, int id_team) {
        String value = getColumn(key, id_team);
        // A team with no row gives 0. Parsing as a double serves both REAL and INTEGER columns:
        // "3.5" gives 3.5 and "3" gives 3.0.
        return value == null ? 0 : Double.parseDouble(value);
    }

    private int getInt(String key, int id_team) {
        // Truncates toward zero, so 2.9 would read as 2. Whole numbers stored in the INTEGER
        // columns come back unchanged.
        return (int) getDouble(key, id_team);
    }

    /** "" for a team without a manager. */
    public String getManagerNameByID(int id_team) {
        String name = getColumn(KEY_NAME, id_team);
        return name == null ? "" : name;
    }

    public int getManagerTypeByID(int id_team) {
        return getInt(KEY_TYPE, id_team);
    }

    public int getManagerFormationStandartByID(int id_team) {
        return getInt(KEY_FORMATION_STANDART, id_team);
    }

    public int getManagerFormationOffensiveByID(int id_team) {
        return getInt(KEY_FORMATION_OFFENSIVE, id_team);
    }

    public int getManagerFormationDefensiveyID(int id_team) {
        return getInt(KEY_FORMATION_DEFENSIVE, id_team);
    }

    public int getManagerManobraByID(int id_team) {
        return getInt(KEY_M_MANOBRA, id_team);
    }

    public int getNPlayersIn(int id_team) {
        return getInt(KEY_N_PLAYERSIN, id_team);
    }

    public int getNPlayersOut(int id_team) {
        return getInt(KEY_N_PLAYERSOUT, id_team);
    }

    public double getAllTransferIn(int id_team) {
        return getDouble(KEY_ALLTRANSFERIN, id_team);
    }

    public double getAllTransferOut(int id_team) {
        return getDouble(KEY_ALLTRANSFEROUT, id_team);
    }

    private void update(ContentValues values, int id_team) {
        // Changes every row with that id_team, so on team 0 it reaches all rows stored there at
        // once. An id with no row changes nothing.
        getWritableDatabase().update(TABLE_MANAGER, values, KEY_ID_TEAM + " = ?", new String[]{String.valueOf(id_team)});
    }

    /**
     * The three overloads differ only in the value type put into ContentValues: text, REAL or
     * INTEGER.
     */
    private void set(String key, String value, int id_team) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        update(values, id_team);
    }

    private void set(String key, double value, int id_team) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        update(values, id_team);
    }

    private void set(String key, int value, int id_team) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        update(values, id_team);
    }

    public void setName(String name, int id_team) {
        set(KEY_NAME, name, id_team);
    }

    public void setNationality(String nationality, int id_team) {
        set(KEY_NACIONALITY, nationality, id_team);
    }

    /**
     * The count is truncated to an int before storing, so 2.7 becomes 2.
     */
    public void setNteams(double n, int id_team) {
        set(KEY_N_TEAMS, (int) n, id_team);
    }

    public void setNPlayersIn(int n, int id_team) {
        set(KEY_N_PLAYERSIN, n, id_team);
    }

    public void setNPlayersOut(int n, int id_team) {
        set(KEY_N_PLAYERSOUT, n, id_team);
    }

    public void setAllTransferIn(double value, int id_team) {
        set(KEY_ALLTRANSFERIN, value, id_team);
    }

    public void setAllTransferOut(double value, int id_team) {
        set(KEY_ALLTRANSFEROUT, value, id_team);
    }

    // stars_indice as given, stars its whole-star band (as EndOfSeason_Rewards keeps them)
    public void setStars(double starsIndice, int id_team) {
        // Rounds to the nearest whole star, with halves going up, and clamps to 1..5. For example,
        // 2.49 gives 2, 2.5 gives 3, 0.3 gives 1 and 6.0 gives 5. Both columns go in one update,
        // so they never disagree.
        int stars = starsIndice < 1.5 ? 1 : starsIndice < 2.5 ? 2 : starsIndice < 3.5 ? 3 : starsIndice < 4.5 ? 4 : 5;
        ContentValues values = new ContentValues();
        values.put(KEY_STARS_INDICE, starsIndice);
        values.put(KEY_STARS, stars);
        update(values, id_team);
    }

    /**
     * Swaps the managers of two teams: the one of fromTeam (the user's, at 0 in a new game) takes
     * id_team, its division and its active flag, and the manager of id_team takes his place.
     */
    public void changeTeamID(int id_team, int fromTeam) {
        // Both managers are read before any write, so the division and active values used below
        // are the ones from before the swap.
        Manager newcomer = getManagerByID(fromTeam);
        Manager leaving = getManagerByID(id_team);
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        // Step one parks the current manager of id_team at -1, giving him the newcomer's old
        // division and active flag, or 0 for both when fromTeam had no manager. Parking is needed
        // because, once the newcomer holds id_team, the two rows could not be told apart by team
        // id.
        if (leaving != null) {
            values.put(KEY_ID_TEAM, -1);
            values.put(KEY_DIVISION, newcomer == null ? 0 : newcomer.getDivision());
            values.put(KEY_ACTIVE, newcomer != null && newcomer.isActive() ? 1 : 0);
            update(values, id_team);
        }
        // Step two moves only the newest row of fromTeam, the one with the highest rowid, to
        // id_team. It sets that row active and gives it the leaving manager's division, or 0 when
        // there was none. The subquery limits the change to one row, so other rows sharing
        // fromTeam stay where they are. These puts overwrite the keys left in values by step one.
        values.put(KEY_ID_TEAM, id_team);
        values.put(KEY_DIVISION, leaving == null ? 0 : leaving.getDivision());
        values.put(KEY_ACTIVE, 1);
        db.update(TABLE_MANAGER, values, "rowid = (SELECT MAX(rowid) FROM " + TABLE_MANAGER + " WHERE " + KEY_ID_TEAM + " = ?)",
                new String[]{String.valueOf(fromTeam)});
        // Step three clears values so only id_team is written, then moves every row at -1 to
        // fromTeam. That is the parked manager, plus any row that was already at -1 before the
        // call.
        values.clear();
        values.put(KEY_ID_TEAM, fromTeam);
        update(values, -1);
        // All three updates commit together. If one of them throws before this line,
        // endTransaction rolls the whole swap back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // After a round: the results and the board's confidence of every employed manager
    public void updateManagerWithArrayMatch(ArrayList<Manager> managers) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < managers.size(); i++) {
            Manager m = managers.get(i);
            // Team 0 rows are skipped, since update would copy one manager's numbers onto every
            // row sharing that id.
            if (m.getId_team() == 0) continue;
            // The same ContentValues is reused, but each pass overwrites all four keys, so nothing
            // carries over from one manager to the next.
            values.put(KEY_N_WINS, m.getN_wins());
            values.put(KEY_N_DRAWS, m.getN_draws());
            values.put(KEY_N_LOSSES, m.getN_losses());
            values.put(KEY_M_MANOBRA, m.getM_manobra());
            // Only wins, draws, losses and m_manobra are written. Every other counter and trophy
            // count stays as stored.
            update(values, m.getId_team());
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
