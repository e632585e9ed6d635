/*
 * Lists the stored save slots and, once the user confirms one, copies that slot's saved data into
 * the working game tables before opening the main menu. onCreate reads the slot summaries into
 * files and hands them to LoadgameAdapter for display. A tap records the position in posChosen and
 * asks for confirmation. Yes starts MyAsyncTask, which reads posChosen from the activity and runs
 * the per-table copy methods, each of which clears its working table and refills it from slot
 * posChosen+1. The task then reloads TV and sponsor contracts from bundled text assets on the UI
 * thread.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Loadgame extends AppCompatActivity {

    /**
     * Save summaries filled by getSavegamesInfo; the same list instance is passed to the adapter,
     * so list rows and click positions index this list.
     */
    private ArrayList<SavegameInfo> files;
    protected LinearLayout linlaHeaderProgress;
    LoadgameAdapter myCustomAdapter = null;
    ListView listView = null;
    /**
     * Zero-based position of the confirmed row, shared between showPopUp and the background task;
     * every copy method adds 1, so position 0 reads save slot 1.
     */
    int posChosen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_loadgame);

        // Must run before the adapter is built, since files stays null until this returns.
        getSavegamesInfo();

        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);
        // Hidden until a load starts; onPreExecute shows it and onPostExecute hides it again.
        linlaHeaderProgress.setVisibility(View.GONE);

        myCustomAdapter = new LoadgameAdapter(Loadgame.this,files);

        listView = findViewById(R.id.loadgame_listview);
        listView.setAdapter(myCustomAdapter);
        // A tap only opens the confirmation dialog; onPreExecute removes this listener so a second
        // load cannot be started while one is running.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                showPopUp(position);
            }
        });
    }

    private void showPopUp(int position) {
        posChosen = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(Loadgame.this);
        builder.setTitle(getResources().getString(R.string.Info));
        // The message shows the one-based slot number, e.g. tapping position 2 shows slot 3,
        // matching the row label in the adapter.
        builder.setMessage(getResources().getString(R.string.loadgame_alert)+(posChosen+1)+getResources().getString(R.string.loadgame_alert2));
        builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // With cancelling disabled, back or an outside touch does not close the dialog, so the
        // user must answer Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // A fresh task per confirmation, because an AsyncTask instance can be executed
                // only once.
                MyAsyncTask myAsyncTask = new MyAsyncTask(Loadgame.this);
                myAsyncTask.execute();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void getSavegamesInfo() {
        SQLHandler_savegamesInfo savegamesInfo = new SQLHandler_savegamesInfo(this);
        files = savegamesInfo.getAllSaves();
        savegamesInfo.close();
    }

    /**
     * Replaces the working info row with the saved player id, week and season of slot posChosen+1,
     * also storing that slot number; deleteAll first keeps a single row.
     */
    private void saveInfoDB(int posChosen) {
        SQLHandler_save_info save_info = new SQLHandler_save_info(this);
        SQLHandler_info info = new SQLHandler_info(this);
        info.deleteAll();
        info.addInfo(save_info.getIDplayer(posChosen+1), save_info.getWeek(posChosen+1), save_info.getSeason(posChosen+1), posChosen+1, 0);
        info.close();
        save_info.close();
    }

    /**
     * Rebuilds the TV contract table from the contracts_tv.txt asset rather than from the save
     * slot, so these contracts come from the asset on every load. Each line holds at least 21
     * pipe-separated integers; a shorter line throws ArrayIndexOutOfBoundsException and a
     * non-numeric field throws NumberFormatException, neither of which is an IOException.
     */
    private void saveContractsTVDB() throws IOException {
        final AssetManager assetManager = getAssets();
        BufferedReader br = null;
        String linea = null;
        // ISO-8859-1 maps each byte to one character, so the file's bytes decode without charset
        // errors.
        br = new BufferedReader((new InputStreamReader(assetManager.open("contracts_tv.txt"),"ISO-8859-1")));

        ArrayList<Contract_TV> contractTV = new ArrayList<Contract_TV>();

        while ((linea = br.readLine()) != null) {
            // split takes a regular expression, where a bare pipe means alternation and would
            // split between every character, so it is escaped.
            String separador = "\\|";
            String [] aux = linea.split(separador);
            contractTV.add(new Contract_TV(Integer.parseInt(aux[0]),Integer.parseInt(aux[1]),Integer.parseInt(aux[2]),Integer.parseInt(aux[3]),
                    Integer.parseInt(aux[4]),Integer.parseInt(aux[5]),Integer.parseInt(aux[6]),Integer.parseInt(aux[7]),
                    Integer.parseInt(aux[8]),Integer.parseInt(aux[9]),Integer.parseInt(aux[10]),Integer.parseInt(aux[11]),Integer.parseInt(aux[12]),Integer.parseInt(aux[13]),
                    Integer.parseInt(aux[14]),Integer.parseInt(aux[15]),Integer.parseInt(aux[16]),Integer.parseInt(aux[17]),Integer.parseInt(aux[18]),Integer.parseInt(aux[19]),Integer.parseInt(aux[20])));
        }
        // The whole file is parsed before the table is touched, so a parse failure leaves the
        // existing rows in place instead of an emptied table.
        br.close();

        SQLHandler_contracts_tv contracts_tv = new SQLHandler_contracts_tv(this);
        contracts_tv.deleteAll();
        contracts_tv.addContracts(contractTV);
        contracts_tv.close();
    }

    /**
     * Same steps as saveContractsTVDB for contracts_sponsor.txt, with ten integer fields per line.
     */
    private void saveContractsSponsorDB() throws IOException {
        final AssetManager assetManager = getAssets();
        BufferedReader br = null;
        String linea = null;
        br = new BufferedReader((new InputStreamReader(assetManager.open("contracts_sponsor.txt"),"ISO-8859-1")));

        ArrayList<Contract_Sponsor> contractSponsor = new ArrayList<Contract_Sponsor>();

        while ((linea = br.readLine()) != null) {
            String separador = "\\|";
            String [] aux = linea.split(separador);
            contractSponsor.add(new Contract_Sponsor(Integer.parseInt(aux[0]),Integer.parseInt(aux[1]),Integer.parseInt(aux[2]),Integer.parseInt(aux[3]),
                    Integer.parseInt(aux[4]),Integer.parseInt(aux[5]),Integer.parseInt(aux[6]),Integer.parseInt(aux[7]),
                    Integer.parseInt(aux[8]),Integer.parseInt(aux[9])));

        }
        br.close();

        SQLHandler_contracts_sponsor contracts_sponsor = new SQLHandler_contracts_sponsor(this);
        contracts_sponsor.deleteAll();
        contracts_sponsor.addContracts(contractSponsor);
        contracts_sponsor.close();
    }

    /**
     * All the save…DB and save… methods below follow one pattern: open the working handler and the
     * slot handler, clear the working table, insert every row read for slot posChosen+1, then
     * close both handlers.
     */
    private void savePlayerDB(int posChosen) {
        SQLHandler_save_players save_players = new SQLHandler_save_players(this);
        SQLHandler_player player = new SQLHandler_player(this);
        player.deleteAll();
        player.addPlayer(save_players.getPlayers(posChosen+1));
        player.close();
        save_players.close();
    }

    private void saveTeamsDB(int posChosen){
        SQLHandler_save_teams save_teams = new SQLHandler_save_teams(this);
        SQLHandler_team team = new SQLHandler_team(this);
        team.deleteAll();
        team.add(save_teams.getAllTeamData(posChosen+1));
        team.close();
        save_teams.close();
    }

    /**
     * Here the working table is cleared before the slot handler is opened; the result is the same
     * as reading first.
     */
    private void saveManagersDB(int posChosen){
        SQLHandler_manager managers = new SQLHandler_manager(this);
        managers.deleteAll();
        SQLHandler_save_managers managers_save = new SQLHandler_save_managers(this);
        managers.addManagers(managers_save.getAllManagerData(posChosen+1));
        managers_save.close();
        managers.close();

    }

    private void saveStadiumsDB(int posChosen){
        SQLHandler_stadium stadium = new SQLHandler_stadium(this);
        stadium.deleteAll();
        SQLHandler_save_stadiums stadiums_save = new SQLHandler_save_stadiums(this);
        stadium.addStadiums(stadiums_save.getAllStadiumData(posChosen+1));
        stadiums_save.close();
        stadium.close();
    }

    private void saveResultsDB(int posChosen){
        SQLHandler_result results = new SQLHandler_result(this);
        results.deleteAll();
        SQLHandler_save_results save_results = new SQLHandler_save_results(this);
        results.addResult(save_results.getAllResultsData(posChosen+1));
        results.close();
        save_results.close();
    }

    private void saveResultsCupDB(int posChosen){
        SQLHandler_resultCup resultsCup = new SQLHandler_resultCup(this);
        resultsCup.deleteAll();
        SQLHandler_save_resultsCup save_resultsCup = new SQLHandler_save_resultsCup(this);
        resultsCup.addResult(save_resultsCup.getAllResultsCupData(posChosen+1));
        resultsCup.close();
        save_resultsCup.close();
    }

    private void saveTransfersDB(int posChosen){
        SQLHandler_transferCentre tc = new SQLHandler_transferCentre(this);
        tc.deleteAll();
        SQLHandler_save_transferCentre save_tc = new SQLHandler_save_transferCentre(this);
        tc.add(save_tc.getAllTransfers(posChosen+1));
        save_tc.close();
        tc.close();
    }

    private void saveTransferHistory(int posChosen){
        SQLHandler_transferHistory th = new SQLHandler_transferHistory(this);
        th.deleteAll();
        SQLHandler_save_transferHistory save_th = new SQLHandler_save_transferHistory(this);
        th.add(save_th.getAllTransfers(posChosen+1));
        save_th.close();
        th.close();
    }

    private void savePlayerHistory(int posChosen){
        SQLHandler_player_history player_hist = new SQLHandler_player_history(this);
        player_hist.deleteAll();
        SQLHandler_save_players_history save_player_hist = new SQLHandler_save_players_history(this);
        player_hist.addPlayersHistory(save_player_hist.getAllPlayersHistory(posChosen+1));
        player_hist.close();
        save_player_hist.close();
    }

    private void saveFinancesHistory(int posChosen) {
        SQLHandler_finances_history finances = new SQLHandler_finances_history(this);
        finances.deleteAll();
        SQLHandler_save_finances_history save_finances = new SQLHandler_save_finances_history(this);
        finances.addFinances(save_finances.getFinancesHistory(posChosen+1));
        finances.close();
        save_finances.close();
    }

    private void saveLineUp(int posChosen) {
        SQLHandler_lineup lineup = new SQLHandler_lineup(this);
        lineup.deleteAll();
        SQLHandler_save_lineup save_lineup = new SQLHandler_save_lineup(this);
        lineup.addLineup(save_lineup.getLineup(posChosen+1));
        save_lineup.close();
        lineup.close();
    }

    /**
     * Each of the eight tactic settings is read from slot posChosen+1 by its own getter and
     * written as one tactic row.
     */
    private void saveTactic(int posChosen) {
        SQLHandler_save_tactics save_tactics = new SQLHandler_save_tactics(this);
        SQLHandler_tactics tactics = new SQLHandler_tactics(this);
        tactics.deleteAll();
        tactics.addTactic(save_tactics.getPlayingStyle(posChosen+1), save_tactics.getPassingStyle(posChosen+1),
                save_tactics.getPressure(posChosen+1), save_tactics.getShooting(posChosen+1),
                save_tactics.getExploreFlanks(posChosen+1), save_tactics.getOffsideTrap(posChosen+1),
                save_tactics.getSetPieces(posChosen+1), save_tactics.getFormation(posChosen+1));
        save_tactics.close();
        tactics.close();
    }

    /**
     * Static nested class, so it holds no implicit reference to the activity; the WeakReference
     * lets a finished activity be collected while the task is pending.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<Loadgame> activityReference;

        // only retain a weak reference to the activity
        MyAsyncTask(Loadgame context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so touching the list and the progress
            // header is allowed here.
            Loadgame activity = activityReference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.listView.setOnItemClickListener(null);
                activity.linlaHeaderProgress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Loadgame activity = activityReference.get();
            // The liveness check happens once; after it, the local variable keeps the activity
            // reachable until all thirteen copies finish.
            if (activity == null || activity.isFinishing()) return null;

            // Copies run in this fixed order on a background thread; saveInfoDB comes first,
            // writing the slot's player, week and season.
            activity.saveInfoDB(activity.posChosen);
            activity.savePlayerDB(activity.posChosen);
            activity.saveTeamsDB(activity.posChosen);
            activity.saveManagersDB(activity.posChosen);
            activity.saveStadiumsDB(activity.posChosen);
            activity.saveResultsDB(activity.posChosen);
            activity.saveResultsCupDB(activity.posChosen);
            activity.saveTransfersDB(activity.posChosen);
            activity.saveTransferHistory(activity.posChosen);
            activity.saveLineUp(activity.posChosen);
            activity.saveTactic(activity.posChosen);
            activity.savePlayerHistory(activity.posChosen);
            activity.saveFinancesHistory(activity.posChosen);
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            // The timing covers only the two asset imports below, not the background copies.
            long startTime = System.nanoTime();
            Loadgame activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;

            try {
                // onPostExecute runs on the UI thread, so both asset imports and their table
                // rewrites happen there, after every background copy has finished.
                activity.saveContractsTVDB();
                activity.saveContractsSponsorDB();
            } catch (IOException e) {
                // On an IOException the stack trace is printed and the method still continues to
                // the main menu.
                e.printStackTrace();
            }

            long endTime = System.nanoTime();
            long duration = (endTime - startTime);
            System.out.println("------------");
            System.out.println("------------");
            System.out.println(duration/10000000);

            // Hiding the header is skipped when the activity was finishing, because the early
            // return above ends the method first.
            activity.linlaHeaderProgress.setVisibility(View.GONE);
            activity.goToMainMenu();
        }
    }

    private void goToMainMenu() {
        Intent mainmenu;
        mainmenu = new Intent(this,MainMenu.class);
        startActivity(mainmenu);
        // finish removes this screen from the back stack, so back from the main menu does not
        // return to the load list.
        finish();
    }

}
