package com.bratatec.btm.bethemanager2019;
import java.util.HashMap;

/**
 * Match keeps, for each side, the playing style id, two running defence totals and eight maps
 * keyed by field position 1 to 25. setStrenghAttributes only adds to the maps and totals and never
 * resets them. A new match therefore needs freshly seeded maps and zeroed totals, or the previous
 * values carry over. The maps are plain HashMaps with no synchronisation, so feeding one Match
 * from several threads at once would race on the same keys.
 */
public class Match {
    /**
     * The playing style ids are used here only through progressive_factor. 50 is neutral (factor
     * 1.0), 0 gives 1.2 and 100 gives 0.8, and no range check is applied.
     */
    private int id_playingStyle_home, id_playingStyle_away;
    /**
     * These are running totals of the raw hm_defencive_true_goleiro. DEF collects positions 1 to 5
     * and MID positions 6 to 20 of the matching side. They only grow, by one addition per player
     * call on those positions.
     */
    private double soma_defence_home_DEF, soma_defence_home_MID, soma_defence_away_DEF;
    private double soma_defence_away_MID;

    /**
     * Every key these maps are read at must already be present. A missing key makes get return
     * null, and unboxing that null into the double addition throws NullPointerException. The
     * possession maps are read at every key from 1 to 25, so the caller has to seed all 25 keys
     * (0.0 for an empty start) before the first player is added. Keys outside 1 to 25 are never
     * read or written here. A missing key part-way through a case leaves the puts already made in
     * that case applied, so the side is left half updated.
     */
    private HashMap<Integer, Double> possession_attack_home, possession_defend_home;
    private HashMap<Integer, Double> possession_attack_away, possession_defend_away;
    /**
     * The danger_attack maps are only ever read and written at keys 16 to 25, and the
     * danger_defend maps only at keys 1 to 10. Those ranges must be seeded before any player is
     * added. Positions 1 to 10 feed only danger_defend, positions 16 to 25 only danger_attack, and
     * positions 11 to 15 feed both, each through a key five away from their own.
     */
    private HashMap<Integer, Double> danger_attack_home, danger_defend_home;
    private HashMap<Integer, Double> danger_attack_away, danger_defend_away;

