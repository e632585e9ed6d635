/*
 * Runs three batch steps of the game's season logic once when the activity is created and shows
 * how long each one took, in milliseconds, in a TextView. onCreate first loads two transfer-centre
 * lists into fields. It then times three steps in order: building per-player offer summaries from
 * those lists, committing the winning transfers across cash, history, players, teams, managers and
 * lineup before emptying the transfer centre, and applying random training changes to every
 * fetched player. Each step opens its own SQLHandler objects and closes them before returning.
 * Only the summary step uses the shared list and map fields.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Each call of onCreate repeats the whole batch against whatever the database holds at that
 * moment, since nothing here records that the steps already ran.
 */
public class Test4 extends AppCompatActivity {
    /**
     * Bound in onCreate to textView6 and used only for the final timing report.
     */
    protected TextView txt;
    /**
     * Timings are computed with long integer division before being stored, so fractions of a
     * millisecond are dropped: 2,750,000 ns becomes 2.0.
     */
    private double timesetTrasnfersInfoHashs;
    private double timecommitOldTransfers;
    private double timetrainingUpdate;
    /**
     * Both lists are replaced in onCreate by database reads before any step runs, so the initial
     * empty lists are never scanned.
     */
    private ArrayList<TransferCentre> uniqueTransfers =  new ArrayList<>();
    private ArrayList<TransferCentre> allTransfers =  new ArrayList<>();
    /**
     * The three maps are keyed by player id and filled by setTrasnfersInfoHashs with, in order,
     * the buyer of the highest offer, that offer's value and the number of offers.
     */
    private HashMap<Integer, Integer> idsBuyers = new HashMap<>();
    private HashMap<Integer, Integer> maxOffers = new HashMap<>();
    private HashMap<Integer, Integer> numOffers = new HashMap<>();





