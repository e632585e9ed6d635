/*
 * Shows the career record of one football manager read from the local SQLite tables, with a side
 * drawer listing every manager by name so the user can switch between them. onCreate loads
 * managers and teams, sorts them, picks the starting manager from the intent, builds the drawer
 * and calls setUI. setUI fills every view from managers at index id_manager, then starts a
 * background thread that posts 25 ms ticks to mHandler, which grows the three ring gauges one
 * percent at a time. id_manager, the percent targets and the progress counters are shared by
 * setUI, the drawer listener, the ring thread and mHandler, and setUI resets them before each new
 * animation starts.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Portrait-only screen; all state lives in fields so the drawer listener can change id_manager and
 * call setUI again without rebuilding the activity.
 */
public class userManager extends AppCompatActivity {
    protected TextView managerName, teamName, managerStars, nationality;
    protected ImageView teamBadge;
    protected ImageView flag;
    protected TextView description;
    protected TextView boardConfidence;
    protected TextView championships;
    protected TextView div1, div2, div3, div4, div5;
    protected TextView cups, teams_promoted, teams_relegated, teams_managed, teams_fired;
    protected TextView players_bought_num, players_bought_value;
    protected TextView players_sold_num, players_sold_value;
    /**
     * Target shares of wins, draws and defeats in whole percent, 0 to 100, set by setUI and read
     * by mHandler as each ring's stopping point.
     */
    int percent_wins = 0, percent_draws = 0, percent_defeats = 0;
    /**
     * Current ring values, raised by one per tick in mHandler, and max_progress, the largest
     * target, which sets how many ticks the ring thread sends.
     */
    int progress_current_wins = 0, progress_current_draws = 0,  progress_current_losses = 0, max_progress = 0;
    protected TextView n_wins, n_draws, n_defeats;
    protected RingProgressBar wins, draws, losses;
    /**
     * Kept in team-id order, so the team with id k is expected at position k - 1, as
     * teams.get(id_team - 1) assumes.
     */
    private ArrayList<Team> teams;
    /**
     * Kept in team-id order; id_manager and indexOfManager both address this list by position.
     */
    private ArrayList<Manager> managers;
    /**
     * Badge for each drawer entry, at the same index as the manager in the name-sorted manager1
     * list.
     */
    private ArrayList<Drawable> teamsBadges = new ArrayList<>();
    /**
     * Team name for each drawer entry, or the unemployed text, at the same index as teamsBadges
     * and manager1.
     */
    private ArrayList<String> teamsNames = new ArrayList<>();
    /**
     * Position in managers of the manager shown; it briefly holds the team id from the intent
     * until onCreate turns it into a position.
     */
    private int id_manager;
    private Toolbar toolbar;
    /**
     * The thread driving the current ring animation; setUI interrupts it before starting a new one
     * so that only one thread sends ticks at a time.
     */
    private Thread ringThread;

