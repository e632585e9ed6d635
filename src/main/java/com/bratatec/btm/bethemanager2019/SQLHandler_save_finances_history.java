/*
 * Keeps a copy of Finances_History rows for every savegame slot in one table, each row tagged with
 * its id_savegame. addFinances writes a whole list for a slot in one transaction,
 * getFinancesHistory reads back all of a slot's rows, and deleteSave removes them. addFinances
 * only inserts, so clearing a slot with deleteSave before writing it again is what keeps its rows
 * from doubling. Columns are read by name, so the order in the CREATE statement need not match the
 * order of the writes or of the constructor.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The finances history of every savegame: the columns of SQLHandler_finances_history plus the
 * slot (id_savegame).
 */
public class SQLHandler_save_finances_history extends SQLiteOpenHelper {

    /**
     * Raising this drops the table in onUpgrade, losing the stored history of every slot.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_finances_history_db";
    private static final String TABLE_SAVE_FINANCES_HISTORY = "save_finances_history";

    /**
     * The only column that Finances_History does not carry; it is added on write and used only to
     * filter.
     */
    private static final String KEY_ID_SAVEGAME = "id_savegame";
    private static final String KEY_ID_TEAM = "id_team";
    private static final String KEY_SEASON = "season";
    private static final String KEY_TVPRIZESYEAR = "tvprizesYear";
    private static final String KEY_SPONSORPERFORMANCEYEAR = "sponsorperformanceYear";
    private static final String KEY_UPGRADEYEAR = "upgradeYear";
    private static final String KEY_PRIZESYEAR = "prizesYear";
    private static final String KEY_INJECTION_YEAR = "injectionYear";
    private static final String KEY_MERCHADISINGYEAR = "merchadisingYear";
    private static final String KEY_SPONSORYEAR = "sponsorYear";
    private static final String KEY_TVRIGHTSYEAR = "tvRightsYear";
    private static final String KEY_BILHETEIRAYEAR = "bilheteiraYear";
    private static final String KEY_TRANSFERIN = "transfersIn";
    private static final String KEY_TRANSFEROUT = "transfersOut";
    private static final String KEY_SALARIESYEAR = "salariesYear";

    public SQLHandler_save_finances_history(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_FINANCES_HISTORY);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key or unique constraint, so one slot can end up holding several rows for the
        // same team and season.
        db.execSQL("CREATE TABLE " + TABLE_SAVE_FINANCES_HISTORY + "("
                + KEY_ID_SAVEGAME + " INTEGER,"
                + KEY_ID_TEAM + " INTEGER,"
                + KEY_SEASON + " INTEGER,"
                + KEY_TVPRIZESYEAR + " INTEGER,"
                + KEY_SPONSORPERFORMANCEYEAR + " INTEGER,"
                + KEY_PRIZESYEAR + " INTEGER,"
                + KEY_UPGRADEYEAR + " INTEGER,"
                + KEY_MERCHADISINGYEAR + " INTEGER,"
                + KEY_SPONSORYEAR + " INTEGER,"
                + KEY_TVRIGHTSYEAR + " INTEGER,"
                + KEY_BILHETEIRAYEAR + " INTEGER,"
                + KEY_TRANSFERIN + " INTEGER,"
                + KEY_TRANSFEROUT + " INTEGER,"
                + KEY_INJECTION_YEAR + " INTEGER,"
                + KEY_SALARIESYEAR + " INTEGER)");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row of that slot and leaves other slots untouched.
        db.delete(TABLE_SAVE_FINANCES_HISTORY, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    public void addFinances(ArrayList<Finances_History> finances, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        // All inserts commit together at endTransaction rather than each insert committing on its
        // own.
        db.beginTransaction();
        // A single ContentValues is reused; all fifteen keys are put again on each pass, so no
        // value leaks from the previous entry.
        ContentValues values = new ContentValues();
        for (int i = 0; i < finances.size(); i++) {
            values.put(KEY_ID_SAVEGAME, id_savegame);
            values.put(KEY_ID_TEAM, finances.get(i).getId_team());
            values.put(KEY_SEASON, finances.get(i).getSeason());
            values.put(KEY_TVPRIZESYEAR, finances.get(i).getTvprizes());
            values.put(KEY_SPONSORPERFORMANCEYEAR, finances.get(i).getSponsorperformance());
            values.put(KEY_UPGRADEYEAR, finances.get(i).getUpgrade());
            values.put(KEY_PRIZESYEAR, finances.get(i).getPrizes());
            values.put(KEY_INJECTION_YEAR, finances.get(i).getInjection());
            values.put(KEY_MERCHADISINGYEAR, finances.get(i).getMerchadising());
            values.put(KEY_SPONSORYEAR, finances.get(i).getSponsor());
            values.put(KEY_TVRIGHTSYEAR, finances.get(i).getTvrights());
            values.put(KEY_BILHETEIRAYEAR, finances.get(i).getBilheteira());
            values.put(KEY_TRANSFERIN, finances.get(i).getTransferin());
            values.put(KEY_TRANSFEROUT, finances.get(i).getTransferout());
            values.put(KEY_SALARIESYEAR, finances.get(i).getSalaries());
            db.insert(TABLE_SAVE_FINANCES_HISTORY, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public ArrayList<Finances_History> getFinancesHistory(int id_savegame) {
        ArrayList<Finances_History> arr = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The slot id is bound as an argument; a slot with no rows gives an empty list.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SAVE_FINANCES_HISTORY + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (cursor.moveToNext()) {
            // The fourteen values are read in the order id_team, season, tvprizes,
            // sponsorperformance, upgrade, prizes, injection, merchadising, sponsor, tvRights,
            // bilheteira, transfersIn, transfersOut, salaries. This order must follow the
            // Finances_History constructor's parameters; because all of them are ints, reordering
            // them would swap figures without any error.
            arr.add(new Finances_History(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TVPRIZESYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SPONSORPERFORMANCEYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_UPGRADEYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PRIZESYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_INJECTION_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_MERCHADISINGYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SPONSORYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TVRIGHTSYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BILHETEIRAYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERIN)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TRANSFEROUT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SALARIESYEAR))));
        }
        // Closed only after every row has been copied into the list.
        cursor.close();
        return arr;
    }
}
