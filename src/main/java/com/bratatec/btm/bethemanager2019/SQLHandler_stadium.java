/*
 * Holds the running game's stadiums in their own database file, one row per team keyed by id_e,
 * and also supplies the shared column list and Stadium conversion helpers that the savegame copy
 * reuses. Whole stadiums are written by addStadiums or addStadium after deleteAll, read back as
 * lists through getStadiums, single columns are read through getColumn, and single fields are
 * changed through update. updateStadiumsWithArrayMatch writes the per-round attendance and
 * maintenance fields for many stadiums inside one transaction.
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
 * The live table of the 70 stadiums, one row per team keyed by id_e (= team id).
 */
public class SQLHandler_stadium extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_stadium_db";
    private static final String TABLE_STADIUM = "stadium";

    // Columns
    private static final String KEY_ID_E = "id_e";
    private static final String KEY_NAME = "name";
    private static final String KEY_CITY = "city";
    private static final String KEY_LOTACAO_MAX = "lotacao_max";
    private static final String KEY_CONFORTO = "conforto";
    private static final String KEY_NIVEL = "nivel";
    private static final String KEY_MEDIA_ASSISTENCIA = "media_assistencia";
    private static final String KEY_JOGOS_CASA = "jogos_casa";
    private static final String KEY_N_ESPECTATORES_EPOCA = "n_espectatores_epoca";
    private static final String KEY_RECORDMINATTENDANCE = "recordMinAttendance";
    private static final String KEY_MANUTENCAO_WEEK = "manutencao_week";
    private static final String KEY_MANUTENCAO_YEAR = "manutencao_year";
    private static final String KEY_TRAINING_GOALKEEPING = "training_goalkeeping";
    private static final String KEY_TRAINING_DEFENDING = "training_defending";
    private static final String KEY_TRAINING_PASSING = "training_passing";
    private static final String KEY_TRAINING_ATTACKING = "training_attacking";
    private static final String KEY_TRAINING_SKILL = "training_skill";
    private static final String KEY_TRAINING_PHYSICAL = "training_physical";
    private static final String KEY_TRAINING_PACE = "training_pace";

    // The columns, as CREATE TABLE lists them; the save-slot handler adds id_savegame before them
    static final String COLUMNS =
            KEY_ID_E + " INTEGER," + KEY_NAME + " TEXT," + KEY_CITY + " TEXT,"
            + KEY_LOTACAO_MAX + " INTEGER," + KEY_CONFORTO + " INTEGER," + KEY_NIVEL + " INTEGER,"
            + KEY_MEDIA_ASSISTENCIA + " INTEGER," + KEY_JOGOS_CASA + " INTEGER," + KEY_N_ESPECTATORES_EPOCA + " INTEGER,"
            + KEY_RECORDMINATTENDANCE + " INTEGER," + KEY_MANUTENCAO_WEEK + " INTEGER," + KEY_MANUTENCAO_YEAR + " INTEGER,"
            + KEY_TRAINING_GOALKEEPING + " INTEGER," + KEY_TRAINING_DEFENDING + " INTEGER," + KEY_TRAINING_PASSING + " INTEGER,"
            + KEY_TRAINING_ATTACKING + " INTEGER," + KEY_TRAINING_SKILL + " INTEGER," + KEY_TRAINING_PHYSICAL + " INTEGER,"
            + KEY_TRAINING_PACE + " INTEGER";

    public SQLHandler_stadium(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version bump wipes every live stadium; the table has to be filled again through
        // addStadiums.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STADIUM);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key on id_e, so one row per team holds only as long as writers clear the
        // table before bulk inserts.
        db.execSQL("CREATE TABLE " + TABLE_STADIUM + "(" + COLUMNS + ")");
    }

    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row; the table itself stays.
        db.delete(TABLE_STADIUM, null, null);
    }

    // Bulk insert of whole stadiums in one transaction (callers run deleteAll first)
    public void addStadiums(ArrayList<Stadium> stadiums) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (int i = 0; i < stadiums.size(); i++) {
            // stadiumValues builds a fresh ContentValues per stadium, so rows never share values.
            db.insert(TABLE_STADIUM, null, stadiumValues(stadiums.get(i)));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // The new-game stadiums of Load_db, keyed by team id
    public void addStadium(HashMap<Integer, Stadium> stadiums) {
        // HashMap value order is unspecified, which does not matter here because the list readers
        // sort by id_e.
        addStadiums(new ArrayList<>(stadiums.values()));
    }

    static ContentValues stadiumValues(Stadium s) {
        // Shared with SQLHandler_save_stadiums; a new stadium column has to be added here, in
        // COLUMNS and in cursorToStadium, or it is lost on write or read.
        ContentValues values = new ContentValues();
        values.put(KEY_ID_E, s.getId_e());
        values.put(KEY_NAME, s.getName());
        values.put(KEY_CITY, s.getCity());
        values.put(KEY_LOTACAO_MAX, s.getLotacao_max());
        values.put(KEY_CONFORTO, s.getConforto());
        values.put(KEY_NIVEL, s.getNivel());
        values.put(KEY_MEDIA_ASSISTENCIA, s.getMedia_assistencia());
        values.put(KEY_JOGOS_CASA, s.getJogos_casa());
        values.put(KEY_N_ESPECTATORES_EPOCA, s.getN_espectatores_epoca());
        values.put(KEY_RECORDMINATTENDANCE, s.getRecordMinAttendance());
        values.put(KEY_MANUTENCAO_WEEK, s.getManutencao_week());
        values.put(KEY_MANUTENCAO_YEAR, s.getManutencao_year());
        values.put(KEY_TRAINING_GOALKEEPING, s.getTraining_goalkeeping());
        values.put(KEY_TRAINING_DEFENDING, s.getTraining_defending());
        values.put(KEY_TRAINING_PASSING, s.getTraining_passing());
        values.put(KEY_TRAINING_ATTACKING, s.getTraining_attacking());
        values.put(KEY_TRAINING_SKILL, s.getTraining_skill());
        values.put(KEY_TRAINING_PHYSICAL, s.getTraining_physical());
        values.put(KEY_TRAINING_PACE, s.getTraining_pace());
        return values;
    }

    static Stadium cursorToStadium(Cursor c) {
        // Columns are found by name, so this also works on the savegame table, whose rows carry an
        // extra id_savegame column.
        return new Stadium(c.getInt(c.getColumnIndex(KEY_ID_E)), c.getString(c.getColumnIndex(KEY_NAME)),
                c.getString(c.getColumnIndex(KEY_CITY)), c.getInt(c.getColumnIndex(KEY_LOTACAO_MAX)),
                c.getInt(c.getColumnIndex(KEY_CONFORTO)), c.getInt(c.getColumnIndex(KEY_NIVEL)),
                c.getInt(c.getColumnIndex(KEY_MEDIA_ASSISTENCIA)), c.getInt(c.getColumnIndex(KEY_JOGOS_CASA)),
                c.getInt(c.getColumnIndex(KEY_N_ESPECTATORES_EPOCA)), c.getInt(c.getColumnIndex(KEY_RECORDMINATTENDANCE)),
                c.getInt(c.getColumnIndex(KEY_MANUTENCAO_WEEK)), c.getInt(c.getColumnIndex(KEY_MANUTENCAO_YEAR)),
                c.getInt(c.getColumnIndex(KEY_TRAINING_GOALKEEPING)), c.getInt(c.getColumnIndex(KEY_TRAINING_DEFENDING)),
                c.getInt(c.getColumnIndex(KEY_TRAINING_PASSING)), c.getInt(c.getColumnIndex(KEY_TRAINING_ATTACKING)),
                c.getInt(c.getColumnIndex(KEY_TRAINING_SKILL)), c.getInt(c.getColumnIndex(KEY_TRAINING_PHYSICAL)),
                c.getInt(c.getColumnIndex(KEY_TRAINING_PACE)));
    }

    private ArrayList<Stadium> getStadiums(String where, String... args) {
        ArrayList<Stadium> stadiums = new ArrayList<>();
        // where is pasted between the table name and ORDER BY, so it is either empty or starts
        // with a space; for getStadiumData(7) the query is SELECT * FROM stadium WHERE id_e = ?
        // ORDER BY id_e with args ["7"].
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_STADIUM + where + " ORDER BY " + KEY_ID_E, args);
        while (c.moveToNext()) {
            stadiums.add(cursorToStadium(c));
        }
        c.close();
        return stadiums;
    }

    public ArrayList<Stadium> getAllStadiumData() {
        // No filter: every stadium sorted by id_e.
        return getStadiums("");
    }

    // The team's stadium as a one-element list
    public ArrayList<Stadium> getStadiumData(int id_team) {
        // Normally a single element, but every row with that id_e is returned.
        return getStadiums(" WHERE " + KEY_ID_E + " = ?", String.valueOf(id_team));
    }

    /** null for an unknown team. */
    public Stadium getStadiumByID(int id_team) {
        ArrayList<Stadium> stadiums = getStadiumData(id_team);
        // When several rows share the id, the last one in the list is returned.
        return stadiums.isEmpty() ? null : stadiums.get(stadiums.size() - 1);
    }

    // One column of the team's stadium, null when there is none
    private String getColumn(String key, int id_team) {
        String value = null;
        // Only the requested column is selected, so it is always at index 0 of the row.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + key + " FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = ?",
                new String[]{String.valueOf(id_team)});
        // If several rows match, the last one read wins; a NULL column value also comes back as
        // null.
        while (cursor.moveToNext()) {
            value = cursor.getString(0);
        }
        cursor.close();
        return value;
    }

    private int getInt(String key, int id_team) {
        String value = getColumn(key, id_team);
        // The INTEGER value is read as text and parsed back: a stored 30000 comes back as "30000"
        // and then as 30000, and a missing team gives 0.
        return value == null ? 0 : Integer.parseInt(value);
    }

    public String getStadiumNameByID(int id_team) {
        return getColumn(KEY_NAME, id_team);
    }

    public String getStadiumCityByID(int id_team) {
        return getColumn(KEY_CITY, id_team);
    }

    public int getStadiumCapacityByID(int id_team) {
        return getInt(KEY_LOTACAO_MAX, id_team);
    }

    public int getStadiumAVGattendanceByID(int id_team) {
        return getInt(KEY_MEDIA_ASSISTENCIA, id_team);
    }

    public int getMaintenanceYear(int id_team) {
        return getInt(KEY_MANUTENCAO_YEAR, id_team);
    }

    public int getStadiumTrainingStarsByID_goalkeeping(int id_team) {
        return getInt(KEY_TRAINING_GOALKEEPING, id_team);
    }

    public int getStadiumTrainingStarsByID_defending(int id_team) {
        return getInt(KEY_TRAINING_DEFENDING, id_team);
    }

    public int getStadiumTrainingStarsByID_passing(int id_team) {
        return getInt(KEY_TRAINING_PASSING, id_team);
    }

    public int getStadiumTrainingStarsByID_attacking(int id_team) {
        return getInt(KEY_TRAINING_ATTACKING, id_team);
    }

    public int getStadiumTrainingStarsByID_skill(int id_team) {
        return getInt(KEY_TRAINING_SKILL, id_team);
    }

    public int getStadiumTrainingStarsByID_physical(int id_team) {
        return getInt(KEY_TRAINING_PHYSICAL, id_team);
    }

    public int getStadiumTrainingStarsByID_pace(int id_team) {
        return getInt(KEY_TRAINING_PACE, id_team);
    }

    private void update(ContentValues values, int id_team) {
        // Changes every row with that id_e; an unknown team changes nothing and adds no row.
        getWritableDatabase().update(TABLE_STADIUM, values, KEY_ID_E + " = ?", new String[]{String.valueOf(id_team)});
    }

    public void setLotacaoMax(int capacity, int id_team) {
        ContentValues values = new ContentValues();
        values.put(KEY_LOTACAO_MAX, capacity);
        update(values, id_team);
    }

    public void setNivel(int level, int id_team) {
        ContentValues values = new ContentValues();
        values.put(KEY_NIVEL, level);
        update(values, id_team);
    }

    // After a round: the season's home games, spectators, lowest gate and maintenance
    public void updateStadiumsWithArrayMatch(ArrayList<Stadium> stadiums) {
        // getWritableDatabase returns the helper's already-open database, so the update calls
        // below join this transaction and all commit together.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // One ContentValues is reused; all five keys are put on each pass, so only these columns
        // change and name, capacity, level and training stars stay as they are.
        ContentValues values = new ContentValues();
        for (int i = 0; i < stadiums.size(); i++) {
            Stadium s = stadiums.get(i);
            values.put(KEY_JOGOS_CASA, s.getJogos_casa());
            values.put(KEY_N_ESPECTATORES_EPOCA, s.getN_espectatores_epoca());
            values.put(KEY_RECORDMINATTENDANCE, s.getRecordMinAttendance());
            values.put(KEY_MANUTENCAO_WEEK, s.getManutencao_week());
            values.put(KEY_MANUTENCAO_YEAR, s.getManutencao_year());
            update(values, s.getId_e());
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
