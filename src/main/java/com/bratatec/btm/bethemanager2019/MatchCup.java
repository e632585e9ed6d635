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
 * Match screen for a cup game. It fills the commentary box and the goal scorers list, and locks
 * the controls while an event animation plays.
 *
 * This is the cup match screen. The method below plays the penalty shoot-out as a chain of view
 * animations on the comment box, one kick per step.
 *
 * This screen plays out a cup match one play at a time and updates the score, possession bars and
 * comment box.
 *
 * Activity for a cup match. updateGames writes the round's results to the result, player, history,
 * stadium, manager and team tables.
 */
public class MatchCup extends AppCompatActivity implements View.OnClickListener {

    /**
     * Cumulative possession bar. Its progress part takes the home colour and its secondary part
     * the away colour. updateProgressTimer sets it to the home share of all plays so far, and
     * fillPosView reads both colours back from it to tint the pitch cells.
     */
    private RoundCornerProgressBar possession_progress;
    /**
     * Recent-possession bar. It shows the home share of the plays held in last10minutesArray, at
     * most the last 31, and onCreate colours it exactly like possession_progress.
     */
    private RoundCornerProgressBar last10_progress;
    protected TextView homeTextView, awayTextView, attend, stadiumName, divTextView, weekTextView, homeScore_label, awayScore_label;
    /**
     * Score pulse built once in onCreate. It scales a label to 120% in 250 ms and back again
     * (REVERSE, one repeat), and is started on the scoring side's label after every goal.
     */
    private ScaleAnimation scaleScore;
    /**
     * penaltyView holds the ten shoot-out circles and stays invisible until the 120-minute dialog
     * opens the shoot-out. linlaHeaderProgress is the busy indicator that both AsyncTasks show
     * while they work off the UI thread.
     */
    protected LinearLayout penaltyView, linlaHeaderProgress;
    /**
     * commentsBox is shared by every commentary routine. Its background must be a
     * GradientDrawable, because all the event animations cast getBackground() to that type and
     * recolour it in place.
     */
    protected TextView ticketprice_label, goalscorersTV, commentsBox, minutesLabel;
    /**
     * Nine cells of the pitch grid. clearPosViews blanks all of them on every tick, and
     * fillPosView then tints the single cell that matches the ball's position.
     */
    protected View pos_def_left, pos_def_centre, pos_def_right, pos_med_left, pos_med_center, pos_med_right, pos_for_left, pos_for_center, pos_for_right;
    // PENALTIES
    // home
    // away
    protected CircularTextView penaltieHome1, penaltieHome2, penaltieHome3, penaltieHome4, penaltieHome5, penaltieAway1, penaltieAway2, penaltieAway3, penaltieAway4, penaltieAway5;
    /**
     * Attempt counters per side. They are redrawn on every tick from getnAttackingPlays_home and
     * getnAttackingPlays_away.
     */
    protected TextView homeAttempts_label, awayAttempts_label;
    /**
     * Clear-chance counters per side. They are redrawn on every tick from getnChances_home and
     * getnChances_away.
     */
    protected TextView homeCutChances, awayCutChances;
    protected ImageView awayBadge, homeBadge;
    /**
     * bt_start toggles the clock, later starts the shoot-out and finally saves and leaves. bt_1x
     * and bt_15x choose the tick period, and bt_changeLineup opens the tactics screen. Many paths
     * lock and unlock these four together, by text colour, background and clickability.
     */
    protected Button bt_changeLineup, bt_start, bt_1x, bt_15x;

    /**
     * Team id to team name, filled from SQLHandler_team in onCreate. The shoot-out's final message
     * reads the winning side's name from here.
     */
    private HashMap < Integer, String > teamNames;
    /**
     * Team id to colour string in a form Color.parseColor accepts. The principal colour drives
     * both possession bars; with the secondary colour it also drives every event flash and the
     * shoot-out colouring.
     */
    private HashMap < Integer, String > teamPrincipalColors;
    private HashMap < Integer, String > teamSecundaryColors;
    /**
     * Index of the next penalty taker, counted from 1, into the lineup sorted by taking score.
     * commentsFill_Penalties wraps it from 11 back to 1, so the takers repeat in the same order
     * during sudden death.
     */
    private int numRound;
    /**
     * Shoot-out round number, never wrapped. It picks which of the five circles per side is
     * coloured, and which early-finish rule applies: round 3, round 4, or round 5 and later.
     */
    private int numRound_REAL;
    /**
     * Sliding window of recent plays, holding 0 for a home play and 1 for an away play.
     * updateProgressTimer grows it to 31 entries and then drops the oldest entry for each new one.
     */
    private ArrayList<Integer> last10minutesArray = new ArrayList<>();
    /**
     * Every cup result row of this week's round, loaded by loadMatchs. onCreate turns the rows not
     * yet done, and not involving the player's team, into background Match objects.
     */
    private ArrayList<Result> matchFixtures = new ArrayList<>();
    /**
     * Background Match objects for the rest of the round, simulated in bulk by
     * doInBackground_task. updateGames appends matchUser to this list, so that it saves the whole
     * round in one pass.
     */
    private ArrayList<Match> matches = new ArrayList<>();

    /**
     * The tie shown on screen. All on-screen play, commentary, tactical changes and the shoot-out
     * counts are read from and written to this object.
     */
    private Match matchUser;
    /**
     * id_user and week come from the launching intent; idPlayer and season are read later by
     * getInfo. The fixture filter in onCreate and the isHome extra in onClick compare against
     * idPlayer, while onCreate's fallback and onActivityResult compare against id_user.
     */
    private int id_user, season, week = 0, idPlayer = 0;
    /**
     * Match phase flags. isHalftime true means the first half, so the clock runs to 45. isAction
     * true means the next start still owes the opening comments. isExtraTime and isPenalties are
     * set by doInBackground_task, isPenaltiesFinished by the shoot-out chain, and isMatchFinished
     * makes doInBackground_task call updateGames.
     */
    private boolean isHalftime = true, isAction = true, isExtraTime = false, isPenalties = false, isPenaltiesFinished = false, isMatchFinished = false;
    /**
     * The current break or full-time dialog. It is kept in a field so that the button handlers set
     * up in MyAsyncTask_beggin can dismiss it.
     */
    private matchDialog_cup cdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the orientation locked to portrait, rotating the device does not recreate the
        // activity while the Timer and the animations hold references to its views.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_match_cup);

