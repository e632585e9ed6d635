package com.bratatec.btm.bethemanager2019;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Match screen for a cup game. It fills the commentary box and the goal scorers list, and locks
 * the controls while an event animation plays.
 */
public class MatchCup extends AppCompatActivity implements View.OnClickListener {

    private Match matchUser;

    protected Button bt_15x;
    protected Button bt_1x;
    protected Button bt_start;
    protected Button bt_changeLineup;

    protected TextView commentsBox;
    protected TextView goalscorersTV;

    /**
     * Current match minute. Event lookups compare list entries against it exactly, and displayed
     * goal minutes use minutes + 1.
     */
    private int minutes = 0;

    /**
     * Drives the commentary box for one match event. type picks the event: 0 is the kick-off line,
     * 1 a goal, 2 a substitution, 3 a rival tactic comment, 4 an injury, 5 a tactic change and 6
     * an offside; any other value does nothing. home picks which team's substitution lists or name
     * are read for types 2 and 5; type 4 reads isInjury_home() instead. colorStart and colorEnd
     * are colour strings for Color.parseColor and are read only by types 1, 2, 4, 5 and 6, which
     * throw IllegalArgumentException on a malformed string. Several branches run for seconds after
     * this returns and read minutes and matchUser when their callbacks fire.
     */
    private void commentsFill(int type, boolean home, String colorStart, String colorEnd) {

        double random = Math.random();

        //START OF THE GAME
        if (minutes == 0 && type == 0) {
            String text0 = getResources().getString(R.string.match_bt_startcomments_0);
            String text1 = getResources().getString(R.string.match_bt_startcomments_1);
            String text2 = getResources().getString(R.string.match_bt_startcomments_2);
            String text3 = getResources().getString(R.string.match_bt_startcomments_3);
            String text4 = getResources().getString(R.string.match_bt_startcomments_4);
            String text5 = getResources().getString(R.string.match_bt_startcomments_5);

            // Kick-off line weights: text0 15%, text1 15%, text2 20%, text3 20%, text4 15%, text5
            // 15%. Math.random() is in [0, 1), so exactly one branch matches.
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
            // Every event that disables the controls calls timerActionAutomatic() once at the
            // start and once again when it re-enables them. Keep the two calls paired on every
            // path.
            timerActionAutomatic();

            // Parsed once, before the animators are built. A bad colour string throws here, before
            // any button is disabled.
            final int color1 = Color.parseColor(colorStart);
            final int color2 = Color.parseColor(colorEnd);

            // Disabled look for the duration of the event: green-grey text, the disabled
            // background and no clicks. Every path that does this must restore the white state, or
            // the screen stays locked.
            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);

            final ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2);
            colorAnimation1.setRepeatMode(ValueAnimator.REVERSE);
            // With REVERSE and 8 repeats the colour runs 9 legs of 250 ms, about 2250 ms in all.
            // Nine is odd, so the last leg ends on color2, and the end listener then snaps the box
            // back to the base colour. That finishes before the 2800 ms handler below re-enables
            // the buttons.
            colorAnimation1.setRepeatCount(8);
            colorAnimation1.setDuration(250); // milliseconds

