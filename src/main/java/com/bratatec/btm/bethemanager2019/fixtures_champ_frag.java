/*
 * Shows one division's league results for a chosen week. Arrow buttons step through weeks 1 to 26,
 * and a tab strip switches between divisions. onCreateView reads the division from the arguments
 * and loads the current week, the team names, the badges and that division's results from the
 * database, then binds them to a list adapter. Every change of week or division builds a new
 * adapter from the shared fields results, teamNames, teambadges, div_id and week_chosen. A tab
 * change also reports the new division to the hosting Fixtures activity.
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

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.HashMap;

/** This Fragment shows all the results for a given week in a division.
 *  There's also a Tabstrip at the top to move between divisions.
 */

public class fixtures_champ_frag extends Fragment {
    private ListView listview;
    private HashMap<Integer, String> teamNames = new HashMap<>();
    private HashMap<Integer, Drawable> teambadges = new HashMap<>();
    /**
     * Reassigned by getResults on each division change, so a new adapter must be built to show the
     * new list.
     */
    private ArrayList<Result> results = new ArrayList<>();
    private Fixtures_champ_fragAdapter myCustomAdapter = null;
    protected Button bt_back, bt_next;
    protected TextView week_txt;
    /**
     * The week being shown, kept between 1 and 26. getWeek caps the stored week at 26, and the
     * arrow handlers stop at either end.
     */
    private int week_chosen;
    /**
     * A 1-based division number. The tab strip index is this value minus one.
     */
    private int div_id;

