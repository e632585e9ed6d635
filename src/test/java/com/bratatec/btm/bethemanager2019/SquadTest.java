/*
 * Drives the Squad screen and its lineup pickers under Robolectric for club 30. Each test starts
 * from a new game with a lineup and default tactics created. Tests start Squad as the main menu
 * does and switch its bottom tabs, tap list rows, and follow every started activity by building it
 * from the recorded intent. Results are checked on screen and in the lineup and tactics tables.
 * The lineup maps a place number to a player id: places 1 to 11 are starters, higher places the
 * bench. lineupAccepted restates the main menu's rule so a test can tell a playable lineup from
 * one that is not.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SquadTest {

    private static final int USER = 30;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newGame() throws Exception {
        TestWorld.newGame(context, 0, USER);
        // Gives the lineup and tactics tables their starting rows, which the new game alone does
        // not create.
        SQLHandler_lineup lineup = new SQLHandler_lineup(context);
        lineup.createLineup();
        lineup.close();
        SQLHandler_tactics tactics = new SQLHandler_tactics(context);
        tactics.addTactic();
        tactics.close();
    }

    /** Started as MainMenu starts it. */
    private ActivityController<Squad> startSquad(int week) {
        // The week extra decides what the screen offers; week 27 is used later for the season-over
        // message.
        Intent intent = new Intent(context, Squad.class).putExtra("id_user", USER).putExtra("week", week);
        return Robolectric.buildActivity(Squad.class, intent).setup();
    }

    private void tab(Activity screen, int item) {
        screen.findViewById(item).performClick();
        // Idles the main looper after the tab click so the tab's content is in place before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(ListView list, int position) {
        // Builds the row view from the adapter so the list's item listener receives the same row a
        // real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the intent the screen just started and checks its target class. If no activity was
        // started, next is null and getComponent throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Builds that activity from the same intent, with all of its extras.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private HashMap<Integer, Integer> lineup() {
        SQLHandler_lineup handler = new SQLHandler_lineup(context);
        HashMap<Integer, Integer> lineup = handler.getLineup();
        handler.close();
        return lineup;
    }

    /** MainMenu.checkLineUpforMatch: 11 starters of the team and min(7, squad - 11) of them on the bench. */
    private boolean lineupAccepted() {
        SQLHandler_player players = new SQLHandler_player(context);
        ArrayList<Integer> ids = players.getPlayerIdsByTeam(USER);
        players.close();
        int starters = 0, subs = 0;
        for (HashMap.Entry<Integer, Integer> e : lineup().entrySet()) {
            // Only entries whose player still belongs to the team count, so a sold player's place
            // is as good as empty.
            if (ids.contains(e.getValue())) {
                if (e.getKey() <= 11) starters++; else subs++;
            }
        }
        // For example, with 22 players: 11 starters and min(7, 11) = 7 subs. With 16 players: 5
        // subs. Below 16 a lineup is never accepted.
        return starters == 11 && ids.size() >= 16 && subs == Math.min(7, ids.size() - 11);
    }

    /** Goalkeeper, the first ten field players and the next seven on the bench, as the screens store them. */
    private void fillLineup() {
        SQLHandler_player players = new SQLHandler_player(context);
        ArrayList<Player> gks = players.getGoalkeepers(USER), fps = players.getFieldPlayers(USER);
        players.close();
        HashMap<Integer, Integer> lineup = new HashMap<>();
        // Place 1 is the first goalkeeper. Places 2 to 11 take field players 0 to 9, and places 12
        // to 18 take field players 10 to 16, so at least 17 field players are needed.
        lineup.put(1, gks.get(0).getId_jog());
        for (int i = 0; i < 17; i++) {
            lineup.put(i + 2, fps.get(i).getId_jog());
        }
        SQLHandler_lineup handler = new SQLHandler_lineup(context);
        handler.changeLineup(lineup);
        handler.close();
    }

    @Test
    public void anotherClubsSquadPickedInTheDrawerOpensAPlayer() {
        Squad squad = startSquad(1).get();
        RecyclerView drawer = squad.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // Measuring and laying out the drawer makes its RecyclerView create the view holders that
        // findViewHolderForAdapterPosition returns.
        drawer.measure(1000, 2000);
        drawer.layout(0, 0, 1000, 2000);
        // rows 0 and 1 are the section header and the divider; row 2 is the first team by name
        int team = (int) ((FastAdapter) drawer.getAdapter()).getItem(2).getIdentifier();
        assertNotEquals(USER, team);
        drawer.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SQLHandler_team teams = new SQLHandler_team(context);
        assertEquals(teams.getTeamNameByID(team), ((TextView) squad.findViewById(R.id.squad_TeamName)).getText().toString());
        teams.close();
        ListView list = squad.findViewById(R.id.listview_squad);
        // The drawer's pick switches the list to that club's 22 players.
        assertEquals(22, list.getAdapter().getCount());

        tapRow(list, 3);
        // The row tapped is read back so the opened profile can be compared with it.
        Player picked = (Player) list.getAdapter().getItem(3);
        PlayerProfile profile = follow(squad, PlayerProfile.class);
        assertEquals(team, picked.getId_team());
        assertEquals(picked.getName(), ((TextView) profile.findViewById(R.id.player_name)).getText().toString());
    }

    @Test
    public void goalkeeperTenPlayersAndSevenSubstitutesMakeALineupMainMenuAccepts() {
        ActivityController<Squad> controller = startSquad(1);
        Squad squad = controller.get();
        tab(squad, R.id.action_squad_lineup);

        squad.findViewById(R.id.bt_lineup_starters).performClick();
        Squad_lineup_addSTARTERS starters = follow(squad, Squad_lineup_addSTARTERS.class);
        // Row 0 is a goalkeeper and rows 0 to 9 are field players, making 11 starters.
        tapRow(starters.findViewById(R.id.listview_lineup_addStater_gk), 0);
        for (int i = 0; i < 10; i++) {
            tapRow(starters.findViewById(R.id.listview_lineup_addfp_starter), i);
        }
        assertEquals("11", ((TextView) starters.findViewById(R.id.addSTARTERS_numSTARTERS)).getText().toString());
        starters.onBackPressed();
        // Pausing and resuming Squad takes it through onResume again, as returning from the picker
        // would.
        controller.pause().resume();

        ListView bench = squad.findViewById(R.id.listview_lineup_subs);
        // The add-player button on the first bench row opens the substitute picker.
        bench.getAdapter().getView(0, null, bench).findViewById(R.id.bt_lineup_addplayer).performClick();
        Squad_lineup_addSUB subs = follow(squad, Squad_lineup_addSUB.class);
        // the field list shows the ten starters first, in the same order
        for (int i = 10; i < 17; i++) {
            tapRow(subs.findViewById(R.id.listview_lineup_addfp_sub), i);
        }
        subs.onBackPressed();
        controller.pause().resume();

        assertTrue(lineupAccepted());
        LinearLayout shown = squad.findViewById(R.id.lineup_starters);
        for (int i = 0; i < 11; i++) {
            // Each of the 11 starter rows shows a name.
            assertNotEquals("", ((TextView) shown.getChildAt(i).findViewById(R.id.lineup_name)).getText().toString());
        }
        // The bench lists the seven substitutes.
        assertEquals(7, ((ListView) squad.findViewById(R.id.listview_lineup_subs)).getAdapter().getCount());
    }

    @Test
    public void formationChosenIsStoredAndShown() {
        fillLineup();
        Squad squad = startSquad(1).get();
        tab(squad, R.id.action_squad_formation);
        // From the default formation, next stores formation 1.
        squad.findViewById(R.id.bt_formation_next).performClick();

        SQLHandler_tactics tactics = new SQLHandler_tactics(context);
        assertEquals(1, tactics.getFormation());
        tactics.close();
        tab(squad, R.id.action_squad_players);
        // Leaving the formation tab and coming back rebuilds it from the stored formation.
        tab(squad, R.id.action_squad_formation);
        // The number in brackets counts within a family: formation 0 shows "4-4-2 (1)" and
        // formation 1 "4-4-2 (2)".
        assertEquals("4-4-2 (2)", ((TextView) squad.findViewById(R.id.formation_textview)).getText().toString());
        SQLHandler_player players = new SQLHandler_player(context);
        String defender = players.getPlayerByID(lineup().get(2)).getName();
        players.close();
        boolean shown = false;
        for (int slot = 1; slot <= 25; slot++) {
            // Looks through the 25 named slot views for the player at lineup place 2.
            shown |= slotView(squad, "player_name_", slot).getText().toString().equals(defender);
        }
        assertTrue(shown);
    }

    private TextView slotView(Activity screen, String name, int slot) {
        // Looks up ids such as player_name_7 by their resource name.
        return screen.findViewById(context.getResources().getIdentifier(name + slot, "id", context.getPackageName()));
    }

    @Test
    public void formationTabOfANewCareerShowsTheFormationsEmptyPlaces() {
        Squad squad = startSquad(1).get();
        tab(squad, R.id.action_squad_formation);
        assertEquals("4-4-2 (1)", ((TextView) squad.findViewById(R.id.formation_textview)).getText().toString());
        int places = 0;
        for (int slot = 1; slot <= 25; slot++) {
            // A visible ball marks a formation place.
            if (slotView(squad, "ball_", slot).getVisibility() == android.view.View.VISIBLE) {
                places++;
                assertEquals("", slotView(squad, "player_name_", slot).getText().toString());
            }
        }
        // The 10 field places of 4-4-2 are shown, and every name is empty because a new lineup
        // holds no players.
        assertEquals(10, places);
    }

    @Test
    public void formationArrowsKeepTheDropDownOnTheFormationsFamily() {
        SQLHandler_tactics tactics = new SQLHandler_tactics(context);
        tactics.setFormation(47);
        tactics.close();
        Squad squad = startSquad(1).get();
        tab(squad, R.id.action_squad_formation);
        TextView dropDown = squad.findViewById(R.id.formations_spinner);
        squad.findViewById(R.id.bt_formation_next).performClick();
        // From 47, next gives the seventh 3-4-3, and the drop-down shows that family.
        assertEquals("3-4-3 (7)", ((TextView) squad.findViewById(R.id.formation_textview)).getText().toString());
        assertEquals("3-4-3", dropDown.getText().toString());
        squad.findViewById(R.id.bt_formation_next).performClick();
        // A further next crosses into the 4-2-4 family, and the drop-down follows.
        assertEquals("4-2-4", dropDown.getText().toString());
    }

    @Test
    public void strategyChosenIsStoredAndWeek27ShowsTheSeasonIsOver() {
        fillLineup();
        Squad squad = startSquad(1).get();
        tab(squad, R.id.action_squad_strategy);
        ((SeekBar) squad.findViewById(R.id.strategy_playingStyle)).setProgress(80);
        squad.findViewById(R.id.strategy_exploreFlanks).performClick();
        Spinner taker = squad.findViewById(R.id.strategy_setPieces);
        taker.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        SQLHandler_tactics tactics = new SQLHandler_tactics(context);
        // Progress 80 is stored as the playing style; the passing style was never touched and
        // keeps 50.
        assertEquals(80, tactics.getPlayingStyle());
        assertEquals(50, tactics.getPassingStyle());
        // Clicking the control stores explore-flanks as 1.
        assertEquals(1, tactics.getExploreFlanks());
        // Spinner position 2 stores the id of the player at lineup place 2 as set-piece taker.
        assertEquals((int) lineup().get(2), tactics.getSetPieces());
        tactics.close();

        Squad closed = startSquad(27).get();
        tab(closed, R.id.action_squad_strategy);
        // In week 27 the container's first child is the season-over message.
        TextView message = (TextView) ((ViewGroup) closed.findViewById(R.id.container_squad)).getChildAt(0);
        assertEquals(context.getString(R.string.strategy_seasonover), message.getText().toString());
    }

    private static int rowOf(ListView list, int id_player) {
        // Finds a player's row by id, since the list order differs from fps.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Player) list.getAdapter().getItem(i)).getId_jog() == id_player) return i;
        }
        throw new AssertionError("player " + id_player + " not listed");
    }

    @Test
    public void benchRefusesAnEighthSubstituteAndTakesAStarterOutOfTheEleven() {
        fillLineup();
        assertTrue(lineupAccepted());
        HashMap<Integer, Integer> before = lineup();
        SQLHandler_player players = new SQLHandler_player(context);
        ArrayList<Player> fps = players.getFieldPlayers(USER);
        players.close();

        Intent intent = new Intent(context, Squad_lineup_addSUB.class).putExtra("id_user", USER);
        // The substitute picker is opened directly, without going through Squad.
        Squad_lineup_addSUB subs = Robolectric.buildActivity(Squad_lineup_addSUB.class, intent).setup().get();
        ListView list = subs.findViewById(R.id.listview_lineup_addfp_sub);
        // fps index 17 is the first field player left out of the lineup. With seven subs already
        // placed, tapping him brings up lineuup_alert2.
        tapRow(list, rowOf(list, fps.get(17).getId_jog()));
        assertEquals(context.getString(R.string.lineuup_alert2),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // a substitute out, then a starter onto the bench: he leaves his starting place
        int starter = before.get(2);
        // Tapping the substitute at place 12 takes him off the bench and frees a place.
        tapRow(list, rowOf(list, before.get(12)));
        // Tapping the place-2 starter puts him on the bench.
        tapRow(list, rowOf(list, starter));
        subs.onBackPressed();
        HashMap<Integer, Integer> after = lineup();
        // His old place is stored as 0, and he appears only once in the map.
        assertEquals(0, (int) after.get(2));
        assertEquals(1, Collections.frequency(after.values(), starter));
        // Only ten starters remain, so the lineup is not accepted.
        assertFalse(lineupAccepted());
    }

    @Test
    public void aSoldStarterLeavesAnEmptyPlaceThatTheStartersScreenClears() {
        fillLineup();
        int sold = lineup().get(3);
        SQLHandler_player players = new SQLHandler_player(context);
        // The place-3 starter is moved to team 1, so he no longer counts for USER.
        players.setIdTeam(sold, 1);
        players.close();
        assertFalse(lineupAccepted());

        Squad squad = startSquad(1).get();
        tab(squad, R.id.action_squad_lineup);
        LinearLayout shown = squad.findViewById(R.id.lineup_starters);
        // Child 2 of the starters layout is place 3, and it now shows no name.
        assertEquals("", ((TextView) shown.getChildAt(2).findViewById(R.id.lineup_name)).getText().toString());

        squad.findViewById(R.id.bt_lineup_starters).performClick();
        Squad_lineup_addSTARTERS starters = follow(squad, Squad_lineup_addSTARTERS.class);
        // The picker counts only the ten starters still in the team.
        assertEquals("10", ((TextView) starters.findViewById(R.id.addSTARTERS_numSTARTERS)).getText().toString());
        starters.onBackPressed();
        // Leaving the starters screen stores place 3 as 0.
        assertEquals(0, (int) lineup().get(3));
    }
}
