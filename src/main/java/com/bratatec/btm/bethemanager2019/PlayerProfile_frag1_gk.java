/*
 * Loads the goalkeeper by the id_player argument and fills the card with PlayerProfile_frag1's
 * static helpers. The balls therefore share its colour bands, and fitness and morale share its
 * formats.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * First tab of PlayerProfile for a goalkeeper: handling, concentration and aerial, coloured by
 * band, with fitness, morale and overall.
 */
public class PlayerProfile_frag1_gk extends Fragment {

    /**
     * Read from the arguments, where a missing key reads as 0.
     */
    private int id_player;

    public PlayerProfile_frag1_gk() {
    }

    public static PlayerProfile_frag1_gk newInstance() {
        return new PlayerProfile_frag1_gk();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        id_player = getArguments().getInt("id_player");
        View view = inflater.inflate(R.layout.fragment_player_profile_frag1_gk, container, false);

        SQLHandler_player sqlHandler_player = new SQLHandler_player(getActivity());
        Player player = sqlHandler_player.getPlayerByID(id_player);
        // Closed before any view work, since the Player object already holds every value used
        // below.
        sqlHandler_player.close();

        PlayerProfile_frag1.setBall(getActivity(), (TextView) view.findViewById(R.id.player_handling), player.getHandling_now());
        PlayerProfile_frag1.setBall(getActivity(), (TextView) view.findViewById(R.id.player_concentration), player.getConcentration_now());
        PlayerProfile_frag1.setBall(getActivity(), (TextView) view.findViewById(R.id.player_aerial), player.getAerial_now());
        // Uses the same fitness and morale formatting as the field-player tab, where a morale of
        // 1.0 shows as 50%.
        PlayerProfile_frag1.setFitnessMorale(view, player);
        ((TextView) view.findViewById(R.id.player_overall)).setText(Integer.toString((int) Math.round(player.getOverall_now())));
        return view;
    }
}