    // Works out the player's passing, defending and attacking strengths and adds them to the
    // per-position possession and danger maps of the home (house == true) or away side, for the
    // field position i the player stands on.
    private void setStrenghAttributes(int i, Player player_temp, boolean house) {
                // hm_passing_true is a weighted sum of squares: passing 0.1, skill 0.04, physical
                // 0.02, pace 0.02. Passing 50, skill 40, physical 30 and pace 20 give 250 + 64 +
                // 18 + 8 = 340. Because each attribute is squared, doubling all four quadruples
                // the result, and a negative attribute counts the same as its positive. A null
                // player throws NullPointerException here, before any map or total is touched, so
                // the match stays unchanged.
                double hm_passing_true = ( (player_temp.getPassing_real() * 0.1) * player_temp.getPassing_real() ) +  ((player_temp.getSkill_real() * 0.04) * player_temp.getSkill_real()) + ((player_temp.getPhysical_real() * 0.02) * player_temp.getPhysical_real()) + ((player_temp.getPace_real() * 0.02) * player_temp.getPace_real());
                // The defensive value is computed term by term as written. Defence 50, physical 30
                // and pace 20 give 250 + 36 + 8 + 18 = 312. It drives possession_defend only; the
                // danger maps use the goleiro value instead.
                double hm_defencive_true = ( (player_temp.getDefence_real() * 0.1) * player_temp.getDefence_real() ) +  ((player_temp.getPhysical_real() * 0.04) * player_temp.getPhysical_real()) + ((player_temp.getPace_real() * 0.02) * player_temp.getPace_real()) + ((player_temp.getPhysical_real() * 0.02) * player_temp.getPhysical_real());
                // The attacking value weights the attacking attribute squared at 0.12, higher than
                // passing at 0.1. Attacking 50, skill 40, physical 30 and pace 20 give 300 + 64 +
                // 18 + 8 = 390. It is the only value written to danger_attack.
                double hm_attacking_true =  ( (player_temp.getAtacking_real() * 0.12) * player_temp.getAtacking_real() ) +  ((player_temp.getSkill_real() * 0.04) * player_temp.getSkill_real()) + ((player_temp.getPhysical_real() * 0.02) * player_temp.getPhysical_real()) + ((player_temp.getPace_real() * 0.02) * player_temp.getPace_real());
                // Half of the attacking value is the unit for every danger_attack share to
                // neighbouring keys. Multipliers such as 1.25, 1.67 and 2.5 scale this half, not
                // the full value. Example: 390 gives 195.
                double hm_attacking_true_half = 0.5 * hm_attacking_true;
                // The goleiro value has no skill term: defence 0.12, physical 0.05, pace 0.03.
                // Defence 50, physical 30 and pace 20 give 300 + 45 + 12 = 357. It feeds every
                // danger_defend write and both soma_defence totals, for every position and not
                // only position 1.
                double hm_defencive_true_goleiro = ( (player_temp.getDefence_real() * 0.12) * player_temp.getDefence_real() ) +  ((player_temp.getPhysical_real() * 0.05) * player_temp.getPhysical_real()) + ((player_temp.getPace_real() * 0.03) * player_temp.getPace_real());

                // These two ids are used only to choose position_factor below. They change no
                // other weight.
                int pos1 = player_temp.getPosicao_id();
                int pos2 = player_temp.getPosicao_id_2();

                // This half is the unit for the danger_defend shares. Multipliers of 1.66 and 2.0
                // act on it, so 1.66 × half is 0.83 of the full value. Example: 357 gives 178.5,
                // so a 1.66 share is 296.31 and a 2.0 share is 357.
                double hm_defencive_true_goleiro_half = 0.5 * hm_defencive_true_goleiro;

                // passing weight on the player's own position and on the neighbouring ones
                double passing_main, passing_near, defencive_near;
                // These are zone weights. 12, 13 and 14 take twice the base on their own key and
                // 1.25 times on neighbours. Every other position starts at the base and may then
                // be scaled by the two blocks below. The three blocks test disjoint sets of i, so
                // no position is scaled twice. Example: hm_passing_true 340 on position 13 gives
                // passing_main 680 and passing_near 425.
                if (i == 12  || i == 13  || i == 14 ) {
                    passing_main = 2.0 * hm_passing_true;
                    // This must stay above the doubling on the next line. The neighbour share is
                    // 1.25 times the undoubled defensive value, and swapping the two lines would
                    // make it 2.5 times. Example: a base of 312 gives defencive_near 390 and
                    // hm_defencive_true 624.
                    defencive_near = hm_defencive_true * 1.25;
                    hm_defencive_true = 2.0 * hm_defencive_true;
                    passing_near = hm_passing_true * 1.25;
                } else {
                    passing_main = hm_passing_true;
                    passing_near = passing_main;
                    defencive_near = hm_defencive_true;
                }

                // Positions 16 to 20 are outside 12 to 14, so they start from the plain base. The
                // result is 0.8 of the base on the player's own key and 0.75 on the neighbours.
                // Example: a passing base of 340 gives passing_main 272 and passing_near 255, and
                // a defensive base of 312 gives 249.6 and 234.
                if (i == 17  || i == 18  || i == 19  || i == 20 || i == 16  ) {
                    passing_main *= 0.8;
                    hm_defencive_true *= 0.8;
                    passing_near *= 0.75;
                    defencive_near *= 0.75;
                }

                // 11 and 15 are also outside 12 to 14, so these multipliers act on the plain base
                // as well. The own-position weight is doubled as in 12 to 14, but the neighbours
                // get 1.5 times instead of 1.25 times. Example: 340 gives passing_main 680 and
                // passing_near 510.
                if (i == 11  || i == 15  ) {
                    passing_main *= 2.0;
                    hm_defencive_true *= 2.0;
                    passing_near *= 1.5;
                    defencive_near *= 1.5;
                }

                // the more defensive the playing style, the higher the defensive weights
                double progressive_factor;
                // progressive_factor is 0.8 + (100 − style) / 250.0. The subtraction is done in
                // int, and only the division by 250.0 is in double, so nothing is truncated. Style
                // 50 gives 1.0, style 0 gives 1.2, style 100 gives 0.8 and style 25 gives 1.1.
                // Nothing clamps the style: 300 gives 0.0, which zeroes every defending weight
                // this player adds, and above 300 the factor turns negative and subtracts from the
                // maps. house == false uses the away style and true the home style, so a swapped
                // flag scores the player with the other team's style.
                if (house == false ){
                    progressive_factor =   0.8 +  ((100-id_playingStyle_away)/250.0);
                } else {
                    progressive_factor =   0.8 +  ((100-id_playingStyle_home)/250.0);
                }
                // This is computed after the zone blocks, so defend_main carries their ×2.0, ×0.8
                // or ×2.0 scaling. Unlike passing_main it is not later multiplied by
                // position_factor, so a player out of position loses passing but keeps his full
                // defending weight on his own key. Example: a base of 312 on position 13 at style
                // 50 gives 624 × 1.0 = 624.
                double defend_main = hm_defencive_true * progressive_factor;
                double defend_aux_progressive = defencive_near * progressive_factor;

                /*The effect of each player depends on the formation (pos1, pos2) and on the position he plays.
                A player on a position that suits the formation keeps his full strength, the others lose part of it.
                 */
                double position_factor;
                // pos1 and pos2 are read from the player, not from the team. A pos1 of 0 or below
                // gives full strength on every position and ignores pos2. pos2 only matters when
                // pos1 is 1, 2 or 3. Every other pairing, such as pos1 of 1 with pos2 of 2, or any
                // pos1 above 3, drops to the last table. Every table ends in 0.7, so an i outside
                // 1 to 25 gets 0.7 whenever pos1 is positive. position_factor multiplies only the
                // value a player adds to his own key: passing_main, the main danger_defend value
                // and the main danger_attack value. The neighbour shares, defend_main and the soma
                // totals do not use it. Example: passing_main 340 with a factor of 0.83 adds
                // 282.2.
                if (pos1 <= 0) {
                    position_factor = 1.0;
                } else if (pos1 == 1 && pos2 == 0) {
                    // pos1 1, pos2 0: 2–4 full, 1 and 5 at 0.9, 7–9 at 0.85, 12–14 at 0.83, 17–19
                    // at 0.81, everything else (the wide columns from 6 up and the whole row
                    // 21–25) at 0.7. Strength fades the further up the centre a player is placed.
                    if (i == 2 || i == 3 || i == 4) {
                        position_factor = 1.0;
                    } else if (i == 1 || i == 5) {
                        position_factor = 0.9;
                    } else if (i == 7 || i == 8 || i == 9) {
                        position_factor = 0.85;
                    } else if (i == 12 || i == 13 || i == 14) {
                        position_factor = 0.83;
                    } else if (i == 17 || i == 18 || i == 19) {
                        position_factor = 0.81;
                    } else {
                        position_factor = 0.7;
                    }
                } else if (pos1 == 1 && pos2 == 1) {
                    // pos1 1, pos2 1: only 1 and 5 are full strength. 2–4 and the wide keys 6, 10,
                    // 11, 15, 16 and 20 get 0.9, and the centre from 7 upward plus 21–25 get 0.7.
                    if (i == 1 || i == 5) {
                        position_factor = 1.0;
                    } else if (i == 2 || i == 3 || i == 4 || i == 6 || i == 11 || i == 16 || i == 10 || i == 15 || i == 20) {
                        position_factor = 0.9;
                    } else {
                        position_factor = 0.7;
                    }
                } else if (pos1 == 2 && pos2 == 0) {
                    // pos1 2, pos2 0: the central block 7–9, 12–14 and 17–19 is full strength, the
                    // wide middle keys get 0.9, and 2–4 and 22–24 get 0.83. The corners 1, 5, 21
                    // and 25 fall to 0.7.
                    if (i == 7 || i == 8 || i == 9 || i == 12 || i == 13 || i == 14 || i == 17 || i == 18 || i == 19) {
                        position_factor = 1.0;
                    } else if (i == 2 || i == 3 || i == 4 || i == 22 || i == 23 || i == 24) {
                        position_factor = 0.83;
                    } else if (i == 6 || i == 11 || i == 16 || i == 20 || i == 15 || i == 10) {
                        position_factor = 0.9;
                    } else {
                        position_factor = 0.7;
                    }
                } else if (pos1 == 2 && pos2 == 1) {
                    // pos1 2, pos2 1 reverses the previous table. The wide keys 6, 10, 11, 15, 16
                    // and 20 are full and the central block drops to 0.9. Corners get 0.83, while
                    // 2–4 and 22–24 fall to 0.7.
                    if (i == 7 || i == 8 || i == 9 || i == 12 || i == 13 || i == 14 || i == 17 || i == 18 || i == 19) {
                        position_factor = 0.9;
                    } else if (i == 21 || i == 25 || i == 1 || i == 5) {
                        position_factor = 0.83;
                    } else if (i == 6 || i == 11 || i == 16 || i == 20 || i == 15 || i == 10) {
                        position_factor = 1.0;
                    } else {
                        position_factor = 0.7;
                    }
                } else if (pos1 == 3 && pos2 == 0) {
                    // pos1 3, pos2 0: 22–24 full, 21 and 25 at 0.9. Moving backwards down the
                    // centre the factor goes 0.85 at 17–19, 0.83 at 12–14 and 0.81 at 7–9, and the
                    // rest is 0.7.
                    if (i == 22 || i == 23 || i == 24) {
                        position_factor = 1.0;
                    } else if (i == 21 || i == 25) {
                        position_factor = 0.9;
                    } else if (i == 7 || i == 8 || i == 9) {
                        position_factor = 0.81;
                    } else if (i == 12 || i == 13 || i == 14) {
                        position_factor = 0.83;
                    } else if (i == 17 || i == 18 || i == 19) {
                        position_factor = 0.85;
                    } else {
                        position_factor = 0.7;
                    }
                } else {
                    // This is the catch-all for every pairing not matched above, including pos1 3
                    // with any pos2 other than 0. 21 and 25 are full, 22–24 get 0.9, and the wide
                    // keys step down through 0.85 (16, 20), 0.83 (11, 15) and 0.81 (6, 10). The
                    // rest is 0.7.
                    if (i == 21 || i == 25) {
                        position_factor = 1.0;
                    } else if (i == 22 || i == 23 || i == 24) {
                        position_factor = 0.9;
                    } else if (i == 6 || i == 10) {
                        position_factor = 0.81;
                    } else if (i == 11 || i == 15) {
                        position_factor = 0.83;
                    } else if (i == 16 || i == 20) {
                        position_factor = 0.85;
                    } else {
                        position_factor = 0.7;
                    }
                }

                //adjustment of the player's weight on the other positions by his attacking work rate
                double attack_second;
                // With attacking work rate 1 the neighbours keep half of passing_near and with
                // rate 2 they keep 0.7. Any other value, including 3 but also 0 or a negative,
                // keeps 0.9. The higher the rate, the more this player helps the positions around
                // his own. Example: passing_near 255 with rate 2 gives attack_second 178.5.
                if (player_temp.getAttacking_work_rate() == 1) {
                    attack_second = passing_near * 0.5;
                } else   if (player_temp.getAttacking_work_rate() == 2) {
                    attack_second = passing_near * 0.7;
                } else {
                    attack_second = passing_near * 0.9;
                }
                // The outer ring gets 0.7 of the second share, so rate 1 leaves 0.35, rate 2
                // leaves 0.49 and any other rate leaves 0.63 of passing_near. Example:
                // attack_second 178.5 gives attack_third 124.95.
                double attack_third = 0.7 * attack_second;

                //adjustment by the defensive work rate
                double defend_second;
                // This is the same scheme for defending, applied to the style-scaled neighbour
                // value: rate 1 gives 0.5, rate 2 gives 0.7 and any other value gives 0.9.
                // Example: defencive_near 125 at style 50 (factor 1.0) with rate 1 gives
                // defend_second 62.5.
                if (player_temp.getDefensive_work_rate() == 1){
                    defend_second = defend_aux_progressive * 0.5;
                } else   if (player_temp.getDefensive_work_rate() == 2){
                    defend_second = defend_aux_progressive * 0.7;
                } else {
                    defend_second = defend_aux_progressive * 0.9;
                }
                // The outer defending ring also gets 0.7 of the second share. Example:
                // defend_second 62.5 gives defend_third 43.75.
                double defend_third = 0.7 * defend_second;

             // house false writes only the away maps and the away totals, and true writes only the
             // home ones. A player is added to exactly one side per call. The home switch repeats
             // the away pattern of keys and share multipliers. A weight changed in one switch
             // needs the same change in the other, or the same player counts differently depending
             // on which side he plays for.
             if ( house == false ) {
                // i picks the field position. Cases 1 to 24 are explicit. Every other value,
                // including 0, negatives and anything above 25, falls to default and is scored as
                // position 25. The targets read as five rows of five: 1–5, 6–10, 11–15, 16–20 and
                // 21–25. Each case adds its main value to its own key, the second share to three
                // adjacent keys and the third share to two keys one step further away. A player
                // therefore spreads 3 + 2 × 0.7 = 4.4 times attack_second (and likewise
                // defend_second) around his own position.
                switch(i)
                 {

                         // The danger_defend spread gives three keys 1.66 × the half value each,
                         // 4.98 halves in total. That is within 0.02 of the five halves (2.5 ×
                         // hm_defencive_true_goleiro) spread by cases 2 to 4 and 7 to 9. With 357:
                         // key 1 gets 357 × position_factor, and keys 6, 3 and 2 get 296.31 each.
                         case 1:
                             possession_attack_away.put( 1, possession_attack_away.get(1) + passing_main * position_factor );
                             possession_attack_away.put( 2, possession_attack_away.get(2) + attack_second );
                             possession_attack_away.put( 6, possession_attack_away.get(6) + attack_second );
                             possession_attack_away.put( 7, possession_attack_away.get(7) + attack_second );
                             possession_attack_away.put( 11, possession_attack_away.get(11) + attack_third );
                             possession_attack_away.put( 16, possession_attack_away.get(16) + attack_third );

                             possession_defend_away.put( 1, possession_defend_away.get(1) + defend_main );
                             possession_defend_away.put( 2, possession_defend_away.get(2) + defend_second );
                             possession_defend_away.put( 6, possession_defend_away.get(6) + defend_second );
                             possession_defend_away.put( 7, possession_defend_away.get(7) + defend_second );
                             possession_defend_away.put( 11, possession_defend_away.get(11) + defend_third );
                             possession_defend_away.put( 16, possession_defend_away.get(16) + defend_third );

                             danger_defend_away.put(1, danger_defend_away.get(1) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(6, danger_defend_away.get(6) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(2, danger_defend_away.get(2) + hm_defencive_true_goleiro_half * 1.66);

                             // The total takes the raw hm_defencive_true_goleiro. No
                             // position_factor, progressive_factor, zone multiplier or work rate
                             // reaches it, so it measures defensive quality regardless of where or
                             // how the player is set up. Positions 1 to 5 add to the DEF total,
                             // positions 6 to 20 to the MID total, and 21 to 25 add to neither.
                             // Example: 357 from this player raises soma_defence_away_DEF by
                             // exactly 357.
                             soma_defence_away_DEF = soma_defence_away_DEF + hm_defencive_true_goleiro;
                             break;

                         // The danger_defend shares are a half each to 1, 4 and 7 and a full value
                         // to 3: five halves in all. With 357, key 3 gets 357 and the others 178.5
                         // each.
                         case 2:
                             possession_attack_away.put( 2, possession_attack_away.get(2) + passing_main * position_factor );
                             possession_attack_away.put( 1, possession_attack_away.get(1) + attack_second );
                             possession_attack_away.put( 7, possession_attack_away.get(7) + attack_second );
                             possession_attack_away.put( 3, possession_attack_away.get(3) + attack_second );
                             possession_attack_away.put( 4, possession_attack_away.get(4) + attack_third );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_third );

                             possession_defend_away.put( 2, possession_defend_away.get(2) + defend_main );
                             possession_defend_away.put( 1, possession_defend_away.get(1) + defend_second );
                             possession_defend_away.put( 7, possession_defend_away.get(7) + defend_second );
                             possession_defend_away.put( 3, possession_defend_away.get(3) + defend_second );
                             possession_defend_away.put( 4, possession_defend_away.get(4) + defend_third );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_third );

                             danger_defend_away.put(2, danger_defend_away.get(2) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(1, danger_defend_away.get(1) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(4, danger_defend_away.get(4) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro_half * 2.0);

                             soma_defence_away_DEF = soma_defence_away_DEF + hm_defencive_true_goleiro;
                             break;
                         // The danger_defend shares are a full value each to 2 and 4 and a half to
                         // 8: five halves, split over only three keys.
                         case 3:
                             possession_attack_away.put( 3, possession_attack_away.get(3) + passing_main * position_factor );
                             possession_attack_away.put( 2, possession_attack_away.get(2) + attack_second );
                             possession_attack_away.put( 4, possession_attack_away.get(4) + attack_second );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_second );
                             possession_attack_away.put( 1, possession_attack_away.get(1) + attack_third );
                             possession_attack_away.put( 5, possession_attack_away.get(5) + attack_third );

                             possession_defend_away.put( 3, possession_defend_away.get(3) + defend_main );
                             possession_defend_away.put( 2, possession_defend_away.get(2) + defend_second );
                             possession_defend_away.put( 4, possession_defend_away.get(4) + defend_second );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_second );
                             possession_defend_away.put( 1, possession_defend_away.get(1) + defend_third );
                             possession_defend_away.put( 5, possession_defend_away.get(5) + defend_third );

                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(2, danger_defend_away.get(2) + hm_defencive_true_goleiro_half * 2.0);
                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(4, danger_defend_away.get(4) + hm_defencive_true_goleiro_half * 2.0);

                             soma_defence_away_DEF = soma_defence_away_DEF + hm_defencive_true_goleiro;
                             break;
                         // The danger_defend shares are a half each to 5, 9 and 2 and a full value
                         // to 3: five halves. This mirrors case 2 across the centre.
                         case 4:
                             possession_attack_away.put( 4, possession_attack_away.get(4) + passing_main * position_factor );
                             possession_attack_away.put( 5, possession_attack_away.get(5) + attack_second );
                             possession_attack_away.put( 9, possession_attack_away.get(9) + attack_second );
                             possession_attack_away.put( 3, possession_attack_away.get(3) + attack_second );
                             possession_attack_away.put( 2, possession_attack_away.get(2) + attack_third );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_third );

                             possession_defend_away.put( 4, possession_defend_away.get(4) + defend_main );
                             possession_defend_away.put( 5, possession_defend_away.get(5) + defend_second );
                             possession_defend_away.put( 9, possession_defend_away.get(9) + defend_second );
                             possession_defend_away.put( 3, possession_defend_away.get(3) + defend_second );
                             possession_defend_away.put( 2, possession_defend_away.get(2) + defend_third );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_third );

                             danger_defend_away.put(4, danger_defend_away.get(4) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(5, danger_defend_away.get(5) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(2, danger_defend_away.get(2) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro_half * 2.0);

                             soma_defence_away_DEF = soma_defence_away_DEF + hm_defencive_true_goleiro;
                             break;
                         // This mirrors case 1 on the other flank: three shares of 1.66 × half to
                         // 10, 3 and 4, 4.98 halves in total.
                         case 5:
                             possession_attack_away.put( 5, possession_attack_away.get(5) + passing_main * position_factor );
                             possession_attack_away.put( 4, possession_attack_away.get(4) + attack_second );
                             possession_attack_away.put( 6, possession_attack_away.get(6) + attack_second );
                             possession_attack_away.put( 10, possession_attack_away.get(10) + attack_second );
                             possession_attack_away.put( 15, possession_attack_away.get(15) + attack_third );
                             possession_attack_away.put( 20, possession_attack_away.get(20) + attack_third );

                             possession_defend_away.put( 5, possession_defend_away.get(5) + defend_main );
                             possession_defend_away.put( 4, possession_defend_away.get(4) + defend_second );
                             possession_defend_away.put( 6, possession_defend_away.get(6) + defend_second );
                             possession_defend_away.put( 10, possession_defend_away.get(10) + defend_second );
                             possession_defend_away.put( 15, possession_defend_away.get(15) + defend_third );
                             possession_defend_away.put( 20, possession_defend_away.get(20) + defend_third );

                             danger_defend_away.put(5, danger_defend_away.get(5) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(10, danger_defend_away.get(10) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(4, danger_defend_away.get(4) + hm_defencive_true_goleiro_half * 1.66);

                             soma_defence_away_DEF = soma_defence_away_DEF + hm_defencive_true_goleiro;
                             break;
                         // This is the first position that adds to the MID total instead of DEF.
                         // Its danger_defend spread again uses three shares of 1.66 × half, to 7,
                         // 2 and 1.
                         case 6:
                             possession_attack_away.put( 6, possession_attack_away.get(6) + passing_main * position_factor );
                             possession_attack_away.put( 1, possession_attack_away.get(1) + attack_second );
                             possession_attack_away.put( 11, possession_attack_away.get(11) + attack_second );
                             possession_attack_away.put( 7, possession_attack_away.get(7) + attack_second );
                             possession_attack_away.put( 16, possession_attack_away.get(16) + attack_third );
                             possession_attack_away.put( 21, possession_attack_away.get(21) + attack_third );

                             possession_defend_away.put( 6, possession_defend_away.get(6) + defend_main );
                             possession_defend_away.put( 1, possession_defend_away.get(1) + defend_second );
                             possession_defend_away.put( 11, possession_defend_away.get(11) + defend_second );
                             possession_defend_away.put( 7, possession_defend_away.get(7) + defend_second );
                             possession_defend_away.put( 16, possession_defend_away.get(16) + defend_third );
                             possession_defend_away.put( 21, possession_defend_away.get(21) + defend_third );

                             danger_defend_away.put(6, danger_defend_away.get(6) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(2, danger_defend_away.get(2) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(1, danger_defend_away.get(1) + hm_defencive_true_goleiro_half * 1.66);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // The danger_defend shares are five keys at a half each (6, 8, 1, 2 and
                         // 3), five halves in total, the same as cases 2 to 4.
                         case 7:
                             possession_attack_away.put( 7, possession_attack_away.get(7) + passing_main * position_factor );
                             possession_attack_away.put( 2, possession_attack_away.get(2) + attack_second );
                             possession_attack_away.put( 6, possession_attack_away.get(6) + attack_second );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_second );
                             possession_attack_away.put( 12, possession_attack_away.get(12) + attack_third );
                             possession_attack_away.put( 13, possession_attack_away.get(13) + attack_third );

                             possession_defend_away.put( 7, possession_defend_away.get(7) + defend_main );
                             possession_defend_away.put( 2, possession_defend_away.get(2) + defend_second );
                             possession_defend_away.put( 6, possession_defend_away.get(6) + defend_second );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_second );
                             possession_defend_away.put( 12, possession_defend_away.get(12) + defend_third );
                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_third );

                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(6, danger_defend_away.get(6) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(1, danger_defend_away.get(1) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(2, danger_defend_away.get(2) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // Five half shares go to 7, 9, 4, 2 and 3. The third possession share
                         // reaches 18 two rows up and 3 one row down.
                         case 8:
                             possession_attack_away.put( 8, possession_attack_away.get(8) + passing_main * position_factor );
                             possession_attack_away.put( 7, possession_attack_away.get(7) + attack_second );
                             possession_attack_away.put( 9, possession_attack_away.get(9) + attack_second );
                             possession_attack_away.put( 13, possession_attack_away.get(13) + attack_second );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_third );
                             possession_attack_away.put( 3, possession_attack_away.get(3) + attack_third );

                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_main );
                             possession_defend_away.put( 7, possession_defend_away.get(7) + defend_second );
                             possession_defend_away.put( 9, possession_defend_away.get(9) + defend_second );
                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_second );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_third );
                             possession_defend_away.put( 3, possession_defend_away.get(3) + defend_third );

                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(4, danger_defend_away.get(4) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(2, danger_defend_away.get(2) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // Five half shares go to 10, 8, 4, 5 and 3. This mirrors case 7.
                         case 9:
                             possession_attack_away.put( 9, possession_attack_away.get(9) + passing_main * position_factor );
                             possession_attack_away.put( 4, possession_attack_away.get(4) + attack_second );
                             possession_attack_away.put( 10, possession_attack_away.get(10) + attack_second );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_second );
                             possession_attack_away.put( 14, possession_attack_away.get(14) + attack_third );
                             possession_attack_away.put( 13, possession_attack_away.get(13) + attack_third );

                             possession_defend_away.put( 9, possession_defend_away.get(9) + defend_main );
                             possession_defend_away.put( 4, possession_defend_away.get(4) + defend_second );
                             possession_defend_away.put( 10, possession_defend_away.get(10) + defend_second );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_second );
                             possession_defend_away.put( 14, possession_defend_away.get(14) + defend_third );
                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_third );

                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(10, danger_defend_away.get(10) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(4, danger_defend_away.get(4) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(5, danger_defend_away.get(5) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;

                         // This mirrors case 6 on the other flank: 1.66 × half each to 9, 4 and 5.
                         case 10:
                             possession_attack_away.put( 10, possession_attack_away.get(10) + passing_main * position_factor );
                             possession_attack_away.put( 9, possession_attack_away.get(9) + attack_second );
                             possession_attack_away.put( 5, possession_attack_away.get(5) + attack_second );
                             possession_attack_away.put( 15, possession_attack_away.get(15) + attack_second );
                             possession_attack_away.put( 20, possession_attack_away.get(20) + attack_third );
                             possession_attack_away.put( 25, possession_attack_away.get(25) + attack_third );

                             possession_defend_away.put( 10, possession_defend_away.get(10) + defend_main );
                             possession_defend_away.put( 9, possession_defend_away.get(9) + defend_second );
                             possession_defend_away.put( 5, possession_defend_away.get(5) + defend_second );
                             possession_defend_away.put( 15, possession_defend_away.get(15) + defend_second );
                             possession_defend_away.put( 20, possession_defend_away.get(20) + defend_third );
                             possession_defend_away.put( 25, possession_defend_away.get(25) + defend_third );

                             danger_defend_away.put(10, danger_defend_away.get(10) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(4, danger_defend_away.get(4) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(5, danger_defend_away.get(5) + hm_defencive_true_goleiro_half * 1.66);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;

                         // Positions 11 to 15 never touch their own danger keys. The attacking
                         // values go to the key five above (16 to 20) and the defending values to
                         // the key five below (6 to 10). Repeated puts on the same key add up, so
                         // here key 16 receives both the main value and a half share. In this case
                         // the main attacking value is halved before position_factor is applied.
                         // With hm_attacking_true 390 and a factor of 1.0, key 16 gains 195 + 195
                         // = 390, key 17 gains 195 and key 21 gains 97.5.
                         case 11:
                             possession_attack_away.put( 11, possession_attack_away.get(11) + passing_main * position_factor );
                             possession_attack_away.put( 12, possession_attack_away.get(12) + attack_second );
                             possession_attack_away.put( 6, possession_attack_away.get(6) + attack_second );
                             possession_attack_away.put( 16, possession_attack_away.get(16) + attack_second );
                             possession_attack_away.put( 21, possession_attack_away.get(21) + attack_third );
                             possession_attack_away.put( 1, possession_attack_away.get(1) + attack_third );

                             possession_defend_away.put( 11, possession_defend_away.get(11) + defend_main );
                             possession_defend_away.put( 12, possession_defend_away.get(12) + defend_second );
                             possession_defend_away.put( 6, possession_defend_away.get(6) + defend_second );
                             possession_defend_away.put( 16, possession_defend_away.get(16) + defend_second );
                             possession_defend_away.put( 21, possession_defend_away.get(21) + defend_third );
                             possession_defend_away.put( 1, possession_defend_away.get(1) + defend_third );

                             danger_attack_away.put(16, danger_attack_away.get(16) + hm_attacking_true / 2.0 * position_factor);
                             danger_attack_away.put(16, danger_attack_away.get(16) + hm_attacking_true_half);
                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true_half);
                             danger_attack_away.put(21, danger_attack_away.get(21) + hm_attacking_true_half / 2.0);

                             // Key 6 gets the full value × position_factor plus a half, and 7 and
                             // 1 get a half each. That is three halves beyond the main value,
                             // against five for positions 1 to 10. Example with 357 and a factor
                             // of 1.0: 535.5 to key 6 and 178.5 to each of 7 and 1.
                             danger_defend_away.put(6, danger_defend_away.get(6) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(6, danger_defend_away.get(6) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(1, danger_defend_away.get(1) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // The attacking main value lands on 17 and a half share on 17 as well, so
                         // key 17 collects full × position_factor + half. With 390 and a factor of
                         // 0.9 that is 351 + 195 = 546. The danger_defend main value goes to 7,
                         // which also takes a second half.
                         case 12:
                             possession_attack_away.put( 12, possession_attack_away.get(12) + passing_main * position_factor );
                             possession_attack_away.put( 17, possession_attack_away.get(17) + attack_second );
                             possession_attack_away.put( 7, possession_attack_away.get(7) + attack_second );
                             possession_attack_away.put( 13, possession_attack_away.get(13) + attack_second );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_third );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_third );

                             possession_defend_away.put( 12, possession_defend_away.get(12) + defend_main );
                             possession_defend_away.put( 17, possession_defend_away.get(17) + defend_second );
                             possession_defend_away.put( 7, possession_defend_away.get(7) + defend_second );
                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_second );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_third );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_third );

                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true * position_factor);
                             danger_attack_away.put(16, danger_attack_away.get(16) + hm_attacking_true_half);
                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true_half);
                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true_half);

                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(6, danger_defend_away.get(6) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;

                         // The danger_attack main value goes to 18 with halves to 19, 17 and 18,
                         // and the danger_defend main value goes to 8 with halves to 8, 9 and 7.
                         // As with 11, 12, 14 and 15, nothing is written to the danger keys 13 or
                         // 13 ± 5 beyond these.
                         case 13:
                             possession_attack_away.put( 13, possession_attack_away.get(13) + passing_main * position_factor );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_second );
                             possession_attack_away.put( 12, possession_attack_away.get(12) + attack_second );
                             possession_attack_away.put( 14, possession_attack_away.get(14) + attack_second );
                             possession_attack_away.put( 8, possession_attack_away.get(8) * 2.0 + attack_third * 2.0 );

                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_main );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_second );
                             possession_defend_away.put( 12, possession_defend_away.get(12) + defend_second );
                             possession_defend_away.put( 14, possession_defend_away.get(14) + defend_second );
                             possession_defend_away.put( 8, possession_defend_away.get(8) * 2.0 + defend_third * 2.0 );

                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true * position_factor);
                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true_half);
                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true_half);
                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true_half);

                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // Keys 19 and 9 each take the main value plus a half share. The other
                         // halves go to 20 and 18 on the attacking side and to 8 and 10 on the
                         // defending side.
                         case 14:
                             possession_attack_away.put( 14, possession_attack_away.get(14) + passing_main * position_factor );
                             possession_attack_away.put( 19, possession_attack_away.get(19) + attack_second );
                             possession_attack_away.put( 9, possession_attack_away.get(9) + attack_second );
                             possession_attack_away.put( 13, possession_attack_away.get(13) + attack_second );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_third );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_third );

                             possession_defend_away.put( 14, possession_defend_away.get(14) + defend_main );
                             possession_defend_away.put( 19, possession_defend_away.get(19) + defend_second );
                             possession_defend_away.put( 9, possession_defend_away.get(9) + defend_second );
                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_second );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_third );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_third );

                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true * position_factor);
                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true_half);
                             danger_attack_away.put(20, danger_attack_away.get(20) + hm_attacking_true_half);
                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true_half);

                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(10, danger_defend_away.get(10) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // Key 20 takes the main attacking value plus a half, 19 a half and 25 a
                         // quarter, 2.5 halves beyond the main value. On the defending side key 10
                         // takes the main value plus a half, and 9 and 5 a half each.
                         case 15:
                             possession_attack_away.put( 15, possession_attack_away.get(15) + passing_main * position_factor );
                             possession_attack_away.put( 10, possession_attack_away.get(10) + attack_second );
                             possession_attack_away.put( 20, possession_attack_away.get(20) + attack_second );
                             possession_attack_away.put( 14, possession_attack_away.get(14) + attack_second );
                             possession_attack_away.put( 25, possession_attack_away.get(25) + attack_third );
                             possession_attack_away.put( 5, possession_attack_away.get(5) + attack_third );

                             possession_defend_away.put( 15, possession_defend_away.get(15) + defend_main );
                             possession_defend_away.put( 10, possession_defend_away.get(10) + defend_second );
                             possession_defend_away.put( 20, possession_defend_away.get(20) + defend_second );
                             possession_defend_away.put( 14, possession_defend_away.get(14) + defend_second );
                             possession_defend_away.put( 25, possession_defend_away.get(25) + defend_third );
                             possession_defend_away.put( 5, possession_defend_away.get(5) + defend_third );

                             danger_attack_away.put(20, danger_attack_away.get(20) + hm_attacking_true * position_factor);
                             danger_attack_away.put(25, danger_attack_away.get(25) + hm_attacking_true_half / 2.0);
                             danger_attack_away.put(20, danger_attack_away.get(20) + hm_attacking_true_half);
                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true_half);

                             danger_defend_away.put(10, danger_defend_away.get(10) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(10, danger_defend_away.get(10) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(5, danger_defend_away.get(5) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // From here on no danger_defend is written; the player's defending shows
                         // only in possession_defend and the MID total. The four shares of 1.25 ×
                         // the half value make five halves, the same total that positions 17 to 25
                         // spread. With 390: 243.75 to each of 21, 17, 22 and 18, 975 in all, or
                         // 2.5 × 390.
                         case 16:
                             possession_attack_away.put( 16, possession_attack_away.get(16) + passing_main * position_factor );
                             possession_attack_away.put( 21, possession_attack_away.get(21) + attack_second );
                             possession_attack_away.put( 22, possession_attack_away.get(22) + attack_second );
                             possession_attack_away.put( 11, possession_attack_away.get(11) + attack_second );
                             possession_attack_away.put( 6, possession_attack_away.get(6) + attack_third );
                             possession_attack_away.put( 17, possession_attack_away.get(17) + attack_third );

                             possession_defend_away.put( 16, possession_defend_away.get(16) + defend_main );
                             possession_defend_away.put( 21, possession_defend_away.get(21) + defend_second );
                             possession_defend_away.put( 22, possession_defend_away.get(22) + defend_second );
                             possession_defend_away.put( 11, possession_defend_away.get(11) + defend_second );
                             possession_defend_away.put( 6, possession_defend_away.get(6) + defend_third );
                             possession_defend_away.put( 17, possession_defend_away.get(17) + defend_third );

                             danger_attack_away.put(16, danger_attack_away.get(16) + hm_attacking_true * position_factor);
                             danger_attack_away.put(21, danger_attack_away.get(21) + hm_attacking_true_half * 1.25);
                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true_half * 1.25);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half * 1.25);
                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true_half * 1.25);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;

                         // Five keys get a half share each (24, 21, 22, 23 and 18), five halves in
                         // total. Key 24 is reached two columns away.
                         case 17:
                             possession_attack_away.put( 17, possession_attack_away.get(17) + passing_main * position_factor );
                             possession_attack_away.put( 22, possession_attack_away.get(22) + attack_second );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_second );
                             possession_attack_away.put( 12, possession_attack_away.get(12) + attack_second );
                             possession_attack_away.put( 23, possession_attack_away.get(23) + attack_third );
                             possession_attack_away.put( 13, possession_attack_away.get(13) + attack_third );

                             possession_defend_away.put( 17, possession_defend_away.get(17) + defend_main );
                             possession_defend_away.put( 22, possession_defend_away.get(22) + defend_second );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_second );
                             possession_defend_away.put( 12, possession_defend_away.get(12) + defend_second );
                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_third );
                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_third );

                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true * position_factor);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half);
                             danger_attack_away.put(21, danger_attack_away.get(21) + hm_attacking_true_half);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half);
                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true_half);
                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // Five half shares go to 17, 24, 22, 23 and 19, so the whole row above
                         // plus the two side neighbours.
                         case 18:
                             possession_attack_away.put( 18, possession_attack_away.get(18) + passing_main * position_factor );
                             possession_attack_away.put( 23, possession_attack_away.get(23) + attack_second );
                             possession_attack_away.put( 17, possession_attack_away.get(17) + attack_second );
                             possession_attack_away.put( 19, possession_attack_away.get(19) + attack_second );
                             possession_attack_away.put( 12, possession_attack_away.get(12) + attack_third );
                             possession_attack_away.put( 14, possession_attack_away.get(14) + attack_third );

                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_main );
                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_second );
                             possession_defend_away.put( 17, possession_defend_away.get(17) + defend_second );
                             possession_defend_away.put( 19, possession_defend_away.get(19) + defend_second );
                             possession_defend_away.put( 12, possession_defend_away.get(12) + defend_third );
                             possession_defend_away.put( 14, possession_defend_away.get(14) + defend_third );

                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true * position_factor);
                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true_half);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half);
                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true_half);
                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // Five half shares go to 18, 24, 25, 23 and 22. This mirrors case 17.
                         case 19:
                             possession_attack_away.put( 19, possession_attack_away.get(19) + passing_main * position_factor );
                             possession_attack_away.put( 24, possession_attack_away.get(24) + attack_second );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_second );
                             possession_attack_away.put( 14, possession_attack_away.get(14) + attack_second );
                             possession_attack_away.put( 23, possession_attack_away.get(23) + attack_third );
                             possession_attack_away.put( 13, possession_attack_away.get(13) + attack_third );

                             possession_defend_away.put( 19, possession_defend_away.get(19) + defend_main );
                             possession_defend_away.put( 24, possession_defend_away.get(24) + defend_second );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_second );
                             possession_defend_away.put( 14, possession_defend_away.get(14) + defend_second );
                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_third );
                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_third );

                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true * position_factor);
                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true_half);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half);
                             danger_attack_away.put(25, danger_attack_away.get(25) + hm_attacking_true_half);
                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true_half);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // This mirrors case 16: four shares of 1.25 × half to 19, 24, 25 and 18,
                         // five halves in all. It is the last position that adds to the MID total.
                         case 20:
                             possession_attack_away.put( 20, possession_attack_away.get(20) + passing_main * position_factor );
                             possession_attack_away.put( 25, possession_attack_away.get(25) + attack_second );
                             possession_attack_away.put( 24, possession_attack_away.get(24) + attack_second );
                             possession_attack_away.put( 15, possession_attack_away.get(15) + attack_second );
                             possession_attack_away.put( 19, possession_attack_away.get(19) + attack_third );
                             possession_attack_away.put( 10, possession_attack_away.get(10) + attack_third );

                             possession_defend_away.put( 20, possession_defend_away.get(20) + defend_main );
                             possession_defend_away.put( 25, possession_defend_away.get(25) + defend_second );
                             possession_defend_away.put( 24, possession_defend_away.get(24) + defend_second );
                             possession_defend_away.put( 15, possession_defend_away.get(15) + defend_second );
                             possession_defend_away.put( 19, possession_defend_away.get(19) + defend_third );
                             possession_defend_away.put( 10, possession_defend_away.get(10) + defend_third );

                             danger_attack_away.put(20, danger_attack_away.get(20) + hm_attacking_true * position_factor);
                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true_half * 1.25);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half * 1.25);
                             danger_attack_away.put(25, danger_attack_away.get(25) + hm_attacking_true_half * 1.25);
                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true_half * 1.25);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;

                         // Position 21 and position 25 (default) both use 1.67 + 1.67 + 1.66,
                         // which makes exactly 5.0 halves. This matches the five halves of the
                         // central forward positions despite the split into three keys. No soma
                         // total is updated for positions 21 to 25, and these positions add
                         // nothing to danger_defend.
                         case 21:
                             possession_attack_away.put( 21, possession_attack_away.get(21) + passing_main * position_factor );
                             possession_attack_away.put( 22, possession_attack_away.get(22) + attack_second );
                             possession_attack_away.put( 23, possession_attack_away.get(23) + attack_second );
                             possession_attack_away.put( 16, possession_attack_away.get(16) + attack_second );
                             possession_attack_away.put( 11, possession_attack_away.get(11) + attack_third );
                             possession_attack_away.put( 17, possession_attack_away.get(17) + attack_third );

                             possession_defend_away.put( 21, possession_defend_away.get(21) + defend_main );
                             possession_defend_away.put( 22, possession_defend_away.get(22) + defend_second );
                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_second );
                             possession_defend_away.put( 16, possession_defend_away.get(16) + defend_second );
                             possession_defend_away.put( 11, possession_defend_away.get(11) + defend_third );
                             possession_defend_away.put( 17, possession_defend_away.get(17) + defend_third );

                             danger_attack_away.put(21, danger_attack_away.get(21) + hm_attacking_true * position_factor);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half * 1.67);
                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true_half * 1.67);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half * 1.66);
                             break;

                         // Key 23 gets a doubled half and 21, 24 and 17 a half each: five halves.
                         // Example with 390: 390 to key 23 and 195 to each of the other three.
                         case 22:
                             possession_attack_away.put( 22, possession_attack_away.get(22) + passing_main * position_factor );
                             possession_attack_away.put( 24, possession_attack_away.get(24) + attack_second );
                             possession_attack_away.put( 23, possession_attack_away.get(23) + attack_second );
                             possession_attack_away.put( 21, possession_attack_away.get(21) + attack_second );
                             possession_attack_away.put( 17, possession_attack_away.get(17) + attack_third );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_third );

                             possession_defend_away.put( 22, possession_defend_away.get(22) + defend_main );
                             possession_defend_away.put( 24, possession_defend_away.get(24) + defend_second );
                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_second );
                             possession_defend_away.put( 21, possession_defend_away.get(21) + defend_second );
                             possession_defend_away.put( 17, possession_defend_away.get(17) + defend_third );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_third );

                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true * position_factor);
                             danger_attack_away.put(21, danger_attack_away.get(21) + hm_attacking_true_half);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half);
                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true_half);
                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true_half * 2.0);
                             break;

                         // There are only two neighbour keys, 22 and 24, each getting 2.5 × half
                         // (1.25 of the full value). That still makes five halves in total. With
                         // 390 each gets 487.5.
                         case 23:
                             possession_attack_away.put( 23, possession_attack_away.get(23) + passing_main * position_factor );
                             possession_attack_away.put( 22, possession_attack_away.get(22) + attack_second );
                             possession_attack_away.put( 24, possession_attack_away.get(24) + attack_second );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_second );
                             possession_attack_away.put( 21, possession_attack_away.get(21) + attack_third );
                             possession_attack_away.put( 25, possession_attack_away.get(25) + attack_third );

                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_main );
                             possession_defend_away.put( 22, possession_defend_away.get(22) + defend_second );
                             possession_defend_away.put( 24, possession_defend_away.get(24) + defend_second );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_second );
                             possession_defend_away.put( 21, possession_defend_away.get(21) + defend_third );
                             possession_defend_away.put( 25, possession_defend_away.get(25) + defend_third );

                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true * position_factor);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half * 2.5);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half * 2.5);
                             break;

                         // Key 23 gets a doubled half and 19, 22 and 25 a half each: five halves.
                         // This mirrors case 22.
                         case 24:
                             possession_attack_away.put( 24, possession_attack_away.get(24) + passing_main * position_factor );
                             possession_attack_away.put( 22, possession_attack_away.get(22) + attack_second );
                             possession_attack_away.put( 23, possession_attack_away.get(23) + attack_second );
                             possession_attack_away.put( 25, possession_attack_away.get(25) + attack_second );
                             possession_attack_away.put( 19, possession_attack_away.get(19) + attack_third );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_third );

                             possession_defend_away.put( 24, possession_defend_away.get(24) + defend_main );
                             possession_defend_away.put( 22, possession_defend_away.get(22) + defend_second );
                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_second );
                             possession_defend_away.put( 25, possession_defend_away.get(25) + defend_second );
                             possession_defend_away.put( 19, possession_defend_away.get(19) + defend_third );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_third );

                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true * position_factor);
                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true_half * 2.0);
                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true_half);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half);
                             danger_attack_away.put(25, danger_attack_away.get(25) + hm_attacking_true_half);
                             break;

                         // This covers position 25 and every i outside 1 to 24. An out-of-range i
                         // is scored as 25 here, while position_factor treats it as unmatched (0.7
                         // whenever pos1 is positive).
                         default:
                             possession_attack_away.put( 25, possession_attack_away.get(25) + passing_main * position_factor );
                             possession_attack_away.put( 24, possession_attack_away.get(24) + attack_second );
                             possession_attack_away.put( 23, possession_attack_away.get(23) + attack_second );
                             possession_attack_away.put( 20, possession_attack_away.get(20) + attack_second );
                             possession_attack_away.put( 15, possession_attack_away.get(15) + attack_third );
                             possession_attack_away.put( 19, possession_attack_away.get(19) + attack_third );

                             possession_defend_away.put( 25, possession_defend_away.get(25) + defend_main );
                             possession_defend_away.put( 24, possession_defend_away.get(24) + defend_second );
                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_second );
                             possession_defend_away.put( 20, possession_defend_away.get(20) + defend_second );
                             possession_defend_away.put( 15, possession_defend_away.get(15) + defend_third );
                             possession_defend_away.put( 19, possession_defend_away.get(19) + defend_third );

                             danger_attack_away.put(25, danger_attack_away.get(25) + hm_attacking_true * position_factor);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half * 1.67);
                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true_half * 1.67);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half * 1.66);
                             break;
                 }
             } else {
                // This is the home switch. It writes only the home maps and home totals, and uses
                // the same share multipliers and per-case totals as the away switch: five
                // danger_defend halves for 2–4 and 7–9, 4.98 for 1, 5, 6 and 10, and five
                // danger_attack halves for 16 to 25.
                switch(i) {

                         // Home position 1: key 1 gets the main danger_defend value ×
                         // position_factor, and keys 6, 3 and 2 get 1.66 × half each.
                         case 1:
                             possession_attack_home.put( 1, possession_attack_home.get(1) + passing_main * position_factor );
                             possession_attack_home.put( 2, possession_attack_home.get(2) + attack_second );
                             possession_attack_home.put( 6, possession_attack_home.get(6) + attack_second );
                             possession_attack_home.put( 7, possession_attack_home.get(7) + attack_second );
                             possession_attack_home.put( 11, possession_attack_home.get(11) + attack_third );
                             possession_attack_home.put( 16, possession_attack_home.get(16) + attack_third );

                             possession_defend_home.put( 1, possession_defend_home.get(1) + defend_main );
                             possession_defend_home.put( 2, possession_defend_home.get(2) + defend_second );
                             possession_defend_home.put( 6, possession_defend_home.get(6) + defend_second );
                             possession_defend_home.put( 7, possession_defend_home.get(7) + defend_second );
                             possession_defend_home.put( 11, possession_defend_home.get(11) + defend_third );
                             possession_defend_home.put( 16, possession_defend_home.get(16) + defend_third );

                             danger_defend_home.put(1, danger_defend_home.get(1) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(6, danger_defend_home.get(6) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(2, danger_defend_home.get(2) + hm_defencive_true_goleiro_half * 1.66);

                             // As on the away side, the home DEF total takes the raw goleiro
                             // value, unaffected by position, style, zone or work rate.
                             soma_defence_home_DEF = soma_defence_home_DEF + hm_defencive_true_goleiro;
                             break;

                         case 2:
                             possession_attack_home.put( 2, possession_attack_home.get(2) + passing_main * position_factor );
                             possession_attack_home.put( 1, possession_attack_home.get(1) + attack_second );
                             possession_attack_home.put( 7, possession_attack_home.get(7) + attack_second );
                             possession_attack_home.put( 3, possession_attack_home.get(3) + attack_second );
                             possession_attack_home.put( 4, possession_attack_home.get(4) + attack_third );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_third );

                             possession_defend_home.put( 2, possession_defend_home.get(2) + defend_main );
                             possession_defend_home.put( 1, possession_defend_home.get(1) + defend_second );
                             possession_defend_home.put( 7, possession_defend_home.get(7) + defend_second );
                             possession_defend_home.put( 3, possession_defend_home.get(3) + defend_second );
                             possession_defend_home.put( 4, possession_defend_home.get(4) + defend_third );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_third );

                             danger_defend_home.put(2, danger_defend_home.get(2) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(1, danger_defend_home.get(1) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(4, danger_defend_home.get(4) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro_half * 2.0);

                             soma_defence_home_DEF = soma_defence_home_DEF + hm_defencive_true_goleiro;
                             break;
                         case 3:
                             possession_attack_home.put( 3, possession_attack_home.get(3) + passing_main * position_factor );
                             possession_attack_home.put( 2, possession_attack_home.get(2) + attack_second );
                             possession_attack_home.put( 4, possession_attack_home.get(4) + attack_second );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_second );
                             possession_attack_home.put( 1, possession_attack_home.get(1) + attack_third );
                             possession_attack_home.put( 5, possession_attack_home.get(5) + attack_third );

                             possession_defend_home.put( 3, possession_defend_home.get(3) + defend_main );
                             possession_defend_home.put( 2, possession_defend_home.get(2) + defend_second );
                             possession_defend_home.put( 4, possession_defend_home.get(4) + defend_second );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_second );
                             possession_defend_home.put( 1, possession_defend_home.get(1) + defend_third );
                             possession_defend_home.put( 5, possession_defend_home.get(5) + defend_third );

                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(2, danger_defend_home.get(2) + hm_defencive_true_goleiro_half * 2.0);
                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(4, danger_defend_home.get(4) + hm_defencive_true_goleiro_half * 2.0);

                             soma_defence_home_DEF = soma_defence_home_DEF + hm_defencive_true_goleiro;
                             break;
                         case 4:
                             possession_attack_home.put( 4, possession_attack_home.get(4) + passing_main * position_factor );
                             possession_attack_home.put( 5, possession_attack_home.get(5) + attack_second );
                             possession_attack_home.put( 9, possession_attack_home.get(9) + attack_second );
                             possession_attack_home.put( 3, possession_attack_home.get(3) + attack_second );
                             possession_attack_home.put( 2, possession_attack_home.get(2) + attack_third );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_third );

                             possession_defend_home.put( 4, possession_defend_home.get(4) + defend_main );
                             possession_defend_home.put( 5, possession_defend_home.get(5) + defend_second );
                             possession_defend_home.put( 9, possession_defend_home.get(9) + defend_second );
                             possession_defend_home.put( 3, possession_defend_home.get(3) + defend_second );
                             possession_defend_home.put( 2, possession_defend_home.get(2) + defend_third );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_third );

                             danger_defend_home.put(4, danger_defend_home.get(4) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(5, danger_defend_home.get(5) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(2, danger_defend_home.get(2) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro_half * 2.0);

                             soma_defence_home_DEF = soma_defence_home_DEF + hm_defencive_true_goleiro;
                             break;
                         case 5:
                             possession_attack_home.put( 5, possession_attack_home.get(5) + passing_main * position_factor );
                             possession_attack_home.put( 4, possession_attack_home.get(4) + attack_second );
                             possession_attack_home.put( 6, possession_attack_home.get(6) + attack_second );
                             possession_attack_home.put( 10, possession_attack_home.get(10) + attack_second );
                             possession_attack_home.put( 15, possession_attack_home.get(15) + attack_third );
                             possession_attack_home.put( 20, possession_attack_home.get(20) + attack_third );

                             possession_defend_home.put( 5, possession_defend_home.get(5) + defend_main );
                             possession_defend_home.put( 4, possession_defend_home.get(4) + defend_second );
                             possession_defend_home.put( 6, possession_defend_home.get(6) + defend_second );
                             possession_defend_home.put( 10, possession_defend_home.get(10) + defend_second );
                             possession_defend_home.put( 15, possession_defend_home.get(15) + defend_third );
                             possession_defend_home.put( 20, possession_defend_home.get(20) + defend_third );

                             danger_defend_home.put(5, danger_defend_home.get(5) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(10, danger_defend_home.get(10) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(4, danger_defend_home.get(4) + hm_defencive_true_goleiro_half * 1.66);

                             soma_defence_home_DEF = soma_defence_home_DEF + hm_defencive_true_goleiro;
                             break;
                         case 6:
                             possession_attack_home.put( 6, possession_attack_home.get(6) + passing_main * position_factor );
                             possession_attack_home.put( 1, possession_attack_home.get(1) + attack_second );
                             possession_attack_home.put( 11, possession_attack_home.get(11) + attack_second );
                             possession_attack_home.put( 7, possession_attack_home.get(7) + attack_second );
                             possession_attack_home.put( 16, possession_attack_home.get(16) + attack_third );
                             possession_attack_home.put( 21, possession_attack_home.get(21) + attack_third );

                             possession_defend_home.put( 6, possession_defend_home.get(6) + defend_main );
                             possession_defend_home.put( 1, possession_defend_home.get(1) + defend_second );
                             possession_defend_home.put( 11, possession_defend_home.get(11) + defend_second );
                             possession_defend_home.put( 7, possession_defend_home.get(7) + defend_second );
                             possession_defend_home.put( 16, possession_defend_home.get(16) + defend_third );
                             possession_defend_home.put( 21, possession_defend_home.get(21) + defend_third );

                             danger_defend_home.put(6, danger_defend_home.get(6) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(2, danger_defend_home.get(2) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(1, danger_defend_home.get(1) + hm_defencive_true_goleiro_half * 1.66);

                             // From position 6 to 20 the home contributions go to
                             // soma_defence_home_MID instead of the DEF total.
                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 7:
                             possession_attack_home.put( 7, possession_attack_home.get(7) + passing_main * position_factor );
                             possession_attack_home.put( 2, possession_attack_home.get(2) + attack_second );
                             possession_attack_home.put( 6, possession_attack_home.get(6) + attack_second );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_second );
                             possession_attack_home.put( 12, possession_attack_home.get(12) + attack_third );
                             possession_attack_home.put( 13, possession_attack_home.get(13) + attack_third );

                             possession_defend_home.put( 7, possession_defend_home.get(7) + defend_main );
                             possession_defend_home.put( 2, possession_defend_home.get(2) + defend_second );
                             possession_defend_home.put( 6, possession_defend_home.get(6) + defend_second );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_second );
                             possession_defend_home.put( 12, possession_defend_home.get(12) + defend_third );
                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_third );

                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(6, danger_defend_home.get(6) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(8, danger_defend_home.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(1, danger_defend_home.get(1) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(2, danger_defend_home.get(2) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 8:
                             possession_attack_home.put( 8, possession_attack_home.get(8) + passing_main * position_factor );
                             possession_attack_home.put( 7, possession_attack_home.get(7) + attack_second );
                             possession_attack_home.put( 9, possession_attack_home.get(9) + attack_second );
                             possession_attack_home.put( 13, possession_attack_home.get(13) + attack_second );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_third );
                             possession_attack_home.put( 3, possession_attack_home.get(3) + attack_third );

                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_main );
                             possession_defend_home.put( 7, possession_defend_home.get(7) + defend_second );
                             possession_defend_home.put( 9, possession_defend_home.get(9) + defend_second );
                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_second );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_third );
                             possession_defend_home.put( 3, possession_defend_home.get(3) + defend_third );

                             danger_defend_home.put(8, danger_defend_home.get(8) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(4, danger_defend_home.get(4) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(2, danger_defend_home.get(2) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 9:
                             possession_attack_home.put( 9, possession_attack_home.get(9) + passing_main * position_factor );
                             possession_attack_home.put( 4, possession_attack_home.get(4) + attack_second );
                             possession_attack_home.put( 10, possession_attack_home.get(10) + attack_second );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_second );
                             possession_attack_home.put( 14, possession_attack_home.get(14) + attack_third );
                             possession_attack_home.put( 13, possession_attack_home.get(13) + attack_third );

                             possession_defend_home.put( 9, possession_defend_home.get(9) + defend_main );
                             possession_defend_home.put( 4, possession_defend_home.get(4) + defend_second );
                             possession_defend_home.put( 10, possession_defend_home.get(10) + defend_second );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_second );
                             possession_defend_home.put( 14, possession_defend_home.get(14) + defend_third );
                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_third );

                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(10, danger_defend_home.get(10) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(8, danger_defend_home.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(4, danger_defend_home.get(4) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(5, danger_defend_home.get(5) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 10:
                             possession_attack_home.put( 10, possession_attack_home.get(10) + passing_main * position_factor );
                             possession_attack_home.put( 9, possession_attack_home.get(9) + attack_second );
                             possession_attack_home.put( 5, possession_attack_home.get(5) + attack_second );
                             possession_attack_home.put( 15, possession_attack_home.get(15) + attack_second );
                             possession_attack_home.put( 20, possession_attack_home.get(20) + attack_third );
                             possession_attack_home.put( 25, possession_attack_home.get(25) + attack_third );

                             possession_defend_home.put( 10, possession_defend_home.get(10) + defend_main );
                             possession_defend_home.put( 9, possession_defend_home.get(9) + defend_second );
                             possession_defend_home.put( 5, possession_defend_home.get(5) + defend_second );
                             possession_defend_home.put( 15, possession_defend_home.get(15) + defend_second );
                             possession_defend_home.put( 20, possession_defend_home.get(20) + defend_third );
                             possession_defend_home.put( 25, possession_defend_home.get(25) + defend_third );

                             danger_defend_home.put(10, danger_defend_home.get(10) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(4, danger_defend_home.get(4) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(5, danger_defend_home.get(5) + hm_defencive_true_goleiro_half * 1.66);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;

                         // Home position 11 sends its attacking values to 16, 17 and 21 and its
                         // defending values to 6, 7 and 1. Key 16 gains hm_attacking_true / 2 ×
                         // position_factor plus a half.
                         case 11:
                             possession_attack_home.put( 11, possession_attack_home.get(11) + passing_main * position_factor );
                             possession_attack_home.put( 12, possession_attack_home.get(12) + attack_second );
                             possession_attack_home.put( 6, possession_attack_home.get(6) + attack_second );
                             possession_attack_home.put( 16, possession_attack_home.get(16) + attack_second );
                             possession_attack_home.put( 21, possession_attack_home.get(21) + attack_third );
                             possession_attack_home.put( 1, possession_attack_home.get(1) + attack_third );

                             possession_defend_home.put( 11, possession_defend_home.get(11) + defend_main );
                             possession_defend_home.put( 12, possession_defend_home.get(12) + defend_second );
                             possession_defend_home.put( 6, possession_defend_home.get(6) + defend_second );
                             possession_defend_home.put( 16, possession_defend_home.get(16) + defend_second );
                             possession_defend_home.put( 21, possession_defend_home.get(21) + defend_third );
                             possession_defend_home.put( 1, possession_defend_home.get(1) + defend_third );

                             danger_attack_home.put(16, danger_attack_home.get(16) + hm_attacking_true / 2.0 * position_factor);
                             danger_attack_home.put(16, danger_attack_home.get(16) + hm_attacking_true_half);
                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true_half);
                             danger_attack_home.put(21, danger_attack_home.get(21) + hm_attacking_true_half / 2.0);

                             danger_defend_home.put(6, danger_defend_home.get(6) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(6, danger_defend_home.get(6) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(1, danger_defend_home.get(1) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 12:
                             possession_attack_home.put( 12, possession_attack_home.get(12) + passing_main * position_factor );
                             possession_attack_home.put( 17, possession_attack_home.get(17) + attack_second );
                             possession_attack_home.put( 7, possession_attack_home.get(7) + attack_second );
                             possession_attack_home.put( 13, possession_attack_home.get(13) + attack_second );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_third );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_third );

                             possession_defend_home.put( 12, possession_defend_home.get(12) + defend_main );
                             possession_defend_home.put( 17, possession_defend_home.get(17) + defend_second );
                             possession_defend_home.put( 7, possession_defend_home.get(7) + defend_second );
                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_second );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_third );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_third );

                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true * position_factor);
                             danger_attack_home.put(16, danger_attack_home.get(16) + hm_attacking_true_half);
                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true_half);
                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true_half);

                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(8, danger_defend_home.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(6, danger_defend_home.get(6) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 13:
                             possession_attack_home.put( 13, possession_attack_home.get(13) + passing_main * position_factor );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_second );
                             possession_attack_home.put( 12, possession_attack_home.get(12) + attack_second );
                             possession_attack_home.put( 14, possession_attack_home.get(14) + attack_second );
                             possession_attack_home.put( 8, possession_attack_home.get(8) * 2.0 + attack_third * 2.0 );

                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_main );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_second );
                             possession_defend_home.put( 12, possession_defend_home.get(12) + defend_second );
                             possession_defend_home.put( 14, possession_defend_home.get(14) + defend_second );
                             possession_defend_home.put( 8, possession_defend_home.get(8) * 2.0 + defend_third * 2.0 );

                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true * position_factor);
                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true_half);
                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true_half);
                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true_half);

                             danger_defend_home.put(8, danger_defend_home.get(8) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(8, danger_defend_home.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 14:
                             possession_attack_home.put( 14, possession_attack_home.get(14) + passing_main * position_factor );
                             possession_attack_home.put( 19, possession_attack_home.get(19) + attack_second );
                             possession_attack_home.put( 9, possession_attack_home.get(9) + attack_second );
                             possession_attack_home.put( 13, possession_attack_home.get(13) + attack_second );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_third );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_third );

                             possession_defend_home.put( 14, possession_defend_home.get(14) + defend_main );
                             possession_defend_home.put( 19, possession_defend_home.get(19) + defend_second );
                             possession_defend_home.put( 9, possession_defend_home.get(9) + defend_second );
                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_second );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_third );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_third );

                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true * position_factor);
                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true_half);
                             danger_attack_home.put(20, danger_attack_home.get(20) + hm_attacking_true_half);
                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true_half);

                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(8, danger_defend_home.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(10, danger_defend_home.get(10) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 15:
                             possession_attack_home.put( 15, possession_attack_home.get(15) + passing_main * position_factor );
                             possession_attack_home.put( 10, possession_attack_home.get(10) + attack_second );
                             possession_attack_home.put( 20, possession_attack_home.get(20) + attack_second );
                             possession_attack_home.put( 14, possession_attack_home.get(14) + attack_second );
                             possession_attack_home.put( 25, possession_attack_home.get(25) + attack_third );
                             possession_attack_home.put( 5, possession_attack_home.get(5) + attack_third );

                             possession_defend_home.put( 15, possession_defend_home.get(15) + defend_main );
                             possession_defend_home.put( 10, possession_defend_home.get(10) + defend_second );
                             possession_defend_home.put( 20, possession_defend_home.get(20) + defend_second );
                             possession_defend_home.put( 14, possession_defend_home.get(14) + defend_second );
                             possession_defend_home.put( 25, possession_defend_home.get(25) + defend_third );
                             possession_defend_home.put( 5, possession_defend_home.get(5) + defend_third );

                             danger_attack_home.put(20, danger_attack_home.get(20) + hm_attacking_true * position_factor);
                             danger_attack_home.put(20, danger_attack_home.get(20) + hm_attacking_true_half);
                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true_half);
                             danger_attack_home.put(25, danger_attack_home.get(25) + hm_attacking_true_half / 2.0);

                             danger_defend_home.put(10, danger_defend_home.get(10) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(10, danger_defend_home.get(10) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(5, danger_defend_home.get(5) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         // Home position 16 is the first with no danger_defend write. It spreads
                         // four 1.25 × half shares, five halves in total.
                         case 16:
                             possession_attack_home.put( 16, possession_attack_home.get(16) + passing_main * position_factor );
                             possession_attack_home.put( 21, possession_attack_home.get(21) + attack_second );
                             possession_attack_home.put( 22, possession_attack_home.get(22) + attack_second );
                             possession_attack_home.put( 11, possession_attack_home.get(11) + attack_second );
                             possession_attack_home.put( 6, possession_attack_home.get(6) + attack_third );
                             possession_attack_home.put( 17, possession_attack_home.get(17) + attack_third );

                             possession_defend_home.put( 16, possession_defend_home.get(16) + defend_main );
                             possession_defend_home.put( 21, possession_defend_home.get(21) + defend_second );
                             possession_defend_home.put( 22, possession_defend_home.get(22) + defend_second );
                             possession_defend_home.put( 11, possession_defend_home.get(11) + defend_second );
                             possession_defend_home.put( 6, possession_defend_home.get(6) + defend_third );
                             possession_defend_home.put( 17, possession_defend_home.get(17) + defend_third );

                             danger_attack_home.put(16, danger_attack_home.get(16) + hm_attacking_true * position_factor);
                             danger_attack_home.put(21, danger_attack_home.get(21) + hm_attacking_true_half * 1.25);
                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true_half * 1.25);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half * 1.25);
                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true_half * 1.25);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;

                         case 17:
                             possession_attack_home.put( 17, possession_attack_home.get(17) + passing_main * position_factor );
                             possession_attack_home.put( 22, possession_attack_home.get(22) + attack_second );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_second );
                             possession_attack_home.put( 12, possession_attack_home.get(12) + attack_second );
                             possession_attack_home.put( 23, possession_attack_home.get(23) + attack_third );
                             possession_attack_home.put( 13, possession_attack_home.get(13) + attack_third );

                             possession_defend_home.put( 17, possession_defend_home.get(17) + defend_main );
                             possession_defend_home.put( 22, possession_defend_home.get(22) + defend_second );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_second );
                             possession_defend_home.put( 12, possession_defend_home.get(12) + defend_second );
                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_third );
                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_third );

                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true * position_factor);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half);
                             danger_attack_home.put(21, danger_attack_home.get(21) + hm_attacking_true_half);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half);
                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true_half);
                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 18:
                             possession_attack_home.put( 18, possession_attack_home.get(18) + passing_main * position_factor );
                             possession_attack_home.put( 23, possession_attack_home.get(23) + attack_second );
                             possession_attack_home.put( 17, possession_attack_home.get(17) + attack_second );
                             possession_attack_home.put( 19, possession_attack_home.get(19) + attack_second );
                             possession_attack_home.put( 12, possession_attack_home.get(12) + attack_third );
                             possession_attack_home.put( 14, possession_attack_home.get(14) + attack_third );

                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_main );
                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_second );
                             possession_defend_home.put( 17, possession_defend_home.get(17) + defend_second );
                             possession_defend_home.put( 19, possession_defend_home.get(19) + defend_second );
                             possession_defend_home.put( 12, possession_defend_home.get(12) + defend_third );
                             possession_defend_home.put( 14, possession_defend_home.get(14) + defend_third );

                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true * position_factor);
                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true_half);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half);
                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true_half);
                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 19:
                             possession_attack_home.put( 19, possession_attack_home.get(19) + passing_main * position_factor );
                             possession_attack_home.put( 24, possession_attack_home.get(24) + attack_second );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_second );
                             possession_attack_home.put( 14, possession_attack_home.get(14) + attack_second );
                             possession_attack_home.put( 23, possession_attack_home.get(23) + attack_third );
                             possession_attack_home.put( 13, possession_attack_home.get(13) + attack_third );

                             possession_defend_home.put( 19, possession_defend_home.get(19) + defend_main );
                             possession_defend_home.put( 24, possession_defend_home.get(24) + defend_second );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_second );
                             possession_defend_home.put( 14, possession_defend_home.get(14) + defend_second );
                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_third );
                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_third );

                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true * position_factor);
                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true_half);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half);
                             danger_attack_home.put(25, danger_attack_home.get(25) + hm_attacking_true_half);
                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true_half);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 20:
                             possession_attack_home.put( 20, possession_attack_home.get(20) + passing_main * position_factor );
                             possession_attack_home.put( 25, possession_attack_home.get(25) + attack_second );
                             possession_attack_home.put( 24, possession_attack_home.get(24) + attack_second );
                             possession_attack_home.put( 15, possession_attack_home.get(15) + attack_second );
                             possession_attack_home.put( 19, possession_attack_home.get(19) + attack_third );
                             possession_attack_home.put( 10, possession_attack_home.get(10) + attack_third );

                             possession_defend_home.put( 20, possession_defend_home.get(20) + defend_main );
                             possession_defend_home.put( 25, possession_defend_home.get(25) + defend_second );
                             possession_defend_home.put( 24, possession_defend_home.get(24) + defend_second );
                             possession_defend_home.put( 15, possession_defend_home.get(15) + defend_second );
                             possession_defend_home.put( 19, possession_defend_home.get(19) + defend_third );
                             possession_defend_home.put( 10, possession_defend_home.get(10) + defend_third );

                             danger_attack_home.put(20, danger_attack_home.get(20) + hm_attacking_true * position_factor);
                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true_half * 1.25);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half * 1.25);
                             danger_attack_home.put(25, danger_attack_home.get(25) + hm_attacking_true_half * 1.25);
                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true_half * 1.25);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;

                         // Home position 21 uses 1.67 + 1.67 + 1.66 = 5.0 halves and updates no
                         // soma total.
                         case 21:
                             possession_attack_home.put( 21, possession_attack_home.get(21) + passing_main * position_factor );
                             possession_attack_home.put( 22, possession_attack_home.get(22) + attack_second );
                             possession_attack_home.put( 23, possession_attack_home.get(23) + attack_second );
                             possession_attack_home.put( 16, possession_attack_home.get(16) + attack_second );
                             possession_attack_home.put( 11, possession_attack_home.get(11) + attack_third );
                             possession_attack_home.put( 17, possession_attack_home.get(17) + attack_third );

                             possession_defend_home.put( 21, possession_defend_home.get(21) + defend_main );
                             possession_defend_home.put( 22, possession_defend_home.get(22) + defend_second );
                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_second );
                             possession_defend_home.put( 16, possession_defend_home.get(16) + defend_second );
                             possession_defend_home.put( 11, possession_defend_home.get(11) + defend_third );
                             possession_defend_home.put( 17, possession_defend_home.get(17) + defend_third );

                             danger_attack_home.put(21, danger_attack_home.get(21) + hm_attacking_true * position_factor);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half * 1.67);
                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true_half * 1.67);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half * 1.66);
                             break;

                         case 22:
                             possession_attack_home.put( 22, possession_attack_home.get(22) + passing_main * position_factor );
                             possession_attack_home.put( 24, possession_attack_home.get(24) + attack_second );
                             possession_attack_home.put( 23, possession_attack_home.get(23) + attack_second );
                             possession_attack_home.put( 21, possession_attack_home.get(21) + attack_second );
                             possession_attack_home.put( 17, possession_attack_home.get(17) + attack_third );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_third );

                             possession_defend_home.put( 22, possession_defend_home.get(22) + defend_main );
                             possession_defend_home.put( 24, possession_defend_home.get(24) + defend_second );
                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_second );
                             possession_defend_home.put( 21, possession_defend_home.get(21) + defend_second );
                             possession_defend_home.put( 17, possession_defend_home.get(17) + defend_third );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_third );

                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true * position_factor);
                             danger_attack_home.put(21, danger_attack_home.get(21) + hm_attacking_true_half);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half);
                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true_half);
                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true_half * 2.0);
                             break;

                         case 23:
                             possession_attack_home.put( 23, possession_attack_home.get(23) + passing_main * position_factor );
                             possession_attack_home.put( 22, possession_attack_home.get(22) + attack_second );
                             possession_attack_home.put( 24, possession_attack_home.get(24) + attack_second );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_second );
                             possession_attack_home.put( 21, possession_attack_home.get(21) + attack_third );
                             possession_attack_home.put( 25, possession_attack_home.get(25) + attack_third );

                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_main );
                             possession_defend_home.put( 22, possession_defend_home.get(22) + defend_second );
                             possession_defend_home.put( 24, possession_defend_home.get(24) + defend_second );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_second );
                             possession_defend_home.put( 21, possession_defend_home.get(21) + defend_third );
                             possession_defend_home.put( 25, possession_defend_home.get(25) + defend_third );

                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true * position_factor);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half * 2.5);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half * 2.5);
                             break;

                         case 24:
                             possession_attack_home.put( 24, possession_attack_home.get(24) + passing_main * position_factor );
                             possession_attack_home.put( 22, possession_attack_home.get(22) + attack_second );
                             possession_attack_home.put( 23, possession_attack_home.get(23) + attack_second );
                             possession_attack_home.put( 25, possession_attack_home.get(25) + attack_second );
                             possession_attack_home.put( 19, possession_attack_home.get(19) + attack_third );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_third );

                             possession_defend_home.put( 24, possession_defend_home.get(24) + defend_main );
                             possession_defend_home.put( 22, possession_defend_home.get(22) + defend_second );
                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_second );
                             possession_defend_home.put( 25, possession_defend_home.get(25) + defend_second );
                             possession_defend_home.put( 19, possession_defend_home.get(19) + defend_third );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_third );

                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true * position_factor);
                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true_half * 2.0);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half);
                             danger_attack_home.put(25, danger_attack_home.get(25) + hm_attacking_true_half);
                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true_half);
                             break;

                         // On the home side, too, position 25 and every i outside 1 to 24 are
                         // scored here.
                         default:
                             possession_attack_home.put( 25, possession_attack_home.get(25) + passing_main * position_factor );
                             possession_attack_home.put( 24, possession_attack_home.get(24) + attack_second );
                             possession_attack_home.put( 23, possession_attack_home.get(23) + attack_second );
                             possession_attack_home.put( 20, possession_attack_home.get(20) + attack_second );
                             possession_attack_home.put( 15, possession_attack_home.get(15) + attack_third );
                             possession_attack_home.put( 19, possession_attack_home.get(19) + attack_third );

                             possession_defend_home.put( 25, possession_defend_home.get(25) + defend_main );
                             possession_defend_home.put( 24, possession_defend_home.get(24) + defend_second );
                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_second );
                             possession_defend_home.put( 20, possession_defend_home.get(20) + defend_second );
                             possession_defend_home.put( 15, possession_defend_home.get(15) + defend_third );
                             possession_defend_home.put( 19, possession_defend_home.get(19) + defend_third );

                             danger_attack_home.put(25, danger_attack_home.get(25) + hm_attacking_true * position_factor);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half * 1.67);
                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true_half * 1.67);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half * 1.66);
                             break;
                 }
             }
    }

}
