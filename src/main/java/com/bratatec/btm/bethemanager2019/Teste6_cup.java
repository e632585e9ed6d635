/*
 * Runs a whole knockout cup through seven matchdays inside onCreate, reading and writing fixtures
 * and teams through the SQL handler classes. Each matchday follows the same order.
 * createCalendarCup stores a draw for the current week, then week is moved to the round being
 * played and its fixtures are checked for the team id_user. If that team plays,
 * updateProgressTimer plays its match, doInBackground_task plays the others, and updateGames
 * stores scores, ticket money and cup flags. Otherwise updateCup plays and stores the round alone.
 * The fields week, matches and matchUser carry the round between these methods, so week must be
 * set before each of them is called.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Activity whose work all happens in onCreate; the fields below hold the round in progress and are
 * overwritten by each round block in turn.
 */
public class Teste6_cup extends AppCompatActivity {

    /**
     * The id_user team's match for the current round; built in onCreate, played by
     * updateProgressTimer, and appended to matches by updateGames so its result is stored with the
     * others.
     */
    private Match matchUser;

    /**
     * Current cup week, read by createCalendarCup to pick a round number, by updateCup to load
     * fixtures and by updateGames to pick the ticket price factor, so it must hold the right value
     * before each of those calls.
     */
    private int week = 1;
    /**
     * Team id treated as the player's side; every fixture check compares home and away ids against
     * it.
     */
    private int id_user = 5;
    /**
     * Fixtures of the round being played, reloaded from the cup results table at the start of each
     * round block.
     */
    private ArrayList<Result> matchFixtures = new ArrayList<>();
    /**
     * CPU-only matches of a round that id_user also plays; filled in onCreate, played by
     * doInBackground_task, extended with matchUser in updateGames, and cleared before the next
     * draw so old games are not stored twice.
     */
    private ArrayList<Match> matches = new ArrayList<>();
    private int minutes = 0;

    private boolean isHalftime = true;
    private boolean isAction = true;
    private boolean isExtraTime = false;
    private boolean isPenalties = false;
    private boolean isPenaltiesFinished= false;
    private boolean isMatchFinished = false;

