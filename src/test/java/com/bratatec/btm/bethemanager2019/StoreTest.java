/*
 * Exercises the in-game store and the coin pack screen against a live game whose career sits in a
 * save slot. Each test checks that a purchase changes the live tables and also copies the game
 * into that slot. playInSlot writes the live info row, the savegame file and the slot's info row.
 * The tests then drive the activities, confirm dialogs and idle the main looper before reading the
 * tables back, with AsyncTask work run inline and reset after each test.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The in-game stores, as MainMenu's Store button opens them, each purchase saving the game into its slot. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private final Context c = RuntimeEnvironment.getApplication();

    @Before
    public void seed() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new SQLHandler_coins(c).createCoins();
    }

    @After
    public void reset() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void coinsBuyCashAndSeatsUntilTheyRunOutThenLeadToTheCoinStore() throws Exception {
        // Loads a full September world with the user at team 30, then puts the career in slot 1 at
        // week 3. Cash is read before any purchase so the gain can be compared.
        TestWorld.newGame(c, 0, 30);
        playInSlot(1, 30, 3);
        long cash = new SQLHandler_team(c).getTeamCashByID(30);
        // 3600 coins pays for exactly the two purchases below, since the balance ends at 0.
        new SQLHandler_coins(c).setCoins(3600);

        Store store = Robolectric.buildActivity(Store.class).setup().get();
        buy(store, R.id.bt_180);
        buy(store, R.id.bt_stad105000);

        SQLHandler_team team = new SQLHandler_team(c);
        // The cash purchase adds 15,000,000 and records the same amount as both this week's and
        // this season's injection. The stadium purchase sets capacity 105,000 and level 10.
        assertEquals(cash + 15000000, team.getTeamCashByID(30));
        assertEquals(15000000, team.getInjectionWeek(30));
        assertEquals(15000000, team.getInjectionYear(30));
        assertEquals(105000, new SQLHandler_stadium(c).getStadiumCapacityByID(30));
        assertEquals(10, new SQLHandler_stadium(c).getStadiumByID(30).getNivel());
        assertEquals(0, new SQLHandler_coins(c).getCoins());
        assertEquals("0", text(store, R.id.storeCoins));
        assertEquals("105,000", text(store, R.id.storeCap));

        // the game was saved into its slot
        for (Team t : new SQLHandler_save_teams(c).getAllTeamData(1)) {
            if (t.getId() == 30) assertEquals(cash + 15000000, t.getCash());
        }
        for (Stadium s : new SQLHandler_save_stadiums(c).getAllStadiumData(1)) {
            if (s.getId_e() == 30) assertEquals(105000, s.getLotacao_max());
        }
        assertEquals(3, new SQLHandler_savegamesInfo(c).getAllSaves().get(0).getWeek());

        // With 0 coins left, the same button shows the store_popup_8 message instead, and that
        // dialog's positive button starts StoreCoins2.
        store.findViewById(R.id.bt_180).performClick();
        AlertDialog nop = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(store.getString(R.string.store_popup_8), shadowOf(nop).getMessage().toString());
        nop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(StoreCoins2.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCoinPackIsCreditedOnlyOncePaidAndSavesTheGame() {
        // The career is in slot 2 at week 9 with team 12. The click below leaves the balance at 0
        // because nothing is credited until the purchase completes.
        playInSlot(2, 12, 9);
        StoreCoins2 store = Robolectric.buildActivity(StoreCoins2.class).setup().get();
        idle();
        assertEquals(store.getString(R.string.INACTIVE), text(store, R.id.storeCoins_4000));

        store.findViewById(R.id.storeCoins_4000).performClick();
        idle();
        assertEquals(0, new SQLHandler_coins(c).getCoins());

        // Completing the purchase credits 40,000 coins, shown grouped. It also saves the game, so
        // the slot file now reads the live week 9.
        assertTrue(BillingProcessor.completePendingPurchase());
        idle();
        assertEquals(40000, new SQLHandler_coins(c).getCoins());
        assertEquals("40,000", text(store, R.id.storeCoins_coins));
        assertEquals(9, new SQLHandler_savegamesInfo(c).getAllSaves().get(0).getWeek());
    }

    // The user's career at team idTeam is in play at week, kept in slot (as newSavegame leaves it)
    private void playInSlot(int slot, int idTeam, int week) {
        SQLHandler_info info = new SQLHandler_info(c);
        // Clearing the live info first leaves the one row added next as the only row.
        info.deleteAll();
        info.addInfo(idTeam, week, 1, slot, 0);
        new SQLHandler_savegamesInfo(c).addSavegameFile(slot, "Team", "Manager");
        new SQLHandler_save_info(c).addInfo(idTeam, 1, 1, slot, 0);
    }

    private static void buy(Store store, int button) {
        store.findViewById(button).performClick();
        // Each store button asks for confirmation first. The positive button performs the
        // purchase, and idling lets its queued work finish before the next step.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
