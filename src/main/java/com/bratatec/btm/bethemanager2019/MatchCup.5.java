package com.bratatec.btm.bethemanager2019;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity for a cup match. updateGames writes the round's results to the result, player, history,
 * stadium, manager and team tables.
 */
public class MatchCup extends AppCompatActivity implements View.OnClickListener {

    private RoundCornerProgressBar possession_progress;

    private Match matchUser;

    private int season;
    /**
     * Picks the ticket rate in updateGames; the starting value 0 falls into the rate of 100.
     */
    private int week = 0;

    /**
     * The other matches of the round. updateGames appends matchUser before processing.
     */
    private ArrayList<Match> matches = new ArrayList<>();

    protected View pos_def_left;
    protected View pos_def_centre;
    protected View pos_def_right;
    protected View pos_med_left;
    protected View pos_med_center;
    protected View pos_med_right;
    protected View pos_for_left;
    protected View pos_for_center;
    protected View pos_for_right;

    /**
     * Loads each table, applies every match in matches to it, then writes it back and closes that
     * handler before moving on to the next.
     */
    private void updateGames() {
        System.out.println("----------------------------------_> UDPATE GAMES  <-----------------------------------");

        // The user's match is appended so that it is saved and processed together with the other
        // cup matches of the round.
        matches.add(matchUser);

        ////region----------------- RESULTS DATABASE ----------------
        SQLHandler_resultCup resultsDatabase = new SQLHandler_resultCup(MatchCup.this);
        // Results are written before any player, stadium, manager or team data, using the list
        // that already includes the user's match.
        resultsDatabase.updateResultWithArrayMatch(matches);
        resultsDatabase.close();

        long startTime = System.nanoTime();

        ////region----------------- PLAYERS DATABASE ----------------
        SQLHandler_player database_player = new SQLHandler_player(MatchCup.this);

        ArrayList<Player> playerAllArray = database_player.getPlayers();
        SQLHandler_player_history database_playerHistory = new SQLHandler_player_history(MatchCup.this);
        // The map is keyed by player id (id_jog) and limited to the given season.
        HashMap<Integer, Player_History> playersHistoryActualSeason = database_playerHistory.getPlayerHistory_bySeasonActual(season);


        //update players
        for (int i = 0; i < matches.size(); i++) {

            // Players are matched by id_jog with a linear scan. The fitness reached in the match
            // replaces the stored value, and each appearance adds 1.5 harmony.
            for (HashMap.Entry<Integer, Player> entry : matches.get(i).getActualLineup_home().entrySet()) {
                for (int k = 0; k < playerAllArray.size(); k++) {
                    if (playerAllArray.get(k).getId_jog() == entry.getValue().getId_jog()) {
                        playerAllArray.get(k).setFitness(entry.getValue().getFitness());
                        playerAllArray.get(k).addHarmony(1.5);
                    }
                }
            }


            for (HashMap.Entry<Integer, Player> entry : matches.get(i).getActualLineup_away().entrySet()) {
                for (int k = 0; k < playerAllArray.size(); k++) {
                    if (playerAllArray.get(k).getId_jog() == entry.getValue().getId_jog()) {
                        playerAllArray.get(k).setFitness(entry.getValue().getFitness());
                        playerAllArray.get(k).addHarmony(1.5);
                    }
                }
            }
        }
        // fitness players
        for (int i = 0; i < matches.size(); i++) {
            // Every player of both teams gains 4.5 fitness and 0.5 harmony, including those who
            // played. This must run after the loop above has copied the match fitness, or that
            // copy would overwrite the gain; a starter ending at 60 is stored as 64.5.
            for (int k = 0; k < playerAllArray.size(); k++) {
                if (playerAllArray.get(k).getId_team() == matches.get(i).getId_home() || playerAllArray.get(k).getId_team() == matches.get(i).getId_away()) {
                    playerAllArray.get(k).addFitness(4.5);
                    playerAllArray.get(k).addHarmony(0.5);
                }
            }
        }

        // This saves the fitness and harmony from playerAllArray. The moral changes below are made
        // on the lineup objects held by each match and saved separately.
        database_player.updatePlayersMatchFitnessHarmony(playerAllArray);

        for (int i = 0; i < matches.size(); i++) {

            // Every lineup player needs an entry for this season in playersHistoryActualSeason. A
            // missing id makes get return null and the appearance update throws.
            for (HashMap.Entry<Integer, Player> entry : matches.get(i).getActualLineup_home().entrySet()) {

                //calculate the Moral from jogos
                if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {
                    int dif_goals = matches.get(i).getHome_goals() - matches.get(i).getAway_goals();
                    entry.getValue().addMoralVitoria(dif_goals, true);
                } else if (matches.get(i).getHome_goals() < matches.get(i).getAway_goals()) {
                    int dif_goals = matches.get(i).getAway_goals() - matches.get(i).getHome_goals();
                    entry.getValue().addMoralLoss(dif_goals, true);
                }

                // calculate player history
                playersHistoryActualSeason.get(entry.getValue().getId_jog()).setAppearances(playersHistoryActualSeason.get(entry.getValue().getId_jog()).getAppearances() + 1);
            }

            // The home lineup is saved right after its moral and appearance changes, once per
            // match.
            database_player.updatePlayersWithArrayListMatch(matches.get(i).getActualLineup_home());


            for (HashMap.Entry<Integer, Player> entry : matches.get(i).getActualLineup_away().entrySet()) {


                //calculate the Moral from jogos
                if (matches.get(i).getAway_goals() > matches.get(i).getHome_goals()) {
                    int dif_goals = matches.get(i).getAway_goals() - matches.get(i).getHome_goals();
                    entry.getValue().addMoralVitoria(dif_goals, false);
                } else if (matches.get(i).getAway_goals() < matches.get(i).getHome_goals()) {
                    int dif_goals = matches.get(i).getHome_goals() - matches.get(i).getAway_goals();
                    entry.getValue().addMoralLoss(dif_goals, false);
                }


                // calculate player history
                playersHistoryActualSeason.get(entry.getValue().getId_jog()).setAppearances(playersHistoryActualSeason.get(entry.getValue().getId_jog()).getAppearances() + 1);

            }
            database_player.updatePlayersWithArrayListMatch(matches.get(i).getActualLineup_away());

        }

        for (int i = 0; i < matches.size(); i++) {

            // Substitutes get moral changes only. They get no appearance, fitness or harmony
            // update here.
            for (int j = 0; j < matches.get(i).getSubs_home().size(); j++) {

                //calculate the Moral from jogos
                if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {
                    int dif_goals = matches.get(i).getHome_goals() - matches.get(i).getAway_goals();
                    ((Player) matches.get(i).getSubs_home().get(j)).addMoralVitoria(dif_goals, true);
                } else if (matches.get(i).getHome_goals() < matches.get(i).getAway_goals()) {
                    int dif_goals = matches.get(i).getAway_goals() - matches.get(i).getHome_goals();
                    ((Player) matches.get(i).getSubs_home().get(j)).addMoralLoss(dif_goals, true);
                }

            }

            // Substitutes are saved through their own update, apart from the lineup players.
            database_player.updatePlayersWithArrayListMatchSubs(matches.get(i).getSubs_home());

            for (int j = 0; j < matches.get(i).getSubs_away().size(); j++) {

                //calculate the Moral from jogos
                if (matches.get(i).getAway_goals() > matches.get(i).getHome_goals()) {
                    int dif_goals = matches.get(i).getAway_goals() - matches.get(i).getHome_goals();
                    ((Player) matches.get(i).getSubs_away().get(j)).addMoralVitoria(dif_goals, false);
                } else if (matches.get(i).getAway_goals() < matches.get(i).getHome_goals()) {
                    int dif_goals = matches.get(i).getHome_goals() - matches.get(i).getAway_goals();
                    ((Player) matches.get(i).getSubs_away().get(j)).addMoralLoss(dif_goals, false);
                }
            }

            database_player.updatePlayersWithArrayListMatchSubs(matches.get(i).getSubs_away());
        }

        //UPDATE PLAYERS GOALS
        for (int j = 0; j < matches.size(); j++) {

            // Each entry in a scorer list adds one goal, so a player listed twice gets two.
            for (int i = 0; i < matches.get(j).getPlayersIDwhoScored_home().size(); i++) {
                playersHistoryActualSeason.get(matches.get(j).getPlayersIDwhoScored_home().get(i)).setGoals(playersHistoryActualSeason.get(matches.get(j).getPlayersIDwhoScored_home().get(i)).getGoals() + 1);
            }

            for (int i = 0; i < matches.get(j).getPlayersIDwhoScored_away().size(); i++) {
                playersHistoryActualSeason.get(matches.get(j).getPlayersIDwhoScored_away().get(i)).setGoals(playersHistoryActualSeason.get(matches.get(j).getPlayersIDwhoScored_away().get(i)).getGoals() + 1);
            }

            for (int i = 0; i < matches.get(j).getPlayersIDwhoConceded_home().size(); i++) {
                playersHistoryActualSeason.get(matches.get(j).getPlayersIDwhoConceded_home().get(i)).setGoals(playersHistoryActualSeason.get(matches.get(j).getPlayersIDwhoConceded_home().get(i)).getGoals() + 1);
            }

            for (int i = 0; i < matches.get(j).getPlayersIDwhoConceded_away().size(); i++) {
                playersHistoryActualSeason.get(matches.get(j).getPlayersIDwhoConceded_away().get(i)).setGoals(playersHistoryActualSeason.get(matches.get(j).getPlayersIDwhoConceded_away().get(i)).getGoals() + 1);
            }
        }

        database_playerHistory.updatePlayersHistoryWithHashMatch(playersHistoryActualSeason);

        database_player.close();
        database_playerHistory.close();

        long endTime = System.nanoTime();
        long duration = (endTime - startTime);
        System.out.println("PLAYERS-----");
        System.out.println("------------");
        // Elapsed nanoseconds divided by 10^7 gives units of 10 ms; 250000000 ns prints 25.
        System.out.println(duration / 10000000);


        ////region----------------- STADIUMS DATABASE ----------------
        SQLHandler_stadium database_stadium = new SQLHandler_stadium(MatchCup.this);
        ArrayList<Stadium> stadiumArrayList = database_stadium.getAllStadiumData();

        for (int i = 0; i < matches.size(); i++) {
            for (int k = 0; k < stadiumArrayList.size(); k++) {
                // Only the home team's stadium is checked, since the match is played there.
                if (stadiumArrayList.get(k).getId_e() == matches.get(i).getId_home()) {

                    int attendanceRecord = stadiumArrayList.get(k).getRecordMinAttendance();
                    // A record of 0 counts as not yet set, so the first home match always sets it.
                    // After that, only a lower attendance replaces it; 8000 stored and 6500 played
                    // gives 6500.
                    if (attendanceRecord == 0) {
                        stadiumArrayList.get(k).setRecordMinAttendance(matches.get(i).getAttendance());
                    } else {
                        if (matches.get(i).getAttendance() < attendanceRecord) {
                            stadiumArrayList.get(k).setRecordMinAttendance(matches.get(i).getAttendance());
                        }
                    }
                }
            }
        }

        database_stadium.updateStadiumsWithArrayMatch(stadiumArrayList);

        database_stadium.close();

        SQLHandler_manager database_manager = new SQLHandler_manager(MatchCup.this);
        ArrayList<Manager> managerArrayList = database_manager.getAllManagerData();

        for (int i = 0; i < matches.size(); i++) {
            for (int k = 0; k < managerArrayList.size(); k++) {
                // Home manager: a win adds 1 to manobra below 45 and a loss takes 2. A draw only
                // counts the draw.
                if (managerArrayList.get(k).getId_team() == matches.get(i).getId_home()) {

                    if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {
                        managerArrayList.get(k).setN_wins(managerArrayList.get(k).getN_wins() + 1);
                        if (managerArrayList.get(k).getM_manobra() < 45) {
                            managerArrayList.get(k).setM_manobra(managerArrayList.get(k).getM_manobra() + 1);
                        }
                    } else if (matches.get(i).getHome_goals() == matches.get(i).getAway_goals()) {
                        managerArrayList.get(k).setN_draws(managerArrayList.get(k).getN_draws() + 1);
                    } else {
                        managerArrayList.get(k).setN_losses(managerArrayList.get(k).getN_losses() + 1);
                        managerArrayList.get(k).setM_manobra(managerArrayList.get(k).getM_manobra() - 2);
                    }

                } else if (managerArrayList.get(k).getId_team() == matches.get(i).getId_away()) {

                    if (matches.get(i).getHome_goals() < matches.get(i).getAway_goals()) {
                        managerArrayList.get(k).setN_wins(managerArrayList.get(k).getN_wins() + 1);
                        // The cap is checked before adding, so an away win at 44 leaves manobra at
                        // 46; the home branch adds only 1 and stops at 45. Losses have no lower
                        // bound.
                        if (managerArrayList.get(k).getM_manobra() < 45) {
                            managerArrayList.get(k).setM_manobra(managerArrayList.get(k).getM_manobra() + 2);
                        }
                    } else if (matches.get(i).getHome_goals() == matches.get(i).getAway_goals()) {
                        managerArrayList.get(k).setN_draws(managerArrayList.get(k).getN_draws() + 1);
                    } else {
                        managerArrayList.get(k).setN_losses(managerArrayList.get(k).getN_losses() + 1);
                        managerArrayList.get(k).setM_manobra(managerArrayList.get(k).getM_manobra() - 1);
                    }

                }
            }
        }

        database_manager.updateManagerWithArrayMatch(managerArrayList);
        database_manager.close();


        SQLHandler_team database_team = new SQLHandler_team(MatchCup.this);
        ArrayList<Team> teamArrayList = database_team.getAllTeamData();

        for (int i = 0; i < matches.size(); i++) {
            for (int k = 0; k < teamArrayList.size(); k++) {
                if (matches.get(i).getId_home() == teamArrayList.get(k).getId() || matches.get(i).getId_away() == teamArrayList.get(k).getId()) {


                    // Ticket rate per spectator by week: 2→10, 4→15, 8→20, 12→30, 16→50, 20→75,
                    // any other value→100. Both teams receive the full attendance times the rate.
                    // For example, 12000 spectators in week 4 add 180000 to each team's cash. The
                    // weekly figure is overwritten and the yearly one accumulates.
                    if (week == 2) {
                        teamArrayList.get(k).setCash(teamArrayList.get(k).getCash() + (matches.get(i).getAttendance() * 10));
                        teamArrayList.get(k).setBilheteiraWeek(matches.get(i).getAttendance() * 10);
                        teamArrayList.get(k).setBilheteiraYear(matches.get(i).getAttendance() * 10 + teamArrayList.get(k).getBilheteiraYear());
                    } else if (week == 4) {
                        teamArrayList.get(k).setCash(teamArrayList.get(k).getCash() + (matches.get(i).getAttendance() * 15));
                        teamArrayList.get(k).setBilheteiraWeek(matches.get(i).getAttendance() * 15);
                        teamArrayList.get(k).setBilheteiraYear(matches.get(i).getAttendance() * 15 + teamArrayList.get(k).getBilheteiraYear());
                    } else if (week == 8) {
                        teamArrayList.get(k).setCash(teamArrayList.get(k).getCash() + (matches.get(i).getAttendance() * 20));
                        teamArrayList.get(k).setBilheteiraWeek(matches.get(i).getAttendance() * 20);
                        teamArrayList.get(k).setBilheteiraYear(matches.get(i).getAttendance() * 20 + teamArrayList.get(k).getBilheteiraYear());
                    } else if (week == 12) {
                        teamArrayList.get(k).setCash(teamArrayList.get(k).getCash() + (matches.get(i).getAttendance() * 30));
                        teamArrayList.get(k).setBilheteiraWeek(matches.get(i).getAttendance() * 30);
                        teamArrayList.get(k).setBilheteiraYear(matches.get(i).getAttendance() * 30 + teamArrayList.get(k).getBilheteiraYear());
                    } else if (week == 16) {
                        teamArrayList.get(k).setCash(teamArrayList.get(k).getCash() + (matches.get(i).getAttendance() * 50));
                        teamArrayList.get(k).setBilheteiraWeek(matches.get(i).getAttendance() * 50);

                        teamArrayList.get(k).setBilheteiraYear(matches.get(i).getAttendance() * 50 + teamArrayList.get(k).getBilheteiraYear());
                    } else if (week == 20) {
                        teamArrayList.get(k).setCash(teamArrayList.get(k).getCash() + (matches.get(i).getAttendance() * 75));
                        teamArrayList.get(k).setBilheteiraWeek(matches.get(i).getAttendance() * 75);
                        teamArrayList.get(k).setBilheteiraYear(matches.get(i).getAttendance() * 75 + teamArrayList.get(k).getBilheteiraYear());
                    } else {
                        teamArrayList.get(k).setCash(teamArrayList.get(k).getCash() + (matches.get(i).getAttendance() * 100));
                        teamArrayList.get(k).setBilheteiraWeek(matches.get(i).getAttendance() * 100);
                        teamArrayList.get(k).setBilheteiraYear(matches.get(i).getAttendance() * 100 + teamArrayList.get(k).getBilheteiraYear());
                    }


                    // the winner (on penalties when drawn) stays in the cup
                    if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {
                        // Only teams that took part in a match get their cup flag changed. Other
                        // teams keep their current value.
                        if (matches.get(i).getId_home() == teamArrayList.get(k).getId()) {
                            teamArrayList.get(k).setIsCup(true);
                        } else {
                            teamArrayList.get(k).setIsCup(false);
                        }

                    } else if (matches.get(i).getHome_goals() < matches.get(i).getAway_goals()) {
                        if (matches.get(i).getId_away() == teamArrayList.get(k).getId()) {
                            teamArrayList.get(k).setIsCup(true);
                        } else {
                            teamArrayList.get(k).setIsCup(false);
                        }
                    } else {
                        // When the penalty counts are equal this else branch still runs, so the
                        // away team advances and the home team is marked out.
                        if(matches.get(i).getPenaltiesHome() > matches.get(i).getPenaltiesAway()){
                            if (matches.get(i).getId_home() == teamArrayList.get(k).getId()) {
                                teamArrayList.get(k).setIsCup(true);
                            } else {
                                teamArrayList.get(k).setIsCup(false);
                            }
                        }else{
                            if (matches.get(i).getId_away() == teamArrayList.get(k).getId()) {
                                teamArrayList.get(k).setIsCup(true);
                            } else {
                                teamArrayList.get(k).setIsCup(false);
                            }
                        }

                    }

                }
            }
        }

        database_team.updateTeamssWithArrayCup(teamArrayList);
        database_team.close();

        teamArrayList.clear();
        playerAllArray.clear();

    }

