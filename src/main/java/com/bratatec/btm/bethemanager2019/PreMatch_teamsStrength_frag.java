/*
 * Builds the strength tab from the Match's current attribute sums for each side: attack, defence,
 * passing, skill, pace, physical and fitness. strength turns each side's seven values into one
 * labelled line per attribute, and both texts go to the shared two-column layout of
 * PreMatch_lineups_frag.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Pre-match tab comparing the two sides' summed attributes as the match engine sees them.
 */
public class PreMatch_teamsStrength_frag extends Fragment {

    public PreMatch_teamsStrength_frag() {
    }

    public static PreMatch_teamsStrength_frag newInstance() {
        return new PreMatch_teamsStrength_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Match m = PreMatch_lineups_frag.matchOf(getActivity());
        return PreMatch_lineups_frag.fill(inflater, container, m,
                strength(m.getSoma_attack_home_now(), m.getSoma_defence_home_now(), m.getSoma_passing_home_now(), m.getSoma_skill_home_now(),
                        m.getSoma_pace_home_now(), m.getSoma_physical_home_now(), m.getSoma_fitness_home_now()),
                strength(m.getSoma_attack_away_now(), m.getSoma_defence_away_now(), m.getSoma_passing_away_now(), m.getSoma_skill_away_now(),
                        m.getSoma_pace_away_now(), m.getSoma_physical_away_now(), m.getSoma_fitness_away_now()));
    }

    /**
     * Fitness arrives as a double and is rounded with Math.round, so 71.5 shows as 72 and 71.4 as
     * 71. The six other sums print as they are. Both sides use the same line order, so the two
     * columns line up row for row.
     */
    private String strength(int attack, int defence, int passing, int skill, int pace, int physical, double fitness) {
        return getString(R.string.prematch_attack) + ": " + attack + "\n" + getString(R.string.prematch_defence) + ": " + defence + "\n"
                + getString(R.string.prematch_passing) + ": " + passing + "\n" + getString(R.string.prematch_skill) + ": " + skill + "\n"
                + getString(R.string.prematch_pace) + ": " + pace + "\n" + getString(R.string.prematch_physical) + ": " + physical + "\n"
                + getString(R.string.prematch_fitness) + ": " + Math.round(fitness);
    }
}
