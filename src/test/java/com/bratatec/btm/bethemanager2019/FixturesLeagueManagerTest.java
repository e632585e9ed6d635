package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Fixtures, League and userManager, started with the extras MainMenu gives them, on a new game.
 */
@RunWith(RobolectricTestRunner.class)
public class FixturesLeagueManagerTest {

    private static final int USER = 30; // a division-3 club
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newGame() throws Exception {
        TestWorld.newGame(context, 0, USER);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the drawer entry with that name, scrolling the drawer's list to it. */
    private static void pickInDrawer(Activity screen, String name) {
        RecyclerView list = screen.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView entry = list.getChildAt(c).findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
                if (entry != null && name.equals(entry.getText().toString())) {
                    list.getChildAt(c).performClick();
                    idle();
                    return;
                }
            }
        }
        fail("no drawer entry " + name);
    }

    private String teamName(int id) {
        SQLHandler_team teams = new SQLHandler_team(context);
        String name = teams.getTeamNameByID(id);
        teams.close();
        return name;
    }

    @Test
    public void leagueShowsEachDivisionsTableByPlace() {
        League screen = Robolectric.buildActivity(League.class, new Intent().putExtra("div_user", 3)).setup().get();
        NavigationTabStrip tabs = screen.findViewById(R.id.fixtures_league_tabstrip);
        SQLHandler_team teams = new SQLHandler_team(context);
        for (int div = 1; div <= 5; div++) {
            tabs.setTabIndex(div - 1, false);
            ArrayList<Team> table = teams.getAllTeamDataByDiv(div);
            Collections.sort(table, new Comparator<Team>() {
                public int compare(Team a, Team b) {
                    return a.getPlace() - b.getPlace();
                }
            });
            ListView list = screen.findViewById(R.id.listview_league);
            assertEquals(14, list.getAdapter().getCount());
            for (int i = 0; i < 14; i++) {
                View row = list.getAdapter().getView(i, null, list);
                assertEquals(table.get(i).getName(), text(row, R.id.league_name));
                assertEquals(String.valueOf(table.get(i).getPoints()), text(row, R.id.league_points));
            }
        }
        teams.close();
    }

    @Test
    public void managerShowsTheUsersProfileAndAnotherPickedInTheDrawer() {
        userManager screen = Robolectric.buildActivity(userManager.class, new Intent().putExtra("id_user", USER)).setup().get();
        idle();
        TextView name = screen.findViewById(R.id.manager_name);
        TextView team = screen.findViewById(R.id.manager_team_name);
        assertEquals("Test Manager", name.getText().toString());
        assertEquals(teamName(USER), team.getText().toString());

        SQLHandler_manager managers = new SQLHandler_manager(context);
        String other = managers.getManagerNameByID(5);
        managers.close();
        pickInDrawer(screen, other);
        assertEquals(other, name.getText().toString());
        assertEquals(teamName(5), team.getText().toString());
    }
}
