/*
 * Shows match fixtures for a chosen team, with a side drawer listing teams and a bottom navigation
 * bar switching between team, championship and cup fixture screens. onCreate reads all teams from
 * SQLHandler_team, sorts them by name, resolves a badge drawable for each and builds a drawer with
 * one entry per team, keyed by team id. Picking a drawer entry stores that team id, installs a
 * bottom-navigation listener that swaps one of three fragments into container_fixtures, and clicks
 * the first bottom tab so team fixtures load at once. The field opc records the tab in use; it
 * decides which fragment is committed and whether onCreateOptionsMenu inflates the lineup menu.
 * setDiv and setDiv_changed let other code pin the division that the championship tab receives,
 * instead of the one looked up from the team list.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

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
 * Portrait-only activity that owns the drawer, the toolbar and the fragment swapping for the
 * fixtures screens; the listeners below share state with it only through its fields.
 */
public class Fixtures extends AppCompatActivity{

  /**
   * Built at the end of onCreate and null until then, so onBackPressed checks for null before
   * asking whether the drawer is open.
   */
  private Drawer result = null;
  /**
   * Replaced by the database result in onCreate and then sorted in place, so index k in the drawer
   * list refers to the sorted order, not to the database order.
   */
  private ArrayList<Team> teams = new ArrayList<>();
  /**
   * Parallel to teams: it is filled only after the sort, so teamsBadges.get(k) is the badge of
   * teams.get(k).
   */
  private ArrayList<Drawable> teamsBadges = new ArrayList<>();
  private Toolbar toolbar;
  /**
   * id_team starts as the intent extra and is replaced by the identifier of each clicked drawer
   * entry. id_div is the division passed to the championship tab. opc is 0 until a tab is chosen,
   * then 1 for team, 2 for championship and 3 for cup.
   */
  private int id_team, id_div, opc = 0;
  /**
   * Assigned on each drawer click, before the bottom-navigation listener that uses it can run.
   */
  private FragmentManager fragmentManager;
  /**
   * While true, the championship tab keeps the id_div set through setDiv instead of recomputing it
   * from id_team.
   */
  private boolean div_changed=false;
  /**
   * Cached by setToolBar; it can be null, so every use checks for null first.
   */
  private ActionBar ab;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Locks the activity to portrait, so the layout is only ever laid out in that orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_fixtures);
        // The team id arrives under the key "id_user"; when the extra is missing it is 0, and
        // getTeamDiv then finds a division only if a team has id 0.
        id_team = getIntent().getIntExtra("id_user", 0);
        // The helper is closed right after the single read, so the list is the only copy of team
        // data this activity keeps.
        SQLHandler_team dbt = new SQLHandler_team(this);
        teams = dbt.getAllTeamData();
        dbt.close();
        toolbar = findViewById(R.id.toolbar);
        // Must run after the toolbar lookup above, because setToolBar hands that view to
        // setSupportActionBar.
        setToolBar();
        // The lookup scans every team, so doing it before the sort does not change which division
        // is found.
        getTeamDiv();
        // Compares upper-cased names, so case does not affect order: "alpha" and "Beta" compare as
        // "ALPHA" and "BETA", putting alpha first.
        Comparator<Team> comparator = new Comparator<Team>() {
            @Override
            public int compare(Team team1, Team team2) {
                return team1.getName().toUpperCase().compareTo(team2.getName().toUpperCase());
            }
        };
        Collections.sort(teams, comparator);
        // Looks each badge name up as a drawable resource in this package. A name with no matching
        // drawable gives identifier 0, and getDrawable then throws Resources.NotFoundException.
        for(int u = 0; u < teams.size(); u++){
            Resources res = getResources();
            Drawable badgeD = res.getDrawable(res.getIdentifier(teams.get(u).getBadge(), "drawable", getPackageName()));
            teamsBadges.add(badgeD);
        }
            // The drawer holds a section title, a divider and a fixed list of entries for sorted
            // indices 0 to 69. teams and teamsBadges must each hold at least 70 items or get
            // throws IndexOutOfBoundsException, and teams past index 69 get no entry. Each entry's
            // identifier is the team id, so the drawer can be selected and read back by team id.
            result = new DrawerBuilder()
                    .withActivity(this)
                    .withToolbar(toolbar)
                    .addDrawerItems(
                            new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEATEAM) ),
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
                        // Runs for each drawer click, and it is what first wires up the bottom bar
                        // and loads a fragment.
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            // The library returns the identifier as a long; it is narrowed to int
                            // because team ids are stored here as int.
                            id_team = (int)drawerItem.getIdentifier();
                            BottomNavigationView navigation = findViewById(R.id.bottom_navigation);

                            // Captured here so the tab listener below can start its transactions.
                            fragmentManager = getSupportFragmentManager();

                            if(navigation!=null){
                                // A new listener replaces the old one on each drawer click;
                                // because it reads id_team and id_div only when a tab is chosen,
                                // it always sees the latest team.
                                navigation.setOnNavigationItemSelectedListener(
                                        new BottomNavigationView.OnNavigationItemSelectedListener() {
                                            @Override
                                            public boolean onNavigationItemSelected(MenuItem item) {
                                                // Only the fragment for the chosen tab is created;
                                                // the other two stay null, and opc picks which one
                                                // is committed.
                                                fixtures_team_frag tf = null;
                                                fixtures_champ_frag cf = null;
                                                Fixtures_cup_frag fc = null;
                                                switch(item.getItemId()){
                                                    // Team tab: passes the current team id as "team_id"
                                                    // and puts back the menu icon, which the other two
                                                    // tabs clear.
                                                    case R.id.action_fixtures_team:

                                                        tf = fixtures_team_frag.newInstance();
                                                        Bundle extras = new Bundle();
                                                        extras.putInt("team_id", id_team);
                                                        tf.setArguments(extras);
                                                        // The options menu is rebuilt from opc; for opc 1
                                                        // onCreateOptionsMenu returns false, so no lineup
                                                        // item is shown.
                                                        invalidateOptionsMenu();
                                                        opc = 1;
                                                        if(ab!=null) {
                                                            ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
                                                            ab.setDisplayHomeAsUpEnabled(true);
                                                            ab.setDisplayShowTitleEnabled(false);
                                                        }
                                                        break;
                                                    case R.id.action_fixtures_championship:
                                                        cf = new fixtures_champ_frag();
                                                        // Without a pinned division, id_div is refreshed
                                                        // from the current team; for example, after
                                                        // switching to a team of division 2 the championship
                                                        // tab gets 2, not the earlier team's division.
                                                        if(!div_changed)
                                                            getTeamDiv();
                                                        Bundle extras2 = new Bundle();
                                                        // The division goes to the championship fragment
                                                        // under the key "team_div".
                                                        extras2.putInt("team_div", id_div);
                                                        cf.setArguments(extras2);
                                                        invalidateOptionsMenu();
                                                        opc = 2;
                                                        // Clears the toolbar navigation icon while
                                                        // championship or cup fixtures are shown.
                                                        toolbar.setNavigationIcon(null);
                                                        break;
                                                    // Cup tab: no arguments are passed. Setting opc to 3
                                                    // is what makes onCreateOptionsMenu show the lineup
                                                    // menu.
                                                    case R.id.action_fixtures_cup:
                                                        fc = new Fixtures_cup_frag();
                                                        toolbar.setNavigationIcon(null);
                                                        invalidateOptionsMenu();
                                                        opc = 3;
                                                        break;
                                                }

                                                // replace removes whatever fragment is in
                                                // container_fixtures, so only one fixtures screen is
                                                // attached at a time.
                                                FragmentTransaction transaction = fragmentManager.beginTransaction();

                                                if(opc==1){
                                                    transaction.replace(R.id.container_fixtures, tf).commit();
                                                }else if(opc==2){
                                                    transaction.replace(R.id.container_fixtures, cf).commit();
                                                }else{
                                                    transaction.replace(R.id.container_fixtures, fc).commit();
                                                }

                                                // Returning true lets the bottom bar mark the tapped
                                                // item as selected.
                                                return true;

                                            }

                                        }
                                );
                            }

                            // The first child of the bottom navigation view is its menu view, and
                            // its first child is the first tab's view. Clicking it runs the
                            // listener above, so choosing a team opens team fixtures for it right
                            // away.
                            BottomNavigationMenuView bottomNav = ((BottomNavigationMenuView) navigation.getChildAt(0));
                            View v = bottomNav.getChildAt(0);
                            v.performClick();
                            // Returning false tells the drawer the click was not consumed, so the
                            // drawer closes after the selection.
                            return false;
                        }
                    })
                    .build();
        // Selects the drawer entry whose identifier equals the team id from the intent.
        result.setSelection(id_team);

    }

    /**
     * Linear scan over all teams. If several teams share the id, the last one's division wins; if
     * none matches, id_div keeps its previous value.
     */
    private void getTeamDiv(){
        for(int u = 0; u<teams.size(); u++){
            if(teams.get(u).getId()==id_team){
                id_div = teams.get(u).getDivision();
            }
        }
    }


    /**
     * Makes the toolbar the action bar and shows the menu icon in the home position with the title
     * hidden, which is the same state the team tab puts back.
     */
    private void setToolBar(){

        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        if(ab!=null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // Blanks the title and subtitle on the toolbar view itself as well as on the action bar.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    /**
     * Only the lineup item does anything: it shows a small information dialog. The method returns
     * true for every item, marking each one as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() ==R.id.action_lineup) {
            // Inflated with no parent, since the dialog gets the view through setView.
            View v = LayoutInflater.from(this).inflate(R.layout.info_cup_fixture, null);
            // Declared final so the button listener can dismiss this same dialog.
            final AlertDialog deleteDialog = new AlertDialog.Builder(this).create();
            deleteDialog.setView(v);

            Button bt_info = v.findViewById(R.id.bt_info_dismiss);
            bt_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDialog.dismiss();
                }
            });

            deleteDialog.show();
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The lineup menu exists only on the cup tab; on any other tab the method returns false
        // and no menu is shown.
        if(opc==3) {
            getMenuInflater().inflate(R.menu.lineup_menu, menu);
            Drawable drawable;
            for (int z = 0; z < menu.size(); z++) {
                drawable = menu.getItem(z).getIcon();
                if (drawable != null) {
                    // mutate gives this icon its own drawable state, so the colour filter does not
                    // spread to other places sharing the same drawable.
                    drawable.mutate();
                    drawable.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
                }

            }
            return true;
        }else{
            // Returning false means no options menu is displayed.
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed or not yet built does
        // it go back as usual.
        if (result != null && result.isDrawerOpen()) {
            //if the drawer is open close it
            result.closeDrawer();
        } else {
            //if the drawer is not open use the default behavior
            super.onBackPressed();
        }
    }

    /**
     * Sets the division for the championship tab. It lasts past the next championship selection
     * only while div_changed is true, since otherwise getTeamDiv overwrites it.
     */
    public void setDiv(int div){
        id_div  = div;
    }

    /**
     * True keeps the division set through setDiv; false makes the championship tab look the
     * division up from the selected team again.
     */
    public void setDiv_changed(boolean changed){
        div_changed = changed;
    }

}
