/*
 * Reads the player's history per season and team, along with three career totals, from the history
 * handler. It then reads a map of team ids to names from the team handler, closing each handler
 * before any views are built. The totals go into three labels. Each history entry is inflated as
 * its own row and appended to a LinearLayout in the order the handler returns them.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Second tab of PlayerProfile: the player's career totals and one row per season and team with
 * appearances and goals.
 */
public class PlayerProfile_frag2 extends Fragment {

    /**
     * Taken from the arguments, where a missing key reads as 0.
     */
    private int id_player;

    public PlayerProfile_frag2() {
    }

    public static PlayerProfile_frag2 newInstance() {
        return new PlayerProfile_frag2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        id_player = getArguments().getInt("id_player");
        View view = inflater.inflate(R.layout.fragment_player_profile_frag2, container, false);

        SQLHandler_player_history sqlHandler_player_history = new SQLHandler_player_history(getActivity());
        ArrayList<Player_History> history = sqlHandler_player_history.getPlayerHistory_bySeasonTeam(id_player);
        int apps = sqlHandler_player_history.getPlayerAppearencesCareer(id_player);
        int goals = sqlHandler_player_history.getPlayerGoalsCareer(id_player);
        int teams = sqlHandler_player_history.getPlayerTeamsCareer(id_player);
        sqlHandler_player_history.close();

        SQLHandler_team sqlHandler_team = new SQLHandler_team(getActivity());
        // Fetched once so that each row needs only a map lookup, not a query per team.
        HashMap<Integer, String> teamNames = sqlHandler_team.getTeamNamesHashMap();
        sqlHandler_team.close();

        ((TextView) view.findViewById(R.id.history_career_apps)).setText(Integer.toString(apps));
        ((TextView) view.findViewById(R.id.history_career_goals)).setText(Integer.toString(goals));
        ((TextView) view.findViewById(R.id.history_career_teams)).setText(Integer.toString(teams));

        LinearLayout rows = view.findViewById(R.id.history_rows);
        for (Player_History h : history) {
            // Inflated with attachToRoot false so the layout parameters come from rows, then added
            // explicitly below. An empty history leaves rows with no children.
            View row = inflater.inflate(R.layout.fragment_player_profile_frag2_listview, rows, false);
            ((TextView) row.findViewById(R.id.history_season)).setText(Integer.toString(h.getSeason()));
            ((TextView) row.findViewById(R.id.history_team)).setText(teamNames.get(h.getId_team()));
            ((TextView) row.findViewById(R.id.history_apps)).setText(Integer.toString(h.getAppearances()));
            ((TextView) row.findViewById(R.id.history_goals)).setText(Integer.toString(h.getGoals()));
            rows.addView(row);
        }
        return view;
    }
}
