/*
 * Coin store screen that sells six consumable coin packs through in-app billing and grants coins
 * for watching a rewarded video ad. onCreate reads the coin balance, player id, savegame id, team
 * name and manager name from local SQLite helpers, shows the pack buttons as inactive, and starts
 * both the ad load and billing setup. Once billing is ready, listing details for the six product
 * IDs supply price labels and enable the matching buttons. A completed purchase adds coins to the
 * shared coins field, consumes the product and starts a background task that writes the balance
 * and copies the live game tables into the save tables under id_savegame. Ad callbacks move the ad
 * button between its loading and ready states and add 100 coins per reward.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click listener, billing handler and rewarded-ad listener, so callbacks
 * from all three sources run on this one instance and share its fields.
 */
public class StoreCoins2 extends AppCompatActivity implements View.OnClickListener, BillingProcessor.IBillingHandler, RewardedVideoAdListener {

    private static final String APP_ID = "YOUR_ADMOB_APP_ID";
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String PRODUCT_ID_180 = "btm19.inapp.180coins";
    private static final String PRODUCT_ID_380 = "btm19.inapp.380coins";
    private static final String PRODUCT_ID_570 = "btm19.inapp.570coins";
    private static final String PRODUCT_ID_900 = "btm19.inapp.900coins";
    private static final String PRODUCT_ID_2000 = "btm19.inapp.2000coins";
    private static final String PRODUCT_ID_4000 = "btm19.inapp.4000coins";

    /**
     * Created only when the billing service reports itself available in onCreate; otherwise it
     * stays null, which is why onDestroy checks it before release.
     */
    private BillingProcessor bp;

    protected LinearLayout linlaHeaderProgress;

    protected TextView coins_txt;
    protected Button bt_180, bt_380, bt_570, bt_900, bt_2000, bt_4000, bt_ad;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Holds the listing details returned for the six product IDs in the last request; a null value
     * here means the request returned nothing.
     */
    private List<SkuDetails> list;
    private String teamName, managerName;
    /**
     * coins is the in-memory balance: loaded in onCreate, raised by purchases and rewards, and
     * written back by saveCoinsDB. id_user and id_savegame come from the info table and key every
     * lookup and save below.
     */
    private int coins, id_savegame, id_user;
    /**
     * Each of the six purchase buttons gets its own Drawable object for each state, because a
     * Drawable keeps only one callback view and sharing a single instance across several buttons
     * can leave the wrong view tracking it.
     */
    Drawable greenButton1, greenButton2, greenButton3, greenButton4, greenButton5, greenButton6,
            disableButton1, disableButton2, disableButton3, disableButton4, disableButton5, disableButton6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On every API level except 26 the screen is locked to portrait; on 26 no orientation
        // request is made.
        if(Build.VERSION.SDK_INT!=26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_store_coins);