    /**
     * This colours only the cell where the ball is and leaves the others as they were.
     * clearPosViews resets all nine.
     */
    private void fillPosView(boolean homePossession) {

        int pos = matchUser.getPos_WhereIsTheBall();
        //use this var to store color and alpha
        int colorView = 0;

        //select the home or away color
        if (homePossession) {
            // The alpha is 35*2+15 = 85 out of 255, about one third opaque, tinted with the
            // possessing side's bar colour.
            colorView = ColorUtils.setAlphaComponent(possession_progress.getProgressColor(), 35*2+15);
        } else {
            colorView = ColorUtils.setAlphaComponent(possession_progress.getSecondaryProgressColor(), 35*2+15);
        }

        // pos is read as a 5×5 grid numbered row by row from 1 to 25. Columns 1 and 5 are the
        // wings, rows 1 and 5 are defence and forward, rows 2–4 are midfield. A value outside 1–25
        // colours nothing.
        if (pos == 7 || pos == 8 || pos == 9 || pos == 12 || pos == 13 || pos == 14 || pos == 17 || pos == 18 || pos == 19) {
            pos_med_center.setBackgroundColor(colorView);

        } else if (pos == 2 || pos == 3 || pos == 4) {
            pos_def_centre.setBackgroundColor(colorView);

        } else if (pos == 22 || pos == 23 || pos == 24) {
            pos_for_center.setBackgroundColor(colorView);

        } else if (pos == 1) {
            pos_def_left.setBackgroundColor(colorView);
        } else if (pos == 5) {
            pos_def_right.setBackgroundColor(colorView);
        } else if (pos == 6 || pos == 11 || pos == 16) {
            pos_med_left.setBackgroundColor(colorView);
        } else if (pos == 20 || pos == 15 || pos == 10) {
            pos_med_right.setBackgroundColor(colorView);
        } else if (pos == 21) {
            pos_for_left.setBackgroundColor(colorView);
        } else if (pos == 25) {
            pos_for_right.setBackgroundColor(colorView);
        }
    }

    private void clearPosViews() {

        // 0x000000 has an alpha byte of 0, so the view becomes fully transparent rather than
        // black.
        pos_def_left.setBackgroundColor(0x000000);
        pos_def_centre.setBackgroundColor(0x000000);
        pos_def_right.setBackgroundColor(0x000000);
        pos_med_left.setBackgroundColor(0x000000);
        pos_med_center.setBackgroundColor(0x000000);
        pos_med_right.setBackgroundColor(0x000000);
        pos_for_left.setBackgroundColor(0x000000);
        pos_for_center.setBackgroundColor(0x000000);
        pos_for_right.setBackgroundColor(0x000000);
    }

}
