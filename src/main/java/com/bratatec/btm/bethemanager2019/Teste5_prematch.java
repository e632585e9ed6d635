/*
 * Shows the pre-match screen for the user's fixture of the current week and then hands off to the
 * match. onCreate reads the week and season and loads the fixture. It fills in team names, badges
 * and league places, builds a Match from the fixture, and wires a bottom navigation bar that swaps
 * four pre-match fragments into one container while expanding or collapsing a header panel. The
 * fragments reach that Match through getMatchUser. The start button writes the Match's strategy
 * settings and substitution counts to freshly cleared tables, passes the Match on to MatchDiv and
 * finishes this screen.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class Teste5_prematch extends AppCompatActivity implements View.OnClickListener{

    //1-lineups; 2-formations; 3-team strength; 4-team stats
    private int opc = 0;
    /**
     * div and week are shown in the labels and passed along as extras when the match starts.
     */
    private int div, week;
    private int id_user;
    private FragmentManager fragmentManager;
    /**
     * Fixture row for this week and the user's team; its home and away ids drive the team info,
     * isUserHome and the Match built in onCreate.
     */
    private Result matchFixture;
    /**
     * Match object shared with the pre-match fragments through getMatchUser and later handed to
     * MatchDiv; onClick reads its per-side strategy getters.
     */
    Match matchUser;
    protected Button bt_toMatch;
    /**
     * Tracks whether LL1 is currently expanded, so each tab calls expand or collapse only when the
     * state has to change; it starts true, so a tab that wants the panel open makes no call on
     * first use.
     */
    private boolean isExpanded = true;

    protected TextView homeTeam;
    /**
     * True only when the fixture's home id equals id_user; it decides which side's settings go
     * first in the strategy row.
     */
    private boolean isUserHome = false;
    protected TextView awayTeam;
    protected ExpandableLayout LL1;
    protected TextView div_label, week_label,homePlace,awayPlace;
    protected ImageView homeBadge, awayBadge;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pre_match);

        // Fixed values: the user's team id is 1 and the division is 1; both feed the fixture
        // query, the label and the MatchDiv extras.
        id_user = 1;
        div = 1;

        LL1 = (ExpandableLayout) findViewById(R.id.LL1);
        div_label = (TextView) findViewById(R.id.prematch_div);
        week_label = (TextView) findViewById(R.id.prematch_week);
        homeTeam = (TextView) findViewById(R.id.prematch_homeName);
        awayTeam = (TextView) findViewById(R.id.prematch_AwayName);
        homePlace = (TextView) findViewById(R.id.prematch_homePlace);
        awayPlace = (TextView) findViewById(R.id.prematch_awayPlace);
        homeBadge = (ImageView) findViewById(R.id.prematch_badgeHome);
        awayBadge = (ImageView) findViewById(R.id.prematch_badgeAway);

        // The activity itself is the click listener; onClick filters by comparing the clicked view
        // with bt_toMatch.
        bt_toMatch = (Button) findViewById(R.id.bt_prematch); bt_toMatch.setOnClickListener(this);

        //assume we are starting in this division
        SQLHandler_info database_info = new SQLHandler_info(this);
        // The week read here selects the fixture below and is also passed to MatchDiv.
        week = database_info.getWeek();
        int season = database_info.getSeason();
        database_info.close();

        SQLHandler_result database_result = new SQLHandler_result(this);
        // Fixture lookup by week and team id; the following lines read its ids directly, so a
        // fixture must exist for this week and team.
        matchFixture = database_result.getResult(week,id_user);
        database_result.close();

        // Label text is the resource prefix followed directly by the number, for example the
        // division prefix plus "1".
        String team_str = getResources().getString(R.string.Division) + Integer.toString(div);
        String week_str = getResources().getString(R.string.Week4) + Integer.toString(week);
        week_label.setText(week_str);
        div_label.setText(team_str);

        // For example, with id_user 1 and a fixture whose home id is 1, the user is home; any
        // other home id leaves isUserHome false.
        if(matchFixture.getId_home() == id_user) isUserHome = true;

        //set team names, badges and places
        fillTeamsInfo();

        if(isUserHome) {
            // Builds the Match with id 0, the fixture's home and away ids in fixture order, the
            // season read above, the fixture's week and division, and this activity as context.
            matchUser = new Match(0,matchFixture.getId_home(),matchFixture.getId_away(),
                    season,matchFixture.getWeek(),matchFixture.getDivision(),Teste5_prematch.this);
        }else {
            matchUser = new Match(0,matchFixture.getId_home(),matchFixture.getId_away(),
                    season,matchFixture.getWeek(),matchFixture.getDivision(),Teste5_prematch.this);
        }

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Kept in a field so the navigation listener can start a new transaction each time a tab
        // is chosen.
        fragmentManager = getSupportFragmentManager();

        if (bottomNavigationView != null) {
            bottomNavigationView.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(MenuItem item) {
                            // One Bundle per selection; every tab gets "type" 0, and the
                            // formations tab also gets the user's team id.
                            Bundle arguments2 = new Bundle();

                            PreMatch_stats_frag stats_frag = null;
                            PreMatch_lineups_frag roster_frag = null;
                            PreMatch_formations_frag home_form_frag = null;
                            PreMatch_teamsStrength_frag strength_frag = null;

                            // Each case creates only its own fragment and sets opc; the other
                            // three references stay null, so the replace below must pick the
                            // fragment that matches opc.
                            switch (item.getItemId()) {
                                case R.id.action_prematch_lineups:
                                    roster_frag = PreMatch_lineups_frag.newInstance();
                                    opc = 1;

                                    arguments2.putInt("type", 0);
                                    roster_frag.setArguments(arguments2);

                                    if (!isExpanded) {
                                        LL1.expand();
                                        isExpanded = true;
                                    }
                                    break;
                                case R.id.action_prematch_formations:
                                    home_form_frag = PreMatch_formations_frag.newInstance();
                                    opc = 2;

                                    arguments2.putInt("team_id", id_user);
                                    arguments2.putInt("type", 0);
                                    home_form_frag.setArguments(arguments2);
                                    // Formations is the only tab that collapses the header panel;
                                    // the other tabs re-expand it if an earlier formations visit
                                    // left it collapsed.
                                    if (isExpanded) {
                                        LL1.collapse();
                                        isExpanded = false;
                                    }
                                    break;
                                case R.id.action_prematch_strength:
                                    opc = 3;
                                    strength_frag = PreMatch_teamsStrength_frag.newInstance();

                                    arguments2.putInt("type", 0);
                                    strength_frag.setArguments(arguments2);
                                    if (!isExpanded) {
                                        LL1.expand();
                                        isExpanded = true;
                                    }
                                    break;
                                case R.id.action_prematch_stats:
                                    opc = 4;
                                    stats_frag = PreMatch_stats_frag.newInstance();

                                    arguments2.putInt("type", 0);
                                    stats_frag.setArguments(arguments2);
                                    if (!isExpanded) {
                                        LL1.expand();
                                        isExpanded = true;
                                    }
                                    break;
                            }
                            // A new transaction per selection; replace drops whatever fragment was
                            // in container_preMatch before adding the chosen one.
                            final FragmentTransaction transaction = fragmentManager.beginTransaction();

                            if(opc == 1){
                                transaction.replace(R.id.container_preMatch, roster_frag).commit();
                            }else if(opc == 2){
                                transaction.replace(R.id.container_preMatch, home_form_frag).commit();
                            }else if(opc == 3){
                                transaction.replace(R.id.container_preMatch, strength_frag).commit();
                            } else {
                                transaction.replace(R.id.container_preMatch, stats_frag).commit();
                            }

                            // Returning true tells BottomNavigationView to show the item as
                            // selected.
                            return true;
                        }
                    }
            );
        }

        // Set default selection
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView)bottomNavigationView.getChildAt(0);
        // The menu view's first child is the first item view; clicking it runs the listener above,
        // so a fragment fills the container as soon as the screen opens.
        View v = bottomNavigationMenuView.getChildAt(0);
        v.performClick();
    }

    /**
     * matchUser is assigned in onCreate before the default tab is clicked, so fragments created by
     * the listener receive a non-null Match.
     */
    public Match getMatchUser(){
        return matchUser;
    }


    /**
     * Reads both teams' names, badge names and league places through one SQLHandler_team, shows
     * them, and closes the handler at the end.
     */
    private void fillTeamsInfo() {

        SQLHandler_team database2 = new SQLHandler_team(this);
        String homeName , awayName;
        homeName = database2.getTeamNameByID(matchFixture.getId_home());
        awayName = database2.getTeamNameByID(matchFixture.getId_away());

        homeTeam.setText(homeName);
        awayTeam.setText(awayName);

        Resources res = getResources();

        String badge_homePath, badge_awayPath;
        badge_homePath = database2.getTeamBadgeByID(matchFixture.getId_home());
        badge_awayPath = database2.getTeamBadgeByID(matchFixture.getId_away());
        // The stored badge value is used as a drawable resource name in this package;
        // getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
        // Resources.NotFoundException.
        int resIDHome = res.getIdentifier(badge_homePath, "drawable", getPackageName());
        int resIDAway = res.getIdentifier(badge_awayPath, "drawable", getPackageName());

        Drawable drawable_home = res.getDrawable(resIDHome);
        Drawable drawable_away = res.getDrawable(resIDAway);

        homeBadge.setImageDrawable(drawable_home);
        awayBadge.setImageDrawable(drawable_away);

        //Team places
        int homeP = database2.getTeamPlaceByID(matchFixture.getId_home());
        int awayP = database2.getTeamPlaceByID(matchFixture.getId_away());
        String team_place;
        // Places 1 to 3 show only their suffix string, without the number; any other value shows
        // the number followed by the places_th string, so 5 gives "5" plus places_th, and 11, 21
        // or 0 take the same path.
        if(homeP == 1) team_place = getResources().getString(R.string.places_st);
        else if(homeP == 2) team_place = getResources().getString(R.string.places_nd);
        else if(homeP == 3) team_place = getResources().getString(R.string.places_rd);
        else team_place = homeP + getResources().getString(R.string.places_th);
        homePlace.setText(team_place);

        if(awayP == 1) team_place = getResources().getString(R.string.places_st);
        else if(awayP == 2) team_place = getResources().getString(R.string.places_nd);
        else if(awayP == 3) team_place = getResources().getString(R.string.places_rd);
        else team_place = awayP + getResources().getString(R.string.places_th);
        awayPlace.setText(team_place);

        // Closed only after the name, badge and place lookups, which all share this handler.
        database2.close();

    }


    @Override
    public void onClick(View v) {
        // Only the start button is handled; clicks on any other view do nothing.
        if(v == bt_toMatch){
            Intent intent = new Intent(this, MatchDiv.class);

            //MATCH STRATEGY AI and USER
            SQLhandler_matchStrategy database_strategy = new SQLhandler_matchStrategy(this);
            // The strategy table is emptied first so it holds exactly the one row added below for
            // this match.
            database_strategy.deleteAll();
            
            int e_home,e_away,o_home,o_away;
            // The boolean flags are stored as integers, 1 for true and 0 for false.
            if(matchUser.getExploreflanks_home()) e_home = 1; else e_home=0;
            if(matchUser.getExploreflanks_away()) e_away = 1; else e_away=0;
            if(matchUser.getOffsidetrap_home()) o_home = 1; else o_home=0;
            if(matchUser.getOffsidetrap_away()) o_away = 1; else o_away=0;

            // The row lists the user's side first: the user's team id, a home flag, then its
            // passing, playing style, pressure, flanks, shooting, offside trap, set-piece taker
            // and formation, then the opponent's same eight settings.
            if(isUserHome) {
                database_strategy.addStrategy(matchUser.getId_home(),true,matchUser.getId_passingStyle_home(),
                        matchUser.getId_playingStyle_home(), matchUser.getId_pressure_home(),e_home,
                        matchUser.getId_shooting_home(),o_home,matchUser.getSetPieceTaker_home(),
                        matchUser.getFormation_now_home(),matchUser.getId_passingStyle_away(),
                        matchUser.getId_playingStyle_away(),matchUser.getId_pressure_away(),e_away,
                        matchUser.getId_shooting_away(),o_away,
                        matchUser.getSetPieceTaker_away(),matchUser.getFormation_now_away());
            }else{
                // Away case: the away team id with flag false, and the away settings placed before
                // the home ones.
                database_strategy.addStrategy(matchUser.getId_away(),false,matchUser.getId_passingStyle_away(),
                        matchUser.getId_playingStyle_away(),matchUser.getId_pressure_away(),e_away,
                        matchUser.getId_shooting_away(),o_away,matchUser.getSetPieceTaker_away(),
                        matchUser.getFormation_now_away(),matchUser.getId_passingStyle_home(),
                        matchUser.getId_playingStyle_home(), matchUser.getId_pressure_home(),e_home,
                        matchUser.getId_shooting_home(), o_home,matchUser.getSetPieceTaker_home(),
                        matchUser.getFormation_now_home());
            }

            database_strategy.close();

            SQLHandler_matchSubs database_subs = new SQLHandler_matchSubs(this);
            // The subs table is also reset, then given one row with both team names and 3 for each
            // side.
            database_subs.deleteAll();
            database_subs.addSubs(matchUser.getName_home(), matchUser.getName_away(), 3, 3);
            database_subs.close();

            // The Match is registered in ASFObjectStore with pushWeak, and what that call returns
            // is put under "EXTRA_MY_OBJECT_KEY" for MatchDiv to retrieve.
            intent.putExtra("EXTRA_MY_OBJECT_KEY", ASFObjectStore.getDefault().pushWeak(matchUser));
            intent.putExtra("div_user", div);
            intent.putExtra("id_user", id_user);
            intent.putExtra("week", week);

            startActivity(intent);
            // finish removes this screen, so leaving MatchDiv does not return to the pre-match
            // screen.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is overridden to only show a toast, so the system back action never closes this
        // screen.
        Toast.makeText(getApplicationContext(), this.getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }
}
