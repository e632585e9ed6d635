package com.bratatec.btm.bethemanager2019;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that shows the lineup slots 21 to 25 and reports formation and lineup changes to an
 * OnChangeFormationListener.
 */
public class Match_Changes_Formation_frag extends Fragment implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener {
    private OnChangeFormationListener mListener;
    private int formation_chosed_home, formation_chosed_away;
    protected TextView player_name_21, player_name_22, player_name_23, player_name_24, player_name_25;

    protected View player_status_21, player_status_22, player_status_23, player_status_24, player_status_25;

    protected TextView attack_wr_21, def_wr_21, attack_wr_22, def_wr_22, attack_wr_23, def_wr_23, attack_wr_24, def_wr_24, attack_wr_25, def_wr_25 ;
    protected TextView ball_21, ball_22, ball_23, ball_24, ball_25;

    /**
     * Keyed by slot number. showPositionsFOR reads only keys above 20.
     */
    private HashMap<Integer, Player> lineup_hash_player=new HashMap<>();
    private HashMap<Integer, Integer> LineUpHomeID=new HashMap<>();
    private HashMap<Integer, Integer> LineUpAwayID=new HashMap<>();
    /**
     * These are boxed Booleans that the if checks in showPositionsFOR unbox, so each must be
     * non-null before that method runs. That method only ever sets them to true, so a slot shown
     * once stays shown on later calls.
     */
    protected Boolean pos_21_active, pos_22_active, pos_23_active, pos_24_active, pos_25_active;

    // Shows and colours the slots 21 to 25 that hold a player, then notifies the listener.
    private void showPositionsFOR(){
        int colorOvr = ContextCompat.getColor(getActivity(), R.color.ball_red);
        int colorMed = ContextCompat.getColor(getActivity(), R.color.subscolor2);
        int colorLess = ContextCompat.getColor(getActivity(), R.color.ball_darkgreen);
        int colorStatusNormal = ContextCompat.getColor(getActivity(), R.color.ball_lessgreen);

        for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet()) {
            // Keys 20 and below are ignored here.
            if (entry.getKey()>20){
                if (entry.getKey()==21){
                    pos_21_active=true;
                    ball_21.setVisibility(View.VISIBLE);
                }
                else if (entry.getKey()==22){
                    pos_22_active=true;
                    ball_22.setVisibility(View.VISIBLE);
                }
                else if (entry.getKey()==23){
                    pos_23_active=true;
                    ball_23.setVisibility(View.VISIBLE);
                }
                else if (entry.getKey()==24){
                    pos_24_active=true;
                    ball_24.setVisibility(View.VISIBLE);
                }
                else{
                    // Any key above 24, not just 25, marks slot 25 active. The block for slot 25
                    // then reads the entry stored under key 25.
                    pos_25_active=true;
                    ball_25.setVisibility(View.VISIBLE);
                }
            }
        }

