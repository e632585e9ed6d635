/*
 * Runs one league match minute by minute on screen for the user. It also plays the week's other
 * fixtures without any display and then settles the whole round in the database. A java.util.Timer
 * fires every speed_clock milliseconds and posts each tick to updateProgressTimer on the UI
 * thread. That method asks matchUser for the next play, refreshes the score, stats, possession
 * bars and pitch grid, and hands goals, offsides, substitutions, injuries and CPU tactic changes
 * to commentsFill. minutesState, minutes and isHalftime are shared by the timer, the buttons and
 * commentsFill, which pauses and resumes the clock around each commentary sequence through
 * timerActionAutomatic. At minutes 45 and 90 the clock stops and a matchDialog shows the stats;
 * its full-time button starts MyAsyncTask_beggin, whose worker step runs doInBackgroundDoThings
 * and updateGames before PosMatchFixtures opens.
 */
package com.bratatec.btm.bethemanager2019;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.crashlytics.android.Crashlytics;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own click listener, so the four control buttons share the single onClick
 * dispatcher at the end of the class.
 */
public class MatchDiv extends AppCompatActivity implements View.OnClickListener {
    /**
     * Sliding window of recent possession with one entry per play: 0 when the home side held the
     * ball after that play and 1 when the away side did. updateProgressTimer caps it at 31
     * entries, which at three plays per minute spans roughly the last ten minutes, and reads it to
     * fill last10_progress.
     */
    private ArrayList<Integer> last10minutesArray = new ArrayList<Integer>();
    /**
     * This week's league fixtures, filled only by loadMatchs. They are turned into simulated Match
     * objects and marked done in updateGames.
     */
    private ArrayList<Result> matchFixtures=new ArrayList<Result>();
    /**
     * Simulated matches that do not involve idPlayer's team; updateGames appends matchUser so the
     * shown match is settled with the others.
     */
    private ArrayList<Match> matches=new ArrayList<Match>();
    /**
     * Team id to colour string, parsed with Color.parseColor for the possession bars and the
     * commentary flashes. The secondary map is used for the away bar when both principal colours
     * are equal, and as the second colour of each flash animation.
     */
    private HashMap<Integer, String> teamPrincipalColors;
    private HashMap<Integer, String> teamSecundaryColors;

    /**
     * Views found in onCreate; the badge views are also passed to matchDialog.
     */
    protected  ImageView homeBadge, awayBadge;
    protected  TextView homeTextView, awayTextView,
            divTextView, weekTextView,
            homeScore_label, awayScore_label,
            attend,goalscorersTV,ticketprice_label,stadiumName,
            homeAttempts_label,awayAttempts_label,homeCutChances,awayCutChances;
    /**
     * Single commentary line whose text, text colour and GradientDrawable background are driven by
     * commentsFill; several sequences save its text first and restore it at the end.
     */
    protected TextView commentsBox;
    protected TextView minutesLabel;
    /**
     * Lineup, start/stop and the two speed buttons; their clickable state is switched off and on
     * around every pause and commentary sequence.
     */
    protected Button bt_changeLineup,bt_start, bt_1x, bt_15x;

    /**
     * Nine pitch cells in three rows of three (defence, midfield, attack; left, centre, right);
     * fillPosView tints the one holding the ball and clearPosViews resets all of them each tick.
     */
    protected View pos_def_left, pos_def_centre, pos_def_right;
    protected View pos_med_left, pos_med_center, pos_med_right;
    protected View pos_for_left, pos_for_center, pos_for_right;

    /**
     * Home share is the primary progress and away the secondary; possession_progress covers the
     * whole match and last10_progress the recent window.
     */
    private RoundCornerProgressBar possession_progress;
    private RoundCornerProgressBar last10_progress;

    /**
     * True while the match clock is running. Every start/stop path calls startTimer or a stop
     * method first and then flips this flag, and the start button label is derived from it
     * together with minutes.
     */
    private boolean minutesState=false;
    /**
     * The match being shown: taken from ASFObjectStore by key, or rebuilt from the stored result
     * in onCreate.
     */
    private Match matchUser;
    /**
     * div and id_user come from the launching Intent; week and idPlayer are then overwritten by
     * getInfo from the info table.
     */
    private int week=0,div=0,id_user,idPlayer = 0;
    /**
     * True during the first half, so updateProgressTimer stops at minute 45; the first stop sets
     * it false, so the next stop comes at 90.
     */
    private boolean isHalftime=true;
    protected LinearLayout linlaHeaderProgress;
    /**
     * True until the three-second kick-off delay in startTimer has run once; after that startTimer
     * schedules the timer directly.
     */
    private boolean isAction=true;
    /**
     * Completed match minutes; updateProgressTimer increments it once every three plays.
     */
    private int minutes=0;
    /**
     * Replaced with a new instance after every cancel, because a cancelled java.util.Timer throws
     * when asked to schedule again.
     */
    private Timer timer = new Timer();

    /**
     * 0 for normal pace and 1 for the faster pace; stored in the activity's preferences under the
     * key "speed".
     */
    int speed=0;
    /**
     * Timer period in milliseconds: 420 at speed 0 and 280 at speed 1, which is 420 / 1.5.
     */
    int speed_clock=420;
    /**
     * The current half-time or full-time stats dialog; kept so the popup button handler and
     * onPostExecute can dismiss it.
     */
    private matchDialog cdd;
    /**
     * Pulse played on a score label when a goal is scored; built once in onCreate and reused.
     */
    private ScaleAnimation scaleScore;


    /**
     * Builds the screen from the user's Match, team colours and badges, stadium and ticket data,
     * then waits for the start button. matchUser must be set before anything that reads team ids,
     * so the fallback rebuild comes first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked before the layout is inflated.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_match_div);

        // Whole-number formatter with the device locale's grouping, used for the division, week,
        // attendance and stat labels.
        NumberFormat fmt = NumberFormat.getInstance();
        fmt.setMaximumFractionDigits(0);
        fmt.setMinimumFractionDigits(0);

        SharedPreferences settings=getPreferences(MODE_PRIVATE);
        // Restores the stored speed; a missing key gives 0, the normal pace.
        speed=settings.getInt("speed",0);
        if(speed==0){
            speed_clock = 420;
        }else{
            speed_clock = 280;
        }

        attend= findViewById(R.id.matchcup_attendance);
        homeTextView = findViewById(R.id.match_nameHome);
        awayTextView = findViewById(R.id.match_nameAway);
        divTextView = findViewById(R.id.match_Division);
        weekTextView = findViewById(R.id.match_Week);
        homeScore_label = findViewById(R.id.match_resultHome);
        awayScore_label =  findViewById(R.id.match_resultAway);
        goalscorersTV =findViewById(R.id.goalscorers_txt);
        ticketprice_label =findViewById(R.id.matchcup_ticketprice);
        stadiumName =findViewById(R.id.matchcup_namestadium);
        homeBadge =findViewById(R.id.match_badgeHome);
        awayBadge = findViewById(R.id.match_badgeAway);
        homeAttempts_label=findViewById(R.id.match_attempts_home);
        awayAttempts_label=findViewById(R.id.match_attempts_away);
        homeCutChances=findViewById(R.id.match_clearcut_home);
        awayCutChances=findViewById(R.id.match_clearcut_away);
        commentsBox =findViewById(R.id.match_comments);

        minutesLabel =findViewById(R.id.minutes_label);
        bt_changeLineup =  findViewById(R.id.bt_match_lineup);
        bt_start =  findViewById(R.id.bt_start);
        bt_1x =  findViewById(R.id.bt_1x);
        bt_15x =  findViewById(R.id.bt_15x);
        possession_progress = findViewById(R.id.match_progress_possession);
        last10_progress = findViewById(R.id.match_progress_possession_last10);

        pos_def_left = findViewById(R.id.match_view1);
        pos_def_centre = findViewById(R.id.match_view2);
        pos_def_right = findViewById(R.id.match_view3);
        pos_med_left = findViewById(R.id.match_view4);
        pos_med_center = findViewById(R.id.match_view5);
        pos_med_right = findViewById(R.id.match_view6);
        pos_for_left = findViewById(R.id.match_view7);
        pos_for_center = findViewById(R.id.match_view8);
        pos_for_right = findViewById(R.id.match_view9);
        linlaHeaderProgress=findViewById(R.id.linlaHeaderProgress);

        // Resets the clock and commentary text before the match begins.
        minutesLabel.setText("0'");
        goalscorersTV.setText("");
        commentsBox.setText("");

        bt_changeLineup.setOnClickListener(this);
        bt_start.setOnClickListener(this);
        bt_1x.setOnClickListener(this);
        bt_15x.setOnClickListener(this);

        // Highlights whichever speed button matches the stored preference; the other keeps its
        // layout style.
        if(speed==0){
            bt_1x.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_button_white_green));
            bt_1x.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));
        }
        if(speed==1){
            bt_15x.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_button_white_green));
            bt_15x.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));
        }



        // The Match object is fetched from ASFObjectStore with the key carried in the Intent
        // extras instead of being read from the extras themselves.
        String key = getIntent().getStringExtra("EXTRA_MY_OBJECT_KEY");
        matchUser=(Match) ASFObjectStore.getDefault().pop(key);

        Intent intent = this.getIntent();
        div=intent.getIntExtra("div_user",0);
        id_user=intent.getIntExtra("id_user",0);
        week=intent.getIntExtra("week",0);


        // With no Match handed over, it is rebuilt from this week's stored result for the user's
        // team. The first constructor argument is 1 when the user's team plays at home and 2 when
        // away; the simulated fixtures elsewhere use 0.
        if(matchUser==null)
        {
            SQLHandler_result dbResult=new SQLHandler_result(MatchDiv.this);
            Result m_r=dbResult.getResult(week,id_user);
            dbResult.close();

            if(m_r.getId_home()==id_user)
                matchUser=new Match(1,m_r.getId_home(),m_r.getId_away(),m_r.getSeason(),m_r.getWeek(),m_r.getDivision(),this);
            else
                matchUser=new Match(2,m_r.getId_home(),m_r.getId_away(),m_r.getSeason(),m_r.getWeek(),m_r.getDivision(),this);

        }
        // Hidden until MyAsyncTask_beggin shows it during the end-of-round work.
        linlaHeaderProgress.setVisibility(View.GONE);

        /*#####    LOAD COLORS  TEAMS     ##### */
        SQLHandler_team db = new SQLHandler_team(this);
        // Both colour maps are loaded here and kept for the whole match, because the possession
        // bars below and every later commentary flash read them.
        teamPrincipalColors=db.getTeamPrincipalColorsHashMap();
        teamSecundaryColors=db.getTeamSecundaryColorsHashMap();


        // Team names come from the team table, not from the Match passed in.
        matchUser.setName_home(db.getTeamNameByID(matchUser.getId_home()));
        matchUser.setName_away(db.getTeamNameByID(matchUser.getId_away()));


        Resources resources = getResources();
        final String homeBadge_name = db.getTeamBadgeByID(matchUser.getId_home());
        final String awayBadge_name = db.getTeamBadgeByID(matchUser.getId_away());
        // Badge names stored in the team table are resolved to drawable resource ids by name at
        // runtime.
        final int homeBadge_img = resources.getIdentifier(homeBadge_name, "drawable", getPackageName());
        final int awayBadge_img = resources.getIdentifier(awayBadge_name, "drawable", getPackageName());
        Drawable homeBadge_drawable = resources.getDrawable(homeBadge_img);
        Drawable awayBadge_drawable = resources.getDrawable(awayBadge_img);
        homeBadge.setImageDrawable(homeBadge_drawable);
        awayBadge.setImageDrawable(awayBadge_drawable);

        // The team handler is closed only after names, badges and colours have all been read.
        db.close();

        homeTextView.setText(matchUser.getName_home());
        awayTextView.setText(matchUser.getName_away());

        // Labels are the localized prefix followed by the formatted number, for example the
        // Division string and 2.
        String div_temp= getResources().getString(R.string.Division)+fmt.format(div);
        divTextView.setText(div_temp);

        String week_temp=getResources().getString(R.string.Week3)+fmt.format(week);
        weekTextView.setText(week_temp);

        // getInfo must run before the fixture filter below, because it sets idPlayer; the stadium
        // and ticket labels need matchUser and div.
        getInfo();
        loadStadiumInfo();
        getTicketText();

        // Creates a simulated Match for each fixture that does not include idPlayer's team; the
        // user's fixture is skipped because matchUser already represents it.
        for(int i=0;i<matchFixtures.size();i++)
        {
            if(matchFixtures.get(i).getId_home()!=idPlayer && matchFixtures.get(i).getId_away()!=idPlayer) {

                Match m=new Match(0,matchFixtures.get(i).getId_home(),matchFixtures.get(i).getId_away(),matchFixtures.get(i).getSeason(),week,matchFixtures.get(i).getDivision(),this);
                matches.add(m);
            }
        }

        // Attendance is read from matchUser and shown with grouping, for example 12,500.
        attend.setText(fmt.format(matchUser.getAttendance()));


