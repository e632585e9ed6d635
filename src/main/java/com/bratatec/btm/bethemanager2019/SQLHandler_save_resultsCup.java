/*
 * Keeps cup results per savegame slot by running the league-results code against its own database
 * file and table.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;

import java.util.ArrayList;

/**
 * The cup results of every savegame: the columns of SQLHandler_resultCup plus the slot (id_savegame).
 */
public class SQLHandler_save_resultsCup extends SQLHandler_save_results {

    private static final String DATABASE_NAME = "SQLHandler_save_resultsCup_db";
    private static final String TABLE_SAVE_RESULTS_CUP = "save_resultsCup";

    public SQLHandler_save_resultsCup(Context context) {
        // The different file and table names keep cup rows apart from league rows; deleteSave and
        // onCreate are inherited and work on this table.
        super(context, DATABASE_NAME, TABLE_SAVE_RESULTS_CUP);
    }

    void addResultsCup(ArrayList<Result> results, int id_savegame) {
        addResults(results, id_savegame);
    }

    ArrayList<Result> getAllResultsCupData(int id_savegame) {
        return getAllResultsData(id_savegame);
    }
}
