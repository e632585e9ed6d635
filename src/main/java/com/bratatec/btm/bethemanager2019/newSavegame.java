/*
 * Lets the player pick a save slot, then advances the live game data and copies it into that slot.
 * onCreate loads the existing saves, the user's id, manager and team names, and each team's
 * overall rating, then lists the saves. Tapping a row stores the position in posChosen and asks
 * for confirmation. On Yes, MyAsyncTask runs in the background: it gives CPU teams new TV and
 * sponsor contracts, lists CPU players for sale and records club offers, draws the first cup
 * round, and then runs each save* method with slot posChosen + 1. When it finishes, the activity
 * opens the main menu and closes itself.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Activity behind the new-save screen. Its private save* helpers each copy one live table into the
 * save tables, keyed by a one-based slot number.
 */
public class newSavegame extends AppCompatActivity {
    newSavegameAdapter myCustomAdapter=null;
    ListView listView=null;
    protected LinearLayout linlaHeaderProgress;
    protected TextView progress_message;
    /**
     * Rows returned by getAllSaves. fillSaves replaces this list, and the adapter is given the
     * replaced list.
     */
    private ArrayList<SavegameInfo> saves =new ArrayList<>();
    /**
     * Number of saves loaded. showPopUp compares the tapped position with it to choose which
     * confirmation text to show.
     */
    private int nSaves=0;
    /**
     * Id of the user's club, read from the info table. It is passed as the id both for the
     * manager-name lookup and for the team-name lookup. It also excludes the user's own club from
     * CPU contract, sale and bidding logic.
     */
    private int id_user;
    /**
     * Overall rating per team id, loaded once in onCreate. setProposalsToPlayers divides a
     * player's overall by the buying team's value from this map, so every bidding team id must be
     * present.
     */
    private HashMap<Integer, Integer> allTeamsOVR = new HashMap<>();
    private String managerName;
    private String teamName;
    /**
     * Per-team bankrupt index and per-position squad counts (the seven maps below).
     * transferCentre_CPUputToSell fills all of them for every team, including the user's.
     * getPlayertoTransfer and setProposalsToPlayers read them later, so those two methods must run
     * after it.
     */
    HashMap<Integer,Double> bankruptIndexHash = new HashMap<Integer, Double>();
    HashMap<Integer,Integer> numGKByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer,Integer> numCBByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer,Integer> numFBByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer,Integer> numMCByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer,Integer> numWMByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer,Integer> numSTByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer,Integer> numWGByTeam = new HashMap<Integer, Integer>();
    /**
     * List position of the tapped row, zero-based. It is set before the dialog opens and read by
     * the background task through getPosChosen.
     */
    int posChosen=0;


    /**
     * Locks the screen to portrait, reads everything the save needs up front, and wires the list.
     * Row taps open the confirmation dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new_savegame);

        SQLHandler_player dbHandlerPlayer = new SQLHandler_player(this);

        // The order of these calls matters: getInfo sets id_user, and getManagerName and
        // getManagerTeam both read it.
        fillSaves();
        getInfo();
        getManagerName();
        getManagerTeam();
        // The ratings are cached here because the bidding code needs them for every team. The
        // player handler is closed right after this single query.
        allTeamsOVR = dbHandlerPlayer.overallByTeam();
        dbHandlerPlayer.close();

        // Taken after fillSaves, so it counts the saves just loaded.
        nSaves=saves.size();

        linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
        progress_message = (TextView) findViewById(R.id.progress_message);

        myCustomAdapter = new newSavegameAdapter(this, saves);
        listView = (ListView) findViewById(R.id.newSavegame_listview);
        listView.setAdapter(myCustomAdapter);

        // The progress header stays hidden until MyAsyncTask.onPreExecute shows it.
        linlaHeaderProgress.setVisibility(View.GONE);

        // Item clicks go to showPopUp. This listener is removed in onPreExecute, so a second save
        // cannot start while one is running.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                showPopUp(position);
            }
        });
    }

    /**
     * Shows a Yes/No dialog that cannot be cancelled. Both branches start the same MyAsyncTask on
     * Yes; only the message text and the Crashlytics keys differ. No just closes the dialog and
     * leaves posChosen set to the tapped position.
     */
    private void showPopUp(final int pos)
    {
        // Stored in a field, because the background task reads the slot from the activity rather
        // than from this parameter.
        posChosen=pos;
        //Customize the Pop Up Message
        if(pos==nSaves) {
            // A position equal to nSaves is one past the last loaded save. For example, with 3
            // saves the row at position 3 gets the savegame_areyousure text, and rows 0 to 2 get
            // savegame_areyousure2.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Info));
            builder.setMessage(getResources().getString(R.string.savegame_areyousure));
            //Setting negative option if user press no
            builder.setNegativeButton(getResources().getString(R.string.No),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            builder.setCancelable(false);
            //Setting positive option if user press yes
            builder.setPositiveButton(getResources().getString(R.string.Yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Records the user id, the chosen position and the save count as
                            // Crashlytics custom keys before the long save runs.
                            Crashlytics.setInt("KEY_NEWSAVE", id_user);
                            Crashlytics.setInt("KEY_NEWSAVE_SAVEGAME", pos);
                            Crashlytics.setInt("KEY_NEWSAVE_SAVEGAME2", nSaves);

                            // A new task is created per confirmation, because an AsyncTask
                            // instance can be executed only once.
                            MyAsyncTask asyncTask = new MyAsyncTask(newSavegame.this);
                            asyncTask.execute();
                        }
                    });
            //Show the Pop Up
            AlertDialog alert1 = builder.create();
            alert1.show();
        }else{
            // Branch for any other position, meaning an existing save row.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Info));
            builder.setMessage(getResources().getString(R.string.savegame_areyousure2));
            //Setting negative option if user press no
            builder.setNegativeButton(getResources().getString(R.string.No),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            builder.setCancelable(false);
            //Setting positive option if user press yes
            builder.setPositiveButton(getResources().getString(R.string.Yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Crashlytics.setInt("KEY_NEWSAVE", id_user);
                            Crashlytics.setInt("KEY_NEWSAVE_SAVEGAME", pos);
                            Crashlytics.setInt("KEY_NEWSAVE_SAVEGAME2", nSaves);
                            // This extra key is only set on this branch.
                            Crashlytics.setInt("KEY_NEWSAVE_SAVEGAME3", 1);

                            MyAsyncTask asyncTask = new MyAsyncTask(newSavegame.this);
                            asyncTask.execute();
                        }
                    });
            //Show the Pop Up
            AlertDialog alert1 = builder.create();
            alert1.show();
        }


    }

    /**
     * Replaces saves with every row from the save-info table. The handler is opened and closed
     * around the single query, a pattern each DB helper in this class follows.
     */
    private void fillSaves() {
        SQLHandler_savegamesInfo dbHandlerSaves = new SQLHandler_savegamesInfo(this);
        saves = dbHandlerSaves.getAllSaves();
        dbHandlerSaves.close();
    }

