/*
 * Stores and reads per-team, per-season finance figures in a single SQLite table held in its own
 * database file. Rows are written either one at a time from separate int arguments or in bulk from
 * Finances_History objects. They are read back into Finances_History objects for a team, for one
 * team and season, or for the whole table. The table has no key, so the same team and season can
 * be stored more than once; the single-row lookup then returns whichever matching row the cursor
 * yields last.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_finances_history extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which drops the table
     * and loses every stored season.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * This helper keeps its data in its own database file, apart from the info handler's file.
     */
    private static final String DATABASE_NAME = "SQLHandler_finances_history_db";
    private static final String TABLE_FINANCES_HISTORY = "finances_history";

    /**
     * These names are used both in the CREATE statement and in every read and write. On an
     * existing install a renamed column only appears after a version bump recreates the table;
     * until then getColumnIndex cannot find it.
     */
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



    SQLHandler_finances_history(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped and rebuilt rather than migrated, so an upgrade discards all
        // history.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FINANCES_HISTORY);
        // Creating tables again
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All fourteen columns are plain INTEGER with no primary key or constraint, so duplicate
        // (team, season) rows are accepted. The column order here differs from the field list,
        // which is harmless because every read looks columns up by name.
        String createTable = "CREATE TABLE " + TABLE_FINANCES_HISTORY + "(" +
                KEY_ID_TEAM + " INTEGER," +
                KEY_SEASON + " INTEGER," +
                KEY_TVPRIZESYEAR + " INTEGER," +
                KEY_SPONSORPERFORMANCEYEAR + " INTEGER," +
                KEY_PRIZESYEAR + " INTEGER," +
                KEY_UPGRADEYEAR + " INTEGER," +
                KEY_MERCHADISINGYEAR + " INTEGER," +
                KEY_SPONSORYEAR + " INTEGER," +
                KEY_TVRIGHTSYEAR + " INTEGER," +
                KEY_BILHETEIRAYEAR + " INTEGER," +
                KEY_TRANSFERIN + " INTEGER," +
                KEY_TRANSFEROUT + " INTEGER," +
                KEY_INJECTION_YEAR + " INTEGER," +
                KEY_SALARIESYEAR + " INTEGER)";
        db.execSQL(createTable);
    }

    public int getFinancesHistoryCount(){
        // The count comes from fetching every row and asking the cursor for its size; an empty
        // table gives 0.
        String countQuery = "SELECT * FROM " + TABLE_FINANCES_HISTORY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public ArrayList<Finances_History> getFinancesHistorySeasons_byTeam(int id_team) {

        ArrayList<Finances_History> arr = new ArrayList<>();
        // Builds one object per stored row for the team, in ascending season order. A team with no
        // rows yields an empty list. The team id is concatenated into the SQL as a number rather
        // than bound as an argument.
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery("select * from "+ TABLE_FINANCES_HISTORY + " WHERE "+KEY_ID_TEAM+" = "+ id_team + " ORDER BY " + KEY_SEASON, null);
        while(cursor.moveToNext())
        {
            // Each value is fetched by column name, so the physical column order does not matter.
            // The arguments follow the constructor's parameter order, in which upgrade comes
            // before prizes, unlike the schema.
            Finances_History p=new Finances_History(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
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
                    cursor.getInt(cursor.getColumnIndex(KEY_SALARIESYEAR)));
            arr.add(p);}
        cursor.close();
        return arr;
    }

    /////////////////////////////////////////////////////////
    //// GET ALL FINANCES HISTORY
    /////////////////////////////////////////////////////////
    public ArrayList<Finances_History> getFinancesHistory() {
        // Returns every stored row for every team. With no ORDER BY, rows come back in whatever
        // order SQLite produces.
        ArrayList<Finances_History> arr = new ArrayList<>();
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery("select * from "+ TABLE_FINANCES_HISTORY, null);
        while(cursor.moveToNext())
        {
            Finances_History p=new Finances_History(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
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
                    cursor.getInt(cursor.getColumnIndex(KEY_SALARIESYEAR)));
            arr.add(p); }
        cursor.close();
        return arr;
    }

    /////////////////////////////////////////////////////////
    //// GET FINANCES BY TEAM AND SEASON
    /////////////////////////////////////////////////////////
    public Finances_History getFinances_bySeason(int id_Team, int season){
        // Looks up one team's figures for one season, with both values concatenated into the WHERE
        // clause.
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery("select * from "+ TABLE_FINANCES_HISTORY + " WHERE "+KEY_ID_TEAM+" = "+ id_Team + " AND "+KEY_SEASON+" = "+ season , null);

        // Starting from a default-constructed object means that when no row matches, the caller
        // gets that default rather than null.
        Finances_History p = new Finances_History();
        // Each matching row replaces p, so if the same team and season were stored twice, the last
        // row read is returned.
        while(cursor.moveToNext())
        {
            p=new Finances_History(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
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
                    cursor.getInt(cursor.getColumnIndex(KEY_SALARIESYEAR)));
        }
        cursor.close();
        return p;
    }


    /////////////////////////////////////////////////////////
    //// ADD A FINANCE
    /////////////////////////////////////////////////////////
    public void addFinances(int id_team, int season, int tvprizesYear, int sponsorperformanceYear, int upgradeYear, int prizesYear,
                            int injectionYear, int merchadisingYear, int sponsorYear, int tvRightsYear,
                            int bilheteiraYear, int transfersIn, int transfersOut, int salariesYear){
        // Wraps a single insert in a transaction. insert reports failure by returning -1 rather
        // than throwing, and that result is not checked, so the transaction is still marked
        // successful.
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_ID_TEAM, id_team);
        values.put(KEY_SEASON, season);
        values.put(KEY_TVPRIZESYEAR, tvprizesYear);
        values.put(KEY_SPONSORPERFORMANCEYEAR, sponsorperformanceYear);
        values.put(KEY_UPGRADEYEAR, upgradeYear);
        values.put(KEY_PRIZESYEAR, prizesYear);
        values.put(KEY_INJECTION_YEAR, injectionYear);
        values.put(KEY_MERCHADISINGYEAR, merchadisingYear);
        values.put(KEY_SPONSORYEAR, sponsorYear);
        values.put(KEY_TVRIGHTSYEAR, tvRightsYear);
        values.put(KEY_BILHETEIRAYEAR, bilheteiraYear);
        values.put(KEY_TRANSFERIN, transfersIn);
        values.put(KEY_TRANSFEROUT, transfersOut);
        values.put(KEY_SALARIESYEAR, salariesYear);

        db.insert(TABLE_FINANCES_HISTORY, null, values);
        // The transaction must be marked successful before endTransaction, or the insert is rolled
        // back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /////////////////////////////////////////////////////////
    //// ADD FINANCES
    /////////////////////////////////////////////////////////
    public void addFinances(ArrayList<Finances_History> finances){
        // All rows go in under one transaction, so the whole list is committed at once at the end.
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        // One ContentValues object is reused. Every iteration puts all fourteen keys, overwriting
        // the previous row's values, so each insert carries only the current element's figures. An
        // empty list skips the loop and commits an empty transaction.
        ContentValues values = new ContentValues();
        for (int i = 0; i < finances.size(); i++) {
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

            // Only the getters on the list elements supply values here, so a null element would
            // stop the loop with an exception before the transaction is marked successful.
            db.insert(TABLE_FINANCES_HISTORY, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }



    /////////////////////////////////////////////////////////
    //// DELETE ALL FINANCES HISTORY
    /////////////////////////////////////////////////////////
    void deleteAll(){
        // The null where clause removes every row. The helper's database is then closed; a later
        // getReadableDatabase or getWritableDatabase call opens it again.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_FINANCES_HISTORY, null, null);
        close();

    }


}