        // An active flag is taken to mean the map holds a Player under that slot number, since
        // get(21) is dereferenced with no check.
        if (pos_21_active){
            def_wr_21.setVisibility(View.VISIBLE);
            attack_wr_21.setVisibility(View.VISIBLE);
            player_name_21.setVisibility(View.VISIBLE);
            player_status_21.setVisibility(View.VISIBLE);
            player_name_21.setText(lineup_hash_player.get(21).getName());

            // Work rate 1 is shown in ball_red, 2 in subscolor2 and any other value in
            // ball_darkgreen. The defensive line and the other slots use the same scale.
            if (lineup_hash_player.get(21).getAttacking_work_rate() ==1){attack_wr_21.setTextColor(colorOvr);} else if (lineup_hash_player.get(21).getAttacking_work_rate() ==2){attack_wr_21.setTextColor(colorMed);} else {attack_wr_21.setTextColor(colorLess);}
            if (lineup_hash_player.get(21).getDefensive_work_rate() ==1){def_wr_21.setTextColor(colorOvr);} else if (lineup_hash_player.get(21).getDefensive_work_rate() ==2){def_wr_21.setTextColor(colorMed);} else {def_wr_21.setTextColor(colorLess);}
            // Status colour for slot 21: posicao_id 3 with posicao_id_2 1 gives ball_darkgreen, 3
            // with 0 gives ball_lessgreen, 2 with 1 gives subscolor2, and anything else gives
            // ball_red.
            if (lineup_hash_player.get(21).getPosicao_id() ==3 && lineup_hash_player.get(21).getPosicao_id_2() ==1)
            {player_status_21.setBackgroundColor(colorLess);}
            else if (lineup_hash_player.get(21).getPosicao_id() ==3 && lineup_hash_player.get(21).getPosicao_id_2() ==0) {player_status_21.setBackgroundColor(colorStatusNormal);}
            else if (lineup_hash_player.get(21).getPosicao_id() ==2 && lineup_hash_player.get(21).getPosicao_id_2() ==1) {player_status_21.setBackgroundColor(colorMed);}
            else {player_status_21.setBackgroundColor(colorOvr);}
        }
        if (pos_22_active){
            def_wr_22.setVisibility(View.VISIBLE);
            attack_wr_22.setVisibility(View.VISIBLE);
            player_name_22.setVisibility(View.VISIBLE);
            player_status_22.setVisibility(View.VISIBLE);
            player_name_22.setText(lineup_hash_player.get(22).getName());

            if (lineup_hash_player.get(22).getAttacking_work_rate() ==1){attack_wr_22.setTextColor(colorOvr);} else if (lineup_hash_player.get(22).getAttacking_work_rate() ==2){attack_wr_22.setTextColor(colorMed);} else {attack_wr_22.setTextColor(colorLess);}
            if (lineup_hash_player.get(22).getDefensive_work_rate() ==1){def_wr_22.setTextColor(colorOvr);} else if (lineup_hash_player.get(22).getDefensive_work_rate() ==2){def_wr_22.setTextColor(colorMed);} else {def_wr_22.setTextColor(colorLess);}
            // Slots 22 to 24 use this pairing: posicao_id 3 with posicao_id_2 0 gives
            // ball_darkgreen, 3 with 1 gives ball_lessgreen, 2 with 0 gives subscolor2, and
            // anything else gives ball_red.
            if (lineup_hash_player.get(22).getPosicao_id() ==3 && lineup_hash_player.get(22).getPosicao_id_2() ==0)
            {player_status_22.setBackgroundColor(colorLess);}
            else if (lineup_hash_player.get(22).getPosicao_id() ==3 && lineup_hash_player.get(22).getPosicao_id_2() ==1) {player_status_22.setBackgroundColor(colorStatusNormal);}
            else if (lineup_hash_player.get(22).getPosicao_id() ==2 && lineup_hash_player.get(22).getPosicao_id_2() ==0) {player_status_22.setBackgroundColor(colorMed);}
            else {player_status_22.setBackgroundColor(colorOvr);}
        }
        if (pos_23_active){
            def_wr_23.setVisibility(View.VISIBLE);
            attack_wr_23.setVisibility(View.VISIBLE);
            player_name_23.setVisibility(View.VISIBLE);
            player_status_23.setVisibility(View.VISIBLE);
            player_name_23.setText(lineup_hash_player.get(23).getName());

            if (lineup_hash_player.get(23).getAttacking_work_rate() ==1){attack_wr_23.setTextColor(colorOvr);} else if (lineup_hash_player.get(23).getAttacking_work_rate() ==2){attack_wr_23.setTextColor(colorMed);} else {attack_wr_23.setTextColor(colorLess);}
            if (lineup_hash_player.get(23).getDefensive_work_rate() ==1){def_wr_23.setTextColor(colorOvr);} else if (lineup_hash_player.get(23).getDefensive_work_rate() ==2){def_wr_23.setTextColor(colorMed);} else {def_wr_23.setTextColor(colorLess);}
            if (lineup_hash_player.get(23).getPosicao_id() ==3 && lineup_hash_player.get(23).getPosicao_id_2() ==0)
            {player_status_23.setBackgroundColor(colorLess);}
            else if (lineup_hash_player.get(23).getPosicao_id() ==3 && lineup_hash_player.get(23).getPosicao_id_2() ==1) {player_status_23.setBackgroundColor(colorStatusNormal);}
            else if (lineup_hash_player.get(23).getPosicao_id() ==2 && lineup_hash_player.get(23).getPosicao_id_2() ==0) {player_status_23.setBackgroundColor(colorMed);}
            else {player_status_23.setBackgroundColor(colorOvr);}
        }
        if (pos_24_active){
            def_wr_24.setVisibility(View.VISIBLE);
            attack_wr_24.setVisibility(View.VISIBLE);
            player_name_24.setVisibility(View.VISIBLE);
            player_status_24.setVisibility(View.VISIBLE);
            player_name_24.setText(lineup_hash_player.get(24).getName());

            if (lineup_hash_player.get(24).getAttacking_work_rate() ==1){attack_wr_24.setTextColor(colorOvr);} else if (lineup_hash_player.get(24).getAttacking_work_rate() ==2){attack_wr_24.setTextColor(colorMed);} else {attack_wr_24.setTextColor(colorLess);}
            if (lineup_hash_player.get(24).getDefensive_work_rate() ==1){def_wr_24.setTextColor(colorOvr);} else if (lineup_hash_player.get(24).getDefensive_work_rate() ==2){def_wr_24.setTextColor(colorMed);} else {def_wr_24.setTextColor(colorLess);}
            if (lineup_hash_player.get(24).getPosicao_id() ==3 && lineup_hash_player.get(24).getPosicao_id_2() ==0)
            {player_status_24.setBackgroundColor(colorLess);}
            else if (lineup_hash_player.get(24).getPosicao_id() ==3 && lineup_hash_player.get(24).getPosicao_id_2() ==1) {player_status_24.setBackgroundColor(colorStatusNormal);}
            else if (lineup_hash_player.get(24).getPosicao_id() ==2 && lineup_hash_player.get(24).getPosicao_id_2() ==0) {player_status_24.setBackgroundColor(colorMed);}
            else {player_status_24.setBackgroundColor(colorOvr);}
        }
        if (pos_25_active){
            def_wr_25.setVisibility(View.VISIBLE);
            attack_wr_25.setVisibility(View.VISIBLE);
            player_name_25.setVisibility(View.VISIBLE);
            player_status_25.setVisibility(View.VISIBLE);
            player_name_25.setText(lineup_hash_player.get(25).getName());

            if (lineup_hash_player.get(25).getAttacking_work_rate() ==1){attack_wr_25.setTextColor(colorOvr);} else if (lineup_hash_player.get(25).getAttacking_work_rate() ==2){attack_wr_25.setTextColor(colorMed);} else {attack_wr_25.setTextColor(colorLess);}
            if (lineup_hash_player.get(25).getDefensive_work_rate() ==1){def_wr_25.setTextColor(colorOvr);} else if (lineup_hash_player.get(25).getDefensive_work_rate() ==2){def_wr_25.setTextColor(colorMed);} else {def_wr_25.setTextColor(colorLess);}
            // Slot 25 uses the same pairing as slot 21, with posicao_id_2 1 for ball_darkgreen and
            // subscolor2.
            if (lineup_hash_player.get(25).getPosicao_id() ==3 && lineup_hash_player.get(25).getPosicao_id_2() ==1)
            {player_status_25.setBackgroundColor(colorLess);} else if (lineup_hash_player.get(25).getPosicao_id() ==3 && lineup_hash_player.get(25).getPosicao_id_2() ==0) {player_status_25.setBackgroundColor(colorStatusNormal);}
            else if (lineup_hash_player.get(25).getPosicao_id() ==2 && lineup_hash_player.get(25).getPosicao_id_2() ==1) {player_status_25.setBackgroundColor(colorMed);}
            else {player_status_25.setBackgroundColor(colorOvr);}
        }
        // Runs only after every active slot has been drawn. mListener must be set by this point.
        // This method passes the formations and both ID maps through without changing them.
        mListener.OnChangeMade(formation_chosed_home,formation_chosed_away,LineUpHomeID,LineUpAwayID);
    }


}