    /**
     * Reads the user's club id into id_user. It must run before getManagerName and getManagerTeam.
     */
    private void getInfo(){
        SQLHandler_info dbHandlerJ = new SQLHandler_info(this);
        id_user=dbHandlerJ.getPlayerId();
        dbHandlerJ.close();
    }

    /**
     * Looks up the manager name with id_user. The result is later written to the slot's info row.
     */
    private void getManagerName(){
        SQLHandler_manager dbHandlerM = new SQLHandler_manager(this);
        managerName = dbHandlerM.getManagerNameByID(this.id_user);
        dbHandlerM.close();
    }

    /**
     * Looks up the team name, also with id_user as the id. The result is later written to the
     * slot's info row.
     */
    private void getManagerTeam(){
        SQLHandler_team dbHandlerT = new SQLHandler_team(this);
        teamName = dbHandlerT.getTeamNameByID(this.id_user);
        dbHandlerT.close();
    }

    /**
     * Writes the visible save-list row for the slot.
     */
    private void saveInfoFile(int pos){
        //Create new save info file
        SQLHandler_savegamesInfo dbHandlerSaves = new SQLHandler_savegamesInfo(this);
        // Slot numbers are one-based, so position 0 becomes slot 1. Any old row in the slot is
        // deleted first, so the add overwrites it instead of adding a second row.
        dbHandlerSaves.deleteSave(pos + 1);
        dbHandlerSaves.addSavegameFile(pos + 1, this.teamName, this.managerName);
        dbHandlerSaves.close();

    }

    /**
     * Writes the same info row to the save copy and to the live info table, both with slot pos +
     * 1. This way the live game also carries the slot number.
     */
    private void saveInfoDB(int pos){
        SQLHandler_save_info dbHandlerInfo = new SQLHandler_save_info(this);
        // Apart from id_user and the slot, the values passed are fixed literals.
        dbHandlerInfo.addInfo(this.id_user,1,1,pos+1,0);
        dbHandlerInfo.close();
        SQLHandler_info dbHandlerInfo2 = new SQLHandler_info(this);
        dbHandlerInfo2.addInfo(this.id_user,1,1,pos+1,0);
        dbHandlerInfo2.close();

    }

    /**
     * Copies every live player into the slot's player table, after clearing the slot.
     */
    private void savePlayerDB(int pos){
        SQLHandler_player dbHandlerP = new SQLHandler_player(this);
        SQLHandler_save_players dbHandlerPlayers = new SQLHandler_save_players(this);

        ArrayList<Player> jogadores_list = dbHandlerP.getPlayers();

        // Deleting before adding keeps one set of player rows per slot, even when the slot is
        // overwritten.
        dbHandlerPlayers.deleteSave(pos + 1);
        dbHandlerPlayers.addPlayer(jogadores_list, pos + 1);

        dbHandlerP.close();
        dbHandlerPlayers.close();
    }

    /**
     * Copies all player-history rows into the slot, clearing it first.
     */
    private void savePlayerHistoryDB(int pos){
        SQLHandler_player_history dbHandlerP = new SQLHandler_player_history(this);
        SQLHandler_save_players_history dbHandlerPlayers = new SQLHandler_save_players_history(this);

        ArrayList<Player_History> jogadores_list = dbHandlerP.getPlayersHistory();

        dbHandlerPlayers.deleteSave(pos + 1);
        dbHandlerPlayers.addPlayersHistory(jogadores_list, pos + 1);

        dbHandlerP.close();
        dbHandlerPlayers.close();
    }

    /**
     * Copies all finance-history rows into the slot, clearing it first.
     */
    private void saveFinancesHistoryDB(int pos){
        SQLHandler_finances_history dbHandlerF = new SQLHandler_finances_history(this);
        SQLHandler_save_finances_history dbHandlerFinances = new SQLHandler_save_finances_history(this);

        ArrayList<Finances_History> finances_list = dbHandlerF.getFinancesHistory();

        dbHandlerFinances.deleteSave(pos + 1);
        dbHandlerFinances.addFinances(finances_list, pos + 1);

        dbHandlerF.close();
        dbHandlerFinances.close();
    }

    /**
     * Copies all team rows into the slot. Because this runs after transferCentre_CPUputToSell, the
     * saved cash already reflects the offers made by CPU clubs.
     */
    private void saveTeamsDB(int pos){
        SQLHandler_team dbHandlerT = new SQLHandler_team(this);
        SQLHandler_save_teams dbHandlerTeams = new SQLHandler_save_teams(this);

        ArrayList<Team> teams_list = dbHandlerT.getAllTeamData();
        // The live handler is closed before the save handler deletes and adds.
        dbHandlerT.close();

        dbHandlerTeams.deleteSave(pos + 1);
        dbHandlerTeams.addTeams(teams_list, pos + 1);
        dbHandlerTeams.close();
    }

    /**
     * Copies all manager rows into the slot, clearing it first.
     */
    private void saveManagersDB(int pos){
        SQLHandler_manager dbHandlerM = new SQLHandler_manager(this);
        SQLHandler_save_managers dbHandlerManagers = new SQLHandler_save_managers(this);

        ArrayList<Manager> managers_list = dbHandlerM.getAllManagerData();

        dbHandlerManagers.deleteSave(pos + 1);
        dbHandlerManagers.addManagers(managers_list, pos + 1);
        dbHandlerManagers.close();
        dbHandlerM.close();
    }

    /**
     * Copies all stadium rows into the slot, clearing it first.
     */
    private void saveStadiumsDB(int pos){
        SQLHandler_stadium dbHandlerS = new SQLHandler_stadium(this);
        SQLHandler_save_stadiums dbHandlerStadiums = new SQLHandler_save_stadiums(this);

        ArrayList<Stadium> stadiums_list = dbHandlerS.getAllStadiumData();

        dbHandlerStadiums.deleteSave(pos + 1);
        dbHandlerStadiums.addStadiums(stadiums_list, pos + 1);
        dbHandlerStadiums.close();
        dbHandlerS.close();
    }

    /**
     * Copies all league result rows into the slot, clearing it first.
     */
    private void saveResultsDB(int pos){
        SQLHandler_result dbHandlerR = new SQLHandler_result(this);
        SQLHandler_save_results dbHandlerResults = new SQLHandler_save_results(this);

        ArrayList<Result> results_list = dbHandlerR.getAllResultsData();

        dbHandlerResults.deleteSave(pos + 1);
        dbHandlerResults.addResults(results_list, pos + 1);
        dbHandlerR.close();
        dbHandlerResults.close();
    }

    /**
     * Copies all cup result rows into the slot, including the first-round fixtures that
     * createCalendarCup has just added.
     */
    private void saveResultsCupDB(int pos){
        SQLHandler_resultCup dbHandlerRC = new SQLHandler_resultCup(this);
        SQLHandler_save_resultsCup dbHandlerResultsCup = new SQLHandler_save_resultsCup(this);

        ArrayList<Result> resultsCup_list = dbHandlerRC.getAllResultsCupData();

        dbHandlerResultsCup.deleteSave(pos + 1);
        dbHandlerResultsCup.addResultsCup(resultsCup_list, pos + 1);
        dbHandlerRC.close();
        dbHandlerResultsCup.close();
    }

