/*
 * Drives the start of the game under Robolectric from the firstMenu launcher, one screen at a
 * time. Robolectric only records started intents, so the helpers read each intent from the shadow
 * activity and build the target activity by hand. Results are handed back with receiveResult.
 * Dialogs are fetched through ShadowDialog and answered by clicking their buttons, and idle()
 * drains the main looper after each step so posted work finishes before any assertion. AsyncTasks
 * run inline during each test and are reset afterwards. newCareer walks the whole new-game path
 * and returns MainMenu's controller, so a test can pause and resume it after changing the stored
 * week.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dxjia.library.ImageTextButton;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start of the game, each from the launcher as a user goes: a new career, the save slots,
 * the main menu's buttons and the way out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // Makes AsyncTask work run on the calling thread, so database work started by a screen
        // completes within the click that started it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void reset() {
        // Restores the default AsyncTask executor so the inline override does not carry over into
        // other tests.
        ShadowPausedAsyncTask.reset();
    }

    static void idle() {
        // Runs every task queued on the paused main looper, including the ones posted by clicks
        // and dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the next recorded intent, checks its target class and builds that activity with
        // the same intent, so its extras reach onCreate.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void tapRow(ListView list, int position) {
        // The position is passed both as the row index and as the item id, and the adapter builds
        // a new row view because convertView is null.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static void answer(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static firstMenu launch() {
        return Robolectric.buildActivity(firstMenu.class).setup().get();
    }

    /** Choose team → the first club of the default tab (division 4) → Sign → Yes; back with the pick. */
    private static void chooseFirstTeam(InsertName insert) {
        insert.findViewById(R.id.bt_choose_team).performClick();
        // The intent is kept so the same request can be named when the result is delivered back.
        Intent asked = shadowOf(insert).getNextStartedActivity();
        Choose_team choose = Robolectric.buildActivity(Choose_team.class, asked).setup().get();
        ListView list = choose.findViewById(R.id.listview_chooseTeam);
        // Signing row 0 asks for confirmation; Yes must finish Choose_team with the picked club
        // set as its result.
        list.getAdapter().getView(0, null, list).findViewById(R.id.bt_sign).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(choose.isFinishing());
        // Delivers Choose_team's result code and intent to InsertName, as a real return to that
        // screen would.
        shadowOf(insert).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    /** New game through to MainMenu: name, nationality, September data, a division 4 club, contracts, a new slot. */
    static ActivityController<MainMenu> newCareer(firstMenu menu) {
        menu.findViewById(R.id.bt_newgame).performClick();
        InsertName insert = follow(menu, InsertName.class);

        insert.findViewById(R.id.bt_change_name).performClick();
        // The name dialog is the latest dialog shown, and its close button applies the typed name.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.profilename_editText)).setText("Tester One");
        click(name, R.id.bt_close);

        insert.findViewById(R.id.bt_nationality).performClick();
        // The looper is drained first so that the nationality dialog is the latest dialog when it
        // is fetched.
        idle();
        Dialog nation = ShadowDialog.getLatestDialog();
        ((NavigationTabStrip) nation.findViewById(R.id.profile_tabstrip)).setTabIndex(2, false);
        // On the third tab row 141 - 103 = 38 is tapped; the assertion below expects that row to
        // set the nation to Portugal.
        tapRow(nation.findViewById(R.id.listview_nationality), 141 - 103);
        click(nation, R.id.bt_close);

        // The data choice made here is what makes db_name show the September string checked below.
        insert.findViewById(R.id.bt_choose_db).performClick();
        chooseFirstTeam(insert);
        assertEquals("Tester One", text(insert, R.id.managerName));
        assertEquals("Portugal", text(insert, R.id.nation_name));
        assertEquals(insert.getString(R.string.September), text(insert, R.id.db_name));

        // Done reacts only once a name, a nationality and a club are all set, as
        // doneWaitsForANameANationalityAndAClub checks.
        insert.findViewById(R.id.bt_done).performClick();
        idle();
        ChooseTVContract tv = follow(insert, ChooseTVContract.class);
        // On the TV screen next is pressed before sign; these contract dialogs are custom ones
        // confirmed with bt_yes, not alerts answered through answer().
        tv.findViewById(R.id.bt_next).performClick();
        tv.findViewById(R.id.bt_sign).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.bt_yes);
        ChooseSponsorContract sponsor = follow(tv, ChooseSponsorContract.class);
        sponsor.findViewById(R.id.bt_sign).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.bt_yes);
        newSavegame slots = follow(sponsor, newSavegame.class);
        // Slot row 0 is taken and its alert confirmed, after which the slot screen starts MainMenu
        // itself.
        tapRow(slots.findViewById(R.id.newSavegame_listview), 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(slots).getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
        // The controller is returned after setup() so callers can pause and resume MainMenu once
        // they change stored data.
        return Robolectric.buildActivity(MainMenu.class, next).setup();
    }

    @Test
    public void aNewCareerReachesTheMainMenuAtSeasonOneWeekOne() {
        MainMenu main = newCareer(launch()).get();

        SQLHandler_info info = new SQLHandler_info(context);
        // The user's club id is read from the info table because the picked club is simply the
        // first of division 4.
        int user = info.getPlayerId();
        info.close();
        SQLHandler_team teams = new SQLHandler_team(context);
        assertEquals(4, teams.getDivByID(user));
        assertTrue(teams.getTeamByID(user).getId_tvRights() > 0);
        assertTrue(teams.getTeamByID(user).getId_sponsorship() > 0);
        assertEquals(teams.getTeamNameByID(user), text(main, R.id.main_UserTeamName));
        SQLHandler_result results = new SQLHandler_result(context);
        Result first = results.getResult(1, user);
        results.close();
        // If the user plays at home the rival is the away id, otherwise it is the home id.
        int rival = first.getId_home() == user ? first.getId_away() : first.getId_home();
        // Only the start is compared, so the label may carry more text after the rival's name.
        assertTrue(text(main, R.id.main_RivalName).startsWith(teams.getTeamNameByID(rival)));
        teams.close();
        assertEquals("Season 1 Week 1", text(main, R.id.main_week));
        assertNotNull(((ImageView) main.findViewById(R.id.main_UserTeamBadge)).getDrawable());
        SQLHandler_manager managers = new SQLHandler_manager(context);
        assertEquals("Tester One", managers.getManagerNameByID(user));
        managers.close();
    }

    @Test
    public void doneWaitsForANameANationalityAndAClub() {
        firstMenu menu = launch();
        menu.findViewById(R.id.bt_newgame).performClick();
        InsertName insert = follow(menu, InsertName.class);
        // Before anything is chosen, Done does not react to clicks.
        assertFalse(insert.findViewById(R.id.bt_done).isClickable());

        // an emptied name falls back to the default one, never to none
        insert.findViewById(R.id.bt_change_name).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.profilename_editText)).setText("");
        click(name, R.id.bt_close);
        assertEquals(insert.getString(R.string.insertmanager_thenewmister), text(insert, R.id.managerName));

        // back from the club list without a pick leaves no club
        insert.findViewById(R.id.bt_choose_team).performClick();
        Intent asked = shadowOf(insert).getNextStartedActivity();
        Choose_team choose = Robolectric.buildActivity(Choose_team.class, asked).setup().get();
        choose.onBackPressed();
        // The result of a back press is still delivered, and with no pick the team name stays
        // empty.
        shadowOf(insert).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("", text(insert, R.id.team_name));

        chooseFirstTeam(insert);
        // A club and a name are not enough; without a picked nationality Done stays unclickable.
        assertFalse(insert.findViewById(R.id.bt_done).isClickable());

        insert.findViewById(R.id.bt_nationality).performClick();
        idle();
        Dialog nation = ShadowDialog.getLatestDialog();
        // Row 23 of the default tab is expected to set Brazil, and with all three parts set Done
        // becomes clickable.
        tapRow(nation.findViewById(R.id.listview_nationality), 23);
        click(nation, R.id.bt_close);
        assertEquals("Brazil", text(insert, R.id.nation_name));
        assertTrue(insert.findViewById(R.id.bt_done).isClickable());
    }

    @Test
    public void lockedDivisionsShowTheUnlockDialog() {
        firstMenu menu = launch();
        menu.findViewById(R.id.bt_newgame).performClick();
        InsertName insert = follow(menu, InsertName.class);
        insert.findViewById(R.id.bt_choose_team).performClick();
        Choose_team choose = follow(insert, Choose_team.class);
        NavigationTabStrip tabs = choose.findViewById(R.id.choose_team_tabstrip);
        ListView list = choose.findViewById(R.id.listview_chooseTeam);

        tabs.setTabIndex(0, false);
        Dialog locked = ShadowDialog.getLatestDialog();
        // Choosing tab 0 shows the locked-division dialog, which reports 0 coins here.
        assertEquals("0", ((TextView) locked.findViewById(R.id.coins_txt)).getText().toString());
        click(locked, R.id.bt_close);
        assertFalse(locked.isShowing());
        SQLHandler_team teams = new SQLHandler_team(context);
        // After the dialog closes, the list's first club is in division 3 and no other screen has
        // been started.
        assertEquals(3, teams.getDivByID(((Team) list.getAdapter().getItem(0)).getId()));
        teams.close();
        assertNull(shadowOf(choose).getNextStartedActivity());

        tabs.setTabIndex(1, false);
        // Tab 1 is locked as well, and its unlock button opens StoreOutside.
        click(ShadowDialog.getLatestDialog(), R.id.bt_unlock);
        assertEquals(StoreOutside.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedWeekComesBackWhenTheSlotIsLoadedAfterExit() {
        firstMenu menu = launch();
        ActivityController<MainMenu> controller = newCareer(menu);
        MainMenu main = controller.get();
        String club = text(main, R.id.main_UserTeamName);

        SQLHandler_info info = new SQLHandler_info(context);
        // The week is written straight to the database, and MainMenu shows it only after pause and
        // resume reload it.
        info.setWeek(2);
        controller.pause().resume();
        assertEquals("Season 1 Week 2", text(main, R.id.main_week));
        // Saving stores week 2 in the slot; week 5 is then written to the live data, so loading
        // must bring back 2, not 5.
        main.findViewById(R.id.bt_save).performClick();
        idle();
        info.setWeek(5);
        info.close();

        main.findViewById(R.id.bt_exit).performClick();
        // No keeps MainMenu open; Yes finishes it while leaving firstMenu running beneath it.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.findViewById(R.id.bt_exit).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        assertFalse(menu.isFinishing());

        menu.findViewById(R.id.bt_loadgame).performClick();
        Loadgame load = follow(menu, Loadgame.class);
        ListView list = load.findViewById(R.id.loadgame_listview);
        // Only the one slot written by newCareer exists.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Savegame 1", ((TextView) row.findViewById(R.id.savegamename)).getText().toString());
        assertEquals(club, ((TextView) row.findViewById(R.id.teamname)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.timestatus)).getText().toString().endsWith("Week 2"));
        tapRow(list, 0);
        answer(DialogInterface.BUTTON_POSITIVE);

        MainMenu loaded = follow(load, MainMenu.class);
        assertEquals(club, text(loaded, R.id.main_UserTeamName));
        assertEquals("Season 1 Week 2", text(loaded, R.id.main_week));
    }

    private static Intent opened(MainMenu main, int button, Class<?> screen) {
        main.findViewById(button).performClick();
        // Reads the intent the button started and checks its target, without building the
        // activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachMainMenuButtonOpensItsScreenAndMatchWantsALineupOrEndsTheSeason() {
        ActivityController<MainMenu> controller = newCareer(launch());
        MainMenu main = controller.get();
        SQLHandler_info info = new SQLHandler_info(context);
        int user = info.getPlayerId();
        info.close();

        // Each screen's intent must carry the extras checked here: the user id, division 4 or week
        // 1; screens without extras are checked only for their target.
        assertEquals(user, opened(main, R.id.bt_fixtures, Fixtures.class).getIntExtra("id_user", 0));
        assertEquals(4, opened(main, R.id.bt_league, League.class).getIntExtra("div_user", 0));
        Intent stadiums = opened(main, R.id.bt_stadium, Stadiums.class);
        assertEquals(user, stadiums.getIntExtra("id_user", 0));
        assertEquals(4, stadiums.getIntExtra("div_user", 0));
        assertEquals(user, opened(main, R.id.bt_manager, userManager.class).getIntExtra("id_user", 0));
        Intent squad = opened(main, R.id.bt_squad, Squad.class);
        assertEquals(user, squad.getIntExtra("id_user", 0));
        assertEquals(1, squad.getIntExtra("week", 0));
        assertEquals(user, opened(main, R.id.bt_finances, Finances.class).getIntExtra("id_user", 0));
        opened(main, R.id.bt_statistics, Statistics.class);
        assertEquals(user, opened(main, R.id.bt_training, Training.class).getIntExtra("id_user", 0));
        assertEquals(user, opened(main, R.id.bt_market, Market.class).getIntExtra("id_user", 0));
        opened(main, R.id.bt_store, Store.class);
        opened(main, R.id.bt_rankings, Rankings.class);
        opened(main, R.id.bt_achievments, Achievements_2.class);

        // a new career has no lineup yet
        main.findViewById(R.id.bt_match).performClick();
        assertEquals(main.getString(R.string.mainmenu_alertsquad),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // While the lineup alert is up, no screen has been started.
        assertNull(shadowOf(main).getNextStartedActivity());

        MatchDayWorld.setLineup(context, user);
        // Resume makes MainMenu check the lineup set just before, so the match button now opens
        // PreMatch.
        controller.pause().resume();
        Intent match = opened(main, R.id.bt_match, PreMatch.class);
        assertEquals(user, match.getIntExtra("id_user", 0));
        PreMatch preMatch = Robolectric.buildActivity(PreMatch.class, match).setup().get();
        // With a lineup in place PreMatch stays open instead of finishing.
        assertFalse(preMatch.isFinishing());

        // after week 26 the button closes the season
        info = new SQLHandler_info(context);
        info.setWeek(27);
        info.close();
        // Resume reloads week 27, so the button's text changes and its target becomes
        // EndOfSeason_League with the user's division.
        controller.pause().resume();
        assertEquals(main.getString(R.string.mainmenu_finalizeseason),
                ((ImageTextButton) main.findViewById(R.id.bt_match)).getButtonTextView().getText().toString());
        assertEquals(4, opened(main, R.id.bt_match, EndOfSeason_League.class).getIntExtra("div_user", 0));
    }
}
