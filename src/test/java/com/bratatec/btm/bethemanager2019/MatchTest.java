/*
 * Runs the match engine without its screen on a new season in which the user runs club 30 with a
 * saved 4-4-2 line-up and neutral tactics. The static play method stands in for MatchDiv's clock:
 * it steps possessions three to a minute and calls the CPU sides' changes once a minute. Other
 * tests build Match objects directly. They check goals, line-ups for every formation, set pieces,
 * penalties, substitutions and CPU strategy against what the database holds.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    static final int USER = 30;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The user's fixture as getResult(1, USER) returns it; its home and away ids decide which side
     * the user plays.
     */
    private Result fixture;

    @Before
    public void setUp() throws Exception {
        MatchDayWorld.newSeason(context, USER);
        SQLHandler_result results = new SQLHandler_result(context);
        fixture = results.getResult(1, USER);
        results.close();
    }

    /** Built as PreMatch builds it: side 1 when the user is at home, 2 when away. */
    private Match userMatch() {
        return new Match(fixture.getId_home() == USER ? 1 : 2, fixture.getId_home(), fixture.getId_away(), 1,
                fixture.getWeek(), fixture.getDivision(), context);
    }

    /**
     * Plays minute by minute as MatchDiv's clock does: three plays a minute, open play, shots and
     * offside, fitness, and the CPU sides' substitutions and changes of strategy. Returns the plays.
     */
    static int play(Match m, int toMinute, Context c) {
        int plays = 0;
        for (int minute = 0; minute < toMinute; ) {
            // The minute moves on only when a fourth play would start, so each minute gets three
            // plays and the counter restarts at zero.
            if (m.getNumPlaysInMinute() >= 3) {
                minute++;
                m.setNumPlaysInMinute(0);
            }
            m.runPossession();
            plays++;
            // A non-negative result keeps the ball in open play and may pass it on. Otherwise a
            // danger either ends in a shot or comes to nothing.
            if (m.movePositionOrShoot() > -1) {
                int pos = m.posToPass();
                if (pos > -1)
                    m.setPos_WhereIsTheBall(pos);
            } else if (m.Danger()) {
                int shooter = m.whoTriedGoal();
                // A shooter below 1 means no one got the shot away; an offside goal is reset
                // without counting.
                if (shooter < 1) {
                    m.DangerNotSucessed();
                } else if (!m.isOffside()) {
                    m.updateMatchWithGoal(shooter, minute);
                    m.resetAfterGoal();
                } else {
                    m.resetAfterGoalOffside();
                }
            } else {
                m.DangerNotSucessed();
            }
            // Once a minute, on its first play and never at minutes 0 or 90, fitness is updated.
            // Each CPU side may then change players and strategy, given the goal difference from
            // its own point of view.
            if (m.getNumPlaysInMinute() == 1 && minute != 0 && minute != 90) {
                m.updateFitness();
                if (m.isHomeCPU()) {
                    m.isCPUchangingSubs(true, m.getHome_goals() - m.getAway_goals(), minute, c);
                    m.isCPUchangingStrat(true, m.getHome_goals() - m.getAway_goals(), minute);
                }
                if (m.isAwayCPU()) {
                    m.isCPUchangingSubs(false, m.getAway_goals() - m.getHome_goals(), minute, c);
                    m.isCPUchangingStrat(false, m.getAway_goals() - m.getHome_goals(), minute);
                }
            }
        }
        return plays;
    }

    private int teamOf(int idPlayer) {
        SQLHandler_player players = new SQLHandler_player(context);
        int team = players.getPlayerByID(idPlayer).getId_team();
        players.close();
        return team;
    }

    @Test
    public void aWholeMatchGivesAResultThatItsScorersPossessionAndStatsAgreeWith() {
        Match m = userMatch();
        assertEquals(11, m.getActualLineup_home().size());
        assertEquals(11, m.getActualLineup_away().size());

        int plays = play(m, 90, context);

        // Every goal must leave one scorer id for the scoring side and one conceded id for the
        // other, each from the right club. No side may score more goals than it had chances.
        assertEquals(m.getHome_goals(), m.getPlayersIDwhoScored_home().size());
        assertEquals(m.getHome_goals(), m.getPlayersIDwhoConceded_away().size());
        assertEquals(m.getAway_goals(), m.getPlayersIDwhoScored_away().size());
        assertEquals(m.getAway_goals(), m.getPlayersIDwhoConceded_home().size());
        for (int id : m.getPlayersIDwhoScored_home()) assertEquals(m.getId_home(), teamOf(id));
        for (int id : m.getPlayersIDwhoConceded_home()) assertEquals(m.getId_home(), teamOf(id));
        for (int id : m.getPlayersIDwhoScored_away()) assertEquals(m.getId_away(), teamOf(id));
        assertTrue(m.getHome_goals() <= m.getnChances_home() && m.getAway_goals() <= m.getnChances_away());
        assertTrue(m.getPossHome() > 0 && m.getPossHome() < plays);
        // The loop ends on the play that reaches minute 90. Minutes 0 to 89 take three plays each
        // and minute 90 takes one: 90 × 3 + 1 = 271 = 91 × 3 − 2.
        assertEquals(91 * 3 - 2, plays);
    }

    @Test
    public void everyFormationPutsAKeeperAndTenOfTheUsersLineupOnThePitchInPlaceOrder() {
        SQLHandler_lineup db = new SQLHandler_lineup(context);
        HashMap<Integer, Integer> saved = db.getLineup();
        db.close();
        HashSet<Integer> starters = new HashSet<>(), bench = new HashSet<>();
        // Places 1 to 11 are the saved starters and places 12 to 18 the bench.
        for (int place = 1; place <= 18; place++) (place <= 11 ? starters : bench).add(saved.get(place));

        SQLHandler_tactics tactics = new SQLHandler_tactics(context);
        // Each formation from 0 to 49 is tried in a fresh match with the user at home.
        for (int formation = 0; formation <= 49; formation++) {
            tactics.setFormation(formation);
            Match m = new Match(1, USER, fixture.getId_home() == USER ? fixture.getId_away() : fixture.getId_home(), 1, 1, 3, context);
            HashMap<Integer, Player> lineup = m.getActualLineup_home();
            assertEquals(formation, m.getFormation_now_home());
            assertEquals("formation " + formation, 11, lineup.size());
            // Slot 0 of any formation holds the player saved in place 1.
            assertEquals(saved.get(1).intValue(), lineup.get(0).getId_jog());
            HashSet<Integer> onPitch = new HashSet<>();
            int lastPlace = 1;
            for (int slot = 1; slot <= 25; slot++) {
                if (lineup.containsKey(slot)) {
                    int id = lineup.get(slot).getId_jog();
                    int place = 0;
                    // Finds which starting place the slot's player was saved in. A player not in
                    // places 2 to 11 keeps place 0 and fails the check below, since lastPlace
                    // starts at 1.
                    for (int p = 2; p <= 11; p++) if (saved.get(p) == id) place = p;
                    // Walking slots upward must give strictly rising places, so the pitch fills
                    // places 2 to 11 in slot order.
                    assertTrue("places follow the slots", place > lastPlace);
                    lastPlace = place;
                    onPitch.add(id);
                }
            }
            onPitch.add(lineup.get(0).getId_jog());
            assertEquals(starters, onPitch);
            HashSet<Integer> subs = new HashSet<>();
            for (Player p : m.getSubs_home()) subs.add(p.getId_jog());
            // The home subs must be exactly the players in places 12 to 18.
            assertEquals(bench, subs);
            assertEquals(11, new HashSet<>(m.getActualLineup_away().values()).size());
        }
        tactics.close();
    }

    @Test
    public void setPiecesGoToTheTakerAndAPenaltyIsOneChanceScoredOrMissed() {
        Match m = userMatch();
        Player taker = m.getActualLineup_home().get(m.getActualLineup_home().keySet().toArray(new Integer[0])[5]);
        m.setSetPieceTaker_home(taker.getId_jog());
        m.setHomeHasTheBall(true);
        m.setFreeckick(true);
        // On a free kick the goal goes to the set-piece taker, even though shooter 0 is passed.
        m.updateMatchWithGoal(0, 10);
        assertEquals(taker.getName(), m.getLastScorer());
        assertEquals(taker.getId_jog(), (int) m.getPlayersIDwhoScored_home().get(0));

        // The CPU side's taker is one of its own players on the pitch.
        Match cpu = new Match(0, fixture.getId_home(), fixture.getId_away(), 1, 1, 3, context);
        HashSet<Integer> awayIds = new HashSet<>();
        for (Player p : cpu.getActualLineup_away().values()) awayIds.add(p.getId_jog());
        // The side-0 match must pick its away taker from its own away players on the pitch.
        assertTrue(awayIds.contains(cpu.getSetPieceTaker_away()));

        for (int i = 0; i < 20; i++) {
            int chances = m.getnChances_home();
            m.runPossession();
            m.setHomeHasTheBall(true);
            m.setPenalty(true);
            m.isGoalPenalty();
            // Each penalty adds exactly one home chance and ends as either a goal or a miss, never
            // both or neither.
            assertEquals(chances + 1, m.getnChances_home());
            assertTrue(m.isGoal() != m.isChanceMissed());
        }
    }

    @Test
    public void cpuSubstitutionsBringBenchPlayersOnAtMostThreeTimesAndTheUsersSubLeavesTheBench() {
        Match m = new Match(0, fixture.getId_home(), fixture.getId_away(), 1, 1, 3, context);
        int bench = m.getSubs_home().size();
        play(m, 90, context);
        int made = m.getIdSubsHomeIn().size();
        // nSubs_home counts the changes left out of three, so three minus it is the number made.
        // The in, out and minute lists must match that number, and the bench must shrink by as
        // many.
        assertEquals(3 - m.getnSubs_home(), made);
        assertEquals(made, m.getIdSubsHomeOut().size());
        assertEquals(made, m.getSubsMinuteHome().size());
        assertEquals(bench - made, m.getSubs_home().size());
        HashSet<Integer> onPitch = new HashSet<>();
        for (Player p : m.getActualLineup_home().values()) onPitch.add(p.getId_jog());
        for (int i = 0; i < made; i++) {
            assertTrue(onPitch.contains(m.getIdSubsHomeIn().get(i)));
            assertFalse(onPitch.contains(m.getIdSubsHomeOut().get(i)));
        }

        // A cup tie's away side with far the better players, level late on, makes its changes too.
        Match cup = new Match(0, 70, 1, 1, 4, 99, context);
        // The away club is worth over 1.25 times the home one. Level at minute 80, it is asked a
        // hundred times whether to change and must make at least one substitution.
        assertTrue(cup.getPlayersValues_away() > 1.25 * cup.getPlayersValues_home());
        for (int i = 0; i < 100; i++) cup.isCPUchangingSubs(false, 0, 80, context);
        assertFalse(cup.getIdSubsAwayIn().isEmpty());

        // The user's change, as MatchDiv applies what Match_Changes returns.
        Match user = userMatch();
        boolean home = user.getId_home() == USER;
        HashMap<Integer, Player> lineup = new HashMap<>(home ? user.getActualLineup_home() : user.getActualLineup_away());
        ArrayList<Player> subs = home ? user.getSubs_home() : user.getSubs_away();
        Player on = subs.get(subs.size() - 1);
        // Puts the last bench player into the slot eleventh in key order, standing in for the
        // change Match_Changes would return.
        int slot = lineup.keySet().toArray(new Integer[0])[10];
        lineup.put(slot, on);
        user.setPositionsActive();
        user.fillUserLineUpFromSubs(USER, lineup);
        // The assertions use the subs list fetched before the change, so the player must leave
        // that same list, taking the bench from seven down to six.
        user.refreshSubsMatch();
        assertEquals(on, (home ? user.getActualLineup_home() : user.getActualLineup_away()).get(slot));
        assertFalse(subs.contains(on));
        assertEquals(6, subs.size());
    }

    @Test
    public void aCpuSideChangesItsStrategyOnceInEachWindowByTheScore() {
        Match m = new Match(0, fixture.getId_home(), fixture.getId_away(), 1, 1, 3, context);
        m.setId_playingStyle_home(40);
        m.setId_pressure_home(50);
        m.setId_shooting_home(50);
        // One goal down at minute 50 moves style from 40 to 55 and pressure from 50 to 60; a
        // thousand calls must give no more than that one change.
        for (int i = 0; i < 1000; i++) m.isCPUchangingStrat(true, -1, 50);
        assertEquals(55, m.getId_playingStyle_home());
        assertEquals(60, m.getId_pressure_home());

        // Three down in the last minutes: everyone back, no pressing, no long shots.
        for (int i = 0; i < 1000; i++) m.isCPUchangingStrat(true, -3, 85);
        assertEquals(35, m.getId_playingStyle_home());
        assertEquals(5, m.getId_pressure_home());
        // The late window's values replace the earlier ones: 55 becomes 35, and pressure and
        // shooting both become 5.
        assertEquals(5, m.getId_shooting_home());

        // Level at 70 minutes the CPU pushes on; the other side's tactics stay as they were.
        int away = m.getId_playingStyle_away();
        for (int i = 0; i < 1000; i++) m.isCPUchangingStrat(true, 0, 70);
        assertEquals(45, m.getId_playingStyle_home());
        // Level at 70 brings style to 45 from 35, while the away side's style stays as it was.
        assertEquals(away, m.getId_playingStyle_away());
    }
}