    /**
     * Copies the transfer-centre rows into the slot, including the offers written by
     * setProposalsToPlayers.
     */
    private void saveTransfersDB(int pos){
        SQLHandler_transferCentre dbHandlerTC = new SQLHandler_transferCentre(this);
        SQLHandler_save_transferCentre dbHandlerSaveTransfers = new SQLHandler_save_transferCentre(this);

        ArrayList<TransferCentre> transfers_list = dbHandlerTC.getAllTransfers();

        dbHandlerSaveTransfers.deleteSave(pos + 1);
        dbHandlerSaveTransfers.add(transfers_list, pos + 1);
        dbHandlerSaveTransfers.close();
        dbHandlerTC.close();
    }

    /**
     * Copies all transfer-history rows into the slot. The live rows are read before the save
     * handler is opened.
     */
    private void saveTransferHistoryDB(int pos){
        SQLHandler_transferHistory dbHandlerTH = new SQLHandler_transferHistory(this);
        ArrayList<TransferHistory> transferHistory_list = dbHandlerTH.getAllTransfers();

        SQLHandler_save_transferHistory dbHandlerSaveTransferHistory = new SQLHandler_save_transferHistory(this);
        dbHandlerSaveTransferHistory.deleteSave(pos + 1);
        dbHandlerSaveTransferHistory.add(transferHistory_list, pos + 1);
        dbHandlerSaveTransferHistory.close();
        dbHandlerTH.close();
    }

    /**
     * Copies the live lineup map into the slot, clearing it first.
     */
    public void saveLineup(int pos){
        SQLHandler_lineup dbHandlerL = new SQLHandler_lineup(this);
        SQLHandler_save_lineup dbHandlerSaveLineup = new SQLHandler_save_lineup(this);

        HashMap<Integer, Integer> lineup_array = dbHandlerL.getLineup();

        dbHandlerSaveLineup.deleteSave(pos + 1);
        dbHandlerSaveLineup.addLineup(lineup_array, pos + 1);
        dbHandlerSaveLineup.close();
        dbHandlerL.close();
    }

    /**
     * Saves the user's tactical settings and formation as one row for the slot.
     */
    public void saveTactics(int pos){
        SQLHandler_tactics dbHandlerT = new SQLHandler_tactics(this);
        SQLHandler_save_tactics dbHandlerSaveT = new SQLHandler_save_tactics(this);

        // The slot is cleared before the getters are read and passed to addTactic.
        dbHandlerSaveT.deleteSave(pos + 1);

        dbHandlerSaveT.addTactic(dbHandlerT.getPlayingStyle(), dbHandlerT.getPassingStyle(), dbHandlerT.getPressure(), dbHandlerT.getShooting(), dbHandlerT.getExploreFlanks(), dbHandlerT.getOffsideTrap(), dbHandlerT.getSetPieces(), dbHandlerT.getFormation(), pos + 1);
        dbHandlerSaveT.close();
        dbHandlerT.close();
    }

    /**
     * Opens the main menu, then finishes this activity so Back does not return to the save list.
     */
    private void goToMainMenu() {
        Intent myIntent = new Intent(newSavegame.this, MainMenu.class);
        newSavegame.this.startActivity(myIntent);
        finish();
    }

    /**
     * Gives each CPU team one TV contract and one sponsor contract, each offered for that team's
     * division. The user's team is skipped, so it gets no entry in either map.
     */
    private void getContractsforOtherTeam(){
        SQLHandler_contracts_tv dbHandlerCTV = new SQLHandler_contracts_tv(this);
        SQLHandler_contracts_sponsor dbHandlerCSP = new SQLHandler_contracts_sponsor(this);
        ArrayList<Contract_TV> contracts_list = dbHandlerCTV.getAllContracts();
        ArrayList<Contract_Sponsor> contracts_sponsor_list = dbHandlerCSP.getAllContracts_sponsor();
        dbHandlerCTV.close();
        dbHandlerCSP.close();

        SQLHandler_team dbHandlerTeam = new SQLHandler_team(this);
        ArrayList<Team> teams_list = dbHandlerTeam.getAllTeamData();
        HashMap<Integer, Integer> idTeam_idContract = new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> idTeam_idContractSponsor = new HashMap<Integer, Integer>();
        int chanceContract = 0;
        double chance = 0;
        int chance_sponsor = 0;
        double chance_s = 0;

        // Every eligible contract gets an independent Math.random() draw, and the highest draw
        // wins. This picks one matching contract uniformly at random. If no contract matches the
        // division, the id stays 0.
        for(int i = 0; i < teams_list.size(); i++){
            if(teams_list.get(i).getId() != id_user) {
                chance = 0;
                chanceContract = 0;
                // chance and chanceContract are reset per team, so one team's best draw never
                // carries over to the next.
                for (int j = 0; j < contracts_list.size(); j++) {
                    if (contracts_list.get(j).getDivisionOffer() == teams_list.get(i).getDivision()) {
                        double aRandom = Math.random();
                        if (chance < aRandom) {
                            chance = aRandom;
                            chanceContract = contracts_list.get(j).getId_contract();
                        }
                    }
                }
                chance_sponsor=0;
                chance_s=0;
                for (int s = 0; s < contracts_sponsor_list.size(); s++) {
                    if (contracts_sponsor_list.get(s).getDivisionOffer() == teams_list.get(i).getDivision()) {
                        double aRandom_s = Math.random();
                        if (chance_s < aRandom_s) {
                            chance_s = aRandom_s;
                            chance_sponsor = contracts_sponsor_list.get(s).getId_contract();
                        }
                    }
                }
                // Both maps are keyed by team id. A team with no matching contract is stored with
                // id 0.
                idTeam_idContract.put(teams_list.get(i).getId(), chanceContract);
                idTeam_idContractSponsor.put(teams_list.get(i).getId(), chance_sponsor);
            }
        }
        // All teams are updated in one call, after every choice has been made.
        dbHandlerTeam.updateContracts(idTeam_idContract, idTeam_idContractSponsor);
        dbHandlerTeam.close();
    }

