package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The managers of every savegame: the columns of SQLHandler_manager plus the slot (id_savegame).
 */
public class SQLHandler_save_managers extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_managers_db";
    private static final String TABLE_SAVE_MANAGERS = "save_managers";

    private static final String KEY_ID_SAVEGAME = "id_savegame";
    private static final String KEY_ID_TEAM = "id_team";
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

    public SQLHandler_save_managers(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_MANAGERS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_SAVE_MANAGERS + "("
                + KEY_ID_SAVEGAME + " INTEGER,"
                + KEY_ID_TEAM + " INTEGER," + KEY_NAME + " TEXT," + KEY_NACIONALITY + " TEXT,"
                + KEY_STARS + " INTEGER," + KEY_STARS_INDICE + " REAL," + KEY_TYPE + " INTEGER,"
                + KEY_FORMATION_STANDART + " INTEGER," + KEY_FORMATION_OFFENSIVE + " INTEGER," + KEY_FORMATION_DEFENSIVE + " INTEGER,"
                + KEY_M_MANOBRA + " INTEGER," + KEY_DIVISION + " INTEGER," + KEY_ACTIVE + " INTEGER,"
                + KEY_N_TEAMS + " INTEGER," + KEY_N_WINS + " INTEGER," + KEY_N_DRAWS + " INTEGER," + KEY_N_LOSSES + " INTEGER,"
                + KEY_N_PROMOVIDO + " INTEGER," + KEY_N_DESPROMOVIDO + " INTEGER," + KEY_N_FIRED + " INTEGER,"
                + KEY_N_PLAYERSIN + " INTEGER," + KEY_N_PLAYERSOUT + " INTEGER,"
                + KEY_ALLTRANSFERIN + " REAL," + KEY_ALLTRANSFEROUT + " REAL,"
                + KEY_CAMPEONATOS_1DIV + " INTEGER," + KEY_CAMPEONATOS_2DIV + " INTEGER," + KEY_CAMPEONATOS_3DIV + " INTEGER,"
                + KEY_CAMPEONATOS_4DIV + " INTEGER," + KEY_CAMPEONATOS_5DIV + " INTEGER," + KEY_TACAS + " INTEGER)");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SAVE_MANAGERS, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void addManagers(ArrayList<Manager> managers, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < managers.size(); i++) {
            Manager m = managers.get(i);
            values.put(KEY_ID_SAVEGAME, id_savegame);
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
            db.insert(TABLE_SAVE_MANAGERS, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    ArrayList<Manager> getAllManagerData(int id_savegame) {
        return getManagers(KEY_ID_SAVEGAME + " = ?", String.valueOf(id_savegame));
    }

    /**
     * The manager of team id_team in that slot; a manager with every count at 0 when there is
     * none, since the callers sum the counts of every slot.
     */
    Manager getManagerDataByID(int id_savegame, int id_team) {
        ArrayList<Manager> managers = getManagers(KEY_ID_SAVEGAME + " = ? AND " + KEY_ID_TEAM + " = ?", String.valueOf(id_savegame), String.valueOf(id_team));
        return managers.isEmpty() ? new Manager(id_team, "", "", 0, 0, 0, 0, 0, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
                : managers.get(managers.size() - 1);
    }

    private ArrayList<Manager> getManagers(String where, String... args) {
        ArrayList<Manager> managers = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_SAVE_MANAGERS + " WHERE " + where, args);
        while (c.moveToNext()) {
            managers.add(new Manager(c.getInt(c.getColumnIndex(KEY_ID_TEAM)), c.getString(c.getColumnIndex(KEY_NAME)),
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
                    c.getInt(c.getColumnIndex(KEY_TACAS))));
        }
        c.close();
        return managers;
    }
}
