package com.bratatec.btm.bethemanager2019;

/**
 * Holds each side's current formation code and, per side, one flag for each of positions 1 to 25.
 * setPositionsActive is the only shown code that derives the flags from the codes.
 */
public class Match {
    /**
     * Each code from 0 to 49 turns on exactly ten of positions 1-25 for its side. Both codes start
     * at 0 until assigned, and 0 maps like any other code. Any other value only reaches the final
     * else branches of the first and third chains. It gets positions 2, 3, 4 and 23 and nothing
     * from 6-20, so four flags instead of ten.
     */
    private int formation_now_home, formation_now_away;
    /**
     * These are boxed Boolean, so each flag is null until setPositionsActive runs. Unboxing one
     * before then, for example in an if condition, throws NullPointerException.
     */
    private Boolean pos_1_active_home, pos_2_active_home, pos_3_active_home, pos_4_active_home, pos_5_active_home,
            pos_6_active_home, pos_7_active_home, pos_8_active_home, pos_9_active_home, pos_10_active_home, pos_11_active_home,
            pos_12_active_home, pos_13_active_home, pos_14_active_home, pos_15_active_home, pos_16_active_home,
            pos_17_active_home, pos_18_active_home, pos_19_active_home, pos_20_active_home, pos_21_active_home,
            pos_22_active_home, pos_23_active_home, pos_24_active_home, pos_25_active_home;

    /**
     * The away flags use the same numbering as the home flags. setPositionsActive maps away codes
     * with the same table as home codes.
     */
    private Boolean pos_1_active_away, pos_2_active_away, pos_3_active_away, pos_4_active_away, pos_5_active_away,
            pos_6_active_away, pos_7_active_away, pos_8_active_away, pos_9_active_away, pos_10_active_away, pos_11_active_away,
            pos_12_active_away, pos_13_active_away, pos_14_active_away, pos_15_active_away, pos_16_active_away,
            pos_17_active_away, pos_18_active_away, pos_19_active_away, pos_20_active_away, pos_21_active_away,
            pos_22_active_away, pos_23_active_away, pos_24_active_away, pos_25_active_away;


