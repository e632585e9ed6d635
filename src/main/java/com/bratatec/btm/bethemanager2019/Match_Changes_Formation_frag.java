package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.angmarch.views.NiceSpinner;

/**
 * The fragment is its own listener for spinner selection, taps and long presses, so handlers for
 * all of these views land in this class.
 */
public class Match_Changes_Formation_frag extends Fragment implements
        AdapterView.OnItemSelectedListener,
        View.OnLongClickListener , View.OnClickListener {

    private OnChangeFormationListener mListener;
    private boolean isExpanded = true;


    private int tabChosen, formation_chosed, formation_chosed_home, formation_chosed_away;
    private boolean isHome;
    private ArrayList<String> formation_names = new ArrayList<>();
    private HashMap<Integer, Player>lineup_hash_player = new HashMap<>();
    private HashMap<Integer, Integer> LineUpHomeID = new HashMap<>();
    private HashMap<Integer, Integer> LineUpAwayID = new HashMap<>();


    // GUI Variables
    protected NiceSpinner spinner;
    protected Button bt_next, bt_back;
    protected TextView formation_tv;
    protected ExpandableLayout expandableLayout;

    /**
     * Twenty-five slots follow, each with the same five views. Slot N uses the fields ending in
     * _N, so a new slot needs all five fields plus matching flags below.
     */
    protected View player_status_1;
    protected TextView player_name_1;
    protected TextView ball_1;
    protected TextView attack_wr_1;
    protected TextView def_wr_1;

    protected View player_status_2;
    protected TextView player_name_2;
    protected TextView ball_2;
    protected TextView attack_wr_2;
    protected TextView def_wr_2;

    protected View player_status_3;
    protected TextView player_name_3;
    protected TextView ball_3;
    protected TextView attack_wr_3;
    protected TextView def_wr_3;

    protected View player_status_4;
    protected TextView player_name_4;
    protected TextView ball_4;
    protected TextView attack_wr_4;
    protected TextView def_wr_4;

    protected View player_status_5;
    protected TextView player_name_5;
    protected TextView ball_5;
    protected TextView attack_wr_5;
    protected TextView def_wr_5;

    protected View player_status_6;
    protected TextView player_name_6;
    protected TextView ball_6;
    protected TextView attack_wr_6;
    protected TextView def_wr_6;

    protected View player_status_7;
    protected TextView player_name_7;
    protected TextView ball_7;
    protected TextView attack_wr_7;
    protected TextView def_wr_7;

    protected View player_status_8;
    protected TextView player_name_8;
    protected TextView ball_8;
    protected TextView attack_wr_8;
    protected TextView def_wr_8;

    protected View player_status_9;
    protected TextView player_name_9;
    protected TextView ball_9;
    protected TextView attack_wr_9;
    protected TextView def_wr_9;

    protected View player_status_10;
    protected TextView player_name_10;
    protected TextView ball_10;
    protected TextView attack_wr_10;
    protected TextView def_wr_10;

    protected View player_status_11;
    protected TextView player_name_11;
    protected TextView ball_11;
    protected TextView attack_wr_11;
    protected TextView def_wr_11;

    protected View player_status_12;
    protected TextView player_name_12;
    protected TextView ball_12;
    protected TextView attack_wr_12;
    protected TextView def_wr_12;

    protected View player_status_13;
    protected TextView player_name_13;
    protected TextView ball_13;
    protected TextView attack_wr_13;
    protected TextView def_wr_13;

    protected View player_status_14;
    protected TextView player_name_14;
    protected TextView ball_14;
    protected TextView attack_wr_14;
    protected TextView def_wr_14;

    protected View player_status_15;
    protected TextView player_name_15;
    protected TextView ball_15;
    protected TextView attack_wr_15;
    protected TextView def_wr_15;

    protected View player_status_16;
    protected TextView player_name_16;
    protected TextView ball_16;
    protected TextView attack_wr_16;
    protected TextView def_wr_16;

    protected View player_status_17;
    protected TextView player_name_17;
    protected TextView ball_17;
    protected TextView attack_wr_17;
    protected TextView def_wr_17;

    protected View player_status_18;
    protected TextView player_name_18;
    protected TextView ball_18;
    protected TextView attack_wr_18;
    protected TextView def_wr_18;

    protected View player_status_19;
    protected TextView player_name_19;
    protected TextView ball_19;
    protected TextView attack_wr_19;
    protected TextView def_wr_19;

    protected View player_status_20;
    protected TextView player_name_20;
    protected TextView ball_20;
    protected TextView attack_wr_20;
    protected TextView def_wr_20;

    protected View player_status_21;
    protected TextView player_name_21;
    protected TextView ball_21;
    protected TextView attack_wr_21;
    protected TextView def_wr_21;

    protected View player_status_22;
    protected TextView player_name_22;
    protected TextView ball_22;
    protected TextView attack_wr_22;
    protected TextView def_wr_22;

    protected View player_status_23;
    protected TextView player_name_23;
    protected TextView ball_23;
    protected TextView attack_wr_23;
    protected TextView def_wr_23;

    protected View player_status_24;
    protected TextView player_name_24;
    protected TextView ball_24;
    protected TextView attack_wr_24;
    protected TextView def_wr_24;

    protected View player_status_25;
    protected TextView player_name_25;
    protected TextView ball_25;
    protected TextView attack_wr_25;
    protected TextView def_wr_25;


    /**
     * One flag per slot, matched to the view fields by the same suffix, all starting false. They
     * are boxed Boolean, so unboxing one after null is assigned would throw.
     */
    protected Boolean pos_1_active= false;
    protected Boolean pos_2_active= false;
    protected Boolean pos_3_active= false;
    protected Boolean pos_4_active= false;
    protected Boolean pos_5_active= false;
    protected Boolean pos_6_active= false;
    protected Boolean pos_7_active= false;
    protected Boolean pos_8_active= false;
    protected Boolean pos_9_active= false;
    protected Boolean pos_10_active= false;
    protected Boolean pos_11_active= false;
    protected Boolean pos_12_active= false;
    protected Boolean pos_13_active= false;
    protected Boolean pos_14_active= false;
    protected Boolean pos_15_active= false;
    protected Boolean pos_16_active= false;
    protected Boolean pos_17_active= false;
    protected Boolean pos_18_active= false;
    protected Boolean pos_19_active= false;
    protected Boolean pos_20_active= false;
    protected Boolean pos_21_active= false;
    protected Boolean pos_22_active= false;
    protected Boolean pos_23_active= false;
    protected Boolean pos_24_active= false;
    protected Boolean pos_25_active= false;

    /**
     * A second flag per slot, also suffixed 1 to 25 and starting false, kept separate from the
     * plain active flags above.
     */
    protected Boolean pos_1_active_longpressed= false;
    protected Boolean pos_2_active_longpressed= false;
    protected Boolean pos_3_active_longpressed= false;
    protected Boolean pos_4_active_longpressed= false;
    protected Boolean pos_5_active_longpressed= false;
    protected Boolean pos_6_active_longpressed= false;
    protected Boolean pos_7_active_longpressed= false;
    protected Boolean pos_8_active_longpressed= false;
    protected Boolean pos_9_active_longpressed= false;
    protected Boolean pos_10_active_longpressed= false;
    protected Boolean pos_11_active_longpressed= false;
    protected Boolean pos_12_active_longpressed= false;
    protected Boolean pos_13_active_longpressed= false;
    protected Boolean pos_14_active_longpressed= false;
    protected Boolean pos_15_active_longpressed= false;
    protected Boolean pos_16_active_longpressed= false;
    protected Boolean pos_17_active_longpressed= false;
    protected Boolean pos_18_active_longpressed= false;
    protected Boolean pos_19_active_longpressed= false;
    protected Boolean pos_20_active_longpressed= false;
    protected Boolean pos_21_active_longpressed= false;
    protected Boolean pos_22_active_longpressed= false;
    protected Boolean pos_23_active_longpressed= false;
    protected Boolean pos_24_active_longpressed= false;
    protected Boolean pos_25_active_longpressed= false;


    /**
     * The framework recreates fragments through this no-argument constructor on restore, so state
     * has to come from the arguments Bundle rather than from constructor parameters.
     */
    public Match_Changes_Formation_frag() {
        // Required empty public constructor
    }

    /**
     * No arguments are attached here. A caller that wants onCreate to load formations and lineups
     * must call setArguments before the fragment is created.
     */
    public static Match_Changes_Formation_frag newInstance() {
        Match_Changes_Formation_frag fragment = new Match_Changes_Formation_frag();
        return fragment;
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only a fragment given arguments gets any state here. newInstance() sets none, so an
        // instance made by it keeps formation values 0, isHome false, the empty lineup maps and an
        // empty formation_names list.
        if (getArguments() != null) {
            // A missing key yields 0, the same value left when there are no arguments at all, so a
            // stored 0 cannot be told apart from an absent key.
            formation_chosed_home= getArguments().getInt("formation_now_home", 0);
            formation_chosed_away= getArguments().getInt("formation_now_away", 0);
            // Bundle.getSerializable returns null for a missing key, so an absent key replaces the
            // empty map from the field initializer with null. The cast is unchecked: a map holding
            // other types is not caught here, only later when an entry is read as Integer.
            LineUpHomeID= (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpHomeID");
            LineUpAwayID= (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpAwayID");
            // The default true applies only when arguments exist without this key. With no
            // arguments at all, isHome stays at the field default false.
            isHome= getArguments().getBoolean("isHome", true);

            // Seven variants of each of seven shapes, then "4-2-4" last, gives 7 * 7 + 1 = 50
            // entries at positions 0 to 49. Each name's position depends on every entry added
            // before it, so inserting or reordering one shifts all later positions.
            formation_names.add("4-4-2 (1)");
            formation_names.add("4-4-2 (2)");
            formation_names.add("4-4-2 (3)");
            formation_names.add("4-4-2 (4)");
            formation_names.add("4-4-2 (5)");
            formation_names.add("4-4-2 (6)");
            formation_names.add("4-4-2 (7)");
            formation_names.add("4-3-3 (1)");
            formation_names.add("4-3-3 (2)");
            formation_names.add("4-3-3 (3)");
            formation_names.add("4-3-3 (4)");
            formation_names.add("4-3-3 (5)");
            formation_names.add("4-3-3 (6)");
            formation_names.add("4-3-3 (7)");
            formation_names.add("4-5-1 (1)");
            formation_names.add("4-5-1 (2)");
            formation_names.add("4-5-1 (3)");
            formation_names.add("4-5-1 (4)");
            formation_names.add("4-5-1 (5)");
            formation_names.add("4-5-1 (6)");
            formation_names.add("4-5-1 (7)");
            formation_names.add("5-4-1 (1)");
            formation_names.add("5-4-1 (2)");
            formation_names.add("5-4-1 (3)");
            formation_names.add("5-4-1 (4)");
            formation_names.add("5-4-1 (5)");
            formation_names.add("5-4-1 (6)");
            formation_names.add("5-4-1 (7)");
            formation_names.add("5-3-2 (1)");
            formation_names.add("5-3-2 (2)");
            formation_names.add("5-3-2 (3)");
            formation_names.add("5-3-2 (4)");
            formation_names.add("5-3-2 (5)");
            formation_names.add("5-3-2 (6)");
            formation_names.add("5-3-2 (7)");
            formation_names.add("3-5-2 (1)");
            formation_names.add("3-5-2 (2)");
            formation_names.add("3-5-2 (3)");
            formation_names.add("3-5-2 (4)");
            formation_names.add("3-5-2 (5)");
            formation_names.add("3-5-2 (6)");
            formation_names.add("3-5-2 (7)");
            formation_names.add("3-4-3 (1)");
            formation_names.add("3-4-3 (2)");
            formation_names.add("3-4-3 (3)");
            formation_names.add("3-4-3 (4)");
            formation_names.add("3-4-3 (5)");
            formation_names.add("3-4-3 (6)");
            formation_names.add("3-4-3 (7)");
            formation_names.add("4-2-4");
        }
    }


    /**
     * One callback carries both sides at once: the home and away formation values and both lineup
     * maps.
     */
    public interface OnChangeFormationListener {
        void OnChangeMade(int formation_chosed_home, int formation_chosed_away, HashMap<Integer, Integer>LineUpHome_new , HashMap<Integer, Integer>  LineUpAway_new);
    }



}