    /**
     * Created with the activity, so its messages run on the UI thread, where the ring views may be
     * changed; the ring thread only sends empty messages.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message code 0 is handled; each tick raises every ring that is still below its
            // own target by one step. With targets of 58, 17 and 25, all three rings grow for 17
            // ticks, then wins and defeats continue until defeats stops at 25, and wins alone
            // grows up to 58.
            if (msg.what == 0) {
                // A ring that has reached its target ignores later ticks, so the thread can send
                // max_progress ticks without any ring overshooting.
                if (progress_current_wins<percent_wins) {
                    progress_current_wins = progress_current_wins + 1;
                    wins.setProgress(progress_current_wins);
                    wins.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if (progress_current_draws<percent_draws) {
                    progress_current_draws = progress_current_draws + 1;
                    draws.setProgress(progress_current_draws);
                    draws.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if (progress_current_losses<percent_defeats) {
                    progress_current_losses = progress_current_losses + 1;
                    losses.setProgress(progress_current_losses);
                    losses.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
            }
            // Returning true marks the message as handled here.
            return true;
        }
    });

    /**
     * Loads all data before building the views that depend on it; the sorts must come before
     * indexOfManager and the badge loop, since both rely on list positions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_user_manager);

        managerName = (TextView) findViewById(R.id.manager_name);
        teamName = (TextView) findViewById(R.id.manager_team_name);
        managerStars = (TextView) findViewById(R.id.manager_stars);
        nationality = (TextView) findViewById(R.id.manager_nation);
        teamBadge = (ImageView) findViewById(R.id.manager_teamBadge);
        flag = (ImageView) findViewById(R.id.manager_flag);
        description = (TextView) findViewById(R.id.manager_description);
        boardConfidence = (TextView) findViewById(R.id.manager_BoardconfidenceStatus);
        championships = (TextView) findViewById(R.id.n_champs);
        div1 = (TextView) findViewById(R.id.n_div1);
        div2 = (TextView) findViewById(R.id.n_div2);
        div3 = (TextView) findViewById(R.id.n_div3);
        div4 = (TextView) findViewById(R.id.n_div4);
        div5 = (TextView)findViewById(R.id.n_div5);
        cups = (TextView) findViewById(R.id.n_cups);
        teams_promoted = (TextView) findViewById(R.id.n_promoted);
        teams_relegated = (TextView) findViewById(R.id.n_relegated);
        teams_managed = (TextView) findViewById(R.id.n_managed);
        teams_fired = (TextView) findViewById(R.id.n_fired);
        players_bought_num = (TextView) findViewById(R.id.n_bought);
        players_bought_value = (TextView) findViewById(R.id.value_bought);
        players_sold_num = (TextView) findViewById(R.id.n_sold);
        players_sold_value = (TextView) findViewById(R.id.value_sold);
        n_wins = (TextView) findViewById(R.id.manager_nwins);
        n_draws = (TextView) findViewById(R.id.manager_ndraws);
        n_defeats = (TextView) findViewById(R.id.manager_nlosses);
        wins = (RingProgressBar)findViewById(R.id.manager_progress_bar_wins);
        draws = (RingProgressBar)findViewById(R.id.manager_progress_bar_draws);
        losses = (RingProgressBar)findViewById(R.id.manager_progress_bar_lost);

        Intent myIntent = getIntent(); // gets the previously created intent
        // The value read from the intent is a team id; it picks the drawer entry and, through the
        // position of that team's manager, the first manager shown. When it is missing, 0 is used.
        id_manager = myIntent.getIntExtra("id_user",0);
        // Each helper is closed right after its query; the lists read from it stay in memory for
        // the life of the screen.
        SQLHandler_manager db1 = new SQLHandler_manager(this);
        managers = db1.getAllManagerData();

        // A second read of the same manager data, put into name order for the drawer, while
        // managers is put into team-id order for position lookups.
        final ArrayList<Manager> manager1 = db1.getAllManagerData();

        db1.close(); //Close open db values
        SQLHandler_team db2 = new SQLHandler_team(this);
        teams  = db2.getAllTeamData();
        db2.close();

        // Orders managers by team id, ascending; all unemployed managers, who share one team id,
        // end up next to each other.
        Comparator<Object> byID = new Comparator<Object>() {
            @Override
            public int compare(Object p1, Object p2) {
                Manager t1 = (Manager) p1;
                Manager t2 = (Manager) p2;
                return t1.getId_team() - t2.getId_team();
            }
        };

        // Orders teams by id so that a team's position is its id minus one.
        Comparator<Object> byID_teams = new Comparator<Object>() {
            @Override
            public int compare(Object p1, Object p2) {
                Team t1 = (Team) p1;
                Team t2 = (Team) p2;
                return t1.getId() - t2.getId();
            }
        };

        // Case-insensitive alphabetical order of the drawer entries, done by comparing the
        // upper-cased names.
        Comparator<Manager> byName = new Comparator<Manager>() {
            @Override
            public int compare(Manager s1, Manager s2) {
                return s1.getName().toUpperCase().compareTo(s2.getName().toUpperCase());
            }
        };


        /*Ordena treinadores e equipas por ID, e a lista do menu por nome*/
        Collections.sort(managers ,byID);
        // Sorting managers must happen before indexOfManager is first called below, or the
        // position found would not match the one setUI reads.
        Collections.sort(teams ,byID_teams );
        Collections.sort(manager1, byName);

        // The raw intent value is kept for the drawer selection at the end. For an intent team id
        // of 5, indexOfManager finds the first manager in managers with team id 5, for example at
        // position 4, and id_manager becomes 4. If none matches, the intent value itself remains
        // as the position.
        int id_team_start = id_manager;
        int start_index = indexOfManager(id_team_start, null);
        if (start_index >= 0) {
            id_manager = start_index;
        }

