/*
 * Checks that seeding the unlocks table writes exactly one row, with division 1 and division 2
 * both at 0, the locked state.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoinsAndUnlocksTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void seededDivisionsStartLocked() {
        SQLHandler_unlocks db = new SQLHandler_unlocks(context);
        db.createUnlocks();
        assertEquals(1, db.getCount());
        assertEquals(0, db.getDiv1());
        assertEquals(0, db.getDiv2());
        db.close();
    }
}
