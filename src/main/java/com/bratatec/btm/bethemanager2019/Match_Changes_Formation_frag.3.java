package com.bratatec.btm.bethemanager2019;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import java.util.Map;

/**
 * Formation screen fragment that keeps one set of views per pitch slot, numbered from 1: a circle,
 * attacking and defensive work-rate labels, a name and a status view. The `pos_N_active` flags
 * record which of these slots hold a player in `lineup_hash_player`.
 */
public class Match_Changes_Formation_frag extends Fragment implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener{

    //-----Boolean for Position --------------
    protected Boolean pos_1_active,pos_2_active, pos_3_active, pos_4_active, pos_5_active, pos_6_active, pos_7_active, pos_8_active, pos_9_active, pos_10_active,
            pos_11_active, pos_12_active, pos_13_active, pos_14_active, pos_15_active, pos_16_active, pos_17_active, pos_18_active, pos_19_active, pos_20_active,
            pos_21_active, pos_22_active, pos_23_active, pos_24_active;

    /**
     * Index N in every group of views refers to the same pitch slot, so slot N is shown or hidden
     * as a unit across all five groups.
     */
    protected TextView ball_1, ball_2, ball_3, ball_4, ball_5, ball_6, ball_7, ball_8, ball_9, ball_10,ball_11 ;
    protected TextView ball_12, ball_13, ball_14, ball_15, ball_16, ball_17, ball_18, ball_19, ball_20,ball_21, ball_22, ball_23, ball_24, ball_25;

    //-----WorkRate Positions ---------
    protected TextView attack_wr_1, attack_wr_2, attack_wr_3, attack_wr_4, attack_wr_5, attack_wr_6, attack_wr_7, attack_wr_8, attack_wr_9, attack_wr_10,attack_wr_11 ;
    protected TextView attack_wr_12, attack_wr_13, attack_wr_14, attack_wr_15, attack_wr_16, attack_wr_17, attack_wr_18, attack_wr_19, attack_wr_20,attack_wr_21, attack_wr_22;
    protected TextView attack_wr_23, attack_wr_24, attack_wr_25;

    protected TextView def_wr_1, def_wr_2, def_wr_3, def_wr_4, def_wr_5, def_wr_6, def_wr_7, def_wr_8, def_wr_9, def_wr_10,def_wr_11 ;
    protected TextView def_wr_12, def_wr_13, def_wr_14, def_wr_15, def_wr_16, def_wr_17, def_wr_18, def_wr_19, def_wr_20,def_wr_21, def_wr_22;
    protected TextView def_wr_23, def_wr_24, def_wr_25;


    //-----Player Names Positions ---------
    protected TextView player_name_1, player_name_2, player_name_3, player_name_4, player_name_5, player_name_6, player_name_7, player_name_8, player_name_9, player_name_10,player_name_11 ;
    protected TextView player_name_12, player_name_13, player_name_14, player_name_15, player_name_16, player_name_17, player_name_18, player_name_19, player_name_20,
            player_name_21, player_name_22, player_name_23, player_name_24, player_name_25;

    //-----Player Status ---------
    protected View player_status_1, player_status_2, player_status_3, player_status_4, player_status_5, player_status_6, player_status_7, player_status_8, player_status_9, player_status_10,player_status_11 ;
    protected View player_status_12, player_status_13, player_status_14, player_status_15, player_status_16, player_status_17, player_status_18, player_status_19, player_status_20,
            player_status_21, player_status_22, player_status_23, player_status_24, player_status_25;

