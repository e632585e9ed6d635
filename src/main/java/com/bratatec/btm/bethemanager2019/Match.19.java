package com.bratatec.btm.bethemanager2019;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Holds one match's state for both sides. Each side has a lineup keyed by slot (0 is the
 * goalkeeper, 1 to 25 are the outfield slots), per-slot strength maps, a set of active-position
 * flags and line counts.
 */
public class Match {

    /**
     * Slot number to the player filling it. This map is emptied and rebuilt whenever a side's
     * formation changes.
     */
    private HashMap< Integer , Player > actualLineup_home;
    private HashMap< Integer , Player > actualLineup_away;
    /**
     * These eight maps are keyed by outfield slot 1 to 25. Every key is reset to a default at the
     * start of each formation refresh.
     */
    private HashMap< Integer , Double > possession_attack_home;
    private HashMap< Integer , Double > possession_defend_home;
    private HashMap< Integer , Double > possession_attack_away;
    private HashMap< Integer , Double > possession_defend_away;
    private HashMap< Integer , Double > danger_attack_home;
    private HashMap< Integer , Double > danger_defend_home;
    private HashMap< Integer , Double > danger_attack_away;
    private HashMap< Integer , Double > danger_defend_away;
    /**
     * Each flag switches on one central slot or one mirrored pair of slots. A pair flag fills the
     * named slot and its mirror: 1/5, 2/4, 6/10, 7/9, 11/15, 12/14, 16/20, 17/19, 21/25 and 22/24.
     */
    private Boolean pos_1_active_home; // FB
    private Boolean pos_2_active_home; // CB
    private Boolean pos_3_active_home; // CB
    private Boolean pos_6_active_home; // WM
    private Boolean pos_7_active_home; // MC
    private Boolean pos_8_active_home; // MC
    private Boolean pos_11_active_home; // WM
    private Boolean pos_12_active_home; // MC
    private Boolean pos_13_active_home; // MC
    private Boolean pos_16_active_home; // WM
    private Boolean pos_17_active_home; // MC
    private Boolean pos_18_active_home; // MC
    private Boolean pos_21_active_home; // WG
    private Boolean pos_22_active_home; // ST
    private Boolean pos_23_active_home; // ST
    private Boolean pos_1_active_away; // FB
    private Boolean pos_2_active_away; // CB
    private Boolean pos_3_active_away; // CB
    private Boolean pos_6_active_away; // WM
    private Boolean pos_7_active_away; // MC
    private Boolean pos_8_active_away; // MC
    private Boolean pos_11_active_away; // WM
    private Boolean pos_12_active_away; // MC
    private Boolean pos_13_active_away; // MC
    private Boolean pos_16_active_away; // WM
    private Boolean pos_17_active_away; // MC
    private Boolean pos_18_active_away; // MC
    private Boolean pos_21_active_away; // WG
    private Boolean pos_22_active_away; // ST
    private Boolean pos_23_active_away; // ST
    /**
     * These sums are zeroed at the start of a refresh, before any slot is filled again.
     */
    private double soma_defence_home_DEF;
    private double soma_defence_home_MID;
    private double soma_defence_away_DEF;
    private double soma_defence_away_MID;
    private int id_home;
    private int id_away;
    /**
     * Line counts, rebuilt on every refresh. Slots 1 to 5 count as DEF, 6 to 20 as MED and 21 to
     * 25 as ATK. The goalkeeper is never counted.
     */
    private int numDEF_home;
    private int numMED_home;
    private int numATK_home;
    private int numDEF_away;
    private int numMED_away;
    private int numATK_away;

