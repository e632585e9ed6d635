/*
 * Shows one position's players at a time, taken from a copy of Market's players that is sorted by
 * stars, best first. onCreateView builds the sorted copy and wires four buttons that each call
 * showPosition with their own index. It then shows the goalkeepers. showPosition filters the
 * sorted copy and puts a new adapter on the shared ListView.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Search tab by position: the market's players of the chosen position (goalkeeper, defender,
 * midfielder, forward), best first. A tap opens the negotiation through the Market.
 */
public class Market_search_childfrag2 extends Fragment {

    public Market_search_childfrag2() {
        // Required empty public constructor
    }

    public static Market_search_childfrag2 newInstance() {
        return new Market_search_childfrag2();
    }

    private ArrayList<Player> allPlayers;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_market_search_childfrag2, container, false);

        // Works on a copy, so the sort below leaves the activity's own list order untouched.
        allPlayers = new ArrayList<>(((Market) getActivity()).players);
        Collections.sort(allPlayers, new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                // The arguments are swapped to sort in descending order: a 4.5-star player comes
                // before a 3.0-star one.
                return Double.compare(p2.getStars(), p1.getStars());
            }
        });

        listView = (ListView) v.findViewById(R.id.market_search_listview2);
        // Reads the player through the parent rather than a captured adapter, because showPosition
        // replaces the adapter on every button press.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((Market) getActivity()).openPlayer((Player) parent.getItemAtPosition(position));
            }
        });

        // The buttons' order is the position id: 0 goalkeeper, 1 defender, 2 midfielder, 3 forward.
        int[] buttons = {R.id.bt_search_gk, R.id.bt_search_def, R.id.bt_search_mid, R.id.bt_search_fwd};
        for (int i = 0; i < buttons.length; i++) {
            // Final copy of the loop index for the anonymous listener, so button i always shows
            // position id i.
            final int posicao_id = i;
            v.findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPosition(posicao_id);
                }
            });
        }
        showPosition(0);
        return v;
    }

    private void showPosition(int posicao_id) {
        ArrayList<Player> players = new ArrayList<>();
        // Walking the sorted copy keeps best-first order within the position. A position with no
        // players produces an empty list.
        for (Player p : allPlayers) {
            if (p.getPosicao_id() == posicao_id) players.add(p);
        }
        listView.setAdapter(new Market_search_fragAdapter_child1(getActivity(), players));
    }
}
