package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * The end of season 1, screen by screen, on a world played to week 27 (PlayedSeason); the user
 * manages team 10 (division 1, 10th).
 */
@RunWith(RobolectricTestRunner.class)
public class EndOfSeasonTest {

    private static final int USER = 10;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void playSeason() throws Exception {
        // AsyncTasks run at once; their onPostExecute waits for the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TestWorld.newGame(context, 0, USER);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the view and returns the screen it starts. */
    private static Intent click(Activity screen, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Intent click(Activity screen, int id) {
        return click(screen, screen.findViewById(id));
    }

    private static void assertNext(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private static String text(Object view, int id) {
        View v = view instanceof Activity ? ((Activity) view).findViewById(id) : ((Dialog) view).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Team team(int id) {
        SQLHandler_team sql = new SQLHandler_team(context);
        Team t = sql.getTeamByID(id);
        sql.close();
        return t;
    }

    @Test
    public void expiredTvAndSponsorContractsAreRenewedThroughTheirScreens() {
        SQLHandler_team teams = new SQLHandler_team(context);
        Team user = teams.getTeamByID(USER);
        teams.updateTVcontract(USER, user.getId_tvRights(), 0);
        teams.updateSponsorcontract(USER, user.getId_sponsorship(), 0);

        EndOfSeason_ContractTV tv = start(EndOfSeason_ContractTV.class, new Intent());
        tv.findViewById(R.id.bt_sign).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm, R.id.contract_txt).startsWith(context.getString(R.string.tvnetwork_caps) + "1"));
        assertNext(EndOfSeason_ContractSponsor.class, click(tv, confirm.findViewById(R.id.bt_yes)));
        assertTrue(teams.getSeasonsTVLeft(USER) >= 2);

        EndOfSeason_ContractSponsor sponsor = start(EndOfSeason_ContractSponsor.class, new Intent());
        sponsor.findViewById(R.id.bt_sign).performClick();
        assertNext(EndOfSeason_End.class, click(sponsor, ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes)));
        assertTrue(teams.getSeasonsSponsorLeft(USER) >= 2);
        teams.close();

        EndOfSeason_End end = start(EndOfSeason_End.class, new Intent());
        assertEquals(context.getString(R.string.endSeason_end_goodluck) + "Test Manager", text(end, R.id.eos_end_title_2));
        end.findViewById(R.id.bt_continue).performClick();
        assertTrue(end.isFinishing());
    }
}
