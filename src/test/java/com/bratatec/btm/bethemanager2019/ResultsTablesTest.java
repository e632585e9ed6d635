/*
 * Exercises the league and cup result tables directly through SQLHandler_result and
 * SQLHandler_resultCup on a new game. It checks how rows are saved, how they are found by team,
 * week, division or round, and how they are marked as played. The league test stores the generated
 * fixtures and plays division 2's week 3 with Match objects. It then reads the scores and done
 * flags back. The cup test draws two small rounds by hand, plays one with penalties and checks the
 * counts of played and unplayed cup matches.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ResultsTablesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aWeeksResultsAreSavedAndFoundByTeamWeekAndDivision() throws Exception {
        Estrutura est = TestWorld.newGame(context, 0, 5);
        SQLHandler_result db = new SQLHandler_result(context);
        db.addResult(est.getResults());
        // 14 teams meeting each other home and away give 26 weeks of 7 matches: 7 × 26 = 182 in a
        // division, 26 per team, and 35 in a week across five divisions.
        assertEquals(182, db.getAllResultsByDivision(2).size());
        assertEquals(26, db.getAllResultsByID(20).size());
        assertEquals(35, db.getAllResultsChampWeek(3).size());

        // Division 2 plays week 3 and saves its matches as MatchDiv does.
        ArrayList<Match> matches = new ArrayList<>();
        for (Result r : db.getAllResultsChampWeek(3)) {
            if (r.getDivision() != 2) continue;
            // Only home goals are set; the away side's 0 is read back below.
            Match m = new Match(0, r.getId_home(), r.getId_away(), r.getSeason(), 3, 2, context);
            m.setHome_goals(2);
            matches.add(m);
        }
        db.updateResult(3, matches);

        // Team 20 belongs to division 2 (ids 15 to 28), so its week-3 match has been played.
        Result played = db.getResult(3, 20);
        assertTrue(played.isDone());
        assertEquals(2, played.getGoalsHome());
        assertEquals(0, played.getGoalsAway());
        assertTrue(db.isDone(3, 20));
        assertFalse(db.isDone(4, 20));
        // Team 5 is in division 1, which was not updated. Its match is not done and reads -1
        // goals.
        assertFalse(db.isDone(3, 5));
        assertEquals(-1, db.getResult(3, 5).getGoalsHome());
        db.close();
    }

    @Test
    public void aCupRoundIsDrawnFoundByWeekAndLetsTheOthersMoveOn() throws Exception {
        TestWorld.newGame(context, 0, 60);
        SQLHandler_resultCup cup = new SQLHandler_resultCup(context);
        ArrayList<Result> round = new ArrayList<>();
        // Pairs ids 59 and 60, 61 and 62, and so on up to 69 and 70: six matches in week 2, with
        // 60 away to 59.
        for (int id = 59; id < 70; id += 2) round.add(new Result(id, id + 1, 1, 99, 2));
        cup.addResultCup(round);
        round.clear();
        // Pairs ids 1 and 2 up to 63 and 64: 32 matches in week 4.
        for (int id = 1; id < 64; id += 2) round.add(new Result(id, id + 1, 1, 99, 4));
        cup.addResultCup(round);

        // 6 + 32 = 38 cup rows.
        assertEquals(38, cup.getResultsCupCount());
        assertEquals(6, cup.getAllResultsByRound(2).size());
        assertEquals(32, cup.getAllResultsCupDataByWeek(4).size());
        assertEquals(59, cup.getResult(2, 60).getId_home());
        // Team 1 has no week-2 cup match, so none is found.
        assertNull(cup.getResult(2, 1));
        assertFalse(cup.isDone(2, 60));
        // A team with no cup match that week counts as done, so its week moves on.
        assertTrue(cup.isDone(2, 1));
        // Team 60 has two unplayed cup matches, because it meets 59 again in week 4.
        assertEquals(2, cup.getCupCountisNotDone(60));

        ArrayList<Match> matches = new ArrayList<>();
        for (Result r : cup.getAllResultsByRound(2)) {
            Match m = new Match(0, r.getId_home(), r.getId_away(), 1, r.getWeek(), 99, context);
            // Each match carries home penalties of 4, which are read back below.
            m.setPenaltiesHome(4);
            matches.add(m);
        }
        cup.updateResultWithArrayMatch(matches);

        assertEquals(6, cup.getAllResultsByRoundTrue(2).size());
        assertEquals(0, cup.getAllResultsByRoundTrue(4).size());
        assertEquals(4, cup.getResult(2, 60).getPenaltiesHome());
        assertTrue(cup.isDone(2, 60));
        assertEquals(1, cup.getAllisDoneResultsByID(60).size());
        // After week 2 is played, only team 60's week-4 match is left.
        assertEquals(1, cup.getCupCountisNotDone(60));
        // The team's fixtures list: its league fixtures, then its cup ones.
        ArrayList<Result> fixtures = new ArrayList<>();
        fixtures.add(new Result(60, 57, 1, 5, 1));
        // One league fixture plus team 60's two cup fixtures makes 3.
        assertEquals(3, cup.addCupResultsToaArray(fixtures, 60).size());
        cup.close();
    }
}
