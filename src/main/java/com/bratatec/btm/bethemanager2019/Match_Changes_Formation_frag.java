/*
 * Lets the user change one side's formation and swap players between pitch slots during a match,
 * with a tab strip switching the drawn lineup between the home and away sides. The arguments give
 * each side's formation index (0 to 49) and a map from slot number to player id, and
 * SQLHandler_player turns the map of the side being drawn into Player objects. A formation change
 * from the spinner or the back and next buttons always runs hideAllPostions, then
 * changeLineupHash, then the three showPositions methods, in that order. A long press on a ball
 * marks the source slot and shakes the others, and the next tap on a ball exchanges the two
 * players through makeSubstitution. Every redraw ends in showPositionsFOR, which reports both
 * formation indices and both id maps to the host's OnChangeFormationListener.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.angmarch.views.NiceSpinner;

/**
 * The fragment is its own listener for spinner selection, taps and long presses, so handlers for
 * all of these views land in this class.
 *
 * Formation-change screen during a match: wires up the views, the tab strip,
 * the formation spinner and the previous/next buttons.
 *
 * Formation screen fragment that keeps one set of views per pitch slot, numbered from 1: a circle,
 * attacking and defensive work-rate labels, a name and a status view. The `pos_N_active` flags
 * record which of these slots hold a player in `lineup_hash_player`.
 *
 * Fragment that lays out lineup slots 6 to 20. Each slot N has its own ball, name, status,
 * defensive and attacking work-rate views and a pos_N_active flag, all chosen by the slot number
 * rather than through an array.
 *
 * Fragment that shows the lineup slots 21 to 25 and reports formation and lineup changes to an
 * OnChangeFormationListener.
 *
 * Fragment that keeps one side's lineup keyed by field position (0 to 25) and rebuilds that side's
 * position-to-player-id map whenever the formation changes.
 *
 * Handling of the on-pitch ball views: stopping their running animations,
 * starting a shake animation on the active positions, and swapping players
 * in the lineup maps.
 */