    /**
     * Decides which CPU teams put one player up for sale this round, then hands that list to
     * setProposalsToPlayers. Along the way it fills the shared bankruptcy and squad-count maps for
     * every team.
     */
    private void transferCentre_CPUputToSell() {
        ArrayList<Player> proposeToSell_list = new ArrayList<Player>();

        SQLHandler_team dbHandlerTeam = new SQLHandler_team(this);
        ArrayList<Team> teams_list = dbHandlerTeam.getAllTeamData();
        dbHandlerTeam.close();

        SQLHandler_player dbHandlerPlayer = new SQLHandler_player(this);

        for(int j=0; j<teams_list.size(); j++){
            // A uniform draw in [0, 1/2.7), roughly [0, 0.370). It is compared with the threshold
            // below.
            double chance=Math.random()/2.7;

            int aNumGKByTeam=0;
            aNumGKByTeam = dbHandlerPlayer.getNumGKbyTeamID(teams_list.get(j).getId());

            int aNumCBByTeam=0;
            aNumCBByTeam = dbHandlerPlayer.getNumCBbyTeamID(teams_list.get(j).getId());

            int aNumFBByTeam=0;
            aNumFBByTeam = dbHandlerPlayer.getNumFBbyTeamID(teams_list.get(j).getId());

            int aNumMCByTeam=0;
            aNumMCByTeam = dbHandlerPlayer.getNumMCbyTeamID(teams_list.get(j).getId());

            int aNumWMByTeam=0;
            aNumWMByTeam = dbHandlerPlayer.getNumWMbyTeamID(teams_list.get(j).getId());

            int aNumSTByTeam=0;
            aNumSTByTeam = dbHandlerPlayer.getNumSTbyTeamID(teams_list.get(j).getId());

            int aNumWGByTeam=0;
            aNumWGByTeam = dbHandlerPlayer.getNumWGbyTeamID(teams_list.get(j).getId());

            // bankruptIndex is computed per team. It is stored so later steps do not recompute it.
            double bankruptIndex_selected = teams_list.get(j).bankruptIndex(this);

            // The maps are filled for the user's team too, so later lookups by any team id find a
            // value.
            bankruptIndexHash.put(teams_list.get(j).getId(), bankruptIndex_selected);
            numGKByTeam.put(teams_list.get(j).getId(), aNumGKByTeam);
            numCBByTeam.put(teams_list.get(j).getId(), aNumCBByTeam);
            numFBByTeam.put(teams_list.get(j).getId(), aNumFBByTeam);
            numMCByTeam.put(teams_list.get(j).getId(), aNumMCByTeam);
            numWMByTeam.put(teams_list.get(j).getId(), aNumWMByTeam);
            numSTByTeam.put(teams_list.get(j).getId(), aNumSTByTeam);
            numWGByTeam.put(teams_list.get(j).getId(), aNumWGByTeam);

            // Only CPU teams can list a player.
            if(teams_list.get(j).getId() != id_user){
                // The threshold is 0.10 minus bankruptIndex / 15,000,000 / 1.95. With index 0, the
                // threshold is 0.10, a chance of about 27%. With index -5,850,000, it is 0.30,
                // about 81%. With index 2,925,000, it is 0 and the team never sells, because the
                // test is strict.
                if(chance <  0.10 - (bankruptIndex_selected / 15000000d / 1.95) ){
                    Player aPlayerProposeToSell = getPlayertoTransfer(teams_list.get(j).getId());
                    proposeToSell_list.add(aPlayerProposeToSell);
                }
            }
        }
        dbHandlerPlayer.close();

        // Runs after the loop, so the maps are complete for every team before any offers are
        // priced.
        setProposalsToPlayers(proposeToSell_list, teams_list);

    }

    /**
     * Picks one player from the team to put up for sale. Only the 21 highest-paid players are
     * considered, so the team must have at least 21 players. A player is a candidate only if his
     * position group has more than 2 players at the club. The highest random weight wins.
     */
    private Player getPlayertoTransfer(int teamID){
        double aRandom=0;
        double chance_player=0;
        int pos_player=-1;
        SQLHandler_player dbHandlerPlayer = new SQLHandler_player(this);
        ArrayList<Player> jogadores_list = dbHandlerPlayer.getPlayers(teamID);
        dbHandlerPlayer.close();

        // Sorts by salary, highest first, so indexes 0 to 20 are the top earners.
        Collections.sort(jogadores_list, new Comparator() {
            @Override
            public int compare(Object jogador1, Object jogador2) {
                return ((Player)jogador2).getSalario()-((Player)jogador1).getSalario();
            }
        });

        //bankruptIndex Negativo, é mais provável vender jogadores em salário altos
        if(bankruptIndexHash.get(teamID) < 0){
            // When bankruptIndex is below 0, each weight is a random share of the salary, so
            // higher earners tend to win. For example, a salary of 100,000 draws a weight in [0,
            // 100,000), while 20,000 draws in [0, 20,000). Goalkeepers get a 1.13 multiplier.
            for(int j=0; j<21; j++){
                if(jogadores_list.get(j).getPosicao_id() == 0 && numGKByTeam.get(teamID) > 2){
                    aRandom=(Math.random() * 1.13) * jogadores_list.get(j).getSalario();
                }else if(jogadores_list.get(j).getPosicao_id() == 1 && jogadores_list.get(j).getPosicao_id_2() == 0 && numCBByTeam.get(teamID) > 2){
                    aRandom=Math.random() * jogadores_list.get(j).getSalario();
                }else if(jogadores_list.get(j).getPosicao_id() == 1 && jogadores_list.get(j).getPosicao_id_2() == 1 && numFBByTeam.get(teamID) > 2){
                    aRandom=Math.random() * jogadores_list.get(j).getSalario();
                }else if(jogadores_list.get(j).getPosicao_id() == 2 && jogadores_list.get(j).getPosicao_id_2() == 0 && numMCByTeam.get(teamID) > 2){
                    aRandom=Math.random() * jogadores_list.get(j).getSalario();
                }else if(jogadores_list.get(j).getPosicao_id() == 2 && jogadores_list.get(j).getPosicao_id_2() == 1 && numWMByTeam.get(teamID) > 2){
                    aRandom=Math.random() * jogadores_list.get(j).getSalario();
                }else if(jogadores_list.get(j).getPosicao_id() == 3 && jogadores_list.get(j).getPosicao_id_2() == 0 && numSTByTeam.get(teamID) > 2){
                    aRandom=Math.random() * jogadores_list.get(j).getSalario();
                }else if(jogadores_list.get(j).getPosicao_id() == 3 && jogadores_list.get(j).getPosicao_id_2() == 1 && numWGByTeam.get(teamID) > 2){
                    aRandom=Math.random() * jogadores_list.get(j).getSalario();
                }else{
                    aRandom=0;
                }

                // A weight only replaces the current best when it is strictly higher. Players
                // outside any surplus group have weight 0 and are never picked.
                if( aRandom > chance_player ) {
                    chance_player = aRandom;
                    pos_player = j;
                }
            }
        }else{
            // When bankruptIndex is 0 or higher, the weight ignores salary. Every candidate draws
            // from [0, 1), goalkeepers from [0, 1.13).
            for(int j=0; j<21; j++){
                if(jogadores_list.get(j).getPosicao_id() == 0 && numGKByTeam.get(teamID) > 2){
                    aRandom=Math.random() * 1.13;
                }else if(jogadores_list.get(j).getPosicao_id() == 1 && jogadores_list.get(j).getPosicao_id_2() == 0 && numCBByTeam.get(teamID) > 2){
                    aRandom=Math.random() ;
                }else if(jogadores_list.get(j).getPosicao_id() == 1 && jogadores_list.get(j).getPosicao_id_2() == 1 && numFBByTeam.get(teamID) > 2){
                    aRandom=Math.random() ;
                }else if(jogadores_list.get(j).getPosicao_id() == 2 && jogadores_list.get(j).getPosicao_id_2() == 0 && numMCByTeam.get(teamID) > 2){
                    aRandom=Math.random() ;
                }else if(jogadores_list.get(j).getPosicao_id() == 2 && jogadores_list.get(j).getPosicao_id_2() == 1 && numWMByTeam.get(teamID) > 2){
                    aRandom=Math.random() ;
                }else if(jogadores_list.get(j).getPosicao_id() == 3 && jogadores_list.get(j).getPosicao_id_2() == 0 && numSTByTeam.get(teamID) > 2){
                    aRandom=Math.random();
                }else if(jogadores_list.get(j).getPosicao_id() == 3 && jogadores_list.get(j).getPosicao_id_2() == 1 && numWGByTeam.get(teamID) > 2){
                    aRandom=Math.random();
                }else{
                    aRandom=0;
                }

                if( aRandom > chance_player ) {
                    chance_player = aRandom;
                    pos_player = j;
                }
            }
        }

        // Returns the player with the highest weight from the sorted list.
        return jogadores_list.get(pos_player);
    }

