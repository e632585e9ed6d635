/*
 * Lists the player's transfers. It loads every transfer, keeps those whose player id equals the
 * id_player argument, and passes them with a team-name map to PlayerTransferHistoryAdapter.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Third tab of PlayerProfile: the player's transfers, taken from the transfer history.
 */
public class PlayerProfile_frag3 extends Fragment {

    private int id_player;

    public PlayerProfile_frag3() {
    }

    public static PlayerProfile_frag3 newInstance() {
        return new PlayerProfile_frag3();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        id_player = getArguments().getInt("id_player");
        View view = inflater.inflate(R.layout.fragment_player_profile_frag3, container, false);

        SQLHandler_transferHistory sqlHandler_transferHistory = new SQLHandler_transferHistory(getActivity());
        ArrayList<TransferHistory> transfers = new ArrayList<>();
        // Filters in memory over the full set, keeping the order in which getAllTransfers returns
        // the entries. A player with no transfers gets an empty list.
        for (TransferHistory t : sqlHandler_transferHistory.getAllTransfers()) {
            if (t.getPlayerID() == id_player) {
                transfers.add(t);
            }
        }
        sqlHandler_transferHistory.close();

        SQLHandler_team sqlHandler_team = new SQLHandler_team(getActivity());
        ListView listView = view.findViewById(R.id.listview_player_transfers);
        listView.setAdapter(new PlayerTransferHistoryAdapter(getActivity(), transfers, sqlHandler_team.getTeamNamesHashMap()));
        // Closed once the name map is built, because the adapter is given the map and not the
        // handler.
        sqlHandler_team.close();
        return view;
    }
}
