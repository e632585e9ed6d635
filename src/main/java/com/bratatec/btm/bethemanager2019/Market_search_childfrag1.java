/*
 * Lists the players held by the Market activity and narrows the list by name each time the search
 * box changes. The fragment only works inside Market, because it casts getActivity() both to read
 * players and to open a player. The adapter does the filtering. The click handler asks that same
 * adapter for the tapped row's player.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * Search tab by name: the market's players, filtered as the user types, ignoring case and
 * accents. A tap opens the negotiation through the Market.
 */
public class Market_search_childfrag1 extends Fragment {

    public Market_search_childfrag1() {
        // Required empty public constructor
    }

    public static Market_search_childfrag1 newInstance() {
        return new Market_search_childfrag1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_market_search_childfrag1, container, false);

        // Declared final so that the click and text listeners below can capture it. Both listeners
        // use this one adapter, so a tapped row resolves to its player in the list as currently
        // filtered.
        final Market_search_fragAdapter_child1 adapter = new Market_search_fragAdapter_child1(getActivity(), ((Market) getActivity()).players);

        ListView listView = (ListView) v.findViewById(R.id.market_search_listview1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((Market) getActivity()).openPlayer(adapter.getItem(position));
            }
        });

        EditText editText = (EditText) v.findViewById(R.id.market_search_name);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the filter always applies the
                // whole current text and not only the last keystroke.
                adapter.getFilter().filter(s.toString());
            }
        });
        return v;
    }
}
