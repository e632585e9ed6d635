/*
 * Keeps TV contract offers in their own one-table SQLite database and rebuilds them as Contract_TV
 * objects with 21 integer fields. addContracts writes a whole list in one transaction, deleteAll
 * empties the table and getContractsCount counts it. getTVcontract, getAllContracts and
 * getAllContractsbyDiv each run a SELECT, walk the cursor and build one object per row by reading
 * every column by name. Adding or removing a field touches the key constants, onCreate, the put
 * calls in addContracts and the constructor call in all three readers. Because no key is declared,
 * repeated inserts of the same contract pile up as separate rows.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLiteOpenHelper runs onCreate only when the database file is first created. onUpgrade runs when
 * DATABASE_VERSION is raised; it drops the table and recreates it empty, so any stored TV
 * contracts are discarded.
 */
public class SQLHandler_contracts_tv extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_contracts_tv_db";

    // Contracts table name
    private static final String TABLE_CONTRACTS_TV = "contracts_tv";

    // Contracts Table Columns names
    private static final String KEY_ID_CONTRACT = "id_contract";
    /**
     * divisionOffer is declared among the division keys but is the last column in the CREATE
     * statement; readers look it up by name, so that position has no effect.
     */
    private static final String KEY_DIVISION1 = "division1";
    private static final String KEY_DIVISION2 = "division2";
    private static final String KEY_DIVISION3 = "division3";
    private static final String KEY_DIVISION4 = "division4";
    private static final String KEY_DIVISION5 = "division5";
    private static final String KEY_DIVISIONOFFER = "divisionOffer";
    /**
     * Fourteen place columns, place_1 to place_14, each written from the matching getPlace_n
     * getter and read back into the matching constructor slot.
     */
    private static final String KEY_PLACE_1 = "place_1";
    private static final String KEY_PLACE_2 = "place_2";
    private static final String KEY_PLACE_3 = "place_3";
    private static final String KEY_PLACE_4 = "place_4";
    private static final String KEY_PLACE_5 = "place_5";
    private static final String KEY_PLACE_6 = "place_6";
    private static final String KEY_PLACE_7 = "place_7";
    private static final String KEY_PLACE_8 = "place_8";
    private static final String KEY_PLACE_9 = "place_9";
    private static final String KEY_PLACE_10 = "place_10";
    private static final String KEY_PLACE_11 = "place_11";
    private static final String KEY_PLACE_12 = "place_12";
    private static final String KEY_PLACE_13 = "place_13";
    private static final String KEY_PLACE_14 = "place_14";


    public SQLHandler_contracts_tv(Context context) {
        // Uses a separate database file from the sponsor helper, so each can be cleared or
        // upgraded without touching the other.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTRACTS_TV);

        // Create tables again
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds 21 INTEGER columns: id, five division values, fourteen place values and
        // divisionOffer. There is no key or constraint, so duplicate id_contract rows are stored
        // side by side.
        String CREATE_CONTRACTS_TABLE = "CREATE TABLE " + TABLE_CONTRACTS_TV + "("
                + KEY_ID_CONTRACT + " INTEGER,"
                + KEY_DIVISION1 + " INTEGER,"
                + KEY_DIVISION2 + " INTEGER,"
                + KEY_DIVISION3 + " INTEGER,"
                + KEY_DIVISION4 + " INTEGER,"
                + KEY_DIVISION5 + " INTEGER,"
                + KEY_PLACE_1 + " INTEGER,"
                + KEY_PLACE_2 + " INTEGER,"
                + KEY_PLACE_3 + " INTEGER,"
                + KEY_PLACE_4 + " INTEGER,"
                + KEY_PLACE_5 + " INTEGER,"
                + KEY_PLACE_6 + " INTEGER,"
                + KEY_PLACE_7 + " INTEGER,"
                + KEY_PLACE_8 + " INTEGER,"
                + KEY_PLACE_9 + " INTEGER,"
                + KEY_PLACE_10 + " INTEGER,"
                + KEY_PLACE_11 + " INTEGER,"
                + KEY_PLACE_12 + " INTEGER,"
                + KEY_PLACE_13 + " INTEGER,"
                + KEY_PLACE_14 + " INTEGER,"
                + KEY_DIVISIONOFFER + " INTEGER"
                + ")";
        db.execSQL(CREATE_CONTRACTS_TABLE);
    }

    /**
     * Counts by loading every row into a cursor and reading its size; an empty table returns 0.
     * The database handle is closed before returning.
     */
    public int getContractsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_CONTRACTS_TV;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row; the table and its columns remain.
        db.delete(TABLE_CONTRACTS_TV, null, null);
        db.close();
    }


    // Bulk insert of contracts in one transaction
    public void addContracts(ArrayList<Contract_TV> contracts) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // A single ContentValues serves every row. All 21 keys are put again on each pass,
        // replacing the previous contract's values before the next insert.
        ContentValues values = new ContentValues();
        for (int i = 0; i < contracts.size(); i++) {
            values.put(KEY_ID_CONTRACT, contracts.get(i).getId_contract());
            values.put(KEY_DIVISION1, contracts.get(i).getDivision1());
            values.put(KEY_DIVISION2, contracts.get(i).getDivision2());
            values.put(KEY_DIVISION3, contracts.get(i).getDivision3());
            values.put(KEY_DIVISION4, contracts.get(i).getDivision4());
            values.put(KEY_DIVISION5, contracts.get(i).getDivision5());
            // Each place column gets one getter call. A new place column needs its key, a line in
            // onCreate, a put here, a getInt in each reader and a DATABASE_VERSION bump, because
            // onCreate alone never runs again on an existing database.
            values.put(KEY_PLACE_1, contracts.get(i).getPlace_1());
            values.put(KEY_PLACE_2, contracts.get(i).getPlace_2());
            values.put(KEY_PLACE_3, contracts.get(i).getPlace_3());
            values.put(KEY_PLACE_4, contracts.get(i).getPlace_4());
            values.put(KEY_PLACE_5, contracts.get(i).getPlace_5());
            values.put(KEY_PLACE_6, contracts.get(i).getPlace_6());
            values.put(KEY_PLACE_7, contracts.get(i).getPlace_7());
            values.put(KEY_PLACE_8, contracts.get(i).getPlace_8());
            values.put(KEY_PLACE_9, contracts.get(i).getPlace_9());
            values.put(KEY_PLACE_10, contracts.get(i).getPlace_10());
            values.put(KEY_PLACE_11, contracts.get(i).getPlace_11());
            values.put(KEY_PLACE_12, contracts.get(i).getPlace_12());
            values.put(KEY_PLACE_13, contracts.get(i).getPlace_13());
            values.put(KEY_PLACE_14, contracts.get(i).getPlace_14());
            values.put(KEY_DIVISIONOFFER, contracts.get(i).getDivisionOffer());

            // Each row is inserted inside the open transaction, so nothing becomes visible to
            // other connections until the commit below.
            db.insert(TABLE_CONTRACTS_TV, null, values);
        }

        // Marking success before endTransaction commits the whole list at once; an empty list just
        // commits nothing.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns the TV contract with this id_contract, or null if none exists. With duplicate ids,
     * every matching row is built but only the last one the cursor yields is kept.
     */
    public Contract_TV getTVcontract(int id_contract) {
        SQLiteDatabase db = this.getReadableDatabase();

        Contract_TV response = null;

        // id_contract is appended as a numeric literal; for example, id 12 gives "... WHERE
        // id_contract = 12".
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_TV + " WHERE " + KEY_ID_CONTRACT + " = " + id_contract, null);

        while (cursor.moveToNext()) {
            // The 21 values are passed by position: id, division1 to division5, place_1 to
            // place_14, then divisionOffer. The same order appears in every reader, and changing
            // it in one place swaps fields only for that method.
            Contract_TV tmp = new Contract_TV(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION3)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION4)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION5)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_3)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_4)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_5)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_6)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_7)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_8)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_9)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_10)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_11)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_12)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_13)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_14)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))
            );
            response = tmp;
        }

        cursor.close();
        return response;
    }

    /**
     * Returns every row in the order SQLite yields it, since there is no ORDER BY, or an empty
     * list for an empty table.
     */
    public ArrayList<Contract_TV> getAllContracts() {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Contract_TV> response = new ArrayList<>();

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_TV, null);

        while (cursor.moveToNext()) {
            Contract_TV tmp = new Contract_TV(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION3)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION4)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION5)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_3)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_4)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_5)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_6)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_7)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_8)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_9)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_10)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_11)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_12)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_13)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_14)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))
            );
            response.add(tmp);
        }

        cursor.close();
        return response;
    }
    /**
     * Filters on divisionOffer, not on the division1 to division5 columns. A Div with no matching
     * rows yields an empty list, never null.
     */
    public ArrayList<Contract_TV> getAllContractsbyDiv(int Div) {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Contract_TV> response = new ArrayList<>();

        // With Div 2, the query becomes "SELECT * FROM contracts_tv WHERE divisionOffer = 2".
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_TV +" WHERE " + KEY_DIVISIONOFFER + " = " + Div, null);

        while (cursor.moveToNext()) {
            Contract_TV tmp = new Contract_TV(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION3)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION4)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION5)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_3)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_4)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_5)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_6)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_7)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_8)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_9)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_10)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_11)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_12)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_13)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE_14)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))
            );
            response.add(tmp);
        }

        // Only the cursor is closed here; the database handle is left open.
        cursor.close();
        return response;
    }



}
