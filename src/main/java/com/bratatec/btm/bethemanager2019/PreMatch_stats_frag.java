/*
 * Builds the stats tab. onCreateView loads both Team rows by the match's team ids and closes the
 * team handler. It then formats each side's league place, points, win-draw-loss record and goals,
 * plus the match's squad value and wage totals, and passes both texts to the shared two-column
 * layout of PreMatch_lineups_frag.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;

/**
 * Pre-match tab with each side's league record and the value and wages of its squad.
 */
public class PreMatch_stats_frag extends Fragment {

    public PreMatch_stats_frag() {
    }

    public static PreMatch_stats_frag newInstance() {
        return new PreMatch_stats_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Match m = PreMatch_lineups_frag.matchOf(getActivity());
        SQLHandler_team sqlHandler_team = new SQLHandler_team(getActivity());
        Team home = sqlHandler_team.getTeamByID(m.getId_home());
        Team away = sqlHandler_team.getTeamByID(m.getId_away());
        // The handler is closed as soon as both teams are read, because the formatting below uses
        // only those objects and the Match.
        sqlHandler_team.close();
        return PreMatch_lineups_frag.fill(inflater, container, m, stats(home, m.getPlayersValues_home(), m.getPlayersSalaries_home()),
                stats(away, m.getPlayersValues_away(), m.getPlayersSalaries_away()));
    }

    private String stats(Team team, int value, int salaries) {
        // Locale grouping with no decimals: 1234567 prints as 1,234,567 in an English locale. The
        // division label is followed directly by the number with no space, and the place comes
        // after ", #".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        return getString(R.string.Division) + team.getDivision() + ", #" + team.getPlace() + "\n"
                + team.getPoints() + " pts  " + team.getWins() + "-" + team.getDraws() + "-" + team.getLosses() + "\n"
                + team.getGoalScored() + ":" + team.getGoalConceded() + "\n\n"
                + getString(R.string.prematch_value) + ": " + nf.format(value) + "\n"
                + getString(R.string.prematch_salaries) + ": " + nf.format(salaries);
    }
}
