/*
 * Shows one team's name and badge, plus every result that team has in the league and the cup, in a
 * single list. onCreateView reads team_id from the arguments and fills the header from the team
 * table. getResults then merges the league and cup results and orders them. getTeamNames loads the
 * id-to-name map, and the adapter is built from both fields.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/** This Fragment shows all the results for a given team both in League and Cup, if there are any.
 */

public class fixtures_team_frag extends Fragment {

    private ImageView teamBadge;
    private TextView teamName;
    private HashMap<Integer, String> teamNames = new HashMap<>();
    private ArrayList<Result> results = new ArrayList<>();
    private Fixtures_team_fragAdapter myCustomAdapter = null;
    private ListView listview;


    public static fixtures_team_frag newInstance() {
        fixtures_team_frag fixtures_team_frag = new fixtures_team_frag();
        return fixtures_team_frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // team_id falls back to 0 when it is absent from the arguments.
        int team_id = getArguments().getInt("team_id",0);
        View v = inflater.inflate(R.layout.fragment_fixtures_team_frag, container, false);
        teamName = (TextView) v.findViewById(R.id.fixtures_TeamName);
        teamBadge = (ImageView) v.findViewById(R.id.fix_teamBadge);
        listview = (ListView) v.findViewById(R.id.listview_fixtures);

        //Getting the results fixtures info, team name, badge and all the names of all the team playing.
        setTeamNameAndBadge(getActivity(), team_id);
        // Both loaders must finish before the adapter is built, because it takes their results and
        // teamNames fields.
        getResults(getActivity(), team_id);
        getTeamNames(getActivity());

        myCustomAdapter = new Fixtures_team_fragAdapter(getActivity(), results, teamNames, team_id);
        listview.setAdapter(myCustomAdapter);
        return v;
    }

    public void getResults(Context context, int team_id) {
        SQLHandler_result sqlHandler_result = new SQLHandler_result(context);
        results = sqlHandler_result.getAllResultsByID(team_id);
        sqlHandler_result.close();
        SQLHandler_resultCup sqlHandler_resultCup = new SQLHandler_resultCup(context);
        // The league list is handed to the cup handler, and the list it returns replaces results,
        // so both competitions end up in one list.
        results = sqlHandler_resultCup.addCupResultsToaArray(results, team_id);
        sqlHandler_resultCup.close();
        // These are raw Comparators with casts, so every element must be a Result. compareWeek
        // orders by ascending week, for example week 3 before week 7.
        Comparator compareWeek = new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                Result r1 = (Result) a;
                Result r2 = (Result) b;
                return (r1.getWeek() - r2.getWeek());
            }
        };
        // Compares division numbers only for two results in the same week, and returns 0 for any
        // other pair.
        Comparator compareDiv = new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                Result r1 = (Result) a;
                Result r2 = (Result) b;
                if (r1.getWeek() == r2.getWeek()) {
                    return (r1.getDivision() - r2.getDivision());
                }
                return 0;
            }
        };
        // The list is sorted by week first, and the division comparator is then applied to the
        // week-ordered list.
        Collections.sort(results, compareWeek);
        Collections.sort(results, compareDiv);

    }

    private void setTeamNameAndBadge(Context context, int team_id) {
        SQLHandler_team sqlHandler_team = new SQLHandler_team(context);
        String name = sqlHandler_team.getTeamNameByID(team_id);
        String badgeName = sqlHandler_team.getTeamBadgeByID(team_id);
        sqlHandler_team.close();
        Resources resources = context.getResources();
        // The badge is stored as a drawable resource name and turned into a resource id at run
        // time with getIdentifier.
        Drawable badge = resources.getDrawable(resources.getIdentifier(badgeName, "drawable", context.getPackageName()));
        teamBadge.setImageDrawable(badge);
        teamName.setText(name);
    }

    private void getTeamNames(Context context) {
        SQLHandler_team sqlHandler_team = new SQLHandler_team(context);
        teamNames   = sqlHandler_team.getTeamNamesHashMap();
        sqlHandler_team.close();

    }
}
