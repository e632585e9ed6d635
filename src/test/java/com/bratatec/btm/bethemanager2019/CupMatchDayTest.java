/*
 * Robolectric tests for the cup. They cover playing the user's cup match through half time, full
 * time, extra time and penalties, the round's results screen, a round played after the user's club
 * is knocked out, and a short field being topped up to 64 clubs when the next round is drawn.
 * setUp starts a new season for club 60, writes the week-2 first round as six ties between
 * neighbouring ranks, and sets the week to 2. Matches are driven with MatchClock, and the score is
 * forced to a draw where a test needs one.
 */
package com.bratatec.btm.bethemanager2019;

import static com.bratatec.btm.bethemanager2019.LeagueMatchDayTest.dialogAt;
import static com.bratatec.btm.bethemanager2019.LeagueMatchDayTest.field;
import static com.bratatec.btm.bethemanager2019.LeagueMatchDayTest.text;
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
import java.util.HashSet;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class CupMatchDayTest {

    /** Ranks 59 to 70 play the first round, in week 2; the user's club is one of them. */
    static final int USER = 60, DIV = 5;
    /**
     * Reads and writes the test's own database through the application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        MatchDayWorld.newSeason(context, USER);
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        // The first round as newSavegame draws it, in rank order.
        ArrayList<Result> round = new ArrayList<>();
        // Pairs 59–60, 61–62 and so on up to 69–70, six ties in all, with the lower rank at home.
        // USER (60) is therefore away against 59.
        for (int team = 59; team < 70; team += 2) round.add(new Result(team, team + 1, 1, 99, 2));
        SQLHandler_resultCup cup = new SQLHandler_resultCup(context);
        cup.addResultCup(round);
        cup.close();
        SQLHandler_info info = new SQLHandler_info(context);
        // Week 2 is the first round's week, so the pre-match screen finds the user's cup tie.
        info.setWeek(2);
        info.close();
    }

    /** The cup match that PreMatchCup, started as MainMenu starts it, opens. */
    private MatchCup toCupMatch() {
        // Checks the pre-match screen shows the home side of the user's tie. It then builds the
        // match from the intent that screen started, so the match gets exactly the extras the real
        // flow passes.
        Intent intent = new Intent(context, PreMatchCup.class).putExtra("id_user", USER).putExtra("div_user", DIV);
        PreMatchCup pre = Robolectric.buildActivity(PreMatchCup.class, intent).setup().get();
        assertEquals(pre.getMatchUser().getName_home(), text(pre, R.id.prematch_tab_homeName));
        pre.findViewById(R.id.bt_prematchCup).performClick();
        MatchCup match = Robolectric.buildActivity(MatchCup.class, shadowOf(pre).getNextStartedActivity()).setup().get();
        MatchClock.press(match, R.id.bt_start);
        return match;
    }

    /**
     * Reads the heading of the newest dialog, the pop-up the match shows at each break.
     */
    private static String title() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.paymentdiv_title)).getText().toString();
    }

    /** Levels the score after the last play before the whistle, as if the other side had equalised. */
    private static void drawnAt(MatchCup match, Match m, String minute) throws Exception {
        // The score is changed only after the clock label reaches the minute but before that
        // minute's pop-up. The break then sees a draw and offers extra time or penalties.
        MatchClock.runUntil(match, () -> text(match, R.id.minutes_label).equals(minute), 120);
        m.setHome_goals(m.getAway_goals());
        MatchClock.runUntil(match, () -> dialogAt(match, minute), 60);
    }

    @Test
    public void theCupMatchPlaysToFullTime() throws Exception {
        MatchCup match = toCupMatch();
        // Reads the activity's private Match so the test can compare and change the live score.
        Match m = (Match) field(match, "matchUser");
        MatchClock.runUntil(match, () -> dialogAt(match, "45'"), 120);
        assertEquals("Half time", title());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_match_popup).performClick();
        MatchClock.press(match, R.id.bt_start);
        MatchClock.runUntil(match, () -> dialogAt(match, "90'"), 120);
        // Which full-time title appears depends on whether the live score is level at 90 minutes.
        assertEquals(m.getHome_goals() == m.getAway_goals() ? "Full time: extra time follows" : "Full time", title());
        assertEquals(String.valueOf(m.getHome_goals()), text(match, R.id.match_resultHome));
    }

    @Test
    public void aDrawGoesToExtraTimeAndThenToPenaltiesThatGiveAWinner() throws Exception {
        MatchCup match = toCupMatch();
        Match m = (Match) field(match, "matchUser");
        MatchClock.runUntil(match, () -> dialogAt(match, "45'"), 120);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_match_popup).performClick();
        MatchClock.press(match, R.id.bt_start);
        drawnAt(match, m, "90'");
        assertEquals("Full time: extra time follows", title());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_match_popup).performClick();
        MatchClock.press(match, R.id.bt_start);
        drawnAt(match, m, "120'");
        assertEquals("End of extra time: penalties", title());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_match_popup).performClick();
        assertEquals("Penalties", text(match, R.id.bt_start));

        MatchClock.press(match, R.id.bt_start);
        // A home kick that decides it waits for NEXT; an away kick goes straight on.
        MatchClock.runUntil(match, () -> text(match, R.id.bt_start).equals("NEXT") || match.isFinishing(), 600);
        String shootout = m.getPenaltiesHome() + "-" + m.getPenaltiesAway();
        // Penalties must not end level.
        assertNotEquals(m.getPenaltiesHome(), m.getPenaltiesAway());
        if (!match.isFinishing())
            MatchClock.press(match, R.id.bt_start);
        MatchClock.runUntil(match, match::isFinishing, 60);
        assertEquals(PosMatchCupFixtures.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());
        SQLHandler_resultCup cup = new SQLHandler_resultCup(context);
        Result mine = cup.getResult(2, USER);
        cup.close();
        // The stored result must be done, keep the shootout score, and record equal goals on both
        // sides, since the match was drawn.
        assertTrue(mine.isDone());
        assertEquals(shootout, mine.getPenaltiesHome() + "-" + mine.getPenaltiesAway());
        assertEquals(m.getHome_goals(), mine.getGoalsHome());
        assertEquals(m.getHome_goals(), mine.getGoalsAway());
    }

    /** Plays the round's matches through and saves them as the cup screens do. */
    private ArrayList<Match> playRound(int week) {
        SQLHandler_resultCup cup = new SQLHandler_resultCup(context);
        ArrayList<Match> matches = new ArrayList<>();
        for (Result r : cup.getAllResultsByRound(week)) {
            Match m = new Match(0, r.getId_home(), r.getId_away(), 1, week, 99, context);
            MatchTest.play(m, 90, context);
            if (m.getHome_goals() <= m.getAway_goals()) m.setHome_goals(m.getAway_goals() + 1);
            matches.add(m);
        }
        cup.updateResultWithArrayMatch(matches);
        cup.close();
        return matches;
    }

    @Test
    public void theRoundsResultsShowAndContinueMovesTheWeekOn() {
        ArrayList<Match> played = playRound(2);
        Activity screen = Robolectric.buildActivity(PosMatchCupFixtures.class, new Intent().putExtra("week", 2)).setup().get();
        AfterTheMatchTest.ListShown list = new AfterTheMatchTest.ListShown(screen, R.id.posMatchCup_listview);
        // The list holds the six first-round ties. Each home score shown must match the goals
        // stored for that home club.
        assertEquals("the first round", text(screen, R.id.posMatchCup_week));
        ArrayList<String> names = list.texts(R.id.posmatchcup_homeName), goals = list.texts(R.id.posmatchcup_resultHome);
        assertEquals(6, names.size());
        for (Match m : played) assertEquals(String.valueOf(m.getHome_goals()), goals.get(names.indexOf(m.getName_home())));

        screen.findViewById(R.id.bt_posMatchCup).performClick();
        // Continue closes the screen and moves the week from 2 to 3.
        assertTrue(screen.isFinishing());
        SQLHandler_info info = new SQLHandler_info(context);
        assertEquals(3, info.getWeek());
        info.close();
    }

    @Test
    public void anEliminatedClubGetsNoFurtherCupMatchAndItsRoundIsPlayedWithoutIt() throws Exception {
        playRound(2);
        // The user's club, away in its tie, lost it. Round two, in week 4, is drawn without it.
        ArrayList<Result> round = new ArrayList<>();
        // Round two is six ties between clubs 1 to 12 in week 4, none of them USER.
        for (int team = 1; team < 13; team += 2) round.add(new Result(team, team + 1, 1, 99, 4));
        SQLHandler_resultCup cup = new SQLHandler_resultCup(context);
        // USER has no unplayed cup match left after losing in round one.
        assertEquals(0, cup.getCupCountisNotDone(USER));
        cup.addResultCup(round);
        SQLHandler_info info = new SQLHandler_info(context);
        info.setWeek(4);
        info.close();

        Intent intent = new Intent(context, PosMatchFixtures.class).putExtra("div_user", DIV).putExtra("week", 4).putExtra("idPlayer", USER);
        Activity screen = Robolectric.buildActivity(PosMatchFixtures.class, intent).setup().get();
        screen.findViewById(R.id.bt_posMatch).performClick();
        // Polls for up to about 30 seconds until the screen starts its next activity, by which
        // time the background work has saved the week's matches.
        for (int i = 0; i < 600 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Every round-two tie must be played, and none may include USER.
        for (Result r : cup.getAllResultsByRound(4)) {
            assertTrue(r.isDone());
            assertFalse(r.getId_home() == USER || r.getId_away() == USER);
        }
        assertEquals(0, cup.getCupCountisNotDone(USER));
        cup.close();
    }

    @Test
    public void aShortFieldIsToppedUpWithClubsThatAreThenStoredAsInTheCup() {
        playRound(2);
        // The six losers, the user's club among them, and two more clubs are out: 62 are left for 64 places.
        SQLHandler_team teams = new SQLHandler_team(context);
        ArrayList<Team> all = teams.getAllTeamData();
        // Clubs 1 and 2 and every even club from 60 to 70 lose their cup flag. Those six even
        // clubs are the round-one losers, USER among them.
        for (Team t : all) t.setIsCup(t.getId() > 2 && (t.getId() < 59 || t.getId() % 2 == 1));
        teams.updateTeamssWithArrayCup(all);
        SQLHandler_info info = new SQLHandler_info(context);
        info.setWeek(3);
        info.close();

        // Opening the main menu in week 3 draws the week-4 round.
        Robolectric.buildActivity(MainMenu.class).setup();
        SQLHandler_resultCup cup = new SQLHandler_resultCup(context);
        HashSet<Integer> drawn = new HashSet<>();
        for (Result r : cup.getAllResultsByRound(4)) {
            drawn.add(r.getId_home());
            drawn.add(r.getId_away());
        }
        cup.close();
        // The draw must hold 64 different clubs, all of them flagged as in the cup, including any
        // added to fill the places.
        assertEquals(64, drawn.size());
        for (int id : drawn) assertTrue(teams.getTeamByID(id).isCup());
        teams.close();
    }
}
