/*
 * Keeps the market's bids in one SQLite table of four integer columns with no key, so a player has
 * one row per bid or listing. Writes go through add, which inserts a list inside one transaction;
 * addTransfer wraps a single row and sends it down the same path. Reads share two cursor helpers:
 * getTransfers maps whole rows and getInts takes the first column. The aggregate getters build SQL
 * on top of those helpers. getMaxValueTransfers and SumofferValuesByIDbuyer give the per-player
 * winners and the per-buyer totals that settling the week needs.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The transfer market of the week: one row per bid on a listed player (buyer, amount, seller).
 * A row with buyer 0 and amount 0 lists a player that has no bid yet. Bids are taken from the
 * buyer's cash when placed; the weekly update refunds them, moves each player to his highest
 * bidder and empties the table.
 */
public class SQLHandler_transferCentre extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_transferCentre_db";
    private static final String TABLE_TRANSFERS = "transferCentre";

    // Columns
    private static final String KEY_ID_PLAYER = "id_player";
    private static final String KEY_ID_TEAM_BUYER = "id_team_buyer";
    private static final String KEY_OFFER_VALUE = "offerValue";
    private static final String KEY_ID_TEAM_SELLER = "id_team_seller";

    public SQLHandler_transferCentre(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both version numbers are ignored: the table is dropped and rebuilt with the current
        // schema, so stored bids are lost rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANSFERS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no primary key or unique constraint, so the same player and buyer pair can be
        // inserted twice, and later updates or deletes then hit every matching row.
        String CREATE_TRANSFERS_TABLE = "CREATE TABLE " + TABLE_TRANSFERS + "("
                + KEY_ID_PLAYER + " INTEGER,"
                + KEY_ID_TEAM_BUYER + " INTEGER,"
                + KEY_OFFER_VALUE + " INTEGER,"
                + KEY_ID_TEAM_SELLER + " INTEGER)";
        db.execSQL(CREATE_TRANSFERS_TABLE);
    }

    void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_TRANSFERS, null, null);
    }

    /**
     * Removes the listing row and every bid on the player together, since all of them share
     * id_player.
     */
    void deleteByIDplayer(int id_player) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_TRANSFERS, KEY_ID_PLAYER + " = ?", new String[]{String.valueOf(id_player)});
    }

    void addTransfer(int id_player, int id_team_buyer, int offerValue, int id_team_seller) {
        ArrayList<TransferCentre> transfers = new ArrayList<>();
        transfers.add(new TransferCentre(id_player, id_team_buyer, offerValue, id_team_seller));
        // Routes the single row through the batch insert so it gets the same transaction handling.
        add(transfers);
    }

    void add(ArrayList<TransferCentre> transfers) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // One ContentValues object is reused for every row, which is safe because each pass
        // overwrites all four keys before the insert.
        ContentValues values = new ContentValues();
        for (int i = 0; i < transfers.size(); i++) {
            values.put(KEY_ID_PLAYER, transfers.get(i).getId_player());
            values.put(KEY_ID_TEAM_BUYER, transfers.get(i).getId_team_buyer());
            values.put(KEY_OFFER_VALUE, transfers.get(i).getofferValue());
            values.put(KEY_ID_TEAM_SELLER, transfers.get(i).getId_team_seller());
            db.insert(TABLE_TRANSFERS, null, values);
        }
        // endTransaction commits only because success was marked first; without this call
        // endTransaction rolls back every insert in the batch.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The user's bid after the negotiation; the row was opened with a token amount.
     */
    void updateProposal(int id_player, int id_team_buyer, int offerValue) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_OFFER_VALUE, offerValue);
        // Matches on both player and buyer, so other teams' bids on the player keep their amounts;
        // if this buyer has no row, nothing is changed and no row is created.
        db.update(TABLE_TRANSFERS, values, KEY_ID_PLAYER + " = ? AND " + KEY_ID_TEAM_BUYER + " = ?",
                new String[]{String.valueOf(id_player), String.valueOf(id_team_buyer)});
    }

    /**
     * Arguments bind to the ? placeholders in order; columns are looked up by name, so the column
     * order of SELECT * does not matter.
     */
    private ArrayList<TransferCentre> getTransfers(String query, String... args) {
        ArrayList<TransferCentre> response = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(query, args);
        while (cursor.moveToNext()) {
            response.add(new TransferCentre(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM_BUYER)),
                    cursor.getInt(cursor.getColumnIndex(KEY_OFFER_VALUE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM_SELLER))));
        }
        cursor.close();
        return response;
    }

    // The first column of every row
    private ArrayList<Integer> getInts(String query, String... args) {
        ArrayList<Integer> response = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(query, args);
        while (cursor.moveToNext()) {
            // Index 0 is the first selected column, so every caller puts the wanted value first in
            // its SELECT.
            response.add(cursor.getInt(0));
        }
        cursor.close();
        return response;
    }

    public ArrayList<TransferCentre> getAllTransfers() {
        return getTransfers("SELECT * FROM " + TABLE_TRANSFERS);
    }

    public ArrayList<TransferCentre> getTransfersById(int id_player) {
        return getTransfers("SELECT * FROM " + TABLE_TRANSFERS + " WHERE " + KEY_ID_PLAYER + " = ?",
                String.valueOf(id_player));
    }

    /**
     * One row per player on the market.
     */
    public ArrayList<TransferCentre> getAllUniqueTransfers() {
        // SQLite fills the non-grouped columns from one of the player's rows, so the buyer and
        // amount here come from an arbitrary bid or the listing, not the highest one.
        return getTransfers("SELECT * FROM " + TABLE_TRANSFERS + " GROUP BY " + KEY_ID_PLAYER);
    }

    /**
     * The winning bid of each player: his highest, the earliest on a tie. Players with no bid
     * above 0 stay where they are.
     */
    public ArrayList<TransferCentre> getMaxValueTransfers() {
        // Insertion order is kept, so players come out in the order their first qualifying bid was
        // read; replacing a value does not move its key.
        LinkedHashMap<Integer, TransferCentre> best = new LinkedHashMap<>();
        for (TransferCentre transfer : getAllTransfers()) {
            TransferCentre current = best.get(transfer.getId_player());
            // The strict > keeps the row read first when bids are equal. Example: bids of 500 by
            // team 3, then 700 by team 5, then 700 by team 8 leave team 5 as winner at 700.
            if (transfer.getofferValue() > 0 && transfer.getId_team_buyer() > 0
                    && (current == null || transfer.getofferValue() > current.getofferValue())) {
                best.put(transfer.getId_player(), transfer);
            }
        }
        // A player with only his listing row, or only zero bids, never entered the map and is
        // absent from the result.
        return new ArrayList<>(best.values());
    }

    // Players listed on the market
    public ArrayList<Integer> getIDsOffers() {
        // DISTINCT collapses the listing row and all bids on a player into one id.
        return getInts("SELECT DISTINCT " + KEY_ID_PLAYER + " FROM " + TABLE_TRANSFERS);
    }

    public ArrayList<Integer> getUserPlayersSellingIds(int id_team) {
        return getInts("SELECT DISTINCT " + KEY_ID_PLAYER + " FROM " + TABLE_TRANSFERS + " WHERE "
                + KEY_ID_TEAM_SELLER + " = ?", String.valueOf(id_team));
    }

    public ArrayList<Integer> getPlayersBuyingIds(int id_team) {
        // Without DISTINCT, a player appears once for each row in which this team is the buyer.
        return getInts("SELECT " + KEY_ID_PLAYER + " FROM " + TABLE_TRANSFERS + " WHERE "
                + KEY_ID_TEAM_BUYER + " = ?", String.valueOf(id_team));
    }

    public int getMaxTransfersById(int id_player) {
        // MAX over no rows yields NULL; IFNULL turns it into 0, so the query always returns one
        // row and get(0) always has an element.
        ArrayList<Integer> max = getInts("SELECT IFNULL(MAX(" + KEY_OFFER_VALUE + "), 0) FROM " + TABLE_TRANSFERS
                + " WHERE " + KEY_ID_PLAYER + " = ?", String.valueOf(id_player));
        return max.get(0);
    }

    // Money the team has tied up in bids
    public int getMoneyInvestedOnMarketById(int id_team) {
        // SUM works the same way: a team with no bids gets 0 instead of NULL.
        ArrayList<Integer> sum = getInts("SELECT IFNULL(SUM(" + KEY_OFFER_VALUE + "), 0) FROM " + TABLE_TRANSFERS
                + " WHERE " + KEY_ID_TEAM_BUYER + " = ?", String.valueOf(id_team));
        return sum.get(0);
    }

    /**
     * Buyer to the sum of his bids, what the weekly update gives back before settling.
     */
    public HashMap<Integer, Long> SumofferValuesByIDbuyer() {
        HashMap<Integer, Long> response = new HashMap<>();
        // Every buyer id gets an entry, including buyer 0 for the listing rows. The sum is read as
        // a long. Example: team 4 bidding 300 and 200 maps 4 to 500.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + KEY_ID_TEAM_BUYER + ", SUM(" + KEY_OFFER_VALUE
                + ") FROM " + TABLE_TRANSFERS + " GROUP BY " + KEY_ID_TEAM_BUYER, null);
        while (cursor.moveToNext()) {
            response.put(cursor.getInt(0), cursor.getLong(1));
        }
        cursor.close();
        return response;
    }
}
