package com.bratatec.btm.bethemanager2019;
import java.util.HashMap;

public class Match {
    private Boolean pos_1_active_home;
    private Boolean pos_2_active_home;
    private HashMap<Integer, Player> actualLineup_away;
    private Boolean pos_4_active_away;
    private Boolean pos_5_active_away;
    private int id_home;
    private Boolean pos_1_active_away;
    private Boolean pos_3_active_away;
    private Boolean pos_8_active_home;
    private HashMap<Integer, Player> actualLineup_home;
    private Boolean pos_9_active_home;
    private Boolean pos_11_active_away;
    private Boolean pos_3_active_home;
    private Boolean pos_10_active_away;
    private Boolean pos_13_active_away;

    private Boolean pos_16_active_home;
    private Boolean pos_17_active_home;
    private Boolean pos_14_active_away;
    private Boolean pos_13_active_home;
    private Boolean pos_24_active_away;
    private Boolean pos_25_active_away;
    private Boolean pos_7_active_home;
    private Boolean pos_21_active_away;
    private Boolean pos_22_active_away;

    private Boolean pos_14_active_home;
    private Boolean pos_15_active_home;
    private Boolean pos_23_active_away;
    private Boolean pos_12_active_home;
    private Boolean pos_18_active_away;
    private Boolean pos_19_active_away;
    private Boolean pos_6_active_home;
    private Boolean pos_20_active_away;
    private Boolean pos_17_active_away;

    private Boolean pos_2_active_away;
    private Boolean pos_10_active_home;
    private Boolean pos_12_active_away;
    private Boolean pos_5_active_home;
    private Boolean pos_15_active_away;
    private Boolean pos_18_active_home;
    private Boolean pos_19_active_home;
    private Boolean pos_16_active_away;
    private Boolean pos_11_active_home;

    private int numDEF_home;
    private Boolean pos_20_active_home;
    private int numMED_away;
    private Boolean pos_6_active_away;
    private Boolean pos_7_active_away;
    private Boolean pos_8_active_away;
    private Boolean pos_9_active_away;
    private int numDEF_away;
    private int numMED_home;
    private int numATK_home;
    private int numATK_away;

    private Boolean pos_22_active_home;
    private Boolean pos_23_active_home;
    private Boolean pos_24_active_home;
    private Boolean pos_25_active_home;
    private Boolean pos_21_active_home;

    private Boolean pos_4_active_home;


