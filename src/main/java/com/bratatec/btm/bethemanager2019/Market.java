package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * The transfer market: the user's cash, the players other clubs have on the transfer list and the
 * search dialog over them. A player opens the negotiation screen.
 */
public class Market extends AppCompatActivity {

    private int id_user;
    // The listed players of other clubs, which the search tabs filter too.
    ArrayList<Player> players = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);

        id_user = getIntent().getIntExtra("id_user", 0);

        Button bt_search = (Button) findViewById(R.id.bt_market_search);
        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Market_search_frag.newInstance().show(getSupportFragmentManager(), "search");
            }
        });
    }

    // Cash and the list are read again on every return, since a final offer takes the cash at once.
    @Override
    protected void onResume() {
        super.onResume();

        SQLHandler_team sql_team = new SQLHandler_team(this);
        long cash = sql_team.getTeamCashByID(id_user);
        sql_team.close();
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        ((TextView) findViewById(R.id.market_cash)).setText(formatter.format(cash));

        SQLHandler_transferCentre sql_transfer = new SQLHandler_transferCentre(this);
        ArrayList<TransferCentre> transfers = sql_transfer.getAllUniqueTransfers();
        sql_transfer.close();

        SQLHandler_player sql_player = new SQLHandler_player(this);
        players = new ArrayList<>();
        for (TransferCentre t : transfers) {
            if (t.getId_team_seller() != id_user) players.add(sql_player.getPlayerByID(t.getId_player()));
        }
        sql_player.close();

        final Market_search_fragAdapter_child1 adapter = new Market_search_fragAdapter_child1(this, players);
        ListView listView = (ListView) findViewById(R.id.listview_market);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPlayer(adapter.getItem(position));
            }
        });
    }

    /**
     * Starts PlayerNegotiations, or PlayerNegotiations_GK for a goalkeeper, with "player_id".
     */
    void openPlayer(Player player) {
        Intent intent = new Intent(this, player.getPosicao_id() == 0 ? PlayerNegotiations_GK.class : PlayerNegotiations.class);
        intent.putExtra("player_id", player.getId_jog());
        startActivity(intent);
    }
}