            final ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, color1);
            colorAnimation2.setRepeatMode(ValueAnimator.REVERSE);
            colorAnimation2.setRepeatCount(8);
            colorAnimation2.setDuration(250); // milliseconds

            commentsBox.setText(getResources().getString(R.string.match_goal));

            colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // The cast needs the box background to be a GradientDrawable. Any other
                    // drawable makes every frame throw ClassCastException.
                    GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                    commBox.setColor((int) animator.getAnimatedValue());
                }
            });

            colorAnimation1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    GradientDrawable commBox = (GradientDrawable) commentsBox.getBackground();
                    // Base box colour. The substitution, injury, tactic and offside branches
                    // restore the same value as color3.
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
                    commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                    commentsBox.setText(((minutes + 1) + "' - " + matchUser.getLastScorer()));

                    String otherGoalScorers = goalscorersTV.getText().toString();

                    // A total of 1 means this is the match's first goal. The penalty and
                    // plain-goal cases then replace the scorer list instead of appending to it.
                    // Later goals append on a new line after the existing text.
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

            Handler handler = new Handler();
            // Handler() binds to the calling thread's Looper, here the UI thread, so the Runnable
            // may touch views. At 2800 ms it fires after both 2250 ms flashes have ended and the
            // scorer line is written, and only then makes the controls usable again.
            handler.postDelayed(new Runnable() {
                public void run() {
                    timerActionAutomatic();

                    // Restores the enabled look set before the event: white text and the white
                    // transparent background.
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

            // When isGoal() is true, this branch neither calls timerActionAutomatic() nor disables
            // the buttons here. Its end listener still calls it once and re-enables the buttons.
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
            String posIN = "";
            String posOUT = "";
            final String posOUTfin;
            final String posINfin;

            final String playerOUT;
            final String playerIN;

            // Captured before any text is changed here, so the end of the sequence can restore
            // what the box showed before the event.
            final String StringBegginCommentBox = commentsBox.getText().toString();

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
                // After the loop, count holds the last index whose minute equals minutes, or 0 if
                // none matched, so a miss shows the first substitution in the list. The ids are
                // re-read on every pass, and only the final pass counts. If the list is empty the
                // loop never runs and both ids stay 0.
                for (int i = 0; i < matchUser.getSubsMinuteHome().size(); i++) {
                    if (matchUser.getSubsMinuteHome().get(i) == minutes) {
                        count = i;
                    }
                    subIN = matchUser.getIdSubsHomeIn().get(count);
                    subOUT = matchUser.getIdSubsHomeOut().get(count);
                }
                // The helper is opened and closed inside this branch. All four lookups must finish
                // before close().
                SQLHandler_player mydbPlayers = new SQLHandler_player(this);
                playerIN = mydbPlayers.getPlayerName(subIN);
                int primaryPlayerIN = mydbPlayers.getPlayerPosId(subIN);
                int secondaryPlayerIN = mydbPlayers.getPlayerPosId_2(subIN);
                playerOUT = mydbPlayers.getPlayerName(subOUT);
                int primaryPlayerOUT = mydbPlayers.getPlayerPosId(subOUT);
                int secondaryPlayerOUT = mydbPlayers.getPlayerPosId_2(subOUT);

                mydbPlayers.close();

                // Position text mapping. Primary 0 gives pos_0. Primary p of 1 to 3 gives
                // pos_(2p-1) when the secondary id is 0 and pos_(2p) otherwise; for example,
                // primary 2 with a non-zero secondary gives pos_4. Any other primary id leaves the
                // text empty. The incoming player and the injury branch use the same mapping.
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
                        // The text is set on every frame of the 150 ms colour change. It ends on
                        // the first substitution line with the final colour color2.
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

                // An AlphaAnimation on the View leaves the view's alpha property alone. At its end
                // the box draws at full opacity again.
                Animation fade_out = new AlphaAnimation(0.8f, 1.0f);
                fade_out.setDuration(2500);

                final Animation fade_in = new AlphaAnimation(0.8f, 1.0f);
                fade_in.setDuration(2500);

                final Animation fade_in2 = new AlphaAnimation(0.8f, 1.0f);
                fade_in2.setDuration(2500);
                // The three AlphaAnimations are chained through their end listeners, 2500 ms each.
                // The player going off shows at about 2.5 s, the player coming on at about 5 s,
                // and the original text returns at about 7.5 s. Each animates alpha from 0.8 to
                // 1.0, so the box dims slightly at every step.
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
                        // Resets the text colour, text and background before re-enabling input, so
                        // the first click after the event sees the box in its normal state.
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

                int subOUT = 0;
                int subIN = 0;

                int count = 0;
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
            // Unlike the goal line, this uses minutes without adding 1.
            String text = minutes + "' - " + matchUser.getCommentRivalTactic_middleGame(getApplicationContext());
            commentsBox.setText(text);

        } else if (type == 4) { //INJURY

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

            // Alpha runs from 1 to 1, so nothing visible changes. It only serves as a 3500 ms
            // timer whose end listener restores the box and the buttons.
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

            // Captured before the injury text replaces it, for the same restore at the end.
            final String StringBegginCommentBox = commentsBox.getText().toString();
            int fitnessofPlayerInjury = 0;
            int id_playerInjuryHome = 0;
            int id_playerInjuryAway = 0;
            String playerName = "";
            String positionText = "";
            int primaryPosition = 0;
            int secondaryPosition = 0;

            if (matchUser.isInjury_home()) {
                int count = 0;
                // Keeps the last injury recorded for this minute. If none matches, fitness lost
                // stays 0 and the player id comes from index 0. If the list is empty, get(0) on
                // the next line throws IndexOutOfBoundsException.
                for (int i = 0; i < matchUser.getMinutesInjuryHome().size(); i++) {
                    if (matchUser.getMinutesInjuryHome().get(i) == minutes) {
                        fitnessofPlayerInjury = matchUser.getFitnessInjuryLostHome().get(i);
                        count = i;
                    }
                }
                id_playerInjuryHome = matchUser.getIdInjuryPlayerHome().get(count);

                // Opened only for the three lookups and closed before any animation starts. The
                // listeners capture plain strings and never touch the database.
                SQLHandler_player mydbPlayers = new SQLHandler_player(this);
                playerName = mydbPlayers.getPlayerName(id_playerInjuryHome);
                primaryPosition = mydbPlayers.getPlayerPosId(id_playerInjuryHome);
                secondaryPosition = mydbPlayers.getPlayerPosId_2(id_playerInjuryHome);
                mydbPlayers.close();

            } else {
                int count = 0;
                // Same lookup as the home side, against the away lists.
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
                    // Rebuilt on every frame from values fixed before the animation, so the text
                    // is the same each time. fit is the fitness lost found in the lookup above.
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
            // Same rule as the substitution branch: with isGoal() true, the start-side call and
            // the disabling are skipped, but the end listener still runs both.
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

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        String msg;
                        // Chosen again on each frame, so the message follows
                        // isCPUchangedAttackingFormation() as it reads during these 150 ms.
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
                        // Only the colours are reset here. The tactic message stays in the box,
                        // unlike the substitution and injury branches, which restore the earlier
                        // text.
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

            // Captured before the goal text below is written. The 3800 ms handler puts it back.
            final String StringBegginCommentBox = commentsBox.getText().toString();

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

            // The box first shows the goal text with the same flashing as a real goal. The offside
            // line replaces it only when fade_out2 ends after 2500 ms.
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
            double prob = Math.random();

            // About a one-third chance for each line: below 0.33, below 0.67, otherwise.
            if (prob < 0.33) {
                textToDisplay = getResources().getString(R.string.match_offside_0);
            } else if (prob < 0.67) {
                textToDisplay = getResources().getString(R.string.match_offside_1);
            } else {
                textToDisplay = getResources().getString(R.string.match_offside_2);
            }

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

            Handler handler = new Handler();
            // At 3800 ms the offside line has been visible for about 1.3 s. Then the text from
            // before the event returns and the controls are re-enabled.
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Restores only the text. Colours were already reset when fade_out2 ended at
                    // 2500 ms.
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
}