    //Testar desemnpenho
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test4);
        txt = (TextView) findViewById(R.id.textView6);


        // Both lists are read and the handler is closed before the first clock reading, so the
        // database reads are not part of any reported time.
        SQLHandler_transferCentre sql1 = new SQLHandler_transferCentre(Test4.this);
        uniqueTransfers = sql1.getAllUniqueTransfers();
        allTransfers = sql1.getAllTransfers();
        sql1.close();
        // System.nanoTime is read before and after each step, and the difference divided by
        // 1,000,000 gives elapsed milliseconds.
        long s = System.nanoTime();
        setTrasnfersInfoHashs();
        long d = System.nanoTime();

        timesetTrasnfersInfoHashs = (d - s) / 1000000;

        // commitOldTransfers ends by deleting every transfer-centre row, but the summary maps were
        // built from lists already held in memory, so the order of these two steps does not change
        // the maps.
        s = System.nanoTime();
        commitOldTransfers();
        d = System.nanoTime();
        timecommitOldTransfers = (d-s)/1000000;
        s = System.nanoTime();
        trainingUpdate();
        d = System.nanoTime();
        timetrainingUpdate = (d - s)/1000000;
        // Each of the three timings goes on its own line of the TextView.
        txt.setText("timesetTrasnfersInfoHashs: " +  timesetTrasnfersInfoHashs + "\n" + "timecommitOldTransfers: " +  timecommitOldTransfers + "\n" + "timetrainingUpdate: " +  timetrainingUpdate +"\n");

    }

    /**
     * Settles pending transfers in a fixed sequence, and each stage reads what the previous one
     * wrote. It credits every bidding team with the sum of its offers, then re-reads cash to
     * credit sellers and debit buyers of the chosen transfers. It writes player history, transfer
     * history and player updates, folds the transfer values into team and manager statistics and
     * clears sold players from one lineup. Only after all of that does it empty the transfer
     * centre.
     */
    private void commitOldTransfers(){
        // Seven handlers stay open for the whole method and are closed together at the end.
        SQLHandler_player bdplayer = new SQLHandler_player(Test4.this);
        SQLHandler_team bdteam = new SQLHandler_team(Test4.this);
        SQLHandler_lineup bdlineup = new SQLHandler_lineup(Test4.this);
        SQLHandler_manager bdmanager = new SQLHandler_manager(Test4.this);
        SQLHandler_transferHistory bdhistory = new SQLHandler_transferHistory(Test4.this);
        SQLHandler_transferCentre sql1 = new SQLHandler_transferCentre(Test4.this);
        SQLHandler_player_history player_history = new SQLHandler_player_history(Test4.this);

        //AJUSTAR AS FINANÇAS DAS EQUIPAS COM OS TRANSFER OFFERS
        HashMap<Integer, Long> HashmapOfTeams = bdteam.getCashHashMapTeams();

        // Keys are buyer team ids and values are the summed offer values for each buyer.
        HashMap<Integer, Long> HashmapofOfers = sql1.SumofferValuesByIDbuyer();

        // Replacing the value of a key that already exists while iterating entrySet is not a
        // structural change, so the map can be updated inside the loop. Example: team 5 holding
        // 10,000,000 with offers summing 3,000,000 is stored as 13,000,000. Buyer ids that have no
        // team entry are ignored.
        for (Map.Entry<Integer, Long> bid_data : HashmapOfTeams.entrySet()) {
            int team_id = bid_data.getKey();
            for(Map.Entry<Integer, Long> bid_data1 : HashmapofOfers.entrySet()){
                // The Integer key is unboxed before comparison, so this is numeric equality rather
                // than a reference check.
                if(bid_data1.getKey() == team_id){
                    HashmapOfTeams.put(team_id, bid_data.getValue() + bid_data1.getValue());
                }
            }
        }

        // Written before the re-read below, so the seller and buyer adjustments start from the
        // credited balances.
        bdteam.updateCashHashMapTeams(HashmapOfTeams);


        //Escolher de todos os ofertas uma por jogador
        long test1 = System.nanoTime();

        // The chosen offers drive every update that follows: cash, histories, players, team and
        // manager statistics, and the lineup.
        ArrayList<TransferCentre> newArrayList = sql1.getMaxValueTransfers();




        //AJUSTAR A UPDATE DAS FINANÇAS NO TRANSFER CENTRE DE JOGADOR VENDIDO
        HashmapOfTeams.clear();
        // clear() emptied the old map object. This call replaces it with a fresh read that
        // reflects the write above.
        HashmapOfTeams = bdteam.getCashHashMapTeams();
        // Sellers are credited once per sold player, so a team that sells two players receives
        // both offer values.
        for(int i = 0 ; i < newArrayList.size(); i++){
            for (Map.Entry<Integer, Long> bid_data : HashmapOfTeams.entrySet()) {
                int team_id = bid_data.getKey();
                if(newArrayList.get(i).getId_team_seller() == team_id){
                    HashmapOfTeams.put(team_id, bid_data.getValue() + newArrayList.get(i).getofferValue());
                }
            }
        }
        // Buyers are debited in a separate pass after all credits. Addition commutes, so a team
        // that both sells 4,000,000 and buys 1,500,000 ends up +2,500,000 whatever order the
        // transfers come in.
        for(int i = 0 ; i < newArrayList.size(); i++){
            for (Map.Entry<Integer, Long> bid_data :  HashmapOfTeams.entrySet()) {
                int team_id = bid_data.getKey();
                if(newArrayList.get(i).getId_team_buyer() == team_id){
                    HashmapOfTeams.put(team_id, bid_data.getValue() - newArrayList.get(i).getofferValue());
                }
            }
        }

        // Writes the combined seller and buyer adjustments in a single update.
        bdteam.updateCashHashMapTeams(HashmapOfTeams);


        //SET ACTUAL TO ZERO AND ADD PLAYER HISTORY AFTER TRANSFER

        player_history.setActualToZero(newArrayList);
        // Both history calls and the transfer-history call receive the same chosen list.
        player_history.addHistoryAfterTransfer(newArrayList,1,Test4.this);


        //TRANSFER HISTORY
        bdhistory.addTransfer(1,1,newArrayList,Test4.this);


        //UPDATE PLAYERS AFTER TRANSFER

        bdplayer.updateAfterTransfer(newArrayList);




        // UPDATE TEAMS TOP TRANSFERS IN AFTER TRANSFERS BUYERS AND TOP TRANSFERS OUT AFTER TRANSFERS SELLERS
        ArrayList<Team> teamArrayList = bdteam.getAllTeamData();
        // Each chosen transfer is checked against every team, so one pass updates both the
        // seller's and the buyer's statistics.
        for(int i = 0; i < newArrayList.size(); i++){
            for(int j = 0; j < teamArrayList.size(); j++){
                //transfers out
                if(teamArrayList.get(j).getId() == newArrayList.get(i).getId_team_seller()){
                    // TransfersOut accumulates raw offer values, while AllTransferOut below
                    // accumulates millions rounded to one decimal.
                    teamArrayList.get(j).setTransfersOut(teamArrayList.get(j).getTransfersOut() +  newArrayList.get(i).getofferValue());
                    // Example: an offer of 2,345,678 gives 23.45678, rounded to 23, then divided
                    // by 10 to give 2.3. Offers below 50,000 add 0.0.
                    teamArrayList.get(j).setAllTransferOut(teamArrayList.get(j).getAllTransferOut() +  ( (double) Math.round((double) newArrayList.get(i).getofferValue()/100000)/10));
                    // A strictly greater test means a tie keeps the existing record holder. The
                    // compared top value includes records set by earlier transfers in this batch.
                    if(newArrayList.get(i).getofferValue() > teamArrayList.get(j).getTopTransferOut()) {
                        teamArrayList.get(j).setTopTransferOut(newArrayList.get(i).getofferValue());
                        teamArrayList.get(j).setTopTransferOut_id(newArrayList.get(i).getId_player());
                    }
                }
                //transfers in
                if(teamArrayList.get(j).getId() == newArrayList.get(i).getId_team_buyer()){
                    // Mirror of the seller block for the buying team, with the same rounding.
                    teamArrayList.get(j).setTransfersIn(teamArrayList.get(j).getTransfersIn() +  newArrayList.get(i).getofferValue());
                    teamArrayList.get(j).setAllTransferIn(teamArrayList.get(j).getAllTransferIn() +  ((double) Math.round((double) newArrayList.get(i).getofferValue()/100000)/10));
                    if(newArrayList.get(i).getofferValue() > teamArrayList.get(j).getTopTransferIn()) {
                        teamArrayList.get(j).setTopTransferIn(newArrayList.get(i).getofferValue());
                        teamArrayList.get(j).setTopTransferIn_id(newArrayList.get(i).getId_player());
                    }
                }
            }
        }
        // Rewrites the whole team table from the in-memory list. That list was read after both
        // cash writes, so the rewrite starts from the table's state after them.
        bdteam.deleteAll();
        bdteam.add(teamArrayList);
        teamArrayList.clear();

        // manager => n players out, n players in, all transfers out, all transfers in
        ArrayList<Manager> managerArrayList = bdmanager.getAllManagerData();
        // Managers are matched through their team id. Each transfer adds 1 to the seller manager's
        // out count and the buyer manager's in count, plus the same rounded millions as the team
        // totals.
        for(int i = 0; i < newArrayList.size(); i++){
            for(int j = 0; j < managerArrayList.size(); j++){
                //transfers out
                if(managerArrayList.get(j).getId_team() == newArrayList.get(i).getId_team_seller()){
                    managerArrayList.get(j).setAllTransferOut(managerArrayList.get(j).getAllTransferOut() + ((double) Math.round((double) newArrayList.get(i).getofferValue()/100000)/10));
                    managerArrayList.get(j).setN_playersOut(managerArrayList.get(j).getN_playersOut() + 1);
                }
                //transfers in
                if(managerArrayList.get(j).getId_team() == newArrayList.get(i).getId_team_buyer()){
                    managerArrayList.get(j).setAllTransferIn(managerArrayList.get(j).getAllTransferIn() +  ((double) Math.round((double) newArrayList.get(i).getofferValue()/100000)/10));
                    managerArrayList.get(j).setN_playersIn(managerArrayList.get(j).getN_playersIn() + 1);
                }
            }
        }
        // Same delete-then-add replacement as the team table, so every manager row is rewritten,
        // changed or not.
        bdmanager.deleteAll();
        bdmanager.addManagers(managerArrayList);
        managerArrayList.clear();


        // players sold by team 70 are removed from the lineup
        for (int i = 0 ; i < newArrayList.size(); i++){
            // Only transfers whose seller id equals 70 touch the lineup.
            if(newArrayList.get(i).getId_team_seller() ==  70){
                // The lineup is re-read for each such transfer and written back before the next
                // one, so removals from several sold players accumulate. If the player is not in
                // the lineup, the map is written back unchanged.
                HashMap<Integer, Integer> arraylineGhost = bdlineup.getLineup();
                for(Map.Entry<Integer, Integer> ar :arraylineGhost.entrySet()){
                    if(ar.getValue() == newArrayList.get(i).getId_player()){
                        // The slot is kept and its player id set to 0, so the lineup keeps its
                        // size.
                        ar.setValue(0);
                    }
                }
                bdlineup.addLineup(arraylineGhost);
            }
        }


        // Prints the milliseconds elapsed since test1 to standard output only. This span covers
        // the selection of transfers through the lineup update, not the first cash commit.
        long test2 = System.nanoTime();
        System.out.println((test2-test1)/1000000);





        // Removes every transfer-centre row, losing offers included, once all the reads above are
        // done.
        sql1.deleteAll();

        // All seven handlers are closed here, after the last database call.
        player_history.close();
        bdhistory.close();
        bdlineup.close();
        bdmanager.close();
        bdplayer.close();
        bdteam.close();
        sql1.close();






    }
    /**
     * For each unique transfer, scans all transfers of the same player, so the cost grows with the
     * product of the two list sizes. bigestoffer starts at 0 and is replaced only by a strictly
     * larger offer, so the earliest of tied top offers wins, and a player whose offers are all 0
     * or less keeps buyer 0 and maximum 0 while still being counted. Example: offers of 500 from
     * team 3, 800 from team 7 and 800 from team 9 give buyer 7, maximum 800 and count 3. A player
     * listed twice in uniqueTransfers gets the same values written again.
     */
    private void setTrasnfersInfoHashs(){
        for(int i = 0; i < uniqueTransfers.size(); i++){
            int bigestoffer = 0;
            int idbidder = 0;
            int count = 0;
            for(int j = 0; j < allTransfers.size(); j ++ ){
                if(uniqueTransfers.get(i).getId_player() == allTransfers.get(j).getId_player()){
                    count++;
                    if(allTransfers.get(j).getofferValue() > bigestoffer ){
                        bigestoffer = allTransfers.get(j).getofferValue();
                        idbidder = allTransfers.get(j).getId_team_buyer();
                    }
                }
            }
            idsBuyers.put(uniqueTransfers.get(i).getId_player(), idbidder);
            maxOffers.put(uniqueTransfers.get(i).getId_player(), bigestoffer);
            numOffers.put(uniqueTransfers.get(i).getId_player(), count);

        }


    }
    /**
     * For each stadium in ascending getId_e order, fetches a group of players and gives each
     * player one random training roll. The roll may raise or lower a single attribute, with odds
     * skewed by that stadium's training level for the chosen group. All modified players are
     * gathered and written back in one update.
     */
    private void trainingUpdate(){
        SQLHandler_player bdplayer = new SQLHandler_player(Test4.this);
        // The stadium handler is used for one read and closed right after it, while the player
        // handler stays open until the end.
        SQLHandler_stadium bdsta = new SQLHandler_stadium(Test4.this);
        int index = 0;


        ArrayList<Stadium> stadiumarray = bdsta.getAllStadiumData();
        bdsta.close();
        ArrayList<Player> auxiliarList = new ArrayList<>();
        //ordeno
        Collections.sort(stadiumarray, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // Casts are needed because the raw Comparator receives Objects. The subtraction
                // sorts stadiums by ascending getId_e.
                Stadium p1 = (Stadium) o1;
                Stadium p2 = (Stadium) o2;
                return p1.getId_e() - p2.getId_e();
            }
        });




        // Each stadium's training levels apply to the players fetched for that stadium's position
        // in the sorted order.
        while(index < stadiumarray.size()){
            // Levels 1, 2, 4 and 5 change the odds below. Any other value leaves the baseline
            // odds.
            int goalgouch = stadiumarray.get(index).getTraining_goalkeeping();
            int deftouch = stadiumarray.get(index).getTraining_defending();
            int passingtouch = stadiumarray.get(index).getTraining_passing();
            int attackingtouch = stadiumarray.get(index).getTraining_attacking();
            int skilltouch = stadiumarray.get(index).getTraining_skill();
            int pacetouch = stadiumarray.get(index).getTraining_pace();
            int physictouch = stadiumarray.get(index).getTraining_physical();
            // The index is incremented before the fetch, so the first sorted stadium is paired
            // with getPlayers(1), the second with getPlayers(2), and so on.
            index++;
            if(index == 0) { continue;}

            ArrayList<Player> teamArrayList = bdplayer.getPlayers(index);







            // Every fetched player gets exactly one group roll.
            for(int i = 0 ; i < teamArrayList.size(); i++){

                int groupToChange = 0;
                double maxValue = 0;

                // Keeps the index of the largest of seven uniform draws, so each group 0 to 6 is
                // chosen with probability 1/7.
                for(int j = 0; j < 7; j++){
                    double valueGroup = Math.random();
                    if(valueGroup > maxValue){
                        maxValue = valueGroup;
                        groupToChange = j;
                    }
                }



                // Group 6 has no flag of its own. The physical block below is reached when every
                // flag is false.
                boolean definingBool = (groupToChange == 1);
                boolean passingBool = (groupToChange == 2);
                boolean attackingBool = (groupToChange == 3);
                boolean skillBool = (groupToChange == 4);
                boolean paceBool = (groupToChange == 5);
                boolean gkBool = (groupToChange == 0);







                //comecar goalkeeper
                if(gkBool){

                    // Improvement needs prob1 < 0.1 and prob2 > 0.1, and decline needs the
                    // reverse. With unscaled draws each has probability 0.09, and neither happens
                    // 0.82 of the time.
                    double prob1 = Math.random();
                    double prob2 = Math.random();
                    //trainning adjust
                    if(goalgouch == 1){
                        // Goalkeeping uses factors of 8 and 4. At level 5, improvement becomes
                        // about 0.79 and decline 0.0025. At level 1 these are reversed, and at
                        // level 4 they are about 0.39 and 0.015.
                        prob1 *= 8;
                        prob2 /= 8;
                    }
                    else if(goalgouch == 2){
                        prob1 *= 4;
                        prob2 /= 4;
                    }
                    else if(goalgouch == 4){
                        prob1 /= 4;
                        prob2 *= 4;
                    }
                    else if(goalgouch == 5){
                        prob1 /= 8;
                        prob2 *= 8;
                    }
                    // only one of the two thresholds met: improve or decline
                    if(prob1 < 0.1 && prob2 > 0.1 ){
                        // Splits the improvement roughly in thirds: above 0.67 is handling, below
                        // 0.33 is aerial, and anything in between is concentration.
                        double prob3 = Math.random();

                        //estes valores tem probabilidades individuais
                        if(teamArrayList.get(i).getPosicao_id() == 0){
                            // Only players with posicao_id 0 can change in this block. An outfield
                            // player who rolls group 0 is left as is.
                            if(prob3 > 0.67){
                                // A raise is allowed while the current value is at most 7 above
                                // the base and below 99. With base 60, 67 becomes 68, after which
                                // the gap of 8 blocks further raises.
                                if( teamArrayList.get(i).getHandling_now() -  teamArrayList.get(i).getHandling() <= 7 &&  teamArrayList.get(i).getHandling_now() < 99 ){
                                    teamArrayList.get(i).setHandling_now( teamArrayList.get(i).getHandling_now() + 1);
                                }
                            }
                            else if(prob3 < 0.33){
                                if( teamArrayList.get(i)
                                        .getAerial_now() -  teamArrayList.get(i)
                                        .getAerial()<= 7 &&  teamArrayList
                                        .get(i).getAerial_now() < 99){
                                    teamArrayList.get(i)
                                            .setAerial_now( teamArrayList.get(i)
                                                    .getAerial_now() + 1);
                                }
                            }
                            else{
                                if(teamArrayList.get(i)
                                        .getConcentration_now() - teamArrayList.get(i)
                                        .getConcentration() <= 7 &&  teamArrayList
                                        .get(i).getConcentration_now() < 99){
                                    teamArrayList.get(i)
                                            .setConcentration_now( teamArrayList.get(i)
                                                    .getConcentration_now() + 1);
                                }
                            }
                        }
                    }





                    else if(prob1 >= 0.1 && prob2 <= 0.1){
                        // Uses the same one-in-three attribute split as the improvement branch.
                        double prob3 = Math.random();

                        //estes valores tem probabilidades individuais
                        if(teamArrayList.get(i).getPosicao_id() == 0){
                            if(prob3 > 0.67){
                                // The first test passes whenever the current value is no more than
                                // 7 above the base. Base 60 with current 50 gives 10 >= -7, so the
                                // only floor is 1, while a current value of 68 cannot drop.
                                if(teamArrayList.get(i)
                                        .getHandling() -  teamArrayList.get(i)
                                        .getHandling_now() >= -7 &&  teamArrayList
                                        .get(i).getHandling_now() > 1){
                                    teamArrayList.get(i)
                                            .setHandling_now( teamArrayList.get(i)
                                                    .getHandling_now() - 1);
                                }
                            }
                            else if(prob3 < 0.33){
                                if(teamArrayList.get(i)
                                        .getAerial() -  teamArrayList.get(i)
                                        .getAerial_now() >= -7 &&  teamArrayList
                                        .get(i).getAerial_now() > 1){
                                    teamArrayList.get(i)
                                            .setAerial_now( teamArrayList.get(i)
                                                    .getAerial_now() - 1);
                                }
                            }
                            else{
                                if(teamArrayList.get(i)
                                        .getConcentration() -  teamArrayList.get(i)
                                        .getConcentration_now() >= -7
                                        &&  teamArrayList.get(i)
                                        .getConcentration_now() > 1){
                                    teamArrayList.get(i)
                                            .setConcentration_now( teamArrayList.get(i)
                                                    .getConcentration_now() - 1);
                                }
                            }
                        }
                    }
                }
                //passo defesa

                if(definingBool){
                    // Outfield groups use factors of 3 and 2. At level 5, improvement is about
                    // 0.29 and decline 0.023. At level 4 they are 0.19 and 0.04, and levels 1 and
                    // 2 swap these.
                    double prob1 = Math.random();
                    double prob2 = Math.random();
                    //trainning adjust
                    if(deftouch == 1){
                        prob1 *= 3;
                        prob2 /= 3;
                    }
                    else if(deftouch == 2){
                        prob1 *= 2;
                        prob2 /= 2;
                    }
                    else if(deftouch == 4){
                        prob1 /= 2;
                        prob2 *= 2;
                    }
                    else if(deftouch == 5){
                        prob1 /= 3;
                        prob2 *= 3;
                    }
                    if(prob1 < 0.1 && prob2 > 0.1 ){
                        // Only players with posicao_id above 0 are affected, so a goalkeeper who
                        // rolls an outfield group keeps his values.
                        if(teamArrayList.get(i)
                                .getPosicao_id() > 0) {
                            // Same cap as the goalkeeping attributes: at most 8 above the base and
                            // never above 99.
                            if (teamArrayList.get(i)
                                    .getDefence_now() - teamArrayList.get(i)
                                    .getDefence() <= 7 && teamArrayList
                                    .get(i).getDefence_now() < 99){
                                teamArrayList.get(i)
                                        .setDefence_now(teamArrayList.get(i)
                                                .getDefence_now() + 1);}

                        }

                    }
                    else if(prob1 >= 0.1 && prob2 <= 0.1){
                        if(teamArrayList.get(i)
                                .getPosicao_id() > 0){
                            // Same decline guard as the goalkeeping attributes, with 1 as the
                            // lowest value.
                            if(teamArrayList.get(i)
                                    .getDefence() -  teamArrayList
                                    .get(i).getDefence_now() >= -7
                                    &&  teamArrayList.get(i)
                                    .getDefence_now() > 1){
                                teamArrayList.get(i)
                                        .setDefence_now(teamArrayList.get(i)
                                                .getDefence_now() - 1);
                            }
                        }
                    }
                }
                //passo passe

                if(passingBool){
                    // Passing repeats the defence scheme exactly, driven by the passing training
                    // level.
                    double prob1 = Math.random();
                    double prob2 = Math.random();
                    //trainning adjust
                    if(passingtouch == 1){
                        prob1 *= 3;
                        prob2 /= 3;
                    }
                    else if(passingtouch == 2){
                        prob1 *= 2;
                        prob2 /= 2;
                    }
                    else if(passingtouch == 4){
                        prob1 /= 2;
                        prob2 *= 2;
                    }
                    else if(passingtouch == 5){
                        prob1 /= 3;
                        prob2 *= 3;
                    }
                    if(prob1 < 0.1 && prob2 > 0.1 ){
                        if(teamArrayList.get(i)
                                .getPosicao_id() > 0) {
                            if (teamArrayList.get(i)
                                    .getPassing_now() - teamArrayList.get(i)
                                    .getPassing() <= 7 && teamArrayList
                                    .get(i).getPassing_now() < 99){
                                teamArrayList.get(i).setPassing_now(teamArrayList
                                        .get(i).getPassing_now() + 1);}

                        }

                    }
                    else if(prob1 >= 0.1 && prob2 <= 0.1){
                        if(teamArrayList.get(i)
                                .getPosicao_id() > 0){
                            if( teamArrayList.get(i)
                                    .getPassing() -  teamArrayList
                                    .get(i).getPassing_now() >= -7
                                    &&  teamArrayList.get(i)
                                    .getPassing_now() > 1){
                                teamArrayList.get(i)
                                        .setPassing_now( teamArrayList
                                                .get(i).getPassing_now() - 1);
                            }
                        }
                    }
                }

                //ataque

                if(attackingBool){
                    // Attacking repeats the defence scheme, driven by the attacking training
                    // level.
                    double prob1 = Math.random();
                    double prob2 = Math.random();
                    //trainning adjust
                    if(attackingtouch == 1){
                        prob1 *= 3;
                        prob2 /= 3;
                    }
                    else if(attackingtouch == 2){
                        prob1 *= 2;
                        prob2 /= 2;
                    }
                    else if(attackingtouch == 4){
                        prob1 /= 2;
                        prob2 *= 2;
                    }
                    else if(attackingtouch == 5){
                        prob1 /= 3;
                        prob2 *= 3;
                    }
                    if(prob1 < 0.1 && prob2 > 0.1 ){
                        if(teamArrayList.get(i)
                                .getPosicao_id() > 0) {
                            if (teamArrayList.get(i)
                                    .getAttacking_now() - teamArrayList.get(i)
                                    .getAttacking() <= 7 && teamArrayList
                                    .get(i).getAttacking_now() < 99){
                                teamArrayList.get(i)
                                        .setAttacking_now(teamArrayList
                                                .get(i).getAttacking_now() + 1);}

                        }

                    }
                    else if(prob1 >= 0.1 && prob2 <= 0.1){
                        if(teamArrayList.get(i)
                                .getPosicao_id() > 0){
                            if(teamArrayList.get(i)
                                    .getAttacking() -  teamArrayList
                                    .get(i).getAttacking_now() >= -7
                                    &&  teamArrayList.get(i)
                                    .getAttacking_now() > 1){
                                teamArrayList.get(i)
                                        .setAttacking_now( teamArrayList
                                                .get(i).getAttacking_now() - 1);
                            }
                        }
                    }
                }

                //habilidade

                if(skillBool){
                    // Skill repeats the defence scheme, driven by the skill training level.
                    double prob1 = Math.random();
                    double prob2 = Math.random();
                    //trainning adjust
                    if(skilltouch == 1){
                        prob1 *= 3;
                        prob2 /= 3;
                    }
                    else if(skilltouch == 2){
                        prob1 *= 2;
                        prob2 /= 2;
                    }
                    else if(skilltouch == 4){
                        prob1 /= 2;
                        prob2 *= 2;
                    }
                    else if(skilltouch == 5){
                        prob1 /= 3;
                        prob2 *= 3;
                    }
                    if(prob1 < 0.1 && prob2 > 0.1 ){
                        if(teamArrayList.get(i)
                                .getPosicao_id() > 0) {
                            if (teamArrayList.get(i)
                                    .getSkill_now() - teamArrayList.get(i)
                                    .getSkill() <= 7 && teamArrayList
                                    .get(i).getSkill_now() < 99){
                                teamArrayList.get(i)
                                        .setSkill_now(teamArrayList
                                                .get(i).getSkill_now() + 1);}

                        }

                    }
                    else if(prob1 >= 0.1 && prob2 <= 0.1){
                        if(teamArrayList.get(i)
                                .getPosicao_id() > 0){
                            if(teamArrayList.get(i)
                                    .getSkill() -  teamArrayList
                                    .get(i).getSkill_now() >= -7
                                    &&  teamArrayList.get(i)
                                    .getSkill_now() > 1){
                                teamArrayList.get(i)
                                        .setSkill_now( teamArrayList
                                                .get(i).getSkill_now() - 1);
                            }
                        }
                    }
                }

                //velocidade

                if(paceBool){
                    // Pace repeats the defence scheme, driven by the pace training level.
                    double prob1 = Math.random();
                    double prob2 = Math.random();
                    //trainning adjust
                    if(pacetouch == 1){
                        prob1 *= 3;
                        prob2 /= 3;
                    }
                    else if(pacetouch == 2){
                        prob1 *= 2;
                        prob2 /= 2;
                    }
                    else if(pacetouch == 4){
                        prob1 /= 2;
                        prob2 *= 2;
                    }
                    else if(pacetouch == 5){
                        prob1 /= 3;
                        prob2 *= 3;
                    }
                    if(prob1 < 0.1 && prob2 > 0.1 ){
                        if(teamArrayList.get(i)
                                .getPosicao_id() > 0) {
                            if (teamArrayList.get(i)
                                    .getPace_now() - teamArrayList.get(i)
                                    .getPace() <= 7 && teamArrayList
                                    .get(i).getPace_now() < 99){
                                teamArrayList.get(i)
                                        .setPace_now(teamArrayList
                                                .get(i).getPace_now() + 1);}

                        }

                    }
                    else if(prob1 >= 0.1 && prob2 <= 0.1){
                        if(teamArrayList.get(i)
                                .getPosicao_id() > 0){
                            if(teamArrayList.get(i)
                                    .getPace() - teamArrayList
                                    .get(i).getPace_now() >= -7
                                    && teamArrayList.get(i)
                                    .getPace_now() > 1){
                                teamArrayList.get(i).setPace_now( teamArrayList
                                        .get(i).getPace_now() - 1);
                            }
                        }
                    }
                }

                //fisico

                if(!definingBool && !passingBool && !skillBool && !paceBool && !attackingBool && !gkBool){
                    // Physical training is reached only for group 6 and follows the same odds,
                    // caps and outfield-only rule.
                    double prob1 = Math.random();
                    double prob2 = Math.random();
                    //trainning adjust
                    if(physictouch == 1){
                        prob1 *= 3;
                        prob2 /= 3;
                    }
                    else if(physictouch == 2){
                        prob1 *= 2;
                        prob2 /= 2;
                    }
                    else if(physictouch == 4){
                        prob1 /= 2;
                        prob2 *= 2;
                    }
                    else if(physictouch == 5){
                        prob1 /= 3;
                        prob2 *= 3;
                    }
                    if(prob1 < 0.1 && prob2 > 0.1 ){
                        if(teamArrayList.get(i)
                                .getPosicao_id() > 0) {
                            if (teamArrayList.get(i)
                                    .getPhysical_now() - teamArrayList.get(i)
                                    .getPhysical() <= 7 && teamArrayList
                                    .get(i).getPhysical_now() < 99){
                                teamArrayList.get(i)
                                        .setPhysical_now(teamArrayList
                                                .get(i).getPhysical_now() + 1);}

                        }

                    }
                    else if(prob1 >= 0.1 && prob2 <= 0.1){
                        if(teamArrayList.get(i)
                                .getPosicao_id() > 0){
                            if(teamArrayList.get(i)
                                    .getPhysical() -  teamArrayList.get(i)
                                    .getPhysical_now() >= -7
                                    &&  teamArrayList.get(i)
                                    .getPhysical_now() > 1){
                                teamArrayList.get(i)
                                        .setPhysical_now( teamArrayList.get(i)
                                                .getPhysical_now() - 1);
                            }
                        }
                    }
                }
            }

            // Players from every stadium are collected so the database is written once after the
            // loop.
            auxiliarList.addAll(teamArrayList);
            teamArrayList.clear();
        }






        // A single write covers every fetched player, changed or not. Players not returned for any
        // stadium position are never touched.
        bdplayer.updateAttributes(auxiliarList);



        // Clears the local stadium list once all players have been written.
        stadiumarray.clear();
        bdplayer.close();


    }
}
