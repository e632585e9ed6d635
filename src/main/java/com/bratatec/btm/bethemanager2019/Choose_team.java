/*
 * Lets the player pick a team from one division at a time, showing each team next to its stadium
 * and training ratings, and returns the choice to the calling activity. onCreate reads which
 * divisions are unlocked, loads the teams for the current division and all stadiums once, filters
 * the stadiums to that division and binds both lists to Choose_teamAdapter. Selecting a tab stores
 * the division in onStartTabSelected and reloads the list in onEndTabSelected. Picking a locked
 * division 1 or 2 opens unlockDialog instead, and both of its buttons fall back to division 3. A
 * confirmed team arrives through onChooseTeamClick and leaves through onBackPressed as the
 * activity result.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.crashlytics.android.Crashlytics;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Implements app_interface so the adapter's confirmation dialog can hand the picked team back
 * through onChooseTeamClick.
 */
public class Choose_team extends Activity implements app_interface {

    NavigationTabStrip mTopNavigationTabStrip;
    /**
     * Holds the unlock dialog currently open; it is rebuilt on every locked-tab selection, and its
     * button listeners dismiss it through this field.
     */
    private unlockDialog cdd;

    /**
     * getTeams points this field at a new list, so any adapter built earlier still holds the old
     * list, which getTeams has just emptied.
     */
    private ArrayList<Team> teams = new ArrayList<>();
    /**
     * Loaded and sorted once in onCreate; tab changes only refilter it.
     */
    private ArrayList<Stadium> allStadiums = new ArrayList<>();
    /**
     * Refilled in place by stadiumsByDiv; the adapter reads it by row position, so entry i must
     * belong to the team in row i.
     */
    private ArrayList<Stadium> stadiumsByDiv = new ArrayList<>();

    /**
     * Both stay unset until a team is confirmed, so backing out without a choice returns a null
     * name and id 0.
     */
    private String name_team_chosen;
    private int id_team_chosen;

    Choose_teamAdapter myCustomAdapter = null;
    ListView listView = null;