    // Clears every position flag, then activates the positions used by the current home and away formations.
    public void setPositionsActive() {
        // The branches below only ever set flags to true. This reset is what turns off positions
        // left from a previous formation when the code changes, and it also replaces the initial
        // nulls. It has to run before the branches.
        pos_1_active_home=false;
        pos_2_active_home=false;
        pos_3_active_home=false;
        pos_4_active_home=false;
        pos_5_active_home=false;
        pos_6_active_home=false;
        pos_7_active_home=false;
        pos_8_active_home=false;
        pos_9_active_home=false;
        pos_10_active_home=false;
        pos_11_active_home=false;
        pos_12_active_home=false;
        pos_13_active_home=false;
        pos_14_active_home=false;
        pos_15_active_home=false;
        pos_16_active_home=false;
        pos_17_active_home=false;
        pos_18_active_home=false;
        pos_19_active_home=false;
        pos_20_active_home=false;
        pos_21_active_home=false;
        pos_22_active_home=false;
        pos_23_active_home=false;
        pos_24_active_home=false;
        pos_25_active_home=false;

        // The away reset must cover the same 25 flags as the home reset. A flag left out here
        // keeps its previous value, or stays null on the first call.
        pos_1_active_away=false;
        pos_2_active_away=false;
        pos_3_active_away=false;
        pos_4_active_away=false;
        pos_5_active_away=false;
        pos_6_active_away=false;
        pos_7_active_away=false;
        pos_8_active_away=false;
        pos_9_active_away=false;
        pos_10_active_away=false;
        pos_11_active_away=false;
        pos_12_active_away=false;
        pos_13_active_away=false;
        pos_14_active_away=false;
        pos_15_active_away=false;
        pos_16_active_away=false;
        pos_17_active_away=false;
        pos_18_active_away=false;
        pos_19_active_away=false;
        pos_20_active_away=false;
        pos_21_active_away=false;
        pos_22_active_away=false;
        pos_23_active_away=false;
        pos_24_active_away=false;
        pos_25_active_away=false;

        // The home mapping is three independent chains, over positions 1-5, 6-20 and 21-25. For
        // every code 0-49 their counts add to ten. For example, code 0 gives 4 + 4 + 2, code 21
        // gives 5 + 4 + 1, code 35 gives 3 + 5 + 2 and code 49 gives 4 + 2 + 4. Adding or removing
        // a position in one branch without offsetting it in another chain changes that total.
        if (formation_now_home == 0 ||
                formation_now_home == 1 ||
                formation_now_home == 2 ||
                formation_now_home == 3 ||
                formation_now_home == 4 ||
                formation_now_home == 5 ||
                formation_now_home == 6 ||
                formation_now_home == 7 ||
                formation_now_home == 8 ||
                formation_now_home == 9 ||
                formation_now_home == 10 ||
                formation_now_home == 11 ||
                formation_now_home == 12 ||
                formation_now_home == 13 ||
                formation_now_home == 14 ||
                formation_now_home == 15 ||
                formation_now_home == 16 ||
                formation_now_home == 17 ||
                formation_now_home == 18 ||
                formation_now_home == 19 ||
                formation_now_home == 20 ||
                formation_now_home == 49) {
            // Codes 0-20 and 49 use four of positions 1-5, leaving position 3 off.
            pos_1_active_home = true;
            pos_2_active_home = true;
            pos_4_active_home = true;
            pos_5_active_home = true;
        }
        else if (formation_now_home == 21 ||
                formation_now_home == 22 ||
                formation_now_home == 23 ||
                formation_now_home == 24 ||
                formation_now_home == 25 ||
                formation_now_home == 26 ||
                formation_now_home == 27 ||
                formation_now_home == 28 ||
                formation_now_home == 29 ||
                formation_now_home == 30 ||
                formation_now_home == 31 ||
                formation_now_home == 32 ||
                formation_now_home == 33 ||
                formation_now_home == 34 ) {
            // Codes 21-34 are the only ones that turn on all five of positions 1-5.
            pos_1_active_home = true;
            pos_2_active_home = true;
            pos_3_active_home = true;
            pos_4_active_home = true;
            pos_5_active_home = true;
        }
        else {
            // Reached by codes 35-48 and by every value outside 0-49.
            pos_2_active_home = true;
            pos_3_active_home = true;
            pos_4_active_home = true;
        }

        // Each code from 0 to 49 appears in exactly one branch of this chain, so branch order has
        // no effect. If a code were added to a second branch, only the earlier branch would apply.
        // No branch matches a value outside 0-49, which leaves positions 6-20 all false.
        if (formation_now_home == 49) {
            // Code 49 takes only two positions here and four from the third chain, which keeps its
            // total at ten.
            pos_12_active_home = true;
            pos_14_active_home = true;
        }
        else if (formation_now_home == 35) {
            pos_6_active_home = true;
            pos_7_active_home = true;
            pos_18_active_home = true;
            pos_9_active_home = true;
            pos_10_active_home = true;
        }
        else if (formation_now_home == 36) {
            pos_6_active_home = true;
            pos_12_active_home = true;
            pos_18_active_home = true;
            pos_14_active_home = true;
            pos_10_active_home = true;
        }
        else if (formation_now_home == 37) {
            pos_6_active_home = true;
            pos_12_active_home = true;
            pos_8_active_home = true;
            pos_14_active_home = true;
            pos_10_active_home = true;
        }
        else if (formation_now_home == 38) {
            pos_6_active_home = true;
            pos_17_active_home = true;
            pos_8_active_home = true;
            pos_19_active_home = true;
            pos_10_active_home = true;
        }
        else if (formation_now_home == 39 || formation_now_home == 18) {
            pos_11_active_home = true;
            pos_12_active_home = true;
            pos_18_active_home = true;
            pos_14_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 40) {
            pos_11_active_home = true;
            pos_7_active_home = true;
            pos_18_active_home = true;
            pos_9_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 41 || formation_now_home == 20) {
            pos_11_active_home = true;
            pos_17_active_home = true;
            pos_8_active_home = true;
            pos_19_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 14) {
            pos_16_active_home = true;
            pos_7_active_home = true;
            pos_18_active_home = true;
            pos_9_active_home = true;
            pos_20_active_home = true;
        }
        else if (formation_now_home == 15) {
            pos_16_active_home = true;
            pos_12_active_home = true;
            pos_18_active_home = true;
            pos_14_active_home = true;
            pos_20_active_home = true;
        }
        else if (formation_now_home == 16) {
            pos_16_active_home = true;
            pos_12_active_home = true;
            pos_8_active_home = true;
            pos_14_active_home = true;
            pos_20_active_home = true;
        }
        else if (formation_now_home == 17) {
            pos_11_active_home = true;
            pos_12_active_home = true;
            pos_8_active_home = true;
            pos_14_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 19) {
            pos_11_active_home = true;
            pos_7_active_home = true;
            pos_18_active_home = true;
            pos_9_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 42 || formation_now_home == 0 || formation_now_home == 21) {
            pos_11_active_home = true;
            pos_12_active_home = true;
            pos_14_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 43) {
            pos_17_active_home = true;
            pos_7_active_home = true;
            pos_9_active_home = true;
            pos_19_active_home = true;
        }
        else if (formation_now_home == 44 || formation_now_home == 2 || formation_now_home == 23) {
            pos_11_active_home = true;
            pos_8_active_home = true;
            pos_18_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 45) {
            pos_6_active_home = true;
            pos_8_active_home = true;
            pos_18_active_home = true;
            pos_10_active_home = true;
        }
        else if (formation_now_home == 46) {
            pos_6_active_home = true;
            pos_12_active_home = true;
            pos_14_active_home = true;
            pos_10_active_home = true;
        }
        else if (formation_now_home == 47 || formation_now_home == 5 || formation_now_home == 26) {
            pos_11_active_home = true;
            pos_7_active_home = true;
            pos_9_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 48 || formation_now_home == 6 || formation_now_home == 27) {
            pos_12_active_home = true;
            pos_8_active_home = true;
            pos_18_active_home = true;
            pos_14_active_home = true;
        }
        else if (formation_now_home == 1 || formation_now_home == 22) {
            pos_16_active_home = true;
            pos_7_active_home = true;
            pos_9_active_home = true;
            pos_20_active_home = true;
        }
        else if (formation_now_home == 3 || formation_now_home == 24) {
            pos_16_active_home = true;
            pos_8_active_home = true;
            pos_18_active_home = true;
            pos_20_active_home = true;
        }
        else if (formation_now_home == 4 || formation_now_home == 25) {
            pos_16_active_home = true;
            pos_12_active_home = true;
            pos_14_active_home = true;
            pos_20_active_home = true;
        }
        else if (formation_now_home == 7 || formation_now_home == 28) {
            // Branches from here down set three positions. The third chain then gives these codes
            // three more from 21-25 (7-13) or two (28-34).
            pos_12_active_home = true;
            pos_13_active_home = true;
            pos_14_active_home = true;
        }
        else if (formation_now_home == 8 || formation_now_home == 29) {
            pos_12_active_home = true;
            pos_8_active_home = true;
            pos_14_active_home = true;
        }
        else if (formation_now_home == 9 || formation_now_home == 30) {
            pos_12_active_home = true;
            pos_18_active_home = true;
            pos_14_active_home = true;
        }
        else if (formation_now_home == 10 || formation_now_home == 31) {
            pos_7_active_home = true;
            pos_18_active_home = true;
            pos_9_active_home = true;
        }
        else if (formation_now_home == 11 || formation_now_home == 32) {
            pos_7_active_home = true;
            pos_13_active_home = true;
            pos_9_active_home = true;
        }
        else if (formation_now_home == 12 || formation_now_home == 33) {
            pos_17_active_home = true;
            pos_13_active_home = true;
            pos_19_active_home = true;
        }
        else if (formation_now_home == 13 || formation_now_home == 34) {
            pos_17_active_home = true;
            pos_8_active_home = true;
            pos_19_active_home = true;
        }

        // Code 49 is the only code that turns on four of positions 21-25. Codes 14-27 and any
        // value outside 0-49 match none of the branches below and fall to the final else, which
        // sets position 23 alone.
        if (formation_now_home == 49) {
            pos_21_active_home = true;
            pos_22_active_home = true;
            pos_24_active_home = true;
            pos_25_active_home = true;
        }
        else if (formation_now_home == 0 ||
                formation_now_home == 1 ||
                formation_now_home == 2 ||
                formation_now_home == 3 ||
                formation_now_home == 4 ||
                formation_now_home == 5 ||
                formation_now_home == 6 ||
                formation_now_home == 28 ||
                formation_now_home == 29 ||
                formation_now_home == 30 ||
                formation_now_home == 31 ||
                formation_now_home == 32 ||
                formation_now_home == 33 ||
                formation_now_home == 34 ||
                formation_now_home == 35 ||
                formation_now_home == 36 ||
                formation_now_home == 37 ||
                formation_now_home == 38 ||
                formation_now_home == 39 ||
                formation_now_home == 40 ||
                formation_now_home == 41) {
            // Codes 0-6 and 28-41 get two positions here.
            pos_22_active_home = true;
            pos_24_active_home = true;
        }
        else if (formation_now_home == 7 ||
                formation_now_home == 8 ||
                formation_now_home == 9 ||
                formation_now_home == 10 ||
                formation_now_home == 11 ||
                formation_now_home == 12 ||
                formation_now_home == 13 ||
                formation_now_home == 42 ||
                formation_now_home == 43 ||
                formation_now_home == 44 ||
                formation_now_home == 45 ||
                formation_now_home == 46 ||
                formation_now_home == 47 ||
                formation_now_home == 48) {
            // Codes 7-13 and 42-48 get three positions here, matching the smaller sets they
            // receive in the first two chains.
            pos_21_active_home = true;
            pos_23_active_home = true;
            pos_25_active_home = true;
        }
        else
            pos_23_active_home = true;

        // The away chains repeat the home chains with the same codes and positions. A change to
        // one side's table has to be copied to the other, or the same code would turn on different
        // positions for home and away.
        if (formation_now_away == 0 ||
                formation_now_away == 1 ||
                formation_now_away == 2 ||
                formation_now_away == 3 ||
                formation_now_away == 4 ||
                formation_now_away == 5 ||
                formation_now_away == 6 ||
                formation_now_away == 7 ||
                formation_now_away == 8 ||
                formation_now_away == 9 ||
                formation_now_away == 10 ||
                formation_now_away == 11 ||
                formation_now_away == 12 ||
                formation_now_away == 13 ||
                formation_now_away == 14 ||
                formation_now_away == 15 ||
                formation_now_away == 16 ||
                formation_now_away == 17 ||
                formation_now_away == 18 ||
                formation_now_away == 19 ||
                formation_now_away == 20 ||
                formation_now_away == 49) {
            // As for home, codes 0-20 and 49 leave position 3 off.
            pos_1_active_away = true;
            pos_2_active_away = true;
            pos_4_active_away = true;
            pos_5_active_away = true;
        }
        else if (formation_now_away == 21 ||
                formation_now_away == 22 ||
                formation_now_away == 23 ||
                formation_now_away == 24 ||
                formation_now_away == 25 ||
                formation_now_away == 26 ||
                formation_now_away == 27 ||
                formation_now_away == 28 ||
                formation_now_away == 29 ||
                formation_now_away == 30 ||
                formation_now_away == 31 ||
                formation_now_away == 32 ||
                formation_now_away == 33 ||
                formation_now_away == 34 ) {
            pos_1_active_away = true;
            pos_2_active_away = true;
            pos_3_active_away = true;
            pos_4_active_away = true;
            pos_5_active_away = true;
        }
        else {
            pos_2_active_away = true;
            pos_3_active_away = true;
            pos_4_active_away = true;
        }

        // As in the home chain, each code 0-49 matches exactly one branch, and values outside that
        // range leave positions 6-20 false.
        if (formation_now_away == 49) {
            pos_12_active_away = true;
            pos_14_active_away = true;
        }
        else if (formation_now_away == 35) {
            pos_6_active_away = true;
            pos_7_active_away = true;
            pos_18_active_away = true;
            pos_9_active_away = true;
            pos_10_active_away = true;
        }
        else if (formation_now_away == 36) {
            pos_6_active_away = true;
            pos_12_active_away = true;
            pos_18_active_away = true;
            pos_14_active_away = true;
            pos_10_active_away = true;
        }
        else if (formation_now_away == 37) {
            pos_6_active_away = true;
            pos_12_active_away = true;
            pos_8_active_away = true;
            pos_14_active_away = true;
            pos_10_active_away = true;
        }
        else if (formation_now_away == 38) {
            pos_6_active_away = true;
            pos_17_active_away = true;
            pos_8_active_away = true;
            pos_19_active_away = true;
            pos_10_active_away = true;
        }
        else if (formation_now_away == 39 || formation_now_away == 18) {
            pos_11_active_away = true;
            pos_12_active_away = true;
            pos_18_active_away = true;
            pos_14_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 40) {
            pos_11_active_away = true;
            pos_7_active_away = true;
            pos_18_active_away = true;
            pos_9_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 41 || formation_now_away == 20) {
            pos_11_active_away = true;
            pos_17_active_away = true;
            pos_8_active_away = true;
            pos_19_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 14) {
            pos_16_active_away = true;
            pos_7_active_away = true;
            pos_18_active_away = true;
            pos_9_active_away = true;
            pos_20_active_away = true;
        }
        else if (formation_now_away == 15) {
            pos_16_active_away = true;
            pos_12_active_away = true;
            pos_18_active_away = true;
            pos_14_active_away = true;
            pos_20_active_away = true;
        }
        else if (formation_now_away == 16) {
            pos_16_active_away = true;
            pos_12_active_away = true;
            pos_8_active_away = true;
            pos_14_active_away = true;
            pos_20_active_away = true;
        }
        else if (formation_now_away == 17) {
            pos_11_active_away = true;
            pos_12_active_away = true;
            pos_8_active_away = true;
            pos_14_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 19) {
            pos_11_active_away = true;
            pos_7_active_away = true;
            pos_18_active_away = true;
            pos_9_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 42 || formation_now_away == 0 || formation_now_away == 21) {
            pos_11_active_away = true;
            pos_12_active_away = true;
            pos_14_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 43) {
            pos_17_active_away = true;
            pos_7_active_away = true;
            pos_9_active_away = true;
            pos_19_active_away = true;
        }
        else if (formation_now_away == 44 || formation_now_away == 2 || formation_now_away == 23) {
            pos_11_active_away = true;
            pos_8_active_away = true;
            pos_18_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 45) {
            pos_6_active_away = true;
            pos_8_active_away = true;
            pos_18_active_away = true;
            pos_10_active_away = true;
        }
        else if (formation_now_away == 46) {
            pos_6_active_away = true;
            pos_12_active_away = true;
            pos_14_active_away = true;
            pos_10_active_away = true;
        }
        else if (formation_now_away == 47 || formation_now_away == 5 || formation_now_away == 26) {
            pos_11_active_away = true;
            pos_7_active_away = true;
            pos_9_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 48 || formation_now_away == 6 || formation_now_away == 27) {
            pos_12_active_away = true;
            pos_8_active_away = true;
            pos_18_active_away = true;
            pos_14_active_away = true;
        }
        else if (formation_now_away == 1 || formation_now_away == 22) {
            pos_16_active_away = true;
            pos_7_active_away = true;
            pos_9_active_away = true;
            pos_20_active_away = true;
        }
        else if (formation_now_away == 3 || formation_now_away == 24) {
            pos_16_active_away = true;
            pos_8_active_away = true;
            pos_18_active_away = true;
            pos_20_active_away = true;
        }
        else if (formation_now_away == 4 || formation_now_away == 25) {
            pos_16_active_away = true;
            pos_12_active_away = true;
            pos_14_active_away = true;
            pos_20_active_away = true;
        }
        else if (formation_now_away == 7 || formation_now_away == 28) {
            pos_12_active_away = true;
            pos_13_active_away = true;
            pos_14_active_away = true;
        }
        else if (formation_now_away == 8 || formation_now_away == 29) {
            pos_12_active_away = true;
            pos_8_active_away = true;
            pos_14_active_away = true;
        }
        else if (formation_now_away == 9 || formation_now_away == 30) {
            pos_12_active_away = true;
            pos_18_active_away = true;
            pos_14_active_away = true;
        }
        else if (formation_now_away == 10 || formation_now_away == 31) {
            pos_7_active_away = true;
            pos_18_active_away = true;
            pos_9_active_away = true;
        }
        else if (formation_now_away == 11 || formation_now_away == 32) {
            pos_7_active_away = true;
            pos_13_active_away = true;
            pos_9_active_away = true;
        }
        else if (formation_now_away == 12 || formation_now_away == 33) {
            pos_17_active_away = true;
            pos_13_active_away = true;
            pos_19_active_away = true;
        }
        else if (formation_now_away == 13 || formation_now_away == 34) {
            pos_17_active_away = true;
            pos_8_active_away = true;
            pos_19_active_away = true;
        }

        // As for home, only code 49 turns on four positions here. Codes 14-27 and values outside
        // 0-49 fall to the final else and get position 23 alone.
        if (formation_now_away == 49) {
            pos_21_active_away = true;
            pos_22_active_away = true;
            pos_24_active_away = true;
            pos_25_active_away = true;
        }
        else if (formation_now_away == 0 ||
                formation_now_away == 1 ||
                formation_now_away == 2 ||
                formation_now_away == 3 ||
                formation_now_away == 4 ||
                formation_now_away == 5 ||
                formation_now_away == 6 ||
                formation_now_away == 28 ||
                formation_now_away == 29 ||
                formation_now_away == 30 ||
                formation_now_away == 31 ||
                formation_now_away == 32 ||
                formation_now_away == 33 ||
                formation_now_away == 34 ||
                formation_now_away == 35 ||
                formation_now_away == 36 ||
                formation_now_away == 37 ||
                formation_now_away == 38 ||
                formation_now_away == 39 ||
                formation_now_away == 40 ||
                formation_now_away == 41) {
            pos_22_active_away = true;
            pos_24_active_away = true;
        }
        else if (formation_now_away == 7 ||
                formation_now_away == 8 ||
                formation_now_away == 9 ||
                formation_now_away == 10 ||
                formation_now_away == 11 ||
                formation_now_away == 12 ||
                formation_now_away == 13 ||
                formation_now_away == 42 ||
                formation_now_away == 43 ||
                formation_now_away == 44 ||
                formation_now_away == 45 ||
                formation_now_away == 46 ||
                formation_now_away == 47 ||
                formation_now_away == 48) {
            pos_21_active_away = true;
            pos_23_active_away = true;
            pos_25_active_away = true;
        }
        else
            pos_23_active_away = true;


    }

}
