/*
 * Plays whole weeks through the real activities, where each screen's button starts an intent and
 * follow is used to reach the next screen. The league test walks the main menu, squad, pre-match,
 * match, fixtures and news in order, then checks the table after week 1. The cup test goes from a
 * week-2 main menu through the cup match to week 3. During the matches AsyncTask work runs on a
 * cached thread pool, so the helpers poll with sleeps and looper idles instead of expecting
 * results at once.
 */
package com.bratatec.btm.bethemanager2019;

import static com.bratatec.btm.bethemanager2019.LeagueMatchDayTest.dialogAt;
import static com.bratatec.btm.bethemanager2019.LeagueMatchDayTest.field;
import static com.bratatec.btm.bethemanager2019.StartTest.follow;
import static com.bratatec.btm.bethemanager2019.StartTest.idle;
import static com.bratatec.btm.bethemanager2019.StartTest.tapRow;
import static com.bratatec.btm.bethemanager2019.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executors;

/**
 * A league week and a cup week as a user plays them, from the main menu through the match
 * screens, each opened by the one before, back to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekThroughTheScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        ShadowPausedAsyncTask.reset();
    }

    /**
     * True only while the most recent dialog is still showing, so a pop-up that was already closed
     * does not count.
     */
    private static boolean popUp() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** Closes the latest pop-up of a match screen and, while the match goes on, taps Start (or Penalties) again. */
    private static void closePopUpAndGoOn(Activity match) {
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_match_popup).performClick();
        // A finished match closes its screen, so Start is pressed only while the screen is still
        // open.
        if (!match.isFinishing()) MatchClock.press(match, R.id.bt_start);
    }

    /** Closes the weekly coins pop-up and taps Continue once the "connecting" pause is over; the screen closes when the week is done. */
    private static void continueOnTheNews(Activity news) throws InterruptedException {
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_close_coins).performClick();
        // Polls up to 1200 rounds of 10 ms, about 12 seconds, because the screen's tasks run on
        // background threads. Continue is tapped whenever it is clickable, until the screen
        // finishes.
        for (int i = 0; i < 1200 && !news.isFinishing(); i++) {
            if (news.findViewById(R.id.bt_posMatch_news).isClickable()) news.findViewById(R.id.bt_posMatch_news).performClick();
            Thread.sleep(10);
            idle();
        }
        assertTrue(news.isFinishing());
    }

    @Test
    public void aLeagueWeekGoesFromTheSquadThroughTheMatchAndTheNewsToWeekTwo() throws Exception {
        // The career is created with AsyncTask work run inline. The executor then becomes a cached
        // thread pool, so the match and news screens run their tasks on real threads.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<MainMenu> controller = StartTest.newCareer(StartTest.launch());
        MainMenu main = controller.get();
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());

        // Squad: a goalkeeper, ten field players, then seven on the bench.
        main.findViewById(R.id.bt_squad).performClick();
        ActivityController<Squad> squadController = Robolectric.buildActivity(Squad.class, shadowOf(main).getNextStartedActivity()).setup();
        Squad squad = squadController.get();
        squad.findViewById(R.id.action_squad_lineup).performClick();
        idle();
        squad.findViewById(R.id.bt_lineup_starters).performClick();
        Squad_lineup_addSTARTERS starters = follow(squad, Squad_lineup_addSTARTERS.class);
        tapRow(starters.findViewById(R.id.listview_lineup_addStater_gk), 0);
        // Goalkeeper row 0 and field rows 0 to 9 of the picker lists make up the eleven starters.
        for (int i = 0; i < 10; i++) tapRow(starters.findViewById(R.id.listview_lineup_addfp_starter), i);
        starters.onBackPressed();
        // The squad screen is paused and resumed, as on return from the picker, before its bench
        // list is read.
        squadController.pause().resume();
        ListView bench = squad.findViewById(R.id.listview_lineup_subs);
        bench.getAdapter().getView(0, null, bench).findViewById(R.id.bt_lineup_addplayer).performClick();
        Squad_lineup_addSUB subs = follow(squad, Squad_lineup_addSUB.class);
        // Rows 10 to 16, seven players, fill the bench.
        for (int i = 10; i < 17; i++) tapRow(subs.findViewById(R.id.listview_lineup_addfp_sub), i);
        subs.onBackPressed();
        squad.onBackPressed();
        assertTrue(squad.isFinishing());
        controller.pause().resume();

        main.findViewById(R.id.bt_match).performClick();
        PreMatch pre = follow(main, PreMatch.class);
        pre.findViewById(R.id.bt_prematch).performClick();
        MatchDiv match = follow(pre, MatchDiv.class);
        MatchClock.press(match, R.id.bt_start);
        MatchClock.runUntil(match, () -> dialogAt(match, "45'"), 120);
        closePopUpAndGoOn(match);
        MatchClock.runUntil(match, () -> dialogAt(match, "90'"), 120);
        // The user's match is read from the screen's matchUser field at full time, before the
        // pop-up closes, so its teams and score can be checked later.
        Match m = (Match) field(match, "matchUser");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_match_popup).performClick();
        MatchClock.runUntil(match, match::isFinishing, 60);

        PosMatchFixtures fixtures = follow(match, PosMatchFixtures.class);
        AfterTheMatchTest.ListShown shown = new AfterTheMatchTest.ListShown(fixtures, R.id.posMatch_listview);
        // Finds the user's fixture row by the home team name and checks both scores shown there.
        int row = shown.texts(R.id.fix_champ_homeName).indexOf(m.getName_home());
        assertEquals(String.valueOf(m.getHome_goals()), shown.texts(R.id.fix_champ_resultHome).get(row));
        assertEquals(String.valueOf(m.getAway_goals()), shown.texts(R.id.fix_champ_resultAway).get(row));
        fixtures.findViewById(R.id.bt_posMatch).performClick();
        Intent next = shadowOf(fixtures).getNextStartedActivity();
        // The intent's class is built as it stands, because fixtures may lead to the news or first
        // to another screen.
        Activity news = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        if (!(news instanceof PosMatchNews)) {
            // A CPU club's offer for a player: No.
            news.findViewById(R.id.bt_no).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            news = follow(news, PosMatchNews.class);
        }
        continueOnTheNews(news);

        // The main menu is paused and resumed, as when the news screen closes, before its week is
        // read.
        controller.pause().resume();
        assertEquals("Season 1 Week 2", text(main, R.id.main_week));
        main.findViewById(R.id.bt_league).performClick();
        League league = follow(main, League.class);
        AfterTheMatchTest.ListShown table = new AfterTheMatchTest.ListShown(league, R.id.listview_league);
        // Fourteen clubs are listed, each with one match played after the first week.
        assertEquals(14, table.count());
        for (String played : table.texts(R.id.league_played)) assertEquals("1", played);
        int mine = table.texts(R.id.league_name).indexOf(text(main, R.id.main_UserTeamName));
        // The user's goal difference is home minus away, negated when the CPU was at home: a 2-1
        // result with the user away gives -1.
        int difference = (m.isHomeCPU() ? -1 : 1) * (m.getHome_goals() - m.getAway_goals());
        assertEquals(String.valueOf(difference), table.texts(R.id.league_difference).get(mine));
    }

    @Test
    public void aCupWeekGoesFromTheMainMenuThroughTheCupMatchToTheNextWeek() throws Exception {
        int user = CupMatchDayTest.USER;
        // Starts a new season with the user at the cup test's team at week 2, with a cached thread
        // pool running AsyncTask work.
        MatchDayWorld.newSeason(context, user);
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        SQLHandler_info info = new SQLHandler_info(context);
        info.setWeek(2);
        info.close();
        ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
        MainMenu main = controller.get();
        // After the week's league matches the news keeps the week; the main menu then shows the cup tie it drew.
        MatchDayWorld.playWeek(context, user);
        continueOnTheNews(Robolectric.buildActivity(PosMatchNews.class).setup().get());
        controller.pause().resume();
        assertEquals("Season 1 Week 2", text(main, R.id.main_week));
        SQLHandler_resultCup cup = new SQLHandler_resultCup(context);
        Result tie = cup.getResult(2, user);
        SQLHandler_team teams = new SQLHandler_team(context);
        // The round-2 cup result involving the user gives the rival, whichever side the user is
        // on.
        String rival = teams.getTeamNameByID(tie.getId_home() == user ? tie.getId_away() : tie.getId_home());
        assertTrue(text(main, R.id.main_RivalName).startsWith(rival));
        assertEquals(main.getString(R.string.Cup2) + main.getString(R.string.endSeason_summary_round1), text(main, R.id.division));

        main.findViewById(R.id.bt_match).performClick();
        PreMatchCup pre = follow(main, PreMatchCup.class);
        pre.findViewById(R.id.bt_prematchCup).performClick();
        MatchCup match = follow(pre, MatchCup.class);
        MatchClock.press(match, R.id.bt_start);
        // Half time, full time, and after a draw extra time and penalties.
        while (!match.isFinishing()) {
            // Each pass waits, within the limit of 600 given to runUntil, for the match to end, a
            // pop-up to show, or Start to read NEXT and be clickable. It then closes the pop-up
            // and goes on, or taps Start.
            MatchClock.runUntil(match, () -> match.isFinishing() || popUp()
                    || text(match, R.id.bt_start).equals("NEXT") && match.findViewById(R.id.bt_start).isClickable(), 600);
            if (popUp()) closePopUpAndGoOn(match);
            else if (!match.isFinishing()) MatchClock.press(match, R.id.bt_start);
        }

        PosMatchCupFixtures fixtures = follow(match, PosMatchCupFixtures.class);
        // Six cup ties are listed, and every round-2 result is marked done after the user's match.
        assertEquals(6, new AfterTheMatchTest.ListShown(fixtures, R.id.posMatchCup_listview).count());
        for (Result r : cup.getAllResultsByRound(2)) assertTrue(r.isDone());
        fixtures.findViewById(R.id.bt_posMatchCup).performClick();
        // Continue closes the fixtures screen itself.
        assertTrue(fixtures.isFinishing());

        controller.pause().resume();
        assertEquals("Season 1 Week 3", text(main, R.id.main_week));
        SQLHandler_result results = new SQLHandler_result(context);
        // In week 3 the main menu's rival comes from the league result again.
        Result league = results.getResult(3, user);
        results.close();
        assertTrue(text(main, R.id.main_RivalName).startsWith(teams.getTeamNameByID(league.getId_home() == user ? league.getId_away() : league.getId_home())));
        // The second round is drawn for week 4.
        assertEquals(32, cup.getAllResultsByRound(4).size());
        teams.close();
        cup.close();
    }
}
