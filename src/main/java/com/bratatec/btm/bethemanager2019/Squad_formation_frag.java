/*
 * Shows a squad on a pitch of 25 numbered slots plus an off-pitch slot 0, lets the user pick one
 * of 50 formation indices, and swaps two players by long-pressing one ball and then tapping
 * another. On view creation the saved index is read through SQLHandler_tactics, defineActivePos
 * sets the pos_N_active flags for it, fillLineUpHash maps the stored lineup onto those slots, and
 * the three showPositions methods draw slots 1-5, 6-20 and 21-25. Every formation change saves the
 * index and then calls hideAllPostions before changeLineupHash, because the flag-setting code only
 * ever sets flags to true. A tap after a long press swaps the two slots, writes the result through
 * SQLHandler_lineup and unlocks navigation.
 */
package com.bratatec.btm.bethemanager2019;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.angmarch.views.NiceSpinner;

/**
 * The fragment is its own listener for spinner selection, clicks and long clicks, so one handler
 * per event type serves every view it is attached to.
 *
 * Fragment for choosing a formation. Back and next buttons step through 50 named formations, and
 * each step saves the chosen index through SQLHandler_tactics. A spinner of eight entries is kept
 * on the entry that matches the index. The fragment itself is the click, long-click and spinner
 * listener for the 25 fixed pitch slots (ball, name, status and two arrows each).
 *
 * Pitch view of a squad formation with 25 numbered slots. Each slot n has a ball marker, attacking
 * and defensive work-rate labels, a name label and a status strip. All of these share the suffix
 * _n, so a slot's views and flag are found by its number.
 *
 * Fragment that draws the squad formation. Each lineup slot has a number, and every view field
 * ending in _N belongs to slot N, so slot 7 uses player_name_7, ball_7 and so on.
 *
 * Fragment for the formation pitch: a spinner picks the formation, and 25 balls mark field
 * positions. Balls 21 to 25 also carry a player name, two work-rate labels and a status view.
 *
 * Formation screen holding 25 ball slots numbered 1 to 25. For each slot N there are three fields:
 * the ball view ball_N, the flag pos_N_active and the flag pos_N_active_longpressed. All three
 * must be kept in step when a slot is added or renumbered.
 *
 * This fragment keeps the lineup as a map from field position (0 to 25) to player. It rebuilds the
 * lineup whenever the formation changes, and each position's use is flagged by one of the
 * pos_N_active fields.
 *
 * Holds the position activity flags, the code that swaps a starting player with a chosen
 * substitute and the code that fills the starting lineup from storage.
 *
 * Formation screen fragment. It listens for spinner selection, clicks and long clicks, and tracks
 * which of the 25 squad positions the chosen formation uses.
 */
