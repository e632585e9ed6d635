/*
 * Lists each player of one team with the change that training has made to them. onCreateView loads
 * the team's players and hands them to ProgressAdapter. ProgressAdapter builds one line per player
 * from attribute, comparing each current value with the player's base value. A goalkeeper line
 * shows three attributes, and every other player's line shows six.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * How training moved each player of the team: every attribute that training changes, its value now
 * and its change from the player's base value (training keeps it within seven points of it).
 */
public class Training_progress_frag extends Fragment {

    public Training_progress_frag() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments. The caller attaches a Bundle holding "team_id".
     */
    public static Training_progress_frag newInstance() {
        return new Training_progress_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The fragment needs an argument Bundle; getArguments() returns null without one. If the
        // key is missing, Bundle.getInt returns 0.
        int team_id = getArguments().getInt("team_id");
        final View rootView = inflater.inflate(R.layout.fragment_training_progress_frag, parent, false);

        SQLHandler_player sql_player = new SQLHandler_player(getActivity());
        // Players are read once when the view is created, so changes made later in the database
        // show only after the view is rebuilt.
        ArrayList<Player> players = sql_player.getPlayers(team_id);
        sql_player.close();

        ListView listView = (ListView) rootView.findViewById(R.id.listview_training_progress);
        listView.setAdapter(new ProgressAdapter(getActivity(), players));
        return rootView;
    }

    /**
     * Writes one attribute as "label now (+change)", e.g. "PAS 64 (+2)".
     */
    private static String attribute(Context cx, int label, int now, int base) {
        // change is now minus base, e.g. now 64 with base 62 gives "(+2)", now 60 gives "(-2)"
        // from the number's own sign, and an equal value gives "(0)". Each piece ends in three
        // spaces to separate it from the next; the caller trims the last ones.
        int change = now - base;
        return cx.getString(label) + " " + now + " (" + (change > 0 ? "+" : "") + change + ")   ";
    }

    private static class ProgressAdapter extends ArrayAdapter<Player> {

        ProgressAdapter(Context context, ArrayList<Player> players) {
            // The layout resource is 0 because getView inflates its own row layout and never uses
            // ArrayAdapter's default.
            super(context, 0, players);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is and only its two text views are overwritten, so both
            // must be set for every position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_training_progress_frag_listview, parent, false);
            }
            Player p = getItem(position);
            Context cx = getContext();
            String text;
            // Goalkeepers train handling, concentration and aerial; the others the six outfield areas.
            if (p.getPosicao_id() == 0) {
                text = attribute(cx, R.string.training_handling, p.getHandling_now(), p.getHandling())
                        + attribute(cx, R.string.training_concentration, p.getConcentration_now(), p.getConcentration())
                        + attribute(cx, R.string.training_aerial, p.getAerial_now(), p.getAerial());
            } else {
                text = attribute(cx, R.string.training_defence, p.getDefence_now(), p.getDefence())
                        + attribute(cx, R.string.training_pass, p.getPassing_now(), p.getPassing())
                        + attribute(cx, R.string.training_attack, p.getAttacking_now(), p.getAttacking())
                        + attribute(cx, R.string.training_skl, p.getSkill_now(), p.getSkill())
                        + attribute(cx, R.string.training_phy, p.getPhysical_now(), p.getPhysical())
                        + attribute(cx, R.string.training_pac, p.getPace_now(), p.getPace());
            }
            ((TextView) convertView.findViewById(R.id.training_progress_name)).setText(p.getName());
            ((TextView) convertView.findViewById(R.id.training_progress_attributes)).setText(text.trim());
            return convertView;
        }
    }
}
