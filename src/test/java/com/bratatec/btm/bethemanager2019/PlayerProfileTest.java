/*
 * Drives the player profile screen under Robolectric, with the user managing club 30 and club 31
 * on the other side of each deal. Each test opens the profile the way the squad list does and
 * reads labels and button state from the views. It also reads players, cash and listings back
 * through the SQLite handlers. Helpers pick a player whose sale leaves his club at or above the
 * position minimum, move players out to team 70 to shrink a squad, and set or read club cash, so
 * that buying, listing, offers and each refusal message can be reached. Offer rounds run inline
 * because setup overrides the async executor, and the executor is reset after every test.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayerProfileTest {

    /**
     * USER is the club the new game is started for; OTHER is the club whose players the user tries
     * to buy.
     */
    private static final int USER = 30, OTHER = 31;
    /** Fewest players a club keeps in each position when one is sold: GK, DEF, MID, ATK. */
    private static final int[] MINIMUM = {3, 6, 6, 4};
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newGame() throws Exception {
        // Every test starts from a newly built game in which USER is the manager's club.
        TestWorld.newGame(context, 0, USER);
        // the offer round runs at once, on the main thread
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetExecutor() {
        // Puts back the default executor so the inline one set in newGame does not outlast the
        // test.
        ShadowPausedAsyncTask.reset();
    }

    /** Started as Squad_players_frag starts it. */
    private PlayerProfile open(int id_player) {
        // setup() runs create, start and resume, so the labels asserted by the tests are already
        // filled when this returns.
        Intent intent = new Intent(context, PlayerProfile.class).putExtra("player_id", id_player);
        return Robolectric.buildActivity(PlayerProfile.class, intent).setup().get();
    }

    private static String text(PlayerProfile profile, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private ArrayList<Player> squad(int team) {
        SQLHandler_player players = new SQLHandler_player(context);
        ArrayList<Player> squad = players.getPlayers(team);
        players.close();
        return squad;
    }

    /** A field player whose club keeps enough players in his position to let him go. */
    private Player sellable(int team) {
        ArrayList<Player> squad = squad(team);
        int[] count = new int[4];
        // Counts squad members per position index: 0 goalkeeper, 1 defender, 2 midfielder, 3
        // attacker.
        for (Player p : squad) count[p.getPosicao_id()]++;
        for (Player p : squad) {
            // Returns the first field player whose position count reaches its minimum; goalkeepers
            // (index 0) are never returned. For example, with 7 defenders and MINIMUM[1] = 6 the
            // first defender in squad order qualifies.
            if (p.getPosicao_id() > 0 && count[p.getPosicao_id()] >= MINIMUM[p.getPosicao_id()]) return p;
        }
        // Reached only when no field position reaches its minimum.
        throw new AssertionError("no sellable player in team " + team);
    }

    private void moveAway(int team, int position, int keep) {
        SQLHandler_player players = new SQLHandler_player(context);
        // Keeps the first keep players of the given position, or of the whole squad when position
        // is negative, and moves each later one to team 70.
        int kept = 0;
        for (Player p : players.getPlayers(team)) {
            if (position < 0 || p.getPosicao_id() == position) {
                // kept++ is compared before it grows, so iterations 0 to keep-1 stay. For example,
                // keep 5 of 7 defenders: the 6th and 7th leave.
                if (kept++ >= keep) players.setIdTeam(p.getId_jog(), 70);
            }
        }
        players.close();
    }

    private long cash(int team) {
        SQLHandler_team teams = new SQLHandler_team(context);
        long cash = teams.getTeamCashByID(team);
        teams.close();
        return cash;
    }

    private void setCash(long cash, int team) {
        SQLHandler_team teams = new SQLHandler_team(context);
        // Argument order is cash first, then team.
        teams.setCash(cash, team);
        teams.close();
    }

    private static void answerYes() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Clicks Yes on the newest alert dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that anything the click posted runs before the test reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anotherClubsPlayerOpensOnEachTab() {
        Player player = sellable(OTHER);
        PlayerProfile profile = open(player.getId_jog());
        assertEquals(player.getName(), text(profile, R.id.player_name));
        SQLHandler_team teams = new SQLHandler_team(context);
        assertEquals(teams.getTeamNameByID(OTHER), text(profile, R.id.player_team_name));
        teams.close();
        // The first tab shows the player's name, his club and his defending value.
        assertEquals(Integer.toString(player.getDefence_now()), text(profile, R.id.player_defending));

        NavigationTabStrip tabs = profile.findViewById(R.id.playerprofile_tabstrip);
        tabs.setTabIndex(1, true);
        // Each tab switch is followed by an idle so that the tab's content is shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Integer.parseInt(text(profile, R.id.history_career_teams)) >= 1);
        tabs.setTabIndex(2, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(profile.findViewById(R.id.listview_player_transfers));

        Player goalkeeper = squad(OTHER).get(0);
        // Starts from the first squad member and ends on the last goalkeeper met in the loop.
        for (Player p : squad(OTHER)) if (p.getPosicao_id() == 0) goalkeeper = p;
        PlayerProfile gk = open(goalkeeper.getId_jog());
        // A goalkeeper's profile shows handling in place of the field attributes.
        assertEquals(Integer.toString(goalkeeper.getHandling_now()), text(gk, R.id.player_handling));
    }

    @Test
    public void buyingMovesThePlayerToTheUserAndTakesThePriceFromTheCash() {
        Player player = sellable(OTHER);
        // Gives the user enough cash that no cash check can refuse the purchase.
        setCash(500000000L, USER);
        long sellerCash = cash(OTHER);
        PlayerProfile profile = open(player.getId_jog());
        profile.findViewById(R.id.bt_buy_sell).performClick();
        answerYes();

        // A completed purchase closes the profile.
        assertTrue(profile.isFinishing());
        SQLHandler_player players = new SQLHandler_player(context);
        assertEquals(USER, players.getPlayerByID(player.getId_jog()).getId_team());
        players.close();
        // The price is measured as the fall in the user's cash and must equal the rise in the
        // seller's cash, so the money only moves between the two clubs.
        long price = 500000000L - cash(USER);
        assertEquals(price, cash(OTHER) - sellerCash);
        // The price must be within 50000 of value × 3.824. For example, a value of 1,000,000 must
        // cost between 3,774,000 and 3,874,000.
        assertEquals(player.getValor() * 3.824, price, 50000);

        // the transfer is in the player's history tab
        PlayerProfile bought = open(player.getId_jog());
        ((NavigationTabStrip) bought.findViewById(R.id.playerprofile_tabstrip)).setTabIndex(2, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Reopening the bought player shows exactly one transfer row: the purchase just made.
        assertEquals(1, ((ListView) bought.findViewById(R.id.listview_player_transfers)).getAdapter().getCount());
    }

    @Test
    public void listingAnOwnPlayerGivesOffersAndAcceptingOneRecordsTheSale() {
        Player player = sellable(USER);
        PlayerProfile profile = open(player.getId_jog());
        profile.findViewById(R.id.bt_buy_sell).performClick();
        answerYes();

        // up to three rounds, as Refresh allows, until a club bids
        Dialog offers = ShadowDialog.getLatestDialog();
        // round runs 1 to 2, so at most two Refresh clicks follow the first offer round, three
        // rounds in all. The loop ends early once offer_number is no longer "0".
        for (int round = 1; round < 3 && "0".equals(((TextView) offers.findViewById(R.id.offer_number)).getText().toString()); round++) {
            offers.findViewById(R.id.bt_refresh).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Refresh can put up a new dialog, so the latest one is fetched again after each
            // click.
            offers = ShadowDialog.getLatestDialog();
        }
        assertTrue(offers instanceof PlayerProfile_offer_dialog);
        // Strips every non-digit character, such as separators or a currency sign, before parsing
        // the shown offer.
        int best = Integer.parseInt(((TextView) offers.findViewById(R.id.offer_value)).getText().toString().replaceAll("\\D", ""));
        // The best offer is never below the player's value.
        assertTrue(best >= player.getValor());
        offers.findViewById(R.id.bt_yes).performClick();
        // Accepting an offer dismisses the offer dialog.
        assertFalse(offers.isShowing());

        SQLHandler_transferCentre centre = new SQLHandler_transferCentre(context);
        int top = 0, buyer = 0;
        // Finds the highest offer stored for this player and the club that made it.
        for (TransferCentre t : centre.getTransfersById(player.getId_jog())) {
            if (t.getofferValue() > top) {
                top = t.getofferValue();
                buyer = t.getId_team_buyer();
            }
        }
        // Accepting leaves the player among USER's players up for sale.
        assertTrue(centre.getUserPlayersSellingIds(USER).contains(player.getId_jog()));
        centre.close();
        // The stored top offer and its buyer must match the value and club name the dialog showed.
        assertEquals(best, top);
        SQLHandler_team teams = new SQLHandler_team(context);
        assertEquals(teams.getTeamNameByID(buyer), ((TextView) offers.findViewById(R.id.offer_team_name)).getText().toString());
        teams.close();
        // listed now: the button refuses a second listing
        assertFalse(profile.findViewById(R.id.bt_buy_sell).isClickable());
    }

    @Test
    public void buyingIsRefusedWithoutCashForAListedPlayerInWeek27AndWhenTheSellerRunsShort() {
        Player player = sellable(OTHER);
        setCash(0, USER);
        PlayerProfile poor = open(player.getId_jog());
        // With zero cash the screen shows BuyNow_3 and the buy button is disabled.
        assertEquals(context.getString(R.string.BuyNow_3), text(poor, R.id.buySell_info));
        assertFalse(poor.findViewById(R.id.bt_buy_sell).isClickable());
        // Cash is restored so that the later refusals come from other causes.
        setCash(500000000L, USER);

        SQLHandler_transferCentre centre = new SQLHandler_transferCentre(context);
        // Listing the player on the transfer centre with OTHER as seller makes the screen show
        // BuyNow_2, prefixed with his name.
        centre.addTransfer(player.getId_jog(), 0, 0, OTHER);
        assertEquals(player.getName() + context.getString(R.string.BuyNow_2), text(open(player.getId_jog()), R.id.buySell_info));
        // deleteAll removes the listing so it cannot affect the checks that follow.
        centre.deleteAll();
        centre.close();

        SQLHandler_info info = new SQLHandler_info(context);
        info.setWeek(27);
        // Week 27 gives BuyNow_9; the week is set back to 1 straight after so the rest runs in an
        // ordinary week.
        assertEquals(context.getString(R.string.BuyNow_9), text(open(player.getId_jog()), R.id.buySell_info));
        info.setWeek(1);
        info.close();

        SQLHandler_team teams = new SQLHandler_team(context);
        String seller = teams.getTeamNameByID(OTHER);
        teams.close();
        // Leaves the seller one below the minimum in the player's position; for defenders that
        // keeps 5 of them.
        moveAway(OTHER, player.getPosicao_id(), MINIMUM[player.getPosicao_id()] - 1);
        // The message depends on the position: BuyNow_5, 6 or 7 for defender, midfielder or
        // attacker. Slot 0 is never used because sellable returns no goalkeepers.
        assertEquals(seller + context.getString(new int[]{0, R.string.BuyNow_5, R.string.BuyNow_6, R.string.BuyNow_7}[player.getPosicao_id()]),
                text(open(player.getId_jog()), R.id.buySell_info));
        // Keeps only the first 18 players of the whole squad, which gives the squad-size message
        // BuyNow_10 after the club name.
        moveAway(OTHER, -1, 18);
        assertEquals(seller + context.getString(R.string.BuyNow_10), text(open(player.getId_jog()), R.id.buySell_info));
    }

    @Test
    public void sellingIsRefusedBelowTheSquadSizeAndThePositionMinimum() {
        Player player = sellable(USER);
        // four players of other positions leave: 18 remain, his position still complete
        SQLHandler_player players = new SQLHandler_player(context);
        // moved caps the departures at four, taken only from field positions other than the
        // player's.
        int moved = 0;
        for (Player p : squad(USER)) {
            if (p.getPosicao_id() != player.getPosicao_id() && p.getPosicao_id() > 0 && moved < 4) {
                players.setIdTeam(p.getId_jog(), 70);
                moved++;
            }
        }
        players.close();
        PlayerProfile profile = open(player.getId_jog());
        // With 18 players left the screen gives SellNow_0 and the sell button is disabled.
        assertEquals(context.getString(R.string.SellNow_0), text(profile, R.id.buySell_info));
        assertFalse(profile.findViewById(R.id.bt_buy_sell).isClickable());

        // The player's own position now drops one below its minimum, giving SellNow_2, 3 or 4 for
        // defender, midfielder or attacker.
        moveAway(USER, player.getPosicao_id(), MINIMUM[player.getPosicao_id()] - 1);
        assertEquals(context.getString(new int[]{0, R.string.SellNow_2, R.string.SellNow_3, R.string.SellNow_4}[player.getPosicao_id()]),
                text(open(player.getId_jog()), R.id.buySell_info));
        // Keeps two goalkeepers, one under the minimum of 3. The last goalkeeper found is the one
        // opened, and his profile must give SellNow_1.
        moveAway(USER, 0, 2);
        Player goalkeeper = null;
        for (Player p : squad(USER)) if (p.getPosicao_id() == 0) goalkeeper = p;
        assertEquals(context.getString(R.string.SellNow_1), text(open(goalkeeper.getId_jog()), R.id.buySell_info));
    }
}
