package com.bratatec.btm.bethemanager2019;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import org.angmarch.views.NiceSpinner;

/**
 * Fragment for choosing a formation. Back and next buttons step through 50 named formations, and
 * each step saves the chosen index through SQLHandler_tactics. A spinner of eight entries is kept
 * on the entry that matches the index. The fragment itself is the click, long-click and spinner
 * listener for the 25 fixed pitch slots (ball, name, status and two arrows each).
 */
public class Squad_formation_frag extends Fragment implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener {
    protected TextView attack_wr_1;
    protected TextView attack_wr_10;
    protected TextView attack_wr_11;
    protected TextView attack_wr_12;
    protected TextView attack_wr_13;
    protected TextView attack_wr_14;
    protected TextView attack_wr_15;
    protected TextView attack_wr_16;
    protected TextView attack_wr_17;
    protected TextView attack_wr_18;
    protected TextView attack_wr_19;
    protected TextView attack_wr_2;
    protected TextView attack_wr_20;
    protected TextView attack_wr_21;
    protected TextView attack_wr_22;
    protected TextView attack_wr_23;
    protected TextView attack_wr_24;
    protected TextView attack_wr_25;
    protected TextView attack_wr_3;
    protected TextView attack_wr_4;
    protected TextView attack_wr_5;
    protected TextView attack_wr_6;
    protected TextView attack_wr_7;
    protected TextView attack_wr_8;
    protected TextView attack_wr_9;
    protected TextView ball_1;
    protected TextView ball_10;
    protected TextView ball_11;
    protected TextView ball_12;
    protected TextView ball_13;
    protected TextView ball_14;
    protected TextView ball_15;
    protected TextView ball_16;
    protected TextView ball_17;
    protected TextView ball_18;
    protected TextView ball_19;
    protected TextView ball_2;
    protected TextView ball_20;
    protected TextView ball_21;
    protected TextView ball_22;
    protected TextView ball_23;
    protected TextView ball_24;
    protected TextView ball_25;
    protected TextView ball_3;
    protected TextView ball_4;
    protected TextView ball_5;
    protected TextView ball_6;
    protected TextView ball_7;
    protected TextView ball_8;
    protected TextView ball_9;
    protected Button bt_back, bt_next;
    protected TextView def_wr_1;
    protected TextView def_wr_10;
    protected TextView def_wr_11;
    protected TextView def_wr_12;
    protected TextView def_wr_13;
    protected TextView def_wr_14;
    protected TextView def_wr_15;
    protected TextView def_wr_16;
    protected TextView def_wr_17;
    protected TextView def_wr_18;
    protected TextView def_wr_19;
    protected TextView def_wr_2;
    protected TextView def_wr_20;
    protected TextView def_wr_21;
    protected TextView def_wr_22;
    protected TextView def_wr_23;
    protected TextView def_wr_24;
    protected TextView def_wr_25;
    protected TextView def_wr_3;
    protected TextView def_wr_4;
    protected TextView def_wr_5;
    protected TextView def_wr_6;
    protected TextView def_wr_7;
    protected TextView def_wr_8;
    protected TextView def_wr_9;
    /**
     * Index into formation_names, valid range 0..49. It is read from and written back to
     * SQLHandler_tactics, so any stored value must agree with the order of that list.
     */
    private int formation_chosed;
    protected TextView formation_tv;
    protected TextView player_name_1;
    protected TextView player_name_10;
    protected TextView player_name_11;
    protected TextView player_name_12;
    protected TextView player_name_13;
    protected TextView player_name_14;
    protected TextView player_name_15;
    protected TextView player_name_16;
    protected TextView player_name_17;
    protected TextView player_name_18;
    protected TextView player_name_19;
    protected TextView player_name_2;
    protected TextView player_name_20;
    protected TextView player_name_21;
    protected TextView player_name_22;
    protected TextView player_name_23;
    protected TextView player_name_24;
    protected TextView player_name_25;
    protected TextView player_name_3;
    protected TextView player_name_4;
    protected TextView player_name_5;
    protected TextView player_name_6;
    protected TextView player_name_7;
    protected TextView player_name_8;
    protected TextView player_name_9;
    protected View player_status_1;
    protected View player_status_10;
    protected View player_status_11;
    protected View player_status_12;
    protected View player_status_13;
    protected View player_status_14;
    protected View player_status_15;
    protected View player_status_16;
    protected View player_status_17;
    protected View player_status_18;
    protected View player_status_19;
    protected View player_status_2;
    protected View player_status_20;
    protected View player_status_21;
    protected View player_status_22;
    protected View player_status_23;
    protected View player_status_24;
    protected View player_status_25;
    protected View player_status_3;
    protected View player_status_4;
    protected View player_status_5;
    protected View player_status_6;
    protected View player_status_7;
    protected View player_status_8;
    protected View player_status_9;
    protected NiceSpinner spinner;
    /**
     * Display names in index order: seven blocks of seven variants (0-6, 7-13, 14-20, 21-27,
     * 28-34, 35-41, 42-48), then "4-2-4" at 49. After onCreateView it holds 50 entries, and the
     * wrap-around in the arrow buttons uses size().
     */
    private ArrayList<String> formation_names = new ArrayList<>();

