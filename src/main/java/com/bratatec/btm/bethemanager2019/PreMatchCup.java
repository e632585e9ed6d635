/*
 * Shows the screen before a user's cup match: it loads the current week and season, finds the
 * user's fixture, fills in both teams' names, badges and divisions, and builds the Match object
 * the user will play. A bottom bar swaps four pre-match fragments into one container and expands
 * or collapses the header to suit each tab. Pressing the match button writes both sides' tactics
 * and a fresh substitutions row to their tables, then hands the Match, week and user id to
 * MatchCup and closes. onCreate must finish before the button works, because onClick reads
 * matchUser and isUserHome, which only it sets.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PreMatchCup extends AppCompatActivity implements View.OnClickListener
{
    /* UI elements*/
    protected TextView week_label;
    /**
     * Header views filled once by fillTeamsInfo; the place labels show the division text, not a
     * league position.
     */
    protected TextView homeTeam, awayTeam;
    protected TextView homePlace, awayPlace;
    protected ImageView homeBadge, awayBadge;
    protected ExpandableLayout expandableLayout;
    protected Button bt_toMatch;

    /* Class variables*/
    private FragmentManager fragmentManager;
    /**
     * selectedTab records the last chosen bottom-bar tab (1 to 4) and decides which fragment the
     * transaction commits; week and id_user are also forwarded to MatchCup.
     */
    private int selectedTab = 0, week, id_user;
    /**
     * Starts true, so the first tab that needs an expanded header makes no expand call; it must
     * stay in step with expandableLayout or expand and collapse calls get skipped.
     */
    private boolean isExpanded = true;
    private Result matchFixture;
    /**
     * Set once in onCreate from the fixture; it picks the Match constructor's first argument and
     * the order in which onClick saves the two strategies.
     */
    private boolean isUserHome = false;
    Match matchUser;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pre_match_cup);
        // The user id is read first because the fixture lookup and the home/away check both depend
        // on it; 0 is used when the extra is absent.
        id_user = getIntent().getIntExtra("id_user",0);
        /** Initialising UI elements */
        expandableLayout = (ExpandableLayout) findViewById(R.id.LL1);
        week_label = (TextView)findViewById(R.id.prematchCup_week);
        homeTeam = (TextView)findViewById(R.id.prematchCup_homeName);
        awayTeam = (TextView)findViewById(R.id.prematchCup_AwayName);
        homePlace = (TextView)findViewById(R.id.prematchCup_homePlace);
        awayPlace = (TextView)findViewById(R.id.prematchCup_awayPlace);
        homeBadge = (ImageView)findViewById(R.id.prematchCup_badgeHome);
        awayBadge = (ImageView)findViewById(R.id.prematchCup_badgeAway);
        bt_toMatch = (Button)findViewById(R.id.bt_prematchCup);
        bt_toMatch.setOnClickListener(this);

        /** Get week and season*/
        SQLHandler_info sql_info = new SQLHandler_info(this);
        week = sql_info.getWeek();
        int season = sql_info.getSeason();
        sql_info.close();
        /** Get fixture*/
        SQLHandler_resultCup sql_resultCup = new SQLHandler_resultCup(this);
        // The fixture must be loaded before fillTeamsInfo and the home test below, since both read
        // its team ids.
        matchFixture = sql_resultCup.getResult(week,id_user);
        sql_resultCup.close();

        /** Set week title */
        String str_week1 = getResources().getString(R.string.endSeason_summary_round1);
        String str_week2 = getResources().getString(R.string.endSeason_summary_round2);
        String str_week3 = getResources().getString(R.string.endSeason_summary_round3);
        String str_week4 = getResources().getString(R.string.endSeason_summary_round4);
        String str_qf = getResources().getString(R.string.endSeason_summary_qf);
        String str_sf = getResources().getString(R.string.endSeason_summary_sf);
        String str_final = getResources().getString(R.string.endSeason_summary_final);

        // Only weeks 2, 4, 8, 12, 16 and 20 have their own round names; any other week, for
        // example 24, falls through to the final label, so week 16 shows the quarter-final text.
        if (week == 2)
            week_label.setText(str_week1);
        else if (week == 4)
            week_label.setText(str_week2);
        else if (week == 8)
            week_label.setText(str_week3);
        else if (week == 12)
            week_label.setText(str_week4);
        else if (week == 16)
            week_label.setText(str_qf);
        else if (week == 20)
            week_label.setText(str_sf);
        else
            week_label.setText(str_final);

        /** Match vars*/
        if(matchFixture.getId_home() == id_user)
            isUserHome = true;
        // Called after the home test, but it only needs matchFixture, so it does not depend on
        // isUserHome.
        fillTeamsInfo();

        /** Create the user's match */
        if (isUserHome)
            matchUser = new Match(1,matchFixture.getId_home(),matchFixture.getId_away(),season,matchFixture.getWeek(),99,this);
        else
            matchUser = new Match(2,matchFixture.getId_home(),matchFixture.getId_away(),season,matchFixture.getWeek(),99,this);

        /** Bottom navigation */
        BottomNavigationView mBottomNavigationView = (BottomNavigationView)findViewById(R.id.bottom_navigation);
        fragmentManager = getSupportFragmentManager();
        // The listener is attached before the click at the end of onCreate, so that click runs it
        // and fills the container.
        if (null != mBottomNavigationView)
            mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener()
            {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item)
                {
                    // Only the fragment for the chosen tab is created; the other three stay null,
                    // and selectedTab below picks the matching one to commit.
                    PreMatch_lineups_frag player_Frag = null;
                    PreMatch_formations_frag info_frag = null;
                    PreMatch_stats_frag stats_frag = null;
                    PreMatch_teamsStrength_frag att_frag = null;
                    switch (item.getItemId())
                    {
                        case R.id.action_prematch_lineups:
                            player_Frag = PreMatch_lineups_frag.newInstance();
                            selectedTab = 1;
                            /** Comunicate with fragment */
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            player_Frag.setArguments(bundle);
                            if(!isExpanded)
                            {
                                expandableLayout.expand();
                                isExpanded = true;
                            }
                            break;
                        case R.id.action_prematch_formations:
                            info_frag = info_frag.newInstance();
                            selectedTab = 2;
                            /** Comunicate with fragment */
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("team_id", id_user);
                            bundle2.putInt("type", 1);
                            info_frag.setArguments(bundle2);
                            // The formations tab is the only one that collapses the header, giving
                            // its fragment more room; the lineups, strength and stats tabs expand
                            // it again if needed.
                            if(isExpanded)
                            {
                                expandableLayout.collapse();
                                isExpanded = false;
                            }
                            break;
                        case R.id.action_prematch_strength:
                            att_frag = att_frag.newInstance();
                            selectedTab = 3;
                            /** Comunicate with fragment */
                            Bundle bundle3 = new Bundle();
                            bundle3.putInt("type", 1);
                            att_frag.setArguments(bundle3);
                            if(!isExpanded)
                            {
                                expandableLayout.expand();
                                isExpanded = true;
                            }
                            break;
                        case R.id.action_prematch_stats:
                            stats_frag = stats_frag.newInstance();
                            selectedTab = 4;
                            /** Comunicate with fragment */
                            Bundle bundle4 = new Bundle();
                            bundle4.putInt("type", 1);
                            stats_frag.setArguments(bundle4);
                            if(!isExpanded)
                            {
                                expandableLayout.expand();
                                isExpanded = true;
                            }
                            break;
                    }
                    // A new transaction is started on every selection, and replace drops whichever
                    // fragment was showing before.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();

                    if(selectedTab == 1)
                        transaction.replace(R.id.container_preMatchCup, player_Frag).commit();
                    else if(selectedTab == 2)
                        transaction.replace(R.id.container_preMatchCup, info_frag).commit();
                    else if(selectedTab == 3)
                        transaction.replace(R.id.container_preMatchCup, att_frag).commit();
                    else
                        transaction.replace(R.id.container_preMatchCup, stats_frag).commit();
                    return true;
                }
            });
        // Clicking the first item of the bottom bar opens its tab straight away, so the container
        // is not empty when the screen appears.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(0);
        v.performClick();
    }

    /** Returns the match prepared for the user */
    public Match getMatchUser() {
        // Holds null until onCreate has built the match.
        return matchUser;
    }

    private void fillTeamsInfo()
    {
        SQLHandler_team sql_backEnd = new SQLHandler_team(this);
        String name_home = sql_backEnd.getTeamNameByID(matchFixture.getId_home());
        String name_away = sql_backEnd.getTeamNameByID(matchFixture.getId_away());
        /* Team names */
        homeTeam.setText(name_home);
        awayTeam.setText(name_away);
        /*Badges*/
        Resources resources = getResources();
        String imgName_home = sql_backEnd.getTeamBadgeByID(matchFixture.getId_home());
        String imgName_away = sql_backEnd.getTeamBadgeByID(matchFixture.getId_away());
        // getIdentifier looks the badge name up among the drawables and returns 0 when none
        // matches, in which case getDrawable below throws Resources.NotFoundException.
        final int resourceId_home = resources.getIdentifier(imgName_home , "drawable", getPackageName());
        final int resourceId_away = resources.getIdentifier(imgName_away , "drawable", getPackageName());

        final Drawable res_home = resources.getDrawable(resourceId_home);
        final Drawable res_away = resources.getDrawable(resourceId_away);

        homeBadge.setImageDrawable(res_home);
        awayBadge.setImageDrawable(res_away);
        /* Division numbers of home and away teams */
        int division_home = sql_backEnd.getDivByID(matchFixture.getId_home());
        int division_away = sql_backEnd.getDivByID(matchFixture.getId_away());

        String homeDivision_string;
        String awayDivision_string;
        // Any division other than 1 to 4, including 0 or a negative value, is shown as division 5;
        // the away team gets the same mapping below.
        if (division_home == 1)
            homeDivision_string = getResources().getString(R.string.Division) + "1";
        else if(division_home == 2)
            homeDivision_string = getResources().getString(R.string.Division) + "2";
        else if(division_home == 3)
            homeDivision_string = getResources().getString(R.string.Division) + "3";
        else if(division_home == 4)
            homeDivision_string = getResources().getString(R.string.Division) + "4";
        else
            homeDivision_string = getResources().getString(R.string.Division) + "5";
        homePlace.setText(homeDivision_string);

        if (division_away == 1)
            awayDivision_string = getResources().getString(R.string.Division) + "1";
        else if(division_away == 2)
            awayDivision_string = getResources().getString(R.string.Division) + "2";
        else if(division_away == 3)
            awayDivision_string = getResources().getString(R.string.Division) + "3";
        else if(division_away == 4)
            awayDivision_string = getResources().getString(R.string.Division) + "4";
        else
            awayDivision_string = getResources().getString(R.string.Division) + "5";
        awayPlace.setText(awayDivision_string);
        // The handler is closed only after the last division lookup, since names, badges and
        // divisions all come through it.
        sql_backEnd.close();
    }

    @Override
    public void onClick(View v)
    {
        if(v == bt_toMatch)
        {
            // Disabling the button first keeps a second tap from saving again and starting a
            // second match screen.
            bt_toMatch.setEnabled(false);
            /** Saves match strategy*/
            SQLhandler_matchStrategy sql_matchStrat = new SQLhandler_matchStrategy(this);
            // The strategy table is cleared before adding, so it holds only this match's row.
            sql_matchStrat.deleteAll();
            // Boolean tactics are stored as 1 for true and 0 for false, for example an active
            // offside trap saves 1.
            int int_exploreFlanks_home = 0;
            int int_exploreFlanks_away = 0;
            int int_offsideTrap_home = 0;
            int int_offsideTrap_away = 0;
            if(matchUser.getExploreflanks_home() == true)
                int_exploreFlanks_home = 1;
            if(matchUser.getExploreflanks_away() == true)
                int_exploreFlanks_away = 1;
            if(matchUser.getOffsidetrap_home() == true)
                int_offsideTrap_home = 1;
            if(matchUser.getOffsidetrap_away() == true)
                int_offsideTrap_away = 1;

            // Both calls save the user's team id and side first, then the user's settings, then
            // the opponent's, so the column order follows the user and not home or away.
            if (isUserHome)
            {//Humano é equipa da casa
                sql_matchStrat.addStrategy(matchUser.getId_home(),true,
                        matchUser.getId_passingStyle_home(),
                        matchUser.getId_playingStyle_home(),
                        matchUser.getId_pressure_home(),
                        int_exploreFlanks_home,
                        matchUser.getId_shooting_home(),
                        int_offsideTrap_home,
                        matchUser.getSetPieceTaker_home(),
                        matchUser.getFormation_now_home(),
                        matchUser.getId_passingStyle_away(),
                        matchUser.getId_playingStyle_away(),
                        matchUser.getId_pressure_away(),
                        int_exploreFlanks_away,
                        matchUser.getId_shooting_away(),
                        int_offsideTrap_away,
                        matchUser.getSetPieceTaker_away(),
                        matchUser.getFormation_now_away());
            }
            else
            {//Humano é equipa que joga fora
                sql_matchStrat.addStrategy(matchUser.getId_away(),false,
                        matchUser.getId_passingStyle_away(),
                        matchUser.getId_playingStyle_away(),
                        matchUser.getId_pressure_away(),
                        int_exploreFlanks_away,
                        matchUser.getId_shooting_away(),
                        int_offsideTrap_away,
                        matchUser.getSetPieceTaker_away(),
                        matchUser.getFormation_now_away(),
                        matchUser.getId_passingStyle_home(),
                        matchUser.getId_playingStyle_home(),
                        matchUser.getId_pressure_home(),
                        int_exploreFlanks_home,
                        matchUser.getId_shooting_home(),
                        int_offsideTrap_home,
                        matchUser.getSetPieceTaker_home(),
                        matchUser.getFormation_now_home());
            }
            sql_matchStrat.close();
            /** Reset substitutions table*/
            SQLHandler_matchSubs sql_subs = new SQLHandler_matchSubs(this);
            // The substitutions table is emptied and refilled with one row for this match's two
            // team names.
            sql_subs.deleteAll();
            sql_subs.addSubs(matchUser.getName_home(),matchUser.getName_away(),3,3);
            sql_subs.close();
            /** Start match activity*/
            Intent intent= new Intent(this , MatchCup.class);
            // The Match is passed through ASFObjectStore under a key instead of being put into the
            // Intent itself; week and id_user go as plain extras.
            intent.putExtra("EXTRA_MY_OBJECT_KEY", ASFObjectStore.getDefault().pushWeak(matchUser));
            intent.putExtra("week",week);
            intent.putExtra("id_user",id_user);
            startActivity(intent);
            // finish removes this screen, so going back from MatchCup cannot return to it.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the back button only shows the message and the user cannot
        // leave this screen that way.
        Toast.makeText(getApplicationContext(),getString(R.string.backpressed),Toast.LENGTH_SHORT).show();
    }
}
