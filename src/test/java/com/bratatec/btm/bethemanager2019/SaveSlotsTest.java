/*
 * Runs two new games in turn, saves each into its own slot, then loads each slot back and compares
 * a text snapshot of the live state with the one taken at save time. League and cup results live
 * in the league and cup fields rather than in live tables, so save writes those lists and load
 * refills them. playSome has to run before save so that the lineup, tactics, transfer, history and
 * finance tables hold rows worth copying. liveState flattens every listed table through
 * reflection, so a field of those objects that is not carried through a save and load shows up as
 * a mismatch.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves the live tables into slots and loads them back, call for call as newSavegame, MainMenu's
 * Save and Loadgame do.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveSlotsTest {

    private final Context c = RuntimeEnvironment.getApplication();

    // The league and cup results, as SQLHandler_result and SQLHandler_resultCup (out of the build
    // until Match is) hand them to the save and take them back
    private ArrayList<Result> league, cup;

    @Test
    public void twoSlotsLoadBackTheLiveTablesTheyWereSavedFrom() throws Exception {
        // Slot 2 gets club 30's game in week 7 with formation 2.
        league = TestWorld.newGame(c, 0, 30).getResults();
        playSome(7, 2);
        save(2);
        String first = liveState();

        // The second game differs in its first argument, the club (60), one league score, week 12
        // and formation 4.
        league = TestWorld.newGame(c, 1, 60).getResults();
        league.get(0).setGoalsHome(3);
        playSome(12, 4);
        save(1);
        String second = liveState();
        // The two snapshots must differ, so each load below proves that its own slot was restored.
        assertNotEquals(first, second);

        // Loading slot 2 after saving slot 1 shows that the second save left slot 2 untouched.
        load(2);
        assertEquals(first, liveState());
        load(1);
        assertEquals(second, liveState());

        ArrayList<SavegameInfo> saves = new SQLHandler_savegamesInfo(c).getAllSaves();
        assertEquals(2, saves.size());
        // Saves are listed by slot id: index 0 is slot 1 (week 12) and index 1 is slot 2, whose
        // club is 30.
        assertEquals(1, saves.get(0).getId_savegame());
        assertEquals(12, saves.get(0).getWeek());
        assertEquals(new SQLHandler_team(c).getTeamNameByID(30), saves.get(1).getTeamName());
        assertEquals("Test Manager", saves.get(1).getManagerName());
        // Slot 1 is the one loaded last, so its saved history has as many rows as the live history
        // table.
        assertEquals(new SQLHandler_player_history(c).getPlayersHistoryCount(), new SQLHandler_save_players_history(c).count(1));
    }

    // Fills the game-state tables a new game leaves empty and moves the calendar on
    private void playSome(int week, int formation) {
        cup = new ArrayList<>();
        // One cup match is stored as played with a score, and one is left unplayed.
        cup.add(new Result(61, 62, 1, 99, 2, 1, 1, 5000, true, 4, week));
        cup.add(new Result(63, 64, 1, 99, 2));
        SQLHandler_lineup lineup = new SQLHandler_lineup(c);
        // Each table is emptied before its rows are added, so a second call leaves exactly these
        // rows.
        lineup.deleteAll();
        lineup.createLineup();
        SQLHandler_tactics tactics = new SQLHandler_tactics(c);
        tactics.deleteAll();
        tactics.addTactic(1, 2, 0, 1, 2, 1, 0, formation);
        SQLHandler_transferCentre market = new SQLHandler_transferCentre(c);
        market.deleteAll();
        // The transfer rows are keyed by week so they differ between the two games.
        market.addTransfer(week, 0, 0, 3);
        market.addTransfer(week, 5, 250000, 3);
        SQLHandler_transferHistory history = new SQLHandler_transferHistory(c);
        history.deleteAll();
        history.addTransfer(1, week, 4, 9, 100000, 120000, week + 1);
        SQLHandler_finances_history finances = new SQLHandler_finances_history(c);
        finances.deleteAll();
        finances.addFinances(9, 1, 1, 2, 3, 4, 5, 6, 7, 8, week, 10, 11, 12);
        SQLHandler_info info = new SQLHandler_info(c);
        // The week set here is the one the save records and the snapshot shows.
        info.setWeek(week);
    }

    // newSavegame.saveInfoFile/saveInfoDB, MainMenu.saveInfoAndFileDB, then the table copies
    private void save(int slot) {
        SQLHandler_info info = new SQLHandler_info(c);
        int id_user = info.getPlayerId();
        String team = new SQLHandler_team(c).getTeamNameByID(id_user);
        String manager = new SQLHandler_manager(c).getManagerNameByID(id_user);
        SQLHandler_savegamesInfo files = new SQLHandler_savegamesInfo(c);
        // deleteSave first means saving into an occupied slot replaces its rows instead of adding
        // to them.
        files.deleteSave(slot);
        files.addSavegameFile(slot, team, manager);
        // The slot's file row is added and then updated with the live week and season.
        files.updateSavegameFile(slot, team, manager, info.getWeek(), info.getSeason());
        SQLHandler_save_info saveInfo = new SQLHandler_save_info(c);
        // The info row is added with week 1 and season 1, then updated with the live week and
        // season.
        saveInfo.addInfo(id_user, 1, 1, slot, 0);
        saveInfo.updateInfo(id_user, info.getWeek(), info.getSeason(), slot, 0);

        SQLHandler_save_players players = new SQLHandler_save_players(c);
        players.deleteSave(slot);
        players.addPlayer(new SQLHandler_player(c).getPlayers(), slot);
        SQLHandler_save_teams teams = new SQLHandler_save_teams(c);
        teams.deleteSave(slot);
        teams.addTeams(new SQLHandler_team(c).getAllTeamData(), slot);
        SQLHandler_save_managers managers = new SQLHandler_save_managers(c);
        managers.deleteSave(slot);
        managers.addManagers(new SQLHandler_manager(c).getAllManagerData(), slot);
        SQLHandler_save_stadiums stadiums = new SQLHandler_save_stadiums(c);
        stadiums.deleteSave(slot);
        stadiums.addStadiums(new SQLHandler_stadium(c).getAllStadiumData(), slot);
        SQLHandler_save_transferCentre market = new SQLHandler_save_transferCentre(c);
        market.deleteSave(slot);
        market.add(new SQLHandler_transferCentre(c).getAllTransfers(), slot);
        SQLHandler_save_transferHistory transfers = new SQLHandler_save_transferHistory(c);
        transfers.deleteSave(slot);
        transfers.add(new SQLHandler_transferHistory(c).getAllTransfers(), slot);
        SQLHandler_save_results results = new SQLHandler_save_results(c);
        results.deleteSave(slot);
        // League and cup results come from the fields, not from live tables.
        results.addResults(league, slot);
        SQLHandler_save_resultsCup resultsCup = new SQLHandler_save_resultsCup(c);
        resultsCup.deleteSave(slot);
        resultsCup.addResultsCup(cup, slot);
        SQLHandler_save_lineup lineup = new SQLHandler_save_lineup(c);
        lineup.deleteSave(slot);
        lineup.addLineup(new SQLHandler_lineup(c).getLineup(), slot);
        SQLHandler_tactics t = new SQLHandler_tactics(c);
        SQLHandler_save_tactics tactics = new SQLHandler_save_tactics(c);
        tactics.deleteSave(slot);
        tactics.addTactic(t.getPlayingStyle(), t.getPassingStyle(), t.getPressure(), t.getShooting(), t.getExploreFlanks(),
                t.getOffsideTrap(), t.getSetPieces(), t.getFormation(), slot);
        SQLHandler_save_players_history history = new SQLHandler_save_players_history(c);
        history.deleteSave(slot);
        history.addPlayersHistory(new SQLHandler_player_history(c).getPlayersHistory(), slot);
        SQLHandler_save_finances_history finances = new SQLHandler_save_finances_history(c);
        finances.deleteSave(slot);
        finances.addFinances(new SQLHandler_finances_history(c).getFinancesHistory(), slot);
    }

    // Loadgame.MyAsyncTask
    private void load(int slot) {
        SQLHandler_save_info saveInfo = new SQLHandler_save_info(c);
        SQLHandler_info info = new SQLHandler_info(c);
        // The live info table is replaced by a single row read from the slot, which also records
        // the slot number.
        info.deleteAll();
        info.addInfo(saveInfo.getIDplayer(slot), saveInfo.getWeek(slot), saveInfo.getSeason(slot), slot, 0);
        SQLHandler_player players = new SQLHandler_player(c);
        players.deleteAll();
        players.addPlayer(new SQLHandler_save_players(c).getPlayers(slot));
        SQLHandler_team teams = new SQLHandler_team(c);
        teams.deleteAll();
        teams.add(new SQLHandler_save_teams(c).getAllTeamData(slot));
        SQLHandler_manager managers = new SQLHandler_manager(c);
        managers.deleteAll();
        managers.addManagers(new SQLHandler_save_managers(c).getAllManagerData(slot));
        SQLHandler_stadium stadiums = new SQLHandler_stadium(c);
        stadiums.deleteAll();
        stadiums.addStadiums(new SQLHandler_save_stadiums(c).getAllStadiumData(slot));
        SQLHandler_transferCentre market = new SQLHandler_transferCentre(c);
        market.deleteAll();
        market.add(new SQLHandler_save_transferCentre(c).getAllTransfers(slot));
        SQLHandler_transferHistory transfers = new SQLHandler_transferHistory(c);
        transfers.deleteAll();
        transfers.add(new SQLHandler_save_transferHistory(c).getAllTransfers(slot));
        // Results go back into the fields, where liveState reads them.
        league = new SQLHandler_save_results(c).getAllResultsData(slot);
        cup = new SQLHandler_save_resultsCup(c).getAllResultsCupData(slot);
        SQLHandler_lineup lineup = new SQLHandler_lineup(c);
        lineup.deleteAll();
        lineup.addLineup(new SQLHandler_save_lineup(c).getLineup(slot));
        SQLHandler_save_tactics t = new SQLHandler_save_tactics(c);
        SQLHandler_tactics tactics = new SQLHandler_tactics(c);
        tactics.deleteAll();
        // Each tactic value is read back from the slot column by column.
        tactics.addTactic(t.getPlayingStyle(slot), t.getPassingStyle(slot), t.getPressure(slot), t.getShooting(slot),
                t.getExploreFlanks(slot), t.getOffsideTrap(slot), t.getSetPieces(slot), t.getFormation(slot));
        SQLHandler_player_history history = new SQLHandler_player_history(c);
        history.deleteAll();
        history.addPlayersHistory(new SQLHandler_save_players_history(c).getAllPlayersHistory(slot));
        SQLHandler_finances_history finances = new SQLHandler_finances_history(c);
        finances.deleteAll();
        finances.addFinances(new SQLHandler_save_finances_history(c).getFinancesHistory(slot));
    }

    private String liveState() throws IllegalAccessException {
        SQLHandler_info info = new SQLHandler_info(c);
        SQLHandler_tactics t = new SQLHandler_tactics(c);
        // Joins the user id, week and season, then the rows of each table, the lineup map's text
        // and the eight tactic values, so equal strings mean equal state for everything listed.
        return info.getPlayerId() + " " + info.getWeek() + " " + info.getSeason() + "\n"
                + rows(new SQLHandler_player(c).getPlayers())
                + rows(new SQLHandler_team(c).getAllTeamData())
                + rows(new SQLHandler_manager(c).getAllManagerData())
                + rows(new SQLHandler_stadium(c).getAllStadiumData())
                + rows(new SQLHandler_transferCentre(c).getAllTransfers())
                + rows(new SQLHandler_transferHistory(c).getAllTransfers())
                + rows(league) + rows(cup)
                + new SQLHandler_lineup(c).getLineup() + "\n"
                + t.getPlayingStyle() + t.getPassingStyle() + t.getPressure() + t.getShooting() + t.getExploreFlanks()
                + t.getOffsideTrap() + t.getSetPieces() + t.getFormation() + "\n"
                + rows(new SQLHandler_player_history(c).getPlayersHistory())
                + rows(new SQLHandler_finances_history(c).getFinancesHistory());
    }

    // Every field of every object, one line each
    private static String rows(List<?> list) throws IllegalAccessException {
        StringBuilder s = new StringBuilder();
        for (Object o : list) {
            // getDeclaredFields covers only the object's own class, so inherited fields are not
            // compared.
            for (Field f : o.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    // Lets private fields be read.
                    f.setAccessible(true);
                    // Each value goes through append's String.valueOf, so a null field prints as
                    // "null".
                    s.append(f.get(o)).append('|');
                }
            }
            s.append('\n');
        }
        return s.toString();
    }
}