        penaltyView = findViewById(R.id.penaltiesView);
        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);

        Intent intent = getIntent();
        // Both extras default to 0 when absent. A week of 0 would fall through to the final's
        // header and would leave the ticket label with its layout text.
        id_user = intent.getIntExtra("id_user", 0);
        week = intent.getIntExtra("week", 0);
        String headerInfo;
        // Header text by round week: weeks 2, 4, 8, 12, 16 and 20 have their own strings, and any
        // other week, 26 included, gets the final's title.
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

        // Whole-number formatter in the device locale. It is used here only for the attendance
        // figure.
        NumberFormat nf_out = NumberFormat.getInstance();
        nf_out.setMaximumFractionDigits(0);
        nf_out.setMinimumFractionDigits(0);

        // getPreferences(0) opens this activity's private preference file, the same file onClick
        // writes the speed to. A value of 0 means 420 ms per tick; any other value means 280 ms.
        SharedPreferences settings = getPreferences(0);
        speed = settings.getInt("speed",0);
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

        // The activity itself is the listener for all four buttons, so every tap goes through
        // onClick.
        bt_changeLineup.setOnClickListener(this);
        bt_start.setOnClickListener(this);
        bt_1x.setOnClickListener(this);
        bt_15x.setOnClickListener(this);
        // Highlights the saved speed in green. A stored speed other than 0 or 1 leaves both
        // buttons with their layout style.
        if (speed==0) {
            bt_1x.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_button_white_green));
            bt_1x.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));
        }
        if (speed==1) {
            bt_15x.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_button_white_green));
            bt_15x.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));
        }

        // Clears the clock, the scorers list and the comment box before the first tick. The goal
        // commentary's first-goal branches later overwrite goalscorersTV rather than append to it.
        minutesLabel.setText("0'");
        goalscorersTV.setText("");
        commentsBox.setText("");

        // The shoot-out strip stays hidden until the 120-minute dialog reveals it, and the busy
        // indicator stays gone until an AsyncTask shows it.
        penaltyView.setVisibility(View.INVISIBLE);
        linlaHeaderProgress.setVisibility(View.GONE);
        // All ten shoot-out circles start with white text and a white stroke of width 1. Their
        // fill is animated later, to green for a scored kick and to red for a missed one.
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

        // A prepared Match can be handed over through ASFObjectStore under the key carried in the
        // intent. When none comes back, a new one is built from this week's cup result row for
        // id_user.
        String key = getIntent().getStringExtra("EXTRA_MY_OBJECT_KEY");
        matchUser = (Match) ASFObjectStore.getDefault().pop(key);

        if (matchUser == null) {
            SQLHandler_resultCup dbSelect = new SQLHandler_resultCup(this);
            Result result = dbSelect.getResult(week,id_user);
            dbSelect.close();

            boolean isHome;
            // The first Match argument is 1 when id_user is the home team of the result row and 2
            // otherwise. The background fixtures built further down pass 0 instead; 99 is passed
            // in every case.
            if(result.getId_home() == id_user) {
                isHome = true;
            } else {
                isHome = false;
            }

            if (isHome){
                matchUser = new Match(1, result.getId_home(), result.getId_away(), result.getSeason(), result.getWeek(), 99, this);
            } else {
                matchUser = new Match(2, result.getId_home(), result.getId_away(), result.getSeason(), result.getWeek(), 99, this);
            }

        }
                // One team handler provides the colour and name maps, both team names and both
                // badge names. It is closed only after the badges have been resolved.
                SQLHandler_team dbSelect = new SQLHandler_team(this);
                teamPrincipalColors = dbSelect.getTeamPrincipalColorsHashMap();
                teamSecundaryColors = dbSelect.getTeamSecundaryColorsHashMap();
                teamNames = dbSelect.getTeamNamesHashMap();

                // Both team names on matchUser are set from the team table, whichever way the
                // Match was obtained.
                matchUser.setName_home(dbSelect.getTeamNameByID(matchUser.getId_home()));
                matchUser.setName_away(dbSelect.getTeamNameByID(matchUser.getId_away()));
                Resources res = getResources();
                String badgeNameHome = dbSelect.getTeamBadgeByID(matchUser.getId_home());
                String badgeNameAway = dbSelect.getTeamBadgeByID(matchUser.getId_away());

                // Badges are looked up by resource name, so each team's stored badge string must
                // equal the name of a drawable in this package.
                int badgeHome = res.getIdentifier(badgeNameHome, "drawable", getPackageName());
                int badgeAway = res.getIdentifier(badgeNameAway, "drawable", getPackageName());

                Drawable home_drawable = res.getDrawable(badgeHome);
                Drawable away_drawable = res.getDrawable(badgeAway);

                homeBadge.setImageDrawable(home_drawable);
                awayBadge.setImageDrawable(away_drawable);


                dbSelect.close();

                homeTextView.setText(matchUser.getName_home());
                awayTextView.setText(matchUser.getName_away());

                String compet = getResources().getString(R.string.Cup);
                divTextView.setText(compet);
                weekTextView.setText(headerInfo);

                // getInfo must run before the fixture loop below, because that loop filters on
                // idPlayer, which getInfo sets.
                getInfo();

            // loadMatchs fills matchFixtures, loadStadiumInfo needs matchUser's home id, and
            // getTicketText reads only week.
            loadMatchs();
            loadStadiumInfo();
            getTicketText();

                // Simulated matches of the round that don't involve the player's team
                for (int i = 0; i < matchFixtures.size(); i++) {
                    // Skips rows already done and any row containing the player's team, whose tie
                    // is matchUser. Each remaining fixture becomes a Match with first argument 0
                    // and this screen's week.
                    if (matchFixtures.get(i).isDone()==false) {
                        if (matchFixtures.get(i).getId_home()!=idPlayer && matchFixtures.get(i).getId_away()!=idPlayer) {
                                Match teste = new Match(0, matchFixtures.get(i).getId_home(), matchFixtures.get(i).getId_away(), matchFixtures.get(i).getSeason(), week, 99, this);
                                matches.add(teste);
                        }
                    }
                }

                // Attendance comes from the Match and is shown without decimals, using the
                // locale's grouping separator.
                attend.setText(nf_out.format(matchUser.getAttendance()));

                // If both teams share a principal colour, the away side switches to its secondary
                // colour so the two parts of each bar stay distinguishable. The home side keeps
                // its principal colour in both cases.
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

        // The start button grows from zero to full size about its centre in 850 ms and keeps its
        // final state. updateProgressTimer clears this animation when a period ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(850);
        scaleAnimation.setFillAfter(true);
        bt_start.startAnimation(scaleAnimation);

        // Built once and reused for every goal. Starting it again on a label restarts the pulse
        // from its first frame.
        scaleScore = new ScaleAnimation(1, 1.2f, 1, 1.2f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleScore.setDuration(250);
        scaleScore.setFillAfter(true);
        scaleScore.setRepeatMode(Animation.REVERSE);
        scaleScore.setRepeatCount(1);

    }

    /**
     * Reads the player's team id and the current season from the info table. onCreate needs
     * idPlayer to filter fixtures, and updateGames needs season to load this season's history
     * rows.
     */
    public void getInfo(){

        SQLHandler_info dbSelect = new SQLHandler_info(this);
        idPlayer = dbSelect.getPlayerId();
        season = dbSelect.getSeason();

        dbSelect.close();
    }

    /**
     * Loads every result row of this week's round into matchFixtures, whether played or not;
     * onCreate does the filtering.
     */
    private void loadMatchs(){
        SQLHandler_resultCup dbSelect = new SQLHandler_resultCup(this);
        matchFixtures = dbSelect.getAllResultsByRound(week);
        dbSelect.close();
    }

    /**
     * Shows the home team's stadium as "name, city". The venue of the tie is always taken from the
     * home side's id.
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
     * Fills the ticket label by round week: 2 gives 20, 4 gives 30, 8 gives 40, 12 gives 60, 16
     * gives 100, 20 gives 150 and 26 gives 200. Any other week leaves the layout's text in place.
     * updateGames uses its own per-week multipliers for revenue, not these labels.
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
     * Toggles the clock the way the start button does: stopTimer, with its 500 ms button lock,
     * when running, and startTimer otherwise. It then flips minutesState and relabels bt_start.
     * updateProgressTimer calls it when a period ends while the clock is running, so at that point
     * it stops the clock.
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

        // Label rule: stopped at minute 0 reads start, stopped at a later minute reads resume, and
        // running reads stop.
        if (minutes==0 && minutesState==false){
            bt_start.setText(getResources().getString(R.string.match_start));
        } else if (minutes>0 && minutesState==false) {
            bt_start.setText(getResources().getString(R.string.match_resume));
        } else {
            bt_start.setText(getResources().getString(R.string.match_stop));
        }
    }

    /**
     * Same toggle as timerAction, except that stopping leaves the buttons alone. commentsFill
     * calls it in pairs: once to pause before an event animation, and once when the animation
     * ends, so the second call brings the clock back to running.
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
     * True while the clock is meant to run. Every toggle routine acts on the old value first and
     * then flips it.
     */
    private boolean minutesState=false;
    /**
     * Current match minute. Event lookups compare list entries against it exactly, and displayed
     * goal minutes use minutes + 1.
     */
    // match minute
    private int minutes=0;
    /**
     * A cancelled java.util.Timer cannot schedule tasks again, so both stop methods replace it
     * with a new instance right after cancelling.
     */
    private Timer timer = new Timer();
    /**
     * speed is 0 for normal pace and 1 for fast. speed_clock is the tick period in ms that
     * startTimer schedules with: 420 or 280. At 420 ms a minute of three plays takes 1.26 s; at
     * 280 ms it takes 0.84 s.
     */
    int speed = 0;
    int speed_clock = 420;

    // Advances the match clock on the UI thread at each tick
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask.run executes on the Timer's own thread, while updateProgressTimer changes
            // views, so each tick is queued onto the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateProgressTimer();
                }
            });
        }
    }

    /**
     * Stops the ticks and locks start, 1x and 1.5x for 500 ms, so a quick second tap cannot
     * immediately start a new schedule.
     */
    public void stopTimer() {
        if (timer!=null) {
            // cancel drops the scheduled ticks and purge removes them from the Timer's queue. The
            // new Timer is ready for the next startTimer.
            timer.cancel();
            timer.purge();
            timer = new Timer();

            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);

            // The Handler is created on the main thread, where stopTimer is called, so the unlock
            // after 500 ms also runs on the UI thread.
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

    /**
     * Stops the ticks without touching the buttons. Event animations and speed changes use it
     * because they manage the buttons themselves.
     */
    public void stopTimerWithoutActivateStartButton() {
        if (timer!=null) {
            timer.cancel();
            timer.purge();
            timer = new Timer();
        }
    }

    /**
     * Outside the shoot-out, the very first start shows the rival's tactic, locks the controls,
     * shows a kick-off line after 3 s, clears isAction and calls itself again to schedule ticks.
     * Every later start schedules MyTimerTask straight away. During the shoot-out no timer runs,
     * and this method only unlocks the buttons.
     */
    public void startTimer() {
        if (isPenalties==false) {
            if (minutes == 0 && isAction == true) {
                // The rival's tactic text stays in the box for the whole 3 s delay, while lineup,
                // start and speed are locked.
                commentsBox.setText(matchUser.getCommentRivalTactic(this));
                bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
                bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_disabled));
                bt_changeLineup.setClickable(false);

                bt_start.setTextColor(Color.parseColor("#809b5d"));
                bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_disabled));
                bt_start.setClickable(false);
                bt_1x.setClickable(false);
                bt_15x.setClickable(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Order matters here: commentsFill(0) needs minutes still at 0, and
                        // isAction must be false before the recursive startTimer call, so that the
                        // call schedules ticks instead of repeating the intro.
                        commentsFill(0, true, "", "");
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

                // Fixed-delay schedule: the first tick runs at once, and the next ones follow
                // every speed_clock ms, 420 at normal speed or 280 at fast speed.
                timer.schedule(new MyTimerTask(), 0, speed_clock);
            }
        } else {
            // During the shoot-out the clock stays off. onClick relocks these same buttons right
            // after this and starts the kicks.
            bt_start.setTextColor(Color.parseColor("#ffffff"));
            bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
            bt_start.setClickable(true);
            bt_1x.setClickable(true);
            bt_15x.setClickable(true);
        }
    }

    /**
     * Shows one commentary event. type 0 is kick-off, 1 a goal, 2 a CPU substitution, 3 the
     * mid-game tactic line, 4 an injury, 5 a CPU formation change and 6 an offside. home selects
     * the side in types 2 and 5; colorStart and colorEnd are that side's principal and secondary
     * colours. Types 1, 4 and 6 pause the clock and lock the buttons; types 2 and 5 do so unless
     * the Match reports a goal. Types 0 and 3 only set text.
     */
    private void commentsFill(int type, boolean home, String colorStart, String colorEnd) {

        // A single draw picks the kick-off line. The cut points 0.15, 0.3, 0.5, 0.7 and 0.85 give
        // 15, 15, 20, 20, 15 and 15 percent to texts 0 to 5; for example, a draw of 0.62 shows
        // text 3.
        double random = Math.random();

        //START OF THE GAME
        if (minutes == 0 && type == 0) {
            String text0 = getResources().getString(R.string.match_bt_startcomments_0);
            String text1 = getResources().getString(R.string.match_bt_startcomments_1);
            String text2 = getResources().getString(R.string.match_bt_startcomments_2);
            String text3 = getResources().getString(R.string.match_bt_startcomments_3);
            String text4 = getResources().getString(R.string.match_bt_startcomments_4);
            String text5 = getResources().getString(R.string.match_bt_startcomments_5);

            if (random < 0.15) {
                commentsBox.setText(text0);
            } else if (random >= 0.15 && random < 0.3) {
                commentsBox.setText(text1);
            } else if (random >= 0.3 && random < 0.5) {
                commentsBox.setText(text2);
            } else if (random >= 0.5 && random < 0.7) {
                commentsBox.setText(text3);
            } else if (random >= 0.7 && random < 0.85) {
                commentsBox.setText(text4);
            } else if (random >= 0.85) {
                commentsBox.setText(text5);
            }

        } else if (type == 1) { // GOOOOOOOOOOOOOOOOOOAL
            // The goal was found inside a running tick, so this toggle pauses the clock. The
            // delayed runnable at the end of this branch toggles it back.
            timerActionAutomatic();

            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
            // team colour maps must hold valid colour strings for both teams.
            final int color1 = Color.parseColor(colorStart);
            final int color2 = Color.parseColor(colorEnd);

            // The lineup button is also locked during the goal sequence, so the tactics screen
            // cannot open while the clock is paused for the animation.
            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);

            // The background flashes between the side's two colours: 250 ms per pass with 8
            // reversing repeats, which makes 9 passes and about 2250 ms.
            final ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2);
            colorAnimation1.setRepeatMode(ValueAnimator.REVERSE);
            colorAnimation1.setRepeatCount(8);
            colorAnimation1.setDuration(250); // milliseconds

            // The text runs the same flash in the opposite order, so text and background swap
            // colours on each pass and the text stays readable.
            final ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, color1);
            colorAnimation2.setRepeatMode(ValueAnimator.REVERSE);
            colorAnimation2.setRepeatCount(8);
            colorAnimation2.setDuration(250); // milliseconds

            // While the colours flash the box shows the plain goal text; the scorer line replaces
            // it only when the text flash ends.
            commentsBox.setText(getResources().getString(R.string.match_goal));

            colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                    commBox.setColor((int) animator.getAnimatedValue());
                }
            });

            // When the background flash ends, the box returns to its resting colour #9BBAB5, which
            // every event routine restores on finishing.
            colorAnimation1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                    int commColor = Color.parseColor("#9BBAB5");
                    commBox.setColor(commColor);
                }
            });

            colorAnimation1.start();

            colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    commentsBox.setTextColor((int) animator.getAnimatedValue());
                }

            });
            colorAnimation2.start();
            colorAnimation2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the text flash, the text colour is reset and the goal is shown at
                    // minutes + 1, since the stored minute counts from 0; the scorers list is then
                    // updated.
                    commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                    commentsBox.setText(((minutes + 1) + "' - " + matchUser.getLastScorer()));

                    String otherGoalScorers = goalscorersTV.getText().toString();

                    // First goal of the match: the penalty and plain-goal branches replace the
                    // list's text, while the free-kick branch appends to whatever goalscorersTV
                    // already holds. Every later goal is appended on a new line with the same
                    // minute + 1 format, for example "34' - name" for a goal counted at minute 33.
                    if (matchUser.getHome_goals() + matchUser.getAway_goals() == 1) { //First goal!
                        if (matchUser.isPenalty()) {
                            goalscorersTV.setText(((minutes + 1) + "' - " + matchUser.getLastScorer() + " (" + getResources().getString(R.string.match_penalty) + ")"));

                        } else if (matchUser.isFreeckick()) {
                            goalscorersTV.setText(otherGoalScorers + "\n" + (minutes + 1) + "' - " + matchUser.getLastScorer() + " (" + getResources().getString(R.string.match_Freekick) + ")");
                        } else {
                            goalscorersTV.setText(((minutes + 1) + "' - " + matchUser.getLastScorer()));
                        }
                    } else {
                        if (matchUser.isPenalty()) {
                            goalscorersTV.setText(otherGoalScorers + "\n" + (minutes + 1) + "' - " + matchUser.getLastScorer() + " (" + getResources().getString(R.string.match_penalty) + ")");
                        } else if (matchUser.isFreeckick()) {
                            goalscorersTV.setText(otherGoalScorers + "\n" + (minutes + 1) + "' - " + matchUser.getLastScorer() + " (" + getResources().getString(R.string.match_Freekick) + ")");
                        } else {
                            goalscorersTV.setText(otherGoalScorers + "\n" + (minutes + 1) + "' - " + matchUser.getLastScorer());
                        }
                    }
                }
            });
            colorAnimation2.start();

            // 2800 ms is longer than the 2250 ms flash, so the clock resumes and the buttons
            // unlock only after the scorer line has been written.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    timerActionAutomatic();

                    bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                    bt_changeLineup.setClickable(true);
                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                    bt_1x.setClickable(true);
                    bt_15x.setClickable(true);
                }
            }, 2800);

        } else if (type == 2) {

            // Each toggle flips the clock, so if a goal in the same tick had already paused it,
            // another toggle would restart it. The pause and lock here therefore happen only when
            // no goal is pending.
            if (!matchUser.isGoal()) {
                timerActionAutomatic();

                bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
                bt_changeLineup.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
                bt_changeLineup.setClickable(false);
                bt_start.setTextColor(Color.parseColor("#809b5d"));
                bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
                bt_start.setClickable(false);
                bt_1x.setClickable(false);
                bt_15x.setClickable(false);
            }

            // color3 is the box's resting background and color4 a dark grey that the text eases
            // from. color1 and color2 are the side's principal and secondary colours.
            final int color1 = Color.parseColor(colorStart);
            final int color2 = Color.parseColor(colorEnd);
            final int color3 = Color.parseColor("#9BBAB5");
            final int color4 = Color.parseColor("#555555");
            String posIN = "";
            String posOUT = "";
            final String posOUTfin;
            final String posINfin;

            final String playerOUT;
            final String playerIN;

            // The text on screen before the event; it is put back when the substitution sequence
            // ends.
            final String StringBegginCommentBox = commentsBox.getText().toString();

            // The background eases from the resting colour to the side's principal colour over 550
            // ms. The text eases from dark grey to the secondary colour over 150 ms and is
            // rewritten on every frame.
            ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), color3, color1);
            colorAnimation1.setDuration(550);
            colorAnimation1.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color3);
            colorAnimation1.setDuration(550);
            colorAnimation1.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator colorAnimation3 = ValueAnimator.ofObject(new ArgbEvaluator(), color4, color2);
            colorAnimation3.setDuration(150);
            colorAnimation3.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator colorAnimation4 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, color4);
            colorAnimation3.setDuration(150);
            colorAnimation3.setInterpolator(new AccelerateDecelerateInterpolator());

            if (home) {
                int subOUT = 0;
                int subIN = 0;

                int count = 0;
                // Finds the substitution made this minute. count keeps the last index whose minute
                // equals the current one, and the ids are re-read on each pass, so after the loop
                // they belong to that index, or to index 0 when nothing matches. For example,
                // minutes [55, 70] at minute 70 give index 1. With no recorded substitutions both
                // ids stay 0.
                for (int i = 0; i < matchUser.getSubsMinuteHome().size(); i++) {
                    if (matchUser.getSubsMinuteHome().get(i) == minutes) {
                        count = i;
                    }
                    subIN = matchUser.getIdSubsHomeIn().get(count);
                    subOUT = matchUser.getIdSubsHomeOut().get(count);
                }
                // Names and both position ids of the outgoing and incoming players come from the
                // player table. The handler is closed before any animation starts.
                SQLHandler_player mydbPlayers = new SQLHandler_player(this);
                playerIN = mydbPlayers.getPlayerName(subIN);
                int primaryPlayerIN = mydbPlayers.getPlayerPosId(subIN);
                int secondaryPlayerIN = mydbPlayers.getPlayerPosId_2(subIN);
                playerOUT = mydbPlayers.getPlayerName(subOUT);
                int primaryPlayerOUT = mydbPlayers.getPlayerPosId(subOUT);
                int secondaryPlayerOUT = mydbPlayers.getPlayerPosId_2(subOUT);

                mydbPlayers.close();

                // Position label: a primary id of 0 maps to pos_0. Primary 1, 2 or 3 maps to
                // pos_1, pos_3 or pos_5 when the secondary id is 0, and to pos_2, pos_4 or pos_6
                // otherwise. Any other primary id leaves the label empty.
                if (primaryPlayerOUT == 0) {
                    posOUT = getResources().getString(R.string.pos_0);
                } else if (primaryPlayerOUT == 1) {
                    if (secondaryPlayerOUT == 0) {
                        posOUT = getResources().getString(R.string.pos_1);
                    } else {
                        posOUT = getResources().getString(R.string.pos_2);
                    }
                } else if (primaryPlayerOUT == 2) {
                    if (secondaryPlayerOUT == 0) {
                        posOUT = getResources().getString(R.string.pos_3);
                    } else {
                        posOUT = getResources().getString(R.string.pos_4);
                    }
                } else if (primaryPlayerOUT == 3) {
                    if (secondaryPlayerOUT == 0) {
                        posOUT = getResources().getString(R.string.pos_5);
                    } else {
                        posOUT = getResources().getString(R.string.pos_6);
                    }
                }
                // Anonymous listeners can capture only effectively final locals, hence the final
                // copies of both labels and both names.
                posOUTfin = posOUT;

                if (primaryPlayerIN == 0) {
                    posIN = getResources().getString(R.string.pos_0);
                } else if (primaryPlayerIN == 1) {
                    if (secondaryPlayerIN == 0) {
                        posIN = getResources().getString(R.string.pos_1);
                    } else {
                        posIN = getResources().getString(R.string.pos_2);
                    }
                } else if (primaryPlayerIN == 2) {
                    if (secondaryPlayerIN == 0) {
                        posIN = getResources().getString(R.string.pos_3);
                    } else {
                        posIN = getResources().getString(R.string.pos_4);
                    }
                } else if (primaryPlayerIN == 3) {
                    if (secondaryPlayerIN == 0) {
                        posIN = getResources().getString(R.string.pos_5);
                    } else {
                        posIN = getResources().getString(R.string.pos_6);
                    }
                }
                posINfin = posIN;

                // Each frame writes the animated colour straight into the shared GradientDrawable
                // behind the box.
                colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                        commBox.setColor((int) animator.getAnimatedValue());
                    }
                });

                colorAnimation1.start();

                // The opening substitution text is set on every frame of the text animation, so it
                // appears as soon as the colours start moving.
                colorAnimation3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentsBox.setTextColor((int) animator.getAnimatedValue());
                        commentsBox.setText(getResources().getString(R.string.match_bt_midcomments_0));
                    }

                });

                colorAnimation3.start();
                colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                        commBox.setColor((int) animator.getAnimatedValue());
                    }
                });

                colorAnimation4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentsBox.setTextColor((int) animator.getAnimatedValue());
                    }

                });

                // The three alpha steps, 0.8 to 1.0 at 2500 ms each, act as timers. fade_out ends
                // by showing who leaves, fade_in by showing who comes on, and fade_in2 by
                // restoring the box, about 7.5 s in all.
                Animation fade_out = new AlphaAnimation(0.8f, 1.0f);
                fade_out.setDuration(2500);

                final Animation fade_in = new AlphaAnimation(0.8f, 1.0f);
                fade_in.setDuration(2500);

                final Animation fade_in2 = new AlphaAnimation(0.8f, 1.0f);
                fade_in2.setDuration(2500);
                fade_out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Outgoing player as "name (position)" followed by the leaving text, then
                        // the next 2.5 s step.
                        commentsBox.setText((playerOUT + " (" + posOUTfin + ") " + getResources().getString(R.string.match_bt_midcomments_1)));
                        commentsBox.startAnimation(fade_in);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Incoming player in the same format with the entering text, then the last
                        // 2.5 s step.
                        commentsBox.setText((playerIN + " (" + posINfin + ") " + getResources().getString(R.string.match_bt_midcomments_2)));
                        commentsBox.startAnimation(fade_in2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                fade_in2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Restores the text from before the event, the text colour and the resting
                        // background, then resumes the clock with the second toggle and unlocks
                        // the four buttons.
                        commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        commentsBox.setText(StringBegginCommentBox);
                        GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                        int parsedColor3 = color3;
                        commBox.setColor(parsedColor3);

                        timerActionAutomatic();

                        bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                        bt_changeLineup.setClickable(true);
                        bt_start.setTextColor(Color.parseColor("#ffffff"));
                        bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                        bt_start.setClickable(true);
                        bt_1x.setClickable(true);
                        bt_15x.setClickable(true);


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                commentsBox.startAnimation(fade_out);

            } else { //if away

                // Away side: the same lookup, labels and animation chain as the home branch,
                // reading the away substitution lists instead.
                int subOUT = 0;
                int subIN = 0;

                int count = 0;
                // Same last-match rule as the home loop: the ids come from the last index whose
                // minute equals the current one, or from index 0.
                for (int i = 0; i < matchUser.getSubsMinuteAway().size(); i++) {
                    if (matchUser.getSubsMinuteAway().get(i) == minutes) {
                        count = i;
                    }
                    subIN = matchUser.getIdSubsAwayIn().get(count);
                    subOUT = matchUser.getIdSubsAwayOut().get(count);
                }

                SQLHandler_player mydbPlayers = new SQLHandler_player(this);
                playerIN = mydbPlayers.getPlayerName(subIN);
                int primaryPlayerIN = mydbPlayers.getPlayerPosId(subIN);
                int secondaryPlayerIN = mydbPlayers.getPlayerPosId_2(subIN);
                playerOUT = mydbPlayers.getPlayerName(subOUT);
                int primaryPlayerOUT = mydbPlayers.getPlayerPosId(subOUT);
                int secondaryPlayerOUT = mydbPlayers.getPlayerPosId_2(subOUT);
                mydbPlayers.close();

                if (primaryPlayerOUT == 0) {
                    posOUT = getResources().getString(R.string.pos_0);
                } else if (primaryPlayerOUT == 1) {
                    if (secondaryPlayerOUT == 0) {
                        posOUT = getResources().getString(R.string.pos_1);
                    } else {
                        posOUT = getResources().getString(R.string.pos_2);
                    }
                } else if (primaryPlayerOUT == 2) {
                    if (secondaryPlayerOUT == 0) {
                        posOUT = getResources().getString(R.string.pos_3);
                    } else {
                        posOUT = getResources().getString(R.string.pos_4);
                    }
                } else if (primaryPlayerOUT == 3) {
                    if (secondaryPlayerOUT == 0) {
                        posOUT = getResources().getString(R.string.pos_5);
                    } else {
                        posOUT = getResources().getString(R.string.pos_6);
                    }
                }
                posOUTfin = posOUT;

                if (primaryPlayerIN == 0) {
                    posIN = getResources().getString(R.string.pos_0);
                } else if (primaryPlayerIN == 1) {
                    if (secondaryPlayerIN == 0) {
                        posIN = getResources().getString(R.string.pos_1);
                    } else {
                        posIN = getResources().getString(R.string.pos_2);
                    }
                } else if (primaryPlayerIN == 2) {
                    if (secondaryPlayerIN == 0) {
                        posIN = getResources().getString(R.string.pos_3);
                    } else {
                        posIN = getResources().getString(R.string.pos_4);
                    }
                } else if (primaryPlayerIN == 3) {
                    if (secondaryPlayerIN == 0) {
                        posIN = getResources().getString(R.string.pos_5);
                    } else {
                        posIN = getResources().getString(R.string.pos_6);
                    }
                }
                posINfin = posIN;

                colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                        commBox.setColor((int) animator.getAnimatedValue());
                    }
                });

                colorAnimation1.start();

                colorAnimation3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentsBox.setTextColor((int) animator.getAnimatedValue());
                        commentsBox.setText(getResources().getString(R.string.match_bt_midcomments_0));
                    }

                });

                colorAnimation3.start();

                colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                        commBox.setColor((int) animator.getAnimatedValue());
                    }
                });

                colorAnimation4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentsBox.setTextColor((int) animator.getAnimatedValue());
                    }

                });

                Animation fade_out = new AlphaAnimation(0.8f, 1.0f);
                fade_out.setDuration(2500);

                final Animation fade_in = new AlphaAnimation(0.8f, 1.0f);
                fade_in.setDuration(2500);

                final Animation fade_in2 = new AlphaAnimation(0.8f, 1.0f);
                fade_in2.setDuration(2500);
                fade_out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        commentsBox.setText((playerOUT + " (" + posOUTfin + ") " + getResources().getString(R.string.match_bt_midcomments_1)));
                        commentsBox.startAnimation(fade_in);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        commentsBox.setText((playerIN + " (" + posINfin + ") " + getResources().getString(R.string.match_bt_midcomments_2)));
                        commentsBox.startAnimation(fade_in2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                fade_in2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        commentsBox.setText(StringBegginCommentBox);
                        GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                        int parsedColor3 = color3;
                        commBox.setColor(parsedColor3);

                        timerActionAutomatic();

                        bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                        bt_changeLineup.setClickable(true);
                        bt_start.setTextColor(Color.parseColor("#ffffff"));
                        bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                        bt_start.setClickable(true);
                        bt_1x.setClickable(true);
                        bt_15x.setClickable(true);


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                commentsBox.startAnimation(fade_out);
            }

        } else if (type == 3) {
            // Mid-game tactic line, shown at the current minute without the + 1 used for goals. It
            // neither pauses the clock nor locks the buttons, and the next event overwrites it.
            String text = minutes + "' - " + matchUser.getCommentRivalTactic_middleGame(getApplicationContext());
            commentsBox.setText(text);

        } else if (type == 4) { //INJURY

            // Injury: pauses and locks like the other events, then shows the injured player and
            // the fitness he lost for 3.5 s before restoring the box.
            final int color1 = Color.parseColor(colorStart);
            final int color2 = Color.parseColor(colorEnd);
            final int color3 = Color.parseColor("#9BBAB5");
            final int color4 = Color.parseColor("#555555");

            ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), color3, color1);
            colorAnimation1.setDuration(550);
            colorAnimation1.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color3);
            colorAnimation1.setDuration(550);
            colorAnimation1.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator colorAnimation3 = ValueAnimator.ofObject(new ArgbEvaluator(), color4, color2);
            colorAnimation3.setDuration(150);
            colorAnimation3.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator colorAnimation4 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, color4);
            colorAnimation3.setDuration(150);
            colorAnimation3.setInterpolator(new AccelerateDecelerateInterpolator());

            // Alpha from 1 to 1 changes nothing on screen. The animation serves only as a 3500 ms
            // timer, whose end listener restores the box and resumes play.
            Animation fade_out = new AlphaAnimation(1f, 1);
            fade_out.setDuration(3500);

            timerActionAutomatic();

            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);

            // The text on screen before the injury, put back once the 3.5 s timer ends.
            final String StringBegginCommentBox = commentsBox.getText().toString();
            int fitnessofPlayerInjury = 0;
            int id_playerInjuryHome = 0;
            int id_playerInjuryAway = 0;
            String playerName = "";
            String positionText = "";
            int primaryPosition = 0;
            int secondaryPosition = 0;

            // The side is taken from isInjury_home, not from the home argument. The loop keeps the
            // fitness loss and index of the last injury recorded for this minute; if none matches,
            // index 0 is used and the loss shown is 0.
            if (matchUser.isInjury_home()) {
                int count = 0;
                for (int i = 0; i < matchUser.getMinutesInjuryHome().size(); i++) {
                    if (matchUser.getMinutesInjuryHome().get(i) == minutes) {
                        fitnessofPlayerInjury = matchUser.getFitnessInjuryLostHome().get(i);
                        count = i;
                    }
                }
                id_playerInjuryHome = matchUser.getIdInjuryPlayerHome().get(count);

                SQLHandler_player mydbPlayers = new SQLHandler_player(this);
                playerName = mydbPlayers.getPlayerName(id_playerInjuryHome);
                primaryPosition = mydbPlayers.getPlayerPosId(id_playerInjuryHome);
                secondaryPosition = mydbPlayers.getPlayerPosId_2(id_playerInjuryHome);
                mydbPlayers.close();

            } else {
                int count = 0;
                // Away injuries use the same last-match rule on the away lists.
                for (int i = 0; i < matchUser.getMinutesInjuryAway().size(); i++) {
                    if (matchUser.getMinutesInjuryAway().get(i) == minutes) {
                        fitnessofPlayerInjury = matchUser.getFitnessInjuryLostAway().get(i);
                        count = i;
                    }
                }
                id_playerInjuryAway = matchUser.getIdInjuryPlayerAway().get(count);

                SQLHandler_player mydbPlayers = new SQLHandler_player(this);
                playerName = mydbPlayers.getPlayerName(id_playerInjuryAway);
                primaryPosition = mydbPlayers.getPlayerPosId(id_playerInjuryAway);
                secondaryPosition = mydbPlayers.getPlayerPosId_2(id_playerInjuryAway);
                mydbPlayers.close();
            }

            // Same position mapping as in the substitution commentary: pos_0 for a primary id of
            // 0, and pairs of labels chosen by whether the secondary id is 0.
            if (primaryPosition == 0) {
                positionText = getResources().getString(R.string.pos_0);
            } else if (primaryPosition == 1) {
                if (secondaryPosition == 0) {
                    positionText = getResources().getString(R.string.pos_1);
                } else {
                    positionText = getResources().getString(R.string.pos_2);
                }
            } else if (primaryPosition == 2) {
                if (secondaryPosition == 0) {
                    positionText = getResources().getString(R.string.pos_3);
                } else {
                    positionText = getResources().getString(R.string.pos_4);
                }
            } else if (primaryPosition == 3) {
                if (secondaryPosition == 0) {
                    positionText = getResources().getString(R.string.pos_5);
                } else {
                    positionText = getResources().getString(R.string.pos_6);
                }
            }

            // Final copies for the listener below, which builds the injury text on every animation
            // frame.
            final String nameForAnim = playerName;
            final int fit = fitnessofPlayerInjury;
            final String posStr = positionText;

            colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                    commBox.setColor((int) animator.getAnimatedValue());
                }
            });

            colorAnimation1.start();

            colorAnimation3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    commentsBox.setTextColor((int) animator.getAnimatedValue());
                    // Text shape: name, position in brackets, the first injury text, the fitness
                    // lost, then the second injury text.
                    commentsBox.setText((nameForAnim + "(" + posStr + ") " + getResources().getString(R.string.match_bt_midcomments_3) + fit + getResources().getString(R.string.match_bt_midcomments_4)));
                }

            });

            colorAnimation3.start();
            colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                    commBox.setColor((int) animator.getAnimatedValue());
                }
            });

            colorAnimation4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    commentsBox.setTextColor((int) animator.getAnimatedValue());
                }

            });

            fade_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Restores the text, colours and clock exactly as the substitution sequence
                    // does, after the 3.5 s alpha timer.
                    commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                    commentsBox.setText(StringBegginCommentBox);
                    GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                    int parsedColor3 = color3;
                    commBox.setColor(parsedColor3);

                    timerActionAutomatic();

                    bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                    bt_changeLineup.setClickable(true);
                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                    bt_1x.setClickable(true);
                    bt_15x.setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            commentsBox.startAnimation(fade_out);


        } else if (type == 5) {
            // Formation change: paused unless a goal is pending, then the side's name with the
            // attacking-formation or other-formation text for 2.5 s. Unlike the substitution and
            // injury branches, this one does not put the previous comment back.
            if (!matchUser.isGoal()) {
                timerActionAutomatic();
                bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
                bt_changeLineup.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
                bt_changeLineup.setClickable(false);
                bt_start.setTextColor(Color.parseColor("#809b5d"));
                bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
                bt_start.setClickable(false);
                bt_1x.setClickable(false);
                bt_15x.setClickable(false);
            }

            final int color1 = Color.parseColor(colorStart);
            final int color2 = Color.parseColor(colorEnd);
            final int color3 = Color.parseColor("#9BBAB5");
            final int color4 = Color.parseColor("#555555");

            ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), color3, color1);
            colorAnimation1.setDuration(550);
            colorAnimation1.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color3);
            colorAnimation1.setDuration(550);
            colorAnimation1.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator colorAnimation3 = ValueAnimator.ofObject(new ArgbEvaluator(), color4, color2);
            colorAnimation3.setDuration(150);
            colorAnimation3.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator colorAnimation4 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, color4);
            colorAnimation3.setDuration(150);
            colorAnimation3.setInterpolator(new AccelerateDecelerateInterpolator());


            if (home) {

                colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                        commBox.setColor((int) animator.getAnimatedValue());
                    }
                });

                colorAnimation1.start();

                colorAnimation3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    // The message is rebuilt on every frame, so it reflects
                    // isCPUchangedAttackingFormation as it stands while the animation runs.
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        String msg;
                        if (matchUser.isCPUchangedAttackingFormation()) {
                            msg = (matchUser.getName_home() + getResources().getString(R.string.match_bt_midcomments_5));
                        } else {
                            msg = (matchUser.getName_home() + getResources().getString(R.string.match_bt_midcomments_6));
                        }
                        commentsBox.setTextColor((int) animator.getAnimatedValue());
                        commentsBox.setText(msg);
                    }

                });

                colorAnimation3.start();
                colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                        commBox.setColor((int) animator.getAnimatedValue());
                    }
                });

                colorAnimation4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentsBox.setTextColor((int) animator.getAnimatedValue());
                    }

                });

                Animation fade_out = new AlphaAnimation(0.8f, 1.0f);
                fade_out.setDuration(2500);

                fade_out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // After 2.5 s the text colour and background return to rest and play
                        // resumes; the formation text stays on screen until the next comment.
                        commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                        int parsedColor3 = color3;
                        commBox.setColor(parsedColor3);

                        timerActionAutomatic();

                        bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                        bt_changeLineup.setClickable(true);
                        bt_start.setTextColor(Color.parseColor("#ffffff"));
                        bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                        bt_start.setClickable(true);
                        bt_1x.setClickable(true);
                        bt_15x.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                commentsBox.startAnimation(fade_out);


            } else {

                colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                        commBox.setColor((int) animator.getAnimatedValue());
                    }
                });

                colorAnimation1.start();

                colorAnimation3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    // Away version of the same message, using the away team's name.
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        String msg;
                        if (matchUser.isCPUchangedAttackingFormation()) {
                            msg = (matchUser.getName_away() + getResources().getString(R.string.match_bt_midcomments_5));
                        } else {
                            msg = (matchUser.getName_away() + getResources().getString(R.string.match_bt_midcomments_6));
                        }
                        commentsBox.setTextColor((int) animator.getAnimatedValue());
                        commentsBox.setText(msg);
                    }

                });

                colorAnimation3.start();

                colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                        commBox.setColor((int) animator.getAnimatedValue());
                    }
                });

                colorAnimation4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentsBox.setTextColor((int) animator.getAnimatedValue());
                    }

                });

                Animation fade_out = new AlphaAnimation(0.8f, 1.0f);
                fade_out.setDuration(2500);

                fade_out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                        int parsedColor3 = color3;
                        commBox.setColor(parsedColor3);

                        timerActionAutomatic();

                        bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                        bt_changeLineup.setClickable(true);
                        bt_start.setTextColor(Color.parseColor("#ffffff"));
                        bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                        bt_start.setClickable(true);
                        bt_1x.setClickable(true);
                        bt_15x.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                commentsBox.startAnimation(fade_out);
            }

        } else if (type == 6) { //OFFSIDE

            // Offside: a goal-style flash with the goal text first, then an offside line, then the
            // earlier comment back. The clock stays paused for 3.8 s.
            timerActionAutomatic();

            final int color1 = Color.parseColor(colorStart);
            final int color2 = Color.parseColor(colorEnd);
            final int color3 = Color.parseColor("#9BBAB5");

            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);

            // The comment before the event, restored by the delayed runnable at the end of this
            // branch.
            final String StringBegginCommentBox = commentsBox.getText().toString();

            // Same 9-pass, 250 ms background and text flash as a real goal, so at first the box
            // looks exactly like a goal.
            final ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2);
            colorAnimation1.setRepeatMode(ValueAnimator.REVERSE);
            colorAnimation1.setRepeatCount(8);
            colorAnimation1.setDuration(250); // milliseconds

            final ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, color1);
            colorAnimation2.setRepeatMode(ValueAnimator.REVERSE);
            colorAnimation2.setRepeatCount(8);
            colorAnimation2.setDuration(250); // milliseconds

            ValueAnimator colorAnimation3 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2);

            colorAnimation3.setDuration(1550);
            colorAnimation3.setInterpolator(new AccelerateDecelerateInterpolator());

            commentsBox.setText(getResources().getString(R.string.match_goal));

            colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                    commBox.setColor((int) animator.getAnimatedValue());
                }
            });

            colorAnimation1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                    int commColor = Color.parseColor("#9BBAB5");
                    commBox.setColor(commColor);
                }
            });

            colorAnimation1.start();

            colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    commentsBox.setTextColor((int) animator.getAnimatedValue());
                }

            });
            colorAnimation2.start();

            String textToDisplay;
            // Three near-equal offside lines: below 0.33, below 0.67, and the rest. For example, a
            // draw of 0.5 picks match_offside_1.
            double prob = Math.random();

            if (prob < 0.33) {
                textToDisplay = getResources().getString(R.string.match_offside_0);
            } else if (prob < 0.67) {
                textToDisplay = getResources().getString(R.string.match_offside_1);
            } else {
                textToDisplay = getResources().getString(R.string.match_offside_2);
            }

            // After 2.5 s the offside text replaces the goal text and the colours return to rest.
            // The Handler below restores the previous comment at 3.8 s and resumes play.
            Animation fade_out2 = new AlphaAnimation(0.8f, 1.0f);
            fade_out2.setDuration(2500);

            final String offside = textToDisplay;
            fade_out2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    commentsBox.setText(offside);
                    commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                    GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                    int parsedColor3 = color3;
                    commBox.setColor(parsedColor3);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            commentsBox.startAnimation(fade_out2);

            // The resume and unlock wait for 3800 ms, past both the 2250 ms flash and the 2500 ms
            // alpha step.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    commentsBox.setText(StringBegginCommentBox);

                    timerActionAutomatic();

                    bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                    bt_changeLineup.setClickable(true);
                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                    bt_1x.setClickable(true);
                    bt_15x.setClickable(true);
                }
            }, 3800);
        }
    }


	/**
	 * Drives the shoot-out as a self-calling animation chain. Stage 1 builds up a kick, 2 shows it
	 * scored, 3 shows it missed, and 4 shows the final message; penaltieStartsAtHome tells which
	 * side is kicking. Each stage's last listener calls the next stage in the order home kick, its
	 * result, away kick, its result; then the round counters advance and the next home kick
	 * follows, until a finishing rule leads to stage 4.
	 */
	private void commentsFill_Penalties(int stageOfPenalties, boolean penaltieStartsAtHome, String homeTeamColorPrimary,
                                        String homeTeamColorSecundary, String awayTeamColorPrimary, String awayTeamColorSecundary,
                                        int round, int round_REAL) {

		// All fourteen shoot-out strings are loaded on every call, although each stage uses only a
		// few of them.
		String bt_penaltycomments_0 = getResources().getString(R.string.match_bt_penaltycomments_0);
		String bt_penaltycomments_1 = getResources().getString(R.string.match_bt_penaltycomments_1);
		String bt_penaltycomments_2 = getResources().getString(R.string.match_bt_penaltycomments_2);
		String bt_penaltycomments_3 = getResources().getString(R.string.match_bt_penaltycomments_3);
		String bt_penaltycomments_4 = getResources().getString(R.string.match_bt_penaltycomments_4);
		String bt_penaltycomments_5 = getResources().getString(R.string.match_bt_penaltycomments_5);
		String bt_penaltycomments_6 = getResources().getString(R.string.match_bt_penaltycomments_6);
		String bt_penaltycomments_7 = getResources().getString(R.string.match_bt_penaltycomments_7);
		String bt_penaltycomments_8 = getResources().getString(R.string.match_bt_penaltycomments_8);
		String bt_penaltycomments_9 = getResources().getString(R.string.match_bt_penaltycomments_9);
		String bt_penaltycomments_10 = getResources().getString(R.string.match_bt_penaltycomments_10);
		String bt_penaltycomments_11 = getResources().getString(R.string.match_bt_penaltycomments_11);
		String bt_penaltycomments_12 = getResources().getString(R.string.match_bt_penaltycomments_12);
		String bt_penaltycomments_13 = getResources().getString(R.string.match_bt_penaltycomments_13);

		ArrayList<Player> playersHome = new ArrayList<>();
		ArrayList<Player> playersAway = new ArrayList<>();

		// Copies both current lineups into lists. The casts rely on the lineup maps holding Player
		// values.
		for (Map.Entry me : matchUser.getActualLineup_home().entrySet()) {
			playersHome.add((Player) me.getValue());
		}

		for (Map.Entry me : matchUser.getActualLineup_away().entrySet()) {
			playersAway.add((Player) me.getValue());
		}

		// The counters are stored in fields so the anonymous listeners can read them, and advance
		// them, after this call has returned.
		this.numRound = round;
		this.numRound_REAL = round_REAL;

		// Ascending position id, used only to bring the lowest-id player to index 0 for the
		// strengthGK reads below.
		Comparator<Player> comparator_toSort = new Comparator<Player>() {
			@Override
			public int compare(Player r1, Player r2) {
				return (r1.getPosicao_id() - r2.getPosicao_id());
			}
		};

		// Descending taking score, built from concentration, attacking and skill each weighted by
		// a third. player2's score is compared against player1's, so higher scores sort first;
		// this order decides who kicks at numRound 1, 2, 3 and so on.
		Comparator<Player> comparator_toSort_2 = new Comparator<Player>() {
			@Override
			public int compare(Player player1, Player player2) {
				double score1 = player2.getConcentration_now() / 3.0 + player2.getAttacking_now() / 3.0 + player2.getSkill_now() / 3.0;
				double score2 = player1.getConcentration_now() / 3.0 + player1.getAttacking_now() / 3.0 + player1.getSkill_now() / 3.0;
				return Double.compare(score1, score2);
			}
		};

		Collections.sort(playersHome, comparator_toSort);
		Collections.sort(playersAway, comparator_toSort);

		// strengthGK = concentration + handling / 4 of the lowest position id; for example, 60 and
		// 80 give 60 + 20 = 80. These values must be read before the second sort reorders the
		// lists.
		double strengthGK_Home = playersHome.get(0).getConcentration_now() + playersHome.get(0).getHandling_now() / 4.0;
		double strengthGK_Away = playersAway.get(0).getConcentration_now() + playersAway.get(0).getHandling_now() / 4.0;


		// After this sort index 0 holds the best taker, and numRound - 1 selects the taker for the
		// current kick. The lineup must hold at least numRound players.
		Collections.sort(playersHome, comparator_toSort_2);
		Collections.sort(playersAway, comparator_toSort_2);


		// Stage 1 computes the kick's chance, fetches the taker's name, and plays one of five
		// build-up scripts before handing the result to stage 2 or stage 3.
		if (stageOfPenalties == 1) {
			if (penaltieStartsAtHome == true) {

				// Wraps the taker index from 11 back to 1, so the order restarts after the
				// eleventh kick; numRound_REAL keeps counting.
				if (this.numRound == 11) this.numRound = 1;

				// rand1 decides the kick and is drawn now, before the animation starts. rand2
				// picks one of five build-up scripts, each with a 20% chance.
				double rand1 = Math.random();
				double rand2 = Math.random();
				// Let T = concentration/3 + attacking/3 + skill of the taker (skill is not divided
				// here), and G the away strengthGK. Chance = T/(T+G) × 0.6 × T/G + 0.4. For
				// example, T = 100 and G = 80 give 0.556 × 0.6 × 1.25 + 0.4 ≈ 0.817. The value
				// passes 1 when T is far above G: T = 200 and G = 50 give 1.92, and every kick
				// then scores.
				double PenaltiePerc_HomeTeam = ((playersHome.get(this.numRound - 1).getConcentration_now() / 3.0 +
						(playersHome.get(this.numRound - 1)).getAttacking_now() / 3.0 +
						(playersHome.get(this.numRound - 1)).getSkill_now()) /
						((playersHome.get(this.numRound - 1).getConcentration_now() / 3.0 +
								(playersHome.get(this.numRound - 1)).getAttacking_now() / 3.0 + (playersHome.get(this.numRound - 1)).getSkill_now()) + strengthGK_Away)) * 0.6 *
						((playersHome.get(this.numRound - 1).getConcentration_now() / 3.0 + (playersHome.get(this.numRound - 1)).getAttacking_now() / 3.0 + (playersHome.get(this.numRound - 1)).getSkill_now()) / strengthGK_Away) + 0.4;


				// Only the taker's name comes from the database; the ratings come from the
				// lineup's Player objects.
				SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
				String playerName_penaltie_home = sqlHandler_player.getPlayerName(playersHome.get(this.numRound - 1).getId_jog());
				sqlHandler_player.close();


				// The home colours are used for the whole kick: the primary colour as background
				// and the secondary as text.
				int color1 = Color.parseColor(homeTeamColorPrimary);
				int color2 = Color.parseColor(homeTeamColorSecundary);

				ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2);
				colorAnimation1.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation1.setRepeatCount(8);
				colorAnimation1.setDuration(250);
				ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, color1);
				colorAnimation2.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation2.setRepeatCount(8);
				colorAnimation2.setDuration(250);

				// Script for draws below 0.2: one 3.5 s line with the taker's name, then "..." for
				// 1.7 s, then the result stage.
				if (rand2 < 0.2) {

					String commentsToShow_0 = playerName_penaltie_home + bt_penaltycomments_0;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(3500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(1700);

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						// The start of each script recolours the box, with the kicker's primary
						// colour as background and the secondary as text, and shows its first
						// line.
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_0);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// The "..." step is the pause before the outcome; its end listener
							// decides between stage 2 and stage 3.
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_2);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation animation) {
							// rand1 below the chance means the kick scored (stage 2); otherwise it
							// missed (stage 3). The counters are passed on unchanged, because the
							// away kick of this round is still to come.
							if (rand1 < PenaltiePerc_HomeTeam) {
								commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}

						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationStart(Animation animation) {
						}
					});

					commentsBox.startAnimation(animComments_1);
				} else if (rand2 >= 0.8) {

					// Draws of 0.8 and above: the name line for 2.5 s, comment 2 for 1.5 s, then
					// "..." for 1.7 s.
					String commentsToShow_1 = playerName_penaltie_home + bt_penaltycomments_1;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(1500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_3.setDuration(1700);

					// The scripts with three steps start with the 2.5 s step, whose start listener
					// paints the colours and the first line.
					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_1);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText(bt_penaltycomments_2);
							commentsBox.startAnimation(animComments_1);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});

					// The middle 1.5 s step hands over to the final "..." step.
					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_HomeTeam) {
								commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}

						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationStart(Animation animation) {
						}
					});

					commentsBox.startAnimation(animComments_2);
				} else if (rand2 >= 0.6 && rand2 < 0.8) {

					// Draws from 0.6 to 0.8: comment 3 followed by the name and "!", then comment
					// 4, then "...", with the same 2.5, 1.5 and 1.7 s steps.
					String commentsToShow_2 = bt_penaltycomments_3 + playerName_penaltie_home + "!";
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(1500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_3.setDuration(1700);

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_2);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText(bt_penaltycomments_4);
							commentsBox.startAnimation(animComments_1);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_HomeTeam) {
								commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}
						}
					});

					commentsBox.startAnimation(animComments_2);
				} else if (rand2 >= 0.4) {

					// Draws from 0.4 to 0.6, since 0.6 and above were taken earlier: the name with
					// comment 5, then comment 6, then "...".
					String commentsToShow_3 = playerName_penaltie_home + bt_penaltycomments_5;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(1500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_3.setDuration(1700);

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_3);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText(bt_penaltycomments_6);
							commentsBox.startAnimation(animComments_1);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_HomeTeam) {
								commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}

						}
					});

					commentsBox.startAnimation(animComments_2);
				} else {

					// The remaining draws, 0.2 to 0.4: the name with comment 7 for 2.5 s, then
					// "..." for 1.7 s.
					String commentsToShow_4 = playerName_penaltie_home + bt_penaltycomments_7;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_3.setDuration(1700);

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_4);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_HomeTeam) {
								commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}
						}
					});

					commentsBox.startAnimation(animComments_1);
				}
			} else {

				// Away kick: the same wrap, chance formula and five scripts, with the away taker
				// facing the home strengthGK and the away colours. Its results go to stage 2 or
				// stage 3 with false.
				if (this.numRound == 11) this.numRound = 1;

				double rand1 = Math.random();
				double rand2 = Math.random();
				// Same formula as for the home kick with the sides swapped. For example, T = 90
				// against a home strengthGK of 90 gives 0.5 × 0.6 × 1 + 0.4 = 0.7.
				double PenaltiePerc_AwayTeam = ((playersAway.get(this.numRound - 1).getConcentration_now() / 3.0 + playersAway.get(this.numRound - 1).getAttacking_now() / 3.0 + playersAway.get(this.numRound - 1).getSkill_now()) /
						((playersAway.get(this.numRound - 1).getConcentration_now() / 3.0 +
								playersAway.get(this.numRound - 1).getAttacking_now() / 3.0 + playersAway.get(this.numRound - 1).getSkill_now()) + strengthGK_Home)) * 0.6 *
						((playersAway.get(this.numRound - 1).getConcentration_now() / 3.0 + playersAway.get(this.numRound - 1).getAttacking_now() / 3.0 +
								playersAway.get(this.numRound - 1).getSkill_now()) / strengthGK_Home) + 0.4;

				SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
				String playerName_penaltie_away = sqlHandler_player.getPlayerName(playersAway.get(this.numRound - 1).getId_jog());
				sqlHandler_player.close();

				// The away kick paints the box in the away team's primary and secondary colours.
				int color1 = Color.parseColor(awayTeamColorPrimary);
				int color2 = Color.parseColor(awayTeamColorSecundary);

				ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2);
				colorAnimation1.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation1.setRepeatCount(8);
				colorAnimation1.setDuration(250);
				ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, color1);
				colorAnimation2.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation2.setRepeatCount(8);
				colorAnimation2.setDuration(250);

				if (rand2 < 0.2) {

					String commentsToShow_0 = playerName_penaltie_away + bt_penaltycomments_0;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(3500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(1700);

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_0);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_2);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation animation) {
							// rand1 against the away chance. Stages 2 and 3 receive false, so the
							// away count and the away circles are the ones updated.
							if (rand1 < PenaltiePerc_AwayTeam) {
								commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationStart(Animation animation) {
						}
					});

					commentsBox.startAnimation(animComments_1);
				} else if (rand2 >= 0.8) {

					// Away version of the three-step script for draws of 0.8 and above.
					String commentsToShow_1 = playerName_penaltie_away + bt_penaltycomments_1;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(1500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_3.setDuration(1700);

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_1);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText(bt_penaltycomments_2);
							commentsBox.startAnimation(animComments_1);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_AwayTeam) {
								commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationStart(Animation animation) {
						}
					});
					commentsBox.startAnimation(animComments_2);
				} else if (rand2 >= 0.6 && rand2 < 0.8) {

					// Away version of the script built from comments 3 and 4.
					String commentsToShow_2 = bt_penaltycomments_3 + playerName_penaltie_away + "!";
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(1500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_3.setDuration(1700);

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_2);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText(bt_penaltycomments_4);
							commentsBox.startAnimation(animComments_1);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_AwayTeam) {
								commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					commentsBox.startAnimation(animComments_2);
				} else if (rand2 >= 0.4 && rand2 < 0.6) {

					// Away version of the script built from comments 5 and 6; here the range 0.4
					// to 0.6 is written out in full.
					String commentsToShow_3 = playerName_penaltie_away + bt_penaltycomments_5;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(1500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_3.setDuration(1700);

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_3);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText(bt_penaltycomments_6);
							commentsBox.startAnimation(animComments_1);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_AwayTeam) {
								commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}
						}
					});

					commentsBox.startAnimation(animComments_2);
				} else {

					// Away version of the two-step script with comment 7.
					String commentsToShow_4 = playerName_penaltie_away + bt_penaltycomments_7;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_3.setDuration(1700);

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_4);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_AwayTeam) {
								commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationStart(Animation animation) {
						}
					});

					commentsBox.startAnimation(animComments_1);
				}
			}

		} else if (stageOfPenalties == 2) {

			// Home goal: flashes the home colours as for a match goal and shows the goal text,
			// then the updated score, then colours this round's home circle green and checks
			// whether the shoot-out is over.
			if (penaltieStartsAtHome == true) {

				int color1 = Color.parseColor(homeTeamColorPrimary);
				int color2 = Color.parseColor(homeTeamColorSecundary);

				ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2);
				colorAnimation1.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation1.setRepeatCount(8);
				colorAnimation1.setDuration(250);
				ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, color1);
				colorAnimation2.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation2.setRepeatCount(8);
				colorAnimation2.setDuration(250);

				commentsBox.setText(getResources().getString(R.string.match_goal));

				colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animator) {
						// Each frame writes the animated colour into the shared background; the
						// end listener puts back the resting #9BBAB5.
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						int colorSet = (int) animator.getAnimatedValue();

						drawable1.setColor(colorSet);

					}
				});
				colorAnimation1.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animator) {

						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(Color.parseColor("#9BBAB5"));


					}
				});
				colorAnimation1.start();


				colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animator) {
						commentsBox.setTextColor((int) animator.getAnimatedValue());
					}
				});
				colorAnimation2.start();

				colorAnimation2.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animator) {


					}
				});

				colorAnimation2.start();

				Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
				animComments_2.setDuration(2500);
				Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
				animComments_3.setDuration(3500);

				// The home count rises when the 3.5 s step starts, so the score shown when it ends
				// already includes this kick.
				animComments_3.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						matchUser.setPenaltiesHome(matchUser.getPenaltiesHome() + 1);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The score appears in the resting text colour as "home - away" and stays
						// for 2.5 s before the circle is coloured.
						commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
						commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
						commentsBox.startAnimation(animComments_2);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				// One animator per kick, white to ball_darkgreen in 350 ms, created fresh on each
				// call, so listeners from earlier kicks are not attached to it. The branch below
				// attaches it to the circle for numRound_REAL; rounds after 5 match no branch and
				// colour nothing.
				int colorPenalty = ContextCompat.getColor(this, R.color.ball_darkgreen);
				final ValueAnimator colorAnimation_penalty = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, colorPenalty);
				colorAnimation_penalty.setDuration(350);

				animComments_2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {

						if (numRound_REAL == 1) {

							CircularTextView homeText = penaltieHome1;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();

						} else if (numRound_REAL == 2) {

							CircularTextView homeText = penaltieHome2;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();

						} else if (numRound_REAL == 3) {

							CircularTextView homeText = penaltieHome3;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 4) {

							CircularTextView homeText = penaltieHome4;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 5) {

							CircularTextView homeText = penaltieHome5;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {
								}
							});
							colorAnimation_penalty.start();
						}

						// Early finish after a home goal, with this round's away kick still to
						// come: after round 4 a lead of 3 or more, and after round 5 a lead of 2
						// or more, cannot be caught. For example, at 4–1 after the home 4th kick,
						// away has 1 from three kicks, and its two remaining kicks reach at most
						// 3.
						if (numRound_REAL == 4) {

							if ((matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway()) > 2)
								isPenaltiesFinished = true;
						}

						if (numRound_REAL == 5) {
							if ((matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway()) > 1)
								isPenaltiesFinished = true;
						}

						// If it is finished, stage 4 names the home team. Otherwise the away side
						// kicks next in the same round, so the counters are not advanced here.
						if (isPenaltiesFinished) {
							commentsFill_Penalties(4, true, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						} else {
							commentsFill_Penalties(1, false, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				commentsBox.startAnimation(animComments_3);

			} else {

				// Away goal: the same sequence with the away colours, the away count and the away
				// circles.
				int color1 = Color.parseColor(awayTeamColorPrimary);
				int color2 = Color.parseColor(awayTeamColorSecundary);

				ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2);
				colorAnimation1.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation1.setRepeatCount(8);
				colorAnimation1.setDuration(250);
				ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, color1);
				colorAnimation2.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation2.setRepeatCount(8);
				colorAnimation2.setDuration(250);

				commentsBox.setText(getResources().getString(R.string.match_goal));

				colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animator) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						int colorSet = (int) animator.getAnimatedValue();

						drawable1.setColor(colorSet);
					}
				});
				colorAnimation1.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animator) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(Color.parseColor("#9BBAB5"));

					}
				});
				colorAnimation1.start();

				colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animator) {
						commentsBox.setTextColor((int) animator.getAnimatedValue());
					}
				});
				colorAnimation2.start();
				colorAnimation2.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animator) {
					}
				});

				colorAnimation2.start();
				Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
				animComments_2.setDuration(2500);
				Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
				animComments_3.setDuration(3500);

				// The away count rises when the 3.5 s step starts, just as the home count does
				// after a home goal.
				animComments_3.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						matchUser.setPenaltiesAway(matchUser.getPenaltiesAway() + 1);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
						commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
						commentsBox.startAnimation(animComments_2);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				int colorPenalty = ContextCompat.getColor(this, R.color.ball_darkgreen);
				final ValueAnimator colorAnimation_penalty = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, colorPenalty);
				colorAnimation_penalty.setDuration(350);

				animComments_2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						// Away circle for the round just completed; rounds after 5 have no circle.
						if (numRound_REAL == 1) {
							CircularTextView awayText = penaltieAway1;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {
								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 2) {

							CircularTextView awayText = penaltieAway2;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {
								}
							});
							colorAnimation_penalty.start();

						} else if (numRound_REAL == 3) {
							CircularTextView awayText = penaltieAway3;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 4) {
							CircularTextView awayText = penaltieAway4;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 5) {

							CircularTextView awayText = penaltieAway5;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						}

						// Decision once both sides have kicked in the round: after round 3 a
						// margin of 3 or more either way ends it, after round 4 a margin of 2 or
						// more, and from round 5 on any margin. For example, 3–0 after three
						// rounds cannot be levelled with two kicks left for each side.
						if (numRound_REAL == 3)
							if ((matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway()) > 2)
								isPenaltiesFinished = true;
						if (numRound_REAL == 3)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) > 2)
								isPenaltiesFinished = true;
						if (numRound_REAL == 4)
							if ((matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway()) > 1)
								isPenaltiesFinished = true;
						if (numRound_REAL == 4)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) > 1)
								isPenaltiesFinished = true;
						if (numRound_REAL >= 5)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) != 0)
								isPenaltiesFinished = true;
						// Both counters advance only after the away kick, so a round means one
						// kick per side. numRound may reach 11 here; the next call wraps it back
						// to 1.
						numRound = numRound + 1;
						numRound_REAL = numRound_REAL + 1;

						if (isPenaltiesFinished) {
							commentsFill_Penalties(4, false, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						} else {
							// Otherwise the next round opens with a home kick, using the advanced
							// counters.
							commentsFill_Penalties(1, true, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				commentsBox.startAnimation(animComments_3);
			}
		} else if (stageOfPenalties == 3) {

			// Home miss: one of three miss comments, shown for 3.5 s in the home colours and then
			// for 2 s, then the score in resting colours for 2.5 s, and finally this round's home
			// circle turns red.
			if (penaltieStartsAtHome == true) {

				// Miss comment: above 0.4 comment 8 (60%), above 0.25 comment 9 (15%), otherwise
				// comment 10 (25%). For example, a draw of 0.3 shows comment 9.
				double rand = Math.random();

				int color1 = Color.parseColor(homeTeamColorPrimary);
				int color2 = Color.parseColor(homeTeamColorSecundary);

				Animation animComments_1 = new AlphaAnimation((float) 0.9, 1);
				animComments_1.setDuration(3500);
				Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
				animComments_2.setDuration(2000);
				Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
				animComments_3.setDuration(2500);

				// Red instead of green marks the miss; neither count changes for a missed kick.
				int colorPenalty = ContextCompat.getColor(this, R.color.ball_red);
				final ValueAnimator colorAnimation_penalty = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, colorPenalty);
				colorAnimation_penalty.setDuration(350);

				if (rand > 0.4) {
					commentsBox.setText(bt_penaltycomments_8);
				} else if (rand > 0.25) {
					commentsBox.setText(bt_penaltycomments_9);
				} else {
					commentsBox.setText(bt_penaltycomments_10);
				}

				animComments_1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						// The first step paints the box in the home colours while the miss
						// comment, already set, stays on screen.
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(color1);
						commentsBox.setTextColor(color2);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						commentsBox.startAnimation(animComments_2);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				animComments_2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						// Back to resting colours, with the unchanged score shown for 2.5 s.
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(Color.parseColor("#9BBAB5"));
						commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
						commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
						commentsBox.startAnimation(animComments_3);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				animComments_3.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {

						if (numRound_REAL == 1) {
							CircularTextView homeText = penaltieHome1;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();

						} else if (numRound_REAL == 2) {
							CircularTextView homeText = penaltieHome2;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();

						} else if (numRound_REAL == 3) {
							CircularTextView homeText = penaltieHome3;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 4) {
							CircularTextView homeText = penaltieHome4;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 5) {

							CircularTextView homeText = penaltieHome5;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						}

						// After a home miss, only an away lead can end the shoot-out before the
						// away kick: a lead above 2 after round 3, above 1 after round 4, or any
						// lead from round 5 on. For example, in round 5 home misses and stays on 3
						// while away has 4 from four kicks; a margin of 1 is enough.
						if (numRound_REAL == 3)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) > 2)
								isPenaltiesFinished = true;
						if (numRound_REAL == 4)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) > 1)
								isPenaltiesFinished = true;
						if (numRound_REAL >= 5)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) > 0)
								isPenaltiesFinished = true;

						// The final message then names the away team (false). Otherwise the away
						// side still has to kick this round, so the counters stay as they are.
						if (isPenaltiesFinished) {
							commentsFill_Penalties(4, false, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						} else {
							commentsFill_Penalties(1, false, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						}

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}


					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				commentsBox.startAnimation(animComments_1);
			} else {
				// Away miss: the same sequence in the away colours. After it the round is
				// complete, so the same round checks as after an away goal apply and both counters
				// advance.
				double rand = Math.random();

				// The away colours are used for the miss comment step, just as the home colours
				// are for a home miss.
				int color1 = Color.parseColor(awayTeamColorPrimary);
				int color2 = Color.parseColor(awayTeamColorSecundary);
				Animation animComments_1 = new AlphaAnimation((float) 0.9, 1);
				animComments_1.setDuration(3500);
				Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
				animComments_2.setDuration(2000);
				Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
				animComments_3.setDuration(2500);

				int colorPenalty = ContextCompat.getColor(this, R.color.ball_red);
				final ValueAnimator colorAnimation_penalty = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, colorPenalty);
				colorAnimation_penalty.setDuration(350);

				if (rand > 0.4) {
					commentsBox.setText(bt_penaltycomments_8);
				} else if (rand > 0.25) {
					commentsBox.setText(bt_penaltycomments_9);
				} else {
					commentsBox.setText(bt_penaltycomments_10);
				}

				animComments_1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(color1);
						commentsBox.setTextColor(color2);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						commentsBox.startAnimation(animComments_2);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				animComments_2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(Color.parseColor("#9BBAB5"));
						commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
						commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
						commentsBox.startAnimation(animComments_3);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				animComments_3.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {

						if (numRound_REAL == 1) {
							CircularTextView awayText = penaltieAway1;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {
								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 2) {
							CircularTextView awayText = penaltieAway2;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {
								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 3) {
							CircularTextView awayText = penaltieAway3;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 4) {
							CircularTextView awayText = penaltieAway4;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 5) {
							CircularTextView awayText = penaltieAway5;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						}

						// Same round-end rules as after an away goal: a margin above 2 at round 3,
						// above 1 at round 4, and any margin from round 5 on.
						if (numRound_REAL == 3)
							if ((matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway()) > 2)
								isPenaltiesFinished = true;
						if (numRound_REAL == 3)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) > 2)
								isPenaltiesFinished = true;
						if (numRound_REAL == 4)
							if ((matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway()) > 1)
								isPenaltiesFinished = true;
						if (numRound_REAL == 4)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) > 1)
								isPenaltiesFinished = true;
						if (numRound_REAL >= 5)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) != 0)
								isPenaltiesFinished = true;

						// Both counters advance after the away kick, whether it scored or missed.
						numRound = numRound + 1;
						numRound_REAL = numRound_REAL + 1;

						if (isPenaltiesFinished) {
							commentsFill_Penalties(4, true, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						} else {
							commentsFill_Penalties(1, true, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						}

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				commentsBox.startAnimation(animComments_1);

			}

		} else if (stageOfPenalties == 4) {

			// Final message for the home side: the team name with comment 11, or comments 12 and
			// 13 around the name, each half the time. Then comes the score, and then bt_start is
			// re-enabled. Its next tap finds isPenaltiesFinished set and saves through
			// MyAsyncTask.
			if (penaltieStartsAtHome == true) {

				double rand = Math.random();

				int color1 = Color.parseColor(homeTeamColorPrimary);
				int color2 = Color.parseColor(homeTeamColorSecundary);

				Animation animComments_1 = new AlphaAnimation((float) 0.9, 1);
				animComments_1.setDuration(3000);
				Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
				animComments_2.setDuration(1000);
				Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
				animComments_3.setDuration(2000);

				// The winner's name is read from teamNames, filled in onCreate, rather than from
				// matchUser.
				String teamName = teamNames.get(matchUser.getId_home());

				if (rand < 0.5) {
					String commentFull = teamName + bt_penaltycomments_11;
					commentsBox.setText(commentFull);
				} else {
					String commentFull = bt_penaltycomments_12 + teamName + bt_penaltycomments_13;
					commentsBox.setText(commentFull);
				}

				animComments_1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(color1);
						commentsBox.setTextColor(color2);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						commentsBox.startAnimation(animComments_2);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				// After 1 s in the team colours the box returns to rest and shows the final
				// shoot-out score for 2 s.
				animComments_2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(Color.parseColor("#9BBAB5"));
						commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
						commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
						commentsBox.startAnimation(animComments_3);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				animComments_3.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						// Only bt_start is re-enabled; lineup and speed stay locked until the
						// screen is left.
						bt_start.setTextColor(Color.parseColor("#ffffff"));
						bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this,
								R.drawable.bt_transparent_white));
						bt_start.setClickable(true);
						bt_start.setText("NEXT");
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {

					}

				});

				commentsBox.startAnimation(animComments_1);
			} else {
				// Away variant: the same messages with the away name, but at the end it starts
				// MyAsyncTask directly instead of waiting for a tap.
				double rand = Math.random();

				int color1 = Color.parseColor(awayTeamColorPrimary);
				int color2 = Color.parseColor(awayTeamColorSecundary);

				Animation animComments_1 = new AlphaAnimation((float) 0.9, 1);
				animComments_1.setDuration(3000);
				Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
				animComments_2.setDuration(1000);
				Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
				animComments_3.setDuration(2000);

				String teamName = teamNames.get(matchUser.getId_away());

				if (rand < 0.5) {
					String commentFull = teamName + bt_penaltycomments_11;
					commentsBox.setText(commentFull);
				} else {
					String commentFull = bt_penaltycomments_12 + teamName + bt_penaltycomments_13;
					commentsBox.setText(commentFull);
				}

				animComments_1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(color1);
						commentsBox.setTextColor(color2);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						commentsBox.startAnimation(animComments_2);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				animComments_2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(Color.parseColor("#9BBAB5"));
						commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
						commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
						commentsBox.startAnimation(animComments_3);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				animComments_3.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						// MyAsyncTask saves the round and then opens the fixtures screen without
						// any further tap.
						new MyAsyncTask(MatchCup.this).execute();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				commentsBox.startAnimation(animComments_1);
			}
		}
	}


    /**
     * One tick of the user's tie on the UI thread. It advances the minute every third play, runs
     * one possession move and resolves any chance. It then refreshes fitness, strength, the bars
     * and the counters, lets CPU sides react and announces their changes. When the period's end
     * minute is reached, it stops the clock and hands over to MyAsyncTask_beggin.
     */
    private void updateProgressTimer() {

        // Every tick starts from a blank grid, so only the current ball cell is tinted.
        clearPosViews();

        NumberFormat decimalFormatDef = NumberFormat.getInstance();
        decimalFormatDef.setMaximumFractionDigits(0);
        decimalFormatDef.setMinimumFractionDigits(0);

        // End minute of the running period: 45 while isHalftime is set, 120 in extra time, 90
        // otherwise. isHalftime is cleared at minute 45, and isExtraTime is set only by
        // doInBackground_task at 90.
        int minsToEnd = 90;
        if (isHalftime) {
            minsToEnd = 45;
        } else if (isExtraTime) {
            minsToEnd = 120;
        }

        if (minutes < minsToEnd) {

            // The minute moves on once the Match has counted three plays in it; the count then
            // restarts and the label shows the new minute.
            if (matchUser.getNumPlaysInMinute() >= 3) {
                minutes++;
                matchUser.setNumPlaysInMinute(0);
                minutesLabel.setText(minutes + "\'");
            }

            // runPossession settles which side has the ball for this play, and the window below
            // records it.
            matchUser.runPossession();

            if (matchUser.isHomeHasTheBall()) {

                // The window holds at most 31 plays: entries are added until there are 31, after
                // which the oldest is dropped for each new one.
                if (last10minutesArray.size() <= 30) {
                    last10minutesArray.add(0);
                } else {
                    last10minutesArray.remove(0);
                    last10minutesArray.add(0);
                }
            } else {
                if (last10minutesArray.size() <= 30) {
                    last10minutesArray.add(1);
                } else {
                    last10minutesArray.remove(0);
                    last10minutesArray.add(1);
                }
            }

            // A result above -1 means the ball moves: posToPass picks the target cell, and a -1
            // from it keeps the ball where it is. A -1 from movePositionOrShoot means a shot
            // situation, which Danger resolves below.
            int nVazio = matchUser.movePositionOrShoot();

            if (nVazio > -1) {
                nVazio = matchUser.posToPass();
                if (nVazio > -1) {
                    matchUser.setPos_WhereIsTheBall(nVazio);
                }
                fillPosView(matchUser.isHomeHasTheBall());
            } else {
                fillPosView(matchUser.isHomeHasTheBall());

                if (matchUser.Danger()) {
                    double goalPenalty = Math.random();
                    // 4% of dangerous moments become set pieces. Cells 3 and 23, the centre cells
                    // of the first and last rows of the five-wide grid used by fillPosView, give a
                    // penalty; any other cell gives a free kick.
                    if (goalPenalty < 0.04) {

                        int posBackandIWass = matchUser.getPos_WhereIsTheBall();

                        if (posBackandIWass == 23 || posBackandIWass == 3) {

                            matchUser.setPenalty(true);
                            // isGoalPenalty decides the outcome and isGoal then reports it. A
                            // scored penalty is credited to the attacking side's set-piece taker.
                            matchUser.isGoalPenalty();
                            if (matchUser.isGoal()) {

                                if (matchUser.isHomeHasTheBall()) {
                                    // updateMatchWithGoal must run before commentsFill, because
                                    // the goal commentary later reads getLastScorer and the goal
                                    // totals; resetAfterGoal follows both.
                                    matchUser.updateMatchWithGoal(matchUser.getSetPieceTaker_home(), minutes);
                                } else {
                                    matchUser.updateMatchWithGoal(matchUser.getSetPieceTaker_away(), minutes);
                                }

                                if (matchUser.isHomeHasTheBall()) {
                                    // The pulse goes on the scoring side's label; the label's text
                                    // is redrawn further down in the same tick.
                                    homeScore_label.startAnimation(scaleScore);
                                } else {
                                    awayScore_label.startAnimation(scaleScore);
                                }

                                if (matchUser.isHomeHasTheBall()) {
                                    commentsFill(1, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                                } else {
                                    commentsFill(1, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                                }
                                matchUser.resetAfterGoal();
                            } else {
                                // Missed penalty: shown at minutes + 1 with the player from
                                // getChanceMissedPlayerName. No pause and no animation.
                                matchUser.DangerNotSucessed();
                                commentsBox.setTextColor(ContextCompat.getColor(this, R.color.darkgray_comments));
                                commentsBox.setText((minutes + 1) + "\' - " + getResources().getString(R.string.match_comment_10) + matchUser.getChanceMissedPlayerName() + " (" + getResources().getString(R.string.match_penalty) + ")");
                            }
                        } else {
                            // Free kick: the flag is set before isGoalFreekick so the goal
                            // commentary can label the goal as a free kick.
                            matchUser.setFreeckick(true);
                            if (matchUser.isGoalFreekick()) {

                                if (matchUser.isHomeHasTheBall()) {
                                    matchUser.updateMatchWithGoal(matchUser.getSetPieceTaker_home(), minutes);
                                } else {
                                    matchUser.updateMatchWithGoal(matchUser.getSetPieceTaker_away(), minutes);
                                }

                                if (matchUser.isHomeHasTheBall()) {
                                    homeScore_label.startAnimation(scaleScore);
                                } else {
                                    awayScore_label.startAnimation(scaleScore);
                                }

                                if (matchUser.isHomeHasTheBall()) {
                                    commentsFill(1, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                                } else {
                                    commentsFill(1, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                                }
                                matchUser.resetAfterGoal();
                            } else {
                                matchUser.DangerNotSucessed();
                                if (matchUser.isChanceMissed()) {
                                    commentsBox.setTextColor(ContextCompat.getColor(this, R.color.darkgray_comments));
                                    commentsBox.setText((minutes + 1) + "\' - " + getResources().getString(R.string.match_comment_10) + matchUser.getChanceMissedPlayerName());
                                }
                            }
                        }
                    } else {
                        // Open play: whoTriedGoal returns the scorer's id, or a value below 1 when
                        // there is no goal.
                        int thisGoal = matchUser.whoTriedGoal();
                        if (thisGoal < 1) {
                            matchUser.DangerNotSucessed();
                            if (matchUser.isChanceMissed()) {
                                commentsBox.setTextColor(ContextCompat.getColor(this, R.color.darkgray_comments));
                                commentsBox.setText((minutes + 1) + "\' - " + getResources().getString(R.string.match_comment_10) + matchUser.getChanceMissedPlayerName());
                            }
                        } else {
                            // An offside goal leaves the score unchanged: the offside commentary
                            // runs, and resetAfterGoalOffside restarts play.
                            if (!matchUser.isOffside()) {
                                matchUser.updateMatchWithGoal(thisGoal, minutes);

                                if (matchUser.isHomeHasTheBall()) {
                                    homeScore_label.startAnimation(scaleScore);
                                } else {
                                    awayScore_label.startAnimation(scaleScore);
                                }

                                if (matchUser.isHomeHasTheBall()) {
                                    commentsFill(1, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                                } else {
                                    commentsFill(1, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                                }
                                matchUser.resetAfterGoal();
                            } else {

                                if (matchUser.isHomeHasTheBall()) {
                                    commentsFill(6, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                                } else {
                                    commentsFill(6, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                                }
                                matchUser.resetAfterGoalOffside();
                            }
                        }
                    }
                } else {
                    matchUser.DangerNotSucessed();
                }
            }

            // The first play of each minute runs the once-per-minute work; minutes 0, 90 and 120
            // are skipped.
            if (matchUser.getNumPlaysInMinute() == 1 && minutes != 0 && minutes != 90 && minutes != 120) {
                matchUser.updateFitness();
            }

            //atualizar força e moral (a cada 3')
            if ((minutes % 3 == 0) && matchUser.getNumPlaysInMinute() == 1 && minutes != 0) {

                matchUser.makeAllSomas();
                matchUser.refreshFormationStrengh(true);
                matchUser.refreshFormationStrengh(false);
            }

            //progress possession
            int nPlay = (minutes * 3) + matchUser.getNumPlaysInMinute();
            // Plays so far = minutes × 3 + plays in the current minute. For example, minute 20
            // with one play gives 61 plays; with getPossHome at 33 the bar shows about 54.1%.
            float poss = ((float) matchUser.getPossHome() / nPlay) * 100;
            possession_progress.setProgress(poss);

            int sum = 0;
            for (int i = 0; i < last10minutesArray.size(); i++) {
                sum += last10minutesArray.get(i);
            }
            // Home share of the window: the number of entries minus the away entries, divided by
            // the size. For example, 31 entries with 10 away plays give (31 − 10) / 31 ≈ 67.7%.
            float last10 = ((float) (last10minutesArray.size() - sum) / last10minutesArray.size()) * 100;
            last10_progress.setProgress(last10);

            // The score and both counters are redrawn from the Match on every tick, after any goal
            // in this tick has been recorded.
            homeScore_label.setText(decimalFormatDef.format(matchUser.getHome_goals()));
            awayScore_label.setText(decimalFormatDef.format(matchUser.getAway_goals()));

            homeAttempts_label.setText(decimalFormatDef.format(matchUser.getnAttackingPlays_home()));
            awayAttempts_label.setText(decimalFormatDef.format(matchUser.getnAttackingPlays_away()));

            homeCutChances.setText(decimalFormatDef.format(matchUser.getnChances_home()));
            awayCutChances.setText(decimalFormatDef.format(matchUser.getnChances_away()));


            // CPU reactions, once per minute. The substitution and strategy checks receive the
            // goal difference from that side's view: at 1–2 a home CPU gets −1 and an away CPU
            // gets +1.
            if (matchUser.getNumPlaysInMinute() == 1 && minutes != 0 && minutes != 90 && minutes != 120) {
                if (matchUser.isHomeCPU()) {
                    matchUser.isCPUchangingSubs(true, matchUser.getHome_goals() - matchUser.getAway_goals(), minutes, this);
                    matchUser.isCPUchangingStrat(true, matchUser.getHome_goals() - matchUser.getAway_goals(), minutes);
                }

                if (matchUser.isAwayCPU()) {
                    matchUser.isCPUchangingSubs(false, matchUser.getAway_goals() - matchUser.getHome_goals(), minutes, this);
                    matchUser.isCPUchangingStrat(false, matchUser.getAway_goals() - matchUser.getHome_goals(), minutes);
                }

                // Announcements follow a priority. A substitution comes first; otherwise, from
                // minute 60 to 85, a formation change. The tactic line at 60, 80 or 100 and the
                // injury check both require that there was no goal, no substitution and no
                // formation change.
                if (matchUser.isCPUChanging()) {
                    if (!matchUser.isGoal()) {
                        // The substitution commentary goes to the home side whenever the home team
                        // is CPU, and to the away side otherwise.
                        if (matchUser.isHomeCPU()) {
                            commentsFill(2, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                        } else {
                            commentsFill(2, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                        }
                    }
                }

                if (!matchUser.isCPUChanging() && !matchUser.isGoal()) {
                    // Formation checks run only from minute 60 to 85, once per minute, for each
                    // CPU side.
                    if (minutes > 59 && minutes <= 85) {
                        if (matchUser.isHomeCPU()) {
                            matchUser.isCPUchangingFormation(true, matchUser.getHome_goals() - matchUser.getAway_goals(), minutes, this);
                        }

                        if (matchUser.isAwayCPU()) {
                            matchUser.isCPUchangingFormation(false, matchUser.getAway_goals() - matchUser.getHome_goals(), minutes, this);
                        }
                        if (matchUser.isCPUChangingFormation()) {
                            if (matchUser.isHomeCPU()) {
                                commentsFill(5, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                            } else {
                                commentsFill(5, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                            }
                        }
                    }
                }

                if (!matchUser.isCPUChanging() && !matchUser.isGoal() && !matchUser.isCPUChangingFormation()) {
                    // Tactic lines go to the home side when it is CPU, and to the away side
                    // otherwise.
                    if (minutes == 60 || minutes == 80 || minutes == 100) {
                        if (matchUser.isHomeCPU()) {
                            commentsFill(3, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                        } else {
                            commentsFill(3, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                        }
                    }
                }

                if (!matchUser.isGoal() && !matchUser.isCPUChanging() && !matchUser.isCPUChangingFormation()) {
                    // isInjuryFunc sets the injury flags for this minute, and each flagged side
                    // gets its own injury commentary.
                    matchUser.isInjuryFunc(minutes);
                    if (matchUser.isInjury_home()) {
                        commentsFill(4, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                    }
                    if (matchUser.isInjury_away()) {
                        commentsFill(4, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                    }
                }
            }
        } else {
            // Period over. At the end of the first half isHalftime is cleared, so the next start
            // runs to 90, or to 120 once extra time has been set.
            if (isHalftime) {
                isHalftime = false;
            }
            // timerAction stops the running clock and relabels bt_start. The start animation is
            // cleared and the speed buttons are locked.
            timerAction();
            bt_start.clearAnimation();
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);

            // setEnabled(false) is needed on top of setClickable(false): stopTimer's 500 ms unlock
            // restores clickability, but a disabled button still ignores taps until the dialog
            // button re-enables it.
            bt_1x.setEnabled(false);
            bt_15x.setEnabled(false);

            // Simulates the rest of the round up to this minute on a worker thread, then shows the
            // break or full-time dialog.
            MyAsyncTask_beggin AsyncTask_beggin = new MyAsyncTask_beggin(this);
            AsyncTask_beggin.execute();
        }
    }


    /**
     * Saves the round: results; players' fitness, harmony, morale, appearances and goals; the
     * stadiums' lowest attendance; managers' records; and the teams' gate money and cup status. It
     * runs off the UI thread, from doInBackground_task or MyAsyncTask, and touches only data. It
     * must run at most once per screen, because it appends matchUser to matches.
     */
    private void updateGames() {
        System.out.println("----------------------------------_> UDPATE GAMES  <-----------------------------------");

        // From here on, matches holds every fixture of the round, the user's tie included.
        matches.add(matchUser);

        ////region----------------- RESULTS DATABASE ----------------
        SQLHandler_resultCup resultsDatabase = new SQLHandler_resultCup(MatchCup.this);
        resultsDatabase.updateResultWithArrayMatch(matches);
        resultsDatabase.close();

        long startTime = System.nanoTime();

        ////region----------------- PLAYERS DATABASE ----------------
        SQLHandler_player database_player = new SQLHandler_player(MatchCup.this);

        // All players, and this season's history rows keyed by player id, are loaded once and
        // updated in memory before each bulk write.
        ArrayList<Player> playerAllArray = database_player.getPlayers();
        SQLHandler_player_history database_playerHistory = new SQLHandler_player_history(MatchCup.this);
        HashMap<Integer, Player_History> playersHistoryActualSeason = database_playerHistory.getPlayerHistory_bySeasonActual(season);


        //update players
        for (int i = 0; i < matches.size(); i++) {

            // Each lineup player's end-of-match fitness is copied onto the matching entry of the
            // full list, which also gains 1.5 harmony. The entry is found by scanning the whole
            // list for the id.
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
            // Next, every squad member of both clubs in a fixture, in the lineup or not, gains 4.5
            // fitness and 0.5 harmony through addFitness and addHarmony.
            for (int k = 0; k < playerAllArray.size(); k++) {
                if (playerAllArray.get(k).getId_team() == matches.get(i).getId_home() || playerAllArray.get(k).getId_team() == matches.get(i).getId_away()) {
                    playerAllArray.get(k).addFitness(4.5);
                    playerAllArray.get(k).addHarmony(0.5);
                }
            }
        }

        // This list is written before the morale pass below, which works on the Match's own Player
        // objects and saves them separately.
        database_player.updatePlayersMatchFitnessHarmony(playerAllArray);

        for (int i = 0; i < matches.size(); i++) {

            // Winners gain morale and losers lose it according to the goal margin, with true
            // passed for the home side. A draw on goals changes nothing, even if a shoot-out
            // followed. Every lineup player also gets one appearance, so a history row must exist
            // for each of them.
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

            // Saves the home lineup's Player objects after the morale change.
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

            // Substitutes follow the same morale rule but get no appearance; each bench is saved
            // after its loop.
            for (int j = 0; j < matches.get(i).getSubs_home().size(); j++) {

                //calculate the Moral from jogos
                if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {
                    int dif_goals = matches.get(i).getHome_goals() - matches.get(i).getAway_goals();
                    matches.get(i).getSubs_home().get(j).addMoralVitoria(dif_goals, true);
                } else if (matches.get(i).getHome_goals() < matches.get(i).getAway_goals()) {
                    int dif_goals = matches.get(i).getAway_goals() - matches.get(i).getHome_goals();
                    matches.get(i).getSubs_home().get(j).addMoralLoss(dif_goals, true);
                }

            }

            database_player.updatePlayersWithArrayListMatchSubs(matches.get(i).getSubs_home());

            for (int j = 0; j < matches.get(i).getSubs_away().size(); j++) {

                //calculate the Moral from jogos
                if (matches.get(i).getAway_goals() > matches.get(i).getHome_goals()) {
                    int dif_goals = matches.get(i).getAway_goals() - matches.get(i).getHome_goals();
                    matches.get(i).getSubs_away().get(j).addMoralVitoria(dif_goals, false);
                } else if (matches.get(i).getAway_goals() < matches.get(i).getHome_goals()) {
                    int dif_goals = matches.get(i).getHome_goals() - matches.get(i).getAway_goals();
                    matches.get(i).getSubs_away().get(j).addMoralLoss(dif_goals, false);
                }
            }

            database_player.updatePlayersWithArrayListMatchSubs(matches.get(i).getSubs_away());
        }

        //UPDATE PLAYERS GOALS
        for (int j = 0; j < matches.size(); j++) {

            // Each id in the scorer lists adds one to that player's goals, once per entry, so two
            // goals by one player add 2. The ids in the two conceded lists are added to the same
            // goals field.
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

        // One bulk write of every history row touched above.
        database_playerHistory.updatePlayersHistoryWithHashMatch(playersHistoryActualSeason);

        database_player.close();
        database_playerHistory.close();

        long endTime = System.nanoTime();
        // Elapsed nanoseconds divided by 10,000,000 print the time in hundredths of a second.
        long duration = (endTime - startTime);
        System.out.println("PLAYERS-----");
        System.out.println("------------");
        System.out.println(duration / 10000000);


        ////region----------------- STADIUMS DATABASE ----------------
        SQLHandler_stadium database_stadium = new SQLHandler_stadium(MatchCup.this);
        // Lowest attendance per home ground: a record of 0 counts as none yet and is replaced by
        // the first attendance, after which only a lower attendance replaces it. For example, with
        // a record of 8,000, an attendance of 7,500 becomes the new record and 9,000 leaves it
        // unchanged.
        ArrayList<Stadium> stadiumArrayList = database_stadium.getAllStadiumData();

        for (int i = 0; i < matches.size(); i++) {
            for (int k = 0; k < stadiumArrayList.size(); k++) {
                if (stadiumArrayList.get(k).getId_e() == matches.get(i).getId_home()) {

                    int attendanceRecord = stadiumArrayList.get(k).getRecordMinAttendance();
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

        // Manager records. A home win adds a win and, when manobra is below 45, 1 to it; a home
        // draw adds a draw; a home loss adds a loss and takes 2 from manobra. An away win adds a
        // win and 2 when below 45, so 44 becomes 46; an away loss adds a loss and takes 1. A draw
        // on goals counts as a draw even when a shoot-out decided it.
        for (int i = 0; i < matches.size(); i++) {
            for (int k = 0; k < managerArrayList.size(); k++) {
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
                // Both clubs of each fixture receive attendance × a per-week rate, as cash and as
                // this week's and this year's gate. Rates: week 2 ×10, 4 ×15, 8 ×20, 12 ×30, 16
                // ×50, 20 ×75, any other week ×100. For example, 12,000 at week 8 gives each club
                // 240,000.
                if (matches.get(i).getId_home() == teamArrayList.get(k).getId() || matches.get(i).getId_away() == teamArrayList.get(k).getId()) {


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
                        // Level on goals: the home side stays in the cup only with more shoot-out
                        // goals; in every other case, equal counts included, the away team stays.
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

        // One bulk write for all teams, including those without a fixture this round, whose
        // entries are left unchanged.
        database_team.updateTeamssWithArrayCup(teamArrayList);
        database_team.close();

        teamArrayList.clear();
        playerAllArray.clear();

    }

    /**
     * Tints the grid cell holding the ball in the possessing side's bar colour at alpha 85
     * (35×2+15) out of 255, about a third. Ball cells 1 to 25 form five rows of five. The outer
     * rows split into a left cell, the centre three and a right cell; the middle three rows split
     * into a left column, a centre block and a right column. Any other value tints nothing.
     */
    private void fillPosView(boolean homePossession) {

        int pos = matchUser.getPos_WhereIsTheBall();
        //use this var to store color and alpha
        int colorView = 0;

        //select the home or away color
        if (homePossession) {
            // The possession bar already holds the chosen home and away colours, including the
            // fallback for matching colours, so the grid always matches the bars.
            colorView = ColorUtils.setAlphaComponent(possession_progress.getProgressColor(), 35*2+15);
        } else {
            colorView = ColorUtils.setAlphaComponent(possession_progress.getSecondaryProgressColor(), 35*2+15);
        }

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

        // 0x000000 has alpha 0, so each cell becomes fully transparent rather than black.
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


    @Override
    public void onClick(View view) {
        // Speed changes only when switching away from the current speed; tapping the active button
        // does nothing. The running schedule is dropped, the period is changed and saved, and the
        // clock is rescheduled at the new period if it was running.
        if (view == bt_1x && speed == 1) {
            stopTimerWithoutActivateStartButton();
            speed = 0;
            speed_clock=420;
            // Saved to the same activity preference file onCreate reads, so the choice carries
            // over to the next match played on this screen.
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
            editor.putInt("speed", speed);
            editor.apply();
            // Rescheduling happens only when the clock was running; a paused clock picks up the
            // new period at its next start.
            if (minutesState) startTimer();
            bt_1x.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_button_white_green));
            bt_1x.setTextColor(ContextCompat.getColor(this,R.color.moneygreen));
            bt_15x.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_button_transparent_white));
            bt_15x.setTextColor(ContextCompat.getColor(this,R.color.md_white_1000));
        }

        if (view == bt_15x && speed == 0) {
            stopTimerWithoutActivateStartButton();
            speed = 1;
            speed_clock=280;
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
            editor.putInt("speed", speed);
            editor.apply();
            if (minutesState) startTimer();
            bt_15x.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_button_white_green));
            bt_15x.setTextColor(ContextCompat.getColor(this,R.color.moneygreen));
            bt_1x.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_button_transparent_white));
            bt_1x.setTextColor(ContextCompat.getColor(this,R.color.md_white_1000));
        }

        if (view == bt_changeLineup) {
            // A running clock is paused through timerActionAutomatic without the button lock, and
            // bt_start then reads resume.
            if(minutesState==true) {timerActionAutomatic();minutesState=false;}

            // The changes screen receives position-to-player-id maps for both lineups, the player
            // ids of both benches, and every tactical setting of both sides.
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

            // The current in-match state of both lineups is written to the player table first, so
            // the changes screen reads it from the database.
            SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
            sqlHandler_player.updatePlayersMatch(matchUser.getActualLineup_home());
            sqlHandler_player.updatePlayersMatch(matchUser.getActualLineup_away());
            sqlHandler_player.close();

            Intent intent = new Intent(this, Match_Changes.class);
            // The match subs table is emptied and refilled with both names and the substitutions
            // used so far; onActivityResult reads names and counts back from it.
            SQLHandler_matchSubs sqlHandler_matchSubs = new SQLHandler_matchSubs(this);
            sqlHandler_matchSubs.deleteAll();
            sqlHandler_matchSubs.addSubs(matchUser.getName_home(),matchUser.getName_away(),matchUser.getnSubs_home(),matchUser.getnSubs_away());
            sqlHandler_matchSubs.close();

            intent.putExtra("indexLineUpChosenHome",lineUpPlayerHome);
            intent.putExtra("indexLineUpChosenAway",lineUpPlayerAway);
            intent.putIntegerArrayListExtra("indexSubsChosenHome",lineUpSubsHome);
            intent.putIntegerArrayListExtra("indexSubsChosenAway",lineUpSubsAway);

            // isHome tells the changes screen which side belongs to the player, judged by
            // idPlayer.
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
            // Boolean settings travel as 0 or 1 ints, and onActivityResult reads them back the
            // same way.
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
            // Request code 1; onActivityResult does not look at the code, only at the result.
            startActivityForResult(intent, 1);
        }

        if (view == bt_start) {

            // Before the shoot-out ends, this toggles the clock the same way timerAction does.
            // Once the shoot-out has ended, the tap saves the round and leaves through
            // MyAsyncTask.
            if(isPenaltiesFinished==false) {
                if(minutesState==true) stopTimer();
                else startTimer();

                minutesState = !minutesState;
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
        // This runs after every click while the shootout is on and undecided. It locks the start
        // and speed buttons and writes the shootout commentary in both teams' colours.
        if(isPenalties==true && isPenaltiesFinished==false){
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);

            // The chain starts at round 1 with taker index 1 and the home side kicking. startTimer
            // above only unlocked the buttons, and the lock just applied holds until stage 4.
            commentsFill_Penalties(1,true,teamPrincipalColors.get(matchUser.getId_home()),teamSecundaryColors.get(matchUser.getId_home()),
                    teamPrincipalColors.get(matchUser.getId_away()),teamSecundaryColors.get(matchUser.getId_away()),1,1);

        }
    }

    /**
     * Runs on the AsyncTask worker thread and touches only data, never views. It decides the tie's
     * next phase from the user's score, simulates the other fixtures of the round up to the same
     * point, and saves the round once the tie is decided.
     */
    private void doInBackground_task(){
        Long tStart = System.nanoTime();

            // A draw at 90 means extra time, a draw at 120 means penalties, and any other score at
            // 90 or 120 ends the tie. At 45 none of these applies.
            if(minutes==90 && matchUser.getHome_goals()==matchUser.getAway_goals()){
                isExtraTime=true;
            }
            if(minutes==120 && matchUser.getHome_goals()==matchUser.getAway_goals()){
                isPenalties=true;
            }
            if((minutes==90 || minutes==120) && matchUser.getHome_goals()!=matchUser.getAway_goals()) {
                isMatchFinished = true;
            }

                // Half time: each background fixture plays its first half under the same
                // three-plays-per-minute rule. No set pieces, offsides, substitutions or injuries
                // happen here; a shot becomes a goal only through whoTriedGoal.
                if(minutes==45){
                    //G A S K <<<<<<<<<<<
                    for (int j = 0; j < matches.size(); j++) {
                        // the minute only advances after three plays
                        for (int k = 0; k < 45;) {

                            // k is bumped at the start of the iteration after the third play, and
                            // the loop ends once k reaches its end minute.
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
                                        // The current minute counter k is passed as the goal's
                                        // minute, just as updateProgressTimer passes minutes.
                                        matches.get(j).updateMatchWithGoal(id_sucesso, k);
                                        matches.get(j).resetAfterGoal();
                                    }
                                }
                                else{
                                    matches.get(j).DangerNotSucessed();
                                }
                            }

                            // Fitness is updated on the first play of each minute, and the sums
                            // are rebuilt on the first play of every third minute.
                            if(matches.get(j).getNumPlaysInMinute()==1 && k!=0 && k!=90){
                                matches.get(j).updateFitness();
                            }

                            if(k%3==0 && matches.get(j).getNumPlaysInMinute()==1 && k!=0){//a cada três actualiza as próximas 2 somas!!
                                matches.get(j).makeAllSomas();
                            }
                        }
                    }
                    //G A S K >>>>>
                }

                if(minutes==90){
                    //G A S K <<<<<<<<<<<
                    for (int j = 0; j < matches.size(); j++) {
                        // At the user's 90th minute every background fixture is finished
                        // completely: the second half here, extra time for the drawn ones, and
                        // penalties for those still level. Nothing is simulated for background
                        // fixtures at 120.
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

                            // CPU strategy is checked for both sides once per minute, up to minute
                            // 87, with the goal difference from each side's view.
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

                        // Only fixtures level after 90 minutes play minutes 90 to 120.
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
                        // Background shoot-out: each kick scores with probability 0.77, home then
                        // away in every round. After the home kick, a lead above 2 at round 4 or
                        // above 1 at round 5 ends it. After the away kick, a margin above 2 at
                        // round 3, above 1 at round 4, or any margin from round 5 on ends it. The
                        // away kick of a round is still taken even when the home kick has already
                        // ended it. For example, a fifth round ending 4–3 stops the loop.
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
                                // The round counter advances after both kicks of a round.
                                penNo = penNo + 1;
                            }
                        }
                    }
                    //P E N A L T I E S  >>>>>>>>>
                }

        // Saving happens here only when the tie was decided at 90 or 120. A tie that goes to
        // penalties is saved after the shoot-out through MyAsyncTask.
        if(isMatchFinished==true){
            updateGames();
        }

        Long tEnd = System.nanoTime();
        Long tDelta = tEnd - tStart;
        System.out.println("<<<<<<<<<<<<<<<<<<<<<");
        System.out.println("+++++++<<<<<<<<<<<<<<");
        // Prints whole seconds: nanoseconds divided by 1,000,000,000.
        System.out.println(tDelta/1000000000);
    }

    /**
     * Opens the round's fixtures screen for this week and finishes this activity, so back does not
     * return to the match.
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
        // super is not called, so back only shows a toast and the match cannot be left mid-play.
        Toast.makeText(getApplicationContext(),getString(R.string.backpressed),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks, so the Timer thread no longer posts updateProgressTimer for a
        // destroyed screen.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HashMap<Integer, Integer> lineUpPlayerHome = new HashMap<>();
        HashMap<Integer, Integer> lineUpPlayerAway = new HashMap<>();

        boolean isUserHome = false;
        // The user's side is judged by id_user here, while onClick judged it by idPlayer for the
        // isHome extra.
        if (matchUser.getId_home() == id_user) {
            isUserHome = true;
        } else {
            isUserHome = false;
        }

        if (resultCode == Activity.RESULT_OK) {
            // The lineups come back as serialized HashMaps of position to player id, the same
            // shape onClick sent out.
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

            // 0 means off and any other value means on, matching the 0/1 encoding onClick used.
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
        // The names and substitution counts come from the table that onClick refilled and the
        // changes screen may have updated.
        SQLHandler_matchSubs sqlHandler_matchSubs = new SQLHandler_matchSubs(this);
        matchUser.setName_home(sqlHandler_matchSubs.getHomeName());
        matchUser.setName_away(sqlHandler_matchSubs.getAwayName());
        matchUser.setnSubs_home(sqlHandler_matchSubs.getSubsHome());
        matchUser.setnSubs_away(sqlHandler_matchSubs.getSubsAway());
        sqlHandler_matchSubs.close();

        // Positions are reset before the user's lineup is filled; after that, the sums and the
        // bench are rebuilt from the new lineup.
        matchUser.setPositionsActive();

        SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
        HashMap<Integer, Player> lineUpPlayerHome11 = new HashMap<>();
        HashMap<Integer, Player> lineUpPlayerAway11 = new HashMap<>();
        // Only the user's side is rebuilt, and the other side keeps its in-memory lineup. The
        // player handler is closed right after the lookup.
        if (isUserHome == true) {
            lineUpPlayerHome11 = sqlHandler_player.getLineup11PlayerHashFormation(lineUpPlayerHome);
            sqlHandler_player.close();
            matchUser.fillUserLineUpFromSubs(id_user, lineUpPlayerHome11);
        } else {
            lineUpPlayerAway11 = sqlHandler_player.getLineup11PlayerHashFormation(lineUpPlayerAway);
            sqlHandler_player.close();
            matchUser.fillUserLineUpFromSubs(id_user, lineUpPlayerAway11);
        }

        matchUser.makeAllSomas();
        matchUser.refreshSubsMatch();

    }


    /**
     * Runs doInBackground_task at a period break and then shows the matching dialog. It holds the
     * activity through a WeakReference and returns early in each step if the activity is gone or
     * finishing.
     */
    private static class MyAsyncTask_beggin extends AsyncTask<Void, Void, Void> {
        private WeakReference<MatchCup> activityReference;

        // only retain a weak reference to the activity
        MyAsyncTask_beggin(MatchCup context) {
            activityReference = new WeakReference<>(context);
        }


        @Override
        protected void onPreExecute() {
            MatchCup activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;
            // muestro barra progreso
            activity.bt_changeLineup.setClickable(false);
            activity.bt_start.setClickable(false);
            // bt_start stays hidden and unclickable until a dialog button brings it back.
            activity.bt_start.setVisibility(View.INVISIBLE);
            activity.bt_1x.setClickable(false);
            activity.bt_15x.setClickable(false);
            activity.linlaHeaderProgress.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... params) {
            MatchCup activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return null;
            // The whole simulation and, when the tie is decided, the save run here on the worker
            // thread, while the busy indicator is shown.
            activity.doInBackground_task();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            final MatchCup activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;

            activity.bt_changeLineup.setClickable(true);
            // The busy indicator goes away once the work is done, whichever dialog follows.
            activity.linlaHeaderProgress.setVisibility(View.GONE);


            // Half time: the ball restarts at cell 13, the centre of the grid, with the away side
            // in possession. The dialog gets possession as possHome over minutes × 3 plays; for
            // example, 80 home plays out of 135 give 0.593 and 0.407.
            if (activity.minutes == 45) {
                activity.matchUser.setPos_WhereIsTheBall(13);// en medio campo
                activity.matchUser.setHomeHasTheBall(false);
                double nPossHome = (activity.matchUser.getPossHome()) / ((double) activity.minutes * 3), nPossAway = 1 - nPossHome;
                activity.cdd = new matchDialog_cup(activity, false, activity.matchUser.getId_home(), activity.matchUser.getId_away(), activity.matchUser.getName_home(), activity.matchUser.getName_away(), nPossHome, nPossAway, activity.matchUser.getnAttackingPlays_home(), activity.matchUser.getnAttackingPlays_away(), activity.matchUser.getnChances_home(), activity.matchUser.getnChances_away(), activity.matchUser.getHome_goals(), activity.matchUser.getAway_goals(), activity.homeBadge, activity.awayBadge, activity.minutes);
                activity.cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                activity.cdd.show();
                activity.cdd.setCancelable(false);
                // The dialog cannot be cancelled, so its button is the only way on; it re-enables
                // start and both speed buttons.
                Button bt = activity.cdd.findViewById(R.id.bt_match_popup);
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.bt_start.setClickable(true);
                        activity.bt_start.setVisibility(View.VISIBLE);
                        activity.bt_1x.setClickable(true);
                        activity.bt_15x.setClickable(true);
                        activity.bt_1x.setEnabled(true);
                        activity.bt_15x.setEnabled(true);
                        activity.cdd.dismiss();
                    }
                });
            } else if (activity.minutes == 90 && activity.isExtraTime) {
                // Level at 90 with extra time set: the ball restarts at cell 13, but possession is
                // not reset. The same resume dialog follows.
                activity.matchUser.setPos_WhereIsTheBall(13);// en medio campo
                double nPossHome = (activity.matchUser.getPossHome()) / ((double) activity.minutes * 3), nPossAway = 1 - nPossHome;
                activity.cdd = new matchDialog_cup(activity, false, activity.matchUser.getId_home(), activity.matchUser.getId_away(), activity.matchUser.getName_home(), activity.matchUser.getName_away(), nPossHome, nPossAway, activity.matchUser.getnAttackingPlays_home(), activity.matchUser.getnAttackingPlays_away(), activity.matchUser.getnChances_home(), activity.matchUser.getnChances_away(), activity.matchUser.getHome_goals(), activity.matchUser.getAway_goals(), activity.homeBadge, activity.awayBadge, activity.minutes);
                activity.cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                activity.cdd.show();
                activity.cdd.setCancelable(false);
                Button bt = activity.cdd.findViewById(R.id.bt_match_popup);
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.bt_start.setClickable(true);
                        activity.bt_start.setVisibility(View.VISIBLE);
                        activity.bt_1x.setClickable(true);
                        activity.bt_15x.setClickable(true);
                        activity.bt_1x.setEnabled(true);
                        activity.bt_15x.setEnabled(true);
                        activity.cdd.dismiss();
                    }
                });
            } else if (activity.minutes == 90) {
                // Decided at 90: updateGames has already run in doInBackground_task, so the dialog
                // button only moves on to the fixtures screen. true is passed to matchDialog_cup
                // here and for the 120-minute finish; the break dialogs pass false.
                double nPossHome = (activity.matchUser.getPossHome()) / ((double) activity.minutes * 3), nPossAway = 1 - nPossHome;

                activity.cdd = new matchDialog_cup(activity, true, activity.matchUser.getId_home(), activity.matchUser.getId_away(), activity.matchUser.getName_home(), activity.matchUser.getName_away(), nPossHome, nPossAway, activity.matchUser.getnAttackingPlays_home(), activity.matchUser.getnAttackingPlays_away(), activity.matchUser.getnChances_home(), activity.matchUser.getnChances_away(), activity.matchUser.getHome_goals(), activity.matchUser.getAway_goals(), activity.homeBadge, activity.awayBadge, activity.minutes);
                activity.cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                activity.cdd.show();
                activity.cdd.setCancelable(false);
                Button bt = activity.cdd.findViewById(R.id.bt_match_popup);
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.cdd.dismiss();
                        activity.goToPosMatchCup();
                    }
                });
            } else if (activity.minutes == 120 && !activity.isPenalties) {
                // Decided in extra time: already saved, and handled the same way as the 90-minute
                // finish.
                double nPossHome = (activity.matchUser.getPossHome()) / ((double) activity.minutes * 3), nPossAway = 1 - nPossHome;
                activity.cdd = new matchDialog_cup(activity, true, activity.matchUser.getId_home(), activity.matchUser.getId_away(), activity.matchUser.getName_home(), activity.matchUser.getName_away(), nPossHome, nPossAway, activity.matchUser.getnAttackingPlays_home(), activity.matchUser.getnAttackingPlays_away(), activity.matchUser.getnChances_home(), activity.matchUser.getnChances_away(), activity.matchUser.getHome_goals(), activity.matchUser.getAway_goals(), activity.homeBadge, activity.awayBadge, activity.minutes);
                activity.cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                activity.cdd.show();
                activity.cdd.setCancelable(false);
                Button bt = activity.cdd.findViewById(R.id.bt_match_popup);
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.cdd.dismiss();
                        activity.goToPosMatchCup();
                    }
                });
            } else if (activity.minutes == 120) {
                // Level at 120. The dialog button reveals the shoot-out strip, sets the box to 0 -
                // 0, locks the lineup and speed controls and relabels bt_start; the next tap on it
                // starts the kicks in onClick.
                double nPossHome = (activity.matchUser.getPossHome()) / ((double) activity.minutes * 3), nPossAway = 1 - nPossHome;
                activity.cdd = new matchDialog_cup(activity, false, activity.matchUser.getId_home(), activity.matchUser.getId_away(), activity.matchUser.getName_home(), activity.matchUser.getName_away(), nPossHome, nPossAway, activity.matchUser.getnAttackingPlays_home(), activity.matchUser.getnAttackingPlays_away(), activity.matchUser.getnChances_home(), activity.matchUser.getnChances_away(), activity.matchUser.getHome_goals(), activity.matchUser.getAway_goals(), activity.homeBadge, activity.awayBadge, activity.minutes);
                activity.cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                activity.cdd.show();
                activity.cdd.setCancelable(false);
                Button bt = activity.cdd.findViewById(R.id.bt_match_popup);
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.bt_start.setClickable(true);
                        activity.bt_start.setVisibility(View.VISIBLE);
                        activity.cdd.dismiss();
                        activity.penaltyView.setVisibility(View.VISIBLE);
                        activity.commentsBox.setText("0 - 0");
                        activity.bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
                        activity.bt_changeLineup.setBackground(ContextCompat.getDrawable(activity, R.drawable.bt_transparent_disabled));
                        activity.bt_changeLineup.setClickable(false);
                        activity.bt_1x.setClickable(false);
                        activity.bt_15x.setClickable(false);
                        activity.bt_start.setText(activity.getResources().getString(R.string.match_PENALTIES));
                    }
                });
            }
        }
    }

    /**
     * Saves the round with updateGames on a worker thread and then opens the fixtures screen. It
     * is used after the shoot-out, either from the away variant's final message or from a tap on
     * bt_start.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<MatchCup> activityReference;

        // only retain a weak reference to the activity
        MyAsyncTask(MatchCup context) {
            activityReference = new WeakReference<>(context);
        }
        @Override
        protected void onPreExecute() {
            MatchCup activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;
            // muestro barra progreso
            activity.bt_changeLineup.setClickable(false);
            activity.bt_start.setClickable(false);
            activity.bt_start.setVisibility(View.INVISIBLE);
            activity.bt_1x.setClickable(false);
            activity.bt_15x.setClickable(false);
            activity.linlaHeaderProgress.setVisibility(View.VISIBLE);

        }
        @Override
        protected Void doInBackground(Void... params) {
            long startTime = System.nanoTime();

            MatchCup activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return null;
            activity.updateGames();
            // elapsed time in seconds
            long estimatedTime = System.nanoTime() - startTime;
            System.out.println("------------");
            System.out.println("------------");
            System.out.println(estimatedTime / 1000000000);
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            MatchCup activity = activityReference.get();
            // Also checks isDestroyed before touching views and navigating away.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

            activity.bt_changeLineup.setClickable(true);
            activity.bt_start.setVisibility(View.VISIBLE);
            activity.bt_start.setClickable(true);
            activity.bt_1x.setClickable(true);
            activity.bt_15x.setClickable(true);

            // Navigation comes last, after the buttons are restored, and it finishes this
            // activity.
            activity.goToPosMatchCup();
        }
    }
}
