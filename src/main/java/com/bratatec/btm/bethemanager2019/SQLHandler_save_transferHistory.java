package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The transfer history of every savegame: the columns of SQLHandler_transferHistory plus the
 * slot (id_savegame).
 */
public class SQLHandler_save_transferHistory extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_transferHistory_db";
    private static final String TABLE_SAVE_TRANSFER_HISTORY = "save_transferHistory";

    private static final String KEY_ID_SAVEGAME = "id_savegame";
    private static final String KEY_SEASON = "season";
    private static final String KEY_WEEK = "week";
    private static final String KEY_ID_TEAM_OLD = "id_team_old";
    private static final String KEY_ID_TEAM_NEW = "id_team_new";
    private static final String KEY_PLAYER_VALUE = "playerValue";
    private static final String KEY_TRANSFER_VALUE = "transferValue";
    private static final String KEY_ID_PLAYER = "id_player";

    public SQLHandler_save_transferHistory(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_TRANSFER_HISTORY);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_SAVE_TRANSFER_HISTORY + "("
                + KEY_ID_SAVEGAME + " INTEGER,"
                + KEY_SEASON + " INTEGER,"
                + KEY_WEEK + " INTEGER,"
                + KEY_ID_TEAM_OLD + " INTEGER,"
                + KEY_ID_TEAM_NEW + " INTEGER,"
                + KEY_PLAYER_VALUE + " INTEGER,"
                + KEY_TRANSFER_VALUE + " INTEGER,"
                + KEY_ID_PLAYER + " INTEGER)");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SAVE_TRANSFER_HISTORY, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void add(ArrayList<TransferHistory> transfers, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < transfers.size(); i++) {
            TransferHistory t = transfers.get(i);
            values.put(KEY_ID_SAVEGAME, id_savegame);
            values.put(KEY_SEASON, t.getSeason());
            values.put(KEY_WEEK, t.getWeek());
            values.put(KEY_ID_TEAM_OLD, t.getOldTeamID());
            values.put(KEY_ID_TEAM_NEW, t.getNewTeamID());
            values.put(KEY_PLAYER_VALUE, t.getPlayerValue());
            values.put(KEY_TRANSFER_VALUE, t.getTransferValue());
            values.put(KEY_ID_PLAYER, t.getPlayerID());
            db.insert(TABLE_SAVE_TRANSFER_HISTORY, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    ArrayList<TransferHistory> getAllTransfers(int id_savegame) {
        ArrayList<TransferHistory> transfers = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_SAVE_TRANSFER_HISTORY + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (c.moveToNext()) {
            transfers.add(new TransferHistory(
                    c.getInt(c.getColumnIndex(KEY_SEASON)),
                    c.getInt(c.getColumnIndex(KEY_WEEK)),
                    c.getInt(c.getColumnIndex(KEY_ID_TEAM_OLD)),
                    c.getInt(c.getColumnIndex(KEY_ID_TEAM_NEW)),
                    c.getInt(c.getColumnIndex(KEY_PLAYER_VALUE)),
                    c.getInt(c.getColumnIndex(KEY_TRANSFER_VALUE)),
                    c.getInt(c.getColumnIndex(KEY_ID_PLAYER))));
        }
        c.close();
        return transfers;
    }
}
