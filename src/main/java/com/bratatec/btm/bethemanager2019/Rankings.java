/*
 * Shows a career summary built from every saved game and links it to Google Play Games
 * leaderboards. onCreate loads all saves and the manager id for each one, getStatsInfo sums that
 * manager's results, titles, cups and promotions, and onCreate then weights them into score. setUI
 * writes the numbers and starts a thread whose ticks make mHandler grow the three rings toward
 * their percentages. Sign-in runs silently on each resume or through the sign-in intent.
 * onConnected and onDisconnected set or clear the Games clients and toggle the leaderboard button,
 * which submits score and opens the leaderboards screen.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;

public class Rankings extends AppCompatActivity implements View.OnClickListener {

    protected Button bt_leaderboard;
    protected TextView championships, div1, div2, div3, div4, div5, cups, teams_promoted, scoreTxV;
    protected TextView n_wins, n_draws, n_defeats;
    protected RingProgressBar wins, draws, losses;
    /**
     * Request code for the leaderboards screen; onActivityResult only acts on RC_SIGN_IN, so the
     * result of this request is not handled.
     */
    private static final int RC_UNUSED = 5001;

    protected Button bt_signin, bt_signout, bt_disconnect;

    private String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
    /**
     * Built in onCreate; silent sign-in, the sign-in intent and sign-out all go through it.
     */
    private GoogleSignInClient mGoogleSignInClient = null;

    /**
     * Set in onConnected and cleared in onDisconnected; leaderboard() treats null as not signed in
     * even when an account is cached.
     */
    private LeaderboardsClient mLeaderboardsClient = null;


    private PlayersClient mPlayersClient = null;

    /**
     * Whole-number shares of nGames, from 0 to 100, computed in setUI; they stay 0 when there are
     * no games and are the targets the ring animation counts up to.
     */
    private int percent_wins=0;
    private int percent_draws=0;
    private int percent_defeats=0;
    /**
     * Current ring values, raised by one per handler tick on the main thread until each reaches
     * its percent.
     */
    private int progress_current_wins=0;
    private int progress_current_draws=0;
    private int progress_current_losses=0;
    /**
     * Largest of the three percentages, which is the number of ticks the animation thread sends,
     * so every ring can reach its own target.
     */
    private int max_progress=0;
    //Buscar progresso max dos máximo destes 3



    private ArrayList<SavegameInfo> saveGames = new ArrayList<>();
    /**
     * Player id for each save, kept at the same index as saveGames so getStatsInfo can pair them.
     */
    private ArrayList<Integer> idSaves = new ArrayList<>();

    /**
     * Totals summed over all saves by getStatsInfo; they start at 0 and only hold real values once
     * it has run.
     */
    private int nGames = 0, nWins = 0, nDraws = 0, nLosses = 0;
    private int nPromotions = 0, nChamps = 0,
    nDiv1 = 0, nDiv2 = 0, nDiv3 = 0, nDiv4 = 0, nDiv5 = 0, nCups = 0;
    /**
     * Weighted career points computed in onCreate, shown on screen and submitted to the
     * leaderboard.
     */
    private int score = 0;

    private static int RC_SIGN_IN = 9001;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_rankings);

        // Create the client used to sign in to Google services.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(
                        GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        bt_signin =  ((Button) findViewById(R.id.sign_in_button));
        bt_signout =  ((Button) findViewById(R.id.sign_out_button));
        bt_disconnect =  ((Button) findViewById(R.id.disconnect_button));

        // Set the button listeners
        bt_leaderboard = ((Button) findViewById(R.id.bt_leaderboard));
        bt_leaderboard.setOnClickListener(this);

        bt_signin.setOnClickListener(this);
        bt_signout.setOnClickListener(this);
        bt_disconnect.setOnClickListener(this);

        championships = ((TextView) findViewById(R.id.n_champs));
        div1= ((TextView) findViewById(R.id.n_div1));
        div2= ((TextView) findViewById(R.id.n_div2));
        div3= ((TextView) findViewById(R.id.n_div3));
        div4= ((TextView) findViewById(R.id.n_div4));
        div5= ((TextView) findViewById(R.id.n_div5));

        cups= ((TextView) findViewById(R.id.n_cups));
        teams_promoted= ((TextView) findViewById(R.id.n_promoted));
        scoreTxV= ((TextView) findViewById(R.id.score));

        n_wins = ((TextView) findViewById(R.id.curriculum_nwins));
        n_draws = ((TextView) findViewById(R.id.curriculum_ndraws));
        n_defeats = ((TextView) findViewById(R.id.curriculum_nlosses));

        wins = ((RingProgressBar) findViewById(R.id.curriculum_progress_bar_wins));
        draws = ((RingProgressBar) findViewById(R.id.curriculum_progress_bar_draws));
        losses = ((RingProgressBar) findViewById(R.id.curriculum_progress_bar_lost));

        // Saves must be loaded before the id lookup below, and both lists must be filled before
        // getStatsInfo, which reads them by index.
        SQLHandler_savegamesInfo sava_Hbd = new SQLHandler_savegamesInfo(this);
        saveGames = sava_Hbd.getAllSaves();
        sava_Hbd.close();

        // IDplayer guardado
        SQLHandler_save_info save_info_db = new SQLHandler_save_info(this);
        for (int i =0; i < saveGames.size(); i++){
            // Index i in idSaves matches index i in saveGames.
            idSaves.add(i, save_info_db.getIDplayer(saveGames.get(i).getId_savegame()));
        }
        save_info_db.close();

        getStatsInfo();

        // Weights are win 2, draw 1, any title 30 plus 15, 12, 10, 8 or 6 for divisions 1 to 5,
        // cup 22 and promotion 5; because nChamps also counts division titles, one division 1
        // title adds 45. Example: 3 wins, 1 draw, 1 division 1 title and 1 cup give 6 + 1 + 30 +
        // 15 + 22 = 74.
        score = (nWins * 2) + nDraws + (nChamps * 30) + (nDiv1 * 15) + (nDiv2 * 12) + (nDiv3 * 10) + (nDiv4 * 8) + (nDiv5 * 6) + (nCups * 22) + (nPromotions * 5);

        // Runs after score is set because setUI displays it.
        setUI();
    }

    private void setUI(){
        // Zero fraction digits, so every count prints as a locale-grouped integer.
        NumberFormat nf6 = NumberFormat.getInstance();
        nf6.setMaximumFractionDigits(0);
        nf6.setMinimumFractionDigits(0);

        nGames = nWins + nDraws + nLosses;
        // Guards against dividing by zero for a player with no games; the percentages then stay 0
        // and no animation ticks are sent. Each share is rounded on its own, so they need not add
        // up to 100: one win, one draw and one loss give 33 each.
        if (nGames > 0){
            percent_wins = (int) Math.round(((double) nWins / nGames) * 100);
            percent_draws = (int) Math.round(((double) nDraws / nGames) * 100);
            percent_defeats = (int) Math.round(((double) nLosses / nGames) * 100);
        }
        // Example: 10 wins, 5 draws and 5 losses give 50, 25 and 25, so max_progress is 50.
        max_progress = Math.max(Math.max(percent_wins,percent_draws),percent_defeats);

        n_wins.setText(nf6.format(nWins) + "\n" + getResources().getString(R.string.rankings_WINS));
        n_draws.setText(nf6.format(nDraws) + "\n" + getResources().getString(R.string.rankings_DRAWS));
        n_defeats.setText(nf6.format(nLosses) + "\n" + getResources().getString(R.string.rankings_DEFEATS));

        championships.setText(nf6.format(nChamps));
        div1.setText(nf6.format(nDiv1));
        div2.setText(nf6.format(nDiv2));
        div3.setText(nf6.format(nDiv3));
        div4.setText(nf6.format(nDiv4));
        div5.setText(nf6.format(nDiv5));

        cups.setText(nf6.format(nCups));
        teams_promoted.setText(nf6.format(nPromotions));
        scoreTxV.setText(nf6.format(score));

        // Paces the animation off the main thread with one tick every 25 ms for max_progress
        // ticks, so the example above runs about 1.25 seconds; the rings themselves are only
        // changed inside mHandler.
        new Thread(
                new Runnable(){
                    @Override
                    public void run() {
                        for (int i = 0; i < max_progress; ++i){
                            try {
                                Thread.sleep(25);
                                mHandler.sendEmptyMessage(0);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        ).start();
    }
    /**
     * Created with the activity, so it handles messages on the main thread. Each message of type 0
     * moves every ring that is below its target up by one, so smaller rings stop early while the
     * largest keeps going.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (progress_current_wins < percent_wins) {
                    progress_current_wins++;
                    wins.setProgress(progress_current_wins);
                    wins.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if (progress_current_draws < percent_draws) {
                    progress_current_draws++;
                    draws.setProgress(progress_current_draws);
                    draws.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if (progress_current_losses < percent_defeats) {
                    progress_current_losses++;
                    losses.setProgress(progress_current_losses);
                    losses.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
            }
            return true;
        }
    });
    /**
     * Reads the saved player's manager from each save and adds its figures to the running totals;
     * the counters are never reset, so a second call would count every save twice.
     */
    private void getStatsInfo(){
        SQLHandler_save_managers save_hbd = new SQLHandler_save_managers(this);
        Manager man;
        for (int i =0; i < saveGames.size(); i++){
            man = save_hbd.getManagerDataByID(saveGames.get(i).getId_savegame(), idSaves.get(i));
            nWins += man.getN_wins();
            nDraws += man.getN_draws();
            nLosses += man.getN_losses();
            // nChamps counts titles in all five divisions together, while nDiv1 to nDiv5 below
            // keep them apart.
            nChamps = man.getCampeonatos_1div() + man.getCampeonatos_2div() + man.getCampeonatos_3div() + man.getCampeonatos_4div() + man.getCampeonatos_5div() + nChamps;
            nDiv1 += man.getCampeonatos_1div();
            nDiv2 += man.getCampeonatos_2div();
            nDiv3 += man.getCampeonatos_3div();
            nDiv4 += man.getCampeonatos_4div();
            nDiv5 += man.getCampeonatos_5div();
            nCups += man.getTacas();
            nPromotions += man.getN_promovido();
        }
        save_hbd.close();
    }//getStatsInfo

    private void leaderboard(){
        // isSignedIn only checks for a cached account, so the client check is also needed; until
        // onConnected has run, the dialog below is shown instead.
        boolean sign_in_status = isSignedIn();
        if(((sign_in_status == true)) && (mLeaderboardsClient != null)) {
            mLeaderboardsClient.getAllLeaderboardsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {

                            // Submit score to leaderboard for id = LEADERBOARD_ID
                            mLeaderboardsClient.submitScore(LEADERBOARD_ID, score);

                            startActivityForResult(intent, RC_UNUSED);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            handleException(e, "leaderboards_exception");
                        }
                    });


        }else{

            // Not signed in. Show the "sign in" button and explanation.
            final AlertDialog.Builder builder = new AlertDialog.Builder(Rankings.this);
            builder.setTitle(getResources().getString(R.string.Info));
            builder.setMessage(getResources().getString(R.string.rankings_signingoogle2));
            // Closing the dialog also resets the buttons to the signed-out state.
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    updateUI(false);
                }
            });

            // The dialog can only be closed through its Ok button.
            builder.setCancelable(false);
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private boolean isSignedIn() {
        // Only checks for a cached account and does not contact the server.
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }


    private void signInSilently() {
        Log.d("SIGNISILENT", "signInSilently()");

        // The listener is bound to this activity, so it is dropped when the activity stops.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        // Success leads to onConnected; any failure clears the clients and shows
                        // the signed-out state.
                        if (task.isSuccessful()) {
                            Log.d("SIGNISILENT SUCESS", "signInSilently(): success");
                            onConnected(task.getResult());
                        } else {
                            Log.d("SIGNISILENT FAILURE", "signInSilently(): failure", task.getException());
                            onDisconnected();
                        }
                    }
                });
    }

    private void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    // Handle button clicks
    @Override
    public void onClick(View v) {
        // Separate checks rather than else-if; the disconnect button goes through the same
        // sign-out path as the sign-out button.
        if (v == bt_signin) {
            onSignInButtonClicked();
        }
        if (v == bt_signout) {
            onSignOutButtonClicked();
        }
        if (v == bt_disconnect) {
            onSignOutButtonClicked();
        }
        if (v == bt_leaderboard) {
            leaderboard();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeated on every resume, so the sign-in state is refreshed after returning from other
        // screens.
        signInSilently();
    }
    private void signOut() {
        // Without a cached account there is nothing to sign out of, so only the buttons are reset.
        if (!isSignedIn()) {
            Log.w("signOut()", "signOut() called, but was not signed in!");
            updateUI(false);
            return;
        }


        mGoogleSignInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        boolean successful = task.isSuccessful();
                        Log.d("signOut() success?", "signOut(): " + (successful ? "success" : "failed"));

                        // The clients are cleared whether or not the sign-out succeeded.
                        onDisconnected();
                    }
                });
    }

    /**
     * Signed in shows the sign-out area and enables the leaderboard button; signed out shows the
     * sign-in button and makes the leaderboard button unclickable with a disabled background.
     */
    private void updateUI(boolean isSignedIn) {

        if (isSignedIn) {
            bt_leaderboard.setBackground(getResources().getDrawable(R.drawable.bt_brown));
            bt_leaderboard.setClickable(true);
            findViewById(R.id.sign_in_button).setVisibility(View.GONE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.GONE);
            bt_leaderboard.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            bt_leaderboard.setClickable(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the sign-in request is handled here.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(intent);

            try {
                // Throws ApiException when sign-in failed, which sends control to the catch block.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // Set the view used for game popups.
                if (account != null) {
                    GamesClient gamesClient = Games.getGamesClient(this, account);
                    gamesClient.setViewForPopups(findViewById(R.id.gps_popup));
                }


                onConnected(account);
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                // Falls back to a generic message when the exception carries none.
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }

                onDisconnected();

                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
        }
    }
    /**
     * Creates both clients for the account, then fetches the current player. The leaderboard
     * button is enabled only once that fetch succeeds; on failure an error dialog is shown while
     * the clients stay set.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {

        // Create the client used to access the Leaderboards API
        mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);

        // Create the client used to access player data.
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);

        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(@NonNull Task<Player> task) {
                        if (task.isSuccessful()) {
                            updateUI(true);
                        } else {
                            handleException(task.getException(), getString(R.string.players_exception));
                        }
                    }
                });

    }

    private void handleException(Exception exception, String details) {
        // Stays 0 for exceptions that are not ApiException, since only those carry a status code.
        int status = 0;

        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            status = apiException.getStatusCode();
        }

        // The string resource is formatted with the details text, the status code and the
        // exception.
        String error = getString(R.string.status_exception_error, details, status, exception);

        new AlertDialog.Builder(Rankings.this)
                .setMessage(error)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Clearing the clients makes leaderboard() fall back to the sign-in dialog.
     */
    private void onDisconnected() {
        Log.d("onDisconnected()", "onDisconnected()");

        mLeaderboardsClient = null;
        mPlayersClient = null;

        updateUI(false);
    }

    public void onSignInButtonClicked() {
        startSignInIntent();
    }
    public void onSignOutButtonClicked() {
        signOut();
    }

}
