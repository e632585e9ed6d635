/*
 * Builds a portrait-only squad screen for the user's team, taken from the launching Intent
 * together with the current week. It loads every team from SQLHandler_team, sorts them by name,
 * resolves each team's badge drawable and fills a navigation drawer with one entry per team.
 * Clicking a drawer entry records that team in id_team, installs a bottom-navigation listener that
 * swaps a players, lineup, formation or strategy fragment into container_squad, then clicks the
 * first tab so a fragment appears at once. The fields opc, id_team, ab and toolbar are shared
 * between onCreate, the two listeners and onOptionsItemSelected, so the tab listener always reads
 * their latest values.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Holds the screen's state in fields rather than locals because the drawer and tab listeners run
 * long after onCreate returns and must read the current team, week and selected tab.
 */
public class Squad extends AppCompatActivity {

    /**
     * Stays null until a drawer entry is clicked; only the tab listener uses it, and that listener
     * exists only after such a click.
     */
    private FragmentManager fragmentManager;
    /**
     * opc is 0 until a tab is chosen, then 1 to 4 for players, lineup, formation and strategy; it
     * decides which fragment is committed and is also read by onOptionsItemSelected.
     */
    private int opc = 0, id_user, id_team, week;
    private Toolbar toolbar;
    /**
     * Null until the builder finishes, which is why onBackPressed checks it before asking whether
     * the drawer is open.
     */
    private Drawer result = null;
    /**
     * After sorting, position k here matches position k in teamsBadges; the drawer entries rely on
     * that pairing.
     */
    private ArrayList<Team> teams = new ArrayList<>();
    private ArrayList<Drawable> teamsBadges = new ArrayList<>();
    /**
     * Kept after setToolBar so the players tab can put back the menu icon that the other tabs
     * remove.
     */
    private ActionBar ab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixing the orientation keeps the activity from being recreated on rotation, which would
        // rebuild the drawer and lose id_team and opc.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_squad);

        Intent intent = getIntent();
        // Falls back to 0 when the launcher did not supply the extra.
        id_user = intent.getIntExtra("id_user", 0);
        // id_team starts as the user's own team, so the selection made at the end of onCreate
        // highlights that team's drawer entry.
        id_team = id_user;
        // A missing week gives 0, which sends the strategy tab to Squad_strategy_frag because 0 is
        // below 27.
        week = intent.getIntExtra("week", 0);

        toolbar = findViewById(R.id.toolbar);
        // Must run before the drawer is built, because the builder attaches to toolbar and expects
        // it to already be the support action bar.
        setToolBar();

        // criar drawer
        SQLHandler_team db = new SQLHandler_team(Squad.this);
        teams = db.getAllTeamData();
        // The helper is closed straight after the single read; everything later works on the
        // in-memory list.
        db.close();