        // When both teams share a principal colour, the away half of each bar uses the away team's
        // secondary colour so the two sides stay distinguishable.
        if(!teamPrincipalColors.get(matchUser.getId_home()).equals(teamPrincipalColors.get(matchUser.getId_away()) )){
            possession_progress.setProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_home())));
            possession_progress.setSecondaryProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_away())));

            last10_progress.setProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_home())));
            last10_progress.setSecondaryProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_away())));
        }else{
            possession_progress.setProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_home())));
            possession_progress.setSecondaryProgressColor(Color.parseColor(teamSecundaryColors.get(matchUser.getId_away())));

            last10_progress.setProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_home())));
            last10_progress.setSecondaryProgressColor(Color.parseColor(teamSecundaryColors.get(matchUser.getId_away())));
        }

        // Grows the start button from zero to full size about its centre over 850 ms; fillAfter
        // keeps the final scale.
        ScaleAnimation anim = new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        anim.setDuration(850);
        anim.setFillAfter(true);
        bt_start.startAnimation(anim);

        // Scales a score label to 120% over 250 ms, then REVERSE with one repeat brings it back
        // over another 250 ms, so each goal pulse lasts half a second.
        scaleScore = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleScore.setDuration(250);
        scaleScore.setFillAfter(true);
        scaleScore.setRepeatMode(Animation.REVERSE);
        scaleScore.setRepeatCount(1);



    }

    /**
     * Toggles the clock the way a start-button press does: stopping goes through stopTimer, which
     * also locks the controls for 500 ms. updateProgressTimer uses it to stop at the end of a
     * half.
     */
    private void timerAction() {
        if (minutesState) {
            stopTimer();
        } else {
            startTimer();
        }
        // The flag is flipped after the call, so the branch above saw the state before the toggle.
        minutesState = !minutesState;

        // Label after the toggle: match_start when stopped at minute 0, match_resume when stopped
        // later, match_stop while running.
        if(minutes==0 && !minutesState)
            bt_start.setText(getResources().getString(R.string.match_start));
        else if(minutes>0 && !minutesState)
            bt_start.setText(getResources().getString(R.string.match_resume));
        else
            bt_start.setText(getResources().getString(R.string.match_stop));
    }

    /**
     * Same toggle as timerAction, but stopping leaves the buttons alone, for callers that lock and
     * unlock them themselves. Each commentary sequence in commentsFill calls it once to pause and
     * once more to resume.
     */
    private void timerActionAutomatic() {
        if (minutesState) {
            stopTimerWithoutActivateStartButton();
        } else {
            startTimer();
        }
        minutesState = !minutesState;

        if(minutes==0 && !minutesState)
            bt_start.setText(getResources().getString(R.string.match_start));
        else if(minutes>0 && !minutesState)
            bt_start.setText(getResources().getString(R.string.match_resume));
        else
            bt_start.setText(getResources().getString(R.string.match_stop));
    }


    /**
     * Cancels pending ticks, installs a fresh Timer, and shows start and both speed buttons as
     * inactive for 500 ms before restoring them.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // purge removes the cancelled tasks from the old timer's queue before the reference is
            // replaced.
            timer.purge();
            timer = new Timer();
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);
            // The Handler is created on the main thread here, so the restore runs there after 500
            // ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this, R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                    bt_1x.setClickable(true);
                    bt_15x.setClickable(true);
                }
            }, 500);

        }
    }
    /**
     * Cancels ticks and swaps in a fresh Timer without changing any button; used by the speed
     * switch and the commentary pauses.
     */
    public void stopTimerWithoutActivateStartButton() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = new Timer();

        }
    }

    /**
     * At minute 0 the first call only shows the rival's tactic, locks the controls and waits three
     * seconds. The delayed runnable clears isAction and calls startTimer again, which then takes
     * the scheduling branch. Every later call schedules MyTimerTask at once with period
     * speed_clock.
     */
    public void startTimer() {


        if (minutes==0 && isAction) {

            // The rival tactic comment stays on screen for the three-second wait before the
            // kick-off line replaces it.
            commentsBox.setText(matchUser.getCommentRivalTactic(this));
            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Type 0 picks a random kick-off line; commentsFill handles it only while
                    // minutes is 0.
                    commentsFill(0,true,"","");
                    // Cleared before the nested call so that call schedules the timer instead of
                    // repeating the delay.
                    isAction=false;
                    startTimer();
                    minutesLabel.setText("0'");
                    bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchDiv.this, R.drawable.bt_transparent_white));
                    bt_changeLineup.setClickable(true);
                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this, R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                    bt_1x.setClickable(true);
                    bt_15x.setClickable(true);

                }
            }, 3000);
        } else {

            // Fixed-delay schedule starting at once. At 420 ms per play and three plays per
            // minute, a 45-minute half takes about 135 × 0.42 ≈ 57 seconds; at 280 ms about 38
            // seconds.
            timer.schedule(new MyTimerTask(), 0, speed_clock);

        }
    }
    /*########## TASK TIMER ############ */
    private class MyTimerTask extends TimerTask {

        /**
         * Runs on the Timer's own thread, so the work is posted to the UI thread, where the views
         * may be changed.
         */
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateProgressTimer();
                }
            });
        }
    }

    /**
     * Advances the shown match by one play. It moves the ball or resolves an attack through
     * matchUser, refreshes stats, bars and labels, and lets CPU sides react once per minute. When
     * the half's stop minute is reached it stops the clock and opens the stats dialog instead.
     */
    private void updateProgressTimer() {
        /*#####    CLEAR VIEWS     ##### */
        clearPosViews();

        // Whole-number formatter for the score and stat labels set near the end of this method.
        NumberFormat fmt = NumberFormat.getInstance();
        fmt.setMaximumFractionDigits(0);
        fmt.setMinimumFractionDigits(0);

        // The stop minute is 45 while isHalftime is true and 90 afterwards; for example, with
        // isHalftime false and minutes at 90 the else branch below ends the match.
        int min_Stop=90;
        if(isHalftime )
            min_Stop=45;
        if (minutes < min_Stop) {

            // Three plays make a minute, so the counter is reset and the label changes only on
            // every third tick, for example from 12' to 13'.
            if(matchUser.getNumPlaysInMinute()>=3){
                minutes++;

                matchUser.setNumPlaysInMinute(0);

                String text_mins=minutes+"'";
                minutesLabel.setText(text_mins);
            }

            // runPossession decides who has the ball for this play; isHomeHasTheBall is read right
            // after it for the window and the pitch colour.
            matchUser.runPossession();

            // Records the side in possession; while the size is up to 30 the entry is only added,
            // and at 31 the oldest is removed first, so the window holds at most 31 plays.
            if(matchUser.isHomeHasTheBall()){
                if(last10minutesArray.size()<=30)
                    last10minutesArray.add(0);
                else{
                    last10minutesArray.remove(0);
                    last10minutesArray.add(0);
                }

            }else{
                if(last10minutesArray.size()<=30)
                    last10minutesArray.add(1);
                else{
                    last10minutesArray.remove(0);
                    last10minutesArray.add(1);
                }

            }
            // A value above -1 means the play continues with a pass. posToPass returns -1 when no
            // target is chosen, and the ball then stays where it is.
            if( matchUser.movePositionOrShoot()> -1){
                int pos_temp=matchUser.posToPass();
                if(pos_temp>-1)
                    matchUser.setPos_WhereIsTheBall(pos_temp);

                fillPosView(matchUser.isHomeHasTheBall());
            }else{
                // The ball's cell is tinted before the attack is resolved, so the highlight shows
                // where the chance came from.
                fillPosView(matchUser.isHomeHasTheBall());

                // Danger decides whether the attack becomes a chance; when it does not,
                // DangerNotSucessed ends the move.
                if(matchUser.Danger()){

                    // About 4% of chances become set pieces; the rest go to the normal shot path
                    // below.
                    if(Math.random()<0.04){
                        int pos_ball=matchUser.getPos_WhereIsTheBall();
                        // Ball positions 3 and 23 give a penalty and any other position gives a
                        // free kick; fillPosView shows both as the centre cells of the defensive
                        // and forward rows.
                        if(pos_ball!=23 && pos_ball!=3){
                            matchUser.setFreeckick(true);
                            // A scored free kick is credited to the set-piece taker of the side in
                            // possession and recorded at the current minute.
                            if(matchUser.isGoalFreekick()){
                                if(matchUser.isHomeHasTheBall())
                                    matchUser.updateMatchWithGoal(matchUser.getSetPieceTaker_home(),minutes);
                                else
                                    matchUser.updateMatchWithGoal(matchUser.getSetPieceTaker_away(),minutes);


                                // The pulse goes to the scoring side's label before the new score
                                // is written further down this method.
                                if(matchUser.isHomeHasTheBall())
                                    homeScore_label.startAnimation(scaleScore);
                                else
                                    awayScore_label.startAnimation(scaleScore);

                                // Goal commentary flashes the scoring side's principal and
                                // secondary colours; ishome true selects the home branch.
                                if(matchUser.isHomeHasTheBall())
                                    commentsFill(1,true,teamPrincipalColors.get(matchUser.getId_home()),teamSecundaryColors.get(matchUser.getId_home()));
                                else
                                    commentsFill(1,false,teamPrincipalColors.get(matchUser.getId_away()),teamSecundaryColors.get(matchUser.getId_away()));

                                // resetAfterGoal runs after commentsFill has started, since the
                                // commentary reads the goal flags of matchUser while setting up.
                                matchUser.resetAfterGoal();
                            }else{
                                // A free kick that does not score ends as an unsuccessful attack,
                                // with a comment only when the engine flags the chance as missed.
                                matchUser.DangerNotSucessed();

                                // minutes+1 shows the minute in progress; for example, with 44
                                // completed minutes the comment reads 45'.
                                if(matchUser.isChanceMissed()){

                                    commentsBox.setTextColor((ContextCompat.getColor(this,R.color.darkgray_comments)));

                                    String comment_play=(minutes+1)+"' - "+getResources().getString(R.string.match_comment_10)+matchUser.getChanceMissedPlayerName();
                                    commentsBox.setText(comment_play);
                                }
                            }
                        }else{//Penalty
                            // The penalty flag is set first so the scorer list can add the penalty
                            // label after the goal.
                            matchUser.setPenalty(true);
                            // The penalty's outcome is then read through isGoal on the next line.
                            matchUser.isGoalPenalty();
                            if(matchUser.isGoal()){
                                if(matchUser.isHomeHasTheBall())
                                    matchUser.updateMatchWithGoal(matchUser.getSetPieceTaker_home(),minutes);
                                else
                                    matchUser.updateMatchWithGoal(matchUser.getSetPieceTaker_away(),minutes);

                                if(matchUser.isHomeHasTheBall())
                                    homeScore_label.startAnimation(scaleScore);
                                else
                                    awayScore_label.startAnimation(scaleScore);

                                if(matchUser.isHomeHasTheBall())
                                    commentsFill(1,true,teamPrincipalColors.get(matchUser.getId_home()),teamSecundaryColors.get(matchUser.getId_home()));
                                else
                                    commentsFill(1,false,teamPrincipalColors.get(matchUser.getId_away()),teamSecundaryColors.get(matchUser.getId_away()));

                                matchUser.resetAfterGoal();
                            }else{
                                matchUser.DangerNotSucessed();



                                commentsBox.setTextColor((ContextCompat.getColor(this,R.color.darkgray_comments)));

                                // In this branch a missed penalty is commented without a
                                // missed-chance check, with the penalty label added after the
                                // player's name.
                                String comment_play=(minutes+1)+"' - "+getResources().getString(R.string.match_comment_10)+matchUser.getChanceMissedPlayerName()+" ("+getResources().getString(R.string.match_penalty)+")";
                                commentsBox.setText(comment_play);
                            }
                        }//fim PENALTY

                    }else{
                        //ATAQUE NORMAL
                        int who_shoot=matchUser.whoTriedGoal();

                        // whoTriedGoal below 1 means no goal; a positive value is the scoring
                        // player's id, passed on to updateMatchWithGoal.
                        if(who_shoot<1){
                            matchUser.DangerNotSucessed();
                            if(matchUser.isChanceMissed()){


                                commentsBox.setTextColor((ContextCompat.getColor(this,R.color.darkgray_comments)));

                                String comment_play=(minutes+1)+"' - "+getResources().getString(R.string.match_comment_10)+matchUser.getChanceMissedPlayerName();
                                commentsBox.setText(comment_play);
                            }
                        }else{
                            // A goal ruled offside leaves the score unchanged, gets type 6
                            // commentary and is cleared with resetAfterGoalOffside.
                            if(!matchUser.isOffside()){
                                matchUser.updateMatchWithGoal(who_shoot,minutes);

                                if(matchUser.isHomeHasTheBall())
                                    homeScore_label.startAnimation(scaleScore);
                                else
                                    awayScore_label.startAnimation(scaleScore);

                                if(matchUser.isHomeHasTheBall())
                                    commentsFill(1,true,teamPrincipalColors.get(matchUser.getId_home()),teamSecundaryColors.get(matchUser.getId_home()));
                                else
                                    commentsFill(1,false,teamPrincipalColors.get(matchUser.getId_away()),teamSecundaryColors.get(matchUser.getId_away()));

                                // Same order as the set-piece goals: pulse, commentary, then
                                // reset.
                                matchUser.resetAfterGoal();
                            }else{
                                if(matchUser.isHomeHasTheBall())
                                    commentsFill(6,true,teamPrincipalColors.get(matchUser.getId_home()),teamSecundaryColors.get(matchUser.getId_home()));
                                else
                                    commentsFill(6,false,teamPrincipalColors.get(matchUser.getId_away()),teamSecundaryColors.get(matchUser.getId_away()));

                                matchUser.resetAfterGoalOffside();

                            }
                        }
                    }
                }else
                    matchUser.DangerNotSucessed();
            }



            // Only on the first play of a minute, so fitness drops once per minute and not at
            // minute 0 or 90.
            if(matchUser.getNumPlaysInMinute()==1 && minutes!=0 && minutes!=90)
                matchUser.updateFitness();

            /*######   UPDATE SOMAS	  ###########*/
            if(minutes%3==0 && matchUser.getNumPlaysInMinute()==1 && minutes!=0) {
                // Every third minute, on that minute's first play, the totals and both formation
                // strengths are recomputed; for example at minutes 3, 6 and 9 but not at 0.
                matchUser.makeAllSomas();
                matchUser.refreshFormationStrengh(true);
                matchUser.refreshFormationStrengh(false);
            }

            // Plays so far are minutes×3 plus the plays in the current minute. For example, minute
            // 10 with 2 plays gives 32, and 20 home plays show 62.5%.
            int possMin_temp=matchUser.getNumPlaysInMinute() + (minutes*3);
            float progress_possession=(float) matchUser.getPossHome()/possMin_temp*100;
            possession_progress.setProgress(progress_possession);

            float progress_last_10minutes;
            int sum_last10minutes=0;
            for(int i=0;i<last10minutesArray.size();i++)
                sum_last10minutes=sum_last10minutes+ last10minutesArray.get(i);
            // Home share of the window is the entry count minus the away entries, over the count;
            // for example, 31 entries with 10 away give 21/31×100 ≈ 67.7.
            progress_last_10minutes=((float)(last10minutesArray.size()-sum_last10minutes)/ last10minutesArray.size())*100;

            last10_progress.setProgress(progress_last_10minutes);


            // Labels are rewritten every tick, so a goal recorded above shows on this same tick.
            homeScore_label.setText(fmt.format(matchUser.getHome_goals()));
            awayScore_label.setText(fmt.format(matchUser.getAway_goals()));
            homeAttempts_label.setText(fmt.format(matchUser.getnAttackingPlays_home()));
            awayAttempts_label.setText(fmt.format(matchUser.getnAttackingPlays_away()));
            homeCutChances.setText(fmt.format(matchUser.getnChances_home()));
            awayCutChances.setText(fmt.format(matchUser.getnChances_away()));


            /*#####    GENERATE CHANGES POS,STYLE BY CPU      ##### */
            if(matchUser.getNumPlaysInMinute()==1 && minutes!=0 && minutes!=90){

                /*#####    GENERATE SUBS  BY CPU     ##### */

                if(matchUser.isHomeCPU()) {
                    // Goal difference is taken from the CPU side's view; with home trailing 1-2,
                    // home passes -1 and an away CPU would pass +1. Substitutions are tried before
                    // tactics.
                    matchUser.isCPUchangingSubs(true, matchUser.getHome_goals() - matchUser.getAway_goals(), minutes, this);
                    matchUser.isCPUchangingStrat(true, matchUser.getHome_goals() - matchUser.getAway_goals(), minutes);
                }

                // Both checks can fire in one minute when both sides are CPU.
                if(matchUser.isAwayCPU()) {
                    matchUser.isCPUchangingSubs(false, matchUser.getAway_goals() - matchUser.getHome_goals(), minutes, this);
                    matchUser.isCPUchangingStrat(false, matchUser.getAway_goals() - matchUser.getHome_goals(), minutes);
                }

                // A CPU change is commented only while no goal is flagged; when both sides are
                // CPU, the home colours and home branch are used.
                if(matchUser.isCPUChanging() && !matchUser.isGoal()){
                    if(matchUser.isHomeCPU())
                        commentsFill(2,true,teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                    else
                        commentsFill(2,false,teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                }
                //ELSE DO NOT SHOW COMMENT CPU CHANGE

                /*#####    GENERATE FORMATION CHANGE BY CPU     ##### */
                if(!matchUser.isCPUChanging() && !matchUser.isGoal()){
                    // A formation change is tried only when no substitution or goal happened this
                    // minute, from minute 60 to minute 85 inclusive.
                    if(minutes>59 && minutes<=85){
                        if(matchUser.isHomeCPU())
                            matchUser.isCPUchangingFormation(true,matchUser.getHome_goals()-matchUser.getAway_goals(),minutes,this);
                        if(matchUser.isAwayCPU())
                            matchUser.isCPUchangingFormation(false,matchUser.getAway_goals()-matchUser.getHome_goals(),minutes,this);

                        // The type 5 comment uses the home side's colours whenever the home side
                        // is CPU.
                        if(matchUser.isCPUChangingFormation()){
                            if(matchUser.isHomeCPU())
                                commentsFill(5,true,teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                            else
                                commentsFill(5,false,teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                        }

                    }
                }

                /*#####    COMMENT CPU TACTIC AT MINUTE 60 AND 80	 ##### */
                if(!matchUser.isCPUChanging() && !matchUser.isGoal() && !matchUser.isCPUChangingFormation()){
                    // At minutes 60 and 80 a CPU tactic line is shown, unless a change, formation
                    // switch or goal has already taken the comment box.
                    if(minutes==60 || minutes==80){
                        if(matchUser.isHomeCPU()) {
                            commentsFill(3, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                        }else{
                            commentsFill(3, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                        }
                    }//ENDIF 60 80
                }

                /*#####    GENERATE INJURY	 ##### */
                if(!matchUser.isGoal() && !matchUser.isCPUChanging() && !matchUser.isCPUChangingFormation() ){
                    // Injuries are checked last, only when nothing else has claimed the
                    // commentary; home and away can both be injured in the same minute.
                    matchUser.isInjuryFunc(minutes);


                    if(matchUser.isInjury_home()){
                        commentsFill(4,true,teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                    }
                    if(matchUser.isInjury_away()){
                        commentsFill(4,false,teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                    }
                }//ENDIF END COMMENT INJURY

            }

        }else{

            // The first stop moves play to the second half, so the next run stops at 90.
            if(isHalftime){
                isHalftime=false;
            }


            // minutesState is true here, so timerAction stops the clock through stopTimer; the
            // lines below then lock the controls until the dialog's button is pressed.
            timerAction();

            // Clearing the start button's grow animation drops its fillAfter state.
            bt_start.clearAnimation();
            bt_start.setClickable(false);
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);
            bt_1x.setEnabled(false);
            bt_15x.setEnabled(false);


            // showDialog chooses between the half-time and full-time dialog from minutes, which is
            // now 45 or 90.
            showDialog();
        }
    }

    /**
     * Shows the stats dialog for half time or full time, chosen by minutes. The possession rate
     * divides home plays by the plays so far at three per minute: 135 at 45 minutes and 270 at 90.
     * For example, 81 home plays at half time give 0.6 and 0.4.
     */
    private void showDialog() {
        if(minutes==45){
            // The second half restarts with the ball at position 13, the centre of the middle row
            // in fillPosView, held by the away side.
            matchUser.setPos_WhereIsTheBall(13);
            matchUser.setHomeHasTheBall(false);
            double possRate=matchUser.getPossHome()/( 45.0*2.0+45.0 );


            cdd = new matchDialog(MatchDiv.this ,false,matchUser.getId_home(),matchUser.getId_away(),
                    matchUser.getName_home(),matchUser.getName_away(),
                    possRate,(1-possRate),
                    matchUser.getnAttackingPlays_home(),matchUser.getnAttackingPlays_away(),
                    matchUser.getnChances_home(),matchUser.getnChances_away(),
                    matchUser.getHome_goals(),matchUser.getAway_goals(),
                    homeBadge, awayBadge);

            // The window animation style must be set before show so the dialog enters with it.
            cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            cdd.show();
            // Not cancellable, so only the dialog's button closes it.
            cdd.setCancelable(false);

            Button btChangeLineup_popup = cdd.findViewById(R.id.bt_match_popup);
            // At half time the button unlocks and re-enables the controls and shows start again;
            // the user resumes with bt_start.
            btChangeLineup_popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bt_1x.setClickable(true);
                    bt_15x.setClickable(true);

                    bt_1x.setEnabled(true);
                    bt_15x.setEnabled(true);

                    bt_start.setClickable(true);
                    bt_start.setVisibility(View.VISIBLE);
                    cdd.dismiss();
                }
            });
        } else{

            double possRate = matchUser.getPossHome() / (45.0 * 6.0 );


            // The second argument true marks the full-time dialog; the first-half call passes
            // false.
            cdd = new matchDialog(MatchDiv.this ,true,matchUser.getId_home(),matchUser.getId_away(),
                    matchUser.getName_home(),matchUser.getName_away(),
                    possRate,(1-possRate),
                    matchUser.getnAttackingPlays_home(),matchUser.getnAttackingPlays_away(),
                    matchUser.getnChances_home(),matchUser.getnChances_away(),
                    matchUser.getHome_goals(),matchUser.getAway_goals(),
                    homeBadge, awayBadge);

            cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            cdd.show();
            cdd.setCancelable(false);

            Button btChangeLineup_popup = cdd.findViewById(R.id.bt_match_popup);
            // At full time the button dismisses the dialog and launches the task that simulates
            // the other fixtures and settles the round.
            btChangeLineup_popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cdd.dismiss();
                    MyAsyncTask_beggin task=new MyAsyncTask_beggin(MatchDiv.this);
                    task.execute();
                }
            });
        }
    }


    /**
     * Reads the current week and the player's team id from the info table into the fields used for
     * fixture filtering and for the Intents to later screens.
     */
    public void getInfo()
    {
        SQLHandler_info dbInfo=new SQLHandler_info(this);

        week=dbInfo.getWeek();
        idPlayer=dbInfo.getPlayerId();

        dbInfo.close();
    }

    /**
     * Loads this week's fixtures and sorts them by home team id from highest to lowest, since the
     * comparator subtracts p1's id from p2's.
     */
    private void loadMatchs() {
        SQLHandler_result db =new SQLHandler_result(this);
        matchFixtures=db.getAllResultsChampWeek(week);
        db.close();

        Comparator comparator_ID_home = new Comparator() {
            @Override
            public int compare(Object t1, Object t2) {
                Result p1 = (Result) t1;
                Result p2 = (Result) t2;
                return p2.getId_home() - p1.getId_home();
            }
        };
        Collections.sort(matchFixtures, comparator_ID_home);
    }

    /**
     * Shows commentary for an event type: 0 opening line, 1 goal, 2 CPU substitution, 3 CPU
     * tactic, 4 injury, 5 CPU formation change, 6 offside. Types 1, 4 and 6 always pause the clock
     * through timerActionAutomatic, and types 2 and 5 pause only when no goal is flagged. Those
     * sequences lock the buttons and animate the box in the side's colours; their last callback or
     * delayed runnable toggles the clock again and unlocks.
     */
    private void commentsFill(int type, boolean ishome, String teamPrincipalColor, String teamSecundaryColor) {

        // One random draw per call, used only by the opening-line branch.
        double randComment=Math.random();

        if(minutes==0 && type==0){
            String message_init0= getResources().getString(R.string.match_bt_startcomments_0);
            String message_init1= getResources().getString(R.string.match_bt_startcomments_1);
            String message_init2= getResources().getString(R.string.match_bt_startcomments_2);
            String message_init3= getResources().getString(R.string.match_bt_startcomments_3);
            String message_init4= getResources().getString(R.string.match_bt_startcomments_4);
            String message_init5= getResources().getString(R.string.match_bt_startcomments_5);

            // Picks one of six opening lines with weights 15%, 15%, 20%, 20%, 15% and 15%.
            if(randComment<0.15)
                commentsBox.setText(message_init0);
            else if(randComment>=0.15 && randComment<0.3)
                commentsBox.setText(message_init1);
            else if(randComment>=0.3 && randComment<0.5)
                commentsBox.setText(message_init2);
            else if(randComment>=0.5 && randComment<0.7)
                commentsBox.setText(message_init3);
            else if(randComment>=0.7 && randComment<0.85)
                commentsBox.setText(message_init4);
            else if(randComment>=0.85)
                commentsBox.setText(message_init5);

        }else if(type==1){
            // Pauses first so no tick changes the score or box while the celebration runs.
            timerActionAutomatic();

            final int principalColor= Color.parseColor(teamPrincipalColor);
            final int secundaryColor = Color.parseColor(teamSecundaryColor);

            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);

            // The background flashes between the two team colours: REVERSE with 8 repeats gives 9
            // runs of 250 ms, about 2.25 s, and the end listener then sets the same colour used as
            // disabledColor in the other branches.
            ValueAnimator anim_principalToAccent = ValueAnimator.ofObject(new ArgbEvaluator(), principalColor, secundaryColor);
            anim_principalToAccent.setRepeatMode(ValueAnimator.REVERSE);
            anim_principalToAccent.setRepeatCount(8);
            anim_principalToAccent.setDuration(250);

            // The text colour runs the opposite way at the same pace, so text and background
            // always sit at opposite ends of the pair.
            ValueAnimator anim_accentToPrincipal = ValueAnimator.ofObject(new ArgbEvaluator(), secundaryColor, principalColor);
            anim_accentToPrincipal.setRepeatMode(ValueAnimator.REVERSE);
            anim_accentToPrincipal.setRepeatCount(8);
            anim_accentToPrincipal.setDuration(250);

            // The goal banner shows during the flash; the scorer line replaces it when the text
            // animation ends.
            commentsBox.setText(getResources().getString(R.string.match_goal));

            anim_principalToAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    ((GradientDrawable) commentsBox.getBackground()).setColor((Integer) animator.getAnimatedValue());

                }

            });

            anim_principalToAccent.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    ((GradientDrawable) commentsBox.getBackground()).setColor(Color.parseColor("#9BBAB5"));
                }
            });

            anim_principalToAccent.start();

            anim_accentToPrincipal.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) { commentsBox.setTextColor((Integer) animator.getAnimatedValue()); } });
            anim_accentToPrincipal.start();

            anim_accentToPrincipal.addListener(new AnimatorListenerAdapter(){
                @Override
                public void onAnimationEnd(final  Animator animation)
                {
                    commentsBox.setTextColor(ContextCompat.getColor(MatchDiv.this,R.color.darkgray_comments));

                    // Replaces the banner with the scorer line, using minutes+1 like the other
                    // comments.
                    commentsBox.setText((minutes+1)+"' - "+matchUser.getLastScorer());

                    // Current scorer list, read so the new goal can be appended after a newline.
                    String textcommentsgoals=goalscorersTV.getText().toString();

                    // For the first goal of the match, the penalty and open-play cases set the
                    // list text outright instead of appending it.
                    if(matchUser.getHome_goals()+ matchUser.getAway_goals()==1){
                        if(matchUser.isPenalty())
                            goalscorersTV.setText((minutes+1)+"' - "+matchUser.getLastScorer()+" ("+getResources().getString(R.string.match_penalty)+")");
                        else if(matchUser.isFreeckick()){

                            goalscorersTV.setText(textcommentsgoals+"\n"+(minutes+1)+"' - "+matchUser.getLastScorer()+" ("+getResources().getString(R.string.match_Freekick)+")");
                        }else
                            goalscorersTV.setText((minutes+1)+"' - "+matchUser.getLastScorer());
                    }else{
                        if(matchUser.isPenalty())
                            goalscorersTV.setText(textcommentsgoals+ "\n"+(minutes+1)+"' - "+matchUser.getLastScorer()+" ("+getResources().getString(R.string.match_penalty)+")");
                        else if(matchUser.isFreeckick()){

                            goalscorersTV.setText(textcommentsgoals+"\n"+(minutes+1)+"' - "+matchUser.getLastScorer()+" ("+getResources().getString(R.string.match_Freekick)+")");
                        }
                        else

                            goalscorersTV.setText(textcommentsgoals+"\n"+(minutes+1)+"' - "+matchUser.getLastScorer());
                    }
                }
            });
            anim_accentToPrincipal.start();


            // After 2800 ms, which covers the 2.25 s flash, the clock is toggled back on and the
            // buttons unlock.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    timerActionAutomatic();

                    bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_changeLineup.setClickable(true);


                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                    bt_1x.setClickable(true);
                    bt_15x.setClickable(true);

                }
            }, 2800);



        }else if(type==2){

            // Pauses and locks only while no goal is flagged.
            if(!matchUser.isGoal()){
                timerActionAutomatic();
                bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
                bt_changeLineup.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
                bt_changeLineup.setClickable(false);
                bt_start.setTextColor(Color.parseColor("#809b5d"));
                bt_start.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
                bt_start.setClickable(false);
                bt_1x.setClickable(false);
                bt_15x.setClickable(false);
            }

            // Neutral background and text colours the animations start from, and which the end of
            // the sequence restores.
            final int principalColor= Color.parseColor(teamPrincipalColor);
            final int secundaryColor = Color.parseColor(teamSecundaryColor);
            final int disabledColor = Color.parseColor("#9BBAB5");
            final int disabledTextColor = Color.parseColor("#555555");

            String posIN="";
            String posOUT="";

            // Saved so the box can go back to its previous comment when the sequence ends.
            String StringBegginCommentBox=commentsBox.getText().toString();

            ValueAnimator anim_disToActive = ValueAnimator.ofObject(new ArgbEvaluator(), disabledColor, principalColor);
            anim_disToActive.setDuration(550);
            anim_disToActive.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator anim_activeToDisabled = ValueAnimator.ofObject(new ArgbEvaluator(), principalColor, disabledColor);
            anim_disToActive.setDuration(550);
            anim_disToActive.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator anim_disToActiveText = ValueAnimator.ofObject(new ArgbEvaluator(), disabledTextColor, secundaryColor);
            anim_disToActiveText.setDuration(150);
            anim_disToActiveText.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator anim_activeToDisabledText = ValueAnimator.ofObject(new ArgbEvaluator(), secundaryColor, disabledTextColor);
            anim_disToActiveText.setDuration(150);
            anim_disToActiveText.setInterpolator(new AccelerateDecelerateInterpolator());


            if(ishome){
                int idPlayIn=0,idPlayOut=0,pos_track=0;
                // Finds the substitution made at the current minute. Each pass reads the ids at
                // pos_track, so after the loop they belong to the last matching entry, or to index
                // 0 when none matches.
                for(int i=0; i<matchUser.getSubsMinuteHome().size();i++){
                    if(matchUser.getSubsMinuteHome().get(i)==minutes){
                        pos_track=i;
                    }

                    idPlayIn=matchUser.getIdSubsHomeIn().get(pos_track);
                    idPlayOut=matchUser.getIdSubsHomeOut().get(pos_track);

                }
                // Names and both position ids of the two players are read from the player table in
                // one handler session.
                SQLHandler_player db=new SQLHandler_player(this);
                String playerNameIN=db.getPlayerName(idPlayIn);
                int playerIN_posID=db.getPlayerPosId(idPlayIn);
                int playerIN_posID2=db.getPlayerPosId_2(idPlayIn);

                String playerNameOUT=db.getPlayerName(idPlayOut);
                int playerOUT_posID=db.getPlayerPosId(idPlayOut);
                int playerOUT_posID2=db.getPlayerPosId_2(idPlayOut);
                db.close();

                // The outgoing player's position pair becomes posIN and the incoming player's
                // becomes posOUT; the final copies below swap them back, so each name is shown
                // with its own position. Id 0 maps to pos_0, and ids 1 to 3 pick one of two
                // strings by whether the second id is 0.
                if(playerOUT_posID==0)
                    posIN=getResources().getString(R.string.pos_0);
                else if(playerOUT_posID==1) {
                    if (playerOUT_posID2 == 0)
                        posIN = getResources().getString(R.string.pos_1);
                    else
                        posIN = getResources().getString(R.string.pos_2);
                }else if(playerOUT_posID==2) {
                    if (playerOUT_posID2 == 0)
                        posIN = getResources().getString(R.string.pos_3);
                    else
                        posIN = getResources().getString(R.string.pos_4);
                }
                else if(playerOUT_posID==3) {
                    if (playerOUT_posID2 == 0)
                        posIN = getResources().getString(R.string.pos_5);
                    else
                        posIN = getResources().getString(R.string.pos_6);
                }

                if(playerIN_posID==0)
                    posOUT=getResources().getString(R.string.pos_0);
                else if(playerIN_posID==1) {
                    if (playerIN_posID2 == 0)
                        posOUT = getResources().getString(R.string.pos_1);
                    else
                        posOUT = getResources().getString(R.string.pos_2);
                }
                else if(playerIN_posID==2) {
                    if (playerIN_posID2 == 0)
                        posOUT = getResources().getString(R.string.pos_3);
                    else
                        posOUT = getResources().getString(R.string.pos_4);
                }
                else if(playerIN_posID==3) {
                    if (playerIN_posID2 == 0)
                        posOUT = getResources().getString(R.string.pos_5);
                    else
                        posOUT = getResources().getString(R.string.pos_6);
                }

                // Final copies for the anonymous listeners; posOUTFINAL holds the outgoing
                // player's position and posINFINAL the incoming one's.
                final String playerNameOUTFINAL=playerNameOUT;
                final String playerNameINFINAL=playerNameIN;
                final String posOUTFINAL=posIN;
                final String posINFINAL=posOUT;

                // The background fades from the neutral colour to the team's principal colour,
                // with ease-in and ease-out.
                anim_disToActive.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) { ((GradientDrawable) commentsBox.getBackground()).setColor((Integer) animator.getAnimatedValue()); }
                });

                anim_disToActive.start();

                // The text fades to the team's secondary colour, and the banner line is set on
                // every frame of that fade.
                anim_disToActiveText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator)
                    {
                        commentsBox.setTextColor((Integer) animator.getAnimatedValue());
                        commentsBox.setText(getResources().getString(R.string.match_bt_midcomments_0));
                    }
                });

                anim_disToActiveText.start();

                anim_activeToDisabled.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) { ((GradientDrawable) commentsBox.getBackground()).setColor((Integer) animator.getAnimatedValue()); }
                });

                anim_activeToDisabledText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) { commentsBox.setTextColor((Integer) animator.getAnimatedValue()); }
                });

                // Three 2500 ms alpha steps chained through their end listeners: the banner, then
                // the player going off, then the player coming on, about 7.5 s in all.
                Animation fadeIn1 = new AlphaAnimation(0.8f, 1.0f);
                fadeIn1.setDuration(2500);

                Animation fadeIn2 = new AlphaAnimation(0.8f, 1.0f);
                fadeIn2.setDuration(2500);

                Animation fadeIn3 = new AlphaAnimation(0.8f, 1.0f);
                fadeIn3.setDuration(2500);

                fadeIn1.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) { }
                    public void onAnimationRepeat(Animation animation) { }
                    public void onAnimationEnd(Animation animation) {
                        // The outgoing player's line replaces the banner, and the next step
                        // starts.
                        commentsBox.setText(playerNameOUTFINAL+" ("+posOUTFINAL+") "+ getResources().getString(R.string.match_bt_midcomments_1));
                        commentsBox.startAnimation(fadeIn2);
                    }
                });

                fadeIn2.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) { }
                    public void onAnimationRepeat(Animation animation) { }
                    public void onAnimationEnd(Animation animation) {
                        // The incoming player's line follows, and the last step starts.
                        commentsBox.setText(playerNameINFINAL+" ("+posINFINAL+") "+getResources().getString(R.string.match_bt_midcomments_2));
                        commentsBox.startAnimation(fadeIn3);
                    }
                });

                fadeIn3.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) { }
                    public void onAnimationRepeat(Animation animation) { }
                    // The last step restores the saved comment and the neutral colours, toggles
                    // the clock back on and unlocks the buttons.
                    public void onAnimationEnd(Animation animation) {

                        commentsBox.setTextColor(ContextCompat.getColor(MatchDiv.this,R.color.darkgray_comments));
                        commentsBox.setText(StringBegginCommentBox);

                        ((GradientDrawable) commentsBox.getBackground()).setColor(disabledColor);

                        timerActionAutomatic();
                        bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                        bt_changeLineup.setClickable(true);

                        bt_start.setTextColor(Color.parseColor("#ffffff"));
                        bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                        bt_start.setClickable(true);
                        bt_1x.setClickable(true);
                        bt_15x.setClickable(true);
                    }
                });
                // Starting the first alpha step begins the chain; the clock stays paused until
                // fadeIn3 ends.
                commentsBox.startAnimation(fadeIn1);
            }else{
                // Away-side copy of the block above, reading the away substitution lists.
                int idPlayIn=0,idPlayOut=0,pos_track=0;
                for(int i=0; i<matchUser.getSubsMinuteAway().size();i++){
                    if(matchUser.getSubsMinuteAway().get(i)==minutes){
                        pos_track=i;
                    }

                    idPlayIn=matchUser.getIdSubsAwayIn().get(pos_track);
                    idPlayOut=matchUser.getIdSubsAwayOut().get(pos_track);

                }

                SQLHandler_player db=new SQLHandler_player(this);
                String playerNameIN=db.getPlayerName(idPlayIn);
                int playerIN_posID=db.getPlayerPosId(idPlayIn);
                int playerIN_posID2=db.getPlayerPosId_2(idPlayIn);

                String playerNameOUT=db.getPlayerName(idPlayOut);
                int playerOUT_posID=db.getPlayerPosId(idPlayOut);
                int playerOUT_posID2=db.getPlayerPosId_2(idPlayOut);
                db.close();

                // Same position mapping as the home branch, applied to the away players.
                if(playerOUT_posID==0)
                    posIN=getResources().getString(R.string.pos_0);
                else if(playerOUT_posID==1) {
                    if (playerOUT_posID2 == 0)
                        posIN = getResources().getString(R.string.pos_1);
                    else
                        posIN = getResources().getString(R.string.pos_2);
                }else if(playerOUT_posID==2) {
                    if (playerOUT_posID2 == 0)
                        posIN = getResources().getString(R.string.pos_3);
                    else
                        posIN = getResources().getString(R.string.pos_4);
                }
                else if(playerOUT_posID==3) {
                    if (playerOUT_posID2 == 0)
                        posIN = getResources().getString(R.string.pos_5);
                    else
                        posIN = getResources().getString(R.string.pos_6);
                }

                if(playerIN_posID==0)
                    posOUT=getResources().getString(R.string.pos_0);
                else if(playerIN_posID==1) {
                    if (playerIN_posID2 == 0)
                        posOUT = getResources().getString(R.string.pos_1);
                    else
                        posOUT = getResources().getString(R.string.pos_2);
                }
                else if(playerIN_posID==2) {
                    if (playerIN_posID2 == 0)
                        posOUT = getResources().getString(R.string.pos_3);
                    else
                        posOUT = getResources().getString(R.string.pos_4);
                }
                else if(playerIN_posID==3) {
                    if (playerIN_posID2 == 0)
                        posOUT = getResources().getString(R.string.pos_5);
                    else
                        posOUT = getResources().getString(R.string.pos_6);
                }

                final String playerNameOUTFINAL=playerNameOUT;
                final String playerNameINFINAL=playerNameIN;
                final String posOUTFINAL=posIN;
                final String posINFINAL=posOUT;

                anim_disToActive.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) { ((GradientDrawable) commentsBox.getBackground()).setColor((Integer) animator.getAnimatedValue()); }
                });

                anim_disToActive.start();

                anim_disToActiveText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentsBox.setTextColor((Integer) animator.getAnimatedValue());
                        commentsBox.setText(getResources().getString(R.string.match_bt_midcomments_0));
                    }
                });

                anim_disToActiveText.start();

                anim_activeToDisabled.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        ((GradientDrawable) commentsBox.getBackground()).setColor((Integer) animator.getAnimatedValue());
                    }
                });

                anim_activeToDisabledText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) { commentsBox.setTextColor((Integer) animator.getAnimatedValue()); }
                });

                Animation fadeIn1 = new AlphaAnimation(0.8f, 1.0f);
                fadeIn1.setDuration(2500);

                Animation fadeIn2 = new AlphaAnimation(0.8f, 1.0f);
                fadeIn2.setDuration(2500);

                Animation fadeIn3 = new AlphaAnimation(0.8f, 1.0f);
                fadeIn3.setDuration(2500);

                fadeIn1.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) { }
                    public void onAnimationEnd(Animation animation) {
                        commentsBox.setText(playerNameOUTFINAL+" ("+posOUTFINAL+") "+getResources().getString(R.string.match_bt_midcomments_1));
                        commentsBox.startAnimation(fadeIn2);

                    }
                    public void onAnimationRepeat(Animation animation) { }
                });

                fadeIn2.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) { }
                    public void onAnimationRepeat(Animation animation) { }
                    public void onAnimationEnd(Animation animation) {
                        commentsBox.setText(playerNameINFINAL+" ("+posINFINAL+") "+getResources().getString(R.string.match_bt_midcomments_2));
                        commentsBox.startAnimation(fadeIn3);
                    }
                });

                fadeIn3.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) { }
                    public void onAnimationEnd(Animation animation) {

                        commentsBox.setTextColor(ContextCompat.getColor(MatchDiv.this,R.color.darkgray_comments));
                        commentsBox.setText(StringBegginCommentBox);

                        ((GradientDrawable) commentsBox.getBackground()).setColor(disabledColor);

                        timerActionAutomatic();
                        bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                        bt_changeLineup.setClickable(true);

                        bt_start.setTextColor(Color.parseColor("#ffffff"));
                        bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                        bt_start.setClickable(true);
                        bt_1x.setClickable(true);
                        bt_15x.setClickable(true);
                    }

                    public void onAnimationRepeat(Animation animation) { }
                });
                // Starts the away chain, which ends like the home one.
                commentsBox.startAnimation(fadeIn1);
            }

        }else if(type==3){
            // Shown without pausing the clock or locking any button.
            String commentFormationCPU=(minutes)+"' - "+matchUser.getCommentRivalTactic_middleGame(getApplicationContext());
            commentsBox.setText(commentFormationCPU);

        }else if(type==4){
            // Injury uses the same colour set-up as the other events.
            final int principalColor= Color.parseColor(teamPrincipalColor);
            final int secundaryColor = Color.parseColor(teamSecundaryColor);
            final int disabledColor = Color.parseColor("#9BBAB5");
            final int disabledTextColor = Color.parseColor("#555555");


            ValueAnimator anim_disToActive = ValueAnimator.ofObject(new ArgbEvaluator(), disabledColor, principalColor);
            anim_disToActive.setDuration(550);
            anim_disToActive.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator anim_activeToDisabled = ValueAnimator.ofObject(new ArgbEvaluator(), principalColor, disabledColor);
            anim_disToActive.setDuration(550);
            anim_disToActive.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator anim_disToActiveText = ValueAnimator.ofObject(new ArgbEvaluator(), disabledTextColor, secundaryColor);
            anim_disToActiveText.setDuration(150);
            anim_disToActiveText.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator anim_activeToDisabledText = ValueAnimator.ofObject(new ArgbEvaluator(), secundaryColor, disabledTextColor);
            anim_disToActiveText.setDuration(150);
            anim_disToActiveText.setInterpolator(new AccelerateDecelerateInterpolator());

            // An alpha from 1.0 to 1.0 leaves the view unchanged, so this 3500 ms animation only
            // delays its end listener, which restores the box.
            Animation fadeIn1 = new AlphaAnimation(1.0f, 1.0f);
            fadeIn1.setDuration(3500);

            // Pauses before the injury details are read and shown.
            timerActionAutomatic();

            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);


            // Saved so the box can go back to its previous comment after the injury notice.
            String StringBegginCommentBox=commentsBox.getText().toString();

            String playerName="";
            String posStr="";
            int fitnessLost=0;
            int pos=0,pos_2=0;
            int rand_injury=0;

            // Chooses the home lists whenever the home side has an injury flag. The loop keeps the
            // last injury recorded at the current minute, leaving rand_injury at 0 when none
            // matches, and takes that entry's fitness loss.
            if(matchUser.isInjury_home()){
             for(int i=0;i<matchUser.getMinutesInjuryHome().size();i++){
                    if(matchUser.getMinutesInjuryHome().get(i)==minutes){
                        fitnessLost=matchUser.getFitnessInjuryLostHome().get(i);
                        rand_injury=i;
                    }
                }
                SQLHandler_player db=new SQLHandler_player(this);
                playerName=db.getPlayerName(matchUser.getIdInjuryPlayerHome().get(rand_injury));
                pos=db.getPlayerPosId(matchUser.getIdInjuryPlayerHome().get(rand_injury));
                pos_2=db.getPlayerPosId_2(matchUser.getIdInjuryPlayerHome().get(rand_injury));
                db.close();

            }else{
                for(int i=0;i<matchUser.getMinutesInjuryAway().size();i++){
                    if(matchUser.getMinutesInjuryAway().get(i)==minutes){
                        fitnessLost=matchUser.getFitnessInjuryLostAway().get(i);
                        rand_injury=i;

                    }
                }

                SQLHandler_player db=new SQLHandler_player(this);
                playerName=db.getPlayerName(matchUser.getIdInjuryPlayerAway().get(rand_injury));
                pos=db.getPlayerPosId(matchUser.getIdInjuryPlayerAway().get(rand_injury));
                pos_2=db.getPlayerPosId_2(matchUser.getIdInjuryPlayerAway().get(rand_injury));
                db.close();
            }


            // Maps the injured player's position pair to a label as the substitution branch does;
            // other ids leave posStr empty.
            switch (pos)
            {
                case 0:
                    posStr=getResources().getString(R.string.pos_0);
                    break;
                case 1:
                    if(pos_2==0)
                        posStr=getResources().getString(R.string.pos_1);
                    else
                        posStr=getResources().getString(R.string.pos_2);
                    break;
                case 2:
                    if(pos_2==0)
                        posStr=getResources().getString(R.string.pos_3);
                    else
                        posStr=getResources().getString(R.string.pos_4);
                    break;
                case 3:
                    if(pos_2==0)
                        posStr=getResources().getString(R.string.pos_5);
                    else
                        posStr=getResources().getString(R.string.pos_6);
                    break;
                default:
            }

            final String playerN=playerName;
            final String posStrF=posStr;
            final int fitnessF=fitnessLost;


            anim_disToActive.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    ((GradientDrawable) commentsBox.getBackground()).setColor((Integer) animator.getAnimatedValue());

                }
            });
            anim_disToActive.start();


            anim_disToActiveText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    commentsBox.setTextColor((Integer) animator.getAnimatedValue());
                    // The notice is built on every frame from name, position, the first fragment,
                    // the fitness lost and the second fragment; for example, a loss of 12 puts 12
                    // between the two fragments.
                    commentsBox.setText(playerN+"("+ posStrF+") "+ getResources().getString(R.string.match_bt_midcomments_3)+ fitnessF+ getResources().getString(R.string.match_bt_midcomments_4));
                }

            });
            anim_disToActiveText.start();

            anim_activeToDisabled.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    ((GradientDrawable) commentsBox.getBackground()).setColor((Integer) animator.getAnimatedValue());

                }
            });


            anim_activeToDisabledText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) { commentsBox.setTextColor((Integer) animator.getAnimatedValue()); }
            });

            // When the delay ends, the saved comment and neutral colours return, the clock is
            // toggled back on and the buttons unlock.
            fadeIn1.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) { }
                public void onAnimationRepeat(Animation animation) { }
                public void onAnimationEnd(Animation animation) {

                    commentsBox.setTextColor(ContextCompat.getColor(MatchDiv.this,R.color.darkgray_comments));
                    commentsBox.setText(StringBegginCommentBox);

                    ((GradientDrawable) commentsBox.getBackground()).setColor(disabledColor);

                    timerActionAutomatic();
                    bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_changeLineup.setClickable(true);

                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                    bt_1x.setClickable(true);
                    bt_15x.setClickable(true);
                }
            });


            commentsBox.startAnimation(fadeIn1);


        }else if(type==5){
            // Pauses and locks only while no goal is flagged.
            if(!matchUser.isGoal()){
                timerActionAutomatic();
                bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
                bt_changeLineup.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
                bt_changeLineup.setClickable(false);
                bt_start.setTextColor(Color.parseColor("#809b5d"));
                bt_start.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
                bt_start.setClickable(false);
                bt_1x.setClickable(false);
                bt_15x.setClickable(false);
            }

            final int principalColor= Color.parseColor(teamPrincipalColor);
            final int secundaryColor = Color.parseColor(teamSecundaryColor);
            final int disabledColor = Color.parseColor("#9BBAB5");
            final int disabledTextColor = Color.parseColor("#555555");

            ValueAnimator anim_disToActive = ValueAnimator.ofObject(new ArgbEvaluator(), disabledColor, principalColor);
            anim_disToActive.setDuration(550);
            anim_disToActive.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator anim_activeToDisabled = ValueAnimator.ofObject(new ArgbEvaluator(), principalColor, disabledColor);
            anim_disToActive.setDuration(550);
            anim_disToActive.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator anim_disToActiveText = ValueAnimator.ofObject(new ArgbEvaluator(), disabledTextColor, secundaryColor);
            anim_disToActiveText.setDuration(150);
            anim_disToActiveText.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator anim_activeToDisabledText = ValueAnimator.ofObject(new ArgbEvaluator(), secundaryColor, disabledTextColor);
            anim_disToActiveText.setDuration(150);
            anim_disToActiveText.setInterpolator(new AccelerateDecelerateInterpolator());


            // Home and away branches differ only in which team name opens the message.
            if(ishome){

                anim_disToActive.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) { ((GradientDrawable) commentsBox.getBackground()).setColor((Integer) animator.getAnimatedValue()); }
                });

                anim_disToActive.start();

                anim_disToActiveText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        String message_init0;

                        // Picks between the two middle-game messages with
                        // isCPUchangedAttackingFormation.
                        if(matchUser.isCPUchangedAttackingFormation())
                            message_init0 = matchUser.getName_home()+ getResources().getString(R.string.match_bt_midcomments_5);
                        else
                            message_init0 = matchUser.getName_home()+ getResources().getString(R.string.match_bt_midcomments_6);
                        commentsBox.setTextColor((Integer) animator.getAnimatedValue());
                        commentsBox.setText(message_init0);

                    }
                });
                anim_disToActiveText.start();

                anim_activeToDisabled.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) { ((GradientDrawable) commentsBox.getBackground()).setColor((Integer) animator.getAnimatedValue()); }
                });

                anim_activeToDisabledText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) { commentsBox.setTextColor((Integer) animator.getAnimatedValue()); }
                });

                Animation fadeIn1 = new AlphaAnimation(0.8f, 1.0f);
                fadeIn1.setDuration(2500);

                fadeIn1.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) { }
                    public void onAnimationRepeat(Animation animation) { }
                    // Unlike the substitution and injury sequences, the formation message stays in
                    // the box after the colours reset.
                    public void onAnimationEnd(Animation animation) {
                        commentsBox.setTextColor(ContextCompat.getColor(MatchDiv.this,R.color.darkgray_comments));

                        ((GradientDrawable) commentsBox.getBackground()).setColor(disabledColor);

                        timerActionAutomatic();
                        bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                        bt_changeLineup.setClickable(true);

                        bt_start.setTextColor(Color.parseColor("#ffffff"));
                        bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                        bt_start.setClickable(true);
                        bt_1x.setClickable(true);
                        bt_15x.setClickable(true);
                    }
                });

                commentsBox.startAnimation(fadeIn1);
            }else{
                anim_disToActive.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) { ((GradientDrawable) commentsBox.getBackground()).setColor((Integer) animator.getAnimatedValue()); }
                });

                anim_disToActive.start();

                anim_disToActiveText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        String message_init0;
                        // Same choice as the home branch, prefixed with the away name.
                        if(matchUser.isCPUchangedAttackingFormation())
                            message_init0 = matchUser.getName_away()+ getResources().getString(R.string.match_bt_midcomments_5);
                        else
                            message_init0 = matchUser.getName_away()+ getResources().getString(R.string.match_bt_midcomments_6);
                        commentsBox.setTextColor((Integer) animator.getAnimatedValue());
                        commentsBox.setText(message_init0);

                    }
                });
                anim_disToActiveText.start();

                anim_activeToDisabled.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) { ((GradientDrawable) commentsBox.getBackground()).setColor((Integer) animator.getAnimatedValue()); }
                });

                anim_activeToDisabledText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) { commentsBox.setTextColor((Integer) animator.getAnimatedValue()); }
                });

                Animation fadeIn1 = new AlphaAnimation(0.8f, 1.0f);
                fadeIn1.setDuration(2500);

                fadeIn1.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) { }
                    public void onAnimationRepeat(Animation animation) { }
                    // The away branch ends the same way: colours reset, clock toggled and buttons
                    // unlocked.
                    public void onAnimationEnd(Animation animation) {

                        commentsBox.setTextColor(ContextCompat.getColor(MatchDiv.this,R.color.darkgray_comments));

                        ((GradientDrawable) commentsBox.getBackground()).setColor(disabledColor);

                        timerActionAutomatic();
                        bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                        bt_changeLineup.setClickable(true);

                        bt_start.setTextColor(Color.parseColor("#ffffff"));
                        bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                        bt_start.setClickable(true);
                        bt_1x.setClickable(true);
                        bt_15x.setClickable(true);
                    }
                });

                commentsBox.startAnimation(fadeIn1);
            }
        }else if(type==6){
            // Offside pauses unconditionally and opens with the same goal banner and flash as a
            // goal before the verdict replaces it.
            timerActionAutomatic();
            final int principalColor= Color.parseColor(teamPrincipalColor);
            final int secundaryColor = Color.parseColor(teamSecundaryColor);
            final int disabledColor = Color.parseColor("#9BBAB5");

            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);


            // Saved so the box can return to its previous comment after the offside line.
            String StringBegginCommentBox=commentsBox.getText().toString();

            ValueAnimator anim_principalToAccent = ValueAnimator.ofObject(new ArgbEvaluator(), principalColor, secundaryColor);
            anim_principalToAccent.setRepeatMode(ValueAnimator.REVERSE);
            anim_principalToAccent.setRepeatCount(8);
            anim_principalToAccent.setDuration(250);

            ValueAnimator anim_accentToPrincipal = ValueAnimator.ofObject(new ArgbEvaluator(), secundaryColor, principalColor);
            anim_accentToPrincipal.setRepeatMode(ValueAnimator.REVERSE);
            anim_accentToPrincipal.setRepeatCount(8);
            anim_accentToPrincipal.setDuration(250);

            ValueAnimator anim_accentToDisabled = ValueAnimator.ofObject(new ArgbEvaluator(), principalColor, secundaryColor);
            anim_accentToDisabled.setDuration(1550);
            anim_accentToDisabled.setInterpolator(new AccelerateDecelerateInterpolator());


            // The goal banner is shown first, the same as for a goal.
            commentsBox.setText(getResources().getString(R.string.match_goal));

            anim_principalToAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    ((GradientDrawable) commentsBox.getBackground()).setColor((Integer) animator.getAnimatedValue());

                }
            });

            // After nine 250 ms runs the background goes to the neutral colour.
            anim_principalToAccent.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((GradientDrawable) commentsBox.getBackground()).setColor(Color.parseColor("#9BBAB5"));

                }
            });

            anim_principalToAccent.start();

            anim_accentToPrincipal.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    commentsBox.setTextColor((Integer) animator.getAnimatedValue());
                }

            });
            anim_accentToPrincipal.start();



            // Picks one of three offside lines, each with about a one-third chance.
            double rand=Math.random();
            final String dialog;
            if(rand<0.33)
                dialog=getResources().getString(R.string.match_offside_0);
            else if(rand<0.67)
                dialog=getResources().getString(R.string.match_offside_1);
            else
                dialog=getResources().getString(R.string.match_offside_2);

            // After 2500 ms the offside line replaces the banner and the box returns to neutral
            // colours.
            Animation fadeIn1 = new AlphaAnimation(0.8f, 1.0f);
            fadeIn1.setDuration(2500);

            fadeIn1.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) { }
                public void onAnimationRepeat(Animation animation) { }
                public void onAnimationEnd(Animation animation) {
                    commentsBox.setText(dialog);
                    commentsBox.setTextColor(ContextCompat.getColor(MatchDiv.this,R.color.darkgray_comments));

                    ((GradientDrawable) commentsBox.getBackground()).setColor(disabledColor);
                }
            });
            commentsBox.startAnimation(fadeIn1);


            // At 3800 ms the offside line has been on screen for about 1.3 s; then the previous
            // comment returns, the clock is toggled back on and the buttons unlock.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    commentsBox.setText(StringBegginCommentBox);
                    timerActionAutomatic();
                    bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_changeLineup.setClickable(true);
                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                    bt_1x.setClickable(true);
                    bt_15x.setClickable(true);
                }
            }, 3800);
        }
    }


    /**
     * Settles the round after every match has ended. It saves results and updates players,
     * stadiums, managers and team finances and points, then re-sorts the standings and stores
     * places. Order matters: wages and top-three skill sums are built before the team loop, and
     * the stadium loop fills the per-team maintenance that the team loop subtracts. It runs on the
     * AsyncTask's worker thread through doInBackgroundDoThings.
     */
    private void updateGames() {
	    System.out.println("----------------------------------_> UDPATE GAMES  <-----------------------------------");
        // Per-team running sums keyed by team id: wages, the top-three skill total used for
        // merchandising, and this round's stadium maintenance.
        HashMap<Integer, Integer> salarios_by_team=new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> fit_harmony=new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> manutencao_by_team=new HashMap<Integer, Integer>();


        // matchUser is added so the shown match goes through the same updates as the simulated
        // ones.
        matches.add(matchUser);

        // Seeds team ids 1 to 70 with 0 so the additions below can read a value for each of them.
        for(int i=1;i<=70;i++){
            salarios_by_team.put(i,0);
            fit_harmony.put(i,0);

        }


        // Marks the in-memory fixtures as played.
        for( int i=0;i<matchFixtures.size();i++) {
            matchFixtures.get(i).setDone(true);
        }


        // Results for this week are written from matches, which now holds every fixture, including
        // the user's.
        SQLHandler_result db_result=new SQLHandler_result(this);
        db_result.updateResult(week,matches);
        db_result.close();


        // TV and sponsor contract tables are read once here and matched by id inside the team
        // loop.
        SQLHandler_contracts_tv db_tv=new SQLHandler_contracts_tv(this);
        ArrayList<Contract_TV> contracts=db_tv.getAllContracts();
        db_tv.close();


        SQLHandler_contracts_sponsor db_sponsor=new SQLHandler_contracts_sponsor(this);
        ArrayList<Contract_Sponsor> sponsor_copys=db_sponsor.getAllContracts_sponsor();
        db_sponsor.close();

        SQLHandler_player_history db_playerHistory=new SQLHandler_player_history(this);
        // Season histories keyed by player id, for the season of the first fixture; the appearance
        // loops reload them when a player is missing.
        HashMap<Integer,Player_History> playerHistoryByID=db_playerHistory.getPlayerHistory_bySeasonActual(matchFixtures.get(0).getSeason());


        SQLHandler_player db_player=new SQLHandler_player(this);
        ArrayList<Player> players =db_player.getPlayers();


        // League-wide wage figure passed to each team's merchandising calculation.
        final int wages_game=db_player.getTotalWagesGame();

        /*#####    WAGES BY TEAM  	 ##### */
        for(int i=0;i<players.size();i++) {
            // Adds each player's salary to their team's total; for example, players on 1,000,
            // 2,000 and 500 give their team 3,500.
            salarios_by_team.put(players.get(i).getId_team(), salarios_by_team.get(players.get(i).getId_team())+ players.get(i).getSalario());
        }

        /*#####    PLAYERS FITNESS & HARMONY      ##### */
        for(int i=0;i<matches.size();i++) {
            // Every player in a final home lineup gets the match fitness copied onto the stored
            // player and +1.5 harmony; the away loop below does the same.
            for( Map.Entry<Integer, Player> entry : matches.get(i).getActualLineup_home().entrySet()) {
                for(int j=0;j<players.size();j++){
                    if(players.get(j).getId_jog()==entry.getValue().getId_jog()){
                        players.get(j).setFitness(entry.getValue().getFitness());
                        players.get(j).addHarmony(1.5);

                    }
                }
            }

            for( Map.Entry<Integer, Player> entry : matches.get(i).getActualLineup_away().entrySet()) {
                for(int j=0;j<players.size();j++) {
                    if (players.get(j).getId_jog() == entry.getValue().getId_jog()) {
                        players.get(j).setFitness(entry.getValue().getFitness());
                        players.get(j).addHarmony(1.5);
                    }
                }
            }
        }



        /* #####    SORT PLAYERS BY TEAM AND SKILL  	 ##### */
        Comparator comparator_id = new Comparator() {
            @Override
            public int compare(Object t1, Object t2) {
                Player p1 = (Player) t1;
                Player p2 = (Player) t2;
                return p1.getId_team()- p2.getId_team();
            }
        };

        // Compares current skill only between players of the same team, highest first, and reports
        // other pairs as equal.
        Comparator comparator_skill = new Comparator() {
            @Override
            public int compare(Object t1, Object t2) {
                Player p1 = (Player) t1;
                Player p2 = (Player) t2;

                if(p1.getId_team()==p2.getId_team())
                    return p2.getSkill_now()- p1.getSkill_now();
                else
                    return 0;
            }
        };
        // The team sort runs first, then the skill sort orders players within each team.
        Collections.sort(players, comparator_id);
        Collections.sort(players, comparator_skill);

        /*#####    SUM SKILL OF TOP3 PLAYERS PER TEAM     ##### */
        int n_temp=0;
        // Sums the three best skills per team, counting players while the team id stays the same
        // and restarting the count when it changes; for example, skills 80, 75, 70 and 60 give
        // 225.
        int id=1;
        for(int j=0;j<players.size();j++){
            if(id!=players.get(j).getId_team())
                n_temp=0;

            if(n_temp<3){

                fit_harmony.put(players.get(j).getId_team(), fit_harmony.get(players.get(j).getId_team())+ players.get(j).getSkill_now());
                n_temp++;
            }
            id=players.get(j).getId_team();
        }

        /*#####    RECOVERY ALL PLAYERS      ##### */
        for(int j=0;j<players.size();j++){
            // Every player then recovers 4.5 fitness and 0.5 harmony, so a player who finished in
            // a lineup gains 2.0 harmony in total this round.
            players.get(j).addFitness(4.5);
            players.get(j).addHarmony(0.5);
        }

        // Fitness and harmony are saved before morale and goals are applied to the match lineups.
        db_player.updatePlayersMatchFitnessHarmony(players);


        /*#####    MORAL AND APPEARANCES LINEUP HOME  	 ##### */
        for(int i=0;i<matches.size();i++) {
            for( Map.Entry<Integer, Player> entry : matches.get(i).getActualLineup_home().entrySet()) {

                    // Winners gain and losers lose morale scaled by the goal margin; a draw leaves
                    // morale unchanged.
                    if(matches.get(i).getHome_goals()>matches.get(i).getAway_goals())
                        entry.getValue().addMoralVitoria(matches.get(i).getHome_goals()-matches.get(i).getAway_goals(),true);
                    else if(matches.get(i).getHome_goals()<matches.get(i).getAway_goals())
                        entry.getValue().addMoralLoss(matches.get(i).getAway_goals()-matches.get(i).getHome_goals(),true);


                    // Crashlytics custom keys record the history size and player id, so a crash in
                    // the lookup below carries them.
                    Crashlytics.setString("playerHistoryByID_NUM",Integer.toString(playerHistoryByID.size()));
                    Crashlytics.setString("entry.getValue().getId_jog()",Integer.toString(entry.getValue().getId_jog()));
                    // If the player has no history entry for the first fixture's season, histories
                    // are reloaded for the season held in the info table before the appearance is
                    // counted.
                    if(playerHistoryByID.get(entry.getValue().getId_jog())!=null && playerHistoryByID.get(entry.getValue().getId_jog()).getAppearances()>=0){
                        playerHistoryByID.get(entry.getValue().getId_jog()).setAppearances(playerHistoryByID.get(entry.getValue().getId_jog()).getAppearances()+1);

                    }else{
                        SQLHandler_info db_info=new SQLHandler_info(this);
                        int season_info =db_info.getSeason();
                        db_info.close();

                        playerHistoryByID=db_playerHistory.getPlayerHistory_bySeasonActual(season_info);

                        playerHistoryByID.get(entry.getValue().getId_jog()).setAppearances( playerHistoryByID.get(entry.getValue().getId_jog()).getAppearances()+1);
                    }
            }
        }

        /*#####    MORAL SUBS HOME  		##### */
        for(int i=0;i<matches.size();i++) {
            // Substitutes get a fixed morale change by result, without the margin.
            for(int p=0;p<matches.get(i).getSubs_home().size();p++) {
                if(matches.get(i).getHome_goals()>matches.get(i).getAway_goals())
                    matches.get(i).getSubs_home().get(p).addMoralVitoriaSubs();
                else if(matches.get(i).getHome_goals()<matches.get(i).getAway_goals())
                    matches.get(i).getSubs_home().get(p).addMoralLossSubs();
            }
        }

        /*#####    MORAL AND APPEARANCES LINEUP AWAY   	##### */
        for(int i=0;i<matches.size();i++) {
            // Away lineups follow the same rules as home, with the margin taken from the away
            // side's view.
            for( Map.Entry<Integer, Player> entry : matches.get(i).getActualLineup_away().entrySet()) {

                    if (matches.get(i).getAway_goals() > matches.get(i).getHome_goals()) {
                        entry.getValue().addMoralVitoria(matches.get(i).getAway_goals() - matches.get(i).getHome_goals(), false);
                    } else if (matches.get(i).getAway_goals() < matches.get(i).getHome_goals()) {
                        entry.getValue().addMoralLoss(matches.get(i).getHome_goals() - matches.get(i).getAway_goals(), false);
                    }

                    if( playerHistoryByID.get(entry.getValue().getId_jog())!=null && (playerHistoryByID.get(entry.getValue().getId_jog()).getAppearances())>=0 ){
                        playerHistoryByID.get(entry.getValue().getId_jog()).setAppearances(playerHistoryByID.get(entry.getValue().getId_jog()).getAppearances()+1);
                    }else{

                        SQLHandler_info db_info=new SQLHandler_info(this);
                        int season_info =db_info.getSeason();
                        db_info.close();

                        playerHistoryByID=db_playerHistory.getPlayerHistory_bySeasonActual(season_info);

                        playerHistoryByID.get(entry.getValue().getId_jog()).setAppearances( playerHistoryByID.get(entry.getValue().getId_jog()).getAppearances()+1);
                    }
                }
            }


        /*#####    MORAL SUBS AWAY		##### */
        for(int i=0;i<matches.size();i++) {
            // Away substitutes get the same fixed morale change by result.
            for(int p=0;p<matches.get(i).getSubs_away().size();p++) {
                if(matches.get(i).getAway_goals()>matches.get(i).getHome_goals())
                    matches.get(i).getSubs_away().get(p).addMoralVitoriaSubs();
                else if(matches.get(i).getAway_goals()<matches.get(i).getHome_goals())
                    matches.get(i).getSubs_away().get(p).addMoralLossSubs();
            }
        }

        /*#####    UPDATE GOALS PLAYERS  	 ##### */
        db_player.updatePlayersWithArrayListMatch(matches);

        // After the player table update above, each id in the four per-match id lists adds one to
        // that player's season history goals.
        for(int i=0;i<matches.size();i++) {
            for(int p=0;p<matches.get(i).getPlayersIDwhoScored_home().size();p++) {
                playerHistoryByID.get(matches.get(i).getPlayersIDwhoScored_home().get(p)).setGoals(playerHistoryByID.get(matches.get(i).getPlayersIDwhoScored_home().get(p)).getGoals()+1);
            }

            for(int p=0;p<matches.get(i).getPlayersIDwhoScored_away().size();p++) {
                playerHistoryByID.get(matches.get(i).getPlayersIDwhoScored_away().get(p)).setGoals(playerHistoryByID.get(matches.get(i).getPlayersIDwhoScored_away().get(p)).getGoals()+1);
            }

            for(int p=0;p<matches.get(i).getPlayersIDwhoConceded_home().size();p++) {
                playerHistoryByID.get(matches.get(i).getPlayersIDwhoConceded_home().get(p)).setGoals(playerHistoryByID.get(matches.get(i).getPlayersIDwhoConceded_home().get(p)).getGoals()+1);
            }

            for(int p=0;p<matches.get(i).getPlayersIDwhoConceded_away().size();p++) {
                playerHistoryByID.get(matches.get(i).getPlayersIDwhoConceded_away().get(p)).setGoals(playerHistoryByID.get(matches.get(i).getPlayersIDwhoConceded_away().get(p)).getGoals()+1);
            }

        }

        // Histories are saved before the player and history handlers are closed.
        db_playerHistory.updatePlayersHistoryWithHashMatch(playerHistoryByID);
        db_player.close();
        db_playerHistory.close();

        /*#####    UPDATE MAINTENACE STADIUM	 ##### */
        SQLHandler_stadium db_stadium=new SQLHandler_stadium(this);
        // Stadium records are updated in memory for every match and saved in one call after the
        // loop.
        ArrayList<Stadium> stadiums=db_stadium.getAllStadiumData();

        for(int i=0;i<matches.size();i++) {
            for(int p=0;p<stadiums.size();p++){
                // For the home team: one more home game, the attendance added to the season total,
                // the lowest attendance record checked, and maintenance charged from the crowd.
                if(stadiums.get(p).getId_e()==matches.get(i).getId_home()){
                    int jg0=stadiums.get(p).getJogos_casa();
                    int esp=stadiums.get(p).getN_espectatores_epoca();
                    int x0=stadiums.get(p).getRecordMinAttendance();
                    int mt0=stadiums.get(p).getManutencao_year();
                    // Home maintenance depends on attendance; the away team is charged its own
                    // stadium's average figure instead.
                    int mt_u=stadiums.get(p).maintenanceStadiumHome(matches.get(i).getAttendance());
                    int mt_v=mt0+mt_u;

                    stadiums.get(p).setJogos_casa(jg0+1);

                    stadiums.get(p).setN_espectatores_epoca(esp+matches.get(i).getAttendance());

                    // A stored minimum of 0 means no home game yet, so the first attendance
                    // becomes the record; after that only a lower figure replaces it.
                    if(x0==0)
                        stadiums.get(p).setRecordMinAttendance(matches.get(i).getAttendance());
                    else{
                        if(matches.get(i).getAttendance()<x0)
                            stadiums.get(p).setRecordMinAttendance(matches.get(i).getAttendance());
                    }

                    // Kept per team for the cash deduction in the team loop.
                    manutencao_by_team.put(matches.get(i).getId_home(),mt_u);

                    stadiums.get(p).setManutencao_year(mt_v);
                    stadiums.get(p).setManutencao_week(mt_u);
                }

                if(stadiums.get(p).getId_e()==matches.get(i).getId_away()){

                    int mt0=stadiums.get(p).getManutencao_year();
                    // The away team's weekly and yearly maintenance use maintenanceStadiumAVG,
                    // which does not depend on this match's crowd.
                    int mt_u=stadiums.get(p).maintenanceStadiumAVG();
                    int mt_v=mt0+mt_u;

                    manutencao_by_team.put(matches.get(i).getId_away(),mt_u);
                    stadiums.get(p).setManutencao_year(mt_v);
                    stadiums.get(p).setManutencao_week(mt_u);

                }
            }
        }

        db_stadium.updateStadiumsWithArrayMatch(stadiums);
        db_stadium.close();



        /*#####    UPDATE MANAGERS WINS,DRAWS,LOSS,MANOBRA   		 ##### */
        SQLHandler_manager db_manager=new SQLHandler_manager(this);

        ArrayList<Manager> managers=db_manager.getAllManagerData();

        for(int i=0;i<matches.size();i++) {
            for(int p=0;p<managers.size();p++) {

                // Home win: +1 win, and +1 to m_manobra if it is below 45; home loss: -2; a draw
                // only counts the draw.
                if(managers.get(p).getId_team()==matches.get(i).getId_home()){
                    if(matches.get(i).getHome_goals()>matches.get(i).getAway_goals()){
                        managers.get(p).setN_wins(managers.get(p).getN_wins()+1);

                        if(managers.get(p).getM_manobra()<45)
                            managers.get(p).setM_manobra(managers.get(p).getM_manobra()+1);

                    }else if(matches.get(i).getHome_goals()==matches.get(i).getAway_goals())
                        managers.get(p).setN_draws(managers.get(p).getN_draws()+1);
                    else{
                        managers.get(p).setN_losses(managers.get(p).getN_losses()+1);
                        managers.get(p).setM_manobra(managers.get(p).getM_manobra()-2);
                    }
                }else if(managers.get(p).getId_team()==matches.get(i).getId_away()){
                    // Away win: +1 win, and +2 to m_manobra if it is below 45; away loss: -1. For
                    // example, 44 after an away win becomes 46.
                    if(matches.get(i).getHome_goals()<matches.get(i).getAway_goals()){
                        managers.get(p).setN_wins(managers.get(p).getN_wins()+1);
                        if(managers.get(p).getM_manobra()<45)
                            managers.get(p).setM_manobra(managers.get(p).getM_manobra()+2);

                    }else if(matches.get(i).getHome_goals()==matches.get(i).getAway_goals())
                        managers.get(p).setN_draws(managers.get(p).getN_draws()+1);
                    else{
                        managers.get(p).setN_losses(managers.get(p).getN_losses()+1);
                        managers.get(p).setM_manobra(managers.get(p).getM_manobra()-1);
                    }
                }
            }
        }


        db_manager.updateManagerWithArrayMatch(managers);
        db_manager.close();



        /*#####    UPDATE TEAMS SCORE,PLACE,WIN,LOSSES,DRAWS,...      ##### */
        SQLHandler_team db_team=new SQLHandler_team(this);
        // All teams are loaded so the standings can be recomputed across every division after the
        // match updates.
        ArrayList<Team> teams=db_team.getAllTeamData();
        int attendance=0;

        for(int i=0;i<matches.size();i++) {
            for(int p=0;p<teams.size();p++) {


                if(matches.get(i).getId_home()==teams.get(p).getId()){

                    // The weekly upgrades figure is reset for both teams of each match.
                    teams.get(p).setUpgradesWeek(0);

                    attendance=matches.get(i).getAttendance();
                    // Ticket revenue per spectator by division: 60, 44, 38, 30, and 20 for any
                    // other division. For example, 10,000 spectators in division 3 add 380,000;
                    // getTicketText shows the same prices.
                    if(teams.get(p).getDivision()==1) {
                        teams.get(p).setCash(teams.get(p).getCash()+attendance * 60);
                        teams.get(p).setBilheteiraWeek(attendance * 60);
                        teams.get(p).setBilheteiraYear(attendance * 60+ teams.get(p).getBilheteiraYear());
                    }else if(teams.get(p).getDivision()==2) {
                        teams.get(p).setCash(teams.get(p).getCash()+attendance * 44);
                        teams.get(p).setBilheteiraWeek(attendance * 44);
                        teams.get(p).setBilheteiraYear(attendance * 44+ teams.get(p).getBilheteiraYear());
                    }else if(teams.get(p).getDivision()==3) {
                        teams.get(p).setCash(teams.get(p).getCash()+attendance * 38);
                        teams.get(p).setBilheteiraWeek(attendance * 38);
                        teams.get(p).setBilheteiraYear(attendance * 38 + teams.get(p).getBilheteiraYear());
                    }else if(teams.get(p).getDivision()==4) {
                        teams.get(p).setCash(teams.get(p).getCash()+attendance * 30);
                        teams.get(p).setBilheteiraWeek(attendance * 30);
                        teams.get(p).setBilheteiraYear(attendance * 30 + teams.get(p).getBilheteiraYear());
                    }else{
                        teams.get(p).setCash(teams.get(p).getCash()+attendance * 20);
                        teams.get(p).setBilheteiraWeek(attendance * 20);
                        teams.get(p).setBilheteiraYear(attendance * 20 + teams.get(p).getBilheteiraYear());
                    }

                    // Three points for a win, one for a draw, none for a loss.
                    if(matches.get(i).getHome_goals()>matches.get(i).getAway_goals()){
                        teams.get(p).setPoints(teams.get(p).getPoints()+3);
                        teams.get(p).setWins(teams.get(p).getWins()+1);
                    }
                    else if(matches.get(i).getHome_goals()==matches.get(i).getAway_goals()){
                        teams.get(p).setPoints(teams.get(p).getPoints()+1);
                        teams.get(p).setDraws(teams.get(p).getDraws()+1);
                    }
                    else{
                        teams.get(p).setLosses(teams.get(p).getLosses()+1);

                    }
                    /*#####    MERCHANDISING    ##### */
                    int merchadising_temp=teams.get(p).merchadising(fit_harmony.get(teams.get(p).getId()),wages_game);

                    teams.get(p).setGoalScored( matches.get(i).getHome_goals()+teams.get(p).getGoalScored() );
                    teams.get(p).setGoalConceded(matches.get(i).getAway_goals()+teams.get(p).getGoalConceded());


                    // Weekly balance: the team's wages and this round's maintenance are subtracted
                    // and merchandising is added; merchandising comes from the top-three skill sum
                    // and the league wage figure.
                    teams.get(p).setCash( teams.get(p).getCash() - salarios_by_team.get(teams.get(p).getId()) + merchadising_temp - manutencao_by_team.get(teams.get(p).getId())   );

                    // The year totals accumulate while the week fields are overwritten each round.
                    teams.get(p).setMerchadisingYear(teams.get(p).getMerchadisingYear()+merchadising_temp);
                    teams.get(p).setMerchadisingWeek(merchadising_temp);


                    // The weekly injection figure is reset each round.
                    teams.get(p).setInjectionWeek(0);

                    // Wages are recorded both as this week's figure and in the yearly total.
                    teams.get(p).setSalariesWeek(salarios_by_team.get(teams.get(p).getId()));
                    teams.get(p).setSalariesYear(salarios_by_team.get(teams.get(p).getId())+teams.get(p).getSalariesYear());


                    /*#####    ADD MONEY FROM CONTRACTS COPYS */
                    for(int c=0;c<contracts.size();c++) {
                        /*#####    TV RIGHTS CONTRACT COPY   	##### */

                        if(contracts.get(c).getId_contract()==teams.get(p).getId_tvRights()){
                            // The TV contract whose id matches the team's pays its division's
                            // figure times 1000; for example, 50 in division 2 adds 50,000.
                            if(teams.get(p).getDivision()==1) {
                                teams.get(p).setCash(teams.get(p).getCash()+contracts.get(c).getDivision1() * 1000);
                                teams.get(p).setTvRightsYear(teams.get(p).getTvRightsYear() + contracts.get(c).getDivision1() * 1000);
                                teams.get(p).setTvRightsWeek(contracts.get(c).getDivision1() * 1000);
                            }
                            else if(teams.get(p).getDivision()==2) {
                                teams.get(p).setCash(teams.get(p).getCash()+ contracts.get(c).getDivision2() * 1000);
                                teams.get(p).setTvRightsYear(teams.get(p).getTvRightsYear() + contracts.get(c).getDivision2() * 1000);
                                teams.get(p).setTvRightsWeek(contracts.get(c).getDivision2() * 1000);
                            }
                            else if(teams.get(p).getDivision()==3) {
                                teams.get(p).setCash(teams.get(p).getCash()+ contracts.get(c).getDivision3() * 1000);
                                teams.get(p).setTvRightsYear(teams.get(p).getTvRightsYear() + contracts.get(c).getDivision3() * 1000);
                                teams.get(p).setTvRightsWeek(contracts.get(c).getDivision3() * 1000);
                            }
                            else if(teams.get(p).getDivision()==4) {
                                teams.get(p).setCash(teams.get(p).getCash()+ contracts.get(c).getDivision4() * 1000);
                                teams.get(p).setTvRightsYear(teams.get(p).getTvRightsYear() + contracts.get(c).getDivision4() * 1000);
                                teams.get(p).setTvRightsWeek(contracts.get(c).getDivision4() * 1000);
                            }
                            else {
                                teams.get(p).setCash(teams.get(p).getCash()+ contracts.get(c).getDivision5() * 1000);
                                teams.get(p).setTvRightsYear(teams.get(p).getTvRightsYear() + contracts.get(c).getDivision5() * 1000);
                                teams.get(p).setTvRightsWeek(contracts.get(c).getDivision5() * 1000);
                            }

                        }
                    }

                    /*#####    SPONSOR CONTRACT COPY   	##### */
                    for(int s=0;s<sponsor_copys.size();s++) {
                        // Sponsor payments, each in thousands: a base fee, a bonus per goal scored
                        // in this match, a victory bonus and a division bonus. For example, base
                        // 100 and goal 5 with a 3-0 win add 100,000 plus 15,000, then the victory
                        // and division amounts.
                        if(sponsor_copys.get(s).getId_contract()==teams.get(p).getId_sponsorship()){

                            teams.get(p).setCash(teams.get(p).getCash()+ sponsor_copys.get(s).getBase() * 1000);
                            teams.get(p).setSponsorYear(teams.get(p).getSponsorYear() + sponsor_copys.get(s).getBase() * 1000);
                            teams.get(p).setSponsorWeek(sponsor_copys.get(s).getBase() * 1000);

                            //PERFORMANCE SPONSORS
                            //EVERY GOAL
                            teams.get(p).setCash(teams.get(p).getCash()+ sponsor_copys.get(s).getGoal() * matches.get(i).getHome_goals()* 1000);
                            // The weekly performance figure starts from the goal bonus and the
                            // victory bonus adds to it.
                            teams.get(p).setSponsorWeek_performance(sponsor_copys.get(s).getGoal() * matches.get(i).getHome_goals() * 1000);
                            teams.get(p).setSponsorYear_performance(teams.get(p).getSponsorYear_performance()+ sponsor_copys.get(s).getGoal() * matches.get(i).getHome_goals() * 1000);

                            //VICTORY
                            if(matches.get(i).getHome_goals()>matches.get(i).getAway_goals() ){
                                teams.get(p).setCash(teams.get(p).getCash()+ sponsor_copys.get(s).getVictory() * 1000);
                                teams.get(p).setSponsorWeek_performance(teams.get(p).getSponsorWeek_performance() + sponsor_copys.get(s).getVictory()* 1000);
                                teams.get(p).setSponsorYear_performance(teams.get(p).getSponsorYear_performance() + sponsor_copys.get(s).getVictory() * 1000);
                            }

                            if(teams.get(p).getDivision()==1) {
                                teams.get(p).setCash(teams.get(p).getCash()+ sponsor_copys.get(s).getDivision1() * 1000);
                                teams.get(p).setSponsorYear(teams.get(p).getSponsorYear()+ sponsor_copys.get(s).getDivision1() * 1000);
                                // The division bonus is added to the week's sponsor figure that
                                // was set from the base above.
                                teams.get(p).setSponsorWeek(teams.get(p).getSponsorWeek()+  sponsor_copys.get(s).getDivision1() * 1000);
                            }
                            else if(teams.get(p).getDivision()==2) {
                                teams.get(p).setCash(teams.get(p).getCash()+ sponsor_copys.get(s).getDivision2() * 1000);
                                teams.get(p).setSponsorYear(teams.get(p).getSponsorYear()+ sponsor_copys.get(s).getDivision2() * 1000);
                                teams.get(p).setSponsorWeek(teams.get(p).getSponsorWeek()+  sponsor_copys.get(s).getDivision2()  * 1000);
                            }
                            else if(teams.get(p).getDivision()==3) {
                                teams.get(p).setCash(teams.get(p).getCash()+ sponsor_copys.get(s).getDivision3() * 1000);
                                teams.get(p).setSponsorYear(teams.get(p).getSponsorYear()+  sponsor_copys.get(s).getDivision3() * 1000);
                                teams.get(p).setSponsorWeek(teams.get(p).getSponsorWeek()+  sponsor_copys.get(s).getDivision3() * 1000);
                            }
                            else if(teams.get(p).getDivision()==4) {
                                teams.get(p).setCash(teams.get(p).getCash()+ sponsor_copys.get(s).getDivision4() * 1000);
                                teams.get(p).setSponsorYear(teams.get(p).getSponsorYear()+  sponsor_copys.get(s).getDivision4() * 1000);
                                teams.get(p).setSponsorWeek(teams.get(p).getSponsorWeek()+  sponsor_copys.get(s).getDivision4() * 1000);
                            }

                            else {
                                teams.get(p).setCash(teams.get(p).getCash()+  sponsor_copys.get(s).getDivision5() * 1000);
                                teams.get(p).setSponsorYear(teams.get(p).getSponsorYear()+  sponsor_copys.get(s).getDivision5() * 1000);
                                teams.get(p).setSponsorWeek(teams.get(p).getSponsorWeek()+  sponsor_copys.get(s).getDivision5()  * 1000);
                            }
                        }
                    }
                    // END SPONSORSHIP
                }

                if(matches.get(i).getId_away()==teams.get(p).getId()){
                    // Away teams earn no ticket money this round.
                    teams.get(p).setBilheteiraWeek(0); //NO TICKET REVENUE FOR AWAY GAME
                    teams.get(p).setUpgradesWeek(0);

                    if(matches.get(i).getAway_goals()>matches.get(i).getHome_goals()){
                        teams.get(p).setPoints(teams.get(p).getPoints()+3);
                        teams.get(p).setWins(teams.get(p).getWins()+1);
                    }
                    else if(matches.get(i).getAway_goals()==matches.get(i).getHome_goals()){
                        teams.get(p).setPoints(teams.get(p).getPoints()+1);
                        teams.get(p).setDraws(teams.get(p).getDraws()+1);
                    }
                    else{
                        teams.get(p).setLosses(teams.get(p).getLosses()+1);

                    }

                    // Merchandising for the away team uses the same inputs as for the home team.
                    int merchadising_temp=teams.get(p).merchadising(fit_harmony.get(teams.get(p).getId()),wages_game);

                    teams.get(p).setGoalScored( matches.get(i).getAway_goals()+teams.get(p).getGoalScored() );
                    teams.get(p).setGoalConceded(matches.get(i).getHome_goals()+teams.get(p).getGoalConceded());

                    teams.get(p).setCash( teams.get(p).getCash() - salarios_by_team.get(teams.get(p).getId()) + merchadising_temp - manutencao_by_team.get(teams.get(p).getId()) );
                    teams.get(p).setMerchadisingYear(teams.get(p).getMerchadisingYear()+merchadising_temp);
                    teams.get(p).setMerchadisingWeek(merchadising_temp);

                    teams.get(p).setInjectionWeek(0);


                    teams.get(p).setSalariesWeek(salarios_by_team.get(teams.get(p).getId()));
                    teams.get(p).setSalariesYear(salarios_by_team.get(teams.get(p).getId())+teams.get(p).getSalariesYear());

                    /*#####    ADD MONEY FROM CONTRACTS COPYS */
                    for(int c=0;c<contracts.size();c++) {
                        //TV RIGHTS CONTRACT COPY
                        if(contracts.get(c).getId_contract()==teams.get(p).getId_tvRights()){

                            // Same TV rights table as the home case, keyed on the away team's
                            // contract.
                            if(teams.get(p).getDivision()==1) {
                                teams.get(p).setCash(teams.get(p).getCash()+ contracts.get(c).getDivision1() * 1000);
                                teams.get(p).setTvRightsYear(teams.get(p).getTvRightsYear() + contracts.get(c).getDivision1() * 1000);
                                teams.get(p).setTvRightsWeek(contracts.get(c).getDivision1() * 1000);
                            }
                            else if(teams.get(p).getDivision()==2) {
                                teams.get(p).setCash(teams.get(p).getCash()+ contracts.get(c).getDivision2() * 1000);
                                teams.get(p).setTvRightsYear(teams.get(p).getTvRightsYear() + contracts.get(c).getDivision2() * 1000);
                                teams.get(p).setTvRightsWeek(contracts.get(c).getDivision2() * 1000);
                            }
                            else if(teams.get(p).getDivision()==3) {
                                teams.get(p).setCash(teams.get(p).getCash()+ contracts.get(c).getDivision3() * 1000);
                                teams.get(p).setTvRightsYear(teams.get(p).getTvRightsYear() + contracts.get(c).getDivision3() * 1000);
                                teams.get(p).setTvRightsWeek(contracts.get(c).getDivision3() * 1000);
                            }
                            else if(teams.get(p).getDivision()==4) {
                                teams.get(p).setCash(teams.get(p).getCash()+ contracts.get(c).getDivision4() * 1000);
                                teams.get(p).setTvRightsYear(teams.get(p).getTvRightsYear() + contracts.get(c).getDivision4() * 1000);
                                teams.get(p).setTvRightsWeek(contracts.get(c).getDivision4() * 1000);
                            }
                            else {
                                teams.get(p).setCash(teams.get(p).getCash()+ contracts.get(c).getDivision5() * 1000);
                                teams.get(p).setTvRightsYear(teams.get(p).getTvRightsYear() + contracts.get(c).getDivision5() * 1000);
                                teams.get(p).setTvRightsWeek(contracts.get(c).getDivision5() * 1000);
                            }

                        }
                    }

                    /* #####    SPONSOR CONTRACT COPY   	##### */
                    for(int s=0;s<sponsor_copys.size();s++)
                    {
                        // Same sponsor rules as the home case, with goals and victory taken from
                        // the away side's view.
                        if(sponsor_copys.get(s).getId_contract()==teams.get(p).getId_sponsorship()){

                            teams.get(p).setCash(teams.get(p).getCash()+ sponsor_copys.get(s).getBase() * 1000);
                            teams.get(p).setSponsorYear(teams.get(p).getSponsorYear() + sponsor_copys.get(s).getBase()* 1000);
                            teams.get(p).setSponsorWeek(sponsor_copys.get(s).getBase()* 1000);

                            //PERFORMANCE SPONSORS
                            //EVERY GOAL
                            teams.get(p).setCash(teams.get(p).getCash()+ sponsor_copys.get(s).getGoal() * matches.get(i).getAway_goals()* 1000);
                            teams.get(p).setSponsorWeek_performance(sponsor_copys.get(s).getGoal() * matches.get(i).getAway_goals() * 1000);
                            teams.get(p).setSponsorYear_performance(teams.get(p).getSponsorYear_performance()+ sponsor_copys.get(s).getGoal() * matches.get(i).getAway_goals() * 1000);

                            //VICTORY
                            if(matches.get(i).getHome_goals()<matches.get(i).getAway_goals() ){
                                teams.get(p).setCash(teams.get(p).getCash()+ sponsor_copys.get(s).getVictory() * 1000);
                                teams.get(p).setSponsorWeek_performance(teams.get(p).getSponsorWeek_performance()+ sponsor_copys.get(s).getVictory() * 1000);
                                teams.get(p).setSponsorYear_performance(teams.get(p).getSponsorYear_performance()+ sponsor_copys.get(s).getVictory() * 1000);
                            }

                            if(teams.get(p).getDivision()==1) {
                                teams.get(p).setCash(teams.get(p).getCash()+ sponsor_copys.get(s).getDivision1() * 1000);
                                teams.get(p).setSponsorYear(teams.get(p).getSponsorYear()+ sponsor_copys.get(s).getDivision1()* 1000);
                                teams.get(p).setSponsorWeek(teams.get(p).getSponsorWeek()+ sponsor_copys.get(s).getDivision1() * 1000);
                            }
                            else if(teams.get(p).getDivision()==2) {
                                teams.get(p).setCash(teams.get(p).getCash()+ sponsor_copys.get(s).getDivision2() * 1000);
                                teams.get(p).setSponsorYear(teams.get(p).getSponsorYear()+ sponsor_copys.get(s).getDivision2()* 1000);
                                teams.get(p).setSponsorWeek(teams.get(p).getSponsorWeek()+ sponsor_copys.get(s).getDivision2()  * 1000);
                            }
                            else if(teams.get(p).getDivision()==3) {
                                teams.get(p).setCash(teams.get(p).getCash()+ sponsor_copys.get(s).getDivision3() * 1000);
                                teams.get(p).setSponsorYear(teams.get(p).getSponsorYear()+ sponsor_copys.get(s).getDivision3()* 1000);
                                teams.get(p).setSponsorWeek(teams.get(p).getSponsorWeek()+ sponsor_copys.get(s).getDivision3() * 1000);
                            }
                            else if(teams.get(p).getDivision()==4) {
                                teams.get(p).setCash(teams.get(p).getCash()+ sponsor_copys.get(s).getDivision4() * 1000);
                                teams.get(p).setSponsorYear(teams.get(p).getSponsorYear()+ sponsor_copys.get(s).getDivision4()* 1000);
                                teams.get(p).setSponsorWeek(teams.get(p).getSponsorWeek()+ sponsor_copys.get(s).getDivision4() * 1000);
                            }

                            else {
                                teams.get(p).setCash(teams.get(p).getCash()+  sponsor_copys.get(s).getDivision5() * 1000);
                                teams.get(p).setSponsorYear(teams.get(p).getSponsorYear()+ sponsor_copys.get(s).getDivision5()* 1000);
                                teams.get(p).setSponsorWeek(teams.get(p).getSponsorWeek()+ sponsor_copys.get(s).getDivision5()  * 1000);
                            }
                        }
                    }
                    //SPONSORSHIP
                }
            }
        }

        /*#####    FILL LEAGUE PLACES     ##### */
        Comparator comparator_st1 = new Comparator() {
            // Sorts by division, lowest first.
            @Override
            public int compare(Object t1, Object t2) {
                Team p1 = (Team) t1;
                Team p2 = (Team) t2;

                    return p1.getDivision()-p2.getDivision();
            }
        };

        // reverseOrder puts higher points first; teams in different divisions compare as equal, so
        // this pass leaves the division order alone.
        Comparator comparator_st2 = Collections.reverseOrder(new Comparator() {
            @Override
            public int compare(Object t1, Object t2) {
                Team p1 = (Team) t1;
                Team p2 = (Team) t2;

                if(p1.getDivision()==p2.getDivision())
                    return p1.getPoints()-p2.getPoints();
                else
                    return 0;
            }
        });

        // Goal difference, highest first, only between teams level on points in the same division.
        Comparator comparator_st3 = Collections.reverseOrder(new Comparator() {
            @Override
            public int compare(Object t1, Object t2) {
                Team p1 = (Team) t1;
                Team p2 = (Team) t2;

                if(p1.getPoints()==p2.getPoints() && p1.getDivision()==p2.getDivision())
                    return (p1.getGoalScored()-p1.getGoalConceded())-(p2.getGoalScored()-p2.getGoalConceded());
                else
                    return 0;
            }
        });

        // Goals scored, highest first, only when division, points and goal difference are all
        // level.
        Comparator comparator_st4 = Collections.reverseOrder(new Comparator() {
            @Override
            public int compare(Object t1, Object t2) {
                Team p1 = (Team) t1;
                Team p2 = (Team) t2;

                if(p1.getDivision()==p2.getDivision() && p1.getPoints()==p2.getPoints() &&
                        p1.getGoalScored()-p1.getGoalConceded()==(p2.getGoalScored()-p2.getGoalConceded()))
                    return p1.getGoalScored()-p2.getGoalScored();
                else
                    return 0;
            }
        });
        // Four stable sorts are applied in turn, each later comparator returning 0 unless all
        // earlier keys tie: division, points, goal difference, goals scored.
        Collections.sort(teams, comparator_st1);
        Collections.sort(teams, comparator_st2);
        Collections.sort(teams, comparator_st3);
        Collections.sort(teams, comparator_st4);

        // Places assume 14 teams per division in sorted order: index 14, the first team of
        // division 2, gets 14+1-14 = 1, and any division above 4 uses offset 56.
        for(int p=0;p<teams.size();p++) {
            if(teams.get(p).getDivision()==1)
                teams.get(p).setPlace(p+1);
            else if(teams.get(p).getDivision()==2)
                teams.get(p).setPlace(p+1-14);
            else if(teams.get(p).getDivision()==3)
                teams.get(p).setPlace(p+1-28);
            else if(teams.get(p).getDivision()==4)
                teams.get(p).setPlace(p+1-42);
            else
                teams.get(p).setPlace(p+1-56);
        }

        // Every team, with its updated finances, results and place, is written back in one call.
        db_team.updateTeamssWithArrayMatch(teams);
        db_team.close();

        teams.clear();
        players.clear();
    }


    /**
     * Shows the per-spectator price that updateGames charges for the user's division; any division
     * other than 2 to 5 shows 60.
     */
    private void getTicketText(){
        if(div==5) ticketprice_label.setText("20");
        else if(div==4) ticketprice_label.setText("30");
        else if(div==3) ticketprice_label.setText("38");
        else if(div==2) ticketprice_label.setText("44");
        else ticketprice_label.setText("60");
    }
    /**
     * Shows the home team's stadium as name and city separated by a comma.
     */
    private void loadStadiumInfo(){

        SQLHandler_stadium db =new SQLHandler_stadium(this);
        String stadiumName_temp=db.getStadiumNameByID(matchUser.getId_home());
        String stadiumCity_temp=db.getStadiumCityByID(matchUser.getId_home());
        db.close();

        stadiumName_temp=stadiumName_temp+ ", "+ stadiumCity_temp;

        stadiumName.setText(stadiumName_temp);
    }

    /**
     * Opens the post-match fixtures screen with the division, week and team id, then finishes this
     * activity so it cannot be returned to.
     */
    private void goToPosMatch() {
        Intent intent = new Intent(this, PosMatchFixtures.class);
        intent.putExtra("div_user", div);
        intent.putExtra("week", week);
        intent.putExtra("idPlayer", idPlayer);
        startActivity(intent);
        finish();
    }
    /**
     * Tints the cell holding the ball in the side's bar colour at alpha 85 of 255, about one third
     * opaque. Positions 1 to 25 are read row by row: 1-5 is defence, 6-20 midfield, 21-25 attack.
     * Column 1 is left and column 5 right, and the three inner columns share their row's centre
     * cell. Positions outside 1 to 25 tint nothing.
     */
    private void fillPosView(boolean ishome_realPos) {
        int ColorPos;
        int position=matchUser.getPos_WhereIsTheBall();

        // The colours come from the bars, so the pitch matches the home and away colours chosen in
        // onCreate.
        if (ishome_realPos)
            ColorPos = ColorUtils.setAlphaComponent(possession_progress.getProgressColor(), 85);
        else
            ColorPos = ColorUtils.setAlphaComponent(possession_progress.getSecondaryProgressColor(), 85);


        if (position == 7 || position == 8 || position == 9 ||
                position == 12|| position == 13|| position == 14||
                position == 17|| position == 18|| position == 19) {
            pos_med_center.setBackgroundColor(ColorPos);
        }else if(position == 2 || position == 3 || position == 4){
            pos_def_centre.setBackgroundColor(ColorPos);
        }else if(position == 22 || position == 23 || position == 24){
            pos_for_center.setBackgroundColor(ColorPos);
        }else if(position==1){
            pos_def_left.setBackgroundColor(ColorPos);
        }else if(position==5){
            pos_def_right.setBackgroundColor(ColorPos);
        }
        else if(position == 6 || position == 11 || position == 16){
            pos_med_left.setBackgroundColor(ColorPos);
        }else if(position == 20 || position == 15 || position == 10){
            pos_med_right.setBackgroundColor(ColorPos);
        }else if(position==21){
            pos_for_left.setBackgroundColor(ColorPos);
        }else if(position==25){
            pos_for_right.setBackgroundColor(ColorPos);
        }
    }

    /**
     * Called at the start of each tick, so only the current cell stays tinted.
     */
    private void clearPosViews() {
        pos_def_left.setBackgroundColor(Color.TRANSPARENT);
        pos_def_centre.setBackgroundColor(Color.TRANSPARENT);
        pos_def_right.setBackgroundColor(Color.TRANSPARENT);
        pos_med_left.setBackgroundColor(Color.TRANSPARENT);
        pos_med_center.setBackgroundColor(Color.TRANSPARENT);
        pos_med_right.setBackgroundColor(Color.TRANSPARENT);
        pos_for_left.setBackgroundColor(Color.TRANSPARENT);
        pos_for_center.setBackgroundColor(Color.TRANSPARENT);
        pos_for_right.setBackgroundColor(Color.TRANSPARENT);
    }
    /**
     * Dispatches the speed, lineup and start buttons by comparing the clicked view with each
     * field.
     */
    @Override
    public void onClick(View v) {
        if(v==bt_1x){
            // Acts only when the speed actually changes. It stops ticks without touching the other
            // buttons, stores speed 0 with a 420 ms period and moves the highlight to bt_1x.
            if(speed==1) {
                stopTimerWithoutActivateStartButton();
                speed=0;
                speed_clock = 420;
                SharedPreferences settings = getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("speed",speed);
                editor.apply();
                // Restarts at the new speed only while the clock is running.
                if(minutesState)
                    startTimer();

                bt_1x.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_button_white_green));
                bt_1x.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));
                bt_15x.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_button_transparent_white));
                bt_15x.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
            }
        }

        // Same switch the other way: speed 1, period 280 ms, highlight on bt_15x.
        if(v==bt_15x){
            if(speed==0) {
                stopTimerWithoutActivateStartButton();
                speed=1;
                speed_clock = 280;
                SharedPreferences settings = getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("speed",speed);
                editor.apply();
                if(minutesState)
                    startTimer();

                bt_15x.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_button_white_green));
                bt_15x.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));
                bt_1x.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_button_transparent_white));
                bt_1x.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
            }
        }

        if (v == bt_changeLineup) {
            // The clock is paused before leaving for the changes screen; timerActionAutomatic
            // already sets minutesState false, and the next line keeps it so.
            if(minutesState){
                timerActionAutomatic();
                minutesState=false;
            }


            HashMap<Integer, Player> lineUp_home = matchUser.getActualLineup_home();
            HashMap<Integer, Player> lineUp_away = matchUser.getActualLineup_away();

            HashMap<Integer, Integer> lineUp_home_ID = new HashMap<Integer, Integer>();
            HashMap<Integer, Integer> lineUp_away_ID = new HashMap<Integer, Integer>();

            ArrayList<Integer> subs_home_ID = new ArrayList<>();
            ArrayList<Integer> subs_away_ID = new ArrayList<>();


            // Lineups are sent as maps from position key to player id, and substitutes as id
            // lists, so the Intent can carry them.
            for (Map.Entry<Integer, Player> entry : lineUp_home.entrySet())
                lineUp_home_ID.put(entry.getKey(), entry.getValue().getId_jog());

            for (Map.Entry<Integer, Player> entry : lineUp_away.entrySet())
                lineUp_away_ID.put(entry.getKey(), entry.getValue().getId_jog());



            for(int i=0;i<matchUser.getSubs_home().size();i++)
                subs_home_ID.add(matchUser.getSubs_home().get(i).getId_jog());

            for(int i=0;i<matchUser.getSubs_away().size();i++)
                subs_away_ID.add(matchUser.getSubs_away().get(i).getId_jog());

            // Both current lineups are saved to the player table before the changes screen opens.
            SQLHandler_player db =new SQLHandler_player(this);

            db.updatePlayersMatch(matchUser.getActualLineup_home());
            db.updatePlayersMatch(matchUser.getActualLineup_away());

            db.close();

            Intent intent = new Intent(this, Match_Changes.class);

            // The table is cleared and then holds one record of names and substitution counts,
            // which onActivityResult reads back whatever the result.
            SQLHandler_matchSubs db_subs = new SQLHandler_matchSubs(this);
            db_subs.deleteAll();
            db_subs.addSubs(matchUser.getName_home(),matchUser.getName_away(),matchUser.getnSubs_home(),matchUser.getnSubs_away());
            db_subs.close();

            intent.putExtra("indexLineUpChosenHome", lineUp_home_ID);
            intent.putExtra("indexLineUpChosenAway", lineUp_away_ID);

            intent.putIntegerArrayListExtra("indexSubsChosenHome", subs_home_ID);
            intent.putIntegerArrayListExtra("indexSubsChosenAway", subs_away_ID);

            // isHome here compares with idPlayer from getInfo, while onActivityResult compares
            // with id_user from the Intent.
            boolean isHome=matchUser.getId_home()== idPlayer;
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

            // The boolean tactics are sent as 0 or 1 ints; onActivityResult turns them back into
            // booleans.
            if(matchUser.getExploreflanks_home())
                intent.putExtra("exploreFlanks_home", 1);
            else
                intent.putExtra("exploreFlanks_home", 0);

            if(matchUser.getExploreflanks_away())
                intent.putExtra("exploreFlanks_away", 1);
            else
                intent.putExtra("exploreFlanks_away", 0);

            if(matchUser.getOffsidetrap_home())
                intent.putExtra("offsideTrap_home", 1);
            else
                intent.putExtra("offsideTrap_home", 0);

            if(matchUser.getOffsidetrap_away())
                intent.putExtra("offsideTrap_away", 1);
            else
                intent.putExtra("offsideTrap_away", 0);

            intent.putExtra("setPieceTaker_home", matchUser.getSetPieceTaker_home());
            intent.putExtra("setPieceTaker_away", matchUser.getSetPieceTaker_away());

            // The result comes back through onActivityResult.
            startActivityForResult(intent, 1);
        }
        // Same toggle as timerAction, written out for the button: stopTimer when running,
        // startTimer otherwise, then the flag flip and label.
        if (v == bt_start) {
            if (minutesState)
                stopTimer();
            else
                startTimer();

            minutesState = !minutesState;

            // Label examples: stopped at minute 0 shows match_start, stopped at minute 23 shows
            // match_resume, running shows match_stop.
            if(minutes==0 && !minutesState)
                bt_start.setText(getResources().getString(R.string.match_start));
            else if(minutes>0 && !minutesState)
                bt_start.setText(getResources().getString(R.string.match_resume));
            else
                bt_start.setText(getResources().getString(R.string.match_stop));
        }
    }

    /**
     * Plays every other fixture of the week to 90 minutes with no UI, using the same play rules as
     * updateProgressTimer, then settles the round with updateGames. It is only called from the
     * AsyncTask once minutes has reached 90.
     */
    public void doInBackgroundDoThings() {
        getInfo();
        // The fixture list is only filled by loadMatchs, so it is loaded here before the simulated
        // matches are built.
        loadMatchs();

        // Builds a Match for each fixture not involving idPlayer's team and adds it to matches.
        for(int i=0;i<matchFixtures.size();i++)
        {
            if(matchFixtures.get(i).getId_home() != idPlayer && matchFixtures.get(i).getId_away()!=idPlayer) {

                Match m=new Match(0,matchFixtures.get(i).getId_home(),matchFixtures.get(i).getId_away(),matchFixtures.get(i).getSeason(),week,matchFixtures.get(i).getDivision(),this);
                matches.add(m);
            }
        }



        for (int i=0;i<matches.size();i++)
        {
            // the minute only advances after three plays
            for (int m=0;m<90;)
            {
                // Each loop pass is one play. Once m reaches 90 the current play finishes and the
                // loop ends. Fitness drops on the first play of each minute except 0 and 90, and
                // injuries are checked on the first play of minutes 1 to 88 while no goal is
                // flagged.
                if(matches.get(i).getNumPlaysInMinute()>=3){
                    m++;
                    matches.get(i).setNumPlaysInMinute(0);
                }

                matches.get(i).runPossession();

                // Pass or continue exactly as in the shown match, but without tinting the pitch.
                if( matches.get(i).movePositionOrShoot()> -1){
                    int pos_temp=matches.get(i).posToPass();
                    if(pos_temp>-1)
                        matches.get(i).setPos_WhereIsTheBall(pos_temp);
                }
                else if(matches.get(i).Danger()){


                    // The same 4% set-piece rule, with ball positions 3 and 23 giving a penalty.
                    if(Math.random()<0.04){
                        int pos_ball=matches.get(i).getPos_WhereIsTheBall();
                        if(pos_ball!=23 && pos_ball!=3){
                            matches.get(i).setFreeckick(true);
                            if(matches.get(i).isGoalFreekick()){
                                if(matches.get(i).isHomeHasTheBall())
                                    matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_home(),m);
                                else
                                    matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_away(),m);

                                matches.get(i).resetAfterGoal();
                            }else{
                                matches.get(i).DangerNotSucessed();
                            }
                        }else{//Penalty
                            matches.get(i).setPenalty(true);
                            matches.get(i).isGoalPenalty();
                            if(matches.get(i).isGoal()){
                                if(matches.get(i).isHomeHasTheBall())
                                    matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_home(),m);
                                else
                                    matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_away(),m);

                                matches.get(i).resetAfterGoal();
                            }else{
                                matches.get(i).DangerNotSucessed();
                            }
                        }//fim PENALTY

                    }else{
                        //ATAQUE NORMAL
                        int who_shoot=matches.get(i).whoTriedGoal();

                        // Same shot resolution as the shown match; offside goals are reset without
                        // commentary.
                        if(who_shoot<1){
                            matches.get(i).DangerNotSucessed();
                        }
                        else{
                            if(!matches.get(i).isOffside()){
                                matches.get(i).updateMatchWithGoal(who_shoot,m);

                                matches.get(i).resetAfterGoal();
                            }else{
                                matches.get(i).resetAfterGoalOffside();
                            }
                        }

                    }//END SET PIECE

                }else{
                    matches.get(i).DangerNotSucessed();
                }

                /*######   UPDATE FITNESS      ###########*/
                if(matches.get(i).getNumPlaysInMinute()==1 && m!=0 && m!=90)
                    matches.get(i).updateFitness();

                /*####     INJURY      #########*/
                if(matches.get(i).getNumPlaysInMinute()==1 && m!=0 && m<89 && !matches.get(i).isGoal())
                    matches.get(i).isInjuryFunc(m);

            }
        }

        // Runs only after every simulated match has reached 90 minutes.
        updateGames();
    }

    /**
     * Shows a notice instead of calling super, so the back button cannot leave the match.
     */
    @Override
    public void onBackPressed(){

        Toast.makeText(getApplicationContext(),getString(R.string.backpressed),Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onPause(){
        super.onPause();
    }
    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Cancels the timer so no tick is posted to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Applies the changes screen's choices to matchUser. With RESULT_OK the tactics, set-piece
     * takers, formations and flags are copied from the Intent. In every case names and
     * substitution counts are reloaded from the match-subs table, and the user's lineup is rebuilt
     * from the returned ids, or from empty maps otherwise, before totals and substitutes are
     * recomputed.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        HashMap<Integer, Player> lineup11Home0;
        HashMap<Integer, Integer> lineup11ID_home,lineup11ID_away;

        int exploreflanks_home_i=0,offsideTrap_home_i=0;
        int exploreflanks_away_i=0,offsideTrap_away_i=0;

        // Uses id_user from the launching Intent to pick which returned lineup belongs to the
        // user's team.
        final boolean isHome= matchUser.getId_home()==id_user;

        // Empty maps are the fallback when the result is not OK, so the lineup lookup below always
        // gets a map.
        lineup11ID_home= new HashMap<Integer, Integer>();
        lineup11ID_away= new HashMap<Integer, Integer>();
        if (resultCode == Activity.RESULT_OK)
        {
            lineup11ID_home= (HashMap<Integer, Integer>) intent.getSerializableExtra("LineUpHomeID");
            lineup11ID_away= (HashMap<Integer, Integer>) intent.getSerializableExtra("LineUpAwayID");

            matchUser.setId_passingStyle_home(intent.getIntExtra("passingStyle_home",0));
            matchUser.setId_passingStyle_away(intent.getIntExtra("passingStyle_away",0));

            matchUser.setId_playingStyle_home(intent.getIntExtra("playingStyle_home",0));
            matchUser.setId_playingStyle_away(intent.getIntExtra("playingStyle_away",0));

            matchUser.setId_pressure_home(intent.getIntExtra("pressure_home",0));
            matchUser.setId_pressure_away(intent.getIntExtra("pressure_away",0));

            matchUser.setId_shooting_home(intent.getIntExtra("shooting_home",0));
            matchUser.setId_shooting_away(intent.getIntExtra("shooting_away",0));

            matchUser.setSetPieceTaker_home(intent.getIntExtra("setPieceTaker_home",0));
            matchUser.setSetPieceTaker_away(intent.getIntExtra("setPieceTaker_away",0));

            // Each missing extra falls back to 0.
            matchUser.setFormation_now_home(intent.getIntExtra("formation_chosed_home",0));
            matchUser.setFormation_now_away(intent.getIntExtra("formation_chosed_away",0));

            exploreflanks_home_i=intent.getIntExtra("exploreFlanks_home",0);
            exploreflanks_away_i=intent.getIntExtra("exploreFlanks_away",0);

            offsideTrap_home_i=intent.getIntExtra("offsideTrap_home",0);
            offsideTrap_away_i=intent.getIntExtra("offsideTrap_away",0);

            // A 0 flag means false and any other value means true.
            if(exploreflanks_home_i==0)
                matchUser.setExploreflanks_home(false);
            else
                matchUser.setExploreflanks_home(true);

            if(exploreflanks_away_i==0)
                matchUser.setExploreflanks_away(false);
            else
                matchUser.setExploreflanks_away(true);

            if(offsideTrap_home_i==0)
                matchUser.setOffsidetrap_home(false);
            else
                matchUser.setOffsidetrap_home(true);

            if(offsideTrap_away_i==0)
                matchUser.setOffsidetrap_away(false);
            else
                matchUser.setOffsidetrap_away(true);
        }//END RESULT_OK
        // Read outside the RESULT_OK block, so names and substitution counts are refreshed even
        // when the user backs out.
        SQLHandler_matchSubs db_subs=new SQLHandler_matchSubs(this);

        matchUser.setName_home(db_subs.getHomeName());
        matchUser.setName_away(db_subs.getAwayName());
        matchUser.setnSubs_home(db_subs.getSubsHome());
        matchUser.setnSubs_away(db_subs.getSubsAway());

        db_subs.close();

        // Active positions are reset before the user's lineup is filled and the totals are
        // recomputed.
        matchUser.setPositionsActive();
        SQLHandler_player db =new SQLHandler_player(this);

        if(isHome) //if is user
            lineup11Home0=db.getLineup11PlayerHashFormation(lineup11ID_home);
        else
            lineup11Home0=db.getLineup11PlayerHashFormation(lineup11ID_away);

        db.close();

        // The lineup loaded for the user's side replaces the user's lineup in matchUser;
        // makeAllSomas and refreshSubsMatch then recompute totals and substitutes from it.
        matchUser.fillUserLineUpFromSubs(id_user,lineup11Home0);


        matchUser.makeAllSomas();
        matchUser.refreshSubsMatch();

    }
    /**
     * Settles the round off the main thread. It holds the activity through a WeakReference so a
     * finished activity can be collected, and each step returns early if the activity is gone or
     * finishing.
     */
    static class MyAsyncTask_beggin extends AsyncTask<Void, Void, Void> {

        private WeakReference<MatchDiv> activityReference;

        MyAsyncTask_beggin(MatchDiv context) {
            activityReference = new WeakReference<MatchDiv>(context);
        }


        @Override
        protected void onPreExecute()
        {

            // get a reference to the activity if it is still there
            MatchDiv activity = activityReference.get();
            if (activity == null || activity.isFinishing())
                return;

            // Hides start, locks the other controls and shows the loading bar while the background
            // work runs.
            activity.bt_changeLineup.setClickable(false);
            activity.bt_start.setVisibility(View.INVISIBLE);
            activity.bt_start.setClickable(false);
            activity.bt_1x.setClickable(false);
            activity.bt_15x.setClickable(false);
            activity.linlaHeaderProgress.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // get a reference to the activity if it is still there
            MatchDiv activity = activityReference.get();
            if (activity == null || activity.isFinishing())
                return null;

            // The simulation and settlement run only once the shown match has reached 90 minutes.
            if(activity.minutes>=90){
                activity.doInBackgroundDoThings();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // get a reference to the activity if it is still there
            MatchDiv activity = activityReference.get();
            if( activity == null || activity.isFinishing())
                return;

            // Unlocks the lineup button and hides the loading bar before leaving.
            activity.bt_changeLineup.setClickable(true);
            activity.linlaHeaderProgress.setVisibility(View.GONE);

            // Dismisses the full-time dialog if it is still showing, then moves on to the fixtures
            // screen.
            if(activity.cdd.isShowing())
                activity.cdd.dismiss();

            activity.goToPosMatch();
        }
    }
}
