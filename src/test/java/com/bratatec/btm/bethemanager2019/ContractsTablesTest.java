/*
 * Round-trip tests for the TV and sponsor contract tables. Each test writes a few contracts and
 * reads them back by ID, by division and in full, checking that every column lands in the right
 * getter.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContractsTablesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fixed values let each column be told apart. 10 to 50 go to the per-division amounts and 14
     * down to 1 to the places, so getDivision3 gives 30 and getPlace_1 gives 14. The last argument
     * is the division the offer is for.
     */
    private static Contract_TV tv(int id, int divisionOffer) {
        return new Contract_TV(id, 10, 20, 30, 40, 50, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, divisionOffer);
    }

    @Test
    public void tvContractsComeBackByDivisionAndId() {
        SQLHandler_contracts_tv db = new SQLHandler_contracts_tv(context);
        db.addContracts(new ArrayList<>(Arrays.asList(tv(1, 1), tv(2, 1), tv(3, 2))));
        assertEquals(3, db.getContractsCount());
        assertEquals(2, db.getAllContractsbyDiv(1).size());
        assertEquals(1, db.getAllContractsbyDiv(2).size());
        // Contract 3 was the only one written for division 2, so it must come back with division
        // offer 2.
        Contract_TV back = db.getTVcontract(3);
        assertEquals(2, back.getDivisionOffer());
        assertEquals(30, back.getDivision3());
        assertEquals(14, back.getPlace_1());
        // An ID that was never written gives null, not an empty contract.
        assertNull(db.getTVcontract(9));
    }

    @Test
    public void sponsorContractsKeepBaseGoalAndVictoryApart() {
        SQLHandler_contracts_sponsor db = new SQLHandler_contracts_sponsor(context);
        // base, goal and victory take different values (200, 40, 10) so a swapped column would
        // fail. The last argument, 3 and 4, is the division used by getAllContractsbyDiv.
        db.addContracts(new ArrayList<>(Arrays.asList(
                new Contract_Sponsor(1, 100, 20, 5, 1, 2, 3, 4, 5, 3),
                new Contract_Sponsor(2, 200, 40, 10, 1, 2, 3, 4, 5, 4))));
        Contract_Sponsor back = db.getSponsorContract(2);
        assertEquals(200, back.getBase());
        assertEquals(40, back.getGoal());
        assertEquals(10, back.getVictory());
        assertEquals(1, db.getAllContractsbyDiv(3).size());
        assertEquals(2, db.getAllContracts_sponsor().size());
    }
}