    /**
     * Resets every formation slot to empty: all flags false and every circle, work-rate label,
     * name and status view INVISIBLE. The view fields must already be bound, or the first
     * setVisibility call throws NullPointerException.
     */
    private void hideAllPostions(){
        pos_1_active  = false; pos_2_active = false; pos_3_active = false; pos_4_active = false; pos_5_active = false; pos_6_active = false; pos_7_active = false; pos_8_active = false; pos_9_active = false; pos_10_active = false;
        pos_11_active = false; pos_12_active= false; pos_13_active =false; pos_14_active =false; pos_15_active =false; pos_16_active =false; pos_17_active =false; pos_18_active =false; pos_19_active =false; pos_20_active =false;
        pos_21_active = false; pos_22_active =false; pos_23_active=false; pos_24_active=false; pos_25_active=false;
        //circles
        ball_1.setVisibility(View.INVISIBLE); ball_2.setVisibility(View.INVISIBLE); ball_3.setVisibility(View.INVISIBLE); ball_4.setVisibility(View.INVISIBLE); ball_5.setVisibility(View.INVISIBLE); ball_6.setVisibility(View.INVISIBLE); ball_7.setVisibility(View.INVISIBLE); ball_8.setVisibility(View.INVISIBLE); ball_9.setVisibility(View.INVISIBLE); ball_10.setVisibility(View.INVISIBLE);
        // INVISIBLE rather than GONE keeps each hidden slot's space, so the remaining views on the
        // pitch do not shift when a slot is emptied.
        ball_11.setVisibility(View.INVISIBLE); ball_12.setVisibility(View.INVISIBLE); ball_13.setVisibility(View.INVISIBLE); ball_14.setVisibility(View.INVISIBLE); ball_15.setVisibility(View.INVISIBLE); ball_16.setVisibility(View.INVISIBLE); ball_17.setVisibility(View.INVISIBLE); ball_18.setVisibility(View.INVISIBLE); ball_19.setVisibility(View.INVISIBLE); ball_20.setVisibility(View.INVISIBLE);
        ball_21.setVisibility(View.INVISIBLE); ball_22.setVisibility(View.INVISIBLE); ball_23.setVisibility(View.INVISIBLE); ball_24.setVisibility(View.INVISIBLE); ball_25.setVisibility(View.INVISIBLE);
        //attack_wr
        attack_wr_1.setVisibility(View.INVISIBLE); attack_wr_2.setVisibility(View.INVISIBLE); attack_wr_3.setVisibility(View.INVISIBLE); attack_wr_4.setVisibility(View.INVISIBLE); attack_wr_5.setVisibility(View.INVISIBLE); attack_wr_6.setVisibility(View.INVISIBLE); attack_wr_7.setVisibility(View.INVISIBLE); attack_wr_8.setVisibility(View.INVISIBLE); attack_wr_9.setVisibility(View.INVISIBLE); attack_wr_10.setVisibility(View.INVISIBLE);
        attack_wr_11.setVisibility(View.INVISIBLE); attack_wr_12.setVisibility(View.INVISIBLE); attack_wr_13.setVisibility(View.INVISIBLE); attack_wr_14.setVisibility(View.INVISIBLE); attack_wr_15.setVisibility(View.INVISIBLE); attack_wr_16.setVisibility(View.INVISIBLE); attack_wr_17.setVisibility(View.INVISIBLE); attack_wr_18.setVisibility(View.INVISIBLE); attack_wr_19.setVisibility(View.INVISIBLE); attack_wr_20.setVisibility(View.INVISIBLE);
        attack_wr_21.setVisibility(View.INVISIBLE); attack_wr_22.setVisibility(View.INVISIBLE); attack_wr_23.setVisibility(View.INVISIBLE); attack_wr_24.setVisibility(View.INVISIBLE); attack_wr_25.setVisibility(View.INVISIBLE);
        //def_wr
        def_wr_1.setVisibility(View.INVISIBLE); def_wr_2.setVisibility(View.INVISIBLE); def_wr_3.setVisibility(View.INVISIBLE); def_wr_4.setVisibility(View.INVISIBLE); def_wr_5.setVisibility(View.INVISIBLE); def_wr_6.setVisibility(View.INVISIBLE); def_wr_7.setVisibility(View.INVISIBLE); def_wr_8.setVisibility(View.INVISIBLE); def_wr_9.setVisibility(View.INVISIBLE); def_wr_10.setVisibility(View.INVISIBLE);
        def_wr_11.setVisibility(View.INVISIBLE); def_wr_12.setVisibility(View.INVISIBLE); def_wr_13.setVisibility(View.INVISIBLE); def_wr_14.setVisibility(View.INVISIBLE); def_wr_15.setVisibility(View.INVISIBLE); def_wr_16.setVisibility(View.INVISIBLE); def_wr_17.setVisibility(View.INVISIBLE); def_wr_18.setVisibility(View.INVISIBLE); def_wr_19.setVisibility(View.INVISIBLE); def_wr_20.setVisibility(View.INVISIBLE);
        def_wr_21.setVisibility(View.INVISIBLE); def_wr_22.setVisibility(View.INVISIBLE); def_wr_23.setVisibility(View.INVISIBLE); def_wr_24.setVisibility(View.INVISIBLE); def_wr_25.setVisibility(View.INVISIBLE);
        //Names
        player_name_1.setVisibility(View.INVISIBLE); player_name_2.setVisibility(View.INVISIBLE); player_name_3.setVisibility(View.INVISIBLE); player_name_4.setVisibility(View.INVISIBLE); player_name_5.setVisibility(View.INVISIBLE); player_name_6.setVisibility(View.INVISIBLE); player_name_7.setVisibility(View.INVISIBLE); player_name_8.setVisibility(View.INVISIBLE); player_name_9.setVisibility(View.INVISIBLE); player_name_10.setVisibility(View.INVISIBLE);
        player_name_11.setVisibility(View.INVISIBLE); player_name_12.setVisibility(View.INVISIBLE); player_name_13.setVisibility(View.INVISIBLE); player_name_14.setVisibility(View.INVISIBLE); player_name_15.setVisibility(View.INVISIBLE); player_name_16.setVisibility(View.INVISIBLE); player_name_17.setVisibility(View.INVISIBLE); player_name_18.setVisibility(View.INVISIBLE); player_name_19.setVisibility(View.INVISIBLE); player_name_20.setVisibility(View.INVISIBLE);
        player_name_21.setVisibility(View.INVISIBLE); player_name_22.setVisibility(View.INVISIBLE); player_name_23.setVisibility(View.INVISIBLE); player_name_24.setVisibility(View.INVISIBLE); player_name_25.setVisibility(View.INVISIBLE);
        //status
        player_status_1.setVisibility(View.INVISIBLE); player_status_2.setVisibility(View.INVISIBLE); player_status_3.setVisibility(View.INVISIBLE); player_status_4.setVisibility(View.INVISIBLE); player_status_5.setVisibility(View.INVISIBLE); player_status_6.setVisibility(View.INVISIBLE); player_status_7.setVisibility(View.INVISIBLE); player_status_8.setVisibility(View.INVISIBLE); player_status_9.setVisibility(View.INVISIBLE); player_status_10.setVisibility(View.INVISIBLE);
        player_status_11.setVisibility(View.INVISIBLE); player_status_12.setVisibility(View.INVISIBLE); player_status_13.setVisibility(View.INVISIBLE); player_status_14.setVisibility(View.INVISIBLE); player_status_15.setVisibility(View.INVISIBLE); player_status_16.setVisibility(View.INVISIBLE); player_status_17.setVisibility(View.INVISIBLE); player_status_18.setVisibility(View.INVISIBLE); player_status_19.setVisibility(View.INVISIBLE); player_status_20.setVisibility(View.INVISIBLE);
        player_status_21.setVisibility(View.INVISIBLE); player_status_22.setVisibility(View.INVISIBLE); player_status_23.setVisibility(View.INVISIBLE); player_status_24.setVisibility(View.INVISIBLE); player_status_25.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows only lineup keys 1 to 5 as defensive slots and leaves every other slot as
     * hideAllPostions() set it. A key missing from the map keeps its slot hidden.
     */
    private void showPositionsDEF(){

        // Colours are resolved through getActivity(), so this needs the fragment to be attached to
        // an activity when it is called.
        int color_red = ContextCompat.getColor(getActivity(), R.color.ball_red);
        int color_yellow = ContextCompat.getColor(getActivity(),R.color.subscolor2);
        int color_green = ContextCompat.getColor(getActivity(),R.color.ball_darkgreen);
        int color_less_green = ContextCompat.getColor(getActivity(),R.color.ball_lessgreen);
        //Posições
        for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet()) {
            // Keys of 0 or below and above 5 are skipped here, so the final else below can only be
            // key 5.
            if(entry.getKey()<= 5 && entry.getKey() > 0){ //is defense
                if(entry.getKey() == 1){
                    pos_1_active = true;
                    ball_1.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 2){
                    pos_2_active = true;
                    ball_2.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 3){
                    pos_3_active = true;
                    ball_3.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 4){
                    pos_4_active = true;
                    ball_4.setVisibility(View.VISIBLE);
                } else {
                    // Reached only for key 5, because the range check above limits keys to 1 to 5
                    // and keys 1 to 4 are matched first.
                    pos_5_active = true;
                    ball_5.setVisibility(View.VISIBLE);
                }
            }
        }
        // All five defensive slots are unboxed `Boolean` fields, so hideAllPostions() must have
        // run first. A null flag throws NullPointerException here, and a `true` left from an
        // earlier call keeps a slot shown, because this method only ever sets flags to true.
        if(pos_1_active){
            // Only the colour of the work-rate labels is set here. Their text is left as it
            // already is, while the name label gets the player's name.
            def_wr_1.setVisibility(View.VISIBLE);
            attack_wr_1.setVisibility(View.VISIBLE);
            player_name_1.setVisibility(View.VISIBLE);
            player_status_1.setVisibility(View.VISIBLE);
            // The flag is true only when key 1 was found in `lineup_hash_player` in the loop
            // above, so this lookup finds the key. A null value stored under it would still throw
            // on getName().
            player_name_1.setText(lineup_hash_player.get(1).getName());
            // Work-rate colour rule, repeated for every slot: 1 is red, 2 is yellow, and any other
            // value, including 0 or anything above 2, falls through to green.
            if(lineup_hash_player.get(1).getAttacking_work_rate() == 1){
                attack_wr_1.setTextColor(color_red);
            }else if(lineup_hash_player.get(1).getAttacking_work_rate() == 2 ){
                attack_wr_1.setTextColor(color_yellow );
            }else{
                attack_wr_1.setTextColor(color_green );
            }

            // Same colour rule as the attacking work rate above, applied to the defensive label.
            if(lineup_hash_player.get(1).getDefensive_work_rate() == 1){
                def_wr_1.setTextColor(color_red);
            }else if(lineup_hash_player.get(1).getDefensive_work_rate() == 2 ){
                def_wr_1.setTextColor(color_yellow );
            }else{
                def_wr_1.setTextColor(color_green );
            }
            // For slots 1 and 5, status is green when `getPosicao_id()` is 1 and
            // `getPosicao_id_2()` is 1, and less green for 1 and 0. It is yellow for 2 and 1, and
            // red for every other pair, e.g. 2 and 0 or any `getPosicao_id()` of 3.
            if(lineup_hash_player.get(1).getPosicao_id() == 1 && lineup_hash_player.get(1).getPosicao_id_2() == 1){
                player_status_1.setBackgroundColor(color_green);
            }else if(lineup_hash_player.get(1).getPosicao_id() == 1 && lineup_hash_player.get(1).getPosicao_id_2() == 0){
                player_status_1.setBackgroundColor(color_less_green);
            } else if(lineup_hash_player.get(1).getPosicao_id() == 2 && lineup_hash_player.get(1).getPosicao_id_2() == 1) {
                player_status_1.setBackgroundColor(color_yellow);
            }else{
                player_status_1.setBackgroundColor(color_red);
            }
        }
        // Slots 2 to 5 repeat slot 1's steps. The only difference between them is the order of the
        // `getPosicao_id_2()` test in the status colour.
        if(pos_2_active){
            def_wr_2.setVisibility(View.VISIBLE);
            attack_wr_2.setVisibility(View.VISIBLE);
            player_name_2.setVisibility(View.VISIBLE);
            player_status_2.setVisibility(View.VISIBLE);
            // Work-rate and status colours for the slot are chosen from the same map entry that
            // supplied the name.
            player_name_2.setText(lineup_hash_player.get(2).getName());
            if(lineup_hash_player.get(2).getAttacking_work_rate() == 1){
                attack_wr_2.setTextColor(color_red);
            }else if(lineup_hash_player.get(2).getAttacking_work_rate() == 2 ){
                attack_wr_2.setTextColor(color_yellow );
            }else{
                attack_wr_2.setTextColor(color_green );
            }

            if(lineup_hash_player.get(2).getDefensive_work_rate() == 1){
                def_wr_2.setTextColor(color_red);
            }else if(lineup_hash_player.get(2).getDefensive_work_rate() == 2 ){
                def_wr_2.setTextColor(color_yellow );
            }else{
                def_wr_2.setTextColor(color_green );
            }
            // Slots 2, 3 and 4 use the reverse `getPosicao_id_2()` test from slots 1 and 5. Here
            // 1/0 gives green, 1/1 gives less green and 2/0 gives yellow. Anything else, including
            // every `getPosicao_id()` of 3 or more, gives red.
            if(lineup_hash_player.get(2).getPosicao_id() == 1 && lineup_hash_player.get(2).getPosicao_id_2() == 0){
                player_status_2.setBackgroundColor(color_green);
            }else if(lineup_hash_player.get(2).getPosicao_id() == 1 && lineup_hash_player.get(2).getPosicao_id_2() == 1){
                player_status_2.setBackgroundColor(color_less_green);
            } else if(lineup_hash_player.get(2).getPosicao_id() == 2 && lineup_hash_player.get(2).getPosicao_id_2() == 0) {
                player_status_2.setBackgroundColor(color_yellow);
            }else{
                player_status_2.setBackgroundColor(color_red);
            }
        }
        if(pos_3_active){
            def_wr_3.setVisibility(View.VISIBLE);
            attack_wr_3.setVisibility(View.VISIBLE);
            player_name_3.setVisibility(View.VISIBLE);
            player_status_3.setVisibility(View.VISIBLE);
            player_name_3.setText(lineup_hash_player.get(3).getName());
            if(lineup_hash_player.get(3).getAttacking_work_rate() == 1){
                attack_wr_3.setTextColor(color_red);
            }else if(lineup_hash_player.get(3).getAttacking_work_rate() == 2 ){
                attack_wr_3.setTextColor(color_yellow );
            }else{
                attack_wr_3.setTextColor(color_green );
            }

            if(lineup_hash_player.get(3).getDefensive_work_rate() == 1){
                def_wr_3.setTextColor(color_red);
            }else if(lineup_hash_player.get(3).getDefensive_work_rate() == 2 ){
                def_wr_3.setTextColor(color_yellow );
            }else{
                def_wr_3.setTextColor(color_green );
            }
            if(lineup_hash_player.get(3).getPosicao_id() == 1 && lineup_hash_player.get(3).getPosicao_id_2() == 0){
                player_status_3.setBackgroundColor(color_green);
            }else if(lineup_hash_player.get(3).getPosicao_id() == 1 && lineup_hash_player.get(3).getPosicao_id_2() == 1){
                player_status_3.setBackgroundColor(color_less_green);
            } else if(lineup_hash_player.get(3).getPosicao_id() == 2 && lineup_hash_player.get(3).getPosicao_id_2() == 0) {
                player_status_3.setBackgroundColor(color_yellow);
            }else{
                player_status_3.setBackgroundColor(color_red);
            }
        }
        if(pos_4_active){
            def_wr_4.setVisibility(View.VISIBLE);
            attack_wr_4.setVisibility(View.VISIBLE);
            player_name_4.setVisibility(View.VISIBLE);
            player_status_4.setVisibility(View.VISIBLE);
            player_name_4.setText(lineup_hash_player.get(4).getName());
            if(lineup_hash_player.get(4).getAttacking_work_rate() == 1){
                attack_wr_4.setTextColor(color_red);
            }else if(lineup_hash_player.get(4).getAttacking_work_rate() == 2 ){
                attack_wr_4.setTextColor(color_yellow );
            }else{
                attack_wr_4.setTextColor(color_green );
            }

            if(lineup_hash_player.get(4).getDefensive_work_rate() == 1){
                def_wr_4.setTextColor(color_red);
            }else if(lineup_hash_player.get(4).getDefensive_work_rate() == 2 ){
                def_wr_4.setTextColor(color_yellow );
            }else{
                def_wr_4.setTextColor(color_green );
            }
            if(lineup_hash_player.get(4).getPosicao_id() == 1 && lineup_hash_player.get(4).getPosicao_id_2() == 0){
                player_status_4.setBackgroundColor(color_green);
            }else if(lineup_hash_player.get(4).getPosicao_id() == 1 && lineup_hash_player.get(4).getPosicao_id_2() == 1){
                player_status_4.setBackgroundColor(color_less_green);
            } else if(lineup_hash_player.get(4).getPosicao_id() == 2 && lineup_hash_player.get(4).getPosicao_id_2() == 0) {
                player_status_4.setBackgroundColor(color_yellow);
            }else{
                player_status_4.setBackgroundColor(color_red);
            }
        }
        if(pos_5_active){
            def_wr_5.setVisibility(View.VISIBLE);
            attack_wr_5.setVisibility(View.VISIBLE);
            player_name_5.setVisibility(View.VISIBLE);
            player_status_5.setVisibility(View.VISIBLE);
            player_name_5.setText(lineup_hash_player.get(5).getName());
            if(lineup_hash_player.get(5).getAttacking_work_rate() == 1){
                attack_wr_5.setTextColor(color_red);
            }else if(lineup_hash_player.get(5).getAttacking_work_rate() == 2 ){
                attack_wr_5.setTextColor(color_yellow );
            }else{
                attack_wr_5.setTextColor(color_green );
            }

            if(lineup_hash_player.get(5).getDefensive_work_rate() == 1){
                def_wr_5.setTextColor(color_red);
            }else if(lineup_hash_player.get(5).getDefensive_work_rate() == 2 ){
                def_wr_5.setTextColor(color_yellow );
            }else{
                def_wr_5.setTextColor(color_green );
            }
            // This uses the same pairing as slot 1 and the opposite of slots 2 to 4: 1/1 is green,
            // 1/0 is less green, 2/1 is yellow, and anything else is red.
            if(lineup_hash_player.get(5).getPosicao_id() == 1 && lineup_hash_player.get(5).getPosicao_id_2() == 1){
                player_status_5.setBackgroundColor(color_green);
            }else if(lineup_hash_player.get(5).getPosicao_id() == 1 && lineup_hash_player.get(5).getPosicao_id_2() == 0){
                player_status_5.setBackgroundColor(color_less_green);
            } else if(lineup_hash_player.get(5).getPosicao_id() == 2 && lineup_hash_player.get(5).getPosicao_id_2() == 1) {
                player_status_5.setBackgroundColor(color_yellow);
            }else{
                player_status_5.setBackgroundColor(color_red);
            }
        }
    }

}
