/*
 * Shows one division's league results after a match week and, when the user presses continue, may
 * play the rest of the cup round before choosing the next screen. onCreate reads the division,
 * week and user team id from the launching intent, loads team names, badges and results through
 * the SQLHandler classes, and binds them to a list whose division tab can be switched. On cup
 * weeks where isPlayerInCup returns false, the continue button runs updateCup on a background
 * AsyncTask. updateCup plays the remaining cup ties minute by minute, with extra time and
 * penalties where needed, then writes results, morale, appearances, fitness, stadium, manager and
 * team cash changes back. checkIfTransferOffer then opens an offer screen for a surplus squad
 * player or the news screen, and this activity finishes either way.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnClickListener itself so the continue button can pass this activity straight to
 * setOnClickListener.
 */
public class PosMatchFixtures extends AppCompatActivity implements View.OnClickListener {

    /**
     * Division currently shown, counted from 1; the tab strip is counted from 0, hence the plus
     * and minus one where the two meet.
     */
    private int div_id;
    /**
     * Week that was just played; it picks the cup round, the cup ticket price and the label text.
     */
    private int week;
    /**
     * Id of the user's team: it is compared with team ids and home and away ids, never with player
     * ids.
     */
    private int idPlayer;
    /**
     * List that shows the results of the selected division.
     */
    private ListView listview;
    protected LinearLayout linlaHeaderProgress;
    protected TextView progress_message, week_txt;
    protected Button bt_continue;


    /**
     * Replaced by a new list on each getResults call, so an adapter built earlier keeps pointing
     * at the old, emptied list.
     */
    private ArrayList<Result> results = new ArrayList<>();
    /**
     * Both maps are replaced as a whole by getTeamsInfo and then handed to every adapter this
     * activity builds.
     */
    private HashMap<Integer, String> teamNames = new HashMap<>();
    private HashMap<Integer, Drawable> teambadges = new HashMap<>();


    /**
     * Rebuilt on every tab change instead of being refilled, because getResults swaps the results
     * list out from under it.
     */
    private Fixtures_champ_fragAdapter myCustomAdapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The portrait lock is set before setContentView so the layout is inflated only once, in
        // portrait.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pos_match_fixtures);

        Intent intent = getIntent();
        // Missing extras fall back to 0; a division of 0 would put the tab strip at index -1
        // further down.
        div_id = intent.getIntExtra("div_user",0);
        week = intent.getIntExtra("week",0);
        idPlayer = intent.getIntExtra("idPlayer",0);

        NavigationTabStrip navigationTabStrip = findViewById(R.id.posMatch_div_tabstrip);

