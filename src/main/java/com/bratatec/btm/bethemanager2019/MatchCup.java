package com.bratatec.btm.bethemanager2019;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MatchCup extends AppCompatActivity implements View.OnClickListener {

    private RoundCornerProgressBar possession_progress;
    private RoundCornerProgressBar last10_progress;
    protected TextView homeTextView, awayTextView, attend, stadiumName, divTextView, weekTextView, homeScore_label, awayScore_label;
    private ScaleAnimation scaleScore;
    protected LinearLayout penaltyView, linlaHeaderProgress;
    protected TextView ticketprice_label, goalscorersTV, commentsBox, minutesLabel;
    protected View pos_def_left, pos_def_centre, pos_def_right, pos_med_left, pos_med_center, pos_med_right, pos_for_left, pos_for_center, pos_for_right;
    protected CircularTextView penaltieHome1, penaltieHome2, penaltieHome3, penaltieHome4, penaltieHome5, penaltieAway1, penaltieAway2, penaltieAway3, penaltieAway4, penaltieAway5;
    protected TextView homeAttempts_label, awayAttempts_label;
    protected TextView homeCutChances, awayCutChances;
    protected ImageView awayBadge, homeBadge;
    protected Button bt_changeLineup, bt_start, bt_1x, bt_15x;

    private HashMap < Integer, String > teamNames;
    private HashMap < Integer, String > teamPrincipalColors;
    private HashMap < Integer, String > teamSecundaryColors;
    private int numRound;
    private int numRound_REAL;
    private ArrayList<Integer> last10minutesArray = new ArrayList<>();
    private ArrayList<Result> matchFixtures = new ArrayList<>();
    private ArrayList<Match> matches = new ArrayList<>();

    private Match matchUser;
    private int id_user, season, week = 0, idPlayer = 0;
    private boolean isHalftime = true, isAction = true, isExtraTime = false, isPenalties = false, isPenaltiesFinished = false, isMatchFinished = false;
    private matchDialog_cup cdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_match_cup);

        penaltyView = findViewById(R.id.penaltiesView);
        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);

        Intent intent = getIntent();
        id_user = intent.getIntExtra("id_user", 0);
        week = intent.getIntExtra("week", 0);
        String headerInfo;
        // Known weeks map to cup rounds 2, 4, 8, 12, 16 and 20. Any other week is shown as the
        // final.
        if (week == 2) {
            headerInfo = getResources().getString(R.string.endSeason_summary_round1);
        } else if (week == 4) {
            headerInfo = getResources().getString(R.string.endSeason_summary_round2);
        } else if (week == 8) {
            headerInfo = getResources().getString(R.string.endSeason_summary_round3);
        } else if (week == 12) {
            headerInfo = getResources().getString(R.string.endSeason_summary_round4);
        } else if (week == 16) {
            headerInfo = getResources().getString(R.string.endSeason_summary_qf);
        } else if (week == 20) {
            headerInfo = getResources().getString(R.string.endSeason_summary_sf);
        } else {
            headerInfo = getResources().getString(R.string.endSeason_summary_final);
        }

        NumberFormat nf_out = NumberFormat.getInstance();
        // Attendance is shown as a whole number with locale grouping, e.g. 12345.6 becomes
        // "12,346" in an English locale.
        nf_out.setMaximumFractionDigits(0);
        nf_out.setMinimumFractionDigits(0);

        SharedPreferences settings = getPreferences(0);
        speed = settings.getInt("speed",0);
        // speed 0 ticks every 420 ms. Any other saved value ticks every 280 ms. getPreferences is
        // private to this activity.
        if (speed==0) speed_clock=420; else speed_clock=280;

        attend = findViewById(R.id.matchcup_attendance);
        homeTextView = findViewById(R.id.match_nameHome);
        awayTextView = findViewById(R.id.match_nameAway);
        divTextView = findViewById(R.id.match_Division);
        weekTextView = findViewById(R.id.match_Week);
        homeScore_label = findViewById(R.id.match_resultHome);
        awayScore_label = findViewById(R.id.match_resultAway);
        goalscorersTV = findViewById(R.id.goalscorers_txt);
        ticketprice_label = findViewById(R.id.matchcup_ticketprice);
        stadiumName = findViewById(R.id.matchcup_namestadium);

        homeBadge = findViewById(R.id.match_badgeHome);
        awayBadge = findViewById(R.id.match_badgeAway);
        penaltieHome1 = findViewById(R.id.home_penalty1);
        penaltieHome2 = findViewById(R.id.home_penalty2);
        penaltieHome3 = findViewById(R.id.home_penalty3);
        penaltieHome4 = findViewById(R.id.home_penalty4);
        penaltieHome5 = findViewById(R.id.home_penalty5);
        penaltieAway1 = findViewById(R.id.away_penalty1);
        penaltieAway2 = findViewById(R.id.away_penalty2);
        penaltieAway3 = findViewById(R.id.away_penalty3);
        penaltieAway4 = findViewById(R.id.away_penalty4);
        penaltieAway5 = findViewById(R.id.away_penalty5);

        pos_def_left = findViewById(R.id.match_view1);
        pos_def_centre = findViewById(R.id.match_view2);
        pos_def_right = findViewById(R.id.match_view3);
        pos_med_left = findViewById(R.id.match_view4);
        pos_med_center = findViewById(R.id.match_view5);
        pos_med_right = findViewById(R.id.match_view6);
        pos_for_left = findViewById(R.id.match_view7);
        pos_for_center = findViewById(R.id.match_view8);
        pos_for_right = findViewById(R.id.match_view9);

        homeAttempts_label = findViewById(R.id.match_attempts_home);
        awayAttempts_label = findViewById(R.id.match_attempts_away);
        homeCutChances = findViewById(R.id.match_clearcut_home);
        awayCutChances = findViewById(R.id.match_clearcut_away);
        commentsBox = findViewById(R.id.match_comments);
        minutesLabel = findViewById(R.id.minutes_label);
        bt_changeLineup = findViewById(R.id.bt_match_lineup);
        bt_start = findViewById(R.id.bt_start);
        bt_1x = findViewById(R.id.bt_1x);
        bt_15x = findViewById(R.id.bt_15x);

        possession_progress = findViewById(R.id.match_progress_possession);
        last10_progress = findViewById(R.id.match_progress_possession_last10);

        bt_changeLineup.setOnClickListener(this);
        bt_start.setOnClickListener(this);
        bt_1x.setOnClickListener(this);
        bt_15x.setOnClickListener(this);
        // Only the button matching the saved speed is highlighted. A value other than 0 or 1
        // highlights neither.
        if (speed==0) {
            bt_1x.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_button_white_green));
            bt_1x.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));
        }
        if (speed==1) {
            bt_15x.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_button_white_green));
            bt_15x.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));
        }

        minutesLabel.setText("0'");
        goalscorersTV.setText("");
        commentsBox.setText("");

        // The shootout row stays hidden until penalties begin.
        penaltyView.setVisibility(View.INVISIBLE);
        linlaHeaderProgress.setVisibility(View.GONE);
        // All ten penalty markers start with white text and a white stroke of width 1.
        penaltieHome1.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieHome1.setStrokeColor("#ffffff");
        penaltieHome1.setStrokeWidth(1);
        penaltieHome2.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieHome2.setStrokeColor("#ffffff");
        penaltieHome2.setStrokeWidth(1);
        penaltieHome3.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieHome3.setStrokeColor("#ffffff");
        penaltieHome3.setStrokeWidth(1);
        penaltieHome4.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieHome4.setStrokeColor("#ffffff");
        penaltieHome4.setStrokeWidth(1);
        penaltieHome5.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieHome5.setStrokeColor("#ffffff");
        penaltieHome5.setStrokeWidth(1);
        penaltieAway1.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieAway1.setStrokeColor("#ffffff");
        penaltieAway1.setStrokeWidth(1);
        penaltieAway2.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieAway2.setStrokeColor("#ffffff");
        penaltieAway2.setStrokeWidth(1);
        penaltieAway3.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieAway3.setStrokeColor("#ffffff");
        penaltieAway3.setStrokeWidth(1);
        penaltieAway4.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieAway4.setStrokeColor("#ffffff");
        penaltieAway4.setStrokeWidth(1);
        penaltieAway5.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieAway5.setStrokeColor("#ffffff");
        penaltieAway5.setStrokeWidth(1);

        String key = getIntent().getStringExtra("EXTRA_MY_OBJECT_KEY");
        // pop takes the match out of the store. A missing or already-popped key gives null, and
        // the match is then rebuilt from the cup results of this week.
        matchUser = (Match) ASFObjectStore.getDefault().pop(key);

        if (matchUser == null) {
            SQLHandler_resultCup dbSelect = new SQLHandler_resultCup(this);
            Result result = dbSelect.getResult(week,id_user);
            dbSelect.close();

            boolean isHome;
            if(result.getId_home() == id_user) {
                isHome = true;
            } else {
                isHome = false;
            }

            if (isHome){
                // The first argument is 1 when the user is home and 2 when away; the simulated
                // fixtures below pass 0.
                matchUser = new Match(1, result.getId_home(), result.getId_away(), result.getSeason(), result.getWeek(), 99, this);
            } else {
                matchUser = new Match(2, result.getId_home(), result.getId_away(), result.getSeason(), result.getWeek(), 99, this);
            }

        }
                SQLHandler_team dbSelect = new SQLHandler_team(this);
                teamPrincipalColors = dbSelect.getTeamPrincipalColorsHashMap();
                teamSecundaryColors = dbSelect.getTeamSecundaryColorsHashMap();
                teamNames = dbSelect.getTeamNamesHashMap();

                matchUser.setName_home(dbSelect.getTeamNameByID(matchUser.getId_home()));
                matchUser.setName_away(dbSelect.getTeamNameByID(matchUser.getId_away()));
                Resources res = getResources();
                String badgeNameHome = dbSelect.getTeamBadgeByID(matchUser.getId_home());
                String badgeNameAway = dbSelect.getTeamBadgeByID(matchUser.getId_away());

                // getIdentifier returns 0 for a badge name with no matching drawable, and
                // getDrawable then throws.
                int badgeHome = res.getIdentifier(badgeNameHome, "drawable", getPackageName());
                int badgeAway = res.getIdentifier(badgeNameAway, "drawable", getPackageName());

                Drawable home_drawable = res.getDrawable(badgeHome);
                Drawable away_drawable = res.getDrawable(badgeAway);

                homeBadge.setImageDrawable(home_drawable);
                awayBadge.setImageDrawable(away_drawable);


                // The team handler is closed only after every name, colour and badge lookup is
                // done.
                dbSelect.close();

                homeTextView.setText(matchUser.getName_home());
                awayTextView.setText(matchUser.getName_away());

                String compet = getResources().getString(R.string.Cup);
                divTextView.setText(compet);
                weekTextView.setText(headerInfo);

                // getInfo must run before the fixture loop because the loop filters on idPlayer.
                getInfo();

            loadMatchs();
            loadStadiumInfo();
            getTicketText();

                // Simulated matches of the round that don't involve the player's team
                for (int i = 0; i < matchFixtures.size(); i++) {
                    if (matchFixtures.get(i).isDone()==false) {
                        if (matchFixtures.get(i).getId_home()!=idPlayer && matchFixtures.get(i).getId_away()!=idPlayer) {
                                Match teste = new Match(0, matchFixtures.get(i).getId_home(), matchFixtures.get(i).getId_away(), matchFixtures.get(i).getSeason(), week, 99, this);
                                matches.add(teste);
                        }
                    }
                }

                attend.setText(nf_out.format(matchUser.getAttendance()));

                // When both teams share a principal colour, the away side uses its secondary
                // colour so the two halves of each bar differ. Both team ids must be present in
                // the colour maps.
                if (!teamPrincipalColors.get(matchUser.getId_home()).equals(teamPrincipalColors.get(matchUser.getId_away()))) {
                    possession_progress.setProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_home())));
                    possession_progress.setSecondaryProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_away())));

                    last10_progress.setProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_home())));
                    last10_progress.setSecondaryProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_away())));

                } else {
                    possession_progress.setProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_home())));
                    possession_progress.setSecondaryProgressColor(Color.parseColor(teamSecundaryColors.get(matchUser.getId_away())));

                    last10_progress.setProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_home())));
                    last10_progress.setSecondaryProgressColor(Color.parseColor(teamSecundaryColors.get(matchUser.getId_away())));

                }

        // The start button grows from nothing to full size about its centre over 850 ms and keeps
        // its final size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(850);
        scaleAnimation.setFillAfter(true);
        bt_start.startAnimation(scaleAnimation);

        // The score pulse grows to 120% in 250 ms, then reverses once, for 500 ms in total.
        scaleScore = new ScaleAnimation(1, 1.2f, 1, 1.2f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleScore.setDuration(250);
        scaleScore.setFillAfter(true);
        scaleScore.setRepeatMode(Animation.REVERSE);
        scaleScore.setRepeatCount(1);

    }

    /**
     * Loads the player's team id and the season; idPlayer stays 0 until this runs.
     */
    public void getInfo(){

        SQLHandler_info dbSelect = new SQLHandler_info(this);
        idPlayer = dbSelect.getPlayerId();
        season = dbSelect.getSeason();

        dbSelect.close();
    }

    /**
     * Replaces matchFixtures with every cup result stored for this week's round.
     */
    private void loadMatchs(){
        SQLHandler_resultCup dbSelect = new SQLHandler_resultCup(this);
        matchFixtures = dbSelect.getAllResultsByRound(week);
        dbSelect.close();
    }

    /**
     * The stadium shown is always the home team's, as "name, city".
     */
    private void loadStadiumInfo(){
        SQLHandler_stadium dbSelect = new SQLHandler_stadium(this);
        String name = dbSelect.getStadiumNameByID(matchUser.getId_home());
        String city = dbSelect.getStadiumCityByID(matchUser.getId_home());
        dbSelect.close();

        String stadiumNameCity = name + ", " + city;
        stadiumName.setText(stadiumNameCity);
    }

    /**
     * Sets the price for the same round weeks, with 26 for the final. Any other week leaves the
     * label as the layout set it.
     */
    private void getTicketText() {
            if (week==2) {
                ticketprice_label.setText("20");
            } else if (week==4) {
                ticketprice_label.setText("30");
            } else if (week==8) {
                ticketprice_label.setText("40");
            } else if (week==12) {
                ticketprice_label.setText("60");
            } else if (week==16) {
                ticketprice_label.setText("100");
            } else if (week==20) {
                ticketprice_label.setText("150");
            } else if (week==26) {
                ticketprice_label.setText("200");
            }
        }



    /**
     * minutesState is flipped after the start or stop call, so the label reflects the new state.
     * Start shows at minute 0 when stopped, resume shows later when stopped, and stop shows while
     * running.
     */
    private void timerAction()
    {
        if(minutesState)
        {
            stopTimer();

        }
        else
        {
            startTimer();
        }

        minutesState = !minutesState;

        if (minutes==0 && minutesState==false){
            bt_start.setText(getResources().getString(R.string.match_start));
        } else if (minutes>0 && minutesState==false) {
            bt_start.setText(getResources().getString(R.string.match_resume));
        } else {
            bt_start.setText(getResources().getString(R.string.match_stop));
        }
    }

    /**
     * Same toggle as timerAction, but stopping leaves the buttons clickable. It is used when the
     * clock is stopped without a user tap.
     */
    private void timerActionAutomatic()
    {
        if(minutesState)
        {
            stopTimerWithoutActivateStartButton();

        }
        else
        {
            startTimer();
        }

        minutesState = !minutesState;

        if (minutes==0 && minutesState==false){
            bt_start.setText(getResources().getString(R.string.match_start));
        } else if (minutes>0 && minutesState==false) {
            bt_start.setText(getResources().getString(R.string.match_resume));
        } else {
            bt_start.setText(getResources().getString(R.string.match_stop));
        }
    }

    /**
     * True while the clock is meant to be running. At the first start it turns true even though
     * the intro delays the real scheduling by 3 s.
     */
    private boolean minutesState=false;
    private int minutes=0;
    /**
     * A cancelled java.util.Timer cannot schedule again, so both stop methods swap in a fresh
     * Timer after cancelling.
     */
    private Timer timer = new Timer();
    int speed = 0;
    int speed_clock = 420;

    // Advances the match clock on the UI thread at each tick
    private class MyTimerTask extends TimerTask {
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
     * After stopping, the start and speed buttons ignore taps for 500 ms before being restored.
     */
    public void stopTimer() {
        if (timer!=null) {
            timer.cancel();
            // purge drops the cancelled tasks from the old timer's queue before it is discarded.
            timer.purge();
            timer = new Timer();

            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);

            // This Handler binds to the looper of the calling thread, which is the main thread for
            // these button paths.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                    bt_1x.setClickable(true);
                    bt_15x.setClickable(true);
                }
            }, 500);

        }
    }

    public void stopTimerWithoutActivateStartButton() {
        if (timer!=null) {
            timer.cancel();
            timer.purge();
            timer = new Timer();
        }
    }

    /**
     * Three paths. During penalties no clock is scheduled and only the start controls are
     * re-enabled. At minute 0 the rival-tactic intro runs first. Otherwise the clock is scheduled.
     */
    public void startTimer() {
        if (isPenalties==false) {
            if (minutes == 0 && isAction == true) {
                commentsBox.setText(matchUser.getCommentRivalTactic(this));
                bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
                bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_disabled));
                bt_changeLineup.setClickable(false);

                bt_start.setTextColor(Color.parseColor("#809b5d"));
                bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_disabled));
                bt_start.setClickable(false);
                bt_1x.setClickable(false);
                bt_15x.setClickable(false);

                // The start, speed and lineup buttons stay locked for 3000 ms while the
                // rival-tactic comment is shown, then the clock starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentsFill(0, true, "", "");
                        // isAction must be cleared before the recursive startTimer call; otherwise
                        // that call would replay the 3-second intro instead of scheduling the
                        // clock.
                        isAction = false;
                        startTimer();
                        minutesLabel.setText("0'");
                        bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                        bt_changeLineup.setClickable(true);

                        bt_start.setTextColor(Color.parseColor("#ffffff"));
                        bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                        bt_start.setClickable(true);
                        bt_1x.setClickable(true);
                        bt_15x.setClickable(true);
                    }
                }, 3000);


            } else {

                // The first tick runs immediately, then one every speed_clock ms, e.g. every 420
                // ms at the saved speed 0.
                timer.schedule(new MyTimerTask(), 0, speed_clock);
            }
        } else {
            bt_start.setTextColor(Color.parseColor("#ffffff"));
            bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
            bt_start.setClickable(true);
            bt_1x.setClickable(true);
            bt_15x.setClickable(true);
        }
    }
}
