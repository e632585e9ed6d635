package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * End-of-season news screen. onCreate works out the sackings, the manager moves and the stadium
 * seat upgrades, and lists them. The Continue button then runs MyAsyncTask, which saves managers,
 * stadiums and team cash and starts the next season with a new calendar. It also puts CPU players
 * on sale with offers and renews expired CPU contracts before moving to the next end-of-season
 * screen.
 */
public class EndOfSeason_News extends AppCompatActivity implements View.OnClickListener {

    private Button bt_continue;
    private int user_id, season;
    private HashMap<Integer, Integer> allTeamsOVR = new HashMap<Integer, Integer>();

    private HashMap<Integer, String> allTeamsNames;
    private HashMap<Integer, Long> cashOfTeams;
    private HashMap<Integer, Integer> valueOfTeams;

    private ArrayList<Manager> allManagers = new ArrayList<Manager>();
    private ArrayList<Team> allTeams = new ArrayList<Team>();
    private ArrayList<Stadium> allStadiums = new ArrayList<Stadium>();
    private ArrayList<Result> results = new ArrayList<Result>();

    private ArrayList<Integer> idTeamsWhickSacked = new ArrayList<Integer>();
    private ArrayList<String> namesOfManagersSacked = new ArrayList<String>();
    private ArrayList<String> namesOfManagersPromoted = new ArrayList<String>();
    private ArrayList<String> namesOfOldTeamOfPromoted = new ArrayList<String>();
    private ArrayList<String> namesOfNewTeamOfPromoted = new ArrayList<String>();

    private ArrayList<String> nameOfTeamsSeatsUPG = new ArrayList<String>();
    private ArrayList<String> nameOfStadiumsSeatsUPG = new ArrayList<String>();
    private ArrayList<Integer> oldCapacity = new ArrayList<Integer>();
    private ArrayList<Integer> newCapacity = new ArrayList<Integer>();
    HashMap<Integer, Double> bankruptIndexHash = new HashMap<Integer, Double>();

    HashMap<Integer, Integer> numPlayersByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numGKByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numCBByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numFBByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numMCByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numWMByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numSTByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numWGByTeam = new HashMap<Integer, Integer>();

    protected LinearLayout linlaHeaderProgress;

    @Override
    public void onBackPressed() {
        // super is not called, so Back only shows a toast and this screen stays open until
        // Continue.
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_end_of_season__news);

        bt_continue = (Button) findViewById(R.id.bt_eos_news);
        bt_continue.setOnClickListener(this);

        linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
        // The progress header stays hidden until the Continue task starts.
        linlaHeaderProgress.setVisibility(View.GONE);

        // user_id is compared with team ids throughout this class. The user's team never loses its
        // manager to poaching, never gets automatic seat or training upgrades, and never sells or
        // bids in the CPU transfer step.
        SQLHandler_info db = new SQLHandler_info(this);
        user_id = db.getPlayerId();
        db.close();

        // The order matters. sackManagers clears id_team of the sacked managers, so the hiring
        // passes see those teams as vacant. managersDance poaches employed managers, which can
        // leave other teams vacant. managersDance2 then fills every team still vacant with a
        // jobless manager. teamsForUpgradeStadium takes seat costs from cashOfTeams and allTeams.
        // The Continue task is what saves managers, stadiums and team cash.
        fillClasses();
        sackManagers();
        managersDance();
        managersDance2();
        teamsForUpgradeStadium();

        // Each adapter gets lists filled above that stay index-aligned: entry k of every list
        // describes the same event.
        ExpandableHeightListView lv = (ExpandableHeightListView) findViewById(R.id.listView_eos_sacked);
        EndOfSeason_NewsAdapter ad = new EndOfSeason_NewsAdapter(this,
                                                    idTeamsWhickSacked,
                                                namesOfManagersSacked,
                                                allTeamsNames);
        lv.setAdapter(ad);
        // setExpanded(true) lets each list take its full height, so all three can sit in one
        // scrolling layout.
        lv.setExpanded(true);

        lv = (ExpandableHeightListView) findViewById(R.id.listView_eos_gotjob);
        EndOfSeason_NewsAdapter2 ad2 = new EndOfSeason_NewsAdapter2(this,
                                                        namesOfOldTeamOfPromoted,
                                                        namesOfNewTeamOfPromoted,
                                                        namesOfManagersPromoted);
        lv.setAdapter(ad2);
        lv.setExpanded(true);

