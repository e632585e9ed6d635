/*
 * Drives the coin store opened outside a game through Robolectric. Coins and unlocks are seeded
 * before each test, and the balance is set before the activity is built. Each test clicks store
 * buttons and confirms dialogs, then idles the main looper so queued work lands before it reads
 * back the coin and unlock tables and the balance on screen. AsyncTask work runs inline during a
 * test, and the executor is reset afterwards.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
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
import org.robolectric.shadows.ShadowToast;

/** The coin store outside a game, as firstMenu's Store button and Choose_team's unlock dialog open it. */
@RunWith(RobolectricTestRunner.class)
public class StoreOutsideTest {

    private final Context c = RuntimeEnvironment.getApplication();

    @Before
    public void seed() {
        // Runs AsyncTask bodies inline on the calling thread, so the store's database writes are
        // finished once the looper is idled; reset() undoes this so later tests start from the
        // default executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // firstMenu seeds both tables on the first run
        new SQLHandler_coins(c).createCoins();
        new SQLHandler_unlocks(c).createUnlocks();
    }

    @After
    public void reset() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void divisionsOneAndTwoUnlockOnlyForTheirCoins() {
        // With 1800 coins, division 1 is refused and division 2 is bought. The balance drops from
        // 1800 to exactly 0, and afterwards only division 2's button is disabled.
        StoreOutside store = open(1800);
        Button div1 = store.findViewById(R.id.storeOutside_div1);
        Button div2 = store.findViewById(R.id.storeOutside_div2);

        div1.performClick();
        assertEquals(store.getString(R.string.store_notenough), ShadowToast.getTextOfLatestToast());
        // No alert dialog exists yet, so the refusal opened none, and the latest dialog read below
        // belongs to division 2's click.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        div2.performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        SQLHandler_unlocks unlocks = new SQLHandler_unlocks(c);
        assertEquals(0, unlocks.getDiv1());
        assertEquals(1, unlocks.getDiv2());
        assertEquals(0, new SQLHandler_coins(c).getCoins());
        assertEquals("0", coinsShown(store));
        assertFalse(div2.isEnabled());
        assertTrue(div1.isEnabled());
    }

    @Test
    public void aCoinPackIsCreditedOnlyOncePaidAndLeavesTheSaveSlotsAlone() {
        // The last career played is still in the live tables (week 9) and was saved at week 5
        new SQLHandler_info(c).addInfo(30, 9, 1, 1, 0);
        SQLHandler_savegamesInfo files = new SQLHandler_savegamesInfo(c);
        files.addSavegameFile(1, "Team", "Manager");
        files.updateSavegameFile(1, "Team", "Manager", 5, 1);

        StoreOutside store = open(0);
        Button pack = store.findViewById(R.id.storeCoins_180);
        // With no purchase made, the pack button shows the INACTIVE text, and clicking it credits
        // nothing until the pending purchase is completed.
        assertEquals(store.getString(R.string.INACTIVE), pack.getText().toString());
        pack.performClick();
        idle();
        assertEquals(0, new SQLHandler_coins(c).getCoins());

        // Completing the pending purchase credits 1800 coins, shown grouped as 1,800. The slot
        // still reads week 5, so a purchase here does not save the live week 9 into it.
        assertTrue(BillingProcessor.completePendingPurchase());
        idle();
        assertEquals(1800, new SQLHandler_coins(c).getCoins());
        assertEquals("1,800", coinsShown(store));
        assertEquals(5, files.getAllSaves().get(0).getWeek());
    }

    @Test
    public void aWatchedVideoAddsItsCoins() {
        StoreOutside store = open(50);
        Button ad = store.findViewById(R.id.bt_ad);
        assertEquals(store.getString(R.string.store_bt_showad), ad.getText().toString());

        ad.performClick();
        idle();
        // One watched video takes the balance from 50 to 150, a credit of 100 coins.
        assertEquals(150, new SQLHandler_coins(c).getCoins());
        assertEquals("150", coinsShown(store));
    }

    private StoreOutside open(int coins) {
        // The coins are written before the activity is built so that its first read already sees
        // them; setup() takes it through create, start and resume.
        new SQLHandler_coins(c).setCoins(coins);
        StoreOutside store = Robolectric.buildActivity(StoreOutside.class).setup().get();
        idle();
        return store;
    }

    private static String coinsShown(StoreOutside store) {
        return ((TextView) store.findViewById(R.id.storeCoins_coins)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
