package com.bratatec.btm.bethemanager2019;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import java.util.Map;

/**
 * Pitch view of a squad formation with 25 numbered slots. Each slot n has a ball marker, attacking
 * and defensive work-rate labels, a name label and a status strip. All of these share the suffix
 * _n, so a slot's views and flag are found by its number.
 */
public class Squad_formation_frag extends Fragment implements AdapterView.OnItemSelectedListener,
        View.OnLongClickListener, View.OnClickListener{
    /*****************  pos 1 *********************/
    protected Boolean pos_1_active;
    /**
     * The pos_n_active flags are boxed Booleans, so they start as null. The plain if tests in
     * showPositionsDEF unbox them, so reading a flag before hideAllPostions has set it throws a
     * NullPointerException.
     */
    protected TextView ball_1;
    protected TextView def_wr_1;
    protected TextView attack_wr_1;
    protected TextView player_name_1;
    protected View player_status_1;

    /*****************  pos 2*********************/
    protected Boolean pos_2_active;
    protected TextView ball_2;
    protected TextView def_wr_2;
    protected TextView attack_wr_2;
    protected TextView player_name_2;
    protected View player_status_2;

    /*****************  pos 3 *********************/
    protected Boolean pos_3_active;
    protected TextView ball_3;
    protected TextView def_wr_3;
    protected TextView attack_wr_3;
    protected TextView player_name_3;
    protected View player_status_3;

    /*****************  pos 4 *********************/
    protected Boolean pos_4_active;
    protected TextView ball_4;
    protected TextView def_wr_4;
    protected TextView attack_wr_4;
    protected TextView player_name_4;
    protected View player_status_4;

    /*****************  pos 5 *********************/
    protected Boolean pos_5_active;
    protected TextView ball_5;
    protected TextView def_wr_5;
    protected TextView attack_wr_5;
    protected TextView player_name_5;
    protected View player_status_5;

    /*****************  pos 6 *********************/
    protected Boolean pos_6_active;
    protected TextView ball_6;
    protected TextView def_wr_6;
    protected TextView attack_wr_6;
    protected TextView player_name_6;
    protected View player_status_6;

    /*****************  pos 7 *********************/
    protected Boolean pos_7_active;
    protected TextView ball_7;
    protected TextView def_wr_7;
    protected TextView attack_wr_7;
    protected TextView player_name_7;
    protected View player_status_7;

    /*****************  pos 8 *********************/
    protected Boolean pos_8_active;
    protected TextView ball_8;
    protected TextView def_wr_8;
    protected TextView attack_wr_8;
    protected TextView player_name_8;
    protected View player_status_8;

    /*****************  pos 9 *********************/
    protected Boolean pos_9_active;
    protected TextView ball_9;
    protected TextView def_wr_9;
    protected TextView attack_wr_9;
    protected TextView player_name_9;
    protected View player_status_9;

    /*****************  pos 10 *********************/
    protected Boolean pos_10_active;
    protected TextView ball_10;
    protected TextView def_wr_10;
    protected TextView attack_wr_10;
    protected TextView player_name_10;
    protected View player_status_10;

    /*****************  pos 11 *********************/
    protected Boolean pos_11_active;
    protected TextView ball_11;
    protected TextView def_wr_11;
    protected TextView attack_wr_11;
    protected TextView player_name_11;
    protected View player_status_11;

    /*****************  pos 12 *********************/
    protected Boolean pos_12_active;
    protected TextView ball_12;
    protected TextView def_wr_12;
    protected TextView attack_wr_12;
    protected TextView player_name_12;
    protected View player_status_12;

    /*****************  pos 13 *********************/
    protected Boolean pos_13_active;
    protected TextView ball_13;
    protected TextView def_wr_13;
    protected TextView attack_wr_13;
    protected TextView player_name_13;
    protected View player_status_13;

    /*****************  pos 14 *********************/
    protected Boolean pos_14_active;
    protected TextView ball_14;
    protected TextView def_wr_14;
    protected TextView attack_wr_14;
    protected TextView player_name_14;
    protected View player_status_14;

    /*****************  pos 15 *********************/
    protected Boolean pos_15_active;
    protected TextView ball_15;
    protected TextView def_wr_15;
    protected TextView attack_wr_15;
    protected TextView player_name_15;
    protected View player_status_15;

    /*****************  pos 16 *********************/
    protected Boolean pos_16_active;
    protected TextView ball_16;
    protected TextView def_wr_16;
    protected TextView attack_wr_16;
    protected TextView player_name_16;
    protected View player_status_16;

    /*****************  pos 17 *********************/
    protected Boolean pos_17_active;
    protected TextView ball_17;
    protected TextView def_wr_17;
    protected TextView attack_wr_17;
    protected TextView player_name_17;
    protected View player_status_17;

    /*****************  pos 18 *********************/
    protected Boolean pos_18_active;
    protected TextView ball_18;
    protected TextView def_wr_18;
    protected TextView attack_wr_18;
    protected TextView player_name_18;
    protected View player_status_18;

    /*****************  pos 19 *********************/
    protected Boolean pos_19_active;
    protected TextView ball_19;
    protected TextView def_wr_19;
    protected TextView attack_wr_19;
    protected TextView player_name_19;
    protected View player_status_19;

    /*****************  pos 20 *********************/
    protected Boolean pos_20_active;
    protected TextView ball_20;
    protected TextView def_wr_20;
    protected TextView attack_wr_20;
    protected TextView player_name_20;
    protected View player_status_20;

    /*****************  pos 21 *********************/
    protected Boolean pos_21_active;
    protected TextView ball_21;
    protected TextView def_wr_21;
    protected TextView attack_wr_21;
    protected TextView player_name_21;
    protected View player_status_21;

    /*****************  pos 22 *********************/
    protected Boolean pos_22_active;
    protected TextView ball_22;
    protected TextView def_wr_22;
    protected TextView attack_wr_22;
    protected TextView player_name_22;
    protected View player_status_22;

    /*****************  pos 23 *********************/
    protected Boolean pos_23_active;
    protected TextView ball_23;
    protected TextView def_wr_23;
    protected TextView attack_wr_23;
    protected TextView player_name_23;
    protected View player_status_23;

    /*****************  pos 24 *********************/
    protected Boolean pos_24_active;
    protected TextView ball_24;
    protected TextView def_wr_24;
    protected TextView attack_wr_24;
    protected TextView player_name_24;
    protected View player_status_24;

    /*****************  pos 25 *********************/
    protected TextView ball_25;
    protected TextView def_wr_25;
    protected TextView attack_wr_25;
    protected TextView player_name_25;
    protected View player_status_25;

    /**
     * Resets every slot to empty by clearing its active flag and hiding all five of its views.
     * Every view field must already be bound, since any null one throws here. Run this before
     * showPositionsDEF, which only turns views on and never hides them. Without this reset, slots
     * from an earlier draw would stay visible.
     */
    private void hideAllPostions() {

        pos_1_active = false;
        pos_2_active = false;
        pos_3_active = false;
        pos_4_active = false;
        pos_5_active = false;
        pos_6_active = false;
        pos_7_active = false;
        pos_8_active = false;
        pos_9_active = false;
        pos_10_active = false;
        pos_11_active = false;
        pos_12_active = false;
        pos_13_active = false;
        pos_14_active = false;
        pos_15_active = false;
        pos_16_active = false;
        pos_17_active = false;
        pos_18_active = false;
        pos_19_active = false;
        pos_20_active = false;
        pos_21_active = false;
        pos_22_active = false;
        pos_23_active = false;
        pos_24_active = false;
        pos_25_active = false;

        // INVISIBLE rather than GONE keeps each view's layout space, so hiding one slot does not
        // move the others on the pitch.
        ball_1.setVisibility(View.INVISIBLE);
        ball_2.setVisibility(View.INVISIBLE);
        ball_3.setVisibility(View.INVISIBLE);
        ball_4.setVisibility(View.INVISIBLE);
        ball_5.setVisibility(View.INVISIBLE);
        ball_6.setVisibility(View.INVISIBLE);
        ball_7.setVisibility(View.INVISIBLE);
        ball_8.setVisibility(View.INVISIBLE);
        ball_9.setVisibility(View.INVISIBLE);
        ball_10.setVisibility(View.INVISIBLE);
        ball_11.setVisibility(View.INVISIBLE);
        ball_12.setVisibility(View.INVISIBLE);
        ball_13.setVisibility(View.INVISIBLE);
        ball_14.setVisibility(View.INVISIBLE);
        ball_15.setVisibility(View.INVISIBLE);
        ball_16.setVisibility(View.INVISIBLE);
        ball_17.setVisibility(View.INVISIBLE);
        ball_18.setVisibility(View.INVISIBLE);
        ball_19.setVisibility(View.INVISIBLE);
        ball_20.setVisibility(View.INVISIBLE);
        ball_21.setVisibility(View.INVISIBLE);
        ball_22.setVisibility(View.INVISIBLE);
        ball_23.setVisibility(View.INVISIBLE);
        ball_24.setVisibility(View.INVISIBLE);
        ball_25.setVisibility(View.INVISIBLE);

        attack_wr_1.setVisibility(View.INVISIBLE);
        attack_wr_2.setVisibility(View.INVISIBLE);
        attack_wr_3.setVisibility(View.INVISIBLE);
        attack_wr_4.setVisibility(View.INVISIBLE);
        attack_wr_5.setVisibility(View.INVISIBLE);
        attack_wr_6.setVisibility(View.INVISIBLE);
        attack_wr_7.setVisibility(View.INVISIBLE);
        attack_wr_8.setVisibility(View.INVISIBLE);
        attack_wr_9.setVisibility(View.INVISIBLE);
        attack_wr_10.setVisibility(View.INVISIBLE);
        attack_wr_11.setVisibility(View.INVISIBLE);
        attack_wr_12.setVisibility(View.INVISIBLE);
        attack_wr_13.setVisibility(View.INVISIBLE);
        attack_wr_14.setVisibility(View.INVISIBLE);
        attack_wr_15.setVisibility(View.INVISIBLE);
        attack_wr_16.setVisibility(View.INVISIBLE);
        attack_wr_17.setVisibility(View.INVISIBLE);
        attack_wr_18.setVisibility(View.INVISIBLE);
        attack_wr_19.setVisibility(View.INVISIBLE);
        attack_wr_20.setVisibility(View.INVISIBLE);
        attack_wr_21.setVisibility(View.INVISIBLE);
        attack_wr_22.setVisibility(View.INVISIBLE);
        attack_wr_23.setVisibility(View.INVISIBLE);
        attack_wr_24.setVisibility(View.INVISIBLE);
        attack_wr_25.setVisibility(View.INVISIBLE);

        def_wr_1.setVisibility(View.INVISIBLE);
        def_wr_2.setVisibility(View.INVISIBLE);
        def_wr_3.setVisibility(View.INVISIBLE);
        def_wr_4.setVisibility(View.INVISIBLE);
        def_wr_5.setVisibility(View.INVISIBLE);
        def_wr_6.setVisibility(View.INVISIBLE);
        def_wr_7.setVisibility(View.INVISIBLE);
        def_wr_8.setVisibility(View.INVISIBLE);
        def_wr_9.setVisibility(View.INVISIBLE);
        def_wr_10.setVisibility(View.INVISIBLE);
        def_wr_11.setVisibility(View.INVISIBLE);
        def_wr_12.setVisibility(View.INVISIBLE);
        def_wr_13.setVisibility(View.INVISIBLE);
        def_wr_14.setVisibility(View.INVISIBLE);
        def_wr_15.setVisibility(View.INVISIBLE);
        def_wr_16.setVisibility(View.INVISIBLE);
        def_wr_17.setVisibility(View.INVISIBLE);
        def_wr_18.setVisibility(View.INVISIBLE);
        def_wr_19.setVisibility(View.INVISIBLE);
        def_wr_20.setVisibility(View.INVISIBLE);
        def_wr_21.setVisibility(View.INVISIBLE);
        def_wr_22.setVisibility(View.INVISIBLE);
        def_wr_23.setVisibility(View.INVISIBLE);
        def_wr_24.setVisibility(View.INVISIBLE);
        def_wr_25.setVisibility(View.INVISIBLE);

        player_name_1.setVisibility(View.INVISIBLE);
        player_name_2.setVisibility(View.INVISIBLE);
        player_name_3.setVisibility(View.INVISIBLE);
        player_name_4.setVisibility(View.INVISIBLE);
        player_name_5.setVisibility(View.INVISIBLE);
        player_name_6.setVisibility(View.INVISIBLE);
        player_name_7.setVisibility(View.INVISIBLE);
        player_name_8.setVisibility(View.INVISIBLE);
        player_name_9.setVisibility(View.INVISIBLE);
        player_name_10.setVisibility(View.INVISIBLE);
        player_name_11.setVisibility(View.INVISIBLE);
        player_name_12.setVisibility(View.INVISIBLE);
        player_name_13.setVisibility(View.INVISIBLE);
        player_name_14.setVisibility(View.INVISIBLE);
        player_name_15.setVisibility(View.INVISIBLE);
        player_name_16.setVisibility(View.INVISIBLE);
        player_name_17.setVisibility(View.INVISIBLE);
        player_name_18.setVisibility(View.INVISIBLE);
        player_name_19.setVisibility(View.INVISIBLE);
        player_name_20.setVisibility(View.INVISIBLE);
        player_name_21.setVisibility(View.INVISIBLE);
        player_name_22.setVisibility(View.INVISIBLE);
        player_name_23.setVisibility(View.INVISIBLE);
        player_name_24.setVisibility(View.INVISIBLE);
        player_name_25.setVisibility(View.INVISIBLE);

        player_status_1.setVisibility(View.INVISIBLE);
        player_status_2.setVisibility(View.INVISIBLE);
        player_status_3.setVisibility(View.INVISIBLE);
        player_status_4.setVisibility(View.INVISIBLE);
        player_status_5.setVisibility(View.INVISIBLE);
        player_status_6.setVisibility(View.INVISIBLE);
        player_status_7.setVisibility(View.INVISIBLE);
        player_status_8.setVisibility(View.INVISIBLE);
        player_status_9.setVisibility(View.INVISIBLE);
        player_status_10.setVisibility(View.INVISIBLE);
        player_status_11.setVisibility(View.INVISIBLE);
        player_status_12.setVisibility(View.INVISIBLE);
        player_status_13.setVisibility(View.INVISIBLE);
        player_status_14.setVisibility(View.INVISIBLE);
        player_status_15.setVisibility(View.INVISIBLE);
        player_status_16.setVisibility(View.INVISIBLE);
        player_status_17.setVisibility(View.INVISIBLE);
        player_status_18.setVisibility(View.INVISIBLE);
        player_status_19.setVisibility(View.INVISIBLE);
        player_status_20.setVisibility(View.INVISIBLE);
        player_status_21.setVisibility(View.INVISIBLE);
        player_status_22.setVisibility(View.INVISIBLE);
        player_status_23.setVisibility(View.INVISIBLE);
        player_status_24.setVisibility(View.INVISIBLE);
        player_status_25.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows slots 1 to 5 for the players in lineup_hash_player, whose keys are slot numbers. The
     * fragment must be attached to an activity, because the colors are read through getActivity().
     * Slots 6 to 25 are not touched, so they keep whatever state they had before.
     */
    private void showPositionsDEF(){

        int ball_red = ContextCompat.getColor(getActivity(), R.color.ball_red);
        // The orange shade comes from the subscolor2 resource. Changing that color also changes
        // every orange work-rate label and status strip drawn here.
        int ball_orange = ContextCompat.getColor(getActivity(), R.color.subscolor2);
        int ball_darkgreen = ContextCompat.getColor(getActivity(), R.color.ball_darkgreen);
        int ball_lessgreen = ContextCompat.getColor(getActivity(), R.color.ball_lessgreen);

        // The first pass only marks which of slots 1 to 5 hold a player and shows their balls.
        // Details are filled in by slot number afterwards, so the map's iteration order does not
        // matter. A map key occurs at most once, so each slot is set at most once.
        for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet()) {
            // Keys of 0, below 0 or above 5 are skipped here. This range check is what lets the
            // final else stand for key 5 alone; without it every other key would land on slot 5.
            if ((entry.getKey() <=5) && (entry.getKey()>0)) {
                if (entry.getKey() == 1) {
                    pos_1_active = true;
                    ball_1.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 2) {
                    pos_2_active = true;
                    ball_2.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 3){
                    pos_3_active = true;
                    ball_3.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 4) {
                    pos_4_active = true;
                    ball_4.setVisibility(View.VISIBLE);
                }else{
                    pos_5_active= true;
                    ball_5.setVisibility(View.VISIBLE);
                }
            }
        }

        // This flag is true only when key 1 was found in the map, so get(1) returns that entry's
        // player. A null player stored under the key would still throw on getName().
        if (pos_1_active) {
            def_wr_1.setVisibility(View.VISIBLE);
            attack_wr_1.setVisibility(View.VISIBLE);
            player_name_1.setVisibility(View.VISIBLE);
            player_status_1.setVisibility(View.VISIBLE);

            player_name_1.setText(lineup_hash_player.get(1).getName());
            // Work-rate colors: 1 is red, 2 is orange, and any other value, including 0 or a
            // negative, is dark green. The defensive rate below and every other slot use the same
            // mapping.
            if (lineup_hash_player.get(1).getAttacking_work_rate() == 1) {
                attack_wr_1.setTextColor(ball_red);
            }else if (lineup_hash_player.get(1).getAttacking_work_rate() == 2){
                attack_wr_1.setTextColor(ball_orange);
            }else{
                attack_wr_1.setTextColor(ball_darkgreen);
            }
            if (lineup_hash_player.get(1).getDefensive_work_rate() == 1) {
                def_wr_1.setTextColor(ball_red);
            }else if (lineup_hash_player.get(1).getDefensive_work_rate() == 2){
                def_wr_1.setTextColor(ball_orange);
            }else{
                def_wr_1.setTextColor(ball_darkgreen);
            }
            // Status strip for slot 1: posicao_id 1 with posicao_id_2 1 is dark green, and 1 with
            // 0 is the lighter green. Posicao_id 2 with posicao_id_2 1 is orange, and every other
            // pair is red. For example, 2 with 0 gives red, and 3 with anything gives red.
            if ((lineup_hash_player.get(1).getPosicao_id() == 1) && (lineup_hash_player.get(1).getPosicao_id_2() == 1)){
                player_status_1.setBackgroundColor(ball_darkgreen);
            }else if ((lineup_hash_player.get(1).getPosicao_id() == 1)&&(lineup_hash_player.get(1).getPosicao_id_2() == 0)){
                player_status_1.setBackgroundColor(ball_lessgreen);
            }
            else if ((lineup_hash_player.get(1).getPosicao_id() == 2) && (lineup_hash_player.get(1).getPosicao_id_2() == 1))
            {
                player_status_1.setBackgroundColor(ball_orange);
            }
            else player_status_1.setBackgroundColor(ball_red);
        }
        if (pos_2_active) {
            def_wr_2.setVisibility(View.VISIBLE);
            attack_wr_2.setVisibility(View.VISIBLE);
            player_name_2.setVisibility(View.VISIBLE);
            player_status_2.setVisibility(View.VISIBLE);

            player_name_2.setText(lineup_hash_player.get(2).getName());
            if (lineup_hash_player.get(2).getAttacking_work_rate() == 1) {
                attack_wr_2.setTextColor(ball_red);
            }else if (lineup_hash_player.get(2).getAttacking_work_rate() == 2){
                attack_wr_2.setTextColor(ball_orange);
            }else{
                attack_wr_2.setTextColor(ball_darkgreen);
            }
            if (lineup_hash_player.get(2).getDefensive_work_rate() == 1) {
                def_wr_2.setTextColor(ball_red);
            }else if (lineup_hash_player.get(2).getDefensive_work_rate() == 2){
                def_wr_2.setTextColor(ball_orange);
            }else{
                def_wr_2.setTextColor(ball_darkgreen);
            }
            // Status strip for slot 2: posicao_id 1 with posicao_id_2 0 is dark green, and 1 with
            // 1 is the lighter green. Posicao_id 2 with posicao_id_2 0 is orange, and every other
            // pair is red. For example, 2 with 1 gives red here.
            if ((lineup_hash_player.get(2).getPosicao_id() == 1) && (lineup_hash_player.get(2).getPosicao_id_2() == 0)){
                player_status_2.setBackgroundColor(ball_darkgreen);
            }else if ((lineup_hash_player.get(2).getPosicao_id() == 1)&&(lineup_hash_player.get(2).getPosicao_id_2() == 1)){
                player_status_2.setBackgroundColor(ball_lessgreen);
            }
            else if ((lineup_hash_player.get(2).getPosicao_id() == 2) && (lineup_hash_player.get(2).getPosicao_id_2() == 0))
            {
                player_status_2.setBackgroundColor(ball_orange);
            }
            else player_status_2.setBackgroundColor(ball_red);
        }
        if (pos_3_active) {
            def_wr_3.setVisibility(View.VISIBLE);
            attack_wr_3.setVisibility(View.VISIBLE);
            player_name_3.setVisibility(View.VISIBLE);
            player_status_3.setVisibility(View.VISIBLE);

            player_name_3.setText(lineup_hash_player.get(3).getName());
            if (lineup_hash_player.get(3).getAttacking_work_rate() == 1) {
                attack_wr_3.setTextColor(ball_red);
            }else if (lineup_hash_player.get(3).getAttacking_work_rate() == 2){
                attack_wr_3.setTextColor(ball_orange);
            }else{
                attack_wr_3.setTextColor(ball_darkgreen);
            }
            if (lineup_hash_player.get(3).getDefensive_work_rate() == 1) {
                def_wr_3.setTextColor(ball_red);
            }else if (lineup_hash_player.get(3).getDefensive_work_rate() == 2){
                def_wr_3.setTextColor(ball_orange);
            }else{
                def_wr_3.setTextColor(ball_darkgreen);
            }
            // Same test pairs as slot 2: posicao_id 1 with posicao_id_2 0 is dark green, and 1
            // with 1 is the lighter green. Posicao_id 2 with posicao_id_2 0 is orange, and
            // anything else is red.
            if ((lineup_hash_player.get(3).getPosicao_id() == 1) && (lineup_hash_player.get(3).getPosicao_id_2() == 0)){
                player_status_3.setBackgroundColor(ball_darkgreen);
            }else if ((lineup_hash_player.get(3).getPosicao_id() == 1)&&(lineup_hash_player.get(3).getPosicao_id_2() == 1)){
                player_status_3.setBackgroundColor(ball_lessgreen);
            }
            else if ((lineup_hash_player.get(3).getPosicao_id() == 2) && (lineup_hash_player.get(3).getPosicao_id_2() == 0))
            {
                player_status_3.setBackgroundColor(ball_orange);
            }
            else player_status_3.setBackgroundColor(ball_red);
        }
        if (pos_4_active) {
            def_wr_4.setVisibility(View.VISIBLE);
            attack_wr_4.setVisibility(View.VISIBLE);
            player_name_4.setVisibility(View.VISIBLE);
            player_status_4.setVisibility(View.VISIBLE);

            player_name_4.setText(lineup_hash_player.get(4).getName());
            if (lineup_hash_player.get(4).getAttacking_work_rate() == 1) {
                attack_wr_4.setTextColor(ball_red);
            }else if (lineup_hash_player.get(4).getAttacking_work_rate() == 2){
                attack_wr_4.setTextColor(ball_orange);
            }else{
                attack_wr_4.setTextColor(ball_darkgreen);
            }
            if (lineup_hash_player.get(4).getDefensive_work_rate() == 1) {
                def_wr_4.setTextColor(ball_red);
            }else if (lineup_hash_player.get(4).getDefensive_work_rate() == 2){
                def_wr_4.setTextColor(ball_orange);
            }else{
                def_wr_4.setTextColor(ball_darkgreen);
            }
            // Same test pairs as slot 2: posicao_id 1 with posicao_id_2 0 is dark green, and 1
            // with 1 is the lighter green. Posicao_id 2 with posicao_id_2 0 is orange, and
            // anything else is red.
            if ((lineup_hash_player.get(4).getPosicao_id() == 1) && (lineup_hash_player.get(4).getPosicao_id_2() == 0)){
                player_status_4.setBackgroundColor(ball_darkgreen);
            }else if ((lineup_hash_player.get(4).getPosicao_id() == 1)&&(lineup_hash_player.get(4).getPosicao_id_2() == 1)){
                player_status_4.setBackgroundColor(ball_lessgreen);
            }
            else if ((lineup_hash_player.get(4).getPosicao_id() == 2) && (lineup_hash_player.get(4).getPosicao_id_2() == 0))
            {
                player_status_4.setBackgroundColor(ball_orange);
            }
            else player_status_4.setBackgroundColor(ball_red);
        }

        if (pos_5_active) {
            def_wr_5.setVisibility(View.VISIBLE);
            attack_wr_5.setVisibility(View.VISIBLE);
            player_name_5.setVisibility(View.VISIBLE);
            player_status_5.setVisibility(View.VISIBLE);

            player_name_5.setText(lineup_hash_player.get(5).getName());
            if (lineup_hash_player.get(5).getAttacking_work_rate() == 1) {
                attack_wr_5.setTextColor(ball_red);
            } else if (lineup_hash_player.get(5).getAttacking_work_rate() == 2) {
                attack_wr_5.setTextColor(ball_orange);
            } else {
                attack_wr_5.setTextColor(ball_darkgreen);
            }
            if (lineup_hash_player.get(5).getDefensive_work_rate() == 1) {
                def_wr_5.setTextColor(ball_red);
            } else if (lineup_hash_player.get(5).getDefensive_work_rate() == 2) {
                def_wr_5.setTextColor(ball_orange);
            } else {
                def_wr_5.setTextColor(ball_darkgreen);
            }
            // Same test pairs as slot 1: posicao_id 1 with posicao_id_2 1 is dark green, and 1
            // with 0 is the lighter green. Posicao_id 2 with posicao_id_2 1 is orange, and
            // anything else is red.
            if ((lineup_hash_player.get(5).getPosicao_id() == 1) && (lineup_hash_player.get(5).getPosicao_id_2() == 1)) {
                player_status_5.setBackgroundColor(ball_darkgreen);
            } else if ((lineup_hash_player.get(5).getPosicao_id() == 1) && (lineup_hash_player.get(5).getPosicao_id_2() == 0)) {
                player_status_5.setBackgroundColor(ball_lessgreen);
            } else if ((lineup_hash_player.get(5).getPosicao_id() == 2) && (lineup_hash_player.get(5).getPosicao_id_2() == 1)) {
                player_status_5.setBackgroundColor(ball_orange);
            } else player_status_5.setBackgroundColor(ball_red);
        }



    }


}
