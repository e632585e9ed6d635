package com.bratatec.btm.bethemanager2019;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that draws the squad formation. Each lineup slot has a number, and every view field
 * ending in _N belongs to slot N, so slot 7 uses player_name_7, ball_7 and so on.
 */
public class Squad_formation_frag extends Fragment implements
        AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener {

    /**
     * Maps a lineup slot number to the Player in it. showPositionsMID reads only keys 6 to 20 and
     * ignores any other key.
     */
    private HashMap<Integer, Player> lineup_hash_player = new HashMap<>();


    //player name and associated view (with color background information)
    protected TextView player_name_6, player_name_7, player_name_8, player_name_9, player_name_10;
    /**
     * The suffix must match the map key. A view wired to the wrong suffix shows another slot's
     * player.
     */
    protected TextView player_name_11, player_name_12, player_name_13, player_name_14, player_name_15;
    protected TextView player_name_16, player_name_17, player_name_18, player_name_19, player_name_20;
    /**
     * The background colour comes from the player's posicao_id and posicao_id_2. It reuses the
     * four work-rate colours, not a separate palette.
     */
    protected View player_status_6, player_status_7, player_status_8, player_status_9, player_status_10;
    protected View player_status_11, player_status_12, player_status_13, player_status_14, player_status_15;
    protected View player_status_16, player_status_17, player_status_18, player_status_19, player_status_20;

    //view that shows work_rates and positions available for the specific player, to be rendered in lineup
    protected TextView def_wr_6, def_wr_7, def_wr_8, def_wr_9, def_wr_10;
    /**
     * The text colour comes from the work rate value (1, 2, anything else), not from the text.
     */
    protected TextView def_wr_11, def_wr_12, def_wr_13, def_wr_14, def_wr_15;
    protected TextView def_wr_16, def_wr_17, def_wr_18, def_wr_19, def_wr_20;
    protected TextView attack_wr_6, attack_wr_7, attack_wr_8, attack_wr_9, attack_wr_10;
    protected TextView attack_wr_11, attack_wr_12, attack_wr_13, attack_wr_14, attack_wr_15;
    protected TextView attack_wr_16, attack_wr_17, attack_wr_18, attack_wr_19, attack_wr_20;
    /**
     * Made visible as soon as the slot has a player, before any of the other views for that slot.
     */
    protected TextView ball_6, ball_7, ball_8, ball_9, ball_10, ball_11, ball_12, ball_13, ball_14, ball_15;
    protected TextView ball_16, ball_17, ball_18, ball_19, ball_20;

    //Position boolean, to confirm existence (of players) in the position
    protected Boolean pos_6_active, pos_7_active, pos_8_active, pos_9_active, pos_10_active, pos_11_active, pos_12_active, pos_13_active, pos_14_active, pos_15_active,
            pos_16_active, pos_17_active, pos_18_active, pos_19_active, pos_20_active;

    /**
     * Shows slots 6 to 20 and colours them from lineup_hash_player. It must run while the fragment
     * is attached, because every colour is resolved through getActivity(). It only makes views
     * visible and never hides them, so an empty slot keeps whatever visibility it already had.
     */
    private void showPositionsMID() {
        //Defensive  and attacking work rate display

        int workrate_high = ContextCompat.getColor(getActivity(), R.color.ball_red);
        // The colours are resolved once per call and shared by all fifteen slots. The same four
        // values serve both the work-rate text and the position background.
        int workrate_mid = ContextCompat.getColor(getActivity(), R.color.subscolor2);
        int workrate_low = ContextCompat.getColor(getActivity(), R.color.ball_darkgreen);
        int workrate_alert = ContextCompat.getColor(getActivity(), R.color.ball_lessgreen);

        // HashMap order does not matter here: each key only sets its own flag and ball view.
        // Drawing happens after the loop.
        for (Map.Entry<Integer, Player> m: lineup_hash_player.entrySet()) {
            // Keys outside 6 to 20 are skipped. This range test is also what makes the final else
            // below reach only key 20.
            if ((m.getKey() > 5) && (m.getKey() < 21)) {
                if (m.getKey() == 6) {
                    pos_6_active = true;
                    ball_6.setVisibility(View.VISIBLE);
                } else if (m.getKey() == 7) {
                    pos_7_active = true;
                    ball_7.setVisibility(View.VISIBLE);
                } else if (m.getKey() == 8) {
                    pos_8_active = true;
                    ball_8.setVisibility(View.VISIBLE);
                } else if (m.getKey() == 9) {
                    pos_9_active = true;
                    ball_9.setVisibility(View.VISIBLE);
                } else if (m.getKey() == 10) {
                    pos_10_active = true;
                    ball_10.setVisibility(View.VISIBLE);
                } else if (m.getKey() == 11) {
                    pos_11_active = true;
                    ball_11.setVisibility(View.VISIBLE);
                } else if (m.getKey() == 12) {
                    pos_12_active = true;
                    ball_12.setVisibility(View.VISIBLE);
                } else if (m.getKey() == 13) {
                    pos_13_active = true;
                    ball_13.setVisibility(View.VISIBLE);
                } else if (m.getKey() == 14) {
                    pos_14_active = true;
                    ball_14.setVisibility(View.VISIBLE);
                } else if (m.getKey() == 15) {
                    pos_15_active = true;
                    ball_15.setVisibility(View.VISIBLE);
                } else if (m.getKey() == 16) {
                    pos_16_active = true;
                    ball_16.setVisibility(View.VISIBLE);
                } else if (m.getKey() == 17) {
                    pos_17_active = true;
                    ball_17.setVisibility(View.VISIBLE);
                }  else if (m.getKey() == 18) {
                    pos_18_active = true;
                    ball_18.setVisibility(View.VISIBLE);
                } else if (m.getKey() == 19) {
                    pos_19_active = true;
                    ball_19.setVisibility(View.VISIBLE);
                } else {
                    // Only key 20 gets here, because of the range test above. Widening that range
                    // would route every extra key into slot 20.
                    pos_20_active = true;
                    ball_20.setVisibility(View.VISIBLE);
                }
            }
        }

        // The pos_N_active fields are boxed Booleans, and the if tests unbox them. Each one must
        // already hold true or false before this runs, or the test throws. This method only ever
        // sets them to true. If the caller does not reset them to false, a slot that was filled on
        // an earlier call still counts as active.
        if (pos_6_active) {
            def_wr_6.setVisibility(View.VISIBLE);
            attack_wr_6.setVisibility(View.VISIBLE);
            player_name_6.setVisibility(View.VISIBLE);
            player_status_6.setVisibility(View.VISIBLE);
            // A true flag is taken to mean the map still holds a non-null Player at key 6. Every
            // get below depends on that.
            player_name_6.setText(lineup_hash_player.get(6).getName());
            // Work rate 1 maps to workrate_high and 2 maps to workrate_mid. Every other value,
            // including 0, 3 or a negative number, falls through to workrate_low. The defensive
            // work rate uses the same mapping.
            if (lineup_hash_player.get(6).getAttacking_work_rate() == 1) {
                attack_wr_6.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(6).getAttacking_work_rate() == 2) {
                attack_wr_6.setTextColor(workrate_mid);
            } else {
                attack_wr_6.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(6).getDefensive_work_rate() == 1) {
                def_wr_6.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(6).getDefensive_work_rate() == 2) {
                def_wr_6.setTextColor(workrate_mid);
            } else {
                def_wr_6.setTextColor(workrate_low);
            }
            // Slots 6, 10, 11, 15, 16 and 20 are the first and last of each group of five. They
            // use the rule where posicao_id_2 == 1 is the favourable case. For posicao_id 2:
            // posicao_id_2 1 gives low, 0 gives alert. For posicao_id 1 or 3: posicao_id_2 1 gives
            // mid. Anything else gives high. Example: posicao_id 2 with posicao_id_2 1 gives
            // workrate_low here, but workrate_alert in slot 7.
            if ((lineup_hash_player.get(6).getPosicao_id() == 2) && (lineup_hash_player.get(6).getPosicao_id_2() == 1)) {
                player_status_6.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(6).getPosicao_id() == 2) && (lineup_hash_player.get(6).getPosicao_id_2() == 0)) {
                player_status_6.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(6).getPosicao_id() == 1) || (lineup_hash_player.get(6).getPosicao_id() == 3)) && (lineup_hash_player.get(6).getPosicao_id_2() == 1)) {
                player_status_6.setBackgroundColor(workrate_mid);
            } else {
                // Reached for posicao_id 1 or 3 with posicao_id_2 other than 1, and for any
                // posicao_id outside 1 to 3. Example: posicao_id 1 with posicao_id_2 0 gives
                // workrate_high here.
                player_status_6.setBackgroundColor(workrate_high);

            }
        }

        // Same steps as slot 6. Only the position colouring below uses the opposite posicao_id_2
        // test.
        if (pos_7_active) {
            def_wr_7.setVisibility(View.VISIBLE);
            attack_wr_7.setVisibility(View.VISIBLE);
            player_name_7.setVisibility(View.VISIBLE);
            player_status_7.setVisibility(View.VISIBLE);
            player_name_7.setText(lineup_hash_player.get(7).getName());
            if (lineup_hash_player.get(7).getAttacking_work_rate() == 1) {
                attack_wr_7.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(7).getAttacking_work_rate() == 2) {
                attack_wr_7.setTextColor(workrate_mid);
            } else {
                attack_wr_7.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(7).getDefensive_work_rate() == 1) {
                def_wr_7.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(7).getDefensive_work_rate() == 2) {
                def_wr_7.setTextColor(workrate_mid);
            } else {
                def_wr_7.setTextColor(workrate_low);
            }

            // Slots 7, 8, 9, 12, 13, 14, 17, 18 and 19 are the inner three of each group of five.
            // They use the mirror rule, where posicao_id_2 == 0 is the favourable case. For
            // posicao_id 2: posicao_id_2 0 gives low, 1 gives alert. For posicao_id 1 or 3:
            // posicao_id_2 0 gives mid. Anything else gives high. Example: posicao_id 1 with
            // posicao_id_2 0 gives workrate_mid here, but workrate_high in slot 6. Keep the two
            // slot sets separate when editing a block.
            if ((lineup_hash_player.get(7).getPosicao_id() == 2) && (lineup_hash_player.get(7).getPosicao_id_2() == 0)) {
                player_status_7.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(7).getPosicao_id() == 2) && (lineup_hash_player.get(7).getPosicao_id_2() == 1)) {
                player_status_7.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(7).getPosicao_id() == 1) || (lineup_hash_player.get(7).getPosicao_id() == 3)) && (lineup_hash_player.get(7).getPosicao_id_2() == 0)) {
                player_status_7.setBackgroundColor(workrate_mid);
            } else {
                // Reached for posicao_id 1 or 3 with posicao_id_2 other than 0, and for any
                // posicao_id outside 1 to 3.
                player_status_7.setBackgroundColor(workrate_high);
            }
        }

        if (pos_8_active) {
            def_wr_8.setVisibility(View.VISIBLE);
            attack_wr_8.setVisibility(View.VISIBLE);
            player_name_8.setVisibility(View.VISIBLE);
            player_status_8.setVisibility(View.VISIBLE);
            player_name_8.setText(lineup_hash_player.get(8).getName());
            if (lineup_hash_player.get(8).getAttacking_work_rate() == 1) {
                attack_wr_8.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(8).getAttacking_work_rate() == 2) {
                attack_wr_8.setTextColor(workrate_mid);
            } else {
                attack_wr_8.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(8).getDefensive_work_rate() == 1) {
                def_wr_8.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(8).getDefensive_work_rate() == 2) {
                def_wr_8.setTextColor(workrate_mid);
            } else {
                def_wr_8.setTextColor(workrate_low);
            }
            // Inner-slot rule, the same as slot 7: posicao_id_2 == 0 is the favourable case.
            if ((lineup_hash_player.get(8).getPosicao_id() == 2) && (lineup_hash_player.get(8).getPosicao_id_2() == 0)) {
                player_status_8.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(8).getPosicao_id() == 2) && (lineup_hash_player.get(8).getPosicao_id_2() == 1)) {
                player_status_8.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(8).getPosicao_id() == 1) || (lineup_hash_player.get(8).getPosicao_id() == 3)) && (lineup_hash_player.get(8).getPosicao_id_2() == 0)) {
                player_status_8.setBackgroundColor(workrate_mid);
            } else {
                player_status_8.setBackgroundColor(workrate_high);
            }
        }

        if (pos_9_active) {
            def_wr_9.setVisibility(View.VISIBLE);
            attack_wr_9.setVisibility(View.VISIBLE);
            player_name_9.setVisibility(View.VISIBLE);
            player_status_9.setVisibility(View.VISIBLE);
            player_name_9.setText(lineup_hash_player.get(9).getName());
            if (lineup_hash_player.get(9).getAttacking_work_rate() == 1) {
                attack_wr_9.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(9).getAttacking_work_rate() == 2) {
                attack_wr_9.setTextColor(workrate_mid);
            } else {
                attack_wr_9.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(9).getDefensive_work_rate() == 1) {
                def_wr_9.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(9).getDefensive_work_rate() == 2) {
                def_wr_9.setTextColor(workrate_mid);
            } else {
                def_wr_9.setTextColor(workrate_low);
            }

            // Inner-slot rule, the same as slot 7.
            if ((lineup_hash_player.get(9).getPosicao_id() == 2) && (lineup_hash_player.get(9).getPosicao_id_2() == 0)) {
                player_status_9.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(9).getPosicao_id() == 2) && (lineup_hash_player.get(9).getPosicao_id_2() == 1)) {
                player_status_9.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(9).getPosicao_id() == 1) || (lineup_hash_player.get(9).getPosicao_id() == 3)) && (lineup_hash_player.get(9).getPosicao_id_2() == 0)) {
                player_status_9.setBackgroundColor(workrate_mid);
            } else {
                player_status_9.setBackgroundColor(workrate_high);
            }
        }

        if (pos_10_active) {
            def_wr_10.setVisibility(View.VISIBLE);
            attack_wr_10.setVisibility(View.VISIBLE);
            player_name_10.setVisibility(View.VISIBLE);
            player_status_10.setVisibility(View.VISIBLE);
            player_name_10.setText(lineup_hash_player.get(10).getName());
            if (lineup_hash_player.get(10).getAttacking_work_rate() == 1) {
                attack_wr_10.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(10).getAttacking_work_rate() == 2) {
                attack_wr_10.setTextColor(workrate_mid);
            } else {
                attack_wr_10.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(10).getDefensive_work_rate() == 1) {
                def_wr_10.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(10).getDefensive_work_rate() == 2) {
                def_wr_10.setTextColor(workrate_mid);
            } else {
                def_wr_10.setTextColor(workrate_low);
            }
            // Outer-slot rule, the same as slot 6: posicao_id_2 == 1 is the favourable case.
            if ((lineup_hash_player.get(10).getPosicao_id() == 2) && (lineup_hash_player.get(10).getPosicao_id_2() == 1)) {
                player_status_10.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(10).getPosicao_id() == 2) && (lineup_hash_player.get(10).getPosicao_id_2() == 0)) {
                player_status_10.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(10).getPosicao_id() == 1) || (lineup_hash_player.get(10).getPosicao_id() == 3)) && (lineup_hash_player.get(10).getPosicao_id_2() == 1)) {
                player_status_10.setBackgroundColor(workrate_mid);
            } else {
                player_status_10.setBackgroundColor(workrate_high);
            }
        }

        if (pos_11_active) {
            def_wr_11.setVisibility(View.VISIBLE);
            attack_wr_11.setVisibility(View.VISIBLE);
            player_name_11.setVisibility(View.VISIBLE);
            player_status_11.setVisibility(View.VISIBLE);
            player_name_11.setText(lineup_hash_player.get(11).getName());
            if (lineup_hash_player.get(11).getAttacking_work_rate() == 1) {
                attack_wr_11.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(11).getAttacking_work_rate() == 2) {
                attack_wr_11.setTextColor(workrate_mid);
            } else {
                attack_wr_11.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(11).getDefensive_work_rate() == 1) {
                def_wr_11.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(11).getDefensive_work_rate() == 2) {
                def_wr_11.setTextColor(workrate_mid);
            } else {
                def_wr_11.setTextColor(workrate_low);
            }
            // Outer-slot rule, the same as slot 6. Slot 11 starts the second group of five.
            if ((lineup_hash_player.get(11).getPosicao_id() == 2) && (lineup_hash_player.get(11).getPosicao_id_2() == 1)) {
                player_status_11.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(11).getPosicao_id() == 2) && (lineup_hash_player.get(11).getPosicao_id_2() == 0)) {
                player_status_11.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(11).getPosicao_id() == 1) || (lineup_hash_player.get(11).getPosicao_id() == 3)) && (lineup_hash_player.get(11).getPosicao_id_2() == 1)) {
                player_status_11.setBackgroundColor(workrate_mid);
            } else {
                player_status_11.setBackgroundColor(workrate_high);
            }
        }

        if (pos_12_active) {
            def_wr_12.setVisibility(View.VISIBLE);
            attack_wr_12.setVisibility(View.VISIBLE);
            player_name_12.setVisibility(View.VISIBLE);
            player_status_12.setVisibility(View.VISIBLE);
            player_name_12.setText(lineup_hash_player.get(12).getName());
            if (lineup_hash_player.get(12).getAttacking_work_rate() == 1) {
                attack_wr_12.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(12).getAttacking_work_rate() == 2) {
                attack_wr_12.setTextColor(workrate_mid);
            } else {
                attack_wr_12.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(12).getDefensive_work_rate() == 1) {
                def_wr_12.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(12).getDefensive_work_rate() == 2) {
                def_wr_12.setTextColor(workrate_mid);
            } else {
                def_wr_12.setTextColor(workrate_low);
            }
            // Inner-slot rule, the same as slot 7.
            if ((lineup_hash_player.get(12).getPosicao_id() == 2) && (lineup_hash_player.get(12).getPosicao_id_2() == 0)) {
                player_status_12.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(12).getPosicao_id() == 2) && (lineup_hash_player.get(12).getPosicao_id_2() == 1)) {
                player_status_12.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(12).getPosicao_id() == 1) || (lineup_hash_player.get(12).getPosicao_id() == 3)) && (lineup_hash_player.get(12).getPosicao_id_2() == 0)) {
                player_status_12.setBackgroundColor(workrate_mid);
            } else {
                player_status_12.setBackgroundColor(workrate_high);
            }
        }

        if (pos_13_active) {
            def_wr_13.setVisibility(View.VISIBLE);
            attack_wr_13.setVisibility(View.VISIBLE);
            player_name_13.setVisibility(View.VISIBLE);
            player_status_13.setVisibility(View.VISIBLE);
            player_name_13.setText(lineup_hash_player.get(13).getName());
            if (lineup_hash_player.get(13).getAttacking_work_rate() == 1) {
                attack_wr_13.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(13).getAttacking_work_rate() == 2) {
                attack_wr_13.setTextColor(workrate_mid);
            } else {
                attack_wr_13.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(13).getDefensive_work_rate() == 1) {
                def_wr_13.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(13).getDefensive_work_rate() == 2) {
                def_wr_13.setTextColor(workrate_mid);
            } else {
                def_wr_13.setTextColor(workrate_low);
            }

            // Inner-slot rule, the same as slot 7.
            if ((lineup_hash_player.get(13).getPosicao_id() == 2) && (lineup_hash_player.get(13).getPosicao_id_2() == 0)) {
                player_status_13.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(13).getPosicao_id() == 2) && (lineup_hash_player.get(13).getPosicao_id_2() == 1)) {
                player_status_13.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(13).getPosicao_id() == 1) || (lineup_hash_player.get(13).getPosicao_id() == 3)) && (lineup_hash_player.get(13).getPosicao_id_2() == 0)) {
                player_status_13.setBackgroundColor(workrate_mid);
            } else {
                player_status_13.setBackgroundColor(workrate_high);
            }
        }

        if (pos_14_active) {
            def_wr_14.setVisibility(View.VISIBLE);
            attack_wr_14.setVisibility(View.VISIBLE);
            player_name_14.setVisibility(View.VISIBLE);
            player_status_14.setVisibility(View.VISIBLE);
            player_name_14.setText(lineup_hash_player.get(14).getName());
            if (lineup_hash_player.get(14).getAttacking_work_rate() == 1) {
                attack_wr_14.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(14).getAttacking_work_rate() == 2) {
                attack_wr_14.setTextColor(workrate_mid);
            } else {
                attack_wr_14.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(14).getDefensive_work_rate() == 1) {
                def_wr_14.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(14).getDefensive_work_rate() == 2) {
                def_wr_14.setTextColor(workrate_mid);
            } else {
                def_wr_14.setTextColor(workrate_low);
            }
            // Inner-slot rule, the same as slot 7.
            if ((lineup_hash_player.get(14).getPosicao_id() == 2) && (lineup_hash_player.get(14).getPosicao_id_2() == 0)) {
                player_status_14.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(14).getPosicao_id() == 2) && (lineup_hash_player.get(14).getPosicao_id_2() == 1)) {
                player_status_14.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(14).getPosicao_id() == 1) || (lineup_hash_player.get(14).getPosicao_id() == 3)) && (lineup_hash_player.get(14).getPosicao_id_2() == 0)) {
                player_status_14.setBackgroundColor(workrate_mid);
            } else {
                player_status_14.setBackgroundColor(workrate_high);
            }
        }

        if (pos_15_active) {
            def_wr_15.setVisibility(View.VISIBLE);
            attack_wr_15.setVisibility(View.VISIBLE);
            player_name_15.setVisibility(View.VISIBLE);
            player_status_15.setVisibility(View.VISIBLE);
            player_name_15.setText(lineup_hash_player.get(15).getName());
            if (lineup_hash_player.get(15).getAttacking_work_rate() == 1) {
                attack_wr_15.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(15).getAttacking_work_rate() == 2) {
                attack_wr_15.setTextColor(workrate_mid);
            } else {
                attack_wr_15.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(15).getDefensive_work_rate() == 1) {
                def_wr_15.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(15).getDefensive_work_rate() == 2) {
                def_wr_15.setTextColor(workrate_mid);
            } else {
                def_wr_15.setTextColor(workrate_low);
            }
            // Outer-slot rule, the same as slot 6. Slot 15 ends the second group of five.
            if ((lineup_hash_player.get(15).getPosicao_id() == 2) && (lineup_hash_player.get(15).getPosicao_id_2() == 1)) {
                player_status_15.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(15).getPosicao_id() == 2) && (lineup_hash_player.get(15).getPosicao_id_2() == 0)) {
                player_status_15.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(15).getPosicao_id() == 1) || (lineup_hash_player.get(15).getPosicao_id() == 3)) && (lineup_hash_player.get(15).getPosicao_id_2() == 1)) {
                player_status_15.setBackgroundColor(workrate_mid);
            } else {
                player_status_15.setBackgroundColor(workrate_high);
            }
        }

        if (pos_16_active) {
            def_wr_16.setVisibility(View.VISIBLE);
            attack_wr_16.setVisibility(View.VISIBLE);
            player_name_16.setVisibility(View.VISIBLE);
            player_status_16.setVisibility(View.VISIBLE);
            player_name_16.setText(lineup_hash_player.get(16).getName());
            if (lineup_hash_player.get(16).getAttacking_work_rate() == 1) {
                attack_wr_16.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(16).getAttacking_work_rate() == 2) {
                attack_wr_16.setTextColor(workrate_mid);
            } else {
                attack_wr_16.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(16).getDefensive_work_rate() == 1) {
                def_wr_16.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(16).getDefensive_work_rate() == 2) {
                def_wr_16.setTextColor(workrate_mid);
            } else {
                def_wr_16.setTextColor(workrate_low);
            }
            // Outer-slot rule, the same as slot 6. Slot 16 starts the third group of five.
            if ((lineup_hash_player.get(16).getPosicao_id() == 2) && (lineup_hash_player.get(16).getPosicao_id_2() == 1)) {
                player_status_16.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(16).getPosicao_id() == 2) && (lineup_hash_player.get(16).getPosicao_id_2() == 0)) {
                player_status_16.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(16).getPosicao_id() == 1) || (lineup_hash_player.get(16).getPosicao_id() == 3)) && (lineup_hash_player.get(16).getPosicao_id_2() == 1)) {
                player_status_16.setBackgroundColor(workrate_mid);
            } else {
                player_status_16.setBackgroundColor(workrate_high);
            }
        }

        if (pos_17_active) {
            def_wr_17.setVisibility(View.VISIBLE);
            attack_wr_17.setVisibility(View.VISIBLE);
            player_name_17.setVisibility(View.VISIBLE);
            player_status_17.setVisibility(View.VISIBLE);
            player_name_17.setText(lineup_hash_player.get(17).getName());
            if (lineup_hash_player.get(17).getAttacking_work_rate() == 1) {
                attack_wr_17.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(17).getAttacking_work_rate() == 2) {
                attack_wr_17.setTextColor(workrate_mid);
            } else {
                attack_wr_17.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(17).getDefensive_work_rate() == 1) {
                def_wr_17.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(17).getDefensive_work_rate() == 2) {
                def_wr_17.setTextColor(workrate_mid);
            } else {
                def_wr_17.setTextColor(workrate_low);
            }

            // Inner-slot rule, the same as slot 7.
            if ((lineup_hash_player.get(17).getPosicao_id() == 2) && (lineup_hash_player.get(17).getPosicao_id_2() == 0)) {
                player_status_17.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(17).getPosicao_id() == 2) && (lineup_hash_player.get(17).getPosicao_id_2() == 1)) {
                player_status_17.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(17).getPosicao_id() == 1) || (lineup_hash_player.get(17).getPosicao_id() == 3)) && (lineup_hash_player.get(17).getPosicao_id_2() == 0)) {
                player_status_17.setBackgroundColor(workrate_mid);
            } else {
                player_status_17.setBackgroundColor(workrate_high);
            }
        }

        if (pos_18_active) {
            def_wr_18.setVisibility(View.VISIBLE);
            attack_wr_18.setVisibility(View.VISIBLE);
            player_name_18.setVisibility(View.VISIBLE);
            player_status_18.setVisibility(View.VISIBLE);
            player_name_18.setText(lineup_hash_player.get(18).getName());
            if (lineup_hash_player.get(18).getAttacking_work_rate() == 1) {
                attack_wr_18.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(18).getAttacking_work_rate() == 2) {
                attack_wr_18.setTextColor(workrate_mid);
            } else {
                attack_wr_18.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(18).getDefensive_work_rate() == 1) {
                def_wr_18.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(18).getDefensive_work_rate() == 2) {
                def_wr_18.setTextColor(workrate_mid);
            } else {
                def_wr_18.setTextColor(workrate_low);
            }

            // Inner-slot rule, the same as slot 7.
            if ((lineup_hash_player.get(18).getPosicao_id() == 2) && (lineup_hash_player.get(18).getPosicao_id_2() == 0)) {
                player_status_18.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(18).getPosicao_id() == 2) && (lineup_hash_player.get(18).getPosicao_id_2() == 1)) {
                player_status_18.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(18).getPosicao_id() == 1) || (lineup_hash_player.get(18).getPosicao_id() == 3)) && (lineup_hash_player.get(18).getPosicao_id_2() == 0)) {
                player_status_18.setBackgroundColor(workrate_mid);
            } else {
                player_status_18.setBackgroundColor(workrate_high);
            }
        }

        if (pos_19_active) {
            def_wr_19.setVisibility(View.VISIBLE);
            attack_wr_19.setVisibility(View.VISIBLE);
            player_name_19.setVisibility(View.VISIBLE);
            player_status_19.setVisibility(View.VISIBLE);
            player_name_19.setText(lineup_hash_player.get(19).getName());
            if (lineup_hash_player.get(19).getAttacking_work_rate() == 1) {
                attack_wr_19.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(19).getAttacking_work_rate() == 2) {
                attack_wr_19.setTextColor(workrate_mid);
            } else {
                attack_wr_19.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(19).getDefensive_work_rate() == 1) {
                def_wr_19.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(19).getDefensive_work_rate() == 2) {
                def_wr_19.setTextColor(workrate_mid);
            } else {
                def_wr_19.setTextColor(workrate_low);
            }

            // Inner-slot rule, the same as slot 7.
            if ((lineup_hash_player.get(19).getPosicao_id() == 2) && (lineup_hash_player.get(19).getPosicao_id_2() == 0)) {
                player_status_19.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(19).getPosicao_id() == 2) && (lineup_hash_player.get(19).getPosicao_id_2() == 1)) {
                player_status_19.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(19).getPosicao_id() == 1) || (lineup_hash_player.get(19).getPosicao_id() == 3)) && (lineup_hash_player.get(19).getPosicao_id_2() == 0)) {
                player_status_19.setBackgroundColor(workrate_mid);
            } else {
                player_status_19.setBackgroundColor(workrate_high);
            }
        }

        // Slot 20 is set active only through the final else of the loop. Its flag still needs a
        // non-null starting value like the others.
        if (pos_20_active) {
            def_wr_20.setVisibility(View.VISIBLE);
            attack_wr_20.setVisibility(View.VISIBLE);
            player_name_20.setVisibility(View.VISIBLE);
            player_status_20.setVisibility(View.VISIBLE);
            player_name_20.setText(lineup_hash_player.get(20).getName());
            if (lineup_hash_player.get(20).getAttacking_work_rate() == 1) {
                attack_wr_20.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(20).getAttacking_work_rate() == 2) {
                attack_wr_20.setTextColor(workrate_mid);
            } else {
                attack_wr_20.setTextColor(workrate_low);
            }
            if (lineup_hash_player.get(20).getDefensive_work_rate() == 1) {
                def_wr_20.setTextColor(workrate_high);
            } else if (lineup_hash_player.get(20).getDefensive_work_rate() == 2) {
                def_wr_20.setTextColor(workrate_mid);
            } else {
                def_wr_20.setTextColor(workrate_low);
            }

            // Outer-slot rule, the same as slot 6. Slot 20 ends the third group of five.
            if ((lineup_hash_player.get(20).getPosicao_id() == 2) && (lineup_hash_player.get(20).getPosicao_id_2() == 1)) {
                player_status_20.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(20).getPosicao_id() == 2) && (lineup_hash_player.get(20).getPosicao_id_2() == 0)) {
                player_status_20.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(20).getPosicao_id() == 1) || (lineup_hash_player.get(20).getPosicao_id() == 3)) && (lineup_hash_player.get(20).getPosicao_id_2() == 1)) {
                player_status_20.setBackgroundColor(workrate_mid);
            } else {
                player_status_20.setBackgroundColor(workrate_high);
            }
        }

    }

}
