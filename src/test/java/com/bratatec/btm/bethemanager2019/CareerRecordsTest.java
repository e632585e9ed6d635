/*
 * Tests that the Rankings and Achievements_2 screens read careers from save slots. Each slot is
 * written through the save-game handlers. Only the manager at the slot's saved team is treated as
 * the user's; a CPU manager with inflated numbers sits beside him. Rankings sums a score over all
 * slots. Achievements pay coins only after a Google sign-in succeeds, and only once.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Rankings and Achievements_2 read the careers kept in the save slots. */
@RunWith(RobolectricTestRunner.class)
public class CareerRecordsTest {

    private final Context c = RuntimeEnvironment.getApplication();

    /**
     * Only the two users' managers count; the CPU managers' 99 wins per slot must not show up in
     * the totals.
     */
    @Test
    public void rankingsScoreTheUsersManagerOfEverySave() {
        // slot 1: team 12, 10-4-6, a first-division title and a cup; slot 2: team 40, 3-2-1, a
        // fourth-division title and a promotion
        save(1, 12, 10, 4, 6, 1, 0, 1, 0);
        save(2, 40, 3, 2, 1, 0, 1, 0, 1);

        Rankings rankings = Robolectric.buildActivity(Rankings.class).setup().get();
        idle();

        // 13 wins × 2 + 6 draws + 2 titles × 30 + 15 (division 1) + 8 (division 4) + 22 (cup) + 5
        assertEquals("142", text(rankings, R.id.score));
        assertEquals("2", text(rankings, R.id.n_champs));
        assertEquals("13\n" + rankings.getString(R.string.rankings_WINS), text(rankings, R.id.curriculum_nwins));
    }

    @Test
    public void achievementsReachedBySavedCareersPayTheirCoinsOnce() {
        // Seeds the coins row and sets it to 100, so any payout shows as growth from a known
        // start.
        new SQLHandler_coins(c).createCoins();
        new SQLHandler_coins(c).setCoins(100);
        // 12 wins in 31 matches, a first-division title and a cup
        save(1, 12, 12, 10, 9, 1, 0, 1, 0);

        Achievements_2 achievements = Robolectric.buildActivity(Achievements_2.class).setup().get();
        idle();
        // Opening the screen before signing in must not pay anything.
        assertEquals(100, new SQLHandler_coins(c).getCoins());

        achievements.findViewById(R.id.sign_in_button).performClick();
        Intent signIn = shadowOf(achievements).getNextStartedActivityForResult().intent;
        // Feeds the sign-in request back as RESULT_OK, as if the user had signed in.
        shadowOf(achievements).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        idle();
        try {
            // division 1 title 150, cup 150, 10 wins 50, 30 matches 50
            assertEquals(500, new SQLHandler_coins(c).getCoins());
            assertEquals("500", text(achievements, R.id.achiev_numCoins));
            assertEquals("+50 " + achievements.getString(R.string.Coins) + " added ", ShadowToast.getTextOfLatestToast());

            // A fresh screen must find the awards already paid and leave the balance at 500.
            Achievements_2 again = Robolectric.buildActivity(Achievements_2.class).setup().get();
            idle();
            assertEquals(500, new SQLHandler_coins(c).getCoins());
            assertEquals("500", text(again, R.id.achiev_numCoins));
        } finally {
            // Signs out even when an assertion fails, so the sign-in state does not carry into
            // other tests.
            GoogleSignIn.getClient(achievements, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
        }
    }

    // A save slot holding the user's manager at team idTeam, beside a CPU manager that is not his
    private void save(int slot, int idTeam, int wins, int draws, int losses, int div1, int div4, int cups, int promotions) {
        // Registers the slot, then writes its info row with the user's team, then its managers.
        // The rankings and achievements code reads all three.
        new SQLHandler_savegamesInfo(c).addSavegameFile(slot, "Team", "Manager");
        new SQLHandler_save_info(c).addInfo(idTeam, 1, 1, slot, 0);
        ArrayList<Manager> managers = new ArrayList<>();
        // Positions after the team ID are fixed. wins, draws and losses follow the boolean and the
        // 1. promotions comes next. div1, div4 and cups are passed into the later slots.
        managers.add(new Manager(idTeam, "Manager", "Portugal", 3, 3.0, 1, 1, 1, 1, 50, 1, true, 1, wins, draws, losses,
                promotions, 0, 0, 0, 0, 0, 0, div1, 0, 0, div4, 0, cups));
        managers.add(new Manager(idTeam + 1, "CPU", "Portugal", 3, 3.0, 1, 1, 1, 1, 50, 1, true, 1, 99, 99, 99,
                9, 0, 0, 0, 0, 0, 0, 9, 9, 9, 9, 9, 9));
        new SQLHandler_save_managers(c).addManagers(managers, slot);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
