/*
 * Simulates one league week for every fixture that does not involve the player's team, writes the
 * effects back through the SQL handlers, and times the work. onCreate calls doInBackgroundDoThings
 * on the main thread. That method first reads the week and the player's team id with getInfo, then
 * loads and sorts the week's fixtures with loadMatchs, builds Match objects, plays each one minute
 * by minute, and finally calls updateGames. updateGames saves, in order, results, player fitness,
 * harmony, morale and season history, stadium figures, manager records, and team points, finances
 * and table places. For most of these it reads a whole table into a list, changes it in memory and
 * writes the list back. The fields week, idPlayer, matchFixtures and matches carry state between
 * steps, so getInfo must run before loadMatchs, and the simulation must finish before updateGames.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Test activity: simulates all matches of the current week (except the player's ones),
 * stores the results and shows how long it took.
 */

public class Teste3 extends AppCompatActivity {

    /**
     * Elapsed time of the onCreate work in milliseconds. The division happens on a long before
     * widening, so the value is always a whole number of milliseconds.
     */
    private double timeAll;
    private double timeUpdateGames;
    protected TextView txt;

    /**
     * Match objects built from this week's fixtures that exclude the player's team. The simulation
     * loop mutates them, and updateGames reads their scores, lineups, substitutes, attendance and
     * scorer lists.
     */
    private ArrayList<Match> matches = new ArrayList<Match>();
    /**
     * Fixture rows for the current week as loaded by loadMatchs, sorted by descending home team
     * id. The first element also supplies the season used to load player history.
     */
    private ArrayList<Result> matchFixtures = new ArrayList<Result>();