        // Compares upper-cased names so letter case does not split the order; for "alpha" and
        // "Beta" it compares "ALPHA" with "BETA" and puts alpha first, whereas a plain compareTo
        // would sort every capital letter before any lowercase one.
        Comparator<Team> byName = new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                return o1.getName().toUpperCase().compareTo(o2.getName().toUpperCase());
            }
        };
        // Sorting has to happen before the badge loop so each badge is added at the same index as
        // its team.
        Collections.sort(teams, byName);

        // Each badge is looked up by its resource name as a drawable in this app's package; a name
        // with no matching drawable gives identifier 0, and getDrawable then throws
        // Resources.NotFoundException, stopping onCreate.
        for(int i = 0 ; i < teams.size(); i++){
            Resources res = getResources();
            Drawable badge = res.getDrawable(res.getIdentifier(teams.get(i).getBadge(), "drawable", getPackageName()));
            teamsBadges.add(badge);
        }


        // The entries read fixed indices 0 to 69, so the list needs at least 70 teams or it throws
        // IndexOutOfBoundsException, and any team after index 69 gets no entry. Each entry's
        // identifier is the team's id rather than its list position, so the click handler and
        // setSelection work with team ids directly.
        result = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(
                        new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEATEAM)),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName(teams.get(0).getName()).withIcon(teamsBadges.get(0)).withIdentifier(teams.get(0).getId()),
                        new PrimaryDrawerItem().withName(teams.get(1).getName()).withIcon(teamsBadges.get(1)).withIdentifier(teams.get(1).getId()),
                        new PrimaryDrawerItem().withName(teams.get(2).getName()).withIcon(teamsBadges.get(2)).withIdentifier(teams.get(2).getId()),
                        new PrimaryDrawerItem().withName(teams.get(3).getName()).withIcon(teamsBadges.get(3)).withIdentifier(teams.get(3).getId()),
                        new PrimaryDrawerItem().withName(teams.get(4).getName()).withIcon(teamsBadges.get(4)).withIdentifier(teams.get(4).getId()),
                        new PrimaryDrawerItem().withName(teams.get(5).getName()).withIcon(teamsBadges.get(5)).withIdentifier(teams.get(5).getId()),
                        new PrimaryDrawerItem().withName(teams.get(6).getName()).withIcon(teamsBadges.get(6)).withIdentifier(teams.get(6).getId()),
                        new PrimaryDrawerItem().withName(teams.get(7).getName()).withIcon(teamsBadges.get(7)).withIdentifier(teams.get(7).getId()),
                        new PrimaryDrawerItem().withName(teams.get(8).getName()).withIcon(teamsBadges.get(8)).withIdentifier(teams.get(8).getId()),
                        new PrimaryDrawerItem().withName(teams.get(9).getName()).withIcon(teamsBadges.get(9)).withIdentifier(teams.get(9).getId()),
                        new PrimaryDrawerItem().withName(teams.get(10).getName()).withIcon(teamsBadges.get(10)).withIdentifier(teams.get(10).getId()),
                        new PrimaryDrawerItem().withName(teams.get(11).getName()).withIcon(teamsBadges.get(11)).withIdentifier(teams.get(11).getId()),
                        new PrimaryDrawerItem().withName(teams.get(12).getName()).withIcon(teamsBadges.get(12)).withIdentifier(teams.get(12).getId()),
                        new PrimaryDrawerItem().withName(teams.get(13).getName()).withIcon(teamsBadges.get(13)).withIdentifier(teams.get(13).getId()),
                        new PrimaryDrawerItem().withName(teams.get(14).getName()).withIcon(teamsBadges.get(14)).withIdentifier(teams.get(14).getId()),
                        new PrimaryDrawerItem().withName(teams.get(15).getName()).withIcon(teamsBadges.get(15)).withIdentifier(teams.get(15).getId()),
                        new PrimaryDrawerItem().withName(teams.get(16).getName()).withIcon(teamsBadges.get(16)).withIdentifier(teams.get(16).getId()),
                        new PrimaryDrawerItem().withName(teams.get(17).getName()).withIcon(teamsBadges.get(17)).withIdentifier(teams.get(17).getId()),
                        new PrimaryDrawerItem().withName(teams.get(18).getName()).withIcon(teamsBadges.get(18)).withIdentifier(teams.get(18).getId()),
                        new PrimaryDrawerItem().withName(teams.get(19).getName()).withIcon(teamsBadges.get(19)).withIdentifier(teams.get(19).getId()),
                        new PrimaryDrawerItem().withName(teams.get(20).getName()).withIcon(teamsBadges.get(20)).withIdentifier(teams.get(20).getId()),
                        new PrimaryDrawerItem().withName(teams.get(21).getName()).withIcon(teamsBadges.get(21)).withIdentifier(teams.get(21).getId()),
                        new PrimaryDrawerItem().withName(teams.get(22).getName()).withIcon(teamsBadges.get(22)).withIdentifier(teams.get(22).getId()),
                        new PrimaryDrawerItem().withName(teams.get(23).getName()).withIcon(teamsBadges.get(23)).withIdentifier(teams.get(23).getId()),
                        new PrimaryDrawerItem().withName(teams.get(24).getName()).withIcon(teamsBadges.get(24)).withIdentifier(teams.get(24).getId()),
                        new PrimaryDrawerItem().withName(teams.get(25).getName()).withIcon(teamsBadges.get(25)).withIdentifier(teams.get(25).getId()),
                        new PrimaryDrawerItem().withName(teams.get(26).getName()).withIcon(teamsBadges.get(26)).withIdentifier(teams.get(26).getId()),
                        new PrimaryDrawerItem().withName(teams.get(27).getName()).withIcon(teamsBadges.get(27)).withIdentifier(teams.get(27).getId()),
                        new PrimaryDrawerItem().withName(teams.get(28).getName()).withIcon(teamsBadges.get(28)).withIdentifier(teams.get(28).getId()),
                        new PrimaryDrawerItem().withName(teams.get(29).getName()).withIcon(teamsBadges.get(29)).withIdentifier(teams.get(29).getId()),
                        new PrimaryDrawerItem().withName(teams.get(30).getName()).withIcon(teamsBadges.get(30)).withIdentifier(teams.get(30).getId()),
                        new PrimaryDrawerItem().withName(teams.get(31).getName()).withIcon(teamsBadges.get(31)).withIdentifier(teams.get(31).getId()),
                        new PrimaryDrawerItem().withName(teams.get(32).getName()).withIcon(teamsBadges.get(32)).withIdentifier(teams.get(32).getId()),
                        new PrimaryDrawerItem().withName(teams.get(33).getName()).withIcon(teamsBadges.get(33)).withIdentifier(teams.get(33).getId()),
                        new PrimaryDrawerItem().withName(teams.get(34).getName()).withIcon(teamsBadges.get(34)).withIdentifier(teams.get(34).getId()),
                        new PrimaryDrawerItem().withName(teams.get(35).getName()).withIcon(teamsBadges.get(35)).withIdentifier(teams.get(35).getId()),
                        new PrimaryDrawerItem().withName(teams.get(36).getName()).withIcon(teamsBadges.get(36)).withIdentifier(teams.get(36).getId()),
                        new PrimaryDrawerItem().withName(teams.get(37).getName()).withIcon(teamsBadges.get(37)).withIdentifier(teams.get(37).getId()),
                        new PrimaryDrawerItem().withName(teams.get(38).getName()).withIcon(teamsBadges.get(38)).withIdentifier(teams.get(38).getId()),
                        new PrimaryDrawerItem().withName(teams.get(39).getName()).withIcon(teamsBadges.get(39)).withIdentifier(teams.get(39).getId()),
                        new PrimaryDrawerItem().withName(teams.get(40).getName()).withIcon(teamsBadges.get(40)).withIdentifier(teams.get(40).getId()),
                        new PrimaryDrawerItem().withName(teams.get(41).getName()).withIcon(teamsBadges.get(41)).withIdentifier(teams.get(41).getId()),
                        new PrimaryDrawerItem().withName(teams.get(42).getName()).withIcon(teamsBadges.get(42)).withIdentifier(teams.get(42).getId()),
                        new PrimaryDrawerItem().withName(teams.get(43).getName()).withIcon(teamsBadges.get(43)).withIdentifier(teams.get(43).getId()),
                        new PrimaryDrawerItem().withName(teams.get(44).getName()).withIcon(teamsBadges.get(44)).withIdentifier(teams.get(44).getId()),
                        new PrimaryDrawerItem().withName(teams.get(45).getName()).withIcon(teamsBadges.get(45)).withIdentifier(teams.get(45).getId()),
                        new PrimaryDrawerItem().withName(teams.get(46).getName()).withIcon(teamsBadges.get(46)).withIdentifier(teams.get(46).getId()),
                        new PrimaryDrawerItem().withName(teams.get(47).getName()).withIcon(teamsBadges.get(47)).withIdentifier(teams.get(47).getId()),
                        new PrimaryDrawerItem().withName(teams.get(48).getName()).withIcon(teamsBadges.get(48)).withIdentifier(teams.get(48).getId()),
                        new PrimaryDrawerItem().withName(teams.get(49).getName()).withIcon(teamsBadges.get(49)).withIdentifier(teams.get(49).getId()),
                        new PrimaryDrawerItem().withName(teams.get(50).getName()).withIcon(teamsBadges.get(50)).withIdentifier(teams.get(50).getId()),
                        new PrimaryDrawerItem().withName(teams.get(51).getName()).withIcon(teamsBadges.get(51)).withIdentifier(teams.get(51).getId()),
                        new PrimaryDrawerItem().withName(teams.get(52).getName()).withIcon(teamsBadges.get(52)).withIdentifier(teams.get(52).getId()),
                        new PrimaryDrawerItem().withName(teams.get(53).getName()).withIcon(teamsBadges.get(53)).withIdentifier(teams.get(53).getId()),
                        new PrimaryDrawerItem().withName(teams.get(54).getName()).withIcon(teamsBadges.get(54)).withIdentifier(teams.get(54).getId()),
                        new PrimaryDrawerItem().withName(teams.get(55).getName()).withIcon(teamsBadges.get(55)).withIdentifier(teams.get(55).getId()),
                        new PrimaryDrawerItem().withName(teams.get(56).getName()).withIcon(teamsBadges.get(56)).withIdentifier(teams.get(56).getId()),
                        new PrimaryDrawerItem().withName(teams.get(57).getName()).withIcon(teamsBadges.get(57)).withIdentifier(teams.get(57).getId()),
                        new PrimaryDrawerItem().withName(teams.get(58).getName()).withIcon(teamsBadges.get(58)).withIdentifier(teams.get(58).getId()),
                        new PrimaryDrawerItem().withName(teams.get(59).getName()).withIcon(teamsBadges.get(59)).withIdentifier(teams.get(59).getId()),
                        new PrimaryDrawerItem().withName(teams.get(60).getName()).withIcon(teamsBadges.get(60)).withIdentifier(teams.get(60).getId()),
                        new PrimaryDrawerItem().withName(teams.get(61).getName()).withIcon(teamsBadges.get(61)).withIdentifier(teams.get(61).getId()),
                        new PrimaryDrawerItem().withName(teams.get(62).getName()).withIcon(teamsBadges.get(62)).withIdentifier(teams.get(62).getId()),
                        new PrimaryDrawerItem().withName(teams.get(63).getName()).withIcon(teamsBadges.get(63)).withIdentifier(teams.get(63).getId()),
                        new PrimaryDrawerItem().withName(teams.get(64).getName()).withIcon(teamsBadges.get(64)).withIdentifier(teams.get(64).getId()),
                        new PrimaryDrawerItem().withName(teams.get(65).getName()).withIcon(teamsBadges.get(65)).withIdentifier(teams.get(65).getId()),
                        new PrimaryDrawerItem().withName(teams.get(66).getName()).withIcon(teamsBadges.get(66)).withIdentifier(teams.get(66).getId()),
                        new PrimaryDrawerItem().withName(teams.get(67).getName()).withIcon(teamsBadges.get(67)).withIdentifier(teams.get(67).getId()),
                        new PrimaryDrawerItem().withName(teams.get(68).getName()).withIcon(teamsBadges.get(68)).withIdentifier(teams.get(68).getId()),
                        new PrimaryDrawerItem().withName(teams.get(69).getName()).withIcon(teamsBadges.get(69)).withIdentifier(teams.get(69).getId())
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    // The position i counts the section header and divider, so it does not match
                    // an index in teams; the handler uses only the item's identifier.
                    @Override
                    public boolean onItemClick(View view, int i, IDrawerItem iDrawerItem) {
                        // Drawer identifiers are longs, and team ids are narrowed back to int
                        // here.
                        id_team = (int)iDrawerItem.getIdentifier();

                        final BottomNavigationView bnv = findViewById(R.id.bottom_navigation);
                        // Fetched on every drawer click, just before the tab listener that uses it
                        // is installed.
                        fragmentManager = getSupportFragmentManager();
                        if(bnv != null){
                            // A new listener replaces the previous one on each drawer click. It
                            // reads id_team, id_user and week from the fields at the moment a tab
                            // is tapped, not when it was installed, so the most recently clicked
                            // team applies.
                            bnv.setOnNavigationItemSelectedListener(
                                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                                        @Override
                                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                                            // Only the fragment for the tapped tab is created
                                            // below; the others stay null, and the commit chain
                                            // after the switch relies on opc and week to pick the
                                            // one that was set.
                                            Squad_players_frag squad_players_frag = null;
                                            Squad_strategy_frag squad_strategy_frag = null;
                                            Squad_strategy_frag2 squad_strategy_frag2 = null;
                                            Squad_formation_frag formationFrag = null;
                                            Squad_lineup_frag lineupFrag = null;


                                            switch (item.getItemId()) {
                                                // The players tab is the only tab that receives
                                                // id_team, the team picked in the drawer. The
                                                // lineup, formation and strategy tabs pass id_user,
                                                // so they always show the user's own team.
                                                case R.id.action_squad_players:
                                                    squad_players_frag = Squad_players_frag.newInstance();

                                                    Bundle args = new Bundle();
                                                    args.putInt("team_id", id_team);
                                                    squad_players_frag.setArguments(args);

                                                    // The menu icon is restored here because the other
                                                    // three tabs clear the navigation icon and a later
                                                    // return to this tab must bring it back.
                                                    opc = 1;
                                                    if (ab != null) {
                                                        ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
                                                        ab.setDisplayHomeAsUpEnabled(true);
                                                        ab.setDisplayShowTitleEnabled(false);
                                                    }
                                                    break;


                                                // opc is set first so the commit chain after the
                                                // switch picks lineupFrag.
                                                case R.id.action_squad_lineup:
                                                    opc = 2;

                                                    lineupFrag = Squad_lineup_frag.newInstance();

                                                    args = new Bundle();
                                                    args.putInt("team_id", id_user);
                                                    lineupFrag.setArguments(args);

                                                    // Passing null removes the toolbar's navigation icon
                                                    // while this tab is shown.
                                                    toolbar.setNavigationIcon(null);

                                                    break;

                                                case R.id.action_squad_formation:
                                                    opc = 3;

                                                    formationFrag = Squad_formation_frag.newInstance();

                                                    args = new Bundle();
                                                    args.putInt("team_id", id_user);
                                                    formationFrag.setArguments(args);

                                                    toolbar.setNavigationIcon(null);
                                                    break;

                                                case R.id.action_squad_strategy:
                                                    opc = 4;

                                                    // The week decides between two strategy fragments:
                                                    // week 26 gives Squad_strategy_frag with the user's
                                                    // team id, and week 27 or later gives
                                                    // Squad_strategy_frag2 with no arguments.
                                                    if(week < 27 ){
                                                        squad_strategy_frag = Squad_strategy_frag.newInstance();


                                                        args = new Bundle();
                                                        args.putInt("team_id", id_user);
                                                        squad_strategy_frag.setArguments(args);

                                                        toolbar.setNavigationIcon(null);
                                                    } else {
                                                        squad_strategy_frag2 = Squad_strategy_frag2.newInstance();

                                                        toolbar.setNavigationIcon(null);
                                                    }


                                                    break;

                                                // An unknown item id leaves opc at its previous
                                                // value.
                                                default:
                                                    break;
                                            }

                                                // The first three branches follow opc. The last two
                                                // are the strategy case and test week against the
                                                // same 27 threshold used in the switch, so the
                                                // fragment that was actually created is the one
                                                // committed.
                                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                                if (opc == 1) {
                                                    fragmentTransaction.replace(R.id.container_squad, squad_players_frag).commit();
                                                } else if (opc == 2) {
                                                    fragmentTransaction.replace(R.id.container_squad, lineupFrag).commit();
                                                } else if(opc == 3){
                                                    fragmentTransaction.replace(R.id.container_squad, formationFrag).commit();
                                                } else if(week >= 27){
                                                    fragmentTransaction.replace(R.id.container_squad, squad_strategy_frag2).commit();
                                                } else{
                                                    fragmentTransaction.replace(R.id.container_squad, squad_strategy_frag).commit();
                                                }





                                            // Returning true lets the bottom navigation show the
                                            // tapped item as selected.
                                            return true;
                                        }
                                    });
                        }
                        ((BottomNavigationMenuView) bnv.getChildAt(0)).getChildAt(0).performClick();
                        // Returning false tells the drawer library the click was not consumed, so
                        // it applies its default handling and closes the drawer.
                        return false;
                    }
                })
                .build();

        // Marks the drawer entry whose identifier equals id_team, which is the user's team id at
        // this point; container_squad is filled only once the drawer click listener above has run.
        result.setSelection(id_team);

    }


    /**
     * Every path returns true, so every action-bar item counts as handled. No case acts on the
     * item, and case 2 has no break, so it falls through to default.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (opc){
            case 1:

                break;
            case 2:

                switch (item.getItemId()) {


                    default:
                        break;

                }

            default:
                break;

        }

        return true;
    }

    /**
     * Installs toolbar as the support action bar, stores the result in ab, and sets the menu icon
     * as the home indicator with no title.
     */
    private void setToolBar(){
        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        // The title and subtitle are blanked on the toolbar itself as well, so no app name shows
        // beside the icon.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    /**
     * A back press first closes an open drawer and leaves the activity in place; only when the
     * drawer is shut or not yet built does back go to the default handling.
     */
    @Override
    public void onBackPressed() {
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else
            super.onBackPressed();
    }
}
