/*
 * Simulates 26 league weeks in a row as soon as the activity is created: for each week it loads
 * that week's fixtures, plays every match possession by possession, settles last week's transfer
 * offers and creates new CPU offers, then writes results, player condition and history, stadium,
 * manager and team finances and the league table through the SQLHandler classes. Match objects
 * built in testRoundMatches stay in the matches field for updateGames to read. Per-team squad and
 * bankruptcy maps are filled by transferCentre_CPUputToSell before getPlayertoTransfer and
 * setProposalsToPlayers read them. commitOldTransfers must run before new offers are written
 * because it deletes every transfer-centre row.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity whose only entry point is onCreate; every helper below is private and is reached
 * through the weekly loop there, sharing state through the fields that follow.
 */
public class Teste extends AppCompatActivity {

    /**
     * Match objects for the current week, rebuilt by testRoundMatches and read by updateGames for
     * scores, lineups, substitutes, scorers and attendance.
     */
    private ArrayList<Match> matches = new ArrayList<Match>();
    /**
     * Fixtures of the current week as loaded in onCreate; testRoundMatches builds one Match per
     * entry, and updateGames marks each done and takes the season from the first entry.
     */
    private ArrayList<Result> matchFixtures = new ArrayList<Result>();
    /**
     * One row per player with offers, plus every offer row in the next field; both are loaded
     * together in update and joined by player id in setTrasnfersInfoHashs.
     */
    private ArrayList<TransferCentre> uniqueTransfers = new ArrayList<TransferCentre>();
    private ArrayList<TransferCentre> allTransfers = new ArrayList<TransferCentre>();
    //-------------Transfer Center HAshs----------------------
    private HashMap<Integer, Integer> numOffers = new HashMap<Integer, Integer>();
    /**
     * Together with numOffers, these maps are keyed by player id and filled by
     * setTrasnfersInfoHashs: the buyer of the highest offer, its value, a zero in userOffers and
     * the count of offers.
     */
    private HashMap<Integer, Integer> idsBuyers = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> maxOffers = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> userOffers = new HashMap<Integer, Integer>();
    /**
     * Team id to team overall, refreshed by fillOverallbyTeam each week; setProposalsToPlayers
     * divides a player's getOverall_now() by this value, so every bidding team needs an entry.
     */
    private HashMap<Integer, Integer> allTeamsOVR = new HashMap<Integer, Integer>();
    /**
     * Team id to the value of Team.bankruptIndex, written for every team in
     * transferCentre_CPUputToSell; its sign picks the selection rule in getPlayertoTransfer, and
     * it feeds the bid factors in setProposalsToPlayers.
     */
    HashMap<Integer, Double> bankruptIndexHash = new HashMap<Integer, Double>();
    /**
     * Squad size per team id, set from the player table each week and incremented in memory by
     * setProposalsToPlayers whenever a bid is placed, so later bids in the same week see the
     * larger squad.
     */
    HashMap<Integer, Integer> numPlayersByTeam = new HashMap<Integer, Integer>();
    /**
     * This map and the six below hold, per team id, the player counts reported by the matching
     * SQLHandler_player getters; they decide which position groups a seller may release and which
     * bids are zeroed or cut.
     */
    HashMap<Integer, Integer> numGKByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numCBByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numFBByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numMCByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numWMByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numSTByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numWGByTeam = new HashMap<Integer, Integer>();
    /**
     * Round counter shared by the loop in onCreate; it is incremented before the first load, so
     * the weeks processed are 1 to 26.
     */
    int week = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //blocks orientation to portrait.
        setContentView(R.layout.activity_teste);

