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

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.angmarch.views.NiceSpinner;

/**
 * Formation-change screen during a match: wires up the views, the tab strip,
 * the formation spinner and the previous/next buttons.
 */
public class Match_Changes_Formation_frag extends Fragment implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener {

    /**
     * Per-team formation index, kept separately for home and away so that switching tabs restores
     * each team's choice.
     */
    private int formation_chosed_home;
    private int formation_chosed_away;

    /**
     * Index of the formation currently shown. It is copied from the home or away field on each tab
     * change, and the back and next buttons keep it within formation_names.
     */
    private int formation_chosed;
    protected NiceSpinner spinner;
    protected Button bt_back;
    protected Button bt_next;
    protected TextView formation_tv;
    /**
     * Names indexed by formation number, read by formation_tv on every change.
     */
    private ArrayList<String> formation_names = new ArrayList<String>();

    private boolean isExpanded = true;
    /**
     * True when the user's team is home. It selects both the starting tab and which per-team index
     * the buttons update.
     */
    private boolean isHome;

    protected TextView ball_1, ball_2, ball_3, ball_4, ball_5, ball_6, ball_7, ball_8, ball_9, ball_10, ball_11, ball_12, ball_13, ball_14, ball_15, ball_16, ball_17, ball_18, ball_19, ball_20, ball_21, ball_22, ball_23, ball_24, ball_25;
    protected TextView attack_wr_1, attack_wr_2, attack_wr_3, attack_wr_4, attack_wr_5, attack_wr_6, attack_wr_7, attack_wr_8, attack_wr_9, attack_wr_10, attack_wr_11, attack_wr_12, attack_wr_13, attack_wr_14, attack_wr_15, attack_wr_16, attack_wr_17, attack_wr_18, attack_wr_19, attack_wr_20, attack_wr_21, attack_wr_22, attack_wr_23, attack_wr_24, attack_wr_25;
    protected TextView def_wr_1, def_wr_2, def_wr_3, def_wr_4, def_wr_5, def_wr_6, def_wr_7, def_wr_8, def_wr_9, def_wr_10, def_wr_11, def_wr_12, def_wr_13, def_wr_14, def_wr_15, def_wr_16, def_wr_17, def_wr_18, def_wr_19, def_wr_20, def_wr_21, def_wr_22, def_wr_23, def_wr_24, def_wr_25;
    protected TextView player_name_1, player_name_2, player_name_3, player_name_4, player_name_5, player_name_6, player_name_7, player_name_8, player_name_9, player_name_10, player_name_11, player_name_12, player_name_13, player_name_14, player_name_15, player_name_16, player_name_17, player_name_18, player_name_19, player_name_20, player_name_21, player_name_22, player_name_23, player_name_24, player_name_25;
    protected View player_status_1, player_status_2, player_status_3, player_status_4, player_status_5, player_status_6, player_status_7, player_status_8, player_status_9, player_status_10, player_status_11, player_status_12, player_status_13, player_status_14, player_status_15, player_status_16, player_status_17, player_status_18, player_status_19, player_status_20, player_status_21, player_status_22, player_status_23, player_status_24, player_status_25;

    /**
     * 0 for the home tab and 1 for the away tab, matching the title order.
     */
    private int tabChosen;

    /**
     * Players of the lineup being drawn. It is reloaded from the database on each tab change.
     */
    private HashMap<Integer, Player> lineup_hash_player = new HashMap<Integer, Player>();

    /**
     * Per-team maps passed to the player handler to build that team's lineup.
     */
    private HashMap<Integer, Integer> LineUpHomeID = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> LineUpAwayID = new HashMap<Integer, Integer>();
    protected ExpandableLayout expandableLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        SQLHandler_matchSubs sql_subs = new SQLHandler_matchSubs(getActivity());

        String home_name = sql_subs.getHomeName();
        String away_name = sql_subs.getAwayName();

        // Only the two team names are needed from this handler, so it is closed before any view
        // work starts.
        sql_subs.close();

        View rootView = inflater.inflate(R.layout.fragment_match_changes_formation_frag, container, false);

        // set formation spinner
        String[] formations = {getString(R.string.formation_0), getString(R.string.formation_1), getString(R.string.formation_2), getString(R.string.formation_3), getString(R.string.formation_4), getString(R.string.formation_5), getString(R.string.formation_6), getString(R.string.formation_7)};
        // Spinner entries follow formation_0 to formation_7 in order, so entry n is group n in the
        // setSelectedIndex ladders.
        LinkedList<String> dataset = new LinkedList<String>(Arrays.asList(formations));

