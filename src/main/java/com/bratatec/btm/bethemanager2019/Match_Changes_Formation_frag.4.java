package com.bratatec.btm.bethemanager2019;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that lays out lineup slots 6 to 20. Each slot N has its own ball, name, status,
 * defensive and attacking work-rate views and a pos_N_active flag, all chosen by the slot number
 * rather than through an array.
 */
public class Match_Changes_Formation_frag extends Fragment
        implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener {

    /**
     * Ball markers, one per slot. showPositionsMID makes a ball visible when lineup_hash_player
     * holds a player for that slot.
     */
    protected TextView ball_6, ball_7, ball_8, ball_9, ball_10, ball_11, ball_12, ball_13, ball_14,
            ball_15, ball_16, ball_17, ball_18, ball_19, ball_20;
    /**
     * Name labels, filled from the player stored under the same slot key.
     */
    protected TextView player_name_6, player_name_7, player_name_8, player_name_9, player_name_10, player_name_11,
            player_name_12, player_name_13, player_name_14, player_name_15, player_name_16, player_name_17,
            player_name_18, player_name_19, player_name_20;
    /**
     * Status views whose background colour shows how well the player's posicao_id and posicao_id_2
     * fit that slot.
     */
    protected View player_status_6, player_status_7, player_status_8, player_status_9, player_status_10, player_status_11,
            player_status_12, player_status_13, player_status_14, player_status_15, player_status_16, player_status_17,
            player_status_18, player_status_19, player_status_20;
    /**
     * Labels whose text colour reflects the player's defensive work rate.
     */
    protected TextView def_wr_6, def_wr_7, def_wr_8, def_wr_9, def_wr_10, def_wr_11,
            def_wr_12, def_wr_13, def_wr_14, def_wr_15, def_wr_16, def_wr_17,
            def_wr_18, def_wr_19, def_wr_20;
    /**
     * Labels whose text colour reflects the player's attacking work rate.
     */
    protected TextView attack_wr_6, attack_wr_7, attack_wr_8, attack_wr_9, attack_wr_10, attack_wr_11,
            attack_wr_12, attack_wr_13, attack_wr_14, attack_wr_15, attack_wr_16, attack_wr_17,
            attack_wr_18, attack_wr_19, attack_wr_20;

    /**
     * Per-slot occupancy flags. They are boxed Boolean with no initializer here, so each one
     * starts as null, not false, until something assigns it.
     */
    protected Boolean pos_6_active, pos_7_active, pos_8_active, pos_9_active, pos_10_active, pos_11_active,
            pos_12_active, pos_13_active, pos_14_active, pos_15_active, pos_16_active, pos_17_active,
            pos_18_active, pos_19_active, pos_20_active;

    // Shows the lineup players placed in slots 6 to 20, colouring their work rates and how well the slot fits them.
    private void showPositionsMID() {

        // Colours are resolved through getActivity(), so this method must only run while the
        // fragment is attached to an activity.
        int ball_red = ContextCompat.getColor(getActivity(), R.color.ball_red);
        int subs_color2 = ContextCompat.getColor(getActivity(), R.color.subscolor2);
        // ball_blue holds R.color.ball_darkgreen. It is the colour given to work rates other than
        // 1 and 2 and to the best slot fit.
        int ball_blue = ContextCompat.getColor(getActivity(), R.color.ball_darkgreen);
        int ball_green = ContextCompat.getColor(getActivity(), R.color.ball_lessgreen);

        // The loop only ever sets flags to true and views to VISIBLE. Nothing in this method
        // clears a flag or hides a view, so a slot shown by an earlier call stays shown. A flag
        // that is still true also requires lineup_hash_player to hold a player under that key for
        // the reads below.
        for (Map.Entry<Integer, Player> x :
                lineup_hash_player.entrySet()) {

            // Keys outside 6 to 20 are skipped here. The HashMap's iteration order does not
            // matter, because each key only touches its own flag and ball.
            if ((x.getKey() > 5) && (x.getKey() < 21)) {

                if (x.getKey() == 6) {
                    pos_6_active = true;
                    ball_6.setVisibility(View.VISIBLE);
                } else if (x.getKey() == 7) {
                    pos_7_active = true;
                    ball_7.setVisibility(View.VISIBLE);
                } else if (x.getKey() == 8) {
                    pos_8_active = true;
                    ball_8.setVisibility(View.VISIBLE);
                } else if (x.getKey() == 9) {
                    pos_9_active = true;
                    ball_9.setVisibility(View.VISIBLE);
                } else if (x.getKey() == 10) {
                    pos_10_active = true;
                    ball_10.setVisibility(View.VISIBLE);
                } else if (x.getKey() == 11) {
                    pos_11_active = true;
                    ball_11.setVisibility(View.VISIBLE);
                } else if (x.getKey() == 12) {
                    pos_12_active = true;
                    ball_12.setVisibility(View.VISIBLE);
                } else if (x.getKey() == 13) {
                    pos_13_active = true;
                    ball_13.setVisibility(View.VISIBLE);
                } else if (x.getKey() == 14) {
                    pos_14_active = true;
                    ball_14.setVisibility(View.VISIBLE);
                } else if (x.getKey() == 15) {
                    pos_15_active = true;
                    ball_15.setVisibility(View.VISIBLE);
                } else if (x.getKey() == 16) {
                    pos_16_active = true;
                    ball_16.setVisibility(View.VISIBLE);
                } else if (x.getKey() == 17) {
                    pos_17_active = true;
                    ball_17.setVisibility(View.VISIBLE);
                } else if (x.getKey() == 18) {
                    pos_18_active = true;
                    ball_18.setVisibility(View.VISIBLE);
                } else if (x.getKey() == 19) {
                    pos_19_active = true;
                    ball_19.setVisibility(View.VISIBLE);
                } else {
                    pos_20_active = true;
                    ball_20.setVisibility(View.VISIBLE);
                }
            }
        }

        // Each pos_N_active is unboxed in its if, so all fifteen flags must already hold true or
        // false when this method runs. A flag still at its null default makes the check throw a
        // NullPointerException, even for an empty lineup.
        if (pos_6_active) {
            def_wr_6.setVisibility(View.VISIBLE);
            attack_wr_6.setVisibility(View.VISIBLE);
            player_name_6.setVisibility(View.VISIBLE);
            player_status_6.setVisibility(View.VISIBLE);

            // The player is looked up again in the map rather than taken from the loop entry. A
            // true flag therefore only works while key 6 still maps to a player; a null there
            // throws on getName().
            player_name_6.setText(lineup_hash_player.get(6).getName());

            // Attacking work rate 1 shows ball_red and 2 shows subs_color2. Any other value,
            // including 0 or a negative, falls through to ball_blue. Every slot repeats the same
            // three-way mapping, and so does the defensive rate below.
            if (lineup_hash_player.get(6).getAttacking_work_rate() == 1) {
                attack_wr_6.setTextColor(ball_red);
            } else if (lineup_hash_player.get(6).getAttacking_work_rate() == 2) {
                attack_wr_6.setTextColor(subs_color2);
            } else {
                attack_wr_6.setTextColor(ball_blue);
            }

            // Defensive work rate uses the same mapping as the attacking one: 1 is ball_red, 2 is
            // subs_color2, and anything else is ball_blue.
            if (lineup_hash_player.get(6).getDefensive_work_rate() == 1) {
                def_wr_6.setTextColor(ball_red);
            } else if (lineup_hash_player.get(6).getDefensive_work_rate() == 2) {
                def_wr_6.setTextColor(subs_color2);
            } else {
                def_wr_6.setTextColor(ball_blue);
            }

            // This is the fit colour for a slot at either end of its run of five. posicao_id 2
            // with posicao_id_2 1 gives ball_blue, and posicao_id 2 with posicao_id_2 0 gives
            // ball_green. posicao_id 1 or 3 with posicao_id_2 1 gives subs_color2. Every other
            // pair gives ball_red, including any posicao_id outside 1 to 3. For example,
            // posicao_id 3 with posicao_id_2 0 is ball_red here but subs_color2 in slot 7. Slots
            // 10, 11, 15, 16 and 20 repeat this exact test, so a change to one should be made to
            // all six.
            if ((lineup_hash_player.get(6).getPosicao_id() == 2) && (lineup_hash_player.get(6).getPosicao_id_2() == 1)) {
                player_status_6.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(6).getPosicao_id() == 2) && (lineup_hash_player.get(6).getPosicao_id_2() == 0)) {
                player_status_6.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(6).getPosicao_id() == 1) || (lineup_hash_player.get(6).getPosicao_id() == 3)) && (lineup_hash_player.get(6).getPosicao_id_2() == 1)) {
                player_status_6.setBackgroundColor(subs_color2);
            } else {
                player_status_6.setBackgroundColor(ball_red);
            }

        }
        // Slot 7 is the first inner slot of the 6-10 run. Its fit test below swaps the roles of
        // posicao_id_2 0 and 1 compared with slot 6.
        if (pos_7_active) {
            def_wr_7.setVisibility(View.VISIBLE);
            attack_wr_7.setVisibility(View.VISIBLE);
            player_name_7.setVisibility(View.VISIBLE);
            player_status_7.setVisibility(View.VISIBLE);

            player_name_7.setText(lineup_hash_player.get(7).getName());

            if (lineup_hash_player.get(7).getAttacking_work_rate() == 1) {
                attack_wr_7.setTextColor(ball_red);
            } else if (lineup_hash_player.get(7).getAttacking_work_rate() == 2) {
                attack_wr_7.setTextColor(subs_color2);
            } else {
                attack_wr_7.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(7).getDefensive_work_rate() == 1) {
                def_wr_7.setTextColor(ball_red);
            } else if (lineup_hash_player.get(7).getDefensive_work_rate() == 2) {
                def_wr_7.setTextColor(subs_color2);
            } else {
                def_wr_7.setTextColor(ball_blue);
            }

            // Slots 7, 8, 9, 12, 13, 14, 17, 18 and 19 rate the fit the other way round from slots
            // 6, 10, 11, 15, 16 and 20. Here posicao_id 2 with posicao_id_2 0 gets ball_blue, and
            // posicao_id 2 with posicao_id_2 1 gets ball_green. posicao_id 1 or 3 needs
            // posicao_id_2 0 to get subs_color2. Read the slots as three runs of five (6-10,
            // 11-15, 16-20): the inner three of each run use this version, and the two ends use
            // the other.
            if ((lineup_hash_player.get(7).getPosicao_id() == 2) && (lineup_hash_player.get(7).getPosicao_id_2() == 0)) {
                player_status_7.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(7).getPosicao_id() == 2) && (lineup_hash_player.get(7).getPosicao_id_2() == 1)) {
                player_status_7.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(7).getPosicao_id() == 1) || (lineup_hash_player.get(7).getPosicao_id() == 3)) && (lineup_hash_player.get(7).getPosicao_id_2() == 0)) {
                player_status_7.setBackgroundColor(subs_color2);
            } else {
                player_status_7.setBackgroundColor(ball_red);
            }
        }
        if (pos_8_active) {
            def_wr_8.setVisibility(View.VISIBLE);
            attack_wr_8.setVisibility(View.VISIBLE);
            player_name_8.setVisibility(View.VISIBLE);
            player_status_8.setVisibility(View.VISIBLE);

            player_name_8.setText(lineup_hash_player.get(8).getName());

            if (lineup_hash_player.get(8).getAttacking_work_rate() == 1) {
                attack_wr_8.setTextColor(ball_red);
            } else if (lineup_hash_player.get(8).getAttacking_work_rate() == 2) {
                attack_wr_8.setTextColor(subs_color2);
            } else {
                attack_wr_8.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(8).getDefensive_work_rate() == 1) {
                def_wr_8.setTextColor(ball_red);
            } else if (lineup_hash_player.get(8).getDefensive_work_rate() == 2) {
                def_wr_8.setTextColor(subs_color2);
            } else {
                def_wr_8.setTextColor(ball_blue);
            }

            if ((lineup_hash_player.get(8).getPosicao_id() == 2) && (lineup_hash_player.get(8).getPosicao_id_2() == 0)) {
                player_status_8.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(8).getPosicao_id() == 2) && (lineup_hash_player.get(8).getPosicao_id_2() == 1)) {
                player_status_8.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(8).getPosicao_id() == 1) || (lineup_hash_player.get(8).getPosicao_id() == 3)) && (lineup_hash_player.get(8).getPosicao_id_2() == 0)) {
                player_status_8.setBackgroundColor(subs_color2);
            } else {
                player_status_8.setBackgroundColor(ball_red);
            }
        }
        if (pos_9_active) {
            def_wr_9.setVisibility(View.VISIBLE);
            attack_wr_9.setVisibility(View.VISIBLE);
            player_name_9.setVisibility(View.VISIBLE);
            player_status_9.setVisibility(View.VISIBLE);

            player_name_9.setText(lineup_hash_player.get(9).getName());

            if (lineup_hash_player.get(9).getAttacking_work_rate() == 1) {
                attack_wr_9.setTextColor(ball_red);
            } else if (lineup_hash_player.get(9).getAttacking_work_rate() == 2) {
                attack_wr_9.setTextColor(subs_color2);
            } else {
                attack_wr_9.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(9).getDefensive_work_rate() == 1) {
                def_wr_9.setTextColor(ball_red);
            } else if (lineup_hash_player.get(9).getDefensive_work_rate() == 2) {
                def_wr_9.setTextColor(subs_color2);
            } else {
                def_wr_9.setTextColor(ball_blue);
            }

            if ((lineup_hash_player.get(9).getPosicao_id() == 2) && (lineup_hash_player.get(9).getPosicao_id_2() == 0)) {
                player_status_9.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(9).getPosicao_id() == 2) && (lineup_hash_player.get(9).getPosicao_id_2() == 1)) {
                player_status_9.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(9).getPosicao_id() == 1) || (lineup_hash_player.get(9).getPosicao_id() == 3)) && (lineup_hash_player.get(9).getPosicao_id_2() == 0)) {
                player_status_9.setBackgroundColor(subs_color2);
            } else {
                player_status_9.setBackgroundColor(ball_red);
            }
        }
        if (pos_10_active) {
            def_wr_10.setVisibility(View.VISIBLE);
            attack_wr_10.setVisibility(View.VISIBLE);
            player_name_10.setVisibility(View.VISIBLE);
            player_status_10.setVisibility(View.VISIBLE);

            player_name_10.setText(lineup_hash_player.get(10).getName());

            if (lineup_hash_player.get(10).getAttacking_work_rate() == 1) {
                attack_wr_10.setTextColor(ball_red);
            } else if (lineup_hash_player.get(10).getAttacking_work_rate() == 2) {
                attack_wr_10.setTextColor(subs_color2);
            } else {
                attack_wr_10.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(10).getDefensive_work_rate() == 1) {
                def_wr_10.setTextColor(ball_red);
            } else if (lineup_hash_player.get(10).getDefensive_work_rate() == 2) {
                def_wr_10.setTextColor(subs_color2);
            } else {
                def_wr_10.setTextColor(ball_blue);
            }

            // Slot 10 closes the first run of five, so its fit test matches slot 6, not slots 7 to
            // 9.
            if ((lineup_hash_player.get(10).getPosicao_id() == 2) && (lineup_hash_player.get(10).getPosicao_id_2() == 1)) {
                player_status_10.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(10).getPosicao_id() == 2) && (lineup_hash_player.get(10).getPosicao_id_2() == 0)) {
                player_status_10.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(10).getPosicao_id() == 1) || (lineup_hash_player.get(10).getPosicao_id() == 3)) && (lineup_hash_player.get(10).getPosicao_id_2() == 1)) {
                player_status_10.setBackgroundColor(subs_color2);
            } else {
                player_status_10.setBackgroundColor(ball_red);
            }

        }
        if (pos_11_active) {
            def_wr_11.setVisibility(View.VISIBLE);
            attack_wr_11.setVisibility(View.VISIBLE);
            player_name_11.setVisibility(View.VISIBLE);
            player_status_11.setVisibility(View.VISIBLE);

            player_name_11.setText(lineup_hash_player.get(11).getName());

            if (lineup_hash_player.get(11).getAttacking_work_rate() == 1) {
                attack_wr_11.setTextColor(ball_red);
            } else if (lineup_hash_player.get(11).getAttacking_work_rate() == 2) {
                attack_wr_11.setTextColor(subs_color2);
            } else {
                attack_wr_11.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(11).getDefensive_work_rate() == 1) {
                def_wr_11.setTextColor(ball_red);
            } else if (lineup_hash_player.get(11).getDefensive_work_rate() == 2) {
                def_wr_11.setTextColor(subs_color2);
            } else {
                def_wr_11.setTextColor(ball_blue);
            }

            // Slot 11 opens the second run of five and uses the same end-slot fit test as slot 6.
            if ((lineup_hash_player.get(11).getPosicao_id() == 2) && (lineup_hash_player.get(11).getPosicao_id_2() == 1)) {
                player_status_11.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(11).getPosicao_id() == 2) && (lineup_hash_player.get(11).getPosicao_id_2() == 0)) {
                player_status_11.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(11).getPosicao_id() == 1) || (lineup_hash_player.get(11).getPosicao_id() == 3)) && (lineup_hash_player.get(11).getPosicao_id_2() == 1)) {
                player_status_11.setBackgroundColor(subs_color2);
            } else {
                player_status_11.setBackgroundColor(ball_red);
            }

        }
        if (pos_12_active) {
            def_wr_12.setVisibility(View.VISIBLE);
            attack_wr_12.setVisibility(View.VISIBLE);
            player_name_12.setVisibility(View.VISIBLE);
            player_status_12.setVisibility(View.VISIBLE);

            player_name_12.setText(lineup_hash_player.get(12).getName());

            if (lineup_hash_player.get(12).getAttacking_work_rate() == 1) {
                attack_wr_12.setTextColor(ball_red);
            } else if (lineup_hash_player.get(12).getAttacking_work_rate() == 2) {
                attack_wr_12.setTextColor(subs_color2);
            } else {
                attack_wr_12.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(12).getDefensive_work_rate() == 1) {
                def_wr_12.setTextColor(ball_red);
            } else if (lineup_hash_player.get(12).getDefensive_work_rate() == 2) {
                def_wr_12.setTextColor(subs_color2);
            } else {
                def_wr_12.setTextColor(ball_blue);
            }

            // Slots 12 to 14 are the inner slots of the 11-15 run and use the slot 7 version of
            // the fit test.
            if ((lineup_hash_player.get(12).getPosicao_id() == 2) && (lineup_hash_player.get(12).getPosicao_id_2() == 0)) {
                player_status_12.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(12).getPosicao_id() == 2) && (lineup_hash_player.get(12).getPosicao_id_2() == 1)) {
                player_status_12.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(12).getPosicao_id() == 1) || (lineup_hash_player.get(12).getPosicao_id() == 3)) && (lineup_hash_player.get(12).getPosicao_id_2() == 0)) {
                player_status_12.setBackgroundColor(subs_color2);
            } else {
                player_status_12.setBackgroundColor(ball_red);
            }

        }
        if (pos_13_active) {
            def_wr_13.setVisibility(View.VISIBLE);
            attack_wr_13.setVisibility(View.VISIBLE);
            player_name_13.setVisibility(View.VISIBLE);
            player_status_13.setVisibility(View.VISIBLE);

            player_name_13.setText(lineup_hash_player.get(13).getName());

            if (lineup_hash_player.get(13).getAttacking_work_rate() == 1) {
                attack_wr_13.setTextColor(ball_red);
            } else if (lineup_hash_player.get(13).getAttacking_work_rate() == 2) {
                attack_wr_13.setTextColor(subs_color2);
            } else {
                attack_wr_13.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(13).getDefensive_work_rate() == 1) {
                def_wr_13.setTextColor(ball_red);
            } else if (lineup_hash_player.get(13).getDefensive_work_rate() == 2) {
                def_wr_13.setTextColor(subs_color2);
            } else {
                def_wr_13.setTextColor(ball_blue);
            }

            if ((lineup_hash_player.get(13).getPosicao_id() == 2) && (lineup_hash_player.get(13).getPosicao_id_2() == 0)) {
                player_status_13.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(13).getPosicao_id() == 2) && (lineup_hash_player.get(13).getPosicao_id_2() == 1)) {
                player_status_13.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(13).getPosicao_id() == 1) || (lineup_hash_player.get(13).getPosicao_id() == 3)) && (lineup_hash_player.get(13).getPosicao_id_2() == 0)) {
                player_status_13.setBackgroundColor(subs_color2);
            } else {
                player_status_13.setBackgroundColor(ball_red);
            }
        }
        if (pos_14_active) {
            def_wr_14.setVisibility(View.VISIBLE);
            attack_wr_14.setVisibility(View.VISIBLE);
            player_name_14.setVisibility(View.VISIBLE);
            player_status_14.setVisibility(View.VISIBLE);

            player_name_14.setText(lineup_hash_player.get(14).getName());

            if (lineup_hash_player.get(14).getAttacking_work_rate() == 1) {
                attack_wr_14.setTextColor(ball_red);
            } else if (lineup_hash_player.get(14).getAttacking_work_rate() == 2) {
                attack_wr_14.setTextColor(subs_color2);
            } else {
                attack_wr_14.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(14).getDefensive_work_rate() == 1) {
                def_wr_14.setTextColor(ball_red);
            } else if (lineup_hash_player.get(14).getDefensive_work_rate() == 2) {
                def_wr_14.setTextColor(subs_color2);
            } else {
                def_wr_14.setTextColor(ball_blue);
            }

            if ((lineup_hash_player.get(14).getPosicao_id() == 2) && (lineup_hash_player.get(14).getPosicao_id_2() == 0)) {
                player_status_14.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(14).getPosicao_id() == 2) && (lineup_hash_player.get(14).getPosicao_id_2() == 1)) {
                player_status_14.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(14).getPosicao_id() == 1) || (lineup_hash_player.get(14).getPosicao_id() == 3)) && (lineup_hash_player.get(14).getPosicao_id_2() == 0)) {
                player_status_14.setBackgroundColor(subs_color2);
            } else {
                player_status_14.setBackgroundColor(ball_red);
            }

        }
        if (pos_15_active) {
            def_wr_15.setVisibility(View.VISIBLE);
            attack_wr_15.setVisibility(View.VISIBLE);
            player_name_15.setVisibility(View.VISIBLE);
            player_status_15.setVisibility(View.VISIBLE);

            player_name_15.setText(lineup_hash_player.get(15).getName());

            if (lineup_hash_player.get(15).getAttacking_work_rate() == 1) {
                attack_wr_15.setTextColor(ball_red);
            } else if (lineup_hash_player.get(15).getAttacking_work_rate() == 2) {
                attack_wr_15.setTextColor(subs_color2);
            } else {
                attack_wr_15.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(15).getDefensive_work_rate() == 1) {
                def_wr_15.setTextColor(ball_red);
            } else if (lineup_hash_player.get(15).getDefensive_work_rate() == 2) {
                def_wr_15.setTextColor(subs_color2);
            } else {
                def_wr_15.setTextColor(ball_blue);
            }

            // Slot 15 closes the second run and uses the end-slot fit test again.
            if ((lineup_hash_player.get(15).getPosicao_id() == 2) && (lineup_hash_player.get(15).getPosicao_id_2() == 1)) {
                player_status_15.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(15).getPosicao_id() == 2) && (lineup_hash_player.get(15).getPosicao_id_2() == 0)) {
                player_status_15.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(15).getPosicao_id() == 1) || (lineup_hash_player.get(15).getPosicao_id() == 3)) && (lineup_hash_player.get(15).getPosicao_id_2() == 1)) {
                player_status_15.setBackgroundColor(subs_color2);
            } else {
                player_status_15.setBackgroundColor(ball_red);
            }
        }
        if (pos_16_active) {
            def_wr_16.setVisibility(View.VISIBLE);
            attack_wr_16.setVisibility(View.VISIBLE);
            player_name_16.setVisibility(View.VISIBLE);
            player_status_16.setVisibility(View.VISIBLE);

            player_name_16.setText(lineup_hash_player.get(16).getName());

            if (lineup_hash_player.get(16).getAttacking_work_rate() == 1) {
                attack_wr_16.setTextColor(ball_red);
            } else if (lineup_hash_player.get(16).getAttacking_work_rate() == 2) {
                attack_wr_16.setTextColor(subs_color2);
            } else {
                attack_wr_16.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(16).getDefensive_work_rate() == 1) {
                def_wr_16.setTextColor(ball_red);
            } else if (lineup_hash_player.get(16).getDefensive_work_rate() == 2) {
                def_wr_16.setTextColor(subs_color2);
            } else {
                def_wr_16.setTextColor(ball_blue);
            }

            // Slot 16 opens the third run (16-20) and uses the end-slot fit test.
            if ((lineup_hash_player.get(16).getPosicao_id() == 2) && (lineup_hash_player.get(16).getPosicao_id_2() == 1)) {
                player_status_16.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(16).getPosicao_id() == 2) && (lineup_hash_player.get(16).getPosicao_id_2() == 0)) {
                player_status_16.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(16).getPosicao_id() == 1) || (lineup_hash_player.get(16).getPosicao_id() == 3)) && (lineup_hash_player.get(16).getPosicao_id_2() == 1)) {
                player_status_16.setBackgroundColor(subs_color2);
            } else {
                player_status_16.setBackgroundColor(ball_red);
            }
        }
        if (pos_17_active) {
            def_wr_17.setVisibility(View.VISIBLE);
            attack_wr_17.setVisibility(View.VISIBLE);
            player_name_17.setVisibility(View.VISIBLE);
            player_status_17.setVisibility(View.VISIBLE);

            player_name_17.setText(lineup_hash_player.get(17).getName());

            if (lineup_hash_player.get(17).getAttacking_work_rate() == 1) {
                attack_wr_17.setTextColor(ball_red);
            } else if (lineup_hash_player.get(17).getAttacking_work_rate() == 2) {
                attack_wr_17.setTextColor(subs_color2);
            } else {
                attack_wr_17.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(17).getDefensive_work_rate() == 1) {
                def_wr_17.setTextColor(ball_red);
            } else if (lineup_hash_player.get(17).getDefensive_work_rate() == 2) {
                def_wr_17.setTextColor(subs_color2);
            } else {
                def_wr_17.setTextColor(ball_blue);
            }

            // Slots 17 to 19 are the inner slots of the last run and use the slot 7 version of the
            // fit test.
            if ((lineup_hash_player.get(17).getPosicao_id() == 2) && (lineup_hash_player.get(17).getPosicao_id_2() == 0)) {
                player_status_17.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(17).getPosicao_id() == 2) && (lineup_hash_player.get(17).getPosicao_id_2() == 1)) {
                player_status_17.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(17).getPosicao_id() == 1) || (lineup_hash_player.get(17).getPosicao_id() == 3)) && (lineup_hash_player.get(17).getPosicao_id_2() == 0)) {
                player_status_17.setBackgroundColor(subs_color2);
            } else {
                player_status_17.setBackgroundColor(ball_red);
            }
        }
        if (pos_18_active) {
            def_wr_18.setVisibility(View.VISIBLE);
            attack_wr_18.setVisibility(View.VISIBLE);
            player_name_18.setVisibility(View.VISIBLE);
            player_status_18.setVisibility(View.VISIBLE);

            player_name_18.setText(lineup_hash_player.get(18).getName());

            if (lineup_hash_player.get(18).getAttacking_work_rate() == 1) {
                attack_wr_18.setTextColor(ball_red);
            } else if (lineup_hash_player.get(18).getAttacking_work_rate() == 2) {
                attack_wr_18.setTextColor(subs_color2);
            } else {
                attack_wr_18.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(18).getDefensive_work_rate() == 1) {
                def_wr_18.setTextColor(ball_red);
            } else if (lineup_hash_player.get(18).getDefensive_work_rate() == 2) {
                def_wr_18.setTextColor(subs_color2);
            } else {
                def_wr_18.setTextColor(ball_blue);
            }

            if ((lineup_hash_player.get(18).getPosicao_id() == 2) && (lineup_hash_player.get(18).getPosicao_id_2() == 0)) {
                player_status_18.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(18).getPosicao_id() == 2) && (lineup_hash_player.get(18).getPosicao_id_2() == 1)) {
                player_status_18.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(18).getPosicao_id() == 1) || (lineup_hash_player.get(18).getPosicao_id() == 3)) && (lineup_hash_player.get(18).getPosicao_id_2() == 0)) {
                player_status_18.setBackgroundColor(subs_color2);
            } else {
                player_status_18.setBackgroundColor(ball_red);
            }
        }
        if (pos_19_active) {
            def_wr_19.setVisibility(View.VISIBLE);
            attack_wr_19.setVisibility(View.VISIBLE);
            player_name_19.setVisibility(View.VISIBLE);
            player_status_19.setVisibility(View.VISIBLE);

            player_name_19.setText(lineup_hash_player.get(19).getName());

            if (lineup_hash_player.get(19).getAttacking_work_rate() == 1) {
                attack_wr_19.setTextColor(ball_red);
            } else if (lineup_hash_player.get(19).getAttacking_work_rate() == 2) {
                attack_wr_19.setTextColor(subs_color2);
            } else {
                attack_wr_19.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(19).getDefensive_work_rate() == 1) {
                def_wr_19.setTextColor(ball_red);
            } else if (lineup_hash_player.get(19).getDefensive_work_rate() == 2) {
                def_wr_19.setTextColor(subs_color2);
            } else {
                def_wr_19.setTextColor(ball_blue);
            }

            if ((lineup_hash_player.get(19).getPosicao_id() == 2) && (lineup_hash_player.get(19).getPosicao_id_2() == 0)) {
                player_status_19.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(19).getPosicao_id() == 2) && (lineup_hash_player.get(19).getPosicao_id_2() == 1)) {
                player_status_19.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(19).getPosicao_id() == 1) || (lineup_hash_player.get(19).getPosicao_id() == 3)) && (lineup_hash_player.get(19).getPosicao_id_2() == 0)) {
                player_status_19.setBackgroundColor(subs_color2);
            } else {
                player_status_19.setBackgroundColor(ball_red);
            }
        }
        if (pos_20_active) {
            def_wr_20.setVisibility(View.VISIBLE);
            attack_wr_20.setVisibility(View.VISIBLE);
            player_name_20.setVisibility(View.VISIBLE);
            player_status_20.setVisibility(View.VISIBLE);

            player_name_20.setText(lineup_hash_player.get(20).getName());

            if (lineup_hash_player.get(20).getAttacking_work_rate() == 1) {
                attack_wr_20.setTextColor(ball_red);
            } else if (lineup_hash_player.get(20).getAttacking_work_rate() == 2) {
                attack_wr_20.setTextColor(subs_color2);
            } else {
                attack_wr_20.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(20).getDefensive_work_rate() == 1) {
                def_wr_20.setTextColor(ball_red);
            } else if (lineup_hash_player.get(20).getDefensive_work_rate() == 2) {
                def_wr_20.setTextColor(subs_color2);
            } else {
                def_wr_20.setTextColor(ball_blue);
            }

            // Slot 20 closes the last run, so its fit test matches slot 6.
            if ((lineup_hash_player.get(20).getPosicao_id() == 2) && (lineup_hash_player.get(20).getPosicao_id_2() == 1)) {
                player_status_20.setBackgroundColor(ball_blue);
            } else if ((lineup_hash_player.get(20).getPosicao_id() == 2) && (lineup_hash_player.get(20).getPosicao_id_2() == 0)) {
                player_status_20.setBackgroundColor(ball_green);
            } else if (((lineup_hash_player.get(20).getPosicao_id() == 1) || (lineup_hash_player.get(20).getPosicao_id() == 3)) && (lineup_hash_player.get(20).getPosicao_id_2() == 1)) {
                player_status_20.setBackgroundColor(subs_color2);
            } else {
                player_status_20.setBackgroundColor(ball_red);
            }
        }


    }

    /**
     * Lineup keyed by slot number. showPositionsMID reads only keys 6 to 20. When the map is
     * empty, the loop marks no slot active.
     */
    private HashMap<Integer, Player> lineup_hash_player = new HashMap<>();

}