    /**
     * Reads the saved formation, builds the name list and spinner, binds the 25 pitch slots, lays
     * out the saved formation and wires the arrow buttons. The saved value must lie in 0..49, or
     * formation_names.get below throws IndexOutOfBoundsException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This handler is opened only for the one read and closed right after; each button press
        // opens its own.
        SQLHandler_tactics tact_sql = new SQLHandler_tactics(getActivity());
        formation_chosed = tact_sql.getFormation();
        tact_sql.close();

        // the view may be created again for the same fragment
        formation_names.clear();
        // Without the clear above, a second onCreateView would append another 50 names, and the
        // wrap bound size()-1 would become 99. The order here is the order of the saved index.
        // Moving, inserting or removing an entry changes which name a stored value shows and
        // shifts the spinner bounds further down.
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

        // The only formation without numbered variants, and the last index, 49.
        formation_names.add("4-2-4");

        // The eight spinner entries. Their positions 0..7 are the values passed to
        // setSelectedIndex further down.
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
        bt_next = (Button) myinflatedView.findViewById(R.id.bt_formation_next);
        formation_tv = (TextView) myinflatedView.findViewById(R.id.formation_textview);

        //set spinner list
        spinner = (NiceSpinner) myinflatedView.findViewById(R.id.formations_spinner);

        // Selections made on the spinner are delivered to this fragment's
        // AdapterView.OnItemSelectedListener methods.
        spinner.setOnItemSelectedListener(this);
        spinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        // setPadding takes raw pixels, so this is 10 px on every screen density, not 10 dp.
        spinner.setPadding(10, 0, 10, 0);
        // The data is attached here, before any setSelectedIndex call below picks an entry from
        // it.
        spinner.attachDataSource(l);
        spinner.setArrowDrawable(R.drawable.arrow);


        //set all objects on field
        ball_1 = (TextView) myinflatedView.findViewById(R.id.ball_1);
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


        // This hide-then-show order is repeated in both arrow handlers. defineActivePos and
        // fillLineUpHash run only here; the handlers call changeLineupHash in their place.
        hideAllPostions();
        defineActivePos();
        fillLineUpHash();
        showPositionsDEF();
        showPositionsMID();
        showPositionsFOR();

        // Needs formation_names already filled and formation_chosed within 0..49.
        formation_tv.setText(formation_names.get(formation_chosed));
        // Maps the formation index to one of the eight spinner entries using ascending bounds;
        // everything from the last bound up goes to entry 7. For example, index 9 ("4-3-3 (3)") is
        // not below 7 but is below 14, so entry 1 is selected, and index 49 ("4-2-4") falls
        // through to entry 7. The same bounds are copied into both arrow handlers, so a change
        // here must be made in all three places.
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
        } else if (formation_chosed < 48) {
            spinner.setSelectedIndex(6);
        } else {
            spinner.setSelectedIndex(7);
        }


        //set icons Font Awesome
        Typeface font_awesome = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");

        bt_back.setTypeface(font_awesome);
        bt_next.setTypeface(font_awesome);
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

        bt_back.setText(R.string.font_awesome_backarrow_icon);
        bt_next.setText(R.string.font_awesome_nextarrow_icon);

        // Every slot starts with the same icons, down for def_wr and up for attack_wr, whatever
        // formation is chosen; nothing in this method varies them per slot.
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
            // Steps one formation back. From 0 it wraps to the last index, 49 ("4-2-4").
            public void onClick(View view) {
                formation_chosed--;
                if(formation_chosed < 0){
                    formation_chosed = formation_names.size()-1;
                }
                formation_tv.setText(formation_names.get(formation_chosed));
                // The new index is saved on every press, so the next onCreateView reads back the
                // last formation shown.
                SQLHandler_tactics tact_sql = new SQLHandler_tactics(getActivity());
                tact_sql.setFormation(formation_chosed);
                tact_sql.close();

                // Same hide-then-show sequence as in onCreateView, with changeLineupHash instead
                // of defineActivePos and fillLineUpHash.
                hideAllPostions();
                changeLineupHash();
                showPositionsDEF();
                showPositionsMID();
                showPositionsFOR();

                // Moves the spinner to the entry for the new index. These bounds duplicate those
                // in onCreateView and the next button.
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
                } else if (formation_chosed < 48) {
                    spinner.setSelectedIndex(6);
                } else {
                    spinner.setSelectedIndex(7);
                }

            }
        });
        bt_next.setOnClickListener(new View.OnClickListener() {
            // Steps one formation forward. Past 49 it wraps to 0 ("4-4-2 (1)").
            public void onClick(View view) {
                formation_chosed++;
                if(formation_chosed > formation_names.size()-1){
                    formation_chosed = 0;
                }
                formation_tv.setText(formation_names.get(formation_chosed));
                // Saved on every press, as in the back button.
                SQLHandler_tactics tact_sql = new SQLHandler_tactics(getActivity());
                tact_sql.setFormation(formation_chosed);
                tact_sql.close();

                // Same order as the back button: hide first, then rebuild and show the three
                // lines.
                hideAllPostions();
                changeLineupHash();
                showPositionsDEF();
                showPositionsMID();
                showPositionsFOR();

                // Third copy of the index-to-spinner bounds; keep it in step with the other two.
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
                } else if (formation_chosed < 48) {
                    spinner.setSelectedIndex(6);
                } else {
                    spinner.setSelectedIndex(7);
                }

            }
        });

        return myinflatedView;
    }

}
