/*
 * Plays a league match day through PreMatch and MatchDiv. AsyncTasks run on real background
 * threads, and MatchClock drives the match timer and waits for conditions with a limit. PreMatch
 * is built as the main menu starts it, and its start button's intent is followed into MatchDiv,
 * which gets a MatchClock attached. Private screen state is read by reflection, and half and full
 * time are detected by the minute label together with a showing dialog. The tests cover the
 * pre-match tabs, a full match with speed changes and a pause followed by the week's results, and
 * changes made on Match_Changes that are fed back as an activity result.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class LeagueMatchDayTest {

    /**
     * DIV is passed as div_user and is expected back in the extra that PosMatchFixtures receives.
     */
    static final int USER = MatchTest.USER, DIV = 3;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        MatchDayWorld.newSeason(context, USER);
        // A cached thread pool runs AsyncTasks off the main thread, so results arrive later and
        // the tests wait on conditions rather than assuming inline execution.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
    }

    /** PreMatch as MainMenu starts it. */
    private PreMatch preMatch() {
        Intent intent = new Intent(context, PreMatch.class).putExtra("id_user", USER).putExtra("div_user", DIV);
        return Robolectric.buildActivity(PreMatch.class, intent).setup().get();
    }

    /** The match screen PreMatch's "to the match" opens, with the Match it built. */
    private MatchDiv toMatch(PreMatch pre) {
        pre.findViewById(R.id.bt_prematch).performClick();
        Intent intent = shadowOf(pre).getNextStartedActivity();
        MatchDiv match = Robolectric.buildActivity(MatchDiv.class, intent).setup().get();
        // Attached after setup(), so the screen and its timer exist.
        MatchClock.attach(match);
        return match;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses. A name declared
        // elsewhere throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean dialogAt(Activity screen, String minute) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Half and full time count only when the label shows that minute and the latest dialog is
        // open.
        return text(screen, R.id.minutes_label).equals(minute) && dialog != null && dialog.isShowing();
    }

    @Test
    public void theFourPreMatchTabsShowBothTeams() {
        PreMatch pre = preMatch();
        Match m = pre.getMatchUser();
        BottomNavigationView tabs = pre.findViewById(R.id.bottom_navigation);
        int[] items = {R.id.action_prematch_lineups, R.id.action_prematch_formations, R.id.action_prematch_strength, R.id.action_prematch_stats};
        // One expected fragment per tab: the first home starter's name, the formation, the away
        // attack total, and the division.
        String[] expected = {m.getActualLineup_home().get(0).getName(), "4-4-2", "Attack: " + m.getSoma_attack_away_now(), "Division " + DIV};
        for (int i = 0; i < items.length; i++) {
            tabs.setSelectedItemId(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(m.getName_home(), text(pre, R.id.prematch_tab_homeName));
            assertEquals(m.getName_away(), text(pre, R.id.prematch_tab_awayName));
            String both = text(pre, R.id.prematch_tab_home) + text(pre, R.id.prematch_tab_away);
            // The combined text is the failure message, so a mismatch shows what the tab
            // displayed.
            assertTrue(both, both.contains(expected[i]));
        }
    }

    @Test
    public void theMatchPlaysToHalfAndFullTimeAtBothSpeedsStopsAndResumesAndThenPlaysTheWeek() throws Exception {
        MatchDiv match = toMatch(preMatch());
        MatchClock.press(match, R.id.bt_start);
        MatchClock.runUntil(match, () -> text(match, R.id.minutes_label).equals("1'"), 10);
        // 420 is the normal-speed clock. At 1.5x it becomes 420 / 1.5 = 280.
        assertEquals(420, field(match, "speed_clock"));
        MatchClock.runUntil(match, () -> dialogAt(match, "45'"), 120);
        Dialog half = ShadowDialog.getLatestDialog();
        assertEquals("Half time", ((TextView) half.findViewById(R.id.paymentdiv_title)).getText().toString());
        assertEquals(text(match, R.id.match_resultHome), ((TextView) half.findViewById(R.id.match_home_goals)).getText().toString());
        half.findViewById(R.id.bt_match_popup).performClick();

        // 1.5x starts the second half at the faster clock.
        match.findViewById(R.id.bt_15x).performClick();
        // The timer is stopped and started again so the faster period takes effect, and a fresh
        // MatchClock is attached to that new timer.
        match.stopTimerWithoutActivateStartButton();
        MatchClock clock = MatchClock.attach(match);
        match.startTimer();
        assertEquals(280, clock.period);
        // The chosen speed is stored as 1 in the screen's private preferences.
        assertEquals(1, match.getPreferences(Context.MODE_PRIVATE).getInt("speed", 0));
        MatchClock.press(match, R.id.bt_start);
        MatchClock.runUntil(match, () -> text(match, R.id.minutes_label).equals("50'") && match.findViewById(R.id.bt_start).isClickable(), 60);

        // Stop holds the clock until Resume.
        MatchClock.press(match, R.id.bt_start);
        // Pressing start while the match runs pauses it and relabels the button Resume. Ten idle
        // seconds must not move the minute.
        assertEquals("Resume", text(match, R.id.bt_start));
        String stopped = text(match, R.id.minutes_label);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(stopped, text(match, R.id.minutes_label));
        MatchClock.press(match, R.id.bt_start);
        assertEquals("Stop", text(match, R.id.bt_start));

        MatchClock.runUntil(match, () -> dialogAt(match, "90'"), 120);
        Dialog full = ShadowDialog.getLatestDialog();
        assertEquals("Full time", ((TextView) full.findViewById(R.id.paymentdiv_title)).getText().toString());
        // The Match is read before closing the dialog, because closing finishes the screen.
        Match m = (Match) field(match, "matchUser");

        // Closing it plays the other matches of the week and opens its results.
        full.findViewById(R.id.bt_match_popup).performClick();
        MatchClock.runUntil(match, match::isFinishing, 60);
        Intent next = shadowOf(match).getNextStartedActivity();
        assertEquals(PosMatchFixtures.class.getName(), next.getComponent().getClassName());
        assertEquals(DIV, next.getIntExtra("div_user", 0));
        SQLHandler_result results = new SQLHandler_result(context);
        // 5 divisions × 7 matches make 35 results for week 1, all marked done. The user's stored
        // score equals the played Match.
        assertEquals(35, results.getAllResultsChampWeek(1).size());
        for (Result r : results.getAllResultsChampWeek(1)) assertTrue(r.isDone());
        Result mine = results.getResult(1, USER);
        assertEquals(m.getHome_goals() + "-" + m.getAway_goals(), mine.getGoalsHome() + "-" + mine.getGoalsAway());
        results.close();
    }

    @Test
    public void aFormationASubstitutionAndTacticsMadeInMatchChangesComeBackIntoTheMatch() throws Exception {
        MatchDiv match = toMatch(preMatch());
        Match m = (Match) field(match, "matchUser");
        // The user's side is whichever side the CPU does not play.
        boolean home = !m.isHomeCPU();
        MatchClock.press(match, R.id.bt_start);
        MatchClock.runUntil(match, () -> text(match, R.id.minutes_label).equals("20'") && match.findViewById(R.id.bt_match_lineup).isClickable(), 60);

        MatchClock.press(match, R.id.bt_match_lineup);
        // The request's intent is used to build Match_Changes, and the same request is used to
        // return its result.
        Intent request = shadowOf(match).getNextStartedActivityForResult().intent;
        Match_Changes changes = Robolectric.buildActivity(Match_Changes.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Lineup tab: the seventh bench player on for the first player listed on the pitch.
        ListView starters = changes.findViewById(R.id.changesLineup_starters);
        ListView bench = changes.findViewById(R.id.changesLineup_subs);
        int subOn = (home ? m.getSubs_home() : m.getSubs_away()).get(6).getId_jog();
        // Checks starter row 1 and then clicks bench position 6; together they make one
        // substitution.
        starters.setItemChecked(1, true);
        bench.performItemClick(null, 6, 6);
        assertEquals("Substitutions left: 2", text(changes, R.id.changesLineup_subsLeft));

        // Formation tab: the next formation.
        BottomNavigationView tabs = changes.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.action_changes_formation);
        shadowOf(Looper.getMainLooper()).idle();
        changes.findViewById(R.id.bt_formation_next).performClick();

        // Strategy tab: long passes.
        tabs.setSelectedItemId(R.id.action_changes_strategy);
        shadowOf(Looper.getMainLooper()).idle();
        ((SeekBar) changes.findViewById(R.id.changesStrategy_passing)).setProgress(90);

        // Back ends Match_Changes with a result. receiveResult hands that result to MatchDiv as if
        // the screen had returned.
        changes.onBackPressed();
        shadowOf(match).receiveResult(request, shadowOf(changes).getResultCode(), shadowOf(changes).getResultIntent());

        // Formation 1, passing 90 and 2 substitutions left must now be in the user's side of the
        // Match.
        assertEquals(1, home ? m.getFormation_now_home() : m.getFormation_now_away());
        assertEquals(90, home ? m.getId_passingStyle_home() : m.getId_passingStyle_away());
        assertEquals(2, home ? m.getnSubs_home() : m.getnSubs_away());
        HashMap<Integer, Player> lineup = home ? m.getActualLineup_home() : m.getActualLineup_away();
        // The line-up keeps 11 players, the substitute is now in it, and he is no longer on the
        // bench.
        assertEquals(11, lineup.size());
        boolean on = false;
        for (Player p : lineup.values()) on |= p.getId_jog() == subOn;
        assertTrue(on);
        for (Player p : home ? m.getSubs_home() : m.getSubs_away()) assertNotEquals(subOn, p.getId_jog());

        // The match goes on with them.
        MatchClock.press(match, R.id.bt_start);
        // Play must carry on with the changes to 25' without the screen closing.
        MatchClock.runUntil(match, () -> text(match, R.id.minutes_label).equals("25'"), 60);
        assertFalse(match.isFinishing());
    }
}