    public static fixtures_champ_frag newInstance() {
        fixtures_champ_frag fixtures_champ_frag = new fixtures_champ_frag();
        return fixtures_champ_frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The division comes from the arguments under team_div, with 0 if it is absent. getWeek
        // must run before the adapter is built, because the adapter takes week_chosen.
        div_id = getArguments().getInt("team_div", 0);
        getWeek(getActivity());
        View v = inflater.inflate(R.layout.fragment_fixtures_champ_frag, container, false);
        NavigationTabStrip tabStrip = (NavigationTabStrip) v.findViewById(R.id.market_search_tabstrip);
        bt_back = (Button) v.findViewById(R.id.bt_fix_week_back);
        bt_next = (Button) v.findViewById(R.id.bt_fix_week_next);
        week_txt = (TextView) v.findViewById(R.id.fix_championship_week_textview);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        bt_back.setTypeface(font);
        bt_next.setTypeface(font);

        //Getting all fixtures for the league
        getTeamsInfo(getActivity());
        getResults(getActivity(), div_id);

        //Creating a custom adapter for the listview items
        listview = (ListView) v.findViewById(R.id.listview_fixtures_champ);
        // The adapter receives all of the division's results together with the week. A week change
        // therefore needs no new query, only a new adapter.
        myCustomAdapter = new Fixtures_champ_fragAdapter(getActivity(), results, teamNames, div_id, teambadges, week_chosen);
        listview.setAdapter(myCustomAdapter);
        week_txt.setText(getResources().getString(R.string.Week4) + week_chosen);

        //Arrow buttons with ClickListener to change week
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping back stops at week 1. After the change, reaching week 1 blanks the back
                // arrow and makes it unclickable. Any other week restores both icons, so going
                // from week 2 to 1 and back up re-enables the arrow.
                if (week_chosen != 1) {
                    week_chosen--;
                    week_txt.setText(getResources().getString(R.string.Week4) + week_chosen);
                    myCustomAdapter = new Fixtures_champ_fragAdapter(getActivity(), results, teamNames, div_id, teambadges, week_chosen);
                    listview.setAdapter(myCustomAdapter);
                    myCustomAdapter.notifyDataSetChanged();
                    if (week_chosen==1) {
                        bt_back.setText("");
                        bt_back.setClickable(false);
                    } else if (week_chosen ==26) {
                        bt_next.setText("");
                        bt_next.setClickable(false);
                    } else {
                        bt_next.setText(R.string.font_awesome_nextarrow_icon);
                        bt_back.setText(R.string.font_awesome_backarrow_icon);
                        bt_next.setClickable(true);
                        bt_back.setClickable(true);
                    }
                }
            }
        });
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the back handler, stopping at week 26. For example, a tap at week 25
                // shows week 26 and blanks and disables the next arrow, while the back arrow stays
                // as it was.
                if (week_chosen != 26) {
                    week_chosen++;
                    week_txt.setText(getResources().getString(R.string.Week4) + week_chosen);
                    myCustomAdapter = new Fixtures_champ_fragAdapter(getActivity(), results, teamNames, div_id, teambadges, week_chosen);
                    listview.setAdapter(myCustomAdapter);
                    myCustomAdapter.notifyDataSetChanged();
                    if (week_chosen==1) {
                        bt_back.setText("");
                        bt_back.setClickable(false);
                    } else if (week_chosen ==26) {
                        bt_next.setText("");
                        bt_next.setClickable(false);
                    } else {
                        bt_next.setText(R.string.font_awesome_nextarrow_icon);
                        bt_back.setText(R.string.font_awesome_backarrow_icon);
                        bt_next.setClickable(true);
                        bt_back.setClickable(true);
                    }
                }
            }
        });
        // Sets the starting arrow state for the loaded week, using the same three cases as the
        // click handlers.
        if (week_chosen==1) {
            bt_back.setText("");
            bt_back.setClickable(false);
        } else if (week_chosen ==26) {
            bt_next.setText("");
            bt_next.setClickable(false);
        } else {
            bt_next.setText(R.string.font_awesome_nextarrow_icon);
            bt_back.setText(R.string.font_awesome_backarrow_icon);
            bt_next.setClickable(true);
            bt_back.setClickable(true);

        }

        //Setting up the Tab Strip and the click listeners
        int div_temp = div_id - 1;
        tabStrip.setTabIndex(div_temp, true);
        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                // Results are reloaded only when the tapped tab differs from the current division.
                // The adapter is rebuilt at the end of the selection, in onEndTabSelected.
                int new_div = index + 1;
                if (new_div!=div_id) {
                    div_id = new_div;
                    getResults(getActivity(), div_id);
                }

            }
            @Override
            public void onEndTabSelected(String title, int index) {
                myCustomAdapter = new Fixtures_champ_fragAdapter(getActivity(), results, teamNames, div_id, teambadges, week_chosen);
                listview.setAdapter(myCustomAdapter);
                myCustomAdapter.notifyDataSetChanged();
                // The host is cast to Fixtures, so this fragment works only inside that activity.
                // It receives the new division and a flag marking that the division changed.
                Fixtures main_activity = (Fixtures) getActivity();
                main_activity.setDiv(div_id);
                main_activity.setDiv_changed(true);           }
        });
        return v;
    }

    /**
     * Reads the current week from the info table and caps it at 26, the last week the arrows
     * allow. For example, a stored week of 30 is shown as week 26.
     */
    private void getWeek(Context context) {
        SQLHandler_info sqlHandler_info = new SQLHandler_info(context);
        week_chosen = sqlHandler_info.getWeek();
        sqlHandler_info.close();
        if (week_chosen>26) {
            week_chosen=26;
        }
    }

    private void getTeamsInfo(Context context) {
        SQLHandler_team sqlHandler_team = new SQLHandler_team(context);
        teamNames = sqlHandler_team.getTeamNamesHashMap();
        teambadges = sqlHandler_team.getTeamBadgesHashMap(getActivity());
        sqlHandler_team.close();
    }

    /**
     * Clears the current list, then points results at the list the handler returns for this
     * division.
     */
    public void getResults(Context context, int division) {
        results.clear();
        SQLHandler_result sqlHandler_result = new SQLHandler_result(context);
        results = sqlHandler_result.getAllResultsByDivision(division);
        sqlHandler_result.close();
    }
}