    /**
     * Rebuilds one side's lineup from scratch after its formation flags change. A greedy pass
     * fills slots in a fixed order, always taking the best remaining player for each slot's role.
     * Earlier slots get first pick, so the keeper and defenders are chosen before midfielders and
     * attackers. Reordering the if blocks changes who plays where.
     */
    private void refreshFormationStrenghAfterChangingFormation(boolean _home, Context _context){

        // Every comparator compares the second argument with the first, so sorting puts the
        // highest rating at index 0.
        Comparator cm_attack_comparison = new Comparator() {
            public int compare(Object cm1, Object cm2) {
                Double cm1_valor_attack = ((Player) cm1).getOverall_cm_attack_real();
                Double cm2_valor_attack = ((Player) cm2).getOverall_cm_attack_real();
                return cm2_valor_attack.compareTo(cm1_valor_attack);
            }
        };

        Comparator cm_center_Comparison = new Comparator() {
            public int compare(Object cm1, Object cm2) {
                Double cm1_valor_center = ((Player) cm1).getOverall_cm_center_real();
                Double cm2_valor_center = ((Player) cm2).getOverall_cm_center_real();
                return cm2_valor_center.compareTo(cm1_valor_center);
            }
        };

        Comparator cm_defend_Comparison = new Comparator() {
            public int compare(Object cm1, Object cm2) {
                Double cm1_valor_defend = ((Player) cm1).getOverall_cm_defend_real();
                Double cm2_valor_defend = ((Player) cm2).getOverall_cm_defend_real();
                return cm2_valor_defend.compareTo(cm1_valor_defend);
            }
        };

        Comparator wm_attack_comparison = new Comparator() {
            public int compare(Object wm1, Object wm2) {
                Double wm1_valor_attack = ((Player) wm1).getOverall_wm_attack_real();
                Double wm2_valor_attack = ((Player) wm2).getOverall_wm_attack_real();
                return wm2_valor_attack.compareTo(wm1_valor_attack);
            }
        };

        Comparator wm_center_Comparison = new Comparator() {
            public int compare(Object wm1, Object wm2) {
                Double wm1_valor_center = ((Player) wm1).getOverall_wm_center_real();
                Double wm2_valor_center = ((Player) wm2).getOverall_wm_center_real();
                return wm2_valor_center.compareTo(wm1_valor_center);
            }
        };

        Comparator wm_defend_Comparison = new Comparator() {
            public int compare(Object wm1, Object wm2) {
                Double wm1_valor_defend = ((Player) wm1).getOverall_wm_defend_real();
                Double wm2_valor_defend = ((Player) wm2).getOverall_wm_defend_real();
                return wm2_valor_defend.compareTo(wm1_valor_defend);
            }
        };

        Comparator wg_Comparison = new Comparator() {
            public int compare(Object wg1, Object wg2) {
                Double wg1_valor = ((Player) wg1).getOverall_wg_real();
                Double wg2_valor = ((Player) wg2).getOverall_wg_real();
                return wg2_valor.compareTo(wg1_valor);
            }
        };

        Comparator st_Comparison = new Comparator() {
            public int compare(Object st1, Object st2) {
                Double st1_valor = ((Player) st1).getOverall_st_real();
                Double st2_valor = ((Player) st2).getOverall_st_real();
                return st2_valor.compareTo(st1_valor);
            }
        };

        Comparator cb_Comparison = new Comparator() {
            public int compare(Object cb1, Object cb2) {
                Double cb1_valor = ((Player) cb1).getOverall_cb_real();
                Double cb2_valor = ((Player) cb2).getOverall_cb_real();
                return cb2_valor.compareTo(cb1_valor);
            }
        };

        Comparator fb_Comparison = new Comparator() {
            public int compare(Object fb1, Object fb2) {
                Double fb1_valor = ((Player) fb1).getOverall_fb_real();
                Double fb2_valor = ((Player) fb2).getOverall_fb_real();
                return fb2_valor.compareTo(fb1_valor);
            }
        };

        Comparator gk_Comparison = new Comparator() {
            public int compare(Object gk1, Object gk2) {
                Double gk1_valor = ((Player) gk1).getOverall_gk_real();
                Double gk2_valor = ((Player) gk2).getOverall_gk_real();
                return gk2_valor.compareTo(gk1_valor);
            }
        };

        // The home and away branches are mirror copies. A change to one must be made in the other,
        // and the boolean passed to setStrenghAttributes must match the branch.
        if (_home) {

            // The current lineup is passed to updatePlayersMatch and used to fetch the player list
            // before the lineup map is cleared below. Clearing it first would hand both calls an
            // empty map.
            SQLHandler_player mSQLHandler_player7 = new SQLHandler_player(_context);
            mSQLHandler_player7.updatePlayersMatch(actualLineup_home);
            final ArrayList< Player > arrayPlayers_Lineup = mSQLHandler_player7.getArrayPlayers_Lineup(actualLineup_home, id_home);
            mSQLHandler_player7.close();

            // Counts restart at zero because the increments below only ever add.
            numDEF_home = 0;
            numMED_home = 0;
            numATK_home = 0;

            // Slot 0 is not reset here. Any outfield slot the new formation leaves empty is not
            // overwritten again in this method, so it keeps this default.
            for (int i=1;i<=25;i++) {
                possession_attack_home.put(i, 3000.0);
                possession_defend_home.put(i, 3000.0);
                danger_attack_home.put(i, 30000.0);
                danger_defend_home.put(i, 3000.0);
            }

            // Zeroed before the slot calls below, so anything added to these sums during the calls
            // starts from nothing.
            soma_defence_home_DEF = 0.0;
            soma_defence_home_MID = 0.0;

            actualLineup_home.clear();


            // The goalkeeper is always placed, whatever the flags say. This needs at least one
            // player in the list, otherwise get(0) throws IndexOutOfBoundsException.
            Collections.sort(arrayPlayers_Lineup, gk_Comparison);
            actualLineup_home.put(0,arrayPlayers_Lineup.get(0));
            // Every pick is removed from the list straight away, so no player can fill two slots.
            arrayPlayers_Lineup.remove(0);

            // These Boolean flags are unboxed here. A null flag throws NullPointerException.
            if (pos_1_active_home) {
                // The list is re-sorted before each pick because each slot ranks players by a
                // different rating. Collections.sort is stable, so players with equal ratings keep
                // the order left by the previous sort.
                Collections.sort(arrayPlayers_Lineup, fb_Comparison);
                actualLineup_home.put(1, arrayPlayers_Lineup.get(0));
                // A pair flag takes the top two players. The better one goes to the lower slot and
                // the runner-up to its mirror.
                actualLineup_home.put(5, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(1,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(5,arrayPlayers_Lineup.get(1), true);
                // The second remove(0) is correct. After the first removal the runner-up has
                // shifted to index 0.
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                // Worked example: flags 1, 2, 7, 12 and 22 place 1 + 2 + 2 + 2 + 2 + 2 = 11
                // players. That gives numDEF 4, numMED 4 and numATK 2, and the list must hold at
                // least 11 players. With fewer, a later get(0) or get(1) throws
                // IndexOutOfBoundsException.
                numDEF_home++; numDEF_home++;
            }
            // Slots 2/4 take their pair before single slot 3. Both use the cb rating, so the two
            // best centre backs always land on the mirrored pair.
            if (pos_2_active_home) {
                Collections.sort(arrayPlayers_Lineup, cb_Comparison);
                actualLineup_home.put(2, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(4, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(2,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(4,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numDEF_home++; numDEF_home++;
            }
            if (pos_3_active_home) {
                Collections.sort(arrayPlayers_Lineup, cb_Comparison);
                actualLineup_home.put(3, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(3,arrayPlayers_Lineup.get(0), true);
                arrayPlayers_Lineup.remove(0);
                numDEF_home++;
            }
            // Wide midfield slots 6/10 are ranked by wm_defend, 11/15 by wm_center and 16/20 by
            // wm_attack. The same kind of player is judged differently depending on depth.
            if (pos_6_active_home) {
                Collections.sort(arrayPlayers_Lineup, wm_defend_Comparison);
                actualLineup_home.put(6, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(10, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(6,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(10,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_home++; numMED_home++;
            }
            // Central slots 7 to 9 use cm_defend, 12 to 14 cm_center and 17 to 19 cm_attack.
            // Within each depth band the pair is filled before the single central slot.
            if (pos_7_active_home) {
                Collections.sort(arrayPlayers_Lineup, cm_defend_Comparison);
                actualLineup_home.put(7, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(9, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(7,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(9,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_home++; numMED_home++;
            }
            if (pos_8_active_home) {
                Collections.sort(arrayPlayers_Lineup, cm_defend_Comparison);
                actualLineup_home.put(8, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(8,arrayPlayers_Lineup.get(0), true);
                arrayPlayers_Lineup.remove(0);
                numMED_home++;
            }
            if (pos_11_active_home) {
                Collections.sort(arrayPlayers_Lineup, wm_center_Comparison);
                actualLineup_home.put(11, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(15, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(11,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(15,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_home++; numMED_home++;
            }
            if (pos_12_active_home) {
                Collections.sort(arrayPlayers_Lineup, cm_center_Comparison);
                actualLineup_home.put(12, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(14, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(12,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(14,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_home++; numMED_home++;
            }
            if (pos_13_active_home) {
                Collections.sort(arrayPlayers_Lineup,cm_center_Comparison);
                actualLineup_home.put(13, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(13,arrayPlayers_Lineup.get(0), true);
                arrayPlayers_Lineup.remove(0);
                numMED_home++;
            }
            if (pos_16_active_home) {
                Collections.sort(arrayPlayers_Lineup, wm_attack_comparison);
                actualLineup_home.put(16, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(20, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(16,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(20,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_home++; numMED_home++;
            }
            if (pos_17_active_home) {
                Collections.sort(arrayPlayers_Lineup, cm_attack_comparison);
                actualLineup_home.put(17, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(19, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(17,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(19,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_home++; numMED_home++;
            }
            if (pos_18_active_home) {
                Collections.sort(arrayPlayers_Lineup, cm_attack_comparison);
                actualLineup_home.put(18, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(18,arrayPlayers_Lineup.get(0), true);
                arrayPlayers_Lineup.remove(0);
                numMED_home++;
            }
            // Attacking slots come last, so they only ever choose from players not already taken
            // by the defence or midfield.
            if (pos_21_active_home) {
                Collections.sort(arrayPlayers_Lineup, wg_Comparison);
                actualLineup_home.put(21, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(25, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(21,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(25,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numATK_home++; numATK_home++;
            }
            // Slots 22/24 take the two best strikers before slot 23 gets the next one.
            if (pos_22_active_home) {
                Collections.sort(arrayPlayers_Lineup, st_Comparison);
                actualLineup_home.put(22, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(24, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(22,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(24,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numATK_home++; numATK_home++;
            }
            if (pos_23_active_home) {
                Collections.sort(arrayPlayers_Lineup,st_Comparison);
                actualLineup_home.put(23, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(23,arrayPlayers_Lineup.get(0), true);
                arrayPlayers_Lineup.remove(0);
                numATK_home++;
            }

        } else {

            // The away side follows the same order and preconditions as the home side. The only
            // difference is that the lineup is cleared before the counts and maps are reset. Both
            // still happen after the player list has been read.
            SQLHandler_player mSQLHandler_player7 = new SQLHandler_player(_context);
            mSQLHandler_player7.updatePlayersMatch(actualLineup_away);
            final ArrayList< Player > arrayPlayers_Lineup = mSQLHandler_player7.getArrayPlayers_Lineup(actualLineup_away, id_away);
            mSQLHandler_player7.close();

            actualLineup_away.clear();
            numDEF_away = 0;
            numMED_away = 0;
            numATK_away = 0;

            for (int i=1;i<=25;i++) {
                possession_attack_away.put(i, 3000.0);
                possession_defend_away.put(i, 3000.0);
                danger_attack_away.put(i, 30000.0);
                danger_defend_away.put(i, 3000.0);
            }
            soma_defence_away_DEF = 0.0;
            soma_defence_away_MID = 0.0;

            // As for home, at least one player must remain for the goalkeeper, plus one or two
            // more for each active flag.
            Collections.sort(arrayPlayers_Lineup, gk_Comparison);
            actualLineup_away.put(0,arrayPlayers_Lineup.get(0));
            arrayPlayers_Lineup.remove(0);

            if (pos_1_active_away) {
                Collections.sort(arrayPlayers_Lineup,fb_Comparison);
                actualLineup_away.put(1, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(5, arrayPlayers_Lineup.get(1));
                // Passing false keeps these calls on the away side. Passing true here would point
                // them at the home side.
                setStrenghAttributes(1,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(5,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numDEF_away++; numDEF_away++;
            }
            if (pos_2_active_away) {
                Collections.sort(arrayPlayers_Lineup,cb_Comparison);
                actualLineup_away.put(2, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(4, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(2,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(4,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numDEF_away++; numDEF_away++;
            }
            if (pos_3_active_away) {
                Collections.sort(arrayPlayers_Lineup,cb_Comparison);
                actualLineup_away.put(3, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(3,arrayPlayers_Lineup.get(0), false);
                arrayPlayers_Lineup.remove(0);
                numDEF_away++;
            }
            if (pos_6_active_away) {
                Collections.sort(arrayPlayers_Lineup,wm_defend_Comparison);
                actualLineup_away.put(6, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(10, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(6,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(10,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_away++; numMED_away++;
            }
            if (pos_7_active_away) {
                Collections.sort(arrayPlayers_Lineup,cm_defend_Comparison);
                actualLineup_away.put(7, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(9, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(7,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(9,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_away++; numMED_away++;
            }
            if (pos_8_active_away) {
                Collections.sort(arrayPlayers_Lineup,cm_defend_Comparison);
                actualLineup_away.put(8, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(8,arrayPlayers_Lineup.get(0), false);
                arrayPlayers_Lineup.remove(0);
                numMED_away++;
            }
            if (pos_11_active_away) {
                Collections.sort(arrayPlayers_Lineup,wm_center_Comparison);
                actualLineup_away.put(11, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(15, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(11,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(15,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_away++; numMED_away++;
            }
            if (pos_12_active_away) {
                Collections.sort(arrayPlayers_Lineup,cm_center_Comparison);
                actualLineup_away.put(12, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(14, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(12,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(14,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_away++; numMED_away++;
            }
            if (pos_13_active_away) {
                Collections.sort(arrayPlayers_Lineup,cm_center_Comparison);
                actualLineup_away.put(13, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(13,arrayPlayers_Lineup.get(0), false);
                arrayPlayers_Lineup.remove(0);
                numMED_away++;
            }
            if (pos_16_active_away) {
                Collections.sort(arrayPlayers_Lineup,wm_attack_comparison);
                actualLineup_away.put(16, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(20, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(16,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(20,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_away++; numMED_away++;
            }
            if (pos_17_active_away) {
                Collections.sort(arrayPlayers_Lineup,cm_attack_comparison);
                actualLineup_away.put(17, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(19, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(17,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(19,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_away++; numMED_away++;
            }
            if (pos_18_active_away) {
                Collections.sort(arrayPlayers_Lineup,cm_attack_comparison);
                actualLineup_away.put(18, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(18,arrayPlayers_Lineup.get(0), false);
                arrayPlayers_Lineup.remove(0);
                numMED_away++;
            }
            if (pos_21_active_away) {
                Collections.sort(arrayPlayers_Lineup,wg_Comparison);
                actualLineup_away.put(21, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(25, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(21,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(25,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numATK_away++; numATK_away++;
            }
            if (pos_22_active_away) {
                Collections.sort(arrayPlayers_Lineup,st_Comparison);
                actualLineup_away.put(22, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(24, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(22,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(24,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numATK_away++; numATK_away++;
            }
            // The last pick leaves any extra players in the local list, which is discarded when
            // the method returns. Only the slots placed in actualLineup_away remain in the lineup.
            if (pos_23_active_away) {
                Collections.sort(arrayPlayers_Lineup,st_Comparison);
                actualLineup_away.put(23, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(23,arrayPlayers_Lineup.get(0), false);
                arrayPlayers_Lineup.remove(0);
                numATK_away++;
            }
        }
    }

}
