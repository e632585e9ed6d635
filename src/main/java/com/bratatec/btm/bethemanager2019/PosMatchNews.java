/*
 * Shows the week's news after a match (offers on listed players, the user's new injuries and
 * training changes) and, when continue is pressed, advances the saved game on a background thread.
 * onCreate reads transfers and game info, builds per-player offer summaries, rolls injuries and
 * training for the user's squad only on a fresh start, and binds three lists to the results.
 * update() then settles pending transfers, trains computer teams, recomputes team values, lists
 * computer players and places computer bids before week 26, and moves the week on. A
 * rewarded-video ad and a coins dialog add coins to the stored total.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Acts both as click listener for the continue button and as listener for the rewarded-video ad,
 * so ad events and the coins popup flow call back into this activity.
 */
public class PosMatchNews extends AppCompatActivity implements View.OnClickListener,
        RewardedVideoAdListener {

    /**
     * Passed to MobileAds.initialize in onCreate before the rewarded-video instance is fetched.
     */
    private static final String APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    /**
     * Ad unit requested by loadRewardedVideoAd; the same rewarded-video instance is later shown by
     * showRewardedVideo.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Player id to name, replaced wholesale by getInfo; the transfer and injury adapters are built
     * after that call, so they receive the loaded map rather than this empty one.
     */
    private HashMap<Integer,String> playersNames = new HashMap<>();
    /**
     * Team id to name, replaced by getInfo and handed to the transfer adapter so buyers can be
     * shown by name.
     */
    private HashMap<Integer,String> teamNames = new HashMap<>();
    /**
     * Rows of the transfer list, sorted by ascending player id in onCreate.
     */
    private ArrayList<TransferCentre> uniqueTransfers = new ArrayList<>();
    /**
     * Every stored offer, possibly several per player; setTrasnfersInfoHashs scans all of it once
     * for each entry of uniqueTransfers.
     */
    private ArrayList<TransferCentre> allTransfers = new ArrayList<>();
    /**
     * These four maps are keyed by player id and filled together by setTrasnfersInfoHashs: offer
     * count, id of the top bidder, top offer value and the user's own offer.
     */
    private HashMap<Integer,Integer> numOffers = new HashMap<>();
    private HashMap<Integer,Integer> idsBuyers = new HashMap<>();
    private HashMap<Integer,Integer> maxOffers = new HashMap<>();
    /**
     * Holds an entry only for players whose top bidder is not the user's team; the value is 0 when
     * the user made no offer for that player.
     */
    private HashMap<Integer,Integer> userOffers = new HashMap<>();
    /**
     * The two injury lists are parallel: index i of each describes the same injured user player
     * (fitness lost and player id). Both are saved across recreation so the roll is not repeated.
     */
    private ArrayList<Double> injuryUserPlayers = new ArrayList<>();
    private ArrayList<Integer> injuryUserPlayers_id = new ArrayList<>();
    /**
     * The four training lists are parallel, one entry per attribute change of a user player: name,
     * attribute code (0 handling, 1 concentration, 2 aerial, 3 defence, 4 passing, 5 attacking, 6
     * skill, 7 pace, 8 physical), whether it rose, and the new value.
     */
    private ArrayList<String> trainedUserPlayers_name = new ArrayList<>();
    private ArrayList<Integer> trainedUserPlayers_attribute = new ArrayList<>();
    private ArrayList<Boolean> trainedUserPlayers_improved = new ArrayList<>();
    private ArrayList<Integer> trainedUserPlayers_attribute_now = new ArrayList<>();
    /**
     * Team id to team overall, filled by fillOverallbyTeam at the start of update, before
     * training, and used as the divisor of ratio_Late when computer teams price their bids.
     */
    private HashMap<Integer,Integer> allTeamsOVR = new HashMap<>();
    /**
     * Per-team caches filled for every team, the user's included, by transferCentre_CPUputToSell
     * and read by getPlayertoTransfer and setProposalsToPlayers; numPlayersByTeam is also raised
     * by one each time a bid is stored, so later bids from the same team see the larger squad.
     */
    HashMap<Integer,Double> bankruptIndexHash = new HashMap<>();
    HashMap<Integer,Integer> numPlayersByTeam = new HashMap<>();
    HashMap<Integer,Integer> numGKByTeam = new HashMap<>();
    HashMap<Integer,Integer> numCBByTeam = new HashMap<>();
    HashMap<Integer,Integer> numFBByTeam = new HashMap<>();
    HashMap<Integer,Integer> numMCByTeam = new HashMap<>();
    HashMap<Integer,Integer> numWMByTeam = new HashMap<>();
    HashMap<Integer,Integer> numSTByTeam = new HashMap<>();
    HashMap<Integer,Integer> numWGByTeam = new HashMap<>();
    /**
     * user_id is compared against owner, buyer and seller team ids throughout, so it holds the
     * user's team id; week drives the sale cut-off and the week advance in update, and all three
     * are read once in onCreate.
     */
    private int user_id, season, week;
    /**
     * Overlay, message and continue button shared by both async tasks, which show the overlay and
     * disable the button while they run.
     */
    protected LinearLayout linlaHeaderProgress;
    protected TextView progress_message;
    protected Button bt_continue;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * The coins dialog currently open, kept so onPause can dismiss it.
     */
    private coinsDialog cdd;
    /**
     * Stored coin total read when the popup opens; both popup buttons write coins + 10 computed
     * from it.
     */
    private int coins;
    private boolean dummy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks portrait on every Android version except 8.0 (API 26, O), where the requested
        // orientation is left unchanged.
        if(android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O){
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_pos_match_news);
        linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
        progress_message = (TextView) findViewById(R.id.progress_message);

        // Mobile Ads is initialised with the app id before the rewarded-video instance is
        // requested and this activity is attached as its listener.
        MobileAds.initialize(this.getApplicationContext(), APP_ID);
        // Retrieve an instance of the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Loading is asynchronous; its result arrives later in onRewardedVideoAdLoaded or
        // onRewardedVideoAdFailedToLoad.
        loadRewardedVideoAd();

        // Looked up before the begin task is started below, because that task's onPreExecute
        // disables this button.
        bt_continue = (Button)findViewById(R.id.bt_posMatch_news);
        bt_continue.setOnClickListener(this);

        // If an ad is already loaded the coins popup opens at once and the waiting overlay is
        // skipped, leaving continue clickable; otherwise the begin task keeps continue disabled
        // for about 4.7 seconds, and a load that completes meanwhile can still open the popup.
        if(mRewardedVideoAd.isLoaded()){
            showPopUpCoins();
        }else{
            new MyAsyncTaskBeginActivity(this).execute();
        }
        // Transfer rows are read and the handler closed before any summary is built from them;
        // they reflect the table as last written by the previous update.
        SQLHandler_transferCentre sql_trf = new SQLHandler_transferCentre(this);
        uniqueTransfers = sql_trf.getAllUniqueTransfers();
        allTransfers = sql_trf.getAllTransfers();
        sql_trf.close();

        SQLHandler_info sql_info = new SQLHandler_info(this);
        // user_id, season and week must be loaded before setTrasnfersInfoHashs, loadInjuryUser and
        // trainingUser, which all compare against user_id.
        user_id = sql_info.getPlayerId();
        season = sql_info.getSeason();
        week = sql_info.getWeek();
        sql_info.close();

        // Orders transfers by ascending player id, which is the order the transfer list shows them
        // in.
        Comparator<TransferCentre> customComparator_trf = new Comparator<TransferCentre>() {
            @Override
            public int compare(TransferCentre p1, TransferCentre p2) {
                return p1.getId_player() - p2.getId_player();
            }
        };
        // Using the custom comparator to sort the ArrayList
        Collections.sort(uniqueTransfers, customComparator_trf);
        // Collections.sort is stable, so offers for one player keep their stored order;
        // setTrasnfersInfoHashs then keeps the first of several equal top offers.
        Collections.sort(allTransfers, customComparator_trf);

        // Must run before the adapters are built, since it replaces the two name maps they are
        // given.
        getInfo();
        // With no listed players the four offer maps stay empty and the transfer list has no rows.
        if(uniqueTransfers.size()>0){
            setTrasnfersInfoHashs();
        }
        // Injuries and training are rolled and saved only on a fresh start. A recreated activity
        // restores the lists it showed.
        if(savedInstanceState == null){
            // loadInjuryUser clears and refills the injury lists and lowers fitness in the
            // database; trainingUser does the same for the training lists and player attributes.
            loadInjuryUser();
            trainingUser();
        }else{
            // Unchecked casts: the keys and element types must match those written in
            // onSaveInstanceState, since a missing key makes getSerializable return null and the
            // adapters would receive null lists.
            injuryUserPlayers = (ArrayList<Double>) savedInstanceState.getSerializable("injuryUserPlayers");
            injuryUserPlayers_id = (ArrayList<Integer>) savedInstanceState.getSerializable("injuryUserPlayers_id");
            trainedUserPlayers_name = (ArrayList<String>) savedInstanceState.getSerializable("trainedUserPlayers_name");
            trainedUserPlayers_attribute = (ArrayList<Integer>) savedInstanceState.getSerializable("trainedUserPlayers_attribute");
            trainedUserPlayers_improved = (ArrayList<Boolean>) savedInstanceState.getSerializable("trainedUserPlayers_improved");
            trainedUserPlayers_attribute_now = (ArrayList<Integer>) savedInstanceState.getSerializable("trainedUserPlayers_attribute_now");
        }

        final ExpandableHeightListView expandableHeightListView_transfers = (ExpandableHeightListView) findViewById(R.id.listView_news_transfers);
        // The adapter gets the maps themselves, so it sees what setTrasnfersInfoHashs stored,
        // including that userOffers has no key for players the user leads.
        PosMatchNews_transferAdapter adapter_news = new PosMatchNews_transferAdapter(this, uniqueTransfers, playersNames, teamNames, idsBuyers, maxOffers, numOffers, userOffers, user_id);
        expandableHeightListView_transfers.setAdapter(adapter_news);
        // Expanded, the list measures every row, so all entries appear inside the page instead of
        // in a scrolling list of its own.
        expandableHeightListView_transfers.setExpanded(true);

        final ExpandableHeightListView expandableHeightListView_injuries = (ExpandableHeightListView) findViewById(R.id.listView_news_injuries);
        // Injury rows are matched by index between the id list and the fitness-loss list.
        PosMatchNews_injuriesAdapter adapter_injuries = new PosMatchNews_injuriesAdapter(this, injuryUserPlayers_id, injuryUserPlayers, playersNames, user_id);
        expandableHeightListView_injuries.setAdapter(adapter_injuries);
        expandableHeightListView_injuries.setExpanded(true);

        final ExpandableHeightListView expandableHeightListView_trainings = (ExpandableHeightListView) findViewById(R.id.listView_news_training);
        // The four training lists are passed in the order attribute, name, improved, new value;
        // they must stay the same length for the rows to line up.
        PosMatchNews_trainingAdapter adapter_trainings = new PosMatchNews_trainingAdapter(this,trainedUserPlayers_attribute,trainedUserPlayers_name,trainedUserPlayers_improved,trainedUserPlayers_attribute_now);
        expandableHeightListView_trainings.setAdapter(adapter_trainings);
        expandableHeightListView_trainings.setExpanded(true);

    }

    /**
     * Requests one rewarded video for AD_UNIT_ID with a default request; it is called once, from
     * onCreate.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(AD_UNIT_ID,
                new AdRequest.Builder().build());
    }

    /**
     * Opens the coins popup whenever a load completes, which can happen while the begin task's
     * overlay is still up; showPopUpCoins itself checks isFinishing.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        showPopUpCoins();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * Reads the stored total afresh rather than the coins field, then adds 150. Because the ad
     * button has already saved coins + 10 before the video plays, stored 40 becomes 50 and then
     * 200 once the reward arrives.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        SQLHandler_coins sql_coins = new SQLHandler_coins(this);
        int new_coins = sql_coins.getCoins()+150;
        sql_coins.setCoins(new_coins);
        sql_coins.close();
        Toast.makeText(this, getResources().getString(R.string.news_reward),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed load does nothing: the popup never appears and the user continues once the begin
     * task's wait ends.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Starts the weekly update. MyAsyncTask.onPreExecute runs synchronously inside execute() and
     * disables the button, so a second tap cannot start another update.
     */
    @Override
    public void onClick(View view) {
        if(view == bt_continue){
            new MyAsyncTask(this).execute();
            dummy = true;
        }
    }

    /**
     * Shows the connecting overlay for a fixed 4.7-second wait and keeps continue disabled until
     * it ends; nothing is loaded in the background meanwhile.
     */
    private static class MyAsyncTaskBeginActivity extends AsyncTask<Void, Void, Void> {

        private WeakReference<PosMatchNews> activityReference;

        // only retain a weak reference to the activity
        MyAsyncTaskBeginActivity(PosMatchNews context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            PosMatchNews activity = activityReference.get();
            // Skips the UI change when the activity has been collected or is finishing;
            // onPostExecute repeats the same check because the activity can go away during the
            // wait.
            if(activity == null || activity.isFinishing()) {
                return;
            }
            activity.bt_continue.setClickable(false);
            activity.linlaHeaderProgress.setVisibility(View.VISIBLE);
            activity.progress_message.setText(activity.getResources().getString(R.string.connectingServer));
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // sleep is static, so this pauses the worker thread itself and the UI stays
                // responsive; an interrupt ends the wait early and is only logged.
                Thread.currentThread().sleep(4700);
            }
            catch(InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            PosMatchNews activity = activityReference.get();
            if(activity == null || activity.isFinishing()) {
                return;
            }
            // Continue is re-enabled only after the wait, so update cannot start while the
            // connecting overlay is up.
            activity.bt_continue.setClickable(true);
            activity.linlaHeaderProgress.setVisibility(View.GONE);
        }
    }

    /**
     * If no ad is loaded, nothing is shown; the 10 coins the ad button has just saved stay added
     * either way.
     */
    private void showRewardedVideo() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    /**
     * Shows 10 more than the stored coins. Both buttons save that amount, and the ad button then
     * plays the video. The shared handler is closed when the dialog is dismissed, by either
     * button or by onPause. The dialog cannot be
     * cancelled by tapping outside. If onPause dismisses it first, neither button runs and no
     * coins are added.
     */
    private void showPopUpCoins(){
        // Also reached from the ad listener, which may fire after finish(); a finishing activity
        // gets no dialog.
        if(!isFinishing()){
            // This handler stays open for the life of the dialog and is shared by both button
            // listeners; onDismiss closes it.
            final SQLHandler_coins sql_coins = new SQLHandler_coins(this);
            coins = sql_coins.getCoins();
            // The dialog is given the total to show, coins + 10; for example, 40 stored shows 50.
            cdd = new coinsDialog(this,coins + 10);
            cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            cdd.show();
            cdd.setCancelable(false);//esta linea impide que se cierre al clickar fuera del Dialog
            // Registered right after show() and before any dismissal can happen, since dismissal
            // comes only from a button or from onPause.
            cdd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    sql_coins.close();
                }
            });
            Button bt_accept = (Button)cdd.findViewById(R.id.bt_close_coins);
            bt_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the shown total and updates the field; the write must precede dismiss,
                    // because dismissing closes the handler used here.
                    sql_coins.setCoins(coins + 10);
                    coins+=10;
                    cdd.dismiss();
                }
            });

            Button bt_ads = (Button)cdd.findViewById(R.id.bt_show_ads);
            bt_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same +10 as the accept button, written before the video so the bonus stays
                    // even when no ad is shown; the 150 reward is added separately by onRewarded.
                    sql_coins.setCoins(coins + 10);
                    coins+=10;
                    // The video is requested before dismiss, and dismiss then closes the handler
                    // after the write above.
                    showRewardedVideo();
                    cdd.dismiss();
                }
            });
        }
    }

    /**
     * Only a dialog that is showing is dismissed; its dismiss listener then closes the coins
     * handler.
     */
    private void dismissCoinsDialog(){
        if(cdd != null && cdd.isShowing()){
            cdd.dismiss();
        }
    }

    /**
     * Back is swallowed: super is not called, so this screen can only be left through continue,
     * which finishes it after update.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(),
                getResources().getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs the weekly update off the main thread with the progress overlay up, then finishes the
     * activity; like the begin task it holds the activity only weakly between steps.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<PosMatchNews> activityReference;

        // only retain a weak reference to the activity
        MyAsyncTask(PosMatchNews context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            PosMatchNews activity = activityReference.get();
            if(activity == null || activity.isFinishing()) {
                return;
            }
            // The button is disabled again here because the begin task may already have re-enabled
            // it.
            activity.linlaHeaderProgress.setVisibility(View.VISIBLE);
            activity.progress_message.setText(activity.getResources().getString(R.string.endSeason_news_startingWeekAlert));
            activity.bt_continue.setClickable(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // If the activity is already gone or finishing, no update runs and the week is not
            // advanced; otherwise this local strong reference keeps it reachable for the whole of
            // update().
            PosMatchNews activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            // update() and the methods it calls touch database handlers and fields but no views,
            // which is what lets it run on this worker thread.
            activity.update();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            PosMatchNews activity = activityReference.get();
            if(activity == null || activity.isFinishing()) {
                return;
            }
            activity.linlaHeaderProgress.setVisibility(View.GONE);
            // Finishes only after the update has been written; if the activity went away
            // meanwhile, the overlay and finish are skipped.
            activity.finish();
        }
    }

    /**
     * Saves only the rolled injury and training lists; the transfer maps and name maps are rebuilt
     * from the database in onCreate. Keys must match the reads there.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("injuryUserPlayers", injuryUserPlayers);
        outState.putSerializable("injuryUserPlayers_id", injuryUserPlayers_id);
        outState.putSerializable("trainedUserPlayers_name", trainedUserPlayers_name);
        outState.putSerializable("trainedUserPlayers_attribute", trainedUserPlayers_attribute);
        outState.putSerializable("trainedUserPlayers_improved", trainedUserPlayers_improved);
        outState.putSerializable("trainedUserPlayers_attribute_now", trainedUserPlayers_attribute_now);
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    /**
     * Ad lifecycle is forwarded to the rewarded-video instance: resume before super here, pause
     * before super in onPause.
     */
    @Override
    public void onResume(){
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause(){
        mRewardedVideoAd.pause(this);
        // Dismissing here runs the dismiss listener, which closes the coins handler.
        dismissCoinsDialog();
        super.onPause();
    }

    @Override
    public void onDestroy(){
        // Releases the rewarded-video instance bound to this activity.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * For each listed player, scans every offer for the same player id, counting them, keeping the
     * highest value with its buyer, and noting the user's offer. Example: 5M by team 3, 7M by the
     * user, then 7M by team 2 give count 3, top 7M, buyer the user, because only a strictly higher
     * value replaces the top. Cost grows as listed players times all offers.
     */
    private void setTrasnfersInfoHashs(){
        for(int i=0;i<uniqueTransfers.size();i++){
            int idBuyer = 0;
            int maxOffer = 0;
            int numberOffers = 0;
            int userOffer = 0;
            for(int j=0;j<allTransfers.size();j++){
                if(uniqueTransfers.get(i).getId_player() == allTransfers.get(j).getId_player()){
                    numberOffers+=1;
                    // The top starts at 0, so a lone placeholder row of value 0 (stored for a
                    // player nobody bid on) leaves top 0 and buyer 0 but still counts as one
                    // offer.
                    if(allTransfers.get(j).getofferValue()>maxOffer){
                        maxOffer = allTransfers.get(j).getofferValue();
                        idBuyer = allTransfers.get(j).getId_team_buyer();
                    }
                    // If the user offered more than once for a player, the last matching row wins.
                    if(allTransfers.get(j).getId_team_buyer() == user_id){
                        userOffer = allTransfers.get(j).getofferValue();
                    }
                }
            }

            // No userOffers key is written when the user leads; anything reading userOffers has to
            // allow for that missing key.
            if(user_id != idBuyer){
                userOffers.put(uniqueTransfers.get(i).getId_player(),userOffer);
            }

            // These three maps get an entry for every listed player, whoever leads.
            idsBuyers.put(uniqueTransfers.get(i).getId_player(),idBuyer);
            maxOffers.put(uniqueTransfers.get(i).getId_player(),maxOffer);
            numOffers.put(uniqueTransfers.get(i).getId_player(),numberOffers);

        }
    }

    /**
     * Replaces both name maps with fresh ones from the database; the adapters must be built after
     * this call.
     */
    private void getInfo(){
        SQLHandler_player sql_player = new SQLHandler_player(this);
        playersNames = sql_player.getPlayerNamesHashMap();
        sql_player.close();

        SQLHandler_team sql_team = new SQLHandler_team(this);
        teamNames = sql_team.getTeamNamesHashMap();
        sql_team.close();
    }

    /**
     * Lists are cleared first so a second call does not append to earlier results.
     */
    private void loadInjuryUser(){

        injuryUserPlayers_id.clear();
        injuryUserPlayers.clear();

        SQLHandler_player sql_player = new SQLHandler_player(this);
        // Both lists are read before any fitness is written; the second loop skips user players,
        // so each player is rolled at most once per call.
        ArrayList<Player> user_players = sql_player.getPlayers(user_id);
        ArrayList<Player> all_players = sql_player.getPlayers();

        for (int i = 0; i< user_players.size(); i++){
            // Math.random() > 0.97 gives each player about a 3% chance of injury per call.
            double alea = Math.random();
            if (alea>0.97){
                // The loss is subtracted from the player's fitness in the database at once, and
                // the id and loss are recorded at the same index for the injury list.
                double injury_size = injuryCalculus(user_players.get(i).getFitness());
                injuryUserPlayers.add(injury_size);
                injuryUserPlayers_id.add(user_players.get(i).getId_jog());
                sql_player.setFitness(user_players.get(i).getId_jog(),user_players.get(i).getFitness() - injury_size);
            }
        }

        for (int i=0; i< all_players.size(); i++){
            // Computer players get the same 3% roll and the same size rule, but their injuries are
            // written without being recorded for display.
            if (all_players.get(i).getId_team()!=user_id){
                double alea = Math.random();
                if (alea>0.97){
                    double injury_size = injuryCalculus(all_players.get(i).getFitness());
                    sql_player.setFitness(all_players.get(i).getId_jog(),all_players.get(i).getFitness() - injury_size);
                }
            }
        }

        sql_player.close();
    }

    /**
     * Picks a severity tier, then scales its average by a factor in [0.5, 1): tier 5.1 for alea <
     * 0.55 (55%), 40.2 for alea > 0.9 (about 10%), 15.5 otherwise (about 35%). Example: alea 0.3
     * and alea2 0.6 give 5.1 × 0.8 = 4.08.
     */
    private double injuryCalculus(double fitness){

        double averageInjury;
        double alea = Math.random();
        double alea2 = Math.random();
        if (alea<0.55){
            averageInjury=5.1;
            // Each branch maps alea2 from [0, 1) to [0.5, 1), so an injury is at least half its
            // tier's average and below the full average.
            alea2 = (alea2 / 2)+0.5;
        }else if (alea>0.9){
            averageInjury = 40.2;
            alea2 = (alea2 / 2)+0.5;
        }else{
            averageInjury = 15.5;
            alea2 = (alea2 / 2)+0.5;
        }

        double injury_size = averageInjury * alea2;
        // fitness never drops below 1
        if(fitness-injury_size < 1){
            // Example: fitness 30 and a size of 36.18 become 29, leaving fitness at 1. A fitness
            // already below 1 yields a negative size, which raises fitness to 1 when subtracted.
            injury_size = fitness-1;
        }
        return injury_size;
    }

    /**
     * Applies one week's training to the user's squad and records every change for the training
     * list. Each player gets one area, the index of the largest of seven random draws; index 0 is
     * goalkeeping, 1 defending, 2 passing, 3 attacking, 4 skill, 5 pace, and 6 falls through to
     * physical. Changes are made on Player objects and saved in one write at the end.
     */
    private void trainingUser(){
        SQLHandler_player sql_player = new SQLHandler_player(this);
        // The four result lists are cleared so each call starts empty; entries are appended in
        // step, so index i matches across them.
        trainedUserPlayers_name.clear();
        trainedUserPlayers_attribute_now.clear();
        trainedUserPlayers_attribute.clear();
        trainedUserPlayers_improved.clear();
        SQLHandler_stadium sql_stadium = new SQLHandler_stadium(this);

        // Star levels for the user's stadium, one per area; levels 1, 2, 4 and 5 tilt the chances
        // below, while 3 or any other value leaves them neutral.
        int training_goalkeeping = sql_stadium.getStadiumTrainingStarsByID_goalkeeping(user_id);
        int training_defending = sql_stadium.getStadiumTrainingStarsByID_defending(user_id);
        int training_passing = sql_stadium.getStadiumTrainingStarsByID_passing(user_id);
        int training_attacking = sql_stadium.getStadiumTrainingStarsByID_attacking(user_id);
        int training_skill = sql_stadium.getStadiumTrainingStarsByID_skill(user_id);
        int training_pace = sql_stadium.getStadiumTrainingStarsByID_pace(user_id);
        int training_physical = sql_stadium.getStadiumTrainingStarsByID_physical(user_id);
        sql_stadium.close();
        // Changes are made on these Player objects and written in one updateAttributes call at the
        // end.
        ArrayList<Player> players = sql_player.getPlayers(user_id);

        for(int i=0; i<players.size(); i++){
            double alea = 0.0;
            int statToImprove = 0;
            for(int k=0;k<7;k++){
                double a=Math.random();
                // Only the k == 0 draw is scaled, so for a goalkeeper it can reach up to 1.3 and
                // goalkeeping wins more often than the 1 in 7 each area gets otherwise.
                if(players.get(i).getPosicao_id()==0 && k==0){a=a*1.3;}
                if(a>alea){
                    alea =a;
                    statToImprove = k;
                }
            }

            boolean defending = false;
            boolean passing = false;
            boolean attacking = false;
            boolean skill = false;
            boolean pace = false;
            boolean goalkeeping = false;

            // Six flags select one branch; index 6 sets none of them and reaches the final else,
            // physical.
            if(statToImprove==1){defending=true;}
            if(statToImprove==2){passing=true;}
            if(statToImprove==3){attacking=true;}
            if(statToImprove==4){skill=true;}
            if(statToImprove==5){pace=true;}
            if(statToImprove==0){goalkeeping = true;}

            if(goalkeeping){
                double alea_increase = Math.random();
                double alea_decrease = Math.random();
                // Goalkeeping uses factors 8 and 4 where outfield areas use 3 and 2. A rise needs
                // alea_increase < 0.1 and alea_decrease > 0.1; a drop needs alea_increase ≥ 0.1
                // and alea_decrease ≤ 0.1. At 1 star: rise 0.0125 × 0.2 = 0.25%, drop 0.9875 × 0.8
                // ≈ 79%; at 3 stars both are 0.1 × 0.9 = 9%; at 5 stars the figures swap.
                if(training_goalkeeping==1){
                    alea_increase *= 8;
                    alea_decrease /= 8;
                }else if(training_goalkeeping==2){
                    alea_increase *= 4;
                    alea_decrease /= 4;
                }else if(training_goalkeeping==4){
                    alea_increase /= 4;
                    alea_decrease *= 4;
                }else if(training_goalkeeping==5){
                    alea_increase /= 8;
                    alea_decrease *= 8;
                }

                // Both values on the same side of 0.1 leaves the attribute unchanged.
                if(alea_increase>=0.1 && alea_decrease>0.1 || (alea_increase<0.1 && alea_decrease<=0.1)){
                    //do nothing
                }else if(alea_increase<0.1 && alea_decrease>0.1){
                    // One goalkeeping attribute is picked: above 0.67 handling (code 0), below
                    // 0.33 aerial (code 2), otherwise concentration (code 1). Only goalkeepers
                    // take part; an outfield player whose draw landed on goalkeeping gets no
                    // change.
                    double alea3 = Math.random();
                    if(players.get(i).getPosicao_id()==0){
                        if(alea3>0.67){
                            //handling
                            if(players.get(i).getHandling_now() - players.get(i).getHandling() <= 7 && players.get(i).getHandling_now()<99){
                                trainedUserPlayers_name.add(players.get(i).getName());
                                trainedUserPlayers_attribute.add(0);
                                trainedUserPlayers_improved.add(true);
                                trainedUserPlayers_attribute_now.add(players.get(i).getHandling_now()+1);
                                players.get(i).setHandling_now(players.get(i).getHandling_now()+1);
                            }
                        }else {
                            if (alea3 < 0.33) {
                                //aerial
                                if(players.get(i).getAerial_now() - players.get(i).getAerial() <= 7 && players.get(i).getAerial_now()<99){
                                    trainedUserPlayers_name.add(players.get(i).getName());
                                    trainedUserPlayers_attribute.add(2);
                                    trainedUserPlayers_improved.add(true);
                                    trainedUserPlayers_attribute_now.add(players.get(i).getAerial_now()+1);
                                    players.get(i).setAerial_now(players.get(i).getAerial_now()+1);
                                }
                            } else {
                                //concentration
                                if(players.get(i).getConcentration_now() - players.get(i).getConcentration() <= 7 && players.get(i).getConcentration_now()<99){
                                    trainedUserPlayers_name.add(players.get(i).getName());
                                    trainedUserPlayers_attribute.add(1);
                                    trainedUserPlayers_improved.add(true);
                                    trainedUserPlayers_attribute_now.add(players.get(i).getConcentration_now()+1);
                                    players.get(i).setConcentration_now(players.get(i).getConcentration_now()+1);
                                }
                            }
                        }
                    }
                }else if(alea_increase>=0.1 && alea_decrease<=0.1){
                    // The drop path mirrors the rise path with the same 0.67 and 0.33 split, using
                    // its own fresh draw.
                    double alea4 = Math.random();
                    if(players.get(i).getPosicao_id()==0) {
                        if (alea4 > 0.67) {
                            //handling
                            if(players.get(i).getHandling() - players.get(i).getHandling_now() >= -7 && players.get(i).getHandling_now()>1){
                                trainedUserPlayers_name.add(players.get(i).getName());
                                trainedUserPlayers_attribute.add(0);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(players.get(i).getHandling_now()-1);
                                players.get(i).setHandling_now(players.get(i).getHandling_now()-1);
                            }
                        } else {
                            if (alea4 < 0.33) {
                                //aerial
                                if(players.get(i).getAerial() - players.get(i).getAerial_now() >= -7 && players.get(i).getAerial_now()>1){
                                    trainedUserPlayers_name.add(players.get(i).getName());
                                    trainedUserPlayers_attribute.add(2);
                                    trainedUserPlayers_improved.add(false);
                                    trainedUserPlayers_attribute_now.add(players.get(i).getAerial_now()-1);
                                    players.get(i).setAerial_now(players.get(i).getAerial_now()-1);
                                }
                            } else {
                                //concentration
                                if(players.get(i).getConcentration() - players.get(i).getConcentration_now() >= -7 && players.get(i).getConcentration_now()>1){
                                    trainedUserPlayers_name.add(players.get(i).getName());
                                    trainedUserPlayers_attribute.add(1);
                                    trainedUserPlayers_improved.add(false);
                                    trainedUserPlayers_attribute_now.add(players.get(i).getConcentration_now()-1);
                                    players.get(i).setConcentration_now(players.get(i).getConcentration_now()-1);
                                }
                            }
                        }
                    }
                }
            }else if(defending){
                double alea_increase = Math.random();
                double alea_decrease = Math.random();
                // Outfield areas use factors 3 and 2. At 1 star a rise has chance (0.1/3) × 0.7 ≈
                // 2.3% and a drop 0.967 × 0.3 ≈ 29%; 2 stars give 0.05 × 0.8 = 4% and 0.95 × 0.2 =
                // 19%; 3 stars give 9% each; 4 and 5 stars swap those figures.
                if(training_defending==1){
                    alea_increase *= 3;
                    alea_decrease /= 3;
                }else if(training_defending==2){
                    alea_increase *= 2;
                    alea_decrease /= 2;
                }else if(training_defending==4){
                    alea_increase /= 2;
                    alea_decrease *= 2;
                }else if(training_defending==5){
                    alea_increase /= 3;
                    alea_decrease *= 3;
                }

                if(alea_increase>=0.1 && alea_decrease>0.1 || (alea_increase<0.1 && alea_decrease<=0.1)){
                    //do nothing
                }else if(alea_increase<0.1 && alea_decrease>0.1){
                    // Outfield areas train only players with a position above 0; a goalkeeper
                    // whose draw landed here gets no change.
                    if(players.get(i).getPosicao_id()>0){
                        if(players.get(i).getDefence_now() - players.get(i).getDefence() <= 7 && players.get(i).getDefence_now()<99){
                            trainedUserPlayers_name.add(players.get(i).getName());
                            trainedUserPlayers_attribute.add(3);
                            trainedUserPlayers_improved.add(true);
                            trainedUserPlayers_attribute_now.add(players.get(i).getDefence_now()+1);
                            players.get(i).setDefence_now(players.get(i).getDefence_now()+1);
                        }
                    }
                }else if(alea_increase>=0.1 && alea_decrease<=0.1){
                    // The drop uses the same rule as every area: no more than 7 above base
                    // beforehand, and a result of at least 1.
                    if(players.get(i).getPosicao_id()>0) {
                        if(players.get(i).getDefence() - players.get(i).getDefence_now() >= -7 && players.get(i).getDefence_now()>1){
                            trainedUserPlayers_name.add(players.get(i).getName());
                            trainedUserPlayers_attribute.add(3);
                            trainedUserPlayers_improved.add(false);
                            trainedUserPlayers_attribute_now.add(players.get(i).getDefence_now()-1);
                            players.get(i).setDefence_now(players.get(i).getDefence_now()-1);
                        }
                    }
                }
            }else if(passing){
                // Passing (code 4) follows the defending rules exactly, using the passing star
                // level.
                double alea_increase = Math.random();
                double alea_decrease = Math.random();
                if(training_passing==1){
                    alea_increase *= 3;
                    alea_decrease /= 3;
                }else if(training_passing==2){
                    alea_increase *= 2;
                    alea_decrease /= 2;
                }else if(training_passing==4){
                    alea_increase /= 2;
                    alea_decrease *= 2;
                }else if(training_passing==5){
                    alea_increase /= 3;
                    alea_decrease *= 3;
                }
                if(alea_increase>=0.1 && alea_decrease>0.1 || (alea_increase<0.1 && alea_decrease<=0.1)){
                    //do nothing
                }else if(alea_increase<0.1 && alea_decrease>0.1){
                    if(players.get(i).getPosicao_id()>0){
                        if(players.get(i).getPassing_now() - players.get(i).getPassing() <= 7 && players.get(i).getPassing_now()<99){
                            trainedUserPlayers_name.add(players.get(i).getName());
                            trainedUserPlayers_attribute.add(4);
                            trainedUserPlayers_improved.add(true);
                            trainedUserPlayers_attribute_now.add(players.get(i).getPassing_now()+1);
                            players.get(i).setPassing_now(players.get(i).getPassing_now()+1);
                        }
                    }
                }else if(alea_increase>=0.1 && alea_decrease<=0.1){
                    if(players.get(i).getPosicao_id()>0) {
                        if(players.get(i).getPassing() - players.get(i).getPassing_now() >= -7 && players.get(i).getPassing_now()>1){
                            trainedUserPlayers_name.add(players.get(i).getName());
                            trainedUserPlayers_attribute.add(4);
                            trainedUserPlayers_improved.add(false);
                            trainedUserPlayers_attribute_now.add(players.get(i).getPassing_now()-1);
                            players.get(i).setPassing_now(players.get(i).getPassing_now()-1);
                        }
                    }
                }
            }else if(attacking){
                // Attacking (code 5) follows the same rules with its own star level.
                double alea_increase = Math.random();
                double alea_decrease = Math.random();
                if(training_attacking==1){
                    alea_increase *= 3;
                    alea_decrease /= 3;
                }else if(training_attacking==2){
                    alea_increase *= 2;
                    alea_decrease /= 2;
                }else if(training_attacking==4){
                    alea_increase /= 2;
                    alea_decrease *= 2;
                }else if(training_attacking==5){
                    alea_increase /= 3;
                    alea_decrease *= 3;
                }
                if(alea_increase>=0.1 && alea_decrease>0.1 || (alea_increase<0.1 && alea_decrease<=0.1)){
                    //do nothing
                }else if(alea_increase<0.1 && alea_decrease>0.1){
                    if(players.get(i).getPosicao_id()>0){
                        if(players.get(i).getAttacking_now() - players.get(i).getAttacking() <= 7 && players.get(i).getAttacking_now()<99){
                            trainedUserPlayers_name.add(players.get(i).getName());
                            trainedUserPlayers_attribute.add(5);
                            trainedUserPlayers_improved.add(true);
                            trainedUserPlayers_attribute_now.add(players.get(i).getAttacking_now()+1);
                            players.get(i).setAttacking_now(players.get(i).getAttacking_now()+1);
                        }
                    }
                }else if(alea_increase>=0.1 && alea_decrease<=0.1){
                    if(players.get(i).getPosicao_id()>0) {
                        if(players.get(i).getAttacking() - players.get(i).getAttacking_now() >= -7 && players.get(i).getAttacking_now()>1){
                            trainedUserPlayers_name.add(players.get(i).getName());
                            trainedUserPlayers_attribute.add(5);
                            trainedUserPlayers_improved.add(false);
                            trainedUserPlayers_attribute_now.add(players.get(i).getAttacking_now()-1);
                            players.get(i).setAttacking_now(players.get(i).getAttacking_now()-1);
                        }
                    }
                }
            }else if(skill){
                // Skill (code 6) follows the same rules with its own star level.
                double alea_increase = Math.random();
                double alea_decrease = Math.random();
                if(training_skill==1){
                    alea_increase *= 3;
                    alea_decrease /= 3;
                }else if(training_skill==2){
                    alea_increase *= 2;
                    alea_decrease /= 2;
                }else if(training_skill==4){
                    alea_increase /= 2;
                    alea_decrease *= 2;
                }else if(training_skill==5){
                    alea_increase /= 3;
                    alea_decrease *= 3;
                }
                if(alea_increase>=0.1 && alea_decrease>0.1 || (alea_increase<0.1 && alea_decrease<=0.1)){
                    //do nothing
                }else if(alea_increase<0.1 && alea_decrease>0.1){
                    if(players.get(i).getPosicao_id()>0){
                        if(players.get(i).getSkill_now() - players.get(i).getSkill() <= 7 && players.get(i).getSkill_now()<99){
                            trainedUserPlayers_name.add(players.get(i).getName());
                            trainedUserPlayers_attribute.add(6);
                            trainedUserPlayers_improved.add(true);
                            trainedUserPlayers_attribute_now.add(players.get(i).getSkill_now()+1);
                            players.get(i).setSkill_now(players.get(i).getSkill_now()+1);
                        }
                    }
                }else if(alea_increase>=0.1 && alea_decrease<=0.1){
                    if(players.get(i).getPosicao_id()>0) {
                        if(players.get(i).getSkill() - players.get(i).getSkill_now() >= -7 && players.get(i).getSkill_now()>1){
                            trainedUserPlayers_name.add(players.get(i).getName());
                            trainedUserPlayers_attribute.add(6);
                            trainedUserPlayers_improved.add(false);
                            trainedUserPlayers_attribute_now.add(players.get(i).getSkill_now()-1);
                            players.get(i).setSkill_now(players.get(i).getSkill_now()-1);
                        }
                    }
                }
            }else if(pace){
                // Pace (code 7) follows the same rules with its own star level.
                double alea_increase = Math.random();
                double alea_decrease = Math.random();
                if(training_pace==1){
                    alea_increase *= 3;
                    alea_decrease /= 3;
                }else if(training_pace==2){
                    alea_increase *= 2;
                    alea_decrease /= 2;
                }else if(training_pace==4){
                    alea_increase /= 2;
                    alea_decrease *= 2;
                }else if(training_pace==5){
                    alea_increase /= 3;
                    alea_decrease *= 3;
                }

                if(alea_increase>=0.1 && alea_decrease>0.1 || (alea_increase<0.1 && alea_decrease<=0.1)){
                    //do nothing
                }else if(alea_increase<0.1 && alea_decrease>0.1){
                    if(players.get(i).getPosicao_id()>0){
                        if(players.get(i).getPace_now() - players.get(i).getPace() <= 7 && players.get(i).getPace_now()<99){
                            trainedUserPlayers_name.add(players.get(i).getName());
                            trainedUserPlayers_attribute.add(7);
                            trainedUserPlayers_improved.add(true);
                            trainedUserPlayers_attribute_now.add(players.get(i).getPace_now()+1);
                            players.get(i).setPace_now(players.get(i).getPace_now()+1);
                        }
                    }
                }else if(alea_increase>=0.1 && alea_decrease<=0.1){
                    if(players.get(i).getPosicao_id()>0) {
                        if(players.get(i).getPace() - players.get(i).getPace_now() >= -7 && players.get(i).getPace_now()>1){
                            trainedUserPlayers_name.add(players.get(i).getName());
                            trainedUserPlayers_attribute.add(7);
                            trainedUserPlayers_improved.add(false);
                            trainedUserPlayers_attribute_now.add(players.get(i).getPace_now()-1);
                            players.get(i).setPace_now(players.get(i).getPace_now()-1);
                        }
                    }
                }
            }else{
                // Draw index 6 lands here: physical (code 8), with the same factors and caps as
                // the other outfield areas.
                double alea_increase = Math.random();
                double alea_decrease = Math.random();
                if(training_physical==1){
                    alea_increase *= 3;
                    alea_decrease /= 3;
                }else if(training_physical==2){
                    alea_increase *= 2;
                    alea_decrease /= 2;
                }else if(training_physical==4){
                    alea_increase /= 2;
                    alea_decrease *= 2;
                }else if(training_physical==5){
                    alea_increase /= 3;
                    alea_decrease *= 3;
                }
                if(alea_increase>=0.1 && alea_decrease>0.1 || (alea_increase<0.1 && alea_decrease<=0.1)){
                    //do nothing
                }else if(alea_increase<0.1 && alea_decrease>0.1){
                    if(players.get(i).getPosicao_id()>0){
                        if(players.get(i).getPhysical_now() - players.get(i).getPhysical() <= 7 && players.get(i).getPhysical_now()<99){
                            trainedUserPlayers_name.add(players.get(i).getName());
                            trainedUserPlayers_attribute.add(8);
                            trainedUserPlayers_improved.add(true);
                            trainedUserPlayers_attribute_now.add(players.get(i).getPhysical_now()+1);
                            players.get(i).setPhysical_now(players.get(i).getPhysical_now()+1);
                        }
                    }
                }else if(alea_increase>=0.1 && alea_decrease<=0.1){
                    if(players.get(i).getPosicao_id()>0) {
                        if(players.get(i).getPhysical() - players.get(i).getPhysical_now() >= -7 && players.get(i).getPhysical_now()>1){
                            trainedUserPlayers_name.add(players.get(i).getName());
                            trainedUserPlayers_attribute.add(8);
                            trainedUserPlayers_improved.add(false);
                            trainedUserPlayers_attribute_now.add(players.get(i).getPhysical_now()-1);
                            players.get(i).setPhysical_now(players.get(i).getPhysical_now()-1);
                        }
                    }
                }
            }
        }

        // All attribute changes are written in one call; the injury roll has already written
        // fitness on its own.
        sql_player.updateAttributes(players);
        players.clear();
        sql_player.close();

    }

    /**
     * Runs the same weekly training for every computer team, recording nothing and with no
     * goalkeeper bias in the area draw, so a computer goalkeeper trains goalkeeping only 1 time in
     * 7. Each team uses its own stadium's star levels, and all changed players are written in one
     * call at the end.
     */
    private void trainingUpdate(){
        SQLHandler_player sql_player = new SQLHandler_player(this);
        SQLHandler_stadium sql_stadium = new SQLHandler_stadium(this);
        // Stadium rows for all teams, read once and then sorted by id so the list index lines up
        // with team ids.
        ArrayList<Stadium> allStadium = sql_stadium.getAllStadiumData();
        sql_stadium.close();

        ArrayList<Player> all_players = new ArrayList<>();

        // create the comparator
        Comparator<Stadium> customComparator = new Comparator<Stadium>() {
            @Override
            public int compare(Stadium s1, Stadium s2) {
                return s1.getId_e() - s2.getId_e();
            }
        };
        // Using the custom comparator to sort the ArrayList
        Collections.sort(allStadium, customComparator);

        // team ids are 1-based: the stadium at index n belongs to team n+1
        for(int team_id=0;team_id<allStadium.size();){

            int training_goalkeeping = allStadium.get(team_id).getTraining_goalkeeping();
            int training_defending = allStadium.get(team_id).getTraining_defending();
            int training_passing = allStadium.get(team_id).getTraining_passing();
            int training_attacking = allStadium.get(team_id).getTraining_attacking();
            int training_skill = allStadium.get(team_id).getTraining_skill();
            int training_pace = allStadium.get(team_id).getTraining_pace();
            int training_physical = allStadium.get(team_id).getTraining_physical();
            // Incremented here rather than in the for header, so the stars above come from index
            // team_id − 1 and the players below from team team_id; for example, index 0 trains
            // team 1.
            team_id+=1;

            // The user's squad is trained by trainingUser in onCreate instead, so it is skipped
            // here.
            if(team_id != user_id) {
                ArrayList<Player> players = sql_player.getPlayers(team_id);


                for(int i=0; i<players.size(); i++){
                    double alea = 0.0;
                    int statToImprove = 0;
                    // A plain maximum of seven draws: each area, including goalkeeping, wins about
                    // 1 time in 7 whatever the player's position.
                    for(int k=0;k<7;k++){
                        double a=Math.random();
                        if(a>alea){
                            alea =a;
                            statToImprove = k;
                        }
                    }

                    boolean defending = false;
                    boolean passing = false;
                    boolean attacking = false;
                    boolean skill = false;
                    boolean pace = false;
                    boolean goalkeeping = false;

                    if(statToImprove==1){defending=true;}
                    if(statToImprove==2){passing=true;}
                    if(statToImprove==3){attacking=true;}
                    if(statToImprove==4){skill=true;}
                    if(statToImprove==5){pace=true;}
                    if(statToImprove==0){goalkeeping = true;}

                    // Each branch below repeats the trainingUser factors, thresholds and caps,
                    // without recording anything for display.
                    if(goalkeeping){
                        double alea_increase = Math.random();
                        double alea_decrease = Math.random();
                        if(training_goalkeeping==1){
                            alea_increase *= 8;
                            alea_decrease /= 8;
                        }else if(training_goalkeeping==2){
                            alea_increase *= 4;
                            alea_decrease /= 4;
                        }else if(training_goalkeeping==4){
                            alea_increase /= 4;
                            alea_decrease *= 4;
                        }else if(training_goalkeeping==5){
                            alea_increase /= 8;
                            alea_decrease *= 8;
                        }

                        if(alea_increase>=0.1 && alea_decrease>0.1 || (alea_increase<0.1 && alea_decrease<=0.1)){
                            //do nothing
                        }else if(alea_increase<0.1 && alea_decrease>0.1){
                            double alea3 = Math.random();
                            if(players.get(i).getPosicao_id()==0){
                                if(alea3>0.67){
                                    //handling
                                    if(players.get(i).getHandling_now() - players.get(i).getHandling() <= 7 && players.get(i).getHandling_now()<99){
                                        players.get(i).setHandling_now(players.get(i).getHandling_now()+1);
                                    }
                                }else {
                                    if (alea3 < 0.33) {
                                        //aerial
                                        if(players.get(i).getAerial_now() - players.get(i).getAerial() <= 7 && players.get(i).getAerial_now()<99){
                                            players.get(i).setAerial_now(players.get(i).getAerial_now()+1);
                                        }
                                    } else {
                                        //concentration
                                        if(players.get(i).getConcentration_now() - players.get(i).getConcentration() <= 7 && players.get(i).getConcentration_now()<99){
                                            players.get(i).setConcentration_now(players.get(i).getConcentration_now()+1);
                                        }
                                    }
                                }
                            }
                        }else if(alea_increase>=0.1 && alea_decrease<=0.1){
                            double alea4 = Math.random();
                            if(players.get(i).getPosicao_id()==0) {
                                if (alea4 > 0.67) {
                                    //handling
                                    if(players.get(i).getHandling() - players.get(i).getHandling_now() >= -7 && players.get(i).getHandling_now()>1){
                                        players.get(i).setHandling_now(players.get(i).getHandling_now()-1);
                                    }
                                } else {
                                    if (alea4 < 0.33) {
                                        //aerial
                                        if(players.get(i).getAerial() - players.get(i).getAerial_now() >= -7 && players.get(i).getAerial_now()>1){
                                            players.get(i).setAerial_now(players.get(i).getAerial_now()-1);
                                        }
                                    } else {
                                        //concentration
                                        if(players.get(i).getConcentration() - players.get(i).getConcentration_now() >= -7 && players.get(i).getConcentration_now()>1){
                                            players.get(i).setConcentration_now(players.get(i).getConcentration_now()-1);
                                        }
                                    }
                                }
                            }
                        }
                    }else if(defending){
                        double alea_increase = Math.random();
                        double alea_decrease = Math.random();
                        if(training_defending==1){
                            alea_increase *= 3;
                            alea_decrease /= 3;
                        }else if(training_defending==2){
                            alea_increase *= 2;
                            alea_decrease /= 2;
                        }else if(training_defending==4){
                            alea_increase /= 2;
                            alea_decrease *= 2;
                        }else if(training_defending==5){
                            alea_increase /= 3;
                            alea_decrease *= 3;
                        }

                        if(alea_increase>=0.1 && alea_decrease>0.1 || (alea_increase<0.1 && alea_decrease<=0.1)){
                            //do nothing
                        }else if(alea_increase<0.1 && alea_decrease>0.1){
                            if(players.get(i).getPosicao_id()>0){
                                if(players.get(i).getDefence_now() - players.get(i).getDefence() <= 7 && players.get(i).getDefence_now()<99){
                                    players.get(i).setDefence_now(players.get(i).getDefence_now()+1);
                                }
                            }
                        }else if(alea_increase>=0.1 && alea_decrease<=0.1){
                            if(players.get(i).getPosicao_id()>0) {
                                if(players.get(i).getDefence() - players.get(i).getDefence_now() >= -7 && players.get(i).getDefence_now()>1){
                                    players.get(i).setDefence_now(players.get(i).getDefence_now()-1);
                                }
                            }
                        }
                    }else if(passing){
                        double alea_increase = Math.random();
                        double alea_decrease = Math.random();
                        if(training_passing==1){
                            alea_increase *= 3;
                            alea_decrease /= 3;
                        }else if(training_passing==2){
                            alea_increase *= 2;
                            alea_decrease /= 2;
                        }else if(training_passing==4){
                            alea_increase /= 2;
                            alea_decrease *= 2;
                        }else if(training_passing==5){
                            alea_increase /= 3;
                            alea_decrease *= 3;
                        }
                        if(alea_increase>=0.1 && alea_decrease>0.1 || (alea_increase<0.1 && alea_decrease<=0.1)){
                            //do nothing
                        }else if(alea_increase<0.1 && alea_decrease>0.1){
                            if(players.get(i).getPosicao_id()>0){
                                if(players.get(i).getPassing_now() - players.get(i).getPassing() <= 7 && players.get(i).getPassing_now()<99){
                                    players.get(i).setPassing_now(players.get(i).getPassing_now()+1);
                                }
                            }
                        }else if(alea_increase>=0.1 && alea_decrease<=0.1){
                            if(players.get(i).getPosicao_id()>0) {
                                if(players.get(i).getPassing() - players.get(i).getPassing_now() >= -7 && players.get(i).getPassing_now()>1){
                                    players.get(i).setPassing_now(players.get(i).getPassing_now()-1);
                                }
                            }
                        }
                    }else if(attacking){
                        double alea_increase = Math.random();
                        double alea_decrease = Math.random();
                        if(training_attacking==1){
                            alea_increase *= 3;
                            alea_decrease /= 3;
                        }else if(training_attacking==2){
                            alea_increase *= 2;
                            alea_decrease /= 2;
                        }else if(training_attacking==4){
                            alea_increase /= 2;
                            alea_decrease *= 2;
                        }else if(training_attacking==5){
                            alea_increase /= 3;
                            alea_decrease *= 3;
                        }
                        if(alea_increase>=0.1 && alea_decrease>0.1 || (alea_increase<0.1 && alea_decrease<=0.1)){
                            //do nothing
                        }else if(alea_increase<0.1 && alea_decrease>0.1){
                            if(players.get(i).getPosicao_id()>0){
                                if(players.get(i).getAttacking_now() - players.get(i).getAttacking() <= 7 && players.get(i).getAttacking_now()<99){
                                    players.get(i).setAttacking_now(players.get(i).getAttacking_now()+1);
                                }
                            }
                        }else if(alea_increase>=0.1 && alea_decrease<=0.1){
                            if(players.get(i).getPosicao_id()>0) {
                                if(players.get(i).getAttacking() - players.get(i).getAttacking_now() >= -7 && players.get(i).getAttacking_now()>1){
                                    players.get(i).setAttacking_now(players.get(i).getAttacking_now()-1);
                                }
                            }
                        }
                    }else if(skill){
                        double alea_increase = Math.random();
                        double alea_decrease = Math.random();
                        if(training_skill==1){
                            alea_increase *= 3;
                            alea_decrease /= 3;
                        }else if(training_skill==2){
                            alea_increase *= 2;
                            alea_decrease /= 2;
                        }else if(training_skill==4){
                            alea_increase /= 2;
                            alea_decrease *= 2;
                        }else if(training_skill==5){
                            alea_increase /= 3;
                            alea_decrease *= 3;
                        }
                        if(alea_increase>=0.1 && alea_decrease>0.1 || (alea_increase<0.1 && alea_decrease<=0.1)){
                            //do nothing
                        }else if(alea_increase<0.1 && alea_decrease>0.1){
                            if(players.get(i).getPosicao_id()>0){
                                if(players.get(i).getSkill_now() - players.get(i).getSkill() <= 7 && players.get(i).getSkill_now()<99){
                                    players.get(i).setSkill_now(players.get(i).getSkill_now()+1);
                                }
                            }
                        }else if(alea_increase>=0.1 && alea_decrease<=0.1){
                            if(players.get(i).getPosicao_id()>0) {
                                if(players.get(i).getSkill() - players.get(i).getSkill_now() >= -7 && players.get(i).getSkill_now()>1){
                                    players.get(i).setSkill_now(players.get(i).getSkill_now()-1);
                                }
                            }
                        }
                    }else if(pace){
                        double alea_increase = Math.random();
                        double alea_decrease = Math.random();
                        if(training_pace==1){
                            alea_increase *= 3;
                            alea_decrease /= 3;
                        }else if(training_pace==2){
                            alea_increase *= 2;
                            alea_decrease /= 2;
                        }else if(training_pace==4){
                            alea_increase /= 2;
                            alea_decrease *= 2;
                        }else if(training_pace==5){
                            alea_increase /= 3;
                            alea_decrease *= 3;
                        }

                        if(alea_increase>=0.1 && alea_decrease>0.1 || (alea_increase<0.1 && alea_decrease<=0.1)){
                            //do nothing
                        }else if(alea_increase<0.1 && alea_decrease>0.1){
                            if(players.get(i).getPosicao_id()>0){
                                if(players.get(i).getPace_now() - players.get(i).getPace() <= 7 && players.get(i).getPace_now()<99){
                                    players.get(i).setPace_now(players.get(i).getPace_now()+1);
                                }
                            }
                        }else if(alea_increase>=0.1 && alea_decrease<=0.1){
                            if(players.get(i).getPosicao_id()>0) {
                                if(players.get(i).getPace() - players.get(i).getPace_now() >= -7 && players.get(i).getPace_now()>1){
                                    players.get(i).setPace_now(players.get(i).getPace_now()-1);
                                }
                            }
                        }
                    }else{
                        double alea_increase = Math.random();
                        double alea_decrease = Math.random();
                        if(training_physical==1){
                            alea_increase *= 3;
                            alea_decrease /= 3;
                        }else if(training_physical==2){
                            alea_increase *= 2;
                            alea_decrease /= 2;
                        }else if(training_physical==4){
                            alea_increase /= 2;
                            alea_decrease *= 2;
                        }else if(training_physical==5){
                            alea_increase /= 3;
                            alea_decrease *= 3;
                        }
                        if(alea_increase>=0.1 && alea_decrease>0.1 || (alea_increase<0.1 && alea_decrease<=0.1)){
                            //do nothing
                        }else if(alea_increase<0.1 && alea_decrease>0.1){
                            if(players.get(i).getPosicao_id()>0){
                                if(players.get(i).getPhysical_now() - players.get(i).getPhysical() <= 7 && players.get(i).getPhysical_now()<99){
                                    players.get(i).setPhysical_now(players.get(i).getPhysical_now()+1);
                                }
                            }
                        }else if(alea_increase>=0.1 && alea_decrease<=0.1){
                            if(players.get(i).getPosicao_id()>0) {
                                if(players.get(i).getPhysical() - players.get(i).getPhysical_now() >= -7 && players.get(i).getPhysical_now()>1){
                                    players.get(i).setPhysical_now(players.get(i).getPhysical_now()-1);
                                }
                            }
                        }
                    }

                }

                // Changed players are collected across teams and written once after the loop.
                all_players.addAll(players);
                players.clear();

            }
        }
        sql_player.updateAttributes(all_players);
        allStadium.clear();
        sql_player.close();
    }

    /**
     * Order matters: pending transfers are settled and the transfer table emptied before new
     * listings and bids are stored, or this week's bids would be deleted; team overalls are read
     * before training; team values are recomputed after players have moved.
     */
    private void update(){

        // Three cumulative timings from one start time are printed in milliseconds to standard
        // output; they do not affect the update.
        long startTime = System.nanoTime();

        commitOldTransfers();

        // Read before trainingUpdate, so bid pricing later uses overalls from before this week's
        // training.
        fillOverallbyTeam();

        long estimatedTime0 = System.nanoTime() - startTime;

        // Trains every computer team; the user's squad was already trained when the screen opened.
        trainingUpdate();

        long estimatedTime1 = System.nanoTime() - startTime;

        // Runs after the transfers have moved players, so each moved player's value counts for the
        // new team.
        updateTeamValues();

        // Computer listings and bids are made only before week 26; from then on commitOldTransfers
        // leaves the transfer table empty of computer bids.
        if(week < 26){
            transferCentre_CPUputToSell();
        }

        // Last step, so every write above uses the unchanged week.
        updateWeek();

        long estimatedTime2 = System.nanoTime() - startTime;
        System.out.println(estimatedTime0/1000000);
        System.out.println(estimatedTime1/1000000);
        System.out.println(estimatedTime2/1000000);
    }

    /**
     * Sums player values per team and writes the totals to the team table.
     */
    private void updateTeamValues(){
        SQLHandler_player sql_player = new SQLHandler_player(this);
        HashMap<Integer,Integer> values_all_players = sql_player.getTotalTeamValueHash();
        sql_player.close();

        SQLHandler_team sql_team = new SQLHandler_team(this);
        sql_team.setValueTeamsHash(values_all_players);
        sql_team.close();

    }

    /**
     * Settles last week's transfer table: refunds every bid to its bidder, pays each completed
     * transfer from buyer to seller, moves players, updates histories, team and manager transfer
     * totals and the user's lineup, then empties the table.
     */
    private void commitOldTransfers(){

        SQLHandler_player sql_player = new SQLHandler_player(this);
        SQLHandler_team sql_team = new SQLHandler_team(this);
        SQLHandler_lineup sql_lineup = new SQLHandler_lineup(this);
        SQLHandler_manager sql_manager = new SQLHandler_manager(this);
        SQLHandler_transferHistory sql_transferHistory = new SQLHandler_transferHistory(this);
        SQLHandler_transferCentre sql_transferCentre = new SQLHandler_transferCentre(this);
        SQLHandler_player_history sql_playerHistory = new SQLHandler_player_history(this);

        HashMap<Integer, Long> teams_cash = sql_team.getCashHashMapTeams();
        // The bidder's cash, as written back at the end of setProposalsToPlayers, was lowered by
        // each bid when it was placed, so every bid is added back first. Example: a team with 100M
        // that bid 10M and 8M was stored at 82M and is restored to 100M.
        HashMap<Integer, Long> newTeamCash = sql_transferCentre.SumofferValuesByIDbuyer();
        for (HashMap.Entry<Integer, Long> entry : teams_cash.entrySet()) {
            int id = entry.getKey();
            // Inner scan over all bidders for each team; bidder ids that match no team take no
            // part.
            for (HashMap.Entry<Integer, Long> entry_offers : newTeamCash.entrySet()) {
                if (entry_offers.getKey() == id){
                    teams_cash.put(id,entry.getValue() +entry_offers.getValue());
                }
            }
        }
        // Refunds are saved before the completed transfers are read, and cash is reloaded below
        // from the saved values.
        sql_team.updateCashHashMapTeams(teams_cash);

        // Each row of this list is carried out below as a completed transfer.
        ArrayList<TransferCentre> bestTransfers = sql_transferCentre.getMaxValueTransfers();

        teams_cash.clear();
        // Reloaded from the table just written, so the payments below start from refunded cash.
        teams_cash = sql_team.getCashHashMapTeams();
        for(int i = 0; i < bestTransfers.size(); i++) {
            for (HashMap.Entry<Integer, Long> entry : teams_cash.entrySet()) {
                int id = entry.getKey();
                // put on an existing key during entrySet iteration only replaces a value without
                // changing the map's structure, so the iteration goes on normally.
                if (bestTransfers.get(i).getId_team_seller() == id) {
                    teams_cash.put(id, entry.getValue() + bestTransfers.get(i).getofferValue());
                }
            }
        }

        for(int i = 0; i < bestTransfers.size(); i++) {
            for (HashMap.Entry<Integer, Long> entry : teams_cash.entrySet()) {
                int id = entry.getKey();
                // The buyer pays the same amount; continuing the example, winning the 10M bid
                // leaves that team at 90M.
                if (bestTransfers.get(i).getId_team_buyer() == id) {
                    teams_cash.put(id, entry.getValue()  - bestTransfers.get(i).getofferValue());
                }
            }
        }

        // Cash is saved before histories and ownership change.
        sql_team.updateCashHashMapTeams(teams_cash);
        // setActualToZero and addHistoryAfterTransfer are called in that order with the same
        // transfer list.
        sql_playerHistory.setActualToZero(bestTransfers);
        sql_playerHistory.addHistoryAfterTransfer(bestTransfers,season,this);
        sql_transferHistory.addTransfer(season, week,bestTransfers,this);
        // Ownership changes last among these writes, after both histories have been recorded.
        sql_player.updateAfterTransfer(bestTransfers);

        ArrayList<Team> allTeams = sql_team.getAllTeamData();
        for(int i = 0; i < bestTransfers.size(); i++) {
            for (int k = 0; k < allTeams.size(); k++) {
                if(allTeams.get(k).getId() == bestTransfers.get(i).getId_team_seller()) {
                    allTeams.get(k).setTransfersOut(allTeams.get(k).getTransfersOut() + bestTransfers.get(i).getofferValue());
                    // Totals are also kept in millions to one decimal: value/100,000 rounded, then
                    // /10. Example: 12,340,000 → 123.4 → 123 → 12.3.
                    allTeams.get(k).setAllTransferOut(allTeams.get(k).getAllTransferOut() + Math.round(bestTransfers.get(i).getofferValue()/100000.0)/10.0);
                    // The record fee and its player id are replaced only by a strictly larger fee.
                    if (bestTransfers.get(i).getofferValue() > allTeams.get(k).getTopTransferOut()) {
                        allTeams.get(k).setTopTransferOut(bestTransfers.get(i).getofferValue());
                        allTeams.get(k).setTopTransferOut_id(bestTransfers.get(i).getId_player());
                    }
                }
                // The buyer side mirrors the seller side with the in totals and record fee.
                if (allTeams.get(k).getId() == bestTransfers.get(i).getId_team_buyer()) {
                    allTeams.get(k).setTransfersIn(allTeams.get(k).getTransfersIn() + bestTransfers.get(i).getofferValue());
                    allTeams.get(k).setAllTransferIn(allTeams.get(k).getAllTransferIn() + Math.round(bestTransfers.get(i).getofferValue()/100000.0)/10.0);
                    if (bestTransfers.get(i).getofferValue() > allTeams.get(k).getTopTransferIn()) {
                        allTeams.get(k).setTopTransferIn(bestTransfers.get(i).getofferValue());
                        allTeams.get(k).setTopTransferIn_id(bestTransfers.get(i).getId_player());
                    }
                }
            }
        }
        // The whole team table is replaced by the edited in-memory list.
        sql_team.deleteAll();
        sql_team.add(allTeams);
        allTeams.clear();

        // Managers are matched by their team id and get the same million totals plus in and out
        // player counts; their table is likewise replaced as a whole.
        ArrayList<Manager> allManagers = sql_manager.getAllManagerData();
        for(int i = 0; i < bestTransfers.size(); i++) {
            for (int k = 0; k < allManagers.size(); k++) {
                if (allManagers.get(k).getId_team() == bestTransfers.get(i).getId_team_seller()) {
                    allManagers.get(k).setAllTransferOut(allManagers.get(k).getAllTransferOut() + Math.round(bestTransfers.get(i).getofferValue()/100000.0)/10.0);
                    allManagers.get(k).setN_playersOut(allManagers.get(k).getN_playersOut()+1);
                }
                if (allManagers.get(k).getId_team() == bestTransfers.get(i).getId_team_buyer()) {
                    allManagers.get(k).setAllTransferIn(allManagers.get(k).getAllTransferIn() + Math.round(bestTransfers.get(i).getofferValue()/100000.0)/10.0);
                    allManagers.get(k).setN_playersIn(allManagers.get(k).getN_playersIn()+1);
                }
            }
        }
        sql_manager.deleteAll();
        sql_manager.addManagers(allManagers);
        allManagers.clear();

        // For each player the user sold, the lineup is reloaded and every slot holding that player
        // is set to 0, then saved; reloading per sale keeps the slots cleared for earlier sales.
        for(int i = 0; i < bestTransfers.size(); i++) {
            if(bestTransfers.get(i).getId_team_seller() == user_id){
                // Reloaded inside the loop, so a second sale starts from the lineup already saved
                // for the first.
                HashMap<Integer,Integer> hashLineup = sql_lineup.getLineup();
                for (HashMap.Entry<Integer, Integer> entry : hashLineup.entrySet()) {
                    if (entry.getValue() == bestTransfers.get(i).getId_player()) {
                        entry.setValue(0);
                    }
                }
                sql_lineup.addLineup(hashLineup);
            }
        }

        // Empties the transfer table; update() stores new listings only after this, so this week's
        // bids survive.
        sql_transferCentre.deleteAll();

        sql_playerHistory.close();
        sql_transferHistory.close();
        sql_lineup.close();
        sql_manager.close();
        sql_player.close();
        sql_team.close();
        sql_transferCentre.close();

    }

    /**
     * Team id to overall, read before computer training so bids use the pre-training values.
     */
    private void fillOverallbyTeam(){
        SQLHandler_player sql_player = new SQLHandler_player(this);
        allTeamsOVR = sql_player.overallByTeam();
        sql_player.close();
    }

    /**
     * Decides which computer teams list a player this week, then prices bids for the listed
     * players. It first caches squad size, position counts and bankrupt index for every team, the
     * user's included, because getPlayertoTransfer and setProposalsToPlayers read those maps.
     */
    private void transferCentre_CPUputToSell(){

        ArrayList<Player> uniquePlayersInTransfer = new ArrayList<>();

        SQLHandler_team sql_team = new SQLHandler_team(this);
        ArrayList<Team> allTeams = sql_team.getAllTeamData();
        sql_team.close();

        SQLHandler_player sql_player = new SQLHandler_player(this);

        for(int i=0; i<allTeams.size(); i++){

            // alea lies in [0, about 0.37), so any threshold of 0.37 or more makes a listing
            // certain.
            double alea = Math.random()/2.7;

            // Squad and position counts are queried team by team through the one player handler,
            // closed after the loop.
            int numPlayers = sql_player.getPlayersCountByID(allTeams.get(i).getId());
            int num_gk = sql_player.getNumGKbyTeamID(allTeams.get(i).getId());
            int num_CB = sql_player.getNumCBbyTeamID(allTeams.get(i).getId());
            int num_FB = sql_player.getNumFBbyTeamID(allTeams.get(i).getId());
            int num_MC = sql_player.getNumMCbyTeamID(allTeams.get(i).getId());
            int num_WM = sql_player.getNumWMbyTeamID(allTeams.get(i).getId());
            int num_ST = sql_player.getNumSTbyTeamID(allTeams.get(i).getId());
            int num_WG = sql_player.getNumWGbyTeamID(allTeams.get(i).getId());
            double bankruptIndex = allTeams.get(i).bankruptIndex(this);

            // Filled before getPlayertoTransfer is called for this team, which reads these
            // entries.
            bankruptIndexHash.put(allTeams.get(i).getId(),bankruptIndex);
            numPlayersByTeam.put(allTeams.get(i).getId(),numPlayers);
            numGKByTeam.put(allTeams.get(i).getId(),num_gk);
            numCBByTeam.put(allTeams.get(i).getId(),num_CB);
            numFBByTeam.put(allTeams.get(i).getId(),num_FB);
            numMCByTeam.put(allTeams.get(i).getId(),num_MC);
            numWMByTeam.put(allTeams.get(i).getId(),num_WM);
            numSTByTeam.put(allTeams.get(i).getId(),num_ST);
            numWGByTeam.put(allTeams.get(i).getId(),num_WG);

            // The user's team is cached above but never lists a player here.
            if(allTeams.get(i).getId() != user_id){

                double thresholdSelling = 0.0;

                // Base chance by squad size, from 0.015 at 19 players to 0.31 at 25; above 25 it
                // is 1, a certain listing unless the bankrupt adjustment pulls it under alea.
                if(numPlayers==19){thresholdSelling=0.015;}
                if(numPlayers==20){thresholdSelling=0.04;}
                if(numPlayers==21){thresholdSelling=0.08;}
                if(numPlayers==22){thresholdSelling=0.10;}
                if(numPlayers==23){thresholdSelling=0.12;}
                if(numPlayers==24){thresholdSelling=0.16;}
                if(numPlayers==25){thresholdSelling=0.31;}
                if(numPlayers>25){thresholdSelling=1;}
                // A positive bankrupt index lowers the chance and a negative one raises it.
                // Example: 22 players and index −3,000,000 give 0.10 + 0.2/1.95 ≈ 0.203, so a
                // listing happens with probability 0.203 × 2.7 ≈ 55%; index +3,000,000 gives about
                // −0.003, which is lifted to the 0.015 floor.
                thresholdSelling-=(bankruptIndex/15000000)/1.95;
                // The floor applies only above 19 players, so a 19-player squad can fall below
                // 0.015, even to zero or less.
                if(thresholdSelling<0.015 && numPlayers>19){thresholdSelling=0.015;}

                // Squads under 19 never list a player.
                if(numPlayers<19){
                    thresholdSelling=0.0;
                }

                if(alea < thresholdSelling){
                    // Returns null when no player is eligible, in which case nothing is listed for
                    // this team.
                    Player p = getPlayertoTransfer(allTeams.get(i).getId());
                    if(p!=null) {
                        uniquePlayersInTransfer.add(p);
                    }
                }

            }
        }
        sql_player.close();

        // Listed players and all teams go on to bid pricing; the same Team objects have their cash
        // lowered there and written back.
        setProposalsToPlayers(uniquePlayersInTransfer,allTeams);

    }

    /**
     * Chooses which player a team lists. Players are sorted by salary, highest first, and each
     * eligible player gets a random score; the highest strictly positive score wins, and equal
     * scores keep the earlier, better-paid player. A player is eligible only when the team holds
     * more than two of the matching position group, otherwise the score stays 0 and the player is
     * never chosen.
     */
    private Player getPlayertoTransfer(int team_id){

        SQLHandler_player sql_player = new SQLHandler_player(this);
        // Read fresh from the database, so the counts cached earlier describe the same squad.
        ArrayList<Player> players = sql_player.getPlayers(team_id);
        sql_player.close();
        int idTransfer = -1;
        double maxTransferRank = 0.0;

        // create the comparator
        Comparator<Player> customComparator = new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                // The subtraction gives descending salary.
                return p2.getSalario() - p1.getSalario();
            }
        };
        // Using the custom comparator to sort the ArrayList
        Collections.sort(players, customComparator);

        // With a negative bankrupt index the score is scaled by salary, so better-paid players are
        // more likely to be listed and a player on zero salary scores 0; otherwise salary plays no
        // part.
        if(bankruptIndexHash.get(team_id)<0){
            for(int k=0; k<players.size();k++){

                double alea = 0.0;
                // Position groups follow the count maps: 0 is checked against keepers; 1 with
                // secondary 0 or 1 against CB or FB; 2 against MC or WM; 3 against ST or WG. Any
                // other combination scores 0.
                if(players.get(k).getPosicao_id()==0 && numGKByTeam.get(team_id) > 2){
                    // With four or more keepers the keeper score is multiplied by 10, so a spare
                    // keeper is the likely pick.
                    if(numGKByTeam.get(team_id) > 3){
                        alea = Math.random()*10;
                        alea = alea * players.get(k).getSalario();
                    }else{
                        alea = Math.random();
                        alea = alea * players.get(k).getSalario();
                    }
                }else if(players.get(k).getPosicao_id()==1 && players.get(k).getPosicao_id_2()==0 && numCBByTeam.get(team_id) > 2){
                    alea = Math.random();
                    alea = alea * players.get(k).getSalario();
                }else if(players.get(k).getPosicao_id()==1 && players.get(k).getPosicao_id_2()==1 && numFBByTeam.get(team_id) > 2){
                    alea = Math.random();
                    alea = alea * players.get(k).getSalario();
                }else if(players.get(k).getPosicao_id()==2 && players.get(k).getPosicao_id_2()==0 && numMCByTeam.get(team_id) > 2){
                    alea = Math.random();
                    alea = alea * players.get(k).getSalario();
                }else if(players.get(k).getPosicao_id()==2 && players.get(k).getPosicao_id_2()==1 && numWMByTeam.get(team_id) > 2){
                    alea = Math.random();
                    alea = alea * players.get(k).getSalario();
                    // Wide midfielders get a 1.13 boost to their score.
                    alea = alea*1.13;
                }else if(players.get(k).getPosicao_id()==3 && players.get(k).getPosicao_id_2()==0 && numSTByTeam.get(team_id) > 2){
                    alea = Math.random();
                    alea = alea * players.get(k).getSalario();
                }else if(players.get(k).getPosicao_id()==3 && players.get(k).getPosicao_id_2()==1 && numWGByTeam.get(team_id) > 2){
                    alea = Math.random();
                    alea = alea * players.get(k).getSalario();
                }

                if(alea > maxTransferRank){
                    maxTransferRank = alea;
                    idTransfer = k;
                }
            }
        }else{
            // Same eligibility and boosts as above, with a plain random score instead of one
            // scaled by salary.
            for(int k=0; k<players.size();k++){

                double alea = 0.0;

                if(players.get(k).getPosicao_id()==0 && numGKByTeam.get(team_id) > 2){
                    if(numGKByTeam.get(team_id) > 3){
                        alea = Math.random()*10;
                    }else{
                        alea = Math.random();
                    }
                }else if(players.get(k).getPosicao_id()==1 && players.get(k).getPosicao_id_2()==0 && numCBByTeam.get(team_id) > 2){
                    alea = Math.random();
                }else if(players.get(k).getPosicao_id()==1 && players.get(k).getPosicao_id_2()==1 && numFBByTeam.get(team_id) > 2){
                    alea = Math.random();
                }else if(players.get(k).getPosicao_id()==2 && players.get(k).getPosicao_id_2()==0 && numMCByTeam.get(team_id) > 2){
                    alea = Math.random();
                }else if(players.get(k).getPosicao_id()==2 && players.get(k).getPosicao_id_2()==1 && numWMByTeam.get(team_id) > 2){
                    alea = Math.random() * 1.13;
                }else if(players.get(k).getPosicao_id()==3 && players.get(k).getPosicao_id_2()==0 && numSTByTeam.get(team_id) > 2){
                    alea = Math.random();
                }else if(players.get(k).getPosicao_id()==3 && players.get(k).getPosicao_id_2()==1 && numWGByTeam.get(team_id) > 2){
                    alea = Math.random();
                }

                if(alea > maxTransferRank){
                    maxTransferRank = alea;
                    idTransfer = k;
                }
            }
        }

        // −1 means no player scored above 0.
        if(idTransfer==-1){
            return null;
        }else{
            return players.get(idTransfer);
        }

    }

    /**
     * Prices computer bids for the listed players in four passes: an estimate of the best bid each
     * player could attract, a main pass of stored bids, a second pass for players still without
     * one, and a zero placeholder row for any left over. Stored bids lower the bidder's cash in
     * allTeams, which is written back at the end and refunded by commitOldTransfers the next week.
     */
    private void setProposalsToPlayers(ArrayList<Player> uniquePlayers, ArrayList<Team> allTeams){

        SQLHandler_transferCentre sql_transferCentre = new SQLHandler_transferCentre(this);

        HashMap<Integer,Double> bidMap = new HashMap<>();

        // Pass one stores nothing; it records, per player, the highest estimated bid divided by
        // the player's value, or 0 if no team qualifies.
        for(int i=0;i<uniquePlayers.size();i++){

            int maxOffer = 0;

            for(int k=0;k<allTeams.size();k++){
                // A team qualifies when it is not the user's, not the owner, and 80% of its cash
                // exceeds the player's value.
                if(allTeams.get(k).getId()!=user_id && allTeams.get(k).getId() != uniquePlayers.get(i).getId_team() && allTeams.get(k).getCash()*0.8 > uniquePlayers.get(i).getValor()){

                    // Squad size from the cache, which pass one reads but does not change.
                    int numPlayerinTeam = numPlayersByTeam.get(allTeams.get(k).getId());

                    // alea lies in [0, 0.2) and is added straight to the multiplier below, then
                    // reused in the cash cap.
                    double alea = Math.random()/5;
                    double cashFactor = 0.0;
                    // Bankrupt index minus the player's salary, times 26, over 50,000,000.
                    // Example: index 2,000,000 and salary 100,000 give 26 × 1,900,000 / 50,000,000
                    // = 0.988, so cashFactor 1.65.
                    double debt_ratio = (26*(bankruptIndexHash.get(allTeams.get(k).getId()) - uniquePlayers.get(i).getSalario()))/50000000.0;
                    double ovrFactor = 0.0;
                    // The player's current overall over the bidding team's overall.
                    double ratio_Late = uniquePlayers.get(i).getOverall_now() / allTeamsOVR.get(allTeams.get(k).getId());

                    // A cashFactor of 0 still leaves a multiplier of −0.1 + alea, so such a bid is
                    // under 10% of value.
                    if(debt_ratio < -0.12){
                        cashFactor = 0; // CANNOT BUY;
                    }else if(debt_ratio >= -0.12 && debt_ratio < -0.05){
                        cashFactor = 0.4;
                    }else if(debt_ratio >= -0.05 && debt_ratio < 0.0){
                        cashFactor = 0.5;
                    }else if(debt_ratio >= 0.0 && debt_ratio < 0.05){
                        cashFactor = 0.8;
                    }else if(debt_ratio >= 0.05 && debt_ratio < 0.1){
                        cashFactor = 1.0;
                    }else if(debt_ratio >= 0.1 && debt_ratio < 0.2){
                        cashFactor = 1.30;
                    }else if(debt_ratio >= 0.2 && debt_ratio < 0.5){
                        cashFactor = 1.53;
                    }else if(debt_ratio >= 0.5){
                        cashFactor = 1.65;
                    }

                    // Pass one's overall bands; pass two and three use the same bands with 0.95,
                    // 1.00 and 1.10 in place of 0.85, 0.90 and 1.04.
                    if(ratio_Late < 0.6){
                        ovrFactor = 0.4;
                    }else if(ratio_Late >= 0.6 && ratio_Late < 0.8){
                        ovrFactor = 0.6;
                    }else if(ratio_Late >= 0.8 && ratio_Late < 0.90){
                        ovrFactor = 0.75;
                    }else if(ratio_Late >= 0.9 && ratio_Late < 0.95){
                        ovrFactor = 0.85;
                    }else if(ratio_Late >= 0.95 && ratio_Late < 1.00){
                        ovrFactor = 0.90;
                    }else if(ratio_Late >= 1.0 && ratio_Late < 1.05){
                        ovrFactor = 1.04;
                    }else if(ratio_Late >= 1.05 && ratio_Late < 1.1){
                        ovrFactor = 1.25;
                    }else if(ratio_Late >= 1.1 && ratio_Late < 1.2){
                        ovrFactor = 1.45;
                    }else if(ratio_Late >= 1.2){
                        ovrFactor = 1.50;
                    }

                    // Example: ratio_Late 1.0 gives ovrFactor 1.04 + 1.0/4.2 ≈ 1.278; with
                    // cashFactor 1.0 and alea 0.1 the multiplier is 1.0 × 1.278 × 0.9 − 0.1 + 0.1
                    // ≈ 1.150, and a 19-player squad lifts it to about 1.173.
                    double ratioFactor = ratio_Late/4.2;
                    ovrFactor+=ratioFactor;
                    double offerMultiplier = cashFactor*ovrFactor*0.9-0.1+alea;
                    // Squad-size adjustments: under 19 and exactly 19 bid a little more, 24 and 25
                    // a little less, and 26 or more bid nothing.
                    if(numPlayerinTeam < 19){
                        offerMultiplier = offerMultiplier*1.05;
                    }
                    if(numPlayerinTeam == 19){
                        offerMultiplier = offerMultiplier*1.02;
                    }
                    if(numPlayerinTeam == 24){
                        offerMultiplier = offerMultiplier*0.95;
                    }
                    if(numPlayerinTeam == 25){
                        offerMultiplier = offerMultiplier*0.85;
                    }

                    if(numPlayerinTeam >= 26){
                        offerMultiplier = 0.0;
                    }

                    // Teams with over 180,000,000 cash, under 21 players and ovrFactor above 1.025
                    // add 0.35 to the multiplier.
                    if(allTeams.get(k).getCash() > 180000000 && numPlayerinTeam<21 && ovrFactor>1.025){
                        offerMultiplier += 0.35;
                    }

                    // Example: value 10,000,000 at multiplier 1.173 gives 11,730,000.
                    int finalOffer = (int) Math.round(uniquePlayers.get(i).getValor()*offerMultiplier);
                    // A capped bid becomes 0.8 × cash × (1 + alea/2), which can exceed the 80%
                    // line by up to 10%.
                    if(finalOffer > allTeams.get(k).getCash()*0.8){
                        finalOffer = (int) Math.round(allTeams.get(k).getCash()*0.8*(1+alea/2));
                    }

                    // Only the best estimate is kept; negative estimates never replace the
                    // starting 0.
                    if((finalOffer > maxOffer)){
                        maxOffer = finalOffer;
                    }
                }
            }

            // Bid ratio per player id; pass two needs it above 0.95 and pass three above 0.92, so
            // a player with no qualifying team gets 0 and is skipped by both.
            bidMap.put(uniquePlayers.get(i).getId_jog(),((double)maxOffer)/((double)uniquePlayers.get(i).getValor()));

        }

        //BuyTarget for each teeam
        for(int i=0;i<allTeams.size();i++){

            // Each team sees the listed players in its own random order; since its cash falls and
            // its squad count rises after each stored bid, players early in that order are
            // likelier to get a bid from it.
            Collections.shuffle(uniquePlayers);

            for(int k=0;k<uniquePlayers.size();k++) {

                // Same qualification as pass one, but using cash already lowered by this pass's
                // earlier bids, plus the bid-ratio gate.
                if (allTeams.get(i).getId() != user_id && allTeams.get(i).getId() != uniquePlayers.get(k).getId_team() && allTeams.get(i).getCash() * 0.8 > uniquePlayers.get(k).getValor() && bidMap.get(uniquePlayers.get(k).getId_jog()) > 0.95) {

                    // A fresh alea, so this bid differs from the estimate made in pass one.
                    double alea = Math.random() / 5;

                    // Read on every check, so it includes the players this team has already bid
                    // for in this pass.
                    int numPlayerinTeam = numPlayersByTeam.get(allTeams.get(i).getId());

                    double cashFactor = 0.0;
                    double debt_ratio = (26*(bankruptIndexHash.get(allTeams.get(i).getId()) - uniquePlayers.get(k).getSalario()))/50000000.0;

                    double ovrFactor = 0.0;
                    double ratio_Late = uniquePlayers.get(k).getOverall_now() / allTeamsOVR.get(allTeams.get(i).getId());

                    // A team with negative bankrupt index, more than six times the value in cash
                    // and under 20 players gets cashFactor 1.1 whatever its debt_ratio, plus a
                    // separate overall table whose floor is 1.0.
                    if(bankruptIndexHash.get(allTeams.get(i).getId()) < 0 && allTeams.get(i).getCash() > uniquePlayers.get(k).getValor()*6 && numPlayerinTeam<20){
                        cashFactor = 1.1;
                    }else if(debt_ratio < -0.12){
                        cashFactor = 0; // CANNOT BUY;
                    }else if(debt_ratio >= -0.12 && debt_ratio < -0.05){
                        cashFactor = 0.4;
                    }else if(debt_ratio >= -0.05 && debt_ratio < 0.0){
                        cashFactor = 0.5;
                    }else if(debt_ratio >= 0.0 && debt_ratio < 0.05){
                        cashFactor = 0.8;
                    }else if(debt_ratio >= 0.05 && debt_ratio < 0.1){
                        cashFactor = 1.0;
                    }else if(debt_ratio >= 0.1 && debt_ratio < 0.2){
                        // From debt_ratio 0.1 upward this pass uses finer bands than pass one,
                        // topping out at 1.60 instead of 1.65.
                        cashFactor = 1.20;
                    }else if(debt_ratio >= 0.2 && debt_ratio < 0.3){
                        cashFactor = 1.33;
                    }else if(debt_ratio >= 0.3 && debt_ratio < 0.4){
                        cashFactor = 1.43;
                    }else if(debt_ratio >= 0.4 && debt_ratio < 0.5){
                        cashFactor = 1.53;
                    }else if(debt_ratio >= 0.5){
                        cashFactor = 1.60;
                    }

                    if(bankruptIndexHash.get(allTeams.get(i).getId()) < 0 && allTeams.get(i).getCash() > uniquePlayers.get(k).getValor()*6 && numPlayerinTeam<20){
                        if(ratio_Late < 1){
                            ovrFactor = 1.0;
                        }else if(ratio_Late >= 1 && ratio_Late < 1.05){
                            ovrFactor = 1.10;
                        }else if(ratio_Late >= 1.05 && ratio_Late < 1.1){
                            ovrFactor = 1.25;
                        }else if(ratio_Late >= 1.1 && ratio_Late < 1.2){
                            ovrFactor = 1.45;
                        }else if(ratio_Late >= 1.2){
                            ovrFactor = 1.50;
                        }
                    }else{
                        // Teams outside the rich-team case use the general overall bands.
                        if(ratio_Late < 0.6){
                            ovrFactor = 0.4;
                        }else if(ratio_Late >= 0.6 && ratio_Late < 0.8){
                            ovrFactor = 0.6;
                        }else if(ratio_Late >= 0.8 && ratio_Late < 0.90){
                            ovrFactor = 0.75;
                        }else if(ratio_Late >= 0.9 && ratio_Late < 0.95){
                            ovrFactor = 0.95;
                        }else if(ratio_Late >= 0.95 && ratio_Late < 1.00){
                            ovrFactor = 1.00;
                        }else if(ratio_Late >= 1.0 && ratio_Late < 1.05){
                            ovrFactor = 1.10;
                        }else if(ratio_Late >= 1.05 && ratio_Late < 1.1){
                            ovrFactor = 1.25;
                        }else if(ratio_Late >= 1.1 && ratio_Late < 1.2){
                            ovrFactor = 1.45;
                        }else if(ratio_Late >= 1.2){
                            ovrFactor = 1.50;
                        }
                    }

                    // Division-1 teams bidding on players worth 15,000,000 or more get a 4%
                    // ovrFactor boost; with ovrFactor above 1.1, value of at least 35,000,000 and
                    // cash above 500,000,000, cashFactor is raised to 1 or, if already 1 or more,
                    // multiplied by 1.15.
                    if(allTeams.get(i).getDivision() == 1 && uniquePlayers.get(k).getValor() >= 15000000){
                        ovrFactor = ovrFactor*1.04;
                        if(ovrFactor > 1.1 && uniquePlayers.get(k).getValor() >= 35000000 && allTeams.get(i).getCash() > 500000000){
                            if(cashFactor < 1){
                                cashFactor = 1;
                            }else{
                                cashFactor = cashFactor*1.15;
                            }
                        }
                    }
                    // Teams in divisions above 3 have an ovrFactor over 1.4 reset to 1.25 for
                    // players worth more than 8,000,000.
                    if(allTeams.get(i).getDivision() > 3 && ovrFactor > 1.4 && uniquePlayers.get(k).getValor() > 8000000){
                        ovrFactor = 1.25;
                    }
                    // Division 2 gets a 4% boost for players valued between 8,000,000 and
                    // 20,000,000 once ovrFactor is above 1.4.
                    if(allTeams.get(i).getDivision() == 2 && ovrFactor > 1.4 && uniquePlayers.get(k).getValor() > 8000000 && uniquePlayers.get(k).getValor() < 20000000){
                        ovrFactor = ovrFactor*1.04;
                    }

                    // ratio_Late/4.2 is added after the division tweaks, so it is not affected by
                    // the 1.25 reset above.
                    double ratioFactor = ratio_Late/4.2;
                    ovrFactor+=ratioFactor;
                    // Same formula as pass one; the squad-size and position adjustments below then
                    // scale it.
                    double offerMultiplier = cashFactor*ovrFactor*0.9-0.1+alea;
                    if(numPlayerinTeam < 19){
                        offerMultiplier = offerMultiplier*1.05;
                    }
                    if(numPlayerinTeam == 19){
                        offerMultiplier = offerMultiplier*1.02;
                    }
                    if(numPlayerinTeam == 24){
                        offerMultiplier = offerMultiplier*0.95;
                    }
                    if(numPlayerinTeam == 25){
                        offerMultiplier = offerMultiplier*0.85;
                    }

                    if(numPlayerinTeam >= 26){
                        offerMultiplier = 0.0;
                    }

                    //IF TEAMS YA TIENE X JUGADORES EN ESA POSICION
                    if(uniquePlayers.get(k).getPosicao_id()==0 && numGKByTeam.get(allTeams.get(i).getId()) > 2 ){
                        // A buyer with more than two keepers never bids on a keeper; more than
                        // five in any other group cuts the multiplier by 30%.
                        offerMultiplier = 0.0;
                    }else if(uniquePlayers.get(k).getPosicao_id()==1 && uniquePlayers.get(k).getPosicao_id_2()==0 && numCBByTeam.get(allTeams.get(i).getId()) > 5 ){
                        offerMultiplier = offerMultiplier * 0.7;
                    }else if(uniquePlayers.get(k).getPosicao_id()==1 && uniquePlayers.get(k).getPosicao_id_2()==1 && numFBByTeam.get(allTeams.get(i).getId()) > 5 ){
                        offerMultiplier = offerMultiplier * 0.7;
                    }else if(uniquePlayers.get(k).getPosicao_id()==2 && uniquePlayers.get(k).getPosicao_id_2()==0 && numMCByTeam.get(allTeams.get(i).getId()) > 5 ){
                        offerMultiplier = offerMultiplier * 0.7;
                    }else if(uniquePlayers.get(k).getPosicao_id()==2 && uniquePlayers.get(k).getPosicao_id_2()==1 && numWMByTeam.get(allTeams.get(i).getId()) > 5 ){
                        offerMultiplier = offerMultiplier * 0.7;
                    }else if(uniquePlayers.get(k).getPosicao_id()==3 && uniquePlayers.get(k).getPosicao_id_2()==0 && numSTByTeam.get(allTeams.get(i).getId()) > 5 ){
                        offerMultiplier = offerMultiplier * 0.7;
                    }else if(uniquePlayers.get(k).getPosicao_id()==3 && uniquePlayers.get(k).getPosicao_id_2()==1 && numWGByTeam.get(allTeams.get(i).getId()) > 5 ){
                        offerMultiplier = offerMultiplier * 0.7;
                    }

                    // MAKE THE OFFER
                    int finalOffer = (int) Math.round(uniquePlayers.get(k).getValor()*offerMultiplier);
                    if(finalOffer > allTeams.get(i).getCash()*0.8){
                        finalOffer = (int) Math.round(allTeams.get(i).getCash()*0.8*(1+alea/2));
                    }

                    // finalOffer/1000 is integer division, so this rounds down to whole thousands:
                    // 11,730,999 becomes 11,730,000.
                    int round_finaloffer = Math.round(finalOffer/1000) * 1000;
                    // Accepted when at least 0.8 × bid ratio × value and at least the value
                    // itself. Example: ratio 1.2 gives 0.96 × value, so the value is the binding
                    // limit; ratio 1.3 needs 1.04 × value.
                    if(round_finaloffer >= bidMap.get(uniquePlayers.get(k).getId_jog())*0.8*uniquePlayers.get(k).getValor() && round_finaloffer >= uniquePlayers.get(k).getValor()){

                        // The bid is stored, the buyer's in-memory cash drops by it and its squad
                        // count rises by one, so later bids from the same team see less cash and a
                        // larger squad.
                        sql_transferCentre.addTransfer(uniquePlayers.get(k).getId_jog(),allTeams.get(i).getId(),round_finaloffer,uniquePlayers.get(k).getId_team());
                        allTeams.get(i).setCash(allTeams.get(i).getCash()-round_finaloffer);
                        numPlayersByTeam.put(allTeams.get(i).getId(),numPlayersByTeam.get(allTeams.get(i).getId())+1);
                    }

                }
            }
        }

        // second round for players that still have no offer
        ArrayList<Integer> iDsOffers = sql_transferCentre.getIDsOffers();
        boolean foundID = false;
        // Each listed player is checked against the ids that now hold a stored bid, with a linear
        // scan per player.
        for(int i=0;i<uniquePlayers.size();i++){
            foundID = false;
            for(int k=0;k<iDsOffers.size();k++){
                if(uniquePlayers.get(i).getId_jog() == iDsOffers.get(k)) {
                    foundID = true;
                }
            }

            // Pass three bids only for players still without any bid, with a 0.92 bid-ratio gate,
            // ratioFactor over 4.0 instead of 4.2, no squad-25 reduction and no rich-team or
            // division adjustments; one player may get bids from several teams here.
            if(foundID == false){
                for(int k=0;k<allTeams.size();k++){
                    // Same qualification as pass two apart from the lower bid-ratio gate.
                    if (allTeams.get(k).getId() != user_id && allTeams.get(k).getId() != uniquePlayers.get(i).getId_team() && allTeams.get(k).getCash() * 0.8 > uniquePlayers.get(i).getValor() && bidMap.get(uniquePlayers.get(i).getId_jog()) > 0.92) {

                        double alea = Math.random() / 5;

                        int numPlayerinTeam = numPlayersByTeam.get(allTeams.get(k).getId());

                        double cashFactor = 0.0;
                        double debt_ratio = (26*(bankruptIndexHash.get(allTeams.get(k).getId()) - uniquePlayers.get(i).getSalario()))/50000000.0;

                        double ovrFactor = 0.0;
                        double ratio_Late = uniquePlayers.get(i).getOverall_now() / allTeamsOVR.get(allTeams.get(k).getId());

                        // Pass three uses pass two's finer cash bands without the rich-team
                        // override.
                        if(debt_ratio < -0.12){
                            cashFactor = 0; // CANNOT BUY;
                        }else if(debt_ratio >= -0.12 && debt_ratio < -0.05){
                            cashFactor = 0.4;
                        }else if(debt_ratio >= -0.05 && debt_ratio < 0.0){
                            cashFactor = 0.5;
                        }else if(debt_ratio >= 0.0 && debt_ratio < 0.05){
                            cashFactor = 0.8;
                        }else if(debt_ratio >= 0.05 && debt_ratio < 0.1){
                            cashFactor = 1.0;
                        }else if(debt_ratio >= 0.1 && debt_ratio < 0.2){
                            cashFactor = 1.20;
                        }else if(debt_ratio >= 0.2 && debt_ratio < 0.3){
                            cashFactor = 1.33;
                        }else if(debt_ratio >= 0.3 && debt_ratio < 0.4){
                            cashFactor = 1.43;
                        }else if(debt_ratio >= 0.4 && debt_ratio < 0.5){
                            cashFactor = 1.53;
                        }else if(debt_ratio >= 0.5){
                            cashFactor = 1.60;
                        }

                        if(ratio_Late < 0.6){
                            ovrFactor = 0.4;
                        }else if(ratio_Late >= 0.6 && ratio_Late < 0.8){
                            ovrFactor = 0.6;
                        }else if(ratio_Late >= 0.8 && ratio_Late < 0.90){
                            ovrFactor = 0.75;
                        }else if(ratio_Late >= 0.9 && ratio_Late < 0.95){
                            ovrFactor = 0.95;
                        }else if(ratio_Late >= 0.95 && ratio_Late < 1.00){
                            ovrFactor = 1.00;
                        }else if(ratio_Late >= 1.0 && ratio_Late < 1.05){
                            ovrFactor = 1.10;
                        }else if(ratio_Late >= 1.05 && ratio_Late < 1.1){
                            ovrFactor = 1.25;
                        }else if(ratio_Late >= 1.1 && ratio_Late < 1.2){
                            ovrFactor = 1.45;
                        }else if(ratio_Late >= 1.2){
                            ovrFactor = 1.50;
                        }

                        // Dividing by 4.0 adds slightly more than 4.2 would: ratio_Late 1.0 adds
                        // 0.25 instead of about 0.238.
                        double ratioFactor = ratio_Late/4.0;
                        ovrFactor+=ratioFactor;
                        double offerMultiplier = cashFactor*ovrFactor*0.9-0.1+alea;
                        if(numPlayerinTeam < 19){
                            offerMultiplier = offerMultiplier*1.05;
                        }
                        if(numPlayerinTeam == 19){
                            offerMultiplier = offerMultiplier*1.02;
                        }
                        if(numPlayerinTeam == 24){
                            offerMultiplier = offerMultiplier*0.95;
                        }

                        // 26 or more players still blocks any bid, even though the 25-player
                        // reduction is absent here.
                        if(numPlayerinTeam >= 26){
                            offerMultiplier = 0.0;
                        }

                        // Same position limits as pass two.
                        if(uniquePlayers.get(i).getPosicao_id()==0 && numGKByTeam.get(allTeams.get(k).getId()) > 2 ){
                            offerMultiplier = 0.0;
                        }else if(uniquePlayers.get(i).getPosicao_id()==1 && uniquePlayers.get(i).getPosicao_id_2()==0 && numCBByTeam.get(allTeams.get(k).getId()) > 5 ){
                            offerMultiplier = offerMultiplier * 0.7;
                        }else if(uniquePlayers.get(i).getPosicao_id()==1 && uniquePlayers.get(i).getPosicao_id_2()==1 && numFBByTeam.get(allTeams.get(k).getId()) > 5 ){
                            offerMultiplier = offerMultiplier * 0.7;
                        }else if(uniquePlayers.get(i).getPosicao_id()==2 && uniquePlayers.get(i).getPosicao_id_2()==0 && numMCByTeam.get(allTeams.get(k).getId()) > 5 ){
                            offerMultiplier = offerMultiplier * 0.7;
                        }else if(uniquePlayers.get(i).getPosicao_id()==2 && uniquePlayers.get(i).getPosicao_id_2()==1 && numWMByTeam.get(allTeams.get(k).getId()) > 5 ){
                            offerMultiplier = offerMultiplier * 0.7;
                        }else if(uniquePlayers.get(i).getPosicao_id()==3 && uniquePlayers.get(i).getPosicao_id_2()==0 && numSTByTeam.get(allTeams.get(k).getId()) > 5 ){
                            offerMultiplier = offerMultiplier * 0.7;
                        }else if(uniquePlayers.get(i).getPosicao_id()==3 && uniquePlayers.get(i).getPosicao_id_2()==1 && numWGByTeam.get(allTeams.get(k).getId()) > 5 ){
                            offerMultiplier = offerMultiplier * 0.7;
                        }

                        // MAKE THE OFFER
                        int finalOffer = (int) Math.round(uniquePlayers.get(i).getValor()*offerMultiplier);
                        if(finalOffer > allTeams.get(k).getCash()*0.8){
                            finalOffer = (int) Math.round(allTeams.get(k).getCash()*0.8*(1+alea/2));
                        }

                        // Rounds down to whole thousands, as in pass two.
                        int round_finaloffer = Math.round(finalOffer/1000) * 1000;
                        // The lower bound drops to 0.5 × bid ratio × value, but the bid must still
                        // reach the player's value.
                        if(round_finaloffer >= bidMap.get(uniquePlayers.get(i).getId_jog())*0.5*uniquePlayers.get(i).getValor() && round_finaloffer >= uniquePlayers.get(i).getValor()){

                            // Stored the same way as in pass two, lowering the buyer's in-memory
                            // cash and raising its squad count.
                            sql_transferCentre.addTransfer(uniquePlayers.get(i).getId_jog(),allTeams.get(k).getId(),round_finaloffer,uniquePlayers.get(i).getId_team());
                            allTeams.get(k).setCash(allTeams.get(k).getCash()-round_finaloffer);
                            numPlayersByTeam.put(allTeams.get(k).getId(),numPlayersByTeam.get(allTeams.get(k).getId())+1);
                        }
                    }
                }
            }
        }
        iDsOffers.clear();

        // Ids re-read after pass three, so players who got a bid there are no longer treated as
        // unsold.
        ArrayList<Integer> iDsOffersAfter = sql_transferCentre.getIDsOffers();
        for(int i=0;i<uniquePlayers.size();i++){
            foundID = false;
            for(int k=0;k<iDsOffersAfter.size();k++){
                if(uniquePlayers.get(i).getId_jog() == iDsOffersAfter.get(k)) {
                    foundID = true;
                }
            }

            // if no buyer was found, register an offer from a null buyer (id 0)
            if(foundID == false){
                // Value 0 means this placeholder adds nothing to any cash total when
                // commitOldTransfers refunds bids.
                int id_null_buyer = 0;
                sql_transferCentre.addTransfer(uniquePlayers.get(i).getId_jog(), id_null_buyer, 0, uniquePlayers.get(i).getId_team());
            }
        }

        SQLHandler_team sql_team = new SQLHandler_team(this);
        // Writes back every team's cash as lowered by stored bids; commitOldTransfers refunds
        // those amounts the next week before paying for completed transfers.
        sql_team.updateTeamsCashWithArrayCup(allTeams);

        sql_team.close();
        sql_transferCentre.close();

    }

    /**
     * Moves the week on by one unless checkCupWeek reports a cup round still pending, in which
     * case the saved week stays where it is.
     */
    private void updateWeek(){

        if(!checkCupWeek()){
            SQLHandler_info sql_info = new SQLHandler_info(this);
            int new_week = week+1;
            sql_info.setWeek(new_week);
            sql_info.close();
        }

    }

    /**
     * On weeks 2, 4, 8, 12, 16, 20 and 26 it asks the result table whether the user's league match
     * for the week is done; on other weeks that flag stays false, so the week always advances.
     * Returns true only when that match is done and the cup result for the week is not.
     */
    private boolean checkCupWeek(){

        boolean liga_rest_done = false;
        boolean cup_play_done = false;

        if(week == 2 || week == 4 || week == 8 || week == 12 || week == 16 || week == 20 || week == 26){

            SQLHandler_result sql_result = new SQLHandler_result(this);
            liga_rest_done = sql_result.isDone(week,user_id);
            sql_result.close();
        }

        // The cup table is queried every week, even on weeks where the league flag is false and
        // the answer cannot change the result.
        SQLHandler_resultCup sql_resultCup = new SQLHandler_resultCup(this);
        cup_play_done = sql_resultCup.isDone(week,user_id);
        sql_resultCup.close();

        if((liga_rest_done) && (!cup_play_done)){
            return true;
        }else{
            return false;
        }

    }

}
