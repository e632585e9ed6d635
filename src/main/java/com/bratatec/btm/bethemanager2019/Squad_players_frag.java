/*
 * Shows one team's squad: its name and badge, then its players in a list whose switch toggles
 * between value and overall columns and appearances and goals columns. getPlayers reads the
 * players, sorted, and the current season's history from the database; it runs in onCreateView and
 * again in onResume. Each time, a new Squad_players_fragAdapter is built from those results and
 * the switch state. Tapping a row opens PlayerProfile with that player's id. The team id comes
 * from the fragment's arguments under team_id and is kept in a field for later reloads.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class Squad_players_frag extends Fragment {

    /**
     * Argument key that onCreateView reads to pick the team to show.
     */
    private static final String TEAM_ID = "team_id";
    private ArrayList<Player> players = new ArrayList<>();
    private HashMap<Integer, Player_History> playersHistoryUserTeam;

    private ListView listview;

    private Squad_players_fragAdapter myCustomAdapter=null;

    protected TextView value_label;
    protected TextView overall_label;
    protected Switch switch_stats;
    int team_id;

    private ImageView teamBadge;
    private TextView teamName;

    public Squad_players_frag() {
    }


    /**
     * Returns a fragment with no arguments; onCreateView reads getArguments(), so a bundle holding
     * TEAM_ID has to be set before the fragment is shown.
     */
    public static Squad_players_frag newInstance() {
        return new Squad_players_frag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Bundle.getInt gives 0 when the key is absent.
        team_id = getArguments().getInt(TEAM_ID);

        View pxyResult = inflater.inflate(R.layout.fragment_squad_players_frag, container, false);
        teamName = pxyResult.findViewById(R.id.squad_TeamName);
        teamBadge = pxyResult.findViewById(R.id.squad_teamBadge);
        value_label = pxyResult.findViewById(R.id.value_label);
        overall_label = pxyResult.findViewById(R.id.overall_label);
        listview = pxyResult.findViewById(R.id.listview_squad);
        switch_stats = pxyResult.findViewById(R.id.switch_stats);
        switch_stats.setChecked(false);

        //get players
        setTeamNameAndBadge(getActivity(), team_id);
        // Has to run before the adapter is built, since it fills players and
        // playersHistoryUserTeam, which the adapter receives.
        getPlayers(getActivity(), team_id);

        myCustomAdapter = new Squad_players_fragAdapter(getActivity(),players, false, playersHistoryUserTeam);
        listview.setAdapter(myCustomAdapter);


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PlayerProfile.class);
                // The id comes from whichever adapter is set at click time, which the switch
                // listener and onResume replace.
                intent.putExtra("player_id", myCustomAdapter.getItem(position).getId_jog());
                startActivity(intent);
            }
        });


        switch_stats.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Each toggle builds a new adapter over the same players and history, with the
                // flag choosing which stats the rows show, and renames both column labels to
                // match.
                if (switch_stats.isChecked())
                {
                    myCustomAdapter = new Squad_players_fragAdapter(getActivity(), players, true,playersHistoryUserTeam);
                    listview.setAdapter(myCustomAdapter);
                    myCustomAdapter.notifyDataSetChanged();

                    value_label.setText(getActivity().getResources().getString(R.string.apps));
                    overall_label.setText(getActivity().getResources().getString(R.string.goals));
                }
                else {
                    myCustomAdapter = new Squad_players_fragAdapter(getActivity(), players, false, playersHistoryUserTeam);
                    listview.setAdapter(myCustomAdapter);
                    myCustomAdapter.notifyDataSetChanged();

                    value_label.setText(getActivity().getResources().getString(R.string.Value2));
                    overall_label.setText(getActivity().getResources().getString(R.string.Overall));
                }

            }

        });


        return pxyResult;
    }

    private void setTeamNameAndBadge(Context c, int id)
    {
        SQLHandler_team sqlHandler_team = new SQLHandler_team(c);
        final String team_name = sqlHandler_team.getTeamNameByID(id);
        final String badge = sqlHandler_team.getTeamBadgeByID(id);
        sqlHandler_team.close();

        //set teamBadge
        Resources res2 = c.getResources();
        // The badge string is a drawable resource name looked up at run time; getIdentifier
        // returns 0 when no drawable has that name, and getDrawable then throws
        // Resources.NotFoundException.
        Drawable icon = res2.getDrawable(res2.getIdentifier(badge, "drawable", c.getPackageName()));
        teamBadge.setImageDrawable(icon);

        // set teamName
        teamName.setText(team_name);
    }


    public void getPlayers(Context c, int team_id) {

        // Empties the list object held so far, then the field is pointed at the newly loaded list.
        players.clear();

        SQLHandler_player sqlHandler_player = new SQLHandler_player(c);
        players = sqlHandler_player.getPlayers(team_id);
        sqlHandler_player.close();

        //Get actual season
        SQLHandler_info sqlHandler_info =new SQLHandler_info(c);
        // The season picks which history rows are loaded at the end.
        int season = sqlHandler_info.getSeason();
        sqlHandler_info.close();

        // Three passes of the stable Collections.sort order the squad by posicao_id, then
        // posicao_id_2, then name.
        Comparator comp_pos = new Comparator()
        {
            @Override
            public int compare(Object o1, Object o2)
            {
                Player p1 = (Player) o1;
                Player p2 = (Player) o2;
                return p1.getPosicao_id() - p2.getPosicao_id();
            }
        };

        Comparator comp_skill = new Comparator()
        {
            @Override
            public int compare(Object o1, Object o2)
            {
                Player p1 = (Player) o1;
                Player p2 = (Player) o2;

                // Pairs with different posicao_id are reported equal, and a stable sort leaves
                // equal pairs in the order the previous pass gave them.
                if (p1.getPosicao_id() == p2.getPosicao_id()) {
                    return p1.getPosicao_id_2() - p2.getPosicao_id_2();
                }else {
                    return 0;
                }
            }
        };

        Comparator comp_name = new Comparator()
        {
            @Override
            public int compare(Object o1, Object o2)
            {
                Player p1 = (Player) o1;
                Player p2 = (Player) o2;

                // Names are compared only between players sharing both posicao_id and
                // posicao_id_2, e.g. two players with 1 and 3, using the case-sensitive
                // String.compareTo; all other pairs count as equal.
                if (p1.getPosicao_id() == p2.getPosicao_id() && p1.getPosicao_id_2() == p2.getPosicao_id_2()) {
                    return p1.getName().compareTo(p2.getName());
                }else {
                    return 0;
                }
            }
        };


        Collections.sort(players,comp_pos);
        Collections.sort(players,comp_skill);
        Collections.sort(players,comp_name);


        //History of Season
        SQLHandler_player_history sqlHandler_player_history = new SQLHandler_player_history(getActivity());
        // Loads this season's history for the team in the team_id field, which onCreateView set.
        playersHistoryUserTeam = sqlHandler_player_history.getPlayerHistory_bySeasonActual(season, this.team_id);
        sqlHandler_player_history.close();

    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs after onCreateView on first show and again each time the fragment resumes, e.g.
        // back from PlayerProfile, so the list is reloaded from the database and rebuilt in the
        // switch's current mode.
        getPlayers(getActivity(), team_id);

        myCustomAdapter = new Squad_players_fragAdapter(getActivity(),players, switch_stats.isChecked(), playersHistoryUserTeam);
        listview.setAdapter(myCustomAdapter);
        myCustomAdapter.notifyDataSetChanged();

    }

}
