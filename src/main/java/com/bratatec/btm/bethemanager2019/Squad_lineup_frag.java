/*
 * Fills the Lineup tab from the database each time the fragment resumes: it reads the team's
 * players and the lineup map, then builds one row per starter slot and hands the whole squad to
 * the bench list adapter. onCreateView only wires views and clicks, while onResume does all data
 * loading. The team id read from the arguments is shared by both and is passed to the two edit
 * screens. Leaving an edit screen triggers onResume, which rebuilds the rows.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lineup tab of Squad: the user's starting eleven (lineup keys 1 to 11) and bench (12 to 18).
 * The button opens Squad_lineup_addSTARTERS and a bench row opens Squad_lineup_addSUB; both save
 * on Back, so the tab reloads in onResume.
 */
public class Squad_lineup_frag extends Fragment {

    private int team_id;
    private LinearLayout startersRows;
    private ExpandableHeightListView subsList;

    public Squad_lineup_frag() {
    }

    public static Squad_lineup_frag newInstance() {
        return new Squad_lineup_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must put "team_id" in the arguments; newInstance sets none itself.
        team_id = getArguments().getInt("team_id");
        View view = inflater.inflate(R.layout.fragment_squad_lineup_frag, container, false);
        startersRows = view.findViewById(R.id.lineup_starters);
        subsList = view.findViewById(R.id.listview_lineup_subs);
        // Makes the list as tall as all its rows, so it does not scroll on its own inside the tab.
        subsList.setExpanded(true);

        Button bt_starters = view.findViewById(R.id.bt_lineup_starters);
        bt_starters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), Squad_lineup_addSTARTERS.class);
                // The edit screens read the team id under the key "id_user".
                it.putExtra("id_user", team_id);
                startActivity(it);
            }
        });
        // Every bench row opens the same screen; neither the position nor the row's player is
        // passed.
        subsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(getActivity(), Squad_lineup_addSUB.class);
                it.putExtra("id_user", team_id);
                startActivity(it);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Data is read fresh on each resume, and each handler is closed as soon as its read is
        // done.
        SQLHandler_player sqlHandler_player = new SQLHandler_player(getActivity());
        ArrayList<Player> players = sqlHandler_player.getPlayers(team_id);
        sqlHandler_player.close();

        SQLHandler_lineup sqlHandler_lineup = new SQLHandler_lineup(getActivity());
        HashMap<Integer, Integer> lineup = sqlHandler_lineup.getLineup();
        sqlHandler_lineup.close();

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // onResume runs again after each edit screen, so the old rows must go first or a second
        // set of eleven would be appended.
        startersRows.removeAllViews();
        // An empty key, or a player who has left the team, shows as an empty row.
        for (int key = 1; key <= 11; key++) {
            // Inflated without attaching, because addView below attaches it once it is filled.
            View row = inflater.inflate(R.layout.fragment_squad_lineup_frag_listview, startersRows, false);
            // Matching is by player id, so the row's content follows the lineup map, not the order
            // of the players list.
            for (Player p : players) {
                if (lineup.get(key) != null && p.getId_jog() == lineup.get(key)) {
                    TextView fitness = row.findViewById(R.id.lineup_fitness);
                    TextView morale = row.findViewById(R.id.lineup_morale);
                    fitness.setTypeface(font);
                    morale.setTypeface(font);
                    ((TextView) row.findViewById(R.id.lineup_pos)).setText(p.getPosicao_description_midresume(getActivity()));
                    ((TextView) row.findViewById(R.id.lineup_name)).setText(p.getName());
                    // Fitness is rounded to a whole percent, for example 87.6 shows as "88% " plus
                    // the icon.
                    fitness.setText(Math.round(p.getFitness()) + "% " + getString(R.string.font_awesome_fitness_icon));
                    // Maps morale 0.8..1.2 onto 0..100%: 1.0 gives (0.2 * 100) / 0.4 = 50%, and
                    // 1.1 gives 75%.
                    morale.setText(Math.round((p.getMoral() - 0.8) * 100 / 0.4) + "% " + getString(R.string.font_awesome_morale_icon));
                }
            }
            startersRows.addView(row);
        }

        // The bench adapter gets the full squad list, not only the players on keys 12 to 18.
        subsList.setAdapter(new Squad_lineup_frag_subadapter(getActivity(), players));
    }
}
