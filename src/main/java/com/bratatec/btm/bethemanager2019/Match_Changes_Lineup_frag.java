/*
 * Lets the user swap a player on the pitch for one from the bench during a match. The line-ups
 * arrive in the arguments as maps from slot to player id, and the benches as lists of ids. The
 * fragment edits the user's side in place, passes both sides to the host, then redraws. fillLists
 * keeps slots, the sorted slot keys, and makeSubstitution needs them to map a starter row back to
 * its pitch slot, so fillLists must run first.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * In-match substitutions for the user's side: pick a player on the pitch, then a bench player to
 * bring on in his slot. Each substitution uses one of the side's remaining changes, kept in
 * SQLHandler_matchSubs, and is reported to the host at once.
 */
public class Match_Changes_Lineup_frag extends Fragment {

    private OnChangeLineupListener mListener;
    private HashMap<Integer, Integer> LineUpHomeID;
    private HashMap<Integer, Integer> LineUpAwayID;
    private ArrayList<Integer> indexSubsChosenHome;
    private ArrayList<Integer> indexSubsChosenAway;
    private boolean isHome;
    /**
     * Pitch slots in ascending order, one per starter row: row i of the starters list is slot
     * slots.get(i).
     */
    private ArrayList<Integer> slots = new ArrayList<>();
    private ListView startersList, subsList;
    private TextView subsLeft_label;

    public Match_Changes_Lineup_frag() {
    }

    public static Match_Changes_Lineup_frag newInstance() {
        return new Match_Changes_Lineup_frag();
    }

    /**
     * Reports the line-ups (pitch slot to player id) and benches after a substitution.
     */
    public interface OnChangeLineupListener {
        void OnChangeMade(boolean changed, HashMap<Integer, Integer> LineUpIDHome, HashMap<Integer, Integer> LineUpIDAway, ArrayList<Integer> indexSubsChosenHome, ArrayList<Integer> indexSubsChosenAway);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LineUpHomeID = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpHomeID");
        LineUpAwayID = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpAwayID");
        indexSubsChosenHome = getArguments().getIntegerArrayList("indexSubsChosenHome");
        indexSubsChosenAway = getArguments().getIntegerArrayList("indexSubsChosenAway");
        isHome = getArguments().getBoolean("isHome", true);

        View rootView = inflater.inflate(R.layout.fragment_match_changes_lineup_frag, container, false);
        subsLeft_label = rootView.findViewById(R.id.changesLineup_subsLeft);
        startersList = rootView.findViewById(R.id.changesLineup_starters);
        subsList = rootView.findViewById(R.id.changesLineup_subs);
        subsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a bench row swaps it with whichever starter row is checked at that
                // moment. If no row is checked, the position is INVALID_POSITION.
                makeSubstitution(startersList.getCheckedItemPosition(), position);
            }
        });
        fillLists();
        return rootView;
    }

    private int subsLeft(SQLHandler_matchSubs sql_subs) {
        return isHome ? sql_subs.getSubsHome() : sql_subs.getSubsAway();
    }

    /**
     * Puts the chosen bench player into the chosen starter's slot; the player taken off leaves
     * the match. Nothing happens without a chosen starter or with no changes left.
     */
    private void makeSubstitution(int starterPosition, int subPosition) {
        SQLHandler_matchSubs sql_subs = new SQLHandler_matchSubs(getActivity());
        int left = subsLeft(sql_subs);
        // The handler is closed on this early return as well, so every path releases it.
        if (starterPosition == ListView.INVALID_POSITION || left <= 0) {
            sql_subs.close();
            return;
        }
        // The row is rewritten whole: the names and both counts are read, the table is cleared,
        // and everything is re-added with only the user's count lowered. Example: a home user with
        // 3 home and 2 away changes left stores 2 and 2.
        String home_name = sql_subs.getHomeName();
        String away_name = sql_subs.getAwayName();
        int subsHome = sql_subs.getSubsHome();
        int subsAway = sql_subs.getSubsAway();
        sql_subs.deleteAll();
        sql_subs.addSubs(home_name, away_name, isHome ? subsHome - 1 : subsHome, isHome ? subsAway : subsAway - 1);
        sql_subs.close();

        HashMap<Integer, Integer> lineup = isHome ? LineUpHomeID : LineUpAwayID;
        ArrayList<Integer> bench = isHome ? indexSubsChosenHome : indexSubsChosenAway;
        // remove(int) takes the bench player out by index and returns his id, which overwrites the
        // slot's id. This keeps him from being picked again. The replaced id is not kept in either
        // list.
        lineup.put(slots.get(starterPosition), bench.remove(subPosition));
        // The host receives both sides' maps and lists, which are the same objects just edited.
        mListener.OnChangeMade(true, LineUpHomeID, LineUpAwayID, indexSubsChosenHome, indexSubsChosenAway);
        // Redrawing refreshes the count label and rebuilds slots after the swap.
        fillLists();
    }

    private void fillLists() {
        HashMap<Integer, Integer> lineup = isHome ? LineUpHomeID : LineUpAwayID;
        ArrayList<Integer> bench = isHome ? indexSubsChosenHome : indexSubsChosenAway;
        // Keys the bench by list index, so the same lookup used for the line-up map also fetches
        // the bench players. subs.get(i) then matches bench row i.
        HashMap<Integer, Integer> benchBySlot = new HashMap<>();
        for (int i = 0; i < bench.size(); i++)
            benchBySlot.put(i, bench.get(i));

        SQLHandler_player sql_player = new SQLHandler_player(getActivity());
        HashMap<Integer, Player> starters = sql_player.getLineup18PlayerHash(lineup);
        HashMap<Integer, Player> subs = sql_player.getLineup18PlayerHash(benchBySlot);
        sql_player.close();
        SQLHandler_matchSubs sql_subs = new SQLHandler_matchSubs(getActivity());
        subsLeft_label.setText(getString(R.string.changes_subsleft) + subsLeft(sql_subs));
        sql_subs.close();

        // The TreeMap sorts the slot keys, so the starter rows come out in the same slot order on
        // every redraw.
        slots = new ArrayList<>(new TreeMap<>(lineup).keySet());
        ArrayList<String> starterNames = new ArrayList<>();
        for (int slot : slots)
            starterNames.add(describe(starters.get(slot)));
        ArrayList<String> subNames = new ArrayList<>();
        for (int i = 0; i < bench.size(); i++)
            subNames.add(describe(subs.get(i)));
        startersList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, starterNames));
        subsList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, subNames));
    }

    private String describe(Player player) {
        // The row text is the short position, the name and the fitness rounded to a whole percent;
        // for example, 87.6 shows as 88%.
        return player.getPosicao_description_resume(getActivity()) + "  " + player.getName() + "  " + Math.round(player.getFitness()) + "%";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener. Any other context fails when the fragment
        // attaches, not at the first substitution.
        if (context instanceof OnChangeLineupListener) {
            mListener = (OnChangeLineupListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnChangeLineupListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment no longer points at the old activity.
        mListener = null;
    }
}
