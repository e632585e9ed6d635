/*
 * Builds fresh games through TestWorld.newGame and checks that the SQLite handlers for teams,
 * stadiums, managers, players and fixtures agree with the data set loaded into memory. The data
 * sets hold 70 teams, 14 to each of five divisions, with team ids 1–70 mapped to divisions by (id
 * − 1) / 14 + 1. Each test opens its handlers only after newGame has built the game, then checks
 * one kind of write for which columns it stores and which it leaves alone. The handlers are closed
 * at the end of each test.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class WorldDataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eitherDataSetLoadsSeventyTeamsEachWithStadiumManagerAndSquad() throws Exception {
        for (int databaseNum = 0; databaseNum <= 1; databaseNum++) {
            Load_db data = TestWorld.newGame(context, databaseNum, 30).db;
            SQLHandler_team teams = new SQLHandler_team(context);
            SQLHandler_stadium stadiums = new SQLHandler_stadium(context);
            SQLHandler_manager managers = new SQLHandler_manager(context);
            SQLHandler_player players = new SQLHandler_player(context);
            SQLHandler_nacionality nations = new SQLHandler_nacionality(context);
            assertEquals(70, teams.getAllTeamData().size());
            for (int div = 1; div <= 5; div++) {
                for (Team t : teams.getAllTeamDataByDiv(div)) {
                    // Division comes from the id alone. For example, id 22 gives 21 / 14 + 1 = 2,
                    // and id 57 gives 56 / 14 + 1 = 5.
                    assertEquals(div, (t.getId() - 1) / 14 + 1);
                    // Android's getIdentifier returns 0 when no drawable has that name, so every
                    // badge name must match a bundled image.
                    assertNotEquals(0, context.getResources().getIdentifier(t.getBadge(), "drawable", context.getPackageName()));
                    Manager m = managers.getManagerByID(t.getId());
                    assertEquals(div, m.getDivision());
                    assertNotEquals(0, context.getResources().getIdentifier(nations.getPNG(m.getNacionality()), "drawable", context.getPackageName()));
                    assertEquals(22, players.getPlayersCountByID(t.getId()));
                    assertEquals(players.getTotalValue(t.getId()), t.getTeamValue());
                    Team loaded = data.getTeams().get(t.getId());
                    // Joins several fields into one string so that a single assertion compares all
                    // of them with the loaded copy.
                    assertEquals(loaded.getName() + loaded.getColorPrincipal() + loaded.getCash() + loaded.getId_tvRights()
                            + loaded.getNumSeasonsLeft_sponsorship(), t.getName() + t.getColorPrincipal() + t.getCash()
                            + t.getId_tvRights() + t.getNumSeasonsLeft_sponsorship());
                    Stadium s = stadiums.getStadiumByID(t.getId()), sLoaded = data.getStadiums().get(t.getId());
                    assertEquals(sLoaded.getName() + sLoaded.getLotacao_max() + sLoaded.getTraining_pace(),
                            s.getName() + s.getLotacao_max() + s.getTraining_pace());
                }
                assertEquals(14, teams.getAllTeamDataByDiv(div).size());
            }
            assertEquals("Test Manager", managers.getManagerNameByID(30));
            assertEquals(3, managers.getManagerByID(30).getStars());
            // The 70 team managers plus the unemployed slot at id 0, which a manager swap fills.
            assertEquals(71, managers.getAllManagerData().size());
            // 70 teams × 22 players.
            assertEquals(1540, players.getPlayers().size());
            for (Player p : players.getPlayers()) {
                Player loaded = data.getPlayers().get(p.getId_jog());
                assertEquals(loaded.getName() + loaded.getId_team() + loaded.getNacionality() + loaded.getValor()
                        + loaded.getSalario() + loaded.getOverall_now(), p.getName() + p.getId_team() + p.getNacionality()
                        + p.getValor() + p.getSalario() + p.getOverall_now());
            }
            teams.close();
            stadiums.close();
            managers.close();
            players.close();
        }
    }

    @Test
    public void calendarGivesEveryTeamThirteenHomeAndThirteenAwayGames() throws Exception {
        ArrayList<Result> results = TestWorld.newGame(context, 1, 1).getResults();
        // Each division plays a double round robin: 14 × 13 = 182 fixtures, and 5 divisions give
        // 910.
        assertEquals(910, results.size());
        // Sized 71 so team ids 1–70 index the arrays directly. Slot 0 stays unused.
        int[] home = new int[71], away = new int[71];
        HashSet<String> pairs = new HashSet<>(), teamWeeks = new HashSet<>();
        for (Result r : results) {
            home[r.getId_home()]++;
            away[r.getId_away()]++;
            assertEquals((r.getId_home() - 1) / 14 + 1, r.getDivision());
            assertEquals((r.getId_away() - 1) / 14 + 1, r.getDivision());
            // A set's add returns false on a duplicate, so each ordered home–away pairing may
            // occur only once.
            assertTrue(pairs.add(r.getId_home() + "-" + r.getId_away()));
            // Together with the next line, this stops any team from playing twice in the same
            // week, home or away.
            assertTrue(teamWeeks.add(r.getId_home() + "@" + r.getWeek()));
            assertTrue(teamWeeks.add(r.getId_away() + "@" + r.getWeek()));
        }
        for (int id = 1; id <= 70; id++) {
            assertEquals(13, home[id]);
            assertEquals(13, away[id]);
        }
    }

    @Test
    public void aGoalkeeperWithEveryAttributeAt70IsRated70() {
        Player keeper = new Player(1, 1, "Keeper", "GK", 70, 70, 70, 70, 70, 70, 70, 70, 70, 100, 100,
                70, 70, 70, 70, 70, 70, 70, 70, 70, 1000, 100000, false, "Portugal", 1, 1, 0, 1.0);
        // With every rated attribute at 70, the weighted rating must come out at 70, within 0.001.
        assertEquals(70, keeper.getOverall_now(), 0.001);
    }

    @Test
    public void valuesSalariesAndTransfersFollowThePlayers() throws Exception {
        TestWorld.newGame(context, 0, 70);
        SQLHandler_player players = new SQLHandler_player(context);
        SQLHandler_team teams = new SQLHandler_team(context);
        // Takes the first player that getPlayers(1) returns for team 1 and moves him to team 2.
        Player star = players.getPlayers(1).get(0);
        int value1 = players.getTotalValue(1), wages1 = players.getTotalWages(1), value2 = players.getTotalValue(2);

        ArrayList<TransferCentre> sold = new ArrayList<>();
        sold.add(new TransferCentre(star.getId_jog(), 2, 1000000, 1));
        players.updateAfterTransfer(sold);
        assertEquals(2, players.getPlayerByID(star.getId_jog()).getId_team());
        // Team 1's totals drop by exactly the sold player's value and wage, and its squad drops
        // from 22 to 21.
        assertEquals(value1 - star.getValor(), players.getTotalValue(1));
        assertEquals(wages1 - star.getSalario(), players.getTotalWages(1));
        assertEquals(21, players.getPlayersCountByID(1));

        // The team table's value changes only after the player totals are pushed into it here.
        teams.setValueTeamsHash(players.getTotalTeamValueHash());
        assertEquals(value2 + star.getValor(), teams.getTeamByID(2).getTeamValue());
        // Each of the 21 remaining players must be counted in exactly one of the seven position
        // counts.
        assertEquals(21, players.getNumGKbyTeamID(1) + players.getNumCBbyTeamID(1) + players.getNumFBbyTeamID(1)
                + players.getNumMCbyTeamID(1) + players.getNumWMbyTeamID(1) + players.getNumSTbyTeamID(1)
                + players.getNumWGbyTeamID(1));
        // Team 1 is in division 1 and team 70 is in division 5.
        assertTrue(players.overallByTeam().get(1) > players.overallByTeam().get(70));
        players.close();
        teams.close();
    }

    @Test
    public void matchWritersKeepFitnessMoralAndHarmonyApart() throws Exception {
        TestWorld.newGame(context, 0, 70);
        SQLHandler_player db = new SQLHandler_player(context);
        Player p = db.getPlayers(5).get(3);
        // Changes moral in the database only, so p still holds its old moral.
        db.setMoral(p.getId_jog(), 1.2);
        p.setFitness(40);
        p.setSquad_harmony(90);
        ArrayList<Player> list = new ArrayList<>();
        list.add(p);
        db.updatePlayersMatchFitnessHarmony(list);
        Player back = db.getPlayerByID(p.getId_jog());
        assertEquals(40, back.getFitness(), 0);
        assertEquals(90, back.getSquad_harmony(), 0);
        // Moral is still 1.2, so the match writer stores fitness and harmony but not the moral
        // held in the object.
        assertEquals(1.2, back.getMoral(), 0);

        back.setFitness(100);
        ArrayList<Player> bench = new ArrayList<>();
        bench.add(back);
        // The stored moral is now 0.9, while back still carries 1.2 and fitness 100.
        db.setMoral(p.getId_jog(), 0.9);
        db.updatePlayersWithArrayListMatchSubs(bench);
        // After the substitutes writer, fitness stays 40 and moral comes back as 1.2. That writer
        // stores moral from the object and does not store fitness.
        assertEquals(40, db.getPlayerByID(p.getId_jog()).getFitness(), 0);
        assertEquals(1.2, db.getPlayerByID(p.getId_jog()).getMoral(), 0);
        db.close();
    }

    @Test
    public void teamTablesKeepCupRankingsContractsAndCash() throws Exception {
        TestWorld.newGame(context, 1, 10);
        SQLHandler_team db = new SQLHandler_team(context);
        assertEquals(70, db.getAllTeamDataToCup().size());
        // At the start, a team's rank equals its id.
        assertEquals(64, db.getTeamRankByID(64));
        // Team 22 sits 22 − 14 = 8th in division 2, so its starting place is its position within
        // the division.
        assertEquals(8, db.getTeamPlaceByID(22));
        ArrayList<Team> out = db.getAllTeamDataByDiv(5);
        for (Team t : out) {
            t.setIsCup(false);
            t.setCash(t.getCash() + 5);
            t.setPoints(99);
        }
        db.updateTeamssWithArrayCup(out);
        // The 14 division-5 teams left the cup: 70 − 14 = 56.
        assertEquals(56, db.getAllTeamDataToCup().size());
        // The first division-5 team returned is id 57. Its cash, raised by 5, was written back.
        assertEquals(out.get(0).getCash(), db.getTeamCashByID(57));
        // The points set to 99 were not stored by the cup writer.
        assertEquals(0, db.getTeamByID(57).getPoints());

        // Sets contract id 3 with 2 seasons left for team 10.
        db.updateTVcontract(10, 3, 2);
        assertEquals(3, db.getId_tvcontract(10));
        assertEquals(2, db.getSeasonsTVLeft(10));
        db.setId_tvcontract(11);
        // setId_tvcontract(11) is expected to store contract id 20.
        assertEquals(20, db.getId_tvcontract(11));

        HashMap<Integer, Long> cash = db.getCashHashMapTeams();
        // 3,000,000,000 is above Integer.MAX_VALUE, so cash must stay a long through the write and
        // the read.
        cash.put(3, 3000000000L);
        db.updateCashHashMapTeams(cash);
        assertEquals(3000000000L, db.getTeamCashByID(3));
        assertEquals(3, db.getId_byName(db.getTeamNameByID(3)));
        // An id past the 70 teams gives an empty name instead of failing.
        assertEquals("", db.getTeamNameByID(99));
        db.close();
    }

    @Test
    public void managerSwapLeavesTheDisplacedManagerUnemployed() throws Exception {
        Estrutura est = TestWorld.newGame(context, 0, 45);
        String cpuName = est.db.getManagers().get(45).getName();
        SQLHandler_manager db = new SQLHandler_manager(context);
        Manager user = db.getManagerByID(45);
        // Team 45 gives 44 / 14 + 1 = 4.
        assertEquals(4, user.getDivision());
        assertEquals(1, user.getN_teams());
        assertEquals(2.0, user.getStars_indice(), 0);
        Manager jobless = db.getManagerByID(0);
        // The manager that the loaded data gave team 45 was moved to id 0 and made inactive when
        // the user took the team.
        assertEquals(cpuName, jobless.getName());
        assertTrue(!jobless.isActive());

        ArrayList<Manager> all = db.getAllManagerData();
        for (Manager m : all) {
            m.setN_wins(m.getN_wins() + 1);
            m.setM_manobra(m.getM_manobra() + 2);
        }
        db.updateManagerWithArrayMatch(all);
        // Raised by 2, so the user's manager must have started at 20.
        assertEquals(22, db.getManagerManobraByID(45));
        // The unemployed manager at id 0 keeps 0 wins, so the match writer leaves that entry
        // unchanged.
        assertEquals(0, db.getManagerByID(0).getN_wins());
        db.close();
    }

    @Test
    public void stadiumRoundsAttendanceMaintenanceAndUpgrades() throws Exception {
        TestWorld.newGame(context, 0, 70);
        SQLHandler_stadium db = new SQLHandler_stadium(context);
        ArrayList<Stadium> all = db.getAllStadiumData();
        Stadium s = all.get(0);
        int gate = s.getMedia_assistencia();
        assertTrue(s.maintenanceStadiumHome(gate) > s.maintenanceStadiumAVG());
        // At argument 1, the takings for the average gate are gate × 30.
        assertEquals(gate * 30, s.bilheteiraAVG(1));
        s.setJogos_casa(2);
        s.setN_espectatores_epoca(30000);
        s.setRecordMinAttendance(12000);
        s.setManutencao_week(s.maintenanceStadiumHome(18000));
        s.setManutencao_year(s.getManutencao_week() * 2);
        db.updateStadiumsWithArrayMatch(all);
        Stadium back = db.getStadiumByID(1);
        // Season average is spectators divided by home games: 30000 / 2 = 15000.
        assertEquals(15000, back.getMedia_assistencia_season());
        assertEquals(12000, back.getRecordMinAttendance());
        assertEquals(s.getManutencao_week() * 2, db.getMaintenanceYear(1));
        // The match writer leaves the long-run average attendance as it was.
        assertEquals(gate, db.getStadiumAVGattendanceByID(1));

        int seats = back.getLotacao_max(), cost = back.getUpgradeSeatsCost();
        back.upgradeSeatsInClass();
        assertTrue(back.getLotacao_max() > seats);
        assertTrue(back.getUpgradeSeatsCost() > cost);
        back.reset();
        assertEquals(0, back.getMedia_assistencia_season());
        back.downgradeSeasonTrainingFacilities_pace();
        // Training pace falls by one and never goes below 0.
        assertEquals(Math.max(s.getTraining_pace() - 1, 0), back.getTraining_pace());
        assertTrue(back.getUpgradeTrainingCost(4) > back.getUpgradeTrainingCost(0));
        db.close();
    }
}
