/*
 * Stores every footballer as one row of a single SQLite table and turns rows into Player objects
 * and back. playerValues and cursorToPlayer are the two mappings. Every whole-player read goes
 * through the private getPlayers(where, args), which sorts by id_jog, and every single-value read
 * goes through getInt. Each write goes through update, keyed by id_jog, and the bulk writers wrap
 * their loops in one transaction that update's calls join, because getWritableDatabase hands back
 * the same open database. COLUMNS, playerValues and cursorToPlayer are static and package-visible,
 * so another handler can store the same row shape.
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
 * The live table of every footballer, one row per player keyed by id_jog. posicao_id (0 GK, 1 DEF,
 * 2 MED, 3 forward) is stored beside posicao for the position queries. Readers rebuild whole
 * Players, so overall, real values and stars are recomputed and never stored. Three writers keep
 * apart: the match updates write fitness and harmony, or moral, and updateAttributes the skills.
 */
public class SQLHandler_player extends SQLiteOpenHelper {

    /**
     * onUpgrade drops the table, so a higher version deletes every stored player.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_player_db";
    private static final String TABLE_PLAYER = "player";

    // Columns
    private static final String KEY_ID_JOG = "id_jog";
    private static final String KEY_ID_TEAM = "id_team";
    private static final String KEY_NAME = "name";
    private static final String KEY_POSICAO = "posicao";
    private static final String KEY_POSICAO_ID = "posicao_id";
    /**
     * This is the second position code: countRole treats 0 as central and any other value as wide.
     */
    private static final String KEY_POSICAO_ID_2 = "posicao_id_2";
    private static final String KEY_HANDLING = "handling";
    private static final String KEY_CONCENTRATION = "concentration";
    private static final String KEY_AERIAL = "aerial";
    private static final String KEY_DEFENCE = "defence";
    private static final String KEY_PASSING = "passing";
    private static final String KEY_ATTACKING = "attacking";
    private static final String KEY_SKILL = "skill";
    private static final String KEY_PHYSICAL = "physical";
    private static final String KEY_PACE = "pace";
    private static final String KEY_HANDLING_NOW = "handling_now";
    private static final String KEY_CONCENTRATION_NOW = "concentration_now";
    private static final String KEY_AERIAL_NOW = "aerial_now";
    private static final String KEY_DEFENCE_NOW = "defence_now";
    private static final String KEY_PASSING_NOW = "passing_now";
    private static final String KEY_ATTACKING_NOW = "attacking_now";
    private static final String KEY_SKILL_NOW = "skill_now";
    private static final String KEY_PHYSICAL_NOW = "physical_now";
    private static final String KEY_PACE_NOW = "pace_now";
    /**
     * fitness, moral and squad_harmony are REAL and are read back with getDouble, while the skill
     * columns are INTEGER.
     */
    private static final String KEY_FITNESS = "fitness";
    private static final String KEY_MORAL = "moral";
    private static final String KEY_SQUAD_HARMONY = "squad_harmony";
    private static final String KEY_SALARIO = "salario";
    private static final String KEY_VALOR = "valor";
    /**
     * This is stored as 1 or 0, and cursorToPlayer reads only 1 back as true.
     */
    private static final String KEY_TRANSFERMARKET = "transferMarket";
    private static final String KEY_NACIONALITY = "nacionality";
    private static final String KEY_DEFENSIVE_WORK_RATE = "defensive_work_rate";
    private static final String KEY_ATTACKING_WORK_RATE = "attacking_work_rate";

