package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The players of every savegame: the columns of SQLHandler_player plus the slot (id_savegame).
 */
public class SQLHandler_save_players extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_players_db";
    private static final String TABLE_SAVE_PLAYERS = "save_players";

    private static final String KEY_ID_SAVEGAME = "id_savegame";
    private static final String KEY_ID_JOG = "id_jog";
    private static final String KEY_ID_TEAM = "id_team";
    private static final String KEY_NAME = "name";
    private static final String KEY_POSICAO = "posicao";
    private static final String KEY_POSICAO_ID = "posicao_id";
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
    private static final String KEY_FITNESS = "fitness";
    private static final String KEY_MORAL = "moral";
    private static final String KEY_SQUAD_HARMONY = "squad_harmony";
    private static final String KEY_SALARIO = "salario";
    private static final String KEY_VALOR = "valor";
    private static final String KEY_TRANSFERMARKET = "transferMarket";
    private static final String KEY_NACIONALITY = "nacionality";
    private static final String KEY_DEFENSIVE_WORK_RATE = "defensive_work_rate";
    private static final String KEY_ATTACKING_WORK_RATE = "attacking_work_rate";

    public SQLHandler_save_players(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_PLAYERS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_SAVE_PLAYERS + "("
                + KEY_ID_SAVEGAME + " INTEGER,"
                + KEY_ID_JOG + " INTEGER," + KEY_ID_TEAM + " INTEGER," + KEY_NAME + " TEXT," + KEY_POSICAO + " TEXT,"
                + KEY_POSICAO_ID + " INTEGER," + KEY_POSICAO_ID_2 + " INTEGER,"
                + KEY_HANDLING + " INTEGER," + KEY_CONCENTRATION + " INTEGER," + KEY_AERIAL + " INTEGER,"
                + KEY_DEFENCE + " INTEGER," + KEY_PASSING + " INTEGER," + KEY_ATTACKING + " INTEGER,"
                + KEY_SKILL + " INTEGER," + KEY_PHYSICAL + " INTEGER," + KEY_PACE + " INTEGER,"
                + KEY_HANDLING_NOW + " INTEGER," + KEY_CONCENTRATION_NOW + " INTEGER," + KEY_AERIAL_NOW + " INTEGER,"
                + KEY_DEFENCE_NOW + " INTEGER," + KEY_PASSING_NOW + " INTEGER," + KEY_ATTACKING_NOW + " INTEGER,"
                + KEY_SKILL_NOW + " INTEGER," + KEY_PHYSICAL_NOW + " INTEGER," + KEY_PACE_NOW + " INTEGER,"
                + KEY_FITNESS + " REAL," + KEY_MORAL + " REAL," + KEY_SQUAD_HARMONY + " REAL,"
                + KEY_SALARIO + " INTEGER," + KEY_VALOR + " INTEGER," + KEY_TRANSFERMARKET + " INTEGER,"
                + KEY_NACIONALITY + " TEXT," + KEY_DEFENSIVE_WORK_RATE + " INTEGER," + KEY_ATTACKING_WORK_RATE + " INTEGER)");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SAVE_PLAYERS, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void addPlayer(ArrayList<Player> players, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < players.size(); i++) {
            Player p = players.get(i);
            values.put(KEY_ID_SAVEGAME, id_savegame);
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
            db.insert(TABLE_SAVE_PLAYERS, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    ArrayList<Player> getPlayers(int id_savegame) {
        ArrayList<Player> players = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_SAVE_PLAYERS + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (c.moveToNext()) {
            players.add(new Player(c.getInt(c.getColumnIndex(KEY_ID_TEAM)), c.getInt(c.getColumnIndex(KEY_ID_JOG)),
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
                    c.getDouble(c.getColumnIndex(KEY_SQUAD_HARMONY))));
        }
        c.close();
        return players;
    }
}
