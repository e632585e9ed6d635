/*
 * Shows player goal rankings read through SQLHandler_player_history. onCreate reads the season and
 * the player list once and draws the first ranking. The tab strip and the goalkeeper switch each
 * store their new state in a field and then call showRanking. showRanking picks one of six queries
 * from the pair (tab, goalkeepers) and replaces the list's adapter with the formatted rows.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Player rankings from SQLHandler_player_history: goals this season, goals of all time and goals
 * per game, for field players or, with the switch on, for goalkeepers.
 */
public class Statistics extends AppCompatActivity {

    /**
     * tab mirrors the tab strip index: 0 picks this season's ranking, 1 the all-time one, and any
     * other value the per-game one. season is read once in onCreate and is not refreshed while the
     * screen is open.
     */
    private int season, tab = 0;
    private boolean goalkeepers = false;
    private ArrayList<Player> players;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        listView = findViewById(R.id.listview_statistics);

        SQLHandler_info info = new SQLHandler_info(this);
        season = info.getSeason();
        info.close();
        SQLHandler_player playerDb = new SQLHandler_player(this);
        // The player list is loaded only here, so every later tab or switch change queries against
        // this same snapshot.
        players = playerDb.getPlayers();
        playerDb.close();
        showRanking();

        NavigationTabStrip tabStrip = findViewById(R.id.statistics_tabstrip);
        tabStrip.setTabIndex(0, true);
        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
            }

            @Override
            public void onEndTabSelected(String title, int index) {
                tab = index;
                showRanking();
            }
        });
        ((CompoundButton) findViewById(R.id.statistics_goalkeepers)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                goalkeepers = checked;
                showRanking();
            }
        });
    }

    private void showRanking() {
        SQLHandler_player_history history = new SQLHandler_player_history(this);
        LinkedHashMap<String, ? extends Number> ranking;
        if (tab == 0) {
            ranking = goalkeepers ? history.getRankingGoalsThisSeason_GK(season, players) : history.getRankingGoalsThisSeason(season, players);
        } else if (tab == 1) {
            ranking = goalkeepers ? history.getRankingGoalsEver_GK(players) : history.getRankingGoalsEver(players);
        } else {
            ranking = goalkeepers ? history.getRankingGoalsAVG_GK(players) : history.getRankingGoalsAVG(players);
        }
        history.close();

        // At most two decimals, so an average of 0.6666 shows as 0.67, while whole goal counts
        // print with no decimals; separators follow the device locale.
        NumberFormat fmt = NumberFormat.getInstance();
        fmt.setMaximumFractionDigits(2);
        ArrayList<String> rows = new ArrayList<>();
        for (Map.Entry<String, ? extends Number> entry : ranking.entrySet()) {
            // The rank is the row's 1-based position in the map's iteration order, which a
            // LinkedHashMap keeps as insertion order, so the history query decides the sorting;
            // the third entry becomes "3. name   12".
            rows.add((rows.size() + 1) + ". " + entry.getKey() + "   " + fmt.format(entry.getValue()));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
