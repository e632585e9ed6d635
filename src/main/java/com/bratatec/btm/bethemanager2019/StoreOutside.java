/*
 * Runs the coin store: buying coin packs through Play billing, earning coins from rewarded video
 * ads, and spending coins to unlock divisions 1 and 2. The balance is read from SQLHandler_coins
 * once in onCreate and then kept in the coins field. Purchases, rewards and unlocks all change
 * that field, refresh the label, and write the balance back to the database. Billing starts in
 * onCreate, and once it reports ready, GetItemList schedules updateButtons to fetch the store
 * listings and switch on the pack buttons. The ad button stays disabled until an ad finishes
 * loading, and it is disabled again each time an ad is shown.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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

public class StoreOutside extends AppCompatActivity
        implements View.OnClickListener, BillingProcessor.IBillingHandler, RewardedVideoAdListener {

    // IAP related variables
    private static final String LICENSE_KEY = "YOUR_PLAY_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    /**
     * Holds the listing details from the last updateButtons call; it is null when the query
     * returned nothing.
     */
    private List<SkuDetails> list;
    private static final String PRODUCT_ID_180 = "btm19.inapp.180coins";
    private static final String PRODUCT_ID_380 = "btm19.inapp.380coins";
    private static final String PRODUCT_ID_570 = "btm19.inapp.570coins";
    private static final String PRODUCT_ID_900 = "btm19.inapp.900coins";
    private static final String PRODUCT_ID_2000 = "btm19.inapp.2000coins";
    private static final String PRODUCT_ID_4000 = "btm19.inapp.4000coins";
    /**
     * bp stays null when the billing service is unavailable at creation.
     */
    private BillingProcessor bp;

    // variables
    protected LinearLayout linlaHeaderProgress;
    /**
     * Working balance for every purchase, reward and unlock on this screen; saveCoinsDB persists
     * exactly this value, so it must already hold the full balance when a save runs.
     */
    private int coins;
    protected TextView coins_txt;
    protected Button bt_180, bt_380, bt_570, bt_900, bt_2000, bt_4000, bt_ad;
    // Divisions 1 and 2 of the new-game team list (Choose_team) open only here, for coins
    protected Button bt_div1, bt_div2;
    /**
     * PRICE_DIV1 equals the coins from one 380 pack (380*10 = 3800).
     */
    private static final int PRICE_DIV1 = 3800;
    private static final int PRICE_DIV2 = 1800;
    private RewardedVideoAd mRewardedVideoAd;
    private static final String APP_ID = "YOUR_ADMOB_APP_ID";
    private static final String AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except 26, where the orientation is left to the
        // system.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_store_outside);

        // Initialise Google Admob
        MobileAds.initialize(getApplicationContext(), APP_ID);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Loading starts at creation; bt_ad shows the loading text and ignores clicks until
        // onRewardedVideoAdLoaded fires.
        loadRewardedVideoAd();

        // Whole numbers with a locale grouping separator, e.g. 1800 shows as "1,800" in an English
        // locale.
        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        NumberFormat g = NumberFormat.getInstance();
        g.setMaximumFractionDigits(2);
        g.setMinimumFractionDigits(2);

        // initialise variables
        coins_txt = (TextView) findViewById(R.id.storeCoins_coins);
        bt_180 = (Button) findViewById(R.id.storeCoins_180);
        bt_380 = (Button) findViewById(R.id.storeCoins_380);
        bt_570 = (Button) findViewById(R.id.storeCoins_570);
        bt_900 = (Button) findViewById(R.id.storeCoins_900);
        bt_2000 = (Button) findViewById(R.id.storeCoins_2000);
        bt_4000 = (Button) findViewById(R.id.storeCoins_4000);
        bt_ad = (Button) findViewById(R.id.bt_ad);
        bt_div1 = (Button) findViewById(R.id.storeOutside_div1);
        bt_div2 = (Button) findViewById(R.id.storeOutside_div2);
        linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);

        // Click listeners
        bt_180.setOnClickListener(this);
        bt_380.setOnClickListener(this);
        bt_570.setOnClickListener(this);
        bt_900.setOnClickListener(this);
        bt_2000.setOnClickListener(this);
        bt_4000.setOnClickListener(this);
        bt_ad.setOnClickListener(this);
        bt_div1.setOnClickListener(this);
        bt_div2.setOnClickListener(this);

        // The progress bar is shown only while MyAsyncTask saves coins.
        linlaHeaderProgress.setVisibility(View.GONE);

        // bt_ad
        bt_ad.setText(getResources().getString(R.string.store_loadingad));
        bt_ad.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_ad.setClickable(false);

        // handlers
        SQLHandler_coins db_coins = new SQLHandler_coins(this);
        // The balance is read from the database only here; afterwards the field is the source for
        // all changes on this screen.
        coins = db_coins.getCoins();
        db_coins.close();

        // update text views
        coins_txt.setText(f.format(coins));
        // Division buttons reflect the stored unlock flags even before billing is ready.
        updateUnlockButtons();
        // All six pack buttons start greyed, INACTIVE and unclickable; updateButtons enables those
        // for which a listing comes back.
        bt_180.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_380.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_570.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_900.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_2000.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_4000.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        String inactive = getResources().getString(R.string.INACTIVE);
        bt_180.setText(inactive);
        bt_380.setText(inactive);
        bt_570.setText(inactive);
        bt_900.setText(inactive);
        bt_2000.setText(inactive);
        bt_4000.setText(inactive);
        bt_180.setClickable(false);
        bt_380.setClickable(false);
        bt_570.setClickable(false);
        bt_900.setClickable(false);
        bt_2000.setClickable(false);
        bt_4000.setClickable(false);

        // check if services available
        if(!BillingProcessor.isIabServiceAvailable(this))
        {
            // In this branch bp is never created, so the pack buttons keep their inactive state
            // for the life of the activity.
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        } else {
            // Readiness is reported through the onBillingInitialized callback, which starts the
            // listing fetch.
            bp = BillingProcessor.newBillingProcessor(this, LICENSE_KEY, MERCHANT_ID, this);
            bp.initialize();
        }
    }

    @Override
    public void onClick(View v) {
        // switch OnClick view elements
        switch (v.getId()) {
            case R.id.bt_ad:
                // showRewardedVideo does nothing if no ad is loaded, but the button is greyed and
                // made unclickable either way.
                showRewardedVideo();
                bt_ad.setText(getResources().getString(R.string.store_loadingad));
                bt_ad.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
                bt_ad.setClickable(false);
                break;
            case R.id.storeCoins_180:
                // Each pack button starts the Play purchase flow for its product; the result
                // arrives in onProductPurchased.
                bp.purchase(this, PRODUCT_ID_180);
                break;
            case R.id.storeCoins_380:
                bp.purchase(this, PRODUCT_ID_380);
                break;
            case R.id.storeCoins_570:
                bp.purchase(this, PRODUCT_ID_570);
                break;
            case R.id.storeCoins_900:
                bp.purchase(this, PRODUCT_ID_900);
                break;
            case R.id.storeCoins_2000:
                bp.purchase(this, PRODUCT_ID_2000);
                break;
            case R.id.storeCoins_4000:
                bp.purchase(this, PRODUCT_ID_4000);
                break;
            case R.id.storeOutside_div1:
                // Division 1 costs 3800 coins and division 2 costs 1800.
                unlockDivision(1, PRICE_DIV1);
                break;
            case R.id.storeOutside_div2:
                unlockDivision(2, PRICE_DIV2);
                break;
        }
    }

    /**
     * Any division value other than 1 is treated as division 2, both in the dialog text and in the
     * flag that is written.
     */
    private void unlockDivision(final int division, final int price) {
        // The balance is checked before the dialog opens, e.g. 3799 coins for division 1 only
        // shows the not-enough toast.
        if (coins < price) {
            showToast(getResources().getString(R.string.store_notenough));
            return;
        }
        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        // The message is built from the two confirmation strings around the formatted price,
        // followed by the division's name; "No" passes a null listener, so that button only
        // dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.Info))
                .setMessage(getResources().getString(R.string.store_areyousure_0) + f.format(price)
                        + getResources().getString(R.string.store_areyousure_1)
                        + getResources().getString(division == 1 ? R.string.store_unlock_div1 : R.string.store_unlock_div2))
                .setNegativeButton(getResources().getString(R.string.No), null)
                .setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Coins are deducted only on "Yes", after the label refresh and before the
                        // unlock flag is written.
                        coins -= price;
                        updateTextViews();
                        SQLHandler_unlocks db_unlocks = new SQLHandler_unlocks(StoreOutside.this);
                        // The flag is written synchronously here, while the new coin balance is
                        // saved afterwards on a background thread by MyAsyncTask.
                        if (division == 1) db_unlocks.setDiv1(1);
                        else db_unlocks.setDiv2(1);
                        db_unlocks.close();
                        // Reads back the flag just written, so the bought division's button turns
                        // disabled at once.
                        updateUnlockButtons();

                        // Save Data !
                        new MyAsyncTask().execute();
                    }
                })
                .show();
    }

    /**
     * Each button is disabled only when its stored flag equals 1; any other value leaves the
     * button unchanged, and nothing here re-enables a button.
     */
    private void updateUnlockButtons() {
        SQLHandler_unlocks db_unlocks = new SQLHandler_unlocks(this);
        if (db_unlocks.getDiv1() == 1) {
            bt_div1.setText(getResources().getString(R.string.store_unlocked_div1));
            bt_div1.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            bt_div1.setEnabled(false);
        }
        if (db_unlocks.getDiv2() == 1) {
            bt_div2.setText(getResources().getString(R.string.store_unlocked_div2));
            bt_div2.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            bt_div2.setEnabled(false);
        }
        db_unlocks.close();
    }

    /**
     * Expects bp to be non-null and runs on the UI thread; GetItemList calls it only after billing
     * has initialized.
     */
    private void updateButtons() {
        if(bp.isInitialized()) {
            if (isNetworkAvailable(this)) {
                ArrayList<String> arr = new ArrayList<>();
                arr.add(PRODUCT_ID_180);
                arr.add(PRODUCT_ID_380);
                arr.add(PRODUCT_ID_570);
                arr.add(PRODUCT_ID_900);
                arr.add(PRODUCT_ID_2000);
                arr.add(PRODUCT_ID_4000);

                // All six product ids are requested in one listing call.
                list = bp.getPurchaseListingDetails(arr);

                // Each label defaults to INACTIVE and is replaced only if the listing contains
                // that product.
                String string_180 = getResources().getString(R.string.INACTIVE);
                String string_380 = getResources().getString(R.string.INACTIVE);
                String string_570 = getResources().getString(R.string.INACTIVE);
                String string_900 = getResources().getString(R.string.INACTIVE);
                String string_2000 = getResources().getString(R.string.INACTIVE);
                String string_4000 = getResources().getString(R.string.INACTIVE);

                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {

                        // A matching listing shows its price text from the store and turns the
                        // button green and clickable, e.g. a returned listing for PRODUCT_ID_900
                        // enables bt_900 while the others stay inactive.
                        if (list.get(i).productId.equals(PRODUCT_ID_180)) {
                            string_180 = list.get(i).priceText;
                            bt_180.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_green));
                            bt_180.setClickable(true);
                        }
                        if (list.get(i).productId.equals(PRODUCT_ID_380)) {
                            string_380 = list.get(i).priceText;
                            bt_380.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_green));
                            bt_380.setClickable(true);
                        }
                        if (list.get(i).productId.equals(PRODUCT_ID_570)) {
                            string_570 = list.get(i).priceText;
                            bt_570.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_green));
                            bt_570.setClickable(true);
                        }
                        if (list.get(i).productId.equals(PRODUCT_ID_900)) {
                            string_900 = list.get(i).priceText;
                            bt_900.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_green));
                            bt_900.setClickable(true);
                        }
                        if (list.get(i).productId.equals(PRODUCT_ID_2000)) {
                            string_2000 = list.get(i).priceText;
                            bt_2000.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_green));
                            bt_2000.setClickable(true);
                        }
                        if (list.get(i).productId.equals(PRODUCT_ID_4000)) {
                            string_4000 = list.get(i).priceText;
                            bt_4000.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_green));
                            bt_4000.setClickable(true);
                        }
                    }
                } else {
                    // A null listing leaves all six labels INACTIVE and shows the check-internet
                    // toast.
                    showToast(getResources().getString(R.string.store_checkinternet));
                }
                bt_180.setText(string_180);
                bt_380.setText(string_380);
                bt_570.setText(string_570);
                bt_900.setText(string_900);
                bt_2000.setText(string_2000);
                bt_4000.setText(string_4000);
            } else {
                // With no connection, all six buttons go back to the same disabled state set in
                // onCreate.
                bt_180.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
                bt_380.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
                bt_570.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
                bt_900.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
                bt_2000.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
                bt_4000.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
                String inactive = getResources().getString(R.string.INACTIVE);
                bt_180.setText(inactive);
                bt_380.setText(inactive);
                bt_570.setText(inactive);
                bt_900.setText(inactive);
                bt_2000.setText(inactive);
                bt_4000.setText(inactive);
                bt_180.setClickable(false);
                bt_380.setClickable(false);
                bt_570.setClickable(false);
                bt_900.setClickable(false);
                bt_2000.setClickable(false);
                bt_4000.setClickable(false);
            }
        }
    }

    /**
     * doInBackground only posts updateButtons to the UI thread, where the listing request and all
     * view changes run.
     */
    class GetItemList extends AsyncTask<Integer, Integer, Long> {

        @Override
        protected Long doInBackground(Integer... params) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateButtons();
                    }
                });
            } catch (Error e) {
                showToast(e.getMessage());
                showToast(getResources().getString(R.string.store_checkinternet));
            }
            return null;
        }
    }

    @Override
    public void onBillingInitialized() {
        // Billing is ready, so the listings can now be fetched.
        new StoreOutside.GetItemList().execute();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Each pack adds ten coins per unit of its size, e.g. PRODUCT_ID_180 adds 1800 and
        // PRODUCT_ID_380 adds 3800. The purchase is consumed so the same product can be bought
        // again, and the new balance is then saved in the background.
        if(productId.equals(PRODUCT_ID_180)) {
            coins += (180*10);
            updateTextViews();
            bp.consumePurchase(PRODUCT_ID_180);

            // Save Data !
            new MyAsyncTask().execute();
        }
        if(productId.equals(PRODUCT_ID_380)) {
            coins += (380*10);
            updateTextViews();
            bp.consumePurchase(PRODUCT_ID_380);

            // Save Data !
            new MyAsyncTask().execute();
        }
        if(productId.equals(PRODUCT_ID_570)) {
            coins += (570*10);
            updateTextViews();
            bp.consumePurchase(PRODUCT_ID_570);

            // Save Data !
            new MyAsyncTask().execute();
        }
        if(productId.equals(PRODUCT_ID_900)) {
            coins += (900*10);
            bp.consumePurchase(PRODUCT_ID_900);
            updateTextViews();

            // Save Data !
            new MyAsyncTask().execute();
        }
        if(productId.equals(PRODUCT_ID_2000)) {
            coins += (1500*10);
            updateTextViews();
            bp.consumePurchase(PRODUCT_ID_2000);

            // Save Data !
            new MyAsyncTask().execute();
        }
        if(productId.equals(PRODUCT_ID_4000)) {
            coins += (4000*10);
            updateTextViews();
            bp.consumePurchase(PRODUCT_ID_4000);

            // Save Data !
            new MyAsyncTask().execute();
        }
    }

    /**
     * Saves the coins field to the database off the UI thread, with the progress bar showing and
     * the buttons blocked while it runs.
     */
    private class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the save, so a second purchase or ad tap cannot start
            // during the write.
            linlaHeaderProgress.setVisibility(View.VISIBLE);
            bt_180.setClickable(false);
            bt_380.setClickable(false);
            bt_570.setClickable(false);
            bt_900.setClickable(false);
            bt_2000.setClickable(false);
            bt_4000.setClickable(false);
            bt_ad.setClickable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            saveCoinsDB();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Hides the progress bar and makes clickable again the buttons that onPreExecute
            // blocked.
            linlaHeaderProgress.setVisibility(View.GONE);
            bt_180.setClickable(true);
            bt_380.setClickable(true);
            bt_570.setClickable(true);
            bt_900.setClickable(true);
            bt_2000.setClickable(true);
            bt_4000.setClickable(true);
            bt_ad.setClickable(true);
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the first chance at the purchase flow's result; only results
        // it does not claim go to the superclass.
        if(!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    private void showToast(String toToast) {
        Toast.makeText(this, toToast, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the coins field with no decimals; it does not save the balance.
     */
    private void updateTextViews() {
        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        coins_txt.setText(f.format(coins));
    }

    /**
     * Writes the in-memory balance, overwriting whatever is stored.
     */
    private void saveCoinsDB() {
        SQLHandler_coins db_coins = new SQLHandler_coins(this);
        db_coins.setCoins(coins);
        db_coins.close();
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where billing was unavailable and bp was never created.
        if (bp != null) {
            bp.release();
        }
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    // Google Admob Rewarded Video Listener
    private void loadRewardedVideoAd() {
        // A load ends in onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
        mRewardedVideoAd.loadAd(AD_UNIT_ID, new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The only callback in the ad flow that re-enables the ad button.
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
    public void onRewardedVideoAdClosed() {
        // Starts loading the next ad after one is closed, so bt_ad becomes usable again once that
        // ad arrives.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        SQLHandler_coins db_coins = new SQLHandler_coins(StoreOutside.this);
        // Reads the stored balance rather than the field, adds the 100-coin reward, and writes it
        // back immediately.
        int coins = db_coins.getCoins();
        coins += 100;
        db_coins.setCoins(coins);
        db_coins.close();
        // keep the in-memory balance in sync so a later purchase does not overwrite the reward
        this.coins = coins;

        coins_txt.setText(f.format(coins));

        Toast.makeText(StoreOutside.this, getResources().getString(R.string.store_reward),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // The ad button keeps its loading state after a failed load, and no retry is made here.
        Toast.makeText(StoreOutside.this, "Failed to load Ad",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    private void showRewardedVideo() {
        // The call is a no-op when no ad has finished loading.
        if(mRewardedVideoAd.isLoaded()) { mRewardedVideoAd.show(); }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network (null info) or when the active network is not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onResume() {
        // Forwards the activity lifecycle to the rewarded ad instance, as the ads library expects.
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
        finish();
    }
}
