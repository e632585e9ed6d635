/*
 * Checks the Fixtures, League and userManager screens on a new game, each started with the extras
 * the main menu gives it. Where a test needs results, it first plays a week. Each test compares
 * what the screen's rows show with the values the SQL handlers read from the same database. Two
 * helpers work around asynchronous views: pickInDrawer scrolls the drawer's RecyclerView until the
 * wanted entry is laid out, and assertRings polls the manager rings while their animation thread
 * runs.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Fixtures, League and userManager, started with the extras MainMenu gives them, on a new game.
 */
@RunWith(RobolectricTestRunner.class)
public class FixturesLeagueManagerTest {

    private static final int USER = 30; // a division-3 club
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so the played week or changed manager records in one test do not
     * reach another.
     */
    @Before
    public void newGame() throws Exception {
        MatchDayWorld.newSeason(context, USER);
    }

    private static void idle() {
        // Drains work posted to the main looper, such as adapter updates and click results, before
        // the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        // A null convertView makes the adapter inflate a fresh row for any position, laid out or
        // not.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the drawer entry with that name, scrolling the drawer's list to it. */
    private static void pickInDrawer(Activity screen, String name) {
        // A RecyclerView only has children for visible positions. The helper scrolls to each
        // position in turn and idles so the rows are bound, then searches the current children.
        RecyclerView list = screen.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView entry = list.getChildAt(c).findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
                // Entries without a name view, such as dividers, return null here and are skipped.
                if (entry != null && name.equals(entry.getText().toString())) {
                    list.getChildAt(c).performClick();
                    idle();
                    return;
                }
            }
        }
        // Reached only when no position held an entry with that exact text.
        fail("no drawer entry " + name);
    }

    private String teamName(int id) {
        SQLHandler_team teams = new SQLHandler_team(context);
        String name = teams.getTeamNameByID(id);
        teams.close();
        return name;
    }

    private Fixtures startFixtures() {
        // The extra is named id_user here, as the screen expects.
        Fixtures screen = Robolectric.buildActivity(Fixtures.class, new Intent().putExtra("id_user", USER)).setup().get();
        idle();
        return screen;
    }

    @Test
    public void teamTabShowsTheTeamsFixturesAndResultsAndTheDrawerPicksAnotherTeam() {
        // Plays week 1, so the first fixture row has a result and an attendance.
        MatchDayWorld.playWeek(context, USER);
        SQLHandler_result results = new SQLHandler_result(context);
        Result first = results.getResult(1, USER);
        results.close();
        // Whether the user is at home decides which club is the opponent and which home/away label
        // the row shows.
        boolean home = first.getId_home() == USER;

        Fixtures screen = startFixtures();
        assertEquals(teamName(USER), ((TextView) screen.findViewById(R.id.fixtures_TeamName)).getText().toString());
        // In a 14-club division, each club meets the other 13 twice, which gives 26 rows.
        assertEquals(26, ((ListView) screen.findViewById(R.id.listview_fixtures)).getAdapter().getCount());
        View week1 = row(screen, R.id.listview_fixtures, 0);
        assertEquals(teamName(home ? first.getId_away() : first.getId_home()), text(week1, R.id.fixtures_listview_versus));
        assertEquals(screen.getString(home ? R.string.home : R.string.away), text(week1, R.id.fixtures_listview_where));
        assertTrue(first.isDone());
        assertEquals(first.getGoalsHome() + " - " + first.getGoalsAway(), text(week1, R.id.fixtures_listview_result));
        // Attendance is expected with the default locale's grouping separators.
        assertEquals(String.format("%,d", first.getAttendance()), text(week1, R.id.fixtures_listview_attend));
        // Week 2 is unplayed, so its result column shows only the separator.
        assertEquals(" - ", text(row(screen, R.id.listview_fixtures, 1), R.id.fixtures_listview_result));

        // Picking another club's name in the drawer switches the screen to that club.
        pickInDrawer(screen, teamName(5));
        assertEquals(teamName(5), ((TextView) screen.findViewById(R.id.fixtures_TeamName)).getText().toString());
    }

    @Test
    public void championshipTabShowsADivisionsWeekAndItsArrowsAndTabsChangeIt() {
        Fixtures screen = startFixtures();
        // The championship tab opens on the user's division 3 at week 1.
        screen.findViewById(R.id.action_fixtures_championship).performClick();
        idle();
        SQLHandler_result results = new SQLHandler_result(context);
        ArrayList<Result> div3 = results.getAllResultsByDivision(3);
        ArrayList<Result> div1 = results.getAllResultsByDivision(1);
        results.close();

        TextView week = screen.findViewById(R.id.fix_championship_week_textview);
        assertEquals(screen.getString(R.string.Week4) + 1, week.getText().toString());
        // 14 clubs give 7 matches a week.
        assertEquals(7, ((ListView) screen.findViewById(R.id.listview_fixtures_champ)).getAdapter().getCount());
        // The division's results are expected in week order, 7 per week, so week w starts at index
        // (w - 1) × 7: index 0 for week 1, index 7 for week 2.
        assertEquals(teamName(div3.get(0).getId_home()), text(row(screen, R.id.listview_fixtures_champ, 0), R.id.fix_champ_homeName));

        screen.findViewById(R.id.bt_fix_week_next).performClick();
        assertEquals(screen.getString(R.string.Week4) + 2, week.getText().toString());
        // The next arrow moves to week 2.
        assertEquals(teamName(div3.get(7).getId_home()), text(row(screen, R.id.listview_fixtures_champ, 0), R.id.fix_champ_homeName));

        ((NavigationTabStrip) screen.findViewById(R.id.market_search_tabstrip)).setTabIndex(0, false);
        // Changing the tab to division 1 keeps week 2, so its first match is division 1's result
        // at index 7.
        assertEquals(teamName(div1.get(7).getId_away()), text(row(screen, R.id.listview_fixtures_champ, 0), R.id.fix_champ_AwayName));
    }

    @Test
    public void cupTabShowsTheRoundsAndItsInfo() {
        ArrayList<Result> draw = new ArrayList<>();
        draw.add(new Result(61, 62, 1, 99, 2));
        SQLHandler_resultCup cup = new SQLHandler_resultCup(context);
        // Adds a single round-1 cup tie between clubs 61 and 62, so the cup tab has something to
        // list.
        cup.addResultCup(draw);
        cup.close();

        Fixtures screen = startFixtures();
        screen.findViewById(R.id.action_fixtures_cup).performClick();
        idle();
        TextView round = screen.findViewById(R.id.fix_championship_round_textview);
        assertEquals(screen.getString(R.string.round1), round.getText().toString());
        View tie = row(screen, R.id.listview_fixtures_cup, 0);
        assertEquals(teamName(61), text(tie, R.id.fix_cup_homeName));
        // The away club's division is expected to show as 5.
        assertEquals(screen.getString(R.string.Division_a) + 5, text(tie, R.id.fix_cup_AwayDiv));

        screen.findViewById(R.id.bt_fix_round_next).performClick();
        assertEquals(screen.getString(R.string.round2), round.getText().toString());
        // Round 2 has no ties, so the adapter gives a plain TextView instead of a tie row.
        assertTrue(row(screen, R.id.listview_fixtures_cup, 0) instanceof TextView); // not drawn yet

        // On this screen, the action_lineup menu item opens an info dialog, which bt_info_dismiss
        // must close.
        shadowOf(screen).clickMenuItem(R.id.action_lineup);
        AlertDialog info = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.findViewById(R.id.bt_info_dismiss).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void leagueShowsEachDivisionsTableByPlace() {
        MatchDayWorld.playWeek(context, USER);
        League screen = Robolectric.buildActivity(League.class, new Intent().putExtra("div_user", 3)).setup().get();
        NavigationTabStrip tabs = screen.findViewById(R.id.fixtures_league_tabstrip);
        SQLHandler_team teams = new SQLHandler_team(context);
        for (int div = 1; div <= 5; div++) {
            // Each tab index is one below its division number.
            tabs.setTabIndex(div - 1, false);
            ArrayList<Team> table = teams.getAllTeamDataByDiv(div);
            // The table is read from the database and sorted by place, so row i must show place i
            // + 1 and that club's name and points.
            Collections.sort(table, new Comparator<Team>() {
                public int compare(Team a, Team b) {
                    return a.getPlace() - b.getPlace();
                }
            });
            ListView list = screen.findViewById(R.id.listview_league);
            assertEquals(14, list.getAdapter().getCount());
            for (int i = 0; i < 14; i++) {
                View row = list.getAdapter().getView(i, null, list);
                assertEquals(String.valueOf(i + 1), text(row, R.id.league_place));
                assertEquals(table.get(i).getName(), text(row, R.id.league_name));
                assertEquals(String.valueOf(table.get(i).getPoints()), text(row, R.id.league_points));
            }
        }
        teams.close();
    }

    /** The three rings, read once their animation thread has brought them to the expected shares or after 10 s. */
    private static void assertRings(Activity screen, int... expected) throws InterruptedException {
        int[] ids = {R.id.manager_progress_bar_wins, R.id.manager_progress_bar_draws, R.id.manager_progress_bar_lost};
        int[] shown = new int[3];
        for (int wait = 0; wait < 200 && !Arrays.equals(shown, expected); wait++) {
            Thread.sleep(50);
            idle();
            for (int i = 0; i < 3; i++) {
                shown[i] = ReflectionHelpers.getField(screen.findViewById(ids[i]), "progress");
            }
        }
        assertArrayEquals(expected, shown);
    }

    @Test
    public void managerShowsTheUsersProfileAndAnotherPickedInTheDrawer() throws Exception {
        SQLHandler_manager managers = new SQLHandler_manager(context);
        ArrayList<Manager> records = managers.getAllManagerData();
        for (Manager m : records) {
            // The user's manager has 3 wins and 1 loss in 4 games, which gives 75, 0 and 25. Every
            // other manager has 2 losses only, which gives 0, 0 and 100.
            m.setN_wins(m.getId_team() == USER ? 3 : 0);
            m.setN_draws(0);
            m.setN_losses(m.getId_team() == USER ? 1 : 2);
        }
        managers.updateManagerWithArrayMatch(records);
        managers.close();
        userManager screen = Robolectric.buildActivity(userManager.class, new Intent().putExtra("id_user", USER)).setup().get();
        idle();
        TextView name = screen.findViewById(R.id.manager_name);
        TextView team = screen.findViewById(R.id.manager_team_name);
        assertEquals("Test Manager", name.getText().toString());
        assertEquals(teamName(USER), team.getText().toString());
        assertRings(screen, 75, 0, 25);

        managers = new SQLHandler_manager(context);
        String other = managers.getManagerNameByID(5);
        managers.close();
        // Drawer entries are listed by manager name. Picking one switches both the name and the
        // club shown.
        pickInDrawer(screen, other);
        assertEquals(other, name.getText().toString());
        assertEquals(teamName(5), team.getText().toString());
        assertRings(screen, 0, 0, 100);
    }
}