    // The columns, as CREATE TABLE lists them; the save-slot handler adds id_savegame before them
    static final String COLUMNS =
            KEY_ID_JOG + " INTEGER," + KEY_ID_TEAM + " INTEGER," + KEY_NAME + " TEXT," + KEY_POSICAO + " TEXT,"
            + KEY_POSICAO_ID + " INTEGER," + KEY_POSICAO_ID_2 + " INTEGER,"
            + KEY_HANDLING + " INTEGER," + KEY_CONCENTRATION + " INTEGER," + KEY_AERIAL + " INTEGER,"
            + KEY_DEFENCE + " INTEGER," + KEY_PASSING + " INTEGER," + KEY_ATTACKING + " INTEGER,"
            + KEY_SKILL + " INTEGER," + KEY_PHYSICAL + " INTEGER," + KEY_PACE + " INTEGER,"
            + KEY_HANDLING_NOW + " INTEGER," + KEY_CONCENTRATION_NOW + " INTEGER," + KEY_AERIAL_NOW + " INTEGER,"
            + KEY_DEFENCE_NOW + " INTEGER," + KEY_PASSING_NOW + " INTEGER," + KEY_ATTACKING_NOW + " INTEGER,"
            + KEY_SKILL_NOW + " INTEGER," + KEY_PHYSICAL_NOW + " INTEGER," + KEY_PACE_NOW + " INTEGER,"
            + KEY_FITNESS + " REAL," + KEY_MORAL + " REAL," + KEY_SQUAD_HARMONY + " REAL,"
            + KEY_SALARIO + " INTEGER," + KEY_VALOR + " INTEGER," + KEY_TRANSFERMARKET + " INTEGER,"
            + KEY_NACIONALITY + " TEXT," + KEY_DEFENSIVE_WORK_RATE + " INTEGER," + KEY_ATTACKING_WORK_RATE + " INTEGER";

