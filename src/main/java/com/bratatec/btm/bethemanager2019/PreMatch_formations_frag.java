package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * Pre-match tab with each side's shape (defenders-midfielders-forwards) and its players drawn
 * line by line, forwards at the top and the goalkeeper at the bottom.
 */
public class PreMatch_formations_frag extends Fragment {

    public PreMatch_formations_frag() {
    }

    public static PreMatch_formations_frag newInstance() {
        return new PreMatch_formations_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Match match = PreMatch_lineups_frag.matchOf(getActivity());
        return PreMatch_lineups_frag.fill(inflater, container, match, pitch(match.getActualLineup_home()), pitch(match.getActualLineup_away()));
    }

    /**
     * Slots 1-5 are the defence, 6-20 the midfield in three rows and 21-25 the attack; slot 0 is
     * the goalkeeper.
     */
    private String pitch(HashMap<Integer, Player> lineup) {
        int[] perLine = new int[3];
        StringBuilder rows = new StringBuilder();
        for (int first = 21; first >= 1; first -= 5) {
            StringBuilder row = new StringBuilder();
            for (int slot = first; slot < first + 5; slot++) {
                Player player = lineup.get(slot);
                if (player == null)
                    continue;
                perLine[slot <= 5 ? 0 : slot <= 20 ? 1 : 2]++;
                row.append(row.length() > 0 ? " · " : "").append(player.getName());
            }
            if (row.length() > 0)
                rows.append(row).append("\n\n");
        }
        if (lineup.get(0) != null)
            rows.append(lineup.get(0).getName());
        return perLine[0] + "-" + perLine[1] + "-" + perLine[2] + "\n\n" + rows;
    }
}
