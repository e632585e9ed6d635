/*
 * Shows the cup fixtures for one round and lets the user step between rounds with back and next
 * buttons. onCreateView loads the current week, the team names, badges and divisions, and that
 * week's cup results from the SQL handlers, then fills a ListView through
 * Fixtures_cup_fragAdapter. Cup rounds sit on fixed weeks (2, 4, 8, 12, 16, 20 and 26). getResults
 * snaps week_chosen to one of these weeks before querying. Each button click moves week_chosen,
 * reloads the results and installs a fresh adapter, then recomputes the round title and which
 * arrows are active.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

public class Fixtures_cup_frag extends Fragment {

    protected Button bt_back;
    protected Button bt_next;
    protected TextView roundTxt;
    /**
     * Once getResults has run, this holds one of the seven cup weeks; it drives the query, the
     * round title and the arrow states.
     */
    private int week_chosen;
    private HashMap<Integer, String> teamNames=new HashMap<>();
    private HashMap<Integer, Drawable> teambadges=new HashMap<>();
    private HashMap<Integer, Integer> teamDivs=new HashMap<>();
    private ArrayList<Result> results=new ArrayList<>();
    private Fixtures_cup_fragAdapter myCustomAdapter=null;
    private ListView listview;

    public static Fixtures_cup_frag newInstance() {
        Fixtures_cup_frag fragment=new Fixtures_cup_frag();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters: getResults needs week_chosen from getWeek, and it snaps the week, so the
        // title set below sees a round week.
        getWeek(getActivity());

        getTeamsInfo(getActivity());

        getResults(getActivity());

        View view=inflater.inflate(R.layout.fragment_fixtures_cup_frag, container, false);

        bt_back=(Button)view.findViewById(R.id.bt_fix_round_back);
        bt_next=(Button)view.findViewById(R.id.bt_fix_round_next);
        // The arrow icons are string resources that render as glyphs only with this icon font.
        Typeface font=Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf" );
        bt_back.setTypeface(font);
        bt_next.setTypeface(font);

        roundTxt=(TextView)view.findViewById(R.id.fix_championship_round_textview);
        // Each round week maps to its title; the final else covers week 26, the only value left
        // after snapping.
        if (week_chosen==2) roundTxt.setText(R.string.round1);
        else if (week_chosen==4) roundTxt.setText(R.string.round2);
        else if (week_chosen==8) roundTxt.setText(R.string.round3);
        else if (week_chosen==12) roundTxt.setText(R.string.round4);
        else if (week_chosen==16) roundTxt.setText(R.string.qfinal);
        else if (week_chosen==20) roundTxt.setText(R.string.sfinal);
        else roundTxt.setText(R.string.cupfinal);

        // At the first round the back arrow is blanked and made unclickable; at week 26 the next
        // arrow is treated the same way.
        if (week_chosen==2) {
            bt_back.setText("");
            bt_back.setClickable(false);
        }
        else {
            bt_back.setText(R.string.font_awesome_backarrow_icon);
            bt_back.setClickable(true);
        }
        if (week_chosen==26) {
            bt_next.setText("");
            bt_next.setClickable(false);
        }
        else {
            bt_next.setText(R.string.font_awesome_nextarrow_icon);
            bt_next.setClickable(true);
        }

        bt_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Moves one round earlier; at week 2 no branch matches, so the round stays where
                // it is.
                if (week_chosen==4) week_chosen=2;
                else if (week_chosen==8) week_chosen=4;
                else if (week_chosen==12) week_chosen=8;
                else if (week_chosen==16) week_chosen=12;
                else if (week_chosen==20) week_chosen=16;
                else if (week_chosen==26) week_chosen=20;

                if (week_chosen==2) roundTxt.setText(R.string.round1);
                else if (week_chosen==4) roundTxt.setText(R.string.round2);
                else if (week_chosen==8) roundTxt.setText(R.string.round3);
                else if (week_chosen==12) roundTxt.setText(R.string.round4);
                else if (week_chosen==16) roundTxt.setText(R.string.qfinal);
                else if (week_chosen==20) roundTxt.setText(R.string.sfinal);
                else roundTxt.setText(R.string.cupfinal);

                // getResults replaces the results field, so the adapter is rebuilt around the
                // current list instead of only being notified.
                getResults(getActivity());

                myCustomAdapter=new Fixtures_cup_fragAdapter(getActivity(), results, teamNames, teambadges, teamDivs);

                // listview is assigned later in onCreateView, but clicks can only arrive after the
                // view is returned, by which time it is set.
                listview.setAdapter(myCustomAdapter);
                myCustomAdapter.notifyDataSetChanged();

                if (week_chosen==2) {
                    bt_back.setText("");
                    bt_back.setClickable(false);
                }
                else {
                    bt_back.setText(R.string.font_awesome_backarrow_icon);
                    bt_back.setClickable(true);
                }
                if (week_chosen==26) {
                    bt_next.setText("");
                    bt_next.setClickable(false);
                }
                else {
                    bt_next.setText(R.string.font_awesome_nextarrow_icon);
                    bt_next.setClickable(true);
                }

            }
        });

        bt_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Guards the final round, so a click at week 26 only reloads the same round.
                if (week_chosen!=26) {
                    if (week_chosen == 2) week_chosen = 4;
                    else if (week_chosen == 4) week_chosen = 8;
                    else if (week_chosen == 8) week_chosen = 12;
                    else if (week_chosen == 12) week_chosen = 16;
                    else if (week_chosen == 16) week_chosen = 20;
                    else if (week_chosen == 20) week_chosen = 26;

                }

                // Same title mapping as in onCreateView and in the back handler.
                if (week_chosen==2) roundTxt.setText(R.string.round1);
                else if (week_chosen==4) roundTxt.setText(R.string.round2);
                else if (week_chosen==8) roundTxt.setText(R.string.round3);
                else if (week_chosen==12) roundTxt.setText(R.string.round4);
                else if (week_chosen==16) roundTxt.setText(R.string.qfinal);
                else if (week_chosen==20) roundTxt.setText(R.string.sfinal);
                else roundTxt.setText(R.string.cupfinal);

                getResults(getActivity());

                myCustomAdapter=new Fixtures_cup_fragAdapter(getActivity(), results, teamNames, teambadges, teamDivs);

                listview.setAdapter(myCustomAdapter);
                myCustomAdapter.notifyDataSetChanged();

                if (week_chosen==2) {
                    bt_back.setText("");
                    bt_back.setClickable(false);
                }
                else {
                    bt_back.setText(R.string.font_awesome_backarrow_icon);
                    bt_back.setClickable(true);
                }
                if (week_chosen==26) {
                    bt_next.setText("");
                    bt_next.setClickable(false);
                }
                else {
                    bt_next.setText(R.string.font_awesome_nextarrow_icon);
                    bt_next.setClickable(true);
                }
            }
        });

        listview=(ListView)view.findViewById(R.id.listview_fixtures_cup);

        // The first adapter uses the lists loaded before the layout was inflated.
        myCustomAdapter=new Fixtures_cup_fragAdapter(getActivity(), results, teamNames, teambadges, teamDivs);
        listview.setAdapter(myCustomAdapter);

        return view;
    }

    /**
     * Reads the current season week from the info table; the raw value may fall between cup weeks,
     * and getResults snaps it later.
     */
    private void getWeek(Context context) {

        SQLHandler_info infoDb=new SQLHandler_info(context);
        week_chosen=infoDb.getWeek();
        infoDb.close();
    }

    /**
     * Loads id-keyed maps of team names, badges and division numbers, which the adapter reads for
     * every row; the activity supplies the context for building the badge drawables.
     */
    private void getTeamsInfo(Context context) {

        SQLHandler_team teamDb=new SQLHandler_team(context);
        teamNames=teamDb.getTeamNamesHashMap();
        teambadges=teamDb.getTeamBadgesHashMap(getActivity());
        teamDivs=teamDb.getTeamDivsHashMap();

        teamDb.close();
    }

    /**
     * Public so the round can be reloaded; besides loading results, it changes week_chosen as a
     * side effect.
     */
    public void getResults(Context context) {

        // Snaps a week to the next cup round at or after it: weeks up to 2 give 2, weeks 3–4 give
        // 4, weeks 5–8 give 8, and so on up to 20; anything from 21 on gives the final at 26. For
        // example, week 10 becomes 12.
        if(week_chosen<=2) week_chosen=2;
        else if(week_chosen<5) week_chosen=4;
        else if(week_chosen<9) week_chosen=8;
        else if(week_chosen<13) week_chosen=12;
        else if(week_chosen<17) week_chosen=16;
        else if(week_chosen<21) week_chosen=20;
        else week_chosen=26;

        // Clearing first also empties the list the current adapter holds, because it is the same
        // object, before the field is replaced by the query result for week_chosen.
        results.clear();
        SQLHandler_resultCup resultsDb=new SQLHandler_resultCup(context);
        results=resultsDb.getAllResultsCupDataByWeek(week_chosen);
        resultsDb.close();
    }
}
