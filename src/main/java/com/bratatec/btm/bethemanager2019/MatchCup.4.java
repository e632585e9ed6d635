package com.bratatec.btm.bethemanager2019;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This screen plays out a cup match one play at a time and updates the score, possession bars and
 * comment box.
 */
public class MatchCup extends AppCompatActivity implements View.OnClickListener {


    private ArrayList<Integer> last10minutesArray = new ArrayList<>();
    private boolean isHalftime = true;
    private boolean isExtraTime = false;
    private int minutes = 0;
    private ScaleAnimation scaleScore;
    private RoundCornerProgressBar possession_progress, last10_progress;
    private HashMap<Integer, String> teamPrincipalColors, teamSecundaryColors;
    private Match matchUser;

    protected TextView awayAttempts_label, awayScore_label, commentsBox, homeAttempts_label, homeCutChances, homeScore_label, minutesLabel, awayCutChances;
    protected Button bt_15x, bt_1x, bt_start;

    /**
     * This method runs one play of the match. When the clock reaches the end of the current
     * period, it stops the timer, disables the speed buttons and starts MyAsyncTask_beggin.
     */
    private void updateProgressTimer() {

        clearPosViews();

        // Scores and counts are shown as whole numbers in the device locale's format.
        NumberFormat decimalFormatDef = NumberFormat.getInstance();
        decimalFormatDef.setMaximumFractionDigits(0);
        decimalFormatDef.setMinimumFractionDigits(0);

        // Half time is checked before extra time. The target is 45 until isHalftime is cleared,
        // then 120 if isExtraTime is set, otherwise 90.
        int minsToEnd = 90;
        if (isHalftime) {
            minsToEnd = 45;
        } else if (isExtraTime) {
            minsToEnd = 120;
        }

        if (minutes < minsToEnd) {

            // The clock moves on only after three plays in the current minute, and then the play
            // counter starts again at zero.
            if (matchUser.getNumPlaysInMinute() >= 3) {
                minutes++;
                matchUser.setNumPlaysInMinute(0);
                minutesLabel.setText(minutes + "\'");
            }

            matchUser.runPossession();

            if (matchUser.isHomeHasTheBall()) {

                // Each play records who had the ball: 0 for home, 1 for away. The list grows to 31
                // entries and then stays at 31, dropping the oldest entry as each new one is
                // added. At three plays per minute, this is roughly the last ten minutes.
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

            // A value above -1 means the ball moves or is passed. -1 means the attack ends in a
            // chance on goal.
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
                    // About 4% of dangerous attacks turn into a set piece. Ball positions 23 and 3
                    // give a penalty, and any other position gives a free kick.
                    if (goalPenalty < 0.04) {

                        int posBackandIWass = matchUser.getPos_WhereIsTheBall();

                        if (posBackandIWass == 23 || posBackandIWass == 3) {

                            matchUser.setPenalty(true);
                            matchUser.isGoalPenalty();
                            if (matchUser.isGoal()) {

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
                                commentsBox.setTextColor(ContextCompat.getColor(this, R.color.darkgray_comments));
                                // minutes counts completed minutes, so the play belongs to the
                                // next one.
                                commentsBox.setText((minutes + 1) + "\' - " + getResources().getString(R.string.match_comment_10) + matchUser.getChanceMissedPlayerName() + " (" + getResources().getString(R.string.match_penalty) + ")");
                            }
                        } else {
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
                        int thisGoal = matchUser.whoTriedGoal();
                        // A result below 1 means no goal. Any other value is passed on to
                        // updateMatchWithGoal as the scorer.
                        if (thisGoal < 1) {
                            matchUser.DangerNotSucessed();
                            if (matchUser.isChanceMissed()) {
                                commentsBox.setTextColor(ContextCompat.getColor(this, R.color.darkgray_comments));
                                commentsBox.setText((minutes + 1) + "\' - " + getResources().getString(R.string.match_comment_10) + matchUser.getChanceMissedPlayerName());
                            }
                        } else {
                            // An offside goal is not counted. It gets comment type 6 and its own
                            // reset instead of resetAfterGoal.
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

            // Fitness is updated once per minute, on its first play, and is skipped at minutes 0,
            // 90 and 120.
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
            // nPlay counts every play so far. For example, minute 10 with 2 plays gives 32, and
            // possession is the home plays as a percentage of that.
            float poss = ((float) matchUser.getPossHome() / nPlay) * 100;
            possession_progress.setProgress(poss);

            int sum = 0;
            for (int i = 0; i < last10minutesArray.size(); i++) {
                sum += last10minutesArray.get(i);
            }
            // This is the home share of the recorded window, since home plays count as 0. For
            // example, 31 entries with a sum of 10 give 21/31*100, about 67.7. The list is never
            // empty here because an entry was added earlier in this call.
            float last10 = ((float) (last10minutesArray.size() - sum) / last10minutesArray.size()) * 100;
            last10_progress.setProgress(last10);

            homeScore_label.setText(decimalFormatDef.format(matchUser.getHome_goals()));
            awayScore_label.setText(decimalFormatDef.format(matchUser.getAway_goals()));

            homeAttempts_label.setText(decimalFormatDef.format(matchUser.getnAttackingPlays_home()));
            awayAttempts_label.setText(decimalFormatDef.format(matchUser.getnAttackingPlays_away()));

            homeCutChances.setText(decimalFormatDef.format(matchUser.getnChances_home()));
            awayCutChances.setText(decimalFormatDef.format(matchUser.getnChances_away()));


            // CPU decisions run once per minute, on the first play. Each side gets the goal
            // difference from its own point of view.
            if (matchUser.getNumPlaysInMinute() == 1 && minutes != 0 && minutes != 90 && minutes != 120) {
                if (matchUser.isHomeCPU()) {
                    matchUser.isCPUchangingSubs(true, matchUser.getHome_goals() - matchUser.getAway_goals(), minutes, this);
                    matchUser.isCPUchangingStrat(true, matchUser.getHome_goals() - matchUser.getAway_goals(), minutes);
                }

                if (matchUser.isAwayCPU()) {
                    matchUser.isCPUchangingSubs(false, matchUser.getAway_goals() - matchUser.getHome_goals(), minutes, this);
                    matchUser.isCPUchangingStrat(false, matchUser.getAway_goals() - matchUser.getHome_goals(), minutes);
                }

                if (matchUser.isCPUChanging()) {
                    // The CPU change comment is skipped when a goal was just scored, so the goal
                    // comment stays visible.
                    if (!matchUser.isGoal()) {
                        if (matchUser.isHomeCPU()) {
                            commentsFill(2, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                        } else {
                            commentsFill(2, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                        }
                    }
                }

                if (!matchUser.isCPUChanging() && !matchUser.isGoal()) {
                    // The CPU can only change formation between minutes 60 and 85.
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

                // Comment type 3 appears only at minutes 60, 80 and 100, and only when no goal or
                // CPU change took place on this play.
                if (!matchUser.isCPUChanging() && !matchUser.isGoal() && !matchUser.isCPUChangingFormation()) {
                    if (minutes == 60 || minutes == 80 || minutes == 100) {
                        if (matchUser.isHomeCPU()) {
                            commentsFill(3, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                        } else {
                            commentsFill(3, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                        }
                    }
                }

                // The injury check runs only when nothing else produced a comment on this play.
                if (!matchUser.isGoal() && !matchUser.isCPUChanging() && !matchUser.isCPUChangingFormation()) {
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
            // Clearing the flag makes the next run of the timer play on to 90, or to 120 when
            // isExtraTime is set.
            if (isHalftime) {
                isHalftime = false;
            }
            timerAction();
            bt_start.clearAnimation();
            // The speed buttons are turned off while MyAsyncTask_beggin runs.
            bt_1x.setClickable(false);
            bt_15x.setClickable(false);

            bt_1x.setEnabled(false);
            bt_15x.setEnabled(false);

            MyAsyncTask_beggin AsyncTask_beggin = new MyAsyncTask_beggin(this);
            AsyncTask_beggin.execute();
        }
    }

}