    /**
     * Prices and records CPU-club bids for every listed player, in four passes. Pass one finds
     * each player's best possible bid relative to his value. Pass two lets each team bid where
     * that ratio exceeds 0.95. Pass three retries players still without an offer at a lower bar.
     * Pass four records a zero row for anyone left. Cash spent on bids is then written back for
     * all teams.
     */
    private void setProposalsToPlayers(ArrayList<Player> proposeToSell_list, ArrayList<Team> teams_list){
        SQLHandler_transferCentre dbHandlerTC = new SQLHandler_transferCentre(this);
        HashMap<Integer, Double> playerWorthProposal = new HashMap<Integer, Double>();

        for(int i=0; i<proposeToSell_list.size(); i++){
            //Definir a proposta máxima para o jogador (Chance de ser vendido)
            int maxProposal=0;
            // A bidder must not be the user's club or the selling club. It must also hold more
            // than the player's value in 80% of its cash. For example, a club with cash of
            // 10,000,000 can only bid for players valued under 8,000,000.
            for(int j=0; j<teams_list.size(); j++){
                if(teams_list.get(j).getId() != id_user && teams_list.get(j).getId() != proposeToSell_list.get(i).getId_team()) {
                    if (teams_list.get(j).getCash() * 0.8d > proposeToSell_list.get(i).getValor()) {
                        double tempProposta = 0;
                        // margemAleatoria is a random margin in [0, 0.2). It is added to the price
                        // multiplier and also loosens the cash cap.
                        double margemAleatoria = Math.random() / 5d;
                        double bankruptIndex = bankruptIndexHash.get(teams_list.get(j).getId());


                        // Headroom is (bankruptIndex - salary) * 22 / 50,000,000, banded into a
                        // multiplier. For example, with an index of 3,000,000 and a salary of
                        // 1,000,000, headroom is 0.88, which gives 1.65. Headroom below -0.12
                        // gives 0, which leaves the bid near -0.10 + margin.
                        double teste11gx = bankruptIndex - proposeToSell_list.get(i).getSalario();
                        teste11gx = teste11gx * 22 / 50000000d;
                        double teste22gx = 0;
                        if (teste11gx < -0.12) {
                            teste22gx = 0;
                        } else if (teste11gx >= -0.12 && teste11gx < -0.05) {
                            teste22gx = 0.40;
                        } else if (teste11gx >= -0.05 && teste11gx < 0) {
                            teste22gx = 0.50;
                        } else if (teste11gx >= 0 && teste11gx < 0.05) {
                            teste22gx = 0.80;
                        } else if (teste11gx >= 0.05 && teste11gx < 0.1) {
                            teste22gx = 1.0;
                        } else if (teste11gx >= 0.1 && teste11gx < 0.2) {
                            teste22gx = 1.3;
                        } else if (teste11gx >= 0.2 && teste11gx < 0.5) {
                            teste22gx = 1.53;
                        } else if (teste11gx >= 0.5) {
                            teste22gx = 1.65;
                        }

                        // factorResult is the player's overall divided by the bidding team's
                        // overall. For example, 80 / 80 gives 1.0, which falls in the band for
                        // factor 1.04. A stronger player relative to the team raises the factor.
                        double factorResult = proposeToSell_list.get(i).getOverall_now() / (double) allTeamsOVR.get(teams_list.get(j).getId());
                        double factor = 0;
                        if (factorResult < 0.6) {
                            factor = 0.4;
                        } else if (factorResult >= 0.6 && factorResult < 0.8) {
                            factor = 0.6;
                        } else if (factorResult >= 0.8 && factorResult < 0.9) {
                            factor = 0.75;
                        } else if (factorResult >= 0.9 && factorResult < 0.95) {
                            factor = 0.85;
                        } else if (factorResult >= 0.95 && factorResult < 1.0) {
                            factor = 0.90;
                        } else if (factorResult >= 1.0 && factorResult < 1.05) {
                            factor = 1.04;
                        } else if (factorResult >= 1.05 && factorResult < 1.1) {
                            factor = 1.25;
                        } else if (factorResult >= 1.1 && factorResult < 1.2) {
                            factor = 1.45;
                        } else if (factorResult >= 1.2) {
                            factor = 1.5;
                        }

                        // The bid multiplier is 0.9 * ((factor + factorResult/4.2) * headroom) -
                        // 0.10 + margin. With factor 1.04, ratio 1.0 and headroom 1.65, that is
                        // 0.9 * (1.278 * 1.65) - 0.10 ≈ 1.80, plus a margin of up to 0.2.
                        tempProposta = 0.9 * ((factor + (factorResult / 4.2)) * teste22gx) - 0.10 + margemAleatoria;
                        int propostaTeste = (int) Math.round(proposeToSell_list.get(i).getValor() * tempProposta);

                        // Caps the bid at 80% of cash, times (1 + margin/2). With a margin of 0.1,
                        // the cap is 84% of cash.
                        if (propostaTeste > teams_list.get(j).getCash() * 0.8) {
                            propostaTeste = (int) Math.round((teams_list.get(j).getCash() * 0.8) * (1 + (margemAleatoria / 2)));
                        }
                        // Keeps the highest bid across teams; negative bids never beat the
                        // starting 0. After the team loop, the best bid divided by the player's
                        // value is stored in playerWorthProposal. A player with no eligible bidder
                        // gets a ratio of 0 and is skipped in the later passes.
                        if (propostaTeste > maxProposal) {
                            maxProposal = propostaTeste;
                        }
                    }
                }
            }

        //Proposta máxima / Valor do jogador
            playerWorthProposal.put(proposeToSell_list.get(i).getId_jog(),(double)maxProposal/(double) proposeToSell_list.get(i).getValor());
        }

        //Propostas ao jogador
        for(int j=0; j<teams_list.size(); j++) {
            // The sale list is reshuffled for each team. A team's cash shrinks with every accepted
            // bid, so this varies which players it reaches first.
            Collections.shuffle(proposeToSell_list);
            for (int i = 0; i < proposeToSell_list.size(); i++) {
                if(teams_list.get(j).getId() != id_user && teams_list.get(j).getId() != proposeToSell_list.get(i).getId_team()) {
                    if (teams_list.get(j).getCash() * 0.8d > proposeToSell_list.get(i).getValor()) {
                        // In this pass a team only bids on players whose best-case ratio from pass
                        // one is above 0.95.
                        if(playerWorthProposal.get(proposeToSell_list.get(i).getId_jog()) > 0.95){
                            //Calcular a proposta
                            double tempProposta = 0;
                            double margemAleatoria = Math.random() / 5d;
                            double bankruptIndex = bankruptIndexHash.get(teams_list.get(j).getId());


                            double teste11gx = bankruptIndex - proposeToSell_list.get(i).getSalario();
                            teste11gx = teste11gx * 22 / 50000000d;
                            double teste22gx = 0;
                            if (teste11gx < -0.12) {
                                teste22gx = 0;
                            } else if (teste11gx >= -0.12 && teste11gx < -0.05) {
                                teste22gx = 0.4;
                            } else if (teste11gx >= -0.05 && teste11gx < 0) {
                                teste22gx = 0.5;
                            } else if (teste11gx >= 0 && teste11gx < 0.05) {
                                teste22gx = 0.8;
                            } else if (teste11gx >= 0.05 && teste11gx < 0.1) {
                                teste22gx = 1.0;
                            } else if (teste11gx >= 0.1 && teste11gx < 0.2) {
                                teste22gx = 1.2;
                            } else if (teste11gx >= 0.2 && teste11gx < 0.3) {
                                teste22gx = 1.33;
                            } else if (teste11gx >= 0.3 && teste11gx < 0.4) {
                                teste22gx = 1.43;
                            } else if (teste11gx >= 0.4 && teste11gx < 0.5) {
                                teste22gx = 1.53;
                            } else if (teste11gx >= 0.5) {
                                teste22gx = 1.6;
                            }

                            double factorResult = proposeToSell_list.get(i).getOverall_now() / (double) allTeamsOVR.get(teams_list.get(j).getId());
                            double factor = 0;
                            if (factorResult < 0.6) {
                                factor = 0.4;
                            } else if (factorResult >= 0.6 && factorResult < 0.8) {
                                factor = 0.6;
                            } else if (factorResult >= 0.8 && factorResult < 0.9) {
                                factor = 0.75;
                            } else if (factorResult >= 0.9 && factorResult < 0.95) {
                                factor = 0.95;
                            } else if (factorResult >= 0.95 && factorResult < 1.0) {
                                factor = 1.00;
                            } else if (factorResult >= 1.0 && factorResult < 1.05) {
                                factor = 1.1;
                            } else if (factorResult >= 1.05 && factorResult < 1.1) {
                                factor = 1.25;
                            } else if (factorResult >= 1.1 && factorResult < 1.2) {
                                factor = 1.45;
                            } else if (factorResult >= 1.2) {
                                factor = 1.5;
                            }

                            // A division-1 club bidding on a player valued at 15,000,000 or more
                            // gets factor × 1.04. If the factor is then above 1.1, the value is at
                            // least 35,000,000 and the club has over 500,000,000 cash, the
                            // headroom multiplier is raised to at least 1, or scaled by 1.15 if it
                            // is already 1 or more.
                            if(teams_list.get(j).getDivision() == 1 && proposeToSell_list.get(i).getValor() >= 15000000){
                                factor=factor*1.04;
                                if(factor > 1.1 && proposeToSell_list.get(i).getValor() >= 35000000 && teams_list.get(j).getCash() > 500000000){
                                    if(teste22gx < 1){
                                        teste22gx = 1;
                                    }else{
                                        teste22gx = teste22gx * 1.15;
                                    }
                                }
                            }

                            // For clubs below division 3, a factor above 1.4 on players worth more
                            // than 8,000,000 is cut back to 1.25.
                            if(teams_list.get(j).getDivision() > 3 && factor > 1.4 && proposeToSell_list.get(i).getValor() > 8000000){
                                factor=1.25;
                            }
                            // Division-2 clubs get factor × 1.04 when the factor is above 1.4 and
                            // the player's value is between 8,000,000 and 20,000,000.
                            if(teams_list.get(j).getDivision() == 2 && factor > 1.4 && proposeToSell_list.get(i).getValor() > 8000000 && proposeToSell_list.get(i).getValor() < 20000000){
                                factor=factor*1.04;
                            }

                            // Same formula as pass one, but with this pass's bands and the
                            // division adjustments.
                            tempProposta = 0.9 * ((factor + (factorResult / 4.2)) * teste22gx) - 0.10 + margemAleatoria;

                            //Diminuir proposta para jogadores em excesso
                            if (proposeToSell_list.get(i).getPosicao_id() == 0 && numGKByTeam.get(teams_list.get(j).getId()) > 2) {
                                // A buyer that already has more than 2 goalkeepers bids nothing
                                // for a goalkeeper.
                                tempProposta = 0;
                            } else {
                                // For outfield players, a buyer with more than 5 in the player's
                                // position group cuts the bid to 70%.
                                if ((proposeToSell_list.get(i).getPosicao_id() == 1 && proposeToSell_list.get(i).getPosicao_id_2() == 0 && numCBByTeam.get(teams_list.get(j).getId()) > 5) || (proposeToSell_list.get(i).getPosicao_id() == 1 && proposeToSell_list.get(i).getPosicao_id_2() == 1 && numFBByTeam.get(teams_list.get(j).getId()) > 5) || (proposeToSell_list.get(i).getPosicao_id() == 2 && proposeToSell_list.get(i).getPosicao_id_2() == 0 && numMCByTeam.get(teams_list.get(j).getId()) > 5) || (proposeToSell_list.get(i).getPosicao_id() == 2 && proposeToSell_list.get(i).getPosicao_id_2() == 1 && numWMByTeam.get(teams_list.get(j).getId()) > 5) || (proposeToSell_list.get(i).getPosicao_id() == 3 && proposeToSell_list.get(i).getPosicao_id_2() == 0 && numSTByTeam.get(teams_list.get(j).getId()) > 5) || (proposeToSell_list.get(i).getPosicao_id() == 3 && proposeToSell_list.get(i).getPosicao_id_2() == 1 && numWGByTeam.get(teams_list.get(j).getId()) > 5)) {
                                    tempProposta = tempProposta * 0.70;
                                }
                            }

                            // The bid amount is the player's value times the multiplier, rounded
                            // to an int.
                            int proposta = (int) Math.round(proposeToSell_list.get(i).getValor() * tempProposta);

                            // Same cash cap as in pass one.
                            if (proposta > teams_list.get(j).getCash() * 0.8) {
                                proposta = (int) Math.round((teams_list.get(j).getCash() * 0.8) * (1 + (margemAleatoria / 2)));
                            }

                            //Arredondar
                            int propostaRound = Math.round(proposta / 1000) * 1000;

                            // The preceding line divides by 1000 as an int before rounding, so the
                            // result rounds down to thousands; 1,234,567 becomes 1,234,000. A bid
                            // is accepted only if it reaches 80% of the player's best-case bid and
                            // is at least his value. Accepted bids are written and taken from the
                            // club's in-memory cash, so that club's later checks see less cash.
                            if (propostaRound >= (playerWorthProposal.get(proposeToSell_list.get(i).getId_jog())*0.8) * proposeToSell_list.get(i).getValor() && propostaRound >= proposeToSell_list.get(i).getValor()) {
                                //Gravar prosposta
                                dbHandlerTC.addTransfer(proposeToSell_list.get(i).getId_jog(), teams_list.get(j).getId(), propostaRound, proposeToSell_list.get(i).getId_team());
                                //Retirar valor do clube
                                teams_list.get(j).setCash(teams_list.get(j).getCash() - propostaRound);
                            }
                        }
                    }
                }
            }
        }

        // IDs are read back from the transfer table to find which listed players received no bid
        // in pass two.
        ArrayList<Integer> all_offers = dbHandlerTC.getIDsOffers();

        //Players who do not have offers
        for(int i=0; i<proposeToSell_list.size(); i++){
            // Flag set to 1 when the player's id appears among the returned ids.
            int hasOffer = 0;
           for(int o=0; o< all_offers.size(); o++){
               if(proposeToSell_list.get(i).getId_jog() == all_offers.get(o)){
                   hasOffer=1;
               }
           }
           // Players without an offer get another round from every eligible team, with looser
           // rules.
           if(hasOffer == 0){
               for(int j=0; j<teams_list.size(); j++) {
                   if(teams_list.get(j).getId() != id_user && teams_list.get(j).getId() != proposeToSell_list.get(i).getId_team()) {
                       if (teams_list.get(j).getCash() * 0.8d > proposeToSell_list.get(i).getValor()) {
                           // The ratio bar drops to 0.92 here, compared with 0.95 in pass two.
                           if(playerWorthProposal.get(proposeToSell_list.get(i).getId_jog()) > 0.92){
                               //Calcular a proposta
                               double tempProposta = 0;
                               double margemAleatoria = Math.random() / 5d;
                               double bankruptIndex = bankruptIndexHash.get(teams_list.get(j).getId());


                               double teste11gx = bankruptIndex - proposeToSell_list.get(i).getSalario();
                               teste11gx = teste11gx * 22 / 50000000d;
                               double teste22gx = 0;
                               if (teste11gx < -0.12) {
                                   teste22gx = 0;
                               } else if (teste11gx >= -0.12 && teste11gx < -0.05) {
                                   teste22gx = 0.4;
                               } else if (teste11gx >= -0.05 && teste11gx < 0) {
                                   teste22gx = 0.5;
                               } else if (teste11gx >= 0 && teste11gx < 0.05) {
                                   teste22gx = 0.8;
                               } else if (teste11gx >= 0.05 && teste11gx < 0.1) {
                                   teste22gx = 1.0;
                               } else if (teste11gx >= 0.1 && teste11gx < 0.2) {
                                   teste22gx = 1.2;
                               } else if (teste11gx >= 0.2 && teste11gx < 0.3) {
                                   teste22gx = 1.33;
                               } else if (teste11gx >= 0.3 && teste11gx < 0.4) {
                                   teste22gx = 1.43;
                               } else if (teste11gx >= 0.4 && teste11gx < 0.5) {
                                   teste22gx = 1.53;
                               } else if (teste11gx >= 0.5) {
                                   teste22gx = 1.6;
                               }

                               double factorResult = proposeToSell_list.get(i).getOverall_now() / (double) allTeamsOVR.get(teams_list.get(j).getId());
                               double factor = 0;
                               if (factorResult < 0.6) {
                                   factor = 0.4;
                               } else if (factorResult >= 0.6 && factorResult < 0.8) {
                                   factor = 0.6;
                               } else if (factorResult >= 0.8 && factorResult < 0.9) {
                                   factor = 0.75;
                               } else if (factorResult >= 0.9 && factorResult < 0.95) {
                                   factor = 0.95;
                               } else if (factorResult >= 0.95 && factorResult < 1.0) {
                                   factor = 1.00;
                               } else if (factorResult >= 1.0 && factorResult < 1.05) {
                                   factor = 1.1;
                               } else if (factorResult >= 1.05 && factorResult < 1.1) {
                                   factor = 1.25;
                               } else if (factorResult >= 1.1 && factorResult < 1.2) {
                                   factor = 1.45;
                               } else if (factorResult >= 1.2) {
                                   factor = 1.5;
                               }

                               // This pass divides factorResult by 4.0 instead of 4.2 and applies
                               // no division adjustments. For example, with factor 1.04, ratio 1.0
                               // and headroom 1.6, the multiplier is 0.9 * (1.29 * 1.6) - 0.10 ≈
                               // 1.76, before the margin is added.
                               tempProposta = 0.9 * ((factor + (factorResult / 4.0)) * teste22gx) - 0.10 + margemAleatoria;

                               //Diminuir proposta para jogadores em excesso
                               if (proposeToSell_list.get(i).getPosicao_id() == 0 && numGKByTeam.get(teams_list.get(j).getId()) > 2) {
                                   tempProposta = 0;
                               } else {
                                   if ((proposeToSell_list.get(i).getPosicao_id() == 1 && proposeToSell_list.get(i).getPosicao_id_2() == 0 && numCBByTeam.get(teams_list.get(j).getId()) > 5) || (proposeToSell_list.get(i).getPosicao_id() == 1 && proposeToSell_list.get(i).getPosicao_id_2() == 1 && numFBByTeam.get(teams_list.get(j).getId()) > 5) || (proposeToSell_list.get(i).getPosicao_id() == 2 && proposeToSell_list.get(i).getPosicao_id_2() == 0 && numMCByTeam.get(teams_list.get(j).getId()) > 5) || (proposeToSell_list.get(i).getPosicao_id() == 2 && proposeToSell_list.get(i).getPosicao_id_2() == 1 && numWMByTeam.get(teams_list.get(j).getId()) > 5) || (proposeToSell_list.get(i).getPosicao_id() == 3 && proposeToSell_list.get(i).getPosicao_id_2() == 0 && numSTByTeam.get(teams_list.get(j).getId()) > 5)) {
                                       tempProposta = tempProposta * 0.70;
                                   } else if (proposeToSell_list.get(i).getPosicao_id() == 3 && proposeToSell_list.get(i).getPosicao_id_2() == 1 && numWGByTeam.get(teams_list.get(j).getId()) > 5) {
                                       tempProposta = tempProposta * 0.70;
                                   }
                               }

                               int proposta = (int) Math.round(proposeToSell_list.get(i).getValor() * tempProposta);

                               if (proposta > teams_list.get(j).getCash() * 0.8) {
                                   proposta = (int) Math.round((teams_list.get(j).getCash() * 0.8) * (1 + (margemAleatoria / 2)));
                               }

                               //Arredondar
                               int propostaRound = Math.round(proposta / 1000) * 1000;

                               // The acceptance bar drops to 50% of the best-case bid, but the bid
                               // must still be at least the player's value.
                               if (propostaRound >= (playerWorthProposal.get(proposeToSell_list.get(i).getId_jog())*0.5) * proposeToSell_list.get(i).getValor() && propostaRound >= proposeToSell_list.get(i).getValor()) {
                                   //Gravar prosposta
                                   dbHandlerTC.addTransfer(proposeToSell_list.get(i).getId_jog(), teams_list.get(j).getId(), propostaRound, proposeToSell_list.get(i).getId_team());
                                   //Retirar valor do clube
                                   teams_list.get(j).setCash(teams_list.get(j).getCash() - propostaRound);
                               }
                           }
                       }
                   }
               }
           }
        }

        // The offer ids are re-read, so bids added in pass three count.
        all_offers.clear();
        all_offers = dbHandlerTC.getIDsOffers();

        for(int i=0; i<proposeToSell_list.size(); i++) {
            int hasOffer = 0;
            for (int y = 0; y < all_offers.size(); y++) {
                if (proposeToSell_list.get(i).getId_jog() == all_offers.get(y)) {
                    hasOffer = 1;
                }
            }
            if (hasOffer == 0) {
                // A player still without a bid gets a transfer row with buyer 0 and amount 0,
                // against his own club.
                dbHandlerTC.addTransfer(proposeToSell_list.get(i).getId_jog(), 0, 0, proposeToSell_list.get(i).getId_team());
            }
        }

        //Pagar
        SQLHandler_team dbHandlerT = new SQLHandler_team(this);
        // Persists the in-memory cash after every accepted bid was subtracted. Without this step,
        // the bids would be recorded but no club would pay.
        dbHandlerT.updateTeamsCashWithArrayCup(teams_list);
        dbHandlerT.close();

        dbHandlerTC.close();
    }