        // Builds badge and team-name lists that run parallel to manager1, so drawer entry i uses
        // manager1.get(i), teamsBadges.get(i) and teamsNames.get(i).
        for (int j=0; j < manager1.size(); j++)
        {
            Drawable teamLogo;
            Resources res = this.getResources();
            // A team id above 0 means the manager has a club; its badge is a drawable looked up at
            // runtime by the name stored on the team.
            if(manager1.get(j).getId_team()>0) {
                // getIdentifier turns the stored badge name into a resource id in this app's
                // package, and the team is found by position id - 1 in the id-sorted teams list.
                teamLogo = res.getDrawable(res.getIdentifier(teams.get(manager1.get(j).getId_team() - 1).getBadge(),
                        "drawable",
                        this.getPackageName()));
                teamsBadges.add(teamLogo);
                teamsNames.add(teams.get(manager1.get(j).getId_team() - 1).getName());
            }
            else {
                // Managers without a club get the empty badge and the unemployed label.
                teamLogo = res.getDrawable(R.drawable.badge_empty);
                teamsBadges.add(teamLogo);
                teamsNames.add(getResources().getString(R.string.Unemployed));
            }
        }

        // The views are filled before the drawer is built, so the starting manager is already on
        // screen.
        setUI();

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setToolBar();

