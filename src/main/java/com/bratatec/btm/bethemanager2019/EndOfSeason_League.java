/*
 * Shows the end-of-season standings of one division as a list, with a tab strip to switch
 * divisions and a button that moves on to the rewards screen. The division number comes from the
 * launching intent. getTeams loads that division's teams from the team table and sorts them by
 * place, and a LeagueAdapter shows them. Choosing a tab reloads the teams when the tab starts and
 * swaps in a new adapter when it ends, so both callbacks rely on the shared div_chosen and teams
 * fields.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EndOfSeason_League extends AppCompatActivity implements View.OnClickListener{

    int div_chosen;
    LeagueAdapter myCustomAdapter = null;
    ListView listView = null;
    protected Button bt_next;
    private ArrayList<Team> teams = new ArrayList<Team>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season_league);
        Intent intent = getIntent();
        // Falls back to 0 when the intent carries no "div_user" extra.
        div_chosen = intent.getIntExtra("div_user", 0);
        getTeams();

        myCustomAdapter = new LeagueAdapter(EndOfSeason_League.this, teams, div_chosen);
        bt_next = (Button) findViewById(R.id.bt_continue);
        bt_next.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listview_league);
        listView.setAdapter(myCustomAdapter);

        NavigationTabStrip navigationTabStrip = (NavigationTabStrip) findViewById(R.id.fixtures_league_tabstrip);

        // Set the current position.
        navigationTabStrip.setTabIndex(div_chosen-1, true);

        navigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(final String title, final int index) {
                // Turns the tab index back into a division number. Tapping the division already
                // shown skips the database reload.
                int newDiv = index + 1;
                if(newDiv != div_chosen){
                    div_chosen = newDiv;
                    getTeams();
                }

            }

            @Override
            public void onEndTabSelected(final String title, final int index) {
                // A new adapter is built here because getTeams put a new list in teams instead of
                // refilling the old one.
                myCustomAdapter = new LeagueAdapter(getApplication().getApplicationContext(), teams, div_chosen);
                listView.setAdapter(myCustomAdapter);
                myCustomAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getTeams(){

////////////Classe que permite registar data na BD / tabela team:
        SQLHandler_team dataBaseHelper_team = new SQLHandler_team(EndOfSeason_League.this);
        // This reassigns teams, so the list the current adapter holds is left untouched.
        teams = dataBaseHelper_team.getAllTeamDataByDiv(div_chosen);

////////////////////Sort teams by ascending league position
        Comparator<Team> compareEmployees = new Comparator<Team>() {
            @Override
            public int compare(Team team1, Team team2) {
                // The result is negative when team1 has the lower place, so place 1 sorts first.
                // For places 4 and 2 it returns 2, which puts the place-2 team ahead.
                return team1.getPlace()-team2.getPlace();
            }
        };

        Collections.sort(teams, compareEmployees);
        // The teams are already loaded and sorted, so the helper can be closed here.
        dataBaseHelper_team.close();
    }

    @Override
    public void onClick(View view) {
        if(view == bt_next)
        {
            Intent teamResume = new Intent(this, EndOfSeason_Rewards.class);
            startActivity(teamResume);
            // Finishing removes this table from the back stack, so pressing Back on the rewards
            // screen does not bring it back.
            finish();
        }
    }

}
