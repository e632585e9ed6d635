package com.bratatec.btm.bethemanager2019;

/**
 * Holds what posToPass needs to pick where a pass lands: the ball's position, which side has it,
 * the pass length and direction, and each side's flank flag.
 */
public class Match {
    /**
     * posToPass reads this as 1, 2 or 3; each step moves the target one block of five further from
     * the ball's block, or further along the row when the direction is 2.
     */
    private int typeOfPass_length;
    /**
     * posToPass reads this as 1, 2 or 3: 1 moves to a higher-numbered block, 2 stays in the ball's
     * own block, 3 moves to a lower-numbered block. posToPass swaps 1 and 3 in place when the away
     * side has the ball.
     */
    private int typeOfPass_where;
    /**
     * posToPass handles 1 to 25; any other value skips every case and yields -1.
     */
    private int pos_WhereIsTheBall;
    /**
     * Decides which flank flag applies and whether the pass direction is swapped before lookup.
     */
    private boolean homeHasTheBall;
    /**
     * When true and the home side has the ball, passes get a 0.3 flank bonus in posToPass.
     */
    private boolean id_exploreflanks_home;
    /**
     * When true and the away side has the ball, passes get a 0.3 flank bonus in posToPass.
     */
    private boolean id_exploreflanks_away;

    /**
     * Returns the position a pass lands on, from 1 to 25, or -1 when the ball position, length and
     * direction match no branch. Each call draws one random number, so the same inputs can give
     * different targets. When the away side has the ball, the call also changes typeOfPass_where,
     * so it is not free of side effects.
     */
    public int posToPass() {

        // Only ever 0 or 0.3. This is why the branches below can test it with == 0 exactly: there
        // is no arithmetic on it before the test.
        double exploreFlankValue = 0;
        // One draw in [0, 1) serves every threshold in the chosen branch. Each if/else-if chain
        // cuts this single number into bands, so thresholds within a chain must keep rising or a
        // later target can never be picked.
        double random = Math.random();

        if (homeHasTheBall) {
            // Only the flag of the side in possession counts; the other side's flag has no effect
            // on this pass.
            if (id_exploreflanks_home)
                exploreFlankValue = 0.3;
        } else {
            // The swap below writes back to the field rather than to a local. The change lasts
            // past this call, and a second call for the same away pass sees the direction flipped
            // back. Length and ball position are not mirrored; only the direction is.
            if (id_exploreflanks_away)
                exploreFlankValue = 0.3;
            // for the away team, pass directions 1 and 3 are swapped
            if (typeOfPass_where == 3)
                typeOfPass_where = 1;
            else if (typeOfPass_where == 1)
                typeOfPass_where = 3;
        }

        // Every branch below reads the direction after the away swap, so both sides share one
        // table. The targets follow blocks of five (1-5, 6-10, 11-15, 16-20, 21-25). The ball's
        // block decides which directions exist: the lowest block has no direction-3 branches and
        // the highest has no direction-1 branches. Any unlisted pair breaks out to the final -1.
        switch (pos_WhereIsTheBall) {

            // Lowest block: no direction-3 branch exists here, so such passes return -1.
            case 1:
                if (typeOfPass_length == 1 && typeOfPass_where == 1) {
                    // Worked numbers: with no bonus the threshold is 0.5, a 50/50 split between 6
                    // and 7. With the 0.3 bonus it is 0.65: 65% to 6 and 35% to 7.
                    if (random < exploreFlankValue / 2 + 0.5)
                        return 6;
                    else return 7;
                } else if (typeOfPass_length == 1 && typeOfPass_where == 2)
                    return 2;
                else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // With no bonus the cut points are 0.33 and 0.67, giving 33%, 34% and 33%.
                    // With the bonus they are 0.43 and about 0.715 (0.3 / 6.66 is about 0.045),
                    // giving 43% to 11 and about 28.5% each to 12 and 13.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 11;
                    else if (random < 0.67 + exploreFlankValue / 6.66)
                        return 12;
                    else return 13;
                } else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 3;
                else if (typeOfPass_length == 3 && typeOfPass_where == 1) {
                    // An exact compare is enough because the value is either the literal 0 or 0.3.
                    if (exploreFlankValue == 0){
                        // Four equal bands of 25% each.
                        if (random<0.25)
                            return 16;
                        else if (random<0.5)
                            return 17;
                        else if (random<0.75)
                            return 18;
                        else return 19;
                    }
                    else {
                        // With the bonus, the first band widens to 32.5% and the other three
                        // shrink to 22.5% each; the bands still cover [0, 1).
                        if (random<0.325)
                            return 16;
                        else if (random<0.55)
                            return 17;
                        else if (random<0.775)
                            return 18;
                        else return 19;
                    }


                } else if (typeOfPass_length == 3 && typeOfPass_where == 2)
                    return 4;
                // Uses break rather than a return, so pairs with no branch reach the shared -1 at
                // the end.
                break;

            // Same shape as position 1, but short direction-1 passes fan out over three targets
            // because 2 is not on the edge of its block.
            case 2:
                if (typeOfPass_length == 1 && typeOfPass_where == 1) {
                    // The divisor 6.67 gives nearly the same second cut as 6.66: 0.67 + 0.045 is
                    // about 0.715 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 6;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 7;
                    else return 8;
                } else if (typeOfPass_length == 1 && typeOfPass_where == 2) {
                    // A sideways pass from 2 goes to either neighbour: 50/50 without the bonus,
                    // and 65% to 1 with it.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 1;
                    else return 3;
                } else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // 25% each without the bonus. With it, 32.5% to 11 and 22.5% each to the rest.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 11;
                        else if (random<0.5)
                            return 12;
                        else if (random<0.75)
                            return 13;
                        else return 14;
                    }
                    else {
                        if (random<0.325)
                            return 11;
                        else if (random<0.55)
                            return 12;
                        else if (random<0.775)
                            return 13;
                        else return 14;
                    }
                } else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 4;
                else if (typeOfPass_length == 3 && typeOfPass_where == 1) {
                    // Same bands and targets as the long direction-1 pass from 1.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 16;
                        else if (random<0.5)
                            return 17;
                        else if (random<0.75)
                            return 18;
                        else return 19;
                    }
                    else {
                        if (random<0.325)
                            return 16;
                        else if (random<0.55)
                            return 17;
                        else if (random<0.775)
                            return 18;
                        else return 19;
                    }
                } else if (typeOfPass_length == 3 && typeOfPass_where == 2)
                    return 5;
                break;

            // From 3, the short direction-1 and direction-2 passes use fixed thresholds, so the
            // flank flag does not change them. There is no branch for length 3 with direction 2,
            // which therefore returns -1.
            case 3:
                if (typeOfPass_length == 1 && typeOfPass_where == 1) {
                    // Fixed split: 33% to 9, 34% to 7, 33% to 8, with or without the bonus.
                    if (random < 0.33)
                        return 9;
                    else if (random < 0.67)
                        return 7;
                    else return 8;
                } else if (typeOfPass_length == 1 && typeOfPass_where == 2) {
                    // Fixed 50/50 between the two neighbours 2 and 4.
                    if (random < 0.5)
                        return 2;
                    else return 4;
                } else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // Five equal bands of 20% over 11 to 15.
                    if (exploreFlankValue == 0) {
                        if (random < 0.2)
                            return 11;
                        else if (random < 0.4)
                            return 12;
                        else if (random < 0.6)
                            return 13;
                        else if (random < 0.8)
                            return 14;
                        else return 15;
                    } else {
                        // With the bonus the outer bands grow: 23% to 11, 18% each to 12, 13 and
                        // 14, and 23% to 15 (0.77 up to 1). Unlike the four-way splits, the extra
                        // share goes to both ends.
                        if (random < 0.23)
                            return 11;
                        else if (random < 0.41)
                            return 12;
                        else if (random < 0.59)
                            return 13;
                        else if (random < 0.77)
                            return 14;
                        else return 15;
                    }
                } else if (typeOfPass_length == 2 && typeOfPass_where == 2) {
                    // A length-2 sideways pass from the middle reaches either end of the block,
                    // 50/50.
                    if (random < 0.5)
                        return 1;
                    else return 5;
                } else if (typeOfPass_length == 3 && typeOfPass_where == 1) {
                    // 20% each to 16 through 20 without the bonus.
                    if (exploreFlankValue == 0){
                        if (random < 0.2)
                            return 16;
                        else if (random < 0.4)
                            return 17;
                        else if (random < 0.6)
                            return 18;
                        else if (random < 0.8)
                            return 19;
                        else return 20;
                    } else {
                        // With the bonus, 23% each to 16 and 20 and 18% each to 17, 18 and 19.
                        if (random < 0.23)
                            return 16;
                        else if (random < 0.41)
                            return 17;
                        else if (random < 0.59)
                            return 18;
                        else if (random < 0.77)
                            return 19;
                        else return 20;
                    }
                }
                break;
            // Mirror of position 2: targets are listed from the far end, so the bonus favours 10,
            // 15 or 20 rather than the low-numbered ones.
            case 4:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    // 33/34/33 without the bonus. With it, about 43% to 10 and 28.5% each to 9 and
                    // 8.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 10;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 9;
                    else return 8;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2) {
                    // 50/50 without the bonus, 65% to 5 with it.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 5;
                    else return 3;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // 25% each, or 32.5% to 15 and 22.5% each to 14, 13 and 12 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 15;
                        else if (random<0.5)
                            return 14;
                        else if (random<0.75)
                            return 13;
                        else return 12;
                    }
                    else {
                        if (random<0.325)
                            return 15;
                        else if (random<0.55)
                            return 14;
                        else if (random<0.775)
                            return 13;
                        else return 12;
                    }
                } else if (typeOfPass_length==2 && typeOfPass_where==2)
                    return 2;
                else if (typeOfPass_length==3 && typeOfPass_where==1){
                    // 20 comes first here, so the bonus raises it to 32.5% and 17, 18 and 19 get
                    // 22.5% each.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 20;
                        else if (random<0.5)
                            return 17;
                        else if (random<0.75)
                            return 18;
                        else return 19;
                    }
                    else {
                        if (random<0.325)
                            return 20;
                        else if (random<0.55)
                            return 17;
                        else if (random<0.775)
                            return 18;
                        else return 19;
                    }
                } else if (typeOfPass_length==3 && typeOfPass_where==2)
                    return 1;
                break;

            // Mirror of position 1 at the other end of the lowest block.
            case 5:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    // 50/50 between 10 and 9, or 65% to 10 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 10;
                    else return 9;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2)
                    return 4;
                else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // About 43% to 15 with the bonus, otherwise 33%.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 15;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 14;
                    else return 13;
                }
                else if (typeOfPass_length==2 && typeOfPass_where==2)
                    return 3;
                else if (typeOfPass_length==3 && typeOfPass_where==1){
                    // 25% each, or 32.5% to 20 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 20;
                        else if (random<0.5)
                            return 17;
                        else if (random<0.75)
                            return 18;
                        else return 19;
                    }
                    else {
                        if (random<0.325)
                            return 20;
                        else if (random<0.55)
                            return 17;
                        else if (random<0.775)
                            return 18;
                        else return 19;
                    }
                }
                else if (typeOfPass_length==3 && typeOfPass_where==2)
                    return 2;
                break;

            // From the second block on, direction 3 exists and reaches the block below.
            case 6:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    // 65% to 11 with the bonus, otherwise 50/50 with 12.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 11;
                    else return 12;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2)
                    return 7;
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // A backward short pass to 1 or 2, 65% to 1 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 1;
                    else return 2;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // About 43% to 16 with the bonus, 28.5% each to 17 and 18.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 16;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 17;
                    else return 18;
                }
                else if (typeOfPass_length==2 && typeOfPass_where==2)
                    return 8;
                else if (typeOfPass_length==3 && typeOfPass_where==1){
                    // 25% each across 21 to 24, or 32.5% to 21 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 21;
                        else if (random<0.5)
                            return 22;
                        else if (random<0.75)
                            return 23;
                        else return 24;
                    }
                    else {
                        if (random<0.325)
                            return 21;
                        else if (random<0.55)
                            return 22;
                        else if (random<0.775)
                            return 23;
                        else return 24;
                    }
                }
                else if (typeOfPass_length==3 && typeOfPass_where==2)
                    return 9;
                break;

            // From 7, no branch covers length 2 or 3 with direction 3, so those return -1.
            case 7:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    if (random < 0.33 + exploreFlankValue / 2)
                        return 11;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 12;
                    else return 13;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // Sideways to 6 or 8: 65% to 6 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 6;
                    else return 8;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // Backward to 1, 2 or 3: about 43% to 1 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 1;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 2;
                    else return 3;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // 25% each, or 32.5% to 16 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 16;
                        else if (random<0.5)
                            return 17;
                        else if (random<0.75)
                            return 18;
                        else return 19;
                    }
                    else {
                        if (random<0.325)
                            return 16;
                        else if (random<0.55)
                            return 17;
                        else if (random<0.775)
                            return 18;
                        else return 19;
                    }
                }
                else if (typeOfPass_length==2 && typeOfPass_where==2)
                    return 9;
                else if (typeOfPass_length==3 && typeOfPass_where==1){
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 21;
                        else if (random<0.4)
                            return 22;
                        else if (random<0.6)
                            return 23;
                        else if (random<0.8)
                            return 25;
                        else return 24;
                    }
                    else {
                        // With the bonus, 23% each to 21 and 25 and 18% each to 22, 23 and 24.
                        if (random<0.23)
                            return 21;
                        else if (random<0.41)
                            return 22;
                        else if (random<0.59)
                            return 23;
                        else if (random<0.77)
                            return 24;
                        else return 25;
                    }
                }
                else if (typeOfPass_length==3 && typeOfPass_where==2)
                    return 10;
                break;

            // Middle of the second block: the three short passes use fixed thresholds, so the
            // flank flag does not change them. There is no branch for length 3 with direction 2,
            // which returns -1.
            case 8:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    // Fixed 33% to 14, 34% to 12, 33% to 13.
                    if (random < 0.33)
                        return 14;
                    else if (random < 0.67)
                        return 12;
                    else return 13;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2) {
                    if (random < 0.5)
                        return 7;
                    else return 9;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // Fixed 33% to 4, 34% to 2, 33% to 3.
                    if (random<0.33)
                        return 4;
                    else if (random<0.67)
                        return 2;
                    else return 3;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // 20% each across 16 to 20 without the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 16;
                        else if (random<0.4)
                            return 17;
                        else if (random<0.6)
                            return 18;
                        else if (random<0.8)
                            return 19;
                        else return 20;
                    }
                    else {
                        // With the bonus, 23% each to 16 and 20, 18% each to the middle three.
                        if (random<0.23)
                            return 16;
                        else if (random<0.41)
                            return 17;
                        else if (random<0.59)
                            return 18;
                        else if (random<0.77)
                            return 19;
                        else return 20;
                    }
                }
                else if (typeOfPass_length==2 && typeOfPass_where==2) {
                    // The length-2 sideways pass uses the bonus: 65% to 6 with it, 50/50 with 10
                    // without it.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 6;
                    else return 10;
                }
                else if (typeOfPass_length==3 && typeOfPass_where==1){
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 21;
                        else if (random<0.4)
                            return 22;
                        else if (random<0.6)
                            return 23;
                        else if (random<0.8)
                            return 25;
                        else return 24;
                    }
                    else {
                        if (random<0.23)
                            return 21;
                        else if (random<0.41)
                            return 22;
                        else if (random<0.59)
                            return 23;
                        else if (random<0.77)
                            return 24;
                        else return 25;
                    }
                }
                break;
            // From 9, no branch covers length 2 or 3 with direction 3, so those return -1.
            case 9:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    // About 43% to 15 with the bonus, 28.5% each to 14 and 13.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 15;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 14;
                    else return 13;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // 65% to 10 with the bonus, otherwise 50/50 with 8.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 10;
                    else return 8;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // Backward to 5, 4 or 3, favouring 5 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 5;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 4;
                    else return 3;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1){
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 20;
                        else if (random<0.5)
                            return 17;
                        else if (random<0.75)
                            return 18;
                        else return 19;
                    }
                    else {
                        if (random<0.25)
                            return 20;
                        else if (random<0.5)
                            return 17;
                        else if (random<0.75)
                            return 18;
                        else return 19;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 7;
                else if (typeOfPass_length==3 && typeOfPass_where==1){
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 21;
                        else if (random<0.4)
                            return 22;
                        else if (random<0.6)
                            return 23;
                        else if (random<0.8)
                            return 25;
                        else return 24;
                    }
                    else {
                        // With the bonus, 23% each to 21 and 25, 18% each to 22, 23 and 24.
                        if (random<0.23)
                            return 21;
                        else if (random<0.41)
                            return 22;
                        else if (random<0.59)
                            return 23;
                        else if (random<0.77)
                            return 24;
                        else return 25;
                    }
                }
                else if (typeOfPass_length==3 && typeOfPass_where==2)
                    return 6;
                break;

            // Edge of the second block, mirror of 6: the bonus favours the high-numbered edge
            // targets.
            case 10:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    // 65% to 15 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 15;
                    else return 14;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2)
                    return 9;
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // 65% to 5 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 5;
                    else return 4;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1){
                    // About 43% to 20 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 20;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 19;
                    else return 18;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 8;
                else if (typeOfPass_length==3 && typeOfPass_where==1){
                    // 25% each, or 32.5% to 25 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 25;
                        else if (random<0.5)
                            return 22;
                        else if (random<0.75)
                            return 23;
                        else return 24;
                    }
                    else {
                        if (random<0.325)
                            return 25;
                        else if (random<0.55)
                            return 22;
                        else if (random<0.775)
                            return 23;
                        else return 24;
                    }
                }
                else if (typeOfPass_length==3 && typeOfPass_where==2)
                    return 7;
                break;

            // Middle block: both directions exist. There is no length-3 direction-1 or direction-3
            // branch, so those return -1.
            case 11:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // 65% to 16 with the bonus, otherwise 50/50 with 17.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 16;
                    else return 17;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2)
                    return 12;
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // 65% to 6 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 6;
                    else return 7;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1){
                    // About 43% to 21 with the bonus, 28.5% each to 22 and 23.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 21;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 22;
                    else return 23;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 13;
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // About 43% to 1 with the bonus, 28.5% each to 2 and 3.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 1;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 2;
                    else return 3;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2)
                    return 14;
                break;

            // Every pair is handled except length 3 with direction 1, which returns -1.
            case 12:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // About 43% to 16 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 16;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 17;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // 65% to 11 with the bonus, otherwise 50/50 with 13.
                    if (random < 0.50 + exploreFlankValue / 2)
                        return 11;
                    else return 13;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // About 43% to 6 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 6;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 7;
                    else return 8;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1){
                    // 25% each, or 32.5% to 21 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 21;
                        else if (random<0.5)
                            return 22;
                        else if (random<0.75)
                            return 23;
                        else return 24;
                    }
                    else {
                        if (random<0.325)
                            return 21;
                        else if (random<0.55)
                            return 22;
                        else if (random<0.775)
                            return 23;
                        else return 24;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 14;
                else if (typeOfPass_length==2 && typeOfPass_where==3){
                    // 25% each, or 32.5% to 1 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 1;
                        else if (random<0.5)
                            return 2;
                        else if (random<0.75)
                            return 3;
                        else return 4;
                    }
                    else {
                        if (random<0.325)
                            return 1;
                        else if (random<0.55)
                            return 2;
                        else if (random<0.775)
                            return 3;
                        else return 4;
                    }
                }
                else if (typeOfPass_length==3 && typeOfPass_where==2)
                    return 15;
                else if (typeOfPass_length==3 && typeOfPass_where==3){
                    // 20% each across 1 to 5 without the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 1;
                        else if (random<0.4)
                            return 2;
                        else if (random<0.6)
                            return 3;
                        else if (random<0.8)
                            return 4;
                        else return 5;
                    }
                    else {
                        // With the bonus, 23% each to 1 and 5 and 18% each to 2, 3 and 4.
                        if (random<0.23)
                            return 1;
                        else if (random<0.41)
                            return 2;
                        else if (random<0.59)
                            return 3;
                        else if (random<0.77)
                            return 4;
                        else return 5;
                    }
                }
                break;

            // The short passes and the length-2 sideways pass use fixed thresholds, so the flag
            // does not change them. No length-3 branch exists here, so every length-3 pass returns
            // -1.
            case 13:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // Fixed 33% to 19, 34% to 17, 33% to 18.
                    if (random < 0.33)
                        return 19;
                    else if (random < 0.67)
                        return 17;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // Fixed 50/50 between 12 and 14.
                    if (random < 0.5)
                        return 12;
                    else return 14;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // Fixed 33% to 7, 34% to 8, 33% to 9.
                    if (random < 0.33)
                        return 7;
                    else if (random < 0.67)
                        return 8;
                    else return 9;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1){
                    // 20% each across 21 to 25 without the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 21;
                        else if (random<0.4)
                            return 22;
                        else if (random<0.6)
                            return 23;
                        else if (random<0.8)
                            return 24;
                        else return 25;
                    }
                    else {
                        // With the bonus, 23% each to 21 and 25 and 18% to each middle target.
                        if (random<0.23)
                            return 21;
                        else if (random<0.41)
                            return 22;
                        else if (random<0.59)
                            return 23;
                        else if (random<0.77)
                            return 24;
                        else return 25;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    // Fixed 50/50 between the two ends of the block, 11 and 15.
                    if (random < 0.5)
                        return 11;
                    else return 15;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // 20% each across 1 to 5 without the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 1;
                        else if (random<0.4)
                            return 2;
                        else if (random<0.6)
                            return 3;
                        else if (random<0.8)
                            return 4;
                        else return 5;
                    }
                    else {
                        // With the bonus, 23% each to 1 and 5, 18% each to 2, 3 and 4.
                        if (random<0.23)
                            return 1;
                        else if (random<0.41)
                            return 2;
                        else if (random<0.59)
                            return 3;
                        else if (random<0.77)
                            return 4;
                        else return 5;
                    }
                }
                break;

            // Mirror of 12: targets are listed high end first, so the bonus favours 20, 25, 10 and
            // 5.
            case 14:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // About 43% to 20 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 20;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 19;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    if (random < 0.5)
                        return 14;
                    else return 13;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // About 43% to 10 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 10;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 9;
                    else return 8;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1){
                    // 25% each, or 32.5% to 25 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 25;
                        else if (random<0.5)
                            return 22;
                        else if (random<0.75)
                            return 23;
                        else return 24;
                    }
                    else {
                        if (random<0.325)
                            return 25;
                        else if (random<0.55)
                            return 22;
                        else if (random<0.775)
                            return 23;
                        else return 24;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 12;
                else if (typeOfPass_length==2 && typeOfPass_where==3){
                    // 25% each, or 32.5% to 5 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 5;
                        else if (random<0.5)
                            return 2;
                        else if (random<0.75)
                            return 3;
                        else return 4;
                    }
                    else {
                        if (random<0.325)
                            return 5;
                        else if (random<0.55)
                            return 2;
                        else if (random<0.775)
                            return 3;
                        else return 4;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2)
                    return 11;
                else if (typeOfPass_length==3 && typeOfPass_where==3){
                    // 20% each without the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 1;
                        else if (random<0.4)
                            return 2;
                        else if (random<0.6)
                            return 3;
                        else if (random<0.8)
                            return 4;
                        else return 5;
                    }
                    else {
                        // With the bonus, 23% each to 1 and 5, 18% each to 2, 3 and 4.
                        if (random<0.23)
                            return 1;
                        else if (random<0.41)
                            return 2;
                        else if (random<0.59)
                            return 3;
                        else if (random<0.77)
                            return 4;
                        else return 5;
                    }
                }
                break;

            // Mirror of 11; length-3 passes other than sideways return -1.
            case 15:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // 65% to 20 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 20;
                    else return 19;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2)
                    return 14;
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // 65% to 10 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 10;
                    else return 9;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1){
                    // About 43% to 25 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 25;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 24;
                    else return 23;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 13;
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // About 43% to 5 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 5;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 4;
                    else return 3;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2)
                    return 12;
                break;

            // Fourth block: a forward pass longer than one block has no target, so length 2 or 3
            // with direction 1 returns -1.
            case 16:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // 65% to 21 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 21;
                    else return 22;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2)
                    return 17;
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // 65% to 11 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 11;
                    else return 12;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // About 43% to 6 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 6;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 7;
                    else return 8;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 18;
                else if (typeOfPass_length==3 && typeOfPass_where==3){
                    // 25% each, or 32.5% to 1 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 1;
                        else if (random<0.5)
                            return 2;
                        else if (random<0.75)
                            return 3;
                        else return 4;
                    }
                    else {
                        if (random<0.325)
                            return 1;
                        else if (random<0.55)
                            return 2;
                        else if (random<0.775)
                            return 3;
                        else return 4;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2)
                    return 19;
                break;

            // As at 16, length 2 or 3 with direction 1 returns -1.
            case 17:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // About 43% to 21 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 21;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 22;
                    else return 23;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // 65% to 16 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 16;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // About 43% to 11 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 11;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 12;
                    else return 13;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 6 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 6;
                        else if (random<0.5)
                            return 7;
                        else if (random<0.75)
                            return 8;
                        else return 9;
                    }
                    else {
                        if (random<0.325)
                            return 6;
                        else if (random<0.55)
                            return 7;
                        else if (random<0.775)
                            return 8;
                        else return 9;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 19;
                else if (typeOfPass_length==3 && typeOfPass_where==3){
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 1;
                        else if (random<0.4)
                            return 2;
                        else if (random<0.6)
                            return 3;
                        else if (random<0.8)
                            return 4;
                        else return 5;
                    }
                    else {
                        // With the bonus, 23% each to 1 and 5, 18% each to 2, 3 and 4.
                        if (random<0.23)
                            return 1;
                        else if (random<0.41)
                            return 2;
                        else if (random<0.59)
                            return 3;
                        else if (random<0.77)
                            return 4;
                        else return 5;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2)
                    return 20;
                break;

            // The three short passes and the length-2 sideways pass use fixed thresholds. There is
            // no branch for length 3 with direction 2, which returns -1.
            case 18:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    // Fixed 33% to 24, 34% to 22, 33% to 23.
                    if (random < 0.33)
                        return 24;
                    else if (random < 0.67)
                        return 22;
                    else return 23;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // Fixed 50/50 between 17 and 19.
                    if (random < 0.5)
                        return 17;
                    else return 19;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // Fixed 33% to 14, 34% to 12, 33% to 13.
                    if (random < 0.33)
                        return 14;
                    else if (random < 0.67)
                        return 12;
                    else return 13;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // 20% each across 6 to 10 without the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 6;
                        else if (random<0.4)
                            return 7;
                        else if (random<0.6)
                            return 8;
                        else if (random<0.8)
                            return 9;
                        else return 10;
                    }
                    else {
                        // With the bonus, 23% each to 6 and 10, 18% each to 7, 8 and 9.
                        if (random<0.23)
                            return 6;
                        else if (random<0.41)
                            return 7;
                        else if (random<0.59)
                            return 8;
                        else if (random<0.77)
                            return 9;
                        else return 10;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    // Fixed 50/50 between the ends of the block, 16 and 20.
                    if (random < 0.5)
                        return 16;
                    else return 20;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 1;
                        else if (random<0.4)
                            return 2;
                        else if (random<0.6)
                            return 3;
                        else if (random<0.8)
                            return 5;
                        else return 4;
                    }
                    else {
                        // With the bonus, 23% each to 1 and 5, 18% each to 2, 3 and 4.
                        if (random<0.23)
                            return 1;
                        else if (random<0.41)
                            return 2;
                        else if (random<0.59)
                            return 3;
                        else if (random<0.77)
                            return 4;
                        else return 5;
                    }
                }
                break;

            // From 19, length 2 or 3 with direction 1 returns -1.
            case 19:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // About 43% to 25 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 25;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 24;
                    else return 23;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // 65% to 20 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 20;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // About 43% to 15 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 15;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 14;
                    else return 13;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 10 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 10;
                        else if (random<0.5)
                            return 7;
                        else if (random<0.75)
                            return 8;
                        else return 9;
                    }
                    else {
                        if (random<0.325)
                            return 10;
                        else if (random<0.55)
                            return 7;
                        else if (random<0.775)
                            return 8;
                        else return 9;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                        // A single target, so no draw is compared here.
                        return 17;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 1;
                        else if (random < 0.4)
                            return 2;
                        else if (random < 0.6)
                            return 3;
                        else if (random < 0.8)
                            return 5;
                        else return 4;
                    }
                    else {
                        if (random<0.2)
                            return 1;
                        else if (random<0.4)
                            return 2;
                        else if (random<0.6)
                            return 3;
                        else if (random<0.8)
                            return 5;
                        else return 4;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2){
                    return 16;
                }
                break;

            // Mirror of 16: the bonus favours the high-numbered edge targets 25, 15, 10 and 5.
            case 20:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // 65% to 25 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 25;
                    else return 24;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    return 19;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // 65% to 15 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 15;
                    else return 14;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // About 43% to 10 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 10;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 9;
                    else return 8;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    return 18;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 5 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 5;
                        else if (random<0.5)
                            return 2;
                        else if (random<0.75)
                            return 3;
                        else return 4;
                    }
                    else {
                        if (random<0.325)
                            return 5;
                        else if (random<0.55)
                            return 2;
                        else if (random<0.775)
                            return 3;
                        else return 4;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2){
                    return 17;
                }
                break;

            // Highest block: no direction-1 branch exists here, so any forward pass returns -1.
            case 21:
                if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // 65% to 16 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 16;
                    else return 17;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    return 22;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // About 43% to 11 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 11;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 12;
                    else return 13;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    return 23;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 6 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 6;
                        else if (random<0.5)
                            return 7;
                        else if (random<0.75)
                            return 8;
                        else return 9;
                    }
                    else {
                        if (random<0.325)
                            return 6;
                        else if (random<0.55)
                            return 7;
                        else if (random<0.775)
                            return 8;
                        else return 9;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2){
                    return 24;
                }
                break;

            // As at 21, forward passes return -1.
            case 22:
                if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // About 43% to 16 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 16;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 17;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // 65% to 21 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 21;
                    else return 23;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 11 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 11;
                        else if (random<0.5)
                            return 12;
                        else if (random<0.75)
                            return 13;
                        else return 14;
                    }
                    else {
                        if (random<0.325)
                            return 11;
                        else if (random<0.55)
                            return 12;
                        else if (random<0.775)
                            return 13;
                        else return 14;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    return 24;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 6 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 6;
                        else if (random<0.5)
                            return 7;
                        else if (random<0.75)
                            return 8;
                        else return 9;
                    }
                    else {
                        if (random<0.325)
                            return 6;
                        else if (random<0.55)
                            return 7;
                        else if (random<0.775)
                            return 8;
                        else return 9;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2){
                    return 25;
                }
                break;

            // The short passes and the length-2 sideways pass use fixed thresholds. No length-3
            // sideways branch exists, so it returns -1.
            case 23:
                if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // Fixed 33% to 19, 34% to 17, 33% to 18.
                    if (random < 0.33)
                        return 19;
                    else if (random < 0.67)
                        return 17;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // Fixed 50/50 between 22 and 24.
                    if (random < 0.5)
                        return 22;
                    else return 24;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // 20% each across 11 to 15 without the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 11;
                        else if (random<0.4)
                            return 12;
                        else if (random<0.6)
                            return 13;
                        else if (random<0.8)
                            return 14;
                        else return 15;
                    }
                    else {
                        // With the bonus, 23% each to 11 and 15, 18% each to the middle three.
                        if (random<0.23)
                            return 11;
                        else if (random<0.41)
                            return 12;
                        else if (random<0.59)
                            return 13;
                        else if (random<0.77)
                            return 14;
                        else return 15;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    // Fixed 50/50 between the block ends 21 and 25.
                    if (random < 0.5)
                        return 21;
                    else return 25;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 6;
                        else if (random<0.4)
                            return 7;
                        else if (random<0.6)
                            return 8;
                        else if (random<0.8)
                            return 9;
                        else return 10;
                    }
                    else {
                        // With the bonus, 23% each to 6 and 10, 18% each to 7, 8 and 9.
                        if (random<0.23)
                            return 6;
                        else if (random<0.41)
                            return 7;
                        else if (random<0.59)
                            return 8;
                        else if (random<0.77)
                            return 9;
                        else return 10;
                    }
                }
                break;

            // Mirror of 22: targets are listed high end first, so the bonus favours 20, 25, 15 and
            // 10.
            case 24:
                if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // About 43% to 20 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 20;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 19;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // 65% to 25 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 25;
                    else return 23;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 15 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 15;
                        else if (random<0.5)
                            return 14;
                        else if (random<0.75)
                            return 13;
                        else return 12;
                    }
                    else {
                        if (random<0.325)
                            return 15;
                        else if (random<0.55)
                            return 14;
                        else if (random<0.775)
                            return 13;
                        else return 12;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    return 22;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 10 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 10;
                        else if (random<0.5)
                            return 7;
                        else if (random<0.75)
                            return 8;
                        else return 9;
                    }
                    else {
                        if (random<0.325)
                            return 10;
                        else if (random<0.55)
                            return 7;
                        else if (random<0.775)
                            return 8;
                        else return 9;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2){
                    return 21;
                }
                break;

            // Corner of the highest block: only sideways and backward passes are handled.
            case 25:
                if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // 65% to 20 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 20;
                    else return 19;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    return 24;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // About 43% to 15 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 15;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 14;
                    else return 13;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    return 23;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 10 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 10;
                        else if (random<0.5)
                            return 7;
                        else if (random<0.75)
                            return 8;
                        else return 9;
                    }
                    else {
                        if (random<0.325)
                            return 10;
                        else if (random<0.55)
                            return 7;
                        else if (random<0.775)
                            return 8;
                        else return 9;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2){
                    return 22;
                }
                // Falls through to the shared -1 when no pair matched at 25.
                break;
        }
        // no target position for this ball position and pass type
        return -1;
    }
}