    /**
     * The null cursor factory makes queries return the default cursor type.
     */
    public SQLHandler_player(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id_jog has no PRIMARY KEY or UNIQUE constraint, so inserting a player twice leaves two
        // rows. getPlayers(ids) then returns both, and getPlayerByID returns the last.
        db.execSQL("CREATE TABLE " + TABLE_PLAYER + "(" + COLUMNS + ")");
    }

    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PLAYER, null, null);
    }

    /////////////////////////////////////////////////////////
    //// ROWS <-> PLAYERS
    /////////////////////////////////////////////////////////
    static ContentValues playerValues(Player p) {
        // Every column of COLUMNS gets a value, so a row written here can be read back whole by
        // cursorToPlayer. Computed figures such as overall are not among them.
        ContentValues values = new ContentValues();
        values.put(KEY_ID_JOG, p.getId_jog());
        values.put(KEY_ID_TEAM, p.getId_team());
        values.put(KEY_NAME, p.getName());
        values.put(KEY_POSICAO, p.getPosicao());
        values.put(KEY_POSICAO_ID, p.getPosicao_id());
        values.put(KEY_POSICAO_ID_2, p.getPosicao_id_2());
        values.put(KEY_HANDLING, p.getHandling());
        values.put(KEY_CONCENTRATION, p.getConcentration());
        values.put(KEY_AERIAL, p.getAerial());
        values.put(KEY_DEFENCE, p.getDefence());
        values.put(KEY_PASSING, p.getPassing());
        values.put(KEY_ATTACKING, p.getAttacking());
        values.put(KEY_SKILL, p.getSkill());
        values.put(KEY_PHYSICAL, p.getPhysical());
        values.put(KEY_PACE, p.getPace());
        values.put(KEY_HANDLING_NOW, p.getHandling_now());
        values.put(KEY_CONCENTRATION_NOW, p.getConcentration_now());
        values.put(KEY_AERIAL_NOW, p.getAerial_now());
        values.put(KEY_DEFENCE_NOW, p.getDefence_now());
        values.put(KEY_PASSING_NOW, p.getPassing_now());
        values.put(KEY_ATTACKING_NOW, p.getAttacking_now());
        values.put(KEY_SKILL_NOW, p.getSkill_now());
        values.put(KEY_PHYSICAL_NOW, p.getPhysical_now());
        values.put(KEY_PACE_NOW, p.getPace_now());
        values.put(KEY_FITNESS, p.getFitness());
        values.put(KEY_MORAL, p.getMoral());
        values.put(KEY_SQUAD_HARMONY, p.getSquad_harmony());
        values.put(KEY_SALARIO, p.getSalario());
        values.put(KEY_VALOR, p.getValor());
        values.put(KEY_TRANSFERMARKET, p.isTransferMarket() ? 1 : 0);
        values.put(KEY_NACIONALITY, p.getNacionality());
        values.put(KEY_DEFENSIVE_WORK_RATE, p.getDefensive_work_rate());
        values.put(KEY_ATTACKING_WORK_RATE, p.getAttacking_work_rate());
        return values;
    }

    static Player cursorToPlayer(Cursor c) {
        // The arguments follow the Player constructor's order, not the column order: id_team comes
        // before id_jog. posicao_id is not read, only posicao and posicao_id_2. getColumnIndex
        // gives -1 for an absent column, so the cursor must carry every column, as SELECT * does.
        return new Player(c.getInt(c.getColumnIndex(KEY_ID_TEAM)), c.getInt(c.getColumnIndex(KEY_ID_JOG)),
                c.getString(c.getColumnIndex(KEY_NAME)), c.getString(c.getColumnIndex(KEY_POSICAO)),
                c.getInt(c.getColumnIndex(KEY_HANDLING)), c.getInt(c.getColumnIndex(KEY_CONCENTRATION)),
                c.getInt(c.getColumnIndex(KEY_AERIAL)), c.getInt(c.getColumnIndex(KEY_DEFENCE)),
                c.getInt(c.getColumnIndex(KEY_PASSING)), c.getInt(c.getColumnIndex(KEY_ATTACKING)),
                c.getInt(c.getColumnIndex(KEY_SKILL)), c.getInt(c.getColumnIndex(KEY_PHYSICAL)),
                c.getInt(c.getColumnIndex(KEY_PACE)), c.getDouble(c.getColumnIndex(KEY_FITNESS)),
                c.getDouble(c.getColumnIndex(KEY_MORAL)),
                c.getInt(c.getColumnIndex(KEY_HANDLING_NOW)), c.getInt(c.getColumnIndex(KEY_CONCENTRATION_NOW)),
                c.getInt(c.getColumnIndex(KEY_AERIAL_NOW)), c.getInt(c.getColumnIndex(KEY_DEFENCE_NOW)),
                c.getInt(c.getColumnIndex(KEY_PASSING_NOW)), c.getInt(c.getColumnIndex(KEY_ATTACKING_NOW)),
                c.getInt(c.getColumnIndex(KEY_SKILL_NOW)), c.getInt(c.getColumnIndex(KEY_PHYSICAL_NOW)),
                c.getInt(c.getColumnIndex(KEY_PACE_NOW)), c.getInt(c.getColumnIndex(KEY_SALARIO)),
                c.getInt(c.getColumnIndex(KEY_VALOR)), c.getInt(c.getColumnIndex(KEY_TRANSFERMARKET)) == 1,
                c.getString(c.getColumnIndex(KEY_NACIONALITY)), c.getInt(c.getColumnIndex(KEY_DEFENSIVE_WORK_RATE)),
                c.getInt(c.getColumnIndex(KEY_ATTACKING_WORK_RATE)), c.getInt(c.getColumnIndex(KEY_POSICAO_ID_2)),
                c.getDouble(c.getColumnIndex(KEY_SQUAD_HARMONY)));
    }

    private ArrayList<Player> getPlayers(String where, String... args) {
        ArrayList<Player> players = new ArrayList<>();
        // where is appended as is, so it must begin with a space or be empty. For example,
        // getPlayers(" WHERE id_team = ?", "3") runs SELECT * FROM player WHERE id_team = ? ORDER
        // BY id_jog with 3 bound to the placeholder.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_PLAYER + where + " ORDER BY " + KEY_ID_JOG, args);
        while (cursor.moveToNext()) {
            players.add(cursorToPlayer(cursor));
        }
        cursor.close();
        return players;
    }

    /**
     * rawQuery binds selection arguments only as strings, so each int becomes its decimal text.
     * With no values the array is empty, which suits a query that has no placeholders.
     */
    private static String[] args(int... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    // The first column of the query's last row, 0 when there is none
    private int getInt(String query, int... values) {
        int value = 0;
        Cursor cursor = getReadableDatabase().rawQuery(query, args(values));
        // Only the last row's value survives the loop. With no row, value stays 0, so a missing
        // player and a stored 0 look the same.
        while (cursor.moveToNext()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    private void update(ContentValues values, int id_player) {
        // An id with no row changes nothing, and the affected-row count that update returns is
        // dropped.
        getWritableDatabase().update(TABLE_PLAYER, values, KEY_ID_JOG + " = ?", args(id_player));
    }

    /////////////////////////////////////////////////////////
    //// ADD
    /////////////////////////////////////////////////////////

    // Bulk insert of whole players in one transaction (callers run deleteAll first)
    public void addPlayer(ArrayList<Player> players) {
        SQLiteDatabase db = this.getWritableDatabase();
        // One transaction for the whole list means one commit instead of one per insert. The rows
        // are kept only because setTransactionSuccessful runs before endTransaction.
        db.beginTransaction();
        for (int i = 0; i < players.size(); i++) {
            db.insert(TABLE_PLAYER, null, playerValues(players.get(i)));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // The new-game players of Load_db, keys 1..N
    public void addPlayer(HashMap<Integer, Player> players) {
        // HashMap values come in no set order, which does not matter because every whole-player
        // read sorts by id_jog.
        addPlayer(new ArrayList<>(players.values()));
    }

    /////////////////////////////////////////////////////////
    //// READ
    /////////////////////////////////////////////////////////
    public ArrayList<Player> getPlayers() {
        // An empty where string returns the whole table, sorted by id_jog.
        return getPlayers("");
    }

    // The squad of a team
    public ArrayList<Player> getPlayers(int id_team) {
        return getPlayers(" WHERE " + KEY_ID_TEAM + " = ?", args(id_team));
    }

    // The players with these ids
    public ArrayList<Player> getPlayers(ArrayList<Integer> ids) {
        ArrayList<Player> players = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            // This runs one query per id, so the result follows the order of ids. An unknown id
            // adds nothing, and an id stored in two rows adds two players.
            players.addAll(getPlayers(" WHERE " + KEY_ID_JOG + " = ?", args(ids.get(i))));
        }
        return players;
    }

    public Player getPlayerByID(int id_player) {
        ArrayList<Player> players = getPlayers(" WHERE " + KEY_ID_JOG + " = ?", args(id_player));
        // This returns null when the id has no row. If the id has several rows, the last one the
        // sorted query returns wins.
        return players.isEmpty() ? null : players.get(players.size() - 1);
    }

    // Outfield players
    public ArrayList<Player> getFieldPlayers() {
        // Goalkeepers have posicao_id 0, so > 0 keeps only outfield players.
        return getPlayers(" WHERE " + KEY_POSICAO_ID + " > 0");
    }

    public ArrayList<Player> getFieldPlayers(int id_team) {
        return getPlayers(" WHERE " + KEY_POSICAO_ID + " > 0 AND " + KEY_ID_TEAM + " = ?", args(id_team));
    }

    public ArrayList<Player> getGoalkeepers(int id_team) {
        return getPlayers(" WHERE " + KEY_POSICAO_ID + " = 0 AND " + KEY_ID_TEAM + " = ?", args(id_team));
    }

    // The players of a match lineup (its values), as stored now
    public ArrayList<Player> getArrayPlayers_Lineup(HashMap<Integer, Player> lineup, int id_team) {
        ArrayList<Player> players = new ArrayList<>();
        for (Player p : lineup.values()) {
            if (p != null) {
                // Only each entry's id is used and the player is read afresh, so the returned
                // objects carry the stored fitness, moral and harmony, not the ones passed in. A
                // player whose stored id_team differs from id_team is left out, and null entries
                // are skipped. The order follows the HashMap's iteration.
                players.addAll(getPlayers(" WHERE " + KEY_ID_JOG + " = ? AND " + KEY_ID_TEAM + " = ?", args(p.getId_jog(), id_team)));
            }
        }
        return players;
    }

    // Same keys (pitch slots), each id replaced by its player; an empty place (id 0) comes back as a player with no data
    public HashMap<Integer, Player> getLineup11PlayerHashFormation(HashMap<Integer, Integer> idsByPitchSlot) {
        // For example, {1 -> 10, 2 -> 0} with player 10 stored gives slot 1 that player. Id 0
        // matches no row, so getLineup18PlayerHash leaves slot 2 out and this loop fills it with
        // new Player(). Every key of the input is therefore present.
        HashMap<Integer, Player> lineup = getLineup18PlayerHash(idsByPitchSlot);
        for (Integer slot : idsByPitchSlot.keySet()) {
            if (!lineup.containsKey(slot)) {
                lineup.put(slot, new Player());
            }
        }
        return lineup;
    }

    // Same keys as the stored lineup (1 GK, 2..11 starters, 12..18 bench); empty places and unknown ids are left out
    public HashMap<Integer, Player> getLineup18PlayerHash(HashMap<Integer, Integer> idsBySlot) {
        HashMap<Integer, Player> lineup = new HashMap<>();
        for (Map.Entry<Integer, Integer> slot : idsBySlot.entrySet()) {
            // A null id is skipped before any query, and an id with no row gives null from
            // getPlayerByID. Either way the slot is left out of the map.
            Player p = slot.getValue() == null ? null : getPlayerByID(slot.getValue());
            if (p != null) {
                lineup.put(slot.getKey(), p);
            }
        }
        return lineup;
    }

    public ArrayList<Integer> getPlayerIdsByTeam(int id_team) {
        ArrayList<Integer> ids = new ArrayList<>();
        // There is no ORDER BY, so the ids come in whatever order SQLite returns them.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + KEY_ID_JOG + " FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = ?", args(id_team));
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
        }
        cursor.close();
        return ids;
    }

    /** "" for an unknown id (record holders are 0 when there is no record). */
    public String getPlayerName(int id_player) {
        String name = "";
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + KEY_NAME + " FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_JOG + " = ?", args(id_player));
        // If the id has several rows, the name from the last one read is kept.
        while (cursor.moveToNext()) {
            name = cursor.getString(0);
        }
        cursor.close();
        return name;
    }

    public HashMap<Integer, String> getPlayerNamesHashMap() {
        HashMap<Integer, String> names = new HashMap<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + KEY_ID_JOG + ", " + KEY_NAME + " FROM " + TABLE_PLAYER, null);
        while (cursor.moveToNext()) {
            // A duplicated id keeps the name of the last row read.
            names.put(cursor.getInt(0), cursor.getString(1));
        }
        cursor.close();
        return names;
    }

    public int getPlayerPosId(int id_player) {
        // An unknown id gives 0, which is the goalkeeper code, so callers cannot tell the two
        // apart.
        return getInt("SELECT " + KEY_POSICAO_ID + " FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_JOG + " = ?", id_player);
    }

    public int getPlayerPosId_2(int id_player) {
        return getInt("SELECT " + KEY_POSICAO_ID_2 + " FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_JOG + " = ?", id_player);
    }

    public int getPlayerValor(int id_player) {
        return getInt("SELECT " + KEY_VALOR + " FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_JOG + " = ?", id_player);
    }

    public int getPlayersCountByID(int id_team) {
        return getInt("SELECT COUNT(*) FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = ?", id_team);
    }

    // How many players of a team play in a role: posicao_id and posicao_id_2 (0 central, 1 wide)
    private int countRole(int id_team, int posicao_id, int posicao_id_2) {
        // Only the first two values are bound; the posicao_id_2 test is written into the SQL. For
        // example, countRole(5, 2, 1) runs ... WHERE id_team = ? AND posicao_id = ? AND
        // posicao_id_2 <> 0 with 5 and 2 bound, which counts team 5's wide midfielders.
        return getInt("SELECT COUNT(*) FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = ? AND " + KEY_POSICAO_ID + " = ? AND "
                + KEY_POSICAO_ID_2 + (posicao_id_2 == 0 ? " = 0" : " <> 0"), id_team, posicao_id);
    }

    public int getNumGKbyTeamID(int id_team) {
        return getInt("SELECT COUNT(*) FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = ? AND " + KEY_POSICAO_ID + " = 0", id_team);
    }

    public int getNumCBbyTeamID(int id_team) {
        return countRole(id_team, 1, 0);
    }

    public int getNumFBbyTeamID(int id_team) {
        return countRole(id_team, 1, 1);
    }

    public int getNumMCbyTeamID(int id_team) {
        return countRole(id_team, 2, 0);
    }

    public int getNumWMbyTeamID(int id_team) {
        return countRole(id_team, 2, 1);
    }

    public int getNumSTbyTeamID(int id_team) {
        return countRole(id_team, 3, 0);
    }

    public int getNumWGbyTeamID(int id_team) {
        return countRole(id_team, 3, 1);
    }

    // Sum of the values of a team's squad
    public int getTotalValue(int id_team) {
        return getInt("SELECT SUM(" + KEY_VALOR + ") FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = ?", id_team);
    }

    // A team's wage bill
    public int getTotalWages(int id_team) {
        return getInt("SELECT SUM(" + KEY_SALARIO + ") FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = ?", id_team);
    }

    // The wage bill of the whole league
    public int getTotalWagesGame() {
        // The query has no placeholders, so getInt passes an empty argument array.
        return getInt("SELECT SUM(" + KEY_SALARIO + ") FROM " + TABLE_PLAYER);
    }

    // id_team -> squad value
    public HashMap<Integer, Integer> getTotalTeamValueHash() {
        HashMap<Integer, Integer> values = new HashMap<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + KEY_ID_TEAM + ", SUM(" + KEY_VALOR + ") FROM " + TABLE_PLAYER
                + " GROUP BY " + KEY_ID_TEAM, null);
        while (cursor.moveToNext()) {
            values.put(cursor.getInt(0), cursor.getInt(1));
        }
        cursor.close();
        return values;
    }

    // id_team -> the squad's average overall_now, on the players' scale
    public HashMap<Integer, Integer> overallByTeam() {
        // Sums and counts are kept per team in one pass over all players, then divided and
        // rounded. For example, squad overalls of 70, 71 and 73 give 214 / 3 = 71.33, stored as
        // 71. A team gets a key only once it has a player, so the count is never zero at the
        // division.
        HashMap<Integer, Double> sum = new HashMap<>();
        HashMap<Integer, Integer> count = new HashMap<>();
        for (Player p : getPlayers()) {
            Double s = sum.get(p.getId_team());
            Integer n = count.get(p.getId_team());
            sum.put(p.getId_team(), (s == null ? 0 : s) + p.getOverall_now());
            count.put(p.getId_team(), (n == null ? 0 : n) + 1);
        }
        HashMap<Integer, Integer> overall = new HashMap<>();
        for (Map.Entry<Integer, Double> team : sum.entrySet()) {
            overall.put(team.getKey(), (int) Math.round(team.getValue() / count.get(team.getKey())));
        }
        return overall;
    }

    /////////////////////////////////////////////////////////
    //// SET
    /////////////////////////////////////////////////////////
    public void setFitness(int id_player, double fitness) {
        // Each setter writes one column of one player through update and leaves the rest of the
        // row as stored.
        ContentValues values = new ContentValues();
        values.put(KEY_FITNESS, fitness);
        update(values, id_player);
    }

    public void setMoral(int id_player, double moral) {
        ContentValues values = new ContentValues();
        values.put(KEY_MORAL, moral);
        update(values, id_player);
    }

    public void setHarmony(int id_player, double harmony) {
        ContentValues values = new ContentValues();
        values.put(KEY_SQUAD_HARMONY, harmony);
        update(values, id_player);
    }

    public void setIdTeam(int id_player, int id_team) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID_TEAM, id_team);
        update(values, id_player);
    }

    // Each sold player joins his buyer, off the market and with no harmony yet, as a direct sale
    public void updateAfterTransfer(ArrayList<TransferCentre> transfers) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // One ContentValues object is reused, and every pass overwrites the same three keys, so
        // nothing carries over from the previous transfer. update fetches the same database
        // object, so its writes join this transaction.
        ContentValues values = new ContentValues();
        for (int i = 0; i < transfers.size(); i++) {
            values.put(KEY_ID_TEAM, transfers.get(i).getId_team_buyer());
            values.put(KEY_TRANSFERMARKET, 0);
            values.put(KEY_SQUAD_HARMONY, 0);
            update(values, transfers.get(i).getId_player());
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // After training: the nine current attributes
    public void updateAttributes(ArrayList<Player> players) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // As in updateAfterTransfer, the same nine keys are overwritten on each pass. The base
        // attributes and all other columns stay as stored.
        ContentValues values = new ContentValues();
        for (int i = 0; i < players.size(); i++) {
            Player p = players.get(i);
            values.put(KEY_HANDLING_NOW, p.getHandling_now());
            values.put(KEY_CONCENTRATION_NOW, p.getConcentration_now());
            values.put(KEY_AERIAL_NOW, p.getAerial_now());
            values.put(KEY_DEFENCE_NOW, p.getDefence_now());
            values.put(KEY_PASSING_NOW, p.getPassing_now());
            values.put(KEY_ATTACKING_NOW, p.getAttacking_now());
            values.put(KEY_SKILL_NOW, p.getSkill_now());
            values.put(KEY_PHYSICAL_NOW, p.getPhysical_now());
            values.put(KEY_PACE_NOW, p.getPace_now());
            update(values, p.getId_jog());
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Writes the named columns (fitness, moral, squad_harmony) of every player given
    private void updateCondition(Iterable<Player> players, boolean fitness, boolean moral, boolean harmony) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Player p : players) {
            // Lineup maps can hold null places, as getArrayPlayers_Lineup also allows, so those
            // are skipped. A fresh ContentValues per player holds only the chosen columns, which
            // leaves the columns of the other writers untouched.
            if (p == null) continue;
            ContentValues values = new ContentValues();
            if (fitness) values.put(KEY_FITNESS, p.getFitness());
            if (moral) values.put(KEY_MORAL, p.getMoral());
            if (harmony) values.put(KEY_SQUAD_HARMONY, p.getSquad_harmony());
            update(values, p.getId_jog());
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Mid-match: the lineup's fitness, moral and harmony, read back by the lineup getters
    public void updatePlayersMatch(HashMap<Integer, Player> lineup) {
        // All three columns are written, so a lineup read back later through getLineup18PlayerHash
        // shows the in-match values.
        updateCondition(lineup.values(), true, true, true);
    }

    // After a round: fitness and harmony only; moral follows from the next two methods
    public void updatePlayersMatchFitnessHarmony(ArrayList<Player> players) {
        updateCondition(players, true, false, true);
    }

    // After a round: moral only
    public void updatePlayersWithArrayListMatch(HashMap<Integer, Player> lineup) {
        updateCondition(lineup.values(), false, true, false);
    }

    public void updatePlayersWithArrayListMatchSubs(ArrayList<Player> subs) {
        updateCondition(subs, false, true, false);
    }

    // After a league week: moral of every lineup and bench of the week's matches
    public void updatePlayersWithArrayListMatch(ArrayList<Match> matches) {
        // Each match makes four writes, the home and away lineups and then both benches, each in
        // its own transaction. A player listed in both a lineup and a bench ends with the bench
        // copy's moral, since that is written last.
        for (Match m : matches) {
            updatePlayersWithArrayListMatch(m.getActualLineup_home());
            updatePlayersWithArrayListMatch(m.getActualLineup_away());
            updatePlayersWithArrayListMatchSubs(m.getSubs_home());
            updatePlayersWithArrayListMatchSubs(m.getSubs_away());
        }
    }
}
