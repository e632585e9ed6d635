package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The stadiums of every savegame: the columns of SQLHandler_stadium plus the slot (id_savegame).
 */
public class SQLHandler_save_stadiums extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_stadiums_db";
    private static final String TABLE_SAVE_STADIUMS = "save_stadiums";

    private static final String KEY_ID_SAVEGAME = "id_savegame";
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

    public SQLHandler_save_stadiums(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_STADIUMS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_SAVE_STADIUMS + "("
                + KEY_ID_SAVEGAME + " INTEGER,"
                + KEY_ID_E + " INTEGER," + KEY_NAME + " TEXT," + KEY_CITY + " TEXT,"
                + KEY_LOTACAO_MAX + " INTEGER," + KEY_CONFORTO + " INTEGER," + KEY_NIVEL + " INTEGER,"
                + KEY_MEDIA_ASSISTENCIA + " INTEGER," + KEY_JOGOS_CASA + " INTEGER," + KEY_N_ESPECTATORES_EPOCA + " INTEGER,"
                + KEY_RECORDMINATTENDANCE + " INTEGER," + KEY_MANUTENCAO_WEEK + " INTEGER," + KEY_MANUTENCAO_YEAR + " INTEGER,"
                + KEY_TRAINING_GOALKEEPING + " INTEGER," + KEY_TRAINING_DEFENDING + " INTEGER," + KEY_TRAINING_PASSING + " INTEGER,"
                + KEY_TRAINING_ATTACKING + " INTEGER," + KEY_TRAINING_SKILL + " INTEGER," + KEY_TRAINING_PHYSICAL + " INTEGER,"
                + KEY_TRAINING_PACE + " INTEGER)");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SAVE_STADIUMS, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void addStadiums(ArrayList<Stadium> stadiums, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < stadiums.size(); i++) {
            Stadium s = stadiums.get(i);
            values.put(KEY_ID_SAVEGAME, id_savegame);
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
            db.insert(TABLE_SAVE_STADIUMS, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    ArrayList<Stadium> getAllStadiumData(int id_savegame) {
        ArrayList<Stadium> stadiums = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_SAVE_STADIUMS + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (c.moveToNext()) {
            stadiums.add(new Stadium(c.getInt(c.getColumnIndex(KEY_ID_E)), c.getString(c.getColumnIndex(KEY_NAME)),
                    c.getString(c.getColumnIndex(KEY_CITY)), c.getInt(c.getColumnIndex(KEY_LOTACAO_MAX)),
                    c.getInt(c.getColumnIndex(KEY_CONFORTO)), c.getInt(c.getColumnIndex(KEY_NIVEL)),
                    c.getInt(c.getColumnIndex(KEY_MEDIA_ASSISTENCIA)), c.getInt(c.getColumnIndex(KEY_JOGOS_CASA)),
                    c.getInt(c.getColumnIndex(KEY_N_ESPECTATORES_EPOCA)), c.getInt(c.getColumnIndex(KEY_RECORDMINATTENDANCE)),
                    c.getInt(c.getColumnIndex(KEY_MANUTENCAO_WEEK)), c.getInt(c.getColumnIndex(KEY_MANUTENCAO_YEAR)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_GOALKEEPING)), c.getInt(c.getColumnIndex(KEY_TRAINING_DEFENDING)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PASSING)), c.getInt(c.getColumnIndex(KEY_TRAINING_ATTACKING)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_SKILL)), c.getInt(c.getColumnIndex(KEY_TRAINING_PHYSICAL)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PACE))));
        }
        c.close();
        return stadiums;
    }
}