    /**
     * Set by scanning matchFixtures; chooses between the updateProgressTimer path and the
     * updateCup path for the round.
     */
    boolean isUserPlaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test4);



        // A single pass, since a only takes the value 0; the body plays the seven matchdays in
        // order, weeks 2, 4, 8, 12, 16, 20 and 26.
        for (int a=0; a<1; a++) {

            // Clearing every cup result first means createCalendarCup sees a count of zero at week
            // 1 and always draws a fresh first round.
            SQLHandler_resultCup resulrCup_handler = new SQLHandler_resultCup(this);
            resulrCup_handler.deleteAll();
            resulrCup_handler.close();

            // The draw runs with week 1 and stores round 2 fixtures; week is then moved to 2 so
            // the same fixtures are loaded and played.
            week = 1;
            createCalendarCup(1);

            week = 2;

            SQLHandler_resultCup resultCup_handler = new SQLHandler_resultCup(this);
            matchFixtures = resultCup_handler.getAllResultsByRound(week);
            resultCup_handler.close();

            isUserPlaying = false;

            // Any fixture with id_user at home or away sets the flag; the scan never stops early,
            // so fixture order does not change the outcome.
            int i =0;
            while (i<matchFixtures.size()){

                if(matchFixtures.get(i).getId_home()==id_user || matchFixtures.get(i).getId_away()==id_user) {
                    isUserPlaying = true;
                }
                i++;
            }

            System.out.println("matchFixtures.size(): "+matchFixtures.size());

            if(isUserPlaying) {
                SQLHandler_resultCup resultUser_handler = new SQLHandler_resultCup(this);
                // Only reached after the scan found id_user in this week's fixtures, so a stored
                // fixture for this week and team is expected here.
                Result matchUser_fixture = resultUser_handler.getResult(week,id_user);
                resultUser_handler.close();
                // Builds a Match for each fixture not yet done that does not involve id_user; the
                // user's game is left out so updateProgressTimer is the only place it is
                // simulated.
                for(i = 0; i<matchFixtures.size();i++){
                    if((matchFixtures.get(i).isDone()==false) &&
                            (matchFixtures.get(i).getId_home()!=id_user) &&
                            (matchFixtures.get(i).getId_away()!=id_user)){

                        Match match = new Match(0,matchFixtures.get(i).getId_home(),
                                matchFixtures.get(i).getId_away(),matchFixtures.get(i).getSeason(),week,99,this);
                        matches.add(match);

                    }

                }
                // Both branches pass the same arguments, so home and away follow the stored
                // fixture whichever side id_user is on.
                if(matchUser_fixture.getId_home()==id_user) {
                    matchUser = new Match(0,matchUser_fixture.getId_home(),
                            matchUser_fixture.getId_away(),matchUser_fixture.getSeason(),matchUser_fixture.getWeek(),99,this);

                }else{
                    matchUser = new Match(0,matchUser_fixture.getId_home(),
                            matchUser_fixture.getId_away(),matchUser_fixture.getSeason(),matchUser_fixture.getWeek(),99,this);
                }

                // Plays the user's match, then the CPU matches, then stores the whole round, in
                // that order.
                updateProgressTimer();



            }
            else{


                // With id_user absent from the round, updateCup loads, plays and stores every
                // fixture of the current week on its own; no ticket money is added on this path.
                updateCup();

            }

            SQLHandler_team team_for_cup_handler = new SQLHandler_team(this);
            // The list is only used here for its printed size.
            final ArrayList<Team> teams_for_cup=team_for_cup_handler.getAllTeamDataToCup();
            team_for_cup_handler.close();

            System.out.println("teams_for_cup.size() "+teams_for_cup.size());



            // Drops the previous round's matches, matchUser included after updateGames appended
            // it, before the next draw.
            matches.clear();
            // Week 3 makes createCalendarCup store round 4, which is then loaded with week set to
            // 4.
            week = 3;

            createCalendarCup(1);

            week = 4;

            SQLHandler_resultCup resultCup_handler2 = new SQLHandler_resultCup(this);
            // Reloads fixtures for round 4; matchFixtures from the previous round is replaced, not
            // merged.
            matchFixtures = resultCup_handler2.getAllResultsByRound(week);
            resultCup_handler2.close();

            isUserPlaying = false;

            i=0;
            while (i<matchFixtures.size()){

                if(matchFixtures.get(i).getId_home()==id_user || matchFixtures.get(i).getId_away()==id_user) {
                    isUserPlaying = true;
                }
                i++;
            }

            System.out.println("matchFixtures.size() ROUND2: "+matchFixtures.size());

            // Same flow as the round 2 block; week must still be 4 here because the fixtures, the
            // Match objects and updateGames' price factor of 15 all read it.
            if(isUserPlaying) {
               minutes = 0;
                SQLHandler_resultCup resultUser_handler = new SQLHandler_resultCup(this);
                Result matchUser_fixture = resultUser_handler.getResult(week,id_user);
                resultUser_handler.close();
                for(i = 0; i<matchFixtures.size();i++){
                    if((matchFixtures.get(i).isDone()==false) &&
                            (matchFixtures.get(i).getId_home()!=id_user) &&
                            (matchFixtures.get(i).getId_away()!=id_user)){

                        Match match = new Match(0,matchFixtures.get(i).getId_home(),
                                matchFixtures.get(i).getId_away(),matchFixtures.get(i).getSeason(),week,99,this);
                        matches.add(match);

                    }

                }

                if(matchUser_fixture.getId_home()==id_user) {
                    matchUser = new Match(0,matchUser_fixture.getId_home(),
                            matchUser_fixture.getId_away(),matchUser_fixture.getSeason(),matchUser_fixture.getWeek(),99,this);

                }else{
                    matchUser = new Match(0,matchUser_fixture.getId_home(),
                            matchUser_fixture.getId_away(),matchUser_fixture.getSeason(),matchUser_fixture.getWeek(),99,this);
                }

                updateProgressTimer();



            }
            else{


                updateCup();

            }

            i = 0;
            // Prints the CPU results plus matchUser, which updateGames appended; after the
            // updateCup path the list is empty and nothing prints.
            while (i<matches.size()){
                System.out.println(matches.get(i).getName_home()+" "+matches.get(i).getHome_goals()+" : "+ matches.get(i).getAway_goals()+" "+matches.get(i).getName_away());
                i++;
            }

            matches.clear();

            final SQLHandler_team team_for_cup_handler2 = new SQLHandler_team(this);
            final ArrayList<Team> teams_for_cup2 =team_for_cup_handler2.getAllTeamDataToCup();
            team_for_cup_handler2.close();

            System.out.println("teams_for_cup.size() "+teams_for_cup2.size());



            matches.clear();
            // Week 5 draws round 8, and play then moves straight to week 8 with no cup games in
            // between.
            week = 5;
            createCalendarCup(1);


            // This round is played at week 8, giving updateGames a price factor of 20.
            week = 8;
            SQLHandler_resultCup resultCup_handler3 = new SQLHandler_resultCup(this);
            matchFixtures = resultCup_handler3.getAllResultsByRound(week);
            resultCup_handler3.close();

            isUserPlaying = false;

            i=0;
            while (i<matchFixtures.size()){

                if(matchFixtures.get(i).getId_home()==id_user || matchFixtures.get(i).getId_away()==id_user) {
                    isUserPlaying = true;
                }
                i++;
            }

            System.out.println("matchFixtures.size() ROUND3: "+matchFixtures.size());

            // Played exactly like the earlier rounds; only the week value of 8 differs, and it
            // reaches the Match objects and updateGames through the week field.
            if(isUserPlaying) {
                minutes = 0;
                SQLHandler_resultCup resultUser_handler = new SQLHandler_resultCup(this);
                Result matchUser_fixture = resultUser_handler.getResult(week,id_user);
                resultUser_handler.close();
                for(i = 0; i<matchFixtures.size();i++){
                    if((matchFixtures.get(i).isDone()==false) &&
                            (matchFixtures.get(i).getId_home()!=id_user) &&
                            (matchFixtures.get(i).getId_away()!=id_user)){

                        Match match = new Match(0,matchFixtures.get(i).getId_home(),
                                matchFixtures.get(i).getId_away(),matchFixtures.get(i).getSeason(),week,99,this);
                        matches.add(match);

                    }

                }

                if(matchUser_fixture.getId_home()==id_user) {
                    matchUser = new Match(0,matchUser_fixture.getId_home(),
                            matchUser_fixture.getId_away(),matchUser_fixture.getSeason(),matchUser_fixture.getWeek(),99,this);

                }else{
                    matchUser = new Match(0,matchUser_fixture.getId_home(),
                            matchUser_fixture.getId_away(),matchUser_fixture.getSeason(),matchUser_fixture.getWeek(),99,this);
                }

                updateProgressTimer();



            }
            else{


                updateCup();

            }

            i=0;
            while (i<matches.size()){
                System.out.println(matches.get(i).getName_home()+" "+matches.get(i).getHome_goals()+" : "+ matches.get(i).getAway_goals()+" "+matches.get(i).getName_away());
                i++;
            }

            matches.clear();
            SQLHandler_team team_for_cup_handler3 = new SQLHandler_team(this);
            final ArrayList<Team> teams_for_cup3=team_for_cup_handler3.getAllTeamDataToCup();
            team_for_cup_handler3.close();

            System.out.println("teams_for_cup.size() "+teams_for_cup3.size());



            matches.clear();
            // Week 9 draws round 12, played at week 12 with a price factor of 30.
            week = 9;

            createCalendarCup(1);

            week = 12;

            SQLHandler_resultCup resultCup_handler4 = new SQLHandler_resultCup(this);
            matchFixtures = resultCup_handler4.getAllResultsByRound(week);
            resultCup_handler4.close();

            isUserPlaying = false;

            i=0;
            while (i<matchFixtures.size()){

                if(matchFixtures.get(i).getId_home()==id_user || matchFixtures.get(i).getId_away()==id_user) {
                    isUserPlaying = true;
                }
                i++;
            }

            System.out.println("matchFixtures.size() R4: "+matchFixtures.size());

            if(isUserPlaying) {
               minutes = 0;
                SQLHandler_resultCup resultUser_handler = new SQLHandler_resultCup(this);
                Result matchUser_fixture = resultUser_handler.getResult(week,id_user);
                resultUser_handler.close();
                for(i = 0; i<matchFixtures.size();i++){
                    if((matchFixtures.get(i).isDone()==false) &&
                            (matchFixtures.get(i).getId_home()!=id_user) &&
                            (matchFixtures.get(i).getId_away()!=id_user)){

                        Match match = new Match(0,matchFixtures.get(i).getId_home(),
                                matchFixtures.get(i).getId_away(),matchFixtures.get(i).getSeason(),week,99,this);
                        matches.add(match);

                    }

                }

                if(matchUser_fixture.getId_home()==id_user) {
                    matchUser = new Match(0,matchUser_fixture.getId_home(),
                            matchUser_fixture.getId_away(),matchUser_fixture.getSeason(),matchUser_fixture.getWeek(),99,this);

                }else{
                    matchUser = new Match(0,matchUser_fixture.getId_home(),
                            matchUser_fixture.getId_away(),matchUser_fixture.getSeason(),matchUser_fixture.getWeek(),99,this);
                }

                updateProgressTimer();



            }
            else{


                updateCup();

            }

            i=0;
            while (i<matches.size()){
                System.out.println(matches.get(i).getName_home()+" "+matches.get(i).getHome_goals()+" : "+ matches.get(i).getAway_goals()+" "+matches.get(i).getName_away());
                i++;
            }

            matches.clear();
            SQLHandler_team team_for_cup_handler4 = new SQLHandler_team(this);
            final ArrayList<Team> teams_for_cup4=team_for_cup_handler4.getAllTeamDataToCup();
            team_for_cup_handler4.close();

            System.out.println("teams_for_cup.size() "+teams_for_cup4.size());



            matches.clear();
            // Week 13 draws round 16, played at week 16 with a price factor of 50.
            week = 13;

            createCalendarCup(1);

            week = 16;

            SQLHandler_resultCup resultCup_handler5 = new SQLHandler_resultCup(this);
            matchFixtures = resultCup_handler5.getAllResultsByRound(week);
            resultCup_handler5.close();

            isUserPlaying = false;

            i=0;
            while (i<matchFixtures.size()){

                if(matchFixtures.get(i).getId_home()==id_user || matchFixtures.get(i).getId_away()==id_user) {
                    isUserPlaying = true;
                }
                i++;
            }

            System.out.println("matchFixtures.size() QF: "+matchFixtures.size());

            if(isUserPlaying) {
               minutes = 0;
                SQLHandler_resultCup resultUser_handler = new SQLHandler_resultCup(this);
                Result matchUser_fixture = resultUser_handler.getResult(week,id_user);
                resultUser_handler.close();
                for(i = 0; i<matchFixtures.size();i++){
                    if((matchFixtures.get(i).isDone()==false) &&
                            (matchFixtures.get(i).getId_home()!=id_user) &&
                            (matchFixtures.get(i).getId_away()!=id_user)){

                        Match match = new Match(0,matchFixtures.get(i).getId_home(),
                                matchFixtures.get(i).getId_away(),matchFixtures.get(i).getSeason(),week,99,this);
                        matches.add(match);

                    }

                }

                if(matchUser_fixture.getId_home()==id_user) {
                    matchUser = new Match(0,matchUser_fixture.getId_home(),
                            matchUser_fixture.getId_away(),matchUser_fixture.getSeason(),matchUser_fixture.getWeek(),99,this);

                }else{
                    matchUser = new Match(0,matchUser_fixture.getId_home(),
                            matchUser_fixture.getId_away(),matchUser_fixture.getSeason(),matchUser_fixture.getWeek(),99,this);
                }

                updateProgressTimer();



            }
            else{


                updateCup();

            }

            i=0;
            while (i<matches.size()){
                System.out.println(matches.get(i).getName_home()+" "+matches.get(i).getHome_goals()+" : "+ matches.get(i).getAway_goals()+" "+matches.get(i).getName_away());
                i++;
            }

            matches.clear();
            SQLHandler_team team_for_cup_handler5 = new SQLHandler_team(this);
            final ArrayList<Team> teams_for_cup5=team_for_cup_handler5.getAllTeamDataToCup();
            team_for_cup_handler5.close();

            System.out.println("teams_for_cup.size() "+teams_for_cup5.size());



            matches.clear();
            // Week 17 draws round 20, played at week 20 with a price factor of 75.
            week = 17;

            createCalendarCup(1);

            week = 20;

            SQLHandler_resultCup resultCup_handler6 = new SQLHandler_resultCup(this);
            matchFixtures = resultCup_handler6.getAllResultsByRound(week);
            resultCup_handler6.close();

            isUserPlaying = false;

            i=0;
            while (i<matchFixtures.size()){

                if(matchFixtures.get(i).getId_home()==id_user || matchFixtures.get(i).getId_away()==id_user) {
                    isUserPlaying = true;
                }
                i++;
            }

            System.out.println("matchFixtures.size() SF: "+matchFixtures.size());

            if(isUserPlaying) {
                minutes = 0;
                SQLHandler_resultCup resultUser_handler = new SQLHandler_resultCup(this);
                Result matchUser_fixture = resultUser_handler.getResult(week,id_user);
                resultUser_handler.close();
                for(i = 0; i<matchFixtures.size();i++){
                    if((matchFixtures.get(i).isDone()==false) &&
                            (matchFixtures.get(i).getId_home()!=id_user) &&
                            (matchFixtures.get(i).getId_away()!=id_user)){

                        Match match = new Match(0,matchFixtures.get(i).getId_home(),
                                matchFixtures.get(i).getId_away(),matchFixtures.get(i).getSeason(),week,99,this);
                        matches.add(match);

                    }

                }

                if(matchUser_fixture.getId_home()==id_user) {
                    matchUser = new Match(0,matchUser_fixture.getId_home(),
                            matchUser_fixture.getId_away(),matchUser_fixture.getSeason(),matchUser_fixture.getWeek(),99,this);

                }else{
                    matchUser = new Match(0,matchUser_fixture.getId_home(),
                            matchUser_fixture.getId_away(),matchUser_fixture.getSeason(),matchUser_fixture.getWeek(),99,this);
                }

                updateProgressTimer();



            }
            else{


                updateCup();

            }

            i=0;
            while (i<matches.size()){
                System.out.println(matches.get(i).getName_home()+" "+matches.get(i).getHome_goals()+" : "+ matches.get(i).getAway_goals()+" "+matches.get(i).getName_away());
                i++;
            }

            matches.clear();
            SQLHandler_team team_for_cup_handler6 = new SQLHandler_team(this);
            final ArrayList<Team> teams_for_cup6=team_for_cup_handler6.getAllTeamDataToCup();
            team_for_cup_handler6.close();

            System.out.println("teams_for_cup.size() "+teams_for_cup6.size());



            matches.clear();
            // Week 21 draws round 26; week 26 matches none of the listed weeks in updateGames, so
            // the fallback factor of 100 applies.
            week = 21;

            createCalendarCup(1);

            week = 26;

            SQLHandler_resultCup resultCup_handler7 = new SQLHandler_resultCup(this);
            matchFixtures = resultCup_handler7.getAllResultsByRound(week);
            resultCup_handler7.close();

            isUserPlaying = false;

            i=0;
            while (i<matchFixtures.size()){

                if(matchFixtures.get(i).getId_home()==id_user || matchFixtures.get(i).getId_away()==id_user) {
                    isUserPlaying = true;
                }
                i++;
            }

            System.out.println("matchFixtures.size() FINAL: "+matchFixtures.size());

            if(isUserPlaying) {
                minutes = 0;
                SQLHandler_resultCup resultUser_handler = new SQLHandler_resultCup(this);
                Result matchUser_fixture = resultUser_handler.getResult(week,id_user);
                resultUser_handler.close();
                for(i = 0; i<matchFixtures.size();i++){
                    if((matchFixtures.get(i).isDone()==false) &&
                            (matchFixtures.get(i).getId_home()!=id_user) &&
                            (matchFixtures.get(i).getId_away()!=id_user)){

                        Match match = new Match(0,matchFixtures.get(i).getId_home(),
                                matchFixtures.get(i).getId_away(),matchFixtures.get(i).getSeason(),week,99,this);
                        matches.add(match);

                    }

                }

                if(matchUser_fixture.getId_home()==id_user) {
                    matchUser = new Match(0,matchUser_fixture.getId_home(),
                            matchUser_fixture.getId_away(),matchUser_fixture.getSeason(),matchUser_fixture.getWeek(),99,this);

                }else{
                    matchUser = new Match(0,matchUser_fixture.getId_home(),
                            matchUser_fixture.getId_away(),matchUser_fixture.getSeason(),matchUser_fixture.getWeek(),99,this);
                }

                updateProgressTimer();



            }
            else{


                updateCup();

            }

            i=0;
            while (i<matches.size()){
                System.out.println(matches.get(i).getName_home()+" "+matches.get(i).getHome_goals()+" : "+ matches.get(i).getAway_goals()+" "+matches.get(i).getName_away());
                i++;
            }

            matches.clear();
            SQLHandler_team team_for_cup_handler7 = new SQLHandler_team(this);
            final ArrayList<Team> teams_for_cup7=team_for_cup_handler7.getAllTeamDataToCup();
            team_for_cup_handler7.close();

            System.out.println("teams_for_cup.size() "+teams_for_cup7.size());



            // After the last matchday every team is reset and the team table is rewritten.
            SQLHandler_team team_handler = new SQLHandler_team(this);
            // The list is read before deleteAll, so the reset copies still exist to be added back;
            // reversing these steps would leave nothing to add.
            final ArrayList<Team> teams=team_handler.getAllTeamData();
            int j =0;
            while (j<teams.size()){
                teams.get(j).reset();
                j++;
            }
            // Deleting before add keeps each team stored once instead of twice.
            team_handler.deleteAll();
            team_handler.add(teams);
            team_handler.close();


        }

    }


    /**
     * Plays matchUser through regulation, extra time if level and a shootout if still level, then
     * hands over to doInBackground_task. The clock m only moves when the match reports three or
     * more plays in the current minute, so each minute spans several calls to runPossession.
     */
    private void updateProgressTimer(){

        // the minute only advances after three plays
        for (int m = 0; m < 91;) {

            // Example: with the counter at 3 during minute 10, m becomes 11 and the counter
            // restarts at 0 before the next play runs.
            if (matchUser.getNumPlaysInMinute() >= 3) {
                m++;
                matchUser.setNumPlaysInMinute(0);

            }
              matchUser.runPossession();

             // A value above -1 keeps the ball in play and asks posToPass for a target position;
             // -1 or below sends the play to the Danger check instead.
             int w = matchUser.movePositionOrShoot();




            if (w > -1) {
                int r = matchUser.posToPass();
                // A target of -1 or below leaves the ball where it is.
                if (r > -1) {
                    matchUser.setPos_WhereIsTheBall(r);
                }
            } else {
               if (matchUser.Danger()) {
                    int g = matchUser.whoTriedGoal();
                    // A whoTriedGoal value below 1 is handled as a failed chance; 1 or more is
                    // passed to updateMatchWithGoal together with the current minute m.
                    if (g < 1) {
                        matchUser.DangerNotSucessed();
                    } else {
                        matchUser.updateMatchWithGoal(g, m);
                        matchUser.resetAfterGoal();
                    }
                } else {
                  matchUser.DangerNotSucessed();
                }

            }


            // Gated on the play counter reading 1, and skipped at minute 0 and minute 90.
            if (matchUser.getNumPlaysInMinute() == 1 && m != 0 && m != 90 ) {
                matchUser.updateFitness();
            }
            // Runs every third minute (m = 3, 6, 9 and so on) with minute 0 excluded, at the same
            // counter value as the fitness update.
            if (m %3 == 0 && matchUser.getNumPlaysInMinute() == 1 && m != 0) {
                matchUser.makeAllSomas();
            }
            if (matchUser.getNumPlaysInMinute() == 1 && m != 0 && m != 90) {

                // Each side gets its own goal difference: with home 2 and away 1, the home call
                // receives 1 and the away call receives -1.
                matchUser.isCPUchangingStrat(true, matchUser.getHome_goals() - matchUser.getAway_goals(), m);
                matchUser.isCPUchangingStrat(false, matchUser.getAway_goals() - matchUser.getHome_goals(), m);

            }




        }


        // extra time
        if (matchUser.getAway_goals()==matchUser.getHome_goals()) {

            // Extra time continues the count from 91 and stops when m reaches 121, so minutes 91
            // to 120 are played.
            for (int m = 91; m < 121;) {

                if (matchUser.getNumPlaysInMinute() >= 3) {
                    m++;
                    matchUser.setNumPlaysInMinute(0);
                }
                matchUser.runPossession();

                int w = matchUser.movePositionOrShoot();

                if (w > -1) {
                    int r = matchUser.posToPass();
                    if (r > -1) {
                        matchUser.setPos_WhereIsTheBall(r);
                    }
                } else {
                    if (matchUser.Danger()) {
                        int g = matchUser.whoTriedGoal();
                        if (g < 1) {
                            matchUser.DangerNotSucessed();
                        } else {

                            matchUser.updateMatchWithGoal(g, m);
                            matchUser.resetAfterGoal();
                        }
                    } else {
                        matchUser.DangerNotSucessed();
                    }

                }


                if (matchUser.getNumPlaysInMinute() == 1  && m != 0 && m != 90) {
                    matchUser.updateFitness();
                }
                if ( m %3 == 0 && matchUser.getNumPlaysInMinute() == 1 &&  m != 0) {
                    matchUser.makeAllSomas();
                }
                if (matchUser.getNumPlaysInMinute() == 1 && m != 0 && m != 90) {

                    matchUser.isCPUchangingStrat(true, matchUser.getHome_goals() - matchUser.getAway_goals(), m);
                    matchUser.isCPUchangingStrat(false, matchUser.getAway_goals() - matchUser.getHome_goals(), m);

                }


            }
        }

        // penalty shootout
        if (matchUser.getAway_goals()==matchUser.getHome_goals()) {

            // k is the kick round; both sides kick once per pass, home first, each scoring when
            // Math.random() is below 0.77, about 77% of kicks.
            int k = 1;
            boolean PV2 = false;
            // The flag is only tested at the top of the loop, so when a home-kick check sets it,
            // the away kick of the same round is still taken.
            while (PV2 == false) {
                if (Math.random() <0.77 ) {
                    matchUser.setPenaltiesHome(matchUser.getPenaltiesHome() + 1);
                }
                // After the home kick: round 4 ends on a home lead above 2, and round 5 on a home
                // lead above 1.
                if (k==4 && matchUser.getPenaltiesHome()-matchUser.getPenaltiesAway()>2){
                    PV2 = true;
                }
                if (k==5 && matchUser.getPenaltiesHome()-matchUser.getPenaltiesAway()>1){
                    PV2 = true;
                }


                if (Math.random() <0.77) {
                    matchUser.setPenaltiesAway(matchUser.getPenaltiesAway() + 1);
                }
                // After the away kick: round 3 ends on a lead above 2 either way, and round 4 on a
                // lead above 1 either way. Example: home scores all three and away misses all
                // three, so 3 to 0 after round 3 ends the shootout.
                if (k==3 && matchUser.getPenaltiesHome()-matchUser.getPenaltiesAway()>2){
                    PV2 = true;
                }
                if (k==3 && matchUser.getPenaltiesAway()-matchUser.getPenaltiesHome()>2){
                    PV2 = true;
                }
                if (k==4 && matchUser.getPenaltiesHome()-matchUser.getPenaltiesAway()>1){
                    PV2 = true;
                }
                if (k==4 && matchUser.getPenaltiesAway()-matchUser.getPenaltiesHome()>1){
                    PV2 = true;
                }
                // From round 5 on it is sudden death: the loop goes on while the tallies are equal
                // after both kicks of a round.
                if (k>=5 && (matchUser.getPenaltiesAway()-matchUser.getPenaltiesHome()!=0)){
                    PV2 = true;
                }
                k++;

            }

        }



       // The CPU matches are only played once the user's match is complete.
       doInBackground_task();

    }



    private void update(){

        SQLHandler_info info = new SQLHandler_info(this);
        info.setWeek(week+1);
        int season = info.getSeason();
        week++;
        info.close();


       if(week==3 || week==5 || week==9 || week==13 || week==17 || week==21){
           if (checkCreateCalendarCup())
               createCalendarCup(season);
       }



        update();
    }


    private boolean checkCreateCalendarCup(){

        boolean needed = false;
        SQLHandler_resultCup resultCup_handler = new SQLHandler_resultCup(this);

        final int size = resultCup_handler.getResultsCupCount();
        resultCup_handler.close();

       if(week==3 && size <7){
            needed = true;

        }else if(week==5 && size <39){
            needed = true;
       }else if(week==9 && size <55){
           needed = true;
       }else if(week==13 && size <63){
           needed = true;
       }else if(week==17 && size <67){
           needed = true;
       }else if(week==21 && size <69) {
           needed = true;
       }
       return needed;
    }

    /**
     * Draws cup fixtures and stores them as Result rows. At week 1 it builds six first-round games
     * for round 2, and only when the table is empty. At the other draw weeks it shuffles and pairs
     * every team from getAllTeamDataToCup into the round that the week maps to.
     */
    private void createCalendarCup(int season){

        // Opened at the start and closed in every branch, including the week 1 case where fixtures
        // already exist.
        SQLHandler_resultCup resultCup_handler = new SQLHandler_resultCup(this);

        ArrayList<Team> teams = new ArrayList<>();
        ArrayList<Result> matchs = new ArrayList<>();

        SQLHandler_team team_for_cup_handler = new SQLHandler_team(this);
        // Read before the week check; the week 1 branch filters this list, and the later branch
        // pairs all of it.
        final ArrayList<Team> teams_for_cup=team_for_cup_handler.getAllTeamDataToCup();
        team_for_cup_handler.close();
        int round = 0;

        if (week == 1){
            // A non-empty table means the first round is already drawn, so nothing is added.
            if(resultCup_handler.getResultsCupCount()==0){

                int i =0;
                while (i<teams_for_cup.size()){
                    // Only teams with a rank above 58 enter the first round.
                    if(teams_for_cup.get(i).getRank()>58){

                        teams.add(teams_for_cup.get(i));


                    }
                    i++;

                }

                // After shuffling, the first twelve teams form six games: 0 v 1, 2 v 3 and so on
                // up to 10 v 11. At least twelve qualifying teams are needed or get throws, and
                // any beyond twelve are left out.
                Collections.shuffle(teams);
                // The last argument, 2, is the round that onCreate then loads with
                // getAllResultsByRound while week is 2.
                Result match1 = new Result(teams.get(0).getId(),teams.get(1).getId(),season,99,2);
                Result match2 = new Result(teams.get(2).getId(),teams.get(3).getId(),season,99,2);
                Result match3 = new Result(teams.get(4).getId(),teams.get(5).getId(),season,99,2);
                Result match4 = new Result(teams.get(6).getId(),teams.get(7).getId(),season,99,2);
                Result match5 = new Result(teams.get(8).getId(),teams.get(9).getId(),season,99,2);
                Result match6 = new Result(teams.get(10).getId(),teams.get(11).getId(),season,99,2);

                matchs.add(match1);
                matchs.add(match2);
                matchs.add(match3);
                matchs.add(match4);
                matchs.add(match5);
                matchs.add(match6);

                resultCup_handler.addResultCup(matchs);
                resultCup_handler.close();



            }else{
                resultCup_handler.close();
            }


        }
        else {
           // Draw week to round: 3 to 4, 5 to 8, 9 to 12, 13 to 16, 17 to 20 and 21 to 26; any
           // other week leaves round at 0.
           if(week == 3){
               round = 4;

           }else if(week==5){
               round = 8;
           }
           else if(week==9) {
               round = 12;
           }else if(week==13){
               round = 16;
           }else if(week==17){
               round = 20;
           }else if(week==21) {
               round = 26;
           }


            // Shuffling, then pairing index i with i+1, gives random ties. The list must hold an
            // even number of teams, since with an odd count the last get(i+1) throws; 8 teams, for
            // example, give 4 Results.
            Collections.shuffle(teams_for_cup);
            int i = 0;
            while (i<teams_for_cup.size()){
                Result match = new Result(teams_for_cup.get(i).getId(),teams_for_cup.get(i+1).getId(),season,99,round);
                matchs.add(match);
                i+=2;
            }

            // All pairs are stored in one call, after the whole list is built.
            resultCup_handler.addResultCup(matchs);
            resultCup_handler.close();


        }

    }

    /**
     * Plays every match in the matches field with the same play loop as the user's match. It makes
     * three passes over the list: regulation for all, extra time for the level ones, and a
     * shootout for those still level. It then calls updateGames to store them.
     */
    private void doInBackground_task(){

        int i = 0;

        for ( i = 0; i<matches.size();i++){

            // Regulation here stops once m reaches 90, so minutes 0 to 89 are played, while the
            // user's loop runs until m reaches 91.
            for (int m = 0; m < 90;) {

                if (matches.get(i).getNumPlaysInMinute() >=3 ) {
                    m++;
                    matches.get(i).setNumPlaysInMinute(0);

                }
                 matches.get(i).runPossession();
                 int w = matches.get(i).movePositionOrShoot();

                 if (w > -1) {
                   int r = matches.get(i).posToPass();

                    if (r > -1) {
                        matches.get(i).setPos_WhereIsTheBall(r);
                    }
                } else {
                     if (matches.get(i).Danger()) {
                        int g = matches.get(i).whoTriedGoal();
                        if (g < 1) {
                            matches.get(i).DangerNotSucessed();
                        } else {
                            matches.get(i).updateMatchWithGoal(g, m);
                            matches.get(i).resetAfterGoal();
                        }
                    } else {
                        matches.get(i).DangerNotSucessed();
                    }

                }


                if (matches.get(i).getNumPlaysInMinute() == 1 && m != 0 && m != 90) {
                    matches.get(i).updateFitness();
                }
                if (m %3 == 0 && matches.get(i).getNumPlaysInMinute() == 1 && m != 0) {
                    matches.get(i).makeAllSomas();
                }
                // Strategy changes are only allowed before minute 88 in these matches.
                if (matches.get(i).getNumPlaysInMinute() == 1 && m != 0 && m < 88) {

                    matches.get(i).isCPUchangingStrat(true, matches.get(i).getHome_goals() - matches.get(i).getAway_goals(), m);
                    matches.get(i).isCPUchangingStrat(false, matches.get(i).getAway_goals() - matches.get(i).getHome_goals(), m);

                }


            }

        }
        // extra time for drawn matches
        for ( i = 0; i<matches.size();i++) {

            // The decision for extra time uses the regulation score; matches with a winner are
            // left untouched.
            if (matches.get(i).getHome_goals()==matches.get(i).getAway_goals()) {


                // Extra time covers m 90 to 119. The m != 90 test skips fitness in its first
                // minute, and because m is at least 90 the m < 88 test keeps strategy changes out
                // of it.
                for (int m = 90; m < 120; ) {

                    if (matches.get(i).getNumPlaysInMinute() >= 3) {
                        m++;
                        matches.get(i).setNumPlaysInMinute(0);

                    }

                    matches.get(i).runPossession();
                    int w = matches.get(i).movePositionOrShoot();

                    if (w > -1) {
                        int r = matches.get(i).posToPass();

                        if (r > -1) {
                            matches.get(i).setPos_WhereIsTheBall(r);
                        }
                    } else {
                        if (matches.get(i).Danger()) {
                            int g = matches.get(i).whoTriedGoal();
                            if (g < 1) {
                                matches.get(i).DangerNotSucessed();
                            } else {
                                matches.get(i).updateMatchWithGoal(g, m);
                                matches.get(i).resetAfterGoal();
                            }
                        } else {
                            matches.get(i).DangerNotSucessed();
                        }

                    }


                    if (matches.get(i).getNumPlaysInMinute() == 1 && m != 0 && m != 90) {
                        matches.get(i).updateFitness();
                    }
                    if (m %3 == 0 && matches.get(i).getNumPlaysInMinute() == 1 && m != 0) {
                        matches.get(i).makeAllSomas();
                    }
                    if (matches.get(i).getNumPlaysInMinute() == 1 && m != 0 && m < 88) {

                        matches.get(i).isCPUchangingStrat(true, matches.get(i).getHome_goals() - matches.get(i).getAway_goals(), m);
                        matches.get(i).isCPUchangingStrat(false, matches.get(i).getAway_goals() - matches.get(i).getHome_goals(), m);

                    }


                }
            }
        }

        // penalty shootout for matches still drawn
        for ( i = 0; i<matches.size();i++) {
            // Scores are compared again after extra time, so only matches still level take
            // penalties, under the same round and lead rules as the user's shootout.
            if (matches.get(i).getHome_goals()==matches.get(i).getAway_goals()) {


                int k = 1;
                boolean PV2 = false;
                while (PV2 == false) {
                    if (Math.random() < 0.77) {
                        matches.get(i).setPenaltiesHome(matches.get(i).getPenaltiesHome() + 1);
                    }
                    if (k == 4 && matches.get(i).getPenaltiesHome() - matches.get(i).getPenaltiesAway() > 2) {
                        PV2 = true;
                    }
                    if (k == 5 && matches.get(i).getPenaltiesHome() - matches.get(i).getPenaltiesAway() > 1) {
                        PV2 = true;
                    }


                    if (Math.random() < 0.77) {
                        matches.get(i).setPenaltiesAway(matches.get(i).getPenaltiesAway() + 1);
                    }
                    if (k == 3 && matches.get(i).getPenaltiesHome() - matches.get(i).getPenaltiesAway() > 2) {
                        PV2 = true;
                    }
                    if (k == 3 && matches.get(i).getPenaltiesAway() - matches.get(i).getPenaltiesHome() > 2) {
                        PV2 = true;
                    }
                    if (k == 4 && matches.get(i).getPenaltiesHome() - matches.get(i).getPenaltiesAway() > 1) {
                        PV2 = true;
                    }
                    if (k == 4 && matches.get(i).getPenaltiesAway() - matches.get(i).getPenaltiesHome() > 1) {
                        PV2 = true;
                    }
                    if (k >= 5 && (matches.get(i).getPenaltiesAway() - matches.get(i).getPenaltiesHome() != 0)) {
                        PV2 = true;
                    }

                    k++;

                }
            }

            }





        // Stores results and money for this round, matchUser included.
        updateGames();

    }

    /**
     * Stores the round's results, then for each team in one of its matches adds ticket money and
     * sets its cup flag. It finally writes the whole team list back.
     */
    private void updateGames(){

        System.out.println("----------------------------------_> UDPATE GAMES  <-----------------------------------");
        // matchUser is appended so one store call covers every game of the round; the list keeps
        // it until onCreate clears it.
        matches.add(matchUser);

        SQLHandler_resultCup resultCup_handler = new SQLHandler_resultCup(this);
        // Results are written before the team pass, so stored scores match the ones used for the
        // flags below.
        resultCup_handler.updateResultWithArrayMatch(matches);
        resultCup_handler.close();


        SQLHandler_team team_handler = new SQLHandler_team(this);
        // All teams are loaded and checked against each match, so the work grows with matches
        // times teams; teams in no match are written back with their values unchanged.
        final ArrayList<Team> teams=team_handler.getAllTeamData();
        for (int i= 0;i<matches.size();i++){
            for (int j= 0; j<teams.size();j++){
                // Both clubs in a match receive the same amount, worked out from that match's
                // attendance.
                if(matches.get(i).getId_home()==teams.get(j).getId() || matches.get(i).getId_away()==teams.get(j).getId()){
                    // ticket revenue grows with each round
                    if(week==2){
                        // Week 2 pays 10 per spectator: an attendance of 12000 adds 120000 to cash
                        // and sets the weekly gate to 120000, while the yearly gate grows by the
                        // same 120000.
                        teams.get(j).setCash(teams.get(j).getCash()+(matches.get(i).getAttendance()*10));
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 10);
                        teams.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 10 + teams.get(j).getBilheteiraYear());
                    }
                    else if(week==4){
                        teams.get(j).setCash(teams.get(j).getCash()+(matches.get(i).getAttendance()*15));
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 15);
                        teams.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 15 + teams.get(j).getBilheteiraYear());
                    }
                    else if(week==8){
                        teams.get(j).setCash(teams.get(j).getCash()+(matches.get(i).getAttendance()*20));
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 20);
                        teams.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 20 + teams.get(j).getBilheteiraYear());
                    }
                    else if(week==12){
                        teams.get(j).setCash(teams.get(j).getCash()+(matches.get(i).getAttendance()*30));
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 30);
                        teams.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 30 + teams.get(j).getBilheteiraYear());
                    }
                    else if(week==16){
                        teams.get(j).setCash(teams.get(j).getCash()+(matches.get(i).getAttendance()*50));
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 50);
                        teams.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 50 + teams.get(j).getBilheteiraYear());
                    }
                    else if(week==20){
                        teams.get(j).setCash(teams.get(j).getCash()+(matches.get(i).getAttendance()*75));
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 75);
                        teams.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 75 + teams.get(j).getBilheteiraYear());
                    }else{
                        // Any week not listed pays 100 per spectator; in onCreate that is only
                        // week 26.
                        teams.get(j).setCash(teams.get(j).getCash()+(matches.get(i).getAttendance()*100));
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 100);
                        teams.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 100 + teams.get(j).getBilheteiraYear());
                    }


                    // The winner gets isCup true and the loser false; a level score is settled by
                    // the shootout tallies instead.
                    if(matches.get(i).getHome_goals()>matches.get(i).getAway_goals()){
                        if(matches.get(i).getId_home()==teams.get(j).getId()){

                            teams.get(j).setIsCup(true);

                        }else{

                            teams.get(j).setIsCup(false);

                        }
                    }else if (matches.get(i).getHome_goals()<matches.get(i).getAway_goals()){

                        if(matches.get(i).getId_away()==teams.get(j).getId()){

                            teams.get(j).setIsCup(true);

                        }else{

                            teams.get(j).setIsCup(false);


                        }


                    }else{
                        // Only a strictly higher home tally sends the home side through; any other
                        // case, equal tallies included, sends the away side through.
                        if(matches.get(i).getPenaltiesHome()>matches.get(i).getPenaltiesAway()){
                            if(matches.get(i).getId_home()==teams.get(j).getId()){

                                teams.get(j).setIsCup(true);

                            }else{

                                teams.get(j).setIsCup(false);

                            }

                        }
                        else{

                            if(matches.get(i).getId_away()==teams.get(j).getId()){

                                teams.get(j).setIsCup(true);

                            }else{

                                teams.get(j).setIsCup(false);

                            }

                        }



                    }


                }
            }
        }


        // Writes back every loaded team, not only the ones changed above.
        team_handler.updateTeamssWithArrayCup(teams);
        team_handler.close();

    }

    /**
     * Plays a round that does not involve id_user. It loads the fixtures for the week field, plays
     * each one not yet done, and stores scores and cup flags; unlike updateGames it adds no ticket
     * money.
     */
    private void updateCup(){

        // cup holds matches still level and cup2 the decided ones; by the end every match played
        // here is in cup2.
        ArrayList<Match> cup = new ArrayList<>();
        ArrayList<Match> cup2 = new ArrayList<>();
        // This handler stays open through the whole simulation and is closed only after the
        // results are stored.
        SQLHandler_resultCup resultCup_handler = new SQLHandler_resultCup(this);
        ArrayList<Result> resultCup_fixtures =resultCup_handler.getAllResultsByRound(week);


        int i=0;
        while (i<resultCup_fixtures.size()){

            // Fixtures marked done, or with id_user on either side, are skipped.
            if((resultCup_fixtures.get(i).isDone()==false) &&
                    (resultCup_fixtures.get(i).getId_home()!=id_user) &&
                    (resultCup_fixtures.get(i).getId_away()!=id_user)){

                Match match = new Match(0,resultCup_fixtures.get(i).getId_home(),
                        resultCup_fixtures.get(i).getId_away(),resultCup_fixtures.get(i).getSeason(),week,99,this);
                cup.add(match);

            }
            i++;


        }


        for ( i=0; i<cup.size();i++) {

            // Regulation runs m from 0 until it reaches 91, the same span as the user's match.
            for (int m = 0; m < 91;) {

                if (cup.get(i).getNumPlaysInMinute() >= 3) {
                    m++;
                    cup.get(i).setNumPlaysInMinute(0);

                }
                cup.get(i).runPossession();

                int w = cup.get(i).movePositionOrShoot();


                if (w > -1) {

                    int r = cup.get(i).posToPass();
                    if (r > -1) {
                        cup.get(i).setPos_WhereIsTheBall(r);
                    }


                } else {

                    if (cup.get(i).Danger()) {
                        int g = cup.get(i).whoTriedGoal();
                        if (g < 1) {
                            cup.get(i).DangerNotSucessed();
                        } else {

                            cup.get(i).updateMatchWithGoal(g, m);
                            cup.get(i).resetAfterGoal();
                        }
                    } else {
                        cup.get(i).DangerNotSucessed();
                    }
                }


                if (cup.get(i).getNumPlaysInMinute() == 1 && m != 0 && m != 90) {

                    cup.get(i).updateFitness();


                }
                if (m %3 == 0 && cup.get(i).getNumPlaysInMinute() == 1 && m != 0) {
                    cup.get(i).makeAllSomas();
                }
                if (cup.get(i).getNumPlaysInMinute() == 1 && m != 0 && m != 90) {

                    cup.get(i).isCPUchangingStrat(true, cup.get(i).getHome_goals() - cup.get(i).getAway_goals(), m);
                    cup.get(i).isCPUchangingStrat(false, cup.get(i).getAway_goals() - cup.get(i).getHome_goals(), m);

                }


            }
        }


        // decided matches move to cup2, draws stay for extra time
        for (i=0; i<cup.size();i++){
            // Removing at i shifts the next match into slot i, so i-- makes the loop check it too.
            // Example: with [1-0, 2-1, 0-0], the first two move to cup2 and only the 0-0 stays.
            if (cup.get(i).getAway_goals()!=cup.get(i).getHome_goals()) {
                cup2.add(cup.get(i));
                cup.remove(i);
                i--;
            }
        }


        for ( i=0; i<cup.size();i++) {


                // Only the level matches get extra time, with m from 91 to 120.
                for (int m = 91; m < 121;) {

                    if (cup.get(i).getNumPlaysInMinute() >= 3) {
                        m++;
                        cup.get(i).setNumPlaysInMinute(0);

                    }
                    cup.get(i).runPossession();

                    int w = cup.get(i).movePositionOrShoot();


                    if (w > -1) {

                        int r = cup.get(i).posToPass();
                        if (r > -1) {
                            cup.get(i).setPos_WhereIsTheBall(r);
                        }


                    } else {

                        if (cup.get(i).Danger()) {
                            int g = cup.get(i).whoTriedGoal();
                            if (g < 1) {
                                cup.get(i).DangerNotSucessed();
                            } else {

                                cup.get(i).updateMatchWithGoal(g, m);
                                cup.get(i).resetAfterGoal();
                            }
                        } else {
                            cup.get(i).DangerNotSucessed();
                        }
                    }


                    if (cup.get(i).getNumPlaysInMinute() == 1 && m != 0 && m != 90) {

                        cup.get(i).updateFitness();


                    }
                    if (m %3 == 0 && cup.get(i).getNumPlaysInMinute() == 1 && m != 0) {
                        cup.get(i).makeAllSomas();
                    }
                    if (cup.get(i).getNumPlaysInMinute() == 1 && m != 0 && m != 90) {

                        cup.get(i).isCPUchangingStrat(true, cup.get(i).getHome_goals() - cup.get(i).getAway_goals(), m);
                        cup.get(i).isCPUchangingStrat(false, cup.get(i).getAway_goals() - cup.get(i).getHome_goals(), m);

                    }


                }




        }

        // Matches settled in extra time move to cup2 the same way; whatever remains goes to
        // penalties.
        for (i=0; i<cup.size();i++){
            if (cup.get(i).getAway_goals()!=cup.get(i).getHome_goals()) {
                cup2.add(cup.get(i));
                cup.remove(i);
                i--;
            }
        }




        // penalty shootout for matches still drawn
        for ( i= 0;i<cup.size();i++) {


            // Same shootout rules as updateProgressTimer; every match left in cup is level, so no
            // score check is needed first.
            int k = 1;
            boolean PV2 = false;
            while (PV2 == false) {
                if (Math.random() < 0.77) {
                    cup.get(i).setPenaltiesHome(cup.get(i).getPenaltiesHome() + 1);
                }
                if (k == 4 && cup.get(i).getPenaltiesHome() - cup.get(i).getPenaltiesAway() > 2) {
                    PV2 = true;
                }
                if (k == 5 && cup.get(i).getPenaltiesHome() - cup.get(i).getPenaltiesAway() > 1) {
                    PV2 = true;
                }

                if (Math.random() < 0.77) {
                    cup.get(i).setPenaltiesAway(cup.get(i).getPenaltiesAway() + 1);
                }
                if (k == 3 && cup.get(i).getPenaltiesHome() - cup.get(i).getPenaltiesAway() > 2) {
                    PV2 = true;
                }
                if (k == 3 && cup.get(i).getPenaltiesAway() - cup.get(i).getPenaltiesHome() > 2) {
                    PV2 = true;
                }
                if (k == 4 && cup.get(i).getPenaltiesHome() - cup.get(i).getPenaltiesAway() > 1) {
                    PV2 = true;
                }
                if (k == 4 && cup.get(i).getPenaltiesAway() - cup.get(i).getPenaltiesHome() > 1) {
                    PV2 = true;
                }
                if (k >= 5 && (cup.get(i).getPenaltiesAway() - cup.get(i).getPenaltiesHome() != 0)) {
                    PV2 = true;
                }
                k++;

            }
        }



            // The shootout matches join cup2, so one call stores every result of the round.
            cup2.addAll(cup);
            resultCup_handler.updateResultWithArrayMatch(cup2);
            resultCup_handler.close();

        for ( i=0; i<cup2.size();i++){
            System.out.println(cup2.get(i).getName_home()+" "+cup2.get(i).getHome_goals()+" : "+cup2.get(i).getName_away()+cup2.get(i).getAway_goals());

        }

            System.out.println("-----");
        SQLHandler_team team_handler = new SQLHandler_team(this);
        // Teams are loaded after the results are stored, and the cup flags follow the same win,
        // loss and penalty rules as in updateGames.
        ArrayList<Team> teams = team_handler.getAllTeamData();

        for ( i=0; i<cup2.size(); i++){
            for (int j=0; j<teams.size();j++){
                    if(cup2.get(i).getId_home()==teams.get(j).getId() || cup2.get(i).getId_away()==teams.get(j).getId()){
                        if(cup2.get(i).getHome_goals()>cup2.get(i).getAway_goals()){
                            if(cup2.get(i).getId_home()==teams.get(j).getId()){

                                teams.get(j).setIsCup(true);

                            }else{

                                teams.get(j).setIsCup(false);

                            }
                    }else if (cup2.get(i).getHome_goals()<cup2.get(i).getAway_goals()){
                           if(cup2.get(i).getId_away()==teams.get(j).getId()){

                                teams.get(j).setIsCup(true);

                            }else{

                                teams.get(j).setIsCup(false);


                            }
                    }else{
                        if(cup2.get(i).getPenaltiesHome()>cup2.get(i).getPenaltiesAway()){
                            if(cup2.get(i).getId_home()==teams.get(j).getId()){

                                teams.get(j).setIsCup(true);

                            }else{

                                teams.get(j).setIsCup(false);

                            }

                    }
                        else{

                        if(cup2.get(i).getId_away()==teams.get(j).getId()){

                                teams.get(j).setIsCup(true);

                            }else{

                                teams.get(j).setIsCup(false);

                            }

                    }



                    }
                }
            }
        }


        // Every loaded team is written back; clearing the list afterwards only empties this
        // method's local copy.
        team_handler.updateTeamssWithArrayCup(teams);
        team_handler.close();
        teams.clear();

    }



}
