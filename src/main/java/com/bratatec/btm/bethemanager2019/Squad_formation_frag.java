package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.angmarch.views.NiceSpinner;

/**
 * The fragment is its own listener for spinner selection, clicks and long clicks, so one handler
 * per event type serves every view it is attached to.
 */
public class Squad_formation_frag  extends Fragment
        implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener {


    /**
     * Positions are numbered 1 to 25. The same suffix ties one position's status view to its name,
     * attack, defence and ball text views and to its pos_N flags.
     */
    protected View player_status_1 ,  player_status_2 ,  player_status_3 ,  player_status_4 ,  player_status_5 ,
            player_status_6 ,  player_status_7 ,  player_status_8 ,  player_status_9 ,  player_status_10 ,
            player_status_11, player_status_12, player_status_13, player_status_14, player_status_15,
            player_status_16, player_status_17, player_status_18, player_status_19, player_status_20,
            player_status_21, player_status_22, player_status_23, player_status_24, player_status_25;


    protected TextView  player_name_1, player_name_2, player_name_3, player_name_4,player_name_5,
            player_name_6, player_name_7, player_name_8, player_name_9,player_name_10,
                        player_name_11,player_name_12, player_name_13, player_name_14,player_name_15,
            player_name_16,player_name_17, player_name_18, player_name_19,player_name_20,
            player_name_21,player_name_22, player_name_23, player_name_24,player_name_25;

    protected TextView  attack_wr_1, attack_wr_2,attack_wr_3,attack_wr_4,attack_wr_5,attack_wr_6
            ,attack_wr_7,attack_wr_8,attack_wr_9,attack_wr_10,attack_wr_11,attack_wr_12,attack_wr_13,
            attack_wr_14,attack_wr_15,attack_wr_16,attack_wr_17,attack_wr_18,attack_wr_19,attack_wr_20,
            attack_wr_21,attack_wr_22,attack_wr_23,attack_wr_24,attack_wr_25;

    protected TextView  def_wr_1, def_wr_2,def_wr_3,def_wr_4,def_wr_5,def_wr_6
            ,def_wr_7,def_wr_8,def_wr_9,def_wr_10,def_wr_11,def_wr_12,def_wr_13,
            def_wr_14,def_wr_15,def_wr_16,def_wr_17,def_wr_18,def_wr_19,def_wr_20,
            def_wr_21,def_wr_22,def_wr_23,def_wr_24,def_wr_25;


    protected TextView  ball_1, ball_2,ball_3,ball_4,ball_5,ball_6
            ,ball_7,ball_8,ball_9,ball_10,ball_11,ball_12,ball_13,
            ball_14,ball_15,ball_16,ball_17,ball_18,ball_19,ball_20,
            ball_21,ball_22,ball_23,ball_24,ball_25;


    protected TextView formation_tv;

    protected NiceSpinner spinner;
    /**
     * Starts at 0, the int default, because nothing here assigns it.
     */
    private int formation_chosed;

    protected Button bt_back;

    protected Button bt_next;

    // This is a list that keeps all the possible formations values
    private ArrayList<String> formation_names = new ArrayList<>();

    // This maps keep all the players in the lineup with their respective pitch position
    private HashMap<Integer,Player> lineup_hash_player = new HashMap<>();
    // This maps each lineup number to its ball position
    private HashMap<Integer, Integer> lineupnum_hash_ballpos = new HashMap<>();

    // These fields indicate whether a position is active (full or empty). false - empty, true - full
    protected Boolean pos_1_active = false, pos_2_active = false,
            pos_3_active=false, pos_4_active=false,
            pos_5_active=false, pos_6_active = false, pos_7_active = false,
            pos_8_active = false, pos_9_active = false, pos_10_active = false,
            pos_11_active = false, pos_12_active = false, pos_13_active = false,
            pos_14_active = false, pos_15_active = false, pos_16_active = false,
            pos_17_active = false, pos_18_active = false, pos_19_active = false,
            pos_20_active = false, pos_21_active = false, pos_22_active = false,
            pos_23_active = false, pos_24_active = false, pos_25_active = false;


    // These fields indicate whether a position is long pressed
    protected Boolean pos_1_active_longpressed = false, pos_2_active_longpressed = false,
            pos_3_active_longpressed=false, pos_4_active_longpressed=false,
            pos_5_active_longpressed=false, pos_6_active_longpressed = false, pos_7_active_longpressed = false,
            pos_8_active_longpressed = false, pos_9_active_longpressed = false, pos_10_active_longpressed = false,
            pos_11_active_longpressed = false, pos_12_active_longpressed = false, pos_13_active_longpressed = false,
            pos_14_active_longpressed = false, pos_15_active_longpressed = false, pos_16_active_longpressed = false,
            pos_17_active_longpressed = false, pos_18_active_longpressed = false, pos_19_active_longpressed = false,
            pos_20_active_longpressed = false, pos_21_active_longpressed = false, pos_22_active_longpressed = false,
            pos_23_active_longpressed = false, pos_24_active_longpressed = false, pos_25_active_longpressed = false;

    /**
     * Android rebuilds fragments after a configuration change or process death through this public
     * no-argument constructor, so it must stay public and take no parameters.
     */
    public Squad_formation_frag() {
    }

    /**
     * No arguments Bundle is set, so every new instance starts with all 25 positions empty and not
     * long-pressed.
     */
    public static Squad_formation_frag newInstance()
    {
        Squad_formation_frag fragment_squd_formation = new Squad_formation_frag();

        return fragment_squd_formation;
    }

    @Override
    public void  onCreate(Bundle savedInstanceState)
    {
        // Fragment requires this super call, or the framework throws SuperNotCalledException.
        // savedInstanceState is not read, so a recreated fragment starts again from the field
        // defaults.
        super.onCreate(savedInstanceState);
    }
}