public class Squad_formation_frag  extends Fragment
        implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener {


    /**
     * Status strips are plain Views. Only their background color is ever set, by the showPositions
     * methods, from the getPosicao_id and getPosicao_id_2 pair of the slot's player. Strip N is
     * hidden and shown together with ball_N, player_name_N, attack_wr_N and def_wr_N, so these
     * five views for one slot are always in the same visibility state after a draw.
     */
    protected View player_status_1 ,  player_status_2 ,  player_status_3 ,  player_status_4 ,  player_status_5 ,
            player_status_6 ,  player_status_7 ,  player_status_8 ,  player_status_9 ,  player_status_10 ,
            player_status_11, player_status_12, player_status_13, player_status_14, player_status_15,
            player_status_16, player_status_17, player_status_18, player_status_19, player_status_20,
            player_status_21, player_status_22, player_status_23, player_status_24, player_status_25;


    //player name and associated view (with color background information)
    protected TextView  player_name_1, player_name_2, player_name_3, player_name_4,player_name_5,
            player_name_6, player_name_7, player_name_8, player_name_9,player_name_10,
                        player_name_11,player_name_12, player_name_13, player_name_14,player_name_15,
            player_name_16,player_name_17, player_name_18, player_name_19,player_name_20,
            player_name_21,player_name_22, player_name_23, player_name_24,player_name_25;

    /**
     * onCreateView gives each attacking label the Font Awesome typeface and the up-arrow string,
     * and nothing changes that glyph later. The showPositions methods only recolor it: work rate 1
     * takes R.color.ball_red, 2 takes R.color.subscolor2, and any other value takes
     * R.color.ball_darkgreen.
     */
    protected TextView  attack_wr_1, attack_wr_2,attack_wr_3,attack_wr_4,attack_wr_5,attack_wr_6
            ,attack_wr_7,attack_wr_8,attack_wr_9,attack_wr_10,attack_wr_11,attack_wr_12,attack_wr_13,
            attack_wr_14,attack_wr_15,attack_wr_16,attack_wr_17,attack_wr_18,attack_wr_19,attack_wr_20,
            attack_wr_21,attack_wr_22,attack_wr_23,attack_wr_24,attack_wr_25;

    //view that shows work_rates and positions available for the specific player, to be rendered in lineup
    protected TextView  def_wr_1, def_wr_2,def_wr_3,def_wr_4,def_wr_5,def_wr_6
            ,def_wr_7,def_wr_8,def_wr_9,def_wr_10,def_wr_11,def_wr_12,def_wr_13,
            def_wr_14,def_wr_15,def_wr_16,def_wr_17,def_wr_18,def_wr_19,def_wr_20,
            def_wr_21,def_wr_22,def_wr_23,def_wr_24,def_wr_25;


    /**
     * Made visible as soon as the slot has a player, before any of the other views for that slot.
     */
    //cada número representa uma das 25 bolas disponíveis para escolher posições no campo
    //Ball views
    protected TextView  ball_1, ball_2,ball_3,ball_4,ball_5,ball_6
            ,ball_7,ball_8,ball_9,ball_10,ball_11,ball_12,ball_13,
            ball_14,ball_15,ball_16,ball_17,ball_18,ball_19,ball_20,
            ball_21,ball_22,ball_23,ball_24,ball_25;


    //TextView da formação
    protected TextView formation_tv;

    /**
     * Holds eight group entries from R.string.formation_0 to formation_7. Its selected index is
     * derived from formation_chosed in blocks of seven. A user selection maps back to the first
     * index of a block, so the spinner jumps to a block start while the arrow buttons step one
     * index at a time.
     */
    protected NiceSpinner spinner;
    /**
     * Holds an index into formation_names rather than the spinner position, always a multiple of 7
     * from 0 to 49.
     */
    //através do spinner
    private int formation_chosed;

    /**
     * Steps formation_chosed down by one and wraps from 0 to 49. disableButtonsOnLongPress greys
     * it and makes it non-clickable while a swap is pending, and enableButtonsOnLongPress restores
     * it.
     */
    protected Button bt_back;

    /**
     * Steps formation_chosed up by one and wraps from 49 to 0. It is locked and unlocked together
     * with bt_back during a swap.
     */
    protected Button bt_next;

    // This is a list that keeps all the possible formations values
    /**
     * Display names in index order: seven blocks of seven variants (0-6, 7-13, 14-20, 21-27,
     * 28-34, 35-41, 42-48), then "4-2-4" at 49. After onCreateView it holds 50 entries, and the
     * wrap-around in the arrow buttons uses size().
     */
    //lista de nomes de formações
    private ArrayList<String> formation_names = new ArrayList<>();

    // This maps keep all the players in the lineup with their respective pitch position
    /**
     * Keys are ball numbers from 1 to 25. Entries with keys of 21 or above drive showPositionsFOR.
     */
    //players lineup formato hash
    private HashMap<Integer,Player> lineup_hash_player = new HashMap<>();
    // This maps each lineup number to its ball position
    private HashMap<Integer, Integer> lineupnum_hash_ballpos = new HashMap<>();

    // These fields indicate whether a position is active (full or empty). false - empty, true - full
    /**
     * The pos_n_active flags are boxed Booleans, so they start as null. The plain if tests in
     * showPositionsDEF unbox them, so reading a flag before hideAllPostions has set it throws a
     * NullPointerException.
     */
    //Position boolean, to confirm existence (of players) in the position
    //BOOLEANS PARA SABER SE UMA POSIÇÃO ESTÁ ATIVA OU NÃO//
    //Positons active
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
    //BOOLEANS PARA VER SE O UTILIZADOR CARREGOU NUMA POSIÇÃO//
    //Positons longpressed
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
     * Public no-argument constructor with an empty body. The framework re-creates fragments
     * through such a constructor, so this one has to stay. No state comes in through it, because
     * everything the screen shows is read from storage in onCreateView.
     */
    public Squad_formation_frag() {
    }

    /**
     * Factory that sets no arguments Bundle. The fragment's formation and lineup therefore come
     * only from the SQLHandler reads in onCreateView, never from the caller.
     */
    public static Squad_formation_frag newInstance()
    {
        Squad_formation_frag fragment_squd_formation = new Squad_formation_frag();

        return fragment_squd_formation;
    }

    /**
     * Only calls the superclass. The database reads and view wiring all live in onCreateView, so
     * they run again each time the view is rebuilt and not only once per fragment instance.
     */
    @Override
    public void  onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the screen in a fixed order. It reads the saved index, fills the name list, inflates
     * the layout and binds the 125 slot views, then sets the flags and lineup and draws them.
     * After that it syncs the spinner, styles the arrow labels and attaches the arrow handlers.
     * The drawing steps need every slot view bound first, because hideAllPostions and the
     * showPositions methods call setVisibility on each of them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The saved index drives every slot table below. It has to lie between 0 and 49, because
        // formation_names.get(formation_chosed) a few steps later throws IndexOutOfBoundsException
        // for any value outside the 50 names.
        SQLHandler_tactics tact_sql = new SQLHandler_tactics(getActivity());
        formation_chosed = tact_sql.getFormation();
        // The handler is opened and closed around this one read. Every other read or write in this
        // class likewise opens its own SQLHandler instance and closes it right after use.
        tact_sql.close();

        // the view may be created again for the same fragment
        formation_names.clear();
        // Index order matters. changeLineupHash and defineActivePos choose slots by this index,
        // and the spinner maps its groups to indices 0, 7, 14, ..., 49. Inserting or moving a name
        // here therefore shifts the meaning of every index after it.
        formation_names.add("4-4-2 (1)");
        formation_names.add("4-4-2 (2)");
        formation_names.add("4-4-2 (3)");
        formation_names.add("4-4-2 (4)");
        formation_names.add("4-4-2 (5)");
        formation_names.add("4-4-2 (6)");
        formation_names.add("4-4-2 (7)");

        // Indices 7 to 13. Both slot tables give these the four back slots 1, 2, 4 and 5, the
        // three front slots 21, 23 and 25, and three middle slots that vary by variant. For
        // example, index 7 uses slots 12, 13 and 14.
        formation_names.add("4-3-3 (1)");
        formation_names.add("4-3-3 (2)");
        formation_names.add("4-3-3 (3)");
        formation_names.add("4-3-3 (4)");
        formation_names.add("4-3-3 (5)");
        formation_names.add("4-3-3 (6)");
        formation_names.add("4-3-3 (7)");

        // Indices 14 to 20. These get four back slots and five middle slots. They also get only
        // front slot 23, which they reach through the final else of the front-slot chain in both
        // tables.
        formation_names.add("4-5-1 (1)");
        formation_names.add("4-5-1 (2)");
        formation_names.add("4-5-1 (3)");
        formation_names.add("4-5-1 (4)");
        formation_names.add("4-5-1 (5)");
        formation_names.add("4-5-1 (6)");
        formation_names.add("4-5-1 (7)");

        // Indices 21 to 27. These get all five back slots 1 to 5, four middle slots and front slot
        // 23 from the final else, which again adds up to ten active slots.
        formation_names.add("5-4-1 (1)");
        formation_names.add("5-4-1 (2)");
        formation_names.add("5-4-1 (3)");
        formation_names.add("5-4-1 (4)");
        formation_names.add("5-4-1 (5)");
        formation_names.add("5-4-1 (6)");
        formation_names.add("5-4-1 (7)");

        // Indices 28 to 34. These get five back slots, three middle slots and front slots 22 and
        // 24. Index 34 has no test of its own in the middle-slot chains, so it takes the final
        // else and gets slots 17, 8 and 19.
        formation_names.add("5-3-2 (1)");
        formation_names.add("5-3-2 (2)");
        formation_names.add("5-3-2 (3)");
        formation_names.add("5-3-2 (4)");
        formation_names.add("5-3-2 (5)");
        formation_names.add("5-3-2 (6)");
        formation_names.add("5-3-2 (7)");

        // Indices 35 to 41. These get back slots 2, 3 and 4 only, five middle slots that include
        // slot 6 or slot 11 on the flanks, and front slots 22 and 24.
        formation_names.add("3-5-2 (1)");
        formation_names.add("3-5-2 (2)");
        formation_names.add("3-5-2 (3)");
        formation_names.add("3-5-2 (4)");
        formation_names.add("3-5-2 (5)");
        formation_names.add("3-5-2 (6)");
        formation_names.add("3-5-2 (7)");

        // Indices 42 to 48. These get back slots 2, 3 and 4, four middle slots and front slots 21,
        // 23 and 25.
        formation_names.add("3-4-3 (1)");
        formation_names.add("3-4-3 (2)");
        formation_names.add("3-4-3 (3)");
        formation_names.add("3-4-3 (4)");
        formation_names.add("3-4-3 (5)");
        formation_names.add("3-4-3 (6)");
        formation_names.add("3-4-3 (7)");

        // Index 49 is the last entry and the wrap target of the back button. It gets back slots 1,
        // 2, 4 and 5, middle slots 12 and 14, and front slots 21, 22, 24 and 25. Spinner entry 7
        // maps here, and so does any spinner position of 7 or more.
        formation_names.add("4-2-4");

        // The spinner shows localized strings, one per block of seven names plus one for index 49.
        // List position p therefore stands for the block that starts at index 7 * p, for example p
        // = 3 gives 21, and p = 7 gives 49.
        LinkedList<String> l = new LinkedList<>(Arrays.asList(
                getString(R.string.formation_0),
                getString(R.string.formation_1),
                getString(R.string.formation_2),
                getString(R.string.formation_3),
                getString(R.string.formation_4),
                getString(R.string.formation_5),
                getString(R.string.formation_6),
                getString(R.string.formation_7)
        ));

        // load view
        View myinflatedView = inflater.inflate(R.layout.fragment_squad_formation_frag, container, false);

        //set buttons Head
        bt_back = (Button) myinflatedView.findViewById(R.id.bt_formation_back);
        // The two arrows are Buttons whose text is set to icon strings further down. Their color
        // and clickability are the only properties the long-press lock changes.
        bt_next = (Button) myinflatedView.findViewById(R.id.bt_formation_next);
        // Shows formation_names.get(formation_chosed). Each of the three index-changing paths
        // updates this text before it saves the index.
        formation_tv = (TextView) myinflatedView.findViewById(R.id.formation_textview);

        //set spinner list
        spinner = (NiceSpinner) myinflatedView.findViewById(R.id.formations_spinner);

        // The fragment itself is the selection listener here. disableButtonsOnLongPress sets the
        // listener to null, and enableButtonsOnLongPress attaches this fragment again.
        spinner.setOnItemSelectedListener(this);
        // Background color and a 10-pixel horizontal padding are set in code. setPadding takes
        // pixel values, not density-independent units.
        spinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        spinner.setPadding(10, 0, 10, 0);
        // attachDataSource receives the eight strings in order. That order has to match the
        // position tests in onItemSelected and the block tests that run after the first draw.
        spinner.attachDataSource(l);
        spinner.setArrowDrawable(R.drawable.arrow);


        //set all objects on field
        ball_1 = (TextView) myinflatedView.findViewById(R.id.ball_1);
        // Each slot view is looked up by an id that carries the same number N as its field. If a
        // layout lacks one of these ids, the field stays null and the first setVisibility call in
        // hideAllPostions throws.
        ball_2 = (TextView) myinflatedView.findViewById(R.id.ball_2);
        ball_3 = (TextView) myinflatedView.findViewById(R.id.ball_3);
        ball_4 = (TextView) myinflatedView.findViewById(R.id.ball_4);
        ball_5 = (TextView) myinflatedView.findViewById(R.id.ball_5);
        ball_6 = (TextView) myinflatedView.findViewById(R.id.ball_6);
        ball_7 = (TextView) myinflatedView.findViewById(R.id.ball_7);
        ball_8 = (TextView) myinflatedView.findViewById(R.id.ball_8);
        ball_9 = (TextView) myinflatedView.findViewById(R.id.ball_9);
        ball_10 = (TextView) myinflatedView.findViewById(R.id.ball_10);
        ball_11 = (TextView) myinflatedView.findViewById(R.id.ball_11);
        ball_12 = (TextView) myinflatedView.findViewById(R.id.ball_12);
        ball_13 = (TextView) myinflatedView.findViewById(R.id.ball_13);
        ball_14 = (TextView) myinflatedView.findViewById(R.id.ball_14);
        ball_15 = (TextView) myinflatedView.findViewById(R.id.ball_15);
        ball_16 = (TextView) myinflatedView.findViewById(R.id.ball_16);
        ball_17 = (TextView) myinflatedView.findViewById(R.id.ball_17);
        ball_18 = (TextView) myinflatedView.findViewById(R.id.ball_18);
        ball_19 = (TextView) myinflatedView.findViewById(R.id.ball_19);
        ball_20 = (TextView) myinflatedView.findViewById(R.id.ball_20);
        ball_21 = (TextView) myinflatedView.findViewById(R.id.ball_21);
        ball_22 = (TextView) myinflatedView.findViewById(R.id.ball_22);
        ball_23 = (TextView) myinflatedView.findViewById(R.id.ball_23);
        ball_24 = (TextView) myinflatedView.findViewById(R.id.ball_24);
        ball_25 = (TextView) myinflatedView.findViewById(R.id.ball_25);

        // All 25 attacking labels are bound, because hideAllPostions touches every one. Each slot
        // from 1 to 25 is also turned on by at least one formation index in the slot tables.
        attack_wr_1 = (TextView) myinflatedView.findViewById(R.id.attack_wr_1);
        attack_wr_2 = (TextView) myinflatedView.findViewById(R.id.attack_wr_2);
        attack_wr_3 = (TextView) myinflatedView.findViewById(R.id.attack_wr_3);
        attack_wr_4 = (TextView) myinflatedView.findViewById(R.id.attack_wr_4);
        attack_wr_5 = (TextView) myinflatedView.findViewById(R.id.attack_wr_5);
        attack_wr_6 = (TextView) myinflatedView.findViewById(R.id.attack_wr_6);
        attack_wr_7 = (TextView) myinflatedView.findViewById(R.id.attack_wr_7);
        attack_wr_8 = (TextView) myinflatedView.findViewById(R.id.attack_wr_8);
        attack_wr_9 = (TextView) myinflatedView.findViewById(R.id.attack_wr_9);
        attack_wr_10 = (TextView) myinflatedView.findViewById(R.id.attack_wr_10);
        attack_wr_11 = (TextView) myinflatedView.findViewById(R.id.attack_wr_11);
        attack_wr_12 = (TextView) myinflatedView.findViewById(R.id.attack_wr_12);
        attack_wr_13 = (TextView) myinflatedView.findViewById(R.id.attack_wr_13);
        attack_wr_14 = (TextView) myinflatedView.findViewById(R.id.attack_wr_14);
        attack_wr_15 = (TextView) myinflatedView.findViewById(R.id.attack_wr_15);
        attack_wr_16 = (TextView) myinflatedView.findViewById(R.id.attack_wr_16);
        attack_wr_17 = (TextView) myinflatedView.findViewById(R.id.attack_wr_17);
        attack_wr_18 = (TextView) myinflatedView.findViewById(R.id.attack_wr_18);
        attack_wr_19 = (TextView) myinflatedView.findViewById(R.id.attack_wr_19);
        attack_wr_20 = (TextView) myinflatedView.findViewById(R.id.attack_wr_20);
        attack_wr_21 = (TextView) myinflatedView.findViewById(R.id.attack_wr_21);
        attack_wr_22 = (TextView) myinflatedView.findViewById(R.id.attack_wr_22);
        attack_wr_23 = (TextView) myinflatedView.findViewById(R.id.attack_wr_23);
        attack_wr_24 = (TextView) myinflatedView.findViewById(R.id.attack_wr_24);
        attack_wr_25 = (TextView) myinflatedView.findViewById(R.id.attack_wr_25);

        // Defensive labels are bound the same way. They later receive the same typeface as the
        // attacking labels but the down-arrow string.
        def_wr_1 = (TextView) myinflatedView.findViewById(R.id.def_wr_1);
        def_wr_2 = (TextView) myinflatedView.findViewById(R.id.def_wr_2);
        def_wr_3 = (TextView) myinflatedView.findViewById(R.id.def_wr_3);
        def_wr_4 = (TextView) myinflatedView.findViewById(R.id.def_wr_4);
        def_wr_5 = (TextView) myinflatedView.findViewById(R.id.def_wr_5);
        def_wr_6 = (TextView) myinflatedView.findViewById(R.id.def_wr_6);
        def_wr_7 = (TextView) myinflatedView.findViewById(R.id.def_wr_7);
        def_wr_8 = (TextView) myinflatedView.findViewById(R.id.def_wr_8);
        def_wr_9 = (TextView) myinflatedView.findViewById(R.id.def_wr_9);
        def_wr_10 = (TextView) myinflatedView.findViewById(R.id.def_wr_10);
        def_wr_11 = (TextView) myinflatedView.findViewById(R.id.def_wr_11);
        def_wr_12 = (TextView) myinflatedView.findViewById(R.id.def_wr_12);
        def_wr_13 = (TextView) myinflatedView.findViewById(R.id.def_wr_13);
        def_wr_14 = (TextView) myinflatedView.findViewById(R.id.def_wr_14);
        def_wr_15 = (TextView) myinflatedView.findViewById(R.id.def_wr_15);
        def_wr_16 = (TextView) myinflatedView.findViewById(R.id.def_wr_16);
        def_wr_17 = (TextView) myinflatedView.findViewById(R.id.def_wr_17);
        def_wr_18 = (TextView) myinflatedView.findViewById(R.id.def_wr_18);
        def_wr_19 = (TextView) myinflatedView.findViewById(R.id.def_wr_19);
        def_wr_20 = (TextView) myinflatedView.findViewById(R.id.def_wr_20);
        def_wr_21 = (TextView) myinflatedView.findViewById(R.id.def_wr_21);
        def_wr_22 = (TextView) myinflatedView.findViewById(R.id.def_wr_22);
        def_wr_23 = (TextView) myinflatedView.findViewById(R.id.def_wr_23);
        def_wr_24 = (TextView) myinflatedView.findViewById(R.id.def_wr_24);
        def_wr_25 = (TextView) myinflatedView.findViewById(R.id.def_wr_25);

        // Name labels get their text only in the showPositions methods, from Player.getName(), and
        // only when the slot is active.
        player_name_1 = (TextView) myinflatedView.findViewById(R.id.player_name_1);
        player_name_2 = (TextView) myinflatedView.findViewById(R.id.player_name_2);
        player_name_3 = (TextView) myinflatedView.findViewById(R.id.player_name_3);
        player_name_4 = (TextView) myinflatedView.findViewById(R.id.player_name_4);
        player_name_5 = (TextView) myinflatedView.findViewById(R.id.player_name_5);
        player_name_6 = (TextView) myinflatedView.findViewById(R.id.player_name_6);
        player_name_7 = (TextView) myinflatedView.findViewById(R.id.player_name_7);
        player_name_8 = (TextView) myinflatedView.findViewById(R.id.player_name_8);
        player_name_9 = (TextView) myinflatedView.findViewById(R.id.player_name_9);
        player_name_10 = (TextView) myinflatedView.findViewById(R.id.player_name_10);
        player_name_11 = (TextView) myinflatedView.findViewById(R.id.player_name_11);
        player_name_12 = (TextView) myinflatedView.findViewById(R.id.player_name_12);
        player_name_13 = (TextView) myinflatedView.findViewById(R.id.player_name_13);
        player_name_14 = (TextView) myinflatedView.findViewById(R.id.player_name_14);
        player_name_15 = (TextView) myinflatedView.findViewById(R.id.player_name_15);
        player_name_16 = (TextView) myinflatedView.findViewById(R.id.player_name_16);
        player_name_17 = (TextView) myinflatedView.findViewById(R.id.player_name_17);
        player_name_18 = (TextView) myinflatedView.findViewById(R.id.player_name_18);
        player_name_19 = (TextView) myinflatedView.findViewById(R.id.player_name_19);
        player_name_20 = (TextView) myinflatedView.findViewById(R.id.player_name_20);
        player_name_21 = (TextView) myinflatedView.findViewById(R.id.player_name_21);
        player_name_22 = (TextView) myinflatedView.findViewById(R.id.player_name_22);
        player_name_23 = (TextView) myinflatedView.findViewById(R.id.player_name_23);
        player_name_24 = (TextView) myinflatedView.findViewById(R.id.player_name_24);
        player_name_25 = (TextView) myinflatedView.findViewById(R.id.player_name_25);

        // Status views need no cast, because only the View methods setVisibility and
        // setBackgroundColor are called on them.
        player_status_1 = myinflatedView.findViewById(R.id.player_status_1);
        player_status_2 = myinflatedView.findViewById(R.id.player_status_2);
        player_status_3 = myinflatedView.findViewById(R.id.player_status_3);
        player_status_4 = myinflatedView.findViewById(R.id.player_status_4);
        player_status_5 = myinflatedView.findViewById(R.id.player_status_5);
        player_status_6 = myinflatedView.findViewById(R.id.player_status_6);
        player_status_7 = myinflatedView.findViewById(R.id.player_status_7);
        player_status_8 = myinflatedView.findViewById(R.id.player_status_8);
        player_status_9 = myinflatedView.findViewById(R.id.player_status_9);
        player_status_10 = myinflatedView.findViewById(R.id.player_status_10);
        player_status_11 = myinflatedView.findViewById(R.id.player_status_11);
        player_status_12 = myinflatedView.findViewById(R.id.player_status_12);
        player_status_13 = myinflatedView.findViewById(R.id.player_status_13);
        player_status_14 = myinflatedView.findViewById(R.id.player_status_14);
        player_status_15 = myinflatedView.findViewById(R.id.player_status_15);
        player_status_16 = myinflatedView.findViewById(R.id.player_status_16);
        player_status_17 = myinflatedView.findViewById(R.id.player_status_17);
        player_status_18 = myinflatedView.findViewById(R.id.player_status_18);
        player_status_19 = myinflatedView.findViewById(R.id.player_status_19);
        player_status_20 = myinflatedView.findViewById(R.id.player_status_20);
        player_status_21 = myinflatedView.findViewById(R.id.player_status_21);
        player_status_22 = myinflatedView.findViewById(R.id.player_status_22);
        player_status_23 = myinflatedView.findViewById(R.id.player_status_23);
        player_status_24 = myinflatedView.findViewById(R.id.player_status_24);
        player_status_25 = myinflatedView.findViewById(R.id.player_status_25);

        //OnLongClickListener
        ball_1.setOnLongClickListener(this);
        // Long press and tap both go to this fragment. onLongClick and onClick tell the balls
        // apart by comparing the View reference with ball_1 to ball_25, not by view id.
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

        //OnClickListener
        ball_1.setOnClickListener(this);
        // A tap reaches onClick only when no long press consumed the gesture. onLongClick returns
        // true, so lifting the finger after a long press does not count as a tap, and the swap
        // needs a second, separate tap on the target ball.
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


        // Order matters. hideAllPostions sets all flags to false and hides every view.
        // defineActivePos then turns on this formation's ten slots, and fillLineUpHash reads those
        // flags to decide which stored entry goes to which slot. If the first two calls were
        // swapped, the flags would all be false when the lineup is filled.
        hideAllPostions();
        defineActivePos();
        // Replaces lineup_hash_player with Players for slot 0 and the active slots. The drawing
        // calls after it read their names and ratings from this map.
        fillLineUpHash();
        // Each showPositions method first sets flags from the keys of lineup_hash_player and then
        // reads the flags. The three methods together cover keys 1 to 5, 6 to 20 and 21 upward, so
        // the Player under key 0 is never drawn on the pitch.
        showPositionsDEF();
        showPositionsMID();
        showPositionsFOR();

        // Maps the index to a spinner group, since each block of seven indices shares one entry.
        // For example, saved index 23 is not below 21 but is below 28, so entry 3 is selected and
        // the label reads "5-4-1 (3)".
        formation_tv.setText(formation_names.get(formation_chosed));
        if (formation_chosed < 7) {
            spinner.setSelectedIndex(0);
        } else if (formation_chosed < 14) {
            spinner.setSelectedIndex(1);
        } else if (formation_chosed < 21) {
            spinner.setSelectedIndex(2);
        } else if (formation_chosed < 28) {
            spinner.setSelectedIndex(3);
        } else if (formation_chosed < 35) {
            spinner.setSelectedIndex(4);
        } else if (formation_chosed < 42) {
            spinner.setSelectedIndex(5);
        } else if (formation_chosed < 49) {
            spinner.setSelectedIndex(6);
        } else {
            // Among valid indices only 49 reaches this else. Any larger stored value would fail
            // earlier at formation_names.get.
            spinner.setSelectedIndex(7);
        }


        //set icons Font Awesome
        Typeface font_awesome = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");

        // One Typeface loaded from the app's assets is shared by both arrow buttons and all 50
        // work-rate labels. The icon strings set below are displayed in this font.
        bt_back.setTypeface(font_awesome);
        bt_next.setTypeface(font_awesome);
        // Work-rate labels get their typeface once, here. Later drawing changes only their text
        // color and visibility.
        def_wr_1.setTypeface(font_awesome);
        def_wr_2.setTypeface(font_awesome);
        def_wr_3.setTypeface(font_awesome);
        def_wr_4.setTypeface(font_awesome);
        def_wr_5.setTypeface(font_awesome);
        def_wr_6.setTypeface(font_awesome);
        def_wr_7.setTypeface(font_awesome);
        def_wr_8.setTypeface(font_awesome);
        def_wr_9.setTypeface(font_awesome);
        def_wr_10.setTypeface(font_awesome);
        def_wr_11.setTypeface(font_awesome);
        def_wr_12.setTypeface(font_awesome);
        def_wr_13.setTypeface(font_awesome);
        def_wr_14.setTypeface(font_awesome);
        def_wr_15.setTypeface(font_awesome);
        def_wr_16.setTypeface(font_awesome);
        def_wr_17.setTypeface(font_awesome);
        def_wr_18.setTypeface(font_awesome);
        def_wr_19.setTypeface(font_awesome);
        def_wr_20.setTypeface(font_awesome);
        def_wr_21.setTypeface(font_awesome);
        def_wr_22.setTypeface(font_awesome);
        def_wr_23.setTypeface(font_awesome);
        def_wr_24.setTypeface(font_awesome);
        def_wr_25.setTypeface(font_awesome);

        attack_wr_1.setTypeface(font_awesome);
        attack_wr_2.setTypeface(font_awesome);
        attack_wr_3.setTypeface(font_awesome);
        attack_wr_4.setTypeface(font_awesome);
        attack_wr_5.setTypeface(font_awesome);
        attack_wr_6.setTypeface(font_awesome);
        attack_wr_7.setTypeface(font_awesome);
        attack_wr_8.setTypeface(font_awesome);
        attack_wr_9.setTypeface(font_awesome);
        attack_wr_10.setTypeface(font_awesome);
        attack_wr_11.setTypeface(font_awesome);
        attack_wr_12.setTypeface(font_awesome);
        attack_wr_13.setTypeface(font_awesome);
        attack_wr_14.setTypeface(font_awesome);
        attack_wr_15.setTypeface(font_awesome);
        attack_wr_16.setTypeface(font_awesome);
        attack_wr_17.setTypeface(font_awesome);
        attack_wr_18.setTypeface(font_awesome);
        attack_wr_19.setTypeface(font_awesome);
        attack_wr_20.setTypeface(font_awesome);
        attack_wr_21.setTypeface(font_awesome);
        attack_wr_22.setTypeface(font_awesome);
        attack_wr_23.setTypeface(font_awesome);
        attack_wr_24.setTypeface(font_awesome);
        attack_wr_25.setTypeface(font_awesome);

        // Arrow strings for the two buttons. Afterwards, the lock methods change only the buttons'
        // text color and clickability.
        bt_back.setText(R.string.font_awesome_backarrow_icon);
        bt_next.setText(R.string.font_awesome_nextarrow_icon);

        // Every defensive label shows the same down-arrow string and every attacking label the
        // same up-arrow string. The player's rating is therefore shown by color alone, set later
        // in the showPositions methods.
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
        //load listeners
        bt_back.setOnClickListener(new View.OnClickListener() {
            // Back arrow handler. It runs the same sequence as the next handler and
            // onItemSelected: change the index, show its name, save it, then hide, rebuild and
            // redraw. Unlike onItemSelected, it then moves the spinner to the matching group.
            public void onClick(View view) {
                // Wrap-around: from index 0 the decrement gives -1, which the test below turns
                // into size() - 1 = 49, the "4-2-4" entry.
                formation_chosed--;
                if(formation_chosed < 0){
                    formation_chosed = formation_names.size()-1;
                }
                formation_tv.setText(formation_names.get(formation_chosed));
                // The new index is stored at once, so the next onCreateView starts from it. The
                // rebuilt lineup itself is not written on this path; the shown code writes lineup
                // data only in makeSubstitution.
                SQLHandler_tactics tact_sql = new SQLHandler_tactics(getActivity());
                tact_sql.setFormation(formation_chosed);
                tact_sql.close();

                // hideAllPostions has to run first. changeLineupHash only sets flags to true, so
                // flags left over from the old formation would stay on, and newHashPlayer would
                // then deal players to more slots than the list holds.
                hideAllPostions();
                // Sets this formation's flags, then calls newHashPlayer. That call keeps slot 0
                // and hands the other current players to the new active slots in ascending slot
                // order.
                changeLineupHash();
                showPositionsDEF();
                showPositionsMID();
                showPositionsFOR();

                // Keeps the spinner in step with the arrow. For example, stepping back from index
                // 7 to 6 moves the spinner from entry 1 to entry 0.
                if (formation_chosed < 7) {
                    spinner.setSelectedIndex(0);
                } else if (formation_chosed < 14) {
                    spinner.setSelectedIndex(1);
                } else if (formation_chosed < 21) {
                    spinner.setSelectedIndex(2);
                } else if (formation_chosed < 28) {
                    spinner.setSelectedIndex(3);
                } else if (formation_chosed < 35) {
                    spinner.setSelectedIndex(4);
                } else if (formation_chosed < 42) {
                    spinner.setSelectedIndex(5);
                } else if (formation_chosed < 49) {
                    spinner.setSelectedIndex(6);
                } else {
                    spinner.setSelectedIndex(7);
                }

            }
        });
        // Next arrow handler. It mirrors the back handler, stepping by +1 instead of -1.
        bt_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // From 49 the increment gives 50, which is past the last index, so the test below
                // wraps it to 0, "4-4-2 (1)".
                formation_chosed++;
                if(formation_chosed > formation_names.size()-1){
                    formation_chosed = 0;
                }
                formation_tv.setText(formation_names.get(formation_chosed));
                SQLHandler_tactics tact_sql = new SQLHandler_tactics(getActivity());
                // Saved before the redraw, exactly as in the back handler, so storage and display
                // agree even if a later step throws.
                tact_sql.setFormation(formation_chosed);
                tact_sql.close();

                // Same hide-then-rebuild order as the back handler. Each formation has ten active
                // slots, so newHashPlayer finds exactly the eleven players it needs, counting slot
                // 0.
                hideAllPostions();
                changeLineupHash();
                showPositionsDEF();
                showPositionsMID();
                showPositionsFOR();

                // Same block test as the back handler. For example, stepping next from 48 to 49
                // moves the spinner from entry 6 to entry 7.
                if (formation_chosed < 7) {
                    spinner.setSelectedIndex(0);
                } else if (formation_chosed < 14) {
                    spinner.setSelectedIndex(1);
                } else if (formation_chosed < 21) {
                    spinner.setSelectedIndex(2);
                } else if (formation_chosed < 28) {
                    spinner.setSelectedIndex(3);
                } else if (formation_chosed < 35) {
                    spinner.setSelectedIndex(4);
                } else if (formation_chosed < 42) {
                    spinner.setSelectedIndex(5);
                } else if (formation_chosed < 49) {
                    spinner.setSelectedIndex(6);
                } else {
                    spinner.setSelectedIndex(7);
                }

            }
        });

        // Returns the inflated root with every field already bound. The click handlers and the
        // lock methods rely on these field references for as long as this view is shown.
        return myinflatedView;
    }


    /**
     * Resets the screen to empty. All 25 active flags go to false and all 125 slot views become
     * INVISIBLE, which keeps their layout space so the pitch positions do not shift. Long-press
     * flags are not touched here; onLongClick clears those itself.
     */
    private void hideAllPostions() {

        // Flags are cleared together with the views. A later showPositions call then shows only
        // slots whose keys are in lineup_hash_player, plus any slots that defineActivePos or
        // changeLineupHash turned on in between.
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

        // Balls are hidden along with their labels. The shake animation and the swap checks
        // consult the pos_N_active flags rather than visibility.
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

        // Name labels are hidden but keep their old text. A later draw overwrites the text only
        // for slots that are active again.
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

        // Status strips keep their last background color while hidden. The next draw recolors them
        // only for active slots.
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
     * Draws back slots 1 to 5. A first pass turns on the flag and ball for each lineup key from 1
     * to 5. A second pass handles each active slot: it shows the name, both arrows and the strip,
     * and colors them from the Player. Flags set earlier by defineActivePos or changeLineupHash
     * also count, so every active slot needs a Player under its key; otherwise get(N) returns null
     * and the first getter throws NullPointerException.
     */
    private void showPositionsDEF(){

        // Colors are resolved once per call, before both passes. ball_orange is read from
        // R.color.subscolor2 and serves as the middle color for both work rates and for the strip.
        int ball_red = ContextCompat.getColor(getActivity(), R.color.ball_red);
        int ball_orange = ContextCompat.getColor(getActivity(), R.color.subscolor2);
        int ball_darkgreen = ContextCompat.getColor(getActivity(), R.color.ball_darkgreen);
        int ball_lessgreen = ContextCompat.getColor(getActivity(), R.color.ball_lessgreen);

        // HashMap iteration order is unspecified. This pass only sets flags and visibility,
        // though, so the order in which keys arrive does not change the result.
        for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet()) {
            // The range test keeps key 0 and keys 6 and above out of this pass. Inside it, the
            // last branch catches only key 5, since keys 1 to 4 have their own tests.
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

        // Per-slot drawing starts only after the key pass has finished. A slot is drawn once per
        // call no matter how its flag was set.
        if (pos_1_active) {
            def_wr_1.setVisibility(View.VISIBLE);
            attack_wr_1.setVisibility(View.VISIBLE);
            player_name_1.setVisibility(View.VISIBLE);
            player_status_1.setVisibility(View.VISIBLE);

            // The name is set on every draw. After makeSubstitution swaps two players, redrawing
            // is enough to show the new names, with no separate update.
            player_name_1.setText(lineup_hash_player.get(1).getName());
            // Work-rate color: 1 gives ball_red, 2 gives ball_orange, and any other value,
            // including 0 or 3, falls through to ball_darkgreen. For example, an attacking rate of
            // 2 and a defensive rate of 3 give an orange up-arrow and a dark-green down-arrow.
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
            // Slot 1 picks its strip color from the pair (getPosicao_id, getPosicao_id_2): (1,1)
            // gives dark green, (1,0) gives ball_lessgreen, (2,1) gives orange, and every other
            // pair gives red. For example, a player with (3,1) fails all three tests and gets a
            // red strip.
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

            // Slot 2 is drawn like slot 1 for names and work rates. Its strip test below differs
            // in the getPosicao_id_2 values.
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
            // Slots 2 to 4 test the pair with the getPosicao_id_2 values reversed: (1,0) gives
            // dark green, (1,1) gives lessgreen, (2,0) gives orange, and anything else gives red.
            // So a (1,1) player shows lessgreen here but dark green in slot 1.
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
            // Slot 3 follows the slot 2 rule. For example, (2,1) matches none of (1,0), (1,1) and
            // (2,0), so it is red here, while slot 1 would show it orange.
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
            // Slot 4 follows the same rule as slots 2 and 3. For example, (2,0) gives orange here,
            // and (2,0) in slot 5 would give red.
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

        // Slot 5 is active for indices 0 to 34 and 49, the same set as slot 1. For indices 35 to
        // 48, only slots 2 to 4 hold back players.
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
            // Slot 5 follows the slot 1 rule, where getPosicao_id_2 == 1 earns dark green and
            // orange. For example, (1,0) gives lessgreen here and dark green in slot 4.
            if ((lineup_hash_player.get(5).getPosicao_id() == 1) && (lineup_hash_player.get(5).getPosicao_id_2() == 1)) {
                player_status_5.setBackgroundColor(ball_darkgreen);
            } else if ((lineup_hash_player.get(5).getPosicao_id() == 1) && (lineup_hash_player.get(5).getPosicao_id_2() == 0)) {
                player_status_5.setBackgroundColor(ball_lessgreen);
            } else if ((lineup_hash_player.get(5).getPosicao_id() == 2) && (lineup_hash_player.get(5).getPosicao_id_2() == 1)) {
                player_status_5.setBackgroundColor(ball_orange);
            } else player_status_5.setBackgroundColor(ball_red);
        }



    }


    /**
     * Draws middle slots 6 to 20 in the same two passes as showPositionsDEF. Here the middle color
     * also accepts getPosicao_id 1 or 3. Which getPosicao_id_2 value earns the top color depends
     * on the slot: slots 6, 10, 11, 15, 16 and 20 want 1, and the other nine slots want 0.
     */
    private void showPositionsMID() {
        //Defensive  and attacking work rate display

        int workrate_high = ContextCompat.getColor(getActivity(), R.color.ball_red);
        // The four locals map to resources as follows: workrate_high is ball_red, workrate_mid is
        // subscolor2, workrate_low is ball_darkgreen, and workrate_alert is ball_lessgreen. These
        // are the same four colors showPositionsDEF uses. Work rate 1 takes workrate_high, so rate
        // 1 is red here as in the other two methods.
        int workrate_mid = ContextCompat.getColor(getActivity(), R.color.subscolor2);
        int workrate_low = ContextCompat.getColor(getActivity(), R.color.ball_darkgreen);
        int workrate_alert = ContextCompat.getColor(getActivity(), R.color.ball_lessgreen);

        // The key pass here is independent of the one in showPositionsDEF. Each method scans the
        // whole map and keeps only its own key range.
        for (Map.Entry<Integer, Player> m: lineup_hash_player.entrySet()) {
            // The bounds are strict on both sides, 5 < key < 21, so the final else in this chain
            // only ever sees key 20.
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
                    // Key 20 lands here. Slot 20 is active for indices 1, 3, 4, 14, 15, 16, 22, 24
                    // and 25, the same set as slot 16.
                    pos_20_active = true;
                    ball_20.setVisibility(View.VISIBLE);
                }
            }
        }

        // Slot 6 is active only for indices 35, 36, 37, 38, 45 and 46, the same set as slot 10.
        // For any other formation this block is skipped.
        if (pos_6_active) {
            def_wr_6.setVisibility(View.VISIBLE);
            attack_wr_6.setVisibility(View.VISIBLE);
            player_name_6.setVisibility(View.VISIBLE);
            player_status_6.setVisibility(View.VISIBLE);
            player_name_6.setText(lineup_hash_player.get(6).getName());
            // Same work-rate scale as the back slots. For example, an attacking rate of 1 colors
            // attack_wr_6 red, and a rate of 5 falls through to dark green.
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
            // Slot 6 strip: (2,1) gives ball_darkgreen, (2,0) gives ball_lessgreen, (1,1) or (3,1)
            // gives subscolor2, and anything else gives red. For example, (3,0) misses all three
            // tests and is red.
            if ((lineup_hash_player.get(6).getPosicao_id() == 2) && (lineup_hash_player.get(6).getPosicao_id_2() == 1)) {
                player_status_6.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(6).getPosicao_id() == 2) && (lineup_hash_player.get(6).getPosicao_id_2() == 0)) {
                player_status_6.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(6).getPosicao_id() == 1) || (lineup_hash_player.get(6).getPosicao_id() == 3)) && (lineup_hash_player.get(6).getPosicao_id_2() == 1)) {
                player_status_6.setBackgroundColor(workrate_mid);
            } else {
                player_status_6.setBackgroundColor(workrate_high);

            }
        }

        // Slot 7 is active for indices 1, 5, 10, 11, 14, 19, 22, 26, 31, 32, 35, 40, 43 and 47.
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

            // Slot 7 uses the inner-slot rule: (2,0) gives dark green, (2,1) gives lessgreen,
            // (1,0) or (3,0) gives subscolor2, and anything else gives red. For example, (1,1) is
            // red in slot 7 but subscolor2 in slot 6.
            if ((lineup_hash_player.get(7).getPosicao_id() == 2) && (lineup_hash_player.get(7).getPosicao_id_2() == 0)) {
                player_status_7.setBackgroundColor(workrate_low);
            } else if ((lineup_hash_player.get(7).getPosicao_id() == 2) && (lineup_hash_player.get(7).getPosicao_id_2() == 1)) {
                player_status_7.setBackgroundColor(workrate_alert);
            } else if (((lineup_hash_player.get(7).getPosicao_id() == 1) || (lineup_hash_player.get(7).getPosicao_id() == 3)) && (lineup_hash_player.get(7).getPosicao_id_2() == 0)) {
                player_status_7.setBackgroundColor(workrate_mid);
            } else {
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
            // Slot 8 uses the inner rule. For example, (3,0) passes the third test and gets
            // subscolor2, while (3,1) fails it and gets red.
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

            // Slot 9 uses the inner rule too. For example, (2,0) gives dark green and (2,1) gives
            // lessgreen.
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
            // Slot 10 uses the slot 6 rule, where getPosicao_id_2 == 1 marks both the top and the
            // middle colors. For example, (2,1) is dark green here and lessgreen in slot 9.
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
            // Slot 11 uses the outer rule. For example, (1,1) gets subscolor2 here, while (1,0)
            // misses every test and gets red.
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
            // Slot 12 uses the inner rule. It is among the most used middle slots; for instance,
            // index 0 turns on 11, 12, 14 and 15.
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

            // Slot 13 is turned on only by indices 7, 11, 12, 28, 32 and 33, and uses the inner
            // rule. For example, (3,0) gives subscolor2.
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
            // Slot 14 uses the inner rule and mirrors slot 12 in every formation that uses both.
            // For example, index 49 turns on only 12 and 14 in the middle.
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
            // Slot 15 uses the outer rule. For example, (2,0) gives lessgreen here, while the same
            // pair would be dark green in slot 14.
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
            // Slot 16 uses the outer rule and is active for indices 1, 3, 4, 14, 15, 16, 22, 24
            // and 25.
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

            // Slot 17 uses the inner rule. For example, (1,0) gives subscolor2 and (2,1) gives
            // lessgreen.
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

            // Slot 18 uses the inner rule. For example, a (2,0) player here gets the dark-green
            // strip.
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

            // Slot 19 uses the inner rule and pairs with slot 17 in indices 12, 13, 20, 33, 34,
            // 38, 41 and 43.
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

            // Slot 20 uses the outer rule, like slot 16. For example, (3,1) gives subscolor2 and
            // (3,0) gives red.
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


    /**
     * Draws front slots 21 to 25 like the other two methods. Its strip rule keys on getPosicao_id
     * 3 for the two green shades and on 2 for subscolor2. It has no case for getPosicao_id 1, so a
     * player with a first id of 1 always gets a red strip in these slots.
     */
    private void showPositionsFOR() {
        //mostra as posições 21 a 25 ocupadas no lineup, com nome, workrates e estado do jogador
        final int ball_red_int = ContextCompat.getColor(getActivity(), R.color.ball_red);
        // ball_green_int is read from R.color.subscolor2, the same color the other two methods use
        // for their middle case.
        final int ball_green_int =  ContextCompat.getColor(getActivity(), R.color.subscolor2);
        final int ball_darkgreen_int =  ContextCompat.getColor(getActivity(), R.color.ball_darkgreen);
        final int ball_lessgreen_int = ContextCompat.getColor(getActivity(), R.color.ball_lessgreen);

        // As in the other two methods, the loop only flags slots and shows balls. Names and colors
        // come in the per-slot blocks that follow.
        for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet()) {
            // The range has only a lower bound, so the else at the end of this chain catches every
            // key of 25 or more, not just 25.
            if (entry.getKey() >= 21) {

                if (entry.getKey() == 21) {
                    pos_21_active = true;
                    this.ball_21.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 22) {
                    pos_22_active = true;
                    this.ball_22.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 23) {
                    pos_23_active = true;
                    this.ball_23.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 24) {
                    pos_24_active = true;
                    this.ball_24.setVisibility(View.VISIBLE);
                } else {
                    // Key 25 and any larger key turn on slot 25. Slot 25 is active for indices 7
                    // to 13 and 42 to 49, the same set as slot 21.
                    pos_25_active = true;
                    this.ball_25.setVisibility(View.VISIBLE);
                }
            }
        }

        // Slot 21 is active for indices 7 to 13 and 42 to 49. Both of its work-rate labels follow
        // the 1/2/other color scale used everywhere in this class.
        if (pos_21_active) {
            this.def_wr_21.setVisibility(View.VISIBLE);
            this.attack_wr_21.setVisibility(View.VISIBLE);
            this.player_name_21.setVisibility(View.VISIBLE);
            this.player_status_21.setVisibility(View.VISIBLE);

            this.player_name_21.setText(lineup_hash_player.get(21).getName());

            // workrates
            //attack_wr 21
            if (lineup_hash_player.get(21).getAttacking_work_rate() == 1) {
                attack_wr_21.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(21).getAttacking_work_rate() == 2) {
                attack_wr_21.setTextColor(ball_green_int);
            } else {
                attack_wr_21.setTextColor(ball_darkgreen_int);
            }
            //def_wr 21
            if (lineup_hash_player.get(21).getDefensive_work_rate() == 1) {
                def_wr_21.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(21).getDefensive_work_rate() == 2) {
                def_wr_21.setTextColor(ball_green_int);
            } else {
                def_wr_21.setTextColor(ball_darkgreen_int);
            }

            //cor do estado conforme as posições do jogador
            if (lineup_hash_player.get(21).getPosicao_id() == 3 && lineup_hash_player.get(21).getPosicao_id_2() == 1) {
                // Slot 21 strip: (3,1) gives dark green, (3,0) gives lessgreen, (2,1) gives
                // subscolor2, and anything else gives red.
                player_status_21.setBackgroundColor(ball_darkgreen_int);
            } else if (lineup_hash_player.get(21).getPosicao_id() == 3 && lineup_hash_player.get(21).getPosicao_id_2() == 0) {
                player_status_21.setBackgroundColor(ball_lessgreen_int);
            } else if (lineup_hash_player.get(21).getPosicao_id() == 2 && lineup_hash_player.get(21).getPosicao_id_2() == 1) {
                player_status_21.setBackgroundColor(ball_green_int);
            } else {
                player_status_21.setBackgroundColor(ball_red_int);
            }

        }

        // Slot 22 is active for indices 0 to 6, 28 to 41 and 49, the same set as slot 24.
        if (pos_22_active) {
            this.def_wr_22.setVisibility(View.VISIBLE);
            this.attack_wr_22.setVisibility(View.VISIBLE);
            this.player_name_22.setVisibility(View.VISIBLE);
            this.player_status_22.setVisibility(View.VISIBLE);

            this.player_name_22.setText(lineup_hash_player.get(22).getName());

            // workrates
            //attack_wr 22
            if (lineup_hash_player.get(22).getAttacking_work_rate() == 1) {
                attack_wr_22.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(22).getAttacking_work_rate() == 2) {
                attack_wr_22.setTextColor(ball_green_int);
            } else {
                attack_wr_22.setTextColor(ball_darkgreen_int);
            }
            //def_wr 22
            if (lineup_hash_player.get(22).getDefensive_work_rate() == 1) {
                def_wr_22.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(22).getDefensive_work_rate() == 2) {
                def_wr_22.setTextColor(ball_green_int);
            } else {
                def_wr_22.setTextColor(ball_darkgreen_int);
            }

            // Slots 22 to 24 reverse the getPosicao_id_2 values: (3,0) gives dark green, (3,1)
            // gives lessgreen, (2,0) gives subscolor2, and anything else gives red. For example,
            // (2,1) is red here but subscolor2 in slot 21.
            if (lineup_hash_player.get(22).getPosicao_id() == 3 && lineup_hash_player.get(22).getPosicao_id_2() == 0) {
                player_status_22.setBackgroundColor(ball_darkgreen_int);
            } else if (lineup_hash_player.get(22).getPosicao_id() == 3 && lineup_hash_player.get(22).getPosicao_id_2() == 1) {
                player_status_22.setBackgroundColor(ball_lessgreen_int);
            } else if (lineup_hash_player.get(22).getPosicao_id() == 2 && lineup_hash_player.get(22).getPosicao_id_2() == 0) {
                player_status_22.setBackgroundColor(ball_green_int);
            } else {
                player_status_22.setBackgroundColor(ball_red_int);
            }
        }

        if (pos_23_active) {
            this.def_wr_23.setVisibility(View.VISIBLE);
            this.attack_wr_23.setVisibility(View.VISIBLE);
            this.player_name_23.setVisibility(View.VISIBLE);
            this.player_status_23.setVisibility(View.VISIBLE);

            this.player_name_23.setText(lineup_hash_player.get(23).getName());

            // workrates
            //attack_wr 23
            if (lineup_hash_player.get(23).getAttacking_work_rate() == 1) {
                attack_wr_23.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(23).getAttacking_work_rate() == 2) {
                attack_wr_23.setTextColor(ball_green_int);
            } else {
                attack_wr_23.setTextColor(ball_darkgreen_int);
            }
            //def_wr 23
            if (lineup_hash_player.get(23).getDefensive_work_rate() == 1) {
                def_wr_23.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(23).getDefensive_work_rate() == 2) {
                def_wr_23.setTextColor(ball_green_int);
            } else {
                def_wr_23.setTextColor(ball_darkgreen_int);
            }

            // Slot 23 uses the slot 22 rule. It is active for indices 7 to 27 and 42 to 48, and
            // for 14 to 27 it is the only front slot.
            if (lineup_hash_player.get(23).getPosicao_id() == 3 && lineup_hash_player.get(23).getPosicao_id_2() == 0) {
                player_status_23.setBackgroundColor(ball_darkgreen_int);
            } else if (lineup_hash_player.get(23).getPosicao_id() == 3 && lineup_hash_player.get(23).getPosicao_id_2() == 1) {
                player_status_23.setBackgroundColor(ball_lessgreen_int);
            } else if (lineup_hash_player.get(23).getPosicao_id() == 2 && lineup_hash_player.get(23).getPosicao_id_2() == 0) {
                player_status_23.setBackgroundColor(ball_green_int);
            } else {
                player_status_23.setBackgroundColor(ball_red_int);
            }
        }

        if (pos_24_active) {
            this.def_wr_24.setVisibility(View.VISIBLE);
            this.attack_wr_24.setVisibility(View.VISIBLE);
            this.player_name_24.setVisibility(View.VISIBLE);
            this.player_status_24.setVisibility(View.VISIBLE);

            this.player_name_24.setText(lineup_hash_player.get(24).getName());

            // workrates
            //attack_wr 24
            if (lineup_hash_player.get(24).getAttacking_work_rate() == 1) {
                attack_wr_24.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(24).getAttacking_work_rate() == 2) {
                attack_wr_24.setTextColor(ball_green_int);
            } else {
                attack_wr_24.setTextColor(ball_darkgreen_int);
            }
            //def_wr 24
            if (lineup_hash_player.get(24).getDefensive_work_rate() == 1) {
                def_wr_24.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(24).getDefensive_work_rate() == 2) {
                def_wr_24.setTextColor(ball_green_int);
            } else {
                def_wr_24.setTextColor(ball_darkgreen_int);
            }

            // Slot 24 uses the slot 22 rule. For example, (3,0) is dark green here but lessgreen
            // in slot 25.
            if (lineup_hash_player.get(24).getPosicao_id() == 3 && lineup_hash_player.get(24).getPosicao_id_2() == 0) {
                player_status_24.setBackgroundColor(ball_darkgreen_int);
            } else if (lineup_hash_player.get(24).getPosicao_id() == 3 && lineup_hash_player.get(24).getPosicao_id_2() == 1) {
                player_status_24.setBackgroundColor(ball_lessgreen_int);
            } else if (lineup_hash_player.get(24).getPosicao_id() == 2 && lineup_hash_player.get(24).getPosicao_id_2() == 0) {
                player_status_24.setBackgroundColor(ball_green_int);
            } else {
                player_status_24.setBackgroundColor(ball_red_int);
            }
        }

        if (pos_25_active) {
            this.def_wr_25.setVisibility(View.VISIBLE);
            this.attack_wr_25.setVisibility(View.VISIBLE);
            this.player_name_25.setVisibility(View.VISIBLE);
            this.player_status_25.setVisibility(View.VISIBLE);

            this.player_name_25.setText(lineup_hash_player.get(25).getName());

            // workrates
            //attack_wr 25
            if (lineup_hash_player.get(25).getAttacking_work_rate() == 1) {
                attack_wr_25.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(25).getAttacking_work_rate() == 2) {
                attack_wr_25.setTextColor(ball_green_int);
            } else {
                attack_wr_25.setTextColor(ball_darkgreen_int);
            }
            //def_wr 25
            if (lineup_hash_player.get(25).getDefensive_work_rate() == 1) {
                def_wr_25.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(25).getDefensive_work_rate() == 2) {
                def_wr_25.setTextColor(ball_green_int);
            } else {
                def_wr_25.setTextColor(ball_darkgreen_int);
            }

            // Slot 25 uses the slot 21 rule: (3,1) gives dark green, (3,0) gives lessgreen, (2,1)
            // gives subscolor2, and anything else gives red.
            if (lineup_hash_player.get(25).getPosicao_id() == 3 && lineup_hash_player.get(25).getPosicao_id_2() == 1) {
                player_status_25.setBackgroundColor(ball_darkgreen_int);
            } else if (lineup_hash_player.get(25).getPosicao_id() == 3 && lineup_hash_player.get(25).getPosicao_id_2() == 0) {
                player_status_25.setBackgroundColor(ball_lessgreen_int);
            } else if (lineup_hash_player.get(25).getPosicao_id() == 2 && lineup_hash_player.get(25).getPosicao_id_2() == 1) {
                player_status_25.setBackgroundColor(ball_green_int);
            } else {
                player_status_25.setBackgroundColor(ball_red_int);
            }


        }

    }


    //SPINNER methods
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //spinner é selecionado
        if (position == 0) {
            // Spinner position p maps to index 7 * p, the first variant of its block. For example,
            // position 4 gives 28, "5-3-2 (1)".
            formation_chosed = 0;
        } else if (position == 1) {
            formation_chosed = 7;
        } else if (position == 2) {
            formation_chosed = 14;
        } else if (position == 3) {
            formation_chosed = 21;
        } else if (position == 4) {
            formation_chosed = 28;
        } else if (position == 5) {
            formation_chosed = 35;
        } else if (position == 6) {
            formation_chosed = 42;
        } else {
            // Position 7, the last of the eight entries, lands here and maps to 49.
            formation_chosed = 49;
        }

        // The label is updated before saving. While a long press is pending, this method is not
        // reached, because the lock sets the spinner listener to null.
        this.formation_tv.setText(formation_names.get(formation_chosed));

        //alterar na bd também
        SQLHandler_tactics sqlHandler_tactics = new SQLHandler_tactics(getActivity());
        // Saved before the redraw, the same as in the arrow handlers, so the next onCreateView
        // reloads this index.
        sqlHandler_tactics.setFormation(formation_chosed);
        sqlHandler_tactics.close();

        // Same hide, rebuild and redraw order as the arrow handlers. The spinner needs no sync
        // here because it is the source of the change.
        hideAllPostions();
        changeLineupHash();
        showPositionsDEF();
        showPositionsMID();
        showPositionsFOR();
    }

    /**
     * Starts a swap. All 25 long-press flags are cleared first so that at most one is set when
     * makeSubstitution looks for it. Then the pressed ball, if its slot is active, is marked, the
     * other active balls shake, and navigation locks. A press on an inactive slot leaves every
     * flag clear and changes nothing else.
     */
    @Override
    public boolean onLongClick(View v) {

        // Clearing first also replaces an earlier selection when the user long-presses a second
        // ball before tapping. Only the latest press stays marked.
        pos_1_active_longpressed = false; pos_2_active_longpressed = false; pos_3_active_longpressed = false; pos_4_active_longpressed = false; pos_5_active_longpressed = false; pos_6_active_longpressed = false; pos_7_active_longpressed = false; pos_8_active_longpressed = false; pos_9_active_longpressed = false; pos_10_active_longpressed = false;
        pos_11_active_longpressed = false; pos_12_active_longpressed = false; pos_13_active_longpressed = false; pos_14_active_longpressed = false; pos_15_active_longpressed = false; pos_16_active_longpressed = false; pos_17_active_longpressed = false; pos_18_active_longpressed = false; pos_19_active_longpressed = false; pos_20_active_longpressed = false;
        pos_21_active_longpressed = false; pos_22_active_longpressed = false; pos_23_active_longpressed = false; pos_24_active_longpressed = false; pos_25_active_longpressed = false;
        // These are separate if statements, not else-if. Only the branch whose ball field is the
        // View v does anything, and the rest are comparisons only.
        if (v == this.ball_1) {
            if (pos_1_active) {
                this.pos_1_active_longpressed = true;
                // The flag is set before the shake call, so shakeBallsAnimation can skip the
                // pressed ball and shake only the possible targets.
                shakeBallsAnimation();
                // Locks the arrows and the spinner until a ball tap runs enableButtonsOnLongPress,
                // so the formation cannot change while a swap is pending.
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_2) {
            if (pos_2_active) {
                this.pos_2_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_3) {
            if (pos_3_active) {
                this.pos_3_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_4) {
            if (pos_4_active) {
                this.pos_4_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_5) {
            if (pos_5_active) {
                this.pos_5_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_6) {
            if (pos_6_active) {
                this.pos_6_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_7) {
            if (pos_7_active) {
                this.pos_7_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_8) {
            if (pos_8_active) {
                this.pos_8_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_9) {
            if (pos_9_active) {
                this.pos_9_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_10) {
            if (pos_10_active) {
                this.pos_10_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_11) {
            if (pos_11_active) {
                this.pos_11_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_12) {
            if (pos_12_active) {
                this.pos_12_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_13) {
            if (pos_13_active) {
                this.pos_13_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_14) {
            if (pos_14_active) {
                this.pos_14_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_15) {
            if (pos_15_active) {
                this.pos_15_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_16) {
            if (pos_16_active) {
                this.pos_16_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_17) {
            if (pos_17_active) {
                this.pos_17_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_18) {
            if (pos_18_active) {
                this.pos_18_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_19) {
            if (pos_19_active) {
                this.pos_19_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_20) {
            if (pos_20_active) {
                this.pos_20_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_21) {
            if (pos_21_active) {
                this.pos_21_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_22) {
            if (pos_22_active) {
                this.pos_22_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_23) {
            if (pos_23_active) {
                this.pos_23_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_24) {
            if (pos_24_active) {
                this.pos_24_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        // Slot 25 is active for indices 7 to 13 and 42 to 49. For other formations its flag stays
        // false and this branch sets nothing.
        if (v == this.ball_25) {
            if (pos_25_active) {
                this.pos_25_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        // Returning true marks the long click as handled, so lifting the finger after this press
        // does not also run onClick.
        return true;
    }


    /**
     * Finishes a swap. Any tapped ball first stops the shakes and unlocks navigation. Then
     * makeSubstitution swaps the long-pressed slot with the tapped one and saves, and the three
     * draw methods repaint. A tap with no long press pending still calls makeSubstitution, which
     * swaps nothing but still writes lineupnum_hash_ballpos to storage.
     */
    @Override
    public void onClick(View view) {

        if (view == ball_1) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            // Squad_formation_frag.this refers to the same object as a plain this inside this
            // method; the qualified form only changes the spelling.
            Squad_formation_frag.this.enableButtonsOnLongPress();

            // The tapped ball's number is the slot that receives the long-pressed slot's player,
            // while the long-pressed slot receives the tapped slot's player.
            Squad_formation_frag.this.makeSubstitution(1);
            // No hideAllPostions runs before these calls. The flags stay as they were, and only
            // the names, arrow colors and strips of the active slots are refreshed.
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_2) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(2);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_3) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(3);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_4) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(4);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_5) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(5);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        // Tapping ball 6 swaps with slot 6, which holds a player only for indices 35 to 38, 45 and
        // 46.
        if (view == ball_6) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(6);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_7) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(7);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_8) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(8);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_9) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(9);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_10) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(10);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_11) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(11);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_12) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(12);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        // For example, long-press ball 12 and then tap ball 13 under index 7: the players under
        // keys 12 and 13 trade places, and both slots redraw with the new names.
        if (view == ball_13) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(13);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_14) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(14);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_15) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(15);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_16) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(16);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_17) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(17);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_18) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(18);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_19) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(19);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_20) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(20);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        // For example, long-press ball 4 and then tap ball 21: the back player moves to slot 21
        // and the front player moves to slot 4. Both maps and storage are updated before the
        // redraw.
        if (view == ball_21) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(21);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_22) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(22);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_23) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(23);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_24) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(24);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        // The last of 25 identical blocks. Each passes its own ball number to makeSubstitution and
        // otherwise runs the same four steps.
        if (view == ball_25) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(25);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }

    }

    /**
     * Shakes every active ball except the long-pressed one, which marks the possible swap targets.
     * Inactive slots are skipped; their balls are INVISIBLE after any draw.
     */
    public void shakeBallsAnimation() {
        //Button position 1
        if (pos_1_active && (!pos_1_active_longpressed)) {
            // Each ball loads its own Animation instance from R.anim.shake. stopAnimations can
            // then find and cancel each ball's shake through that ball's getAnimation().
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_1.startAnimation(shakeWrong);
        }
        if (pos_2_active && (!pos_2_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_2.startAnimation(shakeWrong);
        }
        if (pos_3_active && (!pos_3_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_3.startAnimation(shakeWrong);
        }
        if (pos_4_active && (!pos_4_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_4.startAnimation(shakeWrong);
        }
        if (pos_5_active && (!pos_5_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_5.startAnimation(shakeWrong);
        }
        if (pos_6_active && (!pos_6_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_6.startAnimation(shakeWrong);
        }
        if (pos_7_active && (!pos_7_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_7.startAnimation(shakeWrong);
        }
        if (pos_8_active && (!pos_8_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_8.startAnimation(shakeWrong);
        }
        if (pos_9_active && (!pos_9_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_9.startAnimation(shakeWrong);
        }
        if (pos_10_active && (!pos_10_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_10.startAnimation(shakeWrong);
        }
        if (pos_11_active && (!pos_11_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_11.startAnimation(shakeWrong);
        }
        if (pos_12_active && (!pos_12_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_12.startAnimation(shakeWrong);
        }
        if (pos_13_active && (!pos_13_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_13.startAnimation(shakeWrong);
        }
        if (pos_14_active && (!pos_14_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_14.startAnimation(shakeWrong);
        }
        if (pos_15_active && (!pos_15_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_15.startAnimation(shakeWrong);
        }
        if (pos_16_active && (!pos_16_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_16.startAnimation(shakeWrong);
        }
        if (pos_17_active && (!pos_17_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_17.startAnimation(shakeWrong);
        }
        if (pos_18_active && (!pos_18_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_18.startAnimation(shakeWrong);
        }
        if (pos_19_active && (!pos_19_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_19.startAnimation(shakeWrong);
        }
        if (pos_20_active && (!pos_20_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_20.startAnimation(shakeWrong);
        }
        if (pos_21_active && (!pos_21_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_21.startAnimation(shakeWrong);
        }
        if (pos_22_active && (!pos_22_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_22.startAnimation(shakeWrong);
        }
        if (pos_23_active && (!pos_23_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_23.startAnimation(shakeWrong);
        }
        if (pos_24_active && (!pos_24_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_24.startAnimation(shakeWrong);
        }
        if (pos_25_active && (!pos_25_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_25.startAnimation(shakeWrong);
        }

    }

    /**
     * Cancels and detaches the view's current animation. The view has to have one: getAnimation()
     * returns null otherwise, and cancel() would throw. stopAnimations checks for null before
     * calling this.
     */
    public void stopAnimation(final View view) {
        Animation animation = view.getAnimation();
        animation.cancel();
        // clearAnimation removes the Animation from the view, so a later getAnimation() returns
        // null and the next stopAnimations pass skips this ball.
        view.clearAnimation();
    }

    /**
     * Reads all 25 balls' animations, then stops only those that are running, meaning started and
     * not yet ended. Balls that never shook, and shakes that already finished, are left as they
     * are.
     */
    public void stopAnimations() {

        Animation positon_1_Anim = ball_1.getAnimation();
        Animation positon_2_Anim = ball_2.getAnimation();
        Animation positon_3_Anim = ball_3.getAnimation();
        Animation positon_4_Anim = ball_4.getAnimation();
        Animation positon_5_Anim = ball_5.getAnimation();
        Animation positon_6_Anim = ball_6.getAnimation();
        Animation positon_7_Anim = ball_7.getAnimation();
        Animation positon_8_Anim = ball_8.getAnimation();
        Animation positon_9_Anim = ball_9.getAnimation();
        Animation positon_10_Anim = ball_10.getAnimation();
        Animation positon_11_Anim = ball_11.getAnimation();
        Animation positon_12_Anim = ball_12.getAnimation();
        Animation positon_13_Anim = ball_13.getAnimation();
        Animation positon_14_Anim = ball_14.getAnimation();
        Animation positon_15_Anim = ball_15.getAnimation();
        Animation positon_16_Anim = ball_16.getAnimation();
        Animation positon_17_Anim = ball_17.getAnimation();
        Animation positon_18_Anim = ball_18.getAnimation();
        Animation positon_19_Anim = ball_19.getAnimation();
        Animation positon_20_Anim = ball_20.getAnimation();
        Animation positon_21_Anim = ball_21.getAnimation();
        Animation positon_22_Anim = ball_22.getAnimation();
        Animation positon_23_Anim = ball_23.getAnimation();
        Animation positon_24_Anim = ball_24.getAnimation();
        Animation positon_25_Anim = ball_25.getAnimation();

        // The null test covers balls that were never animated or were already cleared. The
        // hasEnded test covers shakes that finished on their own before the tap.
        if (positon_1_Anim != null) {
            if (positon_1_Anim.hasStarted() && !positon_1_Anim.hasEnded())
                stopAnimation(ball_1);
        }
        if (positon_2_Anim != null) {
            if (positon_2_Anim.hasStarted() && !positon_2_Anim.hasEnded())
                stopAnimation(ball_2);
        }
        if (positon_3_Anim != null) {
            if (positon_3_Anim.hasStarted() && !positon_3_Anim.hasEnded())
                stopAnimation(ball_3);
        }
        if (positon_4_Anim != null) {
            if (positon_4_Anim.hasStarted() && !positon_4_Anim.hasEnded())
                stopAnimation(ball_4);
        }
        if (positon_5_Anim != null) {
            if (positon_5_Anim.hasStarted() && !positon_5_Anim.hasEnded())
                stopAnimation(ball_5);
        }
        if (positon_6_Anim != null) {
            if (positon_6_Anim.hasStarted() && !positon_6_Anim.hasEnded())
                stopAnimation(ball_6);
        }
        if (positon_7_Anim != null) {
            if (positon_7_Anim.hasStarted() && !positon_7_Anim.hasEnded())
                stopAnimation(ball_7);
        }
        if (positon_8_Anim != null) {
            if (positon_8_Anim.hasStarted() && !positon_8_Anim.hasEnded())
                stopAnimation(ball_8);
        }
        if (positon_9_Anim != null) {
            if (positon_9_Anim.hasStarted() && !positon_9_Anim.hasEnded())
                stopAnimation(ball_9);
        }
        if (positon_10_Anim != null) {
            if (positon_10_Anim.hasStarted() && !positon_10_Anim.hasEnded())
                stopAnimation(ball_10);
        }
        if (positon_11_Anim != null) {
            if (positon_11_Anim.hasStarted() && !positon_11_Anim.hasEnded())
                stopAnimation(ball_11);
        }
        if (positon_12_Anim != null) {
            if (positon_12_Anim.hasStarted() && !positon_12_Anim.hasEnded())
                stopAnimation(ball_12);
        }
        if (positon_13_Anim != null) {
            if (positon_13_Anim.hasStarted() && !positon_13_Anim.hasEnded())
                stopAnimation(ball_13);
        }
        if (positon_14_Anim != null) {
            if (positon_14_Anim.hasStarted() && !positon_14_Anim.hasEnded())
                stopAnimation(ball_14);
        }
        if (positon_15_Anim != null) {
            if (positon_15_Anim.hasStarted() && !positon_15_Anim.hasEnded())
                stopAnimation(ball_15);
        }
        if (positon_16_Anim != null) {
            if (positon_16_Anim.hasStarted() && !positon_16_Anim.hasEnded())
                stopAnimation(ball_16);
        }
        if (positon_17_Anim != null) {
            if (positon_17_Anim.hasStarted() && !positon_17_Anim.hasEnded())
                stopAnimation(ball_17);
        }
        if (positon_18_Anim != null) {
            if (positon_18_Anim.hasStarted() && !positon_18_Anim.hasEnded())
                stopAnimation(ball_18);
        }
        if (positon_19_Anim != null) {
            if (positon_19_Anim.hasStarted() && !positon_19_Anim.hasEnded())
                stopAnimation(ball_19);
        }
        if (positon_20_Anim != null) {
            if (positon_20_Anim.hasStarted() && !positon_20_Anim.hasEnded())
                stopAnimation(ball_20);
        }
        if (positon_21_Anim != null) {
            if (positon_21_Anim.hasStarted() && !positon_21_Anim.hasEnded())
                stopAnimation(ball_21);
        }
        if (positon_22_Anim != null) {
            if (positon_22_Anim.hasStarted() && !positon_22_Anim.hasEnded())
                stopAnimation(ball_22);
        }
        if (positon_23_Anim != null) {
            if (positon_23_Anim.hasStarted() && !positon_23_Anim.hasEnded())
                stopAnimation(ball_23);
        }
        if (positon_24_Anim != null) {
            if (positon_24_Anim.hasStarted() && !positon_24_Anim.hasEnded())
                stopAnimation(ball_24);
        }
        if (positon_25_Anim != null) {
            if (positon_25_Anim.hasStarted() && !positon_25_Anim.hasEnded())
                stopAnimation(ball_25);
        }
    }


    // Marks the field positions used by the chosen formation, then rebuilds the lineup.
    private void changeLineupHash() {
        // Back slots by index: 0 to 20 and 49 get slots 1, 2, 4 and 5; 21 to 34 get all five; 35
        // to 48 get slots 2, 3 and 4. This table and the one in defineActivePos have to stay
        // identical, because fillLineUpHash and newHashPlayer both hand out players by these
        // flags.
        if (this.formation_chosed == 0 || this.formation_chosed == 1 || this.formation_chosed == 2 ||
                this.formation_chosed == 3 || this.formation_chosed == 4 || this.formation_chosed == 5 ||
                this.formation_chosed == 6 || this.formation_chosed == 7 || this.formation_chosed == 8 ||
                this.formation_chosed == 9 || this.formation_chosed == 10 || this.formation_chosed == 11 ||
                this.formation_chosed == 12 || this.formation_chosed == 13 || this.formation_chosed == 14 ||
                this.formation_chosed == 15 || this.formation_chosed == 16 || this.formation_chosed == 17 ||
                this.formation_chosed == 18 || this.formation_chosed == 19 || this.formation_chosed == 20 || this.formation_chosed == 49) {
            pos_1_active = true;
            pos_2_active = true;
            pos_4_active = true;
            pos_5_active = true;
        } else if(this.formation_chosed == 21 || this.formation_chosed == 22 || this.formation_chosed == 23 ||
                this.formation_chosed == 24 || this.formation_chosed == 25 || this.formation_chosed == 26 ||
                this.formation_chosed == 27 || this.formation_chosed == 28 || this.formation_chosed == 29 ||
                this.formation_chosed == 30 || this.formation_chosed == 31 || this.formation_chosed == 32 ||
                this.formation_chosed == 33 || this.formation_chosed == 34) {
            // Five back slots. Because 21 to 34 carry one more back player, their middle and front
            // choices add up to five so the total stays ten.
            pos_1_active = true;
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
            pos_5_active = true;
        } else if(this.formation_chosed == 35 || this.formation_chosed == 36 || this.formation_chosed == 37 ||
                this.formation_chosed == 38 || this.formation_chosed == 39 || this.formation_chosed == 40 ||
                this.formation_chosed == 41 || this.formation_chosed == 42 || this.formation_chosed == 43 ||
                this.formation_chosed == 44 || this.formation_chosed == 45 || this.formation_chosed == 46 ||
                this.formation_chosed == 47 || this.formation_chosed == 48) {
            // Slots 1 and 5 stay off here. This is the only group without them, so their balls
            // stay hidden for indices 35 to 48.
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
        }
        // Middle slots, one case per index. With the back and front chains, every index from 0 to
        // 49 turns on exactly ten flags. For example, index 35 gets back 2, 3, 4, middle 6, 7, 18,
        // 9, 10, and front 22, 24.
        if(this.formation_chosed == 35) {
            pos_6_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_10_active = true;
        } else if(this.formation_chosed == 36) {
            pos_6_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_10_active = true;
        } else if(this.formation_chosed == 37) {
            pos_6_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_10_active = true;
        } else if(this.formation_chosed == 38) {
            pos_6_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_10_active = true;
        } else if(this.formation_chosed == 39) {
            pos_11_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 40) {
            pos_11_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 41) {
            pos_11_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 42) {
            // Index 42 activates four middle slots. With three back and three front slots, that
            // again totals ten.
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 43) {
            pos_17_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_19_active = true;
        } else if(this.formation_chosed == 44) {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 45) {
            pos_6_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_10_active = true;
        } else if(this.formation_chosed == 46) {
            pos_6_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_10_active = true;
        } else if(this.formation_chosed == 47) {
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 48) {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 49) {
            pos_12_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 0) {
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 1) {
            pos_16_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 2) {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 3) {
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 4) {
            pos_16_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 5) {
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 6) {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 7) {
            // Index 7 uses slot 13, which only the three-middle variants 7, 11, 12, 28, 32 and 33
            // turn on.
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 8) {
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 9) {
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 10) {
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        } else if(this.formation_chosed == 11) {
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        } else if(this.formation_chosed == 12) {
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        } else if(this.formation_chosed == 13) {
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        } else if(this.formation_chosed == 14) {
            // Index 14 is the first with five middle slots, which with one front slot and four
            // back slots makes ten.
            pos_16_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 15) {
            pos_16_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 16) {
            pos_16_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 17) {
            pos_11_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 18) {
            pos_11_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 19) {
            pos_11_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 20) {
            pos_11_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 21) {
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 22) {
            pos_16_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 23) {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 24) {
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 25) {
            pos_16_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 26) {
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 27) {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 28) {
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 29) {
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 30) {
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 31) {
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        } else if(this.formation_chosed == 32) {
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        } else if(this.formation_chosed == 33) {
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        } else {
            // The final else covers 34, the only valid index not tested above, and gives it slots
            // 17, 8 and 19.
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        }
        // Front slots: index 49 gets four. Indices 0 to 6 and 28 to 41 get two (22, 24), indices 7
        // to 13 and 42 to 48 get three (21, 23, 25), and the else, which among valid indices is 14
        // to 27, gets only slot 23.
        if(this.formation_chosed == 49) {
            pos_21_active = true; pos_22_active = true;
            pos_24_active = true; pos_25_active = true;
        } else if(this.formation_chosed == 0 || this.formation_chosed == 1 || this.formation_chosed == 2 ||
                this.formation_chosed == 3 || this.formation_chosed == 4 || this.formation_chosed == 5 ||
                this.formation_chosed == 6 || this.formation_chosed == 28 || this.formation_chosed == 29 ||
                this.formation_chosed == 30 || this.formation_chosed == 31 || this.formation_chosed == 32 ||
                this.formation_chosed == 33 || this.formation_chosed == 34 || this.formation_chosed == 35 ||
                this.formation_chosed == 36 || this.formation_chosed == 37 || this.formation_chosed == 38 ||
                this.formation_chosed == 39 || this.formation_chosed == 40 || this.formation_chosed == 41) {
            // Two front slots for these 21 indices.
            pos_22_active = true; pos_24_active = true;
        } else if(this.formation_chosed == 7 || this.formation_chosed == 8 || this.formation_chosed == 9 ||
                this.formation_chosed == 10 || this.formation_chosed == 11 || this.formation_chosed == 12 ||
                this.formation_chosed == 13 || this.formation_chosed == 42 || this.formation_chosed == 43 ||
                this.formation_chosed == 44 || this.formation_chosed == 45 || this.formation_chosed == 46 ||
                this.formation_chosed == 47 || this.formation_chosed == 48) {
            // Three front slots for these 14 indices.
            pos_21_active = true; pos_23_active = true; pos_25_active = true;
        } else {
            pos_23_active = true;
        }
        // The flags have to be complete before this call, because newHashPlayer reads all 25 of
        // them to place players.
        newHashPlayer();
    }

    // Reassigns the current players, in position order, to the active positions.
    private void newHashPlayer() {
        // Gathers the current players into a list: slot 0 first, then every non-null slot from 1
        // to 25 in ascending key order. Slot 0 is added even if null, so list index 0 always
        // belongs to slot 0.
        ArrayList<Player> lineup_arrayList = new ArrayList<Player>();
        lineup_arrayList.add(lineup_hash_player.get(0));
        // The null checks skip keys the old formation did not use. The list then holds one entry
        // per occupied slot, in slot order.
        if(lineup_hash_player.get(1) != null) {
            lineup_arrayList.add(lineup_hash_player.get(1));
        }
        if(lineup_hash_player.get(2) != null) {
            lineup_arrayList.add(lineup_hash_player.get(2));
        }
        if(lineup_hash_player.get(3) != null) {
            lineup_arrayList.add(lineup_hash_player.get(3));
        }
        if(lineup_hash_player.get(4) != null) {
            lineup_arrayList.add(lineup_hash_player.get(4));
        }
        if(lineup_hash_player.get(5) != null) {
            lineup_arrayList.add(lineup_hash_player.get(5));
        }
        if(lineup_hash_player.get(6) != null) {
            lineup_arrayList.add(lineup_hash_player.get(6));
        }
        if(lineup_hash_player.get(7) != null) {
            lineup_arrayList.add(lineup_hash_player.get(7));
        }
        if(lineup_hash_player.get(8) != null) {
            lineup_arrayList.add(lineup_hash_player.get(8));
        }
        if(lineup_hash_player.get(9) != null) {
            lineup_arrayList.add(lineup_hash_player.get(9));
        }
        if(lineup_hash_player.get(10) != null) {
            lineup_arrayList.add(lineup_hash_player.get(10));
        }
        if(lineup_hash_player.get(11) != null) {
            lineup_arrayList.add(lineup_hash_player.get(11));
        }
        if(lineup_hash_player.get(12) != null) {
            lineup_arrayList.add(lineup_hash_player.get(12));
        }
        if(lineup_hash_player.get(13) != null) {
            lineup_arrayList.add(lineup_hash_player.get(13));
        }
        if(lineup_hash_player.get(14) != null) {
            lineup_arrayList.add(lineup_hash_player.get(14));
        }
        if(lineup_hash_player.get(15) != null) {
            lineup_arrayList.add(lineup_hash_player.get(15));
        }
        if(lineup_hash_player.get(16) != null) {
            lineup_arrayList.add(lineup_hash_player.get(16));
        }
        if(lineup_hash_player.get(17) != null) {
            lineup_arrayList.add(lineup_hash_player.get(17));
        }
        if(lineup_hash_player.get(18) != null) {
            lineup_arrayList.add(lineup_hash_player.get(18));
        }
        if(lineup_hash_player.get(19) != null) {
            lineup_arrayList.add(lineup_hash_player.get(19));
        }
        if(lineup_hash_player.get(20) != null) {
            lineup_arrayList.add(lineup_hash_player.get(20));
        }
        if(lineup_hash_player.get(21) != null) {
            lineup_arrayList.add(lineup_hash_player.get(21));
        }
        if(lineup_hash_player.get(22) != null) {
            lineup_arrayList.add(lineup_hash_player.get(22));
        }
        if(lineup_hash_player.get(23) != null) {
            lineup_arrayList.add(lineup_hash_player.get(23));
        }
        if(lineup_hash_player.get(24) != null) {
            lineup_arrayList.add(lineup_hash_player.get(24));
        }
        if(lineup_hash_player.get(25) != null) {
            lineup_arrayList.add(lineup_hash_player.get(25));
        }
        int position;
        position = 0;
        // The map is cleared only after the list is built, because the list is read from it.
        lineup_hash_player.clear();
        // Slot 0 keeps its player, and the rest are dealt out one per active flag in slot order.
        // The list needs at least one entry more than the number of active flags, or get(position)
        // throws IndexOutOfBoundsException. For example, going from index 0 to index 7: the old
        // slot 11 player goes to 12, old 12 to 13, old 14 stays at 14, old 15 to 21, old 22 to 23,
        // and old 24 to 25.
        lineup_hash_player.put(0, lineup_arrayList.get(position));
        position += 1;
        // Back slots come first in the deal. For example, between indices 0 and 7, slots 1, 2, 4
        // and 5 keep the same players.
        if(pos_1_active) {
            lineup_hash_player.put(1, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_2_active) {
            lineup_hash_player.put(2, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_3_active) {
            lineup_hash_player.put(3, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_4_active) {
            lineup_hash_player.put(4, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_5_active) {
            lineup_hash_player.put(5, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_6_active) {
            lineup_hash_player.put(6, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_7_active) {
            lineup_hash_player.put(7, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_8_active) {
            lineup_hash_player.put(8, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_9_active) {
            lineup_hash_player.put(9, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_10_active) {
            lineup_hash_player.put(10, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_11_active) {
            lineup_hash_player.put(11, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_12_active) {
            lineup_hash_player.put(12, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_13_active) {
            lineup_hash_player.put(13, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_14_active) {
            lineup_hash_player.put(14, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_15_active) {
            lineup_hash_player.put(15, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_16_active) {
            lineup_hash_player.put(16, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_17_active) {
            lineup_hash_player.put(17, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_18_active) {
            lineup_hash_player.put(18, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_19_active) {
            lineup_hash_player.put(19, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_20_active) {
            lineup_hash_player.put(20, lineup_arrayList.get(position));
            position += 1;
        }
        // Front slots are dealt last, so they take whatever players are left after the back and
        // middle slots have taken theirs.
        if(pos_21_active) {
            lineup_hash_player.put(21, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_22_active) {
            lineup_hash_player.put(22, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_23_active) {
            lineup_hash_player.put(23, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_24_active) {
            lineup_hash_player.put(24, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_25_active) {
            // No increment after the last slot, because position is not read again.
            lineup_hash_player.put(25, lineup_arrayList.get(position));
        }
        // lineupnum_hash_ballpos is rebuilt from the new map, key for key, using each Player's
        // getId_jog(). makeSubstitution later writes this map to storage; nothing is saved here.
        lineupnum_hash_ballpos.clear();
        for(Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet() ) {
            lineupnum_hash_ballpos.put(entry.getKey(), entry.getValue().getId_jog());
        }
    }


    /**
     * Swaps two slots. The first set long-press flag, tested in slot order from 1 to 25, names a
     * slot P. The players under P and idella_subs_clicked trade keys in lineup_hash_player,
     * lineupnum_hash_ballpos takes their new getId_jog values, and the flag is cleared. The whole
     * ballpos map is then written through changeLineupStarters, whether or not a swap happened.
     */
    public void makeSubstitution(int idella_subs_clicked)
    {
        // onLongClick leaves at most one flag set, so this else-if chain takes at most one branch.
        if(pos_1_active_longpressed )
        {
            // The tapped slot has to hold a Player. get returns null for an absent key, and
            // subsplayer.getId_jog() two lines down would then throw NullPointerException.
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(1);
            // For example, with P = 3 and a tap on 22: slot 3 now holds the old slot 22 player,
            // and slot 22 holds the old slot 3 player. Tapping 3 itself writes the same player
            // back, which changes nothing.
            lineup_hash_player.put(1,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            // Both maps are updated in the same branch so that the stored ballpos values match the
            // Players shown.
            lineupnum_hash_ballpos.put(1,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            // Clearing the flag ends the pending swap. A further tap without a new long press
            // swaps nothing.
            pos_1_active_longpressed = false;
        }
        else if(pos_2_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(2);
            lineup_hash_player.put(2,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(2,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_2_active_longpressed = false;
        }
        else if(pos_3_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(3);
            lineup_hash_player.put(3,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(3,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_3_active_longpressed = false;
        }
        else if(pos_4_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(4);
            lineup_hash_player.put(4,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(4,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_4_active_longpressed = false;
        }
        else if(pos_5_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(5);
            lineup_hash_player.put(5,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(5,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_5_active_longpressed = false;
        }
        else if(pos_6_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(6);
            lineup_hash_player.put(6,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(6,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_6_active_longpressed = false;
        }
        else if(pos_7_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(7);
            lineup_hash_player.put(7,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(7,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_7_active_longpressed = false;
        }
        else if(pos_8_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(8);
            lineup_hash_player.put(8,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(8,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_8_active_longpressed = false;
        }
        else if(pos_9_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(9);
            lineup_hash_player.put(9,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(9,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_9_active_longpressed = false;
        }
        else if(pos_10_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(10);
            lineup_hash_player.put(10,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(10,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_10_active_longpressed = false;
        }
        else if(pos_11_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(11);
            lineup_hash_player.put(11,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(11,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_11_active_longpressed = false;
        }
        else if(pos_12_active_longpressed)
        {
            // Slot 12 branch. For example, long-press 12 and tap 14: the two middle players trade
            // keys and ids.
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(12);
            lineup_hash_player.put(12,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(12,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_12_active_longpressed = false;
        }
        else if(pos_13_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(13);
            lineup_hash_player.put(13,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(13,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_13_active_longpressed = false;
        }
        else if(pos_14_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(14);
            lineup_hash_player.put(14,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(14,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_14_active_longpressed = false;
        }
        else if(pos_15_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(15);
            lineup_hash_player.put(15,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(15,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_15_active_longpressed = false;
        }
        else if(pos_16_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(16);
            lineup_hash_player.put(16,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(16,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_16_active_longpressed = false;
        }
        else if(pos_17_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(17);
            lineup_hash_player.put(17,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(17,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_17_active_longpressed = false;
        }
        else if(pos_18_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(18);
            lineup_hash_player.put(18,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(18,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_18_active_longpressed = false;
        }
        else if(pos_19_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(19);
            lineup_hash_player.put(19,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(19,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_19_active_longpressed = false;
        }
        else if(pos_20_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(20);
            lineup_hash_player.put(20,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(20,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_20_active_longpressed = false;
        }
        else if(pos_21_active_longpressed)
        {
            // Slot 21 branch. For example, long-press 21 and tap 1: the front player takes the
            // back slot and the back player takes the front slot.
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(21);
            lineup_hash_player.put(21,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(21,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_21_active_longpressed = false;
        }
        else if(pos_22_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(22);
            lineup_hash_player.put(22,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(22,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_22_active_longpressed = false;
        }
        else if(pos_23_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(23);
            lineup_hash_player.put(23,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(23,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_23_active_longpressed = false;
        }
        else if(pos_24_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(24);
            lineup_hash_player.put(24,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(24,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_24_active_longpressed = false;
        }
        else if(pos_25_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(25);
            lineup_hash_player.put(25,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(25,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_25_active_longpressed = false;
        }

        // Runs after any branch, or after none, so storage always receives the current
        // lineupnum_hash_ballpos.
        SQLHandler_lineup sqLhandler_lineup  = new SQLHandler_lineup(getActivity());
        sqLhandler_lineup.changeLineupStarters(lineupnum_hash_ballpos);
        sqLhandler_lineup.close();
    }


    /**
     * Loads the stored lineup and places it on the active slots. The map from getLineup is read
     * from key 1 upward: entry 1 goes to slot 0, and entries 2, 3 and so on go to the active slots
     * in ascending slot order. getLineup11PlayerHashFormation then turns the filled ballpos map
     * into Player objects.
     */
    private void fillLineUpHash()
    {
        SQLHandler_lineup sqLhandler_lineup = new SQLHandler_lineup(getActivity());
        // The handler is closed right after the read. Only the returned map is used afterwards.
        HashMap<Integer,Integer> helpdata = sqLhandler_lineup.getLineup();
        sqLhandler_lineup.close();

        // slot 0 always takes the first stored entry; active positions take the following ones in order
        lineupnum_hash_ballpos.put(0,helpdata.get(1));
        // ciclico holds the next stored key to use. For example, index 0 activates slots 1, 2, 4,
        // 5, 11, 12, 14, 15, 22 and 24, which take stored keys 2 through 11 in that order.
        int ciclico =2;
        if(pos_1_active){
            // Slot 1 reads key 2 directly. ciclico is 2 at this point, so the result is the same
            // as reading helpdata.get(ciclico).
            lineupnum_hash_ballpos.put(1,helpdata.get(2));
            ciclico++;
        }
        if(pos_2_active){
            // If slot 1 was inactive, as for indices 35 to 48, ciclico is still 2 and slot 2 takes
            // stored key 2.
            lineupnum_hash_ballpos.put(2,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_3_active){
            lineupnum_hash_ballpos.put(3,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_4_active){
            lineupnum_hash_ballpos.put(4,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_5_active){
            lineupnum_hash_ballpos.put(5,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_6_active){
            lineupnum_hash_ballpos.put(6,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_7_active){
            lineupnum_hash_ballpos.put(7,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_8_active){
            lineupnum_hash_ballpos.put(8,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_9_active){
            lineupnum_hash_ballpos.put(9,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_10_active){
            lineupnum_hash_ballpos.put(10,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_11_active){
            lineupnum_hash_ballpos.put(11,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_12_active){
            lineupnum_hash_ballpos.put(12,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_13_active){
            lineupnum_hash_ballpos.put(13,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_14_active){
            lineupnum_hash_ballpos.put(14,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_15_active){
            lineupnum_hash_ballpos.put(15,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_16_active){
            lineupnum_hash_ballpos.put(16,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_17_active){
            lineupnum_hash_ballpos.put(17,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_18_active){
            lineupnum_hash_ballpos.put(18,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_19_active){
            lineupnum_hash_ballpos.put(19,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_20_active){
            lineupnum_hash_ballpos.put(20,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_21_active){
            // Front slots take the last stored keys. For example, under index 49, slots 21, 22, 24
            // and 25 take keys 8 to 11.
            lineupnum_hash_ballpos.put(21,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_22_active){
            lineupnum_hash_ballpos.put(22,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_23_active){
            lineupnum_hash_ballpos.put(23,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_24_active){
            lineupnum_hash_ballpos.put(24,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_25_active){
            // Last slot, no increment. A missing stored key puts a null value into the map for
            // this slot.
            lineupnum_hash_ballpos.put(25,helpdata.get(ciclico));
        }

        SQLHandler_player sqLhandler_player = new SQLHandler_player(getActivity());
        // The field is replaced by the map this call returns, not filled in place, so entries from
        // any earlier lineup are no longer reachable through it.
        lineup_hash_player = sqLhandler_player.getLineup11PlayerHashFormation(lineupnum_hash_ballpos);
        sqLhandler_player.close();
    }


    // Marks the squad positions used by the chosen formation as active
    private void defineActivePos(){
        // positions 1 to 5
        if(formation_chosed == 0 || formation_chosed == 1 || formation_chosed == 2 || formation_chosed == 3
                || formation_chosed == 4 || formation_chosed == 5 || formation_chosed == 6 || formation_chosed == 7
                 || formation_chosed == 8 || formation_chosed == 9 || formation_chosed == 10 || formation_chosed == 11 ||
                formation_chosed == 12 || formation_chosed == 13 || formation_chosed == 14 || formation_chosed == 15 ||
                formation_chosed == 16 || formation_chosed == 17 || formation_chosed == 18 || formation_chosed == 19 ||
                formation_chosed == 20 || formation_chosed == 49){
            // Same back-slot table as changeLineupHash, with the same index lists. Here no
            // newHashPlayer call follows, because at view creation fillLineUpHash loads the lineup
            // from storage after these flags are set.
            pos_1_active = true;
            pos_2_active = true; pos_4_active = true;pos_5_active = true;
        }
        else if(formation_chosed == 21 || formation_chosed == 22 || formation_chosed == 23 || formation_chosed == 24 ||
                formation_chosed == 25 || formation_chosed == 26 || formation_chosed == 27 || formation_chosed == 28
                || formation_chosed == 29 || formation_chosed == 30 || formation_chosed == 31 || formation_chosed == 32 ||
                formation_chosed == 33 || formation_chosed == 34){
            // Five back slots for 21 to 34, matching the second branch of changeLineupHash.
            pos_1_active = true; pos_2_active = true; pos_3_active = true;pos_4_active = true;pos_5_active = true;
        }
        else if(formation_chosed == 35 || formation_chosed == 36 || formation_chosed == 37 ||
                formation_chosed == 38 || formation_chosed == 39 || formation_chosed == 40 ||
                formation_chosed == 41 || formation_chosed == 42 || formation_chosed == 43 || formation_chosed == 44
                || formation_chosed == 45 || formation_chosed == 46 || formation_chosed == 47 || formation_chosed == 48)
        {
            // Three back slots for 35 to 48. Slots 1 and 5 stay false from the preceding
            // hideAllPostions.
            pos_2_active = true; pos_3_active = true;pos_4_active = true;
        }
       // positions 6 to 20
       if(formation_chosed == 49){
            // Index 49 is tested first here and last in changeLineupHash. Each index reaches only
            // one branch either way, so the order does not change which flags are set.
            pos_12_active = true; pos_14_active = true;
            }
        else if(formation_chosed == 35){
            pos_6_active = true;pos_7_active = true;pos_18_active = true;pos_9_active = true;pos_10_active = true;

        }
        else if(formation_chosed == 36){
            pos_6_active = true;pos_12_active = true;pos_18_active = true;pos_14_active = true;pos_10_active = true;

        }
        else if(formation_chosed == 37){
            pos_6_active = true;pos_12_active = true;pos_8_active = true;pos_14_active = true;pos_10_active = true;

        }
        else if(formation_chosed == 38){
            pos_6_active = true;pos_17_active = true;pos_8_active = true;pos_19_active = true;pos_10_active = true;

        }
        else if(formation_chosed == 39){
            pos_11_active = true; pos_12_active = true;pos_18_active = true;pos_14_active = true;pos_15_active = true;

        }
        else if(formation_chosed == 40){
            pos_11_active = true;pos_7_active = true;pos_18_active = true;pos_9_active = true;pos_15_active = true;

        }
        else if(formation_chosed == 41){
            pos_11_active = true;pos_17_active = true;pos_8_active = true;pos_19_active = true;pos_15_active = true;

        }
        else if(formation_chosed == 42){
            pos_11_active = true;pos_12_active = true;pos_14_active = true;pos_15_active = true;

        }
        else if(formation_chosed == 43){
            pos_17_active = true;pos_7_active = true;pos_9_active = true;pos_19_active = true;

        }
        else if(formation_chosed == 44){
            pos_11_active = true;pos_8_active = true;pos_18_active = true;pos_15_active = true;

        }
        else if(formation_chosed == 45){
            pos_6_active = true;pos_8_active = true;pos_18_active = true;pos_10_active = true;

        }
        else if(formation_chosed == 46){
            pos_6_active = true;pos_12_active = true;pos_14_active = true;pos_10_active = true;

        }
        else if(formation_chosed == 47){
            pos_11_active = true;pos_7_active = true;pos_9_active = true;pos_15_active = true;

        }
        else if(formation_chosed == 48){
            pos_12_active = true;pos_8_active = true;pos_18_active = true;pos_14_active = true;

        }
        else if(formation_chosed == 0){
            // The trailing numbers count the middle slots per branch. Add four back slots and the
            // front slots to reach ten.
            pos_11_active = true;pos_12_active = true;pos_14_active = true;pos_15_active = true;//4
        }
        else if(formation_chosed == 1){
            pos_16_active = true;pos_7_active = true;pos_9_active = true;pos_20_active = true;//4
        }
        else if(formation_chosed == 2){
            pos_11_active = true;pos_8_active = true;pos_18_active = true;pos_15_active = true;//4
        }
        else if(formation_chosed == 3){
            pos_16_active = true;pos_8_active = true;pos_18_active = true;pos_20_active = true;//4
        }
        else if(formation_chosed == 4){
            pos_16_active = true;pos_12_active = true;pos_14_active = true;pos_20_active = true;//4
        }
        else if(formation_chosed == 5){
            pos_11_active = true;pos_7_active = true;pos_9_active = true;pos_15_active = true;//4
        }
        else if(formation_chosed == 6){
            pos_12_active = true;pos_8_active = true;pos_18_active = true;pos_14_active = true;//4
        }
        else if(formation_chosed == 7){//3
            // The three-middle variants pair with three front slots (7 to 13) or, for 28 to 33,
            // with five back slots and two front slots.
            pos_12_active = true;pos_13_active = true;pos_14_active = true;//3
        }
        else if(formation_chosed == 8){//3
            pos_12_active = true;pos_8_active = true;pos_14_active = true;//3
        }
        else if(formation_chosed == 9){//3
            pos_12_active = true;pos_18_active = true;pos_14_active = true;//3
        }
        else if(formation_chosed == 10){//3
            pos_7_active = true;pos_18_active = true;pos_9_active = true;//3
        }
        else if(formation_chosed == 11){//3
            pos_7_active = true;pos_13_active = true;pos_9_active = true;//3
        }
        else if(formation_chosed == 12){//3
            pos_17_active = true;pos_13_active = true;pos_19_active = true;//3
        }
        else if(formation_chosed == 13){//3
            pos_17_active = true;pos_8_active = true;pos_19_active = true;//3
        }
        else if(formation_chosed == 14){
            // Indices 14 to 20 are the only ones from 0 to 34 with five middle slots. With four
            // back slots and one front slot, they make ten.
            pos_16_active = true;pos_7_active = true;pos_18_active = true;pos_9_active = true;pos_20_active = true;//5
        }
        else if(formation_chosed == 15){
            pos_16_active = true;pos_12_active = true;pos_18_active = true;pos_14_active = true;pos_20_active = true;//5
        }
        else if(formation_chosed == 16){
            pos_16_active = true;pos_12_active = true;pos_8_active = true;pos_14_active = true;pos_20_active = true;//5
        }
        else if(formation_chosed == 17){
            pos_11_active = true;pos_12_active = true;pos_8_active = true;pos_14_active = true;pos_15_active = true;//5
        }
        else if(formation_chosed == 18){
            pos_11_active = true;pos_12_active = true;pos_18_active = true;pos_14_active = true;pos_15_active = true;//5
        }
        else if(formation_chosed == 19){
            pos_11_active = true;pos_7_active = true;pos_18_active = true;pos_9_active = true;pos_15_active = true;//5
        }
        else if(formation_chosed == 20){
            pos_11_active = true;pos_17_active = true;pos_8_active = true;pos_19_active = true;pos_15_active = true;//5
        }
        else if(formation_chosed == 21){
            // Indices 21 to 27 repeat the middle sets of 0 to 6 in the same order. Only the back
            // and front chains tell the two groups apart.
            pos_11_active = true;pos_12_active = true;pos_14_active = true;pos_15_active = true;//4
        }
        else if(formation_chosed == 22){
            pos_16_active = true;pos_7_active = true;pos_9_active = true;pos_20_active = true;//4
        }
        else if(formation_chosed == 23){
            pos_11_active = true;pos_8_active = true;pos_18_active = true;pos_15_active = true;//4
        }
        else if(formation_chosed == 24){
            pos_16_active = true;pos_8_active = true;pos_18_active = true;pos_20_active = true;//4
        }
        else if(formation_chosed == 25){
            pos_16_active = true;pos_12_active = true;pos_14_active = true;pos_20_active = true;//4
        }
        else if(formation_chosed == 26){
            pos_11_active = true;pos_7_active = true;pos_9_active = true;pos_15_active = true;//4
        }
        else if(formation_chosed == 27){//4
            pos_12_active = true;pos_8_active = true;pos_18_active = true;pos_14_active = true;//4
        }
        else if(formation_chosed == 28){//3
            pos_12_active = true;pos_13_active = true;pos_14_active = true;//3
        }
        else if(formation_chosed == 29){//3
            pos_12_active = true;pos_8_active = true;pos_14_active = true;//3
        }
        else if(formation_chosed == 30){//3
            pos_12_active = true;pos_18_active = true;pos_14_active = true;//3
        }
        else if(formation_chosed == 31){//3
            pos_7_active = true;pos_18_active = true;pos_9_active = true;//3
        }
        else if(formation_chosed == 32){//3
            pos_7_active = true;pos_13_active = true;pos_9_active = true;//3
        }
        else if(formation_chosed == 33){//3
            pos_17_active = true;pos_13_active = true;pos_19_active = true;//3
        }
        else{//3
            // Among valid indices only 34 reaches this else, which gives it slots 17, 8 and 19,
            // the same as index 13.
            pos_17_active = true;pos_8_active = true;pos_19_active = true;//3
        }
        // positions 21 to 25
        if(formation_chosed == 49){
            // Front slots, same table as changeLineupHash. Index 49 gets four.
            pos_21_active = true; pos_22_active = true;pos_24_active = true;pos_25_active = true;
        } else if(formation_chosed == 0 || formation_chosed == 1 || formation_chosed == 2 || formation_chosed == 3
                || formation_chosed == 4 || formation_chosed == 5 || formation_chosed == 6 || formation_chosed == 28 ||
                formation_chosed == 29 || formation_chosed == 30 || formation_chosed == 31 || formation_chosed == 32 ||
                formation_chosed == 33 || formation_chosed == 34 || formation_chosed == 35 || formation_chosed == 36
                || formation_chosed == 37 || formation_chosed == 38 || formation_chosed == 39 || formation_chosed == 40 ||
                formation_chosed == 41 ){
            // Two front slots for 0 to 6 and 28 to 41.
            pos_22_active = true; pos_24_active = true;
        }
        else if(formation_chosed == 7 || formation_chosed == 8 || formation_chosed == 9 || formation_chosed == 10
                || formation_chosed == 11 || formation_chosed == 12 || formation_chosed == 13 || formation_chosed == 42 || formation_chosed == 43 || formation_chosed == 44
                || formation_chosed == 45 || formation_chosed == 46 || formation_chosed == 47
                || formation_chosed == 48) {
            // Three front slots for 7 to 13 and 42 to 48.
            pos_21_active = true;pos_23_active = true; pos_25_active = true;
        }
        else{
            // Among valid indices only 14 to 27 arrive here, each with slot 23 alone.
            pos_23_active = true;
        }
    }

    /**
     * Locks formation changes while a swap is pending. Both arrows are greyed and made
     * non-clickable, and the spinner is made non-clickable and loses its listener. Neither can
     * then rebuild the lineup between the long press and the tap. enableButtonsOnLongPress undoes
     * every step.
     */
    private void disableButtonsOnLongPress(){
        bt_back.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        bt_next.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        bt_back.setClickable(false);
        bt_next.setClickable(false);
        // The spinner gets both a click block and a listener removal, so even a selection that
        // still gets through does not reach onItemSelected.
        spinner.setClickable(false);
        spinner.setOnItemSelectedListener(null);
    }

    /**
     * Restores the arrow color R.color.primary_dark, the arrows' clickability and the spinner
     * listener. It is called on every ball tap, whether or not a long press came before it.
     */
    private void enableButtonsOnLongPress(){
        bt_back.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        bt_next.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        bt_back.setClickable(true);
        bt_next.setClickable(true);
        spinner.setClickable(true);
        // Reattaching this fragment as listener brings back the save-and-redraw path in
        // onItemSelected for the next selection.
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * Required by OnItemSelectedListener. When nothing is selected, formation_chosed and the
     * lineup stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
