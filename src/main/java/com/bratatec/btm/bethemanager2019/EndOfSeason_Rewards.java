/*
 * Shows the end-of-season awards screen and, once the user continues, applies the season's rewards
 * to the database. On creation it loads all teams sorted by division and then by place. It also
 * reads the national cup winner and runner-up from the week-26 cup result and picks the season's
 * top goalscorer, then feeds these to three list adapters. The continue button starts a background
 * task that runs update() and then updateStadiums(). update() pays prize money, records titles and
 * rewrites manager ratings, divisions and counters; updateStadiums() scales average attendance by
 * final position. Both address teams by fixed positions in blocks of 14 per division, so they
 * depend on the order getTeams() produced, and afterwards the finances screen replaces this one.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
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
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The activity is its own click listener for the continue button. The fields below are loaded once
 * in onCreate and are read again later by the background task.
 */
public class EndOfSeason_Rewards extends AppCompatActivity implements View.OnClickListener {

    /**
     * One adapter per list: league placings, cup final and top scorer. Each is built in onCreate
     * from the fields loaded just before it.
     */
    EndOfSeason_RewardsAdapter myCustomAdapter = null;
    EndOfSeason_RewardsAdapter2 myCustomAdapter2 = null;
    EndOfSeason_RewardsAdapter3 myCustomAdapter3 = null;
    ExpandableHeightListView listView = null;
    ExpandableHeightListView listView2 = null;
    ExpandableHeightListView listView3 = null;

    /**
     * All teams, ordered by getTeams() so that each block of 14 entries is one division ordered by
     * place. update() and updateStadiums() find champions, promoted and relegated sides purely by
     * index in this list, so this order is a precondition for both.
     */
    private ArrayList<Team> teams = new ArrayList<Team>();
    /**
     * Lookup maps returned by the team handler. getTeams() replaces these instances, so anything
     * that holds them must be created after it runs.
     */
    private HashMap<Integer, Drawable> teambadges = new HashMap<Integer, Drawable>();
    private HashMap<Integer, String> teamNames = new HashMap<Integer, String>();

    protected Button bt_continue;

    /**
     * Team ids for the cup final and for the top scorer's club. They keep their default 0 when no
     * week-26 result exists or no scorer is resolved, and only the cup winner's manager bonus
     * checks for a positive id.
     */
    private int id_cupRunnerUp, id_cupWinner, id_team_goalscorer;
    /**
     * Values shown in the goalscorer list. When no scorer qualifies, they stay 0 and the name
     * stays null.
     */
    private int numAppearancesTopGoalscorer, numGoalsTopGoalscorer;
    private String nameTopGoalscorer;