        // Each pass handles one full round in a fixed order: load fixtures, simulate, settle and
        // create transfers, persist results and finances, then store week + 1 as the next week.
        // All 26 rounds run before onCreate returns.
        for (int opc = 0; opc < 26; opc++) {
            week++;


            // A fresh handler is opened and closed per round; matchFixtures is replaced, not
            // appended to, so only this week's fixtures are simulated.
            SQLHandler_result sql_handler_result = new SQLHandler_result(this);
            matchFixtures = sql_handler_result.getAllResultsChampWeek(week);
            sql_handler_result.close();

            // update runs after the simulation and before updateGames, so the team rows it
            // rewrites are the ones updateGames reads back to add this round's income and table
            // stats.
            testRoundMatches();
            update();
            updateGames();
            // The stored week is one ahead of the round just processed; with week = 1 this stores
            // 2.
            SQLHandler_info sql_handler_info2 = new SQLHandler_info(this);
            sql_handler_info2.setWeek(week + 1);
            sql_handler_info2.close();
        }

    }

    /**
     * Plays every fixture of matchFixtures to completion, one match at a time, leaving the final
     * state of each Match in matches. Time is counted in plays: the minute counter i advances only
     * once three plays have happened in the current minute. The periodic events (fitness,
     * formation, substitutions, injuries) are gated on getNumPlaysInMinute() being 1.
     */
    private void testRoundMatches() {
        //Create all matches first
        matches.clear();
        for (int i = 0; i < matchFixtures.size(); i++) {
            // The constructor receives the home and away ids, season and division from the
            // fixture, plus this activity as context; the remaining literal arguments are the same
            // for every match.
            Match match = new Match(0, matchFixtures.get(i).getId_home(), matchFixtures.get(i).getId_away(), matchFixtures.get(i).getSeason(), 1, matchFixtures.get(i).getDivision(), Teste.this);
            matches.add(match);
        }
        for (int k = 0; k < matches.size(); k++) {
            // the minute only advances after three plays
            int i = 0;
            // The bound is tested only at the top of each pass, so the pass that moves i to 90
            // still runs one more possession and the checks below before the loop ends.
            while (i < 90) {
                // Reaching three plays closes the minute: i moves on and the per-minute counter
                // resets to 0 before this pass's play runs.
                if (matches.get(k).getNumPlaysInMinute() >= 3) {
                    i++;
                    matches.get(k).setNumPlaysInMinute(0);
                }
                matches.get(k).runPossession();
                // A non-negative result from movePositionOrShoot continues the build-up: the ball
                // moves to the position returned by posToPass, unless that is -1, in which case
                // the position is left unchanged. A negative result takes the attempt branch.
                if (matches.get(k).movePositionOrShoot() > -1) {
                    int pos = matches.get(k).posToPass();
                    if (pos > -1)
                        matches.get(k).setPos_WhereIsTheBall(pos);
                } else {
                    // Only a chance that passes Danger() can produce a goal; any other attempt is
                    // closed through DangerNotSucessed.
                    if (matches.get(k).Danger()) {
                        // One in eight dangerous chances (probability 0.125) becomes a set piece
                        // instead of an open-play shot.
                        if (Math.random() < 0.125) {
                            int posicao = matches.get(k).getPos_WhereIsTheBall();
                            // Only these six ball positions turn the set piece into a penalty; any
                            // other position becomes a free kick. Either way a goal is credited to
                            // the set-piece taker of the side in possession, with i as the minute.
                            if (posicao == 22 || posicao == 23 || posicao == 24 || posicao == 2 || posicao == 3 || posicao == 4) {
                                matches.get(k).setPenalty(true);
                                matches.get(k).isGoalPenalty();
                                if (matches.get(k).isGoal()) {
                                    if (matches.get(k).isHomeHasTheBall())
                                        matches.get(k).updateMatchWithGoal(matches.get(k).getSetPieceTaker_home(), i);
                                    else
                                        matches.get(k).updateMatchWithGoal(matches.get(k).getSetPieceTaker_away(), i);
                                    matches.get(k).resetAfterGoal();
                                } else
                                    matches.get(k).DangerNotSucessed();
                            } else {
                                matches.get(k).setFreeckick(true);
                                if (matches.get(k).isGoalFreekick()) {
                                    if (matches.get(k).isHomeHasTheBall())
                                        matches.get(k).updateMatchWithGoal(matches.get(k).getSetPieceTaker_home(), i);
                                    else
                                        matches.get(k).updateMatchWithGoal(matches.get(k).getSetPieceTaker_away(), i);
                                    matches.get(k).resetAfterGoal();
                                } else
                                    matches.get(k).DangerNotSucessed();
                            }
                        } else {
                            // whoTriedGoal returns the shooter id; any value below 1 counts as a
                            // missed chance. Otherwise the goal is credited to that id unless
                            // isOffside() is true, in which case the offside restart runs and
                            // updateMatchWithGoal is not called.
                            int check = matches.get(k).whoTriedGoal();
                            if (check < 1)
                                matches.get(k).DangerNotSucessed();
                            else {
                                if (!matches.get(k).isOffside()) {

                                    matches.get(k).updateMatchWithGoal(check, i);
                                    matches.get(k).resetAfterGoal();
                                } else {
                                    matches.get(k).resetAfterGoalOffside();
                                }
                            }
                        }
                    } else
                        matches.get(k).DangerNotSucessed();
                }
                // updateFitness runs only on passes where getNumPlaysInMinute() is 1, and is
                // skipped in minute 0 and minute 90.
                if (matches.get(k).getNumPlaysInMinute() == 1 && i != 0 && i != 90)
                    matches.get(k).updateFitness();

                // Every third minute (3, 6, 9, ...), on the gated pass, strengths are recomputed
                // for both sides before the CPU decides on formation changes, so that decision
                // uses the refreshed values.
                if ((i % 3) == 0 && matches.get(k).getNumPlaysInMinute() == 1 && i != 0) {
                    matches.get(k).makeAllSomas();
                    matches.get(k).refreshFormationStrengh(true);
                    matches.get(k).refreshFormationStrengh(false);
                    // Each side receives the goal difference from its own point of view: a 2-1
                    // home lead gives +1 for home and -1 for away.
                    matches.get(k).isCPUchangingFormation(true, matches.get(k).getHome_goals() - matches.get(k).getAway_goals(), i, Teste.this);
                    matches.get(k).isCPUchangingFormation(false, matches.get(k).getAway_goals() - matches.get(k).getHome_goals(), i, Teste.this);
                }

                // Substitution and strategy changes are considered only from minute 56 to minute
                // 86 inclusive, on the gated pass, home side first and then away.
                if (matches.get(k).getNumPlaysInMinute() == 1 && i != 0 && i < 87 && i > 55) { //questao das substituicoes
                    matches.get(k).isCPUchangingSubs(true, matches.get(k).getHome_goals() - matches.get(k).getAway_goals(), i, Teste.this);
                    matches.get(k).isCPUchangingStrat(true, matches.get(k).getHome_goals() - matches.get(k).getAway_goals(), i);

                    matches.get(k).isCPUchangingSubs(false, matches.get(k).getAway_goals() - matches.get(k).getHome_goals(), i, Teste.this);
                    matches.get(k).isCPUchangingStrat(false, matches.get(k).getAway_goals() - matches.get(k).getHome_goals(), i);
                }
                // Injury checks are skipped on passes where a goal is flagged or either CPU change
                // flag is set, as well as in minutes 0 and 90.
                if (matches.get(k).getNumPlaysInMinute() == 1 && i != 0 && i != 90 && !matches.get(k).isGoal() && !matches.get(k).isCPUChanging() && !matches.get(k).isCPUChangingFormation()) {
                    matches.get(k).isInjuryFunc(i);
                }
            }
        }
    }


    /**
     * Settles the offers left in the transfer centre by the previous call to
     * setProposalsToPlayers. Buyers first get back every amount that was reserved from their cash
     * when bidding. Then, for each accepted offer, the seller is credited and the buyer debited,
     * players are moved, and team and manager transfer totals are updated. Finally every
     * transfer-centre row is deleted. Example: a team with 15,000,000 that bid 2,000,000 and
     * 3,000,000 was stored at 10,000,000; the refund restores 15,000,000, and if only the
     * 3,000,000 bid is accepted it ends at 12,000,000.
     */
    private void commitOldTransfers() {
        SQLHandler_player sql_handler_player = new SQLHandler_player(this);
        SQLHandler_team sql_handler_team = new SQLHandler_team(this);
        SQLHandler_lineup sql_handler_lineup = new SQLHandler_lineup(this);
        SQLHandler_manager sql_handler_manager = new SQLHandler_manager(this);
        SQLHandler_transferHistory sql_handler_transferHistory = new SQLHandler_transferHistory(this);
        SQLHandler_transferCentre sql_handler_transferCentre = new SQLHandler_transferCentre(this);
        SQLHandler_player_history sql_handler_player_history = new SQLHandler_player_history(this);

        //Adicionar Dinheiro da conclusão de Contrato
        HashMap<Integer, Long> teamsMapIDCash = sql_handler_team.getCashHashMapTeams();
        // Sum of all offer values per buyer id; adding it back undoes the cash reductions
        // setProposalsToPlayers saved with each bid. Teams with no offers keep their cash.
        HashMap<Integer, Long> valuesIDTeam = sql_handler_transferCentre.SumofferValuesByIDbuyer();
        for (Map.Entry<Integer, Long> entry : teamsMapIDCash.entrySet()) {
            int key = entry.getKey();
            for (Map.Entry<Integer, Long> entry2 : valuesIDTeam.entrySet()) {
                if (entry2.getKey() == key) {
                    teamsMapIDCash.put(key, (entry.getValue() + entry2.getValue()));
                }
            }
        }
        // The refund is written before the accepted offers are read, and the cash map is then read
        // back from the table, so the next steps start from the refunded balances.
        sql_handler_team.updateCashHashMapTeams(teamsMapIDCash);

        // getMaxValueTransfers supplies the offers treated as accepted here; each one moves
        // getofferValue() from the buyer to the seller below.
        ArrayList<TransferCentre> acceptedOffers = sql_handler_transferCentre.getMaxValueTransfers();
        teamsMapIDCash.clear();
        teamsMapIDCash = sql_handler_team.getCashHashMapTeams();
        for (int j = 0; j < acceptedOffers.size(); j++) {
            for (Map.Entry<Integer, Long> entry : teamsMapIDCash.entrySet()) {
                int key = entry.getKey();
                if (acceptedOffers.get(j).getId_team_seller() == key) {
                    teamsMapIDCash.put(key, (entry.getValue() + acceptedOffers.get(j).getofferValue()));
                }
            }
        }

        // Debits run after all credits on the same in-memory map, so a team that both sold and
        // bought ends with its cash plus sales minus purchases.
        for (int j = 0; j < acceptedOffers.size(); j++) {
            for (Map.Entry<Integer, Long> entry : teamsMapIDCash.entrySet()) {
                int key = entry.getKey();
                if (acceptedOffers.get(j).getId_team_buyer() == key) {
                    teamsMapIDCash.put(key, (entry.getValue() - acceptedOffers.get(j).getofferValue()));
                }
            }
        }

        sql_handler_team.updateCashHashMapTeams(teamsMapIDCash);


        sql_handler_player.updateAfterTransfer(acceptedOffers);
        ArrayList<Team> teams = sql_handler_team.getAllTeamData();


        for (int i = 0; i < acceptedOffers.size(); i++) {
            for (int j = 0; j < teams.size(); j++) {
                if (teams.get(j).getId() == acceptedOffers.get(i).getId_team_seller()) {
                    teams.get(j).setTransfersOut(teams.get(j).getTransfersOut() + acceptedOffers.get(i).getofferValue());
                    // Running totals in millions with one decimal: 12,345,678 becomes
                    // round(123.45678) = 123, then 12.3. A sale under 50,000 adds 0.0.
                    teams.get(j).setAllTransferOut(teams.get(j).getAllTransferOut() + (Math.round(acceptedOffers.get(i).getofferValue() / 100000.0)) / 10.0);
                    // The record sale is replaced only by a strictly larger value, so on a tie the
                    // earlier player id stays.
                    if (acceptedOffers.get(i).getofferValue() > teams.get(j).getTopTransferOut()) {
                        teams.get(j).setTopTransferOut(acceptedOffers.get(i).getofferValue());
                        teams.get(j).setTopTransferOut_id(acceptedOffers.get(i).getId_player());
                    }
                }
                if (teams.get(j).getId() == acceptedOffers.get(i).getId_team_buyer()) {
                    teams.get(j).setTransfersIn(teams.get(j).getTransfersIn() + acceptedOffers.get(i).getofferValue());
                    teams.get(j).setAllTransferIn(teams.get(j).getAllTransferIn() + (Math.round(acceptedOffers.get(i).getofferValue() / 100000.0)) / 10.0);
                    if (acceptedOffers.get(i).getofferValue() > teams.get(j).getTopTransferIn()) {
                        teams.get(j).setTopTransferIn(acceptedOffers.get(i).getofferValue());
                        teams.get(j).setTopTransferIn_id(acceptedOffers.get(i).getId_player());
                    }
                }
            }
        }
        // The team table is replaced wholesale by the list read from getAllTeamData and modified
        // above.
        sql_handler_team.deleteAll();
        sql_handler_team.add(teams);
        teams.clear();

        // Manager totals use the same one-decimal million rounding as the team totals. Each
        // accepted offer counts one player out for the seller's manager and one in for the buyer's
        // manager.
        ArrayList<Manager> managers = sql_handler_manager.getAllManagerData();
        for (int i = 0; i < acceptedOffers.size(); i++) {
            for (int j = 0; j < managers.size(); j++) {
                if (managers.get(j).getId_team() == acceptedOffers.get(i).getId_team_seller()) {
                    managers.get(j).setAllTransferOut(managers.get(j).getAllTransferOut() + (Math.round(acceptedOffers.get(i).getofferValue() / 100000.0)) / 10.0);
                    managers.get(j).setN_playersOut(managers.get(j).getN_playersOut() + 1);
                }
                if (managers.get(j).getId_team() == acceptedOffers.get(i).getId_team_buyer()) {
                    managers.get(j).setAllTransferIn(managers.get(j).getAllTransferIn() + (Math.round(acceptedOffers.get(i).getofferValue() / 100000.0)) / 10.0);
                    managers.get(j).setN_playersIn(managers.get(j).getN_playersIn() + 1);
                }
            }
        }
        sql_handler_manager.deleteAll();
        sql_handler_manager.addManagers(managers);
        managers.clear();

        // Every offer row is removed, accepted or not, including the buyer-0 rows, so no offer row
        // carries over into the next round of bidding.
        sql_handler_transferCentre.deleteAll();
        sql_handler_player_history.close();
        sql_handler_transferHistory.close();
        sql_handler_lineup.close();
        sql_handler_manager.close();
        sql_handler_player.close();
        sql_handler_team.close();
        sql_handler_transferCentre.close();

    }

    /**
     * Replaces allTeamsOVR with the per-team overall map from the player table; update calls it
     * after commitOldTransfers has updated the player table.
     */
    private void fillOverallbyTeam() {
        SQLHandler_player sql_handler_player = new SQLHandler_player(this);
        allTeamsOVR = sql_handler_player.overallByTeam();
        sql_handler_player.close();
    }

    /**
     * Decides, team by team, whether a CPU side lists a player this week, recording squad counts
     * and the bankruptcy index in the shared maps as it goes, then passes the chosen players to
     * setProposalsToPlayers. The chance rises with squad size and falls as the bankruptcy index
     * grows.
     */
    private void transferCentre_CPUputToSell() {

        ArrayList<Player> playersToSell = new ArrayList<Player>();
        //First we get the number of players and bankrupt check of all teams

        SQLHandler_team sql_handler_team = new SQLHandler_team(this);
        ArrayList<Team> teams = sql_handler_team.getAllTeamData();
        sql_handler_team.close();

        SQLHandler_player sql_handler_player = new SQLHandler_player(this);

        for (int j = 0; j < teams.size(); j++) {
            // Random draw in [0, 1/2.7), about [0, 0.370); a team lists a player when the draw
            // falls below threshold, so any threshold above 0.370 makes listing certain.
            double prob = (Math.random()) / 2.7;
            int teamID = teams.get(j).getId();
            int totalNumPlayer = sql_handler_player.getPlayersCountByID(teamID);
            int GK = sql_handler_player.getNumGKbyTeamID(teamID);
            int CB = sql_handler_player.getNumCBbyTeamID(teamID);
            int FB = sql_handler_player.getNumFBbyTeamID(teamID);
            int MC = sql_handler_player.getNumMCbyTeamID(teamID);
            int WM = sql_handler_player.getNumWMbyTeamID(teamID);
            int ST = sql_handler_player.getNumSTbyTeamID(teamID);
            int WG = sql_handler_player.getNumWGbyTeamID(teamID);
            // Prints the team name, the GK count and fixed marker lines to standard output when GK
            // exceeds 3; the rest of the loop runs unchanged.
            if (GK > 3) {
                System.out.println(teams.get(j).getName());
                System.out.println(GK);
                System.out.println("ERRRROOOOOOOOOOR1");
                System.out.println("ERRRROOOOOOOOOOR2");
                System.out.println("ERRRROOOOOOOOOOR3");
                System.out.println("ERRRROOOOOOOOOOR4");
                System.out.println("ERRRROOOOOOOOOOR5");
                System.out.println("ERRRROOOOOOOOOOR6");
                System.out.println("ERRRROOOOOOOOOOR7");
                System.out.println("ERRRROOOOOOOOOOR8");
                System.out.println("ERRRROOOOOOOOOOR9");
                System.out.println("ERRRROOOOOOOOOOR10");
                System.out.println("ERRRROOOOOOOOOOR11");
            }
            // Every team gets entries in all nine maps on each call, before any selling decision,
            // because getPlayertoTransfer and setProposalsToPlayers look them up for any team id.
            double bankrupt = teams.get(j).bankruptIndex(this);
            bankruptIndexHash.put(teams.get(j).getId(), bankrupt);
            numPlayersByTeam.put(teams.get(j).getId(), totalNumPlayer);
            numGKByTeam.put(teams.get(j).getId(), GK);
            numCBByTeam.put(teams.get(j).getId(), CB);
            numFBByTeam.put(teams.get(j).getId(), FB);
            numMCByTeam.put(teams.get(j).getId(), MC);
            numWMByTeam.put(teams.get(j).getId(), WM);
            numSTByTeam.put(teams.get(j).getId(), ST);
            numWGByTeam.put(teams.get(j).getId(), WG);

            double threshold = 0;
            double probSlice = 0;

            // Base chance by squad size: 0.015 at 19 players, rising to 0.31 at 25 and 1.00 above
            // 25; squads of 18 or fewer keep probSlice at 0.
            if (totalNumPlayer == 19) probSlice = 0.015;
            if (totalNumPlayer == 20) probSlice = 0.04;
            if (totalNumPlayer == 21) probSlice = 0.08;
            if (totalNumPlayer == 22) probSlice = 0.10;
            if (totalNumPlayer == 23) probSlice = 0.12;
            if (totalNumPlayer == 24) probSlice = 0.16;
            if (totalNumPlayer == 25) probSlice = 0.31;
            if (totalNumPlayer > 25) probSlice = 1.00;

            // A positive bankrupt value lowers the chance and a negative one raises it. Example:
            // 23 players and bankrupt 3,000,000 give 0.12 - (0.2 / 1.95) ≈ 0.0174, about a 4.7%
            // chance against the 0.370 range; bankrupt -6,000,000 gives 0.12 + 0.205 ≈ 0.325.
            threshold = probSlice - ((bankrupt / 15000000) / 1.95);
            // The 0.015 floor applies only above 19 players, so a 19-player squad with a large
            // enough positive bankrupt value ends with a threshold at or below zero and never
            // lists.
            if (threshold < 0.015 && totalNumPlayer > 19) {
                threshold = 0.015;
            }
            // Squads of 18 or fewer never list a player, whatever the bankrupt value.
            if (totalNumPlayer <= 18) { //para nunca haver uma equipa com menos de 18 jogadores.
                threshold = 0.00;
            }

            // getPlayertoTransfer returns null when no player is eligible; such a team lists
            // nobody this week.
            if (prob < threshold) {

                Player playertoTransfer = getPlayertoTransfer(teams.get(j).getId());
                if (playertoTransfer != null) {
                    playersToSell.add(playertoTransfer);
                }
            }
        }
        sql_handler_player.close();
        setProposalsToPlayers(playersToSell, teams);
    }

    /**
     * Chooses one player of team id to list, or returns null. A player is eligible only if his
     * position group has more than 2 players in the shared count maps. Each eligible player gets a
     * random score, and the highest strictly positive score wins. transferCentre_CPUputToSell must
     * already have filled bankruptIndexHash and the count maps for id.
     */
    private Player getPlayertoTransfer(int id) {
        double max = 0;
        double score = 0;
        int index = -1;
        SQLHandler_player sql_handler_player = new SQLHandler_player(this);
        ArrayList<Player> players = sql_handler_player.getPlayers(id);
        sql_handler_player.close();
        // Sorts by highest salary first; because a later score replaces max only when strictly
        // larger, ties go to the better-paid player.
        Collections.sort(players, new Comparator<Player>() {
            @Override
            public int compare(Player obj1, Player obj2) {
                return obj2.getSalario() - obj1.getSalario();
            }
        });

        // With a negative bankruptcy index, the random score is multiplied by salary, which
        // favours high earners. Otherwise salary is ignored and every eligible player has the same
        // odds, apart from the multipliers.
        if (bankruptIndexHash.get(id) < 0) {
            for (int i = 0; i < players.size(); i++) {
                if ((players.get(i).getPosicao_id() == 0) && (numGKByTeam.get(id) > 2)) {//Guarda Redes

                    // posicao_id 0 becomes eligible when the team has 3 or more, and its score
                    // gets a tenfold multiplier when there are more than 3.
                    if (numGKByTeam.get(id) > 3)
                        score = (Math.random() * 10) * players.get(i).getSalario();
                    else
                        score = (Math.random()) * players.get(i).getSalario();
                } else if ((players.get(i).getPosicao_id() == 1) && (players.get(i).getPosicao_id_2() == 0) && (numCBByTeam.get(id) > 2)) {//Centrais
                    score = (Math.random()) * players.get(i).getSalario();
                } else if ((players.get(i).getPosicao_id() == 1) && (players.get(i).getPosicao_id_2() == 1) && (numFBByTeam.get(id) > 2)) {//Laterais
                    score = (Math.random()) * players.get(i).getSalario();
                } else if ((players.get(i).getPosicao_id() == 2) && (players.get(i).getPosicao_id_2() == 0) && (numMCByTeam.get(id) > 2)) {
                    score = (Math.random()) * players.get(i).getSalario();
                } else if ((players.get(i).getPosicao_id() == 2) && (players.get(i).getPosicao_id_2() == 1) && (numWMByTeam.get(id) > 2)) {
                    // posicao_id 2 with posicao_id_2 1 gets a 1.13 multiplier on its score; the
                    // same multiplier appears in the branch without salary below.
                    score = (Math.random() * 1.13) * players.get(i).getSalario();
                } else if ((players.get(i).getPosicao_id() == 3) && (players.get(i).getPosicao_id_2() == 0) && (numSTByTeam.get(id) > 2)) {
                    score = (Math.random()) * players.get(i).getSalario();
                } else if ((players.get(i).getPosicao_id() == 3) && (players.get(i).getPosicao_id_2() == 1) && (numWGByTeam.get(id) > 2)) {
                    score = (Math.random()) * players.get(i).getSalario();
                } else {
                    score = 0;
                }
                if (score > max) {
                    max = score;
                    index = i;
                }
            }
        } else {
            for (int i = 0; i < players.size(); i++) {
                if ((players.get(i).getPosicao_id() == 0) && (numGKByTeam.get(id) > 2)) {//Guarda Redes

                    if (numGKByTeam.get(id) > 3)
                        score = Math.random() * 10;
                    else
                        score = Math.random();
                } else if ((players.get(i).getPosicao_id() == 1) && (players.get(i).getPosicao_id_2() == 0) && (numCBByTeam.get(id) > 2)) {//Centrais
                    score = Math.random();
                } else if ((players.get(i).getPosicao_id() == 1) && (players.get(i).getPosicao_id_2() == 1) && (numFBByTeam.get(id) > 2)) {//Laterais
                    score = Math.random();
                } else if ((players.get(i).getPosicao_id() == 2) && (players.get(i).getPosicao_id_2() == 0) && (numMCByTeam.get(id) > 2)) {
                    score = Math.random();
                } else if ((players.get(i).getPosicao_id() == 2) && (players.get(i).getPosicao_id_2() == 1) && (numWMByTeam.get(id) > 2)) {
                    score = Math.random() * 1.13;
                } else if ((players.get(i).getPosicao_id() == 3) && (players.get(i).getPosicao_id_2() == 0) && (numSTByTeam.get(id) > 2)) {
                    score = Math.random();
                } else if ((players.get(i).getPosicao_id() == 3) && (players.get(i).getPosicao_id_2() == 1) && (numWGByTeam.get(id) > 2)) {
                    score = Math.random();
                } else {
                    score = 0;
                }

                if (score > max) {
                    max = score;
                    index = i;
                }
            }
        }
        // index stays -1 when the list is empty or no player is eligible, since every score is
        // then 0 and never exceeds max.
        if (index == -1) {
            return null;
        }
        return players.get(index);
    }

    /**
     * Turns listed players into offers in four passes. Pass one estimates, for each player, the
     * best offer any other team could make and stores it as a ratio of the player's value. Pass
     * two lets each team bid on players whose ratio exceeds 0.95. Pass three retries players still
     * without a bid when their ratio exceeds 0.92, using looser rules. Pass four records a row
     * with buyer 0 and value 0 for anyone left. Bids reduce team cash in memory, and that cash is
     * saved at the end.
     */
    private void setProposalsToPlayers(ArrayList<Player> playersToSell, ArrayList<Team> teams) { //para cada jogador recebe um valor de oferta
        SQLHandler_transferCentre sql_handler_transferCentre = new SQLHandler_transferCentre(this);

        // Player id to the best estimated offer divided by the player's value. It is 0 when no
        // team passed the affordability check, which fails both later gates, so that player ends
        // up in pass four.
        HashMap<Integer, Double> maxOffersPlayer = new HashMap<Integer, Double>();
        for (int i = 0; i < playersToSell.size(); i++) {
            int maxOfferPlayer = 0;
            for (int j = 0; j < teams.size(); j++) {
                // A team can bid only for players of other teams, and only when 80% of its cash
                // strictly exceeds the player's value: cash of 20,000,000 allows a player worth up
                // to 15,999,999.
                if (teams.get(j).getId() != playersToSell.get(i).getId_team() && 0.80 * teams.get(j).getCash() > playersToSell.get(i).getValor()) {
                    int numPlayers = numPlayersByTeam.get(teams.get(j).getId());
                    double aux1 = Math.random() / 5;
                    // Buyer's bankruptcy index after taking on the player's salary, scaled by
                    // 26/50,000,000. Example: index 2,500,000 and salary 1,000,000 give 1,500,000
                    // × 26 / 50,000,000 = 0.78, which falls in the top band and yields factor
                    // 1.65.
                    double bankruptIndex = ((bankruptIndexHash.get(teams.get(j).getId()) - playersToSell.get(i).getSalario()) * 26) / 50000000;//Bankrupt index
                    // Ratio of the player's getOverall_now() to the buying team's overall from
                    // allTeamsOVR; values at or above 1 move into the higher criterio2 bands.
                    double aux2 = (playersToSell.get(i).getOverall_now() / allTeamsOVR.get(teams.get(j).getId()));

                    // Bands map the scaled index to a multiplier from 0.0 (below -0.12, leaving
                    // only aux1 minus 0.10) up to 1.65 (0.5 and above).
                    double bankruptFactor = 0;
                    if (bankruptIndex < -0.12) {
                        bankruptFactor = 0.0;
                    } else if (bankruptIndex >= -0.12 && bankruptIndex < -0.05) {
                        bankruptFactor = 0.4;
                    } else if (bankruptIndex >= -0.05 && bankruptIndex < 0) {
                        bankruptFactor = 0.5;
                    } else if (bankruptIndex >= 0 && bankruptIndex < 0.05) {
                        bankruptFactor = 0.8;
                    } else if (bankruptIndex >= 0.05 && bankruptIndex < 0.1) {
                        bankruptFactor = 1.00;
                    } else if (bankruptIndex >= 0.1 && bankruptIndex < 0.2) {
                        bankruptFactor = 1.30;
                    } else if (bankruptIndex >= 0.2 && bankruptIndex < 0.5) {
                        bankruptFactor = 1.53;
                    } else if (bankruptIndex >= 0.5) {
                        bankruptFactor = 1.65;
                    }

                    double criterio2 = 0;
                    if (aux2 < 0.60) {
                        criterio2 = 0.4;
                    } else if (aux2 >= 0.60 && aux2 < 0.80) {
                        criterio2 = 0.6;
                    } else if (aux2 >= 0.80 && aux2 < 0.90) {
                        criterio2 = 0.75;
                    } else if (aux2 >= 0.90 && aux2 < 0.95) {
                        criterio2 = 0.85;
                    } else if (aux2 >= 0.95 && aux2 < 1.00) {
                        criterio2 = 0.9;
                    } else if (aux2 >= 1.00 && aux2 < 1.05) {
                        criterio2 = 1.04;
                    } else if (aux2 >= 1.05 && aux2 < 1.1) {
                        criterio2 = 1.25;
                    } else if (aux2 >= 1.1 && aux2 < 1.2) {
                        criterio2 = 1.45;
                    } else if (aux2 >= 1.2) {
                        criterio2 = 1.50;
                    }
                    // criterio2 is the band value plus aux2/4.2, so aux2 = 1.0 gives 1.04 + 0.238
                    // = 1.278.
                    criterio2 += aux2 / 4.2;
                    // Offer as a multiple of the player's value. With factor 1.0 and criterio2
                    // 1.278: 1.278 × 0.9 - 0.10 = 1.050, plus aux1 in [0, 0.2), so between 1.05
                    // and 1.25 times the value.
                    double offervalue = (bankruptFactor * criterio2 * 0.90) - 0.10 + aux1;

                    //CONSTRANGIMENTOS AQUI!!!!
                    if (numPlayers < 19)
                        offervalue *= 1.05;
                    // Squad-size adjustments: fewer than 19 players ×1.05 (line above), 19 players
                    // ×1.02, 24 ×0.95, 25 ×0.85, and 26 or more set the offer to zero outright.
                    if (numPlayers == 19)
                        offervalue *= 1.02;
                    if (numPlayers == 24)
                        offervalue *= 0.95;
                    if (numPlayers == 25)
                        offervalue *= 0.85;


                    if (numPlayers >= 26)
                        offervalue = 0.0;
                    // Teams with more than 180,000,000 cash, fewer than 21 players and criterio2
                    // above 1.025 add 0.35 to the multiple.
                    if (teams.get(j).getCash() > 180000000 && numPlayers < 21 && criterio2 > 1.025) {//orçamento muito disponivel
                        offervalue += 0.35;
                    }
                    // The multiple times the value is rounded to an int. Any result above 80% of
                    // cash is replaced by 80% of cash scaled by 1 + aux1/2, so the final figure
                    // can reach just under 88% of cash.
                    int aux = (int) Math.round(offervalue * playersToSell.get(i).getValor());
                    if (aux > 0.80 * teams.get(j).getCash()) //valor maximo permitido é 80% do cash.
                        aux = (int) Math.round(0.80 * teams.get(j).getCash() * ((aux1 / 2) + 1)); //ajustamento do valor da oferta

                    if (aux > maxOfferPlayer) {
                        maxOfferPlayer = aux;
                    }
                }
            }
            // Example: a best estimate of 12,000,000 for a player valued at 10,000,000 stores 1.2.
            maxOffersPlayer.put(playersToSell.get(i).getId_jog(), ((double) maxOfferPlayer) / ((double) playersToSell.get(i).getValor()));
        }

        // Teams are the outer loop, so each team bids in turn on the whole list, which is
        // reshuffled for each team. The order matters because each recorded bid lowers that team's
        // cash and raises its squad count before its next bid.
        for (int j = 0; j < teams.size(); j++) {
            Collections.shuffle(playersToSell); //randomize
            for (int i = 0; i < playersToSell.size(); i++) {
                if (teams.get(j).getId() != playersToSell.get(i).getId_team() && 0.80 * teams.get(j).getCash() > playersToSell.get(i).getValor()) {
                    // Only players whose best estimate exceeded 0.95 of their value are considered
                    // in this pass.
                    if (maxOffersPlayer.get(playersToSell.get(i).getId_jog()) > 0.95) {
                        double aux1 = Math.random() / 5;
                        int numPlayers = numPlayersByTeam.get(teams.get(j).getId());
                        double bankruptIndex = ((bankruptIndexHash.get(teams.get(j).getId()) - playersToSell.get(i).getSalario()) * 26) / 50000000;//Bankrupt index
                        double aux2 = (playersToSell.get(i).getOverall_now() / allTeamsOVR.get(teams.get(j).getId()));

                        double bankruptFactor = 0;

                        double criterio2 = 0;
                        //check tamanho do plantel e dinheiro
                        if (bankruptIndexHash.get(teams.get(j).getId()) < 0 && teams.get(j).getCash() > (playersToSell.get(i).getValor() * 6) && numPlayers < 20) {//chance extra pra comprar quando tem muito dinheiro e poucos jogadores
                            bankruptFactor = 1.1;
                            if (aux2 < 1.00) {
                                criterio2 = 1.0;
                            } else if (aux2 >= 1.00 && aux2 < 1.05) {
                                criterio2 = 1.1;
                            } else if (aux2 >= 1.05 && aux2 < 1.1) {
                                criterio2 = 1.25;
                            } else if (aux2 >= 1.1 && aux2 < 1.2) {
                                criterio2 = 1.45;
                            } else if (aux2 >= 1.2) {
                                criterio2 = 1.50;
                            }
                        } else {
                            if (bankruptIndex < -0.12) {
                                bankruptFactor = 0.0;
                            } else if (bankruptIndex >= -0.12 && bankruptIndex < -0.05) {
                                bankruptFactor = 0.4;
                            } else if (bankruptIndex >= -0.05 && bankruptIndex < 0) {
                                bankruptFactor = 0.5;
                            } else if (bankruptIndex >= 0 && bankruptIndex < 0.05) {
                                bankruptFactor = 0.8;
                            } else if (bankruptIndex >= 0.05 && bankruptIndex < 0.1) {
                                bankruptFactor = 1.00;
                            } else if (bankruptIndex >= 0.1 && bankruptIndex < 0.2) {
                                bankruptFactor = 1.20;
                            } else if (bankruptIndex >= 0.2 && bankruptIndex < 0.3) {
                                bankruptFactor = 1.33;
                            } else if (bankruptIndex >= 0.3 && bankruptIndex < 0.4) {
                                bankruptFactor = 1.43;
                            } else if (bankruptIndex >= 0.4 && bankruptIndex < 0.5) {
                                bankruptFactor = 1.53;
                            } else if (bankruptIndex >= 0.5) {
                                bankruptFactor = 1.60;
                            }

                            if (aux2 < 0.60) {
                                criterio2 = 0.4;
                            } else if (aux2 >= 0.60 && aux2 < 0.80) {
                                criterio2 = 0.6;
                            } else if (aux2 >= 0.80 && aux2 < 0.90) {
                                criterio2 = 0.75;
                            } else if (aux2 >= 0.90 && aux2 < 0.95) {
                                criterio2 = 0.95;
                            } else if (aux2 >= 0.95 && aux2 < 1.00) {
                                criterio2 = 1.0;
                            } else if (aux2 >= 1.00 && aux2 < 1.05) {
                                criterio2 = 1.1;
                            } else if (aux2 >= 1.05 && aux2 < 1.1) {
                                criterio2 = 1.25;
                            } else if (aux2 >= 1.1 && aux2 < 1.2) {
                                criterio2 = 1.45;
                            } else if (aux2 >= 1.2) {
                                criterio2 = 1.50;
                            }
                        }
                        //jogadores de renome fazem sempre subir bastante o bankrupt. criterio2
                        if (teams.get(j).getDivision() == 1 && playersToSell.get(i).getValor() >= 15000000) {
                            criterio2 *= 1.04;
                            if (criterio2 > 1.10 && playersToSell.get(i).getValor() >= 35000000 && teams.get(j).getCash() > 500000000) {
                                if (bankruptFactor < 1.00) {
                                    bankruptFactor = 1.00;
                                } else {
                                    bankruptFactor *= 1.15;
                                }
                            }
                        }
                        // Buyers in divisions above 3 have a criterio2 above 1.40 cut to 1.25 for
                        // players valued over 8,000,000. Division 2 buyers instead get × 1.04 for
                        // players valued between 8,000,000 and 20,000,000.
                        if (teams.get(j).getDivision() > 3 && criterio2 > 1.40 && playersToSell.get(i).getValor() > 8000000) {
                            criterio2 = 1.25;
                        }
                        if (teams.get(j).getDivision() == 2 && criterio2 > 1.40 && playersToSell.get(i).getValor() > 8000000 && playersToSell.get(i).getValor() < 20000000) {
                            criterio2 *= 1.04;
                        }

                        // Unlike pass one, aux2/4.2 is added here after the band and division
                        // adjustments. Example: band 1.1, aux2 1.0, factor 1.0 and no division
                        // adjustment give (1.1 + 0.238) × 0.9 - 0.10 = 1.104, plus aux1.
                        double offervalue = (criterio2 + (aux2 / 4.2)) * bankruptFactor * 0.90 - 0.10 + aux1;
                        //CONSTRANGIMENTOS AQUI!!!!
                        if (numPlayers < 19)
                            offervalue *= 1.05;
                        if (numPlayers == 19)
                            offervalue *= 1.02;
                        if (numPlayers == 24)
                            offervalue *= 0.95;
                        if (numPlayers == 25)
                            offervalue *= 0.85;


                        if (numPlayers >= 26)
                            offervalue = 0.0;
                        // A buyer that already has more than 2 of posicao_id 0 offers nothing for
                        // such a player; a buyer with more than 5 in the player's other position
                        // group has its offer cut to 70%.
                        if (playersToSell.get(i).getPosicao_id() == 0 && (numGKByTeam.get(teams.get(j).getId()) > 2)) {
                            offervalue = 0;
                        } else if ((playersToSell.get(i).getPosicao_id() == 1) && (playersToSell.get(i).getPosicao_id_2() == 0) && (numCBByTeam.get(teams.get(j).getId()) > 5)) {
                            offervalue *= 0.7;
                        } else if ((playersToSell.get(i).getPosicao_id() == 1) && (playersToSell.get(i).getPosicao_id_2() == 1) && (numFBByTeam.get(teams.get(j).getId()) > 5)) {
                            offervalue *= 0.7;
                        } else if ((playersToSell.get(i).getPosicao_id() == 2) && (playersToSell.get(i).getPosicao_id_2() == 0) && (numMCByTeam.get(teams.get(j).getId()) > 5)) {
                            offervalue *= 0.7;
                        } else if ((playersToSell.get(i).getPosicao_id() == 2) && (playersToSell.get(i).getPosicao_id_2() == 1) && (numWMByTeam.get(teams.get(j).getId()) > 5)) {
                            offervalue *= 0.7;
                        } else if ((playersToSell.get(i).getPosicao_id() == 3) && (playersToSell.get(i).getPosicao_id_2() == 0) && (numSTByTeam.get(teams.get(j).getId()) > 5)) {
                            offervalue *= 0.7;
                        } else if ((playersToSell.get(i).getPosicao_id() == 3) && (playersToSell.get(i).getPosicao_id_2() == 1) && (numWGByTeam.get(teams.get(j).getId()) > 5)) {
                            offervalue *= 0.7;
                        }
                        // The cap on the bid matches pass one.
                        int aux = (int) Math.round(offervalue * playersToSell.get(i).getValor());
                        if (aux > 0.80 * teams.get(j).getCash()) //valor maximo permitido é 80% do cash.
                            aux = (int) Math.round(0.80 * teams.get(j).getCash() * ((aux1 / 2) + 1)); //ajustamento do valor da oferta
                        // Integer division truncates the bid to whole thousands: 10,456,789
                        // becomes 10,456,000.
                        aux = (aux / 1000) * 1000;

                        if ((numGKByTeam.get(teams.get(j).getId()) >= 3 && playersToSell.get(i).getPosicao_id() == 0))
                            System.out.println(aux);

                        // A bid is recorded only if it reaches both the player's value and 80% of
                        // the estimated best offer. With ratio 1.2 and value 10,000,000, that
                        // means at least 10,000,000 and 9,600,000, so the value is the binding
                        // bar.
                        if (aux >= 0.80 * maxOffersPlayer.get(playersToSell.get(i).getId_jog()) * playersToSell.get(i).getValor() && aux >= playersToSell.get(i).getValor()) {
                            if ((numGKByTeam.get(teams.get(j).getId()) >= 3 && playersToSell.get(i).getPosicao_id() == 0))
                                System.out.println(teams.get(j).getName() + " HEHEHEHEHE");
                            // One player may receive bids from several teams in this pass; which
                            // bid counts is settled next week in commitOldTransfers.
                            sql_handler_transferCentre.addTransfer(playersToSell.get(i).getId_jog(), teams.get(j).getId(), aux, playersToSell.get(i).getId_team());
                            // Cash is reserved in memory right away; commitOldTransfers later adds
                            // back every bid amount per buyer before charging only the accepted
                            // ones.
                            teams.get(j).setCash(teams.get(j).getCash() - aux);
                            numPlayersByTeam.put(teams.get(j).getId(), (numPlayersByTeam.get(teams.get(j).getId()) + 1));
                        }
                    }
                }
            }
        }

        // Because commitOldTransfers already emptied the table in this update, these ids are
        // exactly the players that received a bid in pass two.
        ArrayList<Integer> IDs = sql_handler_transferCentre.getIDsOffers(); //Get the IDs of the players with offer to ignore them in the next step
        for (int i = 0; i < playersToSell.size(); i++) {
            boolean ignore = false;
            for (int j = 0; j < IDs.size(); j++) {
                if (playersToSell.get(i).getId_jog() == IDs.get(j)) ignore = true;
            }
            if (ignore == false) {
                for (int j = 0; j < teams.size(); j++) {
                    if (teams.get(j).getId() != playersToSell.get(i).getId_team() && 0.80 * teams.get(j).getCash() > playersToSell.get(i).getValor()) {
                        // Pass three, for players with no bid yet, uses a lower gate (0.92), adds
                        // aux2/4.0 instead of aux2/4.2, and has neither the 25-player reduction
                        // nor the division adjustments.
                        if (maxOffersPlayer.get(playersToSell.get(i).getId_jog()) > 0.92) {
                            double aux1 = Math.random() / 5;
                            int numPlayers = numPlayersByTeam.get(teams.get(j).getId());
                            double bankruptIndex = ((bankruptIndexHash.get(teams.get(j).getId()) - playersToSell.get(i).getSalario()) * 26) / 50000000;//Bankrupt index
                            double aux2 = (playersToSell.get(i).getOverall_now() / allTeamsOVR.get(teams.get(j).getId()));

                            double bankruptFactor = 0;
                            if (bankruptIndex < -0.12) {
                                bankruptFactor = 0.0;
                            } else if (bankruptIndex >= -0.12 && bankruptIndex < -0.05) {
                                bankruptFactor = 0.4;
                            } else if (bankruptIndex >= -0.05 && bankruptIndex < 0) {
                                bankruptFactor = 0.5;
                            } else if (bankruptIndex >= 0 && bankruptIndex < 0.05) {
                                bankruptFactor = 0.8;
                            } else if (bankruptIndex >= 0.05 && bankruptIndex < 0.1) {
                                bankruptFactor = 1.00;
                            } else if (bankruptIndex >= 0.1 && bankruptIndex < 0.2) {
                                bankruptFactor = 1.20;
                            } else if (bankruptIndex >= 0.2 && bankruptIndex < 0.3) {
                                bankruptFactor = 1.33;
                            } else if (bankruptIndex >= 0.3 && bankruptIndex < 0.4) {
                                bankruptFactor = 1.43;
                            } else if (bankruptIndex >= 0.4 && bankruptIndex < 0.5) {
                                bankruptFactor = 1.53;
                            } else if (bankruptIndex >= 0.5) {
                                bankruptFactor = 1.6;
                            }

                            double criterio2 = 0;
                            if (aux2 < 0.60) {
                                criterio2 = 0.4;
                            } else if (aux2 >= 0.60 && aux2 < 0.80) {
                                criterio2 = 0.6;
                            } else if (aux2 >= 0.80 && aux2 < 0.90) {
                                criterio2 = 0.75;
                            } else if (aux2 >= 0.90 && aux2 < 0.95) {
                                criterio2 = 0.95;
                            } else if (aux2 >= 0.95 && aux2 < 1.00) {
                                criterio2 = 1.0;
                            } else if (aux2 >= 1.00 && aux2 < 1.05) {
                                criterio2 = 1.1;
                            } else if (aux2 >= 1.05 && aux2 < 1.1) {
                                criterio2 = 1.25;
                            } else if (aux2 >= 1.1 && aux2 < 1.2) {
                                criterio2 = 1.45;
                            } else if (aux2 >= 1.2) {
                                criterio2 = 1.50;
                            }
                            // With aux2 = 1.0 this gives 1.1 + 0.25 = 1.35, against 1.278 in pass
                            // one.
                            criterio2 += aux2 / 4.0;
                            double offervalue = (criterio2 * bankruptFactor * 0.90) - 0.10 + aux1;
                            //CONSTRANGIMENTOS AQUI!!!!
                            if (numPlayers < 19)
                                offervalue *= 1.05;
                            if (numPlayers == 19)
                                offervalue *= 1.02;
                            if (numPlayers == 24)
                                offervalue *= 0.95;
                            if (numPlayers >= 26)
                                offervalue = 0.0;
                            if (playersToSell.get(i).getPosicao_id() == 0 && (numGKByTeam.get(teams.get(j).getId()) > 2)) {
                                offervalue = 0;
                            } else if ((playersToSell.get(i).getPosicao_id() == 1) && (playersToSell.get(i).getPosicao_id_2() == 0) && (numCBByTeam.get(teams.get(j).getId()) > 5)) {
                                offervalue *= 0.7;
                            } else if ((playersToSell.get(i).getPosicao_id() == 1) && (playersToSell.get(i).getPosicao_id_2() == 1) && (numFBByTeam.get(teams.get(j).getId()) > 5)) {
                                offervalue *= 0.7;
                            } else if ((playersToSell.get(i).getPosicao_id() == 2) && (playersToSell.get(i).getPosicao_id_2() == 0) && (numMCByTeam.get(teams.get(j).getId()) > 5)) {
                                offervalue *= 0.7;
                            } else if ((playersToSell.get(i).getPosicao_id() == 2) && (playersToSell.get(i).getPosicao_id_2() == 1) && (numWMByTeam.get(teams.get(j).getId()) > 5)) {
                                offervalue *= 0.7;
                            } else if ((playersToSell.get(i).getPosicao_id() == 3) && (playersToSell.get(i).getPosicao_id_2() == 0) && (numSTByTeam.get(teams.get(j).getId()) > 5)) {
                                offervalue *= 0.7;
                            } else if ((playersToSell.get(i).getPosicao_id() == 3) && (playersToSell.get(i).getPosicao_id_2() == 1) && (numWGByTeam.get(teams.get(j).getId()) > 5)) {
                                offervalue *= 0.7;
                            }
                            int aux = (int) Math.round(offervalue * playersToSell.get(i).getValor());
                            if (aux > 0.80 * teams.get(j).getCash()) //valor maximo permitido é 80% do cash.
                                aux = (int) Math.round(0.80 * teams.get(j).getCash() * ((aux1 / 2) + 1)); //ajustamento do valor da oferta
                            aux = (aux / 1000) * 1000;
                            // Acceptance needs only 50% of the estimated best offer, but the bid
                            // must still reach the player's value.
                            if (aux >= 0.50 * maxOffersPlayer.get(playersToSell.get(i).getId_jog()) * playersToSell.get(i).getValor() && aux >= playersToSell.get(i).getValor()) {
                                sql_handler_transferCentre.addTransfer(playersToSell.get(i).getId_jog(), teams.get(j).getId(), aux, playersToSell.get(i).getId_team());
                                teams.get(j).setCash(teams.get(j).getCash() - aux);
                                numPlayersByTeam.put(teams.get(j).getId(), (numPlayersByTeam.get(teams.get(j).getId()) + 1));
                            }
                        }
                    }
                }
            }
        }

        IDs.clear();
        // Re-read after pass three so that players who got a bid there are also excluded.
        IDs = sql_handler_transferCentre.getIDsOffers();
        for (int i = 0; i < playersToSell.size(); i++) {
            boolean ignore = false;
            for (int j = 0; j < IDs.size(); j++) {
                if (playersToSell.get(i).getId_jog() == IDs.get(j)) ignore = true;
            }
            if (ignore == false) {
                // Players with no bid at all get a row with buyer 0 and value 0, so the transfer
                // centre holds a row for every player chosen this week.
                sql_handler_transferCentre.addTransfer(playersToSell.get(i).getId_jog(), 0, 0, playersToSell.get(i).getId_team());
            }
        }

        SQLHandler_team sql_handler_team2 = new SQLHandler_team(this);
        // Persists the in-memory cash, including all bid reservations, for every team in the list.
        sql_handler_team2.updateTeamsCashWithArrayCup(teams);
        sql_handler_team2.close();
        sql_handler_transferCentre.close();
    }


    /**
     * Aggregates the offer rows per player: for each entry of uniqueTransfers it scans all of
     * allTransfers, counting matching rows and keeping the highest value and its buyer. A player
     * whose offers are all 0 keeps buyer 0 and max 0, because only a strictly larger value
     * replaces the initial 0; among equal top offers, the first in allTransfers wins.
     */
    private void setTrasnfersInfoHashs() {
        for (int i = 0; i < uniqueTransfers.size(); i++) {
            int counter = 0;
            int maxOffer = 0;
            int highestBuyerID = 0;
            for (int j = 0; j < allTransfers.size(); j++) {
                if (uniqueTransfers.get(i).getId_player() == allTransfers.get(j).getId_player()) {
                    counter++;
                    if (allTransfers.get(j).getofferValue() > maxOffer) {
                        maxOffer = allTransfers.get(j).getofferValue();
                        highestBuyerID = allTransfers.get(j).getId_team_buyer();
                    }
                }
            }
            // userOffers is set to 0 for every player processed; entries for players no longer
            // present are left in place, since the maps are never cleared.
            userOffers.put(uniqueTransfers.get(i).getId_player(), 0);
            idsBuyers.put(uniqueTransfers.get(i).getId_player(), highestBuyerID);
            maxOffers.put(uniqueTransfers.get(i).getId_player(), maxOffer);
            numOffers.put(uniqueTransfers.get(i).getId_player(), counter);
        }
    }



    /**
     * Weekly transfer step. Offer rows are read before commitOldTransfers deletes them. Settlement
     * comes before new offers, so last week's bids are charged against cash restored from their
     * reservations. fillOverallbyTeam runs after settlement has updated the player table, so new
     * bids use the refreshed overall values.
     */
    private void update() {
        SQLHandler_transferCentre sql_handler_transferCentre = new SQLHandler_transferCentre(this);
        //------------------Test Transfer Centre Start--------------------------------------------------------------------
        uniqueTransfers = sql_handler_transferCentre.getAllUniqueTransfers();
        allTransfers = sql_handler_transferCentre.getAllTransfers();
        sql_handler_transferCentre.close();

        // With no offer rows, the info maps keep whatever they held before.
        if (uniqueTransfers.size() > 0) {
            setTrasnfersInfoHashs(); //Save Number of Offers and Max Value for each player in HashMaps
        }


        commitOldTransfers();
        fillOverallbyTeam(); //fill the hashmap with the overall of each team.

        transferCentre_CPUputToSell();
    }


    /**
     * Persists the outcome of this week's matches: results, player fitness, harmony, morale and
     * season history, stadium attendance and maintenance, manager records, and team income and
     * expenses. It then re-sorts all teams into league order and assigns places. It reads matches
     * and matchFixtures as left by testRoundMatches, and needs at least one fixture because the
     * season is taken from the first.
     */
    private void updateGames() {

        HashMap<Integer, Integer> cashOutByTeam = new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> aux_= new HashMap<Integer, Integer>();

        HashMap<Integer, Integer> maintenanceByTeam = new HashMap<Integer, Integer>();

        // Wages and top-three skill totals start at 0 for team ids 1 to 70; the later lookups
        // unbox these values, so every team id used by players or matches needs an entry here.
        for (int i = 1; i <= 70; i++) {
            cashOutByTeam.put(i, 0);
            aux_.put(i, 0);
        }

        for (int i = 0; i < matchFixtures.size(); i++) {
            matchFixtures.get(i).setDone(true);
        }

        SQLHandler_result sql_handler_result = new SQLHandler_result(this);
        // Each result row is addressed by the home team id, together with the scores and
        // attendance from the simulated Match.
        for (int j = 0; j < matches.size(); j++)
            sql_handler_result.updateResult(1, matches.get(j).getHome_goals(), matches.get(j).getAway_goals(), matches.get(j).getId_home(), true, matches.get(j).getAttendance());
        sql_handler_result.close();

        SQLHandler_contracts_tv sql_handler_contract_tv = new SQLHandler_contracts_tv(this);
        ArrayList<Contract_TV> contracts = sql_handler_contract_tv.getAllContracts();
        sql_handler_contract_tv.close();

        SQLHandler_contracts_sponsor sql_handler_contracts_sponsor = new SQLHandler_contracts_sponsor(this);
        ArrayList<Contract_Sponsor> contracts_sponsor = sql_handler_contracts_sponsor.getAllContracts_sponsor();
        sql_handler_contracts_sponsor.close();

        SQLHandler_player_history sql_handler_player_history = new SQLHandler_player_history(this);
        // Season history for the season of the first fixture, keyed by player id; every lineup
        // player and scorer looked up below must have an entry.
        HashMap<Integer, Player_History> player_history_coppyMaps = sql_handler_player_history.getPlayerHistory_bySeasonActual(matchFixtures.get(0).getSeason());

        SQLHandler_player sql_handler_player = new SQLHandler_player(this);

        ArrayList<Player> players = sql_handler_player.getPlayers();
        int mediaWagesGame = sql_handler_player.getTotalWagesGame();

        // A team's weekly wage bill is the plain sum of all its players' salaries, whether or not
        // they played.
        for (int i = 0; i < players.size(); i++)//Somar os salarios de cada equipa
            cashOutByTeam.put(players.get(i).getId_team(), cashOutByTeam.get(players.get(i).getId_team()) + players.get(i).getSalario());

        // Players in a final home or away lineup take the fitness left at the end of their match
        // and gain 1.5 harmony, before the general weekly bonus below.
        for (int i = 0; i < matches.size(); i++) {
            for (Map.Entry<Integer, Player> entry : matches.get(i).getActualLineup_home().entrySet()) {
                for (int j = 0; j < players.size(); j++) {
                    if (players.get(j).getId_jog() == entry.getValue().getId_jog()) {
                        players.get(j).setFitness(entry.getValue().getFitness());
                        players.get(j).addHarmony(1.5);
                    }
                }
            }
            for (Map.Entry<Integer, Player> entry : matches.get(i).getActualLineup_away().entrySet()) {
                for (int j = 0; j < players.size(); j++) {
                    if (players.get(j).getId_jog() == entry.getValue().getId_jog()) {
                        players.get(j).setFitness(entry.getValue().getFitness());
                        players.get(j).addHarmony(1.5);
                    }
                }
            }
        }

        Comparator<Player> compareById = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return o1.getId_team() - o2.getId_team();
            }
        };

        Comparator<Player> compareById2 = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                if (o1.getId_team() == o2.getId_team()) {
                    return o2.getSkill_now() - o1.getSkill_now();
                }
                return 0;
            }
        };

        // compareById groups players by team id. compareById2 then compares skill only within a
        // team and returns 0 across teams, so the counting loop below depends on the stable second
        // sort keeping that grouping, with each team's best players first.
        Collections.sort(players, compareById);
        Collections.sort(players, compareById2);
        int idPrevious = 1;
        int counterPlayers = 0;
        // Sums the three highest skills per team into aux_; the count resets whenever the team id
        // changes. Example: skills 80, 78, 75 and 70 for one team give 233.
        for (int i = 0; i < players.size(); i++) {//somar os skills dos 3 melhores jogadores de cada equipa
            if (idPrevious != players.get(i).getId_team())
                counterPlayers = 0;
            if (counterPlayers < 3) {
                aux_.put(players.get(i).getId_team(), aux_.get(players.get(i).getId_team()) + players.get(i).getSkill_now());
                counterPlayers++;
            }
            idPrevious = players.get(i).getId_team();
        }


        // Every player, including those who played, gets +4.5 fitness and +0.5 harmony, so a
        // lineup player gains 2.0 harmony this week.
        for (int i = 0; i < players.size(); i++) {
            players.get(i).addFitness(4.5);
            players.get(i).addHarmony(0.5);
        }

        sql_handler_player.updatePlayersMatchFitnessHarmony(players);


        // Win or loss morale for the home lineup scales with the goal margin; a draw leaves morale
        // unchanged. Each lineup player also gains one appearance in the season history.
        for (int i = 0; i < matches.size(); i++) {
            for (Map.Entry<Integer, Player> entry : matches.get(i).getActualLineup_home().entrySet()) {
                if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals())
                    entry.getValue().addMoralVitoria(matches.get(i).getHome_goals() - matches.get(i).getAway_goals(), true);
                else if (matches.get(i).getHome_goals() < matches.get(i).getAway_goals())
                    entry.getValue().addMoralLoss(matches.get(i).getAway_goals() - matches.get(i).getHome_goals(), true);
                player_history_coppyMaps.get(entry.getValue().getId_jog()).setAppearances(player_history_coppyMaps.get(entry.getValue().getId_jog()).getAppearances() + 1);
            }
            sql_handler_player.updatePlayersWithArrayListMatch(matches.get(i).getActualLineup_home());
        }
        // Substitutes get flat win or loss morale, with no margin and no appearance added.
        for (int i = 0; i < matches.size(); i++) {
            for (int j = 0; j < matches.get(i).getSubs_home().size(); j++) {
                if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals())
                    matches.get(i).getSubs_home().get(j).addMoralVitoriaSubs();
                else if (matches.get(i).getHome_goals() < matches.get(i).getAway_goals())
                    matches.get(i).getSubs_home().get(j).addMoralLossSubs();
            }
            sql_handler_player.updatePlayersWithArrayListMatchSubs(matches.get(i).getSubs_home());
        }

        for (int i = 0; i < matches.size(); i++) {
            for (Map.Entry<Integer, Player> entry : matches.get(i).getActualLineup_away().entrySet()) {
                if (matches.get(i).getAway_goals() > matches.get(i).getHome_goals())
                    entry.getValue().addMoralVitoria(matches.get(i).getAway_goals() - matches.get(i).getHome_goals(), false);
                else if (matches.get(i).getAway_goals() < matches.get(i).getHome_goals())
                    entry.getValue().addMoralLoss(matches.get(i).getHome_goals() - matches.get(i).getAway_goals(), false);
                player_history_coppyMaps.get(entry.getValue().getId_jog()).setAppearances(player_history_coppyMaps.get(entry.getValue().getId_jog()).getAppearances() + 1);
            }
            sql_handler_player.updatePlayersWithArrayListMatch(matches.get(i).getActualLineup_away());
        }
        for (int i = 0; i < matches.size(); i++) {
            for (int j = 0; j < matches.get(i).getSubs_away().size(); j++) {
                if (matches.get(i).getAway_goals() > matches.get(i).getHome_goals())
                    matches.get(i).getSubs_away().get(j).addMoralVitoriaSubs();
                else if (matches.get(i).getAway_goals() < matches.get(i).getHome_goals())
                    matches.get(i).getSubs_away().get(j).addMoralLossSubs();
            }
            sql_handler_player.updatePlayersWithArrayListMatchSubs(matches.get(i).getSubs_away());
        }

        // Each id entry in the home and away scorer lists adds one goal to that player's history;
        // a repeated id adds one for each occurrence.
        for (int i = 0; i < matches.size(); i++) {
            for (int j = 0; j < matches.get(i).getPlayersIDwhoScored_home().size(); j++)
                player_history_coppyMaps.get(matches.get(i).getPlayersIDwhoScored_home().get(j)).setGoals(player_history_coppyMaps.get(matches.get(i).getPlayersIDwhoScored_home().get(j)).getGoals() + 1);

            for (int j = 0; j < matches.get(i).getPlayersIDwhoScored_away().size(); j++)
                player_history_coppyMaps.get(matches.get(i).getPlayersIDwhoScored_away().get(j)).setGoals(player_history_coppyMaps.get(matches.get(i).getPlayersIDwhoScored_away().get(j)).getGoals() + 1);

            for (int j = 0; j < matches.get(i).getPlayersIDwhoConceded_home().size(); j++)
                player_history_coppyMaps.get(matches.get(i).getPlayersIDwhoConceded_home().get(j)).setGoals(player_history_coppyMaps.get(matches.get(i).getPlayersIDwhoConceded_home().get(j)).getGoals() + 1);

            for (int j = 0; j < matches.get(i).getPlayersIDwhoConceded_away().size(); j++)
                player_history_coppyMaps.get(matches.get(i).getPlayersIDwhoConceded_away().get(j)).setGoals(player_history_coppyMaps.get(matches.get(i).getPlayersIDwhoConceded_away().get(j)).getGoals() + 1);
        }
        // All the appearance and goal counts collected above are written in a single call.
        sql_handler_player_history.updatePlayersHistoryWithHashMatch(player_history_coppyMaps);
        sql_handler_player.close();
        sql_handler_player_history.close();

        // Stadium rows are matched to teams through getId_e(). The home side pays maintenance
        // based on this match's attendance; the away side pays maintenanceStadiumAVG().
        SQLHandler_stadium sql_handler_stadium = new SQLHandler_stadium(this);
        ArrayList<Stadium> stadiums = sql_handler_stadium.getAllStadiumData();
        for (int i = 0; i < matches.size(); i++) {
            for (int j = 0; j < stadiums.size(); j++) {
                if (stadiums.get(j).getId_e() == matches.get(i).getId_home()) {
                    int jogos_casa = stadiums.get(j).getJogos_casa();
                    int n_espectatores_epoca = stadiums.get(j).getN_espectatores_epoca();
                    int recordP = stadiums.get(j).getRecordMinAttendance();
                    int manutencao_year = stadiums.get(j).getManutencao_year();

                    int manuntencao = stadiums.get(j).maintenanceStadiumHome(matches.get(i).getAttendance());
                    manutencao_year += manuntencao;

                    stadiums.get(j).setJogos_casa(jogos_casa + 1);
                    stadiums.get(j).setN_espectatores_epoca(n_espectatores_epoca += matches.get(i).getAttendance());
                    // A stored minimum of 0 means none has been recorded yet, so the first home
                    // attendance always becomes the minimum.
                    if (recordP == 0)
                        stadiums.get(j).setRecordMinAttendance(matches.get(i).getAttendance());
                    else if (matches.get(i).getAttendance() < recordP)
                        stadiums.get(j).setRecordMinAttendance(matches.get(i).getAttendance());

                    // maintenanceByTeam gets an entry only for teams that played this week, which
                    // are the same teams whose cash is updated below.
                    maintenanceByTeam.put(matches.get(i).getId_home(), manuntencao);
                    stadiums.get(j).setManutencao_year(manutencao_year);

                    stadiums.get(j).setManutencao_week(manuntencao);//manutencao da semana
                }

                if (stadiums.get(j).getId_e() == matches.get(i).getId_away()) {
                    int manutencao_year = stadiums.get(j).getManutencao_year();
                    int manuntencao = stadiums.get(j).maintenanceStadiumAVG();
                    maintenanceByTeam.put(matches.get(i).getId_away(), manuntencao);
                    stadiums.get(j).setManutencao_year(manutencao_year += manuntencao);

                    stadiums.get(j).setManutencao_week(manuntencao);
                }

            }
        }
        sql_handler_stadium.updateStadiumsWithArrayMatch(stadiums);
        sql_handler_stadium.close();

        // Manager records: a home win adds 1 to m_manobra while it is below 45, and a home loss
        // subtracts 2. An away win adds 2 while it is below 45, and an away loss subtracts 1.
        // Draws only add to the draw count.
        SQLHandler_manager sql_handler_manager = new SQLHandler_manager(this);
        ArrayList<Manager> managers = sql_handler_manager.getAllManagerData();

        for (int i = 0; i < matches.size(); i++) {
            for (int j = 0; j < managers.size(); j++) {
                if (managers.get(j).getId_team() == matches.get(i).getId_home()) {
                    if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {
                        managers.get(j).setN_wins(managers.get(j).getN_wins() + 1);
                        if (managers.get(j).getM_manobra() < 45)
                            managers.get(j).setM_manobra(managers.get(j).getM_manobra() + 1);
                    } else if (matches.get(i).getHome_goals() == matches.get(i).getAway_goals())
                        managers.get(j).setN_draws(managers.get(j).getN_draws() + 1);
                    else {
                        managers.get(j).setN_losses(managers.get(j).getN_losses() + 1);
                        managers.get(j).setM_manobra(managers.get(j).getM_manobra() - 2);
                    }
                } else if (managers.get(j).getId_team() == matches.get(i).getId_away()) {
                    if (matches.get(i).getHome_goals() < matches.get(i).getAway_goals()) {
                        managers.get(j).setN_wins(managers.get(j).getN_wins() + 1);
                        if (managers.get(j).getM_manobra() < 45)
                            managers.get(j).setM_manobra(managers.get(j).getM_manobra() + 2);
                    } else if (matches.get(i).getHome_goals() == matches.get(i).getAway_goals())
                        managers.get(j).setN_draws(managers.get(j).getN_draws() + 1);
                    else {
                        managers.get(j).setN_losses(managers.get(j).getN_losses() + 1);
                        managers.get(j).setM_manobra(managers.get(j).getM_manobra() - 1);
                    }
                }
            }
        }

        sql_handler_manager.updateManagerWithArrayMatch(managers);
        sql_handler_manager.close();

        SQLHandler_team sql_handler_team = new SQLHandler_team(this);
        ArrayList<Team> teams = sql_handler_team.getAllTeamData();

        // Team finances and table stats are updated per match; only teams that played this week
        // are touched, each once for every match it took part in.
        for (int i = 0; i < matches.size(); i++) {
            for (int j = 0; j < teams.size(); j++) {
                if (matches.get(i).getId_home() == teams.get(j).getId()) {
                    teams.get(j).setUpgradesWeek(0);
                    // Ticket income goes to the home side only, at a per-spectator rate by
                    // division: 60, 44, 38 and 30 for divisions 1 to 4, and 20 for any other
                    // division. Example: 20,000 spectators in division 2 give 880,000.
                    if (teams.get(j).getDivision() == 1) {
                        teams.get(j).setCash(teams.get(j).getCash() + (60 * matches.get(i).getAttendance()));
                        teams.get(j).setBilheteiraWeek(60 * matches.get(i).getAttendance());
                        teams.get(j).setBilheteiraYear((60 * matches.get(i).getAttendance()) + teams.get(j).getBilheteiraYear());
                    } else if (teams.get(j).getDivision() == 2) {
                        teams.get(j).setCash(teams.get(j).getCash() + (44 * matches.get(i).getAttendance()));
                        teams.get(j).setBilheteiraWeek(44 * matches.get(i).getAttendance());
                        teams.get(j).setBilheteiraYear((44 * matches.get(i).getAttendance()) + teams.get(j).getBilheteiraYear());
                    } else if (teams.get(j).getDivision() == 3) {
                        teams.get(j).setCash(teams.get(j).getCash() + (38 * matches.get(i).getAttendance()));
                        teams.get(j).setBilheteiraWeek(38 * matches.get(i).getAttendance());
                        teams.get(j).setBilheteiraYear((38 * matches.get(i).getAttendance()) + teams.get(j).getBilheteiraYear());
                    } else if (teams.get(j).getDivision() == 4) {
                        teams.get(j).setCash(teams.get(j).getCash() + (30 * matches.get(i).getAttendance()));
                        teams.get(j).setBilheteiraWeek(30 * matches.get(i).getAttendance());
                        teams.get(j).setBilheteiraYear((30 * matches.get(i).getAttendance()) + teams.get(j).getBilheteiraYear());
                    } else {
                        teams.get(j).setCash(teams.get(j).getCash() + (20 * matches.get(i).getAttendance()));
                        teams.get(j).setBilheteiraWeek(20 * matches.get(i).getAttendance());
                        teams.get(j).setBilheteiraYear((20 * matches.get(i).getAttendance()) + teams.get(j).getBilheteiraYear());
                    }
                    // Three points for a win and one for a draw; a loss only adds to the loss
                    // count.
                    if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {
                        teams.get(j).setPoints(teams.get(j).getPoints() + 3);
                        teams.get(j).setWins(teams.get(j).getWins() + 1);
                    } else if (matches.get(i).getHome_goals() == matches.get(i).getAway_goals()) {
                        teams.get(j).setPoints(teams.get(j).getPoints() + 1);
                        teams.get(j).setDraws(teams.get(j).getDraws() + 1);
                    } else {
                        teams.get(j).setLosses((teams.get(j).getLosses() + 1));
                    }

                    // Merchandising is derived from the team's top-three skill total and the
                    // game-wide wage figure from getTotalWagesGame.
                    int merchadising = teams.get(j).merchadising(aux_.get(teams.get(j).getId()), mediaWagesGame);

                    teams.get(j).setGoalScored(matches.get(i).getHome_goals() + teams.get(j).getGoalScored());
                    teams.get(j).setGoalConceded(matches.get(i).getAway_goals() + teams.get(j).getGoalConceded());

                    // Net cash for the week: minus the wage bill, plus merchandising, minus this
                    // week's stadium maintenance.
                    teams.get(j).setCash((teams.get(j).getCash() - cashOutByTeam.get(teams.get(j).getId())) + merchadising - maintenanceByTeam.get(teams.get(j).getId()));

                    teams.get(j).setMerchadisingYear(teams.get(j).getMerchadisingYear() + merchadising);
                    teams.get(j).setMerchadisingWeek(merchadising);

                    teams.get(j).setInjectionWeek(0);


                    teams.get(j).setSalariesWeek(cashOutByTeam.get(teams.get(j).getId()));
                    teams.get(j).setSalariesYear(cashOutByTeam.get(teams.get(j).getId()) + teams.get(j).getSalariesYear());


                    // The TV contract whose id equals the team's getId_tvRights() pays its
                    // per-division figure × 1000; with no matching contract, no TV money is added.
                    for (int k = 0; k < contracts.size(); k++) {
                        if (contracts.get(k).getId_contract() == teams.get(j).getId_tvRights()) {
                            if (teams.get(j).getDivision() == 1) {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts.get(k).getDivision1() * 1000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (contracts.get(k).getDivision1() * 1000));
                                teams.get(j).setTvRightsWeek(contracts.get(k).getDivision1() * 1000);
                            } else if (teams.get(j).getDivision() == 2) {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts.get(k).getDivision2() * 1000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (contracts.get(k).getDivision2() * 1000));
                                teams.get(j).setTvRightsWeek(contracts.get(k).getDivision2() * 1000);
                            } else if (teams.get(j).getDivision() == 3) {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts.get(k).getDivision3() * 1000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (contracts.get(k).getDivision3() * 1000));
                                teams.get(j).setTvRightsWeek(contracts.get(k).getDivision3() * 1000);
                            } else if (teams.get(j).getDivision() == 4) {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts.get(k).getDivision4() * 1000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (contracts.get(k).getDivision4() * 1000));
                                teams.get(j).setTvRightsWeek(contracts.get(k).getDivision4() * 1000);
                            } else {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts.get(k).getDivision5() * 1000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (contracts.get(k).getDivision5() * 1000));
                                teams.get(j).setTvRightsWeek(contracts.get(k).getDivision5() * 1000);
                            }
                        }
                    }//for k

                    // Sponsor payment: base × 1000, plus goal bonus × goals scored × 1000, plus
                    // victory bonus × 1000 when the team won, plus the per-division figure × 1000.
                    // Example: base 50, goal 5, victory 20, division 30 and a 2-0 win add 110,000
                    // to cash, set sponsorWeek to 80,000 and set the weekly performance figure to
                    // 30,000.
                    for (int k = 0; k < contracts_sponsor.size(); k++) {
                        if (contracts_sponsor.get(k).getId_contract() == teams.get(j).getId_sponsorship()) {
                            teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getBase() * 1000));
                            teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (contracts_sponsor.get(k).getBase() * 1000));
                            teams.get(j).setSponsorWeek(contracts_sponsor.get(k).getBase() * 1000);

                            teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getGoal() * matches.get(i).getHome_goals()) * 1000);
                            teams.get(j).setSponsorWeek_performance(contracts_sponsor.get(k).getGoal() * matches.get(i).getHome_goals() * 1000);
                            teams.get(j).setSponsorYear_performance(teams.get(j).getSponsorYear_performance() + (contracts_sponsor.get(k).getGoal() * matches.get(i).getHome_goals()) * 1000);
                            if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getVictory() * 1000));
                                teams.get(j).setSponsorWeek_performance(teams.get(j).getSponsorWeek_performance() + (contracts_sponsor.get(k).getVictory() * 1000));
                                teams.get(j).setSponsorYear_performance(teams.get(j).getSponsorYear_performance() + (contracts_sponsor.get(k).getVictory() * 1000));
                            }
                            if (teams.get(j).getDivision() == 1) {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getDivision1() * 1000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (contracts_sponsor.get(k).getDivision1() * 1000));
                                teams.get(j).setSponsorWeek(teams.get(j).getSponsorWeek() + (contracts_sponsor.get(k).getDivision1() * 1000));
                            } else if (teams.get(j).getDivision() == 2) {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getDivision2() * 1000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (contracts_sponsor.get(k).getDivision2() * 1000));
                                teams.get(j).setSponsorWeek(teams.get(j).getSponsorWeek() + (contracts_sponsor.get(k).getDivision2() * 1000));
                            } else if (teams.get(j).getDivision() == 3) {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getDivision3() * 1000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (contracts_sponsor.get(k).getDivision3() * 1000));
                                teams.get(j).setSponsorWeek(teams.get(j).getSponsorWeek() + (contracts_sponsor.get(k).getDivision3() * 1000));
                            } else if (teams.get(j).getDivision() == 4) {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getDivision4() * 1000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (contracts_sponsor.get(k).getDivision4() * 1000));
                                teams.get(j).setSponsorWeek(teams.get(j).getSponsorWeek() + (contracts_sponsor.get(k).getDivision4() * 1000));
                            } else {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getDivision5() * 1000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (contracts_sponsor.get(k).getDivision5() * 1000));
                                teams.get(j).setSponsorWeek(teams.get(j).getSponsorWeek() + (contracts_sponsor.get(k).getDivision5() * 1000));
                            }
                        }
                    }//for k
                }
                // Away side: the same steps as for the home side, except that no ticket income is
                // earned, so the weekly ticket figure is reset to 0.
                if (matches.get(i).getId_away() == teams.get(j).getId()) {
                    teams.get(j).setBilheteiraWeek(0);
                    teams.get(j).setUpgradesWeek(0);
                    if (matches.get(i).getAway_goals() > matches.get(i).getHome_goals()) {
                        teams.get(j).setPoints(teams.get(j).getPoints() + 3);
                        teams.get(j).setWins((teams.get(j).getWins() + 1));
                    } else if (matches.get(i).getAway_goals() == matches.get(i).getHome_goals()) {
                        teams.get(j).setPoints(teams.get(j).getPoints() + 1);
                        teams.get(j).setDraws(teams.get(j).getDraws() + 1);
                    } else {
                        teams.get(j).setLosses((teams.get(j).getLosses() + 1));
                    }

                    int merchadising = teams.get(j).merchadising(aux_.get(teams.get(j).getId()), mediaWagesGame);

                    teams.get(j).setGoalScored(matches.get(i).getAway_goals() + teams.get(j).getGoalScored());
                    teams.get(j).setGoalConceded(matches.get(i).getHome_goals() + teams.get(j).getGoalConceded());

                    teams.get(j).setCash(teams.get(j).getCash() - cashOutByTeam.get(teams.get(j).getId()) + merchadising - maintenanceByTeam.get(teams.get(j).getId()));
                    teams.get(j).setMerchadisingYear(teams.get(j).getMerchadisingYear() + merchadising);
                    teams.get(j).setMerchadisingWeek(merchadising);
                    teams.get(j).setInjectionWeek(0);

                    teams.get(j).setSalariesWeek(cashOutByTeam.get(teams.get(j).getId()));
                    teams.get(j).setSalariesYear(cashOutByTeam.get(teams.get(j).getId()) + teams.get(j).getSalariesYear());


                    for (int k = 0; k < contracts.size(); k++) {
                        if (contracts.get(k).getId_contract() == teams.get(j).getId_tvRights()) {
                            if (teams.get(j).getDivision() == 1) {
                                teams.get(j).setCash((teams.get(j).getCash() + (contracts.get(k).getDivision1() * 1000)));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (contracts.get(k).getDivision1() * 1000));
                                teams.get(j).setTvRightsWeek(contracts.get(k).getDivision1() * 1000);
                            } else if (teams.get(j).getDivision() == 2) {
                                teams.get(j).setCash((teams.get(j).getCash() + (contracts.get(k).getDivision2() * 1000)));
                                teams.get(j).setTvRightsYear((teams.get(j).getTvRightsYear() + (contracts.get(k).getDivision2() * 1000)));
                                teams.get(j).setTvRightsWeek(contracts.get(k).getDivision2() * 1000);
                            } else if (teams.get(j).getDivision() == 3) {
                                teams.get(j).setCash((teams.get(j).getCash() + (contracts.get(k).getDivision3() * 1000)));
                                teams.get(j).setTvRightsYear((teams.get(j).getTvRightsYear() + (contracts.get(k).getDivision3() * 1000)));
                                teams.get(j).setTvRightsWeek(contracts.get(k).getDivision3() * 1000);
                            } else if (teams.get(j).getDivision() == 4) {
                                teams.get(j).setCash((teams.get(j).getCash() + (contracts.get(k).getDivision4() * 1000)));
                                teams.get(j).setTvRightsYear((teams.get(j).getTvRightsYear() + (contracts.get(k).getDivision4() * 1000)));
                                teams.get(j).setTvRightsWeek(contracts.get(k).getDivision4() * 1000);
                            } else {
                                teams.get(j).setCash((teams.get(j).getCash() + (contracts.get(k).getDivision5() * 1000)));
                                teams.get(j).setTvRightsYear((teams.get(j).getTvRightsYear() + (contracts.get(k).getDivision5() * 1000)));
                                teams.get(j).setTvRightsWeek(contracts.get(k).getDivision5() * 1000);
                            }

                        }
                    }//for k

                    for (int k = 0; k < contracts_sponsor.size(); k++) {
                        if (contracts_sponsor.get(k).getId_contract() == teams.get(j).getId_sponsorship()) {
                            teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getBase() * 1000));
                            teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (contracts_sponsor.get(k).getBase() * 1000));
                            teams.get(j).setSponsorWeek(contracts_sponsor.get(k).getBase() * 1000);

                            teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getGoal() * matches.get(i).getAway_goals()) * 1000);
                            teams.get(j).setSponsorWeek_performance(contracts_sponsor.get(k).getGoal() * matches.get(i).getAway_goals() * 1000);
                            teams.get(j).setSponsorYear_performance(teams.get(j).getSponsorYear_performance() + (contracts_sponsor.get(k).getGoal() * matches.get(i).getAway_goals()) * 1000);
                            if (matches.get(i).getHome_goals() < matches.get(i).getAway_goals()) {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getVictory() * 1000));
                                teams.get(j).setSponsorWeek_performance(teams.get(j).getSponsorWeek_performance() + (contracts_sponsor.get(k).getVictory() * 1000));
                                teams.get(j).setSponsorYear_performance(teams.get(j).getSponsorYear_performance() + (contracts_sponsor.get(k).getVictory() * 1000));
                            }
                            if (teams.get(j).getDivision() == 1) {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getDivision1() * 1000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (contracts_sponsor.get(k).getDivision1() * 1000));
                                teams.get(j).setSponsorWeek(teams.get(j).getSponsorWeek() + (contracts_sponsor.get(k).getDivision1() * 1000));
                            } else if (teams.get(j).getDivision() == 2) {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getDivision2() * 1000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (contracts_sponsor.get(k).getDivision2() * 1000));
                                teams.get(j).setSponsorWeek(teams.get(j).getSponsorWeek() + (contracts_sponsor.get(k).getDivision2() * 1000));
                            } else if (teams.get(j).getDivision() == 3) {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getDivision3() * 1000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (contracts_sponsor.get(k).getDivision3() * 1000));
                                teams.get(j).setSponsorWeek(teams.get(j).getSponsorWeek() + (contracts_sponsor.get(k).getDivision3() * 1000));
                            } else if (teams.get(j).getDivision() == 4) {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getDivision4() * 1000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (contracts_sponsor.get(k).getDivision4() * 1000));
                                teams.get(j).setSponsorWeek(teams.get(j).getSponsorWeek() + (contracts_sponsor.get(k).getDivision4() * 1000));
                            } else {
                                teams.get(j).setCash(teams.get(j).getCash() + (contracts_sponsor.get(k).getDivision5() * 1000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (contracts_sponsor.get(k).getDivision5() * 1000));
                                teams.get(j).setSponsorWeek(teams.get(j).getSponsorWeek() + (contracts_sponsor.get(k).getDivision5() * 1000));
                            }
                        }
                    }//for k
                }

            }
        }

        // Four stable sorts build the table: division ascending, then points, goal difference and
        // goals scored, each descending. Each of the last three compares only teams that tie on
        // the earlier keys and returns 0 otherwise.
        Comparator<Team> compareDiv = new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                return o1.getDivision() - o2.getDivision();
            }
        };

        Comparator<Team> compareByPoints = Collections.reverseOrder(new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                if (o1.getDivision() == o2.getDivision())
                    return o1.getPoints() - o2.getPoints();
                return 0;
            }
        });

        Comparator<Team> compareByGoals = Collections.reverseOrder(new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {  //if points equal, reasons are goal scored - conceded
                if (o1.getPoints() == o2.getPoints() && o1.getDivision() == o2.getDivision())
                    return (o1.getGoalScored() - o1.getGoalConceded()) - (o2.getGoalScored() - o2.getGoalConceded());
                return 0;
            }
        });

        Comparator<Team> compareGoalsScored = Collections.reverseOrder(new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {  //if points and goal difference equal, goals scored decide
                if (o1.getDivision() == o2.getDivision() && o1.getPoints() == o2.getPoints() && (o1.getGoalScored() - o1.getGoalConceded()) == (o2.getGoalScored() - o2.getGoalConceded()))
                    return o1.getGoalScored() - o2.getGoalScored();
                return 0;
            }
        });

        // The order of these calls matters: each later sort only breaks ties left by the earlier
        // ones.
        Collections.sort(teams, compareDiv);
        Collections.sort(teams, compareByPoints);
        Collections.sort(teams, compareByGoals);
        Collections.sort(teams, compareGoalsScored);

        //Set places in Divisions
        for (int i = 0; i < teams.size(); i++) {
            // Places assume 14 teams per division, lying consecutively after the sort: division 2
            // subtracts 14, division 3 subtracts 28, and so on. Example: the 16th team overall
            // (index 15), in division 2, gets place 2.
            if (teams.get(i).getDivision() == 1)
                teams.get(i).setPlace(i + 1);
            else if (teams.get(i).getDivision() == 2)
                teams.get(i).setPlace(i + 1 - 14);
            else if (teams.get(i).getDivision() == 3)
                teams.get(i).setPlace(i + 1 - (14 + 14));
            else if (teams.get(i).getDivision() == 4)
                teams.get(i).setPlace(i + 1 - (14 + 14 + 14));
            else
                teams.get(i).setPlace(i + 1 - (14 + 14 + 14 + 14));
        }

        //Update the objects in the Team Table
        sql_handler_team.updateTeamssWithArrayMatch(teams);
        sql_handler_team.close();

        teams.clear();
        players.clear();
    }
}
