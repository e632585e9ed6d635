/*
 * Builds the pre-match line-up tab and provides two static helpers that the other pre-match tabs
 * also call: matchOf fetches the Match from whichever host activity is showing, and fill inflates
 * the shared two-column layout. onCreateView reads the match and turns each side's starters and
 * bench into one text with lineup. It then passes both texts to fill, which sets them under the
 * team names.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Pre-match tab with both line-ups, starters by pitch slot and then the bench. The other
 * PreMatch tabs share its layout and helpers.
 */
public class PreMatch_lineups_frag extends Fragment {

    public PreMatch_lineups_frag() {
    }

    public static PreMatch_lineups_frag newInstance() {
        return new PreMatch_lineups_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Match match = matchOf(getActivity());
        return fill(inflater, container, match, lineup(match.getActualLineup_home(), match.getSubs_home()),
                lineup(match.getActualLineup_away(), match.getSubs_away()));
    }

    /**
     * Copying the starters into a TreeMap orders them by ascending slot key, so the list runs slot
     * by slot whatever the HashMap's own order. The bench follows after a blank line and the bench
     * heading, in the order of the subs list. Each line is the position text the Player gives for
     * this activity, a space and the name.
     */
    private String lineup(HashMap<Integer, Player> starters, ArrayList<Player> subs) {
        StringBuilder text = new StringBuilder();
        for (Player player : new TreeMap<>(starters).values())
            text.append(player.getPosicao_description_resume(getActivity())).append(" ").append(player.getName()).append("\n");
        text.append("\n").append(getString(R.string.prematch_bench)).append("\n");
        for (Player player : subs)
            text.append(player.getPosicao_description_resume(getActivity())).append(" ").append(player.getName()).append("\n");
        return text.toString();
    }

    /**
     * The Match that the hosting pre-match screen built before its tabs.
     */
    static Match matchOf(Activity host) {
        // The host classes are checked in turn, and any host that is neither of the first two is
        // cast to PreMatch, so the fragment has to sit in one of these three activities.
        if (host instanceof PreMatchCup)
            return ((PreMatchCup) host).getMatchUser();
        if (host instanceof Teste5_prematch)
            return ((Teste5_prematch) host).getMatchUser();
        return ((PreMatch) host).getMatchUser();
    }

    /**
     * Inflates the two-column tab with the team names over each side's text.
     */
    static View fill(LayoutInflater inflater, ViewGroup container, Match match, String home, String away) {
        // attachToRoot is false, so the view is returned unattached and the fragment machinery
        // adds it to the container itself.
        View root = inflater.inflate(R.layout.fragment_prematch_tab, container, false);
        ((TextView) root.findViewById(R.id.prematch_tab_homeName)).setText(match.getName_home());
        ((TextView) root.findViewById(R.id.prematch_tab_awayName)).setText(match.getName_away());
        ((TextView) root.findViewById(R.id.prematch_tab_home)).setText(home);
        ((TextView) root.findViewById(R.id.prematch_tab_away)).setText(away);
        return root;
    }
}
