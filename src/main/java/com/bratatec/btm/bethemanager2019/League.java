/*
 * Shows the league table for one division. It reads the division from the "div_user" extra, loads
 * that division's teams from the SQL team table, sorts them by place and shows them through
 * LeagueAdapter. A tab strip switches divisions, with tab index i standing for division i+1.
 * Starting a tab selection reloads the teams, and ending it attaches a new adapter.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class League extends AppCompatActivity {

	LeagueAdapter myCustomAdapter = null;
	ListView listView = null;
	/**
	 * The division is numbered from 1, while tab indexes start at 0.
	 */
	int div_chosen;

	private ArrayList<Team> teams = new ArrayList<Team>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_league);

		Intent intent = getIntent();
		div_chosen = intent.getIntExtra("div_user", 0);

		getTeams();

		myCustomAdapter = new LeagueAdapter(this, teams, div_chosen);

		listView = (ListView) findViewById(R.id.listview_league);
		listView.setAdapter(myCustomAdapter);

		NavigationTabStrip navigationTabStrip = (NavigationTabStrip) findViewById(R.id.fixtures_league_tabstrip);
		navigationTabStrip.setTabIndex(div_chosen-1, true);
		navigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
			@Override
			public void onStartTabSelected(String title, int index) {
				// Reloads only when a different tab is chosen. For example, index 2 selects
				// division 3.
				if(index+1 != div_chosen){

					div_chosen = index+1;
					getTeams();

				}
			}

			@Override
			public void onEndTabSelected(String title, int index) {
				// A new adapter is needed because getTeams puts a new list object in teams, while
				// the old adapter still holds the previous list.
				myCustomAdapter = new LeagueAdapter(getApplication().getApplicationContext(), teams, div_chosen);
				listView.setAdapter(myCustomAdapter);
				myCustomAdapter.notifyDataSetChanged();
			}
		});

	}

	private void getTeams(){
        SQLHandler_team sql = new SQLHandler_team(League.this);
        teams = sql.getAllTeamDataByDiv(div_chosen);
		Comparator<Team> comparator = new Comparator<Team>(){
			public int compare(Team t1, Team t2) {
				// Sorts by ascending place, so first place comes first.
				return t1.getPlace() - t2.getPlace();
			}
		};
		Collections.sort(teams, comparator);

        sql.close();
	}


}