        week_txt = findViewById(R.id.posMatch_week);
        listview = findViewById(R.id.posMatch_listview);
        bt_continue = findViewById(R.id.bt_posMatch);
        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);
        progress_message = findViewById(R.id.progress_message);

        bt_continue.setOnClickListener(this);

        // The week number is appended to the localized prefix, so week 5 shows as that string
        // followed by 5.
        String txtWeek = getResources().getString(R.string.Week3) + week;
        week_txt.setText(txtWeek);

        // Team names and badges must be loaded before the adapter is built, since the adapter
        // receives these maps.
        getTeamsInfo();
        getResults(this, div_id); //get all results by div

        // All loading above runs on the main thread, so the progress header is hidden at once; it
        // is shown again only by MyAsyncTask.
        linlaHeaderProgress.setVisibility(View.GONE);

        // The adapter takes the week as well as the results, so the list it shows is tied to the
        // week in the intent.
        myCustomAdapter = new Fixtures_champ_fragAdapter(this, results, teamNames,div_id,teambadges,week);
        listview.setAdapter(myCustomAdapter);/*ALTERAR DADOS de acordo com o separador escolhido*/

        // Tabs count from 0 and divisions from 1, so division 2 selects tab 1; the true argument
        // forces the selection.
        navigationTabStrip.setTabIndex(div_id -1, true);
        navigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {

                // The tab index is turned back into a division number, so tab 0 reloads division
                // 1; choosing the division already shown triggers no reload.
                index = index +1;
                if (index != div_id){
                    div_id = index;
                    // Uses the application context rather than the activity for the database
                    // helper.
                    getResults(getApplication().getApplicationContext(),div_id); //get all results by div
                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {
                // Runs after onStartTabSelected has swapped in the new results list, so only a
                // fresh adapter can show that division's data.
                myCustomAdapter = new Fixtures_champ_fragAdapter(getApplication().getApplicationContext(), results, teamNames,div_id,teambadges,week);
                listview.setAdapter(myCustomAdapter);/*ALTERAR DADOS de acordo com o separador escolhido*/
                myCustomAdapter.notifyDataSetChanged();
            }
        });



    }



    /**
     * Replaces both team maps with fresh ones from the team database helper, then closes the
     * helper.
     */
    private void getTeamsInfo(){

        SQLHandler_team sqlHandler_team = new SQLHandler_team(this);

        teamNames = sqlHandler_team.getTeamNamesHashMap();
        teambadges = sqlHandler_team.getTeamBadgesHashMap(this);

        sqlHandler_team.close();
    }




    /**
     * results.clear() empties the list the current adapter holds; the field then points at a new
     * list from the database, which the adapter never sees until it is rebuilt.
     */
    public void getResults(Context context, int div_id){
        results.clear();
        SQLHandler_result sqlHandler_result = new SQLHandler_result(context);

        results = sqlHandler_result.getAllResultsByDivision(div_id);

        sqlHandler_result.close();

    }


    /**
     * On a cup week the cup round is played first, in the background, before the transfer check;
     * any other week goes straight to the transfer check.
     */
    @Override
    public void onClick(View v) {

        if (v == bt_continue){

            // CUP
            if ((week == 2) || (week == 4) || (week == 8)|| (week == 12) || (week == 16) || (week ==20) || (week ==26)) {
                // Only the week 2, 4, 8, 12, 16, 20 and 26 branch gets here; when isPlayerInCup is
                // true no cup ties are played from this screen.
                if (!isPlayerInCup()) {
                    new MyAsyncTask(this).execute();
                } else {
                    checkIfTransferOffer();
                }
            } else {
                checkIfTransferOffer();
            }

        }
    }

    /**
     * Returns true when the cup helper counts at least one unfinished cup result for the user's
     * team, except in week 2, where a team rank under 59 forces false.
     */
    private boolean isPlayerInCup(){

        boolean ret = false;
        // The 99 set here is always overwritten by the rank read from the team table.
        int div = 99;

        SQLHandler_team sqlHandler_team = new SQLHandler_team(this);
        div = sqlHandler_team.getTeamRankByID(idPlayer);
        sqlHandler_team.close();

        SQLHandler_resultCup sqlHandler_resultCup = new SQLHandler_resultCup(this);

        // Any count above zero gives true; zero, or a negative count, gives false.
        int cupCount = sqlHandler_resultCup.getCupCountisNotDone(idPlayer);
        sqlHandler_resultCup.close();

        if(cupCount > 0){
            ret = true;
        }else {
            ret = false;
        }

        // Only week 2 looks at the rank: rank 40 in week 2 gives false even with unfinished cup
        // results, while rank 60 keeps the count-based answer.
        if ((week == 2) ){
            if (div < 59){
                ret = false;
            }
        }


        return ret;
    }


    /**
     * Static and holding only a WeakReference, so a pending task does not keep a closed activity
     * alive; each stage gives up if the activity is gone or finishing.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<PosMatchFixtures> activityReference;

        MyAsyncTask(PosMatchFixtures context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            final PosMatchFixtures activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;

            // Making the button unclickable keeps a second press from starting another run of
            // updateCup while this one is still working.
            activity.bt_continue.setClickable(false);
            activity.linlaHeaderProgress.setVisibility(View.VISIBLE);
            String message = activity.getResources().getString(R.string.posmatch_cupmatchesbeingplayed);
            activity.progress_message.setText(message);

        }

        /**
         * Runs updateCup on a worker thread, so all the cup simulation and database writes stay
         * off the main thread.
         */
        @Override
        protected Void doInBackground (Void... params){
            final PosMatchFixtures activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return null;

            activity.updateCup();

            return null;
        }

        /**
         * Back on the main thread: the button comes back and the flow continues to the transfer
         * check, which can start another activity and finish this one.
         */
        @Override
        protected void onPostExecute (Void result){

            final PosMatchFixtures activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;

            activity.bt_continue.setClickable(true);
            activity.checkIfTransferOffer();
            activity.linlaHeaderProgress.setVisibility(View.GONE);
        }

    } //End MyAsyncTask


    /**
     * Plays every unfinished cup tie of this week's round that does not involve the user's team,
     * then applies the effects of the finished matches to players, stadiums, managers and teams.
     */
    private void updateCup(){


        boolean doMatch = false;
        ArrayList<Match> matches = new ArrayList<>();
        ArrayList<Match> matchesFinished = new ArrayList<>();


        SQLHandler_resultCup sqlHandler_resultCup = new SQLHandler_resultCup(this);


        // All cup results for this round, done or not; the count below measures how far the round
        // already is.
        ArrayList<Result> allResults = sqlHandler_resultCup.getAllResultsByRound(week);

        // Number of results in this round already marked done.
        int week_ended = 0;
        for(int w = 0; w < allResults.size(); w++){
            if (allResults.get(w).isDone()){
                week_ended ++;
            }
        }


        /**
        CUP WEEKS AVAILABLE FOR PLAY
         ROUND 1 WEEK 2
         ROUND 2 WEEK 4
         ROUND 3 WEEK 8
         ROUND 4 WEEK 12
         ROUND 5 WEEK 16
         ROUND 6 WEEK 20
         ROUND 7 WEEK 26 */

        if (week <= 2 && week_ended < 6){
            doMatch = true;
        }else if (week >2 && week <= 4 && week_ended < 38) {
            doMatch = true;
        }else if (week >4 && week <= 8 && week_ended < 54) {
            doMatch = true;
        }else if (week >8 && week <= 12 && week_ended < 62) {
            doMatch = true;
        }else if (week >12 && week <= 16 && week_ended < 66) {
            doMatch = true;
        }else if (week >16 && week <= 20 && week_ended < 68) {
            doMatch = true;
        }else if (week >20 && week <= 26 && week_ended < 69) {
            doMatch = true;
        }



        // doMatch is true only when the week falls in one of the seven ranges and fewer results
        // are done than that range's cap: in week 4, 37 done results play the ties, while 38 skip
        // them.
        if (doMatch){

            //Create matches array
            for(int w = 0; w < allResults.size(); w++){

                // Ties already played are skipped, so running the round twice does not replay
                // them.
                if (allResults.get(w).isDone()){
                    continue;
                }

                // The user's own tie is left out of the simulation.
                if((allResults.get(w).getId_home() == idPlayer) || (allResults.get(w).getId_away() == idPlayer)){
                    //don't play user game
                    continue;
                }

                // Each Match is built from the stored tie's home id, away id and season, plus the
                // current week.
                Match match = new Match(0, allResults.get(w).getId_home(), allResults.get(w).getId_away(), allResults.get(w).getSeason(), week,99,this);
                matches.add(match);

            }

            // Each match is played out separately, from first to last, before the next one begins.
            for (int m = 0; m < matches.size(); ++m) {

                // the minute only advances after three plays
                for (int min = 0; min < 91; ) {

                    // The minute advances only once three plays have happened in it, and the
                    // counter then resets; min is changed nowhere else, so the loop ends when 91
                    // is reached, after minute 90.
                    if (matches.get(m).getNumPlaysInMinute() >= 3){
                        min = min +1;
                        matches.get(m).setNumPlaysInMinute(0);
                    }

                    // Every play starts with a possession step before the ball is moved or a shot
                    // is tried.
                    matches.get(m).runPossession();



                    // A result above -1 means the ball moves; a pass target of -1 leaves the ball
                    // where it was.
                    if (matches.get(m).movePositionOrShoot()>-1){


                        int newPos = -1;
                            newPos = matches.get(m).posToPass();

                            if (newPos > -1){
                                matches.get(m).setPos_WhereIsTheBall(newPos);
                            }

                    }else{


                        // Otherwise the play is an attack; it ends unsuccessfully unless Danger is
                        // true and whoTriedGoal returns 1 or more.
                        boolean danger = matches.get(m).Danger();


                        if (danger){
                            int whoShoot = matches.get(m).whoTriedGoal();

                            if(whoShoot < 1){
                                //player didn't shoot
                                matches.get(m).DangerNotSucessed();
                            }else{
                                //player did shoot
                                matches.get(m).updateMatchWithGoal(whoShoot, min);
                                // The goal is recorded with the current minute, and resetAfterGoal
                                // runs only after it is recorded.
                                matches.get(m).resetAfterGoal();

                            }

                        }else{
                            matches.get(m).DangerNotSucessed();
                        }
                    }



                    // Fitness updates once per minute, on the first play of it, and never in
                    // minute 0 or minute 90.
                    if (matches.get(m).getNumPlaysInMinute() == 1 && min != 0 && min != 90){
                        matches.get(m).updateFitness();
                    }
                } //end for min

            }

            //GET MATCHES THAT ENDED = NO DRAW
            for (int m = 0; m < matches.size(); ++m) {

                // Decided matches move to matchesFinished; only drawn matches stay behind for
                // extra time.
                if (matches.get(m).getAway_goals() != matches.get(m).getHome_goals()){
                    matchesFinished.add(matches.get(m));
                    // After a removal the next match moves down into index m, so m is stepped back
                    // one to check that same index again: removing index 2 of 5 puts the old index
                    // 3 at 2, which is checked next.
                    matches.remove(m);
                    m = m-1;
                }
            }

            //extra time for the matches that are still drawn
            for (int m = 0; m < matches.size(); ++m) {

                // Extra time uses the same play loop as normal time, from minute 91 until min
                // reaches 121, so goals here carry minutes from 91 to 120.
                for (int min = 91; min < 121; ) {



                    if (matches.get(m).getNumPlaysInMinute() >= 3){
                        min = min +1;
                        matches.get(m).setNumPlaysInMinute(0);
                    }

                    matches.get(m).runPossession();



                    if (matches.get(m).movePositionOrShoot()>-1){


                        int newPos = -1;

                        newPos = matches.get(m).posToPass();

                        if (newPos > -1){
                            matches.get(m).setPos_WhereIsTheBall(newPos);
                        }

                    }else{


                        boolean danger = matches.get(m).Danger();


                        if (danger){
                            int whoShoot = matches.get(m).whoTriedGoal();

                            if(whoShoot < 1){
                                //player didn't shoot
                                matches.get(m).DangerNotSucessed();
                            }else{
                                //player did shoot

                                matches.get(m).updateMatchWithGoal(whoShoot, min);
                                matches.get(m).resetAfterGoal();

                            }

                        }else{
                            matches.get(m).DangerNotSucessed();
                        }
                    }



                    // The minute 90 exclusion cannot match in this range, so fitness updates in
                    // every minute of extra time.
                    if (matches.get(m).getNumPlaysInMinute() == 1 && min != 0 && min != 90){
                        matches.get(m).updateFitness();
                    }
                } //end for min

            }

            //GET MATCHES THAT ENDED AFTER 30min = NO DRAW
            for (int m = 0; m < matches.size(); ++m) {

                // Matches still level after extra time stay in the list and go on to the shootout.
                if (matches.get(m).getAway_goals() != matches.get(m).getHome_goals()){
                    matchesFinished.add(matches.get(m));
                    matches.remove(m);
                    m= m-1;
                }
            }



            //SHOOT OUT
            for (int m = 0; m < matches.size(); ++m) {
                // Each pass of the loop is one round: home kicks, pen rises by one, then away
                // kicks; each kick scores with a chance of 0.77.
                int pen = 0;
                boolean shootoutDone = false;
                while (!shootoutDone){

                    double pen_probability = Math.random();

// SE ACERTAR PEN
                    if (pen_probability<0.77){
                        // Penalties are added to whatever totals the Match already holds.
                        matches.get(m).setPenaltiesHome(matches.get(m).getPenaltiesHome()+1);
                    }

                    pen = pen+1;
                    // These two checks run after the home kick but before the away kick, so in
                    // round 4 or 5 a home lead of that size ends the shootout without the away
                    // kick.
                    if(pen==4 && matches.get(m).getPenaltiesHome() - matches.get(m).getPenaltiesAway() > 2){shootoutDone = true;}
                    if(pen==5 && matches.get(m).getPenaltiesHome() - matches.get(m).getPenaltiesAway() > 1){shootoutDone = true;}
// SE ACERTAR PEN
                    double pen_probability2 = Math.random();

                    if (pen_probability2<0.77){
                        matches.get(m).setPenaltiesAway(matches.get(m).getPenaltiesAway()+1);
                    }

                    // After round 3 a lead of 3 ends it, after round 4 a lead of 2 ends it; from
                    // round 5 on any difference ends it, so 4–3 after five rounds stops while 4–4
                    // goes on.
                    if(pen==3 && matches.get(m).getPenaltiesHome() - matches.get(m).getPenaltiesAway() > 2){shootoutDone = true;}
                    if(pen==3 && matches.get(m).getPenaltiesAway() - matches.get(m).getPenaltiesHome() > 2){shootoutDone = true;}
                    if(pen==4 && matches.get(m).getPenaltiesHome() - matches.get(m).getPenaltiesAway() > 1){shootoutDone = true;}
                    if(pen==4 && matches.get(m).getPenaltiesAway() - matches.get(m).getPenaltiesHome() > 1){shootoutDone = true;}
                    if(pen>=5 && matches.get(m).getPenaltiesAway() - matches.get(m).getPenaltiesHome() != 0){shootoutDone = true;}
                }
            }

            //add all matches
            matchesFinished.addAll(matches);

            //update matches
            sqlHandler_resultCup.updateResultWithArrayMatch(matchesFinished);

        } // end doMatch

        // When doMatch is false, matchesFinished stays empty, so the loops below change nothing,
        // although players, stadiums, managers and teams are still read and written back.
        sqlHandler_resultCup.close();



        /**
         * START CHANGES PLAYERS/CLUBES/MANAGERS
         *
         */
        SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
        // Player history is read for the season stored in the info table and updated in memory
        // until the write near the end.
        SQLHandler_player_history sqlHandler_player_history = new SQLHandler_player_history(this);

        SQLHandler_info sqlHandler_info = new SQLHandler_info(this);
        int season = sqlHandler_info.getSeason();
        sqlHandler_info.close();

        // The map is keyed by player id and is looked up for every lineup player.
        HashMap<Integer, Player_History> players_hist = sqlHandler_player_history.getPlayerHistory_bySeasonActual(season);

        //ENGINE UPDATE PLAYER MORAL AND PLAYERS HISTORY
        for (int m = 0; m < matchesFinished.size(); ++m) {



            // For home lineup players a win raises morale by the goal difference and a loss lowers
            // it; a draw, including one settled on penalties, leaves morale as it is.
            for (Map.Entry<Integer, Player> entry : matchesFinished.get(m).getActualLineup_home().entrySet()) {

                // Example: a 3–1 home win passes 2 to addMoralVitoria; a 0–2 home loss passes 2 to
                // addMoralLoss.
                if (matchesFinished.get(m).getHome_goals()>matchesFinished.get(m).getAway_goals()){
                    entry.getValue().addMoralVitoria(matchesFinished.get(m).getHome_goals() - matchesFinished.get(m).getAway_goals(), true);
                }else if (matchesFinished.get(m).getHome_goals()<matchesFinished.get(m).getAway_goals()){
                    entry.getValue().addMoralLoss(matchesFinished.get(m).getAway_goals() - matchesFinished.get(m).getHome_goals(), true);
                }
                // Each player in a lineup gets one appearance added in the history map, and the
                // map is written back only after all matches are processed.
                int id_jog = entry.getValue().getId_jog();
                int apps = players_hist.get(id_jog).getAppearances();
                apps = apps+1;
                players_hist.get(id_jog).setAppearances(apps);
            }

            for (Map.Entry<Integer, Player> entry : matchesFinished.get(m).getActualLineup_away().entrySet()) {

                if (matchesFinished.get(m).getAway_goals()>matchesFinished.get(m).getHome_goals()){
                    entry.getValue().addMoralVitoria(matchesFinished.get(m).getAway_goals() - matchesFinished.get(m).getHome_goals(), false);
                }else if (matchesFinished.get(m).getAway_goals()<matchesFinished.get(m).getHome_goals()){
                    entry.getValue().addMoralLoss(matchesFinished.get(m).getHome_goals() - matchesFinished.get(m).getAway_goals(), false);
                }

                int id_jog = entry.getValue().getId_jog();
                int apps = players_hist.get(id_jog).getAppearances();
                apps = apps+1;
                players_hist.get(id_jog).setAppearances(apps);
            }


            // Home and away lineups are saved for each match in turn.
            sqlHandler_player.updatePlayersWithArrayListMatch(matchesFinished.get(m).getActualLineup_home());
            sqlHandler_player.updatePlayersWithArrayListMatch(matchesFinished.get(m).getActualLineup_away());




        }

        // Substitutes get the same morale change as their side's lineup but no appearance; home
        // and away subs are handled in separate passes.
        for (int m = 0; m < matchesFinished.size(); ++m) {

            for(int p = 0 ; p < matchesFinished.get(m).getSubs_home().size() ; p++)
            {

                if (matchesFinished.get(m).getHome_goals()>matchesFinished.get(m).getAway_goals()){
                    matchesFinished.get(m).getSubs_home().get(p).addMoralVitoria(matchesFinished.get(m).getHome_goals() - matchesFinished.get(m).getAway_goals(), true);
                }else if (matchesFinished.get(m).getHome_goals()<matchesFinished.get(m).getAway_goals()){
                    matchesFinished.get(m).getSubs_home().get(p).addMoralLoss(matchesFinished.get(m).getAway_goals() - matchesFinished.get(m).getHome_goals(), true);
                }
            }

            // The home substitutes of each match are saved once that match's loop is done.
            sqlHandler_player.updatePlayersWithArrayListMatchSubs(matchesFinished.get(m).getSubs_home());
        }

        for (int m = 0; m < matchesFinished.size(); ++m) {

            for(int p = 0 ; p < matchesFinished.get(m).getSubs_away().size() ; p++)
            {

                if (matchesFinished.get(m).getAway_goals()>matchesFinished.get(m).getHome_goals()){
                    matchesFinished.get(m).getSubs_away().get(p).addMoralVitoria(matchesFinished.get(m).getAway_goals() - matchesFinished.get(m).getHome_goals(), false);
                }else if (matchesFinished.get(m).getAway_goals()<matchesFinished.get(m).getHome_goals()){
                    matchesFinished.get(m).getSubs_away().get(p).addMoralLoss(matchesFinished.get(m).getHome_goals() - matchesFinished.get(m).getAway_goals(), false);
                }
            }

            sqlHandler_player.updatePlayersWithArrayListMatchSubs(matchesFinished.get(m).getSubs_away());
        }

        // The full player list is read after the morale writes above.
        ArrayList<Player> players = sqlHandler_player.getPlayers();

        //FITNESS AND HARMONY
        for (int p = 0; p < players.size(); ++p) {
            // Every player whose team played a finished match gets 2.8 fitness and 0.5 harmony for
            // each match their team appears in.
            for (int m = 0; m < matchesFinished.size(); ++m) {
                if (players.get(p).getId_team() == matchesFinished.get(m).getId_home()){
                    players.get(p).addFitness(2.8);
                    players.get(p).addHarmony(0.5);
                }
                if (players.get(p).getId_team() == matchesFinished.get(m).getId_away()) {
                    players.get(p).addFitness(2.8);
                    players.get(p).addHarmony(0.5);
                }
            }
        }
        // The fitness and harmony changes for all players are saved in a single call.
        sqlHandler_player.updatePlayersMatchFitnessHarmony(players);

        /**
         UPDATE PLAYERS HIST
         */
        sqlHandler_player_history.updatePlayersHistoryWithHashMatch(players_hist);

        // Player and history helpers are closed only after both updates are written.
        sqlHandler_player.close();
        sqlHandler_player_history.close();




        /**
         UPDATE STADIUMS RECORDS
         */
        SQLHandler_stadium sqlHandler_stadium = new SQLHandler_stadium(this);

        // All stadiums are loaded; only those whose owner id matches a home team are changed.
        ArrayList<Stadium> allStadiums = sqlHandler_stadium.getAllStadiumData();

        for (int m = 0; m < matchesFinished.size(); ++m) {

            for(int s = 0 ; s < allStadiums.size() ; s++)
            {

                // Only the home side's stadium is touched, since it is the one the match's
                // attendance refers to.
                if (allStadiums.get(s).getId_e() == matchesFinished.get(m).getId_home()){

                    int recMinAttendance = allStadiums.get(s).getRecordMinAttendance();

                    // A record of 0 counts as none yet, so the first attendance becomes the
                    // record; after that, only a smaller attendance replaces it: with a record of
                    // 12000, 9000 replaces it and 15000 does not.
                    if(recMinAttendance == 0){
                        allStadiums.get(s).setRecordMinAttendance(matchesFinished.get(m).getAttendance());
                    }else if (matchesFinished.get(m).getAttendance()< recMinAttendance){
                        allStadiums.get(s).setRecordMinAttendance(matchesFinished.get(m).getAttendance());
                    }

                }

            }

        }

        // Every stadium row is written back, including those that did not change.
        sqlHandler_stadium.updateStadiumsWithArrayMatch(allStadiums);
        sqlHandler_stadium.close();



        /**
         UPDATE MANAGER HOME AWAY GOALS
         */
        SQLHandler_manager sqlHandler_manager = new SQLHandler_manager(this);

        // Every manager is loaded; the else-if below means a manager is counted for at most one
        // side of each match.
        ArrayList<Manager> managers = sqlHandler_manager.getAllManagerData();

        for (int m = 0; m < matchesFinished.size(); ++m) {

            for(int mg = 0 ; mg < managers.size() ; mg++)
            {

                // Home managers: a win adds one win and one manobra while it is under 45, a draw
                // adds a draw, and a loss adds a loss and takes 2 manobra.
                if (managers.get(mg).getId_team() == matchesFinished.get(m).getId_home()){
                    if (matchesFinished.get(m).getHome_goals()>matchesFinished.get(m).getAway_goals()){
                        managers.get(mg).setN_wins(managers.get(mg).getN_wins() + 1);
                        // The check happens before the increase, so a manager at 44 reaches 45 and
                        // a manager at 45 stays there.
                        if (managers.get(mg).getM_manobra()<45){
                            managers.get(mg).setM_manobra(managers.get(mg).getM_manobra() + 1);
                        }
                    }else if (matchesFinished.get(m).getHome_goals()==matchesFinished.get(m).getAway_goals()){
                        managers.get(mg).setN_draws(managers.get(mg).getN_draws() + 1);
                    }else{
                        managers.get(mg).setN_losses(managers.get(mg).getN_losses() + 1);
                        managers.get(mg).setM_manobra(managers.get(mg).getM_manobra() -2);

                    }
                }else if (managers.get(mg).getId_team() == matchesFinished.get(m).getId_away()){
                    // Away managers: a win adds one win and 2 manobra while it is under 45, and a
                    // loss adds a loss and takes 1; a manager at 44 can reach 46.
                    if (matchesFinished.get(m).getHome_goals()<matchesFinished.get(m).getAway_goals()){
                        managers.get(mg).setN_wins(managers.get(mg).getN_wins() + 1);
                        if (managers.get(mg).getM_manobra()<45){
                            managers.get(mg).setM_manobra(managers.get(mg).getM_manobra() +2);
                        }
                    }else if (matchesFinished.get(m).getHome_goals()==matchesFinished.get(m).getAway_goals()){
                        managers.get(mg).setN_draws(managers.get(mg).getN_draws() + 1);
                    }else{
                        managers.get(mg).setN_losses(managers.get(mg).getN_losses() + 1);
                        // Decreases have no floor here.
                        managers.get(mg).setM_manobra(managers.get(mg).getM_manobra() -1);

                    }
                }

            }

        }

        // All manager rows are written back in one call.
        sqlHandler_manager.updateManagerWithArrayMatch(managers);
        sqlHandler_manager.close();




        /**
         UPDATE TEAM HOME AWAY CASH
         */
        SQLHandler_team sqlHandler_team = new SQLHandler_team(this);

        // Every team is loaded; both teams of each finished match get the gate money and the cup
        // flag.
        ArrayList<Team> teams = sqlHandler_team.getAllTeamData();

        for (int m = 0; m < matchesFinished.size(); ++m) {

            for(int t = 0 ; t < teams.size() ; t++)
            {

                // The home team and the away team both take the full attendance times the ticket
                // price.
                if ((matchesFinished.get(m).getId_home() == teams.get(t).getId()) || (matchesFinished.get(m).getId_away() == teams.get(t).getId())){


                    // The ticket price grows with the round: 10 in week 2, 15 in week 4, 20 in
                    // week 8, 30 in week 12, 50 in week 16, 75 in week 20, and 100 in any other
                    // week.
                    if (week == 2){

                        int ticketPrice = 10;
                        long cash = teams.get(t).getCash();
                        // Example: 20000 attendance in week 8 gives 20000 × 20 = 400000, added to
                        // cash and stored as this week's bilheteira.
                        int bilheteira = matchesFinished.get(m).getAttendance() * ticketPrice;
                        teams.get(t).setCash(cash+bilheteira);
                        teams.get(t).setBilheteiraWeek(matchesFinished.get(m).getAttendance() * ticketPrice);
                        // The yearly bilheteira adds this week's takings to the stored total.
                        teams.get(t).setBilheteiraYear(matchesFinished.get(m).getAttendance() * ticketPrice + teams.get(t).getBilheteiraYear());

                    }else if (week == 4){

                        int ticketPrice = 15;
                        long cash = teams.get(t).getCash();
                        int bilheteira = matchesFinished.get(m).getAttendance() * ticketPrice;
                        teams.get(t).setCash(cash+bilheteira);
                        teams.get(t).setBilheteiraWeek(matchesFinished.get(m).getAttendance() * ticketPrice);
                        teams.get(t).setBilheteiraYear(matchesFinished.get(m).getAttendance() * ticketPrice + teams.get(t).getBilheteiraYear());

                    }else if (week == 8){
                        int ticketPrice = 20;
                        long cash = teams.get(t).getCash();
                        int bilheteira = matchesFinished.get(m).getAttendance() * ticketPrice;
                        teams.get(t).setCash(cash+bilheteira);
                        teams.get(t).setBilheteiraWeek(matchesFinished.get(m).getAttendance() * ticketPrice);
                        teams.get(t).setBilheteiraYear(matchesFinished.get(m).getAttendance() * ticketPrice + teams.get(t).getBilheteiraYear());

                    }else if (week == 12){
                        int ticketPrice = 30;
                        long cash = teams.get(t).getCash();
                        int bilheteira = matchesFinished.get(m).getAttendance() * ticketPrice;
                        teams.get(t).setCash(cash+bilheteira);
                        teams.get(t).setBilheteiraWeek(matchesFinished.get(m).getAttendance() * ticketPrice);
                        teams.get(t).setBilheteiraYear(matchesFinished.get(m).getAttendance() * ticketPrice + teams.get(t).getBilheteiraYear());

                    }else if (week == 16){
                        int ticketPrice = 50;
                        long cash = teams.get(t).getCash();
                        int bilheteira = matchesFinished.get(m).getAttendance() * ticketPrice;
                        teams.get(t).setCash(cash+bilheteira);
                        teams.get(t).setBilheteiraWeek(matchesFinished.get(m).getAttendance() * ticketPrice);
                        teams.get(t).setBilheteiraYear(matchesFinished.get(m).getAttendance() * ticketPrice + teams.get(t).getBilheteiraYear());

                    }else if (week == 20){
                        int ticketPrice = 75;
                        long cash = teams.get(t).getCash();
                        int bilheteira = matchesFinished.get(m).getAttendance() * ticketPrice;
                        teams.get(t).setCash(cash+bilheteira);
                        teams.get(t).setBilheteiraWeek(matchesFinished.get(m).getAttendance() * ticketPrice);
                        teams.get(t).setBilheteiraYear(matchesFinished.get(m).getAttendance() * ticketPrice + teams.get(t).getBilheteiraYear());

                    }else{
                        //DEFAULT VALUE ETC FINAL 100
                        int ticketPrice = 100;
                        // Week 26 and any other week not listed above use the price of 100.
                        long cash = teams.get(t).getCash();
                        int bilheteira = matchesFinished.get(m).getAttendance() * ticketPrice;
                        teams.get(t).setCash(cash+bilheteira);
                        teams.get(t).setBilheteiraWeek(matchesFinished.get(m).getAttendance() * ticketPrice);
                        teams.get(t).setBilheteiraYear(matchesFinished.get(m).getAttendance() * ticketPrice + teams.get(t).getBilheteiraYear());

                    }

                    
                    // The winner on goals gets isCup true and the loser false.
                    if (matchesFinished.get(m).getHome_goals()>matchesFinished.get(m).getAway_goals()){
                        //team home win
                        if (matchesFinished.get(m).getId_home() == teams.get(t).getId()){
                            teams.get(t).setIsCup(true);
                        }else{
                            teams.get(t).setIsCup(false);
                        }

                    }else if (matchesFinished.get(m).getHome_goals()<matchesFinished.get(m).getAway_goals()){

                        if (matchesFinished.get(m).getId_away() == teams.get(t).getId()){
                            teams.get(t).setIsCup(true);
                        }else{
                            teams.get(t).setIsCup(false);
                        }

                    }else{
                        //PENALTIES

                        if (matchesFinished.get(m).getPenaltiesHome()>matchesFinished.get(m).getPenaltiesAway()){
                            // With goals level, more home penalties make the home team the winner.
                            if (matchesFinished.get(m).getId_home() == teams.get(t).getId()){
                                teams.get(t).setIsCup(true);
                            }else{
                                teams.get(t).setIsCup(false);
                            }
                        }else{

                            // Any other level case goes to the away team, including equal penalty
                            // totals.
                            if (matchesFinished.get(m).getId_away() == teams.get(t).getId()){
                                teams.get(t).setIsCup(true);
                            }else{
                                teams.get(t).setIsCup(false);
                            }

                        }


                    }

                }
            }
        }


        // Every team row is written back, not just the teams that played.
        sqlHandler_team.updateTeamssWithArrayCup(teams);
        sqlHandler_team.close();

        // Both lists are local and are emptied here.
        teams.clear();
        players.clear();


    }



    /**
     * Sometimes finds a player the user's squad has too many of in one position and a club able to
     * buy him, then opens the offer screen; otherwise it opens the news screen.
     */
    private void checkIfTransferOffer(){

        // sometimes another club bids for a player from a position where the user's squad has a surplus

        //get teams
        SQLHandler_team sqlHandler_team = new SQLHandler_team(this);

        ArrayList<Team> teams = sqlHandler_team.getAllTeamData();

        sqlHandler_team.close();

        //get players
        SQLHandler_player sqlHandler_player = new SQLHandler_player(this);

        // Only the players of the user's team are loaded.
        ArrayList<Player> players = sqlHandler_player.getPlayers(idPlayer);

        sqlHandler_player.close();

        SQLHandler_transferCentre sqlHandler_transferCentre = new SQLHandler_transferCentre(this);

        // Transfers already open are used to leave out players the user is selling.
        ArrayList<TransferCentre> transfersCentre = sqlHandler_transferCentre.getAllUniqueTransfers();

        sqlHandler_transferCentre.close();

        // The four counters start at 0 and are lowered once for each of the user's players already
        // listed for sale.
        int goalkeepers = 0;
        int defenders = 0;
        int midfielders = 0;
        int forwards = 0;

        //reduzir o num de jogadores que estao a reduzir (pode ja estar a reduzir i.e. numero de gr, def, med, avan)
        for (int i = 0 ; i < transfersCentre.size(); i++)
        {
            // Only transfers where the user's team is the seller are counted.
            if (transfersCentre.get(i).getId_team_seller() == idPlayer){

                //remover jogador que o transfer tem a ser vendido da list
                for (int j = players.size()-1 ; j >=0; j--) {

                    // A listed player is taken out of the squad list and his position counter
                    // drops by one, so 4 goalkeepers with 1 listed end at -1 + 3 = 2 after the
                    // count below.
                    if (players.get(j).getId_jog() == transfersCentre.get(i).getId_player()) {
                        if (players.get(j).getPosicao_id() == 0){goalkeepers = goalkeepers-1;}
                        if (players.get(j).getPosicao_id() == 1){defenders = defenders-1;}
                        if (players.get(j).getPosicao_id() == 2){midfielders = midfielders-1;}
                        if (players.get(j).getPosicao_id() == 3){forwards = forwards-1;}

                        // The scan runs from the end so removing index j does not shift the
                        // players still to be checked.
                        players.remove(j);
                    }

                }


            }
        }



        // Id 0 means no player was picked; later steps check for a value above 0.
        int playerToOffer = 0;
        // Primary and secondary position of the picked player; getTeamToOffer uses both.
        int playerToOfferPositionId = -1;
        int playerToOfferPositionId2 = -1;

        // Id 0 means no buyer was found, which leads to the news screen.
        int teamToOffer = 0;


        // Only a squad of more than 20 players, after listed ones are removed, can get an offer,
        // and only on a 0.36 chance.
        if (players.size() > 20) { //jogadores a mais

            if (Math.random() < 0.36) {

                // Counts the squad by primary position, 0 to 3, on top of the negative starting
                // values from listed players.
                for (int i = 0; i < players.size(); i++) {

                    if (players.get(i).getPosicao_id() == 0) {
                        goalkeepers = goalkeepers + 1;
                    }

                    if (players.get(i).getPosicao_id() == 1) {
                        defenders = defenders + 1;
                    }

                    if (players.get(i).getPosicao_id() == 2) {
                        midfielders = midfielders + 1;
                    }

                    if (players.get(i).getPosicao_id() == 3) {
                        forwards = forwards + 1;
                    }

                }

                //cálculo de oferta de jogador
                double bestOfferAmount = 0;
                // Value used for the buyer's cash test; the 5000000 default is replaced whenever a
                // player is picked.
                int bestOfferValueAmount = 5000000;

                for (int i = 0; i < players.size(); i++) {

                    // A goalkeeper is a candidate only when there are more than 2, defenders and
                    // midfielders when more than 5, forwards when more than 3.
                    if (players.get(i).getPosicao_id() == 0 && goalkeepers > 2) {

                        // Each candidate scores a random fraction of his main skill, and the
                        // highest score wins: handling 80 can give up to 69.6, while defence 70
                        // can give up to 70.
                        double offer = Math.random() * (double) players.get(i).getHandling_now() * .87;

                        if (offer > bestOfferAmount) {
                            bestOfferAmount = offer;
                            playerToOffer = players.get(i).getId_jog();
                            bestOfferValueAmount = players.get(i).getValor();
                            playerToOfferPositionId = players.get(i).getPosicao_id();
                            playerToOfferPositionId2 = players.get(i).getPosicao_id_2();
                        }

                    }
                    if (players.get(i).getPosicao_id() == 1 && defenders > 5) {

                        double offer = Math.random() * (double) players.get(i).getDefence_now();


                        if (offer > bestOfferAmount) {
                            bestOfferAmount = offer;
                            playerToOffer = players.get(i).getId_jog();
                            bestOfferValueAmount = players.get(i).getValor();
                            playerToOfferPositionId = players.get(i).getPosicao_id();
                            playerToOfferPositionId2 = players.get(i).getPosicao_id_2();
                        }

                    }
                    if (players.get(i).getPosicao_id() == 2 && midfielders > 5) {
                        double offer = Math.random() * (double) players.get(i).getPassing_now();


                        if (offer > bestOfferAmount) {
                            bestOfferAmount = offer;
                            playerToOffer = players.get(i).getId_jog();
                            bestOfferValueAmount = players.get(i).getValor();
                            playerToOfferPositionId = players.get(i).getPosicao_id();
                            playerToOfferPositionId2 = players.get(i).getPosicao_id_2();
                        }

                    }

                    if (players.get(i).getPosicao_id() == 3 && forwards > 3) {
                        double offer = Math.random() * (double) players.get(i).getAttacking_now();

                        if (offer > bestOfferAmount) {
                            bestOfferAmount = offer;
                            playerToOffer = players.get(i).getId_jog();
                            bestOfferValueAmount = players.get(i).getValor();
                            playerToOfferPositionId = players.get(i).getPosicao_id();
                            playerToOfferPositionId2 = players.get(i).getPosicao_id_2();
                        }

                    }

                }

                // A buyer is looked for only when some player was picked.
                if (playerToOffer > 0) {
                    //verify the teams that have cash

                    teamToOffer = getTeamToOffer(teams, bestOfferValueAmount, playerToOfferPositionId, playerToOfferPositionId2);

                }

            }
        }

        // An offer screen opens only when both a player and a buyer were found.
        if (teamToOffer > 0){
            // Position 0 uses the goalkeeper offer screen; every other position uses the general
            // one.
            if (playerToOfferPositionId > 0){
            Intent intent = new Intent(this, PosMatchPlayerOffer.class);
            intent.putExtra("id_team_buyer", teamToOffer);
            intent.putExtra("id_player_sell", playerToOffer);
            intent.putExtra("userTeam_id", idPlayer);

            startActivity(intent);
            finish();
            }else{
                Intent intent = new Intent(this, PosMatchPlayerOffer_gk.class);
                intent.putExtra("id_team_buyer", teamToOffer);
                intent.putExtra("id_player_sell", playerToOffer);
                intent.putExtra("userTeam_id", idPlayer);

                startActivity(intent);
                finish();

            }
        }else{
            // Without an offer the flow goes to the news screen; each branch finishes this
            // activity so it leaves the back stack.
            Intent intent = new Intent(this, PosMatchNews.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Picks a random buyer among the other clubs that have cash above four times the player's
     * value, fewer than 25 players, and room in the player's position.
     */
    private int getTeamToOffer(ArrayList<Team> teams, int bestOfferValueAmount, int playerToOfferPositionId, int playerToOfferPositionId2){

        // offer_team keeps the last value drawn; a later team that fails the position test
        // compares equal to the current best and is not picked.
        double offer_team = 0;
        double offer_team_amount = 0;
        int teamToOffer = 0;

        SQLHandler_player sqlHandler_player = new SQLHandler_player(this);

        for (int i = 0; i < teams.size(); i++) {

            // The user's team is never a buyer.
            if (teams.get(i).getId() == idPlayer) {
                //same team
                continue;
            }

            // Example: a player valued at 1000000 needs a club with more than 4000000 cash.
            if (teams.get(i).getCash() > bestOfferValueAmount * 4) {


                //get the players by team id by position

                int num_GR = sqlHandler_player.getNumGKbyTeamID(teams.get(i).getId());
                // Each position count is read from the player table per team, seven reads for
                // every club that passes the cash test.
                int num_DEF_Central = sqlHandler_player.getNumCBbyTeamID(teams.get(i).getId());
                int num_DEF_Fora = sqlHandler_player.getNumFBbyTeamID(teams.get(i).getId());
                int num_MED_Central = sqlHandler_player.getNumMCbyTeamID(teams.get(i).getId());
                int num_MED_Ladeiro = sqlHandler_player.getNumWMbyTeamID(teams.get(i).getId());
                int num_AVAN_Centro = sqlHandler_player.getNumSTbyTeamID(teams.get(i).getId());
                int num_AVAN_Lateral = sqlHandler_player.getNumWGbyTeamID(teams.get(i).getId());

                // A club with 25 or more players is skipped whatever its positions.
                if ((num_GR + num_DEF_Central + num_DEF_Fora + num_MED_Central + num_MED_Ladeiro + num_AVAN_Centro + num_AVAN_Lateral) < 25) {

                    // A club has room for a goalkeeper with fewer than 3; for the other roles the
                    // secondary position, 0 or 1, picks the count, which must be under 4.
                    if ((playerToOfferPositionId == 0) && (num_GR < 3)) {
                        offer_team = Math.random();
                    }

                    if ((playerToOfferPositionId == 1) && (playerToOfferPositionId2 == 0) && (num_DEF_Central < 4)) {
                        offer_team = Math.random();
                    }

                    if ((playerToOfferPositionId == 1) && (playerToOfferPositionId2 == 1) && (num_DEF_Fora < 4)) {
                        offer_team = Math.random();
                    }

                    if ((playerToOfferPositionId == 2) && (playerToOfferPositionId2 == 0) && (num_MED_Central < 4)) {
                        offer_team = Math.random();
                    }

                    if ((playerToOfferPositionId == 2) && (playerToOfferPositionId2 == 1) && (num_MED_Ladeiro < 4)) {
                        offer_team = Math.random();
                    }

                    if ((playerToOfferPositionId == 3) && (playerToOfferPositionId2 == 0) && (num_AVAN_Centro < 4)) {
                        offer_team = Math.random();
                    }

                    if ((playerToOfferPositionId == 3) && (playerToOfferPositionId2 == 1) && (num_AVAN_Lateral < 4)) {
                        offer_team = Math.random();
                    }


                    // The club with the highest random draw is kept; with no qualifying club the
                    // result stays 0.
                    if (offer_team > offer_team_amount) {
                        offer_team_amount = offer_team;
                        teamToOffer = teams.get(i).getId();
                    }

                }
            }

        }

        // The player helper stays open for the whole loop and is closed once at the end.
        sqlHandler_player.close();

        return teamToOffer;

    }

    /**
     * super is not called, so the back button only shows a toast and the user stays on this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText (getApplicationContext (), getString(R.string.backpressed), Toast.LENGTH_SHORT).show ();
    }

}
