/*
 * Builds a playable world in the live tables from a starting data set. An Estrutura loads the
 * September or February data, then each table is cleared and refilled from it. Finally the info
 * row and the user's manager are pointed at idTeam. Every handler is closed before the next one
 * opens, and the manager table is reopened at the end so the user's manager is written after the
 * bulk insert.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;

/**
 * Test fixture: starts a new game the way InsertName does, from a starting data set into the live
 * tables, with the user's manager at team idTeam.
 */
final class TestWorld {

    private TestWorld() {
    }

    /** databaseNum 0 loads September, 1 February. Returns the Estrutura, for its calendar. */
    static Estrutura newGame(Context c, int databaseNum, int idTeam) throws IOException {
        Estrutura est = new Estrutura(new Load_db(c, databaseNum));
        // Only 1 selects February; 0 and any other value load September.
        if (databaseNum == 1) {
            est.loadFebruary(c);
        } else {
            est.loadSeptember(c);
        }

        SQLHandler_team team = new SQLHandler_team(c);
        // Each table is emptied before it is refilled, so calling newGame twice replaces the world
        // instead of adding a second copy.
        team.deleteAll();
        HashMap<Integer, Team> teams = est.db.getTeams();
        // Keys are read as 1 to size, so the team map must be keyed by consecutive ids from 1. A
        // gap would yield a null team and a NullPointerException.
        for (int i = 1; i <= teams.size(); i++) {
            Team t = teams.get(i);
            team.addTeam(t.getId(), t.getName(), t.getColorPrincipal(), t.getColorSecundary(), t.getRank(), t.getPlace(),
                    t.getDivision(), t.getGoalScored(), t.getGoalConceded(), t.getChampionship_1div(), t.getChampionship_2div(),
                    t.getChampionship_3div(), t.getChampionship_4div(), t.getChampionship_5div(), t.getCups(), t.getPoints(),
                    t.getWins(), t.getDraws(), t.getLosses(), t.isCPU, t.isCup(), t.getCash(), t.getMerchadisingWeek(),
                    t.getMerchadisingYear(), t.getSponsorWeek(), t.getSponsorYear(), t.getTvRightsWeek(), t.getTvRightsYear(),
                    t.getBilheteiraWeek(), t.getBilheteiraYear(), t.getTransfersIn(), t.getTransfersOut(), t.getSalariesWeek(),
                    t.getSalariesYear(), t.getTopTransferIn(), t.getTopTransferIn_id(), t.getTopTransferOut(),
                    t.getTopTransferOut_id(), t.getAllTransferIn(), t.getAllTransferOut(), t.getId_sponsorship(),
                    t.getId_tvRights(), t.getNumSeasonsLeft_sponsorship(), t.getNumSeasonsLeft_tvRights(), t.getTeamValue(),
                    t.getTeamSalaries(), t.getBadge(), t.getInjectionWeek(), t.getInjectionYear());
        }
        team.close();

        SQLHandler_stadium stadium = new SQLHandler_stadium(c);
        stadium.deleteAll();
        stadium.addStadium(est.db.getStadiums());
        stadium.close();

        SQLHandler_manager manager = new SQLHandler_manager(c);
        manager.deleteAll();
        manager.addManager(est.db.getManagers());
        manager.close();

        SQLHandler_player player = new SQLHandler_player(c);
        player.deleteAll();
        player.addPlayer(est.db.getPlayers());
        player.close();

        SQLHandler_contracts_tv tv = new SQLHandler_contracts_tv(c);
        tv.deleteAll();
        tv.addContracts(est.db.getContracts_tv());
        tv.close();
        SQLHandler_contracts_sponsor sponsor = new SQLHandler_contracts_sponsor(c);
        sponsor.deleteAll();
        sponsor.addContracts(est.db.getContracts_sponsor());
        sponsor.close();

        SQLHandler_info info = new SQLHandler_info(c);
        info.deleteAll();
        // A new info row is added after the clear and then marked with the user's team.
        info.addInfo(0, 0);
        info.changePlayerID(idTeam);
        info.close();

        SQLHandler_player_history history = new SQLHandler_player_history(c);
        history.deleteAll();
        history.newGameAddHistory(est.db.getPlayers());
        history.close();

        // InsertName.giveManageraTeam
        manager = new SQLHandler_manager(c);
        manager.changeTeamID(idTeam, 0);
        manager.setNteams(1.0, idTeam);
        manager.setName("Test Manager", idTeam);
        // Stars follow the team id: below 25 gives 4, below 43 gives 3, below 57 gives 2, and
        // anything else gives 1. Team 30 therefore gets 3.0.
        manager.setStars(idTeam < 25 ? 4.0 : idTeam < 43 ? 3.0 : idTeam < 57 ? 2.0 : 1.0, idTeam);
        manager.setNationality("Portugal", idTeam);
        manager.close();
        return est;
    }
}
