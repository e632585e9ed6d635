package com.bratatec.btm.bethemanager2019;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

public class MatchCup extends AppCompatActivity implements View.OnClickListener {

    protected Button bt_start, bt_1x, bt_15x, bt_changeLineup;
    protected TextView commentsBox;
    protected ImageView homeBadge, awayBadge;
    protected LinearLayout penaltyView;
    private Match matchUser;
    protected LinearLayout linlaHeaderProgress;
    private boolean isExtraTime = false, isPenalties = false;
    private int minutes = 0; // match minute
    private matchDialog_cup cdd;

    /**
     * Runs one simulation step off the UI thread and shows the pause dialog for half time, full
     * time or the end of extra time.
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
            // If the activity is gone or finishing, nothing is touched. The background step checks
            // again on its own.
            if (activity == null || activity.isFinishing()) return;
            // muestro barra progreso
            activity.bt_changeLineup.setClickable(false);
            activity.bt_start.setClickable(false);
            activity.bt_start.setVisibility(View.INVISIBLE);
            activity.bt_1x.setClickable(false);
            activity.bt_15x.setClickable(false);
            // The buttons are disabled and the progress bar shown, so a second run cannot start
            // while this one is running.
            activity.linlaHeaderProgress.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... params) {
            MatchCup activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return null;
            // This runs on a worker thread, so doInBackground_task must not touch views.
            activity.doInBackground_task();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            final MatchCup activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;

            activity.bt_changeLineup.setClickable(true);
            activity.linlaHeaderProgress.setVisibility(View.GONE);


            // Branch order matters: the extra-time and penalty checks for minutes 90 and 120 sit
            // before the plain 90 and 120 cases, so reordering would let the plain case catch
            // them. At 45, 90 and 120 a pause dialog is shown. At any other minute only the
            // progress bar is hidden and lineup changes are allowed again.
            if (activity.minutes == 45) {
                // At half time the ball goes back to position 13 and the home side loses
                // possession.
                activity.matchUser.setPos_WhereIsTheBall(13);// en medio campo
                activity.matchUser.setHomeHasTheBall(false);
                // Possession is scaled by three times the elapsed minutes. For example, possHome
                // 81 at minute 45 gives 81 / 135 = 0.6 home and 0.4 away.
                double nPossHome = (activity.matchUser.getPossHome()) / ((double) activity.minutes * 3), nPossAway = 1 - nPossHome;
                activity.cdd = new matchDialog_cup(activity, false, activity.matchUser.getId_home(), activity.matchUser.getId_away(), activity.matchUser.getName_home(), activity.matchUser.getName_away(), nPossHome, nPossAway, activity.matchUser.getnAttackingPlays_home(), activity.matchUser.getnAttackingPlays_away(), activity.matchUser.getnChances_home(), activity.matchUser.getnChances_away(), activity.matchUser.getHome_goals(), activity.matchUser.getAway_goals(), activity.homeBadge, activity.awayBadge, activity.minutes);
                activity.cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                activity.cdd.show();
                // The dialog can only be closed by its button, which is the only path here that
                // re-enables the start and speed buttons.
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
            } else if (activity.minutes == 90 && activity.isExtraTime) {
                // Before extra time the ball is reset to position 13, but possession is left with
                // whichever side had it.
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
                double nPossHome = (activity.matchUser.getPossHome()) / ((double) activity.minutes * 3), nPossAway = 1 - nPossHome;

                // The true flag is passed only in the branches whose button ends the match through
                // goToPosMatchCup.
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
                // Minute 120 with isPenalties set: the button below prepares the shootout instead
                // of leaving the match.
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
                        // The score box is reused as the shootout tally, starting at 0 - 0. Lineup
                        // changes and both speed buttons stay disabled for the shootout, and only
                        // start is restored, relabelled for penalties.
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
     * Runs updateGames in the background, then always leaves through goToPosMatchCup.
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
            // Integer division prints whole seconds only, so 2.7 s shows as 2.
            System.out.println(estimatedTime / 1000000000);
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            MatchCup activity = activityReference.get();
            // This check also skips a destroyed activity, which the pause task does not test for.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

            activity.bt_changeLineup.setClickable(true);
            activity.bt_start.setVisibility(View.VISIBLE);
            activity.bt_start.setClickable(true);
            activity.bt_1x.setClickable(true);
            activity.bt_15x.setClickable(true);

            activity.goToPosMatchCup();
        }
    }

}
