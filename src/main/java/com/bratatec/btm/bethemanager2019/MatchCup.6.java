package com.bratatec.btm.bethemanager2019;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

public class MatchCup extends AppCompatActivity implements View.OnClickListener {

    private int week=0;
    private int id_user;
    private int idPlayer=0;

    private Match matchUser;
    protected Button bt_changeLineup;
    protected Button bt_start;

    protected Button bt_1x;
    protected Button bt_15x;

    /**
     * speed 0 is the 1x setting and 1 is the 1.5x setting. speed_clock is the value startTimer
     * runs with for that speed.
     */
    int speed=0;
    int speed_clock=420;

    private boolean isExtraTime=false;
    private boolean isPenalties=false;
    private boolean isPenaltiesFinished=false;
    private boolean isMatchFinished=false;

    private ArrayList<Match> matches= new ArrayList<>();

    /**
     * True while the match clock is running.
     */
    private boolean minutesState=false;
    private int minutes=0;

    private HashMap<Integer, String> teamPrincipalColors;
    private HashMap<Integer, String> teamSecundaryColors;

    @Override
    public void onClick(View view) {
        // Switching to the 1x clock value of 420 only happens from speed 1, so pressing the active
        // button does nothing. The old timer is stopped before the new one starts, so only one
        // timer runs at a time.
        if (view == bt_1x && speed == 1) {
            stopTimerWithoutActivateStartButton();
            speed = 0;
            speed_clock=420;
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
            editor.putInt("speed", speed);
            editor.apply();
            startTimer();
            bt_1x.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_button_white_green));
            bt_1x.setTextColor(ContextCompat.getColor(this,R.color.moneygreen));
            bt_15x.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_button_transparent_white));
            bt_15x.setTextColor(ContextCompat.getColor(this,R.color.md_white_1000));
        }

        // The 1.5x clock value is 280, which is 420 / 1.5. The choice is kept in the activity's
        // private preferences under "speed".
        if (view == bt_15x && speed == 0) {
            stopTimerWithoutActivateStartButton();
            speed = 1;
            speed_clock=280;
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
            editor.putInt("speed", speed);
            editor.apply();
            startTimer();
            bt_15x.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_button_white_green));
            bt_15x.setTextColor(ContextCompat.getColor(this,R.color.moneygreen));
            bt_1x.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_button_transparent_white));
            bt_1x.setTextColor(ContextCompat.getColor(this,R.color.md_white_1000));
        }

        if (view == bt_changeLineup) {
            // A running clock is paused before the changes screen opens, and minutesState is
            // cleared so the start button resumes it afterwards.
            if(minutesState==true) {timerActionAutomatic();minutesState=false;}

            // Lineups are flattened to position → player id, and the subs to lists of ids, so they
            // fit in Intent extras.
            HashMap<Integer, Integer> lineUpPlayerHome = new HashMap<>();
            HashMap<Integer, Integer> lineUpPlayerAway = new HashMap<>();

            for (Map.Entry<Integer, Player> pos : matchUser.getActualLineup_home().entrySet()) {
                lineUpPlayerHome.put(pos.getKey(), pos.getValue().getId_jog());
            }
            for (Map.Entry<Integer, Player> pos : matchUser.getActualLineup_away().entrySet()) {
                lineUpPlayerAway.put(pos.getKey(), pos.getValue().getId_jog());
            }

            ArrayList<Integer> lineUpSubsHome = new ArrayList<>();
            ArrayList<Integer> lineUpSubsAway = new ArrayList<>();

            for (int i = 0; i < matchUser.getSubs_home().size(); i++) {
                lineUpSubsHome.add(matchUser.getSubs_home().get(i).getId_jog());
            }

            for (int i = 0; i < matchUser.getSubs_away().size(); i++) {
                lineUpSubsAway.add(matchUser.getSubs_away().get(i).getId_jog());
            }

            // The current player state is written to the database before the changes screen opens.
            SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
            sqlHandler_player.updatePlayersMatch(matchUser.getActualLineup_home());
            sqlHandler_player.updatePlayersMatch(matchUser.getActualLineup_away());
            sqlHandler_player.close();

            Intent intent = new Intent(this, Match_Changes.class);
            SQLHandler_matchSubs sqlHandler_matchSubs = new SQLHandler_matchSubs(this);
            // The subs table is cleared so that it holds only this match's names and substitution
            // counts. onActivityResult reads them back from it.
            sqlHandler_matchSubs.deleteAll();
            sqlHandler_matchSubs.addSubs(matchUser.getName_home(),matchUser.getName_away(),matchUser.getnSubs_home(),matchUser.getnSubs_away());
            sqlHandler_matchSubs.close();

            intent.putExtra("indexLineUpChosenHome",lineUpPlayerHome);
            intent.putExtra("indexLineUpChosenAway",lineUpPlayerAway);
            intent.putIntegerArrayListExtra("indexSubsChosenHome",lineUpSubsHome);
            intent.putIntegerArrayListExtra("indexSubsChosenAway",lineUpSubsAway);

            // The side is chosen by comparing with idPlayer here, while onActivityResult compares
            // with id_user.
            boolean isHome = false;
            if (matchUser.getId_home() == idPlayer) {
                isHome = true;
            } else {
                isHome = false;
            }
            intent.putExtra("minutes", minutes);
            intent.putExtra("goalsH", matchUser.getHome_goals());
            intent.putExtra("goalsA", matchUser.getAway_goals());
            intent.putExtra("idPlayer", idPlayer);
            intent.putExtra("isHome", isHome);
            intent.putExtra("formation_now_home", matchUser.getFormation_now_home());
            intent.putExtra("formation_now_away", matchUser.getFormation_now_away());
            intent.putExtra("passingStyle_home", matchUser.getId_passingStyle_home());
            intent.putExtra("passingStyle_away", matchUser.getId_passingStyle_away());
            intent.putExtra("playingStyle_home", matchUser.getId_playingStyle_home());
            intent.putExtra("playingStyle_away", matchUser.getId_playingStyle_away());
            intent.putExtra("pressure_home", matchUser.getId_pressure_home());
            intent.putExtra("pressure_away", matchUser.getId_pressure_away());
            intent.putExtra("shooting_home", matchUser.getId_shooting_home());
            intent.putExtra("shooting_away", matchUser.getId_shooting_away());
            // Booleans travel as 1/0. onActivityResult treats 0 as false and any other value as
            // true.
            if(matchUser.getExploreflanks_home()){intent.putExtra("exploreFlanks_home", 1);}
            else{intent.putExtra("exploreFlanks_home", 0);}
            if(matchUser.getExploreflanks_away()){intent.putExtra("exploreFlanks_away", 1);}
            else{intent.putExtra("exploreFlanks_away", 0);}
            if(matchUser.getOffsidetrap_home()){intent.putExtra("offsideTrap_home", 1);}
            else{intent.putExtra("offsideTrap_home", 0);}
            if(matchUser.getOffsidetrap_away()){intent.putExtra("offsideTrap_away", 1);}
            else{intent.putExtra("offsideTrap_away", 0);}
            intent.putExtra("setPieceTaker_home",matchUser.getSetPieceTaker_home());
            intent.putExtra("setPieceTaker_away",matchUser.getSetPieceTaker_away());
            // The result comes back in onActivityResult, which does not check the request code.
            startActivityForResult(intent, 1);
        }

        if (view == bt_start) {

            // Until the shootout is over, the button toggles the clock. After that, it hands off
            // to MyAsyncTask.
            if(isPenaltiesFinished==false) {
                if(minutesState==true) stopTimer();
                else startTimer();

                minutesState = !minutesState;
                // The label shows "start" before kick-off, "resume" when paused later, and "stop"
                // while running.
                if (minutes == 0 && minutesState == false) {
                    bt_start.setText(getResources().getString(R.string.match_start));
                }else if(minutes>0 && minutesState == false) {
                    bt_start.setText(getResources().getString(R.string.match_resume));
                }
                else {
                    bt_start.setText(getResources().getString(R.string.match_stop));
                }
            }else{
                MyAsyncTask mGenerateDataWorker = new MyAsyncTask(this);
                mGenerateDataWorker.execute();
            }
        }
        // This runs after every click while isPenalties is set. It locks the start and speed
        // buttons and writes the shootout commentary in both teams' colours.
        if(isPenalties==true){
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);

            commentsFill_Penalties(1,true,teamPrincipalColors.get(matchUser.getId_home()),teamSecundaryColors.get(matchUser.getId_home()),
                    teamPrincipalColors.get(matchUser.getId_away()),teamSecundaryColors.get(matchUser.getId_away()),1,1);

        }
    }

    private void doInBackground_task(){
        Long tStart = System.nanoTime();

            // These flags come from the user's match at the end of 90 and 120 minutes. A draw
            // moves it into extra time and then penalties; any other score finishes it.
            if(minutes==90 && matchUser.getHome_goals()==matchUser.getAway_goals()){
                isExtraTime=true;
            }
            if(minutes==120 && matchUser.getHome_goals()==matchUser.getAway_goals()){
                isPenalties=true;
            }
            if((minutes==90 || minutes==120) && matchUser.getHome_goals()!=matchUser.getAway_goals()) {
                isMatchFinished = true;
            }

                // At half time, the first 45 minutes of every match in matches are played out in
                // one go. Goals are stamped with the loop minute k.
                if(minutes==45){
                    //G A S K <<<<<<<<<<<
                    for (int j = 0; j < matches.size(); j++) {
                        // the minute only advances after three plays
                        for (int k = 0; k < 45;) {

                            // The loop header has no increment; k advances only here, after three
                            // plays in the same minute, so the half runs until 45 minutes have
                            // been counted at three plays each. Resetting the play counter is what
                            // lets the next minute start.
                            if(matches.get(j).getNumPlaysInMinute()>=3){k=k+1;matches.get(j).setNumPlaysInMinute(0);}

                            matches.get(j).runPossession();
                            int sideSelect_away = matches.get(j).movePositionOrShoot();
                            int move_home;
                            if (sideSelect_away > -1) {
                                move_home = matches.get(j).posToPass();
                                if (move_home > -1)
                                    matches.get(j).setPos_WhereIsTheBall(move_home);
                            } else {

                                boolean Danger = matches.get(j).Danger();

                                if (Danger) {
                                    int id_sucesso = matches.get(j).whoTriedGoal();
                                    if(id_sucesso<1){
                                        matches.get(j).DangerNotSucessed();
                                    }else {
                                        matches.get(j).updateMatchWithGoal(id_sucesso, k);
                                        matches.get(j).resetAfterGoal();
                                    }
                                }
                                else{
                                    matches.get(j).DangerNotSucessed();
                                }
                            }

                            // Fitness is updated once per minute, on its first play, and never on
                            // minute 0 or minute 90.
                            if(matches.get(j).getNumPlaysInMinute()==1 && k!=0 && k!=90){
                                matches.get(j).updateFitness();
                            }

                            // Every third minute, on its first play, the sums are rebuilt. Minute
                            // 0 is excluded even though 0 % 3 is 0.
                            if(k%3==0 && matches.get(j).getNumPlaysInMinute()==1 && k!=0){//a cada três actualiza as próximas 2 somas!!
                                matches.get(j).makeAllSomas();
                            }
                        }
                    }
                    //G A S K >>>>>
                }

                // At full time, minutes 45 to 90 of every match in matches are simulated, followed
                // by extra time and penalties where the scores are level.
                if(minutes==90){
                    //G A S K <<<<<<<<<<<
                    for (int j = 0; j < matches.size(); j++) {
                        for (int k = 45; k < 90;) {

                            if(matches.get(j).getNumPlaysInMinute()>=3){k=k+1;matches.get(j).setNumPlaysInMinute(0);}

                            matches.get(j).runPossession();
                            int sideSelect_away = matches.get(j).movePositionOrShoot();
                            int move_home;
                            if (sideSelect_away > -1) {
                                move_home = matches.get(j).posToPass();
                                if (move_home > -1)
                                    matches.get(j).setPos_WhereIsTheBall(move_home);
                            } else {

                                boolean Danger = matches.get(j).Danger();

                                if (Danger) {
                                    int id_sucesso = matches.get(j).whoTriedGoal();
                                    if(id_sucesso<1){
                                        matches.get(j).DangerNotSucessed();
                                    }else {
                                        matches.get(j).updateMatchWithGoal(id_sucesso, k);
                                        matches.get(j).resetAfterGoal();
                                    }
                                }
                                else{
                                    matches.get(j).DangerNotSucessed();
                                }
                            }

                            if(matches.get(j).getNumPlaysInMinute()==1 && k!=0 && k!=90){
                                matches.get(j).updateFitness();
                            }

                            if(k%3==0 && matches.get(j).getNumPlaysInMinute()==1 && k!=0){//a cada três actualiza as próximas 2 somas!!
                                matches.get(j).makeAllSomas();
                            }

                            // Each side's strategy check gets the goal difference from its own
                            // side. At 2-1, home receives +1 and away -1. The checks are skipped
                            // on minute 0 and from minute 88 on.
                            if(matches.get(j).getNumPlaysInMinute()==1 && k!=0 && k<88){
                                matches.get(j).isCPUchangingStrat(true,(matches.get(j).getHome_goals()-matches.get(j).getAway_goals()),k);
                                matches.get(j).isCPUchangingStrat(false,(matches.get(j).getAway_goals()-matches.get(j).getHome_goals()),k);
                            }
                        }
                    }
                    //G A S K >>>>>

                    //E X T R A    T I M E  <<<<<<<<<<
                    for (int j = 0; j < matches.size(); j++)
                    {

                        // Extra time covers minutes 90 to 120 and is played only by matches drawn
                        // after 90 minutes.
                        if(matches.get(j).getHome_goals()==matches.get(j).getAway_goals())
                        {

                            for (int k = 90; k < 120;) {

                                if(matches.get(j).getNumPlaysInMinute()>=3){k=k+1;matches.get(j).setNumPlaysInMinute(0);}

                                matches.get(j).runPossession();
                                int sideSelect_away = matches.get(j).movePositionOrShoot();
                                int move_home;
                                if (sideSelect_away > -1) {
                                    move_home = matches.get(j).posToPass();
                                    if (move_home > -1)
                                        matches.get(j).setPos_WhereIsTheBall(move_home);
                                } else {

                                    boolean Danger = matches.get(j).Danger();

                                    if (Danger) {
                                        int id_sucesso = matches.get(j).whoTriedGoal();
                                        if(id_sucesso<1){
                                            matches.get(j).DangerNotSucessed();
                                        }else {
                                            matches.get(j).updateMatchWithGoal(id_sucesso, k);
                                            matches.get(j).resetAfterGoal();
                                        }
                                    }
                                    else{
                                        matches.get(j).DangerNotSucessed();
                                    }
                                }

                                if(matches.get(j).getNumPlaysInMinute()==1 && k!=0 && k!=90){
                                    matches.get(j).updateFitness();
                                }

                                if(k%3==0 && matches.get(j).getNumPlaysInMinute()==1 && k!=0){//a cada três actualiza as próximas 2 somas!!
                                    matches.get(j).makeAllSomas();
                                }

                                if(matches.get(j).getNumPlaysInMinute()==1 && k!=0 && k<88){
                                    matches.get(j).isCPUchangingStrat(true,(matches.get(j).getHome_goals()-matches.get(j).getAway_goals()),k);
                                    matches.get(j).isCPUchangingStrat(false,(matches.get(j).getAway_goals()-matches.get(j).getHome_goals()),k);
                                }
                            }
                        }
                    }
                    //E X T R A    T I M E  >>>>>>>>>

                    //P E N A L T I E S  <<<<<<<<<<
                    for (int j = 0; j < matches.size(); j++) {
                        // Shootouts run only for matches still level after extra time. Each round,
                        // each side scores with probability 0.77. The loop ends only when one of
                        // the checks below sets win; from round five on, any difference ends it.
                        if (matches.get(j).getHome_goals() == matches.get(j).getAway_goals()) {
                            double ran;
                            int penNo = 1;
                            boolean win = false;
                            while (win == false) {
                                {
                                    ran = Math.random();
                                    if (ran < 0.77) {
                                        matches.get(j).setPenaltiesHome(matches.get(j).getPenaltiesHome() + 1);
                                    }
                                    if (penNo == 4) {
                                        if (matches.get(j).getPenaltiesHome() - matches.get(j).getPenaltiesAway() > 2) {
                                            win = true;
                                        }
                                    }
                                    if (penNo == 5) {
                                        if (matches.get(j).getPenaltiesHome() - matches.get(j).getPenaltiesAway() > 1) {
                                            win = true;
                                        }
                                    }
                                    ran = Math.random();
                                    if (ran < 0.77) {
                                        matches.get(j).setPenaltiesAway(matches.get(j).getPenaltiesAway() + 1);
                                    }
                                    if (penNo == 3) {
                                        if (matches.get(j).getPenaltiesHome() - matches.get(j).getPenaltiesAway() > 2) {
                                            //Vitória
                                            win = true;
                                        }
                                    }
                                    if (penNo == 3) {
                                        if (matches.get(j).getPenaltiesAway() - matches.get(j).getPenaltiesHome() > 2) {
                                            //Vitória
                                            win = true;
                                        }
                                    }
                                    if (penNo == 4) {
                                        if (matches.get(j).getPenaltiesHome() - matches.get(j).getPenaltiesAway() > 1) {
                                            //Vitória
                                            win = true;
                                        }
                                    }
                                    if (penNo == 4) {
                                        if (matches.get(j).getPenaltiesAway() - matches.get(j).getPenaltiesHome() > 1) {
                                            //Vitória
                                            win = true;
                                        }
                                    }
                                    if (penNo >= 5) {
                                        if ((matches.get(j).getPenaltiesAway() - matches.get(j).getPenaltiesHome()) != 0) {
                                            //Vitória
                                            win = true;
                                        }
                                    }
                                }
                                penNo = penNo + 1;
                            }
                        }
                    }
                    //P E N A L T I E S  >>>>>>>>>
                }

        // Results are saved only once the user's match has a winner in play, not after penalties.
        if(isMatchFinished==true){
            updateGames();
        }

        Long tEnd = System.nanoTime();
        Long tDelta = tEnd - tStart;
        System.out.println("<<<<<<<<<<<<<<<<<<<<<");
        System.out.println("+++++++<<<<<<<<<<<<<<");
        // Integer division of nanoseconds by 1e9 gives whole seconds, so 1.8e9 ns prints 1.
        System.out.println(tDelta/1000000000);
    }

    /**
     * The week is passed on to the fixtures screen, and this activity is finished so it cannot be
     * returned to.
     */
    private void goToPosMatchCup()
    {
        Intent intent = new Intent(this, PosMatchCupFixtures.class);
        intent.putExtra("week", week);
        this.startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(),getString(R.string.backpressed),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HashMap<Integer, Integer> lineUpPlayerHome = new HashMap<>();
        HashMap<Integer, Integer> lineUpPlayerAway = new HashMap<>();

        boolean isUserHome = false;
        if (matchUser.getId_home() == id_user) {
            isUserHome = true;
        } else {
            isUserHome = false;
        }

        // Without RESULT_OK, tactics stay as they were and both lineup maps stay empty, but the
        // steps after this block still run.
        if (resultCode == Activity.RESULT_OK) {
            // These casts are unchecked; the extras are expected to map position → player id.
            lineUpPlayerHome = (HashMap) data.getSerializableExtra("LineUpHomeID");
            lineUpPlayerAway = (HashMap) data.getSerializableExtra("LineUpAwayID");
            int PS_home= data.getIntExtra("passingStyle_home",0);
            int PS_away= data.getIntExtra("passingStyle_away",0);
            int PL_home= data.getIntExtra("playingStyle_home",0);
            int PL_away= data.getIntExtra("playingStyle_away",0);
            int press_home= data.getIntExtra("pressure_home",0);
            int press_away= data.getIntExtra("pressure_away",0);
            int shoot_home= data.getIntExtra("shooting_home",0);
            int shoot_away= data.getIntExtra("shooting_away",0);

            // The formation comes back under "formation_chosed_*", not the "formation_now_*" key
            // it was sent with.
            int formation_now_home = data.getIntExtra("formation_chosed_home", 0);
            int formation_now_away = data.getIntExtra("formation_chosed_away", 0);

            int exploreFlanks_home = data.getIntExtra("exploreFlanks_home", 0);
            int exploreFlanks_away = data.getIntExtra("exploreFlanks_away", 0);
            int offsideTrap_home = data.getIntExtra("offsideTrap_home", 0);
            int offsideTrap_away = data.getIntExtra("offsideTrap_away", 0);

            int setPieceTacker_home = data.getIntExtra("setPieceTaker_home", 0);
            int setPieceTacker_away = data.getIntExtra("setPieceTaker_away", 0);

            matchUser.setId_passingStyle_home(PS_home);
            matchUser.setId_passingStyle_away(PS_away);
            matchUser.setId_playingStyle_home(PL_home);
            matchUser.setId_playingStyle_away(PL_away);
            matchUser.setId_pressure_home(press_home);
            matchUser.setId_pressure_away(press_away);
            matchUser.setId_shooting_home(shoot_home);
            matchUser.setId_shooting_away(shoot_away);

            matchUser.setFormation_now_home(formation_now_home);
            matchUser.setFormation_now_away(formation_now_away);

            if (exploreFlanks_home == 0) {
                matchUser.setExploreflanks_home(false);
            } else {
                matchUser.setExploreflanks_home(true);
            }
            if (exploreFlanks_away == 0) {
                matchUser.setExploreflanks_away(false);
            } else {
                matchUser.setExploreflanks_away(true);
            }
            if (offsideTrap_home == 0) {
                matchUser.setOffsidetrap_home(false);
            } else {
                matchUser.setOffsidetrap_home(true);
            }
            if (offsideTrap_away == 0) {
                matchUser.setOffsidetrap_away(false);
            } else {
                matchUser.setOffsidetrap_away(true);
            }
            matchUser.setSetPieceTaker_home(setPieceTacker_home);
            matchUser.setSetPieceTaker_away(setPieceTacker_away);
        }
        // Team names and remaining substitution counts are reloaded from the table written before
        // the changes screen opened.
        SQLHandler_matchSubs sqlHandler_matchSubs = new SQLHandler_matchSubs(this);
        matchUser.setName_home(sqlHandler_matchSubs.getHomeName());
        matchUser.setName_away(sqlHandler_matchSubs.getAwayName());
        matchUser.setnSubs_home(sqlHandler_matchSubs.getSubsHome());
        matchUser.setnSubs_away(sqlHandler_matchSubs.getSubsAway());
        sqlHandler_matchSubs.close();

        matchUser.setPositionsActive();

        SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
        HashMap<Integer, Player> lineUpPlayerHome11 = new HashMap<>();
        HashMap<Integer, Player> lineUpPlayerAway11 = new HashMap<>();
        // Only the user's side is rebuilt from the returned ids. The other side's lineup is taken
        // as it stands.
        if (isUserHome == true) {
            lineUpPlayerHome11 = sqlHandler_player.getLineup11PlayerHashFormation(lineUpPlayerHome);
            sqlHandler_player.close();
            matchUser.fillUserLineUpFromSubs(id_user, lineUpPlayerHome11);
        } else {
            lineUpPlayerAway11 = sqlHandler_player.getLineup11PlayerHashFormation(lineUpPlayerAway);
            sqlHandler_player.close();
            matchUser.fillUserLineUpFromSubs(id_user, lineUpPlayerAway11);
        }

        // The sums are recomputed after the lineup and tactics change, so the next play uses the
        // new values.
        matchUser.makeAllSomas();
        matchUser.refreshSubsMatch();

    }

    /**
     * The timer fires on a background thread, so progress updates are posted to the UI thread.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            MatchCup.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateProgressTimer();
                }
            });

        }

    }

}
