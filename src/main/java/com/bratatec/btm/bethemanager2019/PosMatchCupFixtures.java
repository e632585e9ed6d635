/*
 * Shows the results of one cup round after its matches are played, and advances the stored game
 * week when the player continues. onCreate reads the week from the launching intent and labels the
 * round. It then loads team names, badges and divisions plus that round's results from the
 * database helpers, and only after that builds the list adapter around those collections. The back
 * button is refused with a toast until the continue button has written the next week; after that
 * the screen closes through the normal back path.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PosMatchCupFixtures extends AppCompatActivity implements  View.OnClickListener{

    protected TextView week_txt;
    /**
     * Week number comes from the "week" intent extra; it is 0 when absent, which falls through to
     * the final's label.
     */
    private int week;

    protected Button bt_continue;


    private ArrayList<Result>       results         = new ArrayList<Result>();

    private HashMap<Integer, String> teamNames      = new HashMap<Integer, String>();
    private HashMap<Integer,Drawable> teambadges    = new HashMap<Integer, Drawable>();
    private  HashMap<Integer, Integer> teamDivs     = new HashMap<Integer, Integer>();


    /**
     * Gate for onBackPressed: false until the continue button runs, so a plain back press cannot
     * skip the week update.
     */
    private boolean dummy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pos_match_cup_fixtures);

        Intent inti = getIntent();
        week        = inti.getIntExtra("week",0);

        ListView listView    = findViewById(R.id.posMatchCup_listview);

        week_txt            = findViewById(R.id.posMatchCup_week);
        bt_continue         = findViewById(R.id.bt_posMatchCup);

        bt_continue.setOnClickListener(this);

        String roundStr1                    = getResources().getString(R.string.endSeason_summary_round1);
        String roundStr2                    = getResources().getString(R.string.endSeason_summary_round2);
        String roundStr3                    = getResources().getString(R.string.endSeason_summary_round3);
        String roundStr4                    = getResources().getString(R.string.endSeason_summary_round4);
        String quarterString                = getResources().getString(R.string.endSeason_summary_qf);
        String semiString                   = getResources().getString(R.string.endSeason_summary_sf);
        String finalString                  = getResources().getString(R.string.endSeason_summary_final);

        // The round label is picked from the week: 2, 4, 8 and 12 are rounds one to four, 16 is
        // the quarter-final and 20 the semi-final. Any other week, such as 24, shows the final.
        if(week==2 ){
            week_txt.setText(roundStr1);
        }
        else if(week==4){
            week_txt.setText(roundStr2);
        }
        else if(week==8){
            week_txt.setText(roundStr3);
        }
        else if(week==12){
            week_txt.setText(roundStr4);
        }
        else if(week == 16){
            week_txt.setText(quarterString);
        }
        else if(week == 20){
            week_txt.setText(semiString);
        }
        else {
            week_txt.setText(finalString);
        }

        // Both loads must finish before the adapter is built, because they replace the map and
        // list fields and the adapter keeps whatever references it is given at construction.
        getTeamsInfo();


        getResults();


        PosMatchCupFixturesAdapter mAdapter = new PosMatchCupFixturesAdapter(this, results, teamNames,teambadges, week, teamDivs);
        listView.setAdapter(mAdapter);


    }

    /**
     * Each map field is replaced by the one SQLHandler_team returns, and the helper is closed only
     * after all three reads.
     */
    private void getTeamsInfo(){
        SQLHandler_team sqlHandler_team   = new SQLHandler_team(this);

        teamNames                           = sqlHandler_team.getTeamNamesHashMap();
        teambadges                          = sqlHandler_team.getTeamBadgesHashMap(this);
        teamDivs                            = sqlHandler_team.getTeamDivsHashMap();
        sqlHandler_team.close();
    }



    /**
     * Clears the current list, then swaps in the rows SQLHandler_resultCup returns for this week.
     * An adapter built before this call would keep pointing at the old, now empty list.
     */
    public void getResults(){
        results.clear();
        SQLHandler_resultCup sqlHandler_resultCup = new SQLHandler_resultCup(this);
        results = sqlHandler_resultCup.getAllResultsByRoundTrue(week);
        sqlHandler_resultCup.close();

    }


    @Override
    public void onClick(View v) {
        if(v==bt_continue){
            // Order matters: the week is saved first, then the gate is opened, and only then does
            // onBackPressed reach the superclass and close the screen.
            update();
            dummy = true;
            PosMatchCupFixtures.this.onBackPressed();
        }
    }

    /**
     * Writes week + 1 through SQLHandler_info, so week 8 stores 9, and bumps the local field to
     * match.
     */
    private void update(){

        SQLHandler_info sqlHandler_info = new SQLHandler_info(this);

        sqlHandler_info.setWeek(week+1);
        week++;
        sqlHandler_info.close();
    }
    @Override
    public void onBackPressed() {
        if (!dummy) {
            Toast.makeText(getApplicationContext(), "Back press is not allowed here!", Toast.LENGTH_SHORT).show();
        }
        else {
            super.onBackPressed();
        }
    }
}