    /**
     * Draws the first cup round: teams with rank above 58 are shuffled, and the first 12 are
     * paired into 6 fixtures. At least 12 such teams are required.
     */
    private void createCalendarCup(){
        ArrayList<Team> teams_list = new ArrayList<Team>();
        ArrayList<Result> results_list = new ArrayList<Result>();

        SQLHandler_team dbHandlerT = new SQLHandler_team(this);
        ArrayList<Team> teams_listALL = dbHandlerT.getAllTeamData();
        dbHandlerT.close();

        SQLHandler_resultCup dbHandlerRC = new SQLHandler_resultCup(this);

        //Teams with rank above 58
        for(int i=0; i<teams_listALL.size(); i++) {
            // The filter is strictly greater than 58.
            if(teams_listALL.get(i).getRank() > 58){
                teams_list.add(teams_listALL.get(i));
            }
        }
        // Shuffling makes the pairs random on each run.
        Collections.shuffle(teams_list);

        // Each pair is consecutive in the shuffled list: 0 and 1, 2 and 3, and so on. The other
        // three constructor arguments are the same literals for all six fixtures.
        results_list.add(new Result(teams_list.get(0).getId(),teams_list.get(1).getId(),1,99,2));
        results_list.add(new Result(teams_list.get(2).getId(),teams_list.get(3).getId(),1,99,2));
        results_list.add(new Result(teams_list.get(4).getId(),teams_list.get(5).getId(),1,99,2));
        results_list.add(new Result(teams_list.get(6).getId(),teams_list.get(7).getId(),1,99,2));
        results_list.add(new Result(teams_list.get(8).getId(),teams_list.get(9).getId(),1,99,2));
        results_list.add(new Result(teams_list.get(10).getId(),teams_list.get(11).getId(),1,99,2));

        // All six fixtures are written in one call.
        dbHandlerRC.addResultCup(results_list);
        dbHandlerRC.close();

    }

