/*
 * Checks the Training and Finances screens against a fresh September world with the user at team
 * 30, each screen started by an intent carrying id_user. Values are first changed or read through
 * the SQL handlers. The screens are then built and their text views compared with strings formed
 * the same way, including the two contract screens that Finances opens. A last test moves the
 * season to 2 and follows the season arrows.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.NumberFormat;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TrainingFinancesTest {

    /**
     * The team id given to TestWorld as the user's club and passed to every screen as id_user.
     */
    private static final int USER = 30;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loadWorld() throws Exception {
        TestWorld.newGame(context, 0, USER);
    }

    private static Intent withUser(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id_user", USER);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void trainingTabsShowTheFacilitiesAndHowPlayersMoved() {
        SQLHandler_player sql_player = new SQLHandler_player(context);
        ArrayList<Player> squad = sql_player.getPlayers(USER);
        Player field = null;
        // Takes the first squad player whose position id is not 0. The squad must hold one, or
        // field stays null and the next line throws.
        for (Player p : squad) if (p.getPosicao_id() != 0 && field == null) field = p;
        // Sets current passing two above its base and pace one below, so the progress row must
        // show +2 and -1, and the untouched defence must show 0.
        field.setPassing_now(field.getPassing() + 2);
        field.setPace_now(field.getPace() - 1);
        sql_player.updateAttributes(squad);
        sql_player.close();
        SQLHandler_stadium sql_stadium = new SQLHandler_stadium(context);
        int pace = sql_stadium.getStadiumTrainingStarsByID_pace(USER);
        sql_stadium.close();

        Training screen = Robolectric.buildActivity(Training.class, withUser(Training.class)).setup().get();
        StringBuilder stars = new StringBuilder();
        // Builds five icons, the first pace of them full: a pace rating of 3 gives three full
        // stars followed by two empty ones.
        for (int k = 1; k <= 5; k++) {
            stars.append(context.getString(k <= pace ? R.string.font_awesome_full_stars_icon : R.string.font_awesome_empty_stars_icon));
        }
        assertEquals(stars.toString(), text(screen, R.id.training_pace));

        screen.findViewById(R.id.action_training_progress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(R.id.listview_training_progress);
        // The progress list has one row per squad player. Only the changed player's row is
        // checked, using the attribute line that getView builds.
        assertEquals(squad.size(), list.getAdapter().getCount());
        for (int i = 0; i < squad.size(); i++) {
            if (((Player) list.getAdapter().getItem(i)).getId_jog() != field.getId_jog()) continue;
            String row = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.training_progress_attributes)).getText().toString();
            assertTrue(row, row.contains("PAS " + field.getPassing_now() + " (+2)"));
            assertTrue(row, row.contains("PAC " + field.getPace_now() + " (-1)"));
            assertTrue(row, row.contains("DEF " + field.getDefence() + " (0)"));
        }
    }

    @Test
    public void financesShowWeekAndSeasonAndOpenTheSignedContracts() {
        SQLHandler_team sql_team = new SQLHandler_team(context);
        // Signs TV contract 7 for 3 seasons and sponsor contract 12 for 2; the contract screens
        // are checked against these numbers below.
        sql_team.updateTVcontract(USER, 7, 3);
        sql_team.updateSponsorcontract(USER, 12, 2);
        Team team = sql_team.getTeamByID(USER);
        sql_team.close();

        Finances screen = Robolectric.buildActivity(Finances.class, withUser(Finances.class)).setup().get();
        NumberFormat whole = NumberFormat.getInstance();
        whole.setMaximumFractionDigits(0);
        NumberFormat millions = NumberFormat.getInstance();
        // Money columns are in millions with exactly three decimals, so weekly wages of 1,234,567
        // format as 1.235M in an English locale.
        millions.setMinimumFractionDigits(3);
        millions.setMaximumFractionDigits(3);
        assertEquals(whole.format(team.getCash()), text(screen, R.id.finances_CashAvailable));
        assertEquals(millions.format(team.getSalariesWeek() / 1e6) + "M", text(screen, R.id.finances_wages_week));
        assertEquals(millions.format(team.getIncomeSeason() / 1e6) + "M", text(screen, R.id.finances_incometotal_seson));
        // In season 1 neither season arrow is clickable, because there is no other season to show.
        assertEquals(context.getString(R.string.seasonCAPS) + "1", text(screen, R.id.season_textview));
        assertFalse(screen.findViewById(R.id.bt_back).isClickable());
        assertFalse(screen.findViewById(R.id.bt_next).isClickable());

        screen.findViewById(R.id.bt_tv_contract).performClick();
        // The Finances button only starts an intent. The contract screen is built from that
        // intent, so it receives the same extras.
        Intent tv = shadowOf(screen).getNextStartedActivity();
        Activity tvScreen = Robolectric.buildActivity(Finances_TV_contract.class, tv).setup().get();
        SQLHandler_contracts_tv contracts_tv = new SQLHandler_contracts_tv(context);
        Contract_TV contract = contracts_tv.getTVcontract(7);
        contracts_tv.close();
        // The contract screens show stored amounts multiplied by 1000, so a stored 250 appears as
        // 250,000.
        assertEquals(whole.format(contract.getDivision3() * 1000), text(tvScreen, R.id.div3_payment));
        assertEquals(whole.format(contract.getPlace_14() * 1000), text(tvScreen, R.id.pos14_payment));
        assertEquals(context.getString(R.string.Contract_valid_0) + "3" + context.getString(R.string.Contract_valid_1),
                text(tvScreen, R.id.tv_contract_seasons_txt));

        screen.findViewById(R.id.bt_sponsor_contract).performClick();
        Intent sponsor = shadowOf(screen).getNextStartedActivity();
        Activity sponsorScreen = Robolectric.buildActivity(Finances_Sponsor_contract.class, sponsor).setup().get();
        SQLHandler_contracts_sponsor contracts_sponsor = new SQLHandler_contracts_sponsor(context);
        Contract_Sponsor deal = contracts_sponsor.getSponsorContract(12);
        contracts_sponsor.close();
        assertEquals(whole.format(deal.getVictory() * 1000), text(sponsorScreen, R.id.victory_payment));
        assertEquals(whole.format(deal.getDivision5() * 1000), text(sponsorScreen, R.id.div5_payment));
        assertTrue(text(sponsorScreen, R.id.tv_contract_seasons_txt).contains("2"));
    }

    @Test
    public void seasonArrowsStayBetweenTheFirstAndTheCurrentSeason() {
        SQLHandler_info info = new SQLHandler_info(context);
        // In season 2 the back arrow works and the next arrow does not. After one step back the
        // two swap, which keeps the view between seasons 1 and 2.
        info.setSeason(2);
        info.close();

        Finances screen = Robolectric.buildActivity(Finances.class, withUser(Finances.class)).setup().get();
        assertEquals(context.getString(R.string.seasonCAPS) + "2", text(screen, R.id.season_textview));
        assertTrue(screen.findViewById(R.id.bt_back).isClickable());
        assertFalse(screen.findViewById(R.id.bt_next).isClickable());

        screen.findViewById(R.id.bt_back).performClick();
        assertFalse(screen.findViewById(R.id.bt_back).isClickable());
        assertTrue(screen.findViewById(R.id.bt_next).isClickable());
    }
}
