/*
 * Drives the transfer market and both negotiation screens on a new game in which the user runs
 * club 30. Setup lists one outfield player and one goalkeeper of club 40, each with a rival bid
 * from club 32, and also lists one of the user's own players. The tests then read the market list
 * and its search, and push offers through the proposal dialogs. The helpers fill the offer box,
 * tap dialog buttons and idle the main looper. They then read the user's stored bid and club cash
 * back from the database to check what an accepted offer wrote.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.NumberFormat;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    private static final int USER = 30;
    private final Context context = RuntimeEnvironment.getApplication();
    private Player outfield, goalkeeper;

    /** Lists an outfield player and a goalkeeper of club 40, each with a bid from club 32, and one of the user's players. */
    @Before
    public void loadWorldAndList() throws Exception {
        TestWorld.newGame(context, 0, USER);
        long cash = cash();
        SQLHandler_player sql_player = new SQLHandler_player(context);
        for (Player p : sql_player.getPlayers(40)) {
            // Only players worth at most half the user's cash are taken, which leaves room for the
            // tests' offers above value. The first position-0 player becomes the goalkeeper and
            // the first position-3 player becomes the outfield one.
            if (p.getValor() > cash / 2) continue;
            if (p.getPosicao_id() == 0 && goalkeeper == null) goalkeeper = p;
            if (p.getPosicao_id() == 3 && outfield == null) outfield = p;
        }
        SQLHandler_transferCentre sql_transfer = new SQLHandler_transferCentre(context);
        for (Player p : new Player[]{outfield, goalkeeper}) {
            // Each player gets a row with buyer 0 and offer 0, then a bid from club 32 worth
            // 100,000 above value, with club 40 as seller in both.
            sql_transfer.addTransfer(p.getId_jog(), 0, 0, 40);
            sql_transfer.addTransfer(p.getId_jog(), 32, p.getValor() + 100000, 40);
        }
        // The user's own listed player stays off his market.
        sql_transfer.addTransfer(sql_player.getPlayers(USER).get(0).getId_jog(), 0, 0, USER);
        sql_transfer.close();
        sql_player.close();
    }

    private static long cash() {
        SQLHandler_team sql_team = new SQLHandler_team(RuntimeEnvironment.getApplication());
        long cash = sql_team.getTeamCashByID(USER);
        sql_team.close();
        return cash;
    }

    private static AlertDialog propose(Activity screen, long offer) {
        ((EditText) screen.findViewById(R.id.nego_editText)).setText(String.valueOf(offer));
        screen.findViewById(R.id.bt_proposal).performClick();
        // Returns the dialog the proposal click opened, read from Robolectric's record of the
        // latest alert dialog.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling the main looper runs whatever the click posted before the test reads the
        // database.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int userBid(int id_player) {
        SQLHandler_transferCentre sql_transfer = new SQLHandler_transferCentre(RuntimeEnvironment.getApplication());
        int bid = -1;
        for (TransferCentre t : sql_transfer.getTransfersById(id_player)) {
            // Keeps the last matching row, so -1 means the user has no bid on the player.
            if (t.getId_team_buyer() == USER) bid = t.getofferValue();
        }
        sql_transfer.close();
        return bid;
    }

    @Test
    public void marketListsListedPlayersAndSearchFindsOneByName() throws Exception {
        Market market = Robolectric.buildActivity(Market.class, new Intent(context, Market.class).putExtra("id_user", USER)).setup().get();
        ListView listed = market.findViewById(R.id.listview_market);
        // Two rows: the outfield player and the goalkeeper, with the user's own listed player left
        // out.
        assertEquals(2, listed.getAdapter().getCount());

        market.findViewById(R.id.bt_market_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment search = (DialogFragment) market.getSupportFragmentManager().findFragmentByTag("search");
        ListView found = search.getDialog().findViewById(R.id.market_search_listview1);
        ((EditText) search.getDialog().findViewById(R.id.market_search_name)).setText(goalkeeper.getName());
        // The adapter filters on its own thread and publishes on the main one.
        for (int i = 0; i < 200 && found.getAdapter().getCount() > 1; i++) {
            // Up to 200 waits of 10 ms, about two seconds, until the filter narrows the list to
            // one row.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(goalkeeper.getName(), ((Player) found.getAdapter().getItem(0)).getName());

        // Tapping the goalkeeper's row must open the goalkeeper negotiation screen for that player
        // id.
        found.performItemClick(null, 0, 0);
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(PlayerNegotiations_GK.class.getName(), next.getComponent().getClassName());
        assertEquals(goalkeeper.getId_jog(), next.getIntExtra("player_id", 0));
    }

    @Test
    public void outfieldBidGoesThroughThreeRoundsToAFinalOfferKeptAndPaid() {
        long before = cash();
        Activity screen = Robolectric.buildActivity(PlayerNegotiations.class,
                new Intent(context, PlayerNegotiations.class).putExtra("player_id", outfield.getId_jog())).setup().get();
        int offer = outfield.getValor() + 50000;
        // Three proposals are each dismissed with the neutral button to go another round.
        for (int round = 0; round < 3; round++) {
            press(propose(screen, offer), DialogInterface.BUTTON_NEUTRAL);
        }
        AlertDialog last = propose(screen, offer);
        // The fourth proposal is final: its dialog no longer shows the neutral button, so
        // accepting is the way on.
        assertFalse(last.getButton(DialogInterface.BUTTON_NEUTRAL).isShown());
        press(last, DialogInterface.BUTTON_POSITIVE);

        assertEquals(offer, userBid(outfield.getId_jog()));
        // Accepting stores the offer as the user's bid and takes it from cash at once; after that,
        // the proposal button no longer takes clicks.
        assertEquals(before - offer, cash());
        assertFalse(screen.findViewById(R.id.bt_proposal).isClickable());
    }

    @Test
    public void goalkeeperBidMadeFinalAtOnceIsKeptAndPaid() {
        long before = cash();
        Activity screen = Robolectric.buildActivity(PlayerNegotiations_GK.class,
                new Intent(context, PlayerNegotiations_GK.class).putExtra("player_id", goalkeeper.getId_jog())).setup().get();
        // An offer of exactly the player's value is accepted, so the value is an inclusive floor.
        int offer = goalkeeper.getValor();
        press(propose(screen, offer), DialogInterface.BUTTON_POSITIVE);

        assertEquals(offer, userBid(goalkeeper.getId_jog()));
        assertEquals(before - offer, cash());
    }

    @Test
    public void offerBelowValueOrAboveCashIsRefusedWithItsMessage() {
        long before = cash();
        Activity screen = Robolectric.buildActivity(PlayerNegotiations.class,
                new Intent(context, PlayerNegotiations.class).putExtra("player_id", outfield.getId_jog())).setup().get();
        NumberFormat whole = NumberFormat.getInstance();
        whole.setMaximumFractionDigits(0);

        // One below value gets popup 0 followed by the value, formatted in the default locale with
        // no decimals.
        propose(screen, outfield.getValor() - 1);
        assertEquals(context.getString(R.string.negotiations_popup_0) + whole.format(outfield.getValor()),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // One above cash gets popup 1, the cash and a full stop. Neither refusal spends money or
        // disables the button.
        propose(screen, before + 1);
        assertEquals(context.getString(R.string.negotiations_popup_1) + whole.format(before) + ".",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(before, cash());
        assertTrue(screen.findViewById(R.id.bt_proposal).isClickable());
    }
}