    private int idPlayer = 0;
    /**
     * Gate for the simulation: doInBackgroundDoThings plays and saves the matches only when this
     * equals 90, and onCreate sets it to 90 before calling.
     */
    private int minutes = 0;
    /**
     * Current week from the info table. getInfo sets it, and loadMatchs, the Match constructor and
     * updateResult all need it.
     */
    private int week = 0;
    private int div = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test4);
        txt = (TextView)findViewById(R.id.textView6);
        // The start timestamp is taken after the layout is inflated, so the measured time covers
        // only the simulation and the database work.
        long timeStart = System.nanoTime();
        minutes = 90;

        // Runs the whole week on the UI thread. onCreate does not return, and the timing text is
        // not set, until every match and every update has finished.
        doInBackgroundDoThings();


        // Integer division of the long nanosecond difference happens before widening to double, so
        // fractions are dropped: 12_345_678 ns becomes 12.0.
        timeAll = (System.nanoTime() - timeStart) / 1_000_000;


        txt.setText("timeAll: " + timeAll + "\n");

    }

    /**
     * Builds and plays the week's matches that do not involve the player, then hands them to
     * updateGames. A fixture is kept only when neither side equals idPlayer, so the player's own
     * match is neither simulated nor saved here.
     */
    public void doInBackgroundDoThings() {

        // Order matters: getInfo sets week and idPlayer, loadMatchs needs week, and the filter
        // below needs idPlayer.
        getInfo();
        loadMatchs();

        //put on an array all the matches that don't involve the player's team
        for (int i = 0; i < matchFixtures.size(); i++) {
            if (matchFixtures.get(i).getId_home() != idPlayer && matchFixtures.get(i).getId_away() != idPlayer) {
                // Each kept fixture becomes a new Match with the fixture's home and away teams,
                // season and division, the week from getInfo, and this activity as its context.
                Match match = new Match(0, matchFixtures.get(i).getId_home(), matchFixtures.get(i).getId_away(),
                        matchFixtures.get(i).getSeason(), week, matchFixtures.get(i).getDivision(), Teste3.this);
                matches.add(match);

            }
        }

        //loop all the matches
        if (minutes == 90) {

            // Matches are played one after another, and each one reaches minute 90 before the next
            // starts.
            for (int i = 0; i < matches.size(); i++) {


                // the minute only advances after 3 plays
                int j = 0;
                // j is the match minute. It rises only when the play count has reached 3 at the
                // top of an iteration, and the count is then reset, so each minute spans several
                // iterations. When j becomes 90, the rest of that iteration still runs with j
                // equal to 90, which is why the fitness and injury checks below exclude that
                // value.
                while (j < 90) {



                    if (matches.get(i).getNumPlaysInMinute() >= 3) {
                        j++;
                        matches.get(i).setNumPlaysInMinute(0);
                    }

                    // Each iteration plays one possession before the outcome branches below.
                    matches.get(i).runPossession();

                    // A result above -1 from movePositionOrShoot sends the ball on: posToPass
                    // picks the new position, and a -1 from posToPass leaves the ball where it is.
                    if (matches.get(i).movePositionOrShoot() > -1) {

                        int pos = matches.get(i).posToPass();


                        if (pos > -1) {
                            matches.get(i).setPos_WhereIsTheBall(pos);
                        }
                    } else if ((matches.get(i).Danger()) == true) {


                        // Math.random() below 0.125 turns about one in eight dangerous plays into
                        // a set piece. The remaining dangerous plays go to whoTriedGoal as an
                        // open-play chance.
                        if (Math.random() < 0.125) {


                            int pos = matches.get(i).getPos_WhereIsTheBall();

                            // These six ball positions make the set piece a penalty. Any other
                            // position gives a free kick.
                            if (pos == 22 || pos == 23 || pos == 24 || pos == 2 || pos == 3 || pos == 4) {
                                matches.get(i).setPenalty(true);
                                // The return value of isGoalPenalty is not read here; the outcome
                                // is taken from isGoal() on the next line.
                                matches.get(i).isGoalPenalty();

                                if (matches.get(i).isGoal()) {
                                    if (matches.get(i).isHomeHasTheBall()) {
                                        // A set-piece goal is credited to the set-piece taker of
                                        // the side in possession, with j as the minute.
                                        // resetAfterGoal then restarts play.
                                        matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_home(), j);
                                    } else {
                                        matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_away(), j);
                                    }
                                    matches.get(i).resetAfterGoal();

                                } else {
                                    matches.get(i).DangerNotSucessed();
                                }

                            } else {
                                matches.get(i).setFreeckick(true);

                                // Unlike the penalty branch, the free-kick outcome comes straight
                                // from the return value of isGoalFreekick.
                                if (matches.get(i).isGoalFreekick()) {

                                    if (matches.get(i).isHomeHasTheBall()) {
                                        matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_home(), j);
                                    } else {
                                        matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_away(), j);
                                    }
                                    matches.get(i).resetAfterGoal();

                                } else {
                                    matches.get(i).DangerNotSucessed();
                                }

                            }



                        } else {
                            // For an open-play chance, whoTriedGoal returns the shooter's id. Any
                            // value below 1 means no shot is credited, and the chance is closed
                            // with DangerNotSucessed.
                            int id_player_attemptGoal = matches.get(i).whoTriedGoal();


                            if (id_player_attemptGoal < 1) {

                                matches.get(i).DangerNotSucessed();

                            } else {

                                // A chance with a shooter becomes a goal only when isOffside is
                                // false. An offside goal skips updateMatchWithGoal and calls
                                // resetAfterGoalOffside instead.
                                if (matches.get(i).isOffside() == false) {
                                    matches.get(i).updateMatchWithGoal(id_player_attemptGoal, j);
                                    matches.get(i).resetAfterGoal();
                                } else {
                                    matches.get(i).resetAfterGoalOffside();
                                }

                            }

                        }

                    } else {
                        // Plays that neither move the ball on nor create danger are closed the
                        // same way as a failed chance.
                        matches.get(i).DangerNotSucessed();
                    }



                    // === FITNESS ===
                    if (matches.get(i).getNumPlaysInMinute() == 1 && j != 0 && j != 90) {
                        // Fitness is updated only on iterations where the play count is exactly 1
                        // and j is strictly between 0 and 90. So minute 0 and the extra pass at j
                        // == 90 never change fitness.
                        matches.get(i).updateFitness();
                    }


                    // === LESÕES ===
                    if (matches.get(i).getNumPlaysInMinute() == 1 && j != 0 && j < 89 && matches.get(i).isGoal() == false) {

                        // Injury checks use the same play-count gate but stop before minute 89,
                        // and they are skipped while isGoal() is true. j is passed as the minute
                        // of any injury.
                        matches.get(i).isInjuryFunc(j);

                    }

                }
            }



            // Called once, after every match has reached minute 90, so all scores, lineups and
            // scorer lists are final when updateGames saves them.
            updateGames();
        }


    }



    /**
     * Reads the current week and the player's team id from the info table, then closes the
     * handler. Both values must be set before loadMatchs and the fixture filter run.
     */
    public void getInfo() {

        SQLHandler_info db = new SQLHandler_info(Teste3.this);
        week = db.getWeek();
        idPlayer = db.getPlayerId();
        db.close();


    }




    private void loadMatchs() {
        SQLHandler_result db = new SQLHandler_result(Teste3.this);
        // Loads every fixture of the current week, so week must already hold the value from
        // getInfo.
        matchFixtures = db.getAllResultsChampWeek(week);
        db.close();

        Comparator<Result> sortID = new Comparator<Result>() {
            public int compare(Result c1, Result c2) {
                // Orders fixtures by descending home team id because the expression is c2 minus
                // c1: home ids 3, 7, 5 come out as 7, 5, 3.
                return c2.getId_home() - c1.getId_home();
            }
        };

        Collections.sort(matchFixtures, sortID);


    }

    /**
     * Applies this week's simulated results to the database in stages: results, players, player
     * history, stadiums, managers, then teams. Each stage loads its data, changes it in memory and
     * writes it back with one handler call. After the player, history, stadium, manager and team
     * stages, the elapsed milliseconds since the method began are printed.
     */
    private void updateGames() {

        long timeUpdateGames_start = System.nanoTime();

        System.out.println("----------------------------------_> UDPATE GAMES  <-----------------------------------");

        // Per-team accumulators keyed by team id: the weekly wage bill, the summed skill of the
        // three best players, and this week's stadium maintenance cost.
        HashMap<Integer, Integer> salaries_team = new HashMap<>();
        HashMap<Integer, Integer> hall_Of_Fame_total = new HashMap<>();
        HashMap<Integer, Integer> maintanence_stadium = new HashMap<>();

        // Keys 1 to 70 start at 0 so the additions below can unbox get() directly, which means
        // team ids are expected to lie in that range. maintanence_stadium is not pre-filled; it
        // gains entries only in the stadium loop.
        for (int i = 1; i <= 70; i++) {
            salaries_team.put(i, 0);
            hall_Of_Fame_total.put(i, 0);
        }


        // Sets the done flag on every loaded fixture, including any that involve the player's
        // team. updateResult below receives the matches list, not matchFixtures.
        for (int i = 0; i < matchFixtures.size(); i++) {
            matchFixtures.get(i).setDone(true);
        }

        SQLHandler_result db = new SQLHandler_result(Teste3.this);
        // Stores the final scores of the simulated matches under this week.
        db.updateResult(week, matches);
        db.close();


        SQLHandler_contracts_tv db2 = new SQLHandler_contracts_tv(Teste3.this);
        // TV and sponsor contracts are loaded once here. Later, each team that played looks up its
        // own contract by id.
        ArrayList<Contract_TV> contracts_tv_all = db2.getAllContracts();
        db2.close();

        SQLHandler_contracts_sponsor db3 = new SQLHandler_contracts_sponsor(Teste3.this);
        ArrayList<Contract_Sponsor> contracts_sponsor_all = db3.getAllContracts_sponsor();

        db3.close();

        //Todos os jogadores
        SQLHandler_player db4 = new SQLHandler_player(Teste3.this);
        ArrayList<Player> players = db4.getPlayers();
        // db4 stays open until after the history update, because both
        // updatePlayersMatchFitnessHarmony and updatePlayersWithArrayListMatch use it.
        // total_salary feeds each team's merchandising income.
        int total_salary = db4.getTotalWagesGame();


        for (int i = 0; i < players.size(); i++) {
            // Sums salaries per team: a team whose players earn 1000 and 2500 gets 3500. This sum
            // is the wage cost later taken from the cash of every team that played.
            salaries_team.put(players.get(i).getId_team(), salaries_team.get(players.get(i).getId_team()) + players.get(i).getSalario());
        }

        //SKILL NA FORMA + HARMONIA
        for (int i = 0; i < matches.size(); i++) {
            // Copies each home lineup player's end-of-match fitness onto the Player in players
            // with the same getId_jog, and adds 1.5 harmony. The whole players list is scanned for
            // each lineup entry, so the cost is lineup size times player count per match.
            for (Map.Entry it : matches.get(i).getActualLineup_home().entrySet()) {
                for (int v = 0; v < players.size(); v++) {
                    if (players.get(v).getId_jog() == ((Player) (it.getValue())).getId_jog()) {
                        players.get(v).setFitness(((Player) (it.getValue())).getFitness()); // fitness at the end of the match
                        players.get(v).addHarmony(1.5);


                    }
                }
            }


            // Same fitness copy and harmony gain for the away lineup.
            for (Map.Entry it : matches.get(i).getActualLineup_away().entrySet()) {
                for (int v = 0; v < players.size(); v++) {
                    if (players.get(v).getId_jog() == ((Player) (it.getValue())).getId_jog()) {
                        players.get(v).setFitness(((Player) (it.getValue())).getFitness());
                        players.get(v).addHarmony(1.5);


                    }
                }
            }
        }

        // Two sorts produce the order the top-three loop needs. The first groups players by
        // ascending team id. The second orders players of the same team by descending skill_now
        // and returns 0 for players of different teams. Collections.sort is stable, so pairs the
        // second comparator calls equal keep their order from the first pass.
        Comparator<Player> sortID = new Comparator<Player>() {
            public int compare(Player c1, Player c2) {
                return c1.getId_team() - c2.getId_team();
            }
        };
        Comparator<Player> sortElo = new Comparator<Player>() {
            public int compare(Player c1, Player c2) {

                if (c1.getId_team() == c2.getId_team()) {
                    return c2.getSkill_now() - c1.getSkill_now();
                } else {
                    return 0;
                }

            }
        };
        Collections.sort(players, sortID);
        Collections.sort(players, sortElo);

        // t holds the team of the previous player, and n counts how many players of that team have
        // been added so far. n resets whenever the team changes.
        int t = 1;
        int n = 0;

        // sum of the skill of the 3 best players of each team
        for (int i = 0; i < players.size(); i++) {
            if (t != players.get(i).getId_team()) {
                n = 0;
            }
            // Adds the skill of at most three players per team: the first three met after sorting.
            // Example: team 4 with skills 80, 75, 70 and 60 gets 225.
            if (n < 3) {
                hall_Of_Fame_total.put(players.get(i).getId_team(), hall_Of_Fame_total.get(players.get(i).getId_team()) + players.get(i).getSkill_now());
                n++;
            }
            t = players.get(i).getId_team();
        }

        //forma+harmonia dos jogadores

        for (int i = 0; i < players.size(); i++) {
            // Applied to every player, whether they played or not, after the lineup copy. A lineup
            // player ends with end-of-match fitness plus 4.5 and a harmony gain of 2.0 in total;
            // anyone else gains 4.5 fitness and 0.5 harmony.
            players.get(i).addFitness(4.5);
            players.get(i).addHarmony(0.5);

        }


        // Saves fitness and harmony for the whole players list.
        db4.updatePlayersMatchFitnessHarmony(players);


        SQLHandler_player_history accessPlayersHistory = new SQLHandler_player_history(Teste3.this);

        // History is keyed by player id and loaded for the season of the first fixture, so
        // matchFixtures must not be empty here.
        HashMap<Integer, Player_History> playerinfo = accessPlayersHistory.getPlayerHistory_bySeasonActual(matchFixtures.get(0).getSeason());


        for (int i = 0; i < matches.size(); i++) {

            // For the home lineup, a win or a loss changes morale by the goal margin, with true
            // marking the home side; a draw leaves morale unchanged. These Player objects belong
            // to the Match lineups, not to the players list, and are saved later by
            // updatePlayersWithArrayListMatch.
            for (Map.Entry it : matches.get(i).getActualLineup_home().entrySet()) {


                if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {

                    ((Player) (it.getValue())).addMoralVitoria(matches.get(i).getHome_goals() - matches.get(i).getAway_goals(), true);

                } else if (matches.get(i).getHome_goals() < matches.get(i).getAway_goals()) {
                    ((Player) (it.getValue())).addMoralLoss(matches.get(i).getAway_goals() - matches.get(i).getHome_goals(), true);
                }

                // Counts one appearance when the player has a history entry with a non-negative
                // count. Otherwise, the map is replaced by a fresh load for the season read from
                // the info table, and the increment is applied to the new map.
                if (playerinfo.get(((Player) (it.getValue())).getId_jog()) != null && playerinfo.get(((Player) it.getValue()).getId_jog()).getAppearances() >= 0) {

                    playerinfo.get(((Player) (it.getValue())).getId_jog()).setAppearances(playerinfo.get(((Player) (it.getValue())).getId_jog()).getAppearances() + 1);
                } else { // reload the history of the current season

                    SQLHandler_info db11 = new SQLHandler_info(Teste3.this);
                    int newSeason = db11.getSeason();
                    db11.close();

                    playerinfo = accessPlayersHistory.getPlayerHistory_bySeasonActual(newSeason);


                    playerinfo.get(((Player) (it.getValue())).getId_jog()).setAppearances(playerinfo.get(((Player) (it.getValue())).getId_jog()).getAppearances() + 1);
                }

            }
        }

        //HOME substitutos moral
        for (int i = 0; i < matches.size(); i++) {


            // Home substitutes get morale changes that do not depend on the margin. A draw again
            // changes nothing.
            for (int indexPlayers = 0; indexPlayers < matches.get(i).getSubs_home().size(); indexPlayers++) {


                if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {

                    matches.get(i).getSubs_home().get(indexPlayers).addMoralVitoriaSubs();


                } else if (matches.get(i).getHome_goals() < matches.get(i).getAway_goals()) {
                    matches.get(i).getSubs_home().get(indexPlayers).addMoralLossSubs();
                }
            }
        }

        for (int i = 0; i < matches.size(); i++) {


            // The away lineup mirrors the home one, with the sides swapped and false passed as the
            // flag.
            for (Map.Entry it : matches.get(i).getActualLineup_away().entrySet()) {

                if (matches.get(i).getAway_goals() > matches.get(i).getHome_goals()) {
                    ((Player) (it.getValue())).addMoralVitoria(matches.get(i).getAway_goals() - matches.get(i).getHome_goals(), false);

                } else if (matches.get(i).getAway_goals() < matches.get(i).getHome_goals()) {
                    ((Player) (it.getValue())).addMoralLoss(matches.get(i).getHome_goals() - matches.get(i).getAway_goals(), false);
                }


                // Same appearance count as for the home lineup, using playerinfo as it stands
                // after any reload in the home loop.
                if (playerinfo.get(((Player) it.getValue()).getId_jog()).getAppearances() >= 0) {

                    playerinfo.get(((Player) (it.getValue())).getId_jog()).setAppearances(playerinfo.get(((Player) (it.getValue())).getId_jog()).getAppearances() + 1);
                } else {


                    System.out.println("WHAT?");
                    SQLHandler_info db11 = new SQLHandler_info(Teste3.this);
                    int newSeason = db11.getSeason();
                    db11.close();

                    playerinfo = accessPlayersHistory.getPlayerHistory_bySeasonActual(newSeason);


                    playerinfo.get(((Player) (it.getValue())).getId_jog()).setAppearances(playerinfo.get(((Player) (it.getValue())).getId_jog()).getAppearances() + 1);
                }
            }
        }

        //AWAY substitutos moral
        for (int i = 0; i < matches.size(); i++) {


            // Away substitutes use the same sub-specific morale calls as home substitutes.
            for (int indexPlayers = 0; indexPlayers < matches.get(i).getSubs_away().size(); indexPlayers++) {


                if (matches.get(i).getAway_goals() > matches.get(i).getHome_goals()) {

                    matches.get(i).getSubs_away().get(indexPlayers).addMoralVitoriaSubs();

                } else if (matches.get(i).getAway_goals() < matches.get(i).getHome_goals()) {
                    matches.get(i).getSubs_away().get(indexPlayers).addMoralLossSubs();
                }
            }
        }


        // Writes back the Match-owned Player objects, which carry the morale changes made above.
        db4.updatePlayersWithArrayListMatch(matches);


        long timeUpdateGames_after_matches = System.nanoTime() - timeUpdateGames_start;
        // Prints the milliseconds since updateGames started. The later prints also measure from
        // that start, so they show cumulative time rather than time per stage.
        System.out.println(timeUpdateGames_after_matches / 1_000_000);

        //Golos jogadores epoca
        for (int i = 0; i < matches.size(); i++) {

            // Adds one to the season goal count for each id in the match's scorer lists, and also
            // for each id in its conceded lists. An id that appears twice in a list gets two.
            for (int j = 0; j < matches.get(i).getPlayersIDwhoScored_home().size(); j++) {
                playerinfo.get(matches.get(i).getPlayersIDwhoScored_home().get(j)).setGoals(playerinfo.get(matches.get(i).getPlayersIDwhoScored_home().get(j)).getGoals() + 1);
            }

            for (int j = 0; j < matches.get(i).getPlayersIDwhoScored_away().size(); j++) {
                playerinfo.get(matches.get(i).getPlayersIDwhoScored_away().get(j)).setGoals(playerinfo.get(matches.get(i).getPlayersIDwhoScored_away().get(j)).getGoals() + 1);
            }
            for (int j = 0; j < matches.get(i).getPlayersIDwhoConceded_home().size(); j++) {
                playerinfo.get(matches.get(i).getPlayersIDwhoConceded_home().get(j)).setGoals(playerinfo.get(matches.get(i).getPlayersIDwhoConceded_home().get(j)).getGoals() + 1);
            }
            for (int j = 0; j < matches.get(i).getPlayersIDwhoConceded_away().size(); j++) {
                playerinfo.get(matches.get(i).getPlayersIDwhoConceded_away().get(j)).setGoals(playerinfo.get(matches.get(i).getPlayersIDwhoConceded_away().get(j)).getGoals() + 1);
            }

        }


        // Saves appearances and goals, then closes both player handlers.
        accessPlayersHistory.updatePlayersHistoryWithHashMatch(playerinfo);
        db4.close();
        accessPlayersHistory.close();

        long timeUpdateGames_after_players = System.nanoTime() - timeUpdateGames_start;
        System.out.println(timeUpdateGames_after_players / 1_000_000);

        SQLHandler_stadium db5 = new SQLHandler_stadium(Teste3.this);
        ArrayList<Stadium> stadiums = db5.getAllStadiumData();


        for (int i = 0; i < matches.size(); i++) {
            for (int j = 0; j < stadiums.size(); j++) {

                // For the home side: one more home game, the attendance added to the season total,
                // and maintenance computed from this attendance. That maintenance is added to the
                // yearly figure and replaces the weekly one.
                if (stadiums.get(j).getId_e() == matches.get(i).getId_home()) {

                    int jc = stadiums.get(j).getJogos_casa();
                    int n_espec = stadiums.get(j).getN_espectatores_epoca();
                    int rec_espect = stadiums.get(j).getRecordMinAttendance();
                    int key1 = stadiums.get(j).getManutencao_year();
                    int key2 = stadiums.get(j).maintenanceStadiumHome(matches.get(i).getAttendance());
                    int key3 = key2 + key1;

                    stadiums.get(j).setJogos_casa(jc + 1);
                    stadiums.get(j).setN_espectatores_epoca(n_espec + matches.get(i).getAttendance());
                    // A stored minimum of 0 counts as unset, so the first home game records its
                    // attendance; later games record only lower crowds. Example: 0 then 12000
                    // gives 12000, a later 9000 gives 9000, and a later 15000 leaves 9000.
                    if (rec_espect == 0) {
                        stadiums.get(j).setRecordMinAttendance(matches.get(i).getAttendance());
                    } else if (matches.get(i).getAttendance() < rec_espect) {
                        stadiums.get(j).setRecordMinAttendance(matches.get(i).getAttendance());
                    }

                    // This week's maintenance per team, which the team stage subtracts from cash.
                    maintanence_stadium.put(matches.get(i).getId_home(), key2);


                    stadiums.get(j).setManutencao_year(key3);
                    stadiums.get(j).setManutencao_week(key2);
                }

                // The away side is charged the stadium's average maintenance figure rather than
                // one based on this match's attendance.
                if (stadiums.get(j).getId_e() == matches.get(i).getId_away()) {

                    int key1 = stadiums.get(j).getManutencao_year();
                    int key2 = stadiums.get(j).maintenanceStadiumAVG();

                    maintanence_stadium.put(matches.get(i).getId_away(), key2);

                    stadiums.get(j).setManutencao_year(key1 + key2);
                    stadiums.get(j).setManutencao_week(key2);

                }
            }
        }


        db5.updateStadiumsWithArrayMatch(stadiums);

        db5.close();
        long timeUpdateGames_after_stadium = System.nanoTime() - timeUpdateGames_start;
        System.out.println(timeUpdateGames_after_stadium / 1_000_000);

        //WINS, LOSSES DRAWS UPDATE

        SQLHandler_manager db6 = new SQLHandler_manager(Teste3.this);
        ArrayList<Manager> managerData = db6.getAllManagerData();


        for (int i = 0; i < matches.size(); i++) {

            for (int j = 0; j < managerData.size(); j++) {
                // Home and away results are weighed differently. A home win adds 1 to m_manobra
                // and a home loss takes 2; an away win adds 2 and an away loss takes 1. Draws
                // change only the draw count.
                if (managerData.get(j).getId_team() == matches.get(i).getId_home()) {

                    if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {

                        managerData.get(j).setN_wins(managerData.get(j).getN_wins() + 1);

                        // The limit is checked before adding, so a value of 44 can still grow: an
                        // away win from 44 gives 46.
                        if (managerData.get(j).getM_manobra() < 45) {
                            managerData.get(j).setM_manobra(managerData.get(j).getM_manobra() + 1);
                        }

                    } else if (matches.get(i).getHome_goals() == matches.get(i).getAway_goals()) {
                        managerData.get(j).setN_draws(managerData.get(j).getN_draws() + 1);
                    } else {
                        managerData.get(j).setN_losses(managerData.get(j).getN_losses() + 1);
                        managerData.get(j).setM_manobra(managerData.get(j).getM_manobra() - 2);

                    }

                } else if (managerData.get(j).getId_team() == matches.get(i).getId_away()) {

                    if (matches.get(i).getHome_goals() < matches.get(i).getAway_goals()) {

                        managerData.get(j).setN_wins(managerData.get(j).getN_wins() + 1);

                        if (managerData.get(j).getM_manobra() < 45) {
                            managerData.get(j).setM_manobra(managerData.get(j).getM_manobra() + 2);
                        }

                    } else if (matches.get(i).getHome_goals() == matches.get(i).getAway_goals()) {
                        managerData.get(j).setN_draws(managerData.get(j).getN_draws() + 1);
                    } else {
                        managerData.get(j).setN_losses(managerData.get(j).getN_losses() + 1);
                        managerData.get(j).setM_manobra(managerData.get(j).getM_manobra() - 1);

                    }

                }

            }
        }

        db6.updateManagerWithArrayMatch(managerData);
        db6.close();

        long timeUpdateGames_after_managers = System.nanoTime() - timeUpdateGames_start;
        System.out.println(timeUpdateGames_after_managers / 1_000_000);


        //ALTERATIONS TEAM FINANCES +POINTS PLACE UPDATES

        SQLHandler_team accessTeamInfo = new SQLHandler_team(Teste3.this);
        ArrayList<Team> team = accessTeamInfo.getAllTeamData();

        //update points win draw loss bilheteira cash
        for (int i = 0; i < matches.size(); i++) {

            for (int j = 0; j < team.size(); j++) {
                // For the home team, ticket income, the result, running costs and contract income
                // are applied once for each match it hosts.
                if (matches.get(i).getId_home() == team.get(j).getId()) {

                    // Weekly figures are overwritten rather than added to, so each team's weekly
                    // columns describe only this match.
                    team.get(j).setUpgradesWeek(0);

                    // The ticket price per spectator falls with division: 60, 44, 38 and 30, then
                    // 20 for division 5 or any other value. Example: 10000 spectators in division
                    // 2 gives 440000, added to cash and the year total and stored as the weekly
                    // figure.
                    if (team.get(j).getDivision() == 1) {
                        team.get(j).setCash(team.get(j).getCash() + (matches.get(i).getAttendance() * 60));
                        team.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 60);
                        team.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 60 + team.get(j).getBilheteiraYear());
                    } else if (team.get(j).getDivision() == 2) {
                        team.get(j).setCash(team.get(j).getCash() + (matches.get(i).getAttendance() * 44));
                        team.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 44);
                        team.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 44 + team.get(j).getBilheteiraYear());

                    } else if (team.get(j).getDivision() == 3) {
                        team.get(j).setCash(team.get(j).getCash() + (matches.get(i).getAttendance() * 38));
                        team.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 38);
                        team.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 38 + team.get(j).getBilheteiraYear());

                    } else if (team.get(j).getDivision() == 4) {
                        team.get(j).setCash(team.get(j).getCash() + (matches.get(i).getAttendance() * 30));
                        team.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 30);
                        team.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 30 + team.get(j).getBilheteiraYear());

                    } else {
                        team.get(j).setCash(team.get(j).getCash() + (matches.get(i).getAttendance() * 20));
                        team.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 20);
                        team.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 20 + team.get(j).getBilheteiraYear());

                    }

                    // Three points for a win, one for a draw, none for a loss; on a loss only the
                    // loss counter changes.
                    if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {
                        team.get(j).setPoints(team.get(j).getPoints() + 3);
                        team.get(j).setWins(team.get(j).getWins() + 1);
                    } else if (matches.get(i).getHome_goals() == matches.get(i).getAway_goals()) {

                        team.get(j).setPoints(team.get(j).getPoints() + 1);
                        team.get(j).setDraws(team.get(j).getDraws() + 1);
                    } else {

                        team.get(j).setLosses(team.get(j).getLosses() + 1);

                    }

                    //AQUI DENTRO OS FINANCES


                    int income_merch = team.get(j).merchadising(hall_Of_Fame_total.get(team.get(j).getId()), total_salary);

                    team.get(j).setGoalScored(matches.get(i).getHome_goals() + team.get(j).getGoalScored());
                    team.get(j).setGoalConceded(matches.get(i).getAway_goals() + team.get(j).getGoalConceded());
                    // Net weekly cash is the team's wage sum taken away, merchandising added, and
                    // this week's maintenance taken away. Example: wages 3500, merchandising 2000
                    // and maintenance 800 take 2300 from cash.
                    team.get(j).setCash(team.get(j).getCash() - salaries_team.get(team.get(j).getId()) + income_merch - maintanence_stadium.get(team.get(j).getId()));
                    team.get(j).setMerchadisingYear(team.get(j).getMerchadisingYear() + income_merch);
                    team.get(j).setMerchadisingWeek(income_merch);

                    team.get(j).setInjectionWeek(0);

                    team.get(j).setSalariesWeek(salaries_team.get(team.get(j).getId()));
                    team.get(j).setSalariesYear(salaries_team.get(team.get(j).getId()) + team.get(j).getSalariesYear());

                    //DIREITOS TV;

                    for (int k = 0; k < contracts_tv_all.size(); k++) {
                        // Only the contract whose id matches the team's TV rights id pays. The
                        // division column for the team's division is multiplied by 1000.
                        if (contracts_tv_all.get(k).getId_contract() == team.get(j).getId_tvRights()) {

                            if (team.get(j).getDivision() == 1) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_tv_all.get(k).getDivision1() * 1000);
                                team.get(j).setTvRightsYear(team.get(j).getTvRightsYear() + contracts_tv_all.get(k).getDivision1() * 1000);
                                team.get(j).setTvRightsWeek(contracts_tv_all.get(k).getDivision1() * 1000);
                            } else if (team.get(j).getDivision() == 2) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_tv_all.get(k).getDivision2() * 1000);
                                team.get(j).setTvRightsYear(team.get(j).getTvRightsYear() + contracts_tv_all.get(k).getDivision2() * 1000);
                                team.get(j).setTvRightsWeek(contracts_tv_all.get(k).getDivision2() * 1000);
                            } else if (team.get(j).getDivision() == 3) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_tv_all.get(k).getDivision3() * 1000);
                                team.get(j).setTvRightsYear(team.get(j).getTvRightsYear() + contracts_tv_all.get(k).getDivision3() * 1000);
                                team.get(j).setTvRightsWeek(contracts_tv_all.get(k).getDivision3() * 1000);
                            } else if (team.get(j).getDivision() == 4) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_tv_all.get(k).getDivision4() * 1000);
                                team.get(j).setTvRightsYear(team.get(j).getTvRightsYear() + contracts_tv_all.get(k).getDivision4() * 1000);
                                team.get(j).setTvRightsWeek(contracts_tv_all.get(k).getDivision4() * 1000);
                            } else { //=5
                                team.get(j).setCash(team.get(j).getCash() + contracts_tv_all.get(k).getDivision5() * 1000);
                                team.get(j).setTvRightsYear(team.get(j).getTvRightsYear() + contracts_tv_all.get(k).getDivision5() * 1000);
                                team.get(j).setTvRightsWeek(contracts_tv_all.get(k).getDivision5() * 1000);
                            }
                        }

                    }

                    //PATROCINIOS

                    for (int k = 0; k < contracts_sponsor_all.size(); k++) {
                        // The sponsor contract whose id matches pays, each amount times 1000: a
                        // base, a bonus per goal the team scored, a win bonus, and a division
                        // amount. Example: base 50, goal bonus 5 and two goals give 50000 plus
                        // 10000.
                        if (contracts_sponsor_all.get(k).getId_contract() == team.get(j).getId_sponsorship()) {

                            team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getBase() * 1000);
                            team.get(j).setSponsorYear(team.get(j).getSponsorYear() + contracts_sponsor_all.get(k).getBase() * 1000);
                            team.get(j).setSponsorWeek(contracts_sponsor_all.get(k).getBase() * 1000);

                            //sponsor goals
                            team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getGoal() * matches.get(i).getHome_goals() * 1000);
                            // Setting rather than adding here resets the weekly performance figure
                            // before any win bonus is added to it.
                            team.get(j).setSponsorWeek_performance(contracts_sponsor_all.get(k).getGoal() * matches.get(i).getHome_goals() * 1000);
                            team.get(j).setSponsorYear_performance(team.get(j).getSponsorYear_performance() + contracts_sponsor_all.get(k).getGoal() * matches.get(i).getHome_goals() * 1000);

                            //victory
                            if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getVictory() * 1000);
                                team.get(j).setSponsorWeek_performance(team.get(j).getSponsorWeek_performance() + contracts_sponsor_all.get(k).getVictory() * 1000);
                                team.get(j).setSponsorYear_performance(team.get(j).getSponsorYear_performance() + contracts_sponsor_all.get(k).getVictory() * 1000);

                            }
                            //mais conforme div
                            if (team.get(j).getDivision() == 1) {
                                // The division amount is added on top of the base already stored
                                // in the weekly and yearly sponsor figures.
                                team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getDivision1() * 1000);
                                team.get(j).setSponsorYear(team.get(j).getSponsorYear() + contracts_sponsor_all.get(k).getDivision1() * 1000);
                                team.get(j).setSponsorWeek(team.get(j).getSponsorWeek() + contracts_sponsor_all.get(k).getDivision1() * 1000);

                            } else if (team.get(j).getDivision() == 2) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getDivision2() * 1000);
                                team.get(j).setSponsorYear(team.get(j).getSponsorYear() + contracts_sponsor_all.get(k).getDivision2() * 1000);
                                team.get(j).setSponsorWeek(team.get(j).getSponsorWeek() + contracts_sponsor_all.get(k).getDivision2() * 1000);
                            } else if (team.get(j).getDivision() == 3) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getDivision3() * 1000);
                                team.get(j).setSponsorYear(team.get(j).getSponsorYear() + contracts_sponsor_all.get(k).getDivision3() * 1000);
                                team.get(j).setSponsorWeek(team.get(j).getSponsorWeek() + contracts_sponsor_all.get(k).getDivision3() * 1000);
                            } else if (team.get(j).getDivision() == 4) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getDivision4() * 1000);
                                team.get(j).setSponsorYear(team.get(j).getSponsorYear() + contracts_sponsor_all.get(k).getDivision4() * 1000);
                                team.get(j).setSponsorWeek(team.get(j).getSponsorWeek() + contracts_sponsor_all.get(k).getDivision4() * 1000);
                            } else {
                                team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getDivision5() * 1000);
                                team.get(j).setSponsorYear(team.get(j).getSponsorYear() + contracts_sponsor_all.get(k).getDivision5() * 1000);
                                team.get(j).setSponsorWeek(team.get(j).getSponsorWeek() + contracts_sponsor_all.get(k).getDivision5() * 1000);
                            }

                        }

                    }


                }


                // The away team gets no ticket income, so its weekly ticket figure is set to 0.
                // Everything else mirrors the home branch, with home and away goals swapped.
                if (matches.get(i).getId_away() == team.get(j).getId()) {

                    team.get(j).setBilheteiraWeek(0);
                    team.get(j).setUpgradesWeek(0);

                    if (matches.get(i).getAway_goals() > matches.get(i).getHome_goals()) {
                        team.get(j).setPoints(team.get(j).getPoints() + 3);
                        team.get(j).setWins(team.get(j).getWins() + 1);
                    } else if (matches.get(i).getAway_goals() == matches.get(i).getHome_goals()) {
                        team.get(j).setPoints(team.get(j).getPoints() + 1);
                        team.get(j).setDraws(team.get(j).getDraws() + 1);

                    } else {
                        team.get(j).setLosses(team.get(j).getLosses() + 1);

                    }

                    //AQUI DENTRO OS FINANCES

                    int income_merch = team.get(j).merchadising(hall_Of_Fame_total.get(team.get(j).getId()), total_salary);

                    team.get(j).setGoalScored(matches.get(i).getAway_goals() + team.get(j).getGoalScored());
                    team.get(j).setGoalConceded(matches.get(i).getHome_goals() + team.get(j).getGoalConceded());
                    team.get(j).setCash(team.get(j).getCash() - salaries_team.get(team.get(j).getId()) + income_merch - maintanence_stadium.get(team.get(j).getId()));
                    team.get(j).setMerchadisingYear(team.get(j).getMerchadisingYear() + income_merch);
                    team.get(j).setMerchadisingWeek(income_merch);

                    team.get(j).setInjectionWeek(0);
                    team.get(j).setSalariesWeek(salaries_team.get(team.get(j).getId()));
                    team.get(j).setSalariesYear(salaries_team.get(team.get(j).getId()) + team.get(j).getSalariesYear());

                    //DIREITOS TV;

                    for (int k = 0; k < contracts_tv_all.size(); k++) {
                        if (contracts_tv_all.get(k).getId_contract() == team.get(j).getId_tvRights()) {

                            if (team.get(j).getDivision() == 1) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_tv_all.get(k).getDivision1() * 1000);
                                team.get(j).setTvRightsYear(team.get(j).getTvRightsYear() + contracts_tv_all.get(k).getDivision1() * 1000);
                                team.get(j).setTvRightsWeek(contracts_tv_all.get(k).getDivision1() * 1000);
                            } else if (team.get(j).getDivision() == 2) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_tv_all.get(k).getDivision2() * 1000);
                                team.get(j).setTvRightsYear(team.get(j).getTvRightsYear() + contracts_tv_all.get(k).getDivision2() * 1000);
                                team.get(j).setTvRightsWeek(contracts_tv_all.get(k).getDivision2() * 1000);
                            } else if (team.get(j).getDivision() == 3) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_tv_all.get(k).getDivision3() * 1000);
                                team.get(j).setTvRightsYear(team.get(j).getTvRightsYear() + contracts_tv_all.get(k).getDivision3() * 1000);
                                team.get(j).setTvRightsWeek(contracts_tv_all.get(k).getDivision3() * 1000);
                            } else if (team.get(j).getDivision() == 4) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_tv_all.get(k).getDivision4() * 1000);
                                team.get(j).setTvRightsYear(team.get(j).getTvRightsYear() + contracts_tv_all.get(k).getDivision4() * 1000);
                                team.get(j).setTvRightsWeek(contracts_tv_all.get(k).getDivision4() * 1000);
                            } else { //=5
                                team.get(j).setCash(team.get(j).getCash() + contracts_tv_all.get(k).getDivision5() * 1000);
                                team.get(j).setTvRightsYear(team.get(j).getTvRightsYear() + contracts_tv_all.get(k).getDivision5() * 1000);
                                team.get(j).setTvRightsWeek(contracts_tv_all.get(k).getDivision5() * 1000);
                            }
                        }

                    }

                    //PATROCINIOS

                    for (int k = 0; k < contracts_sponsor_all.size(); k++) {
                        if (contracts_sponsor_all.get(k).getId_contract() == team.get(j).getId_sponsorship()) {

                            team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getBase() * 1000);
                            team.get(j).setSponsorYear(team.get(j).getSponsorYear() + contracts_sponsor_all.get(k).getBase() * 1000);
                            team.get(j).setSponsorWeek(contracts_sponsor_all.get(k).getBase() * 1000);

                            //sponsor goals
                            team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getGoal() * matches.get(i).getAway_goals() * 1000);
                            team.get(j).setSponsorWeek_performance(contracts_sponsor_all.get(k).getGoal() * matches.get(i).getAway_goals() * 1000);
                            team.get(j).setSponsorYear_performance(team.get(j).getSponsorYear_performance() + contracts_sponsor_all.get(k).getGoal() * matches.get(i).getAway_goals() * 1000);

                            //victory
                            if (matches.get(i).getHome_goals() < matches.get(i).getAway_goals()) {
                                // The win condition is written from the away side: home goals
                                // below away goals.
                                team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getVictory() * 1000);
                                team.get(j).setSponsorWeek_performance(team.get(j).getSponsorWeek_performance() + contracts_sponsor_all.get(k).getVictory() * 1000);
                                team.get(j).setSponsorYear_performance(team.get(j).getSponsorYear_performance() + contracts_sponsor_all.get(k).getVictory() * 1000);

                            }
                            //mais conforme div
                            if (team.get(j).getDivision() == 1) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getDivision1() * 1000);
                                team.get(j).setSponsorYear(team.get(j).getSponsorYear() + contracts_sponsor_all.get(k).getDivision1() * 1000);
                                team.get(j).setSponsorWeek(team.get(j).getSponsorWeek() + contracts_sponsor_all.get(k).getDivision1() * 1000);

                            } else if (team.get(j).getDivision() == 2) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getDivision2() * 1000);
                                team.get(j).setSponsorYear(team.get(j).getSponsorYear() + contracts_sponsor_all.get(k).getDivision2() * 1000);
                                team.get(j).setSponsorWeek(team.get(j).getSponsorWeek() + contracts_sponsor_all.get(k).getDivision2() * 1000);
                            } else if (team.get(j).getDivision() == 3) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getDivision3() * 1000);
                                team.get(j).setSponsorYear(team.get(j).getSponsorYear() + contracts_sponsor_all.get(k).getDivision3() * 1000);
                                team.get(j).setSponsorWeek(team.get(j).getSponsorWeek() + contracts_sponsor_all.get(k).getDivision3() * 1000);
                            } else if (team.get(j).getDivision() == 4) {
                                team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getDivision4() * 1000);
                                team.get(j).setSponsorYear(team.get(j).getSponsorYear() + contracts_sponsor_all.get(k).getDivision4() * 1000);
                                team.get(j).setSponsorWeek(team.get(j).getSponsorWeek() + contracts_sponsor_all.get(k).getDivision4() * 1000);
                            } else {
                                team.get(j).setCash(team.get(j).getCash() + contracts_sponsor_all.get(k).getDivision5() * 1000);
                                team.get(j).setSponsorYear(team.get(j).getSponsorYear() + contracts_sponsor_all.get(k).getDivision5() * 1000);
                                team.get(j).setSponsorWeek(team.get(j).getSponsorWeek() + contracts_sponsor_all.get(k).getDivision5() * 1000);
                            }

                        }

                    }

                }


            }
        }


        // The table is ordered by four stable sorts, with the deciding key applied last: division
        // ascending, then points descending within a division, then goal difference descending
        // when points tie, then goals scored descending when both tie. Each later comparator
        // returns 0 unless all earlier keys match, so pairs it calls equal keep the order from the
        // previous pass.
        Comparator<Team> sortDIV = Comparator.comparingInt(Team::getDivision);

        Comparator<Team> sortPoints = Collections.reverseOrder(new Comparator<Team>() {
            public int compare(Team c1, Team c2) {
                if (c1.getDivision() == c2.getDivision()) {
                    return c1.getPoints() - c2.getPoints();
                } else {
                    return 0;
                }
            }
        });

        Comparator<Team> sortDif = Collections.reverseOrder(new Comparator<Team>() {
            public int compare(Team c1, Team c2) {
                if (c1.getPoints() == c2.getPoints() && c1.getDivision() == c2.getDivision()) {
                    // Computes c1's goal difference minus c2's in one expression. Example: c1 with
                    // 20 for and 10 against, and c2 with 15 for and 8 against, gives 20 - 10 - 15
                    // + 8 = 3.
                    return c1.getGoalScored() - c1.getGoalConceded() - c2.getGoalScored() + c2.getGoalConceded();
                } else {
                    return 0;
                }
            }
        });

        Comparator<Team> sortDifSF = Collections.reverseOrder(new Comparator<Team>() {
            public int compare(Team c1, Team c2) {
                if (c1.getDivision() == c2.getDivision() && c1.getPoints() == c2.getPoints() &&
                        c1.getGoalScored() - c1.getGoalConceded() == c2.getGoalScored() - c2.getGoalConceded()) {
                    return c1.getGoalScored() - c2.getGoalScored();
                } else {
                    return 0;
                }
            }
        });


        Collections.sort(team, sortDIV);
        Collections.sort(team, sortPoints);
        Collections.sort(team, sortDif);
        Collections.sort(team, sortDifSF);

        // 14 teams per division
        for (int j = 0; j < team.size(); j++) {
            // Place is the index in the sorted list, plus one, minus 14 for each division above.
            // So this expects exactly 14 teams in every higher division. Example: the first
            // division 2 team sits at index 14 and gets 15 minus 14, which is place 1.
            if (team.get(j).getDivision() == 1) {

                team.get(j).setPlace(j + 1);
            } else if (team.get(j).getDivision() == 2) {
                team.get(j).setPlace((j + 1) - 14);
            } else if (team.get(j).getDivision() == 3) {
                team.get(j).setPlace((j + 1) - 14 - 14);
            } else if (team.get(j).getDivision() == 4) {
                team.get(j).setPlace((j + 1) - 14 - 14 - 14);
            } else {
                // Any division other than 1 to 4 is placed as if it were division 5.
                team.get(j).setPlace((j + 1) - 14 - 14 - 14 - 14);
            }

        }

        // Saves points, finances and places for every team in the list, including teams that did
        // not play.
        accessTeamInfo.updateTeamssWithArrayMatch(team);
        accessTeamInfo.close();

        long timeUpdateGames_after_teams = System.nanoTime() - timeUpdateGames_start;
        System.out.println(timeUpdateGames_after_teams / 1_000_000);

        // The local lists are emptied after saving, while the fields matches and matchFixtures
        // keep their contents.
        team.clear();
        players.clear();

    }
}
