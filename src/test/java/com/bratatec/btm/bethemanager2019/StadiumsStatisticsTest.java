/*
 * Exercises the Stadiums and Statistics screens under Robolectric against a game database that
 * newGame sets up before each test through MatchDayWorld.newSeason. Stadiums is started with
 * id_user and div_user extras for the user's club. Its list rows are compared with what
 * SQLHandler_stadium and SQLHandler_team return for the same ids. The upgrade test changes the
 * user's cash through SQLHandler_team before and between taps, so each check depends on the order
 * of setCash, click, dialog answer and looper idle. The statistics test plays one week first so
 * the ranking has goals to show.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Stadiums and Statistics, started with the extras MainMenu gives them, on a new game.
 */
@RunWith(RobolectricTestRunner.class)
public class StadiumsStatisticsTest {

    /**
     * Used both as the id_user extra and as the stadium and team id the assertions look up; the
     * div_user 3 passed in startStadiums must agree with it.
     */
    private static final int USER = 30; // a division-3 club
    /**
     * Application context handed to every SQLHandler opened here; each handler is closed once its
     * reads are done.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newGame() throws Exception {
        // Runs before each test to set up a new season with USER as the managed club, so the tests
        // read their expected values from that data rather than from fixed numbers.
        MatchDayWorld.newSeason(context, USER);
    }

    private Stadiums startStadiums() {
        Intent intent = new Intent().putExtra("id_user", USER).putExtra("div_user", 3);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test queries them.
        return Robolectric.buildActivity(Stadiums.class, intent).setup().get();
    }

    /** The row of the user's stadium in the division-3 list. */
    private View userRow(Stadiums screen) {
        // The row is found by stadium name rather than by position, because the test does not fix
        // where the user's club sits in the list.
        ListView list = screen.findViewById(R.id.listview_stadiums);
        SQLHandler_stadium stadiums = new SQLHandler_stadium(context);
        String name = stadiums.getStadiumNameByID(USER);
        // The handler is closed before the scan because only the name is needed from it.
        stadiums.close();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a new row on every call, so the row
            // reflects the data at that moment; userRow is called again after an upgrade to read
            // the new state.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.stadium_name)).getText().toString())) {
                return row;
            }
        }
        // Reached only if no shown row carries the name stored for the user's stadium.
        throw new AssertionError("no row for the user's stadium");
    }

    @Test
    public void stadiumsListsTheStadiumsOfEachDivision() {
        Stadiums screen = startStadiums();
        NavigationTabStrip tabs = screen.findViewById(R.id.stadiums_tabstrip);
        SQLHandler_team teams = new SQLHandler_team(context);
        SQLHandler_stadium stadiums = new SQLHandler_stadium(context);
        for (int div = 1; div <= 5; div++) {
            // The tab index is div - 1, so tab 0 shows division 1 and tab 4 shows division 5.
            tabs.setTabIndex(div - 1, false);
            ListView list = screen.findViewById(R.id.listview_stadiums);
            ArrayList<Team> inDivision = teams.getAllTeamDataByDiv(div);
            // Each division must list 14 clubs, in the same order as getAllTeamDataByDiv returns
            // them; row i is matched with team i.
            assertEquals(14, list.getAdapter().getCount());
            for (int i = 0; i < 14; i++) {
                View row = list.getAdapter().getView(i, null, list);
                Stadium stadium = stadiums.getStadiumByID(inDivision.get(i).getId());
                assertEquals(stadium.getName(), ((TextView) row.findViewById(R.id.stadium_name)).getText().toString());
                assertEquals(stadium.getCity(), ((TextView) row.findViewById(R.id.stadium_city)).getText().toString());
                // Only the user's own row shows the upgrade button; every other row hides it with
                // GONE rather than INVISIBLE.
                assertEquals(inDivision.get(i).getId() == USER ? View.VISIBLE : View.GONE, row.findViewById(R.id.bt_upgrade_seats).getVisibility());
            }
        }
        teams.close();
        stadiums.close();
    }

    @Test
    public void upgradingTheUsersSeatsRaisesCapacityAndPaysFromCashOrIsRefused() {
        SQLHandler_stadium stadiums = new SQLHandler_stadium(context);
        SQLHandler_team teams = new SQLHandler_team(context);
        Stadium before = stadiums.getStadiumByID(USER);
        // The cost is read before any upgrade, and both cash amounts below are set relative to it.
        int cost = before.getUpgradeSeatsCost();

        // One short of the cost, so the tap must be refused with the no-cash toast and leave both
        // capacity and cash unchanged.
        teams.setCash(cost - 1, USER);
        Stadiums screen = startStadiums();
        userRow(screen).findViewById(R.id.bt_upgrade_seats).performClick();
        assertEquals(screen.getString(R.string.stadiums_nocash), ShadowToast.getTextOfLatestToast());
        assertEquals(before.getLotacao_max(), stadiums.getStadiumCapacityByID(USER));
        assertEquals(cost - 1, teams.getTeamCashByID(USER));

        // With cost + 1000 the upgrade can go ahead, and after paying the expected balance is
        // exactly 1000.
        teams.setCash(cost + 1000, USER);
        userRow(screen).findViewById(R.id.bt_upgrade_seats).performClick();
        // With enough cash the tap opens a confirmation dialog, and the positive button is what
        // carries out the upgrade.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so work posted by the confirm click is finished before the
        // database is read.
        shadowOf(Looper.getMainLooper()).idle();
        Stadium after = stadiums.getStadiumByID(USER);
        assertTrue(after.getLotacao_max() > before.getLotacao_max());
        assertEquals(before.getNivel() + 1, after.getNivel());
        assertEquals(1000, teams.getTeamCashByID(USER));
        // The money spent is also added to the team's yearly upgrades total, which equals cost
        // after this single upgrade.
        assertEquals(cost, teams.getTeamByID(USER).getUpgradesYear());
        assertTrue(((TextView) userRow(screen).findViewById(R.id.stadium_level)).getText().toString().contains(String.valueOf(after.getNivel())));
        stadiums.close();
        teams.close();
    }

    /** The player's name in a ranking row "N. name   value". */
    private static String name(Object row) {
        String text = (String) row;
        // For "1. Some Name   7", indexOf(". ") + 2 is 3 and lastIndexOf("   ") is the start of
        // the padding before 7, so the result is "Some Name".
        return text.substring(text.indexOf(". ") + 2, text.lastIndexOf("   "));
    }

    @Test
    public void statisticsRanksTheTopScorersOfAWeekPlayed() {
        // Playing a week fills player_history; without it the top value below would not be above
        // zero.
        MatchDayWorld.playWeek(context, USER);
        SQLHandler_player_history history = new SQLHandler_player_history(context);
        // The first value of the one-entry map is the count that must end the first ranking row.
        int mostGoals = history.getTopGoalscorersIds(1).values().iterator().next();
        history.close();
        assertTrue(mostGoals > 0);
        SQLHandler_player players = new SQLHandler_player(context);
        HashSet<String> keepers = new HashSet<>();
        for (Player p : players.getPlayers()) {
            // The test treats posicao_id 0 as a goalkeeper and collects names, because ranking
            // rows show names only.
            if (p.getPosicao_id() == 0) keepers.add(p.getName());
        }
        players.close();

        Statistics screen = Robolectric.buildActivity(Statistics.class).setup().get();
        ListView list = screen.findViewById(R.id.listview_statistics);
        String first = (String) list.getAdapter().getItem(0);
        // The first row must carry rank 1 and end with three spaces followed by the top count.
        assertTrue(first.startsWith("1. ") && first.endsWith("   " + mostGoals));
        // By default the goalkeepers box is unchecked and the list holds no goalkeeper.
        assertFalse(keepers.contains(name(first)));

        ((NavigationTabStrip) screen.findViewById(R.id.statistics_tabstrip)).setTabIndex(1, false);
        assertEquals(first, list.getAdapter().getItem(0)); // one season so far: all time is this season

        ((CompoundButton) screen.findViewById(R.id.statistics_goalkeepers)).setChecked(true);
        // Checking the goalkeepers box rebuilds the list so that its top row is a goalkeeper.
        assertTrue(keepers.contains(name(list.getAdapter().getItem(0))));
    }
}
