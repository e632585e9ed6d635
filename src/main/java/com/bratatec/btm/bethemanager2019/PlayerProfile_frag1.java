/*
 * Loads one player by the id_player argument, closes the player handler and fills the card. The
 * six attribute balls go through setBall, followed by two work-rate labels, fitness, morale and
 * the rounded overall. setBall and setFitnessMorale are static and package-visible, so the
 * goalkeeper tab reuses them with the same colour bands and formats.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * First tab of PlayerProfile for a field player: the six attributes, coloured by band, work
 * rates, fitness, morale and overall.
 */
public class PlayerProfile_frag1 extends Fragment {

    /**
     * Set from the arguments in onCreateView. A missing key reads as 0.
     */
    private int id_player;

    public PlayerProfile_frag1() {
    }

    public static PlayerProfile_frag1 newInstance() {
        return new PlayerProfile_frag1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        id_player = getArguments().getInt("id_player");
        View view = inflater.inflate(R.layout.fragment_player_profile_frag1, container, false);

        SQLHandler_player sqlHandler_player = new SQLHandler_player(getActivity());
        Player player = sqlHandler_player.getPlayerByID(id_player);
        // The handler is closed as soon as the Player object is built, and everything after works
        // on that object.
        sqlHandler_player.close();

        setBall(getActivity(), (TextView) view.findViewById(R.id.player_defending), player.getDefence_now());
        setBall(getActivity(), (TextView) view.findViewById(R.id.player_passing), player.getPassing_now());
        setBall(getActivity(), (TextView) view.findViewById(R.id.player_attacking), player.getAttacking_now());
        setBall(getActivity(), (TextView) view.findViewById(R.id.player_skill), player.getSkill_now());
        setBall(getActivity(), (TextView) view.findViewById(R.id.player_phy), player.getPhysical_now());
        setBall(getActivity(), (TextView) view.findViewById(R.id.player_pace), player.getPace_now());
        setWorkRate(getActivity(), (TextView) view.findViewById(R.id.def_workrate), player.getDefensive_work_rate());
        setWorkRate(getActivity(), (TextView) view.findViewById(R.id.off_workrate), player.getAttacking_work_rate());
        setFitnessMorale(view, player);
        ((TextView) view.findViewById(R.id.player_overall)).setText(Integer.toString((int) Math.round(player.getOverall_now())));
        return view;
    }

    /**
     * Writes an attribute in its ball, coloured in the bands 25/45/65/79/90 that the other player
     * cards use.
     */
    static void setBall(Context c, TextView ball, int value) {
        int drawable;
        // Each band's upper bound is inclusive: 25 is red, 26 is lessred, 70 is green, 80 is
        // lessdarkgreen, and anything above 90 is darkgreen, including values over 100.
        if (value <= 25) drawable = R.drawable.circletextview_32dp_red;
        else if (value <= 45) drawable = R.drawable.circletextview_32dp_lessred;
        else if (value <= 65) drawable = R.drawable.circletextview_32dp_lessgreen;
        else if (value <= 79) drawable = R.drawable.circletextview_32dp_green;
        else if (value <= 90) drawable = R.drawable.circletextview_32dp_lessdarkgreen;
        else drawable = R.drawable.circletextview_32dp_darkgreen;
        ball.setText(Integer.toString(value));
        // The background is set on every call, so a reused TextView always takes the colour of its
        // new value.
        ball.setBackground(ContextCompat.getDrawable(c, drawable));
    }

    /**
     * Sets both the text and the colour, so whatever colour the layout gave the label is always
     * replaced.
     */
    private static void setWorkRate(Context c, TextView label, int workRate) {
        // Only 1 and 2 are matched explicitly. Every other value, including 0 and negatives, shows
        // the third label in dark green.
        if (workRate == 1) {
            label.setText(c.getString(R.string.workrate_0));
            label.setTextColor(ContextCompat.getColor(c, R.color.ball_red));
        } else if (workRate == 2) {
            label.setText(c.getString(R.string.workrate_1));
            label.setTextColor(ContextCompat.getColor(c, R.color.ball_lessgreen));
        } else {
            label.setText(c.getString(R.string.workrate_2));
            label.setTextColor(ContextCompat.getColor(c, R.color.ball_darkgreen));
        }
    }

    /**
     * Fitness rounded to a whole percent; morale mapped from 0.8..1.2 to 0..100 %.
     */
    static void setFitnessMorale(View view, Player player) {
        ((TextView) view.findViewById(R.id.player_fitness)).setText(Math.round(player.getFitness()) + "%");
        ((TextView) view.findViewById(R.id.player_morale)).setText(Math.round((player.getMoral() - 0.8) * 100 / 0.4) + "%");
    }
}