        // Section header and divider take drawer positions 0 and 1, then one entry per manager in
        // name order. Entries 0 to 69 are read by fixed index, so manager1, teamsBadges and
        // teamsNames must each hold at least 70 items. Each entry's identifier is the manager's
        // team id.
        Drawer result = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(
                        new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEAMANAGER)),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName(manager1.get(0).getName()).withIcon(teamsBadges.get(0)).withIdentifier(manager1.get(0).getId_team()).withDescription(teamsNames.get(0)),
                        new PrimaryDrawerItem().withName(manager1.get(1).getName()).withIcon(teamsBadges.get(1)).withIdentifier(manager1.get(1).getId_team()).withDescription(teamsNames.get(1)),
                        new PrimaryDrawerItem().withName(manager1.get(2).getName()).withIcon(teamsBadges.get(2)).withIdentifier(manager1.get(2).getId_team()).withDescription(teamsNames.get(2)),
                        new PrimaryDrawerItem().withName(manager1.get(3).getName()).withIcon(teamsBadges.get(3)).withIdentifier(manager1.get(3).getId_team()).withDescription(teamsNames.get(3)),
                        new PrimaryDrawerItem().withName(manager1.get(4).getName()).withIcon(teamsBadges.get(4)).withIdentifier(manager1.get(4).getId_team()).withDescription(teamsNames.get(4)),
                        new PrimaryDrawerItem().withName(manager1.get(5).getName()).withIcon(teamsBadges.get(5)).withIdentifier(manager1.get(5).getId_team()).withDescription(teamsNames.get(5)),
                        new PrimaryDrawerItem().withName(manager1.get(6).getName()).withIcon(teamsBadges.get(6)).withIdentifier(manager1.get(6).getId_team()).withDescription(teamsNames.get(6)),
                        new PrimaryDrawerItem().withName(manager1.get(7).getName()).withIcon(teamsBadges.get(7)).withIdentifier(manager1.get(7).getId_team()).withDescription(teamsNames.get(7)),
                        new PrimaryDrawerItem().withName(manager1.get(8).getName()).withIcon(teamsBadges.get(8)).withIdentifier(manager1.get(8).getId_team()).withDescription(teamsNames.get(8)),
                        new PrimaryDrawerItem().withName(manager1.get(9).getName()).withIcon(teamsBadges.get(9)).withIdentifier(manager1.get(9).getId_team()).withDescription(teamsNames.get(9)),
                        new PrimaryDrawerItem().withName(manager1.get(10).getName()).withIcon(teamsBadges.get(10)).withIdentifier(manager1.get(10).getId_team()).withDescription(teamsNames.get(10)),
                        new PrimaryDrawerItem().withName(manager1.get(11).getName()).withIcon(teamsBadges.get(11)).withIdentifier(manager1.get(11).getId_team()).withDescription(teamsNames.get(11)),
                        new PrimaryDrawerItem().withName(manager1.get(12).getName()).withIcon(teamsBadges.get(12)).withIdentifier(manager1.get(12).getId_team()).withDescription(teamsNames.get(12)),
                        new PrimaryDrawerItem().withName(manager1.get(13).getName()).withIcon(teamsBadges.get(13)).withIdentifier(manager1.get(13).getId_team()).withDescription(teamsNames.get(13)),
                        new PrimaryDrawerItem().withName(manager1.get(14).getName()).withIcon(teamsBadges.get(14)).withIdentifier(manager1.get(14).getId_team()).withDescription(teamsNames.get(14)),
                        new PrimaryDrawerItem().withName(manager1.get(15).getName()).withIcon(teamsBadges.get(15)).withIdentifier(manager1.get(15).getId_team()).withDescription(teamsNames.get(15)),
                        new PrimaryDrawerItem().withName(manager1.get(16).getName()).withIcon(teamsBadges.get(16)).withIdentifier(manager1.get(16).getId_team()).withDescription(teamsNames.get(16)),
                        new PrimaryDrawerItem().withName(manager1.get(17).getName()).withIcon(teamsBadges.get(17)).withIdentifier(manager1.get(17).getId_team()).withDescription(teamsNames.get(17)),
                        new PrimaryDrawerItem().withName(manager1.get(18).getName()).withIcon(teamsBadges.get(18)).withIdentifier(manager1.get(18).getId_team()).withDescription(teamsNames.get(18)),
                        new PrimaryDrawerItem().withName(manager1.get(19).getName()).withIcon(teamsBadges.get(19)).withIdentifier(manager1.get(19).getId_team()).withDescription(teamsNames.get(19)),
                        new PrimaryDrawerItem().withName(manager1.get(20).getName()).withIcon(teamsBadges.get(20)).withIdentifier(manager1.get(20).getId_team()).withDescription(teamsNames.get(20)),
                        new PrimaryDrawerItem().withName(manager1.get(21).getName()).withIcon(teamsBadges.get(21)).withIdentifier(manager1.get(21).getId_team()).withDescription(teamsNames.get(21)),
                        new PrimaryDrawerItem().withName(manager1.get(22).getName()).withIcon(teamsBadges.get(22)).withIdentifier(manager1.get(22).getId_team()).withDescription(teamsNames.get(22)),
                        new PrimaryDrawerItem().withName(manager1.get(23).getName()).withIcon(teamsBadges.get(23)).withIdentifier(manager1.get(23).getId_team()).withDescription(teamsNames.get(23)),
                        new PrimaryDrawerItem().withName(manager1.get(24).getName()).withIcon(teamsBadges.get(24)).withIdentifier(manager1.get(24).getId_team()).withDescription(teamsNames.get(24)),
                        new PrimaryDrawerItem().withName(manager1.get(25).getName()).withIcon(teamsBadges.get(25)).withIdentifier(manager1.get(25).getId_team()).withDescription(teamsNames.get(25)),
                        new PrimaryDrawerItem().withName(manager1.get(26).getName()).withIcon(teamsBadges.get(26)).withIdentifier(manager1.get(26).getId_team()).withDescription(teamsNames.get(26)),
                        new PrimaryDrawerItem().withName(manager1.get(27).getName()).withIcon(teamsBadges.get(27)).withIdentifier(manager1.get(27).getId_team()).withDescription(teamsNames.get(27)),
                        new PrimaryDrawerItem().withName(manager1.get(28).getName()).withIcon(teamsBadges.get(28)).withIdentifier(manager1.get(28).getId_team()).withDescription(teamsNames.get(28)),
                        new PrimaryDrawerItem().withName(manager1.get(29).getName()).withIcon(teamsBadges.get(29)).withIdentifier(manager1.get(29).getId_team()).withDescription(teamsNames.get(29)),
                        new PrimaryDrawerItem().withName(manager1.get(30).getName()).withIcon(teamsBadges.get(30)).withIdentifier(manager1.get(30).getId_team()).withDescription(teamsNames.get(30)),
                        new PrimaryDrawerItem().withName(manager1.get(31).getName()).withIcon(teamsBadges.get(31)).withIdentifier(manager1.get(31).getId_team()).withDescription(teamsNames.get(31)),
                        new PrimaryDrawerItem().withName(manager1.get(32).getName()).withIcon(teamsBadges.get(32)).withIdentifier(manager1.get(32).getId_team()).withDescription(teamsNames.get(32)),
                        new PrimaryDrawerItem().withName(manager1.get(33).getName()).withIcon(teamsBadges.get(33)).withIdentifier(manager1.get(33).getId_team()).withDescription(teamsNames.get(33)),
                        new PrimaryDrawerItem().withName(manager1.get(34).getName()).withIcon(teamsBadges.get(34)).withIdentifier(manager1.get(34).getId_team()).withDescription(teamsNames.get(34)),
                        new PrimaryDrawerItem().withName(manager1.get(35).getName()).withIcon(teamsBadges.get(35)).withIdentifier(manager1.get(35).getId_team()).withDescription(teamsNames.get(35)),
                        new PrimaryDrawerItem().withName(manager1.get(36).getName()).withIcon(teamsBadges.get(36)).withIdentifier(manager1.get(36).getId_team()).withDescription(teamsNames.get(36)),
                        new PrimaryDrawerItem().withName(manager1.get(37).getName()).withIcon(teamsBadges.get(37)).withIdentifier(manager1.get(37).getId_team()).withDescription(teamsNames.get(37)),
                        new PrimaryDrawerItem().withName(manager1.get(38).getName()).withIcon(teamsBadges.get(38)).withIdentifier(manager1.get(38).getId_team()).withDescription(teamsNames.get(38)),
                        new PrimaryDrawerItem().withName(manager1.get(39).getName()).withIcon(teamsBadges.get(39)).withIdentifier(manager1.get(39).getId_team()).withDescription(teamsNames.get(39)),
                        new PrimaryDrawerItem().withName(manager1.get(40).getName()).withIcon(teamsBadges.get(40)).withIdentifier(manager1.get(40).getId_team()).withDescription(teamsNames.get(40)),
                        new PrimaryDrawerItem().withName(manager1.get(41).getName()).withIcon(teamsBadges.get(41)).withIdentifier(manager1.get(41).getId_team()).withDescription(teamsNames.get(41)),
                        new PrimaryDrawerItem().withName(manager1.get(42).getName()).withIcon(teamsBadges.get(42)).withIdentifier(manager1.get(42).getId_team()).withDescription(teamsNames.get(42)),
                        new PrimaryDrawerItem().withName(manager1.get(43).getName()).withIcon(teamsBadges.get(43)).withIdentifier(manager1.get(43).getId_team()).withDescription(teamsNames.get(43)),
                        new PrimaryDrawerItem().withName(manager1.get(44).getName()).withIcon(teamsBadges.get(44)).withIdentifier(manager1.get(44).getId_team()).withDescription(teamsNames.get(44)),
                        new PrimaryDrawerItem().withName(manager1.get(45).getName()).withIcon(teamsBadges.get(45)).withIdentifier(manager1.get(45).getId_team()).withDescription(teamsNames.get(45)),
                        new PrimaryDrawerItem().withName(manager1.get(46).getName()).withIcon(teamsBadges.get(46)).withIdentifier(manager1.get(46).getId_team()).withDescription(teamsNames.get(46)),
                        new PrimaryDrawerItem().withName(manager1.get(47).getName()).withIcon(teamsBadges.get(47)).withIdentifier(manager1.get(47).getId_team()).withDescription(teamsNames.get(47)),
                        new PrimaryDrawerItem().withName(manager1.get(48).getName()).withIcon(teamsBadges.get(48)).withIdentifier(manager1.get(48).getId_team()).withDescription(teamsNames.get(48)),
                        new PrimaryDrawerItem().withName(manager1.get(49).getName()).withIcon(teamsBadges.get(49)).withIdentifier(manager1.get(49).getId_team()).withDescription(teamsNames.get(49)),
                        new PrimaryDrawerItem().withName(manager1.get(50).getName()).withIcon(teamsBadges.get(50)).withIdentifier(manager1.get(50).getId_team()).withDescription(teamsNames.get(50)),
                        new PrimaryDrawerItem().withName(manager1.get(51).getName()).withIcon(teamsBadges.get(51)).withIdentifier(manager1.get(51).getId_team()).withDescription(teamsNames.get(51)),
                        new PrimaryDrawerItem().withName(manager1.get(52).getName()).withIcon(teamsBadges.get(52)).withIdentifier(manager1.get(52).getId_team()).withDescription(teamsNames.get(52)),
                        new PrimaryDrawerItem().withName(manager1.get(53).getName()).withIcon(teamsBadges.get(53)).withIdentifier(manager1.get(53).getId_team()).withDescription(teamsNames.get(53)),
                        new PrimaryDrawerItem().withName(manager1.get(54).getName()).withIcon(teamsBadges.get(54)).withIdentifier(manager1.get(54).getId_team()).withDescription(teamsNames.get(54)),
                        new PrimaryDrawerItem().withName(manager1.get(55).getName()).withIcon(teamsBadges.get(55)).withIdentifier(manager1.get(55).getId_team()).withDescription(teamsNames.get(55)),
                        new PrimaryDrawerItem().withName(manager1.get(56).getName()).withIcon(teamsBadges.get(56)).withIdentifier(manager1.get(56).getId_team()).withDescription(teamsNames.get(56)),
                        new PrimaryDrawerItem().withName(manager1.get(57).getName()).withIcon(teamsBadges.get(57)).withIdentifier(manager1.get(57).getId_team()).withDescription(teamsNames.get(57)),
                        new PrimaryDrawerItem().withName(manager1.get(58).getName()).withIcon(teamsBadges.get(58)).withIdentifier(manager1.get(58).getId_team()).withDescription(teamsNames.get(58)),
                        new PrimaryDrawerItem().withName(manager1.get(59).getName()).withIcon(teamsBadges.get(59)).withIdentifier(manager1.get(59).getId_team()).withDescription(teamsNames.get(59)),
                        new PrimaryDrawerItem().withName(manager1.get(60).getName()).withIcon(teamsBadges.get(60)).withIdentifier(manager1.get(60).getId_team()).withDescription(teamsNames.get(60)),
                        new PrimaryDrawerItem().withName(manager1.get(61).getName()).withIcon(teamsBadges.get(61)).withIdentifier(manager1.get(61).getId_team()).withDescription(teamsNames.get(61)),
                        new PrimaryDrawerItem().withName(manager1.get(62).getName()).withIcon(teamsBadges.get(62)).withIdentifier(manager1.get(62).getId_team()).withDescription(teamsNames.get(62)),
                        new PrimaryDrawerItem().withName(manager1.get(63).getName()).withIcon(teamsBadges.get(63)).withIdentifier(manager1.get(63).getId_team()).withDescription(teamsNames.get(63)),
                        new PrimaryDrawerItem().withName(manager1.get(64).getName()).withIcon(teamsBadges.get(64)).withIdentifier(manager1.get(64).getId_team()).withDescription(teamsNames.get(64)),
                        new PrimaryDrawerItem().withName(manager1.get(65).getName()).withIcon(teamsBadges.get(65)).withIdentifier(manager1.get(65).getId_team()).withDescription(teamsNames.get(65)),
                        new PrimaryDrawerItem().withName(manager1.get(66).getName()).withIcon(teamsBadges.get(66)).withIdentifier(manager1.get(66).getId_team()).withDescription(teamsNames.get(66)),
                        new PrimaryDrawerItem().withName(manager1.get(67).getName()).withIcon(teamsBadges.get(67)).withIdentifier(manager1.get(67).getId_team()).withDescription(teamsNames.get(67)),
                        new PrimaryDrawerItem().withName(manager1.get(68).getName()).withIcon(teamsBadges.get(68)).withIdentifier(manager1.get(68).getId_team()).withDescription(teamsNames.get(68)),
                        new PrimaryDrawerItem().withName(manager1.get(69).getName()).withIcon(teamsBadges.get(69)).withIdentifier(manager1.get(69).getId_team()).withDescription(teamsNames.get(69))
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    // Turns a drawer tap into a new position in managers and redraws the whole
                    // screen for it.
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // The identifier given to each drawer entry is that manager's team id,
                        // which unemployed managers share. The entry's position, past the section
                        // and divider, gives the manager in manager1 instead.
                        Manager picked = manager1.get(position - 2);
                        // Passing the name as well picks the right manager among several with the
                        // same team id, as happens with unemployed managers.
                        id_manager = indexOfManager(picked.getId_team(), picked.getName());
                        // setUI also stops the running ring animation and starts a new one for
                        // this manager.
                        setUI();
                        // Returning false lets the drawer library go on with its default handling
                        // of the tap.
                        return false;
                    }
                })
                .build();

        // This highlights the entry whose identifier equals the team id from the intent.
        result.setSelection(id_team_start);
    }

    /**
     * Makes the toolbar the action bar, showing only the menu icon as its home button, with no
     * title or subtitle.
     */
    private void setToolBar()
    {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null) {
            // The home button shows a menu icon rather than a back arrow.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Clears any text on the toolbar itself, as the title display is already turned off on the
        // action bar.
        toolbar.setTitle("");
        toolbar.setSubtitle("");

    }

    /**
     * Linear search of managers for the first entry whose team id matches and, when name is not
     * null, whose name is equal too. Returns its position, or -1 when nothing matches. A null name
     * matches the first manager of that team, so with several unemployed managers at team id 0 it
     * returns the first of them in the list.
     */
    private int indexOfManager(int id_team, String name) {
        for (int i = 0; i < managers.size(); i++) {
            // Name comparison is exact and case-sensitive, unlike the drawer's upper-cased sort.
            if (managers.get(i).getId_team() == id_team
                    && (name == null || name.equals(managers.get(i).getName()))) {
                return i;
            }
        }
        // -1 signals no match; onCreate then leaves id_manager unchanged.
        return -1;
    }

    /**
     * Fills every view from managers.get(id_manager) and restarts the ring animation, and is
     * called once from onCreate and again after each drawer tap. id_manager must already be a
     * valid position in managers.
     */
    private void setUI(){

        // Font Awesome glyphs are used for the star rating, so the stars view needs this font.
        Typeface font = Typeface.createFromAsset(getAssets(),"fontawesome-webfont.ttf");
        // Transfer sums are shown with at most one decimal and the device's locale grouping; 12.34
        // becomes "12.3" before the "M" suffix is added.
        NumberFormat money_format = NumberFormat.getInstance();
        money_format.setMaximumFractionDigits(1);
        // Counts are shown as whole numbers with locale grouping.
        NumberFormat n_format = NumberFormat.getInstance();
        n_format.setMaximumFractionDigits(0);

        int trophies_list = 0;

        // Every lookup on managers uses id_manager as a list index; the team shown comes from
        // that manager's own team id.
        int n_jogos = managers.get(id_manager).getN_wins() + managers.get(id_manager).getN_draws() + managers.get(id_manager).getN_losses();
        // Total league titles is the sum over the five divisions, shown in the championships view.
        trophies_list = managers.get(id_manager).getCampeonatos_1div() + managers.get(id_manager).getCampeonatos_2div() +
                managers.get(id_manager).getCampeonatos_3div() + managers.get(id_manager).getCampeonatos_4div() +
                managers.get(id_manager).getCampeonatos_5div();

        // Each manager's rings start from 0 and show his own shares. A manager with no games
        // would divide by zero, so the block is skipped and his shares stay 0.
        percent_wins = 0; percent_draws = 0; percent_defeats = 0;
        progress_current_wins = 0; progress_current_draws = 0; progress_current_losses = 0;
        wins.setProgress(0); draws.setProgress(0); losses.setProgress(0);
        // Example: 7 wins, 2 draws and 3 defeats give 12 games; 7/12*100 = 58.33 rounds to 58,
        // 2/12*100 = 16.67 rounds to 17, and 3/12*100 = 25.
        if (n_jogos>0)
        {
            // The cast to double keeps the fractional part, which integer division would drop
            // before rounding.
            percent_wins = (int) Math.round((double) managers.get(id_manager).getN_wins()/n_jogos *100);
            percent_draws = (int) Math.round((double) managers.get(id_manager).getN_draws()/n_jogos *100);
            percent_defeats = (int) Math.round((double) managers.get(id_manager).getN_losses()/n_jogos *100);

        }


        // Taking the largest share gives enough ticks for every ring to reach its target; 58 in
        // the example above, so 58 ticks at 25 ms, about 1.45 seconds.
        max_progress= Math.max(Math.max(percent_wins, percent_draws),percent_defeats);

        managerStars.setTypeface(font);
        managerName.setText(managers.get(id_manager).getName());
        nationality.setText(managers.get(id_manager).getNacionality());

        // The nationality text is looked up in its own table to get the name of a flag drawable,
        // which getIdentifier then resolves.
        SQLHandler_nacionality db3 = new SQLHandler_nacionality(this);
        String flag_id = db3.getPNG(managers.get(id_manager).getNacionality());
        db3.close(); //Close open db values

        Drawable image;
        Resources res = this.getResources();
        // The flag is resolved by name in this app's package, like the team badges.
        image = res.getDrawable(res.getIdentifier(flag_id,
                "drawable",
                this.getPackageName()));

        flag.setVisibility(View.VISIBLE);
        flag.setImageDrawable(image);

        // A team id above 0 shows that team's name and badge; otherwise the unemployed text is
        // shown and the badge is hidden, keeping its space in the layout.
        int id_team = managers.get(id_manager).getId_team();
        if(id_team>0) {
            // Same id - 1 position rule as in onCreate, which depends on teams being sorted by id.
            teamName.setText(teams.get(id_team - 1).getName());
            Drawable teamLogo;
            teamLogo = res.getDrawable(res.getIdentifier(teams.get(id_team - 1).getBadge(),
                    "drawable",
                    this.getPackageName()));
            teamBadge.setVisibility(View.VISIBLE);
            teamBadge.setImageDrawable(teamLogo);
        }
        else
        {
            // INVISIBLE hides the badge left from a previous manager while keeping the layout in
            // place.
            teamName.setText(R.string.Unemployed);
            teamBadge.setVisibility(View.INVISIBLE);
        }
        // Description and board confidence text come from the Manager object, which is given this
        // activity as its context.
        description.setText(managers.get(id_manager).description(this));
        boardConfidence.setText(managers.get(id_manager).boardConfidence(this));
        championships.setText(n_format.format(trophies_list));
        div1.setText(n_format.format(managers.get(id_manager).getCampeonatos_1div()));
        div2.setText(n_format.format(managers.get(id_manager).getCampeonatos_2div()));
        div3.setText(n_format.format(managers.get(id_manager).getCampeonatos_3div()));
        div4.setText(n_format.format(managers.get(id_manager).getCampeonatos_4div()));
        div5.setText(n_format.format(managers.get(id_manager).getCampeonatos_5div()));
        cups.setText(n_format.format(managers.get(id_manager).getTacas()));
        teams_promoted.setText(n_format.format(managers.get(id_manager).getN_promovido()));
        teams_relegated.setText(n_format.format(managers.get(id_manager).getN_despromovido()));
        teams_managed.setText(n_format.format(managers.get(id_manager).getN_teams()));
        teams_fired.setText(n_format.format(managers.get(id_manager).getN_fired()));
        players_bought_num.setText(n_format.format(managers.get(id_manager).getN_playersIn()));
        players_sold_num.setText(n_format.format(managers.get(id_manager).getN_playersOut()));
        // The two transfer sums get a plain "M" suffix after locale formatting.
        players_bought_value.setText(money_format.format(managers.get(id_manager).getAllTransferIn())+"M");
        players_sold_value.setText(money_format.format(managers.get(id_manager).getAllTransferOut())+"M");

        // COLOCA AS 5 ESTRELAS DE ACORDO COM O NÍVEL DO TREINADOR
        String star_empty = this.getString(R.string.font_awesome_empty_stars_icon);
        // Two Font Awesome glyph strings, one full and one empty, are joined to form five stars.
        String star = this.getString(R.string.font_awesome_full_stars_icon);

        // Stars 1 to 4 show that many full stars followed by empty ones; any other value,
        // including 0 or 5, falls through to five full stars.
        if (managers.get(id_manager).getStars()==1) {
            managerStars.setText(star + star_empty + star_empty + star_empty + star_empty);
        }
        else if (managers.get(id_manager).getStars()==2){
            managerStars.setText(star + star + star_empty + star_empty + star_empty);
        }
        else if (managers.get(id_manager).getStars()==3){
            managerStars.setText(star + star + star + star_empty + star_empty);
        }
        else if (managers.get(id_manager).getStars()==4){
            managerStars.setText(star + star + star + star + star_empty );
        }
        else {
            managerStars.setText(star + star + star + star + star);
        }
        // Each count is put over its label on a second line of the same view.
        n_wins.setText(n_format.format(managers.get(id_manager).getN_wins()) + "\n" + getResources().getString(R.string.rankings_WINS));
        n_draws.setText(n_format.format(managers.get(id_manager).getN_draws()) + "\n" + getResources().getString(R.string.rankings_DRAWS));
        n_defeats.setText(n_format.format(managers.get(id_manager).getN_losses()) + "\n" + getResources().getString(R.string.rankings_DEFEATS));

        // Interrupting the old thread ends its loop at the next sleep; an interrupt that arrives
        // between sleeps stays flagged and makes the next sleep throw at once.
        if (ringThread != null) {
            ringThread.interrupt();
        }
        // Ticks already queued by the old thread are dropped so that they cannot advance the rings
        // from the zero they were reset to above.
        mHandler.removeMessages(0);
        // The tick count is copied into a final local so the thread keeps its own value even if a
        // later setUI changes max_progress.
        final int ticks = max_progress;
        ringThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends exactly ticks messages; when every target is 0, as for a manager with no
                // games, no thread work is done and the rings stay empty.
                for (int j=0; j < ticks; j++) {
                    try {
                        // The 25 ms pause between ticks sets the speed of the ring animation.
                        Thread.sleep(25);
                        // Only this empty message crosses to the UI thread; all changes to views
                        // happen in mHandler.
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        // An interrupt means setUI has started a newer animation, so this thread
                        // prints the trace and stops.
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
        // Started last, once the targets and counters are reset, so the first tick already reads
        // this manager's values.
        ringThread.start();
    }
}