        greenButton1 = ContextCompat.getDrawable(this, R.drawable.bt_green);
        greenButton2 = ContextCompat.getDrawable(this, R.drawable.bt_green);
        greenButton3 = ContextCompat.getDrawable(this, R.drawable.bt_green);
        greenButton4 = ContextCompat.getDrawable(this, R.drawable.bt_green);
        greenButton5 = ContextCompat.getDrawable(this, R.drawable.bt_green);
        greenButton6 = ContextCompat.getDrawable(this, R.drawable.bt_green);
        disableButton1 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        disableButton2 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        disableButton3 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        disableButton4 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        disableButton5 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        disableButton6 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);

        // Initialize the SDK before calling getRewardedVideoAdInstance
        MobileAds.initialize(this.getApplicationContext(), APP_ID);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // To let our Activity receive reward callbacks.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Loading starts at once, and the ad button keeps the disabled loading look set below
        // until onRewardedVideoAdLoaded switches it to the ready state.
        loadRewardedVideoAd();

        // Zero fraction digits with the default locale's grouping, so a balance of 12500 shows as
        // 12,500 in an English locale.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        NumberFormat moneyFormat = NumberFormat.getInstance();
        moneyFormat.setMaximumFractionDigits(2);
        moneyFormat.setMinimumFractionDigits(2);

        coins_txt = (TextView) findViewById(R.id.storeCoins_coins);

        bt_180 = (Button) findViewById(R.id.storeCoins_180);
        bt_380 = (Button) findViewById(R.id.storeCoins_380);
        bt_570 = (Button) findViewById(R.id.storeCoins_570);
        bt_900 = (Button) findViewById(R.id.storeCoins_900);
        bt_2000 = (Button) findViewById(R.id.storeCoins_2000);
        bt_4000 = (Button) findViewById(R.id.storeCoins_4000);
        bt_ad = (Button) findViewById(R.id.bt_ad);

        linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);

        bt_180.setOnClickListener(this);
        bt_380.setOnClickListener(this);
        bt_570.setOnClickListener(this);
        bt_900.setOnClickListener(this);
        bt_2000.setOnClickListener(this);
        bt_4000.setOnClickListener(this);
        bt_ad.setOnClickListener(this);

        // The progress overlay is shown only while MyAsyncTask is saving.
        linlaHeaderProgress.setVisibility(View.GONE);
        bt_ad.setText(getResources().getString(R.string.store_loadingad));
        bt_ad.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_ad.setClickable(false);

        // Each helper is closed right after its read; the values kept in fields are what later
        // saves use, so they must be loaded before any purchase can complete.
        SQLHandler_coins myDbHelper7 = new SQLHandler_coins(StoreCoins2.this);
        coins = myDbHelper7.getCoins();
        myDbHelper7.close();

        SQLHandler_info myDbHelper23 = new SQLHandler_info(StoreCoins2.this);
        // id_user is the key for both the team name and the manager name looked up next, so it
        // must be read first.
        id_user = myDbHelper23.getPlayerId();
        id_savegame = myDbHelper23.getIdSavegame();
        myDbHelper23.close();

        SQLHandler_team myDbHelper26 = new SQLHandler_team(StoreCoins2.this);
        teamName = myDbHelper26.getTeamNameByID(id_user);
        myDbHelper26.close();

        SQLHandler_manager myDbHelper24 = new SQLHandler_manager(StoreCoins2.this);
        managerName = myDbHelper24.getManagerNameByID(id_user);
        myDbHelper24.close();

        coins_txt.setText(numberFormat.format(coins));
        // Until billing confirms which products exist, every pack button is greyed out, labelled
        // INACTIVE and not clickable.
        bt_180.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_380.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_570.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_900.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_2000.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_4000.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));

        String active = this.getResources().getString(R.string.INACTIVE);

        bt_180.setText(active);
        bt_380.setText(active);
        bt_570.setText(active);
        bt_900.setText(active);
        bt_2000.setText(active);
        bt_4000.setText(active);

        bt_180.setClickable(false);
        bt_380.setClickable(false);
        bt_570.setClickable(false);
        bt_900.setClickable(false);
        bt_2000.setClickable(false);
        bt_4000.setClickable(false);

        // Without the billing service bp is never created, so the pack buttons stay in the
        // inactive state set above.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        } else {
            // Initialization is asynchronous; onBillingInitialized is called back on this activity
            // when it finishes.
            bp = BillingProcessor.newBillingProcessor(this,LICENSE_KEY,MERCHANT_ID,this);
            bp.initialize();
        }
    }

    @Override
    public void onBillingInitialized() {
        // All six pack buttons become clickable as soon as billing is ready; the posted runnable
        // then sets each label and background, and only the null-listing branch turns all of them
        // off again.
        bt_180.setClickable(true);
        bt_380.setClickable(true);
        bt_570.setClickable(true);
        bt_900.setClickable(true);
        bt_2000.setClickable(true);
        bt_4000.setClickable(true);

        // The listing request and all view changes run in a Runnable posted to the main looper, so
        // the buttons are touched on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                ArrayList<String> arrayList = new ArrayList<>();

                arrayList.add(PRODUCT_ID_180);
                arrayList.add(PRODUCT_ID_380);
                arrayList.add(PRODUCT_ID_570);
                arrayList.add(PRODUCT_ID_900);
                arrayList.add(PRODUCT_ID_2000);
                arrayList.add(PRODUCT_ID_4000);

                // A null result is treated as having no connection, which the else branch below
                // reports with a toast.
                list = bp.getPurchaseListingDetails(arrayList);

                String string180 = getResources().getString(R.string.INACTIVE);
                String string380 = getResources().getString(R.string.INACTIVE);
                String string570 = getResources().getString(R.string.INACTIVE);
                String string900 = getResources().getString(R.string.INACTIVE);
                String string2000 = getResources().getString(R.string.INACTIVE);
                String string4000 = getResources().getString(R.string.INACTIVE);

                // Each returned entry is matched against the six IDs; a match sets that button's
                // price label, green background and clickability. If the list holds only the 180
                // and 900 entries, those two buttons show their prices and the other four keep the
                // INACTIVE label.
                if (list != null) {
                    for(int x=0; x<list.size(); x++) {

                        if (list.get(x).productId.equals(PRODUCT_ID_180)) {
                            string180 = list.get(x).priceText;
                            bt_180.setBackground(greenButton1);
                            bt_180.setClickable(true);
                        }
                        if (list.get(x).productId.equals(PRODUCT_ID_380)) {
                            string380 = list.get(x).priceText;
                            bt_380.setBackground(greenButton2);
                            bt_380.setClickable(true);
                        }
                        if (list.get(x).productId.equals(PRODUCT_ID_570)) {
                            string570 = list.get(x).priceText;
                            bt_570.setBackground(greenButton3);
                            bt_570.setClickable(true);
                        }
                        if (list.get(x).productId.equals(PRODUCT_ID_900)) {
                            string900 = list.get(x).priceText;
                            bt_900.setBackground(greenButton4);
                            bt_900.setClickable(true);
                        }
                        if (list.get(x).productId.equals(PRODUCT_ID_2000)) {
                            string2000 = list.get(x).priceText;
                            bt_2000.setBackground(greenButton5);
                            bt_2000.setClickable(true);
                        }
                        if (list.get(x).productId.equals(PRODUCT_ID_4000)) {
                            string4000 = list.get(x).priceText;
                            bt_4000.setBackground(greenButton6);
                            bt_4000.setClickable(true);
                        }
                    }
                } else {
                    // With no listings, every pack button is reset to the disabled background, the
                    // INACTIVE label and no clicks.
                    showToast(getResources().getString(R.string.store_checkinternet));
                    bt_180.setBackground(disableButton1);
                    bt_380.setBackground(disableButton2);
                    bt_570.setBackground(disableButton3);
                    bt_900.setBackground(disableButton4);
                    bt_2000.setBackground(disableButton5);
                    bt_4000.setBackground(disableButton6);

                    String active = getResources().getString(R.string.INACTIVE);

                    bt_180.setText(active);
                    bt_380.setText(active);
                    bt_570.setText(active);
                    bt_900.setText(active);
                    bt_2000.setText(active);
                    bt_4000.setText(active);

                    bt_180.setClickable(false);
                    bt_380.setClickable(false);
                    bt_570.setClickable(false);
                    bt_900.setClickable(false);
                    bt_2000.setClickable(false);
                    bt_4000.setClickable(false);
                }
                // Labels are written after both branches, so a button whose product was not
                // returned shows the INACTIVE text held in its local string.
                bt_180.setText(string180);
                bt_380.setText(string380);
                bt_570.setText(string570);
                bt_900.setText(string900);
                bt_2000.setText(string2000);
                bt_4000.setText(string4000);
            }
        });
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Each product ID adds a fixed amount: 180 gives 1800, 380 gives 3800, 570 gives 5700, 900
        // gives 9000, 2000 gives 15000 and 4000 gives 40000 coins. An unknown ID changes nothing.
        // With a balance of 250, buying the 380 pack leaves 4050, shown as 4,050.
        if (productId.equals(PRODUCT_ID_180)) {
            coins += 1800;
            updateTextViews();
            // Consuming the purchase lets the same pack be bought again.
            bp.consumePurchase(productId);
            // The new balance reaches the database only through this background save; until it
            // finishes, the increase exists only in the coins field.
            new MyAsyncTask().execute();
        }

        if (productId.equals(PRODUCT_ID_380)) {
            coins += 3800;
            updateTextViews();
            bp.consumePurchase(productId);
            new MyAsyncTask().execute();
        }

        if (productId.equals(PRODUCT_ID_570)) {
            coins += 5700;
            updateTextViews();
            bp.consumePurchase(productId);
            new MyAsyncTask().execute();
        }

        if (productId.equals(PRODUCT_ID_900)) {
            coins += 9000;
            bp.consumePurchase(productId);
            updateTextViews();
            new MyAsyncTask().execute();
        }

        if (productId.equals(PRODUCT_ID_2000)) {
            coins += 15000;
            updateTextViews();
            bp.consumePurchase(productId);
            new MyAsyncTask().execute();
        }

        if (productId.equals(PRODUCT_ID_4000)) {
            coins += 40000;
            updateTextViews();
            bp.consumePurchase(productId);
            new MyAsyncTask().execute();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The purchase flow result goes to the BillingProcessor first; only results it does not
        // claim reach the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    private void showToast(String message) {
        Toast.makeText(StoreCoins2.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the coins field with the same zero-decimal, locale-grouped format used in onCreate.
     */
    private void updateTextViews() {

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        coins_txt.setText(numberFormat.format(coins));
    }

    @Override
    public void onClick(View view) {

        // Only clickable buttons reach this method, so a pack button that was not enabled cannot
        // start a purchase.
        switch (view.getId()) {

            case R.id.bt_ad:

                // The ad button is disabled right after the show request; it becomes clickable
                // again after the ad closes and a new ad finishes loading, or when MyAsyncTask
                // completes.
                showRewardedVideo();
                bt_ad.setText(getResources().getString(R.string.store_loadingad));
                bt_ad.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
                bt_ad.setClickable(false);
                break;

            case R.id.storeCoins_180:
                // Starts the billing purchase flow; the outcome arrives through onActivityResult
                // and then onProductPurchased.
                bp.purchase(StoreCoins2.this, PRODUCT_ID_180);
                System.out.println(180);
                break;

            case R.id.storeCoins_380:
                bp.purchase(StoreCoins2.this, PRODUCT_ID_380);
                System.out.println(380);
                break;

            case R.id.storeCoins_570:
                bp.purchase(StoreCoins2.this, PRODUCT_ID_570);
                System.out.println(580);
                break;

            case R.id.storeCoins_900:
                bp.purchase(StoreCoins2.this, PRODUCT_ID_900);
                System.out.println(900);
                break;

            case R.id.storeCoins_2000:
                bp.purchase(StoreCoins2.this, PRODUCT_ID_2000);
                System.out.println(2000);
                break;

            case R.id.storeCoins_4000:
                bp.purchase(StoreCoins2.this, PRODUCT_ID_4000);
                System.out.println(4000);
                break;
        }
    }

    private void saveInfoAndFileDB() {

        // Week and season are read from the live info table so the save records the current point
        // in the game.
        SQLHandler_info myDbHelper3 = new SQLHandler_info(StoreCoins2.this);
        int week = myDbHelper3.getWeek();
        int season = myDbHelper3.getSeason();
        myDbHelper3.close();
        // Update INFO Table
        SQLHandler_save_info myDbHelper4 = new SQLHandler_save_info(StoreCoins2.this);
        // Writes the user, week, season and savegame id, with a fixed 0 as the last argument.
        myDbHelper4.updateInfo(id_user, week, season, id_savegame, 0);
        myDbHelper4.close();

        // Update SavegameFile Table
        SQLHandler_savegamesInfo myDbHelper9 = new SQLHandler_savegamesInfo(StoreCoins2.this);
        // Updates the savegame file entry with the team and manager names loaded in onCreate.
        myDbHelper9.updateSavegameFile(id_savegame, teamName, managerName, week, season);
        myDbHelper9.close();
    }

    private void savePlayerDB() {
        // Save Player
        SQLHandler_player myDbHelper = new SQLHandler_player(StoreCoins2.this);
        // Reads all live player rows before touching the save tables.
        ArrayList<Player> playersData = myDbHelper.getPlayers();
        myDbHelper.close();

        SQLHandler_save_players myDbHelper14 = new SQLHandler_save_players(StoreCoins2.this);
        // Existing rows for this savegame are deleted before the fresh copy is added, so repeated
        // saves replace the snapshot instead of adding duplicates. The later save methods follow
        // the same read, delete, add order.
        myDbHelper14.deleteSave(id_savegame);
        myDbHelper14.addPlayer(playersData, id_savegame);
        myDbHelper14.close();
    }

    private void saveTeamsDB() {
        // Save Teams
        SQLHandler_team myDbHelper7 = new SQLHandler_team(StoreCoins2.this);
        ArrayList<Team> teamsData = myDbHelper7.getAllTeamData();
        myDbHelper7.close();

        SQLHandler_save_teams myDbHelper15 = new SQLHandler_save_teams(StoreCoins2.this);
        // Same delete-then-add replacement for the team snapshot.
        myDbHelper15.deleteSave(id_savegame);
        myDbHelper15.addTeams(teamsData, id_savegame);
        myDbHelper15.close();
    }

    private void saveManagersDB() {
        SQLHandler_manager myDbHelper24 = new SQLHandler_manager(StoreCoins2.this);
        ArrayList<Manager> managerData = myDbHelper24.getAllManagerData();
        myDbHelper24.close();

        SQLHandler_save_managers myDbHelper25 = new SQLHandler_save_managers(StoreCoins2.this);
        // Same delete-then-add replacement for the manager snapshot.
        myDbHelper25.deleteSave(id_savegame);
        myDbHelper25.addManagers(managerData, id_savegame);
        myDbHelper25.close();
    }

    private void saveStadiumsDB() {
        // Save Stadiums
        SQLHandler_stadium myDbHelper5 = new SQLHandler_stadium(StoreCoins2.this);
        ArrayList<Stadium> stadiumData = myDbHelper5.getAllStadiumData();
        myDbHelper5.close();

        SQLHandler_save_stadiums myDbHelper6 = new SQLHandler_save_stadiums(StoreCoins2.this);
        // Same delete-then-add replacement for the stadium snapshot.
        myDbHelper6.deleteSave(id_savegame);
        myDbHelper6.addStadiums(stadiumData, id_savegame);
        myDbHelper6.close();
    }

    private void saveResultsDB() {
        // Save Results
        SQLHandler_result myDbHelper = new SQLHandler_result(StoreCoins2.this);
        ArrayList<Result> resultsData = myDbHelper.getAllResultsData();
        myDbHelper.close();

        SQLHandler_save_results myDbHelper16 = new SQLHandler_save_results(StoreCoins2.this);
        // League results are copied the same way as the other tables.
        myDbHelper16.deleteSave(id_savegame);
        myDbHelper16.addResults(resultsData, id_savegame);
        myDbHelper16.close();
    }

    private void saveResultsCupDB() {
        // Save Cup Results
        SQLHandler_resultCup myDbHelper2 = new SQLHandler_resultCup(StoreCoins2.this);
        ArrayList<Result> resultsCupData = myDbHelper2.getAllResultsCupData();
        myDbHelper2.close();

        SQLHandler_save_resultsCup myDbHelper17 = new SQLHandler_save_resultsCup(StoreCoins2.this);
        // Cup results use their own helper pair but the same Result type as league results.
        myDbHelper17.deleteSave(id_savegame);
        myDbHelper17.addResultsCup(resultsCupData, id_savegame);
        myDbHelper17.close();
    }

    private void saveTransfersDB() {
        // Save Transfer Centre
        SQLHandler_transferCentre myDbHelper10 = new SQLHandler_transferCentre(StoreCoins2.this);
        ArrayList<TransferCentre> transferCentreData = myDbHelper10.getAllTransfers();
        myDbHelper10.close();

        SQLHandler_save_transferCentre myDbHelper18 = new SQLHandler_save_transferCentre(StoreCoins2.this);
        // Transfer centre rows are replaced wholesale for this savegame.
        myDbHelper18.deleteSave(id_savegame);
        myDbHelper18.add(transferCentreData, id_savegame);
        myDbHelper18.close();
    }

    private void saveTransferHistoryDB() {
        // Save Transfer History
        SQLHandler_transferHistory myDbHelper11 = new SQLHandler_transferHistory(StoreCoins2.this);
        ArrayList<TransferHistory> transferHistoryData = myDbHelper11.getAllTransfers();
        myDbHelper11.close();

        SQLHandler_save_transferHistory myDbHelper21 = new SQLHandler_save_transferHistory(StoreCoins2.this);
        // Transfer history rows are replaced wholesale for this savegame.
        myDbHelper21.deleteSave(id_savegame);
        myDbHelper21.add(transferHistoryData, id_savegame);
        myDbHelper21.close();
    }

    private void saveCoinsDB() {
        // Save Coins
        SQLHandler_coins myDbHelper8 = new SQLHandler_coins(StoreCoins2.this);
        // Writes the in-memory coins field to the live coins table; any coins stored without
        // updating this field would be overwritten here.
        myDbHelper8.setCoins(coins);
        myDbHelper8.close();
    }

    public void saveLineup(){

        // Save Lineup
        SQLHandler_lineup myDbHelper13 = new SQLHandler_lineup(StoreCoins2.this);
        // The lineup is read as an Integer-to-Integer map and passed unchanged to the save helper.
        HashMap<Integer, Integer> myHashMap = myDbHelper13.getLineup();
        myDbHelper13.close();

        SQLHandler_save_lineup myDbHelper22 = new SQLHandler_save_lineup(StoreCoins2.this);
        myDbHelper22.deleteSave(id_savegame);
        myDbHelper22.addLineup(myHashMap, id_savegame);
        myDbHelper22.close();
    }

    private void savePlayerHistoryDB() {
        // Save Player History
        SQLHandler_player_history myDbHelper19 = new SQLHandler_player_history(StoreCoins2.this);
        ArrayList<Player_History> playerHistoryData = myDbHelper19.getPlayersHistory();
        myDbHelper19.close();

        SQLHandler_save_players_history myDbHelper20 = new SQLHandler_save_players_history(StoreCoins2.this);
        myDbHelper20.deleteSave(id_savegame);
        // Player history rows are replaced wholesale for this savegame.
        myDbHelper20.addPlayersHistory(playerHistoryData, id_savegame);
        myDbHelper20.close();
    }

    private void saveFinancesHistoryDB() {
        // Save Finances History
        SQLHandler_finances_history myDbHelper170 = new SQLHandler_finances_history(StoreCoins2.this);
        ArrayList<Finances_History> financesHistoryData = myDbHelper170.getFinancesHistory();
        myDbHelper170.close();

        SQLHandler_save_finances_history myDbHelper180 = new SQLHandler_save_finances_history(StoreCoins2.this);
        myDbHelper180.deleteSave(id_savegame);
        // Finances history rows are replaced wholesale for this savegame.
        myDbHelper180.addFinances(financesHistoryData, id_savegame);
        myDbHelper180.close();
    }

    public void saveTactics() {

        // Save Tactics
        SQLHandler_tactics myDbHelper12 = new SQLHandler_tactics(StoreCoins2.this);
        SQLHandler_save_tactics myDbHelper23 = new SQLHandler_save_tactics(StoreCoins2.this);

        // Both helpers stay open because each tactic value is read from the live helper while the
        // call to addTactic is being built.
        myDbHelper23.deleteSave(id_savegame);
        myDbHelper23.addTactic(
                myDbHelper12.getPlayingStyle(),
                myDbHelper12.getPassingStyle(),
                myDbHelper12.getPressure(),
                myDbHelper12.getShooting(),
                myDbHelper12.getExploreFlanks(),
                myDbHelper12.getOffsideTrap(),
                myDbHelper12.getSetPieces(),
                myDbHelper12.getFormation(), id_savegame);

        // Both helpers are closed only after the tactic row has been written.
        myDbHelper23.close();
        myDbHelper12.close();
    }

    private void loadRewardedVideoAd() {
        // The outcome arrives through onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
        mRewardedVideoAd.loadAd(AD_UNIT_ID, new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem reward) {

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        SQLHandler_coins myDbHelper = new SQLHandler_coins(StoreCoins2.this);
        // The reward is added to the value read from the database, not to the field, and is
        // written back immediately: a stored 1200 becomes 1300.
        int coins = myDbHelper.getCoins();
        coins += 100;
        myDbHelper.setCoins(coins);
        myDbHelper.close();
        // Keep the field in step so a later purchase save does not overwrite the reward
        this.coins = coins;
        coins_txt.setText(numberFormat.format(coins));
        Toast.makeText(this, getResources().getString(R.string.store_reward),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests the next ad as soon as one closes; the ad button re-enables when that load
        // succeeds.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // On failure no retry is made here, so the ad button keeps its disabled loading state.
        Toast.makeText(this, "Failed to load Ad", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Switches the ad button to its ready label, brown background and clickable state.
        bt_ad.setText(getResources().getString(R.string.store_bt_showad));
        bt_ad.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
        bt_ad.setClickable(true);
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    private void showRewardedVideo() {
        // If no ad is loaded, nothing is shown, yet onClick still puts the button into its loading
        // state.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    public static boolean isNetworkAvailable(final Context context) {
        // Returns true only when an active network exists and reports itself connected; a null
        // active network gives false.
        final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onResume() {
        // The ad instance is resumed and paused alongside the activity's own lifecycle.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ensures this activity is finished when back is pressed.
        finish();
    }

    @Override
    public void onDestroy() {
        // bp is null when billing was unavailable, so release is skipped in that case.
        if (bp != null)
            bp.release();
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Saves the whole game state off the main thread after a purchase; the pre and post steps run
     * on the UI thread and lock the buttons while the save runs.
     */
    private class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Shows the progress overlay and blocks all seven buttons so no new purchase or ad can
            // start during the save.
            linlaHeaderProgress.setVisibility(View.VISIBLE);
            bt_180.setClickable(false);
            bt_380.setClickable(false);
            bt_570.setClickable(false);
            bt_900.setClickable(false);
            bt_2000.setClickable(false);
            bt_4000.setClickable(false);
            bt_ad.setClickable(false);
        }

        protected Void doInBackground(Void... params) {

            // The coin balance is written first, then the info and savegame file rows, then each
            // game table is copied into its save table under id_savegame.
            saveCoinsDB();
            saveInfoAndFileDB();

            savePlayerDB();
            saveTeamsDB();
            saveManagersDB();
            saveStadiumsDB();
            saveResultsDB();
            saveResultsCupDB();
            saveTransfersDB();
            saveTransferHistoryDB();
            saveLineup();
            saveTactics();
            savePlayerHistoryDB();
            saveFinancesHistoryDB();

            return null;
        }

        protected void onPostExecute(Void result) {
            linlaHeaderProgress.setVisibility(View.GONE);
            // Makes all seven buttons clickable again once every save step has returned.
            bt_180.setClickable(true);
            bt_380.setClickable(true);
            bt_570.setClickable(true);
            bt_900.setClickable(true);
            bt_2000.setClickable(true);
            bt_4000.setClickable(true);
            bt_ad.setClickable(true);
        }


    }
}
