/*
 * Shows career-wide totals summed across every local save and keeps them in step with the Google
 * Play Games achievements service, paying coin rewards for milestones that are newly earned.
 * onCreate reads the coin balance and the save list through the SQL handlers, totals wins,
 * matches, trophies, first-division titles and cups in getStatsInfo, and shows them through setUI.
 * Signing in, either silently or through the button, leads to loadAchievements, which marks each
 * milestone the server already reports as unlocked and then runs checkForAchievementsToUnlock.
 * That check compares the totals against fixed thresholds, unlocks each missing milestone
 * remotely, adds its coins, stores the new balance and plays a coin sound.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Acts as the click listener for all three buttons, so onClick tells them apart by comparing the
 * view reference.
 */
public class Achievements_2 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag shared by every debug and warning message in this activity.
     */
    private static final String TAG = "TanC";
    /**
     * Request code used when opening the achievements screen; onActivityResult has no branch for
     * it, so returning from that screen does nothing here.
     */
    private static final int RC_ACHIEVEMENT_UI = 9003;


    private AudioManager audioManager;
    private SoundPool soundPool;
    /**
     * Playback gain from 0 to 1, taken once in onCreate from the music stream, so volume changes
     * made while the screen is open are not picked up.
     */
    private float volume;
    /**
     * Cap on sounds the pool plays at the same time; several rewards in one check each play the
     * coin sound.
     */
    private static final int MAX_STREAMS = 5;
    private static final int streamType = AudioManager.STREAM_MUSIC;
    /**
     * Stays false until the pool's load callback fires; until then playSoundCoins returns without
     * playing anything.
     */
    private boolean loaded;
    /**
     * Sample id returned by SoundPool.load and passed back to play.
     */
    private int soundIdCoins;


    /**
     * Built in onCreate on top of the default games sign-in, with Drive file, games and profile
     * scopes added.
     */
    private GoogleSignInClient mGoogleSignInClient;
    protected Button bt_show, bt_signin, bt_signout;
    /**
     * Set in onConnected and set back to null in onDisconnected.
     */
    private PlayersClient mPlayersClient;

    protected TextView div1_num, cup_num, wins_num, matches_num, coins_cum, trophies_num;
    protected ImageView imageDiv1_1, imageDiv1_5, imageDiv1_10, imageCup_1, imageCup_5, imageVic_10, imageVic_50, imageVic_150, imageVic_250, imageVic_500,
            imageMatches_30, imageMatches_100, imageMatches_250, imageMatches_500, imageMatches_1000;


    /**
     * Saves read from SQLHandler_savegamesInfo; entry i pairs with entry i of idSaves.
     */
    private ArrayList<SavegameInfo> saveGames = new ArrayList<>();
    /**
     * Player id for each save, filled in onCreate in the same order as saveGames so getStatsInfo
     * can index both lists with one counter.
     */
    private ArrayList<Integer> idSaves = new ArrayList<>();
    /**
     * Totals summed over all saves by getStatsInfo; nCoins instead holds the stored balance and
     * grows with each reward granted.
     */
    private int nMatches = 0, nWins = 0, nTrophies = 0, nDiv1 = 0, nCup = 0, nCoins = 0;
    /**
     * Each flag is 1 when loadAchievements found that milestone unlocked on the server and 0
     * otherwise; checkForAchievementsToUnlock grants a reward only while its flag is still 0.
     */
    private int isDiv1_1 = 0, isDiv1_5 = 0, isDiv1_10 = 0, isCup_1 = 0, isCup_5 = 0, isVic_10 = 0, isVic_50 = 0, isVic_150 = 0, isVic_250 = 0, isVic_500 = 0,
            isMatches_30 = 0, isMatches_100 = 0, isMatches_250 = 0, isMatches_500 = 0, isMatches_1000 = 0;
    /**
     * Set once the reward check has run for this activity instance, since the totals never change
     * after onCreate.
     */
    private boolean achievementsChecked = false;

    /**
     * Assigned in onConnected and cleared in onDisconnected; the unlock calls build their own
     * client from the cached account.
     */
    private AchievementsClient mAchievementsClient;

    /**
     * The order of steps matters: idSaves must be filled before getStatsInfo reads it, and setUI
     * shows the totals getStatsInfo produced. The silent sign-in result arrives through a Tasks
     * listener on the main thread, so it runs only after onCreate returns, when the totals are
     * already in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_achievements_2);

        // Used only to read the music stream volume below.
        audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);

        imageDiv1_1 = findViewById(R.id.div1_1_image);
        imageDiv1_5 = findViewById(R.id.div1_2_image);
        imageDiv1_10 = findViewById(R.id.div1_3_image);

        imageCup_1 = findViewById(R.id.cup_1_image);
        imageCup_5 = findViewById(R.id.cup_5_image);

        imageVic_10 = findViewById(R.id.vic_10_image);
        imageVic_50 = findViewById(R.id.vic_50_image);
        imageVic_150 = findViewById(R.id.vic_150_image);
        imageVic_250 = findViewById(R.id.vic_250_image);
        imageVic_500 = findViewById(R.id.vic_500_image);

        imageMatches_30 = findViewById(R.id.matches_30_image);
        imageMatches_100 = findViewById(R.id.matches_100_image);
        imageMatches_250 = findViewById(R.id.matches_250_image);
        imageMatches_500 = findViewById(R.id.matches_500_image);
        imageMatches_1000 = findViewById(R.id.matches_1000_image);

        float actualVolume;
        float maxVolume;
        // With a current volume of 5 and a maximum of 15, volume comes out as 5 / 15 ≈ 0.33, the
        // gain used for both channels.
        actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume = actualVolume / maxVolume;


        //Stream setup, dependent on version
        this.setVolumeControlStream(streamType);
        // API 21 and later build the pool with game usage and sonification content; older versions
        // use the legacy constructor on the music stream. Both cap playback at MAX_STREAMS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttrib).setMaxStreams(MAX_STREAMS);
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }


        // Only one sample is loaded into this pool, so the first completion callback marks it
        // ready.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });


        // Loading is asynchronous: the id comes back at once, and the sample becomes playable when
        // the callback above fires.
        soundIdCoins = soundPool.load(this, R.raw.sound__cha_ching_coins, 1);

        // Whole-number formatter with the locale's grouping, so 12500 shows as "12,500" in an
        // English locale.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);


        div1_num = findViewById(R.id.achiev_numDiv1);
        trophies_num = findViewById(R.id.achiev_numTrophies);
        cup_num = findViewById(R.id.achiev_numCup);
        wins_num = findViewById(R.id.achiev_numWins);
        matches_num = findViewById(R.id.achiev_numMatches);
        coins_cum = findViewById(R.id.achiev_numCoins);

        bt_show = findViewById(R.id.bt_show);
        bt_signin = findViewById(R.id.sign_in_button);
        bt_signout = findViewById(R.id.sign_out_button);

        // The balance is read once here; rewards later add to this copy and write it back.
        SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
        nCoins = dbHandler_coins.getCoins();
        dbHandler_coins.close();
        coins_cum.setText(formatter.format(nCoins));


        // The extra scopes are requested on top of the default games sign-in options.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestScopes(Drive.SCOPE_FILE)
                        .requestScopes(new Scope(Scopes.GAMES))
                        .requestScopes(new Scope(Scopes.PROFILE))
                        .build());
        // Try to sign in without user interaction.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInSilently(): success");
                            onConnected(task.getResult());
                        } else {
                            Log.d(TAG, "signInSilently(): failure", task.getException());
                            onDisconnected();
                        }
                    }
                });


        // All three buttons route to onClick.
        bt_signin.setOnClickListener(this);
        bt_signout.setOnClickListener(this);
        bt_show.setOnClickListener(this);


        SQLHandler_savegamesInfo dbHandler = new SQLHandler_savegamesInfo(this);
        // Each save's id is then looked up in SQLHandler_save_info to get its player id, appended
        // in list order.
        saveGames = dbHandler.getAllSaves();
        dbHandler.close();
        SQLHandler_save_info dbHandler_info = new SQLHandler_save_info(this);
        for (int i = 0; i < saveGames.size(); i++) {
            idSaves.add(i, dbHandler_info.getIDplayer(saveGames.get(i).getId_savegame()));
        }
        dbHandler_info.close();

        // Must follow the idSaves loop, since getStatsInfo reads idSaves.get(i) for each save.
        getStatsInfo();

        // Fills the stat labels from the totals; the coin label is set separately above.
        setUI();


    }


    /**
     * Starts the interactive sign-in screen; its result comes back to onActivityResult under
     * RC_SIGN_IN.
     */
    private void signIn() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        Log.d(TAG, "signIn: success");
    }
    /**
     * Request code that onActivityResult matches to handle the sign-in result.
     */
    private static int RC_SIGN_IN = 9001;


    /**
     * Does nothing when no account is cached. Otherwise it signs the Google account out, clears the
     * local clients and swaps the buttons through onDisconnected.
     */
    private void signOut() {
        Log.d(TAG, "signOut()");

        if (!isSignedIn()) {
            Log.w(TAG, "signOut() called, but was not signed in!");
            return;
        }

        // The returned task is not waited on; the buttons swap at once through onDisconnected.
        mGoogleSignInClient.signOut();
        onDisconnected();

    }

    /**
     * Signed in here means a cached account exists; no network call is made.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }


    @Override
    public void onClick(View view) {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        // The checks are independent ifs, and each view matches at most one button.
        if (view == bt_signin) {
            signIn();
        }
        if (view == bt_signout) {
            signOut();
        }
        if (view == bt_show) {
            // Opening the achievements screen needs a cached account; without one a toast is shown
            // instead.
            if (isSignedIn()) showAchievements();
            else
                Toast.makeText(this, getResources().getString(R.string.showAchievements_error), Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Shows a dialog for a failed Games call. The status code stays 0 unless the exception is an
     * ApiException, and it is formatted into the message together with the details text and the
     * exception.
     */
    private void handleException(Exception e, String details) {
        int status = 0;

        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            status = apiException.getStatusCode();
        }

        String errorString = getString(R.string.status_exception_error, details, status, e);

        new AlertDialog.Builder(this)
                .setMessage(errorString)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases the pool; playSoundCoins must not run after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }


    /**
     * Shows either the sign-in button or the sign_out_and_disconnect view, and hides the other.
     */
    private void updateUI(boolean isSignedIn) {
        if (isSignedIn) {

            findViewById(R.id.sign_in_button).setVisibility(View.GONE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.VISIBLE);
        } else {

            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.GONE);

        }
    }


    /**
     * Only the sign-in request code is handled. On success it points popups at gps_popup, loads
     * achievements and shows the signed-in buttons. Unlike onConnected, this path does not set
     * mAchievementsClient or mPlayersClient.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);

            if (task.isSuccessful()) {
                GoogleSignInAccount signInAccount = task.getResult();
                GamesClient gamesClient = Games.getGamesClient(this, signInAccount);
                // Attaching a view lets the Games library draw its unlock popups inside this
                // layout.
                gamesClient.setViewForPopups(findViewById(R.id.gps_popup));

                // Achievements are loaded only when the task yielded an account; otherwise the
                // buttons are left as they were.
                if (signInAccount != null) {
                    loadAchievements(signInAccount);
                    updateUI(true);
                }
            } else {
                Log.w(TAG, "sign In:failed");
                updateUI(false);
            }

        }
    }


    /**
     * load(true) asks the server for fresh data instead of the cache. Each returned achievement is
     * matched by id against the string resources. A state of 0 is the library's unlocked state: it
     * swaps in the unlocked image and sets the matching flag to 1, while any other state sets it
     * to 0. Ids that match no branch are ignored. The reward check runs only after the whole
     * buffer has been read.
     */
    private void loadAchievements(GoogleSignInAccount account) {
        Games.getAchievementsClient(this, account).load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<AchievementBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<AchievementBuffer> achievementBufferAnnotatedData) {


                        // Each iteration runs at most one branch, since the ids compared are
                        // distinct resources.
                        for (Achievement a : achievementBufferAnnotatedData.get()) {// you can loop through each achievement item returned by the results
                            if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_win_division_1_title__1_time))) {
                                // State 0 means unlocked, so the image switches and the flag keeps
                                // the reward check from paying again for this milestone.
                                if (a.getState() == 0) {
                                    imageDiv1_1.setImageResource(R.drawable.achiev_div1_1_unblocked);
                                    isDiv1_1 = 1;
                                } else
                                    isDiv1_1 = 0;
                            } else if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_win_division_1_title__5_times))) {
                                if (a.getState() == 0) {
                                    imageDiv1_5.setImageResource(R.drawable.achiev_div1_5_unblocked);
                                    isDiv1_5 = 1;
                                } else
                                    isDiv1_5 = 0;
                            } else if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_win_division_1_title__10_times))) {
                                if (a.getState() == 0) {
                                    imageDiv1_10.setImageResource(R.drawable.achiev_div1_10_unbloked);
                                    isDiv1_10 = 1;
                                } else
                                    isDiv1_10 = 0;
                            }

                            else if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_win_cup__1_time))) {
                                if (a.getState() == 0) {
                                    imageCup_1.setImageResource(R.drawable.achiev_cup_1v_unlocked);
                                    isCup_1 = 1;
                                } else
                                    isCup_1 = 0;
                            }
                            else if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_win_cup__5_times))) {
                                if (a.getState() == 0) {
                                    imageCup_5.setImageResource(R.drawable.achiev_cup_5v_unlocked);
                                    isCup_5 = 1;
                                } else
                                    isCup_5 = 0;
                            }

                            else if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_victory__10_times))) {
                                if (a.getState() == 0) {
                                    imageVic_10.setImageResource(R.drawable.achiev_victory_10v_unlocked);
                                    isVic_10 = 1;
                                } else
                                    isVic_10 = 0;
                            }
                            else if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_victory__50_times))) {
                                if (a.getState() == 0) {
                                    imageVic_50.setImageResource(R.drawable.achiev_victory_50v_unlocked);
                                    isVic_50 = 1;
                                } else
                                    isVic_50 = 0;
                            }
                            else if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_victory__150_times))) {
                                if (a.getState() == 0) {
                                    imageVic_150.setImageResource(R.drawable.achiev_victory_150v_unlocked);
                                    isVic_150 = 1;
                                } else
                                    isVic_150 = 0;
                            }
                            else if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_victory__250_times))) {
                                if (a.getState() == 0) {
                                    imageVic_250.setImageResource(R.drawable.achiev_victory_250v_unlocked);
                                    isVic_250 = 1;
                                } else
                                    isVic_250 = 0;
                            }
                            else if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_victory__500_times))) {
                                if (a.getState() == 0) {
                                    imageVic_500.setImageResource(R.drawable.achiev_victory_500v_unlocked);
                                    isVic_500 = 1;
                                } else
                                    isVic_500 = 0;
                            }

                            else if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_played__30_times))) {
                                if (a.getState() == 0) {
                                    imageMatches_30.setImageResource(R.drawable.achiev_matches_30_unlocked);
                                    isMatches_30 = 1;
                                } else
                                    isMatches_30 = 0;
                            }
                            else if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_played__100_times))) {
                                if (a.getState() == 0) {
                                    imageMatches_100.setImageResource(R.drawable.achiev_matches_100_unlocked);
                                    isMatches_100 = 1;
                                } else
                                    isMatches_100 = 0;
                            }
                            else if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_played__250_times))) {
                                if (a.getState() == 0) {
                                    imageMatches_250.setImageResource(R.drawable.achiev_matches_250_unlocked);
                                    isMatches_250 = 1;
                                } else
                                    isMatches_250 = 0;
                            }
                            else if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_played__500_times))) {
                                if (a.getState() == 0) {
                                    imageMatches_500.setImageResource(R.drawable.achiev_matches_500_unlocked);
                                    isMatches_500 = 1;
                                } else
                                    isMatches_500 = 0;
                            }
                            else if (a.getAchievementId().equals(getApplicationContext().getResources().getString(R.string.achievement_match_played__1000_times))) {
                                if (a.getState() == 0) {
                                    imageMatches_1000.setImageResource(R.drawable.achiev_matches_1000_unlocked);
                                    isMatches_1000 = 1;
                                } else
                                    isMatches_1000 = 0;
                            }

                        }
                        // Runs after every flag is set, so only milestones still locked on the
                        // server earn coins. Its own guard stops a second load, such as one from
                        // onActivityResult after onConnected, from paying twice.
                        checkForAchievementsToUnlock();


                    }
                });
    }

    /**
     * Adds each save's manager figures onto the total fields without resetting them first, so it
     * must run only once per activity instance. The manager is found by save id and the player id
     * stored at the same index.
     */
    private void getStatsInfo() {
        SQLHandler_save_managers dbHandler = new SQLHandler_save_managers(this);
        for (int i = 0; i < saveGames.size(); i++) {

            Manager c = dbHandler.getManagerDataByID(saveGames.get(i).getId_savegame(), idSaves.get(i));

            nWins = nWins + c.getN_wins();

            // A match counts as a win, draw or loss; a save with 3 wins, 2 draws and 1 loss adds
            // 6.
            nMatches = nMatches + c.getN_draws() + c.getN_wins() + c.getN_losses();

            // Trophies are the five division titles added together; cups are counted separately in
            // nCup and are not part of this sum.
            nTrophies = nTrophies + c.getCampeonatos_1div() + c.getCampeonatos_2div() + c.getCampeonatos_3div() + c.getCampeonatos_4div() + c.getCampeonatos_5div();

            // First-division titles appear in both nTrophies and nDiv1.
            nDiv1 = nDiv1 + c.getCampeonatos_1div();

            nCup = nCup + c.getTacas();

        }
        dbHandler.close();

    }

    /**
     * Formats each total as a whole number in the current locale.
     */
    private void setUI() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        wins_num.setText(formatter.format(nWins));
        matches_num.setText(formatter.format(nMatches));
        trophies_num.setText(formatter.format(nTrophies));
        div1_num.setText(formatter.format(nDiv1));
        cup_num.setText(formatter.format(nCup));

    }

    /**
     * Builds the achievements and players clients for the account, points popups at gps_popup,
     * loads achievements and shows the signed-in buttons. The player request only reports a
     * failure through handleException; a successful result is not used.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");

        mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);

        // Uses the last cached account rather than the parameter; after a successful silent
        // sign-in both refer to the signed-in user.
        GamesClient gamesClient = Games.getGamesClient(this, GoogleSignIn.getLastSignedInAccount(this));
        gamesClient.setViewForPopups(findViewById(R.id.gps_popup));

        loadAchievements(GoogleSignIn.getLastSignedInAccount(this));

        updateUI(true);

        // Fetching the current player brings out a failure in the Games connection as a dialog.
        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<com.google.android.gms.games.Player>() {
                    @Override
                    public void onComplete(@NonNull Task<com.google.android.gms.games.Player> task) {
                        if (!task.isSuccessful()) {
                            Exception e = task.getException();
                            handleException(e, getString(R.string.players_exception));
                        }
                    }
                });
    }

    /**
     * Drops both clients and shows the sign-in button; the unlock images and flags already set
     * stay as they are.
     */
    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");

        mAchievementsClient = null;
        mPlayersClient = null;

        updateUI(false);
    }

    /**
     * Requests the intent for the built-in achievements screen and launches it. With no failure
     * listener attached, a failed request shows nothing.
     */
    private void showAchievements() {
        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                    }
                });
    }

    /**
     * The thresholds are cumulative and each block is checked on its own, so one pass can grant
     * several rewards. With nWins at 60 and no victory milestones unlocked, both the 10 and 50
     * blocks run and add 50 + 250 = 300 coins, each with its own toast and sound. Each granted
     * block unlocks the milestone remotely, updates its image, writes the new balance and records
     * the unlock locally.
     */
    private void checkForAchievementsToUnlock() {
        // The totals never change after onCreate, so a second run could only pay the same rewards
        // again.
        if (achievementsChecked) return;
        achievementsChecked = true;
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        // The cached account is read once and reused for every unlock call below.
        final GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);




        // First-division rewards are 150, 250 and 600 coins for 1, 5 and 10 titles; these unlocks
        // are recorded through SQLHandler_achievements.
        if (nDiv1 >= 1) {
            if (isDiv1_1 == 0) {
                // The unlock call has no listener attached; the coins below are granted whatever
                // the remote result is.
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_win_division_1_title__1_time));
                achievementToast(150);
                SQLHandler_achievements dbHandler = new SQLHandler_achievements(this);
                dbHandler.unlockDiv1_1();
                dbHandler.close();
                playSoundCoins();
                // The balance is written after each grant, so earlier rewards stay stored even if
                // the pass stops partway.
                nCoins = nCoins + 150;
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));

                imageDiv1_1.setImageResource(R.drawable.achiev_div1_1_unblocked);
            }
        }

        if (nDiv1 >= 5) {
            if (isDiv1_5 == 0) {
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_win_division_1_title__5_times));
                achievementToast(250);
                imageDiv1_5.setImageResource(R.drawable.achiev_div1_5_unblocked);


                nCoins = nCoins + 250;
                SQLHandler_achievements dbHandler = new SQLHandler_achievements(this);
                dbHandler.unlockDiv1_5();
                dbHandler.close();
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));
                playSoundCoins();
            }
        }

        if (nDiv1 >= 10) {
            if (isDiv1_10 == 0) {
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_win_division_1_title__10_times));
                achievementToast(600);
                imageDiv1_10.setImageResource(R.drawable.achiev_div1_10_unbloked);


                nCoins = nCoins + 600;
                SQLHandler_achievements dbHandler = new SQLHandler_achievements(this);
                dbHandler.unlockDiv1_10();
                dbHandler.close();
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));
                playSoundCoins();
            }
        }


        // Cup rewards are 150 and 500 coins for 1 and 5 cups; these and every later block record
        // the unlock through SQLHandler_achievements_giveaway.
        if (nCup >= 1) {
            if (isCup_1 == 0) {
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_win_cup__1_time));
                imageCup_1.setImageResource(R.drawable.achiev_cup_1v_unlocked);
                nCoins = nCoins + 150;
                // The amount passed to the toast is for display only and has to match the amount
                // added to nCoins just above.
                achievementToast(150);
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));
                playSoundCoins();
                SQLHandler_achievements_giveaway dbHandler = new SQLHandler_achievements_giveaway(this);
                dbHandler.unlockCup_1();
                dbHandler.close();

            }
        }
        if (nCup >= 5) {
            if (isCup_5 == 0) {
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_win_cup__5_times));
                imageCup_5.setImageResource(R.drawable.achiev_cup_5v_unlocked);
                nCoins = nCoins + 500;
                achievementToast(500);
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));

                SQLHandler_achievements_giveaway dbHandler = new SQLHandler_achievements_giveaway(this);
                dbHandler.unlockCup_5();
                dbHandler.close();
                playSoundCoins();
            }
        }

        // Victory rewards are 50, 250, 500, 750 and 2500 coins for 10, 50, 150, 250 and 500 wins.
        if (nWins >= 10) {
            if (isVic_10 == 0) {
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_match_victory__10_times));
                imageVic_10.setImageResource(R.drawable.achiev_victory_10v_unlocked);
                nCoins = nCoins + 50;
                achievementToast(50);
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));

                SQLHandler_achievements_giveaway dbHandler = new SQLHandler_achievements_giveaway(this);
                dbHandler.unlockCup_victories_10();
                dbHandler.close();
                playSoundCoins();
            }
        }
        if (nWins >= 50) {
            if (isVic_50 == 0) {
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_match_victory__50_times));
                imageVic_50.setImageResource(R.drawable.achiev_victory_50v_unlocked);
                achievementToast(250);
                nCoins = nCoins + 250;
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));

                SQLHandler_achievements_giveaway dbHandler = new SQLHandler_achievements_giveaway(this);
                dbHandler.unlockCup_victories_50();
                dbHandler.close();
                playSoundCoins();
            }
        }
        if (nWins >= 150) {
            if (isVic_150 == 0) {
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_match_victory__150_times));
                imageVic_150.setImageResource(R.drawable.achiev_victory_150v_unlocked);
                achievementToast(500);
                nCoins = nCoins + 500;
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));

                SQLHandler_achievements_giveaway dbHandler = new SQLHandler_achievements_giveaway(this);
                dbHandler.unlockCup_victories_150();
                dbHandler.close();
                playSoundCoins();
            }
        }
        if (nWins >= 250) {
            if (isVic_250 == 0) {
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_match_victory__250_times));
                imageVic_250.setImageResource(R.drawable.achiev_victory_250v_unlocked);
                achievementToast(750);
                nCoins = nCoins + 750;
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));

                SQLHandler_achievements_giveaway dbHandler = new SQLHandler_achievements_giveaway(this);
                dbHandler.unlockCup_victories_250();
                dbHandler.close();
                playSoundCoins();
            }
        }
        if (nWins >= 500) {
            if (isVic_500 == 0) {
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_match_victory__500_times));
                imageVic_500.setImageResource(R.drawable.achiev_victory_500v_unlocked);
                achievementToast(2500);
                nCoins = nCoins + 2500;
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));

                SQLHandler_achievements_giveaway dbHandler = new SQLHandler_achievements_giveaway(this);
                dbHandler.unlockCup_victories_500();
                dbHandler.close();
                playSoundCoins();
            }
        }


        // Match rewards are 50, 200, 500, 1500 and 3500 coins for 30, 100, 250, 500 and 1000
        // matches.
        if (nMatches >= 30) {
            if (isMatches_30 == 0) {
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_match_played__30_times));
                imageMatches_30.setImageResource(R.drawable.achiev_matches_30_unlocked);
                achievementToast(50);
                nCoins = nCoins + 50;
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));

                SQLHandler_achievements_giveaway dbHandler = new SQLHandler_achievements_giveaway(this);
                dbHandler.unlockCup_matches_30();
                dbHandler.close();
                playSoundCoins();
            }
        }
        if (nMatches >= 100) {
            if (isMatches_100 == 0) {
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_match_played__100_times));
                imageMatches_100.setImageResource(R.drawable.achiev_matches_100_unlocked);
                achievementToast(200);
                nCoins = nCoins + 200;
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));

                SQLHandler_achievements_giveaway dbHandler = new SQLHandler_achievements_giveaway(this);
                dbHandler.unlockCup_matches_100();
                dbHandler.close();
                playSoundCoins();
            }
        }

        if (nMatches >= 250) {
            if (isMatches_250 == 0) {
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_match_played__250_times));
                imageMatches_250.setImageResource(R.drawable.achiev_matches_250_unlocked);
                achievementToast(500);
                nCoins = nCoins + 500;
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));

                SQLHandler_achievements_giveaway dbHandler = new SQLHandler_achievements_giveaway(this);
                dbHandler.unlockCup_matches_250();
                dbHandler.close();
                playSoundCoins();
            }
        }
        if (nMatches >= 500) {
            if (isMatches_500 == 0) {
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_match_played__500_times));
                imageMatches_500.setImageResource(R.drawable.achiev_matches_500_unlocked);
                achievementToast(1500);
                nCoins = nCoins + 1500;
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));

                SQLHandler_achievements_giveaway dbHandler = new SQLHandler_achievements_giveaway(this);
                dbHandler.unlockCup_matches_500();
                dbHandler.close();
                playSoundCoins();
            }
        }
        // With every milestone earned and none unlocked before, one pass adds 16050 coins in total
        // across all fifteen blocks.
        if (nMatches >= 1000) {
            if (isMatches_1000 == 0) {
                Games.getAchievementsClient(this, account).unlock(getString(R.string.achievement_match_played__1000_times));
                imageMatches_1000.setImageResource(R.drawable.achiev_matches_1000_unlocked);
                achievementToast(3500);
                nCoins = nCoins + 3500;
                SQLHandler_coins dbHandler_coins = new SQLHandler_coins(this);
                dbHandler_coins.setCoins(nCoins);
                dbHandler_coins.close();
                coins_cum.setText(formatter.format(nCoins));

                SQLHandler_achievements_giveaway dbHandler = new SQLHandler_achievements_giveaway(this);
                dbHandler.unlockCup_matches_1000();
                dbHandler.close();
                playSoundCoins();
            }
        }


    }


    /**
     * Plays the coin sample at the gain read in onCreate on both channels, at priority 1, with no
     * loop and normal rate. It stays silent if the sample has not finished loading.
     */
    public void playSoundCoins() {
        if (loaded) {
            soundPool.play(soundIdCoins, volume, volume, 1, 0, 1f);
        }
    }

    /**
     * Only shows the amount; the caller adds the coins to the balance separately.
     */
    private void achievementToast(int coins) {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        // The amount is formatted like the other counters, so 2500 appears as "+2,500" followed by
        // the localized coin word in an English locale.
        Toast.makeText(this, "+" + formatter.format(coins) + " " + getResources().getString(R.string.Coins) + " added ", Toast.LENGTH_LONG).show();
    }
}
