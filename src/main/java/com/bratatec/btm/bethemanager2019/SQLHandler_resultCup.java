package com.bratatec.btm.bethemanager2019;

import android.content.Context;

import java.util.ArrayList;

/**
 * Cup fixtures and results of the current season, in the layout of SQLHandler_result: division
 * 99, rounds played in weeks 2, 4, 8, 12, 16, 20 and 26 (6, 32, 16, 8, 4, 2 and 1 matches), each
 * drawn when the one before is over.
 */
public class SQLHandler_resultCup extends SQLHandler_result {

    private static final String DATABASE_NAME = "SQLHandler_resultCup_db";
    private static final String TABLE_RESULT_CUP = "resultCup";

    public SQLHandler_resultCup(Context context) {
        super(context, DATABASE_NAME, TABLE_RESULT_CUP);
    }

    // A newly drawn round
    void addResultCup(ArrayList<Result> results) {
        addResult(results);
    }

    public ArrayList<Result> getAllResultsCupData() {
        return getAllResultsData();
    }

    public int getResultsCupCount() {
        return getAllResultsData().size();
    }

    public ArrayList<Result> getAllResultsByRound(int week) {
        return getAllResultsChampWeek(week);
    }

    public ArrayList<Result> getAllResultsCupDataByWeek(int week) {
        return getAllResultsChampWeek(week);
    }

    public ArrayList<Result> getAllResultsByRoundTrue(int week) {
        return getResults(KEY_WEEK + " = ? AND " + KEY_ISDONE + " = 1", String.valueOf(week));
    }

    public ArrayList<Result> getAllisDoneResultsByID(int id_team) {
        return getResults(KEY_ISDONE + " = 1 AND " + WHERE_TEAM, String.valueOf(id_team), String.valueOf(id_team));
    }

    /**
     * The team's cup matches still to be played; above 0 while it is in the cup.
     */
    public int getCupCountisNotDone(int id_team) {
        return getResults(KEY_ISDONE + " = 0 AND " + WHERE_TEAM, String.valueOf(id_team), String.valueOf(id_team)).size();
    }

    /**
     * Appends the team's cup fixtures to its league fixtures.
     */
    public ArrayList<Result> addCupResultsToaArray(ArrayList<Result> results, int id_team) {
        results.addAll(getAllResultsByID(id_team));
        return results;
    }

    /**
     * True also when the team has no cup fixture that week (out of the cup or not in this round),
     * so that its week can move on.
     */
    @Override
    public boolean isDone(int week, int id_team) {
        Result result = getResult(week, id_team);
        return result == null || result.isDone();
    }

    void updateResultWithArrayMatch(ArrayList<Match> matches) {
        for (int i = 0; i < matches.size(); i++) {
            ArrayList<Match> one = new ArrayList<>();
            one.add(matches.get(i));
            updateResult(matches.get(i).getWeek(), one);
        }
    }
}