        expandableLayout = (ExpandableLayout) rootView.findViewById(R.id.expandable_layout);
        bt_back = (Button) rootView.findViewById(R.id.bt_formation_back);
        bt_next = (Button) rootView.findViewById(R.id.bt_formation_next);

        formation_tv = (TextView) rootView.findViewById(R.id.formation_textview);

        spinner = (NiceSpinner) rootView.findViewById(R.id.formations_spinner);
        // The fragment itself receives the spinner's selection events.
        spinner.setOnItemSelectedListener(this);
        spinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        spinner.setPadding(10, 0, 10, 0);
        spinner.attachDataSource(dataset);
        spinner.setArrowDrawable(R.drawable.arrow);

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

        player_status_1 = (View) rootView.findViewById(R.id.player_status_1);
        player_status_2 = (View) rootView.findViewById(R.id.player_status_2);
        player_status_3 = (View) rootView.findViewById(R.id.player_status_3);
        player_status_4 = (View) rootView.findViewById(R.id.player_status_4);
        player_status_5 = (View) rootView.findViewById(R.id.player_status_5);
        player_status_6 = (View) rootView.findViewById(R.id.player_status_6);
        player_status_7 = (View) rootView.findViewById(R.id.player_status_7);
        player_status_8 = (View) rootView.findViewById(R.id.player_status_8);
        player_status_9 = (View) rootView.findViewById(R.id.player_status_9);
        player_status_10 = (View) rootView.findViewById(R.id.player_status_10);
        player_status_11 = (View) rootView.findViewById(R.id.player_status_11);
        player_status_12 = (View) rootView.findViewById(R.id.player_status_12);
        player_status_13 = (View) rootView.findViewById(R.id.player_status_13);
        player_status_14 = (View) rootView.findViewById(R.id.player_status_14);
        player_status_15 = (View) rootView.findViewById(R.id.player_status_15);
        player_status_16 = (View) rootView.findViewById(R.id.player_status_16);
        player_status_17 = (View) rootView.findViewById(R.id.player_status_17);
        player_status_18 = (View) rootView.findViewById(R.id.player_status_18);
        player_status_19 = (View) rootView.findViewById(R.id.player_status_19);
        player_status_20 = (View) rootView.findViewById(R.id.player_status_20);
        player_status_21 = (View) rootView.findViewById(R.id.player_status_21);
        player_status_22 = (View) rootView.findViewById(R.id.player_status_22);
        player_status_23 = (View) rootView.findViewById(R.id.player_status_23);
        player_status_24 = (View) rootView.findViewById(R.id.player_status_24);
        player_status_25 = (View) rootView.findViewById(R.id.player_status_25);

        // Each of the 25 position views sends long clicks to this fragment. The ball, work-rate,
        // name and status views share the numbering 1 to 25.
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

        // Short clicks on the same 25 position views also go to this fragment, alongside the long
        // clicks registered above.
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

        // Map the formation index to one of the eight spinner groups in blocks of seven. For
        // example, 0 to 6 select group 0, 20 selects group 2 and 41 selects group 5. Group 6
        // covers only 42 to 47, six indexes, and any index of 48 or more selects group 7. The same
        // ladder appears in both button handlers, so all three copies must change together.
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
        else if (formation_chosed < 48)
            spinner.setSelectedIndex(6);
        else
            spinner.setSelectedIndex(7);

        // The arrow buttons and the work-rate views show icon glyphs taken from string resources.
        // Those glyphs render only with this font, so the font must be set on every view that gets
        // one of those texts.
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

        NavigationTabStrip mNavigationTabStrip = (NavigationTabStrip) rootView.findViewById(R.id.changesLineup_tabstrip);

        // The title order fixes the tab indexes: 0 is home and 1 is away. Every tabChosen == 0
        // check relies on this order.
        mNavigationTabStrip.setTitles(new String[]{home_name, away_name});
        // Open on the user's own team's tab. tabChosen is set by hand because the listener is
        // attached only afterwards.
        if (isHome) {
            mNavigationTabStrip.setTabIndex(0, true);
            tabChosen = 0;
        } else {
            mNavigationTabStrip.setTabIndex(1, true);
            tabChosen = 1;
        }

        mNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {

            @Override
            public void onStartTabSelected(String title, int index) {

                // Record the index here because onEndTabSelected reads tabChosen rather than its
                // own index argument. This start callback must therefore run first.
                tabChosen = index;

                if (tabChosen == 0) { // set home

                        // The home tab is editable only when the user's team is home. Otherwise
                        // the buttons are disabled and the panel is collapsed.
                        if (isHome) {
                            setClickableButtons(true);
                            // isExpanded mirrors the panel's state, so expand and collapse are
                            // called only on an actual change. It starts true, which assumes the
                            // panel is shown expanded at first.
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

                        // Mirror of the home branch: the away tab is editable only when the user's
                        // team is away.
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

            @Override
            public void onEndTabSelected(String title, int index) {

                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(0);
                nf.setMinimumFractionDigits(0);

                // Every tab switch rebuilds lineup_hash_player from the database through the
                // team's ID map. Any map built earlier by changeLineupHash is replaced, and
                // formation_chosed is reset to that team's stored index.
                if (tabChosen == 0) { // set home

                    SQLHandler_player sql_player = new SQLHandler_player(getActivity());
                    // Take the home team's stored index before drawing, so the view shows the home
                    // formation rather than whatever index was last shown.
                    formation_chosed = formation_chosed_home;
                    lineup_hash_player = sql_player.getLineup11PlayerHashFormation(LineUpHomeID);
                    sql_player.close();
                    // Hide every position first, so slots used by the previous formation do not
                    // remain visible. Then show defenders, midfielders and forwards for the
                    // current formation.
                    hideAllPostions();
                    showPositionsDEF();
                    showPositionsMID();
                    showPositionsFOR();
                    // formation_names must hold an entry at every index formation_chosed can take,
                    // or get() throws IndexOutOfBoundsException.
                    formation_tv.setText(formation_names.get(formation_chosed));

                } else { // set away

                    SQLHandler_player sql_player = new SQLHandler_player(getActivity());
                    // Take the away team's stored index before drawing, for the same reason as in
                    // the home branch.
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

        // Load the starting team's lineup here. setTabIndex ran before the tab listener was
        // registered, so onEndTabSelected never fires for the first tab. Keep this block in step
        // with the two branches of onEndTabSelected.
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

        bt_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Step back one formation and wrap from 0 to the last entry of formation_names.
                // With 50 names, 0 becomes 49.
                formation_chosed -= 1;
                if (formation_chosed < 0)
                    formation_chosed = formation_names.size() - 1;

                formation_tv.setText(formation_names.get(formation_chosed));

                // Store the result by isHome, not by tabChosen. Only the user's own team is edited
                // here. The start-tab handler turns the buttons off and collapses the panel while
                // the other team's tab is shown.
                if (isHome)
                    formation_chosed_home = formation_chosed;
                else
                    formation_chosed_away = formation_chosed;

                hideAllPostions();
                // Call changeLineupHash after formation_chosed and the per-team field hold the new
                // index, and before the show calls, so the positions are drawn from the updated
                // map.
                changeLineupHash();
                showPositionsDEF();
                showPositionsMID();
                showPositionsFOR();

                // Same index-to-group ladder as in onCreateView. Run it after formation_chosed has
                // been moved and wrapped, so the spinner shows the group of the new formation.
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
                else if (formation_chosed < 48)
                    spinner.setSelectedIndex(6);
                else
                    spinner.setSelectedIndex(7);
            }
        });

        bt_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Step forward one formation and wrap past the last entry back to 0. With 50
                // names, 49 becomes 0.
                formation_chosed += 1;
                if (formation_chosed > formation_names.size() - 1)
                    formation_chosed = 0;

                formation_tv.setText(formation_names.get(formation_chosed));

                // Store the result by isHome for the same reason as in the back handler. The
                // viewed tab does not decide which team's formation is stored.
                if (isHome)
                    formation_chosed_home = formation_chosed;
                else
                    formation_chosed_away = formation_chosed;

                hideAllPostions();
                changeLineupHash();
                showPositionsDEF();
                showPositionsMID();
                showPositionsFOR();

                // Same index-to-group ladder as in onCreateView and the back handler. The three
                // copies must stay identical or the spinner and formation_tv disagree.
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
                else if (formation_chosed < 48)
                    spinner.setSelectedIndex(6);
                else
                    spinner.setSelectedIndex(7);

            }
        });

        return rootView;
    }

}
