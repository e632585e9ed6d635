/*
 * Walks the end-of-season screens of season 1 one by one and checks what each screen shows and
 * what it writes to the database. Before every test, the season is played again from scratch, so
 * no test sees another's changes. Each screen is built through Robolectric's full lifecycle. A
 * click helper presses a view, drains the main looper and returns the intent the screen started,
 * and assertNext checks which screen that intent names. Balances and flags are read with a new
 * SQLHandler each time, so before-and-after values can be compared. The last test feeds each
 * returned intent into the next screen to run the whole chain.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.android.controller.ActivityController;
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

    /**
     * The managed club's id, passed to PlayedSeason.play and expected back in the "user_id" extra
     * that Jobs receives.
     */
    private static final int USER = 10;
    /**
     * Every SQLHandler in these tests is built on this context, so they read the database that
     * PlayedSeason.play filled.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test. Tests that change contracts or manager records therefore start from
     * an unchanged played season.
     */
    @Before
    public void playSeason() throws Exception {
        // AsyncTasks run at once; their onPostExecute waits for the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The executor override comes first, so any AsyncTask started from here on runs on the
        // calling thread.
        PlayedSeason.play(context, USER);
    }

    /**
     * setup() takes the activity through create, start and resume. Its views and onCreate work are
     * ready before the test reads them.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the view and returns the screen it starts. */
    private static Intent click(Activity screen, View view) {
        view.performClick();
        // Click handlers and onPostExecute post work to the main looper. Without this idle, the
        // next started activity may not be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Removes the intent from the shadow's queue. It is null when nothing was started, and
        // assertNext then fails with a NullPointerException.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Intent click(Activity screen, int id) {
        return click(screen, screen.findViewById(id));
    }

    /**
     * Builds whatever activity the intent names, so the chain test can follow intents without
     * knowing their types. asSubclass throws if the class is not an Activity.
     */
    private static Activity start(Intent next) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /**
     * The button only opens a confirmation. This presses that dialog's positive button (an
     * AlertDialog's BUTTON_POSITIVE, or bt_yes on a custom dialog) and returns the screen it
     * starts.
     */
    private static Intent confirm(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return click(screen, dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : dialog.findViewById(R.id.bt_yes));
    }

    private static void assertNext(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /**
     * Works on an Activity or a Dialog. Any other object makes the cast to Dialog throw.
     */
    private static String text(Object view, int id) {
        View v = view instanceof Activity ? ((Activity) view).findViewById(id) : ((Dialog) view).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        // With a null convertView, the adapter inflates a new row. Any position can be read
        // without the ListView being laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens and closes a handler per call, so the values read reflect the database at that moment,
     * for example cash before and after a screen pays out.
     */
    private Team team(int id) {
        SQLHandler_team sql = new SQLHandler_team(context);
        Team t = sql.getTeamByID(id);
        sql.close();
        return t;
    }

    @Test
    public void finalTablesListEachDivisionByPlace() {
        EndOfSeason_League league = start(EndOfSeason_League.class, new Intent().putExtra("div_user", 2));
        ListView list = league.findViewById(R.id.listview_league);
        // Division 2 has 14 clubs, and after the played season its table is expected in id order:
        // row 0 is club 15 and row 13 is club 28.
        assertEquals(14, list.getAdapter().getCount());
        for (int i = 0; i < 14; i++) {
            assertEquals(15 + i, ((Team) list.getAdapter().getItem(i)).getId());
        }
        assertNext(EndOfSeason_Rewards.class, click(league, R.id.bt_continue));
    }

    @Test
    public void championsCupWinnerAndTopScorerAreShownAndPaid() {
        // Balances are read before Rewards starts, so the checks after Continue measure only the
        // end-of-season payments.
        long champion = team(1).getCash(), cupWinner = team(PlayedSeason.CUP_WINNER).getCash();
        long runnerUp = team(PlayedSeason.CUP_RUNNER_UP).getCash(), scorers = team(8).getCash();
        EndOfSeason_Rewards rewards = start(EndOfSeason_Rewards.class, new Intent());

        ListView league = rewards.findViewById(R.id.listview_eos_prizes_champ);
        assertEquals(team(1).getName(), row(league, 0, R.id.eos_reward_champ_name));
        // The league prize list has at least 10 rows, and the 10th goes to club 57.
        assertEquals(team(57).getName(), row(league, 9, R.id.eos_reward_champ_name));
        ListView cup = rewards.findViewById(R.id.listview_eos_prizes_cup);
        assertEquals(team(PlayedSeason.CUP_WINNER).getName(), row(cup, 0, R.id.eos_reward_champ_name));
        assertEquals(team(PlayedSeason.CUP_RUNNER_UP).getName(), row(cup, 1, R.id.eos_reward_champ_name));
        ListView scorer = rewards.findViewById(R.id.listview_eos_prizes_goalscorer);
        SQLHandler_player players = new SQLHandler_player(context);
        String name = players.getPlayerByID(PlayedSeason.topScorer).getName();
        players.close();
        // A scorer row joins the player's name with his club's name in brackets, and club 8 is
        // that club.
        assertEquals(name + " (" + team(8).getName() + ")", row(scorer, 0, R.id.eos_reward_champ_name));
        assertTrue(row(scorer, 0, R.id.eos_reward_champ_label).contains("30"));
        // Formatted with the default-locale number grouping, the same way the screen is expected
        // to format it.
        assertEquals(NumberFormat.getNumberInstance().format(7000000), row(scorer, 0, R.id.eos_reward_champ_money));

        assertNext(EndOfSeason_Finances.class, click(rewards, R.id.bt_continue));
        // After Continue: the champion has 35,000,000 more and one first-division title, and club
        // 8 has the 7,000,000 scorer prize.
        assertEquals(champion + 35000000, team(1).getCash());
        assertEquals(1, team(1).getChampionship_1div());
        // The cup winner gets two sums, 26,000,000 more in all, plus a cup; the runner-up gets
        // 8,500,000.
        assertEquals(cupWinner + 8000000 + 18000000, team(PlayedSeason.CUP_WINNER).getCash());
        assertEquals(1, team(PlayedSeason.CUP_WINNER).getCups());
        assertEquals(runnerUp + 8500000, team(PlayedSeason.CUP_RUNNER_UP).getCash());
        assertEquals(scorers + 7000000, team(8).getCash());
    }

    @Test
    public void financesCreditTheTvPrizeForEachClubsPlaceAndTheSummaryFollows() {
        long cash = team(USER).getCash(), second = team(2).getCash();
        SQLHandler_contracts_tv tv = new SQLHandler_contracts_tv(context);
        // The contract's 10th-place figure is scaled by 1000; for example, a stored 500 means a
        // 500,000 prize.
        int prize = tv.getTVcontract(team(USER).getId_tvRights()).getPlace_10() * 1000;
        int bonus = tv.getTVcontract(team(2).getId_tvRights()).getPlace_2() * 1000;
        tv.close();
        NumberFormat whole = NumberFormat.getInstance();
        // The dialog and cash label are expected without decimals, so the comparison format drops
        // fraction digits.
        whole.setMaximumFractionDigits(0);

        ActivityController<EndOfSeason_Finances> screen = Robolectric.buildActivity(EndOfSeason_Finances.class, new Intent()).setup();
        // setup() alone has already credited the user's prize.
        assertEquals(cash + prize, team(USER).getCash());
        // Turning the device builds the screen again; it shows the same prize and pays it once
        EndOfSeason_Finances finances = screen.recreate().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The place is shown as the number 10 followed by the localized ordinal suffix string.
        assertEquals("10" + context.getString(R.string.places_th_CAPS), text(dialog, R.id.dialog_pos));
        assertEquals(whole.format(prize), text(dialog, R.id.dialog_prize));
        dialog.findViewById(R.id.bt_close).performClick();
        // bt_close must dismiss the prize dialog.
        assertFalse(dialog.isShowing());
        assertEquals(cash + prize, team(USER).getCash());
        assertEquals(whole.format(cash + prize), text(finances, R.id.finances_CashAvailable));

        assertNext(EndOfSeason_Summary.class, click(finances, R.id.bt_continue));
        // Club 2's second-place bonus is checked after Continue. It must also appear as that
        // club's yearly TV prize total.
        assertEquals(second + bonus, team(2).getCash());
        assertEquals(bonus, team(2).getTvRightsYear_prizes());

        // Summary needs no extras. For this user's season, its board text must include the board5
        // message.
        EndOfSeason_Summary summary = start(EndOfSeason_Summary.class, new Intent());
        assertEquals(team(USER).getName(), text(summary, R.id.review_TeamName));
        assertTrue(text(summary, R.id.review_board).contains(context.getString(R.string.endSeason_summary_board5)));
        assertNext(EndOfSeason_updateValues.class, click(summary, R.id.bt_continue));
    }

    @Test
    public void playersAreReratedAndTwoClubsGoUpAndTwoDownBetweenEachPairOfDivisions() {
        EndOfSeason_updateValues update = start(EndOfSeason_updateValues.class, new Intent());
        ListView list = update.findViewById(R.id.teamUpdate_listview);
        assertTrue(list.getAdapter().getCount() > 0);
        // The adapter's items are player names, and each row's value column shows the change in
        // value.
        String name = (String) list.getAdapter().getItem(0);
        String value = row(list, 0, R.id.update_player_value);

        Intent next = click(update, R.id.bt_continue);
        assertNext(EndOfSeason_Jobs.class, next);
        assertEquals(USER, next.getIntExtra("user_id", 0));
        SQLHandler_player players = new SQLHandler_player(context);
        for (Player p : players.getPlayers(USER)) {
            if (p.getName().equals(name)) {
                // The row text must end with the localized "to" and the value saved for that
                // player after Continue. The shown new value and the stored one must agree.
                assertTrue(value.endsWith(context.getString(R.string.to) + NumberFormat.getNumberInstance().format(p.getValor())));
            }
        }
        players.close();
        // Division div holds ids 14*div-13 to 14*div. For div = 1: clubs 13 and 14 drop to
        // division 2, 15 and 16 rise to division 1, while 12 stays up and 17 stays down.
        for (int div = 1; div < 5; div++) {
            int last = 14 * div;
            assertEquals(div + 1, team(last - 1).getDivision());
            assertEquals(div + 1, team(last).getDivision());
            assertEquals(div, team(last + 1).getDivision());
            assertEquals(div, team(last + 2).getDivision());
            assertEquals(div, team(last - 2).getDivision());
            assertEquals(div + 1, team(last + 3).getDivision());
        }
    }

    @Test
    public void takingAnOfferMovesTheUserToThatClub() {
        EndOfSeason_Jobs jobs = start(EndOfSeason_Jobs.class, new Intent().putExtra("user_id", USER));
        SQLHandler_team teams = new SQLHandler_team(context);
        // The second offer is identified by turning its displayed club name back into an id.
        int offer = teams.getId_byName(text(jobs, R.id.eos_jobs_TeamName2));
        // Signing asks for confirmation, so confirm also accepts the dialog before News opens.
        assertNext(EndOfSeason_News.class, confirm(jobs, R.id.bt_sign2));
        SQLHandler_info info = new SQLHandler_info(context);
        // The info table's player id becomes the new club's id.
        assertEquals(offer, info.getPlayerId());
        info.close();
        // The old club passes to the CPU, the new one to the user, and the user's manager name
        // moves with them.
        assertTrue(teams.getTeamByID(USER).isCPU);
        assertFalse(teams.getTeamByID(offer).isCPU);
        teams.close();
        SQLHandler_manager managers = new SQLHandler_manager(context);
        assertEquals("Test Manager", managers.getManagerNameByID(offer));
        managers.close();
    }

    @Test
    public void aSackedManagerCannotKeepHisJob() {
        SQLHandler_manager managers = new SQLHandler_manager(context);
        ArrayList<Manager> all = managers.getAllManagerData();
        for (Manager m : all) {
            if (m.getId_team() == USER) {
                // Only the user's manager record is changed. The whole list is written back
                // afterwards in one update.
                m.setM_manobra(0);
            }
        }
        managers.updateManagerWithArrayMatch(all);
        managers.close();

        EndOfSeason_Jobs jobs = start(EndOfSeason_Jobs.class, new Intent().putExtra("user_id", USER));
        // With that value at 0, the user cannot continue at the current club, but the second offer
        // can still be signed.
        assertFalse(jobs.findViewById(R.id.bt_continue).isClickable());
        assertTrue(jobs.findViewById(R.id.bt_sign2).isClickable());
    }

    @Test
    public void continueFromTheFinalTablesThroughEveryScreenLeadsToSeasonTwoWeekOne() throws Exception {
        SQLHandler_team teams = new SQLHandler_team(context);
        Team user = teams.getTeamByID(USER);
        // both contracts run out with this season
        teams.updateTVcontract(USER, user.getId_tvRights(), 1);
        teams.updateSponsorcontract(USER, user.getId_sponsorship(), 1);

        Intent next = new Intent(context, EndOfSeason_League.class).putExtra("div_user", 1);
        for (Class<?> screen : new Class<?>[]{EndOfSeason_League.class, EndOfSeason_Rewards.class, EndOfSeason_Finances.class,
                EndOfSeason_Summary.class, EndOfSeason_updateValues.class}) {
            assertNext(screen, next);
            // Each screen is built from the intent the previous Continue returned, not from a
            // handmade intent.
            next = click(start(next), R.id.bt_continue);
        }
        assertNext(EndOfSeason_Jobs.class, next);
        // Staying in the job from Jobs asks for confirmation. News moves on by its own button, and
        // both contract screens sign through a confirmation.
        assertNext(EndOfSeason_News.class, next = confirm(start(next), R.id.bt_continue));
        assertNext(EndOfSeason_ContractTV.class, next = click(start(next), R.id.bt_eos_news));
        assertNext(EndOfSeason_ContractSponsor.class, next = confirm(start(next), R.id.bt_sign));
        assertNext(EndOfSeason_End.class, next = confirm(start(next), R.id.bt_sign));
        // The closing screen's title must name season 2.
        assertEquals(context.getString(R.string.seasonCAPS) + "2" + context.getString(R.string.endSeason_end_willstart),
                text(start(next), R.id.eos_end_title_1));

        SQLHandler_info info = new SQLHandler_info(context);
        assertEquals(2, info.getSeason());
        assertEquals(1, info.getWeek());
        info.close();
        SQLHandler_result results = new SQLHandler_result(context);
        // 5 divisions of 14 clubs play 7 matches in each of 26 weeks: 5 × 7 × 26 = 910 fixtures.
        assertEquals(910, results.getAllResultsData().size());
        Result first = results.getResult(1, USER);
        assertEquals(2, first.getSeason());
        // The user's week-1 fixture belongs to season 2 and is not yet played.
        assertFalse(first.isDone());
        results.close();
        // The promotion and relegation of clubs 15 and 14 have been stored.
        assertEquals(1, teams.getDivByID(15));
        assertEquals(2, teams.getDivByID(14));
        assertEquals(1, teams.getTeamByID(1).getChampionship_1div());
        SQLHandler_finances_history history = new SQLHandler_finances_history(context);
        // The history row read with (1, 1) records the 35,000,000 paid to club 1.
        assertEquals(35000000, history.getFinances_bySeason(1, 1).getPrizes());
        history.close();
        assertTrue(teams.getSeasonsTVLeft(USER) >= 2);
        assertTrue(teams.getSeasonsSponsorLeft(USER) >= 2);
        teams.close();
    }
}