        lv = (ExpandableHeightListView) findViewById(R.id.listView_eos_stadium);
        EndOfSeason_NewsAdapter3 ad3 = new EndOfSeason_NewsAdapter3(this,
                                                        nameOfTeamsSeatsUPG,
                                                        nameOfStadiumsSeatsUPG,
                                                        oldCapacity,
                                                        newCapacity);
        lv.setAdapter(ad3);
        lv.setExpanded(true);
    }

    /**
     * Loads everything the news and the later updates work on. allTeamsNames and cashOfTeams come
     * from the team table. valueOfTeams and allTeamsOVR come from the player table. All are keyed
     * by team id and their boxed values are unboxed where read, so a team missing from a map
     * throws a NullPointerException there.
     */
    private void fillClasses() {
        //Read all classes
        //1. Managers
        SQLHandler_manager db = new SQLHandler_manager(this);
        allManagers = db.getAllManagerData();
        db.close();

        SQLHandler_team db_t = new SQLHandler_team(this);
        allTeams = db_t.getAllTeamData();
        allTeamsNames = db_t.getTeamNamesHashMap();
        cashOfTeams = db_t.getTeamCashHashMap();
        db_t.close();

        SQLHandler_stadium db_s = new SQLHandler_stadium(this);
        allStadiums = db_s.getAllStadiumData();
        db_s.close();

        SQLHandler_player db_p = new SQLHandler_player(this);
        valueOfTeams = db_p.getTotalTeamValueHash();
        allTeamsOVR = db_p.overallByTeam();
        db_p.close();

        Comparator<Manager> c = new Comparator<Manager>() {
            @Override
            public int compare(Manager o1, Manager o2) {
                // Arrangement Classification by Division
                return o1.getDivision() - o2.getDivision();
            }
        };

        Comparator<Manager> c2 = new Comparator<Manager>() {
            @Override
            public int compare(Manager o1, Manager o2) {
                if (o1.getDivision() - o2.getDivision() == 0) {
                    // Arrangement Classification by Score
                    return (o2.getM_manobra() - o1.getM_manobra());
                } else {
                    return 0;
                }
            }
        };

        // c groups managers by ascending division. c2 compares only managers of the same division
        // and treats any other pair as equal. Wrapped in reverseOrder, it ranks a division by
        // ascending M_manobra. sackManagers lists sacked managers in the order left by these
        // sorts.
        Collections.sort(allManagers, c);
        Collections.sort(allManagers, Collections.reverseOrder(c2));

        //2. Teams
        SQLHandler_team db_team = new SQLHandler_team(this);
        ArrayList<Team> sorted_teams = db_team.getAllTeamData();
        db_team.close();

        Comparator<Team> c_t = new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                // Arrangement Classification by Division
                return o1.getDivision() - o2.getDivision();
            }
        };

        Comparator<Team> c2_t = new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                if (o1.getDivision() - o2.getDivision() == 0) {
                    // Arrangement Classification by Place
                    return o2.getPlace() - o1.getPlace();
                } else {
                    return 0;
                }
            }
        };

        Collections.sort(sorted_teams, c_t);
        Collections.sort(sorted_teams, Collections.reverseOrder(c2_t));
    }

    /**
     * A manager is sacked when it has a team (id_team > 0) and M_manobra below 1. It stays in
     * allManagers with id_team 0, active false and one more sacking counted. id_team 0 is what
     * makes it a candidate for giveTeamaManagerWithNoJob. The condition does not look at user_id.
     */
    private void sackManagers() {
        for(int i=0; i<allManagers.size(); i++) {
            //Get sacked
            if(allManagers.get(i).getId_team() > 0 && allManagers.get(i).getM_manobra() < 1) {
                // The team id is recorded before id_team is cleared below. The two lists stay
                // index-aligned for the news adapter.
                idTeamsWhickSacked.add(allManagers.get(i).getId_team());
                namesOfManagersSacked.add(allManagers.get(i).getName());

                allManagers.get(i).setActive(false);
                allManagers.get(i).setN_fired(allManagers.get(i).getN_fired() + 1);
                allManagers.get(i).setId_team(0);
            }
        }
    }

    /**
     * A team is vacant when no manager in allManagers has its id. Vacancies are collected first
     * and filled afterwards. A team left vacant by a poach during the second loop is therefore not
     * in this list; managersDance2 recomputes and covers it.
     */
    private void managersDance() {
        boolean isManaged;

        ArrayList<Integer> teamsWithoutManager = new ArrayList<Integer>();

        for(int i=0; i<allTeams.size(); i++) {
            isManaged = false;
            for(int j=0; j<allManagers.size(); j++) {
                if(allTeams.get(i).getId() == allManagers.get(j).getId_team()) {
                    isManaged = true;
                }
            }
            if(!isManaged) {
                teamsWithoutManager.add(allTeams.get(i).getId());
            }
        }

        for(int i=0; i<teamsWithoutManager.size(); i++) {
            giveTeamaManager(teamsWithoutManager.get(i));
        }
    }

    //Alternative of managerDance(), but managers without job will get right in :)
    private void managersDance2() {
        // Same vacancy scan as managersDance, run after it, but each vacancy is filled only from
        // jobless managers. This also covers teams emptied by poaching. If no jobless manager is
        // left, the team stays without one and nothing is listed.
        boolean isManaged;

        ArrayList<Integer> teamsWithoutManager = new ArrayList<Integer>();

        for(int i=0; i<allTeams.size(); i++) {
            isManaged = false;
            for(int j=0; j<allManagers.size(); j++) {
                if(allTeams.get(i).getId() == allManagers.get(j).getId_team()) {
                    isManaged = true;
                }
            }
            if(!isManaged) {
                teamsWithoutManager.add(allTeams.get(i).getId());
            }
        }

        for(int i=0; i<teamsWithoutManager.size(); i++) {
            giveTeamaManagerWithNoJob(teamsWithoutManager.get(i));
        }
    }

    /**
     * Poaches one employed manager for id_team. The manager's current team must be worth less than
     * 80% of id_team and must not be the user's. The star rule follows the target's division: 1
     * star or more for division 1, at most 4 for division 2, 3 for 3, 2 for 4 and 1 for 5. A
     * division outside 1 to 5 matches no row. Example: a target worth 10,000,000 only takes
     * managers from teams worth under 8,000,000. If no one qualifies, the team is left for
     * managersDance2.
     */
    private void giveTeamaManager(int id_team) {
        boolean hasFound = false;
        int div = getTeamDiv(id_team);

        Comparator<Manager> c = new Comparator<Manager>() {
            @Override
            public int compare(Manager o1, Manager o2) {
                // Arrangement Classification by stars
                return o2.getStars() - o1.getStars();
            }
        };

        Comparator<Manager> c2 = new Comparator<Manager>() {
            @Override
            public int compare(Manager o1, Manager o2) {
                if (o1.getStars() == o2.getStars()) {
                    // Arrangement Classification by Score
                    return (o2.getM_manobra() - o1.getM_manobra());
                } else {
                    return 0;
                }
            }
        };

        // c ranks managers by stars, descending. c2 compares only equal-star managers and,
        // reversed, ranks them by ascending M_manobra. allManagers is re-sorted on every call,
        // which also changes the order in which updateManagers inserts them.
        Collections.sort(allManagers, c);
        Collections.sort(allManagers, Collections.reverseOrder(c2));

        for(int i=0; i<allManagers.size(); i++) {
            //Hire an employed manager from a clearly less valuable team
            if(!hasFound
                    && ((div == 1 && allManagers.get(i).getStars() >= 1) ||
                        (div == 2 && allManagers.get(i).getStars() <= 4) ||
                        (div == 3 && allManagers.get(i).getStars() <= 3) ||
                        (div == 4 && allManagers.get(i).getStars() <= 2) ||
                        (div == 5 && allManagers.get(i).getStars() <= 1)
                      )
                    && allManagers.get(i).getId_team() > 0 && allManagers.get(i).getId_team() != user_id
                    && valueOfTeams.get(allManagers.get(i).getId_team()) < 0.8 * valueOfTeams.get(id_team)) {
                // The old team name is read before setId_team below, and the new team name after
                // it, so the two lists get different teams.
                namesOfOldTeamOfPromoted.add(allTeamsNames.get(allManagers.get(i).getId_team()));

                allManagers.get(i).setId_team(id_team);
                allManagers.get(i).setN_teams(allManagers.get(i).getN_teams() + 1);
                // A poached manager starts at M_manobra 20 and a jobless hire at 15; sackManagers
                // fires below 1.
                allManagers.get(i).setM_manobra(20);
                allManagers.get(i).setActive(true);
                allManagers.get(i).setDivision(div);

                namesOfManagersPromoted.add(allManagers.get(i).getName());
                namesOfNewTeamOfPromoted.add(allTeamsNames.get(allManagers.get(i).getId_team()));
                hasFound = true;
            }
        }
    }

    /**
     * Gives id_team the first manager with id_team 0 in the sorted order. Managers sacked earlier
     * in this run also have id_team 0 and can be picked, including by the team that sacked them.
     * The old-team column gets the endSeason_news_hire3 string instead of a team name.
     */
    private void giveTeamaManagerWithNoJob(int id_team) {
        boolean hasFound = false;
        int div = getTeamDiv(id_team);

        Comparator<Manager> c = new Comparator<Manager>() {
            @Override
            public int compare(Manager o1, Manager o2) {
                // Arrangement Classification by stars
                return o2.getStars() - o1.getStars();
            }
        };

        Comparator<Manager> c2 = new Comparator<Manager>() {
            @Override
            public int compare(Manager o1, Manager o2) {
                if (o1.getStars() == o2.getStars()) {
                    // Arrangement Classification by Score
                    return (o2.getM_manobra() - o1.getM_manobra());
                } else {
                    return 0;
                }
            }
        };

        Collections.sort(allManagers, c);
        Collections.sort(allManagers, Collections.reverseOrder(c2));

        for(int i=0; i<allManagers.size(); i++) {
            //Hire the first manager without a team
            if(!hasFound
                    && allManagers.get(i).getId_team() == 0) {
                namesOfOldTeamOfPromoted.add(getString(R.string.endSeason_news_hire3));

                allManagers.get(i).setId_team(id_team);
                allManagers.get(i).setN_teams(allManagers.get(i).getN_teams() + 1);
                allManagers.get(i).setM_manobra(15);
                allManagers.get(i).setActive(true);
                allManagers.get(i).setDivision(div);

                namesOfManagersPromoted.add(allManagers.get(i).getName());
                namesOfNewTeamOfPromoted.add(allTeamsNames.get(allManagers.get(i).getId_team()));
                hasFound = true;
            }
        }
    }

    /**
     * A linear scan of allTeams. An id that is not found falls back to division 3, which then
     * drives the star rule and the division stored on the hired manager.
     */
    private int getTeamDiv(int team_id) {
        //The correct way to do it is use a hash :)
        for(int i=0; i<allTeams.size(); i++) {
            if(allTeams.get(i).getId() == team_id) {
                return allTeams.get(i).getDivision();
            }
        }
        //Division 3 when the team is not found
        return 3;
    }

    /**
     * Picks CPU stadiums for at most one seat upgrade each this season. A stadium needs getNivel
     * under 10. Its average attendance must be above 93% of capacity, or leave fewer than 2,500
     * empty seats.
     */
    private void teamsForUpgradeStadium() {
        boolean hasToUPGSeats;

        //Get stadiums for seats upgrading - only one upgrade each season
        for(int i=0; i<allStadiums.size(); i++) {
            hasToUPGSeats = false;
            // Example: 30,000 seats with a 28,000 average is 93.3% full with 2,000 empty, so it
            // qualifies. 20,000 with 17,000 is 85% with 3,000 empty, so it doesn't. A capacity of
            // 0 does not throw: double division gives Infinity or NaN, and the empty-seat test is
            // then true.
            if(allStadiums.get(i).getNivel() < 10 && allStadiums.get(i).getId_e() != user_id) {
                //If team has more assistance than 93% of capacity or if it has fewer than 2500 seats empty
                if((((double) allStadiums.get(i).getMedia_assistencia_season() / (double) allStadiums.get(i).getLotacao_max()) > 0.93) ||
                        (allStadiums.get(i).getLotacao_max() - allStadiums.get(i).getMedia_assistencia_season()) < 2500) {
                    hasToUPGSeats = true;
                }
            }

            if(hasToUPGSeats) {
                //Check if team has enough money to upgrade - we adopted that it can only upgrade by spending less than 25% of its money
                int id_team = allStadiums.get(i).getId_e();
                // The cost must stay under a quarter of the cash in cashOfTeams, which already
                // reflects upgrades picked earlier in this loop. Example: cash of 40,000,000
                // allows a cost just under 10,000,000.
                if(allStadiums.get(i).getUpgradeSeatsCost() < 0.25 * cashOfTeams.get(id_team)) {
                    nameOfTeamsSeatsUPG.add(allTeamsNames.get(id_team));
                    nameOfStadiumsSeatsUPG.add(allStadiums.get(i).getName());
                    // Capacity is recorded here and again after upgradeSeatsInClass, so the old
                    // and new columns differ. The four lists stay index-aligned.
                    oldCapacity.add(allStadiums.get(i).getLotacao_max());
                    //Bye bye money :(
                    cashOfTeams.put(id_team, cashOfTeams.get(id_team) - allStadiums.get(i).getUpgradeSeatsCost());
                    // Cash comes off both copies: cashOfTeams for later affordability checks in
                    // this class, and allTeams for updateteamCash to save.
                    upgStadiumCashOut(id_team, allStadiums.get(i).getUpgradeSeatsCost());
                    //Effectively upgrade it
                    allStadiums.get(i).upgradeSeatsInClass();
                    newCapacity.add(allStadiums.get(i).getLotacao_max());
                }
            }
        }
    }

    /**
     * Takes upgradeCost off the cash of the allTeams entry with id_team. An id not in allTeams
     * changes nothing.
     */
    private void upgStadiumCashOut(int id_team, int upgradeCost) {
        //We need a reference money to check if a team is financially capable of spending money, but the money must be done after choosing teams which will upgrade it.
        for(int i=0; i<allTeams.size(); i++) {
            if(allTeams.get(i).getId() == id_team) {
                allTeams.get(i).setCash(allTeams.get(i).getCash() - upgradeCost);
            }
        }
    }

    /**
     * First fills bankruptIndexHash for every team in allTeams, before any training cost is paid.
     * The CPU transfer logic later needs an entry for every team. Then all seven downgrade methods
     * run on every stadium, the user's included, before any level is read.
     */
    private void teamsForUpgradeTraining() {
        /*
            A training area is upgraded only if:
            - the stadium is not the user's
            - lvl < 5
            - the team's bankrupt index is above 550000 and the cost is below 15% of its cash
        */

        //Fill HashMap of Bankrupt Index for all teams to test. Then we can get all teams bankrupt index number with get(id).
        for(int i=0; i<allTeams.size(); i++) {
            //Get team bankrupt index and put on a hash.
            double bankIndex = allTeams.get(i).bankruptIndex(this);
            bankruptIndexHash.put(allTeams.get(i).getId(), bankIndex);
        }

        //Downgrade all stadiums
        for(int i=0; i<allStadiums.size(); i++) {
            //Downgrading happens anyway
            allStadiums.get(i).downgradeSeasonTrainingFacilities_goalkeeping();
            allStadiums.get(i).downgradeSeasonTrainingFacilities_passing();
            allStadiums.get(i).downgradeSeasonTrainingFacilities_defending();
            allStadiums.get(i).downgradeSeasonTrainingFacilities_attacking();
            allStadiums.get(i).downgradeSeasonTrainingFacilities_skill();
            allStadiums.get(i).downgradeSeasonTrainingFacilities_physical();
            allStadiums.get(i).downgradeSeasonTrainingFacilities_pace();

            boolean hasToUPGGoalkeeping = false, hasToUPGPassing = false, hasToUPGDefending = false, hasToUPGAttacking = false,
                    hasToUPGSkill = false, hasToUPGPhysical = false, hasToUPGPace = false;

            // The levels are read after the downgrades, so the < 5 tests and the costs use the
            // lowered values. Each area is decided on its own, so one stadium can take several
            // upgrades in a season.
            int lvl_goalkeeping = allStadiums.get(i).getTraining_goalkeeping();
            int lvl_defending = allStadiums.get(i).getTraining_defending();
            int lvl_passing = allStadiums.get(i).getTraining_passing();
            int lvl_attacking = allStadiums.get(i).getTraining_attacking();
            int lvl_skill = allStadiums.get(i).getTraining_skill();
            int lvl_physical = allStadiums.get(i).getTraining_physical();
            int lvl_pace = allStadiums.get(i).getTraining_pace();

            //Put rule for each area
            if(lvl_goalkeeping < 5 && allStadiums.get(i).getId_e() != user_id) {
                hasToUPGGoalkeeping = true;
            }
            if(lvl_defending < 5 && allStadiums.get(i).getId_e() != user_id) {
                hasToUPGDefending = true;
            }
            if(lvl_passing < 5 && allStadiums.get(i).getId_e() != user_id) {
                hasToUPGPassing = true;
            }
            if(lvl_attacking < 5 && allStadiums.get(i).getId_e() != user_id) {
                hasToUPGAttacking = true;
            }
            if(lvl_skill < 5 && allStadiums.get(i).getId_e() != user_id) {
                hasToUPGSkill = true;
            }
            if(lvl_physical < 5 && allStadiums.get(i).getId_e() != user_id) {
                hasToUPGPhysical = true;
            }
            if(lvl_pace < 5 && allStadiums.get(i).getId_e() != user_id) {
                hasToUPGPace = true;
            }

            //If the team has to upgrade and its bankruptcy index is > 550000
            if(hasToUPGGoalkeeping) {
                // cashOfTeams is not lowered in this method, so all seven areas of a team are
                // tested against the same cash, while each upgrade paid comes off allTeams.
                // Example: cash of 20,000,000 lets each area cost up to just under 3,000,000.
                int id_team_temp = allStadiums.get(i).getId_e();
                //Get bankruptIndex of a team by using the HashMap
                if(bankruptIndexHash.get(id_team_temp) > 550000) {
                    //Check if team has enough money to upgrade - we adopted that it can only upgrade by spending less than 15% of its money
                    if(allStadiums.get(i).getUpgradeTrainingCost(lvl_goalkeeping) < 0.15 * cashOfTeams.get(id_team_temp)) {
                        //Bye bye money :(
                        upgStadiumCashOut(id_team_temp, allStadiums.get(i).getUpgradeTrainingCost(lvl_goalkeeping));
                        //Effectively upgrade it
                        allStadiums.get(i).upgradeTrainingInClass_goalkeeping();
                    }
                }
            }

            if(hasToUPGDefending) {
                int id_team_temp = allStadiums.get(i).getId_e();
                //Get bankruptIndex of a team by using the HashMap
                if(bankruptIndexHash.get(id_team_temp)  > 550000) {
                    //Check if team has enough money to upgrade - we adopted that it can only upgrade by spending less than 15% of its money
                    if(allStadiums.get(i).getUpgradeTrainingCost(lvl_defending) < 0.15 * cashOfTeams.get(id_team_temp)) {
                        //Bye bye money :(
                        upgStadiumCashOut(id_team_temp, allStadiums.get(i).getUpgradeTrainingCost(lvl_defending));
                        //Effectively upgrade it
                        allStadiums.get(i).upgradeTrainingInClass_defending();
                    }
                }
            }

            if(hasToUPGPassing) {
                int id_team_temp = allStadiums.get(i).getId_e();
                //Get bankruptIndex of a team by using the HashMap
                if(bankruptIndexHash.get(id_team_temp) > 550000) {
                    //Check if team has enough money to upgrade - we adopted that it can only upgrade by spending less than 15% of its money
                    if(allStadiums.get(i).getUpgradeTrainingCost(lvl_passing) < 0.15 * cashOfTeams.get(id_team_temp)) {
                        //Bye bye money :(
                        upgStadiumCashOut(id_team_temp, allStadiums.get(i).getUpgradeTrainingCost(lvl_passing));
                        //Effectively upgrade it
                        allStadiums.get(i).upgradeTrainingInClass_passing();
                    }
                }
            }

            if(hasToUPGAttacking) {
                int id_team_temp = allStadiums.get(i).getId_e();
                //Get bankruptIndex of a team by using the HashMap
                if(bankruptIndexHash.get(id_team_temp) > 550000) {
                    //Check if team has enough money to upgrade - we adopted that it can only upgrade by spending less than 15% of its money
                    if(allStadiums.get(i).getUpgradeTrainingCost(lvl_attacking) < 0.15 * cashOfTeams.get(id_team_temp)) {
                        //Bye bye money :(
                        upgStadiumCashOut(id_team_temp, allStadiums.get(i).getUpgradeTrainingCost(lvl_attacking));
                        //Effectively upgrade it
                        allStadiums.get(i).upgradeTrainingInClass_attacking();
                    }
                }
            }

            if(hasToUPGSkill) {
                int id_team_temp = allStadiums.get(i).getId_e();
                //Get bankruptIndex of a team by using the HashMap
                if(bankruptIndexHash.get(id_team_temp) > 550000) {
                    //Check if team has enough money to upgrade - we adopted that it can only upgrade by spending less than 15% of its money
                    if(allStadiums.get(i).getUpgradeTrainingCost(lvl_skill) < 0.15 * cashOfTeams.get(id_team_temp)) {
                        //Bye bye money :(
                        upgStadiumCashOut(id_team_temp, allStadiums.get(i).getUpgradeTrainingCost(lvl_skill));
                        //Effectively upgrade it
                        allStadiums.get(i).upgradeTrainingInClass_skill();
                    }
                }
            }

            if(hasToUPGPhysical) {
                int id_team_temp = allStadiums.get(i).getId_e();
                //Get bankruptIndex of a team by using the HashMap
                if(bankruptIndexHash.get(id_team_temp) > 550000) {
                    //Check if team has enough money to upgrade - we adopted that it can only upgrade by spending less than 15% of its money
                    if(allStadiums.get(i).getUpgradeTrainingCost(lvl_physical) < 0.15 * cashOfTeams.get(id_team_temp)) {
                        //Bye bye money :(
                        upgStadiumCashOut(id_team_temp, allStadiums.get(i).getUpgradeTrainingCost(lvl_physical));
                        //Effectively upgrade it
                        allStadiums.get(i).upgradeTrainingInClass_physical();
                    }
                }
            }

            if(hasToUPGPace) {
                int id_team_temp = allStadiums.get(i).getId_e();
                //Get bankruptIndex of a team by using the HashMap
                if(bankruptIndexHash.get(id_team_temp) > 550000) {
                    //Check if team has enough money to upgrade - we adopted that it can only upgrade by spending less than 15% of its money
                    if(allStadiums.get(i).getUpgradeTrainingCost(lvl_pace) < 0.15 * cashOfTeams.get(id_team_temp)) {
                        //Bye bye money :(
                        upgStadiumCashOut(id_team_temp, allStadiums.get(i).getUpgradeTrainingCost(lvl_pace));
                        //Effectively upgrade it
                        allStadiums.get(i).upgradeTrainingInClass_pace();
                    }
                }
            }
        }
    }

    /**
     * Replaces the whole manager table with allManagers. Every manager, sacked and jobless ones
     * included, has to be in the list.
     */
    private void updateManagers() {
        SQLHandler_manager db = new SQLHandler_manager(this);
        //Delete all managers first and load new ones
        db.deleteAll();
        //Load all managers from the ArrayList
        db.addManagers(allManagers);
        db.close();
    }

    /**
     * The training pass runs first: it fills bankruptIndexHash, takes costs off allTeams and
     * changes stadiums before reset and the save. The stadium table is then replaced wholesale
     * from allStadiums.
     */
    private void updateStadiums() {
        teamsForUpgradeTraining();

        for(int i=0; i<allStadiums.size(); i++) {
            allStadiums.get(i).reset();
        }

        //Update all stadiums
        SQLHandler_stadium db_s = new SQLHandler_stadium(this);
        //Delete all and load new ones
        db_s.deleteAll();
        db_s.addStadiums(allStadiums);

        db_s.close();
    }

    /**
     * Reads players straight from the database and stores them under the season field, which
     * updateInfo has already incremented.
     */
    private void updatePlayersHistory() {
        //There's no need to have an ArrayList Players instance for the rest of this subclass.
        SQLHandler_player db_P = new SQLHandler_player(this);
        ArrayList<Player> allPlayers = db_P.getPlayers();
        db_P.close();

        //Load database of History Players
        SQLHandler_player_history db_p_h = new SQLHandler_player_history(this);
        //Get players at the end of season, with its actual season.
        db_p_h.endSeasonAddHistory(allPlayers, season);

        db_p_h.close();
    }

    /**
     * Saves the cash held in allTeams; cashOfTeams is never written back.
     */
    private void updateteamCash() {
        //Update the cash of all teams
        SQLHandler_team db_t = new SQLHandler_team(this);
        db_t.updateTeamsCashWithArrayCup(allTeams);
        db_t.close();
    }

    private void updateInfo() {
        SQLHandler_info db_i = new SQLHandler_info(this);
        db_i.setWeek(1);
        // season ends one higher than the stored value read here. Example: a stored 3 becomes 4
        // both in the table and in the field.
        season = db_i.getSeason();
        db_i.setSeason(season + 1);
        season++;
        db_i.close();
    }

    private void deleteAndloadResults() {
        SQLHandler_result db = new SQLHandler_result(this);
        // Old league and cup results are cleared first. db stays open until the new calendar is
        // added through it.
        db.deleteAll();

        SQLHandler_resultCup db_cup = new SQLHandler_resultCup(this);
        db_cup.deleteAll();
        db_cup.close();

        Comparator<Team> c = new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                // Arrangement Classification by Division
                return o1.getDivision() - o2.getDivision();
            }
        };

        Comparator<Team> c2 = new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                if (o1.getDivision() - o2.getDivision() == 0) {
                    return o1.getPlace() - o2.getPlace();
                } else {
                    return 0;
                }
            }
        };

        // The first sort groups teams by ascending division, which the 14-team blocks of
        // createCalendar rely on. c2 compares only teams of the same division and treats any other
        // pair as equal. Wrapped in reverseOrder, it ranks a division by descending place.
        Collections.sort(allTeams, c);
        Collections.sort(allTeams, Collections.reverseOrder(c2));

        // createCalendar depends on the division grouping made just above. It also uses the season
        // field that updateInfo has already incremented.
        Estrutura.createCalendar(allTeams, season, results);

        db.addResult(results);

        db.close();
    }

    /**
     * Each CPU team can put at most one player on sale. Team data is re-read here, so cash is what
     * updateteamCash saved. A team sells when probOfTransfer is below a threshold. The threshold
     * comes from squad size and is lowered by the team's bankrupt index.
     */
    private void transferCentre_CPUputToSell() {
        ArrayList<Player> bePutOnSale = new ArrayList<Player>();
        Player tempPlayer;

        SQLHandler_team db_tc = new SQLHandler_team(this);
        ArrayList<Team> all_1t = db_tc.getAllTeamData();
        db_tc.close();

        SQLHandler_player db_p = new SQLHandler_player(this);

        //Get randomly all teams to select players to sell
        for(int i=0; i<all_1t.size(); i++) {

            double transferWeek = Math.random();
            // probOfTransfer is Math.random() / 2.70, so it always lies in [0, 0.370).
            double probOfTransfer = transferWeek / 2.70;
            //A probability is calculated for each team.

            int number_of_players = all_1t.get(i).getNumPlayer(this);
            int numGKByID = db_p.getNumGKbyTeamID(all_1t.get(i).getId());
            int numCBByID = db_p.getNumCBbyTeamID(all_1t.get(i).getId());
            int numFBByID = db_p.getNumFBbyTeamID(all_1t.get(i).getId());
            int numMCByID = db_p.getNumMCbyTeamID(all_1t.get(i).getId());
            int numWMByID = db_p.getNumWMbyTeamID(all_1t.get(i).getId());
            int numSTByID = db_p.getNumSTbyTeamID(all_1t.get(i).getId());
            int numWGByID = db_p.getNumWGbyTeamID(all_1t.get(i).getId());
            // The team must already be in bankruptIndexHash, or unboxing null throws.
            double bankruptIndexDouble = bankruptIndexHash.get(all_1t.get(i).getId());

            int numOfPlayerss = number_of_players;
            // Counts are stored for every team, the user's included, because the offer logic looks
            // them up for any buyer. They are stored before getPlayertoTransfer runs, which reads
            // the position maps for this team.
            numPlayersByTeam.put(all_1t.get(i).getId(), numOfPlayerss);
            numGKByTeam.put(all_1t.get(i).getId(), numGKByID);
            numCBByTeam.put(all_1t.get(i).getId(), numCBByID);
            numFBByTeam.put(all_1t.get(i).getId(), numFBByID);
            numMCByTeam.put(all_1t.get(i).getId(), numMCByID);
            numWMByTeam.put(all_1t.get(i).getId(), numWMByID);
            numSTByTeam.put(all_1t.get(i).getId(), numSTByID);
            numWGByTeam.put(all_1t.get(i).getId(), numWGByID);

            //The user's team puts nobody on sale here
            if(all_1t.get(i).getId() != user_id) {

                //Condition by squad size (19 players is the minimum)
                double conditionPlayers_02 = 0;
                if(number_of_players == 19) {
                    conditionPlayers_02 = 0.015;
                }
                if(number_of_players == 20) {
                    conditionPlayers_02 = 0.04;
                }
                if(number_of_players == 21) {
                    conditionPlayers_02 = 0.08;
                }
                if(number_of_players == 22) {
                    conditionPlayers_02 = 0.10;
                }
                if(number_of_players == 23) {
                    conditionPlayers_02 = 0.12;
                }
                if(number_of_players == 24) {
                    conditionPlayers_02 = 0.16;
                }
                if(number_of_players == 25) {
                    conditionPlayers_02 = 0.31;
                }
                if(number_of_players > 25) {
                    conditionPlayers_02 = 1;
                }

                // Example: 23 players and an index of 1,000,000 give 0.12 - 0.0342 = 0.0858, so a
                // sale happens when Math.random() < 0.2316. A negative index raises the threshold.
                // With more than 25 players, the value 1 makes a sale certain for any index up to
                // about 18,400,000.
                double probOfTransfer_follower = conditionPlayers_02 - (bankruptIndexDouble / 15000000) / 1.95;
                // The 0.015 floor applies only above 19 players. At exactly 19 the threshold can
                // drop to zero or below, and then no sale happens.
                if(probOfTransfer_follower < 0.015 && number_of_players > 19) {
                    probOfTransfer_follower = 0.015;
                }
                //Mininum condition
                if(number_of_players <= 18) {
                    // This overrides any rise from a negative index, so 18 or fewer players never
                    // sell.
                    probOfTransfer_follower = 0;
                }

                //Chances finished :P
                if(probOfTransfer < probOfTransfer_follower) {
                    //Choose player and add to ArrayList of players on sale
                    tempPlayer = getPlayertoTransfer(all_1t.get(i).getId());
                    if(tempPlayer != null) {
                        bePutOnSale.add(tempPlayer);
                    }
                }
            }
        }

        db_p.close();

        //Make offers to players on Transfer Centre
        setProposalsToPlayers(bePutOnSale, all_1t);
    }

    /**
     * Picks one player of id_team to put on sale, or returns null. Only players in a position
     * where the team has 3 or more get a weight, and the highest weight wins. Goalkeepers are
     * matched on posicao_id alone. The other positions also use posicao_id_2.
     */
    private Player getPlayertoTransfer(int id_team) {
        //ArrayList from player of team
        SQLHandler_player db_p = new SQLHandler_player(this);
        ArrayList<Player> teams_p = db_p.getPlayers(id_team);
        db_p.close();

        // On an exact tie of weights the earlier, cheaper player is kept, since only a larger
        // weight replaces the best.
        Collections.sort(teams_p, new Comparator<Player>() {
            public int compare(Player c1, Player c2) {
                //1. SORT by VALUE
                return c1.getValor() - c2.getValor();
            }
        });

        int tempPlayerIndex = -1;

        double positionWeight = 0;

        //ChooseSomePlayer
        double bankruptIndex = bankruptIndexHash.get(id_team);

        // With a negative index, each weight is random × salary, so better-paid players are more
        // likely. Otherwise it is plain random. Goalkeeper weights are 1.13 times larger in both
        // cases. A weight of 0, as with a salary of 0, is never picked, because it must beat a
        // best that starts at 0.
        if(bankruptIndex < 0) {
            //All positions, weighted by salary
            for (int i = 0; i < teams_p.size(); i++) {
                double positionW = 0;
                //Once we have 3 of that position, it will rate that player.
                //GK
                if (teams_p.get(i).getPosicao_id() == 0 && numGKByTeam.get(id_team) > 2) {
                    positionW = 1.13 * Math.random() * teams_p.get(i).getSalario();
                }
                //CB
                else if (teams_p.get(i).getPosicao_id() == 1 && teams_p.get(i).getPosicao_id_2() == 0 &&
                        numCBByTeam.get(id_team) > 2) {
                    positionW = Math.random() * teams_p.get(i).getSalario();
                }
                //FB
                else if (teams_p.get(i).getPosicao_id() == 1 && teams_p.get(i).getPosicao_id_2() == 1 &&
                        numFBByTeam.get(id_team) > 2) {
                    positionW = Math.random() * teams_p.get(i).getSalario();
                }
                //MC
                else if (teams_p.get(i).getPosicao_id() == 2 && teams_p.get(i).getPosicao_id_2() == 0 &&
                        numMCByTeam.get(id_team) > 2) {
                    positionW = Math.random() * teams_p.get(i).getSalario();
                }
                //WM
                else if (teams_p.get(i).getPosicao_id() == 2 && teams_p.get(i).getPosicao_id_2() == 1 &&
                        numWMByTeam.get(id_team) > 2) {
                    positionW = Math.random() * teams_p.get(i).getSalario();
                }
                //ST
                else if (teams_p.get(i).getPosicao_id() == 3 && teams_p.get(i).getPosicao_id_2() == 0 &&
                        numSTByTeam.get(id_team) > 2) {
                    positionW = Math.random() * teams_p.get(i).getSalario();
                }
                //WG
                else if (teams_p.get(i).getPosicao_id() == 3 && teams_p.get(i).getPosicao_id_2() == 1 &&
                        numWGByTeam.get(id_team) > 2) {
                    positionW = Math.random() * teams_p.get(i).getSalario();
                }
                //Best score of team on the ArrayList which is ordered gets
                if (positionW > positionWeight) {
                    positionWeight = positionW;
                    tempPlayerIndex = i;
                }
            }
        } else { //if bankruptIndex >= 0
            //All positions
            for (int i = 0; i < teams_p.size(); i++) {
                double positionW = 0;
                //Once we have 3 of that position, it will rate that player.
                //GK
                if (teams_p.get(i).getPosicao_id() == 0 && numGKByTeam.get(id_team) > 2) {
                    positionW = 1.13 * Math.random();
                }
                //CB
                else if (teams_p.get(i).getPosicao_id() == 1 && teams_p.get(i).getPosicao_id_2() == 0 &&
                        numCBByTeam.get(id_team) > 2) {
                    positionW = Math.random();
                }
                //FB
                else if (teams_p.get(i).getPosicao_id() == 1 && teams_p.get(i).getPosicao_id_2() == 1 &&
                        numFBByTeam.get(id_team) > 2) {
                    positionW = Math.random();
                }
                //MC
                else if (teams_p.get(i).getPosicao_id() == 2 && teams_p.get(i).getPosicao_id_2() == 0 &&
                        numMCByTeam.get(id_team) > 2) {
                    positionW = Math.random();
                }
                //WM
                else if (teams_p.get(i).getPosicao_id() == 2 && teams_p.get(i).getPosicao_id_2() == 1 &&
                        numWMByTeam.get(id_team) > 2) {
                    positionW = Math.random();
                }
                //ST
                else if (teams_p.get(i).getPosicao_id() == 3 && teams_p.get(i).getPosicao_id_2() == 0 &&
                        numSTByTeam.get(id_team) > 2) {
                    positionW = Math.random();
                }
                //WG
                else if (teams_p.get(i).getPosicao_id() == 3 && teams_p.get(i).getPosicao_id_2() == 1 &&
                        numWGByTeam.get(id_team) > 2) {
                    positionW = Math.random();
                }
                //Best score of team on the ArrayList which is ordered gets
                if (positionW > positionWeight) {
                    positionWeight = positionW;
                    tempPlayerIndex = i;
                }
            }
        }

        if(tempPlayerIndex == -1) {
            return null;
        } else {
            return teams_p.get(tempPlayerIndex);
        }
    }

    /**
     * Creates CPU offers for the players on sale, in three passes plus a fallback. Pass one finds,
     * for each player, the best offer any eligible team could make, stored as a ratio of the
     * player's value. Pass two walks team by team and offers only for players whose best ratio is
     * above 0.95. Pass three retries players still without an offer under looser rules. Anyone
     * left after that gets a placeholder entry. A team is eligible when it is not the user's, is
     * not the seller, and 80% of its cash exceeds the player's value.
     */
    private void setProposalsToPlayers(ArrayList<Player> setofPlayers, ArrayList<Team> otherTeams) {
        //CPU transferCentre have to ballance with BPE scenario. Some players having the chance to have > 1 offer and other ones 0 offers.

        SQLHandler_transferCentre db_tc = new SQLHandler_transferCentre(this);
        HashMap<Integer, Double> maxValueOfPlayer = new HashMap<Integer, Double>();
        int maxOffer;

        //Compute, for every player, the best offer ratio any team could make
        for(int i=0; i<setofPlayers.size(); i++) {
            // maxOffer is 0 when no eligible team could bid.
            maxOffer = 0;

            for(int j=0; j<otherTeams.size(); j++) {
                if(otherTeams.get(j).getId() != user_id && otherTeams.get(j).getId() != setofPlayers.get(i).getId_team()) {
                    //Check if team has cash to buy this player
                    if(otherTeams.get(j).getCash() * 0.80 > setofPlayers.get(i).getValor()) {

                        int number_of_players = numPlayersByTeam.get(otherTeams.get(j).getId());
                        //Add casual adaptation
                        double rnd = Math.random() / 5;

                        //Bankrupt Index is an algorithm to rank a team which is not out of rules of bankruptcy and can afford to contract more players for 5 seasons duration.
                        double doubleBankruptIndex = (bankruptIndexHash.get(otherTeams.get(j).getId()) - setofPlayers.get(i).getSalario()) * 26 / 50000000;

                        // The ratio of the player's overall to the buyer's team overall; 1.0 means
                        // equal.
                        double playerVsTeamOvr = setofPlayers.get(i).getOverall_now() / (double) allTeamsOVR.get(otherTeams.get(j).getId());
                        // doubleBankruptIndex example: index 500,000 and salary 200,000 give
                        // 300,000 × 26 / 50,000,000 = 0.156. That falls in the 0.10 to 0.20 band,
                        // which is 1.30 here and in pass three, and 1.20 in pass two. Anything
                        // below -0.12 makes the offer 0.
                        double offer = 0, offer2 = 0;

                        //Rank by bankrupt index
                        if(doubleBankruptIndex < -0.12) {
                            offer = 0;
                        } else if(doubleBankruptIndex >= -0.12 && doubleBankruptIndex < -0.05) {
                            offer = 0.40;
                        } else if(doubleBankruptIndex >= -0.05 && doubleBankruptIndex < 0) {
                            offer = 0.5;
                        } else if(doubleBankruptIndex >= 0 && doubleBankruptIndex < 0.05) {
                            offer = 0.80;
                        } else if(doubleBankruptIndex >= 0.05 && doubleBankruptIndex < 0.10) {
                            offer = 1.00;
                        } else if(doubleBankruptIndex >= 0.10 && doubleBankruptIndex < 0.20) {
                            offer = 1.30;
                        } else if(doubleBankruptIndex >= 0.20 && doubleBankruptIndex < 0.50) {
                            offer = 1.53;
                        } else if(doubleBankruptIndex >= 0.50) {
                            offer = 1.65;
                        }

                        //Then we rank by overall level
                        if(playerVsTeamOvr < 0.60) {
                            offer2 = 0.4;
                        } else if(playerVsTeamOvr >= 0.60 && playerVsTeamOvr < 0.80) {
                            offer2 = 0.6;
                        } else if(playerVsTeamOvr >= 0.80 && playerVsTeamOvr < 0.90) {
                            offer2 = 0.75;
                        } else if(playerVsTeamOvr >= 0.90 && playerVsTeamOvr < 0.95) {
                            offer2 = 0.85;
                        } else if(playerVsTeamOvr >= 0.95 && playerVsTeamOvr < 1.00) {
                            offer2 = 0.90;
                        } else if(playerVsTeamOvr >= 1.00 && playerVsTeamOvr < 1.05) {
                            offer2 = 1.04;
                        } else if(playerVsTeamOvr >= 1.05 && playerVsTeamOvr < 1.10) {
                            offer2 = 1.25;
                        } else if(playerVsTeamOvr >= 1.10 && playerVsTeamOvr < 1.20) {
                            offer2 = 1.45;
                        } else if(playerVsTeamOvr >= 1.20) {
                            offer2 = 1.5;
                        }

                        //Offer will be the product of these two ranks.
                        offer2 = offer2 + (playerVsTeamOvr / 4.2);
                        // Worked example: band 1.00 and an overall ratio of 1.02 give offer2 =
                        // 1.04 + 1.02 / 4.2 ≈ 1.283, so offer ≈ 1.283. After × 0.9 and - 0.10 it
                        // is about 1.055, plus rnd in [0, 0.2). For a player worth 10,000,000 that
                        // is about 10,550,000 to 12,550,000 before the squad multipliers.
                        offer = offer * offer2;

                        //Multiplier that balance the offers bigtime
                        offer *= 0.90;
                        // Squad multipliers follow the random term, so they scale it too. Under 19
                        // players gives × 1.05, 19 gives × 1.02, 24 gives × 0.95, 25 gives × 0.85,
                        // and 26 or more gives 0. Squads of 20 to 23 stay unchanged.
                        offer -= 0.10;

                        //Random adaptation
                        offer += rnd;

                        //Here, we will make more offers for the team with more unexpensive players possible.
                        if(number_of_players < 19) {
                            //Multiplier that gives advantage to teams with fewer players on squad, so the SQUAD doesn't get empty
                            offer *= 1.05;
                        }
                        if(number_of_players == 19) {
                            //Multiplier that gives advantage to teams with fewer players on squad, so the SQUAD doesn't get empty
                            offer *= 1.02;
                        }
                        if(number_of_players == 24) {
                            //Multiplier that gives disadvantage to teams with more players on squad, so the SQUAD doesn't get crowded
                            offer *= 0.95;
                        }
                        if(number_of_players == 25) {
                            offer *= 0.85;
                        }
                        //It will not put OFFER to players of TEAMS with 26 players or more.
                        if(number_of_players >= 26) {
                            offer = 0;
                        }
                        //Will give advantage to teams that have money but few players on squad.
                        if(otherTeams.get(j).getCash() > 180000000 && number_of_players < 21 && offer2 > 1.025) {
                            // This bonus is added after the 26-player zeroing. It can lift an
                            // offer from a zero band above zero when the team has over 180,000,000
                            // cash, fewer than 21 players and offer2 above 1.025.
                            offer += 0.35;
                        }

                        int offerValue = (int) Math.round(offer * setofPlayers.get(i).getValor());
                        //PutLimitOnOffer
                        if(offerValue > 0.8 * otherTeams.get(j).getCash()) {
                            // The replacement is 80% of cash times 1 + rnd/2, which lands between
                            // 80% and 88% of cash. Example: cash 50,000,000 caps the offer between
                            // 40,000,000 and 44,000,000.
                            offerValue = (int) Math.round((0.8 * otherTeams.get(j).getCash()) * (1 + (rnd/2)));
                        }

                        if(offerValue > maxOffer) {
                            maxOffer = offerValue;
                        }
                    }
                }
            }

            // The ratio is stored per player id. For a player valued 0, the division gives
            // Infinity, or NaN when no team could bid. NaN fails the > 0.95 and > 0.92 tests, so
            // such a player ends up with the placeholder only.
            maxValueOfPlayer.put(setofPlayers.get(i).getId_jog(), maxOffer / (double) setofPlayers.get(i).getValor());
        }

        // The player list is reshuffled for every buying team. Since each recorded offer lowers
        // that team's cash, the order decides which players it can still afford. setofPlayers is
        // the caller's list, so the caller sees it reordered.
        for(int choice=0; choice<otherTeams.size(); choice++) {
            //Every team (one iteration) in every player
            Collections.shuffle(setofPlayers);

            //Player by Player for each team to create offers :)
            for(int i=0; i<setofPlayers.size(); i++) {
                // The cash test here uses the buyer's cash after any offers it already made in
                // this pass.
                if(otherTeams.get(choice).getId() != user_id &&
                        otherTeams.get(choice).getId() != setofPlayers.get(i).getId_team() &&
                            //Check if team has cash to buy this player
                            otherTeams.get(choice).getCash() * 0.8 > setofPlayers.get(i).getValor() &&
                            //Player's best offer ratio must be above 0.95
                            maxValueOfPlayer.get(setofPlayers.get(i).getId_jog()) > 0.95) {

                    //Can't turn more dynamic than that, random...
                    double mimicCasual = Math.random() / 5;

                    // This squad count includes offers this team already made in this run.
                    int number_of_players = numPlayersByTeam.get(otherTeams.get(choice).getId());
                    //Add casual adaptation
                    double rnd = mimicCasual;

                    //Bankrupt Index is an algorithm to rank a team which is not out of rules of bankruptcy and can afford to contract more players for 5 seasons duration.
                    double doubleBankruptIndex = (bankruptIndexHash.get(otherTeams.get(choice).getId()) - setofPlayers.get(i).getSalario()) * 26 / 50000000;

                    double playerVsTeamOvr = setofPlayers.get(i).getOverall_now() / (double) allTeamsOVR.get(otherTeams.get(choice).getId());
                    double offer = 0, offer2 = 0;

                    //Priority for rich teams...
                    if(bankruptIndexHash.get(otherTeams.get(choice).getId()) < 0 && otherTeams.get(choice).getCash() > setofPlayers.get(i).getValor() * 6 && number_of_players < 20) {
                        // A team with a negative bankrupt index, cash over six times the player's
                        // value and fewer than 20 players skips the bank bands and starts at 1.10.
                        // It also uses an overall table with no value under 1.00.
                        offer = 1.10;
                    } else {
                        if(doubleBankruptIndex < -0.12) {
                            offer = 0;
                        } else if (doubleBankruptIndex >= -0.12 && doubleBankruptIndex < -0.05) {
                            offer = 0.40;
                        } else if (doubleBankruptIndex >= -0.05 && doubleBankruptIndex < 0) {
                            offer = 0.5;
                        } else if (doubleBankruptIndex >= 0 && doubleBankruptIndex < 0.05) {
                            offer = 0.80;
                        } else if (doubleBankruptIndex >= 0.05 && doubleBankruptIndex < 0.10) {
                            offer = 1.00;
                        } else if (doubleBankruptIndex >= 0.10 && doubleBankruptIndex < 0.20) {
                            offer = 1.20;
                        } else if (doubleBankruptIndex >= 0.20 && doubleBankruptIndex < 0.30) {
                            offer = 1.33;
                        } else if (doubleBankruptIndex >= 0.30 && doubleBankruptIndex < 0.40) {
                            offer = 1.43;
                        } else if (doubleBankruptIndex >= 0.40 && doubleBankruptIndex < 0.50) {
                            offer = 1.53;
                        } else if (doubleBankruptIndex >= 0.50) {
                            offer = 1.6;
                        }
                    }

                    //Then we rank by overall level
                    if(bankruptIndexHash.get(otherTeams.get(choice).getId()) < 0 && otherTeams.get(choice).getCash() > setofPlayers.get(i).getValor() * 6 && number_of_players < 20) {
                        if (playerVsTeamOvr < 1.00) {
                            offer2 = 1.00;
                        } else if (playerVsTeamOvr >= 1.00 && playerVsTeamOvr < 1.05) {
                            offer2 = 1.10;
                        } else if (playerVsTeamOvr >= 1.05 && playerVsTeamOvr < 1.10) {
                            offer2 = 1.25;
                        } else if (playerVsTeamOvr >= 1.10 && playerVsTeamOvr < 1.20) {
                            offer2 = 1.45;
                        } else if (playerVsTeamOvr >= 1.20) {
                            offer2 = 1.5;
                        }
                    } else {
                        if (playerVsTeamOvr < 0.60) {
                            offer2 = 0.4;
                        } else if (playerVsTeamOvr >= 0.60 && playerVsTeamOvr < 0.80) {
                            offer2 = 0.6;
                        } else if (playerVsTeamOvr >= 0.80 && playerVsTeamOvr < 0.90) {
                            offer2 = 0.75;
                        } else if (playerVsTeamOvr >= 0.90 && playerVsTeamOvr < 0.95) {
                            offer2 = 0.95;
                        } else if (playerVsTeamOvr >= 0.95 && playerVsTeamOvr < 1.00) {
                            offer2 = 1.00;
                        } else if (playerVsTeamOvr >= 1.00 && playerVsTeamOvr < 1.05) {
                            offer2 = 1.10;
                        } else if (playerVsTeamOvr >= 1.05 && playerVsTeamOvr < 1.10) {
                            offer2 = 1.25;
                        } else if (playerVsTeamOvr >= 1.10 && playerVsTeamOvr < 1.20) {
                            offer2 = 1.45;
                        } else if (playerVsTeamOvr >= 1.20) {
                            offer2 = 1.5;
                        }
                    }

                    //Offer priority for escandalous offers in higher divisions
                    if(otherTeams.get(choice).getDivision() == 1) {
                        // Division 1 boost: a player worth 15,000,000 or more lifts offer2 by 4%.
                        // If offer2 is then above 1.10, the player is worth 35,000,000 or more and
                        // the team has over 500,000,000 cash, offer is raised to at least 1, or by
                        // 15% if already 1 or more.
                        if(setofPlayers.get(i).getValor() >= 15000000) {
                            offer2 = offer2 * 1.04;
                            if(offer2 > 1.10) {
                                if(setofPlayers.get(i).getValor() >= 35000000) {
                                    if(otherTeams.get(choice).getCash() > 500000000) {
                                        if(offer < 1) {
                                            offer = 1;
                                        } else {
                                            offer = offer * 1.15;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //Offer stop after a certain value for non-elite
                    if(otherTeams.get(choice).getDivision() > 3) {
                        // For divisions 4 and up, an offer2 above 1.40 drops to 1.25 for players
                        // worth over 8,000,000.
                        if(offer2 > 1.40) {
                            if(setofPlayers.get(i).getValor() > 8000000) {
                                offer2 = 1.25;
                            }
                        }
                    }

                    //Priority for Division 2 teams offers a bit more
                    if(otherTeams.get(choice).getDivision() == 2) {
                        // Division 2 instead raises an offer2 above 1.40 by 4%, but only for
                        // players worth strictly between 8,000,000 and 20,000,000.
                        if(offer2 > 1.40) {
                            if(setofPlayers.get(i).getValor() > 8000000 && setofPlayers.get(i).getValor() < 20000000) {
                                offer2 = offer2 * 1.04;
                            }
                        }
                    }

                    //Offer will be the product of these two ranks.
                    offer = (offer2 + (playerVsTeamOvr / 4.2)) * offer;

                    //Multiplier that balance the offers bigTime
                    offer *= 0.9;
                    offer -= 0.10;

                    //Random adaptation
                    offer += rnd;

                    //Here, we will make more offers for the team with more unexpensive players possible.
                    if(number_of_players < 19) {
                        //"Multiplier that gives advantage to teams with fewer players on squad, so the SQUAD doesn't get empty"
                        offer *= 1.05;
                    }
                    if(number_of_players == 19) {
                        //"Multiplier that gives advantage to teams with fewer players on squad, so the SQUAD doesn't get empty"
                        offer *= 1.02;
                    }
                    if(number_of_players == 24) {
                        //Multiplier that gives disadvantage to teams with more players on squad, so the SQUAD doesn't get crowded
                        offer *= 0.95;
                    }
                    if(number_of_players == 25) {
                        //Multiplier that gives disadvantage to teams with more players on squad, so the SQUAD doesn't get crowded
                        offer *= 0.85;
                    }
                    //It will not put OFFER to players of TEAMS with 26 players or more players registered.
                    if(number_of_players >= 26) {
                        offer = 0;
                    }
                    //Balance on application of offers
                    if(setofPlayers.get(i).getPosicao_id() == 0 && numGKByTeam.get(otherTeams.get(choice).getId()) > 2) {
                        // These position counts are the ones stored by
                        // transferCentre_CPUputToSell. Unlike numPlayersByTeam, they do not rise
                        // when an offer is recorded. A buyer with more than 2 goalkeepers offers
                        // nothing for another one. More than 5 in the player's outfield position
                        // cuts the offer by 30%.
                        offer = 0;
                    } else if(setofPlayers.get(i).getPosicao_id() == 1 &&
                                setofPlayers.get(i).getPosicao_id_2() == 0 &&
                                    numCBByTeam.get(otherTeams.get(choice).getId()) > 5) {
                        offer *= 0.70;
                    } else if (setofPlayers.get(i).getPosicao_id() == 1 &&
                            setofPlayers.get(i).getPosicao_id_2() == 1 &&
                                numFBByTeam.get(otherTeams.get(choice).getId()) > 5) {
                        offer *= 0.70;
                    } else if (setofPlayers.get(i).getPosicao_id() == 2 &&
                            setofPlayers.get(i).getPosicao_id_2() == 0 &&
                                numMCByTeam.get(otherTeams.get(choice).getId()) > 5) {
                        offer *= 0.70;
                    } else if (setofPlayers.get(i).getPosicao_id() == 2 &&
                            setofPlayers.get(i).getPosicao_id_2() == 1 &&
                                numWMByTeam.get(otherTeams.get(choice).getId()) > 5) {
                        offer *= 0.70;
                    } else if (setofPlayers.get(i).getPosicao_id() == 3 &&
                            setofPlayers.get(i).getPosicao_id_2() == 0 &&
                                numSTByTeam.get(otherTeams.get(choice).getId()) > 5) {
                        offer *= 0.70;
                    } else if (setofPlayers.get(i).getPosicao_id() == 3 &&
                            setofPlayers.get(i).getPosicao_id_2() == 1 &&
                                numWGByTeam.get(otherTeams.get(choice).getId()) > 5) {
                        offer *= 0.70;
                    }

                    int offerValue = (int) Math.round(offer * setofPlayers.get(i).getValor());
                    //PutLimitOnOffer
                    if(offerValue > 0.8 * otherTeams.get(choice).getCash()) {
                        offerValue = (int) Math.round((0.8 * otherTeams.get(choice).getCash() * (1 + (rnd/2))));
                    }

                    // offerValue / 1000 is integer division, so the amount is cut down to whole
                    // thousands. Example: 12,345,678 becomes 12,345,000. Math.round on the int
                    // result changes nothing.
                    int offerValue_int = Math.round(offerValue / 1000) * 1000;
                    // The 0.80 factor ties this pass to the best offer ratio found in pass one.
                    double offerLimitToPlayer = 0.80 * maxValueOfPlayer.get(setofPlayers.get(i).getId_jog());

                    // An offer is recorded only if it reaches 80% of the player's best ratio times
                    // the value, and also at least the value itself. Example: value 10,000,000
                    // with best ratio 1.40 needs 11,200,000. With best ratio 1.10, the value of
                    // 10,000,000 is the floor.
                    if(offerValue_int >= offerLimitToPlayer * setofPlayers.get(i).getValor()
                            && offerValue_int >= setofPlayers.get(i).getValor()) {
                        db_tc.addTransfer(setofPlayers.get(i).getId_jog(), otherTeams.get(choice).getId(), offerValue_int, setofPlayers.get(i).getId_team());
                        //Money is out of TEAM account
                        otherTeams.get(choice).setCash(otherTeams.get(choice).getCash() - offerValue_int);
                        //Raise the number of players of TEAM
                        numPlayersByTeam.put(otherTeams.get(choice).getId(), numPlayersByTeam.get(otherTeams.get(choice).getId()) + 1);
                    }
                }
            }
        }

        //Players that already have an offer on the Transfer Market
        ArrayList<Integer> arrayPlayersWithOffer = db_tc.getIDsOffers();

        //Check if every player has at least one offer of team then...
        for(int j=0; j<setofPlayers.size(); j++) {
            // hasOffer is true when the player's id appears among the ids read back from the
            // transfer table.
            boolean hasOffer = false;
            for(int a=0; a<arrayPlayersWithOffer.size(); a++) {
                if(setofPlayers.get(j).getId_jog() == arrayPlayersWithOffer.get(a)) {
                    hasOffer = true;
                }
            }
            if(!hasOffer) {
                // Pass three has no break, so several teams can bid for the same player here. Its
                // rules differ from pass two. The 0.60 to 0.80 band gives 0.4, the overall term
                // divides by 4.0, there is no 25-player cut and there are no division tweaks. The
                // floor is 50% of the best ratio times the value, but the offer must still reach
                // the value itself.
                for (int k = 0; k < otherTeams.size(); k++) {
                    //Nothing can be done if a team is being managed by a human being.
                    if (otherTeams.get(k).getId() != user_id &&
                            otherTeams.get(k).getId() != setofPlayers.get(j).getId_team() &&
                                //Check if team has cash to buy this player
                                otherTeams.get(k).getCash() * 0.8 > setofPlayers.get(j).getValor() &&
                                //Only if this player's best offer ratio is above 0.92.
                                    maxValueOfPlayer.get(setofPlayers.get(j).getId_jog()) > 0.92) {

                        //Can't turn more dynamic than that, random...
                        double mimicCasual = Math.random() / 5;

                        int number_of_players = numPlayersByTeam.get(otherTeams.get(k).getId());
                        //Add casual adaptation
                        double rnd = mimicCasual;

                        //Bankrupt Index is an algorithm to rank a team which is not out of rules of bankruptcy and can afford to contract more players for 5 seasons duration.
                        double doubleBankruptIndex = (bankruptIndexHash.get(otherTeams.get(k).getId()) - setofPlayers.get(j).getSalario()) * 26 / 50000000;

                        double playerVsTeamOvr = setofPlayers.get(j).getOverall_now() / (double) allTeamsOVR.get(otherTeams.get(k).getId());
                        double offer = 0, offer2 = 0;

                        //Rank by bankrupt index
                        if(doubleBankruptIndex < -0.12) {
                            offer = 0;
                        } else if(doubleBankruptIndex >= -0.12 && doubleBankruptIndex < -0.05) {
                            offer = 0.40;
                        } else if(doubleBankruptIndex >= -0.05 && doubleBankruptIndex < 0) {
                            offer = 0.5;
                        } else if(doubleBankruptIndex >= 0 && doubleBankruptIndex < 0.05) {
                            offer = 0.80;
                        } else if(doubleBankruptIndex >= 0.05 && doubleBankruptIndex < 0.10) {
                            offer = 1.00;
                        } else if(doubleBankruptIndex >= 0.10 && doubleBankruptIndex < 0.20) {
                            offer = 1.30;
                        } else if(doubleBankruptIndex >= 0.20 && doubleBankruptIndex < 0.50) {
                            offer = 1.53;
                        } else if(doubleBankruptIndex >= 0.50) {
                            offer = 1.65;
                        }

                        //Then we rank by overall level
                        if(playerVsTeamOvr < 0.60) {
                            offer2 = 0.4;
                        } else if(playerVsTeamOvr >= 0.60 && playerVsTeamOvr < 0.80) {
                            offer2 = 0.4;
                        } else if(playerVsTeamOvr >= 0.80 && playerVsTeamOvr < 0.90) {
                            offer2 = 0.65;
                        } else if(playerVsTeamOvr >= 0.90 && playerVsTeamOvr < 0.95) {
                            offer2 = 0.85;
                        } else if(playerVsTeamOvr >= 0.95 && playerVsTeamOvr < 1.00) {
                            offer2 = 0.90;
                        } else if(playerVsTeamOvr >= 1.00 && playerVsTeamOvr < 1.05) {
                            offer2 = 1.04;
                        } else if(playerVsTeamOvr >= 1.05 && playerVsTeamOvr < 1.10) {
                            offer2 = 1.25;
                        } else if(playerVsTeamOvr >= 1.10 && playerVsTeamOvr < 1.20) {
                            offer2 = 1.45;
                        } else if(playerVsTeamOvr >= 1.20) {
                            offer2 = 1.5;
                        }

                        //Offer will be the product of these two ranks.
                        offer = (offer2 + (playerVsTeamOvr / 4.0)) * offer;

                        //Multiplier that balance the offers bigtime
                        offer *= 0.90;
                        offer -= 0.10;

                        //Random adaptation
                        offer += rnd;

                        //Here, we will make more offers for the team with more unexpensive players possible.
                        if(number_of_players < 19) {
                            //"Multiplier that gives advantage to teams with fewer players on squad, so the SQUAD doesn't get empty"
                            offer *= 1.05;
                        }
                        if(number_of_players == 19) {
                            //"Multiplier that gives advantage to teams with fewer players on squad, so the SQUAD doesn't get empty"
                            offer *= 1.02;
                        }
                        if(number_of_players == 24) {
                            //Multiplier that gives disadvantage to teams with more players on squad, so the SQUAD doesn't get crowded
                            offer *= 0.95;
                        }
                        //It will not put OFFER to players of TEAMS with 26 players or more players registered.
                        if(number_of_players >= 26) {
                            offer = 0;
                        }
                        //Balance on application of offers
                        if(setofPlayers.get(j).getPosicao_id() == 0 && numGKByTeam.get(otherTeams.get(k).getId()) > 2) {
                            offer = 0;
                        } else if(setofPlayers.get(j).getPosicao_id() == 1 &&
                                setofPlayers.get(j).getPosicao_id_2() == 0 &&
                                numCBByTeam.get(otherTeams.get(k).getId()) > 5) {
                            offer *= 0.70;
                        } else if (setofPlayers.get(j).getPosicao_id() == 1 &&
                                setofPlayers.get(j).getPosicao_id_2() == 1 &&
                                numFBByTeam.get(otherTeams.get(k).getId()) > 5) {
                            offer *= 0.70;
                        } else if (setofPlayers.get(j).getPosicao_id() == 2 &&
                                setofPlayers.get(j).getPosicao_id_2() == 0 &&
                                numMCByTeam.get(otherTeams.get(k).getId()) > 5) {
                            offer *= 0.70;
                        } else if (setofPlayers.get(j).getPosicao_id() == 2 &&
                                setofPlayers.get(j).getPosicao_id_2() == 1 &&
                                numWMByTeam.get(otherTeams.get(k).getId()) > 5) {
                            offer *= 0.70;
                        } else if (setofPlayers.get(j).getPosicao_id() == 3 &&
                                setofPlayers.get(j).getPosicao_id_2() == 0 &&
                                numSTByTeam.get(otherTeams.get(k).getId()) > 5) {
                            offer *= 0.70;
                        } else if (setofPlayers.get(j).getPosicao_id() == 3 &&
                                setofPlayers.get(j).getPosicao_id_2() == 1 &&
                                numWGByTeam.get(otherTeams.get(k).getId()) > 5) {
                            offer *= 0.70;
                        }

                        int offerValue = (int) Math.round(offer * setofPlayers.get(j).getValor());
                        //PutLimitOnOffer
                        if(offerValue > 0.8 * otherTeams.get(k).getCash()) {
                            offerValue = (int) Math.round((0.8 * otherTeams.get(k).getCash()) * (1 + (rnd/2)));
                        }

                        int offerValue_int = Math.round(offerValue / 1000) * 1000;
                        // Pass three halves the best ratio instead of taking 80% of it.
                        double offerLimitToPlayer = 0.5 * maxValueOfPlayer.get(setofPlayers.get(j).getId_jog());

                        if(offerValue_int >= offerLimitToPlayer * setofPlayers.get(j).getValor()
                                && offerValue_int >= setofPlayers.get(j).getValor()) {
                            db_tc.addTransfer(setofPlayers.get(j).getId_jog(), otherTeams.get(k).getId(), offerValue_int, setofPlayers.get(j).getId_team());

                            //Money is out of TEAM account
                            otherTeams.get(k).setCash(otherTeams.get(k).getCash() - offerValue_int);
                            //Raise the number of players of TEAM
                            numPlayersByTeam.put(otherTeams.get(k).getId(), numPlayersByTeam.get(otherTeams.get(k).getId()) + 1);
                        }
                    }
                }
            }
        }

        //Every player must have one entry at least on the Transfer Market
        arrayPlayersWithOffer.clear();
        // The ids are read again so the players who got a bid in pass three are counted.
        arrayPlayersWithOffer = db_tc.getIDsOffers();

        for(int j=0; j<setofPlayers.size(); j++) {
            boolean hasOffer = false;
            for(int a=0; a<arrayPlayersWithOffer.size(); a++) {
                if(setofPlayers.get(j).getId_jog() == arrayPlayersWithOffer.get(a)) {
                    hasOffer = true;
                }
            }
            // The placeholder has buyer 0 and amount 0, so every player on sale ends with at least
            // one row.
            if (!hasOffer) {
                //Then if player has no offer yet, we add an empty one
                db_tc.addTransfer(setofPlayers.get(j).getId_jog(), 0, 0, setofPlayers.get(j).getId_team());
            }
        }

        //Update all teams cash
        SQLHandler_team sqldb = new SQLHandler_team(this);
        // Saves otherTeams cash with every recorded offer already taken off.
        sqldb.updateTeamsCashWithArrayCup(otherTeams);
        sqldb.close();

        db_tc.close();
    }

    /**
     * For each CPU team whose TV or sponsorship deal has 0 seasons left, picks a new contract for
     * its division and a new length. The two deals are renewed independently. A negative count is
     * not treated as expired here. The user's team is handled by the contract screens reached from
     * advanceToEnd.
     */
    private void updateContractsOtherTeams() {
        SQLHandler_team db_ct = new SQLHandler_team(this);
        // allTeams is replaced by a fresh read, so any in-memory changes not saved before this
        // call are gone from here on.
        allTeams = db_ct.getAllTeamData();

        for(int i=0; i<allTeams.size(); i++) {
            if(allTeams.get(i).getId() != user_id) {
                if(allTeams.get(i).getNumSeasonsLeft_tvRights() == 0 || allTeams.get(i).getNumSeasonsLeft_sponsorship() == 0) {
                    if(allTeams.get(i).getNumSeasonsLeft_tvRights() == 0) {
                        allTeams.get(i).setId_tvRights(getTVforOtherTeam(allTeams.get(i).getDivision()));
                        allTeams.get(i).setNumSeasonsLeft_tvRights(seasonCalculus());
                    }
                    if(allTeams.get(i).getNumSeasonsLeft_sponsorship() == 0) {
                        allTeams.get(i).setId_sponsorship(getSponsorforOtherTeam(allTeams.get(i).getDivision()));
                        allTeams.get(i).setNumSeasonsLeft_sponsorship(seasonCalculus());
                    }
                }
            }
        }

        db_ct.updateTeamsContractWithArrayMatch(allTeams);

        db_ct.close();
    }

    /**
     * Each sponsorship contract offered for this division gets a Math.random() roll, and the
     * highest roll wins, so every matching contract is equally likely. Returns 0 when no contract
     * matches the division.
     */
    private int getSponsorforOtherTeam(int division) {
        SQLHandler_contracts_sponsor db = new SQLHandler_contracts_sponsor(this);
        ArrayList<Contract_Sponsor> allContracts = db.getAllContracts_sponsor();
        db.close();

        double maxProb = 0;
        int contract_id = 0;
        double roll;

        for(int i=0; i<allContracts.size(); i++) {
            if(allContracts.get(i).getDivisionOffer() == division) {
                roll = Math.random();
                if(maxProb < roll) {
                    maxProb = roll;
                    contract_id = allContracts.get(i).getId_contract();
                }
            }
        }

        return contract_id;
    }

    /**
     * The same draw as getSponsorforOtherTeam, over TV contracts.
     */
    private int getTVforOtherTeam(int division) {
        SQLHandler_contracts_tv db = new SQLHandler_contracts_tv(this);
        ArrayList<Contract_TV> allContracts = db.getAllContracts();
        db.close();

        double maxProb = 0;
        int contract_id = 0;
        double roll;

        for(int i=0; i<allContracts.size(); i++) {
            if(allContracts.get(i).getDivisionOffer() == division) {
                roll = Math.random();
                if(maxProb < roll) {
                    maxProb = roll;
                    contract_id = allContracts.get(i).getId_contract();
                }
            }
        }

        return contract_id;
    }

    /**
     * The final branch covers probX of 0.85 and up and gives 2. The mean length is 3.45 seasons.
     */
    private int seasonCalculus() {
        //Random contract length in seasons
        double probX = Math.random();
        int probY;

        if(probX < 0.4) {
            //40%
            probY = 3;
        } else if(probX >= 0.4 && probX < 0.7) {
            //30%
            probY = 4;
        } else if(probX >= 0.7 && probX < 0.85) {
            //15%
            probY = 5;
        } else {
            //15%
            probY = 2;
        }

        return probY;
    }

    @Override
    public void onClick(View v) {
        if(v == bt_continue) {
            // All database writes for the new season run in this task, off the main thread.
            new MyAsyncTask(this).execute();
        }
    }

    /**
     * Goes to EndOfSeason_End only when both of the user's TV and sponsor deals have seasons left.
     * Otherwise the TV screen comes first whenever the TV deal is at 0 or below, even if the
     * sponsor deal has also run out. Only EndOfSeason_End receives user_id.
     */
    private void advanceToEnd() {
        SQLHandler_team db_t = new SQLHandler_team(this);
        int seasons_left_tv = db_t.getSeasonsTVLeft(user_id);
        int seasons_left_sp = db_t.getSeasonsSponsorLeft(user_id);
        db_t.close();

        if(seasons_left_tv > 0 && seasons_left_sp > 0) {
            Intent intent = new Intent(EndOfSeason_News.this, EndOfSeason_End.class);
            intent.putExtra("user_id", user_id);
            startActivity(intent);
            finish();
        } else {
            if(seasons_left_tv <= 0) {
                Intent intent = new Intent(EndOfSeason_News.this, EndOfSeason_ContractTV.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(EndOfSeason_News.this, EndOfSeason_ContractSponsor.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Runs the end-of-season saves and set-up in order, then moves to the next screen.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * A weak reference, so a pending task does not keep a finished activity alive. Each phase
         * re-checks it and stops if it is gone or finishing.
         */
        private WeakReference<EndOfSeason_News> activityReference;

        // only retain a weak reference to the activity
        MyAsyncTask(EndOfSeason_News context) {
            activityReference = new WeakReference<>(context);
        }

        // onPreExecute visible
        @Override
        protected void onPreExecute() {
            EndOfSeason_News activity = activityReference.get();

            if (activity == null || activity.isFinishing()) {
                return;
            } else {
                // Disabling the button stops a second click from starting another run, which would
                // advance the season again and repeat every update.
                activity.bt_continue.setClickable(false);
                activity.linlaHeaderProgress.setVisibility(View.VISIBLE);
            }
        }

        // doInBackground methods runs on a worker thread
        @Override
        protected Void doInBackground(Void... args) {
            long startTime = System.nanoTime();

            EndOfSeason_News activity = activityReference.get();

            // check activity is available
            if (activity == null || activity.isFinishing()) {
                // If the activity is gone here, nothing is written at all.
                return null;

            } else {
                // operations with 'activity'
                activity.updateManagers();
                // updateStadiums has to run before the transfer step. Through
                // teamsForUpgradeTraining it fills bankruptIndexHash for every team, and the
                // transfer code unboxes values from that map. A team with no entry would throw a
                // NullPointerException there. The same pass also takes the training costs off
                // allTeams.
                activity.updateStadiums();
                // This runs after updateStadiums, so the cash it saves from allTeams already has
                // the seat and training costs taken off.
                activity.updateteamCash();
                // updateInfo must run before updatePlayersHistory and deleteAndloadResults. Both
                // of those read the season field, which it increments.
                activity.updateInfo();
                activity.updatePlayersHistory();
                activity.deleteAndloadResults();
                // This reads team cash back from the database, so it sees what updateteamCash
                // saved. It also reads bankruptIndexHash, which updateStadiums filled.
                activity.transferCentre_CPUputToSell();
                // This reloads allTeams from the database. It must stay after updateteamCash, or
                // the in-memory cash changes would be replaced before being saved.
                activity.updateContractsOtherTeams();

                long endTime = System.nanoTime();
                long duration = (endTime - startTime);

                System.out.println("------------");
                System.out.println("------------");
                // Prints the run time in whole seconds; integer division truncates, so 2.9 s
                // prints 2.
                System.out.println(duration / 1000000000);
            }

            return null;
        }

        // onPostExecute runs on main thread
        @Override
        protected void onPostExecute(Void result) {
            EndOfSeason_News activity = activityReference.get();

            // check activity is available
            if (activity == null || activity.isFinishing()) {
                return;

            } else {
                // operations with 'activity'
                activity.linlaHeaderProgress.setVisibility(View.GONE);
                // Navigation happens only after every write in doInBackground has finished.
                activity.advanceToEnd();
            }
        }
    }
}