    /**
     * Division number from 1 to 5, equal to the tab index plus one; 4 matches the tab selected in
     * onCreate.
     */
    int div_chosen = 4; // default 4
    /**
     * Unlock flags read from SQLHandler_unlocks; 0 means the division is locked and its tab opens
     * the unlock dialog.
     */
    int div1 = 0;
    int div2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_choose_team);

        SQLHandler_unlocks db1 = new SQLHandler_unlocks(this);
        div1 = db1.getDiv1();
        div2 = db1.getDiv2();
        db1.close();

        // getTeams reads div_chosen, and getStadiums must run before stadiumsByDiv because the
        // filter reads allStadiums.
        getTeams();

        getStadiums();

        stadiumsByDiv();

        myCustomAdapter = new Choose_teamAdapter(Choose_team.this, 1, teams, stadiumsByDiv);

        listView = findViewById(R.id.listview_chooseTeam);
        listView.setAdapter(myCustomAdapter);

        mTopNavigationTabStrip = findViewById(R.id.choose_team_tabstrip);
        // Tab index 3 is division 4, matching the default div_chosen so the first list and the
        // highlighted tab agree.
        mTopNavigationTabStrip.setTabIndex(3, true);

        mTopNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                // Tabs are zero-based, so index 0 maps to division 1 and index 4 to division 5.
                int div = index + 1;

                // Only records the division here; reloading the list waits for onEndTabSelected.
                if (div != div_chosen) {
                    div_chosen = div;
                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {
                // A locked division 1 shows the unlock dialog with the current coin balance
                // instead of its teams.
                if (div_chosen == 1 && div1 == 0) {

                    // get Coins
                    SQLHandler_coins db2 = new SQLHandler_coins(Choose_team.this);
                    int coins = db2.getCoins();
                    db2.close();

                    cdd = new unlockDialog(Choose_team.this, coins);

                    cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    cdd.show();

                    // Not cancelable, so only the two buttons can close it, and both of them reset
                    // the list to division 3.
                    cdd.setCancelable(false);

                    final Button bt_close = cdd.findViewById(R.id.bt_close);
                    bt_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // close
                            div_chosen = 3;
                            // Moves the strip to index 2 so the highlighted tab matches div_chosen
                            // 3; the list is reloaded explicitly right after.
                            mTopNavigationTabStrip.setTabIndex(2, true);

                            getTeams();

                            stadiumsByDiv();

                            // A new adapter is needed because getTeams replaced the teams list
                            // object the old adapter was reading.
                            myCustomAdapter = new Choose_teamAdapter(Choose_team.this, 1, teams, stadiumsByDiv);
                            listView.setAdapter(myCustomAdapter);
                            myCustomAdapter.notifyDataSetChanged();

                            cdd.dismiss();
                        }
                    });

                    // Unlock applies the same fallback to division 3, then opens the coin store;
                    // the unlock flags are read again in onResume when the player returns.
                    final Button bt_unlock = cdd.findViewById(R.id.bt_unlock);
                    bt_unlock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // unlock
                            div_chosen = 3;
                            mTopNavigationTabStrip.setTabIndex(2, true);

                            getTeams();

                            stadiumsByDiv();

                            myCustomAdapter = new Choose_teamAdapter(Choose_team.this, 1, teams, stadiumsByDiv);
                            listView.setAdapter(myCustomAdapter);
                            myCustomAdapter.notifyDataSetChanged();

                            goToStoreCoins();

                            cdd.dismiss();
                        }
                    });
                } else if (div_chosen == 2 && div2 == 0) {

                    // get Coins
                    SQLHandler_coins db2 = new SQLHandler_coins(Choose_team.this);
                    int coins = db2.getCoins();
                    db2.close();

                    // Division 2 follows the same flow as division 1: coin balance, non-cancelable
                    // dialog, fallback to division 3 on either button.
                    cdd = new unlockDialog(Choose_team.this, coins);

                    cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    cdd.show();

                    cdd.setCancelable(false);

                    final Button bt_close = cdd.findViewById(R.id.bt_close);
                    bt_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // close
                            div_chosen = 3;
                            mTopNavigationTabStrip.setTabIndex(2, true);

                            getTeams();

                            stadiumsByDiv();

                            myCustomAdapter = new Choose_teamAdapter(Choose_team.this, 1, teams, stadiumsByDiv);
                            listView.setAdapter(myCustomAdapter);
                            myCustomAdapter.notifyDataSetChanged();

                            cdd.dismiss();
                        }
                    });

                    final Button bt_unlock = cdd.findViewById(R.id.bt_unlock);
                    bt_unlock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // unlock
                            div_chosen = 3;
                            mTopNavigationTabStrip.setTabIndex(2, true);

                            getTeams();

                            stadiumsByDiv();

                            myCustomAdapter = new Choose_teamAdapter(Choose_team.this, 1, teams, stadiumsByDiv);
                            listView.setAdapter(myCustomAdapter);
                            myCustomAdapter.notifyDataSetChanged();

                            goToStoreCoins();

                            cdd.dismiss();
                        }
                    });
                } else {
                    // Divisions 3 to 5, and divisions 1 or 2 once unlocked, reload straight away.
                    getTeams();

                    stadiumsByDiv();

                    myCustomAdapter = new Choose_teamAdapter(Choose_team.this, 1, teams, stadiumsByDiv);
                    listView.setAdapter(myCustomAdapter);
                    myCustomAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Starts StoreOutside on top of this activity, so returning runs onResume and picks up any new
     * unlocks.
     */
    private void goToStoreCoins() {
        Intent goto_store = new Intent(this, StoreOutside.class);
        startActivity(goto_store);
    }

    /**
     * Queries the teams of div_chosen and sorts them by ascending id so that row i lines up with
     * the i-th stadium of the division. The clear empties the old list the current adapter still
     * holds before the field is pointed at the query result.
     */
    private void getTeams() {
        teams.clear();

        SQLHandler_team db = new SQLHandler_team(this);
        teams = db.getAllTeamDataByDiv(div_chosen);

        // Sort by id
        Comparator<Team> c = new Comparator<Team>() {
            public int compare(Team one, Team other) {
                // Negative when one has the smaller id, giving ascending order; ids 7 and 3 give
                // 4, so 3 comes first.
                return one.getId() - other.getId();
            }
        };

        Collections.sort(teams, c);

        db.close();
    }

    /**
     * Loads every stadium and sorts by ascending id_e; stadiumsByDiv relies on this list being
     * filled first.
     */
    private void getStadiums() {
        allStadiums.clear();

        SQLHandler_stadium db = new SQLHandler_stadium(this);
        allStadiums = db.getAllStadiumData();

        // Sort by id
        Comparator<Stadium> x = new Comparator<Stadium>() {
            public int compare(Stadium one, Stadium other) {
                return one.getId_e() - other.getId_e();
            }
        };

        Collections.sort(allStadiums, x);

        db.close();

    }

    /**
     * Each division owns a block of 14 stadium ids: 1–14 for division 1, 15–28 for 2, 29–42 for 3,
     * 43–56 for 4, and any id above 56 for every other division value. For example, id_e 30 is
     * kept only when div_chosen is 3.
     */
    private void stadiumsByDiv() {

        stadiumsByDiv.clear();

        for (int i = 0; i < allStadiums.size(); i++) {
            if (div_chosen == 1) {
                if (allStadiums.get(i).getId_e() > 0 &&allStadiums.get(i).getId_e() <= 14) {
                    stadiumsByDiv.add(allStadiums.get(i));
                    }
            } else if (div_chosen == 2) {
                if (allStadiums.get(i).getId_e() > 14 &&allStadiums.get(i).getId_e() <= 28) {
                    stadiumsByDiv.add(allStadiums.get(i));
                }
            } else if (div_chosen == 3) {
                if (allStadiums.get(i).getId_e() > 28 &&allStadiums.get(i).getId_e() <= 42) {
                    stadiumsByDiv.add(allStadiums.get(i));
                }
            } else if (div_chosen == 4) {
                if (allStadiums.get(i).getId_e() > 42 &&allStadiums.get(i).getId_e() <= 56) {
                    stadiumsByDiv.add(allStadiums.get(i));
                }
            } else {
                if (allStadiums.get(i).getId_e() > 56) {
                    stadiumsByDiv.add(allStadiums.get(i));
                }
            }
        }

        // Sort by id
        Comparator<Stadium> y = new Comparator<Stadium>() {
            public int compare(Stadium one, Stadium other) {
                return one.getId_e() - other.getId_e();
            }
        };

        // Keeps ascending id_e order, which is the order the adapter pairs with teams sorted by
        // id.
        Collections.sort(stadiumsByDiv, y);

    }

    /**
     * Rereads the unlock flags every time the activity returns, such as after the coin store, so a
     * division bought there no longer opens the dialog.
     */
    @Override
    public void onResume() {
        super.onResume();

        SQLHandler_unlocks db = new SQLHandler_unlocks(this);
        div1 = db.getDiv1();
        div2 = db.getDiv2();
        db.close();
    }

    @Override
    public void onChooseTeamClick(int id_team, String name_team) {
        name_team_chosen = name_team;
        id_team_chosen = id_team;
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The Intent always uses result code 1, whether a team was picked or the player just
        // pressed back.
        Intent i = new Intent();
        i.putExtra("teamName", name_team_chosen);
        i.putExtra("teamID", id_team_chosen);
        setResult(1, i);
        // Records the returned team id as a custom key attached to crash reports.
        Crashlytics.setInt("KEY_CHOOSETEAM", id_team_chosen);
        super.onBackPressed();
    }
}