    /**
     * Progress header that is visible only while the background task runs.
     */
    protected LinearLayout linlaHeaderProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_end_of_season__rewards);

        // The loaders must run before the adapters are built. getTeams() swaps in new list and map
        // objects, and the cup and scorer values are passed as plain ints and a String. Adapters
        // created any earlier would get the empty initial collections or zeros.
        getTeams();
        getCupIds();
        getGoalScorer();

        //LinLa Progress
        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);
        // Hidden at start; MyAsyncTask shows it in onPreExecute and hides it again in
        // onPostExecute.
        linlaHeaderProgress.setVisibility(View.GONE);

        bt_continue = findViewById(R.id.bt_continue);
        bt_continue.setOnClickListener(this);

        /* 1st ListView */
        // Create an adapter that will contain all teams
        myCustomAdapter = new EndOfSeason_RewardsAdapter(this, 1, teams, teambadges);

        listView = findViewById(R.id.listview_eos_prizes_champ);
        listView.setAdapter(myCustomAdapter);
        // setExpanded lets each list take the full height of its rows, so the three lists can sit
        // one after another on the same screen.
        listView.setExpanded(true);

        /* 2nd ListView */
        // Create an adapter with the cup winner and runner-up
        myCustomAdapter2 = new EndOfSeason_RewardsAdapter2(EndOfSeason_Rewards.this, 1, teams, teamNames, teambadges, id_cupWinner, id_cupRunnerUp);

        listView2 = findViewById(R.id.listview_eos_prizes_cup);
        listView2.setAdapter(myCustomAdapter2);
        listView2.setExpanded(true);

        /* 3rd ListView */
        // Create an adapter with the top goalscorer
        myCustomAdapter3 = new EndOfSeason_RewardsAdapter3(EndOfSeason_Rewards.this, id_team_goalscorer, teamNames, teambadges, nameTopGoalscorer, numGoalsTopGoalscorer, numAppearancesTopGoalscorer);

        listView3 = findViewById(R.id.listview_eos_prizes_goalscorer);
        listView3.setAdapter(myCustomAdapter3);
        listView3.setExpanded(true);

	}// onCreate

    /**
     * Decides the cup winner and runner-up from the first result stored for week 26. A home or
     * away win is settled on goals; when goals are level the penalty counts decide, and equal
     * penalty counts fall to the else branch, which gives the cup to the home side. Example: 2-2
     * with penalties 3-4 makes the away team winner, while 1-1 with penalties 0-0 makes the home
     * team winner. With no week-26 result, both ids are set to 0.
     */
    private void getCupIds() {
        SQLHandler_resultCup handler = new SQLHandler_resultCup(this);

        ArrayList<Result> resultsCup;

        resultsCup = handler.getAllResultsCupDataByWeek(26);
        // The handler is closed right after the query; only the returned list is used from here
        // on.
        handler.close();

        // Only entry 0 is read; any further results stored for that week have no effect.
        if (resultsCup.size() > 0) {

            // Determina vencedor taça nacional
            if (resultsCup.get(0).getGoalsHome() > resultsCup.get(0).getGoalsAway()) {
                id_cupWinner = resultsCup.get(0).getId_home();
                id_cupRunnerUp = resultsCup.get(0).getId_away();
            }
            if (resultsCup.get(0).getGoalsHome() < resultsCup.get(0).getGoalsAway()) {
                id_cupRunnerUp = resultsCup.get(0).getId_home();
                id_cupWinner = resultsCup.get(0).getId_away();
            }
            // Level on goals: the penalty shoot-out decides, and only a strictly higher away count
            // gives the cup to the away side.
            if (resultsCup.get(0).getGoalsHome() == resultsCup.get(0).getGoalsAway()) {
                if (resultsCup.get(0).getPenaltiesHome() < resultsCup.get(0).getPenaltiesAway()) {
                    id_cupRunnerUp = resultsCup.get(0).getId_home();
                    id_cupWinner = resultsCup.get(0).getId_away();
                } else {
                    id_cupWinner = resultsCup.get(0).getId_home();
                    id_cupRunnerUp = resultsCup.get(0).getId_away();
                }
            }

        } else {
            // 0 marks that no final result was found; the cup winner's manager bonus in update()
            // is skipped for it.
            id_cupWinner = 0;
            id_cupRunnerUp = 0;
        }
    }

    /**
     * Loads every team plus the name and badge maps in one handler session, closes the handler,
     * then orders the list by division and, inside each division, by place.
     */
    private void getTeams() {
        teams.clear();
        SQLHandler_team handler = new SQLHandler_team(this);
        teams = handler.getAllTeamData();
        teamNames = handler.getTeamNamesHashMap();
        teambadges = handler.getTeamBadgesHashMap(this);
        handler.close();

        // Sort by Division
        Comparator<Team> comparator_division = new Comparator<Team>() {
            @Override
            public int compare(Team team1, Team team2) {
                return team1.getDivision() - team2.getDivision();
            }
        };

        // Sort by place within the same division
        Comparator<Team> comparator_points = Collections.reverseOrder(new Comparator<Team>() {
            @Override
            public int compare(Team team1, Team team2) {
                if (team1.getDivision() == team2.getDivision()) {
                    return team2.getPlace() - team1.getPlace();
                } else {
                    return 0;
                }
            }
        });

        // The division sort runs first. Collections.sort is a stable merge sort, so pairs that the
        // second comparator reports as equal keep the relative order this pass gave them.
        Collections.sort(teams, comparator_division);
        Collections.sort(teams, comparator_points);
    }

    /**
     * Finds the season's top goalscorer from the per-season goal totals, resolves the name and
     * club through the field player list and reads the appearance count. A single leader is taken
     * directly; when the scan detects a tie, the candidate with the fewest appearances wins.
     */
    private void getGoalScorer() {
        // Ids of the top scorers
        ArrayList<Integer> idsTopScorer = new ArrayList<Integer>();
        SQLHandler_info handler_info = new SQLHandler_info(this);
        // The current season number scopes both the goal totals and the appearance counts read
        // below.
        int season = handler_info.getSeason();
        handler_info.close();

        // Get field players
        SQLHandler_player handler = new SQLHandler_player(this);
        // Names and clubs are looked up only among field players. A scorer id that is not in this
        // list leaves nameTopGoalscorer and id_team_goalscorer unchanged.
        ArrayList<Player> allPlayers = handler.getFieldPlayers();
        handler.close();

        SQLHandler_player_history handler_player_history = new SQLHandler_player_history(this);
        // Maps player id to goals for this season. The handler stays open until the end of the
        // method because appearances are looked up inside the loops below.
        LinkedHashMap<Integer, Integer> allScorers = handler_player_history.getTopGoalscorersIds(season);

        // The scan keeps a running maximum. An entry equal to the current maximum counts as a tie
        // and joins the candidates; an entry above it raises the maximum and also joins.
        // Candidates are never removed, so ties are judged against the maximum at the moment each
        // entry is read. With goals 12, 12, 9 in that order, the first 12 raises the maximum and
        // joins, the second ties (playerWithTies = 1) and joins, and 9 is skipped. A 0-goal entry
        // read while the maximum is still 0 also counts as a tie.
        int playerWithTies = 0;
        int goalsTopScorer = 0;
        for (Map.Entry<Integer, Integer> player : allScorers.entrySet()) {
            if (player.getValue() == goalsTopScorer) {
                playerWithTies++;
                idsTopScorer.add(player.getKey());
            }
            if (player.getValue() > goalsTopScorer) {
                goalsTopScorer = player.getValue();
                idsTopScorer.add(player.getKey());
            }
        }

        // No tie was seen, so only one entry can hold the maximum, and it sets goals, name, club
        // and appearances. An empty map runs nothing: goals and appearances stay 0, the name null
        // and the club id 0.
        if (playerWithTies == 0) {
            for (Map.Entry<Integer, Integer> player : allScorers.entrySet()) {
                if (player.getValue() == goalsTopScorer) {
                    numGoalsTopGoalscorer = goalsTopScorer;
                    for (int i=0; i<allPlayers.size(); i++){
                        if (allPlayers.get(i).getId_jog() == player.getKey()) {
                            nameTopGoalscorer = allPlayers.get(i).getName();
                            id_team_goalscorer = allPlayers.get(i).getId_team();
                        }
                    }
                    numAppearancesTopGoalscorer = handler_player_history.getPlayerAppearencesSeason(player.getKey(), season);
                }
            }

        } else {

            // Use Standard Tiebreakers: the player with fewer appearances, wins!
            numGoalsTopGoalscorer = goalsTopScorer;
            // Despite its name, this holds the lowest appearance count seen so far. Starting at
            // 1000 means a candidate is picked only with fewer than 1000 appearances. The strict
            // comparison keeps the earlier candidate when counts are equal. Example: candidates
            // with 30 and 27 appearances give the second, while 30 and 30 give the first.
            int tieBreaker_Minutes = 1000;

            // Appearances are fetched from the still-open history handler once per candidate,
            // including candidates that then lose the comparison.
            for (int i = 0; i < idsTopScorer.size(); i++) {
                int playerAppearences = handler_player_history.getPlayerAppearencesSeason(idsTopScorer.get(i), season);
                if (playerAppearences < tieBreaker_Minutes) {
                    for (int j=0; j<allPlayers.size(); j++) {
                        if (allPlayers.get(j).getId_jog() == idsTopScorer.get(i)) {
                            nameTopGoalscorer = allPlayers.get(j).getName();
                            id_team_goalscorer = allPlayers.get(j).getId_team();
                        }
                    }
                    tieBreaker_Minutes = playerAppearences;
                    numAppearancesTopGoalscorer = playerAppearences;
                }
            }
        }
        // The history handler is closed only here, after every appearance lookup is done.
        handler_player_history.close();
    }

    @Override
    public void onClick(View v) {

        // Identity check against the continue button. All database writing happens in MyAsyncTask
        // off the UI thread, and that task opens the next screen when it finishes.
        if (v == (View)bt_continue) {
            new MyAsyncTask(EndOfSeason_Rewards.this).execute();
        }
    }

    /**
     * Starts the finances step and finishes this activity, so going back from finances does not
     * return to the awards screen.
     */
    private void goToFinances() {

        Intent intent = new Intent(this, EndOfSeason_Finances.class);
        startActivity(intent);
        finish();
    }

    /**
     * Adjusts each stadium's average attendance by its team's final place, taken as the index in
     * the sorted list within its 14-team block. Places 1 to 3 gain, places 11 to 14 lose, and the
     * rest keep their value. Each new figure is truncated to an int. A stadium belongs to a team
     * when getId_e() equals the team id, and the whole stadium table is then rewritten.
     */
    private void updateStadiums() {
        SQLHandler_stadium handler = new SQLHandler_stadium(this);
        ArrayList<Stadium> stadiums = handler.getAllStadiumData();

        for (int i = 0; i < teams.size(); i++) {
            // Increases attendance for division champions
            if (i == 0 || i == 14 || i == 28 || i == 42 || i == 56) {
                for (int j = 0; j < stadiums.size(); j++) {
                    if (teams.get(i).getId() == stadiums.get(j).getId_e()) {
                        int newAssistance = (int) (stadiums.get(j).getMedia_assistencia() * (1.17));
                        if (newAssistance < 25000) {
                            newAssistance += 3500;
                        }
                        stadiums.get(j).setMedia_assistencia(newAssistance);
                    }
                }
            }
            // Increases attendance
            if (i == 1 || i == 15 || i == 29 || i == 43 || i == 57) {
                for (int j = 0; j < stadiums.size(); j++) {
                    if (teams.get(i).getId() == stadiums.get(j).getId_e()) {
                        int newAssistance = (int) (stadiums.get(j).getMedia_assistencia() * (1.11));
                        if (newAssistance < 20000) {
                            newAssistance += 2000;
                        }
                        stadiums.get(j).setMedia_assistencia(newAssistance);
                    }
                }
            }
            // Increases attendance
            if (i == 2 || i == 16 || i == 30 || i == 44 || i == 58) {
                for (int j = 0; j < stadiums.size(); j++) {
                    if (teams.get(i).getId() == stadiums.get(j).getId_e()) {
                        int newAssistance = (int) (stadiums.get(j).getMedia_assistencia() * (1.04));
                        if (newAssistance < 15000) {
                            newAssistance += 750;
                        }
                        stadiums.get(j).setMedia_assistencia(newAssistance);
                    }
                }
            }
            // Decreases attendance
            if (i == 13 || i == 27 || i == 41 || i == 55 || i == 69 || i == 12|| i == 26 || i == 40 || i == 54 || i == 68) {
                for (int j = 0; j < stadiums.size(); j++) {
                    if (teams.get(i).getId() == stadiums.get(j).getId_e()) {
                        int newAssistance = (int) (stadiums.get(j).getMedia_assistencia() * (0.88));
                        if (newAssistance < 10000) {
                            newAssistance = 10000;
                        }
                        stadiums.get(j).setMedia_assistencia(newAssistance);
                    }
                }
            }
            // Decreases attendance
            if (i == 11 || i == 25 || i == 39 || i == 53 || i == 67) {
                for (int j = 0; j < stadiums.size(); j++) {
                    if (teams.get(i).getId() == stadiums.get(j).getId_e()) {
                        int newAssistance = (int) (stadiums.get(j).getMedia_assistencia() * (0.945));
                        if (newAssistance < 10000) {
                            newAssistance = 10000;
                        }
                        stadiums.get(j).setMedia_assistencia(newAssistance);
                    }
                }
            }
            // Decreases attendance
            if (i == 10 || i == 24 || i == 38 || i == 52 || i == 66) {
                for (int j = 0; j < stadiums.size(); j++) {
                    if (teams.get(i).getId() == stadiums.get(j).getId_e()) {
                        int newAssistance = (int) (stadiums.get(j).getMedia_assistencia() * (0.975));
                        if (newAssistance < 10000) {
                            newAssistance = 10000;
                        }
                        stadiums.get(j).setMedia_assistencia(newAssistance);
                    }
                }
            }

        }

        // The table is emptied and refilled from the modified list, so every stadium row read
        // above is written back whether it changed or not.
        handler.deleteAll();
        handler.addStadiums(stadiums);
        handler.close();
    }

    /**
     * Applies the season rewards in two stores. Team cash, prize totals, cup counts and title
     * counts change in the in-memory list, which is then written by replacing the team table.
     * Every manager is then loaded, adjusted and written back the same way. All positions are
     * fixed indices into the sorted list: 0, 14, 28, 42 and 56 are the division champions, and
     * offsets 12 and 13 in each block are the last two places. The list must therefore hold at
     * least 70 teams in that order, or get() throws.
     */
    private void update() {
        // Season RoundUp
        // Prizes
        // 1st Division Classification
        teams.get(0).setCash(teams.get(0).getCash() + 35000000);
        teams.get(1).setCash(teams.get(1).getCash() + 15000000);
        teams.get(2).setCash(teams.get(2).getCash() + 8000000);

        // 2nd Division Classification
        teams.get(14).setCash(teams.get(14).getCash() + 12000000);
        teams.get(15).setCash(teams.get(15).getCash() + 7500000);

        // 3rd Division Classification
        teams.get(28).setCash(teams.get(28).getCash() + 7500000);
        teams.get(29).setCash(teams.get(29).getCash() + 4500000);

        // 4th Division Classification
        teams.get(42).setCash(teams.get(42).getCash() + 5000000);
        teams.get(43).setCash(teams.get(43).getCash() + 3250000);

        // 5th Division Classification
        teams.get(56).setCash(teams.get(56).getCash() + 4250000);
        teams.get(57).setCash(teams.get(57).getCash() + 3000000);

        // The same amounts as the cash lines above, index for index, accumulated into the prize
        // total for the year.
        teams.get(0).setPrizesYear(teams.get(0).getPrizesYear() + 35000000);
        teams.get(1).setPrizesYear(teams.get(1).getPrizesYear() + 15000000);
        teams.get(2).setPrizesYear(teams.get(2).getPrizesYear() + 8000000);
        teams.get(14).setPrizesYear(teams.get(14).getPrizesYear() + 12000000);
        teams.get(15).setPrizesYear(teams.get(15).getPrizesYear() + 7500000);
        teams.get(28).setPrizesYear(teams.get(28).getPrizesYear() + 7500000);
        teams.get(29).setPrizesYear(teams.get(29).getPrizesYear() + 4500000);
        teams.get(42).setPrizesYear(teams.get(42).getPrizesYear() + 5000000);
        teams.get(43).setPrizesYear(teams.get(43).getPrizesYear() + 3250000);
        teams.get(56).setPrizesYear(teams.get(56).getPrizesYear() + 4250000);
        teams.get(57).setPrizesYear(teams.get(57).getPrizesYear() + 3000000);

        // National Cup + Top Scorer Prizes
        for (int i = 0; i < teams.size(); i++) {
            if (teams.get(i).getId() == id_cupWinner) {
                teams.get(i).setCash(teams.get(i).getCash() + 18000000);
                teams.get(i).setPrizesYear(teams.get(i).getPrizesYear() + 18000000);
                teams.get(i).setCups(teams.get(i).getCups() + 1);
            }
            if (teams.get(i).getId() == id_cupRunnerUp) {
                teams.get(i).setCash(teams.get(i).getCash() + 8500000);
                teams.get(i).setPrizesYear(teams.get(i).getPrizesYear() + 8500000);
            }
            if (teams.get(i).getId() == id_team_goalscorer) {
                teams.get(i).setCash(teams.get(i).getCash() + 7000000);
                teams.get(i).setPrizesYear(teams.get(i).getPrizesYear() + 7000000);
            }
        }


        // Update League Titles
        teams.get(0).setChampionship_1div(teams.get(0).getChampionship_1div() + 1);
        teams.get(14).setChampionship_2div(teams.get(14).getChampionship_2div() + 1);
        teams.get(28).setChampionship_3div(teams.get(28).getChampionship_3div() + 1);
        teams.get(42).setChampionship_4div(teams.get(42).getChampionship_4div() + 1);
        teams.get(56).setChampionship_5div(teams.get(56).getChampionship_5div() + 1);

        // The team table is rewritten before managers are processed. The manager step below reads
        // only team ids from the in-memory list.
        SQLHandler_team handler_team = new SQLHandler_team(this);
        handler_team.deleteAll();
        handler_team.add(teams);
        handler_team.close();

        SQLHandler_manager handler_manager = new SQLHandler_manager(this);
        ArrayList<Manager> managers = handler_manager.getAllManagerData();

        // Update Managers Data
        for (int i = 0; i < managers.size(); i++) {
            double newStars;
            int stars;

            // update manager.stars
            // update manager.m_manobra
            // update manager.n_promovido & manager.n_despromovido
            // update manager.campeonatos_1div
            // update manager.campeonatos_2div
            // update manager.campeonatos_3div
            // update manager.campeonatos_4div
            // update manager.campeonatos_5div
            // update manager.tacas

            // 1st Division - Champions
            if (managers.get(i).getId_team() == teams.get(0).getId()) {
                newStars = managers.get(i).getStars_indice() +1.2;
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setM_manobra(managers.get(i).getM_manobra() + 10);
                managers.get(i).setCampeonatos_1div(managers.get(i).getCampeonatos_1div() + 1);
            }

            // 1st Division - 2nd Place
            if (managers.get(i).getId_team() == teams.get(1).getId()) {
                newStars = managers.get(i).getStars_indice() + 0.6 ;
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setM_manobra(managers.get(i).getM_manobra() + 5);
            }

            // 1st Division - 3rd Place
            if (managers.get(i).getId_team() == teams.get(2).getId()) {
                newStars = managers.get(i).getStars_indice() + 0.2;
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);
            }

            // 1st Division - 13th Place (Relegation)
            if (managers.get(i).getId_team() == teams.get(12).getId()) {
                newStars = managers.get(i).getStars_indice() -1;
                if (newStars < 0.5) {
                    newStars = 0.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setDivision(2);
                managers.get(i).setN_despromovido(managers.get(i).getN_despromovido() + 1);
                managers.get(i).setM_manobra(managers.get(i).getM_manobra() - 8);
            }

            // 1st Division - 14th Place (Relegation)
            if (managers.get(i).getId_team() == teams.get(13).getId()) {
                newStars = managers.get(i).getStars_indice() -1;
                if (newStars < 0.5) {
                    newStars = 0.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setDivision(2);
                managers.get(i).setN_despromovido(managers.get(i).getN_despromovido() + 1);
                managers.get(i).setM_manobra(managers.get(i).getM_manobra() - 8);
            }

            // 2nd Division - 1st Place (Promotion)
            if (managers.get(i).getId_team() == teams.get(14).getId()) {
                newStars = managers.get(i).getStars_indice() +1;
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setDivision(1);
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setM_manobra(managers.get(i).getM_manobra() + 10);
                managers.get(i).setN_promovido(managers.get(i).getN_promovido() + 1);
                managers.get(i).setCampeonatos_2div(managers.get(i).getCampeonatos_2div() + 1);
            }

            // 2nd Division - 2nd Place (Promotion)
            if (managers.get(i).getId_team() == teams.get(15).getId()) {
                newStars = managers.get(i).getStars_indice() + 0.75;
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setDivision(1);
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setM_manobra(managers.get(i).getM_manobra() + 5);
                managers.get(i).setN_promovido(managers.get(i).getN_promovido() + 1);
            }

            // 2nd Division - 3rd Place
            if (managers.get(i).getId_team() == teams.get(16).getId()) {
                newStars = managers.get(i).getStars_indice() + 0.25;
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

            }

            // 2nd Division - 13th Place (Relegation)
            if (managers.get(i).getId_team() == teams.get(26).getId()) {
                newStars = managers.get(i).getStars_indice() -1;
                if (newStars < 0.5) {
                    newStars = 0.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setDivision(3);
                managers.get(i).setN_despromovido(managers.get(i).getN_despromovido() + 1);
                managers.get(i).setM_manobra(managers.get(i).getM_manobra() - 8);
            }

            // 2nd Division - 14th Place (Relegation)
            if (managers.get(i).getId_team() == teams.get(27).getId()) {
                newStars = managers.get(i).getStars_indice() -1;
                if (newStars < 0.5) {
                    newStars = 0.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setDivision(3);
                managers.get(i).setN_despromovido(managers.get(i).getN_despromovido() + 1);
                managers.get(i).setM_manobra(managers.get(i).getM_manobra() - 8);
            }

            // 3rd Division - 1st Place (Promotion)
            if (managers.get(i).getId_team() == teams.get(28).getId()) {
                newStars = managers.get(i).getStars_indice() +1;
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setDivision(2);
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setM_manobra(managers.get(i).getM_manobra() + 10);
                managers.get(i).setN_promovido(managers.get(i).getN_promovido() + 1);
                managers.get(i).setCampeonatos_3div(managers.get(i).getCampeonatos_3div() + 1);
            }

            // 3rd Division - 2nd Place (Promotion)
            if (managers.get(i).getId_team() == teams.get(29).getId()) {
                newStars = managers.get(i).getStars_indice() + 0.75;
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setDivision(2);
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setM_manobra(managers.get(i).getM_manobra() + 5);
                managers.get(i).setN_promovido(managers.get(i).getN_promovido() + 1);
            }

            // 3rd Division - 3rd Place
            if (managers.get(i).getId_team() == teams.get(30).getId()) {
                newStars = managers.get(i).getStars_indice() + 0.25;
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

            }

            // 3rd Division - 13th Place (Relegation)
            if (managers.get(i).getId_team() == teams.get(40).getId()) {
                newStars = managers.get(i).getStars_indice() -1;
                if (newStars < 0.5) {
                    newStars = 0.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setDivision(4);
                managers.get(i).setN_despromovido(managers.get(i).getN_despromovido() + 1);
                managers.get(i).setM_manobra(managers.get(i).getM_manobra() - 8);
            }

            // 3rd Division - 14th Place (Relegation)
            if (managers.get(i).getId_team() == teams.get(41).getId()) {
                newStars = managers.get(i).getStars_indice() -1;
                if (newStars < 0.5) {
                    newStars = 0.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setDivision(4);
                managers.get(i).setN_despromovido(managers.get(i).getN_despromovido() + 1);
                managers.get(i).setM_manobra(managers.get(i).getM_manobra() - 8);
            }

            // 4th Division - 1st Place (Promotion)
            if (managers.get(i).getId_team() == teams.get(42).getId()) {
                newStars = managers.get(i).getStars_indice() +1;
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setDivision(3);
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setM_manobra(managers.get(i).getM_manobra() + 10);
                managers.get(i).setN_promovido(managers.get(i).getN_promovido() + 1);
                managers.get(i).setCampeonatos_4div(managers.get(i).getCampeonatos_4div() + 1);
            }

            // 4th Division - 2nd Place (Promotion)
            if (managers.get(i).getId_team() == teams.get(43).getId()) {
                newStars = managers.get(i).getStars_indice() + 0.75;
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setDivision(3);
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setM_manobra(managers.get(i).getM_manobra() + 5);
                managers.get(i).setN_promovido(managers.get(i).getN_promovido() + 1);
            }

            // 4th Division - 3rd Place
            if (managers.get(i).getId_team() == teams.get(44).getId()) {
                newStars = managers.get(i).getStars_indice() + 0.25;
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

            }

            // 4th Division - 13th Place (Relegation)
            if (managers.get(i).getId_team() == teams.get(54).getId()) {
                newStars = managers.get(i).getStars_indice() -1;
                if (newStars < 0.5) {
                    newStars = 0.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setDivision(5);
                managers.get(i).setN_despromovido(managers.get(i).getN_despromovido() + 1);
                managers.get(i).setM_manobra(managers.get(i).getM_manobra() - 8);
            }

            // 4th Division - 14th Place (Relegation)
            if (managers.get(i).getId_team() == teams.get(55).getId()) {
                newStars = managers.get(i).getStars_indice() -1;
                if (newStars < 0.5) {
                    newStars = 0.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setDivision(5);
                managers.get(i).setN_despromovido(managers.get(i).getN_despromovido() + 1);
                managers.get(i).setM_manobra(managers.get(i).getM_manobra() - 8);
            }

            // 5th Division - 1st Place (Promotion)
            if (managers.get(i).getId_team() == teams.get(56).getId()) {
                newStars = managers.get(i).getStars_indice() +1;
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setDivision(4);
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setM_manobra(managers.get(i).getM_manobra() + 10);
                managers.get(i).setN_promovido(managers.get(i).getN_promovido() + 1);
                managers.get(i).setCampeonatos_5div(managers.get(i).getCampeonatos_5div() + 1);
            }

            // 5th Division - 2nd Place (Promotion)
            if (managers.get(i).getId_team() == teams.get(57).getId()) {
                newStars = 0.75 + managers.get(i).getStars_indice();
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setDivision(4);
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setM_manobra(managers.get(i).getM_manobra() + 5);
                managers.get(i).setN_promovido(managers.get(i).getN_promovido() + 1);
            }

            // 5th Division - 3rd Place
            if (managers.get(i).getId_team() == teams.get(58).getId()) {
                newStars = 0.25 + managers.get(i).getStars_indice();
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

            }

            // 5th Division - 13th Place
            if (managers.get(i).getId_team() == teams.get(68).getId()) {
                newStars = managers.get(i).getStars_indice() -0.5;
                if (newStars < 0.5) {
                    newStars = 0.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);
                managers.get(i).setM_manobra(managers.get(i).getM_manobra() - 8);
            }

            // 5th Division - 14th Place
            if (managers.get(i).getId_team() == teams.get(69).getId()) {
                newStars = managers.get(i).getStars_indice() -0.5;
                if (newStars < 0.5) {
                    newStars = 0.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);
                managers.get(i).setM_manobra(managers.get(i).getM_manobra() - 8);
            }

            // National Cup Winners
            if (managers.get(i).getId_team() == id_cupWinner && id_cupWinner > 0) {
                newStars = 0.70 + managers.get(i).getStars_indice();
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);
                managers.get(i).setTacas(managers.get(i).getTacas() + 1);
                managers.get(i).setM_manobra(managers.get(i).getM_manobra() + 8);
            }

            // National Cup RunnerUp
            if (managers.get(i).getId_team() == id_cupRunnerUp) {
                newStars = 0.3 + managers.get(i).getStars_indice();
                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(i).setStars(stars);
                managers.get(i).setStars_indice(newStars);

                managers.get(i).setM_manobra(managers.get(i).getM_manobra() + 4);
            }
        }

        // A second pass runs once all placings are applied. It compares whole stars with each
        // manager's division as just updated. With whole stars, the below-level case is at most 4
        // stars in division 1, 3 in division 2, 2 in division 3 or 1 in division 4, and it gives
        // +0.33. The above-level case is 5 stars in division 2, 4 or more in division 3, 3 or more
        // in division 4 or 2 or more in division 5, and it gives −0.33. Example: a division-3
        // manager at 2.2 (2 stars) moves to 2.53, which is 3 stars.
        for (int j = 0; j < managers.size(); j++) {
            // Managers rated below their division's level gain rating
            if (managers.get(j).getStars() < 4.6 && managers.get(j).getDivision() == 1 ||
                    managers.get(j).getStars() < 3.6 && managers.get(j).getDivision() == 2 ||
                    managers.get(j).getStars() < 2.6 && managers.get(j).getDivision() == 3 ||
                    managers.get(j).getStars() < 1.6 && managers.get(j).getDivision() == 4) {
                double newStars = 0.33 + managers.get(j).getStars_indice();
                int stars;

                if (newStars > 5.5) {
                    newStars = 5.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(j).setStars(stars);
                managers.get(j).setStars_indice(newStars);
            }

            // Managers rated above their division's level lose rating
            if (managers.get(j).getStars() > 4.5 && managers.get(j).getDivision() == 2 ||
                    managers.get(j).getStars() > 3.5 && managers.get(j).getDivision() == 3 ||
                    managers.get(j).getStars() > 2.6 && managers.get(j).getDivision() == 4 ||
                    managers.get(j).getStars() > 1.6 && managers.get(j).getDivision() == 5) {
                double newStars = managers.get(j).getStars_indice() - 0.33;
                int stars;

                if (newStars < 0.5) {
                    newStars = 0.5;
                }
                if (newStars >= 0.5 && newStars < 1.5) {
                    stars = 1;
                } else if (newStars >= 1.5 && newStars < 2.5) {
                    stars = 2;
                } else if (newStars >= 2.5 && newStars < 3.5) {
                    stars = 3;
                } else if (newStars >= 3.5 && newStars < 4.5) {
                    stars = 4;
                } else {
                    stars = 5;
                }
                managers.get(j).setStars(stars);
                managers.get(j).setStars_indice(newStars);
            }

        }

        // Save Managers Data in Database
        handler_manager.deleteAll();
        handler_manager.addManagers(managers);
        handler_manager.close();

    }

    /**
     * Runs the reward updates off the UI thread. It keeps only a weak reference to the screen, and
     * each callback gives up when the screen is gone or finishing. If that happens before
     * doInBackground, neither update() nor updateStadiums() runs.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<EndOfSeason_Rewards> activityReference;

        // only retain a weak reference to the activity
        MyAsyncTask(EndOfSeason_Rewards context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            EndOfSeason_Rewards activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;

            // Clickable is turned off so that further taps are ignored while this run writes, and
            // the progress header shows in the meantime.
            activity.bt_continue.setClickable(false);
            activity.linlaHeaderProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // access the activity members with the reference
            EndOfSeason_Rewards activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return null;

            // update() runs before updateStadiums(). Both read the same sorted teams list, and
            // update() changes only cash and counters on its entries, never their order.
            activity.update();
            activity.updateStadiums();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            EndOfSeason_Rewards activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;

            // The controls are restored, then control passes to the finances screen, which also
            // finishes this activity.
            activity.bt_continue.setClickable(true);
            activity.linlaHeaderProgress.setVisibility(View.GONE);
            activity.goToFinances();
        }
    }

    /**
     * Back is swallowed: super is not called, so the screen stays and only a toast appears. The
     * continue button is the way forward.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }
}
