/*
 * Checks the line-up and tactics tables through their SQL handlers on Robolectric's application
 * context. The line-up holds one player id per place 1 to 18, with 0 for an empty place. The
 * formation screen's slot map is turned into places 1 to 11 by slot order, and a new tactics row
 * keeps its neutral values when only the formation is set.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LineupTacticsSubsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void lineupIsWrittenAndReadBackByPlace() {
        SQLHandler_lineup db = new SQLHandler_lineup(context);
        db.createLineup();
        HashMap<Integer, Integer> lineup = db.getLineup();
        // createLineup leaves all 18 places, with place 18 holding 0.
        assertEquals(18, lineup.size());
        assertEquals(0, (int) lineup.get(18));

        // A sale writes the whole map back without deleteAll: places are replaced, not added.
        for (int place = 1; place <= 18; place++) lineup.put(place, 100 + place);
        db.addLineup(lineup);
        lineup.put(5, 0);
        // Both writes must still leave 18 rows, so the second write replaces place 5 with 0 and
        // keeps place 12 at 100 + 12 = 112.
        db.addLineup(lineup);
        lineup = db.getLineup();
        assertEquals(18, lineup.size());
        assertEquals(0, (int) lineup.get(5));
        assertEquals(112, (int) lineup.get(12));

        // The formation screen: slot 0 is the keeper, the other slots fill places 2 to 11 in order.
        HashMap<Integer, Integer> pitch = new HashMap<>();
        pitch.put(0, 7);
        // Sorted, these slots are 1, 3, 4, 6, 9, 12, 15, 18, 21, 25, so slot 1 fills place 2
        // (201), slot 3 fills place 3 (203) and slot 25 fills place 11 (225).
        int[] slots = {25, 3, 1, 9, 12, 4, 15, 18, 21, 6};
        for (int slot : slots) pitch.put(slot, 200 + slot);
        db.changeLineupStarters(pitch);
        lineup = db.getLineup();
        assertEquals(7, (int) lineup.get(1));
        assertEquals(201, (int) lineup.get(2));
        assertEquals(203, (int) lineup.get(3));
        assertEquals(225, (int) lineup.get(11));
        // Bench places from 12 up keep what the earlier write saved.
        assertEquals(112, (int) lineup.get(12));

        // changeLineupPlace sets a single place, here clearing place 12 to 0.
        db.changeLineupPlace(12, 0);
        assertEquals(0, (int) db.getLineup().get(12));
        db.close();
    }

    @Test
    public void newTacticsAreNeutralAndTheFormationChangesAlone() {
        SQLHandler_tactics db = new SQLHandler_tactics(context);
        db.addTactic();
        db.setFormation(12);
        assertEquals(12, db.getFormation());
        assertEquals(50, db.getPlayingStyle());
        assertEquals(50, db.getShooting());
        assertEquals(0, db.getOffsideTrap());
        db.close();
    }
}
