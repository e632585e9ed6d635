/*
 * Runs the in-game store, where coins buy cash injections for the user's team or a bigger stadium.
 * onCreate reads coins, the user and savegame ids, team and manager names, cash and stadium
 * capacity through separate SQL handlers, then sends every button click to onClick. onClick
 * compares coins with a price and shows either a confirm dialog or an offer to open StoreCoins2.
 * Confirming calls upgrade, which changes the fields and writes the team or stadium table,
 * refreshes the labels and starts MyAsyncTask. That task copies the coin count and each working
 * table into the savegame tables for id_savegame while the purchase buttons are disabled.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the click listener for all nine buttons, so onClick tells them apart by comparing the
 * clicked view with each button field.
 */
public class Store extends AppCompatActivity implements View.OnClickListener{

    /**
     * Labels for the coin balance, team cash and stadium capacity, all filled only by
     * updateTextViews.
     */
    protected TextView coins_txt, cash_txt, stadCap_txt;
    protected Button bt_180, bt_380, bt_570, bt_900, bt_1800, bt_3600, bt_stad105k, bt_stad120k, bt_get_coins;
    /**
     * Progress row shown while MyAsyncTask saves and hidden again when it finishes.
     */
    protected LinearLayout linlaHeaderProgress;

    /**
     * In-memory coin balance: upgrade lowers it, saveCoinsDB writes it back, and onCreate and
     * onResume reload it from SQLHandler_coins.
     */
    private int coins;
    /**
     * Cash is a long read once in onCreate; upgrade adds to this copy and stores the total with
     * setCash.
     */
    private long cash;
    private int stadCap;
    /**
     * id_user is the key for the team, manager and stadium lookups and writes; id_savegame picks
     * the savegame rows that the save steps replace.
     */
    private int id_user, id_savegame;
    /**
     * Read once in onCreate and reused by saveInfoAndFileDB when it updates the savegame file
     * entry.
     */
    private String teamName, managerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the store to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_store);

        //prepare number format
        NumberFormat numberFormat = NumberFormat.getInstance();
        // With zero fraction digits, amounts show as grouped whole numbers in the device locale,
        // e.g. 15000000 as "15,000,000" in an English locale.
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        //connect to Database
        SQLHandler_coins coins_dbHelper = new SQLHandler_coins(this);
        // Each handler is closed right after its read, so every value here is a snapshot from when
        // the activity was created.
        coins = coins_dbHelper.getCoins(); coins_dbHelper.close();

        SQLHandler_info info_dbHelper = new SQLHandler_info(this);
        // id_user must be read before the team, manager and stadium queries below, because each of
        // them is keyed by it.
        id_user = info_dbHelper.getPlayerId();
        id_savegame = info_dbHelper.getIdSavegame();
        info_dbHelper.close();

        SQLHandler_team team_dbHelper = new SQLHandler_team(this);
        teamName = team_dbHelper.getTeamNameByID(id_user); team_dbHelper.close();

        SQLHandler_manager manager_dbHelper = new SQLHandler_manager(this);
        managerName = manager_dbHelper.getManagerNameByID(id_user); manager_dbHelper.close();

        // A fresh team handler is opened for the cash read because the one above has already been
        // closed.
        SQLHandler_team team_cash_dbHelper = new SQLHandler_team(this);
        cash = team_cash_dbHelper.getTeamCashByID(id_user); team_cash_dbHelper.close();

        SQLHandler_stadium stadium_dbHelper = new SQLHandler_stadium(this);
        // stadCap starts from the stored capacity and changes in memory only through options 7 and
        // 8 of upgrade.
        stadCap = stadium_dbHelper.getStadiumCapacityByID(id_user); stadium_dbHelper.close();

        //set TextViews
        coins_txt = (TextView) findViewById(R.id.storeCoins);
        cash_txt = (TextView) findViewById(R.id.storeCash);
        stadCap_txt = (TextView) findViewById(R.id.storeCap);

        //set Buttons
        bt_180 = (Button) findViewById(R.id.bt_180);
        bt_380 = (Button) findViewById(R.id.bt_380);
        bt_570 = (Button) findViewById(R.id.bt_570);
        bt_900 = (Button) findViewById(R.id.bt_900);
        bt_1800 = (Button) findViewById(R.id.bt_1800);
        bt_3600 = (Button) findViewById(R.id.bt_3600);
        bt_stad105k = (Button) findViewById(R.id.bt_stad105000);
        bt_stad120k = (Button) findViewById(R.id.bt_stad120000);
        bt_get_coins = (Button) findViewById(R.id.bt_get_coins);

        // This row is looked up here so MyAsyncTask can show and hide it later.
        linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);

        //set onClickListener to Buttons
        bt_180.setOnClickListener(this);
        bt_380.setOnClickListener(this);
        bt_570.setOnClickListener(this);
        bt_900.setOnClickListener(this);
        bt_1800.setOnClickListener(this);
        bt_3600.setOnClickListener(this);
        bt_stad105k.setOnClickListener(this);
        bt_stad120k.setOnClickListener(this);
        bt_get_coins.setOnClickListener(this);

        //make invisible the progress bar
        linlaHeaderProgress.setVisibility(View.GONE);

        //update information on TextViews
        updateTextViews();
    }

    /**
     * Each purchase button maps to a fixed coin price and an option number from 1 to 8, which
     * showPopUp uses for its text and upgrade uses for its effect. Example: tapping bt_380 with
     * 3,000 coins gives 3000 < 3800, so showPopUpNop opens instead of the confirm dialog.
     */
    @Override
    public void onClick(View view) {

        // Needs no coin check: it goes straight to the coin store.
        if(view == bt_get_coins){
            goToStoreCoins();
        }

        if(view == bt_180) {
            // The check uses >=, so a balance that equals the price exactly, e.g. 1,800 coins for
            // bt_180, is enough.
            if(coins >= 1800) showPopUp(1800, 1);
            else showPopUpNop();
        }

        if(view == bt_380) {
            if(coins >= 3800) showPopUp(3800, 2);
            else showPopUpNop();
        }

        if(view == bt_570) {
            if(coins >= 5700) showPopUp(5700, 3);
            else showPopUpNop();
        }

        if(view == bt_900) {
            if(coins >= 9000) showPopUp(9000, 4);
            else showPopUpNop();
        }

        if(view == bt_1800) {
            if(coins >= 18000) showPopUp(18000, 5);
            else showPopUpNop();
        }

        if(view == bt_3600) {
            if(coins >= 36000) showPopUp(36000, 6);
            else showPopUpNop();
        }

        if(view == bt_stad105k) {
            // The 105,000-seat stadium is option 7 and is checked against 1,800 coins.
            if(coins >= 1800) showPopUp(1800, 7);
            else showPopUpNop();
        }

        if(view == bt_stad120k) {
            // The 120,000-seat stadium is option 8 and is checked against 3,800 coins.
            if(coins >= 3800) showPopUp(3800, 8);
            else showPopUpNop();
        }

    }

    /**
     * Builds and shows the purchase confirmation. price only appears in the message, while option
     * selects the purchase text and is passed on to upgrade if the user taps Yes. Any option other
     * than 1 to 7 falls through to the 120,000-capacity text.
     */
    private void showPopUp(int price, final int option){

        final NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Store.this);

        // Filled by exactly one branch of the chain below.
        String purchase = "";

        if(option == 1) purchase = getResources().getString(R.string.store_popup_0);
        else if(option == 2) purchase = getResources().getString(R.string.store_popup_1);
        else if(option == 3) purchase = getResources().getString(R.string.store_popup_2);
        else if(option == 4) purchase = getResources().getString(R.string.store_popup_3);
        else if(option == 5) purchase = getResources().getString(R.string.store_popup_4);
        else if(option == 6) purchase = getResources().getString(R.string.store_popup_5);
        else if(option == 7) purchase = getResources().getString(R.string.store_popup_6) + numberFormat.format(105000) + getResources().getString(R.string.store_popup_7);
        else purchase = getResources().getString(R.string.store_popup_6) + numberFormat.format(120000) + getResources().getString(R.string.store_popup_7);

        alertDialog.setTitle(getResources().getString(R.string.Info));
        // Message order is store_areyousure_0, the formatted price, store_areyousure_1 and then
        // the purchase text.
        alertDialog.setMessage(getResources().getString(R.string.store_areyousure_0) + numberFormat.format(price)
            + getResources().getString(R.string.store_areyousure_1) + purchase);
        // No only closes the dialog; coins, cash and the stadium are left untouched.
        alertDialog.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Because the dialog can't be cancelled, back or an outside tap won't close it; the user
        // must pick Yes or No.
        alertDialog.setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The dialog is closed first, then the purchase is applied on the UI
                        // thread.
                        dialog.cancel();

                        // Relies on the coin check made in onClick before this dialog was shown.
                        upgrade(option);

                    }
                });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Applies a confirmed purchase to the in-memory fields and the database. Options 1 to 6 take
     * coins, add cash, and add the same amount to the team's weekly and yearly injection totals.
     * Options 7 and 8 set the stadium through SQLHandler_stadium. Coins are not written here;
     * MyAsyncTask saves them afterwards. Example, option 1 with 2,000 coins and 1,000,000 cash:
     * coins become 200, and cash and both injection totals rise by 15,000,000.
     */
    private void upgrade(int option){

        if(option == 1){

            // Only the field changes here; the stored balance is updated by saveCoinsDB in the
            // background task.
            coins -= 1800;

            cash += 15000000;
            SQLHandler_team team = new SQLHandler_team(this);
            // setCash stores the absolute total held in the field, not an increment.
            team.setCash(cash, id_user);
            // The injection totals are read as int and written back with the purchase amount
            // added.
            int cash_week = team.getInjectionWeek(id_user);
            int cash_year = team.getInjectionYear(id_user);
            team.setInjectionWeek(cash_week + 15000000, id_user);
            team.setInjectionYear(cash_year + 15000000, id_user);
            team.close();

        }

        else if(option == 2){

            coins -= 3800;

            cash += 35000000;
            SQLHandler_team team = new SQLHandler_team(this);
            team.setCash(cash, id_user);
            int cash_week = team.getInjectionWeek(id_user);
            int cash_year = team.getInjectionYear(id_user);
            team.setInjectionWeek(cash_week + 35000000, id_user);
            team.setInjectionYear(cash_year + 35000000, id_user);
            team.close();

        }

        else if(option == 3){

            coins -= 5700;

            cash += 60000000;
            SQLHandler_team team = new SQLHandler_team(this);
            team.setCash(cash, id_user);
            int cash_week = team.getInjectionWeek(id_user);
            int cash_year = team.getInjectionYear(id_user);
            team.setInjectionWeek(cash_week + 60000000, id_user);
            team.setInjectionYear(cash_year + 60000000, id_user);
            team.close();

        }

        else if(option == 4){

            coins -= 9000;

            cash += 110000000;
            SQLHandler_team team = new SQLHandler_team(this);
            team.setCash(cash, id_user);
            int cash_week = team.getInjectionWeek(id_user);
            int cash_year = team.getInjectionYear(id_user);
            team.setInjectionWeek(cash_week + 110000000, id_user);
            team.setInjectionYear(cash_year + 110000000, id_user);
            team.close();

        }

        else if(option == 5){

            coins -= 18000;

            cash += 235000000;
            SQLHandler_team team = new SQLHandler_team(this);
            team.setCash(cash, id_user);
            int cash_week = team.getInjectionWeek(id_user);
            int cash_year = team.getInjectionYear(id_user);
            team.setInjectionWeek(cash_week + 235000000, id_user);
            team.setInjectionYear(cash_year + 235000000, id_user);
            team.close();

        }

        else if(option == 6){

            coins -= 36000;

            cash += 500000000;
            SQLHandler_team team = new SQLHandler_team(this);
            team.setCash(cash, id_user);
            int cash_week = team.getInjectionWeek(id_user);
            int cash_year = team.getInjectionYear(id_user);
            team.setInjectionWeek(cash_week + 500000000, id_user);
            team.setInjectionYear(cash_year + 500000000, id_user);
            team.close();

        }

        else if(option == 7){

            coins -= 1800;

            // This handler writes to the stadium table: setLotacaoMax gets the new capacity and
            // setNivel gets 10, both for id_user.
            SQLHandler_stadium team = new SQLHandler_stadium(this);
            team.setLotacaoMax(105000, id_user);
            team.setNivel(10, id_user);
            team.close();
            // Setting stadCap directly lets updateTextViews show the new capacity without reading
            // the database again.
            stadCap = 105000;

        }

        else{

            // The else branch covers option 8 and any other value, setting the 120,000 capacity
            // for 3,800 coins.
            coins -= 3800;

            SQLHandler_stadium team = new SQLHandler_stadium(this);
            team.setLotacaoMax(120000, id_user);
            team.setNivel(10, id_user);
            team.close();
            stadCap = 120000;

        }

        //update TextViews
        updateTextViews();

        //saved in background
        new MyAsyncTask().execute();

    }

    /**
     * Shown when coins are below the chosen price. Yes opens StoreCoins2 through goToStoreCoins
     * and No just closes the dialog; nothing is bought either way.
     */
    private void showPopUpNop(){

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Store.this);

        alertDialog.setTitle("Info");
        alertDialog.setMessage(getResources().getString(R.string.store_popup_8));
        alertDialog.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Not cancellable, so the user has to choose one of the two buttons.
        alertDialog.setCancelable(false)
            .setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    goToStoreCoins();
                }
            });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Starts StoreCoins2 on top of this activity; when the user comes back, onResume reloads the
     * coin balance.
     */
    private void goToStoreCoins(){
        Intent mIntent = new Intent(this, StoreCoins2.class);
        startActivity(mIntent);
    }

    /**
     * Formats all three fields with no decimals. It must run after the views are bound, as
     * onCreate does, and it is called again after each upgrade and on every resume.
     */
    private void updateTextViews(){

        //prepare number format
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        coins_txt.setText(numberFormat.format(coins));
        cash_txt.setText(numberFormat.format(cash));
        stadCap_txt.setText(numberFormat.format(stadCap));

    }

    /**
     * Inner class that saves the game off the UI thread. It reads the activity's fields and calls
     * its save methods. onPreExecute and onPostExecute run on the UI thread and bracket the save
     * with the progress row and button lock.
     */
    private class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Empty; the task needs no arguments because it reads everything from the enclosing
         * activity.
         */
        private MyAsyncTask() {

        }

        /**
         * Before the save starts, shows the progress row and makes the eight purchase buttons
         * unclickable, so no second upgrade can run during the copy.
         */
        protected void onPreExecute() {

            linlaHeaderProgress.setVisibility(View.VISIBLE);

            // bt_get_coins is left clickable, so the coin store can still be opened during a save.
            bt_180.setClickable(false);
            bt_380.setClickable(false);
            bt_570.setClickable(false);
            bt_900.setClickable(false);
            bt_1800.setClickable(false);
            bt_3600.setClickable(false);
            bt_stad105k.setClickable(false);
            bt_stad120k.setClickable(false);
        }

        /**
         * Runs the save steps one after another on a worker thread. The coin balance goes first,
         * then the info and savegame file entry, then each working table in turn. Every table step
         * reads all current rows, clears the rows stored for id_savegame and adds the new ones.
         */
        @Override
        protected Void doInBackground(Void... param) {

            //save coins
            saveCoinsDB();
            //save Info file
            saveInfoAndFileDB();
            //get players from DB and save them to savegame DB
            savePlayerDB();
            //get teams from DB and save them to savegame DB
            saveTeamsDB();
            //get managers from DB and save them to savegame DB
            saveManagersDB();
            //get stadiums from DB and save them to savegame DB
            saveStadiumsDB();
            //get results from DB and save them to savegame DB
            saveResultsDB();
            //get results from cup DB and save them to savegame DB
            saveResultsCupDB();
            //get transfer centre from DB and save them to savegame DB
            saveTransfersDB();
            //get transfer history from DB and save them to savegame DB
            saveTransferHistoryDB();
            //get lineup from DB and save it to savegame DB
            saveLineup();
            //get tactics from DB and save them to savegame DB
            saveTactics();
            //get player history from DB and save it to savegame DB
            savePlayerHistoryDB();
            //get finances history from DB and save it to savegame DB
            saveFinancesHistoryDB();

            // Void result; nothing is passed to onPostExecute.
            return null;
        }

        /**
         * After all save steps return, hides the progress row and makes the purchase buttons
         * clickable again.
         */
        protected void onPostExecute(Void v) {

            linlaHeaderProgress.setVisibility(View.GONE);

            bt_180.setClickable(true);
            bt_380.setClickable(true);
            bt_570.setClickable(true);
            bt_900.setClickable(true);
            bt_1800.setClickable(true);
            bt_3600.setClickable(true);
            bt_stad105k.setClickable(true);
            bt_stad120k.setClickable(true);
        }
    }

    /**
     * Reads the current week and season and writes them with id_user and id_savegame into the
     * save-info table. It then updates the savegame file entry with the team and manager names
     * read in onCreate.
     */
    private void saveInfoAndFileDB(){

        //save information of info database (week, season)
        SQLHandler_info info_dbHelper = new SQLHandler_info(this);
        int week = info_dbHelper.getWeek();
        int season = info_dbHelper.getSeason();
        info_dbHelper.close();

        SQLHandler_save_info save_info_dbHelper = new SQLHandler_save_info(this);
        save_info_dbHelper.updateInfo(id_user, week, season, id_savegame, 0);
        save_info_dbHelper.close();

        //save information of info database to the savegame's info file
        SQLHandler_savegamesInfo handler_savegamesInfo = new SQLHandler_savegamesInfo(this);
        // Uses the same week and season values just read, so both records agree.
        handler_savegamesInfo.updateSavegameFile(id_savegame, teamName, managerName, week, season);
        handler_savegamesInfo.close();

    }

    /**
     * Copies all rows from the player table into the savegame store. The full list is read and the
     * source handler closed before the stored rows for id_savegame are cleared and refilled. Every
     * later copy step follows the same order.
     */
    private void savePlayerDB(){

        //get players from DB and save them to savegame DB
        SQLHandler_player player_dbHelper = new SQLHandler_player(this);
        ArrayList<Player> temp = player_dbHelper.getPlayers();
        player_dbHelper.close();

        SQLHandler_save_players save_player_dbHelper = new SQLHandler_save_players(this);
        // Clearing comes before adding, so this savegame's player rows end up as the current list
        // only.
        save_player_dbHelper.deleteSave(id_savegame);
        save_player_dbHelper.addPlayer(temp, id_savegame);
        save_player_dbHelper.close();

    }

    /**
     * Same read, clear and add pattern for every team row as returned by getAllTeamData.
     */
    private void saveTeamsDB(){

        //get teams from DB and save them to savegame DB
        SQLHandler_team team_dbHelper = new SQLHandler_team(this);
        ArrayList<Team> temp = team_dbHelper.getAllTeamData();
        team_dbHelper.close();

        SQLHandler_save_teams save_team_dbHelper = new SQLHandler_save_teams(this);
        save_team_dbHelper.deleteSave(id_savegame);
        save_team_dbHelper.addTeams(temp, id_savegame);
        save_team_dbHelper.close();

    }

    /**
     * Same read, clear and add pattern for all manager rows.
     */
    private void saveManagersDB(){

        //get managers from DB and save them to savegame DB
        SQLHandler_manager manager_dbHelper = new SQLHandler_manager(this);
        ArrayList<Manager> temp = manager_dbHelper.getAllManagerData();
        manager_dbHelper.close();

        SQLHandler_save_managers save_manager_dbHelper = new SQLHandler_save_managers(this);
        save_manager_dbHelper.deleteSave(id_savegame);
        save_manager_dbHelper.addManagers(temp, id_savegame);
        save_manager_dbHelper.close();

    }

    /**
     * Copies every stadium row, including any capacity change just made by upgrade, because this
     * step runs after it.
     */
    private void saveStadiumsDB(){

        //get stadiums from DB and save them to savegame DB
        SQLHandler_stadium stadium_dbHelper = new SQLHandler_stadium(this);
        ArrayList<Stadium> temp = stadium_dbHelper.getAllStadiumData();
        stadium_dbHelper.close();

        SQLHandler_save_stadiums save_stadium_dbHelper = new SQLHandler_save_stadiums(this);
        save_stadium_dbHelper.deleteSave(id_savegame);
        save_stadium_dbHelper.addStadiums(temp, id_savegame);
        save_stadium_dbHelper.close();

    }

    /**
     * Copies the league results list into the savegame's results store.
     */
    private void saveResultsDB(){

        //get results from DB and save them to savegame DB
        SQLHandler_result results_dbHelper = new SQLHandler_result(this);
        ArrayList<Result> temp = results_dbHelper.getAllResultsData();
        results_dbHelper.close();

        SQLHandler_save_results save_results_dbHelper = new SQLHandler_save_results(this);
        save_results_dbHelper.deleteSave(id_savegame);
        save_results_dbHelper.addResults(temp, id_savegame);
        save_results_dbHelper.close();

    }

    /**
     * Cup results also come back as Result objects and are written with addResultsCup.
     */
    private void saveResultsCupDB(){

        //get results from cup DB and save them to savegame DB
        SQLHandler_resultCup resultsCup_dbHelper = new SQLHandler_resultCup(this);
        ArrayList<Result> temp = resultsCup_dbHelper.getAllResultsCupData();
        resultsCup_dbHelper.close();

        SQLHandler_save_resultsCup save_resultsCup_dbHelper = new SQLHandler_save_resultsCup(this);
        save_resultsCup_dbHelper.deleteSave(id_savegame);
        save_resultsCup_dbHelper.addResultsCup(temp, id_savegame);
        save_resultsCup_dbHelper.close();

    }

    /**
     * Copies the current transfer listings with the generic add method of the save handler.
     */
    private void saveTransfersDB(){

        //get transfer centre from DB and save them to savegame DB
        SQLHandler_transferCentre TransferCentre_dbHelper = new SQLHandler_transferCentre(this);
        ArrayList<TransferCentre> temp = TransferCentre_dbHelper.getAllTransfers();
        TransferCentre_dbHelper.close();

        SQLHandler_save_transferCentre save_transferCentre_dbHelper = new SQLHandler_save_transferCentre(this);
        save_transferCentre_dbHelper.deleteSave(id_savegame);
        save_transferCentre_dbHelper.add(temp, id_savegame);
        save_transferCentre_dbHelper.close();

    }

    /**
     * Copies the transfer history list in the same way as the transfer listings.
     */
    private void saveTransferHistoryDB(){

        //get transfer history from DB and save them to savegame DB
        SQLHandler_transferHistory TransferHistory_dbHelper = new SQLHandler_transferHistory(this);
        ArrayList<TransferHistory> temp = TransferHistory_dbHelper.getAllTransfers();
        TransferHistory_dbHelper.close();

        SQLHandler_save_transferHistory save_transferHistory_dbHelper = new SQLHandler_save_transferHistory(this);
        save_transferHistory_dbHelper.deleteSave(id_savegame);
        save_transferHistory_dbHelper.add(temp, id_savegame);
        save_transferHistory_dbHelper.close();

    }

    /**
     * Writes the in-memory coin balance, including any amount just taken by upgrade; it runs first
     * in doInBackground.
     */
    private void saveCoinsDB(){

        SQLHandler_coins handler_coins = new SQLHandler_coins(this);
        handler_coins.setCoins(coins);
        handler_coins.close();

    }

    /**
     * Copies the lineup map of Integer keys to Integer values from getLineup into the savegame's
     * lineup store.
     */
    public void saveLineup(){

        SQLHandler_lineup handlerLineup = new SQLHandler_lineup(this);
        HashMap<Integer, Integer> temp = handlerLineup.getLineup();
        handlerLineup.close();

        SQLHandler_save_lineup handlerSaveLineup = new SQLHandler_save_lineup(this);
        handlerSaveLineup.deleteSave(id_savegame);
        handlerSaveLineup.addLineup(temp, id_savegame);
        handlerSaveLineup.close();

    }

    /**
     * Unlike the other steps, both handlers stay open together. The eight tactic values are read
     * straight into one addTactic call for id_savegame, after the old entry for that savegame is
     * cleared.
     */
    public void saveTactics(){

        SQLHandler_tactics handlerTactics = new SQLHandler_tactics(this);

        SQLHandler_save_tactics handlerSaveTactics = new SQLHandler_save_tactics(this);
        handlerSaveTactics.deleteSave(id_savegame);

        handlerSaveTactics.addTactic(handlerTactics.getPlayingStyle(), handlerTactics.getPassingStyle(),
                handlerTactics.getPressure(), handlerTactics.getShooting(), handlerTactics.getExploreFlanks(),
                handlerTactics.getOffsideTrap(), handlerTactics.getSetPieces(), handlerTactics.getFormation(),
                id_savegame);

        // The save handler is closed before the tactics handler, after both have been used.
        handlerSaveTactics.close();
        handlerTactics.close();

    }

    /**
     * Copies the player history list into the savegame's player history store.
     */
    private void savePlayerHistoryDB(){

        //get player history from DB and save them to savegame DB
        SQLHandler_player_history player_history_dbHelper = new SQLHandler_player_history(this);
        ArrayList<Player_History> temp = player_history_dbHelper.getPlayersHistory();
        player_history_dbHelper.close();

        SQLHandler_save_players_history save_player_history_dbHelper = new SQLHandler_save_players_history(this);
        save_player_history_dbHelper.deleteSave(id_savegame);
        save_player_history_dbHelper.addPlayersHistory(temp, id_savegame);
        save_player_history_dbHelper.close();

    }

    /**
     * Last step of the save: copies the finances history list into the savegame's finances store.
     */
    private void saveFinancesHistoryDB(){

        //get finances history from DB and save them to savegame DB
        SQLHandler_finances_history finances_history_dbHelper = new SQLHandler_finances_history(this);
        ArrayList<Finances_History> temp = finances_history_dbHelper.getFinancesHistory();
        finances_history_dbHelper.close();

        SQLHandler_save_finances_history save_finances_history_dbHelper = new SQLHandler_save_finances_history(this);
        save_finances_history_dbHelper.deleteSave(id_savegame);
        save_finances_history_dbHelper.addFinances(temp, id_savegame);
        save_finances_history_dbHelper.close();

    }

    /**
     * Reloads only the coin balance, not cash or capacity, each time the activity comes to the
     * foreground. On the first start this repeats the read already done in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();

        SQLHandler_coins coins_dbHelper = new SQLHandler_coins(this);
        coins = coins_dbHelper.getCoins(); coins_dbHelper.close();

        // Refreshes the labels so the reloaded coin count is shown.
        updateTextViews();

    }

}
