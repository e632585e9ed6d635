/*
 * Stores sponsor contract offers in a one-table SQLite database and rebuilds them as
 * Contract_Sponsor objects. Writers go through addContracts, which inserts a whole list inside a
 * single transaction; deleteAll empties the table and getContractsCount counts its rows. Each
 * reader runs a SELECT, walks the cursor with moveToNext and builds one object per row, looking up
 * every column by name, so the column order in the CREATE statement does not matter. The table has
 * no key or constraint, so calling addContracts twice with the same list stores every contract
 * twice.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLiteOpenHelper handles opening the database: onCreate builds the table the first time the file
 * is opened. When DATABASE_VERSION is raised, onUpgrade drops the table and rebuilds it empty, so
 * every stored contract is lost.
 */
public class SQLHandler_contracts_sponsor extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_contracts_sponsor_db";

    // Contracts table name
    private static final String TABLE_CONTRACTS_SPONSOR = "contracts_sponsor";

    // Contracts Table Columns names
    private static final String KEY_ID_CONTRACT = "id_contract";
    /**
     * KEY_GOAL holds the column name "base" and KEY_BASE holds "goal". Every write and read below
     * uses these constants, so getGoal() is stored in the column named "base" and comes back as
     * the goal argument; the pairing stays consistent only while no code uses the literal column
     * names.
     */
    private static final String KEY_GOAL = "base";
    private static final String KEY_BASE = "goal";
    private static final String KEY_VICTORY = "victory";
    private static final String KEY_DIVISION1 = "division1";
    private static final String KEY_DIVISION2 = "division2";
    private static final String KEY_DIVISION3 = "division3";
    private static final String KEY_DIVISION4 = "division4";
    private static final String KEY_DIVISION5 = "division5";
    private static final String KEY_DIVISIONOFFER = "divisionOffer";


    public SQLHandler_contracts_sponsor(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTRACTS_SPONSOR);

        // Create tables again
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All ten columns are INTEGER, with no PRIMARY KEY or UNIQUE constraint, so duplicate
        // id_contract rows are accepted.
        String CREATE_CONTRACTS_TABLE = "CREATE TABLE " + TABLE_CONTRACTS_SPONSOR + "("
                + KEY_ID_CONTRACT + " INTEGER,"
                + KEY_BASE + " INTEGER,"
                + KEY_GOAL + " INTEGER,"
                + KEY_VICTORY + " INTEGER,"
                + KEY_DIVISION1 + " INTEGER,"
                + KEY_DIVISION2 + " INTEGER,"
                + KEY_DIVISION3 + " INTEGER,"
                + KEY_DIVISION4 + " INTEGER,"
                + KEY_DIVISION5 + " INTEGER,"
                + KEY_DIVISIONOFFER + " INTEGER"
                + ")";
        db.execSQL(CREATE_CONTRACTS_TABLE);
    }

    /**
     * Counts by fetching every row and reading the cursor's size rather than running COUNT(*); an
     * empty table gives 0.
     */
    public int getContractsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_CONTRACTS_SPONSOR;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row but keeps the table itself.
        db.delete(TABLE_CONTRACTS_SPONSOR, null, null);
        db.close();
    }


    // Bulk insert of contracts in one transaction
    public void addContracts(ArrayList<Contract_Sponsor> contracts) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // One ContentValues is reused for all rows. Each pass puts all ten keys again, overwriting
        // the previous contract's values, so nothing from one row carries into the next insert.
        ContentValues values = new ContentValues();
        for (int i = 0; i < contracts.size(); i++) {
            values.put(KEY_ID_CONTRACT, contracts.get(i).getId_contract());
            // getBase() goes into the column named "goal" (see KEY_BASE).
            values.put(KEY_BASE, contracts.get(i).getBase());
            values.put(KEY_GOAL, contracts.get(i).getGoal());
            values.put(KEY_VICTORY, contracts.get(i).getVictory());
            values.put(KEY_DIVISION1, contracts.get(i).getDivision1());
            values.put(KEY_DIVISION2, contracts.get(i).getDivision2());
            values.put(KEY_DIVISION3, contracts.get(i).getDivision3());
            values.put(KEY_DIVISION4, contracts.get(i).getDivision4());
            values.put(KEY_DIVISION5, contracts.get(i).getDivision5());
            values.put(KEY_DIVISIONOFFER, contracts.get(i).getDivisionOffer());

            db.insert(TABLE_CONTRACTS_SPONSOR, null, values);
        }

        // Marking success makes endTransaction commit every insert together, one commit for the
        // whole list instead of one per row; an empty list commits an empty transaction.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns every contract whose divisionOffer equals the argument, in cursor order, or an empty
     * list when none match.
     */
    public ArrayList<Contract_Sponsor> getContractsByType(int divisionOffer) {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Contract_Sponsor> response = new ArrayList<>();

        // The int is concatenated into the SQL as a numeric literal; for example, divisionOffer 3
        // gives "... WHERE divisionOffer = 3".
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_SPONSOR + " WHERE " + KEY_DIVISIONOFFER + " = " + divisionOffer, null);

        while (cursor.moveToNext()) {
            // Values go to the constructor by position: id, base, goal, victory, division1 to
            // division5, then divisionOffer. Reordering these arguments changes which field gets
            // which value, while reordering the CREATE statement is harmless.
            Contract_Sponsor tmp = new Contract_Sponsor(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BASE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION3)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION4)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION5)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))
            );
            response.add(tmp);
        }

        cursor.close();
        return response;
    }

    /**
     * Returns the contract with this id_contract, or null when no row matches. Ids are not unique,
     * so each match overwrites response and the last row the cursor yields wins.
     */
    public Contract_Sponsor getSponsorContract(int id_contract) {
        SQLiteDatabase db = this.getReadableDatabase();

        Contract_Sponsor response = null;

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_SPONSOR + " WHERE " + KEY_ID_CONTRACT + " = " + id_contract, null);

        while (cursor.moveToNext()) {
            Contract_Sponsor tmp = new Contract_Sponsor(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BASE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION3)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION4)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION5)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))
            );
            response = tmp;
        }

        cursor.close();
        return response;
    }

    /**
     * Reads the whole table with no filter or ORDER BY, so the list keeps whatever order SQLite
     * returns.
     */
    public ArrayList<Contract_Sponsor> getAllContracts_sponsor() {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Contract_Sponsor> response = new ArrayList<>();

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_SPONSOR, null);

        while (cursor.moveToNext()) {
            Contract_Sponsor tmp = new Contract_Sponsor(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BASE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION3)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION4)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION5)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))
            );
            response.add(tmp);
        }

        cursor.close();
        return response;
    }

    /**
     * Runs the same query as getContractsByType: Div is compared with divisionOffer, not with the
     * division1 to division5 columns.
     */
    public ArrayList<Contract_Sponsor> getAllContractsbyDiv(int Div) {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Contract_Sponsor> response = new ArrayList<>();

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_SPONSOR + " WHERE " + KEY_DIVISIONOFFER + " = " + Div, null);

        while (cursor.moveToNext()) {
            Contract_Sponsor tmp = new Contract_Sponsor(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BASE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION3)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION4)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION5)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))
            );
            response.add(tmp);
        }

        cursor.close();
        return response;
    }

}