    /**
     * Rebuilds one side's on-pitch lineup from the given lineup, copying only the slots whose
     * active flag is set. Any teamId that does not equal id_home fills the away side, so an
     * unknown id silently overwrites the away lineup. Entries of the given lineup at inactive
     * slots are ignored.
     */
    public void fillUserLineUpFromSubs(int teamId, HashMap<Integer, Player> lineup) {
        // Every pos_N_active flag read on the chosen side must be non-null: each is a boxed
        // Boolean unboxed by the if, and a null one throws NullPointerException partway through.
        // The counters and the cleared map are then left part-filled.
        if(teamId==id_home){
            // The counters are reset rather than adjusted, so repeated calls with a new lineup
            // never add onto the previous totals.
            numDEF_home=0;numMED_home=0;numATK_home=0;
            // Clearing first drops slots that were active in an earlier call but are not now.
            // Otherwise a player left over from the last lineup would stay on the pitch.
            actualLineup_home.clear();

            // Slot 0 is always copied, with no active check, no strength update and no line
            // counter. It is the only slot that is not conditional.
            actualLineup_home.put(0,lineup.get(0));

            // Slots 1 to 5 count as defenders, 6 to 20 as midfielders and 21 to 25 as attackers.
            // For example, with slots 1-4, 6-9 and 21-22 active, the counts are numDEF 4, numMED 4
            // and numATK 2, and the map holds 11 entries including slot 0.
            if (pos_1_active_home) {
                // If the given lineup has no entry for an active slot, get returns null. That null
                // is stored under the key and passed on to setStrenghAttributes.
                actualLineup_home.put(1, lineup.get(1));
                // The third argument is true on the home side and false on the away side. This
                // must match the branch, or the strength values land on the wrong team.
                setStrenghAttributes(1,lineup.get(1),true);
                numDEF_home++;
            }
            if (pos_2_active_home) {
                actualLineup_home.put(2, lineup.get(2));
                setStrenghAttributes(2,lineup.get(2),true);
                numDEF_home++;
            }
            if (pos_3_active_home) {
                actualLineup_home.put(3, lineup.get(3));
                setStrenghAttributes(3,lineup.get(3),true);
                numDEF_home++;
            }
            if (pos_4_active_home) {
                actualLineup_home.put(4, lineup.get(4));
                setStrenghAttributes(4,lineup.get(4),true);
                numDEF_home++;
            }
            if (pos_5_active_home) {
                actualLineup_home.put(5, lineup.get(5));
                setStrenghAttributes(5,lineup.get(5),true);
                numDEF_home++;
            }
            if (pos_6_active_home) {
                actualLineup_home.put(6, lineup.get(6));
                setStrenghAttributes(6,lineup.get(6),true);
                numMED_home++;
            }
            if (pos_7_active_home) {
                actualLineup_home.put(7, lineup.get(7));
                setStrenghAttributes(7,lineup.get(7),true);
                numMED_home++;
            }
            if (pos_8_active_home) {
                actualLineup_home.put(8, lineup.get(8));
                setStrenghAttributes(8,lineup.get(8),true);
                numMED_home++;
            }
            if (pos_9_active_home) {
                actualLineup_home.put(9, lineup.get(9));
                setStrenghAttributes(9,lineup.get(9),true);
                numMED_home++;
            }
            if (pos_10_active_home) {
                actualLineup_home.put(10, lineup.get(10));
                setStrenghAttributes(10,lineup.get(10),true);
                numMED_home++;
            }
            if (pos_11_active_home) {
                actualLineup_home.put(11, lineup.get(11));
                setStrenghAttributes(11,lineup.get(11),true);
                numMED_home++;
            }
            if (pos_12_active_home) {
                actualLineup_home.put(12, lineup.get(12));
                setStrenghAttributes(12,lineup.get(12),true);
                numMED_home++;
            }
            if (pos_13_active_home) {
                actualLineup_home.put(13, lineup.get(13));
                setStrenghAttributes(13,lineup.get(13),true);
                numMED_home++;
            }
            if (pos_14_active_home) {
                actualLineup_home.put(14, lineup.get(14));
                setStrenghAttributes(14,lineup.get(14),true);
                numMED_home++;
            }
            if (pos_15_active_home) {
                actualLineup_home.put(15, lineup.get(15));
                setStrenghAttributes(15,lineup.get(15),true);
                numMED_home++;
            }
            if (pos_16_active_home) {
                actualLineup_home.put(16, lineup.get(16));
                setStrenghAttributes(16,lineup.get(16),true);
                numMED_home++;
            }
            if (pos_17_active_home) {
                actualLineup_home.put(17, lineup.get(17));
                setStrenghAttributes(17,lineup.get(17),true);
                numMED_home++;
            }
            if (pos_18_active_home) {
                actualLineup_home.put(18, lineup.get(18));
                setStrenghAttributes(18,lineup.get(18),true);
                numMED_home++;
            }
            if (pos_19_active_home) {
                actualLineup_home.put(19, lineup.get(19));
                setStrenghAttributes(19,lineup.get(19),true);
                numMED_home++;
            }
            if (pos_20_active_home) {
                actualLineup_home.put(20, lineup.get(20));
                setStrenghAttributes(20,lineup.get(20),true);
                numMED_home++;
            }
            // From here on the slots count toward numATK_home instead of numMED_home.
            if (pos_21_active_home) {
                actualLineup_home.put(21, lineup.get(21));
                setStrenghAttributes(21,lineup.get(21),true);
                numATK_home++;
            }
            if (pos_22_active_home) {
                actualLineup_home.put(22, lineup.get(22));
                setStrenghAttributes(22,lineup.get(22),true);
                numATK_home++;
            }
            if (pos_23_active_home) {
                actualLineup_home.put(23, lineup.get(23));
                setStrenghAttributes(23,lineup.get(23),true);
                numATK_home++;
            }
            if (pos_24_active_home) {
                actualLineup_home.put(24, lineup.get(24));
                setStrenghAttributes(24,lineup.get(24),true);
                numATK_home++;
            }
            if (pos_25_active_home) {
                actualLineup_home.put(25, lineup.get(25));
                setStrenghAttributes(25,lineup.get(25),true);
                numATK_home++;
            }
        }
        else{
            // The away branch mirrors the home one slot for slot. A change to the slot ranges or
            // the counters has to be made in both branches.
            numDEF_away=0;numMED_away=0;numATK_away=0;
            actualLineup_away.clear();

            actualLineup_away.put(0,lineup.get(0));

            // Same precondition as the home side: each pos_N_active_away flag must be non-null
            // before this method runs.
            if (pos_1_active_away) {
                actualLineup_away.put(1, lineup.get(1));
                // false marks the away side for the strength update.
                setStrenghAttributes(1,lineup.get(1),false);
                numDEF_away++;
            }
            if (pos_2_active_away) {
                actualLineup_away.put(2, lineup.get(2));
                setStrenghAttributes(2,lineup.get(2),false);
                numDEF_away++;
            }
            if (pos_3_active_away) {
                actualLineup_away.put(3, lineup.get(3));
                setStrenghAttributes(3,lineup.get(3),false);
                numDEF_away++;
            }
            if (pos_4_active_away) {
                actualLineup_away.put(4, lineup.get(4));
                setStrenghAttributes(4,lineup.get(4),false);
                numDEF_away++;
            }
            if (pos_5_active_away) {
                actualLineup_away.put(5, lineup.get(5));
                setStrenghAttributes(5,lineup.get(5),false);
                numDEF_away++;
            }
            if (pos_6_active_away) {
                actualLineup_away.put(6, lineup.get(6));
                setStrenghAttributes(6,lineup.get(6),false);
                numMED_away++;
            }
            if (pos_7_active_away) {
                actualLineup_away.put(7, lineup.get(7));
                setStrenghAttributes(7,lineup.get(7),false);
                numMED_away++;
            }
            if (pos_8_active_away) {
                actualLineup_away.put(8, lineup.get(8));
                setStrenghAttributes(8,lineup.get(8),false);
                numMED_away++;
            }
            if (pos_9_active_away) {
                actualLineup_away.put(9, lineup.get(9));
                setStrenghAttributes(9,lineup.get(9),false);
                numMED_away++;
            }
            if (pos_10_active_away) {
                actualLineup_away.put(10, lineup.get(10));
                setStrenghAttributes(10,lineup.get(10),false);
                numMED_away++;
            }
            if (pos_11_active_away) {
                actualLineup_away.put(11, lineup.get(11));
                setStrenghAttributes(11,lineup.get(11),false);
                numMED_away++;
            }
            if (pos_12_active_away) {
                actualLineup_away.put(12, lineup.get(12));
                setStrenghAttributes(12,lineup.get(12),false);
                numMED_away++;
            }
            if (pos_13_active_away) {
                actualLineup_away.put(13, lineup.get(13));
                setStrenghAttributes(13,lineup.get(13),false);
                numMED_away++;
            }
            if (pos_14_active_away) {
                actualLineup_away.put(14, lineup.get(14));
                setStrenghAttributes(14,lineup.get(14),false);
                numMED_away++;
            }
            if (pos_15_active_away) {
                actualLineup_away.put(15, lineup.get(15));
                setStrenghAttributes(15,lineup.get(15),false);
                numMED_away++;
            }
            if (pos_16_active_away) {
                actualLineup_away.put(16, lineup.get(16));
                setStrenghAttributes(16,lineup.get(16),false);
                numMED_away++;
            }
            if (pos_17_active_away) {
                actualLineup_away.put(17, lineup.get(17));
                setStrenghAttributes(17,lineup.get(17),false);
                numMED_away++;
            }
            if (pos_18_active_away) {
                actualLineup_away.put(18, lineup.get(18));
                setStrenghAttributes(18,lineup.get(18),false);
                numMED_away++;
            }
            if (pos_19_active_away) {
                actualLineup_away.put(19, lineup.get(19));
                setStrenghAttributes(19,lineup.get(19),false);
                numMED_away++;
            }
            if (pos_20_active_away) {
                actualLineup_away.put(20, lineup.get(20));
                setStrenghAttributes(20,lineup.get(20),false);
                numMED_away++;
            }
            // From here on the slots count toward numATK_away instead of numMED_away.
            if (pos_21_active_away) {
                actualLineup_away.put(21, lineup.get(21));
                setStrenghAttributes(21,lineup.get(21),false);
                numATK_away++;
            }
            if (pos_22_active_away) {
                actualLineup_away.put(22, lineup.get(22));
                setStrenghAttributes(22,lineup.get(22),false);
                numATK_away++;
            }
            if (pos_23_active_away) {
                actualLineup_away.put(23, lineup.get(23));
                setStrenghAttributes(23,lineup.get(23),false);
                numATK_away++;
            }
            if (pos_24_active_away) {
                actualLineup_away.put(24, lineup.get(24));
                setStrenghAttributes(24,lineup.get(24),false);
                numATK_away++;
            }
            if (pos_25_active_away) {
                actualLineup_away.put(25, lineup.get(25));
                setStrenghAttributes(25,lineup.get(25),false);
                numATK_away++;
            }
        }

    }
}