public class Match_Changes_Formation_frag extends Fragment implements
        AdapterView.OnItemSelectedListener,
        View.OnLongClickListener , View.OnClickListener {

    /**
     * Set in onAttach from the host context and cleared in onDetach. showPositionsFOR calls it at
     * the end of every redraw without a null check, so redraws have to happen while the fragment
     * is attached.
     */
    private OnChangeFormationListener mListener;
    /**
     * Tracks whether expandableLayout is open, so the tab handler only calls expand or collapse
     * when the state really changes. It starts true, so the first switch to the tab of the side
     * this screen does not edit collapses the layout.
     */
    private boolean isExpanded = true;


    /**
     * formation_chosed is the index into formation_names of the side being drawn.
     * formation_chosed_home and formation_chosed_away keep each side's index across tab switches.
     * Indices come in blocks of seven variants per shape, so the spinner entry is index / 7, with
     * 49 alone in entry 7. tabChosen is 0 while the home tab is selected and 1 for the away tab.
     */
    private int tabChosen, formation_chosed, formation_chosed_home, formation_chosed_away;
    /**
     * Picks the side this screen edits. The back and next buttons, the spinner and swaps write
     * into the home or away index and id map according to this flag, not according to the tab
     * being shown. onStartTabSelected removes the ball listeners when the other side's tab is
     * selected.
     */
    private boolean isHome;
    /**
     * Filled in onCreate with 50 labels. A label's position in the list is the formation index
     * used everywhere else, so index 23 is "5-4-1 (3)" and index 49 is "4-2-4".
     */
    private ArrayList<String> formation_names = new ArrayList<>();
    /**
     * Players of the side being drawn, keyed by slot. Keys 1 to 25 match the _N view fields. Key 0
     * has no view here, but newHashPlayer carries it through every remap. A tab load replaces the
     * whole map with a fresh one from SQLHandler_player.
     */
    private HashMap<Integer, Player>lineup_hash_player = new HashMap<>();
    /**
     * Slot-to-player-id maps for each side, first taken from the arguments. newHashPlayer and
     * makeSubstitution clear and refill the map of the side named by isHome from
     * lineup_hash_player. The listener receives these field objects themselves, so a later clear
     * and refill changes what the host holds, unless the host made its own copy.
     */
    private HashMap<Integer, Integer> LineUpHomeID = new HashMap<>();
    private HashMap<Integer, Integer> LineUpAwayID = new HashMap<>();


    // GUI Variables
    protected NiceSpinner spinner;
    /**
     * Step the formation index down or up by one, wrapping at both ends. Their arrows are glyphs
     * from the icon font set in onCreateView. While a swap is pending they are greyed out and made
     * unclickable.
     */
    protected Button bt_next, bt_back;
    /**
     * Shows the formation_names label of formation_chosed. The spinner has only eight entries, one
     * per block, so this label is the only place the variant number within a block is shown.
     */
    protected TextView formation_tv;
    /**
     * Expanded while the selected tab shows the side this screen edits, and collapsed while it
     * shows the other side.
     */
    protected ExpandableLayout expandableLayout;

    /**
     * Twenty-five slots follow, each with the same five views. Slot N uses the fields ending in
     * _N, so a new slot needs all five fields plus matching flags below.
     */
    //-----Player Status ---------
    protected View player_status_1;
    //-----Player Names Positions ---------
    protected TextView player_name_1;
    /**
     * The circle of a slot. Long press picks the source of a swap and a tap picks the target. Both
     * events reach this fragment only while setClickableButtons(true) is in force.
     */
    protected TextView ball_1;
    //-----WorkRate Positions ---------
    protected TextView attack_wr_1;
    /**
     * Shows a down arrow, coloured from the defensive work rate with the same three-way rule as
     * attack_wr_1.
     */
    protected TextView def_wr_1;

    /**
     * Slot 2 onwards repeat the slot-1 set. Each slot's background test on posicao_id and
     * posicao_id_2 is chosen per slot inside the showPositions methods, not here.
     */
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
    //-----Boolean for Position --------------
    protected Boolean pos_1_active= false;
    /**
     * A flag is true only while its key holds a player. The showPositions methods and
     * changeLineupHash set flags true, and only hideAllPostions sets them back to false.
     * shakeBallsAnimation and onLongClick read them to decide which balls can take part in a swap.
     */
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
     * Marks the source slot of a pending swap. At most one is true at a time, because onLongClick
     * clears all of them before setting one and makeSubstitution clears the one it uses.
     * hideAllPostions does not touch these flags.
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


    public Match_Changes_Formation_frag() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments. onCreate fills formation_names only when arguments exist, so the caller
     * must attach a bundle with formation_now_home, formation_now_away, LineUpHomeID, LineUpAwayID
     * and isHome before the fragment is created. Without it the first formation_names.get in
     * onCreateView has an empty list to read.
     */
    public static Match_Changes_Formation_frag newInstance() {
        Match_Changes_Formation_frag fragment = new Match_Changes_Formation_frag();
        return fragment;
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing int key falls back to 0, the first 4-4-2 variant, and a missing isHome falls
        // back to true. getSerializable gives null for a missing map key, and that null replaces
        // the empty map the field started with.
        if (getArguments() != null) {
            formation_chosed_home= getArguments().getInt("formation_now_home", 0);
            formation_chosed_away= getArguments().getInt("formation_now_away", 0);
            // The maps are cast unchecked to HashMap of Integer to Integer. The caller has to put
            // HashMap instances under these keys, or the cast fails here.
            LineUpHomeID= (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpHomeID");
            LineUpAwayID= (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpAwayID");
            isHome= getArguments().getBoolean("isHome", true);

            // List order defines the formation index. 0–6 are 4-4-2, 7–13 are 4-3-3, 14–20 are
            // 4-5-1, 21–27 are 5-4-1, 28–34 are 5-3-2, 35–41 are 3-5-2, 42–48 are 3-4-3, and 49 is
            // 4-2-4. The block edges at multiples of seven are written out again in the spinner
            // mapping, onItemSelected and changeLineupHash, so inserting a label shifts all of
            // them.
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
     * The host activity must implement this (see onAttach). It receives the home and away
     * formation indices and both slot-to-id maps after each redraw. The defender, midfielder and
     * forward digits of each index's label add up to the ten outfield slots changeLineupHash
     * activates.
     */
    public interface OnChangeFormationListener {
        void OnChangeMade(int formation_chosed_home, int formation_chosed_away, HashMap<Integer, Integer>LineUpHome_new , HashMap<Integer, Integer>  LineUpAway_new);
    }

    /**
     * Builds the screen in a fixed order. It reads the team names, inflates the layout, binds the
     * spinner and 125 slot views, registers the ball listeners, selects the spinner entry, applies
     * the icon font and sets up the tab strip. It then draws the side of the initial tab and wires
     * back and next. The slot views must all be bound before the first hideAllPostions call, which
     * touches every one of them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // Team names for the two tab titles are read once, and the handler is closed before
        // inflation because nothing later reads it.
        SQLHandler_matchSubs sql_subs = new SQLHandler_matchSubs(getActivity());

        String home_name = sql_subs.getHomeName();
        String away_name = sql_subs.getAwayName();

        sql_subs.close();

        View rootView = inflater.inflate(R.layout.fragment_match_changes_formation_frag, container, false);

        // set formation spinner
        String[] formations = {getString(R.string.formation_0), getString(R.string.formation_1), getString(R.string.formation_2), getString(R.string.formation_3), getString(R.string.formation_4), getString(R.string.formation_5), getString(R.string.formation_6), getString(R.string.formation_7)};
        // Eight spinner entries. Entry p stands for formation block p: indices 7p to 7p+6 for p
        // from 0 to 6, and index 49 alone for entry 7.
        LinkedList<String> dataset = new LinkedList<String>(Arrays.asList(formations));

        expandableLayout = (ExpandableLayout) rootView.findViewById(R.id.expandable_layout);
        bt_back = (Button) rootView.findViewById(R.id.bt_formation_back);
        bt_next = (Button) rootView.findViewById(R.id.bt_formation_next);

        formation_tv = (TextView) rootView.findViewById(R.id.formation_textview);

        spinner = (NiceSpinner) rootView.findViewById(R.id.formations_spinner);
        // The fragment itself is the selection listener. disableButtonsOnLongPress removes it and
        // enableButtonsOnLongPress restores it, so a formation change cannot start while a swap is
        // pending.
        spinner.setOnItemSelectedListener(this);
        spinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        spinner.setPadding(10, 0, 10, 0);
        // The data source is attached before setSelectedIndex further down, so the index chosen
        // there falls inside the eight entries.
        spinner.attachDataSource(dataset);
        spinner.setArrowDrawable(R.drawable.arrow);

        // Each field takes the view whose id has the same suffix. hideAllPostions, the
        // showPositions methods and onClick all reach slot N through these fields, so a slot
        // missing from the layout would fail on first use.
        ball_1 = (TextView) rootView.findViewById(R.id.ball_1);
        ball_2 = (TextView) rootView.findViewById(R.id.ball_2);
        ball_3 = (TextView) rootView.findViewById(R.id.ball_3);
        ball_4 = (TextView) rootView.findViewById(R.id.ball_4);
        ball_5 = (TextView) rootView.findViewById(R.id.ball_5);
        ball_6 = (TextView) rootView.findViewById(R.id.ball_6);
        ball_7 = (TextView) rootView.findViewById(R.id.ball_7);
        ball_8 = (TextView) rootView.findViewById(R.id.ball_8);
        ball_9 = (TextView) rootView.findViewById(R.id.ball_9);
        ball_10 = (TextView) rootView.findViewById(R.id.ball_10);
        ball_11 = (TextView) rootView.findViewById(R.id.ball_11);
        ball_12 = (TextView) rootView.findViewById(R.id.ball_12);
        ball_13 = (TextView) rootView.findViewById(R.id.ball_13);
        ball_14 = (TextView) rootView.findViewById(R.id.ball_14);
        ball_15 = (TextView) rootView.findViewById(R.id.ball_15);
        ball_16 = (TextView) rootView.findViewById(R.id.ball_16);
        ball_17 = (TextView) rootView.findViewById(R.id.ball_17);
        ball_18 = (TextView) rootView.findViewById(R.id.ball_18);
        ball_19 = (TextView) rootView.findViewById(R.id.ball_19);
        ball_20 = (TextView) rootView.findViewById(R.id.ball_20);
        ball_21 = (TextView) rootView.findViewById(R.id.ball_21);
        ball_22 = (TextView) rootView.findViewById(R.id.ball_22);
        ball_23 = (TextView) rootView.findViewById(R.id.ball_23);
        ball_24 = (TextView) rootView.findViewById(R.id.ball_24);
        ball_25 = (TextView) rootView.findViewById(R.id.ball_25);

        attack_wr_1 = (TextView) rootView.findViewById(R.id.attack_wr_1);
        attack_wr_2 = (TextView) rootView.findViewById(R.id.attack_wr_2);
        attack_wr_3 = (TextView) rootView.findViewById(R.id.attack_wr_3);
        attack_wr_4 = (TextView) rootView.findViewById(R.id.attack_wr_4);
        attack_wr_5 = (TextView) rootView.findViewById(R.id.attack_wr_5);
        attack_wr_6 = (TextView) rootView.findViewById(R.id.attack_wr_6);
        attack_wr_7 = (TextView) rootView.findViewById(R.id.attack_wr_7);
        attack_wr_8 = (TextView) rootView.findViewById(R.id.attack_wr_8);
        attack_wr_9 = (TextView) rootView.findViewById(R.id.attack_wr_9);
        attack_wr_10 = (TextView) rootView.findViewById(R.id.attack_wr_10);
        attack_wr_11 = (TextView) rootView.findViewById(R.id.attack_wr_11);
        attack_wr_12 = (TextView) rootView.findViewById(R.id.attack_wr_12);
        attack_wr_13 = (TextView) rootView.findViewById(R.id.attack_wr_13);
        attack_wr_14 = (TextView) rootView.findViewById(R.id.attack_wr_14);
        attack_wr_15 = (TextView) rootView.findViewById(R.id.attack_wr_15);
        attack_wr_16 = (TextView) rootView.findViewById(R.id.attack_wr_16);
        attack_wr_17 = (TextView) rootView.findViewById(R.id.attack_wr_17);
        attack_wr_18 = (TextView) rootView.findViewById(R.id.attack_wr_18);
        attack_wr_19 = (TextView) rootView.findViewById(R.id.attack_wr_19);
        attack_wr_20 = (TextView) rootView.findViewById(R.id.attack_wr_20);
        attack_wr_21 = (TextView) rootView.findViewById(R.id.attack_wr_21);
        attack_wr_22 = (TextView) rootView.findViewById(R.id.attack_wr_22);
        attack_wr_23 = (TextView) rootView.findViewById(R.id.attack_wr_23);
        attack_wr_24 = (TextView) rootView.findViewById(R.id.attack_wr_24);
        attack_wr_25 = (TextView) rootView.findViewById(R.id.attack_wr_25);

        def_wr_1 = (TextView) rootView.findViewById(R.id.def_wr_1);
        def_wr_2 = (TextView) rootView.findViewById(R.id.def_wr_2);
        def_wr_3 = (TextView) rootView.findViewById(R.id.def_wr_3);
        def_wr_4 = (TextView) rootView.findViewById(R.id.def_wr_4);
        def_wr_5 = (TextView) rootView.findViewById(R.id.def_wr_5);
        def_wr_6 = (TextView) rootView.findViewById(R.id.def_wr_6);
        def_wr_7 = (TextView) rootView.findViewById(R.id.def_wr_7);
        def_wr_8 = (TextView) rootView.findViewById(R.id.def_wr_8);
        def_wr_9 = (TextView) rootView.findViewById(R.id.def_wr_9);
        def_wr_10 = (TextView) rootView.findViewById(R.id.def_wr_10);
        def_wr_11 = (TextView) rootView.findViewById(R.id.def_wr_11);
        def_wr_12 = (TextView) rootView.findViewById(R.id.def_wr_12);
        def_wr_13 = (TextView) rootView.findViewById(R.id.def_wr_13);
        def_wr_14 = (TextView) rootView.findViewById(R.id.def_wr_14);
        def_wr_15 = (TextView) rootView.findViewById(R.id.def_wr_15);
        def_wr_16 = (TextView) rootView.findViewById(R.id.def_wr_16);
        def_wr_17 = (TextView) rootView.findViewById(R.id.def_wr_17);
        def_wr_18 = (TextView) rootView.findViewById(R.id.def_wr_18);
        def_wr_19 = (TextView) rootView.findViewById(R.id.def_wr_19);
        def_wr_20 = (TextView) rootView.findViewById(R.id.def_wr_20);
        def_wr_21 = (TextView) rootView.findViewById(R.id.def_wr_21);
        def_wr_22 = (TextView) rootView.findViewById(R.id.def_wr_22);
        def_wr_23 = (TextView) rootView.findViewById(R.id.def_wr_23);
        def_wr_24 = (TextView) rootView.findViewById(R.id.def_wr_24);
        def_wr_25 = (TextView) rootView.findViewById(R.id.def_wr_25);


        player_name_1 = (TextView) rootView.findViewById(R.id.player_name_1);
        player_name_2 = (TextView) rootView.findViewById(R.id.player_name_2);
        player_name_3 = (TextView) rootView.findViewById(R.id.player_name_3);
        player_name_4 = (TextView) rootView.findViewById(R.id.player_name_4);
        player_name_5 = (TextView) rootView.findViewById(R.id.player_name_5);
        player_name_6 = (TextView) rootView.findViewById(R.id.player_name_6);
        player_name_7 = (TextView) rootView.findViewById(R.id.player_name_7);
        player_name_8 = (TextView) rootView.findViewById(R.id.player_name_8);
        player_name_9 = (TextView) rootView.findViewById(R.id.player_name_9);
        player_name_10 = (TextView) rootView.findViewById(R.id.player_name_10);
        player_name_11 = (TextView) rootView.findViewById(R.id.player_name_11);
        player_name_12 = (TextView) rootView.findViewById(R.id.player_name_12);
        player_name_13 = (TextView) rootView.findViewById(R.id.player_name_13);
        player_name_14 = (TextView) rootView.findViewById(R.id.player_name_14);
        player_name_15 = (TextView) rootView.findViewById(R.id.player_name_15);
        player_name_16 = (TextView) rootView.findViewById(R.id.player_name_16);
        player_name_17 = (TextView) rootView.findViewById(R.id.player_name_17);
        player_name_18 = (TextView) rootView.findViewById(R.id.player_name_18);
        player_name_19 = (TextView) rootView.findViewById(R.id.player_name_19);
        player_name_20 = (TextView) rootView.findViewById(R.id.player_name_20);
        player_name_21 = (TextView) rootView.findViewById(R.id.player_name_21);
        player_name_22 = (TextView) rootView.findViewById(R.id.player_name_22);
        player_name_23 = (TextView) rootView.findViewById(R.id.player_name_23);
        player_name_24 = (TextView) rootView.findViewById(R.id.player_name_24);
        player_name_25 = (TextView) rootView.findViewById(R.id.player_name_25);

        player_status_1 = rootView.findViewById(R.id.player_status_1);
        player_status_2 = rootView.findViewById(R.id.player_status_2);
        player_status_3 = rootView.findViewById(R.id.player_status_3);
        player_status_4 = rootView.findViewById(R.id.player_status_4);
        player_status_5 = rootView.findViewById(R.id.player_status_5);
        player_status_6 = rootView.findViewById(R.id.player_status_6);
        player_status_7 = rootView.findViewById(R.id.player_status_7);
        player_status_8 = rootView.findViewById(R.id.player_status_8);
        player_status_9 = rootView.findViewById(R.id.player_status_9);
        player_status_10 = rootView.findViewById(R.id.player_status_10);
        player_status_11 = rootView.findViewById(R.id.player_status_11);
        player_status_12 = rootView.findViewById(R.id.player_status_12);
        player_status_13 = rootView.findViewById(R.id.player_status_13);
        player_status_14 = rootView.findViewById(R.id.player_status_14);
        player_status_15 = rootView.findViewById(R.id.player_status_15);
        player_status_16 = rootView.findViewById(R.id.player_status_16);
        player_status_17 = rootView.findViewById(R.id.player_status_17);
        player_status_18 = rootView.findViewById(R.id.player_status_18);
        player_status_19 = rootView.findViewById(R.id.player_status_19);
        player_status_20 = rootView.findViewById(R.id.player_status_20);
        player_status_21 = rootView.findViewById(R.id.player_status_21);
        player_status_22 = rootView.findViewById(R.id.player_status_22);
        player_status_23 = rootView.findViewById(R.id.player_status_23);
        player_status_24 = rootView.findViewById(R.id.player_status_24);
        player_status_25 = rootView.findViewById(R.id.player_status_25);

        // Every ball gets both listeners. A long press chooses the player to move and a later tap
        // chooses where to move it. setClickableButtons re-registers or removes the same pair on
        // tab changes.
        ball_1.setOnLongClickListener(this);
        ball_2.setOnLongClickListener(this);
        ball_3.setOnLongClickListener(this);
        ball_4.setOnLongClickListener(this);
        ball_5.setOnLongClickListener(this);
        ball_6.setOnLongClickListener(this);
        ball_7.setOnLongClickListener(this);
        ball_8.setOnLongClickListener(this);
        ball_9.setOnLongClickListener(this);
        ball_10.setOnLongClickListener(this);
        ball_11.setOnLongClickListener(this);
        ball_12.setOnLongClickListener(this);
        ball_13.setOnLongClickListener(this);
        ball_14.setOnLongClickListener(this);
        ball_15.setOnLongClickListener(this);
        ball_16.setOnLongClickListener(this);
        ball_17.setOnLongClickListener(this);
        ball_18.setOnLongClickListener(this);
        ball_19.setOnLongClickListener(this);
        ball_20.setOnLongClickListener(this);
        ball_21.setOnLongClickListener(this);
        ball_22.setOnLongClickListener(this);
        ball_23.setOnLongClickListener(this);
        ball_24.setOnLongClickListener(this);
        ball_25.setOnLongClickListener(this);

        ball_1.setOnClickListener(this);
        ball_2.setOnClickListener(this);
        ball_3.setOnClickListener(this);
        ball_4.setOnClickListener(this);
        ball_5.setOnClickListener(this);
        ball_6.setOnClickListener(this);
        ball_7.setOnClickListener(this);
        ball_8.setOnClickListener(this);
        ball_9.setOnClickListener(this);
        ball_10.setOnClickListener(this);
        ball_11.setOnClickListener(this);
        ball_12.setOnClickListener(this);
        ball_13.setOnClickListener(this);
        ball_14.setOnClickListener(this);
        ball_15.setOnClickListener(this);
        ball_16.setOnClickListener(this);
        ball_17.setOnClickListener(this);
        ball_18.setOnClickListener(this);
        ball_19.setOnClickListener(this);
        ball_20.setOnClickListener(this);
        ball_21.setOnClickListener(this);
        ball_22.setOnClickListener(this);
        ball_23.setOnClickListener(this);
        ball_24.setOnClickListener(this);
        ball_25.setOnClickListener(this);

        // Draws the edited side first, so the spinner starts on its block. For example, index 23
        // fails the tests against 7, 14 and 21 and passes the test against 28, giving entry 3.
        // Index 49 fails every test and takes entry 7.
        formation_chosed = isHome ? formation_chosed_home : formation_chosed_away;
        if (formation_chosed < 7)
            spinner.setSelectedIndex(0);
        else if (formation_chosed < 14)
            spinner.setSelectedIndex(1);
        else if (formation_chosed < 21)
            spinner.setSelectedIndex(2);
        else if (formation_chosed < 28)
            spinner.setSelectedIndex(3);
        else if (formation_chosed < 35)
            spinner.setSelectedIndex(4);
        else if (formation_chosed < 42)
            spinner.setSelectedIndex(5);
        else if (formation_chosed < 49)
            spinner.setSelectedIndex(6);
        else
            spinner.setSelectedIndex(7);

        // The font comes from the app's assets. The work-rate labels and the back and next buttons
        // render their string resources as icons in this font. The labels' meaning comes from
        // their text colour, set per player in the showPositions methods.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");

        bt_back.setTypeface(font);
        bt_next.setTypeface(font);
        def_wr_1.setTypeface(font);
        def_wr_2.setTypeface(font);
        def_wr_3.setTypeface(font);
        def_wr_4.setTypeface(font);
        def_wr_5.setTypeface(font);
        def_wr_6.setTypeface(font);
        def_wr_7.setTypeface(font);
        def_wr_8.setTypeface(font);
        def_wr_9.setTypeface(font);
        def_wr_10.setTypeface(font);
        def_wr_11.setTypeface(font);
        def_wr_12.setTypeface(font);
        def_wr_13.setTypeface(font);
        def_wr_14.setTypeface(font);
        def_wr_15.setTypeface(font);
        def_wr_16.setTypeface(font);
        def_wr_17.setTypeface(font);
        def_wr_18.setTypeface(font);
        def_wr_19.setTypeface(font);
        def_wr_20.setTypeface(font);
        def_wr_21.setTypeface(font);
        def_wr_22.setTypeface(font);
        def_wr_23.setTypeface(font);
        def_wr_24.setTypeface(font);
        def_wr_25.setTypeface(font);
        attack_wr_1.setTypeface(font);
        attack_wr_2.setTypeface(font);
        attack_wr_3.setTypeface(font);
        attack_wr_4.setTypeface(font);
        attack_wr_5.setTypeface(font);
        attack_wr_6.setTypeface(font);
        attack_wr_7.setTypeface(font);
        attack_wr_8.setTypeface(font);
        attack_wr_9.setTypeface(font);
        attack_wr_10.setTypeface(font);
        attack_wr_11.setTypeface(font);
        attack_wr_12.setTypeface(font);
        attack_wr_13.setTypeface(font);
        attack_wr_14.setTypeface(font);
        attack_wr_15.setTypeface(font);
        attack_wr_16.setTypeface(font);
        attack_wr_17.setTypeface(font);
        attack_wr_18.setTypeface(font);
        attack_wr_19.setTypeface(font);
        attack_wr_20.setTypeface(font);
        attack_wr_21.setTypeface(font);
        attack_wr_22.setTypeface(font);
        attack_wr_23.setTypeface(font);
        attack_wr_24.setTypeface(font);
        attack_wr_25.setTypeface(font);

        // Every defensive label gets the down arrow and every attacking label the up arrow once
        // here. Later code changes only their colour and visibility, never their text.
        bt_back.setText(R.string.font_awesome_backarrow_icon);
        bt_next.setText(R.string.font_awesome_nextarrow_icon);
        def_wr_1.setText(R.string.font_awesome_longarrow_down);
        def_wr_2.setText(R.string.font_awesome_longarrow_down);
        def_wr_3.setText(R.string.font_awesome_longarrow_down);
        def_wr_4.setText(R.string.font_awesome_longarrow_down);
        def_wr_5.setText(R.string.font_awesome_longarrow_down);
        def_wr_6.setText(R.string.font_awesome_longarrow_down);
        def_wr_7.setText(R.string.font_awesome_longarrow_down);
        def_wr_8.setText(R.string.font_awesome_longarrow_down);
        def_wr_9.setText(R.string.font_awesome_longarrow_down);
        def_wr_10.setText(R.string.font_awesome_longarrow_down);
        def_wr_11.setText(R.string.font_awesome_longarrow_down);
        def_wr_12.setText(R.string.font_awesome_longarrow_down);
        def_wr_13.setText(R.string.font_awesome_longarrow_down);
        def_wr_14.setText(R.string.font_awesome_longarrow_down);
        def_wr_15.setText(R.string.font_awesome_longarrow_down);
        def_wr_16.setText(R.string.font_awesome_longarrow_down);
        def_wr_17.setText(R.string.font_awesome_longarrow_down);
        def_wr_18.setText(R.string.font_awesome_longarrow_down);
        def_wr_19.setText(R.string.font_awesome_longarrow_down);
        def_wr_20.setText(R.string.font_awesome_longarrow_down);
        def_wr_21.setText(R.string.font_awesome_longarrow_down);
        def_wr_22.setText(R.string.font_awesome_longarrow_down);
        def_wr_23.setText(R.string.font_awesome_longarrow_down);
        def_wr_24.setText(R.string.font_awesome_longarrow_down);
        def_wr_25.setText(R.string.font_awesome_longarrow_down);
        attack_wr_1.setText(R.string.font_awesome_longarrow_up);
        attack_wr_2.setText(R.string.font_awesome_longarrow_up);
        attack_wr_3.setText(R.string.font_awesome_longarrow_up);
        attack_wr_4.setText(R.string.font_awesome_longarrow_up);
        attack_wr_5.setText(R.string.font_awesome_longarrow_up);
        attack_wr_6.setText(R.string.font_awesome_longarrow_up);
        attack_wr_7.setText(R.string.font_awesome_longarrow_up);
        attack_wr_8.setText(R.string.font_awesome_longarrow_up);
        attack_wr_9.setText(R.string.font_awesome_longarrow_up);
        attack_wr_10.setText(R.string.font_awesome_longarrow_up);
        attack_wr_11.setText(R.string.font_awesome_longarrow_up);
        attack_wr_12.setText(R.string.font_awesome_longarrow_up);
        attack_wr_13.setText(R.string.font_awesome_longarrow_up);
        attack_wr_14.setText(R.string.font_awesome_longarrow_up);
        attack_wr_15.setText(R.string.font_awesome_longarrow_up);
        attack_wr_16.setText(R.string.font_awesome_longarrow_up);
        attack_wr_17.setText(R.string.font_awesome_longarrow_up);
        attack_wr_18.setText(R.string.font_awesome_longarrow_up);
        attack_wr_19.setText(R.string.font_awesome_longarrow_up);
        attack_wr_20.setText(R.string.font_awesome_longarrow_up);
        attack_wr_21.setText(R.string.font_awesome_longarrow_up);
        attack_wr_22.setText(R.string.font_awesome_longarrow_up);
        attack_wr_23.setText(R.string.font_awesome_longarrow_up);
        attack_wr_24.setText(R.string.font_awesome_longarrow_up);
        attack_wr_25.setText(R.string.font_awesome_longarrow_up);

        // Titles are home then away, so tab index 0 is home and 1 is away. The initial tab is the
        // edited side, which keeps the ball listeners registered above in force. tabChosen is set
        // to match because the load after the listener reads it.
        NavigationTabStrip mNavigationTabStrip = (NavigationTabStrip) rootView.findViewById(R.id.changesLineup_tabstrip);

        mNavigationTabStrip.setTitles(new String[]{home_name, away_name});
        if (isHome) {
            mNavigationTabStrip.setTabIndex(0, true);
            tabChosen = 0;
        } else {
            mNavigationTabStrip.setTabIndex(1, true);
            tabChosen = 1;
        }

        // Selecting a tab runs in two steps. onStartTabSelected switches editing on or off, and
        // onEndTabSelected loads and draws that side's lineup.
        mNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {

            @Override
            public void onStartTabSelected(String title, int index) {

                // Stored first, because onEndTabSelected reads tabChosen rather than its own index
                // parameter.
                tabChosen = index;

                // Editing is allowed only when the selected tab is the side named by isHome. The
                // other side's balls lose their listeners and the expandable layout collapses, so
                // that lineup is shown read-only. The isExpanded checks avoid repeating an expand
                // or collapse.
                if (tabChosen == 0) { // set home

                        if (isHome) {
                            setClickableButtons(true);
                            if (!isExpanded) {
                                expandableLayout.expand();
                                isExpanded = true;
                            }
                        } else {
                            setClickableButtons(false);
                            if (isExpanded) {
                                expandableLayout.collapse();
                                isExpanded = false;
                            }
                        }

                } else { // set away

                        if (!isHome) {
                            setClickableButtons(true);
                            if (!isExpanded) {
                                expandableLayout.expand();
                                isExpanded = true;
                            }
                        } else {
                            setClickableButtons(false);
                            if (isExpanded) {
                                expandableLayout.collapse();
                                isExpanded = false;
                            }
                        }

                }
            }

            // Reloads the players of the selected tab's id map, switches formation_chosed to that
            // side's stored index and redraws. It does not call changeLineupHash, because the
            // active slots come straight from the loaded map's keys. hideAllPostions must come
            // first, since the show methods only ever set flags to true.
            @Override
            public void onEndTabSelected(String title, int index) {

                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(0);
                nf.setMinimumFractionDigits(0);

                if (tabChosen == 0) { // set home

                    SQLHandler_player sql_player = new SQLHandler_player(getActivity());
                    formation_chosed = formation_chosed_home;
                    // Replaces lineup_hash_player with the map returned for LineUpHomeID. Later
                    // swaps and remaps work on this new map.
                    lineup_hash_player = sql_player.getLineup11PlayerHashFormation(LineUpHomeID);
                    sql_player.close();
                    hideAllPostions();
                    showPositionsDEF();
                    showPositionsMID();
                    showPositionsFOR();
                    // formation_chosed now holds the viewed side's index, so the label shows that
                    // side's formation even while editing is off for it.
                    formation_tv.setText(formation_names.get(formation_chosed));

                } else { // set away

                    // Same steps for the away side, reading LineUpAwayID and
                    // formation_chosed_away.
                    SQLHandler_player sql_player = new SQLHandler_player(getActivity());
                    formation_chosed = formation_chosed_away;
                    lineup_hash_player = sql_player.getLineup11PlayerHashFormation(LineUpAwayID);
                    sql_player.close();
                    hideAllPostions();
                    showPositionsDEF();
                    showPositionsMID();
                    showPositionsFOR();
                    formation_tv.setText(formation_names.get(formation_chosed));


                }
            }


        });

        // First draw of the initial tab, with the same steps as onEndTabSelected. Because
        // showPositionsFOR ends with a listener call, opening the screen already sends one report
        // to the host.
        if (tabChosen == 0) { // set home
            SQLHandler_player sql_player = new SQLHandler_player(getActivity());
            formation_chosed = formation_chosed_home;
            lineup_hash_player = sql_player.getLineup11PlayerHashFormation(LineUpHomeID);
            sql_player.close();
            hideAllPostions();
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
            formation_tv.setText(formation_names.get(formation_chosed));

        } else { // set away

            SQLHandler_player sql_player = new SQLHandler_player(getActivity());
            formation_chosed = formation_chosed_away;
            lineup_hash_player = sql_player.getLineup11PlayerHashFormation(LineUpAwayID);
            sql_player.close();
            hideAllPostions();
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
            formation_tv.setText(formation_names.get(formation_chosed));

        }

        // Wired after the first draw, so the first press acts on an index and a lineup already in
        // place.
        bt_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Wraps below zero to the last index, so pressing back at 0 gives
                // formation_names.size() - 1, which is 49, "4-2-4".
                formation_chosed -= 1;
                if (formation_chosed < 0)
                    formation_chosed = formation_names.size() - 1;

                formation_tv.setText(formation_names.get(formation_chosed));

                // The new index is stored for the side named by isHome, which is the side listed
                // in the host report.
                if (isHome)
                    formation_chosed_home = formation_chosed;
                else
                    formation_chosed_away = formation_chosed;

                // Order matters. hideAllPostions clears every flag, changeLineupHash then sets
                // only the new formation's flags and remaps players onto them, and the show
                // methods draw whatever is active. Without the clear, slots of the old formation
                // would stay active beside the new ones.
                hideAllPostions();
                changeLineupHash();
                showPositionsDEF();
                showPositionsMID();
                showPositionsFOR();

                // Keeps the spinner on the block of the new index. For example, back from 7 to 6
                // moves the spinner from entry 1 to entry 0.
                if (formation_chosed < 7)
                    spinner.setSelectedIndex(0);
                else if (formation_chosed < 14)
                    spinner.setSelectedIndex(1);
                else if (formation_chosed < 21)
                    spinner.setSelectedIndex(2);
                else if (formation_chosed < 28)
                    spinner.setSelectedIndex(3);
                else if (formation_chosed < 35)
                    spinner.setSelectedIndex(4);
                else if (formation_chosed < 42)
                    spinner.setSelectedIndex(5);
                else if (formation_chosed < 49)
                    spinner.setSelectedIndex(6);
                else
                    spinner.setSelectedIndex(7);
            }
        });

        // Mirror of the back button, stepping up instead of down.
        bt_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Wraps past the last index to 0, so next at 49 gives "4-4-2 (1)".
                formation_chosed += 1;
                if (formation_chosed > formation_names.size() - 1)
                    formation_chosed = 0;

                formation_tv.setText(formation_names.get(formation_chosed));

                if (isHome)
                    formation_chosed_home = formation_chosed;
                else
                    formation_chosed_away = formation_chosed;

                // Same hide, remap and show sequence as the back button. The remap moves the
                // players of the old slots into the new formation's slots in slot order.
                hideAllPostions();
                changeLineupHash();
                showPositionsDEF();
                showPositionsMID();
                showPositionsFOR();

                // Resyncs the spinner. For example, next from 48 to 49 moves it from entry 6 to
                // entry 7.
                if (formation_chosed < 7)
                    spinner.setSelectedIndex(0);
                else if (formation_chosed < 14)
                    spinner.setSelectedIndex(1);
                else if (formation_chosed < 21)
                    spinner.setSelectedIndex(2);
                else if (formation_chosed < 28)
                    spinner.setSelectedIndex(3);
                else if (formation_chosed < 35)
                    spinner.setSelectedIndex(4);
                else if (formation_chosed < 42)
                    spinner.setSelectedIndex(5);
                else if (formation_chosed < 49)
                    spinner.setSelectedIndex(6);
                else
                    spinner.setSelectedIndex(7);

            }
        });

        return rootView;
    }


    /**
     * Returns every slot to inactive and hides all five views of each slot with INVISIBLE, which
     * keeps their layout space so the pitch does not shift. It leaves lineup_hash_player and the
     * long-press flags alone. Callers follow it with changeLineupHash when the formation changed,
     * then with the show methods.
     */
    private void hideAllPostions(){
        pos_1_active  = false; pos_2_active = false; pos_3_active = false; pos_4_active = false; pos_5_active = false; pos_6_active = false; pos_7_active = false; pos_8_active = false; pos_9_active = false; pos_10_active = false;
        pos_11_active = false; pos_12_active= false; pos_13_active =false; pos_14_active =false; pos_15_active =false; pos_16_active =false; pos_17_active =false; pos_18_active =false; pos_19_active =false; pos_20_active =false;
        pos_21_active = false; pos_22_active =false; pos_23_active=false; pos_24_active=false; pos_25_active=false;
        //circles
        ball_1.setVisibility(View.INVISIBLE); ball_2.setVisibility(View.INVISIBLE); ball_3.setVisibility(View.INVISIBLE); ball_4.setVisibility(View.INVISIBLE); ball_5.setVisibility(View.INVISIBLE); ball_6.setVisibility(View.INVISIBLE); ball_7.setVisibility(View.INVISIBLE); ball_8.setVisibility(View.INVISIBLE); ball_9.setVisibility(View.INVISIBLE); ball_10.setVisibility(View.INVISIBLE);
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
     * Works in two passes over slots 1 to 5. The first pass marks each key of lineup_hash_player
     * in that range as active and shows its ball. The second pass shows, names and colours every
     * active slot from its player. Flags set earlier stay set, so hideAllPostions must run before
     * the first show call of a redraw.
     */
    private void showPositionsDEF(){

        // Colours are fetched on each call from the attached activity. color_yellow holds
        // R.color.subscolor2 and color_green holds R.color.ball_darkgreen, whatever those
        // resources contain.
        int color_red = ContextCompat.getColor(getActivity(), R.color.ball_red);
        int color_yellow = ContextCompat.getColor(getActivity(),R.color.subscolor2);
        int color_green = ContextCompat.getColor(getActivity(),R.color.ball_darkgreen);
        int color_less_green = ContextCompat.getColor(getActivity(),R.color.ball_lessgreen);
        //Posições
        for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet()) {
            // Keys 0 and above 5 are left for other code. Within 1 to 5 the final else takes 5.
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
                    pos_5_active = true;
                    ball_5.setVisibility(View.VISIBLE);
                }
            }
        }
        // Each active slot must hold a non-null player at its key. The first pass gives that for
        // keys it found. After changeLineupHash it holds because newHashPlayer only places
        // non-null players in active slots.
        if(pos_1_active){
            def_wr_1.setVisibility(View.VISIBLE);
            attack_wr_1.setVisibility(View.VISIBLE);
            player_name_1.setVisibility(View.VISIBLE);
            player_status_1.setVisibility(View.VISIBLE);
            player_name_1.setText(lineup_hash_player.get(1).getName());
            // Work-rate colour rule. For example, an attacking work rate of 3 fails both tests and
            // gets color_green, which is ball_darkgreen.
            if(lineup_hash_player.get(1).getAttacking_work_rate() == 1){
                attack_wr_1.setTextColor(color_red);
            }else if(lineup_hash_player.get(1).getAttacking_work_rate() == 2 ){
                attack_wr_1.setTextColor(color_yellow );
            }else{
                attack_wr_1.setTextColor(color_green );
            }

            if(lineup_hash_player.get(1).getDefensive_work_rate() == 1){
                def_wr_1.setTextColor(color_red);
            }else if(lineup_hash_player.get(1).getDefensive_work_rate() == 2 ){
                def_wr_1.setTextColor(color_yellow );
            }else{
                def_wr_1.setTextColor(color_green );
            }
            // Slot 1 background: posicao_id 1 with posicao_id_2 1 gives ball_darkgreen, 1 with 0
            // gives ball_lessgreen, and 2 with 1 gives subscolor2. Anything else, such as
            // posicao_id 3 or a posicao_id_2 of 2, gives ball_red.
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
        if(pos_2_active){
            def_wr_2.setVisibility(View.VISIBLE);
            attack_wr_2.setVisibility(View.VISIBLE);
            player_name_2.setVisibility(View.VISIBLE);
            player_status_2.setVisibility(View.VISIBLE);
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
            // Slots 2, 3 and 4 use the opposite posicao_id_2 values from slot 1. Here 1 with 0
            // gives ball_darkgreen, 1 with 1 gives ball_lessgreen, 2 with 0 gives subscolor2, and
            // the rest give ball_red.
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
            // Slot 5 uses the slot-1 test again, so among slots 1 to 5 the outer slots reach
            // ball_darkgreen with posicao_id_2 1 and the inner three with posicao_id_2 0.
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


    // Shows the lineup players placed in slots 6 to 20, colouring their work rates and how well the slot fits them.
    private void showPositionsMID() {

        // Same four resources as in showPositionsDEF under other names. ball_blue holds
        // R.color.ball_darkgreen and ball_green holds R.color.ball_lessgreen.
        int ball_red = ContextCompat.getColor(getActivity(), R.color.ball_red);
        int subs_color2 = ContextCompat.getColor(getActivity(), R.color.subscolor2);
        int ball_blue = ContextCompat.getColor(getActivity(), R.color.ball_darkgreen);
        int ball_green = ContextCompat.getColor(getActivity(), R.color.ball_lessgreen);

        for (Map.Entry<Integer, Player> x :
                lineup_hash_player.entrySet()) {

            // Keys 6 to 20 only. The final else inside covers 20, so every key in range lights
            // exactly its own ball.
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

        if (pos_6_active) {
            def_wr_6.setVisibility(View.VISIBLE);
            attack_wr_6.setVisibility(View.VISIBLE);
            player_name_6.setVisibility(View.VISIBLE);
            player_status_6.setVisibility(View.VISIBLE);

            // After the first pass or changeLineupHash, the active flag means key 6 holds a
            // player, as in showPositionsDEF. All of slot 6's views then read from that one entry.
            player_name_6.setText(lineup_hash_player.get(6).getName());

            if (lineup_hash_player.get(6).getAttacking_work_rate() == 1) {
                attack_wr_6.setTextColor(ball_red);
            } else if (lineup_hash_player.get(6).getAttacking_work_rate() == 2) {
                attack_wr_6.setTextColor(subs_color2);
            } else {
                attack_wr_6.setTextColor(ball_blue);
            }

            if (lineup_hash_player.get(6).getDefensive_work_rate() == 1) {
                def_wr_6.setTextColor(ball_red);
            } else if (lineup_hash_player.get(6).getDefensive_work_rate() == 2) {
                def_wr_6.setTextColor(subs_color2);
            } else {
                def_wr_6.setTextColor(ball_blue);
            }

            // Slot 6 background: posicao_id 2 with posicao_id_2 1 gives ball_darkgreen, 2 with 0
            // gives ball_lessgreen, and posicao_id 1 or 3 with posicao_id_2 1 gives subscolor2.
            // Anything else gives ball_red, such as posicao_id 3 with posicao_id_2 0.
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

            // Slot 7 flips the posicao_id_2 values. Here 2 with 0 gives ball_darkgreen, 2 with 1
            // gives ball_lessgreen, and 1 or 3 with 0 gives subscolor2. Slots 7, 8, 9, 12, 13, 14,
            // 17, 18 and 19 use this form. Slots 6, 10, 11, 15, 16 and 20 use the slot-6 form.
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

            // Slot 10 returns to the slot-6 form, testing posicao_id_2 1 for ball_darkgreen. Slots
            // 11, 15, 16 and 20 below do the same.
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

            // Slot 12 uses the slot-7 form, like its neighbours 13 and 14.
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


    // Shows and colours the slots 21 to 25 that hold a player, then notifies the listener.
    private void showPositionsFOR(){
        // The same four colour resources again under other names. colorOvr is ball_red, colorMed
        // is subscolor2, colorLess is ball_darkgreen and colorStatusNormal is ball_lessgreen.
        int colorOvr = ContextCompat.getColor(getActivity(), R.color.ball_red);
        int colorMed = ContextCompat.getColor(getActivity(), R.color.subscolor2);
        int colorLess = ContextCompat.getColor(getActivity(), R.color.ball_darkgreen);
        int colorStatusNormal = ContextCompat.getColor(getActivity(), R.color.ball_lessgreen);

        for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet()) {
            // Keys above 20. The final else takes 25 and also any key larger than 25, so such a
            // key lights slot 25.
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
                    pos_25_active=true;
                    ball_25.setVisibility(View.VISIBLE);
                }
            }
        }

        if (pos_21_active){
            def_wr_21.setVisibility(View.VISIBLE);
            attack_wr_21.setVisibility(View.VISIBLE);
            player_name_21.setVisibility(View.VISIBLE);
            player_status_21.setVisibility(View.VISIBLE);
            player_name_21.setText(lineup_hash_player.get(21).getName());

            if (lineup_hash_player.get(21).getAttacking_work_rate() ==1){attack_wr_21.setTextColor(colorOvr);} else if (lineup_hash_player.get(21).getAttacking_work_rate() ==2){attack_wr_21.setTextColor(colorMed);} else {attack_wr_21.setTextColor(colorLess);}
            if (lineup_hash_player.get(21).getDefensive_work_rate() ==1){def_wr_21.setTextColor(colorOvr);} else if (lineup_hash_player.get(21).getDefensive_work_rate() ==2){def_wr_21.setTextColor(colorMed);} else {def_wr_21.setTextColor(colorLess);}
            // Slot 21 background: posicao_id 3 with posicao_id_2 1 gives colorLess, 3 with 0 gives
            // colorStatusNormal, and 2 with 1 gives colorMed. Everything else gives colorOvr. Slot
            // 25 uses this same form.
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
            // Slots 22, 23 and 24 flip the posicao_id_2 values. Here 3 with 0 gives colorLess, 3
            // with 1 gives colorStatusNormal, 2 with 0 gives colorMed, and the rest give colorOvr.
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
            if (lineup_hash_player.get(25).getPosicao_id() ==3 && lineup_hash_player.get(25).getPosicao_id_2() ==1)
            {player_status_25.setBackgroundColor(colorLess);} else if (lineup_hash_player.get(25).getPosicao_id() ==3 && lineup_hash_player.get(25).getPosicao_id_2() ==0) {player_status_25.setBackgroundColor(colorStatusNormal);}
            else if (lineup_hash_player.get(25).getPosicao_id() ==2 && lineup_hash_player.get(25).getPosicao_id_2() ==1) {player_status_25.setBackgroundColor(colorMed);}
            else {player_status_25.setBackgroundColor(colorOvr);}
        }
        // Runs at the end of every redraw: tab loads, formation changes and ball taps. It fires
        // even when nothing changed, for example on a plain tab switch or a tap with no swap
        // pending, so the host can get the same values more than once.
        mListener.OnChangeMade(formation_chosed_home,formation_chosed_away,LineUpHomeID,LineUpAwayID);
    }


    // Marks the field positions used by the chosen formation (defence, midfield, attack), then rebuilds the lineup.
    private void changeLineupHash()
    {
        // Expects every flag false, as hideAllPostions leaves them. Defenders are chosen by block:
        // 0–20 and 49 give slots 1, 2, 4 and 5; 21–34 give 1 to 5; 35–48 give 2, 3 and 4. An index
        // outside 0–49 activates no defender.
        if (formation_chosed == 0 || formation_chosed == 1 || formation_chosed == 2 || formation_chosed == 3 ||
                formation_chosed == 4 || formation_chosed == 5 || formation_chosed == 6 || formation_chosed == 7 ||
                formation_chosed == 8 || formation_chosed == 9 || formation_chosed == 10 || formation_chosed == 11 ||
                formation_chosed == 12 || formation_chosed == 13 || formation_chosed == 14 || formation_chosed == 15 ||
                formation_chosed == 16 || formation_chosed == 17 || formation_chosed == 18 || formation_chosed == 19 ||
                formation_chosed == 20 || formation_chosed == 49)
        {
            pos_1_active = true;
            pos_2_active = true;
            pos_4_active = true;
            pos_5_active = true;
        }
        else if (formation_chosed == 21 || formation_chosed == 22 || formation_chosed == 23 || formation_chosed == 24 ||
                formation_chosed == 25 || formation_chosed == 26 || formation_chosed == 27 || formation_chosed == 28 ||
                formation_chosed == 29 || formation_chosed == 30 || formation_chosed == 31 || formation_chosed == 32 ||
                formation_chosed == 33 || formation_chosed == 34)
        {
            pos_1_active = true;
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
            pos_5_active = true;
        }
        else if (formation_chosed == 35 || formation_chosed == 36 || formation_chosed == 37 || formation_chosed == 38 ||
                formation_chosed == 39 || formation_chosed == 40 || formation_chosed == 41 || formation_chosed == 42 ||
                formation_chosed == 43 || formation_chosed == 44 || formation_chosed == 45 || formation_chosed == 46 ||
                formation_chosed == 47 || formation_chosed == 48)
        {
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
        }

        // Midfield slots for each index. The final else covers 34 and any index not listed.
        // Example: index 0, "4-4-2 (1)", gives defenders 1, 2, 4, 5, midfield 11, 12, 14, 15 and
        // forwards 22, 24, which is 4+4+2. Checked for every index from 0 to 49, exactly ten slots
        // come on, matching the digits of the label.
        if (formation_chosed ==49)
        {
            pos_12_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==35)
        {
            // Slot 18 appears among slots 6 to 10 for this index and for several others. Positions
            // in a formation are free picks from slots 6 to 20, not fixed rows.
            pos_6_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_10_active = true;

        }
        else if (formation_chosed ==36)
        {
            pos_6_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_10_active = true;
        }
        else if (formation_chosed ==37)
        {
            pos_6_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_10_active = true;
        }
        else if (formation_chosed ==38)
        {
            pos_6_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_10_active = true;
        }
        else if (formation_chosed ==39)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==40)
        {
            pos_11_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==41)
        {
            pos_11_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==42)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==43)
        {
            pos_17_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_19_active = true;
        }
        else if (formation_chosed ==44)
        {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==45)
        {
            pos_6_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_10_active = true;
        }
        else if (formation_chosed ==46)
        {
            pos_6_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_10_active = true;
        }
        else if (formation_chosed ==47)
        {
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed==48)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==0)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==1)
        {
            pos_16_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==2)
        {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==3)
        {
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==4)
        {
            pos_16_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==5)
        {
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==6)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==7)
        {
            // From index 7 on, the three-slot midfields of the 4-3-3 and 5-3-2 blocks use slot 13,
            // which no four- or five-slot midfield activates.
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==8)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==9)
        {
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==10)
        {
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        }
        else if (formation_chosed ==11)
        {
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        }
        else if (formation_chosed ==12)
        {
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        }
        else if (formation_chosed ==13)
        {
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        }
        else if (formation_chosed ==14)
        {
            pos_16_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==15)
        {
            pos_16_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==16)
        {
            pos_16_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==17)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==18)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==19)
        {
            pos_11_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==20)
        {
            pos_11_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==21)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==22)
        {
            pos_16_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==23)
        {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==24)
        {
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==25)
        {
            pos_16_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==26)
        {
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==27)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==28)
        {
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==29)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==30)
        {
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==31)
        {
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        }
        else if (formation_chosed ==32)
        {
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        }
        else if (formation_chosed ==33)
        {
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        }
        else
        {
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        }

        // Forward slots: 49 gives 21, 22, 24, 25; 0–6 and 28–41 give 22, 24; 7–13 and 42–48 give
        // 21, 23, 25. Everything else, that is 14–27, gives 23 alone. Example: index 14, "4-5-1
        // (1)", appears in no list and gets the lone slot 23.
        if (formation_chosed ==49)
        {
            pos_21_active = true;
            pos_22_active = true;
            pos_24_active = true;
            pos_25_active = true;
        }
        else if (formation_chosed ==0 || formation_chosed ==1 || formation_chosed ==2 || formation_chosed ==3 ||
                formation_chosed ==4 || formation_chosed ==5 || formation_chosed ==6 || formation_chosed ==28 ||
                formation_chosed ==29 || formation_chosed ==30 || formation_chosed ==31 || formation_chosed ==32 ||
                formation_chosed ==33 || formation_chosed ==34 || formation_chosed ==35 || formation_chosed ==36 ||
                formation_chosed ==37 || formation_chosed ==38 || formation_chosed ==39 || formation_chosed ==40 ||
                formation_chosed ==41)
        {
            pos_22_active = true;
            pos_24_active = true;
        }
        else if (formation_chosed ==7 || formation_chosed ==8 || formation_chosed ==9 || formation_chosed ==10 ||
                formation_chosed ==11 || formation_chosed ==12 || formation_chosed ==13 || formation_chosed ==42 ||
                formation_chosed ==43 || formation_chosed ==44 || formation_chosed ==45 || formation_chosed ==46 ||
                formation_chosed ==47 || formation_chosed ==48)
        {
            pos_21_active = true;
            pos_23_active = true;
            pos_25_active = true;
        }
        else
        {
            pos_23_active = true;
        }

        // Must come after the flags are set, because newHashPlayer reads them to decide where each
        // player goes.
        newHashPlayer();
    }

    // Collects the current players in position order and reassigns them to the active positions.
    private void newHashPlayer()
    {
        // Key 0 goes in first without a check, so list index 0 is always slot 0, even when that is
        // null. Players at keys 1 to 25 follow in ascending key order, with empty keys skipped.
        // The order of the list is therefore the order of the old slots.
        ArrayList<Player>list = new ArrayList<>();
        list.add(lineup_hash_player.get(0));
        if (lineup_hash_player.get(1)!=null)
        list.add(lineup_hash_player.get(1));
        if (lineup_hash_player.get(2)!=null)
        list.add(lineup_hash_player.get(2));
        if (lineup_hash_player.get(3)!=null)
        list.add(lineup_hash_player.get(3));
        if (lineup_hash_player.get(4)!=null)
        list.add(lineup_hash_player.get(4));
        if (lineup_hash_player.get(5)!=null)
        list.add(lineup_hash_player.get(5));
        if (lineup_hash_player.get(6)!=null)
        list.add(lineup_hash_player.get(6));
        if (lineup_hash_player.get(7)!=null)
        list.add(lineup_hash_player.get(7));
        if (lineup_hash_player.get(8)!=null)
        list.add(lineup_hash_player.get(8));
        if (lineup_hash_player.get(9)!=null)
        list.add(lineup_hash_player.get(9));
        if (lineup_hash_player.get(10)!=null)
        list.add(lineup_hash_player.get(10));
        if (lineup_hash_player.get(11)!=null)
        list.add(lineup_hash_player.get(11));
        if (lineup_hash_player.get(12)!=null)
        list.add(lineup_hash_player.get(12));
        if (lineup_hash_player.get(13)!=null)
        list.add(lineup_hash_player.get(13));
        if (lineup_hash_player.get(14)!=null)
        list.add(lineup_hash_player.get(14));
        if (lineup_hash_player.get(15)!=null)
        list.add(lineup_hash_player.get(15));
        if (lineup_hash_player.get(16)!=null)
        list.add(lineup_hash_player.get(16));
        if (lineup_hash_player.get(17)!=null)
        list.add(lineup_hash_player.get(17));
        if (lineup_hash_player.get(18)!=null)
        list.add(lineup_hash_player.get(18));
        if (lineup_hash_player.get(19)!=null)
        list.add(lineup_hash_player.get(19));
        if (lineup_hash_player.get(20)!=null)
        list.add(lineup_hash_player.get(20));
        if (lineup_hash_player.get(21)!=null)
        list.add(lineup_hash_player.get(21));
        if (lineup_hash_player.get(22)!=null)
        list.add(lineup_hash_player.get(22));
        if (lineup_hash_player.get(23)!=null)
        list.add(lineup_hash_player.get(23));
        if (lineup_hash_player.get(24)!=null)
        list.add(lineup_hash_player.get(24));
        if (lineup_hash_player.get(25)!=null)
        list.add(lineup_hash_player.get(25));


        // Cleared so keys of the old formation that are no longer active disappear. Refilling in
        // place keeps the same map object that the redraw reads.
        lineup_hash_player.clear();

        // xx starts at 1 because list index 0 belongs to slot 0. Example, index 0 to index 7: list
        // is [p0,p1,p2,p4,p5,p11,p12,p14,p15,p22,p24] and active slots are
        // 1,2,4,5,12,13,14,21,23,25. That gives 1←p1, 2←p2, 4←p4, 5←p5, 12←p11, 13←p12, 14←p14,
        // 21←p15, 23←p22, 25←p24.
        int xx = 1;
        lineup_hash_player.put(0,list.get(0));
        // Each active slot takes the next listed player. The list must hold at least as many
        // outfield players as there are active slots, ten for every formation. With fewer,
        // list.get throws IndexOutOfBoundsException. With more, the extra players are dropped from
        // the map.
        if (pos_1_active)
        {
            lineup_hash_player.put(1,list.get(xx));
            xx++;
        }
        if (pos_2_active)
        {
            lineup_hash_player.put(2,list.get(xx));
            xx++;
        }
        if (pos_3_active)
        {
            lineup_hash_player.put(3,list.get(xx));
            xx++;
        }
        if (pos_4_active)
        {
            lineup_hash_player.put(4,list.get(xx));
            xx++;
        }
        if (pos_5_active)
        {
            lineup_hash_player.put(5,list.get(xx));
            xx++;
        }
        if (pos_6_active)
        {
            lineup_hash_player.put(6,list.get(xx));
            xx++;
        }
        if (pos_7_active)
        {
            lineup_hash_player.put(7,list.get(xx));
            xx++;
        }
        if (pos_8_active)
        {
            lineup_hash_player.put(8,list.get(xx));
            xx++;
        }
        if (pos_9_active)
        {
            lineup_hash_player.put(9,list.get(xx));
            xx++;
        }
        if (pos_10_active)
        {
            lineup_hash_player.put(10,list.get(xx));
            xx++;
        }
        if (pos_11_active)
        {
            lineup_hash_player.put(11,list.get(xx));
            xx++;
        }
        if (pos_12_active)
        {
            lineup_hash_player.put(12,list.get(xx));
            xx++;
        }
        if (pos_13_active)
        {
            lineup_hash_player.put(13,list.get(xx));
            xx++;
        }
        if (pos_14_active)
        {
            lineup_hash_player.put(14,list.get(xx));
            xx++;
        }
        if (pos_15_active)
        {
            lineup_hash_player.put(15,list.get(xx));
            xx++;
        }
        if (pos_16_active)
        {
            lineup_hash_player.put(16,list.get(xx));
            xx++;
        }
        if (pos_17_active)
        {
            lineup_hash_player.put(17,list.get(xx));
            xx++;
        }
        if (pos_18_active)
        {
            lineup_hash_player.put(18,list.get(xx));
            xx++;
        }
        if (pos_19_active)
        {
            lineup_hash_player.put(19,list.get(xx));
            xx++;
        }
        if (pos_20_active)
        {
            lineup_hash_player.put(20,list.get(xx));
            xx++;
        }
        if (pos_21_active)
        {
            lineup_hash_player.put(21,list.get(xx));
            xx++;
        }
        if (pos_22_active)
        {
            lineup_hash_player.put(22,list.get(xx));
            xx++;
        }
        if (pos_23_active)
        {
            lineup_hash_player.put(23,list.get(xx));
            xx++;
        }
        if (pos_24_active)
        {
            lineup_hash_player.put(24,list.get(xx));
            xx++;
        }
        if (pos_25_active)
        {
            lineup_hash_player.put(25,list.get(xx));
        }
        // Rebuilds the id map of the side named by isHome, key for key, from getId_jog. Every
        // value, including the one at key 0, must be non-null for getId_jog. Clearing first drops
        // ids of slots the new formation no longer uses.
        if (isHome)
        {
            LineUpHomeID.clear();
            for(Map.Entry<Integer, Player> g : lineup_hash_player.entrySet())
            {
                LineUpHomeID.put((g.getKey()),(g.getValue().getId_jog()));
            }
        }
        else
        {
            LineUpAwayID.clear();
            for(Map.Entry<Integer, Player> g : lineup_hash_player.entrySet())
            {
                LineUpAwayID.put((g.getKey()),(g.getValue().getId_jog()));
            }
        }

    }

    /**
     * Cancels the running animation, then detaches it from the view. It needs getAnimation to be
     * non-null, which stopAnimations checks before calling it.
     */
    public void stopAnimation(View view00)
    {
        view00.getAnimation().cancel();
        view00.clearAnimation();
    }


    /**
     * Reads each ball's current animation and stops only those that have started and not yet
     * ended. Balls that never shook have no animation and are skipped. Called on every tap,
     * whether or not a swap was pending.
     */
    public void stopAnimations() {

        Animation anim_ball_1 = ball_1.getAnimation();
        Animation anim_ball_2 = ball_2.getAnimation();
        Animation anim_ball_3 = ball_3.getAnimation();
        Animation anim_ball_4 = ball_4.getAnimation();
        Animation anim_ball_5 = ball_5.getAnimation();
        Animation anim_ball_6 = ball_6.getAnimation();
        Animation anim_ball_7 = ball_7.getAnimation();
        Animation anim_ball_8 = ball_8.getAnimation();
        Animation anim_ball_9 = ball_9.getAnimation();
        Animation anim_ball_10 = ball_10.getAnimation();
        Animation anim_ball_11 = ball_11.getAnimation();
        Animation anim_ball_12 = ball_12.getAnimation();
        Animation anim_ball_13 = ball_13.getAnimation();
        Animation anim_ball_14 = ball_14.getAnimation();
        Animation anim_ball_15 = ball_15.getAnimation();
        Animation anim_ball_16 = ball_16.getAnimation();
        Animation anim_ball_17 = ball_17.getAnimation();
        Animation anim_ball_18 = ball_18.getAnimation();
        Animation anim_ball_19 = ball_19.getAnimation();
        Animation anim_ball_20 = ball_20.getAnimation();
        Animation anim_ball_21 = ball_21.getAnimation();
        Animation anim_ball_22 = ball_22.getAnimation();
        Animation anim_ball_23 = ball_23.getAnimation();
        Animation anim_ball_24 = ball_24.getAnimation();
        Animation anim_ball_25 = ball_25.getAnimation();

        if (anim_ball_1!=null && anim_ball_1.hasStarted() && !anim_ball_1.hasEnded()) {
            stopAnimation(ball_1);
        }
        if (anim_ball_2!=null && anim_ball_2.hasStarted() && !anim_ball_2.hasEnded()) {
            stopAnimation(ball_2);
        }
        if (anim_ball_3!=null && anim_ball_3.hasStarted() && !anim_ball_3.hasEnded()) {
            stopAnimation(ball_3);
        }
        if (anim_ball_4!=null && anim_ball_4.hasStarted() && !anim_ball_4.hasEnded()) {
            stopAnimation(ball_4);
        }
        if (anim_ball_5!=null && anim_ball_5.hasStarted() && !anim_ball_5.hasEnded()) {
            stopAnimation(ball_5);
        }
        if (anim_ball_6!=null && anim_ball_6.hasStarted() && !anim_ball_6.hasEnded()) {
            stopAnimation(ball_6);
        }
        if (anim_ball_7!=null && anim_ball_7.hasStarted() && !anim_ball_7.hasEnded()) {
            stopAnimation(ball_7);
        }
        if (anim_ball_8!=null && anim_ball_8.hasStarted() && !anim_ball_8.hasEnded()) {
            stopAnimation(ball_8);
        }
        if (anim_ball_9!=null && anim_ball_9.hasStarted() && !anim_ball_9.hasEnded()) {
            stopAnimation(ball_9);
        }
        if (anim_ball_10!=null && anim_ball_10.hasStarted() && !anim_ball_10.hasEnded()) {
            stopAnimation(ball_10);
        }
        if (anim_ball_11!=null && anim_ball_11.hasStarted() && !anim_ball_11.hasEnded()) {
            stopAnimation(ball_11);
        }
        if (anim_ball_12!=null && anim_ball_12.hasStarted() && !anim_ball_12.hasEnded()) {
            stopAnimation(ball_12);
        }
        if (anim_ball_13!=null && anim_ball_13.hasStarted() && !anim_ball_13.hasEnded()) {
            stopAnimation(ball_13);
        }
        if (anim_ball_14!=null && anim_ball_14.hasStarted() && !anim_ball_14.hasEnded()) {
            stopAnimation(ball_14);
        }
        if (anim_ball_15!=null && anim_ball_15.hasStarted() && !anim_ball_15.hasEnded()) {
            stopAnimation(ball_15);
        }
        if (anim_ball_16!=null && anim_ball_16.hasStarted() && !anim_ball_16.hasEnded()) {
            stopAnimation(ball_16);
        }
        if (anim_ball_17!=null && anim_ball_17.hasStarted() && !anim_ball_17.hasEnded()) {
            stopAnimation(ball_17);
        }
        if (anim_ball_18!=null && anim_ball_18.hasStarted() && !anim_ball_18.hasEnded()) {
            stopAnimation(ball_18);
        }
        if (anim_ball_19!=null && anim_ball_19.hasStarted() && !anim_ball_19.hasEnded()) {
            stopAnimation(ball_19);
        }
        if (anim_ball_20!=null && anim_ball_20.hasStarted() && !anim_ball_20.hasEnded()) {
            stopAnimation(ball_20);
        }
        if (anim_ball_21!=null && anim_ball_21.hasStarted() && !anim_ball_21.hasEnded()) {
            stopAnimation(ball_21);
        }
        if (anim_ball_22!=null && anim_ball_22.hasStarted() && !anim_ball_22.hasEnded()) {
            stopAnimation(ball_22);
        }
        if (anim_ball_23!=null && anim_ball_23.hasStarted() && !anim_ball_23.hasEnded()) {
            stopAnimation(ball_23);
        }
        if (anim_ball_24!=null && anim_ball_24.hasStarted() && !anim_ball_24.hasEnded()) {
            stopAnimation(ball_24);
        }
        if (anim_ball_25!=null && anim_ball_25.hasStarted() && !anim_ball_25.hasEnded()) {
            stopAnimation(ball_25);
        }

    }

    /**
     * Starts the shake on every active slot except the pending source, so only possible swap
     * targets move. Each ball gets a new instance loaded from R.anim.shake. Inactive slots are
     * invisible and never shake.
     */
    public void shakeBallsAnimation () {

        if (pos_1_active && !pos_1_active_longpressed) {
            Animation anim_ball_1 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_1.startAnimation(anim_ball_1);
        }
        if (pos_2_active && !pos_2_active_longpressed){
            Animation anim_ball_2 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_2.startAnimation(anim_ball_2);
        }
        if (pos_3_active && !pos_3_active_longpressed){
            Animation anim_ball_3 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_3.startAnimation(anim_ball_3);
        }
        if (pos_4_active && !pos_4_active_longpressed){
            Animation anim_ball_4 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_4.startAnimation(anim_ball_4);
        }
        if (pos_5_active && !pos_5_active_longpressed){
            Animation anim_ball_5 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_5.startAnimation(anim_ball_5);
        }
        if (pos_6_active && !pos_6_active_longpressed){
            Animation anim_ball_6 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_6.startAnimation(anim_ball_6);
        }
        if (pos_7_active && !pos_7_active_longpressed){
            Animation anim_ball_7 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_7.startAnimation(anim_ball_7);
        }
        if (pos_8_active && !pos_8_active_longpressed){
            Animation anim_ball_8 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_8.startAnimation(anim_ball_8);
        }
        if (pos_9_active && !pos_9_active_longpressed) {
            Animation anim_ball_9 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_9.startAnimation(anim_ball_9);
        }
        if (pos_10_active && !pos_10_active_longpressed) {
            Animation anim_ball_10 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_10.startAnimation(anim_ball_10);
        }
        if (pos_11_active && !pos_11_active_longpressed) {
            Animation anim_ball_11 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_11.startAnimation(anim_ball_11);
        }
        if (pos_12_active && !pos_12_active_longpressed) {
            Animation anim_ball_12 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_12.startAnimation(anim_ball_12);
        }
        if (pos_13_active && !pos_13_active_longpressed) {
            Animation anim_ball_13 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_13.startAnimation(anim_ball_13);
        }
        if (pos_14_active && !pos_14_active_longpressed) {
            Animation anim_ball_14 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_14.startAnimation(anim_ball_14);
        }
        if (pos_15_active && !pos_15_active_longpressed) {
            Animation anim_ball_15 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_15.startAnimation(anim_ball_15);
        }
        if (pos_16_active && !pos_16_active_longpressed) {
            Animation anim_ball_16 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_16.startAnimation(anim_ball_16);
        }
        if (pos_17_active && !pos_17_active_longpressed) {
            Animation anim_ball_17 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_17.startAnimation(anim_ball_17);
        }
        if (pos_18_active && !pos_18_active_longpressed) {
            Animation anim_ball_18 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_18.startAnimation(anim_ball_18);
        }
        if (pos_19_active && !pos_19_active_longpressed) {
            Animation anim_ball_19 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_19.startAnimation(anim_ball_19);
        }
        if (pos_20_active && !pos_20_active_longpressed) {
            Animation anim_ball_20 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_20.startAnimation(anim_ball_20);
        }
        if (pos_21_active && !pos_21_active_longpressed) {
            Animation anim_ball_21 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_21.startAnimation(anim_ball_21);
        }
        if (pos_22_active && !pos_22_active_longpressed) {
            Animation anim_ball_22 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_22.startAnimation(anim_ball_22);
        }
        if (pos_23_active && !pos_23_active_longpressed) {
            Animation anim_ball_23 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_23.startAnimation(anim_ball_23);
        }
        if (pos_24_active && !pos_24_active_longpressed) {
            Animation anim_ball_24 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_24.startAnimation(anim_ball_24);
        }
        if (pos_25_active && !pos_25_active_longpressed) {
            Animation anim_ball_25 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_25.startAnimation(anim_ball_25);
        }


    }

    /**
     * The source is the first true long-press flag in slot order. The code swaps the players at
     * the source and at target_pos, then clears that flag. Example: long press on slot 22, tap on
     * slot 12, and the two players exchange keys. A tap on the source itself puts each player back
     * unchanged. Without a pending flag the lineup is untouched and only the id map is rebuilt.
     */
    public void makeSubstitution(int target_pos){

        Player bolo;
        if ( pos_1_active_longpressed ){
           // Both slots are expected to hold players. Both keys already exist, so after the
           // exchange the map has the same keys and the active flags stay correct without
           // hideAllPostions.
           bolo = lineup_hash_player.get(target_pos);
           Player jog_nao_subs = lineup_hash_player.get(1);
            lineup_hash_player.put(1,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_1_active_longpressed = false;
        }else if ( pos_2_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(2);
            lineup_hash_player.put(2,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_2_active_longpressed = false;
        }else if ( pos_3_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(3);
            lineup_hash_player.put(3,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_3_active_longpressed = false;
        }else if ( pos_4_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(4);
            lineup_hash_player.put(4,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_4_active_longpressed = false;
        }else if ( pos_5_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(5);
            lineup_hash_player.put(5,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_5_active_longpressed = false;
        }else if ( pos_6_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(6);
            lineup_hash_player.put(6,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_6_active_longpressed = false;
        }else if ( pos_7_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(7);
            lineup_hash_player.put(7,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_7_active_longpressed = false;
        }else if ( pos_8_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(8);
            lineup_hash_player.put(8,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_8_active_longpressed = false;
        }else if ( pos_9_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(9);
            lineup_hash_player.put(9,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_9_active_longpressed = false;
        }else if ( pos_10_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(10);
            lineup_hash_player.put(10,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_10_active_longpressed = false;
        }else if ( pos_11_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(11);
            lineup_hash_player.put(11,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_11_active_longpressed = false;
        }else if ( pos_12_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(12);
            lineup_hash_player.put(12,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_12_active_longpressed = false;
        }else if ( pos_13_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(13);
            lineup_hash_player.put(13,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_13_active_longpressed = false;
        }else if ( pos_14_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(14);
            lineup_hash_player.put(14,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_14_active_longpressed = false;
        }else if ( pos_15_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(15);
            lineup_hash_player.put(15,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_15_active_longpressed = false;
        }else if ( pos_16_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(16);
            lineup_hash_player.put(16,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_16_active_longpressed = false;
        }else if ( pos_17_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(17);
            lineup_hash_player.put(17,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_17_active_longpressed = false;
        }else if ( pos_18_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(18);
            lineup_hash_player.put(18,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_18_active_longpressed = false;
        }else if ( pos_19_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(19);
            lineup_hash_player.put(19,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_19_active_longpressed = false;
        }else if ( pos_20_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(20);
            lineup_hash_player.put(20,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_20_active_longpressed = false;
        }else if ( pos_21_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(21);
            lineup_hash_player.put(21,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_21_active_longpressed = false;
        }else if ( pos_22_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(22);
            lineup_hash_player.put(22,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_22_active_longpressed = false;
        }else if ( pos_23_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(23);
            lineup_hash_player.put(23,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_23_active_longpressed = false;
        }else if ( pos_24_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(24);
            lineup_hash_player.put(24,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_24_active_longpressed = false;
        }else if ( pos_25_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(25);
            lineup_hash_player.put(25,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_25_active_longpressed = false;
        }
        //Start Change and UpDate the LineUpHome and LineUp Away Lists.....
        if(isHome){
            LineUpHomeID.clear();
            for (Map.Entry<Integer,Player> subs : lineup_hash_player.entrySet()) {
                LineUpHomeID.put(subs.getKey(), subs.getValue().getId_jog());
            }
        }else{
            LineUpAwayID.clear();
            for (Map.Entry<Integer,Player> subs : lineup_hash_player.entrySet()) {
                LineUpAwayID.put(subs.getKey(), subs.getValue().getId_jog());
            }
        }
        //End Change and UpDate the LineUpHome and LineUp Away Lists.....
    }


    // Attaches (or removes) the click and long-click listeners of all position balls.
    public void setClickableButtons(boolean clickable) {
        if(clickable) {
            ball_1.setOnLongClickListener(this); ball_2.setOnLongClickListener(this); ball_3.setOnLongClickListener(this); ball_4.setOnLongClickListener(this); ball_5.setOnLongClickListener(this);
            ball_6.setOnLongClickListener(this); ball_7.setOnLongClickListener(this); ball_8.setOnLongClickListener(this); ball_9.setOnLongClickListener(this); ball_10.setOnLongClickListener(this);
            ball_11.setOnLongClickListener(this); ball_12.setOnLongClickListener(this); ball_13.setOnLongClickListener(this); ball_14.setOnLongClickListener(this); ball_15.setOnLongClickListener(this);
            ball_16.setOnLongClickListener(this); ball_17.setOnLongClickListener(this); ball_18.setOnLongClickListener(this); ball_19.setOnLongClickListener(this); ball_20.setOnLongClickListener(this);
            ball_21.setOnLongClickListener(this); ball_22.setOnLongClickListener(this); ball_23.setOnLongClickListener(this); ball_24.setOnLongClickListener(this); ball_25.setOnLongClickListener(this);

            ball_1.setOnClickListener(this); ball_2.setOnClickListener(this); ball_3.setOnClickListener(this); ball_4.setOnClickListener(this); ball_5.setOnClickListener(this);
            ball_6.setOnClickListener(this); ball_7.setOnClickListener(this); ball_8.setOnClickListener(this); ball_9.setOnClickListener(this); ball_10.setOnClickListener(this);
            ball_11.setOnClickListener(this); ball_12.setOnClickListener(this); ball_13.setOnClickListener(this); ball_14.setOnClickListener(this); ball_15.setOnClickListener(this);
            ball_16.setOnClickListener(this); ball_17.setOnClickListener(this); ball_18.setOnClickListener(this); ball_19.setOnClickListener(this); ball_20.setOnClickListener(this);
            ball_21.setOnClickListener(this); ball_22.setOnClickListener(this); ball_23.setOnClickListener(this); ball_24.setOnClickListener(this); ball_25.setOnClickListener(this);
        } else {
            ball_1.setOnLongClickListener(null); ball_2.setOnLongClickListener(null); ball_3.setOnLongClickListener(null); ball_4.setOnLongClickListener(null); ball_5.setOnLongClickListener(null);
            ball_6.setOnLongClickListener(null); ball_7.setOnLongClickListener(null); ball_8.setOnLongClickListener(null); ball_9.setOnLongClickListener(null); ball_10.setOnLongClickListener(null);
            ball_11.setOnLongClickListener(null); ball_12.setOnLongClickListener(null); ball_13.setOnLongClickListener(null); ball_14.setOnLongClickListener(null); ball_15.setOnLongClickListener(null);
            ball_16.setOnLongClickListener(null); ball_17.setOnLongClickListener(null); ball_18.setOnLongClickListener(null); ball_19.setOnLongClickListener(null); ball_20.setOnLongClickListener(null);
            ball_21.setOnLongClickListener(null); ball_22.setOnLongClickListener(null); ball_23.setOnLongClickListener(null); ball_24.setOnLongClickListener(null); ball_25.setOnLongClickListener(null);

            ball_1.setOnClickListener(null); ball_2.setOnClickListener(null); ball_3.setOnClickListener(null); ball_4.setOnClickListener(null); ball_5.setOnClickListener(null);
            ball_6.setOnClickListener(null); ball_7.setOnClickListener(null); ball_8.setOnClickListener(null); ball_9.setOnClickListener(null); ball_10.setOnClickListener(null);
            ball_11.setOnClickListener(null); ball_12.setOnClickListener(null); ball_13.setOnClickListener(null); ball_14.setOnClickListener(null); ball_15.setOnClickListener(null);
            ball_16.setOnClickListener(null); ball_17.setOnClickListener(null); ball_18.setOnClickListener(null); ball_19.setOnClickListener(null); ball_20.setOnClickListener(null);
            ball_21.setOnClickListener(null); ball_22.setOnClickListener(null); ball_23.setOnClickListener(null); ball_24.setOnClickListener(null); ball_25.setOnClickListener(null);
        }
    }

    /**
     * Maps spinner entry p to the first variant of its block: 7p for p from 0 to 6, and 49 for any
     * other p. For example, entry 3 gives 21, "5-4-1 (1)". It then runs the same store, hide,
     * remap and show sequence as the back and next buttons.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(position==0) formation_chosed=0;
        else if(position==1) formation_chosed=7;
        else if(position==2) formation_chosed=14;
        else if(position==3) formation_chosed=21;
        else if(position==4) formation_chosed=28;
        else if(position==5) formation_chosed=35;
        else if(position==6) formation_chosed=42;
        else formation_chosed=49;

        formation_tv.setText(formation_names.get(formation_chosed));

        // Stored into the side named by isHome, which is the value the host report carries.
        if(isHome) formation_chosed_home=formation_chosed;
        else formation_chosed_away=formation_chosed;

        hideAllPostions();
        changeLineupHash();
        showPositionsDEF();
        showPositionsMID();
        showPositionsFOR();
    }

    /**
     * No selection leaves the formation as it is, so there is nothing to do.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Each branch compares by reference, so only the tapped ball's branch runs. It stops the
     * shaking, re-enables back, next and the spinner, swaps with the pending source and redraws.
     * It skips hideAllPostions because a swap keeps the same keys. A tap with no swap pending
     * still rebuilds the id map and sends a report.
     */
    @Override
    public void onClick(View v) {
        if(v==ball_1 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(1); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_2 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(2); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_3 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(3); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_4 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(4); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_5 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(5); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_6 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(6); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_7 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(7); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_8 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(8); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_9 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(9); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_10 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(10);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_11 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(11);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_12 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(12);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_13 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(13);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_14 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(14);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_15 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(15);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_16 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(16);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_17 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(17);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_18 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(18);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_19 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(19);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_20 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(20);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_21 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(21);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_22 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(22);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_23 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(23);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_24 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(24);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_25 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(25);showPositionsDEF();showPositionsMID();showPositionsFOR();}
    }

    /**
     * Clears any earlier source, then marks the pressed ball as source only if its slot is active.
     * It shakes the other active balls and locks the formation controls so the slots cannot change
     * mid-swap. Returning true consumes the long press, so no click follows on release and the
     * target needs a separate tap.
     */
    @Override
    public boolean onLongClick(View v) {
        pos_1_active_longpressed = false; pos_2_active_longpressed = false; pos_3_active_longpressed = false; pos_4_active_longpressed = false; pos_5_active_longpressed = false; pos_6_active_longpressed = false; pos_7_active_longpressed = false; pos_8_active_longpressed = false; pos_9_active_longpressed = false; pos_10_active_longpressed = false;
        pos_11_active_longpressed = false; pos_12_active_longpressed = false; pos_13_active_longpressed = false; pos_14_active_longpressed = false; pos_15_active_longpressed = false; pos_16_active_longpressed = false; pos_17_active_longpressed = false; pos_18_active_longpressed = false; pos_19_active_longpressed = false; pos_20_active_longpressed = false;
        pos_21_active_longpressed = false; pos_22_active_longpressed = false; pos_23_active_longpressed = false; pos_24_active_longpressed = false; pos_25_active_longpressed = false;
        if (v== ball_1 && pos_1_active) {pos_1_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_2 && pos_2_active) {pos_2_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_3 && pos_3_active) {pos_3_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_4 && pos_4_active) {pos_4_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_5 && pos_5_active) {pos_5_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_6 && pos_6_active) {pos_6_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_7 && pos_7_active) {pos_7_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_8 && pos_8_active) {pos_8_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_9 && pos_9_active) {pos_9_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_10 && pos_10_active) {pos_10_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_11 && pos_11_active) {pos_11_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_12 && pos_12_active) {pos_12_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_13 && pos_13_active) {pos_13_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_14 && pos_14_active) {pos_14_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_15 && pos_15_active) {pos_15_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_16 && pos_16_active) {pos_16_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_17 && pos_17_active) {pos_17_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_18 && pos_18_active) {pos_18_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_19 && pos_19_active) {pos_19_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_20 && pos_20_active) {pos_20_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_21 && pos_21_active) {pos_21_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_22 && pos_22_active) {pos_22_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_23 && pos_23_active) {pos_23_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_24 && pos_24_active) {pos_24_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_25 && pos_25_active) {pos_25_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}

        return true;
    }


    /**
     * Greys out back and next and makes them unclickable. It also removes the spinner listener, so
     * onItemSelected cannot run changeLineupHash while a source slot is pending.
     */
    private void disableButtonsOnLongPress() {
        bt_back.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        bt_next.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        bt_back.setClickable(false);
        bt_next.setClickable(false);

        spinner.setClickable(false);
        spinner.setOnItemSelectedListener(null);
    }


    /**
     * Reverses disableButtonsOnLongPress. Every ball tap runs it before makeSubstitution, so the
     * controls come back whether or not a swap took place.
     */
    private void enableButtonsOnLongPress() {
        bt_back.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        bt_next.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        bt_back.setClickable(true);
        bt_next.setClickable(true);

        spinner.setClickable(true);
        spinner.setOnItemSelectedListener(this);
    }


    /**
     * The host context must implement OnChangeFormationListener. Otherwise attaching throws a
     * RuntimeException naming the context, before any view is built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnChangeFormationListener) {
            mListener = (OnChangeFormationListener) context;
        } else {

            throw new RuntimeException(context.toString()
                    + " must implement OnChangeFormationListener");
        }
    }

    /**
     * Drops the host reference. showPositionsFOR uses mListener without a check, so no redraw may
     * run after this point.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
