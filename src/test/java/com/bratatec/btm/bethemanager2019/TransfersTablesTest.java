/*
 * Fills the transfer centre and transfer history tables directly and checks their queries: bids
 * grouped per player, the winning bid per player, per-buyer spending, and season totals and
 * records from completed moves. The first test also passes the winning bids to the history table.
 * Players are added to the player table beforehand so that each history row can carry the player's
 * value.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TransfersTablesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bidsAreKeptPerPlayerAndTheHighestWins() {
        SQLHandler_transferCentre db = new SQLHandler_transferCentre(context);
        // As the assertions below use them, the arguments are player, buying team, bid and selling
        // team. Player 10 has only a zero bid, so it counts as listed but never wins.
        db.addTransfer(10, 0, 0, 1);          // listed, no bid
        db.addTransfer(11, 3, 500000, 2);
        db.addTransfer(11, 4, 900000, 2);
        db.addTransfer(11, 5, 900000, 2);     // a tie goes to the earlier bid
        db.addTransfer(11, 6, 100, 2);        // the user's negotiation opens with a token bid
        // The user's bid rises from 100 to 700,000. That is still below the 900,000 tie, so team
        // 4, which bid first, wins player 11.
        db.updateProposal(11, 6, 700000);
        db.addTransfer(12, 3, 300000, 1);

        assertEquals(3, db.getIDsOffers().size());
        assertEquals(3, db.getAllUniqueTransfers().size());
        assertEquals(4, db.getTransfersById(11).size());
        assertEquals(900000, db.getMaxTransfersById(11));
        assertEquals(0, db.getMaxTransfersById(99));

        ArrayList<TransferCentre> winners = db.getMaxValueTransfers();
        assertEquals(2, winners.size());
        HashMap<Integer, TransferCentre> byPlayer = new HashMap<>();
        for (TransferCentre t : winners) byPlayer.put(t.getId_player(), t);
        assertEquals(4, byPlayer.get(11).getId_team_buyer());
        assertEquals(3, byPlayer.get(12).getId_team_buyer());

        // The weekly update records each winning bid: seller to buyer, with the player's value.
        SQLHandler_player players = new SQLHandler_player(context);
        ArrayList<Player> squad = new ArrayList<>();
        squad.add(new Player(2, 11, "Eleven", "MED", 0, 3.0, 650000));
        squad.add(new Player(1, 12, "Twelve", "DEF", 0, 2.0, 250000));
        players.addPlayer(squad);
        players.close();
        SQLHandler_transferHistory history = new SQLHandler_transferHistory(context);
        history.addTransfer(1, 6, winners, context);
        TransferHistory first = history.getAllTransfers().get(0);
        assertEquals(2, first.getOldTeamID());
        assertEquals(4, first.getNewTeamID());
        assertEquals(900000, first.getTransferValue());
        assertEquals(650000, first.getPlayerValue());
        history.close();

        // Team 3 bid 500,000 for player 11 and 300,000 for player 12, 800,000 in all, even though
        // it won only player 12.
        assertEquals(800000L, (long) db.SumofferValuesByIDbuyer().get(3));
        assertEquals(800000, db.getMoneyInvestedOnMarketById(3));
        // Players 10 and 12 are the two being sold by team 1.
        assertEquals(2, db.getUserPlayersSellingIds(1).size());

        // Removes all four bids for player 11, leaving the rows for players 10 and 12.
        db.deleteByIDplayer(11);
        assertEquals(2, db.getAllTransfers().size());
        db.close();
    }

    @Test
    public void historyGivesSeasonTotalsAndRecords() {
        SQLHandler_transferHistory db = new SQLHandler_transferHistory(context);
        db.addTransfer(1, 5, 2, 7, 1000000, 3000000, 40);
        db.addTransfer(1, 9, 3, 7, 1000000, 5000000, 41);
        db.addTransfer(2, 3, 7, 4, 2000000, 4000000, 40);

        // Team 7 bought players 40 and 41 in season 1 for 3,000,000 + 5,000,000 = 8,000,000, and
        // it sold only in season 2.
        assertEquals(8000000, db.getTotalValueBought(7, 1));
        assertEquals(2, db.getNumBought(7, 1));
        assertEquals(0, db.getNumSold(7, 1));
        assertEquals(4000000, db.getTotalValueSold(7, 2));

        assertEquals(41, db.getRecordArrivalPlayerID_byTeam(7));
        assertEquals(5000000, db.getRecordArrivalPlayerValue_byTeam(7));
        // A team with no departures gives 0 rather than failing.
        assertEquals(0, db.getRecordDeparturePlayerID_byTeam(50));
        // The record sums each player's moves: player 40's 3,000,000 + 4,000,000 = 7,000,000 beats
        // player 41's 5,000,000.
        assertEquals(40, db.getRecordTransfersValuesPlayerID());
        assertEquals(7000000L, db.getRecordTransfersValues());
        // Team 7 appears in all three rows, twice as buyer and once as seller.
        assertEquals(3, (int) db.getRecordNumTransfs().get(7));
        db.close();
    }
}
