/*
 * Shows the user's fixture for the current week and hands it to the match screen. onCreate takes
 * the user and division ids from the launching intent, reads week and season from the info store,
 * loads that week's result row for the user, fills in team names, badges and league places, and
 * builds a Match that records which side the user plays. A bottom navigation bar swaps one of four
 * pre-match fragments into a container and expands or collapses the header panel to suit. The
 * first menu item is clicked during onCreate so a fragment is on screen from the start. The button
 * saves both teams' tactics and a substitutions entry to their stores, passes the Match and ids to
 * MatchDiv, then closes this screen.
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

public class PreMatch extends AppCompatActivity implements View.OnClickListener{


    /**
     * Header views filled once in onCreate and fillTeamsInfo.
     */
    protected ImageView homeBadge, awayBadge;
    protected TextView  homeTeam, awayTeam, homePlace, awayPlace, week_label, div_label;
    /**
     * Team id of the user, taken from the intent; 0 when the extra is absent.
     */
    private int id_user;
    private int div;

    private FragmentManager fragmentManager;
    private int week;

    /**
     * Result row for the user's team in the current week; every team id and label on screen comes
     * from it.
     */
    private Result matchFixture;

    /**
     * Tab chosen last, 1 to 4, set inside the switch and read right after it to pick which
     * fragment to commit.
     */
    private int opc = 0;
    protected Button bt_toMatch;
    protected ExpandableLayout expandableLayout;
    /**
     * Mirrors the header state so expand and collapse are only called on a real change; the layout
     * is taken to start expanded.
     */
    private boolean isExpanded = true;
    /**
     * Set only when the fixture's home id equals id_user, so any other case is treated as an away
     * match.
     */
    private boolean isUserHome = false;

    /**
     * Built once in onCreate; read by getMatchUser and by the button handler.
     */
    Match matchUser;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pre_match);
        Intent intent = getIntent();
        id_user= intent.getIntExtra("id_user", 0);
        div= intent.getIntExtra("div_user", 0);
        expandableLayout = findViewById(R.id.LL1);

        div_label= findViewById(R.id.prematch_div);
        week_label= findViewById(R.id.prematch_week);
        homeTeam= findViewById(R.id.prematch_homeName);
        awayTeam= findViewById(R.id.prematch_AwayName);
        homePlace= findViewById(R.id.prematch_homePlace);
        awayPlace= findViewById(R.id.prematch_awayPlace);
        homeBadge= findViewById(R.id.prematch_badgeHome);
        awayBadge= findViewById(R.id.prematch_badgeAway);
        bt_toMatch= findViewById(R.id.bt_prematch);
        bt_toMatch.setOnClickListener(this);
        bt_toMatch.setEnabled(true);

        SQLHandler_info item_info = new SQLHandler_info(this);
        // The week must be known before the result lookup, which is keyed on week and user id.
        week= item_info.getWeek();
        int season= item_info.getSeason();
        item_info.close();

        SQLHandler_result item_result= new SQLHandler_result(this);
        matchFixture = item_result.getResult(week, id_user);
        item_result.close();

        // The label is the localized prefix with the number appended, so division 3 shows the
        // Division string followed by 3.
        String divText= this.getResources().getString(R.string.Division)+Integer.toString(div);
        String weekText= this.getResources().getString(R.string.Week4)+Integer.toString(week);
        week_label.setText(weekText);
        div_label.setText(divText);


        if (matchFixture.getId_home()==id_user){
            isUserHome=true;
        }

        // Must run after matchFixture is loaded, since it reads both team ids from it.
        fillTeamsInfo();

        if (isUserHome) {
            // The first argument is 1 when the user is home and 2 otherwise; season comes from the
            // info store, while week and division come from the fixture row.
            matchUser= new Match(1, matchFixture.getId_home(), matchFixture.getId_away(), season, matchFixture.getWeek(), matchFixture.getDivision(), this);
        } else {
            matchUser= new Match(2, matchFixture.getId_home(), matchFixture.getId_away(), season, matchFixture.getWeek(), matchFixture.getDivision(), this);
        }


        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);

        fragmentManager = getSupportFragmentManager();

        // Define listener
        if (navigation!=null) {
            navigation.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {

                        // Each branch builds a new fragment instance with a bundle whose type is
                        // 0; only the formations fragment also gets team_id.
                        @Override
                        public boolean onNavigationItemSelected(MenuItem item) {
                            // Initialize fragment and get its instance
                            PreMatch_lineups_frag f_lineups = null;

                            // Initialize fragment
                            PreMatch_formations_frag f_formations = null;

                            PreMatch_stats_frag f_stats = null;

                            PreMatch_teamsStrength_frag f_teamStrength= null;

                            // Get menu id from selected menu item
                            int id = item.getItemId();
                            switch (id) {
                                case R.id.action_prematch_lineups:
                                    f_lineups = PreMatch_lineups_frag.newInstance();
                                    opc=1;
                                    Bundle bundleLin = new Bundle();
                                    bundleLin.putInt("type",0);
                                    f_lineups.setArguments(bundleLin);
                                    if (!isExpanded) {
                                        expandableLayout.expand();
                                        isExpanded=true;}

                                    break;

                                case R.id.action_prematch_formations:
                                    opc=2;
                                    f_formations = PreMatch_formations_frag.newInstance();
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putInt("team_id",id_user);
                                    bundle1.putInt("type",0);
                                    f_formations.setArguments(bundle1);
                                    // Formations is the only tab that collapses the header; the
                                    // other three re-expand it if it was collapsed.
                                    if (isExpanded) {
                                        expandableLayout.collapse();
                                        isExpanded=false;}
                                    break;

                                case R.id.action_prematch_strength:
                                    opc=3;
                                    f_teamStrength = PreMatch_teamsStrength_frag.newInstance();
                                    Bundle bundleTeam = new Bundle();
                                    bundleTeam.putInt("type",0);
                                    f_teamStrength.setArguments(bundleTeam);
                                    if (!isExpanded) {
                                        expandableLayout.expand();
                                        isExpanded=true;}

                                    break;


                                case R.id.action_prematch_stats:
                                    opc = 4;
                                    f_stats = PreMatch_stats_frag.newInstance();
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putInt("type", 0);
                                    f_stats.setArguments(bundle2);
                                    if (!isExpanded) {
                                        expandableLayout.expand();
                                        isExpanded = true;
                                    }
                                    break;





                            }

                            // A replace transaction swaps out whatever fragment the container held
                            // before.
                            FragmentTransaction transaction = fragmentManager.beginTransaction();

                            if (opc == 1) {
                                transaction.replace(R.id.container_preMatch, f_lineups).commit();
                            } else if (opc == 2) {
                                transaction.replace(R.id.container_preMatch, f_formations).commit();
                            }
                            else if (opc == 3) {
                                transaction.replace(R.id.container_preMatch, f_teamStrength).commit();
                            } else {
                                transaction.replace(R.id.container_preMatch, f_stats).commit();
                            }



                            // Returning true marks the tapped item as selected in the bar.
                            return true;
                        }
                    });
        }
      // The bar's first child is cast to the menu view, and clicking its first item sends that
      // item through the listener above, so a fragment appears as soon as the screen opens.
      View firstMenu= navigation.getChildAt(0);
      BottomNavigationMenuView menuView= (BottomNavigationMenuView) firstMenu;
      menuView.getChildAt(0).performClick();

    }

    /**
     * Returns the Match built in onCreate; it stays null until that construction runs.
     */
    public Match getMatchUser() {
        return matchUser;
    }

    /**
     * Looks up names, badge names and league places for both teams through one team handler, which
     * is closed only after the last lookup.
     */
    private void fillTeamsInfo() {

        SQLHandler_team item_team= new SQLHandler_team(this);


        String name_home= item_team.getTeamNameByID(matchFixture.getId_home());
        String name_away= item_team.getTeamNameByID(matchFixture.getId_away());


        homeTeam.setText(name_home);
        awayTeam.setText(name_away);

        Resources res = getResources();

        String home_badge= item_team.getTeamBadgeByID(matchFixture.getId_home());

        String away_badge= item_team.getTeamBadgeByID(matchFixture.getId_away());

        // Badge strings are resource names, turned into drawable ids by searching this app's
        // package.
        int home_badge_draw = res.getIdentifier(home_badge, "drawable", getPackageName());
        int away_badge_draw = res.getIdentifier(away_badge, "drawable", getPackageName());


        Drawable home_badge_img= res.getDrawable(home_badge_draw);
        Drawable away_badge_img= res.getDrawable(away_badge_draw);

        homeBadge.setImageDrawable(home_badge_img);
        awayBadge.setImageDrawable(away_badge_img);



        int pos_home= item_team.getTeamPlaceByID(matchFixture.getId_home());
        int pos_away= item_team.getTeamPlaceByID(matchFixture.getId_away());


        // Places 1 to 3 use their own resource text; the rest get the number plus the "th" suffix
        String p_home;

        if (pos_home==1) {
            p_home= this.getResources().getString(R.string.places_st);
        } else if (pos_home==2){
            p_home= this.getResources().getString(R.string.places_nd);
        } else if (pos_home==3){
            p_home= this.getResources().getString(R.string.places_rd);
        } else {
            p_home= pos_home + this.getResources().getString(R.string.places_th);
        }
        homePlace.setText(p_home);

        String p_away;
        if (pos_away==1) {
            p_away= this.getResources().getString(R.string.places_st);
        } else if (pos_away==2){
            p_away= this.getResources().getString(R.string.places_nd);
        } else if (pos_away==3){
            p_away= this.getResources().getString(R.string.places_rd);
        } else {
            p_away= pos_away + this.getResources().getString(R.string.places_th);
        }
        awayPlace.setText(p_away);


        item_team.close();


    }


    @Override
    public void onBackPressed() {
        // Only shows a toast; super is never called, so the back key does not leave this screen.
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onClick(View v) {

        if (v == bt_toMatch){
            // The button is disabled at once so a second tap cannot start another MatchDiv.
            bt_toMatch.setEnabled(false);


            Intent intentDivMatch = new Intent(this, MatchDiv.class);
            SQLhandler_matchStrategy bd_strategy= new SQLhandler_matchStrategy(PreMatch.this);
            // Earlier strategy rows are cleared before this match's entry is written.
            bd_strategy.deleteAll();

            // The Match flags are copied into booleans and then mapped to 0 or 1, the form
            // addStrategy takes them in.
            boolean exploreFlanks_home=false, exploreFlanks_away= false, offsideTrap_home= false, offsideTrap_away=false;

            if (matchUser.getExploreflanks_home()){
                exploreFlanks_home=true;
            }
            if (matchUser.getExploreflanks_away()){
                exploreFlanks_away=true;
            }
            if (matchUser.getOffsidetrap_home()){
                offsideTrap_home=true;
            }
            if (matchUser.getOffsidetrap_away()){
                offsideTrap_away=true;
            }

            int int_eFlanks_home=0, int_eFlanks_away= 0, int_offTrap_home=0, int_offTrap_away=0;

            if (exploreFlanks_home){
                int_eFlanks_home=1;
            }
            if (exploreFlanks_away){
                int_eFlanks_away=1;
            }
            if (offsideTrap_home){
                int_offTrap_home=1;
            }
            if (offsideTrap_away){
                int_offTrap_away=1;
            }

            // The user's side is always written first: its team id, whether it is home, then its
            // own passing, playing, pressure, flanks, shooting, offside, set-piece and formation
            // values, followed by the opponent's matching values in the same order.
            if (isUserHome) {
                bd_strategy.addStrategy(matchUser.getId_home(),true, matchUser.getId_passingStyle_home(), matchUser.getId_playingStyle_home(), matchUser.getId_pressure_home(),
                        int_eFlanks_home, matchUser.getId_shooting_home(), int_offTrap_home, matchUser.getSetPieceTaker_home(), matchUser.getFormation_now_home(),
                        matchUser.getId_passingStyle_away(), matchUser.getId_playingStyle_away(), matchUser.getId_pressure_away(), int_eFlanks_away,
                        matchUser.getId_shooting_away(), int_offTrap_away, matchUser.getSetPieceTaker_away(), matchUser.getFormation_now_away());
            } else {
                bd_strategy.addStrategy(matchUser.getId_away(),false, matchUser.getId_passingStyle_away(), matchUser.getId_playingStyle_away(), matchUser.getId_pressure_away(),
                        int_eFlanks_away, matchUser.getId_shooting_away(), int_offTrap_away, matchUser.getSetPieceTaker_away(), matchUser.getFormation_now_away(),
                        matchUser.getId_passingStyle_home(), matchUser.getId_playingStyle_home(), matchUser.getId_pressure_home(), int_eFlanks_home,
                        matchUser.getId_shooting_home(), int_offTrap_home, matchUser.getSetPieceTaker_home(), matchUser.getFormation_now_home());
            }
            bd_strategy.close();

            SQLHandler_matchSubs bd_subs= new SQLHandler_matchSubs(this);
            // The substitutions store is cleared too, then gets one entry with both team names and
            // the two counts passed as 3 and 3.
            bd_subs.deleteAll();
            bd_subs.addSubs(matchUser.getName_home(), matchUser.getName_away(), 3, 3);
            bd_subs.close();

            // The Match is not put into the intent; what the default object store's pushWeak
            // returns is passed under this key.
            intentDivMatch.putExtra("EXTRA_MY_OBJECT_KEY", ASFObjectStore.getDefault().pushWeak(matchUser));
            intentDivMatch.putExtra("div_user", div);
            intentDivMatch.putExtra("id_user", id_user);
            intentDivMatch.putExtra("week", week);
            this.startActivity(intentDivMatch);
            // Finishing removes this screen from the back stack, so leaving MatchDiv does not
            // return here.
            finish();

        }

    }
}
