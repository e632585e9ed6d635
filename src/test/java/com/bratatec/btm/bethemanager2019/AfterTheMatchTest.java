/*
 * Robolectric tests for the screens after a league match. They cover the results list per
 * division, a CPU club's offer for one of the user's players, the news screen that settles bids
 * and moves the week on, and the weekly coin bonus. Every test starts from a new season with one
 * week played. Background tasks run on a real thread pool, so the tests either idle the main
 * looper or poll it until the screen finishes. The helpers read the lineup, team cash and adapter
 * rows straight from the SQL handlers and views.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class AfterTheMatchTest {

    /**
     * BUYER is team 1. It plays the CPU club making offers and the club whose listed player the
     * user bids for.
     */
    static final int USER = MatchTest.USER, BUYER = 1;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Gives the results and after-match screens a played week 1 to show, with USER as the
        // user's club.
        MatchDayWorld.newSeason(context, USER);
        MatchDayWorld.playWeek(context, USER);
        // Background work runs at once, so Continue does not queue behind the news screen's
        // 4.7 s "connecting" pause.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Reads the lineup map with key 1 for the keeper and key 2 for an outfield player, then loads
     * that player's full record by ID.
     */
    private Player userPlayer(boolean keeper) {
        SQLHandler_lineup lineup = new SQLHandler_lineup(context);
        int id = lineup.getLineup().get(keeper ? 1 : 2);
        lineup.close();
        SQLHandler_player players = new SQLHandler_player(context);
        Player p = players.getPlayerByID(id);
        players.close();
        return p;
    }

    private Activity offerScreen(Class<? extends Activity> screen, Player p) {
        // Passes the three extras the offer screens read: the buying team, the player on offer and
        // the user's team.
        Intent intent = new Intent(context, screen).putExtra("id_team_buyer", BUYER)
                .putExtra("id_player_sell", p.getId_jog()).putExtra("userTeam_id", USER);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Strips every non-digit, so a formatted amount such as "1,234,567" is read back as 1234567
     * whatever grouping the locale uses.
     */
    private static long digits(TextView view) {
        return Long.parseLong(view.getText().toString().replaceAll("[^0-9]", ""));
    }

    private long cash(int team) {
        SQLHandler_team teams = new SQLHandler_team(context);
        long cash = teams.getTeamCashByID(team);
        teams.close();
        return cash;
    }

    /**
     * Presses the button, answers yes on the confirmation alert it opens, then idles the main
     * looper so work posted by the click runs before the test checks the database.
     */
    private static void confirm(Activity screen, int button) {
        screen.findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each division's tab should list seven home rows. For every week-1 result in that division,
     * the score shown beside the home team's name must equal the stored home goals.
     */
    @Test
    public void theWeeksResultsShowByDivisionAndContinueGoesOnToTheNews() {
        Intent intent = new Intent(context, PosMatchFixtures.class).putExtra("div_user", 3).putExtra("week", 1)
                .putExtra("idPlayer", USER);
        Activity screen = Robolectric.buildActivity(PosMatchFixtures.class, intent).setup().get();
        ListShown list = new ListShown(screen, R.id.posMatch_listview);
        SQLHandler_team teams = new SQLHandler_team(context);
        SQLHandler_result results = new SQLHandler_result(context);
        for (int div : new int[]{3, 1}) {
            ((com.gigamole.navigationtabstrip.NavigationTabStrip) screen.findViewById(R.id.posMatch_div_tabstrip)).setTabIndex(div - 1, false);
            ArrayList<String> shown = list.texts(R.id.fix_champ_homeName), scores = list.texts(R.id.fix_champ_resultHome);
            assertEquals(7, shown.size());
            for (Result r : results.getAllResultsChampWeek(1)) {
                if (r.getDivision() == div) {
                    int row = shown.indexOf(teams.getTeamNameByID(r.getId_home()));
                    assertEquals(String.valueOf(r.getGoalsHome()), scores.get(row));
                }
            }
        }
        teams.close();
        results.close();

        // Continue may open the offer screen, and startsWith also admits the keeper variant
        // PosMatchPlayerOffer_gk. Otherwise it goes straight to the news.
        screen.findViewById(R.id.bt_posMatch).performClick();
        String next = shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
        assertTrue(next, next.startsWith(PosMatchPlayerOffer.class.getName()) || next.equals(PosMatchNews.class.getName()));
    }

    @Test
    public void anAcceptedCpuOfferMovesThePlayerToTheBuyerAndPaysTheUser() {
        Player sold = userPlayer(false);
        long userCash = cash(USER), buyerCash = cash(BUYER);
        Activity screen = offerScreen(PosMatchPlayerOffer.class, sold);
        long offer = digits((TextView) screen.findViewById(R.id.offer_value));
        // The shown offer must lie between 1.44 and 2.66 times the player's value. For a value of
        // 1,000,000 that is 1,440,000 to 2,660,000.
        assertTrue(offer >= sold.getValor() * 1.44 && offer <= sold.getValor() * 2.66);

        confirm(screen, R.id.bt_yes);

        SQLHandler_player players = new SQLHandler_player(context);
        assertEquals(BUYER, players.getPlayerByID(sold.getId_jog()).getId_team());
        players.close();
        // The money moves by exactly the offer, added to the user's cash and taken from the
        // buyer's.
        assertEquals(userCash + offer, cash(USER));
        assertEquals(buyerCash - offer, cash(BUYER));
        SQLHandler_lineup lineup = new SQLHandler_lineup(context);
        // The sold player must also leave the user's lineup, not only change team.
        assertFalse(lineup.getLineup().containsValue(sold.getId_jog()));
        lineup.close();
        assertEquals(PosMatchNews.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedOfferForTheKeeperLeavesEverythingAsItWas() {
        Player keeper = userPlayer(true);
        long userCash = cash(USER);
        Activity screen = offerScreen(PosMatchPlayerOffer_gk.class, keeper);
        assertEquals(keeper.getName(), ((TextView) screen.findViewById(R.id.player_name)).getText().toString());

        // Refusing must leave the keeper at USER and the user's cash unchanged, and still lead on
        // to the news.
        confirm(screen, R.id.bt_no);

        SQLHandler_player players = new SQLHandler_player(context);
        assertEquals(USER, players.getPlayerByID(keeper.getId_jog()).getId_team());
        players.close();
        assertEquals(userCash, cash(USER));
        assertEquals(PosMatchNews.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continueOnTheNewsSettlesTheBidsAndMovesTheWeekOn() throws Exception {
        // A CPU club lists a player and the user's bid is the best one.
        SQLHandler_player players = new SQLHandler_player(context);
        Player wanted = players.getPlayers(BUYER).get(3);
        SQLHandler_transferCentre centre = new SQLHandler_transferCentre(context);
        // A row with buyer 0 and offer 0 puts the player on sale. The second row is the user's bid
        // at twice his value, and it is the only bid.
        centre.addTransfer(wanted.getId_jog(), 0, 0, BUYER);
        centre.addTransfer(wanted.getId_jog(), USER, wanted.getValor() * 2, BUYER);
        centre.close();

        Activity news = Robolectric.buildActivity(PosMatchNews.class).setup().get();
        ListShown transfers = new ListShown(news, R.id.listView_news_transfers);
        // The news screen's transfer list should show one row for this player.
        assertEquals(1, transfers.count());

        news.findViewById(R.id.bt_posMatch_news).performClick();
        // Polls for up to 600 × 50 ms, about 30 seconds, idling the main looper each time so
        // results from the thread pool reach the screen.
        for (int i = 0; i < 600 && !news.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(news.isFinishing());

        assertEquals(USER, players.getPlayerByID(wanted.getId_jog()).getId_team());
        SQLHandler_info info = new SQLHandler_info(context);
        // Continue moves the week from 1 to 2.
        assertEquals(2, info.getWeek());
        info.close();
        SQLHandler_team teams = new SQLHandler_team(context);
        // After the move, the stored team value must equal the sum of the user's players' values,
        // so it was recalculated with the new player.
        assertEquals(players.getTotalValue(USER), teams.getTeamByID(USER).getTeamValue());
        teams.close();
        players.close();
    }

    /**
     * createCoins seeds the coins row. The first news screen should show a coinsDialog with the
     * balance already raised by 10, and closing it stores that balance.
     */
    @Test
    public void theWeeklyCoinBonusAddsTenCoinsAndTheVideoAHundredAndFiftyMore() {
        SQLHandler_coins coins = new SQLHandler_coins(context);
        coins.createCoins();
        int before = coins.getCoins();
        Activity news = Robolectric.buildActivity(PosMatchNews.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog bonus = ShadowDialog.getLatestDialog();
        assertTrue(bonus instanceof coinsDialog && bonus.isShowing());
        assertEquals(String.valueOf(before + 10), ((TextView) bonus.findViewById(R.id.coins_txt)).getText().toString());
        bonus.findViewById(R.id.bt_close_coins).performClick();
        assertEquals(before + 10, coins.getCoins());

        // Next week the user watches the video.
        Robolectric.buildActivity(PosMatchNews.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_show_ads).performClick();
        assertEquals(before + 20 + 150, coins.getCoins());
        coins.close();
    }

    /** The rows an adapter view shows. */
    static final class ListShown {
        private final android.widget.AdapterView<?> view;

        ListShown(Activity screen, int id) {
            view = screen.findViewById(id);
        }

        int count() {
            return view.getAdapter().getCount();
        }

        /**
         * Builds each row with getView and no recycled view, then returns the text of the given
         * view in every row in adapter order.
         */
        ArrayList<String> texts(int textId) {
            ArrayList<String> texts = new ArrayList<>();
            for (int i = 0; i < count(); i++)
                texts.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(textId)).getText().toString());
            return texts;
        }
    }
}
