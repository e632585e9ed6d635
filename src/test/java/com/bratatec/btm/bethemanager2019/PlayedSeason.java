package com.bratatec.btm.bethemanager2019;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Test fixture: a new game (TestWorld) whose first season is played to week 27 through the
 * handlers, as the match screens write it. Every league match is won 2-0 by the lower team id, so
 * each division ends in id order (ids 1, 15, 29, 43 and 57 champions); the cup final of week 26 is
 * won 1-0 by team 3 over team 20; topScorer (of team 8) scored 30 goals in 20 games.
 */
final class PlayedSeason {

    static final int CUP_WINNER = 3, CUP_RUNNER_UP = 20;
    static int topScorer;

    private PlayedSeason() {
    }

    static void play(Context c, int idTeam) throws IOException {
        Estrutura est = TestWorld.newGame(c, 0, idTeam);
        SQLHandler_result result = new SQLHandler_result(c);
        result.addResult(est.getResults());
        SQLHandler_team teamSql = new SQLHandler_team(c);
        HashMap<Integer, Team> teams = new HashMap<>();
        for (Team t : teamSql.getAllTeamData()) {
            teams.put(t.getId(), t);
            t.setPlace((t.getId() - 1) % 14 + 1);
        }
        for (Result r : est.getResults()) {
            boolean homeWins = r.getId_home() < r.getId_away();
            result.updateResult(r.getWeek(), homeWins ? 2 : 0, homeWins ? 0 : 2, r.getId_home(), true, 20000);
            Team winner = teams.get(Math.min(r.getId_home(), r.getId_away()));
            Team loser = teams.get(Math.max(r.getId_home(), r.getId_away()));
            winner.setWins(winner.getWins() + 1);
            winner.setPoints(winner.getPoints() + 3);
            winner.setGoalScored(winner.getGoalScored() + 2);
            loser.setLosses(loser.getLosses() + 1);
            loser.setGoalConceded(loser.getGoalConceded() + 2);
        }
        result.close();
        teamSql.updateTeamssWithArrayMatch(new ArrayList<>(teams.values()));
        teamSql.close();

        SQLHandler_resultCup cup = new SQLHandler_resultCup(c);
        ArrayList<Result> fin = new ArrayList<>();
        fin.add(new Result(CUP_WINNER, CUP_RUNNER_UP, 1, 99, 26));
        cup.addResultCup(fin);
        cup.updateResult(26, 1, 0, CUP_WINNER, true, 30000);
        cup.close();

        SQLHandler_player_history history = new SQLHandler_player_history(c);
        HashMap<Integer, Player_History> season = history.getPlayerHistory_bySeasonActual(1, 8);
        for (Player_History h : season.values()) {
            if (h.getPos_id() > 0) {
                topScorer = h.getId_jog();
                h.setGoals(30);
                h.setAppearances(20);
                HashMap<Integer, Player_History> one = new HashMap<>();
                one.put(topScorer, h);
                history.updatePlayersHistoryWithHashMatch(one);
                break;
            }
        }
        history.close();

        // a season of training: the user's players gained 6 in handling, attacking and skill
        SQLHandler_player players = new SQLHandler_player(c);
        ArrayList<Player> squad = players.getPlayers(idTeam);
        for (Player p : squad) {
            p.setHandling_now(p.getHandling_now() + 6);
            p.setAttacking_now(p.getAttacking_now() + 6);
            p.setSkill_now(p.getSkill_now() + 6);
        }
        players.updateAttributes(squad);
        players.close();

        SQLHandler_info info = new SQLHandler_info(c);
        info.setWeek(27);
        info.close();
    }
}