    /**
     * Read by MyAsyncTask to get the slot position chosen in showPopUp.
     */
    public int getPosChosen(){
        return posChosen;
    }

    /**
     * Runs the whole save off the UI thread. doInBackground runs on a worker thread; onPreExecute
     * and onPostExecute run on the main thread.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Holds the activity weakly, so the task does not keep it reachable. Each callback
         * re-checks it and stops if it is gone or finishing.
         */
        private WeakReference<newSavegame> activityReference;


        MyAsyncTask(newSavegame context)
        {
            activityReference = new WeakReference<>(context);
        }

        /**
         * Shows the progress header with its message, and removes the row click listener, which is
         * never restored.
         */
        @Override
        protected void onPreExecute()
        {
            newSavegame activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            } else {
                activity.linlaHeaderProgress.setVisibility(View.VISIBLE);
                // Setting the listener to null stops further taps from starting another dialog or
                // task.
                activity.listView.setOnItemClickListener(null);
                activity.progress_message.setText(activity.getResources().getString(R.string.Waitwhilesaving));
            }
        }
        /**
         * Simulation steps run first, then the save copies. The copies read the live tables only
         * after contracts, sale offers and cup fixtures have been written, so the slot includes
         * them.
         */
        @Override
        protected Void doInBackground(Void... params)
        {
            newSavegame activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            } else {
                //TRANSFER CENTRE
                activity.getContractsforOtherTeam();
                // This step depends on the ratings cached by onCreate. It also fills the shared
                // maps that its own helpers then read.
                activity.transferCentre_CPUputToSell();
                activity.createCalendarCup();

                // Read once, so every save step writes the same slot.
                int posChosen=activity.getPosChosen();

                // Each save step opens, clears and writes its own slot rows, one table at a time.
                activity.saveInfoFile(posChosen);
                activity.saveInfoDB(posChosen);
                activity.savePlayerDB(posChosen);
                activity.saveTeamsDB(posChosen);
                activity.saveManagersDB(posChosen);
                activity.saveStadiumsDB(posChosen);
                activity.saveResultsDB(posChosen);
                activity.saveResultsCupDB(posChosen);
                activity.saveTransfersDB(posChosen);
                activity.saveTransferHistoryDB(posChosen);
                activity.saveLineup(posChosen);
                activity.saveTactics(posChosen);
                activity.savePlayerHistoryDB(posChosen);
                activity.saveFinancesHistoryDB(posChosen);
            }
            return null;
        }
        /**
         * Hides the progress header and leaves for the main menu, which also finishes this
         * activity.
         */
        @Override
        protected void onPostExecute(Void result)
        {
            newSavegame activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }else {
                activity.linlaHeaderProgress.setVisibility(View.GONE);
                // Only reached if the activity still exists and is not finishing.
                activity.goToMainMenu();
            }
        }
    }
}
